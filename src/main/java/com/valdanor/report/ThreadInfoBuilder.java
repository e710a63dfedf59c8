/*
 * Wraps one thread's number, stack count, name, crash flag and stack array into a JSON object. The
 * returned object is partial if a put fails.
 */
package com.valdanor.report;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ThreadInfoBuilder {
    public static JSONObject buildThreadInfo(long threadNo, int stackCount,
                                             String threadName,
                                             boolean crashed, JSONArray stacks) {
        JSONObject threadInfo = new JSONObject();
        try {
            threadInfo.put("threadNo", threadNo);
            // stackCount is stored as given and is not checked against the length of stacks.
            threadInfo.put("stackCount", stackCount);
            threadInfo.put("threadName", threadName);
            threadInfo.put("crashed", crashed);
            // A null array leaves the stacks key out, since put with null removes the key.
            threadInfo.put("stacks", stacks);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return threadInfo;
    }
}
