/*
 * Builds crash reports of the custom Java crash type. It adds a header built from the stored
 * context on top of the base creator's info, then attaches that header to the same info object it
 * returns.
 */
package unnamed;

import android.content.Context;

import com.apm.insight.CrashType;
import com.apm.insight.entity.Header;

@Deprecated
class CustomJavaCrashCreator extends BaseCrashCreator {
    CustomJavaCrashCreator(Context context, CrashConfig2 crashConfig2, CrashCallback crashCallback) {
        super(CrashType.CUSTOM_JAVA, context, crashConfig2, crashCallback);
    }

    @Override
    public com.apm.insight.entity.a addHeaderInfo(com.apm.insight.entity.a basicInfo) {
        // The base info is filled first, so the header below is attached after whatever the parent
        // class has set.
        super.addHeaderInfo(basicInfo);
        Header header = Header.a(this.context);
        Header.a(header);
        Header.b(header);
        header.c();
        header.d();
        header.e();
        basicInfo.a(header);
        return basicInfo;
    }
}
