/*
 * Serializable detail of one suggestion, returned by SuggestionDetailRequest: creator info,
 * module, content, images, tags, status fields, timestamps, the latest answer and all answer
 * records.
 */
package com.solnorix.plugin.prodsuggest.product_feedback.bean;

import java.io.Serializable;
import java.util.List;

public class SuggestionDetailVO implements Serializable {

    public long createTime;

    public long creatorId;

    public String creatorMobile;

    public String creatorName;

    public String creatorWorkNo;

    /**
     * Boxed Long, so it is null when the response omits it, while the primitive numeric fields
     * default to 0.
     */
    public Long id;

    public long moduleId;
    public String moduleName;
    public int softType;

    public String orderNo;

    public String suggestion;

    public int status;
    public int processStatus;

    public List<String> images;

    public List<SuggestionTag> tags;

    public String bizTypeNames;
    public String softTypeName;

    public long readTime;

    public String remark;

    public String score;
    public long replyTime;
    public long scheduleTime;

    public long updateTime;

    public String answer;

    public String answerName;

    public List<AnswerRecordsBean> answerRecords;

    public String version;

}
