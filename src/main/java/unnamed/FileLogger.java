/*
 * Appends one tagged, comma-separated line per call to a text file at filePath/fileName, using
 * static fields set by init. Every method is synchronized on the class, so lines from different
 * threads are written whole. Nothing is written until init supplies a non-empty file name and tag.
 */
package unnamed;

import android.text.TextUtils;

import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.List;

public final class FileLogger {
    public static String fileName = "";
    public static String filePath = "";
    public static String tag = "";

    /**
     * 初始化 log 缓存文件夹路径，文件名，TAG
     */
    public static synchronized void init(String filePath, String fileName, String tag) {
        FileLogger.tag = tag;
        FileLogger.filePath = filePath;
        FileLogger.fileName = fileName;
    }

    public static synchronized void log(String log) {
        List<String> logs = new ArrayList<>();
        logs.add(log);
        writeLines(logs);
    }

    /**
     * A null throwable still writes a line, holding only the tag and an empty entry.
     */
    public static synchronized void logThrowable(Throwable t) {
        List<String> logs = new ArrayList<>();
        StringWriter errors = null;
        if (t != null) {
            errors = new StringWriter();
            t.printStackTrace(new PrintWriter(errors));
            logs.add(errors.toString());
        } else {
            logs.add("");
        }
        writeLines(logs);
    }

    /**
     * Example: tag "T" with logs ["a", "b"] writes "T, a, b" followed by a newline.
     */
    public static synchronized void writeLines(List<String> logs) {
        if (TextUtils.isEmpty(fileName)
            || TextUtils.isEmpty(tag)) {
            return;
        }

        StringBuffer fileLine = new StringBuffer();
        fileLine.append(tag);
        for (String log : logs) {
            fileLine.append(", " + log);
        }

        fileLine.append("\n");
        try {
            FileWriter writer = null;
            // Missing directories and the file are created first. Errors here, like write errors,
            // end in the empty catch and are dropped.
            File cacheDir = new File(filePath);
            if (!cacheDir.exists()) {
                cacheDir.mkdirs();
            }
            File cacheTextFile = new File(filePath, fileName);
            if (!cacheTextFile.exists()) {
                cacheTextFile.createNewFile();
            }
            // append while the file stays within 50 KB, otherwise start over
            long size = cacheTextFile.length() + fileLine.length();
            // Compares the file's byte length plus the line's character count against 51,200.
            // Example: a 51,190-byte file plus a 20-character line gives 51,210, so the file is
            // truncated and holds only the new line.
            if (size <= 50 * 1024) {
                writer = new FileWriter(cacheTextFile, true);
            } else {
                writer = new FileWriter(cacheTextFile);
            }
            writer.write(fileLine.toString());
            writer.flush();
            writer.close();
        } catch (Exception e) {
        }
    }
}
