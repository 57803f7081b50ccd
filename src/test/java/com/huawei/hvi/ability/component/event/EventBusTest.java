/*
 * Registers a subscriber for one action on the shared event bus, then publishes one matching and
 * one non-matching message. Only the matching one may arrive, and it must keep its int extra.
 * Delivery is awaited by idling the main looper, so messages reach subscribers through it. After
 * unregister, a post of the same action must no longer arrive.
 */
package com.huawei.hvi.ability.component.event;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.huawei.hvi.ability.util.AppContext;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class EventBusTest {
    /**
     * Filled by the subscriber callback and read only after the main looper has been idled.
     */
    private final List<EventMessage> received = new ArrayList<>();

    @Before
    public void setUp() {
        AppContext.setAppContext(RuntimeEnvironment.getApplication());
    }

    @Test
    public void subscriberReceivesOnlyItsActionsUntilUnregistered() {
        // The method reference adds every delivered message to received.
        EventSubscriber subscriber = EventBusManager.getEventBus().createSubscriber(received::add);
        subscriber.addAction("add_history");
        subscriber.register();

        EventPublisher publisher = EventBusManager.getEventBus().getPublisher();
        publisher.publish(new EventMessage("add_history").putIntExtra("param_error_code", 7));
        publisher.publish(new EventMessage("delete_history"));
        // Runs the queued main-looper work so both publishes are delivered before the assertions.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, received.size());
        assertTrue(received.get(0).matchesAction("add_history"));
        assertEquals(7, received.get(0).getIntExtra("param_error_code", -1));

        subscriber.unregister();
        // This step uses post rather than publish, and the message still must not reach the
        // unregistered subscriber, so the count stays at 1.
        publisher.post(new EventMessage("add_history"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, received.size());
    }
}
