/*
 * Serializable holder for one answer record: who wrote it, when, its text and its id.
 */
package com.solnorix.plugin.prodsuggest.product_feedback.bean;

import java.io.Serializable;

public class AnswerRecordsBean implements Serializable {

    public String creatorName;
    public String creatorWorkNo;
    public long createTime;
    public String answer;
    public String id;

}
