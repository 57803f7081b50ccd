/*
 * Checks NotNullProcessor on the albumId field of GetAlbumEvent, using the argument info built
 * from that field's NotNullAnnotation: a filled value records nothing, and an empty string adds
 * one entry to the error list that the event keeps under the "ValidateErrorMsg" message key.
 */
package com.huawei.hvi.request.api.base.validate.annotation.notnull;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.huawei.hvi.request.api.cloudservice.event.GetAlbumEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class NotNullProcessorTest {
    @Test
    public void missingRequiredFieldIsRecordedOnTheEvent() throws Exception {
        Field albumId = GetAlbumEvent.class.getDeclaredField("albumId");
        // Lets the reflective read reach the field even if it is not public.
        albumId.setAccessible(true);
        NotNullArgumentInfo info = new NotNullArgumentInfo(albumId.getAnnotation(NotNullAnnotation.class));

        GetAlbumEvent filled = new GetAlbumEvent();
        filled.setAlbumId("a1");
        new NotNullProcessor().validate(albumId, filled, info, filled);
        // A valid value must leave the message absent, not just an empty list.
        assertNull(filled.getMoreMsg("ValidateErrorMsg"));

        GetAlbumEvent empty = new GetAlbumEvent();
        empty.setAlbumId("");
        // The same event is passed as the object to read and as the event that collects errors; an
        // empty string counts as missing, so exactly one error is recorded.
        new NotNullProcessor().validate(albumId, empty, info, empty);
        assertEquals(1, ((List<?>) empty.getMoreMsg("ValidateErrorMsg")).size());
    }
}
