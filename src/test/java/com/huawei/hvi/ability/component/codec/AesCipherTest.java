package com.huawei.hvi.ability.component.codec;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;

import com.huawei.hvi.ability.component.codec.aes.AesCipher;
import com.huawei.hvi.ability.component.codec.aes.AesKeyManager;
import com.huawei.hvi.ability.util.AppContext;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AesCipherTest {
    @Before
    public void setUp() {
        AppContext.setAppContext(RuntimeEnvironment.getApplication());
    }

    @Test
    public void storedWorkKeyEncryptsAndDecryptsRoundTrip() {
        byte[] key = AesKeyManager.getRandomKey();
        assertEquals(16, key.length);
        // the work key is kept encrypted in preferences, so a second lookup yields the same key
        assertArrayEquals(key, AesKeyManager.getRandomKey());

        String encrypted = AesCipher.encrypt("user-token", key);
        assertNotNull(encrypted);
        assertNotEquals("user-token", encrypted);
        // a fresh random IV makes each encryption of the same text different
        assertNotEquals(encrypted, AesCipher.encrypt("user-token", key));
        assertEquals("user-token", AesCipher.decrypt(encrypted, key));
    }

    @Test
    public void wrongKeyOrTruncatedDataDoesNotDecrypt() {
        byte[] key = AesKeyManager.getRandomKey();
        String encrypted = AesCipher.encrypt("user-token", key);
        byte[] other = key.clone();
        other[0] ^= 0x55;
        assertNotEquals("user-token", AesCipher.decrypt(encrypted, other));
        // data no longer than the IV is refused
        assertEquals(null, AesCipher.decrypt(encrypted.substring(0, 32), key));
    }
}
