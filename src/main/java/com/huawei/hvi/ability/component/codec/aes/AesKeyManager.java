package com.huawei.hvi.ability.component.codec.aes;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Base64;
import android.util.SparseArray;

import com.huawei.hvi.ability.component.logging.HviLogger;
import com.huawei.hvi.ability.util.AppContext;
import com.huawei.hvi.ability.util.CharsetUtils;
import com.huawei.hvi.ability.util.CollectionUtils;

/**
 * Generates a new random aes work key, and encrypts it with a key derived from the password or
 * from a locally stored random key. The encrypted work key is cached in the shared preferences;
 * the aes key is obtained by decrypting the cached encrypted work key.
 * <p>
 * Usage:
 * <pre>
 * byte[] btKey = AesKeyManager.getRandomKey();
 * String contentText = AesCipher.encrypt(originalText, btKey);
 * </pre>
 * </p>
 * Another usage:
 * <pre>
 * byte[] btKey = AesKeyManager.getKey(USE_RANDOM, "MY PASSWORD", 3, encryptedWorkKey);
 * String contentText = AesCipher.encrypt(originalText, btKey);
 * </pre>
 *
 */
public final class AesKeyManager {
    private static final String TAG = "EncrptKey";

    private static final String PREF_NAME = "AesKeyPref";

    /**
     * Each map holds one entry, so a type other than USE_RANDOM yields a null preference name.
     */
    private static final SparseArray<String> RANDOM_KEY_NAMES = new SparseArray<>(1);

    private static final SparseArray<String> WORK_KEY_NAMES = new SparseArray<>(1);

    private static final int USE_RANDOM = 1;

    /**
     * Counts retries inside getKeyImpl. getKey resets it, so each public call retries at most
     * once.
     */
    private static int tryCount = 0;

    static {
        RANDOM_KEY_NAMES.put(USE_RANDOM, "AES_RANDOM_COMMON");
        WORK_KEY_NAMES.put(USE_RANDOM, "AES_EN_WORKKEY_COMMON");
    }

    /**
     * Gets the work key protected by the locally stored random key.
     *
     * @return the work key
     */
    public static byte[] getRandomKey() {
        return getKey(USE_RANDOM, null, 3, null);
    }

    /**
     * Gets the work key.
     *
     * @param type selects the preference entries used for the random key and the work key,
     *             e.g. {@link #USE_RANDOM}.
     * @param password the password; if it is empty, the locally stored random key is used.
     * @param keyDerivationIterations the number of iterations of key derivation.
     * @param workKey an encrypted work key; if it is empty, the cached work key is used or a new
     *           one is generated.
     *
     * @return The work key, decrypted with the key derived from the password.
     */
    public static synchronized byte[] getKey(int type, String password, int keyDerivationIterations,
        String workKey) {
        HviLogger.debug(TAG, "getKey: " + type + ", iterate:" + keyDerivationIterations);
        // Reset before each lookup so that the retry in getKeyImpl is available again.
        tryCount = 0;
        return getKeyImpl(type, password, keyDerivationIterations, workKey);
    }

    private static byte[] getKeyImpl(int type, String password, int keyDerivationIterations, String workKey) {
        HviLogger.debug(TAG, "getKeyImpl type: " + type);
        // An empty or null password falls back to the stored random key, which is created on first
        // use.
        String rawPassword = TextUtils.isEmpty(password) ? loadRandomKey(type) : password;
        // The same password or random key and the same iteration count are needed to read back a
        // stored work key.
        byte[] derivedRandomKey = AesUtils.deriveKey(decodeKey(rawPassword), keyDerivationIterations);

        byte[] btWorkKey = resolveWorkKey(type, derivedRandomKey, workKey);

        if (CollectionUtils.isEmpty(btWorkKey)) {
            HviLogger.warn(TAG, "WorkKey is Empty!" + "mTryCount: " + tryCount);
            // Retry once after clearing the cached work key.
            if (tryCount < 1 && TextUtils.isEmpty(workKey)) {
                SharedPreferences pref = AppContext.getAppContext().getSharedPreferences(PREF_NAME,
                    Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = pref.edit();
                editor.putString(WORK_KEY_NAMES.get(type), "");
                editor.apply();
                ++tryCount;
                // Recursion depth is bounded by tryCount. The second attempt's result is returned
                // as is, possibly empty or null.
                btWorkKey = getKeyImpl(type, password, keyDerivationIterations, workKey);
            }
        }
        return btWorkKey;
    }

    /**
     * Loads the random key from the preferences, creating and storing a new one if absent.
     *
     * @param type type can be {@link #USE_RANDOM}
     * @return the random key as a Base64 string.
     */
    private static String loadRandomKey(int type) {
        SharedPreferences pref = AppContext.getAppContext().getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);

        // Stored as Base64 of 16 random bytes under the name selected by type.
        String randomKEY = pref.getString(RANDOM_KEY_NAMES.get(type), "");
        if (TextUtils.isEmpty(randomKEY)) {
            // Generate 16 random bytes
            final byte[] btRandom = AesUtils.generateRandomBytes(16);
            // transcoding
            randomKEY = Base64.encodeToString(btRandom, Base64.DEFAULT);
            // store
            SharedPreferences.Editor editor = pref.edit();
            editor.putString(RANDOM_KEY_NAMES.get(type), randomKEY);
            editor.apply();
        } else {
            // Rewrites the stored text in Base64.DEFAULT form, trailing newline included, matching
            // what the create branch returns.
            randomKEY = Base64.encodeToString(Base64.decode(randomKEY, Base64.DEFAULT), Base64.DEFAULT);
        }
        return randomKEY;
    }

    /**
     * Hashes the password.
     *
     * @param password password
     * @return hashed password.
     */
    private static byte[] decodeKey(String password) {
        return AesUtils.sha256(password, null);
    }

    /**
     * To resolve encrypt work key.
     *
     * @param type type can be {@link #USE_RANDOM}
     * @param derivedRandomKey a secret key after derivation of random password
     * @param workKey inputWorkKey
     * @return work key
     */
    private static byte[] resolveWorkKey(int type, byte[] derivedRandomKey, String workKey) {
        // local variable to save work key
        byte[] btWorkKey;
        // A work key passed by the caller takes priority over the cached one and is never stored
        // here.
        if (!TextUtils.isEmpty(workKey)) {
            HviLogger.info(TAG, "inputWorkKey is not empty.");
            // allow A caller pass an encrypted work key to generate local work key.
            btWorkKey = AesUtils.decrypt(
                Base64.decode(CharsetUtils.stringAsBytes(workKey), Base64.DEFAULT), derivedRandomKey);
        } else {
            HviLogger.info(TAG, "inputWorkKey is empty.");
            SharedPreferences pref = AppContext.getAppContext()
                .getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
            String localWorkKey = pref.getString(WORK_KEY_NAMES.get(type), "");
            if (TextUtils.isEmpty(localWorkKey)) {
                // create a new one, first ,generate 128-bit work key
                btWorkKey = AesUtils.generateAesKey(128);
                // encrypt work key
                byte[] btEnWorkKey = AesUtils.encrypt(btWorkKey, derivedRandomKey);
                SharedPreferences.Editor editor = pref.edit();
                editor.putString(WORK_KEY_NAMES.get(type),
                    Base64.encodeToString(btEnWorkKey, Base64.DEFAULT));
                // apply() updates the in-memory preferences at once and writes to disk later, so
                // later reads in this process see the new value.
                editor.apply();
            } else {
                // decrypt work key
                btWorkKey = AesUtils.decrypt(
                    Base64.decode(CharsetUtils.stringAsBytes(localWorkKey), Base64.DEFAULT), derivedRandomKey);
            }
        }
        return btWorkKey;
    }
}
