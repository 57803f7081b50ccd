/*
 * Checks that AgeLimitedCache maps each URL key to its own file inside the cache directory. It
 * also checks that files older than the maximum age are treated as expired. A stale file no longer
 * exists after a lookup through fileFor. Building a new cache over the same directory deletes
 * files that expired before it was created.
 */
package com.huawei.hvi.ability.component.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.huawei.hvi.ability.component.http.cache.age.AgeLimitedCache;
import com.huawei.hvi.ability.component.http.cache.key.DefaultCacheKey;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.IOException;

@RunWith(RobolectricTestRunner.class)
public class AgeLimitedCacheTest {
    /**
     * Maximum file age in milliseconds, one minute. The stale files are backdated by this much
     * plus one second.
     */
    private static final long MAX_AGE = 60000L;

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void expiredFilesAreDroppedAndFreshOnesKept() throws IOException {
        File dir = folder.newFolder("req");
        AgeLimitedCache cache = new AgeLimitedCache(dir, new DefaultCacheKey(), MAX_AGE);
        File fresh = cache.fileFor("http://epg/getVodList?page=1");
        File stale = cache.fileFor("http://epg/getVodList?page=2");
        // keys map to distinct encoded names inside the cache dir
        assertEquals(dir, fresh.getParentFile());
        assertFalse(fresh.equals(stale));
        assertTrue(fresh.createNewFile());
        assertTrue(stale.createNewFile());
        // Backdating by 61 seconds puts the file past the 60-second limit, so the next lookup
        // should treat it as expired.
        assertTrue(stale.setLastModified(System.currentTimeMillis() - MAX_AGE - 1000L));

        assertTrue(cache.fileFor("http://epg/getVodList?page=1").exists());
        // Looking up the stale key returns a file that no longer exists, while the fresh key's
        // file is still there.
        assertFalse(cache.fileFor("http://epg/getVodList?page=2").exists());

        // a new cache over the same dir deletes what expired since
        assertTrue(fresh.setLastModified(System.currentTimeMillis() - MAX_AGE - 1000L));
        // The constructed cache is discarded; only its effect on the directory is checked.
        new AgeLimitedCache(dir, new DefaultCacheKey(), MAX_AGE);
        assertFalse(fresh.exists());
    }
}
