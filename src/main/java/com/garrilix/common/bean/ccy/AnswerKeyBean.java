/*
 * One answer key: an id, its answer_str text and seven boolean display flags, all false at the
 * start. Client code flips the flags through setters. answer_str can only come from a constructor.
 */
package com.garrilix.common.bean.ccy;

public class AnswerKeyBean {
    private int id;
    private String answer_str;
    private boolean hide;
    private boolean complete;
    private boolean select;
    private boolean showAnim;
    private boolean autoClick;
    private boolean keyEnable;
    private boolean showGuide;

    /**
     * Leaves id at 0 until setId is called.
     */
    public AnswerKeyBean(String answer_str) {
        this.answer_str = answer_str;
    }

    public AnswerKeyBean(int id, String answer_str) {
        this.id = id;
        this.answer_str = answer_str;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getAnswer_str() {
        return answer_str;
    }

    public boolean isHide() {
        return hide;
    }

    /**
     * Each setter changes only its own flag and none clears another, so, for example, select and
     * hide can both be true.
     */
    public void setHide(boolean hide) {
        this.hide = hide;
    }

    public boolean isComplete() {
        return complete;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public boolean isShowAnim() {
        return showAnim;
    }

    public void setShowAnim(boolean showAnim) {
        this.showAnim = showAnim;
    }

    /**
     * autoClick, keyEnable and showGuide use get rather than is getters, so match these names when
     * reading them.
     */
    public boolean getAutoClick() {
        return autoClick;
    }

    public void setAutoClick(boolean autoClick) {
        this.autoClick = autoClick;
    }

    public boolean getKeyEnable() {
        return keyEnable;
    }

    public void setKeyEnable(boolean keyEnable) {
        this.keyEnable = keyEnable;
    }

    public boolean getShowGuide() {
        return showGuide;
    }

    public void setShowGuide(boolean showGuide) {
        this.showGuide = showGuide;
    }
}
