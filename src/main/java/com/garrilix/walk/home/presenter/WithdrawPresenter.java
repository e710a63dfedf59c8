/*
 * Presenter for the withdraw screen that sends the fragment's actions to request models and
 * returns their results to the fragment. The presenter itself is the callback for the user-info,
 * bind-info, cash-out and verify models built in the constructor, so their results arrive in
 * onSuccess and onError and go to the fragment with the model's requestCode. The withdraw check,
 * account bind, SMS and signup requests use their own anonymous callbacks instead. Every call into
 * the fragment except the withdraw-check error path first checks that the fragment is not null.
 */
package com.garrilix.walk.home.presenter;

import android.app.Activity;

import com.garrilix.common.bean.BaseRequestModel;
import com.garrilix.common.bean.YiDunVerifyBean;
import com.garrilix.common.bean.YiDunVerifyErrorBean;
import com.garrilix.common.bean.qcjb.SignupActivityBean;
import com.garrilix.common.bean.walk.UserInfo;
import com.garrilix.common.bean.walk.WithdrawResult;
import com.garrilix.common.utils.ToastUtils;
import com.garrilix.walk.home.fragment.AtmWithDrawFragment;
import com.garrilix.walk.home.model.GenericRequestModel;
import com.garrilix.walk.home.model.SignupActivityModel2;
import com.garrilix.walk.home.model.TypedRequestModel;
import com.garrilix.walk.home.model.WithdrawStatusModel;
import com.garrilix.walk.home.model.WithdrawSubmitModel;
import com.garrilix.walk.home.model.YiDunVerifyModel;

import unnamed.ResultCallback3;
import unnamed.CashOutModel;
import unnamed.AccountBindModel;
import unnamed.UserManager;

public class WithdrawPresenter implements ResultCallback3<WithdrawResult>{
    private AtmWithDrawFragment atmFragment;
    private GenericRequestModel userInfoModel;
    private final WithdrawSubmitModel bindAccountModel;
    private CashOutModel cashOutModel;
    private YiDunVerifyModel alipayBindModel;
    private final String accessToken;
    private WithdrawStatusModel checkModel;
    private TypedRequestModel smsModel;

    public WithdrawPresenter(Activity activity, AtmWithDrawFragment atmWithDrawFragment){
        this.atmFragment = atmWithDrawFragment;
        userInfoModel = new GenericRequestModel(this);
        this.bindAccountModel = new WithdrawSubmitModel(this);
        cashOutModel = new CashOutModel(this);
        alipayBindModel = new YiDunVerifyModel(this);
        // The user id is read once, here, and every later request sends this stored value.
        accessToken = UserManager.getInstance().getUserId();
    }

    public void showError(String msg, int requestCode) {
        if (atmFragment != null) {
            atmFragment.showErrorMessage(msg, requestCode);
        }
    }

    public void loadWithdrawCheck() {
        if (checkModel == null) {
            // Built on the first call and kept, so later checks reuse the same model and callback.
            checkModel = new WithdrawStatusModel(new ResultCallback3<Object>() {
                @Override
                public void onSuccess(Object data, int requestCode) {
                    if(atmFragment != null) {
                        atmFragment.onWithdrawCheckSuccess();
                    }
                }

                @Override
                public void onError(String msg, int requestCode) {
                    ToastUtils.showToast(msg);
                    // After the toast, the fragment is told that the check failed.
                    atmFragment.setWithdrawCheckResult(false);
                }
            });
        }
        checkModel.requestData();
    }

    public void onVerifyResult(YiDunVerifyBean verifyBean) {
        // Success needs both a fragment and a true result. A false result goes to the fragment as
        // an error with code 101. With no fragment, nothing happens.
        if (atmFragment != null && verifyBean.isResult()) {
            atmFragment.onVerifySuccess();
        } else if (atmFragment != null) {
            atmFragment.showErrorMessage("验证失败，请重新验证!", 101);
        }
    }

    @Override
    public void onSuccess(WithdrawResult data, int requestCode) {
        if (atmFragment != null) {
            atmFragment.onWithdrawResult(requestCode, data);
        }
    }

    public void notifyError(String msg, int requestCode) {
        if(atmFragment != null) {
            atmFragment.onRequestFail(requestCode, msg);
        }
    }

    public void bindAccount(String account) {
        // A new model and callback are made on each call. On success, a user-info reload starts
        // before the fragment hears that the account is bound.
        AccountBindModel modelUser = new AccountBindModel(new ResultCallback3() {
            @Override
            public void onSuccess(Object data, int requestCode) {
                loadUserInfo();
                if(atmFragment != null) {
                    atmFragment.onAccountBound();
                }
            }

            @Override
            public void onError(String msg, int requestCode) {
                if(atmFragment != null) {
                    atmFragment.onRequestFail(requestCode, msg);
                }
            }
        });
        modelUser.requestBind(accessToken, account);
    }

    public void bindAlipay(String token, String realName) {
        if (alipayBindModel != null) {
            alipayBindModel.submitVerify(token, realName);
        }
    }

    public void showTip(String msg, int requestCode) {
        if(atmFragment != null) {
            atmFragment.showTipMessage(msg, requestCode);
        }
    }

    public void submitCashOut(String amount, String token) {
        if (cashOutModel != null) {
            // Sends the stored user id, the amount string as given, and the caller's token.
            cashOutModel.requestCashOut(accessToken, amount, token);
        }
    }

    public void bindAccountInfo(String alipayNo, String realUserName, String wxNo, String wxNickName, String ticket) {
        if (bindAccountModel != null) {
            // Goes through the final model created in the constructor, together with the stored
            // user id.
            bindAccountModel.submitBindInfo(accessToken, alipayNo, realUserName, wxNo, wxNickName, ticket);
        }
    }

    public void onVerifyError(YiDunVerifyErrorBean error) {
        if (atmFragment != null) {
            atmFragment.onVerifyError(error);
        }
    }

    public void sendSmsCode(String type) {
        if (smsModel == null) {
            // Made once and reused. Both outcomes only reload user info, so the message and data
            // from this request are dropped.
            smsModel = new TypedRequestModel(new ResultCallback3<BaseRequestModel>() {
                @Override
                public void onError(String msg, int requestCode) {
                    loadUserInfo();
                }

                @Override
                public void onSuccess(BaseRequestModel data, int requestCode) {
                    loadUserInfo();
                }
            });
        }
        smsModel.requestByType(type);
    }

    public void onUserInfo(Object data, int requestCode) {
        // Only code 111 with a UserInfo payload reaches the fragment. Other codes or payload types
        // are ignored.
        if (requestCode == 111) {
            if (data instanceof UserInfo && atmFragment != null) {
                UserInfo userInfo = (UserInfo) data;
                atmFragment.onUserInfo(userInfo);
            }
        }
    }

    public void loadAlipayInfo() {
        if (alipayBindModel != null) {
            alipayBindModel.requestVerifyToken();
        }
    }

    public void loadUserInfo() {
        if (userInfoModel != null) {
            // Asks for the user configuration with the stored user id and the fixed argument "1".
            userInfoModel.requestConfig(accessToken,"1");
        }
    }


    @Override
    public void onError(String msg, int requestCode) {
        if (atmFragment != null) {
            atmFragment.onRequestFail(requestCode, msg);
        }
    }

    public void loadSignupActivity() {
        // A new model is made on each call. A failure only shows a toast, and the fragment is not
        // told.
        SignupActivityModel2 model = new SignupActivityModel2(new ResultCallback3<SignupActivityBean.Result>() {
            @Override
            public void onSuccess(SignupActivityBean.Result data, int requestCode) {
                if(atmFragment != null) {
                    atmFragment.onSignupActivity(data);
                }
            }
            @Override
            public void onError(String msg, int requestCode) {
                ToastUtils.showToast(msg);
            }
        });
        model.requestSignupActivity();
    }

    public void onRefresh(Object data, int requestCode) {
        // Only code 211 makes the fragment refresh. Any other code is ignored.
        if(requestCode == 211) {
            if(atmFragment != null) {
                atmFragment.onRefreshData();
            }
        }
    }
}
