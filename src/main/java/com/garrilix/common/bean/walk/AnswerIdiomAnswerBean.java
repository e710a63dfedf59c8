package com.garrilix.common.bean.walk;

import com.garrilix.common.bean.ccy.AnswerResultBean;

/** The result of an answer on the idiom answer page (IdiomAnswerPresenter): the older quiz's AnswerResultBean. */
public class AnswerIdiomAnswerBean extends AnswerResultBean {
}
