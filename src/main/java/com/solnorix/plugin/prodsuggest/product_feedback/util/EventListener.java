/*
 * Callback contract for EventBus: onEvent receives the posted key and its payload.
 */
package com.solnorix.plugin.prodsuggest.product_feedback.util;

public interface EventListener {
    public void onEvent(String key, Object data);
}
