/*
 * Binds to the core object named Inbox and keeps the returned token in mToken, which getCount,
 * getMessage and destroy all use. Core notifications arrive through the anonymous Notifiable. On a
 * list-item-added notification, the inbox reads the new count and passes it, with the index, to
 * each registered listener. Messages are not cached: getMessage builds a new Message from the core
 * on each call.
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

/**
 * The messages the Control sends, held by the core "Inbox" object as indexed entries; listeners
 * hear of each new one.
 */
public class MessageInbox extends CoreInterfaceObject {
    /**
     * The synchronized wrapper guards only single calls, so any iteration must hold the list's
     * lock, as the notification loop does.
     */
    private final List<MessageInboxListenable> mListeners = Collections.synchronizedList(new ArrayList<MessageInboxListenable>());

    public MessageInbox(CoreInterfaceable core) throws CoreMissingException {
        super(core);

        mToken = getCoreMod().bind("Inbox", new Notifiable() {
            @Override
            public void onNotification(int notification, int data, int context, int extra) {
                Log.logNotification("Inbox", notification, data, context, extra);
                // A message arrived, its index in context
                if (notification == CN_LISTITEMADDED) {
                    int count = getCount();
                    synchronized (mListeners) {
                        for (MessageInboxListenable listener : mListeners)
                            listener.onMessageCountChanged(count, context);
                    }
                }
            }
        });
    }

    public void addListener(MessageInboxListenable listener) {
        synchronized (mListeners) {
            // Checking and adding under one lock makes registration idempotent, so a listener
            // added twice is notified once.
            if (!mListeners.contains(listener)) {
                mListeners.add(listener);
            }
        }
    }

    public void removeListener(MessageInboxListenable listener) {
        mListeners.remove(listener);
    }

    @Override
    public void destroy() {
        try {
            getCoreMod().unbind(mToken);
        }
        catch (CoreMissingException e) {
            Log.e(e);
        }
    }

    /**
     * Returns 0 when the core is missing.
     */
    public int getCount() {
        try {
            return getCoreMod().getIndexedCount(mToken);
        }
        catch (CoreMissingException e) {
            Log.e(e);
        }
        return 0;
    }

    /**
     * Passes this inbox as the core interface, so the message reaches the core through it. The
     * index is not range-checked here.
     */
    public Message getMessage(int index) throws CoreMissingException {
        return new Message(this, mToken, index);
    }

    public interface MessageInboxListenable {
        void onMessageCountChanged(int count, int index);
    }
}
