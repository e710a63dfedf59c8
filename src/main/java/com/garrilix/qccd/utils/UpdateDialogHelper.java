/*
 * Decides whether to show the update dialog for a fragment, and wires its buttons either to an APK
 * download or to dismissal. One Update1DialogFragment is created lazily and reused, and it is
 * shown again only when isDialogShown reports false. The listener is replaced on every call, so it
 * always uses the latest fragment and bean.
 */
package com.garrilix.qccd.utils;

import android.text.TextUtils;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.garrilix.common.app.AppConstants;
import com.garrilix.common.bean.UpdateInfoBean;
import com.garrilix.common.utils.ClickUtils;
import com.garrilix.qccd.R;
import com.garrilix.qccd.ui.fragment.Update1DialogFragment;

import unnamed.ApkDownloader;
import unnamed.BannerCallback;

public class UpdateDialogHelper {
    /**
     * Replaced by a new ApkDownloader each time the download button is tapped.
     */
    private ApkDownloader downloader;
    Update1DialogFragment dialogFragment;

    private void showUpdateDialog(Fragment fragment, UpdateInfoBean bean) {
        // Returns without showing anything unless there is a fragment, a bean with a version name,
        // a non-empty link, and ClickUtils.canClick() allows it.
        if (fragment == null || bean == null || bean.getVersionname() == null) {
            return;
        }
        if (TextUtils.isEmpty(bean.getLink()) || !ClickUtils.canClick()) {
            return;
        }
        if (dialogFragment == null) {
            dialogFragment = Update1DialogFragment.newInstance();
            dialogFragment.showWithInfo(fragment.getChildFragmentManager(), "Update1DialogFragment", bean);
        } else if (!dialogFragment.isDialogShown()) {
            dialogFragment.showWithInfo(fragment.getChildFragmentManager(), "Update1DialogFragment", bean);
        }
        // Set even when the dialog was already showing, so an open dialog acts on the newest bean.
        dialogFragment.setListener(new BannerCallback() {
            @Override
            public void onCancel() {
                if (fragment == null || bean == null) {
                    return;
                }
                FragmentActivity activity = fragment.getActivity();
                if (activity == null) {
                    return;
                }
                downloader = ApkDownloader.create(activity);
                // The file name is the app name, then the version name, then ".apk"; for example
                // "App" with "1.2" gives "App1.2.apk".
                downloader.setFileName(AppConstants.instance.getString(R.string.app_name) + bean.getVersionname() + ".apk");
                downloader.setUrl(bean.getLink());
                downloader.setIcon(R.mipmap.ic_launcher);
                // A missing MD5 is passed as an empty string rather than null.
                downloader.setMd5(TextUtils.isEmpty(bean.getApkMd5()) ? "" : bean.getApkMd5());
                downloader.start();
                // A forced update keeps the dialog open after the download starts.
                if (bean.getIs_force() != 1 && dialogFragment != null) {
                    dialogFragment.dismissDialog();
                }
            }

            @Override
            public void onConfirm() {
                if (bean.getIs_force() != 1 && dialogFragment != null) {
                    dialogFragment.dismissDialog();
                }
            }
        });
    }

    public void checkAndShowUpdate(Fragment fragment, UpdateInfoBean info) {
        showUpdateDialog(fragment, info);
    }
}
