/*
 * Fetches ads for a slot through AdApiClient, parses the JSON reply into AdResponse items and
 * hands them to feed-controller, template-view or splash callers. Every public loader goes through
 * requestAds, passing a count of 2 for feed and template ads and 1 for splash. requestAds checks
 * the HTTP status and the "ret" code, re-sends after the encryption key request when ret is 40110,
 * and routes code-0 data to dispatchResult, which parses it and fails when no item comes out. The
 * loaders then mark items with bidding type 0 ready and pass them to AdManager, leaving others
 * unready.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.valdanor.amiibo.AdDetail;
import com.valdanor.amiibo.AdSlot;
import com.valdanor.amiibo.feedsAD.template.view.FeedsBaseADView;
import com.valdanor.amiibo.feedsAD.template.view.FeedsTemplateADView;
import com.valdanor.amiibo.splashAD.SplashAdListener;
import com.valdanor.amiibo.splashAD.SplashAdPresenter;
import com.valdanor.exception.AdException;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 信息流、模板与开屏广告的请求与解析
 */

public class FeedAdvertLoader {

    /**
     * Reported both when ret is 0 with no data object and when parsing yields no items.
     */
    private static final String REQUEST_ERROR_NO_ADVERT = "No advert resource";
    private static final String REQUEST_ERROR_TIME_OUT = "request advert timeout";
    private static final String TAG = "ULinkFeedAdvert";

    /**
     * Passed to every fetchAd call; loadFeedsAds builds its views with its own context parameter
     * instead.
     */
    private final Context context;
    private final AdApiClient client;

    /**
     * Initializes reporting with the app id and secret, flushes reports queued earlier, then
     * starts an asynchronous config load that later supplies per-slot timeouts when callers pass
     * 0.
     */
    public FeedAdvertLoader(Context context, String appId, String secret){
        client = AdApiClient.getInstance(appId);
        this.context = context;
        ReportManager.getInstance().init(context,appId,secret);
        ReportManager.getInstance().flushPendingReports();
        ConfigsManager.getInstance().loadConfigsAsync(context,appId); //加载配置
    }

    /**
     * onSuccess is reached only through here and only with a non-empty list, so loaders may read
     * data.get(0) without a size check.
     */
    private void dispatchResult(final AdSlot slot, ResultCallback4<List<AdResponse>> callback, JSONObject data) {
        List<AdResponse> adList = parseAdList(slot, data);
        if (adList == null || adList.size() == 0) {
            callback.onFailure(new AdException(REQUEST_ERROR_NO_ADVERT));
            return;
        }
        callback.onSuccess(adList);
    }

    /**
     * Requests a new encryption key and registers a callback; on success the same slot, timeout
     * and count are sent again through requestAds, so a repeated 40110 leads to another wait, and
     * on failure the caller gets the timeout error.
     */
    private void waitAndRetry(final AdSlot slot,final int timeout, final int count, final ResultCallback4<List<AdResponse>> callback) {
        EncryptUtils.getInstance().requestEncryptKey();
        EncryptUtils.getInstance().addCallbackAndRequest(new KeyCallback() {
            @Override
            public void onComplete(boolean value) {
                if (value) {
                    requestAds(slot,timeout,count, callback);
                } else {
                    callback.onFailure(new AdException(REQUEST_ERROR_TIME_OUT));
                }
            }
        });
    }

    /**
     * unlink_feeds_ad 数据解析
     *
     * @param json 数据来源
     * @return unlink_feeds_ad 广告items
     */
    private List<AdResponse> parseAdList(AdSlot slot,JSONObject json) {
        // Returns a new list, never null; every early exit returns whatever items were collected
        // so far.
        List<AdResponse> adList = new LinkedList<>();
        String slotId = slot.getSlotId();
        if(TextUtils.isEmpty(slotId)){
            return adList;
        }

        // The data object is keyed by slot id, so slot "s1" reads its items from data.s1.list.
        JSONObject ret = json.optJSONObject(slotId);
        if (ret == null) {
            return adList;
        }

        JSONArray imList = ret.optJSONArray("list");
        if (imList == null || imList.length() == 0) {
            return adList;
        }

        for (int index = 0; index < imList.length(); index++) {
            JSONObject ad_item = imList.optJSONObject(index);
            // A non-object entry ends parsing instead of being skipped: with entries [ad, 5, ad],
            // only the first ad is returned.
            if (ad_item == null) {
                return adList;
            }

            // Caps results at two no matter which count was sent: with three entries, items 0 and
            // 1 are added and the check on item 2 returns.
            if(adList.size() >=2){
                return adList;
            }

            AdResponse adRes = new AdResponse();

            AdDetail detail = new AdDetail();
            detail.setAdId(ad_item.optString("ad_id"));
            detail.setTemplateId(ad_item.optString("template_id"));
            detail.setImpId(ad_item.optString("imp_id"));
            // optInt yields 0 for a missing price, and the optString calls yield an empty string
            // for missing fields.
            detail.setPrice(ad_item.optInt("price"));
            detail.setTitle(ad_item.optString("title"));
            detail.setLogoName(ad_item.optString("logo_name"));
            detail.setLogoUrl(ad_item.optString("logo_url"));
            detail.setDescription(ad_item.optString("description"));
            detail.setVideoUrl(ad_item.optString("video_url"));
            detail.setVideoBackgroundUrl(ad_item.optString("video_background_url"));
            detail.setIconUrl(ad_item.optString("icon_url"));
            JSONArray items = ad_item.optJSONArray("img_list");
            List<String> img_list = new ArrayList<>();
            if (items != null) {
                for (int i = 0; i < items.length(); i++) {
                    img_list.add(items.optString(i));
                }
            }
            detail.setImageList(img_list);
            detail.setButton(ad_item.optString("button"));
            detail.setBrand(ad_item.optString("brand"));

            adRes.setDetail(detail);
            // Added before its material is built; the material set below reaches this same list
            // element.
            adList.add(adRes);

            AdMaterial material = new AdMaterial();
            // Empty links are dropped; when a link array is absent its setter is never called,
            // leaving the material's default. Click and notice links below follow the same rule.
            JSONArray impression_link = ad_item.optJSONArray("impression_link");
            if (impression_link != null) {
                List<String> linkList = new ArrayList<>();
                for (int i = 0; i < impression_link.length(); i++) {
                    String link = impression_link.optString(i);
                    if(!TextUtils.isEmpty(link)){
                        linkList.add(link);
                    }
                }
                material.setImpressionLinks(linkList);
            }

            JSONArray click_link = ad_item.optJSONArray("click_link");
            if (click_link != null) {
                List<String> linkList = new ArrayList<>();
                for (int i = 0; i < click_link.length(); i++) {
                    String link = click_link.optString(i);
                    if(!TextUtils.isEmpty(link)){
                        linkList.add(link);
                    }
                }
                material.setClickLinks(linkList);
            }

            JSONArray notice_link = ad_item.optJSONArray("notice_link");
            if (notice_link != null) {
                List<String> linkList = new ArrayList<>();
                for (int i = 0; i < notice_link.length(); i++) {
                    String link = notice_link.optString(i);
                    if(!TextUtils.isEmpty(link)){
                        linkList.add(link);
                    }
                }
                material.setNoticeLinks(linkList);
            }

            // Missing deep or landing links become empty strings and are set as such.
            String deeplink = ad_item.optString("deep_link");
            String landing_page_link = ad_item.optString("landing_page_link");
            material.setLandingPageLink(landing_page_link);
            material.setDeepLink(deeplink);

            adRes.setAdMaterial(material);
        }
        return adList;
    }

    /**
     * Requests up to two ads and wraps each in an AmiiboController bound to the slot. Items with
     * bidding type 0 are marked ready and passed at once to AdManager.onAdClosed with 0; others
     * stay unready. The callback receives all controllers in reply order, or the failure
     * unchanged.
     */
    public synchronized void loadAds(final AdSlot slot, final AdCallback callback,int timeout) {
            requestAds(slot, timeout,2,new ResultCallback4<List<AdResponse>>() {
                @Override
                public void onSuccess(List<AdResponse> data) {
                    List<AmiiboController> views = new LinkedList<>();
                    for (AdResponse adResponse:data) {
                        adResponse.setSlot(slot);

                        AmiiboController controller = new AmiiboController(adResponse,callback);
                        views.add(controller);
                        if (adResponse.getDetail().getBiddingType() == 0) {
                            adResponse.setReady(true);
                            AdManager.getInstance().onAdClosed(adResponse,0);
                        } else {
                            adResponse.setReady(false);
                        }
                        DebugLogger.info(TAG,"impId is : " + adResponse.getDetail().getImpId());
                    }
                    callback.onADLoadSuccess(views);
                }

                @Override
                public void onFailure(Exception exception) {
                    callback.onADLoadFailure(exception);
                }
            });
    }

    /**
     * unlink_feeds_ad 加载模板信息流广告
     * @param context 用于创建广告视图
     * @param slot  广告位配置
     * @param listener 监听
     * @param timeOut 请求超时
     */
    public synchronized void loadFeedsAds(Context context,final AdSlot slot, final FeedsTemplateListener listener, int timeOut) {
        // Same flow as loadAds, but each response goes into a HomeCacheModel with the slot, and
        // FeedsViewFactory builds a template view from it using the context parameter, which hides
        // the context field. Each view gets the model and listener before readiness is set.
        requestAds(slot, timeOut,2, new ResultCallback4<List<AdResponse>>() {
            @Override
            public void onSuccess(List<AdResponse> data) {
                List<FeedsBaseADView> vList = new LinkedList<>();
                for (AdResponse adResponse:data) {
                    HomeCacheModel model = new HomeCacheModel();
                    model.setSlot(slot);
                    model.setAdResponse(adResponse);

                    FeedsTemplateADView adView = FeedsViewFactory.create(context,model);
                    adView.setAdvertManager(model);
                    adView.setFeedsTemplateADListener(listener);
                    vList.add(adView);
                    if (model.getDetail().getBiddingType() == 0) {
                        model.setReady(true);
                        AdManager.getInstance().onAdClosed(model,0);
                    } else {
                        model.setReady(false);
                    }
                    DebugLogger.info(TAG,"impId is : " + model.getDetail().getImpId());
                }
                listener.onADLoadSuccess(vList);
            }

            @Override
            public void onFailure(Exception exception) {
                listener.onADLoadFailure(exception);
            }
        });
    }

    /**
     * unlink_feeds_ad 开屏广告加载
     * @param spera unlink_feeds_ad返回核心对象，用于内部开发
     * @param slot unlink_feeds_ad返回广告位参数对象，用于内部开发
     * @param listener unlink_feeds_ad 监听事件
     * @param parent unlink_feeds_ad 广告容器
     * @param isBidding unlink_feeds_ad 是否启用竞价
     * @param timeOut unlink_feeds_ad 请求超时
     */
    public synchronized void loadSplashAd(final SplashAdPresenter spera, final AdSlot slot,
                                          final SplashAdListener listener, final ViewGroup parent ,
                                          int timeOut, boolean isBidding) {

        // Asks for one ad and uses only the first item. Bidding type 0 shows it through the
        // waterfall path; any other value leaves it unready and passes that bidding type to the
        // listener.
        requestAds(slot, timeOut,1, new ResultCallback4<List<AdResponse>>() {
            @Override
            public void onSuccess(List<AdResponse> data) {
                spera.setSlot(slot);
                spera.setAdResponse(data.get(0));
                spera.bind(listener,parent);

                if(spera.getDetail().getBiddingType() == 0){
                    spera.setReady(true);
                    listener.onADLoadSuccessWaterFall();
                    // Runs after onADLoadSuccessWaterFall, so the listener learns of success
                    // before AdManager shows it.
                    AdManager.getInstance().showSplash(spera,0,slot.getSlotId());
                }else{
                    spera.setReady(false);
                    listener.onADLoadSuccessBidding(spera.getDetail().getBiddingType());
                }

            }

            @Override
            public void onFailure(Exception exception) {
                listener.onADLoadFailure(exception);
            }
        });

    }

    /**
     * 内部请求广告方法
     */
    public synchronized void requestAds(final AdSlot slot, int timeOutMillis,int count ,final ResultCallback4<List<AdResponse>> callback) {
        // Without a callback no request is made at all.
        if(callback == null){
            //返回的对象为空直接返回
            return;
        }
        try {
            // Zero means no caller timeout; the configured per-slot value is used, with 0 as its
            // fallback.
            if(timeOutMillis == 0){
                // 不传入默认使用配置的超时时间
                timeOutMillis = ConfigsManager.getInstance().getRequestTimeout(slot.getSlotId(), timeOutMillis);
            }

            // fetchAd returns the response directly, and since all loader methods synchronize on
            // this object, concurrent requests through one loader run one after another.
            HttpResponse response = client.fetchAd(context, slot, timeOutMillis,count);
            int status = response.getStatusCode();
            if (status != 200) {
                // 服务器异常
                callback.onFailure(new AdException("server error status:" + status));
                return;
            }

            String body = response.getBody();
            DebugLogger.debug(TAG,body);
            JSONObject json = new JSONObject(body);
            // A missing ret reads as -1 and falls to the generic error branch with that code.
            int code = json.optInt("ret", -1);
            DebugLogger.info(TAG,"requestId is : " + json.optString("request_id"));
            JSONObject data = json.optJSONObject("data");
            if (code == 40110) {
                // 等待设备信息刷新后重新请求
                waitAndRetry(slot,timeOutMillis,count,callback);
            } else if (code == 0) {
                // Success with no data object is a no-advert failure, not an empty success.
                if (data == null) {
                    callback.onFailure(new AdException(REQUEST_ERROR_NO_ADVERT));
                    return;
                }
                // 处理并返回广告
                dispatchResult(slot,callback, data);
            } else {
                callback.onFailure(new AdException("get advert resource exception code:" + code));
            }
        } catch (Throwable e) {
            callback.onFailure(new AdException(e.getMessage()));
            e.printStackTrace();
            CrashConfigHolder.getInstance().reportException(e);
        }
    }

}
