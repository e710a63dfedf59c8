// Stand-in for the TTSDK (pandora) common module (not served here): only the members this app calls.
package com.pandora.common.applog;

public interface IAppLogEngine {
    void addDataObserver(IApplogObserver observer);

    String getDeviceID();
}
