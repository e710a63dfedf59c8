// Stand-in for the Alipay security SDK RPC client (not served here): only the members this app calls.
package com.alipay.tscenter.biz.rpc.report.general.model;

import java.io.Serializable;

public class DataReportResult implements Serializable {
}
