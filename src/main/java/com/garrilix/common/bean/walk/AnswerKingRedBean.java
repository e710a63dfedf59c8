package com.garrilix.common.bean.walk;

import com.garrilix.common.bean.ccy.RedPackageBean;

/**
 * A red packet of the answer plays (the idiom page's level red, the answer king's red and its
 * record): the older quiz's RedPackageBean.
 */
public class AnswerKingRedBean extends RedPackageBean {
}
