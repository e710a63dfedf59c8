/*
 * Adds no behaviour of its own; the constructor only passes the callback to
 * AnswerKingRedCallback2.
 */
package unnamed;

import com.garrilix.common.bean.walk.AnswerKingRedBean;

/**
 * The first request of the idiom answer page's level red packet; the same request as its retry,
 * {@link AnswerKingRedCallback2}.
 */
public class AnswerKingRedRequest extends AnswerKingRedCallback2 {

    public AnswerKingRedRequest(ResultCallback3<AnswerKingRedBean> callback) {
        super(callback);
    }
}
