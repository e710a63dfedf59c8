// Stand-in for the Alipay security SDK RPC client (not served here): only the members this app calls.
package com.alipay.tscenter.biz.rpc.report.general;

/** Report service handed out by the RPC client; the app calls none of its methods. */
public interface DataReportService {
}
