/*
 * Holds one transient audio-focus request for the SDK and reports focus changes to a VrSdkCallback
 * as "true" or "false". requestFocus stores the callback and asks AudioManager for focus unless
 * focus is already held. The focus listener updates focusLostTransient, which abandonFocus
 * requires before it gives focus back. release forces that flag, so focus is abandoned and the
 * callback is dropped.
 */
package com.huawei.himovie.vrsdk.hvi.observer.audio;

import android.media.AudioManager;

import com.huawei.himovie.vrsdk.hvi.callback.interfaces.VrSdkCallback;
import com.huawei.hvi.ability.component.logging.HviLogger;
import com.huawei.hvi.ability.util.ServiceUtils;

public final class AudioFocusObserver {
    private static final AudioFocusObserver instance = new AudioFocusObserver();
    private AudioManager.OnAudioFocusChangeListener focusListener = null;
    private AudioManager audioManager;
    private VrSdkCallback callback;
    /**
     * True after a successful request until abandonFocus runs; it blocks duplicate requests.
     */
    private boolean focusHeld = false;
    /**
     * Set by a -1 focus change or by release; abandonFocus acts only while it is true.
     */
    private boolean focusLostTransient = false;

    private class FocusListener implements AudioManager.OnAudioFocusChangeListener {
        @Override
        public void onAudioFocusChange(int focusChange) {
            HviLogger.info("audio_focus_AudioFocusChangeObserver", "onAudioFocusChange :" + focusChange);
            switch (focusChange) {
                // 1 reports true. -1 sets the flag and then falls through into -2, so both of
                // those report false.
                case 1:
                    focusLostTransient = false;
                    if (callback != null) {
                        callback.onResult(String.valueOf(true));
                    }
                    break;
                case -1:
                    focusLostTransient = true;
                case -2:
                    if (callback != null) {
                        callback.onResult(String.valueOf(false));
                        break;
                    }
                    break;
                default:
                    break;
            }
        }
    }

    private AudioFocusObserver() {
        this.audioManager = ServiceUtils.getAppSystemService("audio", AudioManager.class);
    }

    public static AudioFocusObserver getInstance() {
        return instance;
    }


    public void requestFocus(VrSdkCallback callback) {
        AudioFocusObserver.this.callback = callback;

        // After a -1 loss the old request is given up first, which clears focusHeld so the request
        // below can run again.
        if (focusLostTransient) {
            abandonFocus();
        }
        if (audioManager == null || focusHeld) {
            return;
        }
        boolean onAudioFocusRequested;
        if (focusListener == null) {
            focusListener = new FocusListener();
        }
        if (audioManager.requestAudioFocus(focusListener, AudioManager.STREAM_MUSIC,
                AudioManager.AUDIOFOCUS_GAIN_TRANSIENT) != AudioManager.AUDIOFOCUS_REQUEST_FAILED) {
            onAudioFocusRequested = true;
        } else {
            onAudioFocusRequested = false;
        }
        if (onAudioFocusRequested) {
            focusHeld = true;
        }
        HviLogger.info("audio_focus_AudioFocusChangeObserver", "requestAudioFocus result: " + onAudioFocusRequested);
        // Cleared even when the request failed.
        focusLostTransient = false;
    }

    public void abandonFocus() {
        if (focusLostTransient && audioManager != null && focusHeld) {
            HviLogger.info("audio_focus_AudioFocusChangeObserver", "abandonAudioFocus");
            focusHeld = false;
            audioManager.abandonAudioFocus(focusListener);
        }
    }

    public void release() {
        focusLostTransient = true;
        abandonFocus();
        callback = null;
    }
}
