/*
 * One scheduled pass that uploads packed event data through the shared EventSession. It first
 * flushes any collected play session to AppLog, then refreshes the header, packs new events and
 * merges them with stored packs. Each pack passes a per-interval limit, a random discard check and
 * the limiter object before FrequencyChecker sends it. A back-off code stops the pass, while a 200
 * removes the pack. The removed and failed lists go back to the EventBatcher through
 * handleSendResult, which also receives the list of this pass's new packs.
 */
package unnamed;

import android.os.Bundle;

import com.apm.applog.AppLog;
import com.bytedance.common.utility.NetworkUtils;

import java.util.ArrayList;
import java.util.Random;

import org.json.JSONObject;

public class EventSenderTask extends AdRequestResult {

    /**
     * Fixed interval list returned by getIntervals, holding a single 10000 ms entry.
     */
    public static final long[] SEND_INTERVALS = new long[] { 10000L };
    public ca.da.ca.ha.a limiter;

    public EventSenderTask(EventSession session) {
        super(session);
        // The limiter persists its state under keys prefixed "sender_" (see the downgrade_time and
        // downgrade_index writes below).
        limiter = new ca.da.ca.ha.a("sender_", session.samplingConfig);
    }

    @Override
    public boolean sendEvents() {

        long now = System.currentTimeMillis();

        if (session.playSessionManager != null) {
            // Collects the play session with a 50000 ms argument; a null bundle means nothing is
            // logged or flushed.
            Bundle bun = session.playSessionManager.collectSession(now, 50000L);
            if (bun != null) {
                AppLog.getInstance(session.eventParams.getAppId()).onEventV3("play_session", bun);
                AppLog.getInstance(session.eventParams.getAppId()).flush();
            }
        }
        EventBatcher batcher = session.getEventBatcher();

        EventSession ses = session;

        ArrayList<EventItem> items = null;

        EventParams params = session.eventParams;

        // A header state of 0 stops the pass with false before anything is packed or sent.
        if (params.getHeaderState() == 0) {
            return false;
        }

        params.putHeader("access", NetworkUtils.getNetworkAccessType(params.context));

        // The copied header, not params' own header, is the one handed to the custom callback and
        // to packEvents; a null copy aborts the pass.
        JSONObject reqHeader = JsonUtils.copy(params.getHeader());
        if (reqHeader == null) {
            LogUtil.e("EventSenderTask", null);
            return false;
        }

        ca.da.ca.d customCallback = AppLog.getHeaderCustomCallback();
        if (customCallback != null) {
            customCallback.a(reqHeader);
        }
        items = batcher.packEvents(reqHeader);
        EventBatcher supplier = ses.getEventBatcher();

        ArrayList<EventItem> removeItems = new ArrayList<EventItem>();
        ArrayList<EventItem> invalidItems = new ArrayList<EventItem>();

        // Ask the downgrade limiter whether sending is allowed now
        boolean permit = true;
        // When limiter.a() is true, sending is allowed only once h[c][0] ms have passed since f,
        // which restarts the counter d at 1, or while d is still below h[c][2].
        if (limiter.a()) {
            permit = false;
            final long curr_time = System.currentTimeMillis();
            final long delta = curr_time - limiter.f;
            if (delta >= ca.da.ca.ha.a.h[limiter.c][0]) {
                limiter.d = 1;
                limiter.f = curr_time;
                permit = true;
            } else if (limiter.d < ca.da.ca.ha.a.h[limiter.c][2]) {
                ++limiter.d;
                permit = true;
            }
        }
        // Blocked by the limiter: report all new packs as failed
        if (!permit) {
            invalidItems.addAll(items);
            supplier.handleSendResult(removeItems, invalidItems, items);
            // Returns true even though nothing was sent, so a blocked pass counts as done.
            return true;
        }

        SamplingConfig config = ses.samplingConfig;
        EventParams header = ses.eventParams;

        ArrayList<EventItem> allItems = new ArrayList<EventItem>();
        // New packs come first, so they are tried before the stored packs from earlier passes.
        if (!items.isEmpty()) {
            allItems.addAll(items);
        }
        ArrayList<EventItem> hourItems = supplier.getStoredPacks();
        if (!hourItems.isEmpty()) {
            allItems.addAll(hourItems);
        }

        int size = allItems.size();
        if (size > 0) {
            // The URLs are built from the session's current header rather than the copy given to
            // packEvents.
            String[] abArray = SendUrlBuilder.buildUrls(session, header.getHeader(), false);
            for (EventItem item : allItems) {
                // Empty packs are dropped as removed without any send attempt.
                if (item.data == null || item.data.length == 0) {
                    removeItems.add(item);
                    continue;
                }
                boolean isLaunchPack = item.launch != null;
                boolean blocked = false;
                // Per-interval send limit
                if (config.discardRate > 0) {
                    long interval = config.getSendInterval();
                    long currTime = System.currentTimeMillis();
                    long windowStart = config.limitWindowStart;
                    if (currTime < windowStart + interval) {
                        if (config.limitCount >= config.limitMax) {
                            blocked = true;
                        } else {
                            ++config.limitCount;
                        }
                    } else {
                        config.limitWindowStart = windowStart + (currTime - windowStart) / interval * interval;
                        config.limitCount = 1;
                    }
                }
                // Random discard out of 10000
                if (!blocked) {
                    // discardRate is parts per 10000. A rate of 2500 blocks a pack when
                    // nextInt(10000) is below 2500, about a quarter of the time, while 10000 or
                    // more blocks every pack.
                    if (config.discardRate < 10000) {
                        if (config.discardRate > 0 && config.discardRate < 10000) {
                            Random random = new Random();
                            int rand = random.nextInt(10000);
                            blocked = rand < config.discardRate;
                        }
                    } else {
                        blocked = true;
                    }
                }
                if (blocked) {
                    // Blocked stored packs are skipped silently; only this pass's new packs are
                    // reported as invalid.
                    if (items.contains(item)) {
                        invalidItems.add(item);
                    }
                    continue;
                }
                int rc;
                if (isLaunchPack) {
                    rc = FrequencyChecker.sendPack(abArray, item.data, config);
                } else {
                    LogUtil.d("EventSenderTask", "no launch pack:" + new String(item.data));
                    rc = 200;
                }
                // On a back-off code, the limiter index c moves up one step, unless it is already
                // at the last row of h. The counters are reset and the new index and time are
                // saved to preferences. The loop then breaks, so the remaining packs stay
                // untouched until a later pass.
                if (FrequencyChecker.isBackoffCode(rc)) {
                    if (limiter.a()) {
                        final int last_index = limiter.c;
                        if (last_index < ca.da.ca.ha.a.h.length - 1) {
                            final long curr_time = System.currentTimeMillis();
                            limiter.c++;
                            limiter.d = 1;
                            limiter.e = 0;
                            limiter.f = curr_time;
                            limiter.g = curr_time;
                            limiter.b.e.edit().putLong(
                                    limiter.a + "downgrade_time",
                                    curr_time).putInt(limiter.a + "downgrade_index",
                                    limiter.c).apply();
                        } else {
                            limiter.e = 0;
                        }
                    }
                    boolean itemFound = items.contains(item);
                    if (itemFound) {
                        item.sendStatus = rc;
                        invalidItems.add(item);
                    }
                    break;
                } else if (rc == 200) {
                    // Each 200 adds to e while e is below h[c][1] and less than 1800000 ms (30
                    // minutes) have passed since g. Otherwise the index c steps back down by one
                    // and the new state is saved.
                    if (limiter.a()) {
                        final long curr_time = System.currentTimeMillis();
                        final int last_cnt = limiter.e;
                        if (last_cnt < ca.da.ca.ha.a.h[limiter.c][1] &&
                                (curr_time - limiter.g) <= 1800000) {
                            limiter.e += 1;
                        } else if (limiter.c > 0) {
                            final long curr_mills = System.currentTimeMillis();
                            limiter.c--;
                            limiter.d = 1;
                            limiter.e = 1;
                            limiter.f = curr_mills;
                            limiter.g = curr_mills;
                            limiter.b.e.edit().putLong(
                                    limiter.a + "downgrade_time",
                                    curr_mills).putInt(limiter.a + "downgrade_index",
                                    limiter.c).apply();
                        }

                    }
                    removeItems.add(item);
                } else {
                    // Any other code fails only this pack, with the code kept in sendStatus, and
                    // sending continues with the next pack.
                    item.sendStatus = rc;
                    invalidItems.add(item);
                }
            }

            // The batcher is only called when at least one pack was removed or failed.
            if (removeItems.size() > 0 || invalidItems.size() > 0) {
                supplier.handleSendResult(removeItems, invalidItems, items);
            }
            LogUtil.d("EventSenderTask", "sender " + removeItems.size() + " " + allItems.size());

        }
        return true;
    }

    @Override
    public long getPeriod() {
        // The run period comes from the sampling config rather than from SEND_INTERVALS.
        return session.samplingConfig.getSendInterval();
    }

    @Override
    public String getName() {
        return "sender";
    }

    @Override
    public boolean isEnabled() {
        return true;
    }

    @Override
    public long[] getIntervals() {
        return SEND_INTERVALS;
    }

}
