/*
 * Callbacks for fetching an ad under a cache key, with a retry count on failure, and for reporting
 * shows and clicks.
 */
package unnamed;

import com.garrilix.common.bean.TAAdBean;

public interface AdFetchCallback {
        void onFetchSuccess(TAAdBean adBean, String cacheKey);
        void onFetchFail(String cacheKey, int retryCount);
        void onReportShowSuccess();
        void onReportShowFail();
        void onReportClickSuccess();
        void onReportClickFail();
}
