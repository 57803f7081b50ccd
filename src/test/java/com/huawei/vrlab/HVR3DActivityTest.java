/*
 * Drives HVR3DActivity through a full Robolectric lifecycle from the VR main action. After setup,
 * the Unity player must be the content view's first child and must hold focus. isRefresh must be
 * true while the activity runs and false once it is stopped. A new intent delivered between stop
 * and restart must replace the intent the activity was built with.
 */
package com.huawei.vrlab;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.ViewGroup;

import com.unity3d.player.UnityPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * The 3D mode: the VR action opens HVR3DActivity on the Unity player, and its refresh flag follows
 * the lifecycle.
 */
@RunWith(RobolectricTestRunner.class)
public class HVR3DActivityTest {
    @Test
    public void opensOnTheUnityPlayerThroughTheLifecycle() {
        Intent intent = new Intent("com.huawei.android.vr.action.MAIN").setPackage("com.huawei.himovie.vr");
        intent.putExtra("from", "launcher.2D");
        ActivityController<HVR3DActivity> controller = Robolectric.buildActivity(HVR3DActivity.class, intent).setup();
        HVR3DActivity activity = controller.get();
        ViewGroup content = activity.findViewById(android.R.id.content);
        assertTrue(content.getChildAt(0) instanceof UnityPlayer);
        assertTrue(content.getChildAt(0).hasFocus());
        assertTrue(activity.isRefresh());
        assertEquals("launcher.2D", activity.getIntent().getStringExtra("from"));

        controller.pause().stop();
        assertFalse(activity.isRefresh());
        // The copy keeps the action and package but changes "from", so the later check shows
        // getIntent now returns the delivered intent, not the original one.
        controller.newIntent(new Intent(intent).putExtra("from", "link")).start().resume();
        assertTrue(activity.isRefresh());
        assertEquals("link", activity.getIntent().getStringExtra("from"));
        controller.pause().stop().destroy();
        assertTrue(activity.isDestroyed());
    }
}
