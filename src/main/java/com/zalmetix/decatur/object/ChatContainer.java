/*
 * A static registry of open chats, kept in two concurrent maps: one from chat token to chat, one
 * from session to the chat that session is in. The createChat overloads, removeChat, and chat
 * construction with accepting or MANAGER membership changes keep both maps in step. Compound
 * updates are serialized on the token map.
 */
package com.zalmetix.decatur.object;

import com.zalmetix.decatur.CoreInterfaceable;
import com.zalmetix.decatur.exceptions.CoreMissingException;

import java.util.ArrayList;
import java.util.concurrent.ConcurrentHashMap;

public class ChatContainer {


    /**
     * A session maps to at most one chat. A session that is only invited is not entered here until
     * it is accepted or joins under MANAGER.
     */
    private static ConcurrentHashMap<Integer, Chat> mChats = new ConcurrentHashMap<>();
    private static ConcurrentHashMap<Integer, Chat> mSessions = new ConcurrentHashMap<>();


    public static Chat createChat(CoreInterfaceable cm, int session, int chatID) throws CoreMissingException {
        synchronized (mChats) {
            Chat chat = new Chat(cm, session, chatID);
            mChats.put(chat.getToken(), chat);
            setSessionInChat(chat, session);
            return chat;
        }
    }

    /**
     * If the session is already in a chat, that existing chat is returned and no new chat is
     * created. Otherwise a new chat is opened and the session is invited.
     */
    public static Chat createChat(CoreInterfaceable cm, String topic, int sessionToInvite) throws CoreMissingException {
        synchronized (mChats) {
            if (mSessions.containsKey(sessionToInvite)) {
                return mSessions.get(sessionToInvite);
            }
            Chat chat = new Chat(cm, topic);
            chat.inviteSession(sessionToInvite);
            mChats.put(chat.getToken(), chat);
            return chat;
        }
    }

    /**
     * Sessions already in a chat are skipped. The chat is still created and registered even when
     * every session is skipped.
     */
    public static Chat createChat(CoreInterfaceable cm, String topic, ArrayList<Integer> sessionsToInvite) throws CoreMissingException {
        synchronized (mChats) {
            Chat chat = new Chat(cm, topic);
            for (int session : sessionsToInvite) {
                if (getChatForSession(session) == null) {
                    chat.inviteSession(session);
                }
            }
            mChats.put(chat.getToken(), chat);
            return chat;
        }
    }

    public static Chat getChatForSession(int session) {
        return mSessions.get(session);
    }

    public static Chat getChatFromToken(int token) {
        return mChats.get(token);
    }

    /**
     * Matching session keys are collected first and then removed, and the comparison is by
     * identity with the given chat instance.
     */
    public static void removeChat(Chat chat) {
        synchronized (mChats) {
            ArrayList<Integer> toRemoveFromSession = new ArrayList<>();

            for (int session : mSessions.keySet()) {
                if (mSessions.get(session) == chat) {
                    toRemoveFromSession.add(session);
                }
            }
            for (int session : toRemoveFromSession) {
                mSessions.remove(session);
            }

            mChats.remove(chat.getToken());
        }
    }

    public static void setSessionInChat(Chat chat, int session) {
        mSessions.put(session, chat);
    }

    public static void setSessionNotInChat(int session) {
        mSessions.remove(session);
    }
}
