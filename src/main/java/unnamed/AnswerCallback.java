/*
 * An abstract base whose only logic is the one public flag, which any holder of the callback may
 * read or set; hosts subclass it and must implement every method, since none has a default body.
 */
package unnamed;

import com.garrilix.common.bean.ccy.QuestionIdiomBean;

/**
 * What the idiom answer page and its result page ask of their host: load and submit questions,
 * open red packets, and hear back when a step is done. {@link #needReload} is set when the next
 * question has to be fetched again once the current dialog closes.
 */
public abstract class AnswerCallback {

    public boolean needReload;

    public abstract void onSuccess(QuestionIdiomBean data);

    public abstract void onFailed(String msg, int code);

    public abstract void onReady();

    public abstract void onReload();

    public abstract void onUpdate(String reason);

    public abstract void onUserInfoUpdate();

    public abstract void submit(String questionNum, String answer);

    public abstract void onAnswerDone();

    public abstract void requestNext(boolean reload);

    public abstract void onNextQuestion();

    public abstract void loadNext(boolean reload);

    public abstract void onOpenRed();

    public abstract void onFinish();
}
