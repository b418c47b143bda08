package com.solnorix.plugin.prodsuggest.product_feedback.util;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;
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

    private static EventListener recorder(final String name, final List<String> calls) {
        return new EventListener() {
            @Override
            public void onEvent(String key, Object data) {
                calls.add(name + " " + key + " " + data);
            }
        };
    }
}
