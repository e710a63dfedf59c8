/*
 * Each start is handled on the IntentService worker thread. The action and the parcelled record
 * are checked, the record's id is used as the crash file's path, and the file is read into JSON
 * and passed to the uploader. Any missing piece ends the call quietly and leaves the file in
 * place.
 */
package com.valdanor.pinduoduo.apm4sdk.crash.service;

import android.app.IntentService;
import android.content.Intent;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.valdanor.crash.CrashProcessor;
import com.valdanor.crash.LaunchRecord;

import org.json.JSONObject;

import java.io.File;

import unnamed.CrashUploader;
import unnamed.Logger;
import unnamed.UploadCallback;

/**
 * Runs in the ":report" process and uploads the crash report the crashing process has just saved
 * (its path is the id of the LaunchRecord in extra "crashIntent"); the file is deleted once the
 * server has it, else it stays for the next cached-file pass of the main process.
 * Needs a manifest entry with android:process=":report".
 */
public class CrashReportIntentService extends IntentService {

    public static final String ACTION_CRASH_REPORT = "papm.crash.service.action.crashReport";
    public static final String EXTRA_CRASH = "crashIntent";
    private static final String TAG = "Papm.Crash.Service";

    public CrashReportIntentService() {
        super("CrashReportIntentService");
    }

    @Override
    protected void onHandleIntent(@Nullable Intent intent) {
        // Intents with any other action are ignored, so the service acts only on the crash-report
        // action.
        if (intent == null || !ACTION_CRASH_REPORT.equals(intent.getAction())) {
            return;
        }
        LaunchRecord record = intent.getParcelableExtra(EXTRA_CRASH);
        // An empty id would name no file, so such records are dropped.
        if (record == null || TextUtils.isEmpty(record.getId())) {
            return;
        }
        final File crashFile = new File(record.getId());
        JSONObject report = CrashProcessor.readCrashFile(crashFile);
        // A file that cannot be read into a report is neither uploaded nor deleted.
        if (report == null) {
            return;
        }
        CrashUploader.upload(report, new UploadCallback() {
            @Override
            public void onSuccess() {
                Logger.i(TAG, "crash report uploaded: " + crashFile.getName());
                crashFile.delete();
            }

            @Override
            public void onFailure(int errorCode, String errorMsg) {
                Logger.i(TAG, "crash report upload failed " + errorCode + ": " + errorMsg);
            }
        }, false, true);
    }
}
