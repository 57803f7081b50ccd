package com.huawei.himovie.vrsdk.hvi;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.huawei.himovie.vrsdk.hvi.callback.interfaces.VrSdkCallback;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Test helper: the callback that the Unity side hands to VrSdk. It keeps every result; the SDK
 * answers from its own threads or through the main looper, so waiting idles the main looper until
 * a result is there.
 */
public class ResultWaiter implements VrSdkCallback {
    private final List<String> results = new CopyOnWriteArrayList<>();

    @Override
    public void onResult(String result) {
        results.add(result);
    }

    /**
     * Waits at most ten seconds for the first result.
     *
     * @return the first result
     */
    public String await() {
        long end = System.currentTimeMillis() + 10000L;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (!results.isEmpty()) {
                return results.get(0);
            }
            if (System.currentTimeMillis() > end) {
                fail("no result");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }

    /**
     * @return all results so far
     */
    public List<String> results() {
        return results;
    }
}
