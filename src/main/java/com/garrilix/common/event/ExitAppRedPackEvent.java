package com.garrilix.common.event;

/**
 * Posted when the reward video of the exit-app red packet has finished.
 */
public class ExitAppRedPackEvent {
}
