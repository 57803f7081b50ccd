/*
 * Checks that VrSdk.getStringResource finds the application's string resources by name, fills in
 * format arguments, and returns null for an unknown name. Also checks that vrLogger writes at the
 * Android log priority chosen by its numeric level, under the given tag prefixed with "HVI:".
 */
package com.huawei.himovie.vrsdk.hvi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.util.Log;

import com.huawei.himovie.vrsdk.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class VrSdkStringAndLogTest {
    @Test
    public void stringResourcesAreLookedUpByName() {
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.agree_button),
            VrSdk.getInstance().getStringResource("agree_button"));
        // The extra arguments are applied as format arguments, exactly as Context.getString would
        // apply them.
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.huawei_vr_prompt_agree, "A", "B"),
            VrSdk.getInstance().getStringResource("huawei_vr_prompt_agree", "A", "B"));
        // A name with no matching resource gives null rather than an exception.
        assertNull(VrSdk.getInstance().getStringResource("no_such_string"));
    }

    @Test
    public void unityLogsAreWrittenAtTheirLevel() {
        VrSdk.getInstance().vrLogger(2, "Unity", "player slow");
        VrSdk.getInstance().vrLogger(3, "Unity", "scene failed");
        // The logged tag is the tag passed in, with "HVI:" put in front.
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("HVI:Unity");
        assertEquals(2, logs.size());
        // In this mapping, level 2 becomes WARN and level 3 becomes ERROR.
        assertEquals(Log.WARN, logs.get(0).type);
        assertEquals("player slow", logs.get(0).msg);
        assertEquals(Log.ERROR, logs.get(1).type);
    }
}
