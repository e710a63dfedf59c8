package unnamed;

import android.content.Context;

import com.apm.insight.CrashType;
import com.apm.insight.entity.Header;
import com.apm.insight.entity.u1637;
import com.apm.insight.nativecrash.NativeCrashCollector;

/**
 * 上报 Native 异常
 */
class NativeCrashReporter extends CrashCollector {

    NativeCrashReporter(Context context, CrashConfig config, CrashListener callback) {
        super(CrashType.NATIVE, context, config, callback);
    }

    @Override
    protected void onPrepareEntity(u1637 crash) {}

    @Override
    protected boolean isSyncEnabled() {
        // Native crashes are neither handled synchronously nor retried by this collector.
        return false;
    }

    @Override
    protected boolean isRetryEnabled() {
        return false;
    }

    @Override
    public int getCollectorId() {
        return NativeCrashCollector.ᘷ();
    }

    @Override
    public u1637 processEntity(int action, u1637 data) {
        // The base class runs first; each action only adds header work to the entity it returns.
        u1637 crashEntity = super.processEntity(action, data);
        switch (action) {
            case 0:
                // Action 0 builds a fresh header from the context and attaches it before the
                // config is applied.
                Header header = Header.ᘷ(context);
                header.Ꮃ();
                crashEntity.ᚈ(header);
                com.apm.insight.l.u113c.ᘷ(crashEntity, header, config);
                break;
            case 1:
                // Actions 1 and 2 reuse the header already attached, so action 0 must have run on
                // this entity first.
                header = crashEntity.ࠐ();
                header.Ⴛ();
                header.ዟ();
                break;
            case 2:
                header = crashEntity.ࠐ();
                Header.ᚈ(header);
                break;
            default:
                break;
        }
        return crashEntity;
    }
}
