/*
 * The report screen's page of exception reports: the list of CrashLogFragment, read from the
 * exceptionReports folder beside the crash reports.
 */
package com.lorvelix.crashreporter.ui;

import java.io.File;

public class ExceptionLogFragment extends CrashLogFragment {

    @Override
    File getReportFolder() {
        return new File(super.getReportFolder().getParentFile(), "exceptionReports");
    }
}
