/*
 * Launches the app's launcher activity, then prints what MainActivity's helpers produce instead of
 * asserting it. For each ';'-separated entry of the duty system property it shows a notification
 * and lists every active one. It then applies the color property, stops the activity and reports
 * how many notifications remain.
 */
package com.talnotix.kanbanboards;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.service.notification.StatusBarNotification;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

// Plays the native Qt side: launches the app, then calls MainActivity as that code would.
@RunWith(RobolectricTestRunner.class)
public class QtNativeSide
{
    @Test
    public void run() throws Exception
    {
        Context app = org.robolectric.RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // getLaunchIntentForPackage returns null without a launcher activity, and asSubclass
        // throws if the class is not an Activity.
        Class<? extends Activity> type = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, launch).setup();
        System.out.println("Started " + type.getName());

        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // The run must get -Dduty, since a missing property gives null here; split also drops
        // trailing empty entries.
        for (String duty : System.getProperty("duty").split(";")) {
            MainActivity.showNotify(controller.get(), duty);
            for (StatusBarNotification posted : manager.getActiveNotifications()) {
                Bundle extras = posted.getNotification().extras;
                System.out.printf("Notification 0x%X: %s %s%n", posted.getId(),
                    extras.get(Notification.EXTRA_TITLE), extras.get(Notification.EXTRA_TEXT));
            }
        }
        MainActivity.setNavigationBarColor(System.getProperty("color"));
        // %08X prints the ARGB int as eight hex digits, so 0xFF336699 shows as FF336699.
        System.out.printf("Navigation bar: #%08X%n", controller.get().getWindow().getNavigationBarColor());
        controller.pause().stop();
        System.out.println(manager.getActiveNotifications().length + " notifications");
    }
}
