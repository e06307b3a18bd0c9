/*
 * Wraps a list held by the core module, addressed by an integer token, and passes its change
 * notifications on to registered listeners. A constructor that takes a list type asks the core to
 * create the list and hands it mDefaultNotifiable. Every core event for that list then arrives
 * there, is logged, and goes to one of the five listItem/list methods, which call the matching
 * ListListenable callback on each listener in registration order. Read methods query the core on
 * every call. A token of -1 marks a list that was never created or has been closed.
 */
package com.zalmetix.decatur.object;

import static com.zalmetix.decatur.DecaturConstants.*;

import com.zalmetix.decatur.CoreInterfaceable;
import com.zalmetix.decatur.Notifiable;
import com.zalmetix.decatur.exceptions.CoreMissingException;
import com.zalmetix.decatur.log.Log;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class CoreList extends CoreInterfaceObject
{
    private static final String TAG = "CoreList";
    /**
     * A plain ArrayList that the dispatch methods iterate. A listener that adds or removes
     * listeners from inside a callback makes the iterator throw ConcurrentModificationException,
     * which ends that dispatch; when the event came through mDefaultNotifiable, the exception is
     * only logged.
     */
    protected List<ListListenable> mListeners = new ArrayList<>();
    /**
     * Callback passed to the core by createList. The data value is logged but not forwarded, while
     * context and extra go unchanged to the dispatch method. An Exception thrown by a listener is
     * caught and logged here, so it does not reach the core's caller.
     */
    public Notifiable mDefaultNotifiable = new Notifiable()
    {
        @Override
        public void onNotification(int notification, int data, int context, int extra)
        {
            try
            {
                CoreList.logNotification(notification, data, context, extra);
                if (notification == CN_LISTITEMADDED) {
                    CoreList.this.listItemAdded(context, extra);
                } else if (notification == CN_LISTITEMREMOVED) {
                    CoreList.this.listItemRemoved(context, extra);
                } else if (notification == CN_LISTUPDATED) {
                    CoreList.this.listUpdated(context, extra);
                } else if (notification == CN_LISTCLEARED) {
                    CoreList.this.listItemCleared(context, extra);
                } else if (notification == CN_LISTITEMUPDATED) {
                    CoreList.this.listItemUpdated(context, extra);
                } else {
                    Log.logNotification("Unknown Notification", notification, data, context, extra);
                }
            }
            catch (Exception e)
            {
                Log.e(e);
            }
        }
    };
    
    /**
     * Creates no core list. It serves subclasses that create the list themselves and set mToken
     * afterwards, as ManagerList does.
     */
    public CoreList(CoreInterfaceable interfaceable)
    {
        super(interfaceable);
    }
    
    public CoreList(CoreInterfaceable interfaceable, int listType)
            throws CoreMissingException
    {
        this(interfaceable, listType, "");
    }
    
    public CoreList(CoreInterfaceable interfaceable, int listType, String argument)
            throws CoreMissingException
    {
        super(interfaceable);
        this.mToken = getCoreMod().createList(getUserId(), listType, argument, this.mDefaultNotifiable);
    }
    
    /**
     * Prints only the five list notifications it recognises, and only when logging is enabled; the
     * dispatcher logs any other code separately as unknown.
     */
    private static void logNotification(int notification, int data, int context, int extra)
    {
        if (Log.isLoggingEnabled())
        {
            if (notification == CN_LISTITEMADDED) {
                Log.d("CoreList", "CN_LISTITEMADDED, context(" + context + "), extra(" + extra + ")");
            }
            if (notification == CN_LISTITEMREMOVED) {
                Log.d("CoreList", "CN_LISTITEMREMOVED, context(" + context + "), extra(" + extra + ")");
            }
            if (notification == CN_LISTITEMUPDATED) {
                Log.d("CoreList", "CN_LISTITEMUPDATED, context(" + context + "), extra(" + extra + ")");
            }
            if (notification == CN_LISTUPDATED) {
                Log.d("CoreList", "CN_LISTUPDATED, context(" + context + "), extra(" + extra + ")");
            }
            if (notification == CN_LISTCLEARED) {
                Log.d("CoreList", "CN_LISTCLEARED, context(" + context + "), extra(" + extra + ")");
            }
        }
    }
    
    /**
     * A listener that is already registered, judged by equals, is not added again, so each
     * listener is called at most once per event.
     */
    public void addListener(ListListenable listenable)
    {
        if (!this.mListeners.contains(listenable)) {
            this.mListeners.add(listenable);
        }
    }
    
    public void clearAllListeners()
    {
        this.mListeners.clear();
    }
    
    @Override
    public void destroy()
    {
        // The token is copied and reset before closeList, so the object counts as closed even if
        // closeList throws, and a second destroy does nothing.
        if (this.mToken != -1) {
            try
            {
                int token = this.mToken;
                this.mToken = -1;
                getCoreMod().closeList(token);
            }
            catch (CoreMissingException e)
            {
                Log.e(e);
            }
        }
    }
    
    /**
     * Returns 0 when there is no list or the core call fails, so loops bounded by it run zero
     * times.
     */
    public int getCount()
    {
        int count = 0;
        try
        {
            if (this.mToken != -1) {
                count = getCoreMod().getListSize(this.mToken, 0);
            }
        }
        catch (Exception e)
        {
            Log.e(e);
        }
        return count;
    }
    
    /**
     * Linear search that asks the core for the node at each index until one equals token; each
     * pass re-reads the size through getCount. Returns -1 for a closed list, for a token of -1,
     * when nothing matches, or when a core call fails.
     */
    public int getIndexOfToken(int token)
    {
        if (mToken == -1) {
            return -1;
        }
        if (token == -1) {
            return -1;
        }
        try
        {
            for (int j = 0; j < getCount(); j++)
            {
                if (getCoreMod().getListedNode(this.mToken, j) == token)
                {
                    return j;
                }
            }
        }
        catch (Exception e)
        {
            Log.e("CoreList", "Error retrieving index: " + token + ", " + Log.getStackTrace(e));
        }
        return -1;
    }
    
    /**
     * The count is read once to size the array, so every slot is filled even if the list changes
     * meanwhile; a slot whose lookup fails holds -1.
     */
    public int[] getTokenArray()
    {
        int[] tokens = new int[getCount()];
        for (int i = 0; i < tokens.length; i++) {
            tokens[i] = getTokenAtIndex(i);
        }
        return tokens;
    }
    
    /**
     * Does not check for a closed list; the core is queried with mToken as it stands, and any
     * exception yields -1.
     */
    public int getTokenAtIndex(int index)
    {
        try
        {
            return getCoreMod().getListedNode(this.mToken, index);
        }
        catch (Exception e)
        {
            Log.e("CoreList", "Exception while trying to get node at index: " + index + ": " + Log.getStackTrace(e));
        }
        return -1;
    }
    
    /**
     * Unlike getTokenArray, the size is re-read before each element, so the loop follows the list
     * if it grows or shrinks meanwhile.
     */
    public List<Integer> getTokenList()
    {
        ArrayList<Integer> list = new ArrayList<>();
        for (int i = 0; i < getCount(); i++) {
            list.add(getTokenAtIndex(i));
        }
        return list;
    }
    
    public void listItemAdded(int context, int extra)
    {
        Iterator<ListListenable> iterator = this.mListeners.iterator();
        while (iterator.hasNext())
        {
            ListListenable listenable = iterator.next();
            listenable.listItemAdded(context, extra);
        }
    }
    
    public void listItemCleared(int context, int extra)
    {
        Iterator<ListListenable> iterator = this.mListeners.iterator();
        while (iterator.hasNext())
        {
            ListListenable listenable = iterator.next();
            listenable.listItemCleared(context, extra);
        }
    }
    
    public void listItemRemoved(int context, int extra)
    {
        Iterator<ListListenable> iterator = this.mListeners.iterator();
        while (iterator.hasNext())
        {
            ListListenable listenable = iterator.next();
            listenable.listItemRemoved(context, extra);
        }
    }
    
    public void listItemUpdated(int context, int extra)
    {
        Iterator<ListListenable> iterator = this.mListeners.iterator();
        while (iterator.hasNext())
        {
            ListListenable listenable = iterator.next();
            listenable.listItemUpdated(context, extra);
        }
    }
    
    public void listUpdated(int context, int extra)
    {
        Iterator<ListListenable> iterator = this.mListeners.iterator();
        while (iterator.hasNext())
        {
            ListListenable listenable = iterator.next();
            listenable.listUpdated(context, extra);
        }
    }
    
    public void removeListener(ListListenable listenable)
    {
        this.mListeners.remove(listenable);
    }

    /**
     * A class with empty bodies rather than an interface, so a listener overrides only the events
     * it needs.
     */
    public static class ListListenable
    {
        public void listItemAdded(int context, int extra) {}
    
        public void listItemCleared(int context, int extra) {}
    
        public void listItemRemoved(int context, int extra) {}
    
        public void listItemUpdated(int context, int extra) {}
    
        public void listUpdated(int context, int extra) {}
    }
}
