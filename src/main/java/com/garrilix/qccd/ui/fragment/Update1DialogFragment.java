/*
 * Shows an app-update prompt as a centered dialog with a version line, a message, a confirm-style
 * layout and a close icon, and passes taps on to a BannerCallback set by the caller. The update
 * data arrives through showWithInfo. onCreateView reads it to decide whether the dialog can be
 * cancelled, initViews reads it to decide whether the close icon appears, and onResume reads it to
 * fill the texts. When getIs_force() returns 1, back, outside touches and the close icon cannot
 * dismiss the dialog. A shown flag is set when the views are built and cleared on dismiss, so
 * callers can avoid showing it twice.
 */
package com.garrilix.qccd.ui.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.garrilix.common.bean.UpdateInfoBean;
import com.garrilix.qccd.R;

import java.lang.reflect.Field;

import unnamed.BannerCallback;

public class Update1DialogFragment extends DialogFragment implements View.OnClickListener {
    /**
     * Receives the button taps; until setListener is called it stays null and taps do nothing.
     */
    private BannerCallback listener;
    LinearLayout okButtonLayout;
    private Activity activity;
    /**
     * True from view creation until onDismiss or dismissDialog runs; isDialogShown reports it.
     */
    private boolean shown;
    private Dialog dialog;
    /**
     * Null until showWithInfo assigns it, and null is mostly treated as a non-forced update.
     */
    private UpdateInfoBean updateInfo;
    /**
     * 版本号
     **/
    TextView versionText;
    /**
     * 内容
     **/
    TextView messageText;
    private ImageView closeImage;

    /**
     * Finds the platform title divider by resource name and makes it transparent. Any failure,
     * including the lookup finding no view, is caught and printed, so dialog setup carries on.
     */
    private void hideTitleDivider() {
        if (dialog == null) {
            return;
        }
        try {
            int titleDividerId = dialog.getContext().getResources().getIdentifier("android:id/titleDivider", null, null);
            View titleDivider = dialog.findViewById(titleDividerId);
            titleDivider.setBackgroundColor(Color.TRANSPARENT);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initViews(View view) {
        hideTitleDivider();
        // Set here rather than in show(), so the flag turns true only once the view actually
        // exists.
        shown = true;
        okButtonLayout = view.findViewById(R.id.ok_btn_layout);
        TextView exitAppText = view.findViewById(R.id.exit_app_str);
        messageText = view.findViewById(R.id.exit_app_str2);
        versionText = view.findViewById(R.id.exit_version);
        okButtonLayout.setOnClickListener(this);
        closeImage = view.findViewById(R.id.closeIv);
        closeImage.setOnClickListener(this);
        // Null info hides the close icon, while onCreateView treats null info as cancelable, so
        // the two checks differ on null.
        if (updateInfo != null && updateInfo.getIs_force() != 1) {
            closeImage.setVisibility(View.VISIBLE);
        } else {
            closeImage.setVisibility(View.GONE);
        }
    }

    public static Update1DialogFragment newInstance() {
        Update1DialogFragment customDialogFragment = new Update1DialogFragment();
        Bundle bundle = new Bundle();
        customDialogFragment.setArguments(bundle);
        return customDialogFragment;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The ok layout fires onCancel and the close icon fires onConfirm; UpdateDialogHelper
        // starts the APK download in onCancel.
        if (id == R.id.ok_btn_layout) {
            if (listener != null) {
                listener.onCancel();
            }
        }
        if (id == R.id.closeIv) {
            if (listener != null) {
                listener.onConfirm();
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        dialog = getDialog();
        activity = getActivity();
        if (dialog != null && activity != null) {
            // Example: getIs_force() equal to 1 gives false, so outside touches and back are not
            // handled by the dialog itself. Any other value, or null info, leaves it cancelable.
            boolean cancelable = updateInfo == null || updateInfo.getIs_force() != 1;
            dialog.setCanceledOnTouchOutside(cancelable);
            dialog.setCancelable(cancelable);
            Window window = dialog.getWindow();
            WindowManager.LayoutParams params = window.getAttributes();
            params.gravity = Gravity.CENTER;
            window.setDimAmount(0.4f);
            window.setAttributes(params);
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        View view = inflater.inflate(R.layout.dialog_update_app, container, false);
        initViews(view);
        // Back is always consumed by returning true, so the default cancel never runs. Only a
        // non-forced update closes, through dismissDialog.
        getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    if (updateInfo == null || updateInfo.getIs_force() != 1) {
                        dismissDialog();
                    }
                    return true;
                }
                return false;
            }
        });
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        shown = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Both version name and message must be non-null, otherwise the layout's own texts stay.
        // Example: version name "2.1" displays as "v2.1".
        if (updateInfo != null && updateInfo.getVersionname() != null && updateInfo.getMessage() != null) {
            versionText.setText("v" + updateInfo.getVersionname());
            messageText.setText("" + updateInfo.getMessage());
        }
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        try {
            // Removes this fragment first so it can be added again. If the removal or super.show
            // throws, the reflection path adds it instead.
            manager.beginTransaction().remove(this).commit();
            super.show(manager, tag);
        } catch (Exception e) {
            showByReflection(manager, tag);
        }
    }

    public void setListener(BannerCallback listener) {
        this.listener = listener;
    }

    public boolean isDialogShown() {
        return shown;
    }

    /**
     * updateInfo is assigned after show(); this works because show only commits a transaction, and
     * onCreateView and onResume run later, once it executes.
     */
    public void showWithInfo(FragmentManager manager, String tag, UpdateInfoBean updateInfo) {
        this.show(manager, tag);
        this.updateInfo = updateInfo;
    }

    /**
     * 反射修改DialogFragment内部状态值，以commitAllowingStateLoss方式显示
     */
    public void showByReflection(FragmentManager manager, String tag) {
        try {
            // Each flag is set in its own try block, so a missing field only skips that one flag
            // and the fragment is still added below.
            Field dismissedField = DialogFragment.class.getDeclaredField("mDismissed");
            dismissedField.setAccessible(true);
            dismissedField.set(this, false);
        } catch (NoSuchFieldException | IllegalAccessException e) {
            e.printStackTrace();
        }
        try {
            Field shownByMeField = DialogFragment.class.getDeclaredField("mShownByMe");
            shownByMeField.setAccessible(true);
            shownByMeField.set(this, true);
        } catch (NoSuchFieldException | IllegalAccessException e) {
            e.printStackTrace();
        }

        FragmentTransaction ft = manager.beginTransaction();
        ft.add(this, tag);
        ft.commitAllowingStateLoss();
    }

    /**
     * Clears shown at once instead of waiting for onDismiss. Any exception from the dismissal is
     * printed, not rethrown.
     */
    public void dismissDialog() {
        shown = false;
        try {
            dismissAllowingStateLoss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
