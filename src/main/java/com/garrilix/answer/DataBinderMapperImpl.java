/*
 * Resolves an inflated view to its binding in two steps. INTERNAL_LAYOUT_ID_LOOKUP turns the
 * R.layout id into a small local constant for the switch. Then the root view's tag, which must
 * read "layout/<name>_0", confirms which layout file the view came from before the matching
 * BindingImpl is built. getLayoutId works the other way, from tag to R.layout id, and
 * convertBrIdToString turns BR ids back into names. Both use nested holder classes, so their
 * tables load only on first use.
 */
package com.garrilix.answer;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.garrilix.answer.databinding.FragmentAnswerQyBindingImpl;
import com.garrilix.answer.databinding.FragmentAnswerLotteryBindingImpl;
import com.garrilix.answer.databinding.DialogSelectWithdrawWayBindingImpl;
import com.garrilix.answer.databinding.DialogSecurityVerificationBindingImpl;
import com.garrilix.answer.databinding.DialogSetupBindingImpl;
import com.garrilix.answer.databinding.ActivityWebBindingImpl;
import com.garrilix.answer.databinding.ItemRollingInfoDialogBindingImpl;
import com.garrilix.answer.databinding.DialogLimitedTimeActivityBindingImpl;
import com.garrilix.answer.databinding.FragmentUserWalletBindingImpl;
import com.garrilix.answer.databinding.DialogGameTaskBindingImpl;
import com.garrilix.answer.databinding.DialogRankBindingImpl;
import com.garrilix.answer.databinding.DialogFillReceiverInfoBindingImpl;
import com.garrilix.answer.databinding.FramentAnswerHomeBindingImpl;
import com.garrilix.answer.databinding.ViewHomeTopBarBindingImpl;
import com.garrilix.answer.databinding.ViewBottomProgressBarBindingImpl;
import com.garrilix.answer.databinding.DialogAnswerHomeSignInBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Maps the answer module's layouts to their binding classes; lookups of other modules' layouts
 * answer null so the root mapper asks the other module mappers.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * Local ids only have to be distinct and above zero, since 0 is what the lookup returns for an
     * unknown layout. The jump from 8 to 40 has no effect. A new layout needs a fresh number plus
     * entries in the static block, in the switch and in InnerLayoutIdLookup.
     */
    private static final int LAYOUT_FRAGMENTANSWERQY = 1;
    private static final int LAYOUT_FRAGMENTANSWERLOTTERY = 2;
    private static final int LAYOUT_DIALOGSELECTWITHDRAWWAY = 8;
    private static final int LAYOUT_DIALOGSECURITYVERIFICATION = 7;
    private static final int LAYOUT_DIALOGSETUP = 6;
    private static final int LAYOUT_ACTIVITYWEB = 5;
    private static final int LAYOUT_ITEMROLLINGINFODIALOG = 4;
    private static final int LAYOUT_DIALOGLIMITEDTIMEACTIVITY = 3;
    private static final int LAYOUT_FRAGMENTUSERWALLET = 40;
    private static final int LAYOUT_DIALOGGAMETASK = 41;
    private static final int LAYOUT_DIALOGRANK = 42;
    private static final int LAYOUT_DIALOGFILLRECEIVERINFO = 43;
    private static final int LAYOUT_FRAMENTANSWERHOME = 44;
    private static final int LAYOUT_VIEWHOMETOPBAR = 45;
    private static final int LAYOUT_VIEWBOTTOMPROGRESSBAR = 46;
    private static final int LAYOUT_DIALOGANSWERHOMESIGNIN = 47;

    /** R.layout id to the local constant; a missing key reads 0, which no layout uses. */
    private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(1);

    static {
        // R.layout ids are resource ints fixed at build time, so this table is filled once when
        // the class loads. The SparseIntArray starts with capacity 1 and grows as the sixteen
        // entries go in.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_answer_qy, LAYOUT_FRAGMENTANSWERQY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_answer_lottery, LAYOUT_FRAGMENTANSWERLOTTERY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_select_withdraw_way, LAYOUT_DIALOGSELECTWITHDRAWWAY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_security_verification, LAYOUT_DIALOGSECURITYVERIFICATION);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_setup, LAYOUT_DIALOGSETUP);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_web, LAYOUT_ACTIVITYWEB);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_rolling_info_dialog, LAYOUT_ITEMROLLINGINFODIALOG);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_limited_time_activity, LAYOUT_DIALOGLIMITEDTIMEACTIVITY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_user_wallet, LAYOUT_FRAGMENTUSERWALLET);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_game_task, LAYOUT_DIALOGGAMETASK);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_rank, LAYOUT_DIALOGRANK);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_fill_receiver_info, LAYOUT_DIALOGFILLRECEIVERINFO);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.frament_answer_home, LAYOUT_FRAMENTANSWERHOME);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_home_top_bar, LAYOUT_VIEWHOMETOPBAR);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_bottom_progress_bar, LAYOUT_VIEWBOTTOMPROGRESSBAR);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_answer_home_sign_in, LAYOUT_DIALOGANSWERHOMESIGNIN);
    }

    /**
     * Called with a single root view. It returns a binding for this module's layouts, throws when
     * such a layout's root lacks the expected tag, and returns null for any other layout id.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // Example: R.layout.dialog_rank maps to 42 and takes the LAYOUT_DIALOGRANK branch. A
        // layout from another module is absent, reads 0, fails the > 0 test and falls through to
        // return null.
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if (localizedLayoutId > 0) {
            // The root tag is what identifies the layout file, so the id alone is not trusted. A
            // known layout id with a null tag throws instead of returning null.
            final Object tag = view.getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // Each case accepts only its own "layout/<name>_0" tag, and no case accepts any other
            // suffix. The switch matches on value, so the order of the cases does not matter.
            switch (localizedLayoutId) {
                case LAYOUT_FRAGMENTANSWERQY: {
                    if ("layout/fragment_answer_qy_0".equals(tag)) {
                        return new FragmentAnswerQyBindingImpl(component, view);
                    }
                    // Reached when the id says fragment_answer_qy but the tag names something
                    // else, for instance a view inflated from another file passed with this id.
                    // The message carries the tag actually received.
                    throw new IllegalArgumentException("The tag for fragment_answer_qy is invalid. Received: " + tag);
                }
                case LAYOUT_FRAGMENTANSWERLOTTERY: {
                    if ("layout/fragment_answer_lottery_0".equals(tag)) {
                        return new FragmentAnswerLotteryBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_answer_lottery is invalid. Received: " + tag);
                }
                case LAYOUT_FRAGMENTUSERWALLET: {
                    if ("layout/fragment_user_wallet_0".equals(tag)) {
                        return new FragmentUserWalletBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_user_wallet is invalid. Received: " + tag);
                }
                case LAYOUT_DIALOGSELECTWITHDRAWWAY: {
                    if ("layout/dialog_select_withdraw_way_0".equals(tag)) {
                        return new DialogSelectWithdrawWayBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_select_withdraw_way is invalid. Received: " + tag);
                }
                case LAYOUT_DIALOGSECURITYVERIFICATION: {
                    if ("layout/dialog_security_verification_0".equals(tag)) {
                        return new DialogSecurityVerificationBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_security_verification is invalid. Received: " + tag);
                }
                case LAYOUT_DIALOGSETUP: {
                    if ("layout/dialog_setup_0".equals(tag)) {
                        return new DialogSetupBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_setup is invalid. Received: " + tag);
                }
                case LAYOUT_ACTIVITYWEB: {
                    if ("layout/activity_web_0".equals(tag)) {
                        return new ActivityWebBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_web is invalid. Received: " + tag);
                }
                case LAYOUT_ITEMROLLINGINFODIALOG: {
                    if ("layout/item_rolling_info_dialog_0".equals(tag)) {
                        return new ItemRollingInfoDialogBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_rolling_info_dialog is invalid. Received: " + tag);
                }
                case LAYOUT_DIALOGLIMITEDTIMEACTIVITY: {
                    if ("layout/dialog_limited_time_activity_0".equals(tag)) {
                        return new DialogLimitedTimeActivityBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_limited_time_activity is invalid. Received: " + tag);
                }
                case LAYOUT_DIALOGGAMETASK: {
                    if ("layout/dialog_game_task_0".equals(tag)) {
                        return new DialogGameTaskBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_game_task is invalid. Received: " + tag);
                }
                case LAYOUT_DIALOGRANK: {
                    if ("layout/dialog_rank_0".equals(tag)) {
                        return new DialogRankBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_rank is invalid. Received: " + tag);
                }
                case LAYOUT_DIALOGFILLRECEIVERINFO: {
                    if ("layout/dialog_fill_receiver_info_0".equals(tag)) {
                        return new DialogFillReceiverInfoBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_fill_receiver_info is invalid. Received: " + tag);
                }
                case LAYOUT_FRAMENTANSWERHOME: {
                    if ("layout/frament_answer_home_0".equals(tag)) {
                        return new FramentAnswerHomeBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for frament_answer_home is invalid. Received: " + tag);
                }
                case LAYOUT_VIEWHOMETOPBAR: {
                    if ("layout/view_home_top_bar_0".equals(tag)) {
                        return new ViewHomeTopBarBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for view_home_top_bar is invalid. Received: " + tag);
                }
                case LAYOUT_VIEWBOTTOMPROGRESSBAR: {
                    if ("layout/view_bottom_progress_bar_0".equals(tag)) {
                        return new ViewBottomProgressBarBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for view_bottom_progress_bar is invalid. Received: " + tag);
                }
                case LAYOUT_DIALOGANSWERHOMESIGNIN: {
                    if ("layout/dialog_answer_home_sign_in_0".equals(tag)) {
                        // Builds the sign-in binding defined later in this document. It maps 15
                        // views and wires the close and sign-in clicks to its proxy.
                        return new DialogAnswerHomeSignInBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_answer_home_sign_in is invalid. Received: " + tag);
                }
            }
        }
        // Returning null here, rather than throwing, is what lets unknown layouts pass on to other
        // mappers. Exceptions are kept for known layouts with bad tags.
        return null;
    }

    /**
     * Always null: no layout in this mapper is bound from an array of root views.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        return null;
    }

    /**
     * Maps a root tag back to its R.layout id; 0 means the tag is not one of this mapper's
     * layouts.
     */
    @Override
    public int getLayoutId(String tag) {
        // HashMap would accept a null key, but this early return answers 0 without loading
        // InnerLayoutIdLookup at all.
        if (tag == null) {
            return 0;
        }
        Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
        // The Integer is unboxed only after the null test, since unboxing null would throw
        // NullPointerException. Example: "layout/dialog_rank_0" gives R.layout.dialog_rank, while
        // "layout/dialog_rank_1" gives 0.
        return tmpVal == null ? 0 : tmpVal;
    }

    @Override
    public String convertBrIdToString(int localId) {
        // SparseArray.get returns null for an id not in InnerBrLookup, such as 23 or any higher id
        // here.
        return InnerBrLookup.sKeys.get(localId);
    }

    /**
     * Lists the mappers asked after this one. A fresh one-item list holding the library's
     * baseAdapters mapper is built on every call.
     */
    @Override
    public List<DataBinderMapper> collectDependencies() {
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }

    /**
     * Nested holder class, so the name table is built only on the first convertBrIdToString call;
     * Java initializes a class on its first use.
     */
    private static class InnerBrLookup {
        /**
         * The initial capacity of 12 is below the 23 entries; SparseArray grows as they are added,
         * so the number only affects the first allocation.
         */
        static final SparseArray<String> sKeys = new SparseArray<String>(12);

        static {
            // Keys are the BR constants themselves, so the table stays right if BR's numbers
            // change. Every BR field needs a line here, or its name reads null.
            sKeys.put(BR._all, "_all");
            sKeys.put(BR.clickHandler, "clickHandler");
            sKeys.put(BR.dialog, "dialog");
            sKeys.put(BR.errorMessage, "errorMessage");
            sKeys.put(BR.fragment, "fragment");
            sKeys.put(BR.listener, "listener");
            sKeys.put(BR.open, "open");
            sKeys.put(BR.taskItem, "taskItem");
            sKeys.put(BR.type, "type");
            sKeys.put(BR.user, "user");
            sKeys.put(BR.userInfo, "userInfo");
            sKeys.put(BR.viewModel, "viewModel");
            sKeys.put(BR.broadcast, "broadcast");
            sKeys.put(BR.eventHandler, "eventHandler");
            sKeys.put(BR.click, "click");
            sKeys.put(BR.musicOn, "musicOn");
            sKeys.put(BR.selectedWay, "selectedWay");
            sKeys.put(BR.resource, "resource");
            sKeys.put(BR.retryCallback, "retryCallback");
            sKeys.put(BR.vm, "vm");
            sKeys.put(BR.userRank, "userRank");
            sKeys.put(BR.presenter, "presenter");
            sKeys.put(BR.proxy, "proxy");
        }
    }

    /**
     * Built on the first getLayoutId call with a non-null tag. Its keys are the same tag strings
     * the getDataBinder switch tests, so both must change together when a layout is added or
     * renamed.
     */
    private static class InnerLayoutIdLookup {
        /**
         * HashMap grows past capacity 1 as the sixteen entries go in.
         */
        static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(1);

        static {
            // Example: "layout/fragment_answer_qy_0" maps to R.layout.fragment_answer_qy, which
            // the static block above maps on to local id 1.
            sKeys.put("layout/fragment_answer_qy_0", R.layout.fragment_answer_qy);
            sKeys.put("layout/fragment_answer_lottery_0", R.layout.fragment_answer_lottery);
            sKeys.put("layout/dialog_select_withdraw_way_0", R.layout.dialog_select_withdraw_way);
            sKeys.put("layout/dialog_security_verification_0", R.layout.dialog_security_verification);
            sKeys.put("layout/dialog_setup_0", R.layout.dialog_setup);
            sKeys.put("layout/activity_web_0", R.layout.activity_web);
            sKeys.put("layout/item_rolling_info_dialog_0", R.layout.item_rolling_info_dialog);
            sKeys.put("layout/dialog_limited_time_activity_0", R.layout.dialog_limited_time_activity);
            sKeys.put("layout/fragment_user_wallet_0", R.layout.fragment_user_wallet);
            sKeys.put("layout/dialog_game_task_0", R.layout.dialog_game_task);
            sKeys.put("layout/dialog_rank_0", R.layout.dialog_rank);
            sKeys.put("layout/dialog_fill_receiver_info_0", R.layout.dialog_fill_receiver_info);
            sKeys.put("layout/frament_answer_home_0", R.layout.frament_answer_home);
            sKeys.put("layout/view_home_top_bar_0", R.layout.view_home_top_bar);
            sKeys.put("layout/view_bottom_progress_bar_0", R.layout.view_bottom_progress_bar);
            sKeys.put("layout/dialog_answer_home_sign_in_0", R.layout.dialog_answer_home_sign_in);
        }
    }
}
