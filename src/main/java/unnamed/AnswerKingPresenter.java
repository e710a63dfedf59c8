/*
 * Loads the answer-king data for one fragment and sends each result back to it. Each request kind
 * gets its own loader, created on first use and reused on later calls. Every loader sends its
 * errors to fragment.onRequestError and its data to a matching fragment method. All requests carry
 * the user id read at construction. cancelAll cancels every loader created so far.
 */
package unnamed;

import android.content.Context;

import com.garrilix.common.bean.walk.AnswerKingAnswerBean;
import com.garrilix.common.bean.walk.AnswerKingPageBean;
import com.garrilix.common.bean.walk.AnswerKingRedBean;
import com.garrilix.walk.plays.fragment.AnswerKingFragment;

public class AnswerKingPresenter {

    private AnswerKingPageCallback pageLoader;
    private AnswerKingRedLoader redLoader;
    private AnswerKingAnswerCallback answerLoader;
    private AnswerKingRedCallback redRecordLoader;
    private final AnswerKingFragment fragment;
    /**
     * Read once from UserManager in the constructor, so a later change of user is not seen by this
     * presenter.
     */
    private final String userId;


    public AnswerKingPresenter(Context context, AnswerKingFragment fragment) {
        this.fragment = fragment;
        this.userId = UserManager.getInstance().getUserId();
    }


   /**
    * The flag only picks which loader runs. Both loaders deliver into fragment.onRedLoaded with
    * the same bean type, so the fragment cannot tell which one answered.
    */
   public void loadRed(boolean isShowRecord){
        if (isShowRecord){
            // The callback is built once together with its loader. Later calls only call load
            // again on that loader.
            if (redRecordLoader == null){
                redRecordLoader = new AnswerKingRedCallback(new ResultCallback3<AnswerKingRedBean>() {
                    @Override
                    public void onError(String msg, int code) {
                       if (fragment != null){
                           fragment.onRequestError(code,msg);
                       }
                    }

                    @Override
                    public void onSuccess(AnswerKingRedBean data, int code) {
                        if (fragment != null){
                            fragment.onRedLoaded(data);
                        }
                    }
                });
            }
            redRecordLoader.load(userId);
        }else {
            if (redLoader== null){

                redLoader  = new AnswerKingRedLoader(new ResultCallback3<AnswerKingRedBean>() {
                    @Override
                    public void onError(String msg, int code) {
                        if (fragment != null){
                            fragment.onRequestError(code,msg);
                        }
                    }

                    @Override
                    public void onSuccess(AnswerKingRedBean data, int code) {
                        if (fragment != null){
                            fragment.onRedLoaded(data);
                        }
                    }
                });
            }
            redLoader.load(userId);
        }
   }

    /**
     * The answer loader takes the page as a string, so page is turned into decimal text before the
     * call: page 3 becomes "3".
     */
    public void loadAnswers(int page ,String rightAnswer){
        if (answerLoader == null){
            answerLoader = new AnswerKingAnswerCallback(new ResultCallback3<AnswerKingAnswerBean>() {
                @Override
                public void onError(String msg, int code) {
                    if (fragment != null){
                        fragment.onRequestError(code,msg);
                    }
                }

                @Override
                public void onSuccess(AnswerKingAnswerBean data, int code) {
                    if (fragment != null){
                        fragment.onAnswerLoaded(data);
                    }
                }
            });
        }
        answerLoader.load(userId,page+"",rightAnswer);
    }

    public void loadPages(){
        if (pageLoader == null){
            pageLoader = new AnswerKingPageCallback(new ResultCallback3<AnswerKingPageBean>() {
                @Override
                public void onError(String msg, int code) {
                    if (fragment != null){
                        fragment.onRequestError(code,msg);
                    }
                }

                @Override
                public void onSuccess(AnswerKingPageBean data, int code) {
                    if (fragment != null){
                        fragment.onPageLoaded(data);
                    }
                }

            });
        }
        pageLoader.load(userId);
    }

    /**
     * Each loader is checked for null because loaders exist only after their load method has run
     * once. Calling this before any load is harmless.
     */
    public void cancelAll(){
       if (pageLoader != null){
           pageLoader.cancel();
       }
        if (answerLoader != null){
            answerLoader.cancel();
        }

        if (redLoader != null){
            redLoader.cancel();
        }
        if (redRecordLoader != null){
            redRecordLoader.cancel();
        }
    }
}
