/*
 * Writes log lines to size-limited rotating files through java.util.logging. Each instance wraps
 * the JUL Logger named by its LogConfig pattern. setupHandler closes any FileHandler stored for
 * that pattern in the shared handlers map. Only when the config is enabled and has an index does
 * it open a new one on the formatted path, after creating its parent folders. writeLog maps
 * Android priorities to JUL levels, LogFormatter shapes each line, and a failed open disables the
 * config so later writes are skipped.
 */
package com.huawei.hvi.ability.component.logging;

import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;

import com.huawei.hvi.ability.util.StringUtils;
import com.huawei.hvi.ability.util.TimeUtils;

import java.io.File;
import java.io.IOException;
import java.text.MessageFormat;
import java.util.HashMap;
import java.util.Map;
import java.util.logging.FileHandler;
import java.util.logging.Formatter;
import java.util.logging.Level;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

/**
 *
 * 日志库，用于将日志输出至本地文件的工具类
 *
 */
final class JdkLogger extends BaseLogger
{
    /**
     * Android priorities without an entry here, such as VERBOSE, are never written to file.
     */
    private static final SparseArray<Level> levelMap = new SparseArray<Level>(4);

    /**
     * Static and keyed by pattern, so a new JdkLogger for the same pattern can find and close the
     * handler its predecessor opened.
     */
    private static final Map<String, FileHandler> handlers = new HashMap<String, FileHandler>();

    private final LogConfig config;

    private final Logger logger;

    static
    {
        levelMap.put(Log.DEBUG, Level.FINE);
        levelMap.put(Log.INFO, Level.INFO);
        levelMap.put(Log.WARN, Level.WARNING);
        levelMap.put(Log.ERROR, Level.SEVERE);
    }

    /**
     * JdkLogger默认构造函数
     */
    JdkLogger(LogConfig config)
    {
        this.config = config;

        // Logger.getLogger returns the same Logger for a repeated name, so handlers removed
        // through this logger are the ones an earlier instance added.
        logger = Logger.getLogger(this.config.getPattern());

        // 使用JUL原始的内部handler，不使用上级的handler
        logger.setUseParentHandlers(false);
        logger.setLevel(this.config.getLevel());

        // For the fresh, disabled configs HviLogger builds, this only releases any existing
        // handler for the pattern.
        setupHandler();
    }

    @Override
    protected void writeLog(int level, String tag, String msg)
    {
        if (!isEnabled())
        {
            return;
        }

        Level l = levelMap.get(level);
        if (l != null)
        {
            logger.log(l, "[" + tag + "] " + msg);
        }
    }

    /**
     * init logger config
     */
    public void setupHandler()
    {

        // The old handler is closed first, so the same files are not held open twice and switching
        // the logger off releases them.
        removeHandler(config.getPattern());

        if (!isEnabled())
        {
            return;
        }

        FileHandler newHandler = createFileHandler();
        if (newHandler != null)
        {
            logger.addHandler(newHandler);
            handlers.put(config.getPattern(), newHandler);
        }
    }

    public LogConfig getConfig()
    {
        return config;
    }

    private boolean isEnabled()
    {
        // An index of -1, the default, counts as unset, so nothing is written until HviLogger sets
        // an index of zero or more.
        return config != null && config.isEnabled() && config.hasIndex();
    }

    private void removeHandler(String pattern)
    {
        FileHandler handler = handlers.remove(pattern);
        if (handler != null)
        {
            logger.removeHandler(handler);
            handler.flush();
            handler.close();
        }
    }

    /**
     * create specific file handler.
     *
     * @return the specific newly created file handler
     */
    private FileHandler createFileHandler()
    {
        FileHandler newFileHandler = null;
        try
        {
            // With index 3, runtime_{0}.%g.log becomes runtime_3.%g.log, and FileHandler then
            // substitutes %g with the generation number.
            String path = config.formatPattern();

            ensureParentDirs(path);

            // Append mode keeps earlier content; once a file passes limit bytes, FileHandler
            // rotates through count files.
            newFileHandler = new FileHandler(path, config.getLimit(), config.getCount(), true);
            newFileHandler.setFormatter(new LogFormatter());
        }
        catch (IOException e1)
        {
            // Turning the flag off makes isEnabled false, so writeLog skips this logger from then
            // on.
            config.enabled = false;
            Log.println(Log.ERROR, "JDKLogger", "Error in initializing jdk logger and disabled logger.\n"
                + android.util.Log.getStackTraceString(e1));
        }
        return newFileHandler;
    }

    /**
     * make sure that the parent folders are created and ready to use.
     *
     * @param pattern log folder
     * @return true if both parent folder and its parent exist or have been created, or false otherwise
     */
    public static boolean ensureParentDirs(String pattern)
    {
        // 1. get pattern and make sure not null
        boolean isEnsured = false;
        if (TextUtils.isEmpty(pattern))
        {
            return isEnsured;
        }

        // 2. find the pattern as folder.
        int slashIndex = pattern.lastIndexOf("/");
        // For /x/log/run_log/runtime_3.%g.log, slashIndex is the last slash and secondSlashIndex
        // the one before, so /x/log and then /x/log/run_log are created; without two slashes after
        // position 0 the method returns false.
        if (slashIndex <= 0)
        {
            return isEnsured;
        }

        // 3. find and the second last slash position.
        int secondSlashIndex = pattern.lastIndexOf("/", slashIndex - 1);
        if (secondSlashIndex <= 0)
        {
            return isEnsured;
        }

        // 4. create folders if not exist
        if (!ensureDirectory(StringUtils.substring(pattern, 0, secondSlashIndex)))
        {
            return isEnsured;
        }

        // 5. create folders if not exist
        isEnsured = ensureDirectory(StringUtils.substring(pattern, 0, slashIndex));

        return isEnsured;
    }

    /**
     * make sure the file is created and ready to use.
     *
     * @param filePath your absolute file
     * @return true if already exists or successfully created, or false otherwise
     */
    public static boolean ensureDirectory(String filePath)
    {
        if (TextUtils.isEmpty(filePath))
        {
            return false;
        }

        boolean isEnsured = false;
        File file = new File(filePath);

        // A regular file at the path is deleted so a directory can take its place; if the delete
        // fails the path still exists, mkdirs is skipped and false is returned.
        if (file.isFile() && file.exists())
        {
            isEnsured = file.delete();
        }
        else
        {
            isEnsured = true;
        }

        if (!file.exists())
        {
            isEnsured = file.mkdirs();
        }

        return isEnsured;
    }

    private static class LogFormatter extends Formatter
    {
        // 文件换行符，windows为\r\n，linux为\n
        private static final String lineSeparator = System.getProperty("line.separator");

        private static final Map<Level, String> levelNames = new HashMap<Level, String>();

        static
        {
            levelNames.put(Level.FINE, "DEBUG");
            levelNames.put(Level.INFO, "INFO");
            levelNames.put(Level.WARNING, "WARN");
            levelNames.put(Level.SEVERE, "ERROR");
        }

        LogFormatter()
        {
        }

        @Override
        public String format(LogRecord record)
        {
            StringBuilder buf = new StringBuilder();
            // Each line is a millisecond timestamp, the level name, a colon and the message,
            // ending with the platform line separator.
            buf.append(TimeUtils.formatTime(record.getMillis(), "yyyy-MM-dd HH:mm:ss.SSS")).append(' ');

            buf.append(levelNames.get(record.getLevel())).append(": ");
            buf.append(formatMessage(record)).append(lineSeparator);

            return buf.toString();
        }
    }

    public static class LogConfig
    {
        private String pattern;

        private Level level;

        private int limit;

        private int count;

        private int index = -1;

        private boolean enabled = false;

        LogConfig()
        {
        }

        public void setPattern(String pattern)
        {
            this.pattern = pattern;
        }

        public void setLevel(Level level)
        {
            this.level = level;
        }

        public void setLimit(int limit)
        {
            this.limit = limit;
        }

        public void setCount(int count)
        {
            this.count = count;
        }

        public String getPattern()
        {
            return pattern;
        }

        public Level getLevel()
        {
            return level;
        }

        public int getLimit()
        {
            return limit;
        }

        public int getCount()
        {
            return count;
        }

        public boolean isEnabled()
        {
            return enabled;
        }

        public void setEnabled(boolean enabled)
        {
            this.enabled = enabled;
        }

        public void setIndex(int index)
        {
            this.index = index;
        }

        public boolean hasIndex()
        {
            return index > -1;
        }

        public String formatPattern()
        {
            return MessageFormat.format(pattern, index);
        }
    }
}
