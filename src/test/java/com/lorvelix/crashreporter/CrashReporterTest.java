/*
 * Runs the crash reporter inside the launched app under Robolectric. crash() throws from a
 * background thread so that the installed CrashReporterExceptionHandler saves a report and posts
 * notification 1. The tests then check the saved file, the notification text and where it leads. A
 * separate test writes report files by hand, opens the report screen, and follows its page switch
 * and its row click. The tests use Flow to start activities and to drain the main looper.
 */
package com.lorvelix.crashreporter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.lorvelix.crashreporter.ui.CrashLogFragment;
import com.lorvelix.crashreporter.ui.CrashReporterActivity;
import com.lorvelix.crashreporter.ui.ExceptionLogFragment;
import com.lorvelix.crashreporter.ui.LogMessageActivity;
import com.lorvelix.crashreporter.utils.CrashReporterExceptionHandler;
import com.lorvelix.crashreporter.utils.CrashUtil;
import com.obsavik.keepinmind.Flow;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class CrashReporterTest {

    /** Crashes a thread of the app after its start, as an uncaught exception does. */
    private Notification crash(Throwable error) throws Exception {
        // Launching the app must already have installed the handler, because the next line asserts
        // it before anything is thrown.
        Flow.launch();
        assertTrue(Thread.getDefaultUncaughtExceptionHandler() instanceof CrashReporterExceptionHandler);
        Thread thread = new Thread(() -> {
            // A Runnable lambda can only throw unchecked exceptions, so the given error must be a
            // RuntimeException or the cast itself fails in the thread.
            throw (RuntimeException) error;
        });
        thread.start();
        // join() waits until the handler has written the report and posted the notification, so
        // both can be read right after.
        thread.join();
        NotificationManager manager = (NotificationManager) Flow.context().getSystemService(Context.NOTIFICATION_SERVICE);
        // CrashUtil always notifies with id 1, so that slot holds the newest crash's notification.
        return shadowOf(manager).getNotification(1);
    }

    private static String text(Notification notification, String key) {
        return notification.extras.getCharSequence(key).toString();
    }

    @Test
    public void aCrashIsSavedAndItsNotificationOpensTheReportScreen() throws Exception {
        Notification notification = crash(new IllegalStateException("boom"));
        File[] reports = new File(CrashUtil.getDefaultPath()).listFiles();
        assertTrue(reports.length > 0);
        // The name pattern matches what saveCrashReport builds, for example "2026-01-02
        // 03:04:05_crash.txt".
        assertTrue(reports[0].getName().matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d_crash\\.txt"));
        assertTrue(new String(Files.readAllBytes(reports[0].toPath()), StandardCharsets.UTF_8)
                .contains("java.lang.IllegalStateException: boom"));

        assertEquals("View crash report", text(notification, Notification.EXTRA_TITLE));
        assertEquals("boom", text(notification, Notification.EXTRA_TEXT));
        Intent opens = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(CrashReporterActivity.class.getName(), opens.getComponent().getClassName());
        // The default passed here is false, so the assertion holds only if the notification's
        // intent really carries landing=true.
        assertTrue(opens.getBooleanExtra("landing", false));
    }

    @Test
    public void aCrashWithoutMessageShowsTheFixedText() throws Exception {
        // A RuntimeException built without a message has a null localized message, which selects
        // the string resource instead.
        Notification notification = crash(new RuntimeException());
        assertEquals("Check your message here", text(notification, Notification.EXTRA_TEXT));
    }

    private static void write(File dir, String name, String body) throws Exception {
        dir.mkdirs();
        Files.write(new File(dir, name).toPath(), body.getBytes(StandardCharsets.UTF_8));
    }

    private static RecyclerView list(Activity screen, Class<?> page) {
        for (Fragment fragment : ((AppCompatActivity) screen).getSupportFragmentManager().getFragments()) {
            // Exact class equality is needed: ExceptionLogFragment extends CrashLogFragment, so an
            // instanceof check would also match the exception page when looking for the crash
            // page.
            if (fragment.getClass() == page) {
                return (RecyclerView) fragment.getView();
            }
        }
        throw new AssertionError("no page " + page);
    }

    private static String row(RecyclerView list, int index, int id) {
        return ((TextView) list.getChildAt(index).findViewById(id)).getText().toString();
    }

    @Test
    public void reportScreenListsBothKindsReloadsOnTabChangeAndOpensAReport() throws Exception {
        Flow.launch();
        File crashes = new File(CrashUtil.getDefaultPath());
        write(crashes, "2026-01-02 03:04:05_crash.txt", "trace one");
        // exceptionReports sits beside crashReports, which is where ExceptionLogFragment looks.
        write(new File(crashes.getParentFile(), "exceptionReports"), "2026-01-02 03:04:06_exception.txt", "trace two");
        Activity screen = Flow.start(CrashReporter.getLaunchIntent().putExtra("landing", true));
        ViewPager pager = screen.findViewById(R.id.viewPager);
        assertEquals(0, pager.getCurrentItem());
        RecyclerView crashList = list(screen, CrashLogFragment.class);
        // Both fragments are found while page 0 shows because the pager also creates its
        // neighbouring page.
        RecyclerView exceptionList = list(screen, ExceptionLogFragment.class);
        // Removing letters, underscores and dots from "2026-01-02 03:04:05_crash.txt" leaves
        // "2026-01-02 03:04:05".
        assertEquals("2026-01-02 03:04:05", row(crashList, 0, R.id.messageLogTime));
        assertEquals("trace one", row(crashList, 0, R.id.textViewMsg));
        assertEquals("trace two", row(exceptionList, 0, R.id.textViewMsg));

        write(crashes, "2026-01-03 03:04:05_crash.txt", "trace three");
        // Selecting page 1 fires onPageSelected, which calls refreshLogs(), so both lists re-read
        // their folders and the crash list now picks up the file written just above.
        pager.setCurrentItem(1);
        Flow.idle();
        assertEquals(2, crashList.getAdapter().getItemCount());
        assertEquals(1, exceptionList.getAdapter().getItemCount());

        View message = exceptionList.getChildAt(0).findViewById(R.id.textViewMsg);
        message.performClick();
        // The click queued LogMessageActivity with the file's path, and Flow.next builds it from
        // that intent, so it reads the file again.
        LogMessageActivity report = (LogMessageActivity) Flow.next(screen);
        assertEquals("trace two", ((TextView) report.findViewById(R.id.logMessage)).getText().toString());
    }
}
