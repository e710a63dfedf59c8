/*
 * Mediates between a GuessIdiomView and a GuessIdiomPresenter for an idiom-guessing screen. The
 * view calls into this controller to load questions, submit answers and react to a countdown, the
 * controller asks the presenter for data, and results come back through onData or onError. The
 * questionLoaded flag is the shared state: it is set when a question arrives and cleared on submit
 * or error, so a later load either re-displays the current question or fetches a new one.
 * Lifecycle calls are passed straight to the view.
 */
package unnamed;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.garrilix.common.bean.walk.GIAnswerBean;
import com.garrilix.common.bean.walk.GIPageBean;
import com.garrilix.common.bean.walk.GIQuestionBean;
import com.garrilix.walk.plays.view.GuessIdiomView;

public class GuessIdiomController {
    private Activity activity;
    private GuessIdiomView view;
    private GuessIdiomPresenter presenter;

    private boolean questionLoaded = false;

    public GuessIdiomController(Activity activity, GuessIdiomCallback callback, boolean from) {
        this.activity = activity;
        view = new GuessIdiomView(activity, this, callback, from);
        presenter = new GuessIdiomPresenter(this);
    }

    /**
     * If a question was already delivered, the view just re-displays it. Otherwise the presenter
     * requests one for the current user id.
     */
    public void loadQuestion() {
        if (activity == null) {
            return;
        }
        if (questionLoaded) {
            if (view != null) {
                view.reloadQuestion();
            }
        } else {
            String userId = UserManager.getInstance().getUserId();
            presenter.loadQuestion(userId);
        }
    }

    public void submitAnswer(String questionId, String answerId) {
        if (activity == null) {
            return;
        }
        String userId = UserManager.getInstance().getUserId();
        // Cleared before the submit so the next loadQuestion asks the presenter again instead of
        // reusing the answered question.
        questionLoaded = false;
        presenter.submitAnswer(userId, questionId, answerId);
    }

    public void onData(Object obj) {
        if (view == null) {
            return;
        }
        if (obj instanceof GIPageBean) {
            GIPageBean pageBean = (GIPageBean) obj;
            view.showPage(pageBean);
        } else if (obj instanceof GIQuestionBean) {
            questionLoaded = true;
            GIQuestionBean questionBean = (GIQuestionBean) obj;
            view.showQuestion(questionBean);
        } else if (obj instanceof GIAnswerBean) {
            GIAnswerBean answerBean = (GIAnswerBean) obj;
            view.showAnswer(answerBean);
        }

    }

    /**
     * When the last countdown ends, loadQuestion runs and either reloads or fetches. Otherwise
     * fetchQuestion runs only if no question is loaded yet, so a question already shown is not
     * fetched again.
     */
    public void onLastCount(boolean lastCountDown) {
        if (activity == null) {
            return;
        }
        LogUtil.d("GuessIdiomPresenter", "isLastCount = " + lastCountDown + " isRefreshQuestion = " + questionLoaded);
        String userId = UserManager.getInstance().getUserId();
        if (lastCountDown) {
            loadQuestion();
        } else {
            if (!questionLoaded) {
                presenter.fetchQuestion(userId);
            }
        }

    }

    public View getView() {
        if (view != null) {
            return view.getView();
        }
        return null;
    }

    public void onPause() {
        if (view != null){
            view.onPause();
        }
    }

    public void onResume() {
        if (view != null){
            view.onResume();
        }
    }

    public void onSaveState(Bundle outState) {
        view.onSaveState(outState);
    }

    public void onDestroy(){
        if (view != null){
            view.onDestroy();
        }
    }

    /**
     * Resets the flag before the view check, so the next loadQuestion goes back to the presenter
     * after a failed load or submit.
     */
    public void onError(int code, String msg) {
        questionLoaded = false;
        if (view == null) {
            return;
        }
        view.onError(code, msg);
    }

    public void release() {
        if (view != null){
            view.release();
        }
        if (presenter != null){
            presenter.release();
        }
    }

    public void onStart() {
        if (view != null){
            view.onStart();
        }
    }
}
