// Plain stand-in for the Umeng feedback library's conversation, which is not served here.
package com.umeng.fb.model;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** A feedback conversation kept locally: the replies the user sent, by conversation id. */
public class Conversation {

    private static final Map<String, Conversation> CONVERSATIONS = new HashMap<String, Conversation>();

    private final String id;
    private final List<String> replies = new ArrayList<String>();

    private Conversation(String id) {
        this.id = id;
    }

    /** The conversation with this id, begun when there is none. */
    public static synchronized Conversation findById(String id) {
        Conversation conversation = CONVERSATIONS.get(id);
        if (conversation == null) {
            conversation = new Conversation(id);
            CONVERSATIONS.put(id, conversation);
        }
        return conversation;
    }

    public String getId() {
        return id;
    }

    /**
     * Replies are plain strings in this stub, where Umeng's Conversation gives Reply objects.
     */
    public List<String> getReplyList() {
        return replies;
    }

    public void addUserReply(String text) {
        replies.add(text);
    }
}
