/*
 * Plain bean whose getters and setters follow the field names, snake_case included. txType is a
 * boxed Integer and may be null, which WithdrawViewModel reads as 1. After a successful payout,
 * WithdrawViewModel overwrites money with the amount the server returns.
 */
package com.common.withdraw.tixian;

/**
 * A withdrawal a page asks for: the amount, the user's balance shown with it, the pay type (1
 * WeChat, 2 Alipay) and whether the server wants the phone checked first.
 */
public class WithdrawInfoBean {
    private String money;
    private String user_money;
    private Integer txType;
    private boolean is_verify_phone;

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getUser_money() {
        return user_money;
    }

    public void setUser_money(String user_money) {
        this.user_money = user_money;
    }

    public Integer getTxType() {
        return txType;
    }

    public void setTxType(Integer txType) {
        this.txType = txType;
    }

    public boolean isIs_verify_phone() {
        return is_verify_phone;
    }

    public void setIs_verify_phone(boolean is_verify_phone) {
        this.is_verify_phone = is_verify_phone;
    }
}
