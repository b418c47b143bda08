/*
 * Gson-mapped module entry from the module list response, exposed as a LabelItem so that id and
 * moduleName serve as the label id and name.
 */
package com.solnorix.plugin.prodsuggest.product_feedback.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ModuleTagListBean implements LabelItem, Serializable {
    @SerializedName("id")
    public String id;
    @SerializedName("moduleName")
    public String moduleName;


    @Override
    public String getLabelId() {
        return id;
    }

    @Override
    public String getLabelName() {
        return moduleName;
    }
}
