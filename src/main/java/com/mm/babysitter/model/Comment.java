/*
 * Some fields are only set, such as parentId, orderId, orderType, type, evalPerson, evalCompany
 * and imgsUrl. Others, such as uname and createTime, are only read, while uid, waiterId and
 * content can be both set and read. replies holds the nested answers and starts as an empty list,
 * so a comment built in code has an empty list of replies, not null. praised and praiseCount
 * change together only through setPraised.
 */
package com.mm.babysitter.model;

import java.util.ArrayList;
import java.util.List;

/** A comment on a waiter (or a reply to one): its texts, pictures, author, praise and replies. */
public class Comment {

    private int id;
    private int parentId;
    private String uid;
    private String uname;
    private int waiterId;
    private String orderId;
    private int orderType;
    private String type;
    private String evalPerson;
    private String content;
    private String evalCompany;
    private String imgsUrl;
    private String createTime;
    private int praiseCount;
    private boolean praised;
    private List<Comment> replies = new ArrayList<Comment>();

    public int getId() {
        return id;
    }

    public void setParentId(int parentId) {
        this.parentId = parentId;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getUname() {
        return uname;
    }

    public int getWaiterId() {
        return waiterId;
    }

    public void setWaiterId(int waiterId) {
        this.waiterId = waiterId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setEvalPerson(String evalPerson) {
        this.evalPerson = evalPerson;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setEvalCompany(String evalCompany) {
        this.evalCompany = evalCompany;
    }

    public void setImgsUrl(String imgsUrl) {
        this.imgsUrl = imgsUrl;
    }

    public String getCreateTime() {
        return createTime;
    }

    public int getPraiseCount() {
        return praiseCount;
    }

    public boolean isPraised() {
        return praised;
    }

    /** Marks the user's praise given or taken back, with the count. */
    public void setPraised(boolean praised) {
        this.praised = praised;
        // The count moves on every call, not only on a change. From 4, true gives 5 and false then
        // gives 4 again, but true twice gives 6, so call this only when the state flips.
        praiseCount += praised ? 1 : -1;
    }

    public List<Comment> getReplies() {
        return replies;
    }
}
