/*
 * Crash collector bound to CrashType.DART. fillEntity first lets the base class fill the entity.
 * It then builds a Header from the stored context and runs it through several Header calls. The
 * header is attached to the entity, and entity, header and listener go to one more routine before
 * the same entity is returned.
 */
package unnamed;

import android.content.Context;

import com.apm.insight.CrashType;
import com.apm.insight.entity.Header;

class DartCrashInfoCollector extends CrashInfoCollector {
    DartCrashInfoCollector(Context context, CrashConfig crashConfig, CrashListener crashListener) {
        // The crash type is fixed here, so callers of this constructor cannot pick another one.
        super(CrashType.DART, context, crashConfig, crashListener);
    }

    @Override
    public com.apm.insight.entity.a fillEntity(com.apm.insight.entity.a entity) {
        super.fillEntity(entity);
        Header header = Header.a(super.context);
        Header.a(header);
        Header.b(header);
        header.c();
        header.d();
        header.e();
        entity.a(header);
        com.apm.insight.l.s.a(entity, header, super.listener);
        return entity;
    }
}
