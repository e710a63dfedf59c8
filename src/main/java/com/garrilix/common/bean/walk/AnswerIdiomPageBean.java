package com.garrilix.common.bean.walk;

import com.garrilix.common.bean.ccy.AnswerPageBean;

/** The idiom answer page's page info (IdiomAnswerPresenter): the older quiz's AnswerPageBean. */
public class AnswerIdiomPageBean extends AnswerPageBean {
}
