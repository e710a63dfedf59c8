// Stand-in for APM Insight's native crash collector base (not served here): the collector base with
// the hooks a native collector fills in, and the entity step it extends.
package unnamed;

import android.content.Context;

import com.apm.insight.CrashType;

abstract class CrashCollector extends CrashInfoCollector {

    CrashCollector(CrashType crashType, Context context, CrashConfig config, CrashListener listener) {
        super(crashType, context, config, listener);
    }

    protected abstract void onPrepareEntity(com.apm.insight.entity.a crash);

    protected abstract boolean isSyncEnabled();

    protected abstract boolean isRetryEnabled();

    public abstract int getCollectorId();

    public com.apm.insight.entity.a processEntity(int action, com.apm.insight.entity.a data) {
        onPrepareEntity(data);
        return data;
    }
}
