/*
 * Callback pair for JVM crashes. getExtraData supplies tags for the report, and onCrash receives
 * the saved report as an ExceptionBean.
 */
package unnamed;

import com.valdanor.crash.ExceptionBean;

import java.util.Map;

/**
 * Listens for JVM crashes: adds its tags to the crash report and is told once the report is saved.
 */
public interface CrashListener {

    /**
     * Extra tags for the report (appBase.otherData); may be null.
     */
    Map<String, String> getExtraData();

    void onCrash(ExceptionBean exceptionBean);
}
