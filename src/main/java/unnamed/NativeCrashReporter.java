/*
 * Collects native crashes on the CrashCollector base with the native crash type. Sync and retry
 * are off, entity preparation does nothing, and the collector id comes from the native crash
 * collector. processEntity first lets the base class handle the entity, then changes its header
 * depending on the action code.
 */
package unnamed;

import android.content.Context;

import com.apm.insight.CrashType;
import com.apm.insight.entity.Header;
import com.apm.insight.nativecrash.NativeCrashCollector;

/**
 * 上报 Native 异常
 */
class NativeCrashReporter extends CrashCollector {

    NativeCrashReporter(Context context, CrashConfig config, CrashListener callback) {
        super(CrashType.NATIVE, context, config, callback);
    }

    @Override
    protected void onPrepareEntity(com.apm.insight.entity.a crash) {}

    @Override
    protected boolean isSyncEnabled() {
        return false;
    }

    @Override
    protected boolean isRetryEnabled() {
        return false;
    }

    @Override
    public int getCollectorId() {
        return NativeCrashCollector.a();
    }

    @Override
    public com.apm.insight.entity.a processEntity(int action, com.apm.insight.entity.a data) {
        com.apm.insight.entity.a crashEntity = super.processEntity(action, data);
        // Action 0 builds a header from the context and attaches it to the entity. Actions 1 and 2
        // work on the header already on the entity. Any other code returns the base result as it
        // is.
        switch (action) {
            case 0:
                Header header = Header.a(context);
                header.c();
                crashEntity.a(header);
                com.apm.insight.l.s.a(crashEntity, header, config);
                break;
            case 1:
                header = crashEntity.i();
                header.d();
                header.e();
                break;
            case 2:
                header = crashEntity.i();
                Header.a(header);
                break;
            default:
                break;
        }
        return crashEntity;
    }
}
