/*
 * Checks two VrSdk media jobs under Robolectric. getLocalVideos queries a media provider
 * registered at MediaStore.AUTHORITY that answers every query with the same two rows, and only the
 * .mp4 row may come back. getThumbByPaths takes a frame registered with the shadow metadata
 * retriever and writes it to a file named after the video. A path with no registered frame gets an
 * empty thumbPath.
 */
package com.huawei.himovie.vrsdk.hvi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class VrSdkLocalVideoTest {
    @Test
    public void localVideosComeFromTheMediaStoreWithoutM4v() {
        // Registering the provider under the media authority routes the SDK's content resolver
        // queries to MediaProvider.
        Robolectric.setupContentProvider(MediaProvider.class, MediaStore.AUTHORITY);
        ResultWaiter videos = new ResultWaiter();
        VrSdk.getInstance().getLocalVideos(videos);
        JSONObject result = JSON.parseObject(videos.await());
        // retCode comes back as the string "0", so it is compared as a string.
        assertEquals("0", result.getString("retCode"));
        JSONArray data = result.getJSONArray("data");
        assertEquals(1, data.size());
        assertEquals("reef", data.getJSONObject(0).getString("name"));
        assertEquals("/sdcard/Movies/reef.mp4", data.getJSONObject(0).getString("path"));
    }

    @Test
    public void thumbnailIsTakenFromTheVideo() {
        // Only this path gets a frame, so the broken.mp4 call below has none to take.
        ShadowMediaMetadataRetriever.addFrame("/sdcard/Movies/reef.mp4", -1,
            Bitmap.createBitmap(1024, 512, Bitmap.Config.ARGB_8888));
        ResultWaiter thumb = new ResultWaiter();
        VrSdk.getInstance().getThumbByPaths("/sdcard/Movies/reef.mp4", thumb);
        JSONObject video = JSON.parseObject(thumb.await()).getJSONArray("data").getJSONObject(0);
        assertEquals("reef", video.getString("name"));
        File file = new File(video.getString("thumbPath"));
        // The thumbnail takes the video's base name with a .jpg extension, so reef.mp4 gives
        // reef.jpg.
        assertEquals("reef.jpg", file.getName());
        // A non-empty file shows the bitmap was encoded and written, not just named.
        assertTrue(file.length() > 0);

        // a video without a frame to take gets no thumbnail
        ResultWaiter broken = new ResultWaiter();
        VrSdk.getInstance().getThumbByPaths("/sdcard/Movies/broken.mp4", broken);
        // A missing frame shows as an empty string in thumbPath, not as an absent key.
        assertEquals("", JSON.parseObject(broken.await()).getJSONArray("data").getJSONObject(0)
            .getString("thumbPath"));
    }

    /**
     * The device's media store with two videos.
     */
    public static class MediaProvider extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            // MatrixCursor requires each row to match the projection's length, so this works only
            // when the SDK asks for exactly two columns, with the name first and then the path.
            MatrixCursor cursor = new MatrixCursor(projection);
            cursor.addRow(new Object[] {"reef", "/sdcard/Movies/reef.mp4"});
            // The upper-case extension checks that the .m4v filter ignores case.
            cursor.addRow(new Object[] {"trailer", "/sdcard/Movies/trailer.M4V"});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }
}
