/*
 * Writes a string to a cache file on a thread pool, AES-encrypting it with the key from
 * AesKeyManager when the encrypt flag is set; CacheLoader reads such files back with the same key
 * source. submit queues the task. run creates missing parent directories, writes the text as UTF-8
 * and closes the writers. It logs file and encoding failures instead of throwing them.
 */
package com.huawei.hvi.ability.component.http.cache;

import com.huawei.hvi.ability.component.codec.aes.AesCipher;
import com.huawei.hvi.ability.component.codec.aes.AesKeyManager;
import com.huawei.hvi.ability.component.logging.HviLogger;
import com.huawei.hvi.ability.util.CloseUtils;
import com.huawei.hvi.ability.util.FileUtils;
import com.huawei.hvi.ability.util.ThreadPoolUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.io.UnsupportedEncodingException;

/**
 * 保存缓存的执行类<br>
 *
 */

public class CacheSaver implements Runnable {
    private static final String TAG = "HttpCache";

    // 需要保存的内容
    private String content;

    // 缓存的文件
    private File cacheFile;

    // 是否允许缓存加密
    private boolean encrypt = true;

    /**
     * 构造函数<br>
     *
     * @param content   缓存文件内容<br>
     * @param cacheFile 保存的文件<br>
     * @param encrypt   缓存文件是否需要加密<br>
     */
    public CacheSaver(String content, File cacheFile, boolean encrypt) {
        this.content = content;
        this.cacheFile = cacheFile;
        // Overrides the field's default of true, so every instance uses the caller's choice.
        this.encrypt = encrypt;
    }

    /**
     * 提交任务到线程池
     */
    public void submit() {
        // Returns at once and the write happens later on a pool thread, so a load made right after
        // may still find the old file or none.
        ThreadPoolUtils.submit(this);
    }

    /**
     * 实际执行的代码<br>
     */
    @Override
    public void run() {

        FileOutputStream fips = null;
        OutputStreamWriter osw = null;
        PrintWriter pw = null;

        try {
            // With no target file the task does nothing.
            if (null == cacheFile) {
                return;
            }

            File paarent = cacheFile.getParentFile();
            if (null != paarent) {
                // A failed mkdirs is only logged; the FileOutputStream below then throws
                // FileNotFoundException, which is logged in its turn.
                if (!paarent.exists() && !paarent.mkdirs()) {
                    HviLogger.warn(TAG, "cache dir missing, and cant not creat!");
                }
            }

            // Opening the stream truncates any existing cache file before the new content is
            // written.
            fips = new FileOutputStream(FileUtils.getCanonicalPathOrAbsolute(cacheFile));
            osw = new OutputStreamWriter(fips, "UTF-8");
            pw = new PrintWriter(osw);
            
            String result = encrypt ? AesCipher.encrypt(content, AesKeyManager.getRandomKey()) : content;
            pw.print(result);
            
        } catch (FileNotFoundException e) {
            HviLogger.error(TAG, "save cache error,file invalid!");
        } catch (UnsupportedEncodingException e) {
            HviLogger.errorWithMessage(TAG, "save cache error，UnsupportedEncodingException.", e);
        } finally {
            // Closed from the outermost writer inward, so the PrintWriter flushes its buffered
            // text before the file stream closes.
            CloseUtils.closeQuietly(pw);
            CloseUtils.closeQuietly(osw);
            CloseUtils.closeQuietly(fips);
        }
    }
}
