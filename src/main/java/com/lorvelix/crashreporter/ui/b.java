/*
 * The report screen's page of exception reports: the list of ui.a, read from the
 * exceptionReports folder beside the crash reports.
 */
package com.lorvelix.crashreporter.ui;

import java.io.File;

public class b extends a {

    @Override
    File c() {
        return new File(super.c().getParentFile(), "exceptionReports");
    }
}
