/*
 * Checks the process-wide EventBus singleton. A post goes to every listener registered under
 * exactly that key, in registration order, and a key with no listeners reaches nobody. The second
 * test registers under a key string built at run time and forces collections. It then posts with
 * an equal literal, so listeners are found by string equality and survive the loss of the built
 * key object.
 */
package com.solnorix.plugin.prodsuggest.product_feedback.util;

import static org.junit.Assert.assertEquals;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;

public class EventBusTest {

    @Test
    public void postCallsTheKeysListenersInOrderAndNoOthers() {
        final List<String> calls = new ArrayList<String>();
        EventBus bus = EventBus.getInstance();
        bus.register("wF.read", recorder("first", calls));
        bus.register("wF.read", recorder("second", calls));
        bus.register("wF.other", recorder("other", calls));

        bus.post("wF.read", 7L);
        bus.post("wF.none", 8L);

        assertEquals(Arrays.asList("first wF.read 7", "second wF.read 7"), calls);
    }

    @Test
    public void aKeyBuiltAtRunTimeKeepsItsListenersThroughGarbageCollection() {
        final List<String> calls = new ArrayList<String>();
        EventBus.getInstance().register(new StringBuilder("wF.").append("built").toString(), recorder("built", calls));
        WeakReference<Object> canary = new WeakReference<Object>(new Object());
        // The canary is cleared once a collection has run; the loop stops then, or after 50 tries.
        for (int i = 0; i < 50 && canary.get() != null; i++) {
            System.gc();
        }

        EventBus.getInstance().post("wF.built", 1L);

        assertEquals(Collections.singletonList("built wF.built 1"), calls);
    }

    private static EventListener recorder(final String name, final List<String> calls) {
        return new EventListener() {
            @Override
            public void onEvent(String key, Object data) {
                calls.add(name + " " + key + " " + data);
            }
        };
    }
}
