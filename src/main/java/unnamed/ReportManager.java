/*
 * Sends ad tracking reports (win notices, impressions, clicks, shakes and landing-page stats) and
 * keeps each one in a local store until the server accepts it. Each public tracking method first
 * checks that init has run, then writes a TrackDbInfo record with a type code and hands the HTTP
 * call to TaskExecutor. getWithRetry or postWithRetry retry on failure, and the success callback
 * deletes the record by its log id. Records still left after the retries run out are sent again by
 * flushPendingReports. The single instance from getInstance shares the client, store, app id and
 * context that init sets.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;

import com.valdanor.exception.TrackException;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class ReportManager {

    /**
     * Set only by init. Until then every request and tracking method logs and returns, so no
     * callback is ever invoked.
     */
    boolean initialized = false;
    /**
     * Holds pending reports. Records are inserted before sending and are deleted only after a 200
     * response.
     */
    TrackInfoDao reportStore;
    AdApiClient reportClient;
    String appId;
    /**
     * Used for the network check, and for the package name and app version in landing-page
     * reports.
     */
    private Context context;

    @SuppressLint({"LINT_TYPE", "StaticFieldLeak"})
    private static ReportManager instance = null;

    private ReportManager() {
    }

    /**
     * Sends the body to url and treats any status other than 200 like a thrown exception. A
     * failure schedules another attempt with retry + 1, after 2000 ms, on a new Timer. Callers
     * start at retry 1, so at most four requests go out. When the fourth fails, the exception goes
     * to CrashConfigHolder, and the retry-5 call reports false through onSuccess without sending
     * anything. onFailure is never called from here.
     */
    final void postWithRetry(final String url, final byte[] body, final int retry, final int timeout, final int reportTimeout, final ResultCallback4<Boolean> callback) {
        if (!initialized) {
            DebugLogger.debug("ReportManager", "is not Init, just return");
            return;
        }
        try {
            if (retry > 4) {
                callback.onSuccess(false);
                return;
            }

            HttpResponse response = reportClient.post(url, body, reportTimeout);
            if (response.getStatusCode() == 200) {
                callback.onSuccess(true);
            } else {
                throw new TrackException("trace exception status:" + response.getStatusCode());
            }
        } catch (final Exception e) {
            // Only the last real attempt (retry 4) is reported, so one failed report produces a
            // single crash record, not four.
            if (retry == 4) {
                CrashConfigHolder.getInstance().reportException(e);
            }
            Timer timer = new Timer();
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    postWithRetry(url, body, retry + 1, timeout, reportTimeout, callback);
                }
            }, 2000);
            e.printStackTrace();
        }
    }

    /**
     * Builds the value for the __WIN_PRICE__ placeholder: the encrypted timestamp, then "!", then
     * the encrypted decimal price. For winPrice 150 the price part is the encryption of "150".
     */
    private String formatWinPrice(int winPrice) {
        return EncryptUtils.getInstance().getEncryptTimestamp() + "!" + EncryptUtils.getInstance().encrypt(String.valueOf(winPrice));
    }

    /**
     * Uses the same retry scheme as postWithRetry, but with a GET and no body. Attempts run at
     * retry 1 to 4, spaced 2000 ms apart. A crash report follows a failed attempt 4, and the
     * retry-5 call then reports onSuccess(false).
     */
    final void getWithRetry(final String url, final int retry, final int timeout, final int reportTimeout, final ResultCallback4<Boolean> callback) {
        if (!initialized) {
            DebugLogger.debug("ReportManager", "is not Init, just return");
            return;
        }
        try {
            if (retry > 4) {
                callback.onSuccess(false);
                return;
            }

            HttpResponse response = reportClient.get(url, reportTimeout);
            if (response.getStatusCode() == 200) {
                callback.onSuccess(true);

            } else {
                throw new TrackException("trace exception status:" + response.getStatusCode());
            }
        } catch (final Exception e) {
            if (retry == 4) {
                CrashConfigHolder.getInstance().reportException(e);
            }
            Timer timer = new Timer();
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    getWithRetry(url, retry + 1, timeout, reportTimeout, callback);
                }
            }, 2000);
            e.printStackTrace();
        }
    }

    /**
     * Creates the shared instance on first use. init must still be called on it before any report
     * is sent.
     */
    public static ReportManager getInstance() {
        if (instance == null) {
            instance = new ReportManager();
        }
        return instance;
    }

    /**
     * Sends every impression URL of the ad, filling in the given width and height and -999 for all
     * four touch-coordinate placeholders. For example, "...w=__WIDTH__&dx=__DOWN_X__" with
     * tempWidth 320 becomes "...w=320&dx=-999". Each URL is stored as type 1 before its request is
     * queued.
     */
    public void trackShow(AdResponse adResponse, int tempWidth, int tempHeight, String appRequestId) {
        if (!initialized) {
            DebugLogger.debug("ReportManager", "is not Init, just return");
            return;
        }

        // Read once on the calling thread and captured by every request this call queues.
        int reportTimeout = ConfigsManager.getInstance().getReportTimeout(appRequestId);
        AdMaterial adMaterial = adResponse.getAdMaterial();
        // A missing material or URL list sends nothing and stores nothing. An empty list just
        // skips the loop.
        if (adMaterial == null || adMaterial.getShowUrls() == null) {
            return;
        }
        final String impId = adResponse.getDetail().getImpId();
        for (int i = 0; i < adMaterial.getShowUrls().size(); i++) {
            final int index = i;
            String url = adMaterial.getShowUrls().get(i);

            final String convertUrl = url
                    .replace("__WIDTH__", String.valueOf(tempWidth))
                    .replace("__HEIGHT__", String.valueOf(tempHeight))
                    .replace("__DOWN_X__", String.valueOf(-999))
                    .replace("__DOWN_Y__", String.valueOf(-999))
                    .replace("__UP_X__", String.valueOf(-999))
                    .replace("__UP_Y__", String.valueOf(-999));

            // Stored before sending, so the report outlasts a failed retry chain or a process exit
            // and can be sent again by flushPendingReports.
            final TrackDbInfo trackInfo = TrackDbInfo.create(impId, convertUrl, 1);
            reportStore.insert(trackInfo);

            TaskExecutor.getInstance().execute(new Runnable() {
                @Override
                public void run() {
                    getWithRetry(convertUrl, 1, 2000, reportTimeout, new ResultCallback4<Boolean>() {
                        @Override
                        public void onFailure(Exception exception) {
                        }

                        @Override
                        public void onSuccess(Boolean val) {
                            // Only a true result deletes the record. After four failed attempts
                            // the value is false and the record stays for a later flush.
                            if (val != null && val) {
                                reportStore.deleteByLogId(trackInfo.getLogId());

                                if (index == 0) {
                                    DebugLogger.debug("ReportManager", "impId is: " + impId + " track click success");
                                }
                            }
                        }
                    });

                }
            });
        }
    }

    /**
     * Reports a click at most once per AdResponse. The tracked flag is set right after the check
     * and before the URL list is examined, so even a response with no click URLs counts as
     * tracked, and later calls return early.
     */
    public void trackClick(AdResponse adResponse, String appRequestId) {
        if (!initialized) {
            DebugLogger.debug("ReportManager", "is not Init, just return");
            return;
        }
        int reportTimeout = ConfigsManager.getInstance().getReportTimeout(appRequestId);
        final String impId = adResponse.getDetail().getImpId();
        if (adResponse.isTracked()) return;
        adResponse.setTracked(true);
        AdMaterial adMaterial = adResponse.getAdMaterial();
        if (adMaterial == null) return;
        if (adMaterial.getClickUrls() == null || adMaterial.getClickUrls().isEmpty()) {
            return;
        }

        // A zero price leaves __WIN_PRICE__ untouched in the URL. Any other value replaces it with
        // the encrypted form from formatWinPrice.
        int winPrice = adResponse.getWinPrice();
        for (int i = 0; i < adMaterial.getClickUrls().size(); i++) {
            String url = adMaterial.getClickUrls().get(i);
            String winNoticeUrl = url;
            if (winPrice != 0) {
                winNoticeUrl = url.replace("__WIN_PRICE__", formatWinPrice(winPrice));
            }
            final String convertUrl = winNoticeUrl;

            // Type 2 marks click records, which flushPendingReports resends as GET requests.
            final TrackDbInfo trackInfo = TrackDbInfo.create(impId, convertUrl, 2);
            reportStore.insert(trackInfo);

            TaskExecutor.getInstance().execute(new Runnable() {
                @Override
                public void run() {
                    getWithRetry(convertUrl, 1, 2000, reportTimeout, new ResultCallback4<Boolean>() {
                        @Override
                        public void onFailure(Exception exception) {
                        }

                        @Override
                        public void onSuccess(Boolean val) {
                            if (val != null && val) {
                                reportStore.deleteByLogId(trackInfo.getLogId());
                            }
                        }
                    });

                }
            });
        }

    }

    /**
     * Follows the same flow as trackShow, using the caller's width and height, but stores its
     * records as type 4.
     */
    public void trackShake(AdResponse adResponse, int width, int height, String appRequestId) {
        if (!initialized) {
            DebugLogger.debug("ReportManager", "is not Init, just return");
            return;
        }
        int reportTimeout = ConfigsManager.getInstance().getReportTimeout(appRequestId);
        AdMaterial adMaterial = adResponse.getAdMaterial();
        if (adMaterial == null || adMaterial.getShowUrls() == null) {
            return;
        }
        final String impId = adResponse.getDetail().getImpId();
        for (int i = 0; i < adMaterial.getShowUrls().size(); i++) {
            final int index = i;

            String url = adMaterial.getShowUrls().get(i);
            final String convertUrl = url
                    .replace("__WIDTH__", String.valueOf(width))
                    .replace("__HEIGHT__", String.valueOf(height))
                    .replace("__DOWN_X__", String.valueOf(-999))
                    .replace("__DOWN_Y__", String.valueOf(-999))
                    .replace("__UP_X__", String.valueOf(-999))
                    .replace("__UP_Y__", String.valueOf(-999));

            // flushPendingReports sends requests only for types 0 to 3, so a type 4 record left
            // after failed retries is not resent there.
            final TrackDbInfo trackInfo = TrackDbInfo.create(impId, convertUrl, 4);
            reportStore.insert(trackInfo);

            TaskExecutor.getInstance().execute(new Runnable() {
                @Override
                public void run() {
                    getWithRetry(convertUrl, 1, 2000, reportTimeout, new ResultCallback4<Boolean>() {
                        @Override
                        public void onFailure(Exception exception) {
                        }

                        @Override
                        public void onSuccess(Boolean val) {
                            if (val != null && val) {
                                reportStore.deleteByLogId(trackInfo.getLogId());

                                if (index == 0) {
                                    DebugLogger.debug("ReportManager", "impId is: " + impId + " track shake success");
                                }
                            }
                        }
                    });

                }
            });
        }
    }

    /**
     * Sends every win notice URL with the price filled in as in trackClick, storing each as type
     * 0. There is no once-only flag here, so each call sends again.
     */
    public void trackWinNotice(AdResponse adResponse, String appRequestId) {
        if (!initialized) {
            DebugLogger.debug("ReportManager", "is not Init, just return");
            return;
        }
        int reportTimeout = ConfigsManager.getInstance().getReportTimeout(appRequestId);
        AdMaterial adMaterial = adResponse.getAdMaterial();
        if (adMaterial == null) return;
        if (adMaterial.getWinNoticeUrls() == null || adMaterial.getWinNoticeUrls().isEmpty()) {
            return;
        }

        int winPrice = adResponse.getWinPrice();
        final String impId = adResponse.getDetail().getImpId();
        for (int i = 0; i < adMaterial.getWinNoticeUrls().size(); i++) {

            String url = adMaterial.getWinNoticeUrls().get(i);
            String winNoticeUrl = url;
            if (winPrice != 0) {
                winNoticeUrl = url.replace("__WIN_PRICE__", formatWinPrice(winPrice));
            }
            final String convertUrl = winNoticeUrl;

            final TrackDbInfo trackInfo = TrackDbInfo.create(impId, convertUrl, 0);
            reportStore.insert(trackInfo);

            TaskExecutor.getInstance().execute(new Runnable() {
                @Override
                public void run() {
                    getWithRetry(convertUrl, 1, 2000, reportTimeout, new ResultCallback4<Boolean>() {
                        @Override
                        public void onFailure(Exception exception) {
                        }

                        @Override
                        public void onSuccess(Boolean val) {
                            if (val != null && val) {
                                reportStore.deleteByLogId(trackInfo.getLogId());
                            }
                        }
                    });

                }
            });
        }
    }


    /**
     * Resends stored reports on a worker thread. Types 0, 1 and 2 are sent again as GETs of the
     * stored link, and type 3 as a POST of the stored text to the s.gif endpoint. Each request
     * deletes its record on success. The fixed ReportConstants.REPORT_TIMEOUT is used because no
     * app request id is available here.
     */
    public void flushPendingReports() {
        if (!initialized) {
            DebugLogger.debug("ReportManager", "is not Init, just return");
            return;
        }
        TaskExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                List<TrackDbInfo> trackList = reportStore.queryRecent();
                for (final TrackDbInfo track : trackList) {
                    // Null entries from the query are skipped.
                    if (track == null) continue;
                    int realType = track.getTrackType();
                    switch (realType) {
                        case 0:
                        case 1:
                        case 2: {
                            getWithRetry(track.getTrackLink(), 1, 2000, ReportConstants.REPORT_TIMEOUT, new ResultCallback4<Boolean>() {
                                @Override
                                public void onFailure(Exception exception) {
                                }

                                @Override
                                public void onSuccess(Boolean val) {
                                    if (val != null && val) {
                                        reportStore.deleteByLogId(track.getLogId());
                                    }
                                }
                            });
                            break;
                        }
                        case 3: {
                            // For type 3 the stored link is the query text built by
                            // reportLandingPage, so its bytes are the same POST body as the first
                            // attempt.
                            postWithRetry(AmiiboServer.url("s.gif"), track.getTrackLink().getBytes(), 1, 2000, ReportConstants.REPORT_TIMEOUT, new ResultCallback4<Boolean>() {
                                @Override
                                public void onFailure(Exception exception) {
                                }

                                @Override
                                public void onSuccess(Boolean val) {
                                    if (val != null && val) {
                                        reportStore.deleteByLogId(track.getLogId());
                                    }
                                }
                            });

                            break;
                        }
                    }
                }

                // Runs after each record's first attempt has finished on this thread, since that
                // attempt is synchronous. Any failed records may still be waiting on their 2000 ms
                // retry timers.
                reportStore.deleteExpired();
            }
        });

    }

    /**
     * Posts render and landing-page stats as a query string to the s.gif endpoint. When the
     * network is unavailable the method returns before anything is stored or sent.
     */
    public void reportLandingPage(final String appRequestId, String impId, RenderInfo rptInfo) {
        if (!initialized) {
            DebugLogger.debug("ReportManager", "is not Init, just return");
            return;
        }
        if (!NetworkStatusUtils.isNetworkAvailable(context)) {
            return;
        }
        StringBuilder sb = new StringBuilder();
        sb.append("sdk_version=").append("3.3.5");
        // request_id and report_time both come from the current clock, so they are normally equal
        // or a millisecond apart.
        sb.append("&request_id=").append(System.currentTimeMillis());
        sb.append("&imp_id=").append(impId);
        sb.append("&report_time=").append(System.currentTimeMillis());
        sb.append("&app_id=").append(appId);
        sb.append("&app_bundle_id=").append(context.getPackageName());
        sb.append("&app_version=").append(DeviceInfoUtils.getVersionName(context));
        sb.append("&os=").append("android");
        sb.append("&os_version=").append(Build.VERSION.RELEASE);
        sb.append("&model=").append(Build.MODEL);
        // A value of -1 leaves the field out of the body. For example, is_render 1 with render
        // time -1 adds only "&is_render=1" from this pair.
        if (rptInfo.getIsRender() != -1) {
            sb.append("&is_render=").append(rptInfo.getIsRender());
        }
        if (rptInfo.getRenderTime() != -1) {
            sb.append("&render_time=").append(rptInfo.getRenderTime());
        }
        if (rptInfo.getIsLandingPageLoad() != -1) {
            sb.append("&is_landing_page_load=").append(rptInfo.getIsLandingPageLoad());
        }
        if (rptInfo.getLandingPageLoadTime() != -1) {
            sb.append("&landing_page_load_time=").append(rptInfo.getLandingPageLoadTime());
        }
        if (rptInfo.getIsDeeplinkLoad() != -1) {
            sb.append("&is_deeplink_load=").append(rptInfo.getIsDeeplinkLoad());
        }

        // Stored as type 3 with the query text as its link, so flushPendingReports can post the
        // same body again.
        final TrackDbInfo trackInfo = TrackDbInfo.create(impId, sb.toString(), 3);
        reportStore.insert(trackInfo);
        final byte[] body = sb.toString().getBytes();
        TaskExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                // The timeout is looked up when the task runs, not when the report is built.
                postWithRetry(AmiiboServer.url("s.gif"), body, 1, 2000, ConfigsManager.getInstance().getReportTimeout(appRequestId), new ResultCallback4<Boolean>() {
                    @Override
                    public void onFailure(Exception exception) {
                    }

                    @Override
                    public void onSuccess(Boolean val) {
                        if (val != null && val) {
                            reportStore.deleteByLogId(trackInfo.getLogId());
                        }
                    }
                });

            }
        });

    }

    /**
     * Must run before any tracking call. initialized is set last, after the client, store, context
     * and app id have been assigned.
     */
    public void init(Context context, String appId, String appName) {
        this.reportClient = AdApiClient.getInstance(appId);
        this.reportStore = TrackInfoDao.getInstance(context);
        this.context = context;
        this.appId = appId;
        this.initialized = true;
    }
}
