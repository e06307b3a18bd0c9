/*
 * A live chat session held by the core module, identified by the token the core returns. One
 * constructor opens a new chat on a topic; the other accepts an invitation by session and chat id.
 * Core events arrive through mChatNotifiable and are turned into history entries, member changes
 * or disconnection. Those changes are fanned out to per-chat ChatListenable listeners and to
 * static GlobalChatListenable listeners shared by every chat. ChatContainer keeps the session and
 * token registry that this class updates when chats are accepted, members change under MANAGER, or
 * a chat disconnects.
 */
package com.zalmetix.decatur.object;

import static com.zalmetix.decatur.DecaturConstants.*;

import com.zalmetix.decatur.CoreInterfaceable;
import com.zalmetix.decatur.Notifiable;
import com.zalmetix.decatur.exceptions.CoreMissingException;
import com.zalmetix.decatur.log.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class Chat extends CoreInterfaceObject {

    /**
     * When true, member joins and leaves update ChatContainer's session map, and removeMember
     * disconnects the chat once at most one member is left. The flag is static, so it applies to
     * every chat at once.
     */
    public static boolean MANAGER = false;

    public static class ChatListenable {

        public void onChatMemberAdded(Chat chat, ChatMemberData data) {}

        public void onChatMemberRemoved(Chat chat, ChatMemberData data) {}

        public void addChatElement(Chat chat, ChatElement chatElement) {}

        public void onDisconnected(Chat chat) {}
    }

    public static class GlobalChatListenable {

        public void onChatMessage(Chat chat, ChatElement chatElement) {}

        public void onChatStarted(Chat chat) {}

        public void onChatFinished(Chat chat) {}

        public void onChatBeingRead(Chat chat, boolean beingRead) {}
    }

    /**
     * Counts elements added while the chat is not marked as being read. setBeingRead(true) resets
     * it to zero.
     */
    private int mUnreadMessages = 0;
    /**
     * Shared by all chats; each callback loop iterates a snapshot, so listeners may be added or
     * removed on another thread meanwhile.
     */
    private static List<GlobalChatListenable> sGlobalChatListeners = new CopyOnWriteArrayList<GlobalChatListenable>();

    /**
     * The core calls this for each chat event. A chat event pulls every pending message from the
     * core into the history. Member-joined and member-left events look up the member's data by the
     * session carried in extra. A close event tears the chat down through disconnect.
     */
    protected Notifiable mChatNotifiable = new Notifiable() {
        @Override
        public void onNotification(int notification, int data, int context, int extra) {
            Log.logNotification("ChatNotification", notification, data, context, extra);

            try {
                // extra carries the member session.
                if (notification == CN_CHAT) {
                    for (ChatElement element : getUnreadChatMessages()) {
                        addChatElement(element);
                    }
                } else if (notification == CN_CHATMEMBERJOINED) {
                    addMember(getChatMember(extra));
                } else if (notification == CN_CHATMEMBERLEFT) {
                    removeMember(getChatMember(extra));
                } else if (notification == CN_CHATCLOSE) {
                    disconnect();
                }
            }
            catch (CoreMissingException e) {
                Log.e("ChatNotification", "Core missing", e);
            }
        }
    };
    private ArrayList<ChatElement> mHistory = new ArrayList<>();
    /**
     * Keyed by session, and always holds the local user's own entry, added by each constructor.
     * That entry has session -1 for a chat this side created.
     */
    private Map<Integer, ChatMemberData> mMembers = new ConcurrentHashMap<>();
    /**
     * Loops over this list hold its lock, so other threads cannot change it while callbacks run.
     * Listener callbacks therefore execute while that lock is held.
     */
    private final List<ChatListenable> mListeners = Collections.synchronizedList(new ArrayList<ChatListenable>());

    private ChatMemberData mYou;
    private boolean mBeingRead = false;

    /**
     * Any JSONException from the put call is ignored. Global listeners learn of the chat before
     * mYou and the member map are filled in. The creator's own session is -1, and the chat is not
     * placed in ChatContainer here; the createChat overloads do that.
     */
    public Chat(CoreInterfaceable core, String topic) throws CoreMissingException {
        super(core);
        JSONObject json = new JSONObject();

        try {
            json.put("ChatTopic", topic);
        }
        catch (JSONException e) {
        }

        mToken = getCoreMod().createChat(getUserId(), json.toString(), mChatNotifiable);
        for (GlobalChatListenable listener : sGlobalChatListeners) {
            listener.onChatStarted(this);
        }

        mYou = new ChatMemberData(getDeviceName(), -1);
        mMembers.put(mYou.getSession(), mYou);
    }

    /**
     * Builds the accept request from the inviting session and chat id. It then maps that session
     * to this chat in ChatContainer, independent of the MANAGER flag.
     */
    protected Chat(CoreInterfaceable core, int session, int token) throws CoreMissingException {
        super(core);
        JSONObject json = new JSONObject();

        try {
            json.put("Session", session);
            json.put("ChatID", token);
        }
        catch (JSONException e) {
        }

        mToken = getCoreMod().acceptChat(getUserId(), json.toString(), mChatNotifiable);
        for (GlobalChatListenable listener : sGlobalChatListeners) {
            listener.onChatStarted(this);
        }

        mYou = new ChatMemberData(getDeviceName(), session);
        mMembers.put(mYou.getSession(), mYou);
        ChatContainer.setSessionInChat(this, session);
    }

    public static void addGlobalListener(GlobalChatListenable listener) {
        sGlobalChatListeners.add(listener);
    }

    /**
     * The join element is added to the history, and reaches listeners, before the member map is
     * updated and onChatMemberAdded fires.
     */
    private void addMember(ChatMemberData member) {
        addChatElement(ChatElement.getJoinElement(member.getName()));
        if (MANAGER) {
            ChatContainer.setSessionInChat(this, member.getSession());
        }
        mMembers.put(member.getSession(), member);
        synchronized (mListeners) {
            for (ChatListenable listener : mListeners) {
                listener.onChatMemberAdded(this, member);
            }
        }
    }

    /**
     * Asks the core for the member record attached to this chat event for the given session.
     */
    private ChatMemberData getChatMember(int session) throws CoreMissingException {
        return (ChatMemberData) getCoreMod().getChatNotificationData(mToken, session, ChatMemberData.class);
    }

    /**
     * Tries the user name, then the device name, then "Android", so the result is never empty.
     */
    private String getDeviceName() throws CoreMissingException {
        String name = getCoreMod().name(kUserName);
        if (name.equals("")) {
            name = getCoreMod().name(kDeviceName);
        }
        if (name.equals("")) {
            name = "Android";
        }
        return name;
    }

    private ChatElement[] getUnreadChatMessages() throws CoreMissingException {
        return (ChatElement[]) getCoreMod().receiveChat(mToken,-1,ChatElement.class);
    }

    public static void removeGlobalListener(GlobalChatListenable listener) {
        sGlobalChatListeners.remove(listener);
    }

    public void addChatElement(ChatElement chatElement) {
        // The notification callback and sendMessage may add from different threads, so the history
        // is changed and copied only under its lock.
        synchronized (mHistory) {
            mHistory.add(chatElement);
        }
        synchronized (mListeners) {
            for (ChatListenable listener : mListeners) {
                listener.addChatElement(this, chatElement);
            }
        }
        // Unread counting happens after the per-chat listeners are called, and it applies to the
        // local user's own sent messages and to join and leave elements too.
        if (!mBeingRead) {
            ++mUnreadMessages;
        }
        for (GlobalChatListenable listener : sGlobalChatListeners) {
            listener.onChatMessage(this, chatElement);
        }
    }

    public void addListener(ChatListenable listener) {
        synchronized (mListeners) {
            if (!mListeners.contains(listener)) {
                mListeners.add(listener);
            }
        }
    }

    public boolean containsMember(int session) {
        return mMembers.containsKey(session);
    }

    /**
     * Global listeners are told the chat finished before the core chat is closed. The core close
     * is skipped when the token is -1.
     */
    @Override
    public void destroy() {
        try {
            for (GlobalChatListenable listener : sGlobalChatListeners) {
                listener.onChatFinished(this);
            }
            if (mToken != -1) {
                getCoreMod().closeChat(mToken);
            }
        } catch (CoreMissingException e) {
            Log.e(e);
        }
    }

    /**
     * The chat is removed from ChatContainer before its listeners hear of it, so a lookup by token
     * or session made from onDisconnected no longer finds it.
     */
    public void disconnect() {
        ChatContainer.removeChat(this);
        synchronized (mListeners) {
            for (ChatListenable listener : mListeners) {
                listener.onDisconnected(this);
            }
        }
        destroy();
    }

    /**
     * Unknown sessions are ignored. For a known session, the core is asked to eject it, and the
     * member is then removed locally; under MANAGER this can disconnect the whole chat.
     */
    public void ejectSession(int session) throws CoreMissingException {
        if (mMembers.containsKey(session)) {
            getCoreMod().ejectFromChat(mToken, session);
            removeMember(mMembers.get(session));
        }
    }

    public void ejectSessions(List<Integer> sessions) throws CoreMissingException {
        for (Integer session : sessions) {
            if (mMembers.containsKey(session)) {
                getCoreMod().ejectFromChat(mToken, session);
                removeMember(mMembers.get(session));
            }
        }
    }

    /**
     * Returns a copy, taken under the history's lock, so it can be read while messages arrive.
     */
    public ArrayList<ChatElement> getHistory() {
        synchronized (mHistory) {
            return new ArrayList<>(mHistory);
        }
    }

    /**
     * Returns the ConcurrentHashMap's live key view, so it reflects later joins and leaves and
     * includes the local user's own session.
     */
    public Set<Integer> getMembers() {
        return mMembers.keySet();
    }

    public int getUnreadMessages(){
        return mUnreadMessages;
    }

    public void inviteSession(int session) throws CoreMissingException {
        getCoreMod().inviteToChat(mToken,session);

    }

    public void removeListener(ChatListenable listener) {
        synchronized (mListeners) {
            mListeners.remove(listener);
        }
    }

    /**
     * Adds a leave element, drops the member, then notifies listeners. For example, under MANAGER
     * a two-member chat whose other member leaves drops to one member, meaning only the local user
     * remains, and so disconnects.
     */
    protected void removeMember(ChatMemberData member) {
        addChatElement(ChatElement.getLeaveElement(member.getName()));
        if (MANAGER) {
            ChatContainer.setSessionNotInChat(member.getSession());
        }
        mMembers.remove(member.getSession());
        synchronized (mListeners) {
            for (ChatListenable listener : mListeners) {
                listener.onChatMemberRemoved(this, member);
            }
        }
        if (MANAGER && mMembers.size() <= 1) {
            disconnect();
        }
    }

    /**
     * The local history entry, marked as the local user's own message, is added only if the core
     * send does not throw.
     */
    public void sendMessage(String message) throws CoreMissingException {
        getCoreMod().sendChat(mToken, message);
        addChatElement(new ChatElement(mYou.getName(), message, true));
    }

    /**
     * Global listeners are notified on every call, whether the flag is set or cleared. Only
     * setting it clears the unread count.
     */
    public void setBeingRead(boolean beingRead) {
        mBeingRead = beingRead;
        if (beingRead) {
            mUnreadMessages = 0;
        }
        for (GlobalChatListenable listener : sGlobalChatListeners) {
            listener.onChatBeingRead(this, beingRead);
        }
    }
}
