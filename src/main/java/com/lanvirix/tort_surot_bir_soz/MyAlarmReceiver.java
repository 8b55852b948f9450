/*
 * Posts a single notification when the alarm broadcast arrives. It picks one of ten title and
 * message pairs at random and builds a notification whose tap reopens MainActivity. It makes sure
 * the channel exists, then replaces any earlier notification that has the same id.
 */
package com.lanvirix.tort_surot_bir_soz;

import android.annotation.TargetApi;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MyAlarmReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {

        String[] arr_title = {
                context.getString(R.string.alarm_t_1), context.getString(R.string.alarm_t_2),
                context.getString(R.string.alarm_t_3), context.getString(R.string.alarm_t_4),
                context.getString(R.string.alarm_t_5), context.getString(R.string.alarm_t_6),
                context.getString(R.string.alarm_t_7), context.getString(R.string.alarm_t_8),
                context.getString(R.string.alarm_t_9), context.getString(R.string.alarm_t_10)};
        String[] arr_message = {
                context.getString(R.string.alarm_m_1), context.getString(R.string.alarm_m_2),
                context.getString(R.string.alarm_m_3), context.getString(R.string.alarm_m_4),
                context.getString(R.string.alarm_m_5), context.getString(R.string.alarm_m_6),
                context.getString(R.string.alarm_m_7), context.getString(R.string.alarm_m_8),
                context.getString(R.string.alarm_m_9), context.getString(R.string.alarm_m_10)};

        // Shuffling 0 to 9 and taking the first element gives a uniform random index.
        List<Integer> indexes = new ArrayList<Integer>(10); // массив в 10 ячеек
        for (int i = 0; i < 10; ++i) {
            indexes.add(i); // заполняем его по порядку числами от 0 до 9
        }
        // перемешавем его
        Collections.shuffle(indexes);

        // The same index is used for both arrays, so the title and message match. For example,
        // index 3 gives alarm_t_4 with alarm_m_4.
        String title = arr_title[indexes.get(0)];
        String message = arr_message[indexes.get(0)];

        // нотификатор
        NotificationManager mNotificationManager = (NotificationManager) context
                .getSystemService(Context.NOTIFICATION_SERVICE);

        // NEW_TASK with CLEAR_TASK starts MainActivity in a fresh task and removes any activities
        // already in it.
        Intent notificationIntent = new Intent(context, MainActivity.class);
        notificationIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent for every notification
        // and refreshes its extras.
        PendingIntent contentIntent = PendingIntent.getActivity(context, 0,
                notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        // Builder
        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(
                context, CHANNEL_ID)
                .setAutoCancel(false)
                .setSmallIcon(R.drawable.icon_back)
                .setWhen(System.currentTimeMillis())
                .setContentIntent(contentIntent).setContentTitle(title)
                .setContentText(message).setPriority(NotificationCompat.PRIORITY_HIGH);

        // Notification channels
        createChannelIfNeeded(mNotificationManager);
        // The fixed id means only one of these notifications is ever shown, and each new one
        // replaces the last. On Android O and later the channel must exist before notify, which is
        // why createChannelIfNeeded runs just before this.
        mNotificationManager.cancel(NOTIFY_ID);
        mNotificationManager.notify(NOTIFY_ID, mBuilder.build());
    }

    /**
     * The same string serves as both the channel id and its user-visible name.
     */
    private static final String CHANNEL_ID = "CHANNEL_ID";
    private static final int NOTIFY_ID = 1;

    /**
     * Creating a channel that already exists does not make a duplicate, so calling this on every
     * alarm is harmless. Below O it does nothing, and the builder ignores the channel id.
     */
    @TargetApi(Build.VERSION_CODES.O)
    public static void createChannelIfNeeded(NotificationManager manager) {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            NotificationChannel notificationChannel = new NotificationChannel(CHANNEL_ID, CHANNEL_ID,
                    NotificationManager.IMPORTANCE_DEFAULT);
            manager.createNotificationChannel(notificationChannel);
        }
    }

}
