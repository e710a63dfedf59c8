/*
 * Holds two RPC service objects made for one endpoint, one used for log collection and one for
 * data reporting. reportData makes an asynchronous report blocking. It clears the static
 * lastResult, starts a ReportTask thread, then polls lastResult every 50 ms until it is set or
 * about five minutes pass. The static lastResult is the hand-off point between the waiting caller
 * and the task thread.
 */
package unnamed;

import android.content.Context;

import com.alipay.android.phone.mrpc.core.aa;
import com.alipay.android.phone.mrpc.core.h;
import com.alipay.android.phone.mrpc.core.w;
import com.alipay.tscenter.biz.rpc.deviceFp.BugTrackMessageService;
import com.alipay.tscenter.biz.rpc.report.general.DataReportService;
import com.alipay.tscenter.biz.rpc.report.general.model.DataReportRequest;
import com.alipay.tscenter.biz.rpc.report.general.model.DataReportResult;

import org.json.JSONException;
import org.json.JSONObject;

public class AdapterFactory implements Adapter {

    public static AdapterFactory instance;

    public static DataReportResult lastResult;

    public w rpcClient = null;
    public BugTrackMessageService bugTrackService = null;
    public DataReportService dataReportService = null;

    /**
     * @return 上次上报结果
     */
    public static DataReportResult getLastResult() {
        return lastResult;
    }

    /**
     * 设置上次上报结果
     */
    public static DataReportResult setLastResult(DataReportResult result) {
        lastResult = result;
        return result;
    }

    public AdapterFactory(Context context, String endPoint) {
        aa rpcOptions = new aa();
        rpcOptions.a(endPoint);
        // Both services come from one client and one options object carrying the endpoint.
        rpcClient = new h(context);
        bugTrackService = rpcClient.a(BugTrackMessageService.class, rpcOptions);
        dataReportService = rpcClient.a(DataReportService.class, rpcOptions);
    }


    /**
     * 单例获取
     */
    public synchronized static AdapterFactory getInstance(Context context, String endPoint) {
        // Only the first call's context and endPoint are used; later calls return the existing
        // instance.
        if (instance == null) {
            instance = new AdapterFactory(context, endPoint);
        }
        return instance;
    }

    public static DataReportService getDataReportService(AdapterFactory adapterFactory) {
        return adapterFactory.dataReportService;
    }

    @Override
    public boolean logCollect(String content) throws JSONException {

        // Empty content returns false without any remote call.
        if (StringUtils.isEmpty(content)) {
            return false;
        }

        boolean logcollect = false;
        if (bugTrackService != null) {
            String s = null;
            // Any Throwable from the remote call is swallowed and treated like an empty reply, so
            // the method returns false.
            try {
                s = bugTrackService.logCollect(StringUtils.encode(content));
            } catch (Throwable t) {
                s = null;
            }
            if (!StringUtils.isEmpty(s)) {
                JSONObject jsonObj = new JSONObject(s);
                // The reply must be JSON with a boolean success field; a malformed reply throws
                // JSONException and a non-boolean value throws ClassCastException.
                logcollect = (Boolean) jsonObj.get("success");
            }
        }
        return logcollect;
    }


    @Override
    public DataReportResult reportData(DataReportRequest request) throws InterruptedException {
        if (request == null) return null;

        if (dataReportService != null) {
            // Cleared first so a result left from an earlier report cannot end this wait.
            lastResult = null;
            // 开启异步任务
            (new Thread(new ReportTask(this, request))).start();

            // Counting 300000 ms down in 50 ms steps allows up to 6001 polls; on timeout, or with
            // no report service, the method returns null.
            int timeout = 300000; // 5min
            while (lastResult == null && timeout >= 0) {
                Thread.sleep(50);
                timeout -= 50;
            }
        }

        return lastResult;
    }

}
