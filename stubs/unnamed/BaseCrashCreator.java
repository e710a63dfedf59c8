// Stand-in for APM Insight's custom crash creator base (not served here): the context it is made
// with and the header step a creator extends.
package unnamed;

import android.content.Context;

import com.apm.insight.CrashType;

abstract class BaseCrashCreator {

    protected final CrashType crashType;
    protected final Context context;
    protected final CrashConfig2 config;
    protected final CrashCallback callback;

    BaseCrashCreator(CrashType crashType, Context context, CrashConfig2 config, CrashCallback callback) {
        this.crashType = crashType;
        this.context = context;
        this.config = config;
        this.callback = callback;
    }

    public com.apm.insight.entity.a addHeaderInfo(com.apm.insight.entity.a basicInfo) {
        return basicInfo;
    }
}
