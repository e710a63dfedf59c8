package com.garrilix.common.event;

/**
 * Posted when the RTA popup should be shown on the home page.
 */
public class RtaPopupEvent {
}
