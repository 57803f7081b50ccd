package com.huawei.hvi.ability.component.codec.aes;

import android.text.TextUtils;

import com.huawei.hvi.ability.component.exception.COMException;
import com.huawei.hvi.ability.component.logging.HviLogger;
import com.huawei.hvi.ability.util.CharsetUtils;
import com.huawei.hvi.ability.util.CollectionUtils;
import com.huawei.hvi.ability.util.StringUtils;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * It offers some aes encryption methods, such as encrypt or decrypt.
 * <p>It uses AES/CBC with a random initial vector(IV), which is put in front of the encrypted
 * data.</p>
 *
 */
public final class AesCipher {
    private static final String TAG = "AES128Encrypter";

    /**
     * Decryption must use the same transformation. PKCS5 padding adds 1 to 16 bytes, so the
     * ciphertext is always a multiple of 16.
     */
    private static final String AES_TRANSFORMATION = "AES/CBC/PKCS5Padding";

    /**
     * This is the size of both the AES block and the random IV stored in front of every
     * ciphertext.
     */
    private static final int ENCRYPTION_DATA_LENGTH = 16;

    /**
     * Delegates to {@link AesUtils#wipe(byte[])}.
     *
     * @param btData the data passed on
     * @see AesUtils#wipe(byte[])
     */
    public static void wipe(byte[] btData) {
        AesUtils.wipe(btData);
    }

    /**
     * Convert a encrypted HEX string to normal plain text.
     * <p>It takes {@link #fromHex} algorithm to digest the String, after then transform the byte
     * array to the normal String.</p>
     *
     * @param content encrypt source content.
     * @param btkey decrypt the key, only its first 16 bytes are used.
     *
     * @return If content is empty or btkey is null, the content is returned unchanged.
     *         If failed to decryption, a null will be return.
     */
    public static String decrypt(String content, byte[] btkey) {
        String decryptedContent = null;
        if (StringUtils.isEmpty(content) || btkey == null) {
            HviLogger.warn(TAG, "Decrypt content or key is empty.");
            // The input comes back as given here. Null is returned only when hex decoding or
            // decryption fails.
            decryptedContent = content;
        } else {
            byte[] btData = fromHex(content);
            // fromHex returns an empty array for null, odd-length or non-hex input.
            if (CollectionUtils.isEmpty(btData)) {
                return null;
            }
            try {
                // Key length 0 uses up to 16 bytes of btkey, and flag 1 selects decryption.
                decryptedContent = CharsetUtils.bytesAsString(crypt(btData, btkey, 0, 1));
            } catch (Exception e) {
                HviLogger.errorWithMessage(TAG, "Failed to decrypt [{0}].", e);
            }
        }
        return decryptedContent;
    }

    /**
     * Encrypt the content to a hex string.
     *
     * <p>It takes {@link #toHex} algorithm to digest original source.</p>
     *
     * @param content encrypt source content.
     * @param btKey encrypt the key, only its first 16 bytes are used.
     *
     * @return If content is null or blank or btKey is null, the content is returned unchanged.
     *         If failed to encryption, a null will be return.
     */
    public static String encrypt(String content, byte[] btKey) {
        String encryptedContent = null;
        // Whitespace-only content is also returned as given, without encryption.
        if (content == null || btKey == null || TextUtils.isEmpty(content.trim())) {
            HviLogger.warn(TAG, "Encrypt data or key is null or content is ' '..");
            encryptedContent = content;
        } else {
            byte[] btVal = CharsetUtils.stringAsBytes(content);
            if (CollectionUtils.isEmpty(btVal)) {
                HviLogger.warn(TAG, "Encrypt data is empty.");
                return null;
            }
            try {
                // Flag 0 selects encryption, and length 0 makes toHex convert the whole array. The
                // result is the hex of the IV followed by the ciphertext, e.g. 5 bytes of text
                // give 32 bytes, which is 64 characters.
                encryptedContent = toHex(crypt(btVal, btKey, 0, 0), 0);
            } catch (Exception e) {
                HviLogger.errorWithMessage(TAG, "Failed to encode content [{0}].", e);
            }
        }
        return encryptedContent;
    }

    /**
     * AES encryption or decryption.
     *
     * @param dataArray original data.
     * @param key encrypt key.
     * @param keyLen key length.
     * @param flag flag = 0 for encryption, any other value for decryption.
     *
     * @return encrypt or decrypt data.
     *
     * @throws COMException If the input is empty or the cipher operation fails.
     */
    public static byte[] crypt(byte[] dataArray, byte[] key, int keyLen, int flag)
        throws COMException {
        // The key length is capped at 16.
        int realKeyLength = keyLen;
        // The key must not be null, because key.length is read before any check. A non-positive or
        // too large keyLen falls back to the whole key.
        if (realKeyLength <= 0 || realKeyLength > key.length) {
            realKeyLength = key.length;
        }
        // For example, a 32-byte key uses bytes 0 to 15, and a 5-byte key fills 5 bytes and leaves
        // 11 zero bytes.
        if (realKeyLength > 16) {
            realKeyLength = 16;
        }
        // Normalized key using full zero 0 filled keys.
        byte[] tempKey = new byte[16];
        for (int index = 0; index < 16; index++) {
            tempKey[index] = 0;
        }
        for (int index = 0; index < realKeyLength; index++) {
            tempKey[index] = key[index];
        }
        // Perform encryption operation
        if (flag == 0) { // encryption
            // Both paths get a new 16-byte array, so the caller's key array is never written.
            return encryptBytes(dataArray, tempKey);
        } else { // decryption
            return decryptBytes(dataArray, tempKey);
        }
    }

    /**
     * Decryption.
     *
     * @param dataArray Byte array to be decrypted, add random to front of data
     * @param key decrypted key
     * @return After decryption of byte array
     * @throws COMException If the input byte array is nonexistent
     */
    private static byte[] decryptBytes(byte[] dataArray, byte[] key) throws COMException {

        // Check whether the input byte array exists in the first place
        if (dataArray == null || dataArray.length == 0 || key == null || key.length == 0) {
            throw new COMException("Illegal Argument Exception");
        }
        // At least one byte beyond the IV is required. Valid PKCS5 input is 32, 48 or more bytes,
        // a multiple of 16.
        if (dataArray.length <= ENCRYPTION_DATA_LENGTH) {
            throw new COMException("Encrypt bytes must contains random IV!");
        }

        byte[] currentIV = new byte[ENCRYPTION_DATA_LENGTH];
        byte[] needDecryptData = new byte[dataArray.length - ENCRYPTION_DATA_LENGTH];
        // The first 16 bytes are the IV that encryptBytes wrote in front, and the rest is the
        // ciphertext.
        System.arraycopy(dataArray, 0, currentIV, 0, currentIV.length);
        System.arraycopy(dataArray, currentIV.length, needDecryptData, 0, needDecryptData.length);
        try {
            Cipher cipher = Cipher.getInstance(AES_TRANSFORMATION);
            // Only the first 16 key bytes are used, and crypt always passes exactly 16.
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, 0, 16, "AES"),
                new IvParameterSpec(currentIV));
            // A wrong key or altered data can show up here as BadPaddingException, which is
            // wrapped below.
            return cipher.doFinal(needDecryptData);
        } catch (NoSuchAlgorithmException e) {
            throw new COMException(e);
        } catch (NoSuchPaddingException e) {
            throw new COMException(e);
        } catch (InvalidKeyException e) {
            throw new COMException(e);
        } catch (InvalidAlgorithmParameterException e) {
            throw new COMException(e);
        } catch (IllegalBlockSizeException e) {
            throw new COMException(e);
        } catch (BadPaddingException e) {
            throw new COMException(e);
        }
    }

    /**
     * Encryption.
     *
     * @param btData Byte array to be encrypted
     * @param btkey Encrypted key
     * @return Encrypted byte array, add random to front of data
     * @throws COMException If the input byte array or key is nonexistent
     */
    private static byte[] encryptBytes(byte[] btData, byte[] btkey) throws COMException {

        // Check whether the input byte array exists in the first place
        if (btData == null || btData.length == 0 || btkey == null || btkey.length == 0) {
            throw new COMException("Illegal Argument Exception");
        }
        try {
            Cipher cipher = Cipher.getInstance(AES_TRANSFORMATION);
            SecretKeySpec key = new SecretKeySpec(btkey, 0, 16, "AES");
            // A new IV for each call makes equal plaintexts encrypt differently. It is stored in
            // front so that decryptBytes can recover it.
            byte[] iv = AesUtils.generateRandomBytes(ENCRYPTION_DATA_LENGTH);
            cipher.init(Cipher.ENCRYPT_MODE, key, new IvParameterSpec(iv));
            byte[] encryptData = cipher.doFinal(btData);

            // The layout is the IV and then the ciphertext, e.g. 20 bytes of data give 32 bytes of
            // ciphertext and 48 bytes in total.
            byte[] ivEncryptData = new byte[iv.length + encryptData.length];
            System.arraycopy(iv, 0, ivEncryptData, 0, iv.length);
            System.arraycopy(encryptData, 0, ivEncryptData, iv.length, encryptData.length);
            return ivEncryptData;
        } catch (NoSuchAlgorithmException e) {
            throw new COMException(e);
        } catch (NoSuchPaddingException e) {
            throw new COMException(e);
        } catch (InvalidKeyException e) {
            throw new COMException(e);
        } catch (IllegalBlockSizeException e) {
            throw new COMException(e);
        } catch (BadPaddingException e) {
            throw new COMException(e);
        } catch (InvalidAlgorithmParameterException e) {
            throw new COMException(e);
        }
    }

    /**
     * Convert a byte array to a HEX string.
     *
     * @param btData byte array to be converted
     * @param iLen length to be converted
     * @return HEX string
     */
    private static String toHex(byte[] btData, int iLen) {
        StringBuffer sbDesc = new StringBuffer("");
        String stResult;
        if (null == btData) {
            HviLogger.warn(TAG, "encrypt error,btData is null.");
            stResult = null;
        } else {
            // Judging length effectiveness
            int actualLen = iLen;
            // A non-positive or too large iLen converts the whole array.
            if (iLen <= 0 || iLen > btData.length) {
                actualLen = btData.length;
            }
            for (int iCount = 0; iCount < actualLen; ++iCount) {
                // Convert the byte to hexadecimal digits
                String stTmpHex = Integer.toHexString((int) btData[iCount] & 0xFF);
                // If it is a string that is less than two long
                if (stTmpHex.length() == 1) {
                    // pad with a leading zero
                    stTmpHex = "0" + stTmpHex;
                }
                // Each byte yields exactly two characters, so the result is twice actualLen long.
                sbDesc.append(StringUtils.toUpperCaseLocale(stTmpHex));
            }
            stResult = sbDesc.toString();
        }
        return stResult;
    }

    /**
     * Convert a HEX string to a byte array.
     *
     * @param stData HEX string
     * @return byte array
     */
    private static byte[] fromHex(String stData) {
        byte[] stResult = null;
        if (null == stData) {
            HviLogger.warn(TAG, "decode error,stData is null.");
            return new byte[0];
        } else {
            // Judging HEX string length parity
            int iLen = stData.length();
            // Odd length, like a non-hex character below, gives an empty array and never null.
            if (iLen % 2 != 0) {
                HviLogger.warn(TAG, "decode error,stData.length % 2 != 0.");
                return new byte[0];
            } else {
                // Converts to the upper case state
                String stString = StringUtils.toUpperCaseLocale(stData);
                // Loop judgment for the presence or absence of illegal
                for (int iCount = 0; iCount < iLen; ++iCount) {
                    // Judged that the current character is within 0~9
                    if ('0' <= stString.charAt(iCount) && '9' >= stString.charAt(iCount)) {
                        continue;
                    }
                    // Judged that the current character is within A~F
                    if ('A' <= stString.charAt(iCount) && 'F' >= stString.charAt(iCount)) {
                        continue;
                    }
                    // Otherwise it is judged not as a hexadecimal natural number
                    HviLogger.warn(TAG, "decode error,stData is not HEX number.");
                    return new byte[0];
                }
                // Create a new byte array to hold the result
                stResult = new byte[iLen / 2];
                // Initializes the array of temporary storage two bytes
                byte[] btTmpChar = new byte[2];
                // Loop read stData array and set stResult array
                for (int iIndex = 0, iCount = 0; iCount * 2 < iLen; iIndex++, ++iCount) {
                    // iIndex moves two places for each output byte: once here and once in the loop
                    // header.
                    btTmpChar[0] = (byte) stString.charAt(iIndex++);
                    btTmpChar[1] = (byte) stString.charAt(iIndex);
                    // Loop read each character
                    for (int iChar = 0; iChar < 2; ++iChar) {
                        // If it is converted to A~F
                        if (65 <= btTmpChar[iChar] && btTmpChar[iChar] <= 70) {
                            // Letters 'A' to 'F' (65 to 70) minus 55 give 10 to 15.
                            int iStart = 55;
                            btTmpChar[iChar] -= iStart;
                        } else {
                            // Digits '0' to '9' (48 to 57) minus 48 give 0 to 9. The scan above
                            // lets no other character reach this point.
                            int iStart = 48;
                            btTmpChar[iChar] -= iStart;
                        }
                    }
                    // The high nibble goes first, e.g. "3F" gives 3 << 4 | 15 = 0x3F.
                    stResult[iCount] = (byte) (btTmpChar[0] << 4 | btTmpChar[1]);
                }
            }
        }
        return stResult;
    }
}
