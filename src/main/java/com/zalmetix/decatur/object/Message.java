package com.zalmetix.decatur.object;

import static com.zalmetix.decatur.DecaturConstants.*;

import com.zalmetix.decatur.CoreInterfaceable;
import com.zalmetix.decatur.exceptions.CoreMissingException;

/**
 * One message of the MessageInbox, read from the core when it is created; its token is the
 * message's index in the inbox.
 */
public class Message extends CoreInterfaceObject {

    /**
     * In the order of the core's icon values kNoIcon 0 to kStopIcon 4.
     */
    public enum Priority { None, Information, Question, Warning, Stop }

    private String mText;
    private String mSender;
    private Priority mPriority;
    private int mTimeout;

    public Message(CoreInterfaceable core, int inboxToken, int index) throws CoreMissingException {
        super(core);
        this.mToken = index;
        mText = getCoreMod().getTaggedStringAt(inboxToken, index, tagText, "");
        mSender = getCoreMod().getTaggedStringAt(inboxToken, index, tagSender, "");
        int icon = getCoreMod().getTaggedIntAt(inboxToken, index, tagIcon, kNoIcon);
        mPriority = icon >= 0 && icon < Priority.values().length ? Priority.values()[icon] : Priority.None;
        // tagTimeout is in seconds, 0 for none
        mTimeout = getCoreMod().getTaggedIntAt(inboxToken, index, tagTimeout, 0);
    }

    /**
     * Nothing to release; the message does not own a core binding.
     */
    @Override
    public void destroy() {
    }

    public String getText() {
        return mText;
    }

    public String getSender() {
        return mSender;
    }

    public Priority getPriority() {
        return mPriority;
    }

    public int getTimeout() {
        return mTimeout;
    }
}
