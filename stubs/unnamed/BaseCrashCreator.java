// Stand-in for APM Insight's custom crash creator base (not served here): the context it is made
// with and the header step a creator extends; the crash type, config and callback are not kept.
package unnamed;

import android.content.Context;

import com.apm.insight.CrashType;

abstract class BaseCrashCreator {

    protected final Context context;

    BaseCrashCreator(CrashType crashType, Context context, CrashConfig2 config, CrashCallback callback) {
        this.context = context;
    }

    public com.apm.insight.entity.a addHeaderInfo(com.apm.insight.entity.a basicInfo) {
        return basicInfo;
    }
}
