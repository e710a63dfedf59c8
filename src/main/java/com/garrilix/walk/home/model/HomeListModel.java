/*
 * Loads the home list and turns its JSON "list" array into a flat list of row objects for a
 * HomeMePresenter. requestHomeList stores the caller's requestType, and both callbacks pass it
 * back so the presenter can match replies to requests. onSuccess re-serializes the response with
 * Gson and hands it to parseHomeList. The parser maps each entry's numeric "type" to a bean class
 * and, for task and feature groups, flattens their inner lists into individual rows. As a side
 * effect it also stores the user's head image URL and nickname in UserManager.
 */
package com.garrilix.walk.home.model;

import android.os.Bundle;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.garrilix.common.app.AppConstants;
import com.garrilix.common.bean.walk.HomeBannerInfo;
import com.garrilix.common.bean.walk.HomeImageAdTask;
import com.garrilix.common.bean.walk.HomeImageTask;
import com.garrilix.common.bean.walk.HomeMeCompany;
import com.garrilix.common.bean.walk.HomeMeDivider;
import com.garrilix.common.bean.walk.HomeMeFeatures;
import com.garrilix.common.bean.walk.HomeMeUserInfo;
import com.garrilix.common.bean.walk.HomeTask;
import com.garrilix.common.bean.walk.HomeWifi;
import com.garrilix.common.network.NetworkClient;
import com.garrilix.walk.home.presenter.HomeMePresenter;
import com.garrilix.common.utils.AppInstallUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import unnamed.LogUtil;
import unnamed.UserManager;

public class HomeListModel implements NetworkClient.ResponseCallback {

    private HomeMePresenter presenter;
    private NetworkClient network;
    /**
     * Holds the last parsed list. It is replaced on each success and may be null when parsing
     * finds no data.
     */
    private List<Object> dataList;
    /**
     * Shared between requestHomeList and the callbacks, so overlapping requests with different
     * types all report the type of the latest call.
     */
    private int requestType;

    public HomeListModel(HomeMePresenter presenter) {
        this.presenter = presenter;
        this.network = new NetworkClient();
    }

    @Override
    public void onFailed(boolean serverError, int errCode, String errMsg) {
        if (presenter != null) {
            presenter.showMessage(errMsg, requestType);
        }
    }

    @Override
    public void onSuccess(Object o, int code,String msg) {
        if (o == null) return;
        Gson gson = new Gson();
        // parseHomeList can return null, and that null is passed to showMineList as-is.
        dataList = parseHomeList(gson.toJson(o));
        if (presenter != null) {
            presenter.showMineList(dataList, requestType);
        }
    }

    public void onCreate(Bundle savedInstanceState) {

    }

    public void onDestroy() {

    }

    /**
     * Stops pending calls on this model's own NetworkClient, which every request here goes
     * through.
     */
    public void cancelRequest() {
        if (network != null) {
            network.cancelAll();
        }
    }

    public void requestHomeList(String token, String lng, int requestType) {
        this.requestType = requestType;
        if (network != null) {
            network.getHomeList(token, lng, this);
        }
    }

    /**
     * Uses the stored user id as the token and an anonymous callback, so this reply does not touch
     * requestType or dataList. Failures are ignored, and any success calls presenter.release.
     */
    public void requestUserStatus() {
        if (network != null) {
            String token = UserManager.getInstance().getUserId();
            network.getUserStatus(token, new NetworkClient.ResponseCallback() {
                @Override
                public void onFailed(boolean serverError, int errCode, String errMsg) {

                }

                @Override
                public void onSuccess(Object response, int code,String msg) {
                    presenter.release();
                }
            });
        }
    }

    /**
     * Returns null for empty input or for a missing or empty "list" field; otherwise it returns
     * rows in server order. Entries without "type", or with a type not listed below, are skipped.
     * An exception partway through is logged and the rows added so far are returned: a bad third
     * entry, for example, leaves the first two.
     */
    public static List<Object> parseHomeList(String json) {
        if (TextUtils.isEmpty(json)) return null;
        List<Object> dataList = null;
        try {
            dataList = new ArrayList<>();
            JSONObject jsonObject = new JSONObject(json);
            String dataJson = jsonObject.optString("list", "");
            if (TextUtils.isEmpty(dataJson)) return null;
            Gson gson = new Gson();
            JsonParser parser = new JsonParser();
            // The list is re-parsed with Gson's JsonParser so that each entry can be fed to
            // gson.fromJson as a JsonObject. A "list" value that is not an array throws here.
            JsonArray jsonArray = parser.parse(dataJson).getAsJsonArray();
            for (int i = 0; i < jsonArray.size(); i++) {
                JsonObject array = jsonArray.get(i).getAsJsonObject();
                if (array == null || array.isJsonNull() || array.get("type") == null) continue;
                // getAsInt accepts either a number or a numeric string, so {"type":"4"} is read as
                // 4.
                int type = array.get("type").getAsInt();
                LogUtil.d("MeModel", "type = " + type);
                switch (type) {
                    case 2:
                        //我的个人信息
                        HomeMeUserInfo userInfo = gson.fromJson(array, HomeMeUserInfo.class);
                        if (userInfo != null) {
                            dataList.add(userInfo);
                            if (userInfo.getData() != null) {
                                String head = userInfo.getData().getUserhead();
                                // The head URL and nickname are written to UserManager as they are
                                // read, so parsing updates shared user state before the presenter
                                // sees the list.
                                UserManager.getInstance().setHeadImgUrl(head);
                                String nickname = userInfo.getData().getNickname();
                                UserManager.getInstance().setNickname(nickname);

                            }
                        }
                        break;
                    case 10:
                        //我的轮播广告
                        HomeBannerInfo bannerAdTask = gson.fromJson(array, HomeBannerInfo.class);
                        if (bannerAdTask != null) {
                            dataList.add(bannerAdTask);
                        }
                        break;
                    case 3://我的图片广告
                        HomeImageTask task = gson.fromJson(array, HomeImageTask.class);
                        if (task != null) {
                            task.setPosition(1);
                            dataList.add(task);
                        }
                        break;
                    case 4:
                        //我的任务广告
                        HomeTask homeTask = gson.fromJson(array, HomeTask.class);
                        // A missing or empty list is skipped, so parsing goes on with the remaining
                        // entries.
                        if (homeTask != null && homeTask.getData() != null && homeTask.getData().getList() != null && !homeTask.getData().getList().isEmpty()) {

                            int size = homeTask.getData().getList().size();
                            // The last element of the server list is flagged to hide its divider;
                            // with three tasks, only index 2 gets the flag.
                            HomeTask.DataBean.ListBean listBean1 = homeTask.getData().getList().get(size - 1);
                            if (listBean1 != null) {
                                listBean1.setHideDivider(true);
                            }
                            if (homeTask != null && homeTask.getData() != null && homeTask.getData().getList() != null) {
                                for (int k = 0; k < homeTask.getData().getList().size(); k++) {
                                    HomeTask.DataBean.ListBean listBean = homeTask.getData().getList().get(k);
                                    if (listBean != null) {
                                        String packName = listBean.getApkPackagename();
                                        // Tasks whose package is already installed on the device
                                        // are dropped. The first and last flags use the index in
                                        // the server list, so with three tasks where index 0 is
                                        // installed, no added row is marked first.
                                        if (!TextUtils.isEmpty(packName) && AppInstallUtils.isAppInstalled(AppConstants.instance, packName))
                                            continue;
                                        if (k == 0) {
                                            listBean.setFirst(true);
                                        }
                                        if (k == homeTask.getData().getList().size() - 1) {
                                            listBean.setLast(true);
                                        }
                                        dataList.add(listBean);
                                    }
                                }
                            }
                        }
                        break;
                    case 7:
                        //我的公司信息
                        HomeMeCompany homeMeCompany = gson.fromJson(array, HomeMeCompany.class);
                        if (homeMeCompany != null) {
                            dataList.add(homeMeCompany);
                        }
                        break;
                    case 5:
                        //我的功能信息
                        HomeMeFeatures homeMeFeatures = gson.fromJson(array, HomeMeFeatures.class);
                        // A missing list is skipped as for the task rows.
                        if (homeMeFeatures != null && homeMeFeatures.getData() != null && homeMeFeatures.getData().getList() != null && !homeMeFeatures.getData().getList().isEmpty()) {

                            // Features use the same last-element divider flag and first flag as
                            // tasks, but every non-null row is kept, with no install check and no
                            // last flag.
                            int size = homeMeFeatures.getData().getList().size();
                            HomeMeFeatures.DataBean.ListBean listBean1 = homeMeFeatures.getData().getList().get(size - 1);
                            if (listBean1 != null) {
                                listBean1.setHideDivider(true);
                            }
                            if (homeMeFeatures != null && homeMeFeatures.getData() != null && homeMeFeatures.getData().getList() != null) {
                                for (int k = 0; k < homeMeFeatures.getData().getList().size(); k++) {
                                    HomeMeFeatures.DataBean.ListBean listBean = homeMeFeatures.getData().getList().get(k);
                                    if (listBean != null) {
                                        if (k == 0) {
                                            listBean.setFirst(true);
                                        }
                                        dataList.add(listBean);
                                    }
                                }
                            }
                        }
                        break;
                    case 6:
                        //我的分割线
                        HomeMeDivider divider = gson.fromJson(array, HomeMeDivider.class);
                        if (divider != null) {
                            dataList.add(divider);
                        }
                        break;
                    case 12:
                        //wifi
                        dataList.add(new HomeWifi());
                        break;
                    case 14:
                        //图片广告任务
                        HomeImageAdTask imageAdTask = gson.fromJson(array, HomeImageAdTask.class);
                        if (imageAdTask != null) {
                            dataList.add(imageAdTask);
                        }
                        break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return dataList;
    }
}
