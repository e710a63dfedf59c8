// Stand-in for APM Insight's init config (not served here): the context and the common params.
package unnamed;

import android.content.Context;

import com.apm.insight.ICommonParams;

public class InsightConfig {

    public final Context context;
    public final ICommonParams commonParams;

    public InsightConfig(Context context, ICommonParams commonParams) {
        this.context = context;
        this.commonParams = commonParams;
    }
}
