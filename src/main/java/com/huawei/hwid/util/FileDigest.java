/*
 * Computes a SHA-256 digest of a file by reading it through a buffered stream in 4096-byte chunks
 * and feeding each chunk to the digest; a missing algorithm or an I/O failure is logged and gives
 * the empty array.
 */
package com.huawei.hwid.util;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import com.huawei.hwid.core.util.log.HwLog;

public final class FileDigest {
    /**
     * Returns the SHA-256 of the file, or an empty array if the file is empty or cannot be read.
     */
    public static byte[] computeSha256(File inputFile) {
        byte[] byteArray = new byte[0];
        InputStream inputStream = null;
        try {
            MessageDigest messageDigest = MessageDigest.getInstance("SHA-256");
            inputStream = new BufferedInputStream(new FileInputStream(inputFile));
            // Running byte total. For example, a 10000-byte file is read as 4096, 4096 and 1808
            // bytes, which leaves 10000.
            int i = 0;
            byte[] buffer = new byte[4096];
            while (true) {
                int read = inputStream.read(buffer);
                if (read != -1) {
                    i += read;
                    messageDigest.update(buffer, 0, read);
                } else {
                    // A zero-byte file skips digest(), so it returns the empty array instead of
                    // the hash of empty input.
                    if (i > 0) {
                        byteArray = messageDigest.digest();
                    }
                    return byteArray;
                }
            }
        } catch (NoSuchAlgorithmException e) {
            HwLog.error("SHA256", "NoSuchAlgorithmException An exception occurred while computing file 'SHA-256'.", true);
            return byteArray;
        } catch (IOException e) {
            HwLog.error("SHA256", "IOException An exception occurred while computing file 'SHA-256'.", true);
            return byteArray;
        } finally {
            StreamCloser.close(inputStream);
        }
    }
}
