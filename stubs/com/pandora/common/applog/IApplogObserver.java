// Stand-in for the TTSDK (pandora) common module (not served here): only the members this app calls.
package com.pandora.common.applog;

/**
 * Observer of AppLog id events, handed to IAppLogEngine.addDataObserver.
 */
public interface IApplogObserver {
}
