/*
 * Serializable tag attached to a suggestion, with a deleted marker and a selection flag.
 */
package com.solnorix.plugin.prodsuggest.product_feedback.bean;

import java.io.Serializable;

public class SuggestionTag implements Serializable {

    public int id;
    public String tagName;
    public int deleted;
    public boolean selected;
}
