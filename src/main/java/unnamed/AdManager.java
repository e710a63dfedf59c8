/*
 * Acts as the app-wide facade for an ad SDK. It is a lazily created singleton whose init records
 * the Application and registers crash reporting with a custom config and stack filter. It then
 * posts the remaining setup through TaskExecutor, and that setup ends by creating the
 * FeedAdvertLoader. Every load, show and report method posts its work the same way and drops it
 * when isReady is false at the moment the task runs. The synchronous checks canShow, isAdValid and
 * isAdReady return false until ready and otherwise delegate to AdClickHandler with the stored
 * Application.
 */
package unnamed;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.valdanor.amiibo.AdSlot;
import com.valdanor.amiibo.splashAD.SplashAdListener;
import com.valdanor.amiibo.splashAD.SplashAdPresenter;
import com.valdanor.amiibo.view.AdClickHandler;

import java.util.List;

public class AdManager {

    /**
     * Set only at the end of the posted setup task; volatile so a change made on another thread is
     * seen by readers.
     */
    private static volatile boolean isInitialized;
    /**
     * Static and shared by all callers; replaced on every init call, even one that returns early.
     */
    private static Application application;
    /**
     * Created on the first getInstance call, using double-checked locking on the class object.
     */
    private static AdManager instance = null;
    /**
     * Stays null until the posted setup task runs.
     */
    private FeedAdvertLoader engine;
    public boolean debugMode = false;

    public static AdManager getInstance() {
        if (instance == null) {
            synchronized (AdManager.class) {
                if (instance == null) {
                    instance = new AdManager();
                }
            }
        }
        return instance;
    }

    /**
     * Both conditions must hold. The flag is written after engine, so by Java's volatile ordering
     * a reader that sees it true also sees the loader assignment.
     */
    public boolean isReady() {
        return isInitialized && engine != null;
    }

    /**
     * Wraps the task in another Runnable and hands it to TaskExecutor; every deferred operation in
     * this class goes through here.
     */
    private void postTask(Runnable task) {
        TaskExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                task.run();
            }
        });
    }

    /**
     * Application and debugMode are stored before the readiness check, so a repeat call after
     * setup still replaces them but skips all other work.
     */
    public void init(Application application, String appId, String key, boolean debug) {
        AdManager.application = application;
        debugMode = debug;
        if (isReady()) {
            return;
        }

        Context context = application.getApplicationContext();
        // set up crash reporting
        ProcessMonitor.getInstance().init(application, new CrashConfig() {
            @Override
            public String getAppVersion() {
                return "3.3.5";
            }

            @Override
            public String getDeviceId() {
                // Returns the channel when it is non-empty; otherwise falls back to the IMEI for
                // index 0, concatenated with an empty string to make a String.
                String channel = DeviceInfoUtils.getChannel();
                if (!TextUtils.isEmpty(channel)) {
                    return channel;
                }

                return "" + DeviceInfoUtils.getImei(context, 0);
            }

            @Override
            public String getAppId() {
                return "124";
            }
        });

        ProcessMonitor.getInstance().report("1657792505548");
        // ignore stacks that come from the ad SDK itself
        CrashConfigHolder.getInstance().addFilter(new CrashFilter() {
            @Override
            public boolean accept(List<String> stack) {
                // Any single frame containing the package name rejects the whole stack; an empty
                // stack is accepted.
                for (String element : stack) {
                    if (element.contains("com.valdanor")) {
                        return false;
                    }
                }

                return true;
            }
        });
        // start the crash plugin (uncaught handler, cached report upload) now that it has its config
        CrashConfigHolder.init();

        postTask(new Runnable() {
            @Override
            public void run() {
                // Stores and caches are set up before the loader is built, and the flag is set
                // last so no gated method can see a null engine.
                SpStore.getInstance().init(context);
                EncryptUtils.getInstance().init(context, appId);
                AppConfigProvider.getInstance().init(context);
                CacheManager.getInstance().init(context);
                engine = new FeedAdvertLoader(context, appId, key);
                isInitialized = true;
            }
        });
    }

    public void showSplashAd(SplashAdPresenter presenter, AdSlot slot, SplashAdListener listener, ViewGroup container, int displaySeconds, boolean isPrecache) {
        postTask(new Runnable() {
            @Override
            public void run() {
                // Readiness is checked when the task runs, not when it is posted, so the outcome
                // depends on whether setup has finished by then; dropped calls are not retried.
                if (!isReady()) {
                    return;
                }

                engine.loadSplashAd(presenter, slot, listener, container, displaySeconds, isPrecache);
            }
        });
    }

    public void loadFeeds(Context context, AdSlot slot, FeedsTemplateListener listener, int count) {
        postTask(new Runnable() {
            @Override
            public void run() {
                if (!isReady()) {
                    return;
                }

                engine.loadFeedsAds(context, slot, listener, count);
            }
        });
    }

    /**
     * Synchronous: returns false until ready, otherwise the result of
     * AdClickHandler.openLandingPage with the stored Application and the given key.
     */
    public boolean canShow(String key, AdResponse ad, com.valdanor.amiibo.view.AdCallback listener) {
        if (!isReady()) {
            return false;
        }

        return AdClickHandler.openLandingPage(application, key, ad, listener);
    }

    public void reportRender(AdResponse ad, int msgCode, int priority) {
        postTask(new Runnable() {
            @Override
            public void run() {
                if (!isReady()) {
                    return;
                }

                // Ads without a slot are skipped because the report needs the slot id.
                if(ad.getSlot() != null) {
                    ReportManager.getInstance().trackShow(ad, msgCode, priority, ad.getSlot().getSlotId());
                }
            }
        });
    }

    public void reportImpression(AdResponse ad, int msgCode, int priority) {
        postTask(new Runnable() {
            @Override
            public void run() {
                if (!isReady()) {
                    return;
                }

                // Same gating as reportRender, but this reports through trackShake.
                if (ad.getSlot() != null) {
                    ReportManager.getInstance().trackShake(ad, msgCode, priority, ad.getSlot().getSlotId());
                }
            }
        });
    }

    public void reportClick(AdResponse ad) {
        postTask(new Runnable() {
            @Override
            public void run() {
                if (!isReady()) {
                    return;
                }

                // Reports through trackWinNotice with the slot id; ads without a slot are skipped.
                if (ad.getSlot() != null) {
                    ReportManager.getInstance().trackWinNotice(ad, ad.getSlot().getSlotId());
                }
            }
        });
    }

    /**
     * Returns AdClickHandler.openDeepLink's result, or false before setup finishes.
     */
    public boolean isAdValid(AdResponse ad) {
        if (!isReady()) {
            return false;
        }

        return AdClickHandler.openDeepLink(application, ad);
    }

    public boolean isAdReady(AdResponse ad, AdCallback callback) {
        if(!isReady()) {
            return false;
        }

        // Tries the deep link first, and only when that returns false and the ad has a slot does
        // it fall back to canShow, with the slot id as key. For example, deep link false, slot
        // present and landing page true gives true; deep link false with no slot gives false.
        boolean isValid = AdClickHandler.openDeepLink(application, ad);
        if(!isValid && ad.getSlot() != null) {
            isValid = canShow(ad.getSlot().getSlotId(), ad, callback);
        }

        return isValid;
    }

    /**
     * parallelCount is passed unchanged to the loader's loadAds.
     */
    public void preload(AdSlot slot, AdCallback callback, int parallelCount) {
        postTask(new Runnable() {
            @Override
            public void run() {
                if (!isReady()) {
                    return;
                }

                engine.loadAds(slot, callback, parallelCount);
            }
        });
    }

    public void onAdClosed(AdResponse ad, int code) {
        // Applied at once, before any readiness check, so the ad keeps the code as its win price
        // even when the report task is dropped.
        ad.setWinPrice(code);
        postTask(new Runnable() {
            @Override
            public void run() {
                if (!isReady()) {
                    return;
                }

                if (ad.getSlot() != null) {
                    ReportManager.getInstance().trackClick(ad, ad.getSlot().getSlotId());
                }
            }
        });
    }

    /**
     * The win price is passed to the presenter at once. The show and its report are posted as
     * separate tasks and each is skipped independently when not ready.
     */
    public void showSplash(SplashAdPresenter presenter, int winPrice, String slotId) {
        presenter.setWinPrice(winPrice);
        postTask(new Runnable() {
            @Override
            public void run() {
                if (!isReady()) {
                    return;
                }

                presenter.show();
            }
        });

        postTask(new Runnable() {
            @Override
            public void run() {
                if (!isReady()) {
                    return;
                }

                // This report passes the presenter instead of an ad, together with the caller's
                // slot id.
                ReportManager.getInstance().trackClick(presenter, slotId);
            }
        });
    }

    /**
     * Null until the first init call.
     */
    public Application getApplication() {
        return application;
    }
}
