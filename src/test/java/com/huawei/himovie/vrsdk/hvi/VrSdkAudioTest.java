/*
 * Drives the VrSdk audio calls against the shadow audio manager and real broadcasts. The first
 * test checks the focus request, simulates a permanent loss through the captured listener, then
 * checks that release abandons that same listener. The second test sends a volume change broadcast
 * and checks the JSON reported, then unregisters and checks that a second broadcast adds no
 * result.
 */
package com.huawei.himovie.vrsdk.hvi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAudioManager;

/**
 * Robolectric supplies the application, the system services and the main looper used here.
 */
@RunWith(RobolectricTestRunner.class)
public class VrSdkAudioTest {
    @Test
    public void audioFocusIsRequestedReportedAndReleased() {
        ShadowAudioManager audio = shadowOf((AudioManager) RuntimeEnvironment.getApplication()
            .getSystemService(Context.AUDIO_SERVICE));
        ResultWaiter focus = new ResultWaiter();
        VrSdk.getInstance().requestAudioFocus(focus);
        ShadowAudioManager.AudioFocusRequest request = audio.getLastAudioFocusRequest();
        assertEquals(AudioManager.STREAM_MUSIC, request.streamType);
        assertEquals(AudioManager.AUDIOFOCUS_GAIN_TRANSIENT, request.durationHint);

        // another app takes the focus for good: Unity is told, and the focus is given up
        request.listener.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS);
        // A permanent loss reaches the callback as the string false.
        assertEquals("false", focus.await());
        VrSdk.getInstance().releaseAudioFocus();
        // Release must abandon the very listener that was registered, otherwise the focus would
        // stay held.
        assertSame(request.listener, audio.getLastAbandonedAudioFocusListener());
    }

    @Test
    public void volumeChangesReachTheCallbackUntilUnregistered() {
        ResultWaiter volume = new ResultWaiter();
        VrSdk.getInstance().registerVolChangedReceiver(volume);
        Intent change = new Intent("android.media.VOLUME_CHANGED_ACTION");
        change.putExtra("android.media.EXTRA_VOLUME_STREAM_VALUE", 5);
        // The current value 5 and the previous value 3 come back as volumeValue and preVolumeValue
        // in the JSON.
        change.putExtra("android.media.EXTRA_PREV_VOLUME_STREAM_VALUE", 3);
        RuntimeEnvironment.getApplication().sendBroadcast(change);
        assertEquals("{\"preVolumeValue\":3,\"volumeValue\":5}", volume.await());

        VrSdk.getInstance().unRegisterVolChangedReceiver();
        RuntimeEnvironment.getApplication().sendBroadcast(change);
        // Idling runs any pending delivery, so a receiver that was still registered would have
        // added a second result by now.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, volume.results().size());
    }
}
