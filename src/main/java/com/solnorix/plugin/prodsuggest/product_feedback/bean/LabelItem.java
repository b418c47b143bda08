/*
 * Common view of a selectable label: an id string and a display name.
 */
package com.solnorix.plugin.prodsuggest.product_feedback.bean;

public interface LabelItem {

    String getLabelId();

    String getLabelName();
}
