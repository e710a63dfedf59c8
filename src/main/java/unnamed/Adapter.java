/*
 * Declares two calls: reportData turns a DataReportRequest into a DataReportResult and may be
 * interrupted, and logCollect takes a string and may throw JSONException.
 */
package unnamed;

import com.alipay.tscenter.biz.rpc.report.general.model.DataReportRequest;
import com.alipay.tscenter.biz.rpc.report.general.model.DataReportResult;

import org.json.JSONException;

public interface Adapter {

    DataReportResult reportData(DataReportRequest dataReportRequest) throws InterruptedException;

    boolean logCollect(String s) throws JSONException;
}
