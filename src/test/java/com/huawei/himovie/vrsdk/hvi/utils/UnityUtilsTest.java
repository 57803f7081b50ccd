/*
 * Checks three UnityUtils queries. Two detect the audio type from a source's JSON audio list, and
 * one picks an entry from a JSON array of media files. The third is an HDR support check whose
 * answer follows the device model that Build reports.
 */
package com.huawei.himovie.vrsdk.hvi.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSON;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBuild;

@RunWith(RobolectricTestRunner.class)
public class UnityUtilsTest {
    @Test
    public void playbackQueriesReadTheSourceAndTheDevice() {
        // Each audio query takes the raw JSON string, and here the result depends only on the
        // audioType value of the single audio entry.
        assertTrue(UnityUtils.isVodDolby("{\"audio\":[{\"audioType\":\"4\"}]}"));
        assertTrue(UnityUtils.isVodAacSws("{\"audio\":[{\"audioType\":\"3\"}]}"));
        assertFalse(UnityUtils.isVodAacSws("{\"audio\":[{\"audioType\":\"1\"}]}"));

        // Android 8 and later play H.265, so its DASH file is chosen before the H.264 one
        String best = UnityUtils.getCorrectMediaFileId(
            "[{\"mediaId\":\"hls-264\",\"format\":\"2040\"},{\"mediaId\":\"dash-265\",\"format\":\"4050\"}]");
        // The chosen entry comes back as a JSON string, so its mediaId is read back by parsing it
        // with fastjson.
        assertEquals("dash-265", JSON.parseObject(best).getString("mediaId"));

        assertFalse(UnityUtils.isDeviceSupportHDR());
        // The default Robolectric model is reported as not HDR-capable, and setting the model
        // through ShadowBuild flips the answer. So the check reads the model at call time rather
        // than once.
        ShadowBuild.setModel("ALP-AL00");
        assertTrue(UnityUtils.isDeviceSupportHDR());
    }
}
