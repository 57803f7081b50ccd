/*
 * Holds one reply as three text fields: the question id it answers, the answer and a picture URL.
 * FeedbackRecordActivity's reply handler reads the id and the answer to fill in the matching
 * stored record.
 */
package com.huawei.feedback.bean;

import java.io.Serializable;

/**
 * The server's reply to one feedback question.
 */
public class FeedbackResponse implements Serializable {
    private static final long serialVersionUID = 1L;

    private String questionId;

    private String answer;

    private String picUrl;

    public String getQuestionId() {
        return questionId;
    }

    public void setQuestionId(String questionId) {
        this.questionId = questionId;
    }

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }
}
