package com.garrilix.common.event;

/**
 * Posted when the calendar reminder for the subsidy was added; the home page refreshes the subsidy.
 */
public class CalendarRemindSubsidyEvent {
}
