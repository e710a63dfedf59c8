/*
 * Lets the data binding runtime turn an inflated walk layout into its binding class. A layout
 * resource id is first mapped through INTERNAL_LAYOUT_ID_LOOKUP to a private key. The key picks a
 * switch case, which checks the root view's tag against one expected string and builds the
 * matching BindingImpl. getLayoutId works the other way, from that tag string back to a resource
 * id, and convertBrIdToString names variable ids from BR. The two lookup holders are nested
 * classes, so their tables are built only when first used.
 */
package com.garrilix.walk;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.garrilix.walk.databinding.DialogNewWithdrawSuccessBindingImpl;
import com.garrilix.walk.databinding.DialogConfirmSignInBindingImpl;
import com.garrilix.walk.databinding.DialogBindPayTypeBindingImpl;
import com.garrilix.walk.databinding.DialogEnterAccountBindingImpl;
import com.garrilix.walk.databinding.DialogTwoNewerSignInBindingImpl;
import com.garrilix.walk.databinding.DialogNewTwoWithdrawSuccessBindingImpl;
import com.garrilix.walk.databinding.ItemDailyTaskBindingImpl;
import com.garrilix.walk.databinding.FragmentTaskBindingImpl;
import com.garrilix.walk.databinding.FragmentRedHomeBindingImpl;
import com.garrilix.walk.databinding.FragmentRedEnvelopRainFallBindingImpl;
import com.garrilix.walk.databinding.FragmentNineLotteryBindingImpl;
import com.garrilix.walk.databinding.ItemNineLotteryGridBindingImpl;
import com.garrilix.walk.databinding.MainChargeItemLayoutBindingImpl;
import com.garrilix.walk.databinding.FragmentNewDrawVideoBindingImpl;
import com.garrilix.walk.databinding.ActivityLoginBindingImpl;
import com.garrilix.walk.databinding.DialogHomeRtaWithdrawBindingImpl;
import com.garrilix.walk.databinding.ItemNewerSignInBindingImpl;
import com.garrilix.walk.databinding.DialogNewerSignInBindingImpl;

import java.util.HashMap;

/**
 * Maps the walk layouts to their binding classes; layouts of other modules give null here.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * The keys only need to be distinct and above zero, because SparseIntArray.get answers 0 for a
     * layout that was never put; 1 is the smallest usable key.
     */
    private static final int LAYOUT_DIALOGNEWWITHDRAWSUCCESS = 1;

    private static final int LAYOUT_DIALOGCONFIRMSIGNIN = 101;

    private static final int LAYOUT_DIALOGBINDPAYTYPE = 102;

    private static final int LAYOUT_DIALOGENTERACCOUNT = 103;

    private static final int LAYOUT_DIALOGTWONEWERSIGNIN = 104;

    private static final int LAYOUT_DIALOGNEWTWOWITHDRAWSUCCESS = 105;

    private static final int LAYOUT_ITEMDAILYTASK = 106;

    private static final int LAYOUT_FRAGMENTTASK = 107;

    /**
     * The keys come in separate runs (1 and 101 up, 301 up, 401 up, 501); the switch compares
     * values only, so the grouping has no effect on the code.
     */
    private static final int LAYOUT_FRAGMENTREDHOME = 301;

    private static final int LAYOUT_FRAGMENTREDENVELOPRAINFALL = 302;

    private static final int LAYOUT_FRAGMENTNINELOTTERY = 303;

    private static final int LAYOUT_ITEMNINELOTTERYGRID = 304;

    private static final int LAYOUT_MAINCHARGEITEMLAYOUT = 501;

    /**
     * 140 sits outside its neighbours' runs; any unused positive value would work the same.
     */
    private static final int LAYOUT_FRAGMENTNEWDRAWVIDEO = 140;

    private static final int LAYOUT_ACTIVITYLOGIN = 401;

    private static final int LAYOUT_DIALOGHOMERTAWITHDRAW = 402;

    private static final int LAYOUT_ITEMNEWERSIGNIN = 403;

    private static final int LAYOUT_DIALOGNEWERSIGNIN = 404;

    /**
     * Maps a resource id to a private key; the initial capacity of 1 grows as the 18 entries below
     * are put.
     */
    private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(1);

    static {
        // Every layout put here needs a case with the same key in getDataBinder, or a known layout
        // would slip through the switch and return null.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_new_withdraw_success, LAYOUT_DIALOGNEWWITHDRAWSUCCESS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_confirm_sign_in, LAYOUT_DIALOGCONFIRMSIGNIN);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_bind_pay_type, LAYOUT_DIALOGBINDPAYTYPE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_enter_account, LAYOUT_DIALOGENTERACCOUNT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_two_newer_sign_in, LAYOUT_DIALOGTWONEWERSIGNIN);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_new_two_withdraw_success, LAYOUT_DIALOGNEWTWOWITHDRAWSUCCESS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_daily_task, LAYOUT_ITEMDAILYTASK);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_task, LAYOUT_FRAGMENTTASK);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_red_home, LAYOUT_FRAGMENTREDHOME);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_red_envelop_rain_fall, LAYOUT_FRAGMENTREDENVELOPRAINFALL);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_nine_lottery, LAYOUT_FRAGMENTNINELOTTERY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_nine_lottery_grid, LAYOUT_ITEMNINELOTTERYGRID);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.main_charge_item_layout, LAYOUT_MAINCHARGEITEMLAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_new_draw_video, LAYOUT_FRAGMENTNEWDRAWVIDEO);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_login, LAYOUT_ACTIVITYLOGIN);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_home_rta_withdraw, LAYOUT_DIALOGHOMERTAWITHDRAW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_newer_sign_in, LAYOUT_ITEMNEWERSIGNIN);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_newer_sign_in, LAYOUT_DIALOGNEWERSIGNIN);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // Example: a layout id from another module was never put, so the lookup gives 0 and the
        // method goes straight to the final null.
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if (localizedLayoutId > 0) {
            // The root of an inflated binding layout carries a string tag naming the layout it
            // came from, and only that string is compared below.
            final Object tag = view.getTag();
            if (tag == null) {
                // A view with no tag cannot match any case, so a known layout without one fails
                // here instead of returning null.
                throw new RuntimeException("view must have a tag");
            }
            switch (localizedLayoutId) {
                case LAYOUT_DIALOGNEWWITHDRAWSUCCESS: {
                    // The expected tag is "layout/", the layout name and "_0", the same string
                    // InnerLayoutIdLookup maps back to this layout.
                    if ("layout/dialog_new_withdraw_success_0".equals(tag)) {
                        // A new binding is built on every call; nothing is cached here.
                        return new DialogNewWithdrawSuccessBindingImpl(component, view);
                    }
                    // Any other tag, such as one from a different layout passed with this id, is
                    // rejected with the received tag in the message.
                    throw new IllegalArgumentException("The tag for dialog_new_withdraw_success is invalid. Received: " + tag);
                }
                case LAYOUT_DIALOGCONFIRMSIGNIN: {
                    if ("layout/dialog_confirm_sign_in_0".equals(tag)) {
                        return new DialogConfirmSignInBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_confirm_sign_in is invalid. Received: " + tag);
                }
                case LAYOUT_DIALOGBINDPAYTYPE: {
                    if ("layout/dialog_bind_pay_type_0".equals(tag)) {
                        return new DialogBindPayTypeBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_bind_pay_type is invalid. Received: " + tag);
                }
                case LAYOUT_DIALOGENTERACCOUNT: {
                    if ("layout/dialog_enter_account_0".equals(tag)) {
                        return new DialogEnterAccountBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_enter_account is invalid. Received: " + tag);
                }
                case LAYOUT_DIALOGTWONEWERSIGNIN: {
                    if ("layout/dialog_two_newer_sign_in_0".equals(tag)) {
                        return new DialogTwoNewerSignInBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_two_newer_sign_in is invalid. Received: " + tag);
                }
                case LAYOUT_DIALOGNEWTWOWITHDRAWSUCCESS: {
                    if ("layout/dialog_new_two_withdraw_success_0".equals(tag)) {
                        return new DialogNewTwoWithdrawSuccessBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_new_two_withdraw_success is invalid. Received: " + tag);
                }
                // The layout and the tag must name the same file; the cases differ only in their
                // key, tag string and binding class.
                case LAYOUT_ITEMDAILYTASK: {
                    if ("layout/item_daily_task_0".equals(tag)) {
                        return new ItemDailyTaskBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_daily_task is invalid. Received: " + tag);
                }
                case LAYOUT_FRAGMENTTASK: {
                    if ("layout/fragment_task_0".equals(tag)) {
                        return new FragmentTaskBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_task is invalid. Received: " + tag);
                }
                // The same check-then-construct pattern as above; a mismatch throws rather than
                // falling through to the next case, since each case ends in a throw.
                case LAYOUT_FRAGMENTREDHOME: {
                    if ("layout/fragment_red_home_0".equals(tag)) {
                        return new FragmentRedHomeBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_red_home is invalid. Received: " + tag);
                }
                case LAYOUT_FRAGMENTREDENVELOPRAINFALL: {
                    if ("layout/fragment_red_envelop_rain_fall_0".equals(tag)) {
                        return new FragmentRedEnvelopRainFallBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_red_envelop_rain_fall is invalid. Received: " + tag);
                }
                case LAYOUT_FRAGMENTNINELOTTERY: {
                    if ("layout/fragment_nine_lottery_0".equals(tag)) {
                        return new FragmentNineLotteryBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_nine_lottery is invalid. Received: " + tag);
                }
                case LAYOUT_ITEMNINELOTTERYGRID: {
                    if ("layout/item_nine_lottery_grid_0".equals(tag)) {
                        return new ItemNineLotteryGridBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_nine_lottery_grid is invalid. Received: " + tag);
                }
                // The binding class must be the one generated for this same layout, since its
                // constructor maps views by that layout's slot numbers.
                case LAYOUT_MAINCHARGEITEMLAYOUT: {
                    if ("layout/main_charge_item_layout_0".equals(tag)) {
                        return new MainChargeItemLayoutBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for main_charge_item_layout is invalid. Received: " + tag);
                }
                // Reached through key 140; where a case sits in the switch has no effect on which
                // one matches.
                case LAYOUT_FRAGMENTNEWDRAWVIDEO: {
                    if ("layout/fragment_new_draw_video_0".equals(tag)) {
                        return new FragmentNewDrawVideoBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_new_draw_video is invalid. Received: " + tag);
                }
                // An activity layout goes through the same tag check as the dialogs and fragments.
                case LAYOUT_ACTIVITYLOGIN: {
                    if ("layout/activity_login_0".equals(tag)) {
                        return new ActivityLoginBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
                }
                case LAYOUT_DIALOGHOMERTAWITHDRAW: {
                    if ("layout/dialog_home_rta_withdraw_0".equals(tag)) {
                        return new DialogHomeRtaWithdrawBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_home_rta_withdraw is invalid. Received: " + tag);
                }
                case LAYOUT_ITEMNEWERSIGNIN: {
                    if ("layout/item_newer_sign_in_0".equals(tag)) {
                        return new ItemNewerSignInBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_newer_sign_in is invalid. Received: " + tag);
                }
                // The last case; a key put in the table without a case here would pass the switch
                // and reach the null below.
                case LAYOUT_DIALOGNEWERSIGNIN: {
                    if ("layout/dialog_newer_sign_in_0".equals(tag)) {
                        return new DialogNewerSignInBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_newer_sign_in is invalid. Received: " + tag);
                }
            }
        }
        // Reached only when the layout id is not in the table, since every listed case either
        // returns or throws.
        return null;
    }

    /**
     * The overload for layouts bound over several root views; no walk layout is handled that way
     * here, so it is always null.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        // A null tag gives 0, the value that means no layout.
        if (tag == null) {
            return 0;
        }
        // Example: "layout/fragment_task_0" gives R.layout.fragment_task; an unknown tag gives
        // null, which becomes 0 so null is never unboxed.
        Integer id = InnerLayoutIdLookup.sKeys.get(tag);
        return id == null ? 0 : id;
    }

    @Override
    public String convertBrIdToString(int localId) {
        // SparseArray.get gives null for an id that was never put, such as 11.
        return InnerBrLookup.sKeys.get(localId);
    }

    /**
     * Loaded on the first convertBrIdToString call, which is when its table is filled.
     */
    private static class InnerBrLookup {
        /**
         * The initial capacity is 8; it grows to hold the 11 names.
         */
        static final android.util.SparseArray<String> sKeys = new android.util.SparseArray<>(8);

        static {
            // Each name is spelled exactly as its BR constant, e.g. id 4 gives "hasAd"; a new BR
            // id needs a line here to get a name.
            sKeys.put(BR._all, "_all");
            sKeys.put(BR.data, "data");
            sKeys.put(BR.dialog, "dialog");
            sKeys.put(BR.handler, "handler");
            sKeys.put(BR.hasAd, "hasAd");
            sKeys.put(BR.listener, "listener");
            sKeys.put(BR.videoMode, "videoMode");
            sKeys.put(BR.withdrawType, "withdrawType");
            sKeys.put(BR.item, "item");
            sKeys.put(BR.listViewModel, "listViewModel");
            sKeys.put(BR.pageViewModel, "pageViewModel");
        }
    }

    /**
     * Loaded the first time getLayoutId gets a non-null tag.
     */
    private static class InnerLayoutIdLookup {
        static final HashMap<String, Integer> sKeys = new HashMap<>(1);

        static {
            // The keys are the very strings getDataBinder compares against, so a tag changed in
            // one table must be changed in the other.
            sKeys.put("layout/dialog_new_withdraw_success_0", R.layout.dialog_new_withdraw_success);
            sKeys.put("layout/dialog_confirm_sign_in_0", R.layout.dialog_confirm_sign_in);
            sKeys.put("layout/dialog_bind_pay_type_0", R.layout.dialog_bind_pay_type);
            sKeys.put("layout/dialog_enter_account_0", R.layout.dialog_enter_account);
            sKeys.put("layout/dialog_two_newer_sign_in_0", R.layout.dialog_two_newer_sign_in);
            sKeys.put("layout/dialog_new_two_withdraw_success_0", R.layout.dialog_new_two_withdraw_success);
            sKeys.put("layout/item_daily_task_0", R.layout.item_daily_task);
            sKeys.put("layout/fragment_task_0", R.layout.fragment_task);
            sKeys.put("layout/fragment_red_home_0", R.layout.fragment_red_home);
            sKeys.put("layout/fragment_red_envelop_rain_fall_0", R.layout.fragment_red_envelop_rain_fall);
            sKeys.put("layout/fragment_nine_lottery_0", R.layout.fragment_nine_lottery);
            sKeys.put("layout/item_nine_lottery_grid_0", R.layout.item_nine_lottery_grid);
            sKeys.put("layout/main_charge_item_layout_0", R.layout.main_charge_item_layout);
            sKeys.put("layout/fragment_new_draw_video_0", R.layout.fragment_new_draw_video);
            sKeys.put("layout/activity_login_0", R.layout.activity_login);
            sKeys.put("layout/dialog_home_rta_withdraw_0", R.layout.dialog_home_rta_withdraw);
            sKeys.put("layout/item_newer_sign_in_0", R.layout.item_newer_sign_in);
            sKeys.put("layout/dialog_newer_sign_in_0", R.layout.dialog_newer_sign_in);
        }
    }
}
