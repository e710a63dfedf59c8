/*
 * Holds one header task: type, name, money and qpgg strings; int position, times, withdraw_id,
 * task_id, remain_num and jlsp_num; captcha_id and verify_mode; and three flags. Only times, the
 * two verify flags and bind_zfb have setters, so those are the values a caller can change in
 * place.
 */
package com.garrilix.common.bean.walk;

public class MainHeaderTaskBean {
    private String type;
    private int position;
    private int times;
    private String name;
    /**
     * money is a String here, unlike the double in HomeTask rows, so arithmetic needs parsing
     * first, and a null or blank value must be handled.
     */
    private String money;
    private int withdraw_id;
    private int task_id;
    private int remain_num;
    private int jlsp_num;
    private String qpgg;
    private String captcha_id;
    private String verify_mode;
    private boolean is_verify_phone;
    private boolean is_verify_captcha;
    private boolean bind_zfb;

    public String getType() {
        return type;
    }

    public int getPosition() {
        return position;
    }

    public int getTimes() {
        return times;
    }

    public void setTimes(int times) {
        this.times = times;
    }

    public String getName() {
        return name;
    }

    public String getMoney() {
        return money;
    }

    public int getWithdraw_id() {
        return withdraw_id;
    }

    public int getTask_id() {
        return task_id;
    }

    public int getRemain_num() {
        return remain_num;
    }

    public int getJlsp_num() {
        return jlsp_num;
    }

    public String getQpgg() {
        return qpgg;
    }

    public String getCaptcha_id() {
        return captcha_id;
    }

    public String getVerify_mode() {
        return verify_mode;
    }

    /**
     * Named getIs_verify_phone, as in HomeTask, so JavaBeans introspection reads a property called
     * is_verify_phone.
     */
    public boolean getIs_verify_phone() {
        return is_verify_phone;
    }

    public void setIs_verify_phone(boolean is_verify_phone) {
        this.is_verify_phone = is_verify_phone;
    }

    public boolean getIs_verify_captcha() {
        return is_verify_captcha;
    }

    public void setIs_verify_captcha(boolean is_verify_captcha) {
        this.is_verify_captcha = is_verify_captcha;
    }

    public boolean isBind_zfb() {
        return bind_zfb;
    }

    public void setBind_zfb(boolean bind_zfb) {
        this.bind_zfb = bind_zfb;
    }
}
