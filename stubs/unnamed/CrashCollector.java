// Stand-in for APM Insight's native crash collector base (not served here): the context and config a
// collector is made with, its hooks, and the entity step a collector extends.
package unnamed;

import android.content.Context;

import com.apm.insight.CrashType;

abstract class CrashCollector {

    protected final CrashType crashType;
    protected final Context context;
    protected final CrashConfig config;
    protected final CrashListener listener;

    CrashCollector(CrashType crashType, Context context, CrashConfig config, CrashListener listener) {
        this.crashType = crashType;
        this.context = context;
        this.config = config;
        this.listener = listener;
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
