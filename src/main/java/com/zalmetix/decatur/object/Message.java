package com.zalmetix.decatur.object;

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
        // 45 tagText, 69 tagSender, 72 tagIcon, 46 tagTimeout (seconds, 0 for none)
        mText = getCoreMod().getTaggedStringAt(inboxToken, index, 45, "");
        mSender = getCoreMod().getTaggedStringAt(inboxToken, index, 69, "");
        int icon = getCoreMod().getTaggedIntAt(inboxToken, index, 72, 0);
        mPriority = icon >= 0 && icon < Priority.values().length ? Priority.values()[icon] : Priority.None;
        mTimeout = getCoreMod().getTaggedIntAt(inboxToken, index, 46, 0);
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
