/*
 * Requests a reward for a tgid and relays the typed DpRewardGoldData reply unchanged to a
 * DpRewardCallback, together with the server message. cancelRequest lets the owner stop pending
 * calls through the client's cancelAll.
 */
package com.garrilix.walk.home.model;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.garrilix.common.bean.walk.DpRewardGoldData;
import com.garrilix.common.network.NetworkClient;

import unnamed.DpRewardCallback;
import unnamed.LogUtil;

public class DpRewardModel2 implements NetworkClient.ResponseCallback<DpRewardGoldData> {
	
	private NetworkClient network;
	private DpRewardCallback callback;
	
	public DpRewardModel2(DpRewardCallback<DpRewardGoldData> callback) {
		network = new NetworkClient();
		this.callback = callback;
	}
	
	@Override
	public void onFailed(boolean serverError, int errCode, String errMsg) {
		// Only code 304 reaches the callback, as "done". Every other failure is just logged, so
		// the caller gets no notice of it.
		if(callback != null && errCode == 304){
			callback.onFailure("done");
		}
		LogUtil.d("DpRewardModel","serverError = " + serverError + " errCode = " + errCode + " errMsg = " + errMsg);
	}
	
	@Override
	public void onSuccess(DpRewardGoldData d, int code, String msg) {
		if(callback != null){
			callback.onSuccess(d,msg);
		}
	}
	
	public void requestDpReward(String tgid){
		Log.e("DpRewardModel", "uid = " + tgid);
		// A null or empty tgid sends nothing, and the callback is then never invoked.
		if(network != null && !TextUtils.isEmpty(tgid)){
			network.getDpReward(tgid,this);
		}
	}
	
	public void onCreate(Bundle savedInstanceState) {
		
	}
	
	public void cancelRequest(){
		if(network != null){
			network.cancelAll();
		}
	}
	
}
