package unnamed;

import android.content.Context;

import com.apm.insight.CrashType;
import com.apm.insight.entity.Header;

@Deprecated
class CustomJavaCrashCreator extends BaseCrashCreator {
    CustomJavaCrashCreator(Context context, CrashConfig2 crashConfig2, CrashCallback crashCallback) {
        super(CrashType.CUSTOM_JAVA, context, crashConfig2, crashCallback);
    }

    /**
     * Fills in the base header info first, then attaches a header built from the context; the same
     * basicInfo object is changed and returned.
     */
    @Override
    public com.apm.insight.entity.u1637 addHeaderInfo(com.apm.insight.entity.u1637 basicInfo) {
        super.addHeaderInfo(basicInfo);
        Header header = Header.ᘷ(this.context);
        Header.ᚈ(header);
        Header.ᒺ(header);
        header.Ꮃ();
        header.Ⴛ();
        header.ዟ();
        basicInfo.ᚈ(header);
        return basicInfo;
    }
}
