/*
 * Serializable row of the user's feedback list, filled from the list-mine response: id, module,
 * tags, order number, processing status, creation time, creator and a new-reply flag. All fields
 * are public. Some of them also have getters and setters, and these read or write the same field
 * directly.
 */
package com.solnorix.plugin.prodsuggest.product_feedback.bean;

import java.io.Serializable;

public class ProductFeedback implements Serializable{

    public long id;
    public long moduleId;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String moduleName;

    /**
     * Returns moduleName, even though the getter's name differs from the field's name.
     */
    public String getBusinessModuleName() {
        return moduleName;
    }

    public String tagsName;
    public String orderNo;

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public int processStatus;

    public int getProcessStatus() {
        return processStatus;
    }

    public void setProcessStatus(int processStatus) {
        this.processStatus = processStatus;
    }

    public long createTime;

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public String creatorWorkNo;

    public String getCreatorWorkNo() {
        return creatorWorkNo;
    }

    public void setCreatorWorkNo(String creatorWorkNo) {
        this.creatorWorkNo = creatorWorkNo;
    }

    public String creatorName;

    public String getCreatorName() {
        return creatorName;
    }

    public void setCreatorName(String creatorName) {
        this.creatorName = creatorName;
    }
    /**
     * Has no accessor, so callers read the field directly.
     */
    public boolean hasNewReply;
}
