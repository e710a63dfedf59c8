/*
 * A gold reward record: amounts (gold, hongbao, money), a matching set of user_ prefixed amounts,
 * two texts, a message, a reward flag and a type tag. Every field has a setter, so callers can
 * build or update it as well as read it. The four type checks sort beans by that tag.
 */
package com.garrilix.common.bean;

public class GoldBean {
    private int gold;
    private String did;
    private int hongbao;
    /**
     * money and user_money are doubles, so a sum such as 0.1 + 0.2 gives 0.30000000000000004;
     * round before showing.
     */
    private double money;
    private int user_hongbao;
    private double user_money;
    private int user_gold;
    private String fanbei_text;
    /**
     * Starts at -1 because 0 is a real tag: left at Java's default of 0, every untagged bean would
     * pass isHomeStep.
     */
    private int type = -1;
    private String qpgg;
    private String msg;
    private boolean reward;

    public int getGold() {
        return gold;
    }

    public void setGold(int gold) {
        this.gold = gold;
    }

    public String getDid() {
        return did;
    }

    public void setDid(String did) {
        this.did = did;
    }

    public int getHongbao() {
        return hongbao;
    }

    public void setHongbao(int hongbao) {
        this.hongbao = hongbao;
    }

    public double getMoney() {
        return money;
    }

    public void setMoney(double money) {
        this.money = money;
    }

    public int getUser_hongbao() {
        return user_hongbao;
    }

    public void setUser_hongbao(int user_hongbao) {
        this.user_hongbao = user_hongbao;
    }

    public double getUser_money() {
        return user_money;
    }

    public void setUser_money(double user_money) {
        this.user_money = user_money;
    }

    public int getUser_gold() {
        return user_gold;
    }

    public void setUser_gold(int user_gold) {
        this.user_gold = user_gold;
    }

    public String getFanbei_text() {
        return fanbei_text;
    }

    public void setFanbei_text(String fanbei_text) {
        this.fanbei_text = fanbei_text;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getQpgg() {
        return qpgg;
    }

    public void setQpgg(String qpgg) {
        this.qpgg = qpgg;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public boolean isReward() {
        return reward;
    }

    public void setReward(boolean reward) {
        this.reward = reward;
    }

    /**
     * Sport (step) gold, tagged 0 by the home presenter. Beans no source tagged keep type -1
     * (battery rewards) and match none of these checks.
     */
    public boolean isHomeStep() {
        // The four checks compare one int against 0 to 3, so at most one is true, and a tag of 4
        // or more passes none.
        return type == 0;
    }

    /** Task gold, tagged 1 by the home presenter. */
    public boolean isRandomGold() {
        return type == 1;
    }

    /** Ecpm and device-bind red packet gold, tagged 2 by the home presenter. */
    public boolean isLmkHongBao() {
        return type == 2;
    }

    /** ShouQi reward, tagged 3 by the home presenter. */
    public boolean isShouQi() {
        return type == 3;
    }
}
