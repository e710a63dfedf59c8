/*
 * Exercises app-side helpers built on several libraries under the AppHost runner: a Lottie
 * merge-paths parser, a fastjson JSONP deserializer, the OAID fallback in AppConfigProvider, two
 * OkHttp cache interceptors against a local HttpServer, a wheel scroll task, a fade animator and
 * the track-info files. Each test builds its own input and asserts on the library objects or files
 * these helpers produce. The OAID and HTTP tests wait on real threads, while the wheel, fade and
 * track-info tests are stepped by hand through the main looper, the animation clock or explicit
 * timestamps.
 */
package unnamed;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.view.View;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONPObject;
import com.alibaba.fastjson.parser.DefaultJSONParser;
import com.contrarywind.adapter.WheelAdapter;
import com.contrarywind.view.WheelView;
import com.sun.net.httpserver.HttpServer;
import java.io.File;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import okhttp3.Cache;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import org.junit.Test;
import org.junit.runner.RunWith;
import com.pelletia.app.AppHost;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowChoreographer;

@RunWith(AppHost.class)
public class LibraryCopiesTest {

    @Test
    public void lottieMergePathsAreReadFromTheShapeJson() throws Exception {
        // One shape object with mode number 4 in mm and hd set to true.
        com.airbnb.lottie.parser.moshi.JsonReader reader = com.airbnb.lottie.parser.moshi.JsonReader.of(
                new okio.Buffer().writeUtf8("{\"ty\":\"mm\",\"nm\":\"Merge 1\",\"mm\":4,\"hd\":true}"));
        // The parser reads the fields of an object already entered, so the test opens and closes
        // the object around the call.
        reader.beginObject();
        com.airbnb.lottie.model.content.MergePaths merge = MergePathsParser.parse(reader);
        reader.endObject();
        assertEquals("Merge 1", merge.getName());
        // Mode number 4 in the JSON comes back as INTERSECT.
        assertEquals(com.airbnb.lottie.model.content.MergePaths.MergePathsMode.INTERSECT, merge.getMode());
        assertTrue(merge.isHidden());
    }

    @Test
    public void fastjsonJsonpIsReadIntoCallbackAndParameters() {
        // A callback with two arguments and a trailing semicolon: the name becomes the function,
        // and both arguments form the parameter list.
        JSONPObject jsonp = new JsonpDeserializer().deserialize(
                new DefaultJSONParser("cb({\"gold\":100},[2,3]);"), JSONPObject.class, null);
        assertEquals("cb", jsonp.getFunction());
        assertEquals("[{\"gold\":100}, [2,3]]", jsonp.getParameters().toString());

        // A dotted name is kept whole and the semicolon is optional; one argument gives a
        // one-element list holding the Integer 1.
        JSONPObject dotted = new JsonpDeserializer().deserialize(
                new DefaultJSONParser("window.cb(1)"), JSONPObject.class, null);
        assertEquals("window.cb", dotted.getFunction());
        assertEquals(Arrays.asList((Object) 1), dotted.getParameters());

        try {
            // Square brackets instead of parentheses after the name must throw fastjson's
            // JSONException.
            new JsonpDeserializer().deserialize(new DefaultJSONParser("cb[1]"), JSONPObject.class, null);
            fail("a callback without parentheses is not JSONP");
        } catch (JSONException expected) {
        }
    }

    @Test
    public void oaidOfAnUnlistedMakerComesThroughTheSystemIdProviderFallback() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // A manufacturer outside the provider's list, so the id has to come through the fallback.
        ShadowBuild.setManufacturer("OnePlus");
        // SpStore is set up first, since the provider stores the id under identifier_oaid, which
        // is read back at the end.
        SpStore.getInstance().init(app);

        AppConfigProvider.getInstance().init(app);
        // The id is filled in later, so the test polls in 10 ms sleeps for up to 10 s until it is
        // no longer empty.
        long deadline = System.currentTimeMillis() + 10_000;
        while (AppConfigProvider.getInstance().getOaid().isEmpty() && System.currentTimeMillis() < deadline) {
            Thread.sleep(10);
        }
        // The provider and the store must hold the same value: oaid- followed by the package name.
        assertEquals("oaid-" + app.getPackageName(), AppConfigProvider.getInstance().getOaid());
        assertEquals("oaid-" + app.getPackageName(), SpStore.getInstance().getString("identifier_oaid", ""));
    }

    @Test
    public void okhttpCacheInterceptorsKeepAMarkedPostAndServeItFromTheCache() throws Exception {
        AtomicInteger hits = new AtomicInteger();
        // A loopback server on a free port that counts its hits and forbids caching with no-cache
        // headers, so any cached reply must be the interceptors' doing.
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            byte[] bytes = ("reply " + hits.incrementAndGet()).getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Cache-Control", "no-cache");
            exchange.getResponseHeaders().set("Pragma", "no-cache");
            exchange.sendResponseHeaders(200, bytes.length);
            exchange.getResponseBody().write(bytes);
            exchange.close();
        });
        server.start();
        File dir = Files.createTempDirectory("okcache").toFile();
        try {
            // ForceCacheInterceptor is an application interceptor and runs before the cache;
            // CacheResponseInterceptor is a network interceptor and sees server responses before
            // the cache stores them.
            OkHttpClient client = new OkHttpClient.Builder()
                    .cache(new Cache(dir, 1 << 20))
                    .addInterceptor(new ForceCacheInterceptor())
                    .addNetworkInterceptor(new CacheResponseInterceptor())
                    .build();
            String base = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
            RequestBody form = RequestBody.create(MediaType.parse("application/x-www-form-urlencoded"), "a=1");

            // The HEADER value NemoCacheResponse marks this response for caching; the cache above
            // holds 1 << 20 bytes, 1 MiB.
            try (Response marked = client.newCall(new Request.Builder().url(base + "list").post(form)
                    .header("HEADER", "NemoCacheResponse").build()).execute()) {
                assertEquals("reply 1", marked.body().string());
                assertTrue(marked.header("Cache-Control").startsWith("public, max-age="));
                assertNull(marked.header("Pragma"));
            }
            // An unmarked POST to another path reaches the server and is not kept.
            try (Response plain = client.newCall(new Request.Builder().url(base + "other").post(form).build()).execute()) {
                assertEquals("reply 2", plain.body().string());
            }

            // NemoForceuseCache serves the marked POST from the cache: the same body reply 1, a
            // cacheResponse present, and the request still a POST.
            try (Response cached = client.newCall(new Request.Builder().url(base + "list").post(form)
                    .header("HEADER", "NemoForceuseCache").build()).execute()) {
                assertEquals("reply 1", cached.body().string());
                assertNotNull(cached.cacheResponse());
                assertEquals("POST", cached.request().method());
            }
            try (Response missing = client.newCall(new Request.Builder().url(base + "other").post(form)
                    .header("HEADER", "NemoForceuseCache").build()).execute()) {
                // A forced cache read with nothing stored gives 504 instead of going to the
                // network.
                assertEquals(504, missing.code());
            }
            // Only the first two calls reached the server; the two forced reads did not.
            assertEquals(2, hits.get());
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void wheelScrollTaskEasesTowardItsOffsetAndStopsAtTheEndOfANonLoopingWheel() {
        List<Integer> selected = new ArrayList<>();
        WheelView wheel = wheel(selected);
        // A task toward an offset of 250 on a wheel at item 0.
        WheelScrollTask task = new WheelScrollTask(wheel, 250);
        task.run();
        // The first run moves 25 of the 250.
        assertEquals(25f, wheel.getTotalScrollY(), 0f);
        // Runs the task until the wheel reports a selection, at most 200 runs, idling the looper
        // so a posted selection callback is delivered.
        for (int i = 0; i < 200 && selected.isEmpty(); i++) {
            task.run();
            shadowOf(getMainLooper()).idle();
        }
        assertEquals(1, selected.size());
        // It ends within 1 of the full 250 and selects exactly once.
        assertEquals(250f, wheel.getTotalScrollY(), 1f);

        selected.clear();
        WheelView bounded = wheel(selected);
        bounded.setCyclic(false);
        // Scrolling back 250 from item 0 on a non-cyclic wheel stops at the top after a single
        // run: scroll 0 and item 0 selected.
        new WheelScrollTask(bounded, -250).run();
        shadowOf(getMainLooper()).idle();
        assertEquals(0f, bounded.getTotalScrollY(), 0f);
        assertEquals(Arrays.asList(0), selected);
    }

    @Test
    public void fadeAnimatorEndsShownAtFullAlphaAndIgnoresASecondDismiss() {
        // Frames only as the clock advances, so the fade can be seen half way.
        ShadowChoreographer.setPaused(true);
        View view = new View(RuntimeEnvironment.getApplication());
        FadeAnimator animator = new FadeAnimator(view, 300);
        // initAnimator leaves the view fully transparent before any fade.
        animator.initAnimator();
        assertEquals(0f, view.getAlpha(), 0f);

        animator.animateShow();
        // 400 ms covers the whole 300 ms show.
        runFrames(400);
        assertEquals(1f, view.getAlpha(), 0f);

        animator.animateDismiss();
        runFrames(150);
        // 150 ms into the 300 ms dismiss the alpha is strictly between 0 and 1, and the animator
        // is still running.
        assertTrue(animator.isAnimating && view.getAlpha() > 0f && view.getAlpha() < 1f);
        // The second dismiss comes while the first runs; 200 ms later, 350 ms after the first, the
        // alpha is 0, which a restarted 300 ms fade would not yet reach.
        animator.animateDismiss();
        runFrames(200);
        assertEquals(0f, view.getAlpha(), 0f);
        assertFalse(animator.isAnimating);
    }

    /** Advances the clock frame by frame, so each animation frame runs at its time. */
    private static void runFrames(int ms) {
        // 400 ms is 40 steps of 10 ms.
        for (int t = 0; t < ms; t += 10) {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(10));
        }
    }

    private static WheelView wheel(List<Integer> selected) {
        WheelView wheel = new WheelView(RuntimeEnvironment.getApplication());
        // Five string items, item 0 to item 4.
        wheel.setAdapter(new WheelAdapter<String>() {
            @Override
            public int getItemsCount() {
                return 5;
            }

            @Override
            public String getItem(int index) {
                return "item " + index;
            }
        });
        wheel.setCurrentItem(0);
        // Each selection adds its index to the list the test inspects.
        wheel.setOnItemSelectedListener(selected::add);
        return wheel;
    }

    @Test
    public void apmTrackInfoKeepsTheFiveLastDayFoldersAndWritesAtMostOncePer30Seconds() throws Exception {
        File root = new File(com.apm.insight.l.o.j(com.apm.insight.i.g()), "apminsight/TrackInfo/");
        // Day folders named as day counts since the epoch, plus 9999, which sorts after the others
        // as a string.
        for (String day : new String[] {"20001", "20002", "20003", "20004", "20005", "20006", "9999"}) {
            assertTrue(new File(root, day).mkdirs());
        }
        TrackInfoLogs.trimOldTrackFiles();
        String[] left = root.list();
        Arrays.sort(left);
        // The five kept are the five last in string order, so 9999 stays while 20001 and 20002 go;
        // Arrays.sort above uses that same order.
        assertEquals(Arrays.asList("20003", "20004", "20005", "20006", "9999"), Arrays.asList(left));
        com.apm.insight.l.i.a(root);

        String session = com.apm.insight.i.f();
        // An explicit timestamp of 2^40 ms, so the 30 s gate follows these arguments and not the
        // clock.
        long t = 1L << 40;
        TrackInfoLogs.writeTrackInfo(t);
        // The file is named by the session under today's folder: wall-clock milliseconds divided
        // by 86 400 000 ms per day.
        File written = new File(root, System.currentTimeMillis() / 86400000L + "/" + session);
        assertTrue(TrackInfoLogs.readTrackFile(System.currentTimeMillis(), session).matches("\\d+"));
        // Overwrites the file with x, so a write that happens can be told from one that is
        // skipped.
        Files.write(written.toPath(), "x".getBytes(StandardCharsets.UTF_8));
        // 29 999 ms after the last write is under 30 s, so x stays.
        TrackInfoLogs.writeTrackInfo(t + 29999);
        assertEquals("x", TrackInfoLogs.readTrackFile(System.currentTimeMillis(), session));
        // At exactly 30 000 ms the file is written again with digits.
        TrackInfoLogs.writeTrackInfo(t + 30000);
        assertTrue(TrackInfoLogs.readTrackFile(System.currentTimeMillis(), session).matches("\\d+"));
    }
}
