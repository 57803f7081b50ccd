/*
 * Supplies the list of log directories attached to feedback and prunes entries in them that are
 * seven or more days old. Five directories sit under a log folder in the app's internal files
 * directory; the crash report path is derived by text replacement on the files path.
 * getLogPathList queues one background deletion task per directory and then returns all six paths
 * at once, so pruning may still be running when the caller uses the list.
 */
package com.huawei.himovie.vrsdk.hvi.utils.feedback;

import android.text.TextUtils;

import com.huawei.himovie.vrsdk.hvi.utils.BackgroundTaskUtils;
import com.huawei.hvi.ability.component.logging.HviLogger;
import com.huawei.hvi.ability.util.AppContext;
import com.huawei.hvi.ability.util.FileUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

/**
 * 反馈的日志
 *
 */
public class FeedbackLogs {

    /**
     * Computed when the class loads, so AppContext must already be set at that point.
     */
    private static final String logDir = AppContext.getAppContext().getFilesDir().getPath()
            + "/log"; // 获取应用的日志路径

    private static final String runLogDir = logDir + "/run_log"; // 运行日志

    private static final String crashLogDir = logDir + "/crash_log"; // 崩溃日志

    private static final String anrLogDir = logDir + "/anr_log"; // ANR日志

    private static final String stallingLogDir = logDir + "/stalling_log"; // 卡顿日志

    private static final String dmpLogDir = logDir + "/dmp_log"; // dmp日志

    /**
     * String.replace swaps every occurrence of "files" in the path, e.g. "<dataDir>/files" becomes
     * "<dataDir>/crash_report".
     */
    private static final String crashReportDir = AppContext.getAppContext().getFilesDir().getPath()
            .replace("files", "crash_report");

    /**
     * 获取日志文件集合路径
     *
     * @return 路径列表
     */
    public static ArrayList<String> getLogPathList() {
        HviLogger.info("FeedbackCommon", "goto getLogPathList");
        ArrayList<String> list = new ArrayList<>();
        // Each call only posts a task and returns; the deletions run later on the background
        // executor, in no guaranteed relation to the list being read.
        deleteOldFiles(runLogDir);
        deleteOldFiles(crashLogDir);
        deleteOldFiles(anrLogDir);
        deleteOldFiles(dmpLogDir);
        deleteOldFiles(stallingLogDir);
        deleteOldFiles(crashReportDir);
        // The returned order is fixed: run, crash, ANR, dmp, stalling, crash report.
        list.add(runLogDir); // 运行日志
        list.add(crashLogDir); // 崩溃日志
        list.add(anrLogDir); // ANR日志
        list.add(dmpLogDir); // dmp日志
        list.add(stallingLogDir); // 卡屏日志
        list.add(crashReportDir); // 崩溃报告
        return list;
    }

    /**
     * 删除7天前的日志
     *
     * @param dir 日志目录
     */
    private static void deleteOldFiles(final String dir) {
        BackgroundTaskUtils.post(new Runnable() {
            @Override
            public void run() {
                // listFiles can return null when the path is not a readable directory, hence the
                // null check below.
                File[] files = listLogFiles(dir);
                if (files != null && files.length > 0) {
                    int size = files.length;
                    // Only top-level entries are checked; an outdated subdirectory is removed
                    // whole, judged by its own modification time.
                    for (File file : files) {
                        if (isOutdated(file)) {
                            HviLogger.info("FeedbackCommon", file + "need to delete");
                            FileUtils.deleteRecursively(file);
                            size--;
                        }
                    }
                    // size ends as the number of entries left after deletion, e.g. 10 entries with
                    // 3 outdated logs 7.
                    HviLogger.info("FeedbackCommon", dir + " has " + size + " file need upload");
                }

            }

        });
    }

    /**
     * 判断文件过期
     *
     * @param file 文件详情
     *
     * @return 是否过期
     */
    private static boolean isOutdated(File file) {
        // A missing file reports lastModified 0, which gives a very large day count, so it counts
        // as outdated.
        long days = daysBetween(new Date(), new Date(file.lastModified()));
        HviLogger.debug("FeedbackCommon", file + ":file lastModify :" + days);
        // Because daysBetween returns an absolute value, a file dated 7 or more days in the future
        // is also treated as outdated.
        return days == -1L || days >= 7L;
    }

    /**
     * 计算日期间隔天数
     *
     * @param now 当前日期
     * @param returnDate 返回日期
     *
     * @return 时间差
     */
    private static long daysBetween(Date now, Date returnDate) {
        // The Calendar round trip yields the same milliseconds as Date.getTime, so the result
        // depends only on the two timestamps.
        Calendar cNow = Calendar.getInstance();
        cNow.setTime(now);
        long todayMs = cNow.getTimeInMillis();
        cNow.setTime(returnDate);
        long returnMs = cNow.getTimeInMillis();
        long intervalMs = todayMs - returnMs;
        // Integer division truncates before abs, so 7.9 days gives 7 (deleted) and 6.99 days gives
        // 6 (kept); 1000 * 86400 = 86,400,000 fits in an int.
        return Math.abs(intervalMs / (1000 * 86400)); // 除以1天的毫秒数
    }

    private static File[] listLogFiles(String path) {
        File[] files;
        // An empty or null path yields an empty array instead of touching the file system.
        if (TextUtils.isEmpty(path)) {
            HviLogger.info("FeedbackCommon", path + " is empty");
            files = new File[0];
        } else {
            File logDir = new File(path);
            files = logDir.exists() ? logDir.listFiles() : new File[0];
        }
        return files;
    }

}
