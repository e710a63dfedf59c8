// Stand-in for the Alipay security SDK RPC client (not served here): only the members this app calls.
package com.alipay.tscenter.biz.rpc.deviceFp;

public interface BugTrackMessageService {

    String logCollect(String content);
}
