/*
 * Builds text diagnostics for memory and disk use. formatMemorySize renders kilobyte counts and
 * formatBytes renders byte counts, each switching units in steps of 1024. getMemoryInfo combines
 * system, process, heap and runtime figures with matching lines from /proc/self files read by
 * readStatusLines, and getAppSize sums the APK and the data directory through directorySize.
 * Failures are logged, and the text gathered so far is returned.
 */
package unnamed;

import android.annotation.TargetApi;
import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;
import android.os.Debug;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class SizeFormatter {
  public static final int KILOBYTE = 1024;

  /**
   * 格式化内存大小
   */
  public static String formatMemorySize(double value) {
    String formatStr;
    // Input is in kilobytes: above 1024*1024 the value is cut to whole megabytes and shown as GB,
    // e.g. 2097152 gives "2.00 GB"; above 1024 it shows MB, e.g. 1536 gives "1.50 MB"; otherwise
    // whole KB, so exactly 1024 prints "1024 KB". String.format uses the default locale, so the
    // decimal mark can vary.
    if (value > KILOBYTE * KILOBYTE) {
      // MB
      value = (int) (value / 1024.0);
      formatStr = "%.2f GB";
      return String.format(formatStr, (float) value / 1024.0F);
    } else if (value > KILOBYTE) {
      formatStr = "%.2f MB";
      return String.format(formatStr, value / 1024.0);
    } else {
      formatStr = "%d KB";
      return String.format(formatStr, (int) value);
    }
  }

  /**
   * 获取内存信息
   */
  @TargetApi(16) public static String getMemoryInfo(Context context) {
    // ActivityManager.MemoryInfo.totalMem exists only from API 16, so older versions get an empty
    // report.
    if (Build.VERSION.SDK_INT < 16) {
      return "";
    }
    StringBuilder sb = new StringBuilder(512);
    try {
      // A null context or any failure below is caught and logged, leaving the report with the
      // lines appended up to that point.
      ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);

      // 获取手机可用内存
      ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
      am.getMemoryInfo(memoryInfo);
      // ActivityManager figures are bytes and go through formatBytes; the Debug.MemoryInfo PSS and
      // dirty figures below are kilobytes and go through formatMemorySize.
      sb.append("\ntotalMem：").append(formatBytes(memoryInfo.totalMem));
      sb.append("\navailMem：").append(formatBytes(memoryInfo.availMem));
      sb.append("\nthreshold：").append(formatBytes(memoryInfo.threshold));
      sb.append("\nlowMemory：").append(memoryInfo.lowMemory ? "yes" : "no");

      // 获取当前程序消耗内存
      Debug.MemoryInfo memInfo = new Debug.MemoryInfo();
      Debug.getMemoryInfo(memInfo);
      sb.append("\nDebug MemoryInfo:");
      sb.append("\nTotalPss：").append(formatMemorySize(memInfo.getTotalPss()));
      sb.append("\nPss：").append(formatMemorySize(Debug.getPss()));
      sb.append("\ndalvikPss：").append(formatMemorySize(memInfo.dalvikPss));
      sb.append("\nnativePss：").append(formatMemorySize(memInfo.nativePss));
      sb.append("\notherPss：").append(formatMemorySize(memInfo.otherPss));
      sb.append("\ndalvikPrivateDirty：").append(formatMemorySize(memInfo.dalvikPrivateDirty));
      sb.append("\ndalvikSharedDirty：").append(formatMemorySize(memInfo.dalvikSharedDirty));
      sb.append("\nnativePrivateDirty：").append(formatMemorySize(memInfo.nativePrivateDirty));
      sb.append("\nnativeSharedDirty：").append(formatMemorySize(memInfo.nativeSharedDirty));
      sb.append("\notherPrivateDirty：").append(formatMemorySize(memInfo.otherPrivateDirty));
      sb.append("\notherSharedDirty：").append(formatMemorySize(memInfo.otherSharedDirty));
      sb.append("\nNativeHeapAllocatedSize：")
          .append(formatBytes(Debug.getNativeHeapAllocatedSize()));
      sb.append("\nNativeHeapSize：").append(formatBytes(Debug.getNativeHeapSize()));
      sb.append("\nNativeHeapFreeSize：").append(formatBytes(Debug.getNativeHeapFreeSize()));
      sb.append("\nRuntime.maxMemory：").append(formatBytes(Runtime.getRuntime().maxMemory()));
      sb.append("\nRuntime.totalMemory：").append(formatBytes(Runtime.getRuntime().totalMemory()));
      sb.append("\nRuntime.freeMemory：").append(formatBytes(Runtime.getRuntime().freeMemory()));

      // getMemoryStats needs API 23; each value is parsed as a number, so a non-numeric entry
      // throws and ends the report early.
      if (Build.VERSION.SDK_INT >= 23) {
        Map<String, String> stringMap = memInfo.getMemoryStats();
        if (stringMap != null && !stringMap.isEmpty()) {
          Set<String> keys = stringMap.keySet();
          for (String key : keys) {
            sb.append("\n").append(key).append("：").append(
                formatMemorySize(Double.parseDouble(stringMap.get(key))));
          }
        }
      }

      // Only lines starting with these prefixes are kept, e.g. a "Threads:" line from the status
      // file.
      String[] targets = { "VmSize", "VmPeak", "FDSize", "Threads" };
      List<String> lines = readStatusLines("/proc/self/status", targets);
      for (String line : lines) {
        sb.append("\n").append(line);
      }

      lines = readStatusLines("/proc/self/limits", new String[] { "Max open files" });
      for (String line : lines) {
        sb.append("\n").append(line);
      }

      sb.append("\n");
    } catch (Throwable e) {
      Logger.i("Papm.MemoryUtil", Log.getStackTraceString(e));
    }
    return sb.toString();
  }

  /**
   * Byte counts are shown in the largest unit they exceed: above 1 GiB the value is cut to whole
   * MiB first, e.g. 3221225472 gives "3.00 GB"; above 1 MiB it is cut to whole KiB, e.g. 1572864
   * gives "1.50 MB"; above 1024 it shows KB, e.g. 2048 gives "2.00 KB"; otherwise whole bytes.
   */
  public static String formatBytes(double value) {
    double temp;
    if (value > KILOBYTE * KILOBYTE * KILOBYTE) {
      // GB
      value = (int) (value / (1024.0 * 1024.0));
      temp = (float) value / 1024.0F;
      return String.format("%.2f GB", temp);
    }
    if (value > KILOBYTE * KILOBYTE) {
      // MB
      value = (int) (value / 1024.0);
      temp = (float) value / 1024.0F;
      return String.format("%.2f MB", temp);
    }
    if (value > KILOBYTE) {
      // KB
      temp = value / 1024.0;
      return String.format("%.2f KB", temp);
    }
    // bytes
    return String.format("%d bytes", (int) value);
  }

  /**
   * 从/proc/pid/filename中读取进程状态的行
   *
   * @param filename   文件名
   * @param startWiths 以什么内容开头的行
   */
  @NonNull public static List<String> readStatusLines(@NonNull String filename,
      @NonNull String[] startWiths) {
    // Collects trimmed, non-empty lines that match any prefix; a missing or unreadable file yields
    // the lines read so far, possibly none, and the reader is closed in finally.
    List<String> retLines = new ArrayList<>();

    BufferedReader reader = null;
    try {
      reader = new BufferedReader(new FileReader(filename), 2 * 1024);
      for (String line = reader.readLine(); line != null; line = reader.readLine()) {
        if (TextUtils.isEmpty(line)) {
          continue;
        }
        line = line.trim();
        // The labelled break stops checking prefixes after the first match, so a line that fits
        // two prefixes is added only once.
        outside:
        for (String startWith : startWiths) {
          if (line.startsWith(startWith)) {
            retLines.add(line);
            break outside;
          }
        }
      }
    } catch (Exception e) {
      e.printStackTrace();
    } finally {
      if (reader != null) {
        try {
          reader.close();
        } catch (Exception exc) {
          // ignore
        }
      }
    }
    return retLines;
  }
  /**
   * Disk size of the app: its APK plus its data directory, formatted like formatBytes; "" when
   * the context is null.
   */
  public static String getAppSize(Context context) {
    if (context == null) {
      return "";
    }
    long total = 0;
    try {
      // An exception from either part leaves the total summed so far, which is still formatted.
      total += new File(context.getApplicationInfo().sourceDir).length();
      total += directorySize(new File(context.getApplicationInfo().dataDir));
    } catch (Throwable e) {
      Logger.i("Papm.MemoryUtil", Log.getStackTraceString(e));
    }
    return formatBytes(total);
  }

  /**
   * Recursively sums file lengths; a missing file counts as 0, and a directory that cannot be
   * listed adds nothing.
   */
  private static long directorySize(File file) {
    if (file == null || !file.exists()) {
      return 0;
    }
    if (file.isFile()) {
      return file.length();
    }
    long size = 0;
    File[] children = file.listFiles();
    if (children != null) {
      for (File child : children) {
        size += directorySize(child);
      }
    }
    return size;
  }
}
