/*
 * Shows and cancels the notifications of the appupdate library. Each notification is built through
 * createBuilder and uses the notify id from the library's configuration, so a new one replaces the
 * last and cancelNotification removes whichever is showing. On Android O and later the channel is
 * the configured NotificationChannel or a default "appUpdate" one. The download and simple
 * notifications create that channel first, while the progress and install notifications rely on it
 * already existing.
 */
package unnamed;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.FileProvider;

import com.azhon.appupdate.config.UpdateConfiguration;
import com.azhon.appupdate.manager.DownloadManager;
import com.azhon.appupdate.service.DownloadService;

import java.io.File;

public final class NotificationHelper {
    /**
     * Falls back to "appUpdate" when no channel is configured or its id is empty, which matches
     * the id createChannel gives its default channel.
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    private static String getChannelId() {
        NotificationChannel notificationChannel = getUpdateConfig().getNotificationChannel();
        if (notificationChannel == null) return "appUpdate";
        String channelId = notificationChannel.getId();
        if (TextUtils.isEmpty(channelId)) channelId = "appUpdate";
        return channelId;
    }

    public static void showProgressNotification(Context context, int smallIcon, String title,
                                                String contentText, int max, int progress) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        NotificationCompat.Builder builder = createBuilder(context, smallIcon, title, contentText);
        // A max of -1 shows an indeterminate bar instead of progress out of max.
        builder.setProgress(max, progress, max == -1);
        manager.notify(getUpdateConfig().getNotifyId(), builder.build());
    }

    public static boolean areNotificationsEnabled(Context context) {
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }

    /**
     * Below Android O the channel id stays empty because channels do not exist there.
     */
    private static NotificationCompat.Builder createBuilder(Context context, int smallIcon, String title,
                                                            String contentText) {

        String channelId = "";
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            channelId = getChannelId();
        }
        return new NotificationCompat.Builder(context, channelId)
                //设置状态栏中的小图片
                .setSmallIcon(smallIcon)
                //设置标题
                .setContentTitle(title)
                //设置通知时间
                .setWhen(System.currentTimeMillis())
                //设置上下文内容
                .setContentText(contentText)
                .setAutoCancel(false)
                .setOngoing(false);
    }

    public static void showDownloadNotification(Context context, int smallIcon, String title, String contentText) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            createChannel(manager);
        }
        // Tapping the notification starts DownloadService; the explicit FLAG_IMMUTABLE meets the
        // mutability flag that newer Android versions require on PendingIntents.
        PendingIntent pendingIntent = PendingIntent.getService(context, 0,
                new Intent(context, DownloadService.class), PendingIntent.FLAG_IMMUTABLE);
        NotificationCompat.Builder builder = createBuilder(context, smallIcon, title, contentText)
                .setAutoCancel(true)
                .setOngoing(false)
                //点击跳转
                .setContentIntent(pendingIntent)
                //设置使用系统默认声音
                .setDefaults(NotificationCompat.DEFAULT_SOUND);
        manager.notify(getUpdateConfig().getNotifyId(), builder.build());
    }

    @NonNull
    private static UpdateConfiguration getUpdateConfig() {
        // With no DownloadManager instance, a fresh default UpdateConfiguration supplies the
        // notify id and channel.
        return DownloadManager.getInstance() == null ? new UpdateConfiguration() : DownloadManager.getInstance().getConfiguration();
    }

    public static void showSimpleNotification(Context context, int smallIcon, String title, String contentText) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            createChannel(manager);
        }
        NotificationCompat.Builder builder = createBuilder(context, smallIcon, title, contentText)
                .setDefaults(NotificationCompat.DEFAULT_SOUND);
        manager.notify(getUpdateConfig().getNotifyId(), builder.build());
    }

    public static void showInstallNotification(Context context, int smallIcon, String title,
                                               String contentText, String authority, File file) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Cancels the progress notification first, since it uses the same id.
        manager.cancel(getUpdateConfig().getNotifyId());
        Intent installIntent = new Intent(Intent.ACTION_VIEW);
        installIntent.setAction(Intent.ACTION_VIEW);
        installIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        installIntent.addCategory(Intent.CATEGORY_DEFAULT);
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(context, authority, file);
            //添加这一句表示对目标应用临时授权该Uri所代表的文件
            installIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(file);
        }
        // This MIME type routes the intent to the system package installer.
        installIntent.setDataAndType(uri, "application/vnd.android.package-archive");
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0,
                installIntent, PendingIntent.FLAG_IMMUTABLE);

        NotificationCompat.Builder builder = createBuilder(context, smallIcon, title, contentText)
                .setContentIntent(pendingIntent);
        Notification notification = builder.build();
        // Auto-cancel is added to the built notification's flags, so tapping it dismisses it.
        notification.flags |= Notification.FLAG_AUTO_CANCEL;
        manager.notify(getUpdateConfig().getNotifyId(), notification);
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    private static void createChannel(NotificationManager manager) {
        NotificationChannel notificationChannel = getUpdateConfig().getNotificationChannel();

        // A configured channel is registered as given; otherwise a low-importance channel is built
        // with the same "appUpdate" id that getChannelId falls back to.
        if (notificationChannel == null) {
            notificationChannel = new NotificationChannel("appUpdate",
                    "AppUpdate", NotificationManager.IMPORTANCE_LOW);
            // 配置通知渠道的属性
            notificationChannel.enableLights(true);
            notificationChannel.setShowBadge(true);
        }

        manager.createNotificationChannel(notificationChannel);
    }

    public static void cancelNotification(Context context) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        manager.cancel(getUpdateConfig().getNotifyId());
    }
}
