/*
 * Another empty class, whose instances hold no state at all.
 */
package com.garrilix.common.bean.walk;

public class CircleLotteryResultData {
}
