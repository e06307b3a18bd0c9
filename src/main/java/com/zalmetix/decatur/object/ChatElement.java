/*
 * A single chat history entry, either a user message or a system notice. Flags set by the factory
 * methods mark join, leave and chat-started notices. The JSON helpers fill just the member name
 * and text from a core payload.
 */
package com.zalmetix.decatur.object;

import com.zalmetix.decatur.log.Log;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds chat element data.
 */
public class ChatElement {

    private String member;
    private String text;
    /**
     * The factory methods each set one flag. isSystemMessage treats any of them as a system
     * notice.
     */
    private boolean mIsSystemMessage = false;
    private boolean isJoinMessage = false;
    private boolean isLeaveMessage = false;
    private boolean isChatStartedAtMessage = false;
    private boolean mIsYou = false;

    private ChatElement() {
    }

    public ChatElement(boolean isSystemMessage, String text) {
        mIsSystemMessage = isSystemMessage;
        this.text = text;
    }

    public ChatElement(String member, String text) {
        this(member, text, false);
    }

    public ChatElement(String member, String text, boolean isYou) {
        this.member = member;
        this.text = text;
        mIsYou = isYou;
    }

    /**
     * Returns the element typed as Object. If parsing fails, the fields it could not read stay
     * null, and the getters then report them as "".
     */
    public static Object createFromJson(String json) {
        ChatElement chatElement = new ChatElement();
        fillFromJson(json, chatElement);
        return chatElement;
    }

    /**
     * A missing "member" or "text" key throws and is logged as a warning. Because member is read
     * first, it may already be set when text fails.
     */
    public static void fillFromJson(String json, ChatElement chatElement) {
        try {
            JSONObject object = new JSONObject(json);
            chatElement.member = object.get("member").toString();
            chatElement.text = object.get("text").toString();
        } catch (JSONException e) {
            Log.w(ChatElement.class.getSimpleName(), "Couldn't parse json: " + json + " because " + e.getMessage());
        }
    }

    public static ChatElement getChatStartedAtElement(String date) {
        ChatElement chatElement = new ChatElement("", date);
        chatElement.isChatStartedAtMessage = true;
        return chatElement;
    }

    public static ChatElement getJoinElement(String joinedName) {
        ChatElement chatElement = new ChatElement(joinedName, "");
        chatElement.isJoinMessage = true;
        return chatElement;
    }

    public static ChatElement getLeaveElement(String leaverName) {
        ChatElement chatElement = new ChatElement(leaverName, "");
        chatElement.isLeaveMessage = true;
        return chatElement;
    }

    /**
     * Null is reported as "", so callers never receive null from either getter.
     */
    public String getMember() {
        return member == null ? "" : member;
    }

    public String getText() {
        return text == null ? "" : text;
    }

    public boolean isJoinMessage() {
        return isJoinMessage;
    }

    public boolean isLeaveMessage() {
        return isLeaveMessage;
    }

    /**
     * True for join, leave and chat-started notices, and for elements built with the
     * system-message constructor set to true.
     */
    public boolean isSystemMessage() {
        return isChatStartedAtMessage || isLeaveMessage || isJoinMessage || mIsSystemMessage;
    }

    public boolean isSystemMessageOrYou() {
        return isSystemMessage() || isYou();
    }

    public boolean isYou() {
        return mIsYou;
    }

    /**
     * Returns the raw text field, which can be null, unlike getText.
     */
    @Override
    public String toString() {
        return text;
    }
}
