/*
 * Declares no fields or methods; its instances carry only their type.
 */
package com.garrilix.common.bean;

public class GuideBean {
}
