/*
 * Builds a JSON object for one stack frame, putting the caller's index, frame text and library
 * name under the keys index, frame and library, in that order.
 */
package com.valdanor.report;

import org.json.JSONException;
import org.json.JSONObject;

public class StackFrameBuilder {
    public static JSONObject buildStackFrame(String frame, String library, int index) {
        // A failed put is printed and the partly filled object is still returned.
        JSONObject stackFrame = new JSONObject();
        try {
            stackFrame.put("index", index);
            stackFrame.put("frame", frame);
            stackFrame.put("library", library);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return stackFrame;
    }
}
