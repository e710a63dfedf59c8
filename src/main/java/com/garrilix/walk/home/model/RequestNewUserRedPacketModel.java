/*
 * Requests a red packet bean for a tgid and relays the typed result, with its status code, to a
 * ResultCallback3. Failures pass their message and code to onError and are also logged.
 */
package com.garrilix.walk.home.model;

import com.garrilix.common.bean.walk.RedPacketBean;
import com.garrilix.common.network.NetworkClient;

import unnamed.LogUtil;
import unnamed.ResultCallback3;

public class RequestNewUserRedPacketModel implements NetworkClient.ResponseCallback<RedPacketBean> {
	private ResultCallback3<RedPacketBean> callback;
	private NetworkClient network;
	
	public RequestNewUserRedPacketModel(ResultCallback3<RedPacketBean> callback) {
		this.callback = callback;
		this.network = new NetworkClient();
	}
	
	@Override
	public void onFailed(boolean serverError, int errCode, String errMsg) {
		if(callback != null){
			callback.onError(errMsg,errCode);
		}
		LogUtil.d("RequestNewUserRedPacketModel","serverError = " + serverError + " errCode = " + errCode + " errMsg = " + errMsg);
	}
	
	public void requestRedPacket(String tgid){
		if(network != null){
			// tgid is handed to the client as given, with no check for null or empty.
			network.getRedPacket(tgid,this);
		}
	}
	
	@Override
	public void onSuccess(RedPacketBean o, int code, String msg) {
		// A null body is dropped without calling either callback method.
		if(o == null) return;
		if(callback != null){
			callback.onSuccess(o,code);
		}
	}
	
}
