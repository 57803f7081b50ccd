/*
 * Checks the two storage layers behind ConfigBase, using an anonymous subclass bound to the
 * AccountInfo store name. Saved values must show up in PersistentStore under that name, and
 * memory-only values must not. A read must still succeed after only the memory copy is dropped.
 * ConfigBase.remove must clear the key from both layers.
 */
package com.huawei.hvi.ability.component.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.huawei.hvi.ability.component.memory.MemoryStoreFacade;
import com.huawei.hvi.ability.component.prefs.PersistentStore;
import com.huawei.hvi.ability.util.AppContext;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ConfigBaseTest {
    /**
     * An empty anonymous subclass is enough here. The constructor argument is the store name that
     * the PersistentStore and MemoryStoreFacade calls below also use.
     */
    private final ConfigBase config = new ConfigBase("AccountInfo") {
    };

    @Before
    public void setUp() {
        // Hands AppContext the Robolectric application before each test, so the store calls have a
        // context to work with.
        AppContext.setAppContext(RuntimeEnvironment.getApplication());
    }

    @Test
    public void savedValuesPersistAndRemoveClearsBothLayers() {
        config.saveString("userid", "u1");
        config.saveLong("lastSync", 42L);
        config.saveBoolean("autoLogin", true);
        assertEquals("u1", PersistentStore.getString("AccountInfo", "userid"));
        assertEquals(42L, PersistentStore.getLongOrDefault("AccountInfo", "lastSync", 0L));

        // memory-only values never reach the persistent store
        config.setMemoryString("session", "s1");
        assertFalse(PersistentStore.containsKey("AccountInfo", "session"));

        // Dropping only the memory copy leaves the persisted one, so the getter is expected to
        // fall back to it and still return u1.
        MemoryStoreFacade.remove("AccountInfo", "userid");
        assertEquals("u1", config.getStringOrDefault("userid", "none"));
        assertTrue(config.getBooleanOrDefaultValue("autoLogin", false));

        // After remove, neither layer holds the key, so hasKey is false and the default none comes
        // back.
        config.remove("userid");
        assertFalse(config.hasKey("userid"));
        assertEquals("none", config.getStringOrDefault("userid", "none"));
    }
}
