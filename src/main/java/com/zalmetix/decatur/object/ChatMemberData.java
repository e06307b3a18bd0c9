/*
 * The name and session of one chat member. Chat builds it for the local user and gets it from core
 * payloads through createFromJson, using the "ChatMember" and "Session" keys.
 */
package com.zalmetix.decatur.object;

import com.zalmetix.decatur.log.Log;

import org.json.JSONException;
import org.json.JSONObject;

public class ChatMemberData {

    private String name;
    private int session;

    private ChatMemberData() {
    }

    public ChatMemberData(String name, int session) {
        this.name = name;
        this.session = session;
    }

    public static Object createFromJson(String json) {
        ChatMemberData chatMember = new ChatMemberData();
        fillFromJson(json, chatMember);
        return chatMember;
    }

    /**
     * If the JSON cannot be parsed or a key is missing, the error is logged and any unset field
     * keeps its default: a null name, reported by getName as "", and session 0.
     */
    public static void fillFromJson(String json, ChatMemberData chatMember) {
        try {
            JSONObject object = new JSONObject(json);
            chatMember.name = object.get("ChatMember").toString();
            chatMember.session = Integer.parseInt(object.get("Session").toString());
        } catch (JSONException e) {
            Log.e("ChatMemberData", "Couldn't parse json: " + json + " because " + e.getMessage());
        }
    }

    public String getName() {
        return name == null ? "" : name;
    }

    public int getSession() {
        return session;
    }

    @Override
    public String toString() {
        return name;
    }
}
