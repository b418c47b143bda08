/*
 * Gson-mapped type tag from the tag list response, exposed as a LabelItem whose label id and name
 * are id and tagName.
 */
package com.solnorix.plugin.prodsuggest.product_feedback.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class TypeTagBean implements LabelItem, Serializable {
    @SerializedName("id")
    public String id;
    @SerializedName("tagName")
    public String tagName;

    @Override
    public String getLabelId() {
        return id;
    }

    @Override
    public String getLabelName() {
        return tagName;
    }
}
