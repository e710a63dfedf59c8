/*
 * Requests the signup activity data and forwards either the typed Result or the error message and
 * code, unchanged, to a ResultCallback3.
 */
package com.garrilix.walk.home.model;

import com.garrilix.common.bean.qcjb.SignupActivityBean;
import com.garrilix.common.network.NetworkClient;

import unnamed.ResultCallback3;

public class SignupActivityModel2 implements NetworkClient.ResponseCallback<SignupActivityBean.Result> {
	private NetworkClient network;
	private ResultCallback3<SignupActivityBean.Result> callback;
	
	public SignupActivityModel2(ResultCallback3<SignupActivityBean.Result> callback) {
		network = new NetworkClient();
		this.callback = callback;
	}
	
	@Override
	public void onFailed(boolean serverError, int errCode, String errMsg) {
		if(callback != null){
			callback.onError(errMsg,errCode);
		}
	}
	
	public void requestSignupActivity(){
		if(network != null){
			network.requestSignupActivity(this);
		}
	}
	
	@Override
	public void onSuccess(SignupActivityBean.Result result, int code, String msg) {
		// A null result is still forwarded to onSuccess along with the code.
		if(callback != null){
			callback.onSuccess(result,code);
		}
	}
}
