/*
 * Carries a task id, a showVideo flag and a position, with an optional ecpm string. A
 * MainHeaderTaskBean can be attached later through setBean.
 */
package com.garrilix.common.bean.walk;

public class YunDongEvent {
    /**
     * The four POSITION constants run from 1 to 4, but neither constructor checks position against
     * them.
     */
    public static final int POSITION_RED = 1;
    public static final int POSITION_STEP = 2;
    public static final int POSITION_MONEY_RED = 3;
    public static final int POSITION_SHOU_QI = 4;

    private String taskId;
    private boolean showVideo;
    private int position;
    private String ecpm;
    private MainHeaderTaskBean bean;

    /**
     * The three-argument form leaves ecpm null. Neither constructor sets bean, so getBean returns
     * null until setBean is called.
     */
    public YunDongEvent(String taskId, boolean showVideo, int position) {
        this.taskId = taskId;
        this.showVideo = showVideo;
        this.position = position;
    }

    public YunDongEvent(String taskId, boolean showVideo, int position, String ecpm) {
        this.taskId = taskId;
        this.showVideo = showVideo;
        this.position = position;
        this.ecpm = ecpm;
    }

    public String getTaskId() {
        return taskId;
    }

    public boolean isShowVideo() {
        return showVideo;
    }

    public int getPosition() {
        return position;
    }

    public String getEcpm() {
        return ecpm;
    }

    public MainHeaderTaskBean getBean() {
        return bean;
    }

    public void setBean(MainHeaderTaskBean bean) {
        this.bean = bean;
    }
}
