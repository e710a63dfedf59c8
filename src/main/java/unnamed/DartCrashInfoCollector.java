package unnamed;

import android.content.Context;

import com.apm.insight.CrashType;
import com.apm.insight.entity.Header;

/**
 * Collector for crash type DART, built on the shared collector base.
 */
class DartCrashInfoCollector extends CrashInfoCollector {
    DartCrashInfoCollector(Context context, CrashConfig crashConfig, CrashListener crashListener) {
        super(CrashType.DART, context, crashConfig, crashListener);
    }

    @Override
    public com.apm.insight.entity.u1637 fillEntity(com.apm.insight.entity.u1637 entity) {
        // The base class fills the entity first, then a fresh header replaces it.
        super.fillEntity(entity);
        Header header = Header.ᘷ(super.context);
        Header.ᚈ(header);
        Header.ᒺ(header);
        header.Ꮃ();
        header.Ⴛ();
        header.ዟ();
        entity.ᚈ(header);
        // Runs after the header is attached, so it sees the entity with its final header.
        com.apm.insight.l.u113c.ᘷ(entity, header, super.listener);
        return entity;
    }
}
