/*
 * Sets the app log up at level 0, logs one error carrying metadata and the important flag, then
 * polls the run_log file until the expected formatted line appears, so a write that lands later
 * still passes.
 */
package com.huawei.common.applog;

import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.huawei.feedback.bean.MetadataBundle;
import com.huawei.phoneserviceuni.common.util.Logger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * The app log: an event logged with metadata lands in run_log, where the feedback takes its logs
 * from.
 */
@RunWith(RobolectricTestRunner.class)
public class AppLogApiTest {
    @Test
    public void eventWithMetadataIsWrittenToTheRunLog() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppLogApi.init(app, new AppLogApi.Param().setLogLevel(0));
        AppLogApi.setMultiPackageName(app, "com.huawei.himovie.vrsdk");

        Logger.errorWithMetadata("Player", 42, new MetadataBundle().put("vodId", "v1"), true, "play failed", app);

        File log = new File(app.getFilesDir(), "log/run_log/applog.log");
        // Expected format: level letter, the package name given to setMultiPackageName, tag, code
        // 42, message, the metadata map, then the important marker.
        String expected = "E/com.huawei.himovie.vrsdk/Player: 42 play failed {vodId=v1} [important]";
        long end = System.currentTimeMillis() + 5000;
        while (!(log.isFile() && new String(Files.readAllBytes(log.toPath()), StandardCharsets.UTF_8).contains(expected))) {
            // Fails once five seconds pass without the line; a file that does not exist yet just
            // counts as not written.
            assertTrue("not logged", System.currentTimeMillis() < end);
            Thread.sleep(20);
        }
    }
}
