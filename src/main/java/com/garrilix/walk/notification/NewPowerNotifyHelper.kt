/*
 * Posts and refreshes one custom-layout battery notification showing the level, the temperature,
 * and either the remaining charge time or the estimated usage time. Construction builds the
 * channel, launch intent, RemoteViews and Notification once. refreshNotification then rewrites the
 * shared RemoteViews from BatteryUtils and re-posts under a fixed id, so each call replaces the
 * previous notification. Instances are created only through the companion locator, which is handed
 * the private constructor.
 */
package com.garrilix.walk.notification

import android.annotation.SuppressLint
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.os.Build
import android.view.View
import android.widget.RemoteViews
import androidx.core.app.NotificationCompat
import com.garrilix.common.app.AppConstants
import com.garrilix.common.utils.PresenterLocator
import com.garrilix.walk.R
import com.garrilix.walk.utils.BatteryUtils
import kotlin.math.floor

class NewPowerNotifyHelper private constructor(
    private val context: Context
) {
    private var notificationManager : NotificationManager? = null
    private val channelId: String = AppConstants.instance.packageName
    /**
     * Fixed id 60078, reused on every notify so the notification is replaced rather than stacked.
     */
    private val notifyId: Int = "60078".toInt()

    private var notification: Notification? = null
    /**
     * Shared by the built notification and refreshNotification, so edits to it appear on the next
     * notify.
     */
    private var remoteViews: RemoteViews? = null
    init {
        buildNotification()
    }


    @SuppressLint("RestrictedApi")
    private fun buildNotification(): Notification? {
        if(notification == null) {
            val name = context.getString(R.string.app_name)

            val notificationChannel = NotificationChannel(channelId, name, NotificationManager.IMPORTANCE_LOW)
            notificationChannel.description = "description"
            notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            notificationManager?.createNotificationChannel(notificationChannel)
            val intent = Intent(context, Class.forName("com.walk.home.health.activity.HomeSplashActivity"))
            // The request code is a random value from 1 to 1000. From Android 12 the intent is
            // immutable; below that, FLAG_UPDATE_CURRENT updates any matching existing
            // PendingIntent.
            val pendingIntent : PendingIntent = PendingIntent.getActivity(context,(Math.random() * 1000).toInt() + 1,intent,if( Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_IMMUTABLE else PendingIntent.FLAG_UPDATE_CURRENT)
            if(remoteViews == null) {
                remoteViews = RemoteViews(context.packageName, R.layout.new_notice_power_view_layout)
            }
            // Title and text are empty, and the collapsed and expanded views use the same
            // RemoteViews.
            val builder = NotificationCompat.Builder(context, channelId)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setLargeIcon(BitmapFactory.decodeResource(context.resources, R.mipmap.ic_launcher))
                .setContentTitle("")
                .setContentText("")
                .setOngoing(false)
                .setShowWhen(false)
                .setAutoCancel(true)
                .setContentIntent(pendingIntent)
                .setCustomContentView(remoteViews)
                .setCustomBigContentView(remoteViews)

            notification = builder.build()
        }
        return notification
    }

    /**计算待机时间
     */
    private fun updateStandbyTime(views: RemoteViews, context: Context) {
        val power = BatteryUtils.getBatteryLevel(context)
        // Assumes 12.2 minutes per level unit. Level 50 gives 610.0, which is 10 hours and 10
        // minutes; level 4 gives 48.8, which is 0 hours and 48 minutes.
        val totalTime = 12.2 * power
        val hour = floor(totalTime / 60).toInt()
        val minute = totalTime.toInt() % 60
        // The hour views are hidden for estimates under an hour, while the minute views are always
        // shown.
        if (hour <= 0) {
            views.setViewVisibility(R.id.hourTv,View.GONE)
            views.setViewVisibility(R.id.hour,View.GONE)
        } else {
            views.setViewVisibility(R.id.hourTv,View.VISIBLE)
            views.setViewVisibility(R.id.hour,View.VISIBLE)
            views.setTextViewText(R.id.hourTv,"$hour")
        }

        views.setViewVisibility(R.id.minuteTv,View.VISIBLE)
        views.setViewVisibility(R.id.minute,View.VISIBLE)
        views.setTextViewText(R.id.minuteTv,"$minute")
    }

    /**计算充电剩余时间
     */
    private fun updateChargingTime(views: RemoteViews, context: Context) {
        val power: Int = BatteryUtils.getBatteryScale(context) - BatteryUtils.getBatteryLevel(context)
        // Assumes 1.5 minutes per missing unit. Scale 100 with level 20 gives 120.0, which is 2
        // hours and 0 minutes; level 70 gives 45.0, so the hour views are hidden.
        val totalTime = 1.5 * power
        val hour = floor(totalTime / 60).toInt()
        val minute = totalTime.toInt() % 60
        if (hour <= 0) {
            views.setViewVisibility(R.id.hourTv,View.GONE)
            views.setViewVisibility(R.id.hour,View.GONE)
        } else {
            views.setViewVisibility(R.id.hourTv,View.VISIBLE)
            views.setViewVisibility(R.id.hour,View.VISIBLE)
            views.setTextViewText(R.id.hourTv,"$hour")
        }

        views.setViewVisibility(R.id.minuteTv,View.VISIBLE)
        views.setViewVisibility(R.id.minute,View.VISIBLE)
        views.setTextViewText(R.id.minuteTv,"$minute")
    }

    /**
     * Rounds to one decimal and drops a zero fraction, so 36.04 becomes "36" and 36.47 becomes
     * "36.5".
     */
    private fun formatTemperature(temperature: Double): String {
        try {
            val temStr = String.format("%.1f", temperature)
            val number = temStr.toDouble()
            val isEqual = number - number.toInt() == 0.0
            return if (isEqual) number.toInt().toString() else number.toString()
        } catch (e: Exception) {
            e.printStackTrace()
            return "35.0"
        }
    }

    /**
     * Fills every text from the current battery state and re-posts. If remoteViews is null, only
     * the notify runs.
     */
    fun refreshNotification() {
        val context = context ?: return
        remoteViews?.let {
            val level = BatteryUtils.getBatteryLevel(context)
            val temperature = BatteryUtils.getBatteryTemperature(context)
            // Divides the raw temperature by ten, so 365 becomes 36.5.
            val temperatureDouble: Double = temperature.toDouble() / 10
            it.setTextViewText(R.id.batteryTv,"$level%")
            it.setTextViewText(R.id.temperatureTv, context.getString(R.string.notice_battery_temperature, formatTemperature(temperatureDouble)))
            if (BatteryUtils.isCharging(context)) {
                // When charging at level 100 or more, the completion text replaces the countdown
                // and all four time views are hidden.
                if (level >= 100) {
                    it.setTextViewText(R.id.desTv,"充电已完成")
                    it.setViewVisibility(R.id.hour,View.GONE)
                    it.setViewVisibility(R.id.minuteTv,View.GONE)
                    it.setViewVisibility(R.id.minute,View.GONE)
                    it.setViewVisibility(R.id.hourTv,View.GONE)
                } else {
                    it.setTextViewText(R.id.desTv,"充电剩余")
                    updateChargingTime(it, context)
                }
            } else {
                it.setTextViewText(R.id.desTv,"可用时间")
                updateStandbyTime(it, context)
            }
        }
        notification?.let {
            notificationManager?.notify(notifyId, it)
        }
    }

    companion object : PresenterLocator<NewPowerNotifyHelper, Context>(::NewPowerNotifyHelper)
}
