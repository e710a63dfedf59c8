// Stand-in for the TTVideoEngine video SDK (not served here): only the members this app calls.
package com.ss.ttvideoengine.model;

/**
 * Play info of one video; this stand-in carries none.
 */
public class VideoModel {
}
