/*
 * Loads the home feed for a user and turns it into a flat list of typed row objects for
 * HomeNetSpeedPresenter. loadHomeTasks records the caller's request type, and the reply comes back
 * to onSuccess, which re-serializes it with Gson and runs parseTasks. The presenter then gets the
 * rows and a countdown seeded from residueTime, both tagged with that request type. parseTasks
 * also writes user fields and the step sum to SpHelper when it meets a type 1 row. Failures go to
 * the presenter, and code 11007 also shows the message and logs the user out.
 */
package com.garrilix.walk.home.model;

import android.os.Bundle;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.garrilix.common.app.AppConstants;
import com.garrilix.common.app.UserSession;
import com.garrilix.common.bean.walk.ATMTaskInfo;
import com.garrilix.common.bean.walk.HomeImageTask;
import com.garrilix.common.bean.walk.HomeLotteryTask;
import com.garrilix.common.bean.walk.HomeMainUserDataBean;
import com.garrilix.common.bean.walk.HomeMainUserInfo;
import com.garrilix.common.bean.walk.HomeMeDivider;
import com.garrilix.common.bean.walk.HomeSingleImageTask;
import com.garrilix.common.bean.walk.HomeTask;
import com.garrilix.common.bean.walk.HomeTaskCategoryTitle;
import com.garrilix.common.bean.walk.HomeToolImageTask;
import com.garrilix.common.bean.walk.HomeWifi;
import com.garrilix.common.bean.walk.VideoTaskInfo;
import com.garrilix.common.network.NetworkClient;
import com.garrilix.common.utils.AdUtils;
import com.garrilix.common.utils.ToastUtils;
import com.garrilix.walk.home.presenter.HomeNetSpeedPresenter;
import com.garrilix.common.utils.AppInstallUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import unnamed.LogUtil;
import unnamed.SpHelper;

public class HomeTaskModel implements NetworkClient.ResponseCallback {

    private HomeNetSpeedPresenter presenter;
    /**
     * Static, so every instance and the static parseTasks share it. It keeps the last residuetime
     * read from a type 1 row and is not reset when a response has none.
     */
    private static int residueTime;
    private NetworkClient network;
    /**
     * Set by each loadHomeTasks call and read only when a reply arrives, so with two requests in
     * flight both replies are reported with the type of the later call.
     */
    private int requestType;

    public HomeTaskModel(HomeNetSpeedPresenter presenter) {
        this.presenter = presenter;
        network = new NetworkClient();
    }

    @Override
    public void onFailed(boolean serverError, int errCode, String errMsg) {
        if (presenter != null) {
            // The presenter hears of every failure before the 11007 check, so the logout path also
            // reports the error.
            presenter.onError(errMsg, requestType);
        }

        if (errCode == 11007) {
            if (!TextUtils.isEmpty(errMsg)) {
                ToastUtils.showToast(errMsg);
            }
            // The toast is skipped for an empty message, but logout happens either way.
            UserSession.getInstance().logout();
        }
    }

    @Override
    public void onSuccess(Object data, int status, String msg) {
        // A null payload reaches neither onResult nor startCountdown.
        if (data == null) {
            return;
        }
        Gson gson = new Gson();
        final String s = gson.toJson(data);
        if (presenter != null) {
            List<Object> tasks = parseTasks(s);
            presenter.onResult(tasks, requestType);
            // Runs after parseTasks, so a type 1 row in this response has already updated
            // residueTime; without one the previous value is reused.
            presenter.startCountdown(residueTime, requestType);
        }
    }

    public void loadHomeTasks(String userId, int type) {
        requestType = type;
        if (network != null) {
            network.getHomeTasks(userId, this);
        }
    }

    /**
     * Returns null for empty input or for a missing or empty "list" field. If parsing throws, it
     * returns an empty or partly filled list. Each element of "list" is dispatched on its integer
     * "type". Elements with no type and types not handled below are skipped, so the output keeps
     * the input order of the accepted rows.
     */
    public static List<Object> parseTasks(String s) {
        List<Object> taskList = null;

        if (TextUtils.isEmpty(s)) {
            return null;
        }
        try {
            taskList = new ArrayList<>();
            // optString returns the array's JSON text when "list" holds an array, and that text is
            // parsed again below with Gson's JsonParser.
            String jsArray = new JSONObject(s).optString("list", "");
            if (TextUtils.isEmpty(jsArray))
                return null;
            Gson gson = new Gson();

            JsonParser jsonParser = new JsonParser();
            JsonArray jsonObjects = jsonParser.parse(jsArray).getAsJsonArray();

            for (int i = 0; i < jsonObjects.size(); ++i) {
                JsonObject rootObject = jsonObjects.get(i).getAsJsonObject();
                // getAsJsonObject throws for a non-object element, which ends the whole loop
                // through the catch rather than skipping only that element.
                if (rootObject == null || rootObject.isJsonNull() || rootObject.get("type") == null)
                    continue;
                final int type = rootObject.get("type").getAsInt();

                LogUtil.d("HomeNetSpeedModel", "type = " + type);
                switch (type) {
                    case 1:
                        HomeMainUserInfo homeMainUserInfo = gson.fromJson(rootObject, HomeMainUserInfo.class);
                        // A user-info row without data is dropped and leaves residueTime and the
                        // stored preferences unchanged.
                        if (homeMainUserInfo != null && homeMainUserInfo.getData() != null) {
                            taskList.add(homeMainUserInfo);
                            HomeMainUserDataBean homeMainUserDataBean = homeMainUserInfo.getData();
                            residueTime = homeMainUserDataBean.getResiduetime();
                            final boolean oldUser = homeMainUserDataBean.isOldUser();
                            SpHelper.INSTANCE.putBoolean("KEY_IS_OLD_USER", oldUser);
                            LogUtil.d("HomeNetSpeedModel", "AdCodeUtils isOldUser = " + oldUser);

                            // Gold is stored in its string form, so 120 is saved as "120".
                            SpHelper.INSTANCE.putString("KEY_USER_GOLD", homeMainUserDataBean.getGold() + "");
                            SpHelper.INSTANCE.putString("myname", homeMainUserDataBean.getNickname());

                            boolean adCodeEnabled = AdUtils.isRecordedToday(36);
                            if (!adCodeEnabled){
                                //开关未开启时重置步数
                                SpHelper.INSTANCE.putInt("KEY_XXL_STEP", AppConstants.DEFAULT_XXL_STEP);
                            }
                            // The step sum shown comes from preferences, not from the server row,
                            // and the date key is refreshed on every parse of a user row.
                            int newStepSum = SpHelper.INSTANCE.getInt("KEY_XXL_STEP", AppConstants.DEFAULT_XXL_STEP);
                            SpHelper.INSTANCE.putString("KEY_XXL_STEP_DATE", AdUtils.getCurrentDate());
                            homeMainUserInfo.setStepSum(newStepSum);
                        }
                        break;

                    case 6:
                        HomeMeDivider line = gson.fromJson(rootObject, HomeMeDivider.class);
                        if (line != null) {
                            taskList.add(line);
                        }
                        break;

                    // The wifi row takes nothing from the JSON; only its presence and position in
                    // the list count.
                    case 12:
                        HomeWifi wifiTask = new HomeWifi();
                        taskList.add(wifiTask);
                        break;

                    case 4:
                        HomeTask homeTask = gson.fromJson(rootObject, HomeTask.class);
                        // The divider flag is set on the last entry of the server list, before
                        // installed apps are filtered out.
                        if (homeTask != null && homeTask.getData() != null && homeTask.getData().getList() != null && !homeTask.getData().getList().isEmpty()) {
                            int lastPos = homeTask.getData().getList().size() - 1;
                            HomeTask.DataBean.ListBean lastBean = homeTask.getData().getList().get(lastPos);
                            if (lastBean != null) {
                                lastBean.setHideDivider(true);
                            }
                            if (homeTask.getData() != null && homeTask.getData().getList() != null) {
                                for (int j = 0; j < homeTask.getData().getList().size(); ++j) {
                                    HomeTask.DataBean.ListBean task = homeTask.getData().getList().get(j);
                                    if (task != null) {
                                        final String packageName = task.getApkPackagename();
                                        // A task counts as installed only when it names a package
                                        // and that package is on the device; tasks with no package
                                        // are always kept.
                                        final boolean isTaskInstalled = !TextUtils.isEmpty(packageName) && AppInstallUtils.isAppInstalled(AppConstants.instance, packageName);
                                        if (!isTaskInstalled) {
                                            // First and last follow the index j in the server
                                            // list, not the filtered output. With three tasks
                                            // where index 0 is installed, index 1 gets first=false
                                            // and last=false and index 2 gets last=true, so no
                                            // kept row is marked first.
                                            if (j == 0) {
                                                task.setFirst(true);
                                            } else {
                                                task.setFirst(false);
                                            }
                                            if (j == homeTask.getData().getList().size() - 1) {
                                                task.setLast(true);
                                            } else {
                                                task.setLast(false);
                                            }
                                            // Rows of a type 4 block are added one by one,
                                            // flattened into the output instead of as a single
                                            // HomeTask.
                                            taskList.add(task);
                                        }
                                    }
                                }
                            }
                        }
                        break;
                    case 3:
                        HomeImageTask imageTask = gson.fromJson(rootObject, HomeImageTask.class);
                        if (imageTask != null) {
                            taskList.add(imageTask);
                        }
                        break;
                    case 8:
                        HomeTaskCategoryTitle ct = gson.fromJson(rootObject, HomeTaskCategoryTitle.class);
                        if (ct != null) {
                            taskList.add(ct);
                        }
                        break;
                    case 9:
                    // Types 9 and 16 share one row class, HomeLotteryTask.
                    case 16:
                        HomeLotteryTask lotteryTask = gson.fromJson(rootObject, HomeLotteryTask.class);
                        if (lotteryTask != null) {
                            taskList.add(lotteryTask);
                        }
                        break;
                    case 19:
                        HomeToolImageTask toolImageTask = gson.fromJson(rootObject, HomeToolImageTask.class);
                        if (toolImageTask != null) {
                            taskList.add(toolImageTask);
                        }
                        break;
                    case 21:
                        HomeSingleImageTask singleImageTask = gson.fromJson(rootObject, HomeSingleImageTask.class);
                        if (singleImageTask != null) {
                            taskList.add(singleImageTask);
                        }
                        break;
                    case 15:
                        VideoTaskInfo videoTaskInfo = gson.fromJson(rootObject, VideoTaskInfo.class);
                        if (videoTaskInfo != null) {
                            taskList.add(videoTaskInfo);
                        }
                        break;
                    case 17:
                        ATMTaskInfo atmTaskInfo = gson.fromJson(rootObject, ATMTaskInfo.class);
                        if (atmTaskInfo != null) {
                            taskList.add(atmTaskInfo);
                        }
                        break;
                }
            }
        } catch (Exception e) {
            // On any exception the rows gathered so far are still returned, not null.
            e.printStackTrace();
        }
        return taskList;
    }

    public void cancelRequest() {
        if (network != null) {
            network.cancelAll();
        }
    }

    public void onCreate(Bundle arg) {

    }

    public void onDestroy() {

    }
}
