/*
 * Turns an uncaught throwable into a saved report and a notification. a(Throwable) names the file
 * from the current time, fills it with the printed stack trace, and writes it under a_2.b(). If
 * that path is empty or is not a directory, it writes under crashReports in the app's external
 * files directory instead. It then posts a notification showing the throwable's message, but only
 * when a_2.c() is true. The class is static-only; its private constructor stops instances.
 */
package com.lorvelix.crashreporter.b;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;

import com.lorvelix.crashreporter.a_2;
import com.lorvelix.crashreporter.R;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class e {
    private static final String a_4 = e.class.getSimpleName();

    private e() {
    }

    /**
     * Creates the directory if it is missing and returns the path in every case; the result of
     * mkdirs is not checked.
     */
    public static String a() {
        String dirPath = a_2.a().getExternalFilesDir(null).getAbsolutePath() +
                File.separator + "crashReports";
        File file = new File(dirPath);
        file.mkdirs();
        return dirPath;
    }

    private static void a(String dirPath, String crashReportFileName, String crashReportBody) {
        // null or empty input both select the default directory.
        if (TextUtils.isEmpty(dirPath)) {
            dirPath = a();
        }

        File dir = new File(dirPath);
        // A path that does not exist, or that names a plain file, also falls back to the default;
        // the log line calls a() again, which only rebuilds the same path.
        if (!dir.exists() || !dir.isDirectory()) {
            dirPath = a();
            Log.e(a_4, "Path provided doesn't exists : " + dir +
                    "\nSaving crash report at : " + a());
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
            Log.d(a_4, "crash report saved in : " + dirPath);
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

    private static void a(String content, boolean isLandingPage) {
        if (!a_2.c()) {
            return;
        }
        Context context = a_2.a();
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(context);
        notificationBuilder.setSmallIcon(R.drawable.ic_warning_black_24dp);
        Intent intent = a_2.d();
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

    public static void a(Throwable e) {
        // The name takes the form "yyyy-MM-dd HH:mm:ss_crash.txt", with a space and colons in it.
        // Because the time is at second resolution, two crashes within the same second produce the
        // same name, and FileWriter replaces the earlier file.
        String fileName = b() + "_" + "crash.txt";
        String body = b(e);
        a(a_2.b(), fileName, body);

        // getLocalizedMessage() may be null, which falls through to the default notification text.
        a(e.getLocalizedMessage(), true);
    }

    private static String b() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        return sdf.format(new Date());
    }

    private static String b(Throwable e) {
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
