package com.huawei.oneKey;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import com.huawei.clientplayer.ClientBinder;
import com.huawei.playerinterface.PlayerLogic;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;

/**
 * The one-key diagnose window over a player of the service: it opens on its first refresh and
 * lists what the player has reported.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class OneKeyPopWindowTest {
    @Test
    public void opensOverPlayerAndCloses() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        View anchor = activity.getWindow().getDecorView();
        ClientBinder client = ClientBinder.getInstance(activity);
        int id = client.getMediaServer().createMediaPlayer(null, PlayerLogic.SOFTWARE_DECODE, null, null);

        OneKeyPopWindow window = new OneKeyPopWindow(activity, anchor, client, id, 1);
        window.start();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertTrue(window.isShowing());
        // Without the native SQM on this host the player reports no diagnose records.
        assertEquals(0, ((ListView) window.getContentView()).getAdapter().getCount());

        window.notifyRelease();
        window.stop();
        assertFalse(window.isShowing());
        client.getMediaServer().release(id);
    }
}
