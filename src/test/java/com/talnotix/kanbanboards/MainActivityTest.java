/*
 * Robolectric tests that check MainActivity's static notification and navigation-bar helpers
 * against a fully started activity. Before each test, setUp builds a fresh activity and keeps its
 * controller, so tests can drive pause, stop and destroy. It also keeps the activity's
 * NotificationManager, whose shadow lets tests read posted notifications by id.
 */
package com.talnotix.kanbanboards;

import static android.app.Notification.EXTRA_TEXT;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest
{
    private ActivityController<MainActivity> m_controller;
    private MainActivity m_activity;
    private NotificationManager m_manager;

    @Before
    public void setUp()
    {
        // setup() takes the activity through create, start and resume, so the channel checked
        // below must already exist once it returns.
        m_controller = Robolectric.buildActivity(MainActivity.class).setup();
        m_activity = m_controller.get();
        m_manager = m_activity.getSystemService(NotificationManager.class);
    }

    @Test
    public void startMakesTheQtChannel()
    {
        // getNotificationChannel returns null for an unknown id, so a missing "Qt" channel fails
        // here with a NullPointerException rather than an assertion.
        assertEquals("Qt Notifier", m_manager.getNotificationChannel("Qt").getName());
    }

    @Test
    public void showNotifyPostsOneNotificationThatOpensTheApp()
    {
        MainActivity.showNotify(m_activity, "Syncing board");
        // The notification is looked up under the fixed id 0x1A2; a different id would make first
        // null.
        Notification first = shadowOf(m_manager).getNotification(0x1A2);
        assertEquals("Device is running ...", first.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Syncing board", first.extras.getString(EXTRA_TEXT));
        assertNotNull(first.getSmallIcon().loadDrawable(m_activity));
        // The shadow exposes the Intent saved inside the PendingIntent, and its component must
        // name MainActivity.
        assertEquals(MainActivity.class.getName(),
                     shadowOf(first.contentIntent).getSavedIntent().getComponent().getClassName());

        MainActivity.showNotify(m_activity, "Uploading card");
        // The second post reuses the same id, so it replaces the first instead of adding one.
        assertEquals(1, m_manager.getActiveNotifications().length);
        assertEquals("Uploading card", shadowOf(m_manager).getNotification(0x1A2).extras.getString(EXTRA_TEXT));
    }

    @Test
    public void notificationIsRemovedOnCloseStopAndDestroy()
    {
        MainActivity.showNotify(m_activity, "Syncing board");
        MainActivity.closeNotify();
        assertEquals(0, m_manager.getActiveNotifications().length);

        MainActivity.showNotify(m_activity, "Syncing board");
        // The controller needs lifecycle order, so pause must come before stop; each case posts
        // again so it tests its own removal path.
        m_controller.pause().stop();
        assertEquals(0, m_manager.getActiveNotifications().length);

        MainActivity.showNotify(m_activity, "Syncing board");
        m_controller.destroy();
        assertEquals(0, m_manager.getActiveNotifications().length);
    }

    @Test
    public void setNavigationBarColorKeepsTheLastGoodColour()
    {
        MainActivity.setNavigationBarColor("#336699");
        assertEquals(0xFF336699, m_activity.getWindow().getNavigationBarColor());
        // 0xFF336699 is the opaque form of "#336699"; an unparseable string must leave it
        // unchanged.
        MainActivity.setNavigationBarColor("not a colour");
        assertEquals(0xFF336699, m_activity.getWindow().getNavigationBarColor());
    }
}
