/*
 * Holds two static strings, label and shopToken, whose values are shared by every reader of the
 * class.
 */
package com.garrilix.walk.home.model;

import com.garrilix.common.network.NetworkClient;

public class HomeConstants implements NetworkClient.ResponseCallback {


    public static String label;
    public static String shopToken;

}
