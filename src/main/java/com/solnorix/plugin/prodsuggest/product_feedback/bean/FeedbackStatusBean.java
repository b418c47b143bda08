/*
 * Serializable filter option that pairs a numeric status id with a display label and a selection
 * flag.
 */
package com.solnorix.plugin.prodsuggest.product_feedback.bean;

import java.io.Serializable;

public class FeedbackStatusBean implements Serializable {
    public long id;
    public String desc;
    public boolean isSelected;

    public FeedbackStatusBean(long id, String desc) {
        this.id = id;
        this.desc = desc;
    }
}
