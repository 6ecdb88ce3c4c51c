/*
 * Turns an uncaught throwable into a saved report and a notification. saveCrashReport(Throwable)
 * names the file from the current time, fills it with the printed stack trace, and writes it under
 * CrashReporter.getCrashReportPath(). If that path is empty or is not a directory, it writes under
 * crashReports in the app's external files directory instead. It then posts a notification showing
 * the throwable's message, but only when CrashReporter.isNotificationEnabled() is true. The class
 * is static-only; its private constructor stops instances.
 */
package com.lorvelix.crashreporter.utils;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;

import com.lorvelix.crashreporter.CrashReporter;
import com.lorvelix.crashreporter.R;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class CrashUtil {
    private static final String TAG = CrashUtil.class.getSimpleName();

    private CrashUtil() {
    }

    /**
     * Creates the directory if it is missing and returns the path in every case; the result of
     * mkdirs is not checked.
     */
    public static String getDefaultPath() {
        String dirPath = CrashReporter.getContext().getExternalFilesDir(null).getAbsolutePath() +
                File.separator + "crashReports";
        File file = new File(dirPath);
        file.mkdirs();
        return dirPath;
    }

    private static void writeToFile(String dirPath, String crashReportFileName, String crashReportBody) {
        // null or empty input both select the default directory.
        if (TextUtils.isEmpty(dirPath)) {
            dirPath = getDefaultPath();
        }

        File dir = new File(dirPath);
        // A path that does not exist, or that names a plain file, also falls back to the default;
        // the log line calls getDefaultPath() again, which only rebuilds the same path.
        if (!dir.exists() || !dir.isDirectory()) {
            dirPath = getDefaultPath();
            Log.e(TAG, "Path provided doesn't exists : " + dir +
                    "\nSaving crash report at : " + getDefaultPath());
        }

        BufferedWriter bos = null;
        // Any exception while writing is printed and swallowed, after the writer is closed, so the
        // notification step still runs even when no file was written.
        try {
            bos = new BufferedWriter(new FileWriter(dirPath +
                    File.separator + crashReportFileName));
            bos.write(crashReportBody);
            bos.flush();
            bos.close();
            Log.d(TAG, "crash report saved in : " + dirPath);
        } catch (Exception e) {
            e.printStackTrace();
            if (bos != null) {
                try {
                    bos.close();
                } catch (Exception ignored) {
                }
            }
        }
    }

    private static void showNotification(String content, boolean isLandingPage) {
        if (!CrashReporter.isNotificationEnabled()) {
            return;
        }
        Context context = CrashReporter.getContext();
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(context);
        notificationBuilder.setSmallIcon(R.drawable.ic_warning_black_24dp);
        Intent intent = CrashReporter.getLaunchIntent();
        intent.putExtra("landing", isLandingPage);
        // The action comes from the current time, so each Intent differs under
        // Intent.filterEquals. With request code 0 and no flags, a matching Intent would otherwise
        // cause an earlier PendingIntent, with its old extras, to be reused.
        intent.setAction(Long.toString(System.currentTimeMillis()));
        PendingIntent intentCrash = PendingIntent.getActivity(context, 0, intent, 0);
        notificationBuilder.setContentIntent(intentCrash);
        notificationBuilder.setContentTitle(context.getString(R.string.view_crash_report));
        // TextUtils.isEmpty is true for both null and "", so either case shows the fixed string
        // resource.
        if (TextUtils.isEmpty(content)) {
            notificationBuilder.setContentText(context.getString(R.string.check_your_message_here));
        } else {
            notificationBuilder.setContentText(content);
        }
        notificationBuilder.setAutoCancel(true);
        notificationBuilder.setColor(ContextCompat.getColor(context, R.color.colorAccent_CrashReporter));
        NotificationManager notificationManager =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // The notification id is always 1, so a newer crash notification replaces the one already
        // shown.
        notificationManager.notify(1, notificationBuilder.build());
    }

    public static void saveCrashReport(Throwable e) {
        // The name takes the form "yyyy-MM-dd HH:mm:ss_crash.txt", with a space and colons in it.
        // Because the time is at second resolution, two crashes within the same second produce the
        // same name, and FileWriter replaces the earlier file.
        String fileName = getCrashLogTime() + "_" + "crash.txt";
        String body = getStackTrace(e);
        writeToFile(CrashReporter.getCrashReportPath(), fileName, body);

        // getLocalizedMessage() may be null, which falls through to the default notification text.
        showNotification(e.getLocalizedMessage(), true);
    }

    private static String getCrashLogTime() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        return sdf.format(new Date());
    }

    private static String getStackTrace(Throwable e) {
        StringWriter writer = new StringWriter();
        PrintWriter printWriter = new PrintWriter(writer);
        // Writes the full trace, including any causes, into the in-memory writer rather than to
        // stderr.
        e.printStackTrace(printWriter);
        String s = writer.toString();
        printWriter.close();
        return s;
    }
}
