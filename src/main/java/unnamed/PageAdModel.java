/*
 * Requests banner ads for a position through NetworkClient and hands at most one chosen ad to a
 * BannerAdCallback. loadAd sends a post request with this object as the response callback.
 * onSuccess turns the response into a BannerAdInfoList through Gson, drops entries whose package
 * is already installed, and splits the rest by whether they carry a package name. Ads with a
 * package name are drawn from first, and the other group is used only when that first group is
 * empty. Failures are logged and passed to the callback unchanged.
 */
package unnamed;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.garrilix.common.app.AppConstants;
import com.garrilix.common.bean.walk.BannerAdInfo;
import com.garrilix.common.bean.walk.BannerAdInfoList;
import com.garrilix.common.network.NetworkClient;
import com.garrilix.common.utils.AppInstallUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class PageAdModel implements NetworkClient.ResponseCallback {
    private BannerAdCallback callback;
    /**
     * Created in the constructor and reused for every loadAd call.
     */
    private NetworkClient networkClient;

    public PageAdModel(BannerAdCallback callback) {
        this.callback = callback;
        networkClient = new NetworkClient();
    }

    @Override
    public void onFailed(boolean isSpecialProcess, int errCode, String errMsg) {
        LogUtil.d("PageAdModel", "errMsg = " + errMsg);
        if (callback != null) {
            callback.onFail(errCode, errMsg);
        }
    }

    @Override
    public void onSuccess(Object data, int code, String errMsg) {
        if (data != null && callback != null) {
            Gson gson = new Gson();
            // The response object is written back to JSON and read as BannerAdInfoList, so its
            // fields are mapped onto the typed list by name.
            String infoJson = gson.toJson(data);
            // An empty JSON string returns without calling the callback.
            if (TextUtils.isEmpty(infoJson)) return;
            LogUtil.d("PageAdModel", "json = " + infoJson);

            BannerAdInfoList bannerAdInfoList = gson.fromJson(infoJson, BannerAdInfoList.class);
            // A null list also returns without a callback, while an empty list ends in onSuccess
            // with an empty result.
            if (bannerAdInfoList != null && bannerAdInfoList.getList() != null) {
                if (callback != null) {
                    List<BannerAdInfo> list = bannerAdInfoList.getList();
                    //带包名且未安装的应用广告集合
                    List<BannerAdInfo> installedList = new ArrayList<>();
                    //不带包名的广告集合
                    List<BannerAdInfo> notInstalledList = new ArrayList<>();
                    //过滤掉已安装应用的广告，并按是否带包名分组
                    for (int index = 0; index < list.size(); index++) {
                        // Null entries are skipped and never counted toward any weight.
                        BannerAdInfo adInfo = list.get(index);
                        if (adInfo == null) {
                            continue;
                        }
                        String apkPkgName = adInfo.getApk_pkg_name();//应用包名
                        //应用包名为空或者应用包名不为空但应用未安装(未安装的APP才能被抽中)
                        if (TextUtils.isEmpty(apkPkgName) || !AppInstallUtils.isAppInstalled(AppConstants.instance, apkPkgName)) {
                            if (!TextUtils.isEmpty(apkPkgName)) {
                                //应用包名不为空说明是第三方应用广告
                                installedList.add(adInfo);
                            } else {
                                notInstalledList.add(adInfo);
                            }
                        }
                    }
                    Random random = new Random();
                    List<BannerAdInfo> adList = new ArrayList<>();
                    // With adCount at 1, a group holding a single ad is returned whole, and larger
                    // groups go through the draw below.
                    int adCount = 1;//广告位要加入的广告个数
                    if (!installedList.isEmpty()) {
                        //广告数量不超过要加入的广告个数时全部加入
                        if (installedList.size() <= adCount) {
                            adList.addAll(installedList);
                        } else {
                            //基于权重抽取广告
                            int weightSum = 0;
                            for (BannerAdInfo adInfo : installedList) {
                                weightSum += adInfo.getWeight();//计算权重总和
                            }
                            if (weightSum != 0) {
                                // nextInt(weightSum) gives 0 to weightSum-1, and each ad owns the
                                // half-open range [start, start+weight). For weights 2, 5 and 3
                                // the sum is 10 and the ranges are [0,2), [2,7) and [7,10), so a
                                // value of 4 picks the second ad.
                                Integer value = random.nextInt(weightSum); //生成随机值
                                Integer startWeight = 0;
                                Integer endWeight;
                                //根据权重抽取应用
                                for (BannerAdInfo infoInstalled : installedList) {
                                    endWeight = startWeight + infoInstalled.getWeight();
                                    if (startWeight <= value && value < endWeight) {
                                        LogUtil.i("PageAdModel", "infoName==" + infoInstalled.getName()
                                                + "---infoWeight==" + infoInstalled.getWeight());
                                        adList.add(infoInstalled);
                                        break;
                                    }
                                    startWeight = endWeight;
                                }
                            } else {
                                //随机抽取应用
                                int capacity = 1;
                                for (int index = 0; index < capacity; index++) {
                                    // When the weights sum to zero, one ad is picked uniformly.
                                    // Capacity 1 makes the loop run once, and the removal changes
                                    // only the local list.
                                    BannerAdInfo adInfo = installedList.get(random.nextInt(installedList.size()));
                                    if (adInfo != null) {
                                        adList.add(adInfo);
                                        installedList.remove(adInfo);
                                    }
                                }
                            }
                        }
                    } else if (!notInstalledList.isEmpty()) {
                        // Same selection as above, applied to ads without a package name; here the
                        // title is logged instead of the name.
                        if (notInstalledList.size() <= adCount) {
                            //广告数量不超过要加入的广告个数时全部加入
                            adList.addAll(notInstalledList);
                        } else {
                            //基于权重抽取广告
                            int weightSum = 0;
                            for (BannerAdInfo adInfo : notInstalledList) {
                                weightSum += adInfo.getWeight();//计算权重总和
                            }
                            if (weightSum != 0) {
                                Integer value = random.nextInt(weightSum); //生成随机值
                                Integer startWeight = 0;
                                Integer endWeight;
                                //根据权重抽取应用
                                for (BannerAdInfo infoNotInstalled : notInstalledList) {
                                    endWeight = startWeight + infoNotInstalled.getWeight();
                                    if (startWeight <= value && value < endWeight) {
                                        LogUtil.i("PageAdModel", "infoName==" + infoNotInstalled.getTitle()
                                                + "---infoWeight==" + infoNotInstalled.getWeight());
                                        adList.add(infoNotInstalled);
                                        break;
                                    }
                                    startWeight = endWeight;
                                }
                            } else {
                                //随机抽取应用
                                int capacity = 1;
                                for (int index = 0; index < capacity; index++) {
                                    BannerAdInfo adInfo = notInstalledList.get(random.nextInt(notInstalledList.size()));
                                    if (adInfo != null) {
                                        adList.add(adInfo);
                                        notInstalledList.remove(adInfo);
                                    }
                                }
                            }
                        }
                    }
                    // adList holds at most one ad here, because adCount and capacity are 1 and the
                    // weighted loop stops at its first match. It is empty when both groups were
                    // empty.
                    callback.onSuccess(adList);
                }
            }
        }
    }

    public void loadAd(String posId, String url) {
        // An empty or null posId sends no request, so no callback of either kind fires.
        if (networkClient != null && !TextUtils.isEmpty(posId)) {
            // This object is the response callback, so the result arrives through onSuccess or
            // onFailed.
            networkClient.postRequest(url, posId, this);
        }
    }
}
