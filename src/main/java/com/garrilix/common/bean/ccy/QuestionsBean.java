/*
 * Holds an id, a question_num, the answer_str list and a list of IdiomCharsBean blocks, all with
 * getters only; the list getters return the stored lists themselves.
 */
package com.garrilix.common.bean.ccy;

import java.util.List;

public class QuestionsBean {
    private int id;
    private int question_num;
    private List<String> answer_str;
    private List<IdiomCharsBean> idiom;

    public int getId() {
        return id;
    }

    public int getQuestion_num() {
        return question_num;
    }

    public List<String> getAnswer_str() {
        return answer_str;
    }

    public List<IdiomCharsBean> getIdiom() {
        return idiom;
    }
}
