/*
 * Checks that SinaVodDetailConverter refuses to build a request when no token for that service is
 * configured, throwing SpecParameterException with code 900013 instead of returning a request.
 */
package com.huawei.hvi.request.api.sina.convert;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.huawei.hvi.ability.component.exception.SpecParameterException;
import com.huawei.hvi.ability.util.AppContext;
import com.huawei.hvi.request.api.cloudservice.event.GetVodDetailEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class SinaVodDetailConverterTest {
    @Test
    public void onlineRequestWithoutSinaTokenIsRefused() throws Exception {
        AppContext.setAppContext(RuntimeEnvironment.getApplication());
        GetVodDetailEvent event = new GetVodDetailEvent(8);
        event.setVodIds(Collections.singletonList("v1"));

        try {
            new SinaVodDetailConverter().convertRequest(event);
            // fail runs only if convertRequest returned normally; its AssertionError is not a
            // SpecParameterException, so the catch below does not swallow it.
            fail("a request without the Sina token must not be built");
        } catch (SpecParameterException e) {
            assertEquals(900013, e.getCode());
        }
    }
}
