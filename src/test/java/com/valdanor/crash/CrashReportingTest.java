/*
 * Exercises crash reporting end to end. The handler installed through ProcessMonitor writes each
 * uncaught crash to a .pddcrash file, and CrashProcessor.checkCachedCrashFiles later uploads such
 * files to a local Backend and deletes them. Setup rebuilds the handler chain before each test so
 * the last handler records the throwable instead of ending the process. The resulting handler is
 * kept in a static field for the next test. Uploads finish off the test thread, so results are
 * awaited by polling with a 10 s limit.
 */
package com.valdanor.crash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import backend.Backend;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import com.pelletia.app.AppHost;
import org.robolectric.RuntimeEnvironment;
import unnamed.AmiiboServer;
import unnamed.CrashConfig;
import unnamed.CrashConfigHolder;
import unnamed.CrashFileUtils;
import unnamed.CrashUploadUtils;
import unnamed.DiagnosticUtils;
import unnamed.ProcessMonitor;
import unnamed.UncaughtHandler;

@RunWith(AppHost.class)
public class CrashReportingTest {

    /** The handler the app's crash handler hands each crash on to (in the app: the one that kills the process). */
    private static final AtomicReference<Throwable> handedOn = new AtomicReference<>();
    /**
     * Static, so the handler built in the first test's setup is put back as the default in every
     * later test.
     */
    private static Thread.UncaughtExceptionHandler installed;

    private Backend backend;
    private Application app;

    @Before
    public void startCrashReporting() throws Exception {
        backend = Backend.start();
        AmiiboServer.setBaseUrl(backend.baseUrl());
        app = RuntimeEnvironment.getApplication();
        // The plugin installs its handler once per process; each test's start runs the manifest's
        // providers again (the crash-screen library's installs its own over it), so put it back.
        Thread.setDefaultUncaughtExceptionHandler(installed != null ? installed
                : (thread, throwable) -> handedOn.set(throwable));
        ProcessMonitor.getInstance().init(app, app.getPackageName(), new CrashConfig() {
            @Override
            public String getAppVersion() {
                return "3.3.5";
            }

            @Override
            public String getDeviceId() {
                return "device-1";
            }

            @Override
            public String getAppId() {
                return "124";
            }
        });
        CrashConfigHolder.init();
        // Read after init so it holds the handler init installed.
        installed = Thread.getDefaultUncaughtExceptionHandler();
    }

    @After
    public void stopBackend() {
        backend.stop();
        AmiiboServer.setBaseUrl(null);
    }

    @Test
    public void uncaughtCrashLeavesAFileThatTheNextPassUploadsAndRemoves() throws Exception {
        // Confirms that the plugin's handler is the default and that no provider's handler sits
        // over it.
        assertTrue(Thread.getDefaultUncaughtExceptionHandler() instanceof UncaughtHandler);
        IllegalStateException boom = new IllegalStateException("boom");
        // The exception ends this thread and goes to the default handler, which runs on the dying
        // thread. join therefore returns only after the file is written and the throwable is
        // handed on.
        Thread walker = new Thread(() -> {
            throw boom;
        }, "walker");
        walker.start();
        walker.join();

        assertSame(boom, handedOn.get());
        List<File> files = crashFiles();
        assertEquals(1, files.size());
        JSONObject saved = new JSONObject(new String(Files.readAllBytes(files.get(0).toPath()), StandardCharsets.UTF_8));
        assertEquals("JAVA_CRASH", saved.getString("type"));
        assertEquals("java.lang.IllegalStateException",
                saved.getJSONObject("content").getJSONObject("crashInfoBase").getString("exceptionName"));
        // the app's version, build number and id, each in its own field
        JSONObject appBase = saved.getJSONObject("content").getJSONObject("appBase");
        assertEquals("3.3.5", appBase.getString("version"));
        assertEquals("1", appBase.getString("buildNo"));
        assertEquals("124", appBase.getString("appId"));

        // One pass uploads the file and deletes it; the uploaded content id must match the saved
        // one, tying the report to this file.
        CrashProcessor.checkCachedCrashFiles();
        await(() -> crashFiles().isEmpty());
        assertEquals(1, backend.state().crashReports.size());
        JSONObject uploaded = new JSONObject(backend.state().crashReports.get(0));
        assertEquals(saved.getJSONObject("content").getString("id"), uploaded.getJSONObject("content").getString("id"));
    }

    @Test
    public void onePassUploadsAtMostSixFilesAndLeavesTheRestForTheNext() throws Exception {
        long now = System.currentTimeMillis();
        // Eight crashes, each with its own stack, one second apart: i=0 is stamped 8 s before now
        // and i=7 is stamped 1 s before now.
        for (int i = 0; i < 8; i++) {
            saveCrash(crashWithOwnStack(i), now - 8000 + i * 1000);
        }
        List<File> before = crashFiles();

        CrashProcessor.checkCachedCrashFiles();
        await(() -> backend.state().crashReports.size() == 6 && crashFiles().size() == 2);
        // Oldest first: the two newest files wait.
        assertEquals(before.subList(6, 8), crashFiles());

        CrashProcessor.checkCachedCrashFiles();
        await(() -> crashFiles().isEmpty());
        assertEquals(8, backend.state().crashReports.size());
    }

    @Test
    public void filesOfAStackJustUploadedOrOlderThanTwoWeeksAreDroppedUnsent() throws Exception {
        long now = System.currentTimeMillis();
        Throwable first = crashWithOwnStack(1);
        saveCrash(first, now);
        CrashProcessor.checkCachedCrashFiles();
        // The md5 of the first crash's stack; the wait ends once the interval check refuses
        // another upload of it, meaning the upload was recorded.
        String md5 = DiagnosticUtils.md5(CrashProcessor.buildCrashBean(first, Thread.currentThread(), null).getCrashStacks());
        await(() -> !CrashUploadUtils.isUploadIntervalOk(md5, 1, System.currentTimeMillis()));

        // The same stack again, one second later, falls inside the interval and must be dropped.
        saveCrash(first, now + 1000);
        Throwable second = crashWithOwnStack(2);
        JSONObject old = CrashProcessor.buildJavaCrashJson("java",
                CrashProcessor.buildCrashBean(second, Thread.currentThread(), null), second);
        // crashTime is in seconds; 15 days before now is past the two-week limit, so this file
        // must be dropped too.
        old.getJSONObject("content").getJSONObject("crashInfoBase").put("crashTime", (now - 15L * 24 * 3600 * 1000) / 1000);
        CrashProcessor.saveCrashInfoToFile(old, "java", now + 2000);
        assertEquals(2, crashFiles().size());

        CrashProcessor.checkCachedCrashFiles();
        // Both files are removed in the same pass without a wait. The 300 ms pause then lets any
        // stray upload arrive, yet only the first crash's report may exist.
        assertTrue(crashFiles().isEmpty());
        Thread.sleep(300);
        assertEquals(1, backend.state().crashReports.size());
    }

    private static Throwable crashWithOwnStack(int i) {
        Throwable t = new IllegalStateException("crash " + i);
        // A single frame naming a class per i gives each crash its own stack and so its own md5,
        // so none is dropped as a repeat.
        t.setStackTrace(new StackTraceElement[] {
                new StackTraceElement("com.walk.Screen" + i, "onClick", "Screen" + i + ".java", 10 + i)});
        return t;
    }

    private static void saveCrash(Throwable t, long crashTime) {
        JSONObject json = CrashProcessor.buildJavaCrashJson("java",
                CrashProcessor.buildCrashBean(t, Thread.currentThread(), null), t);
        CrashProcessor.saveCrashInfoToFile(json, "java", crashTime);
    }

    private List<File> crashFiles() {
        File[] files = CrashFileUtils.getPapmCrashDir(app).listFiles((dir, name) -> name.endsWith(".pddcrash"));
        // listFiles returns null when the directory is missing or unreadable, and that is treated
        // as no files.
        List<File> list = new ArrayList<>(Arrays.asList(files == null ? new File[0] : files));
        list.sort((a, b) -> a.getName().compareTo(b.getName()));
        return list;
    }

    private static void await(BooleanSupplier condition) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < deadline) {
            Thread.sleep(10);
        }
        // Checked once more after the loop so a timeout fails here with "timed out" rather than at
        // a later assertion.
        assertTrue("timed out", condition.getAsBoolean());
    }
}
