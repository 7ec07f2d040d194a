/*
 * Hosts the Qt activity and offers static helpers that post, replace and cancel one notification
 * and tint the navigation bar. onCreate builds the shared notification manager and builder, and
 * showNotify and closeNotify reuse them, so they need onCreate to have run first. The constructor
 * records the latest instance for setNavigationBarColor. Stopping or destroying the activity
 * cancels the notification.
 */
package com.talnotix.kanbanboards;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.TaskStackBuilder;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import com.talnotix.KanbanBoards.R;
import org.qtproject.qt5.android.bindings.QtActivity;

public class MainActivity extends QtActivity
{

    /**
     * With one fixed id, each showNotify replaces the previous notification and closeNotify
     * removes it.
     */
    private static final int NOTIFICATION_ID = 0x1A2;
    private static final String TAG = "Qt";
    private static NotificationManager m_notificationManager;
    private static Notification.Builder m_builder;
    private static MainActivity m_instance;


    public MainActivity()
    {
        // Each new instance overwrites this static reference, so setNavigationBarColor acts on the
        // most recent activity.
        m_instance = this;
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        Log.i(TAG, "Creating activity");
        Intent notificationIntent = new Intent(this, MainActivity.class);
        TaskStackBuilder stackBuilder = TaskStackBuilder.create(this);
        stackBuilder.addNextIntentWithParentStack(notificationIntent);

        // Tapping the notification reopens MainActivity with its parent stack; FLAG_UPDATE_CURRENT
        // reuses an existing pending intent with request code 0.
        PendingIntent resultPendingIntent = stackBuilder.getPendingIntent(0,PendingIntent.FLAG_UPDATE_CURRENT);
        m_notificationManager = (NotificationManager) getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
        // API 26 and later require a channel; its id reuses TAG.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(
                TAG, "Qt Notifier", NotificationManager.IMPORTANCE_DEFAULT);
            m_notificationManager.createNotificationChannel(channel);
            m_builder = new Notification.Builder(getApplicationContext(), channel.getId())
                        .setContentIntent(resultPendingIntent)
                        .setAutoCancel(false);
        }
        else {
            m_builder  = new Notification.Builder(getApplicationContext())
                         .setContentIntent(resultPendingIntent)
                         .setAutoCancel(false);
        }

    }

    @Override
    public void onStop() {
        // The notification is removed as soon as the activity is no longer visible.
        closeNotify();
        super.onStop();
    }

    @Override
    public void onDestroy() {
        closeNotify();
        super.onDestroy();
    }


    public static void setNavigationBarColor(String color)
    {
        try
        {
            // A string such as "#FF0000" parses; a malformed string or a null instance throws, and
            // the exception is printed.
            m_instance.getWindow().setNavigationBarColor(Color.parseColor(color));
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }


    public static void showNotify(Context context, String briefDuty)
    {
        try
        {

            m_builder.setContentTitle("Device is running ...")
                     .setContentText(briefDuty)
                     .setSmallIcon(R.drawable.icon)
                     .setDefaults(Notification.DEFAULT_SOUND)
                     .setAutoCancel(false);

            // If called before onCreate, the fields are null and the resulting exception is
            // printed.
            m_notificationManager.notify(NOTIFICATION_ID, m_builder.build());
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }


    public static void closeNotify()
    {
        try
        {
            m_notificationManager.cancel(NOTIFICATION_ID);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }
}
