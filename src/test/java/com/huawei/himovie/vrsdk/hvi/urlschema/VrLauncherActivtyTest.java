/*
 * Drives the deep-link launcher activity through Robolectric with VIEW intents and reads back what
 * it started and whether it closed itself. For a matching link, the test expects the started
 * intent to carry the link's path as its own extra beside the query values. The test also expects
 * the package manager to resolve that intent by its action to the 3D activity. For both links, the
 * launcher must be finishing once setup returns.
 */
package com.huawei.himovie.vrsdk.hvi.urlschema;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import com.huawei.vrlab.HVR3DActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The deep link: a himovievr link opens the 3D activity with the link's query values; another
 * scheme opens nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class VrLauncherActivtyTest {
    @Test
    public void linkStartsThe3DActivityWithItsValuesAndOtherSchemesNothing() {
        // The query holds three values, so the started intent should carry from, vodid and
        // episode, plus the link's path, here /showextvod.
        VrLauncherActivty launcher = open("himovievr://vr/showextvod?from=browser&vodid=v42&episode=3");
        Intent main = shadowOf(launcher).getNextStartedActivity();
        assertTrue(launcher.isFinishing());
        assertEquals("com.huawei.android.vr.action.MAIN", main.getAction());
        assertEquals("browser", main.getStringExtra("from"));
        assertEquals("/showextvod", main.getStringExtra("path"));
        assertEquals("v42", main.getStringExtra("vodid"));
        assertEquals("3", main.getStringExtra("episode"));
        // The started intent must resolve through the package manager to the 3D activity class, so
        // the action string has to match what the manifest declares.
        ResolveInfo target = launcher.getPackageManager().resolveActivity(main, 0);
        assertEquals(HVR3DActivity.class.getName(), target.activityInfo.name);

        // Host, path and vodid are the same as above, so only the http scheme decides that nothing
        // is started.
        VrLauncherActivty other = open("http://vr/showextvod?vodid=v42");
        assertNull(shadowOf(other).getNextStartedActivity());
        assertTrue(other.isFinishing());
    }

    /**
     * Wraps the link in an ACTION_VIEW intent and runs the activity through its lifecycle with
     * setup(). It returns the instance so the test can read its started intents and finishing
     * state.
     */
    private static VrLauncherActivty open(String link) {
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
        return Robolectric.buildActivity(VrLauncherActivty.class, view).setup().get();
    }
}
