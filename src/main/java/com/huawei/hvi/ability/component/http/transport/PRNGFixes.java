/*
 * Works around the random-number generator on Android API 18 and lower. applyPrngFix() seeds the
 * native OpenSSL generator through reflection, then installs a top-preference provider whose
 * SHA1PRNG reads from /dev/urandom and mixes seeds into it. The static seed is built once from the
 * build fingerprint and serial when the class loads, and generateSeed() appends it to time and
 * process values. Any failed check calls disableLinuxProvider(), which removes the provider and
 * clears supported for the rest of the process, so later applyPrngFix() calls do nothing. On newer
 * releases both steps are skipped.
 */
package com.huawei.hvi.ability.component.http.transport;

import android.os.Build;
import android.os.Process;

import com.huawei.hvi.ability.component.logging.HviLogger;
import com.huawei.hvi.ability.util.CharsetUtils;
import com.huawei.hvi.ability.util.CloseUtils;
import com.huawei.hvi.ability.util.CollectionUtils;
import com.huawei.hvi.ability.util.ReflectionUtils;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Method;
import java.security.NoSuchAlgorithmException;
import java.security.Provider;
import java.security.SecureRandom;
import java.security.SecureRandomSpi;
import java.security.Security;

/**
 * 修复Android随机数生成器的安全漏洞
 *
 */
public final class PRNGFixes {
    /** Tag */
    private static final String TAG = "PRNGFixes";

    /** 由设备指纹和序列号生成的种子数据 */
    private static final byte[] seed;

    /** 是否支持，当处理异常时都不支持 */
    private static boolean supported = true;

    /**
     * 修复Android版本上的安全漏洞
     */
    public static void applyPrngFix() {
        // A SecurityException from seeding is logged here and also skips installLinuxProvider for
        // this call. Because supported stays true, the next call tries again.
        try {
            HviLogger.info(TAG, "support to apply fix: " + supported);
            if (supported) {
                seedOpenSsl();
                installLinuxProvider();
            }
        } catch (SecurityException ex) {
            HviLogger.errorWithMessage(TAG, "apply error.", ex);
        }
    }

    /**
     * 初始化OpenSSL PRNG。
     */
    private static void seedOpenSsl() {
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            try {
                // RAND_seed mixes the generateSeed() bytes into the native generator, then
                // RAND_load_file adds 1024 bytes read from /dev/urandom.
                Method rand_seed = ReflectionUtils.getMethod("org.apache.harmony.xnet.provider.jsse.NativeCrypto",
                        "RAND_seed", byte[].class);
                ReflectionUtils.invokeMethod(rand_seed, null, generateSeed());
                Method rand_load_file = ReflectionUtils.getMethod("org.apache.harmony.xnet.provider.jsse.NativeCrypto",
                        "RAND_load_file", String.class, long.class);
                Object bytesRead = ReflectionUtils.invokeMethod(rand_load_file, null, "/dev/urandom", 1024);
                // Only an Integer result is compared with 1024. A short read becomes an
                // IOException, which the catch below rethrows as a SecurityException for
                // applyPrngFix to log.
                if ((bytesRead instanceof Integer) && ((Integer) bytesRead) != 1024) {
                    throw new IOException("Unexpected number of bytes read from Linux PRNG: " + bytesRead);
                }
            } catch (IOException e) {
                throw new SecurityException("Failed to seed OpenSSL PRNG IOException", e);
            }
        }
    }

    /**
     * 安装基于/dev/urandom的SecureRandom Provider
     */
    private static void installLinuxProvider() {
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            // Inserting at position 1 gives the provider the highest preference. The insert is
            // skipped when the first SHA1PRNG provider is already this one, so repeated calls do
            // not add it again.
            Provider[] oldPrng = Security.getProviders("SecureRandom.SHA1PRNG");
            if (CollectionUtils.isEmpty(oldPrng) || !(oldPrng[0] instanceof LinuxPRNGSecureRandomProvider)) {
                Security.insertProviderAt(new LinuxPRNGSecureRandomProvider(), 1);
            }

            // Both the default constructor and the lookup by name are checked, since each picks
            // its provider on its own. If either resolves to another provider, the provider is
            // removed and supported is cleared.
            SecureRandom rand = new SecureRandom();
            if (!(rand.getProvider() instanceof LinuxPRNGSecureRandomProvider)) {
                HviLogger.error(TAG,
                        "new SecureRandom() backed by wrong Provider: " + rand.getProvider().getClass());
                disableLinuxProvider();
            }
            SecureRandom rand2 = null;
            try {
                rand2 = SecureRandom.getInstance("SHA1PRNG");
            } catch (NoSuchAlgorithmException ex) {
                HviLogger.errorWithMessage(TAG, "SHA1PRNG not available", ex);
                disableLinuxProvider();
            }
            if (rand2 != null && !(rand2.getProvider() instanceof LinuxPRNGSecureRandomProvider)) {
                HviLogger.error(TAG,
                        "SecureRandom.getInstance(\"SHA1PRNG\") backed by wrong Provider: "
                                + rand2.getProvider().getClass());
                disableLinuxProvider();
            }
        }
    }

    /**
     * 禁掉Linux初始化功能
     */
    private static void disableLinuxProvider() {
        supported = false;
        // Removes the provider registered under the class name of LinuxPRNGSecureRandom and the
        // one named LinuxPRNG, the name LinuxPRNGSecureRandomProvider passes to Provider.
        // Security.removeProvider ignores a name with no installed provider.
        Security.removeProvider(LinuxPRNGSecureRandom.class.getName());
        Security.removeProvider("LinuxPRNG");
    }

    /**
     * 生成随机数种子
     *
     * @return byte array
     */
    private static byte[] generateSeed() {
        ByteArrayOutputStream baos = null;
        DataOutputStream dos = null;
        try {
            baos = new ByteArrayOutputStream();
            dos = new DataOutputStream(baos);
            // The layout is two longs then two ints, 24 fixed bytes, followed by the static seed.
            // With a 40-byte fingerprint seed, the result is 64 bytes.
            dos.writeLong(System.currentTimeMillis());
            dos.writeLong(System.nanoTime());
            dos.writeInt(Process.myPid());
            dos.writeInt(Process.myUid());
            dos.write(seed);
            dos.close();
            return baos.toByteArray();
        } catch (IOException e) {
            // A write failure gives up on the provider and falls back to the fingerprint and
            // serial bytes alone, without time or process values.
            HviLogger.errorWithMessage(TAG, "Failed to generate seed", e);
            disableLinuxProvider();
            return getFingerprintSeed();
        } finally {
            CloseUtils.closeQuietly(baos);
            CloseUtils.closeQuietly(dos);
        }
    }

    private static String getDeviceSerial() {
        // API 26及以上不读取设备序列号，返回空值
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N_MR1) {
            return "";
        }
        return ReflectionUtils.getFieldValue(Build.class, "SERIAL", null, String.class);
    }

    /**
     * Concatenates the fingerprint and the serial, skipping either one when it is null. On API 26
     * and up the serial adds nothing, so only the fingerprint remains.
     */
    private static byte[] getFingerprintSeed() {
        StringBuilder sb = new StringBuilder();

        String fingerprint = Build.FINGERPRINT;
        if (fingerprint != null) {
            sb.append(fingerprint);
        }
        String serial = getDeviceSerial();
        if (serial != null) {
            sb.append(serial);
        }
        return CharsetUtils.stringAsBytes(sb.toString());
    }

    static {
        // Runs when the class loads, so seed is set before generateSeed() writes it.
        seed = getFingerprintSeed();
    }

    /**
     * This is the service class the provider maps SHA1PRNG to. The /dev/urandom streams are static
     * and guarded by one lock shared by every instance, while mSeeded belongs to each instance.
     */
    public static class LinuxPRNGSecureRandom extends SecureRandomSpi {
        /**
         * serialVersionUID
         */
        private static final long serialVersionUID = 7944799535730275601L;

        /** 系统随机数文件 */
        private static final File urandomFile = new File("/dev/urandom");

        /** 锁 */
        private static final Object lock = new Object();

        /** 加载/读的文件流 */
        private static DataInputStream urandomInput;

        /**
         * 写的文件流
         */
        private static OutputStream urandomOutput;

        /**
         * 是否已设置随机数seed
         */
        private boolean mSeeded;

        @Override
        protected void engineSetSeed(byte[] bytes) {
            OutputStream out = null;
            try {
                // Only obtaining the stream is locked; the write and flush happen outside the
                // lock. Writing to /dev/urandom mixes the bytes into the kernel pool rather than
                // replacing it.
                synchronized (lock) {
                    out = getOutputStream();
                }
                out.write(bytes);
                out.flush();
            } catch (IOException e) {
                HviLogger.warn(TAG, "Failed to mix seed into " + urandomFile);
            } finally {
                // mSeeded is set even when the write failed, so engineNextBytes does not retry
                // seeding on every call.
                mSeeded = true;
                CloseUtils.closeQuietly(out);

                // The stream was closed just above, so the static reference is cleared and the
                // next seeding opens a new stream.
                synchronized (lock) {
                    urandomOutput = null;
                }
            }
        }

        @Override
        protected void engineNextBytes(byte[] bytes) {
            // The first request on an instance that was never seeded explicitly mixes
            // generateSeed() into /dev/urandom before reading.
            if (!mSeeded) {
                engineSetSeed(generateSeed());
            }
            DataInputStream in = null;
            try {
                synchronized (lock) {
                    in = getInputStream();
                    urandomInput = null;
                }
                // This call owns the stream it took, so other calls open their own.
                synchronized (in) {
                    // readFully blocks until the whole array is filled, and a zero-length array
                    // returns at once. End of file raises EOFException, which the IOException
                    // handler below catches.
                    in.readFully(bytes);
                }
            } catch (IOException e) {
                HviLogger.errorWithMessage(TAG, "Failed to read from " + urandomFile, e);
                HviLogger.error(TAG, "Failed to read from provider, begin to remove unsupported provider");
                // A read failure removes the provider and clears supported, and the request fails
                // with a SecurityException.
                disableLinuxProvider();
                throw new SecurityException("Failed to read from " + urandomFile, e);
            } finally {
                CloseUtils.closeQuietly(in);

                // 流已关闭，下次读取时重新打开
                synchronized (lock) {
                    urandomInput = null;
                }
            }
        }

        @Override
        protected byte[] engineGenerateSeed(int size) {
            byte[] seed = new byte[size];
            engineNextBytes(seed);
            return seed;
        }

        /**
         * Opens /dev/urandom only when no stream is cached. If opening fails, the provider is
         * disabled and the cached value, still null, is returned.
         */
        private DataInputStream getInputStream() {
            synchronized (lock) {
                if (urandomInput == null) {
                    try {
                        urandomInput = new DataInputStream(new FileInputStream(urandomFile));
                    } catch (IOException e) {
                        HviLogger.errorWithMessage(TAG, "Failed to open " + urandomFile + " for reading", e);
                        disableLinuxProvider();
                    }
                }

                return urandomInput;
            }
        }

        /**
         * Unlike getInputStream, an open failure here propagates as an IOException, which
         * engineSetSeed logs as a warning.
         */
        private OutputStream getOutputStream() throws IOException {
            synchronized (lock) {
                if (urandomOutput == null) {
                    urandomOutput = new FileOutputStream(urandomFile);
                }

                return urandomOutput;
            }
        }
    }

    /**
     * Linux随机数生成器
     *
     */
    private static class LinuxPRNGSecureRandomProvider extends Provider {
        /**
         * serialVersionUID
         */
        private static final long serialVersionUID = 4002651812548279891L;

        /**
         * Registers under the name LinuxPRNG, version 1.0, with SHA1PRNG mapped to
         * LinuxPRNGSecureRandom, so a SHA1PRNG lookup that reaches this provider gets that class.
         */
        LinuxPRNGSecureRandomProvider() {
            super("LinuxPRNG", 1.0D, "A Linux-specific random number provider that uses /dev/urandom");

            put("SecureRandom.SHA1PRNG", LinuxPRNGSecureRandom.class.getName());
            put("SecureRandom.SHA1PRNG ImplementedIn", "Software");
        }
    }
}
