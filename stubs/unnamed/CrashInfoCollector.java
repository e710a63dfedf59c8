// Stand-in for APM Insight's crash collector base (not served here): the context and listener a
// collector is made with, and the entity step a collector extends.
package unnamed;

import android.content.Context;

import com.apm.insight.CrashType;

abstract class CrashInfoCollector {

    protected final Context context;
    protected final CrashConfig config;
    protected final CrashListener listener;

    CrashInfoCollector(CrashType crashType, Context context, CrashConfig config, CrashListener listener) {
        this.context = context;
        this.config = config;
        this.listener = listener;
    }

    public com.apm.insight.entity.a fillEntity(com.apm.insight.entity.a entity) {
        return entity;
    }
}
