/*
 * Encrypts and decrypts byte arrays with AES/CBC/PKCS5Padding, using a 16-byte key cut or
 * zero-padded from the caller's key. encrypt and decrypt both hand off to crypt, which differs
 * only in how it handles the IV. Encryption draws a random IV and prepends it to the ciphertext.
 * Decryption reads the IV back from the first 16 bytes, so encrypt's output is exactly the input
 * decrypt expects.
 */
package com.huawei.logupload.crypto;

import com.huawei.logupload.common.LogUtil;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public final class AesCipher {
    private static final int KEY_SIZE = 16;

    private static final int IV_SIZE = 16;

    private static final String TAG = "LogUpload Service";

    /**
     * Returns the 16-byte IV followed by the ciphertext. A null value or key gives an empty array,
     * and a failed cipher run gives null.
     */
    public static byte[] encrypt(byte[] value, int maxLen, byte[] key, int keyLen) {
        return crypt(value, maxLen, key, keyLen, Cipher.ENCRYPT_MODE);
    }

    public static byte[] decrypt(byte[] value, int maxLen, byte[] key, int keyLen) {
        return crypt(value, maxLen, key, keyLen, Cipher.DECRYPT_MODE);
    }

    // On encryption a random IV is prepended to the ciphertext; on decryption the IV is read from the first 16 bytes.
    private static byte[] crypt(byte[] value, int maxLen, byte[] key, int keyLen, int mode) {
        byte[] result = new byte[0];
        if (value == null || key == null)
            return result;
        // A maxLen of zero, a negative maxLen or one past the end means the whole array is used;
        // for decryption it also counts the leading IV bytes.
        if (maxLen <= 0 || maxLen > value.length)
            maxLen = value.length;
        if (keyLen <= 0 || keyLen > key.length) {
            keyLen = key.length;
        }
        // Only the first 16 key bytes count, and a shorter key is zero-filled at the end, so a
        // 10-byte key leaves bytes 10 to 15 as zero.
        if (keyLen > 16)
            keyLen = 16;
        byte[] keyValue = new byte[16];
        int j;
        for (j = 0; j < 16; j++)
            keyValue[j] = 0;
        for (j = 0; j < keyLen; j++)
            keyValue[j] = key[j];
        Cipher cipher;
        try {
            cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        } catch (NoSuchAlgorithmException | NoSuchPaddingException e) {
            // sneakyThrow never returns; the throw only tells the compiler that this path ends.
            throw sneakyThrow(e);
        }
        byte[] iv = new byte[16];
        boolean genIV = false;
        // Any mode other than ENCRYPT_MODE is handled as decryption.
        if (mode == Cipher.ENCRYPT_MODE) {
            mode = Cipher.ENCRYPT_MODE;
            genIV = true;
            fillRandom(iv);
        } else {
            mode = Cipher.DECRYPT_MODE;
            genIV = false;
            for (j = 0; j < 16 && j < value.length; j++)
                iv[j] = value[j];
        }
        IvParameterSpec ivSpec = new IvParameterSpec(iv);
        try {
            cipher.init(mode, new SecretKeySpec(keyValue, 0, 16, "AES"), ivSpec);
        } catch (InvalidAlgorithmParameterException ex) {
        } catch (InvalidKeyException ex) {
            throw sneakyThrow(ex);
        }
        byte[] tmp = null;
        result = null;
        // Decryption skips the IV: a 48-byte input with maxLen 0 gives offset 16 and len 32. An
        // input shorter than 16 bytes makes len negative, so doFinal throws and null is returned.
        int offset = genIV ? 0 : 16;
        int len = maxLen - offset;
        try {
            tmp = cipher.doFinal(value, offset, len);
            if (genIV) {
                // A 20-byte plaintext pads to 32 ciphertext bytes, so the IV-prefixed result is 48
                // bytes.
                result = Arrays.copyOf(iv, iv.length + tmp.length);
                System.arraycopy(tmp, 0, result, iv.length, tmp.length);
            } else {
                result = tmp;
            }
        } catch (RuntimeException run) {
            LogUtil.e("LogUpload Service", "RuntimeException");
        } catch (Exception e) {
            LogUtil.e("LogUpload Service", "Exception");
        }
        return result;
    }

    private static void fillRandom(byte[] randomBytes) {
        SecureRandom random = getSecureRandom();
        random.nextBytes(randomBytes);
    }

    /**
     * Uses SHA1PRNG when it is available and the default SecureRandom otherwise; one int is drawn
     * before the generator is returned.
     */
    private static SecureRandom getSecureRandom() {
        SecureRandom secRandom = null;
        try {
            secRandom = SecureRandom.getInstance("SHA1PRNG");
        } catch (NoSuchAlgorithmException e) {
            LogUtil.e("LogUpload Service", "NoSuchAlgorithmException");
        }
        if (secRandom == null)
            secRandom = new SecureRandom();
        secRandom.nextInt();
        return secRandom;
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    private AesCipher() {
    }
}
