/*
 * Declares an empty class with no fields or methods beyond the default constructor.
 */
package com.garrilix.common.bean.yd;

public class CashRedFirstBean {
}
