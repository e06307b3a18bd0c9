package app.adapter;

import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;

import app.res.ResourceIds;
import app.ui.helpers.ListUtils;

import com.zalmetix.decatur.log.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Base class for adapters that support multi-selection. This is implemented using a backing list of integer based tokens
 * that are used to identify the list data.
 */
public abstract class MultiSelectAdapter extends BaseAdapter implements AdapterView.OnItemLongClickListener, Selectable, AdapterView.OnItemClickListener
{
    /**
     * A listener for adapter data changes
     */
    public interface DataChangeListener
    {
        /**
         * Called when adapter data changes.
         */
        void onDataChanged();
    }

    /**
     * A listener for adapter item selection events
     */
    public interface SelectionListener
    {
        /**
         * Called when an item is added to the selected list. Front ends are recommended to check
         * if an adapter is NOT selected using {@link MultiSelectAdapter#isMultiSelect()} or
         * {@link MultiSelectAdapter#getSelection()}.
         */
        void onSelectionAdded();

        /**
         * Called when the selection is cleared
         */
        void onSelectionCleared();
    }

    //Listener for data change events
    private DataChangeListener dataChangeListener;
    //Listener for selection events
    private SelectionListener selectionListener;
    //List of selected tokens
    private List<Integer> selected = Collections.synchronizedList(new ArrayList<Integer>());
    //Whether this adapter supports multi selection
    private boolean multiSelect = false;
    //Used for keeping track of double clicks
    private Map<Integer, Long> clickTimes = new HashMap<Integer, Long>();
    //The handler associated with UI thread
    protected Handler handler;

    /**
     * Creates a new abstract MultiSelectAdapter
     */
    protected MultiSelectAdapter(Handler aHandler)
    {
        // Handler used to post data-change notifications to the UI thread.
        this.handler = aHandler;
    }

    /**
     * Gets the integer token for the specified adapter element.
     */
    public abstract Integer getToken(Object element);

    /**
     * Called when an item is tapped twice within 250 ms.
     */
    public abstract void onItemDoubleTap(AdapterView<?> parent, View view, int position, long id);

    /**
     * Clears all selections and notifies any {@link SelectionListener}.
     */
    public void clearSelection()
    {
        // Also switches off multi-select mode, so the next tap selects a single item.
        getMutableSelection().clear();
        multiSelect = false;
        notifySelectionChanged();
    }

    /**
     * Convenience method that updates the holder view to highlight any appropriate background for
     * an item. The item should not be null
     */
    protected void updateBackground(int token, View holder)
    {
        // Selected wins over the dashed multi-select outline, which wins over no background.
        if (getSelection().contains(token))
        {
            holder.setBackgroundResource(ResourceIds.shape_square_secondarysolid_border_transparentteriary_fill);
        } else if (isMultiSelect())
        {
            setDashBackground(holder);
        } else
        {
            holder.setBackgroundResource(android.R.color.transparent);
        }
    }

    /**
     * Sets a dashed background on an item
     */
    public void setDashBackground(View view)
    {
        view.setBackgroundResource(ResourceIds.shape_square_secondarydash_border);
    }

    /**
     * Sets the listener for selection events.
     */
    public void setSelectionListener(SelectionListener listener)
    {
        this.selectionListener = listener;
    }

    /**
     * Sets whether this adapter should support multiple selection.
     */
    public void setMultiSelect(boolean multiSelect)
    {
        this.multiSelect = multiSelect;
    }

    /**
     * Adds the specified tokens to the selection and notifies any {@link SelectionListener}.
     */
    public void selectTokens(int... tokens)
    {
        for (int token : tokens)
        {
            //Cache it
            Integer key = token;
            // Skipping duplicates keeps each token at most once.
            if (!getMutableSelection().contains(key))
            {
                getMutableSelection().add(key);
            }
        }
        //If the selection is smaller/equal to size 0
        if (getSelection().size() <= 0)
        {
            //Switch off multi select
            multiSelect = false;
        } else if (getSelection().size() > 1)
        {
            //Otherwise switch to multi select
            multiSelect = true;
        }
        //Notify the selection changed
        notifySelectionChanged();
    }

    /**
     * Gets the current list of selected elements. This may be modified by subclasses if needed.
     */
    protected List<Integer> getMutableSelection()
    {
        return selected;
    }

    /**
     * Deselects the specified tokens and notifies any {@link SelectionListener}.
     */
    public void deselectTokens(int... tokens)
    {
        for (int token : tokens)
        {
            //Cache it, so we only remove token NOT position
            Integer key = token;
            // Removes by Integer value; a plain int would be taken as an index.
            getMutableSelection().remove(key);
        }
        //If the selection is smaller/equal to size 0
        if (getSelection().size() <= 0)
        {
            //Switch off multi select
            multiSelect = false;
        }
        //Notify the selection changed
        notifySelectionChanged();
    }

    /**
     * Returns whether the specified token is selected
     */
    public boolean isSelected(int elementId)
    {
        // Selection is matched by token, not position, so it survives reordering.
        return getMutableSelection().contains(elementId);
    }

    /**
     * Returns an unmodifiable list of selected integer tokens.
     */
    public List<Integer> getSelection()
    {
        // Read-only view over the live list; later changes show through it.
        return Collections.unmodifiableList(getMutableSelection());
    }

    /**
     * Toggles the selection at this position depending on whether the item is already selected or not.
     */
    public void toggleSelection(int pos)
    {
        Integer token = getTokenAt(pos);
        if (isSelected(token))
        {
            deselectTokens(token);
        } else
        {
            // Outside multi-select mode a new choice replaces the old one.
            if (!isMultiSelect())
            {
                clearSelection();
            }
            selectTokens(token);
        }
    }

    /**
     * Returns an array of the currently selected tokens
     */
    public int[] getSelectedArray()
    {
        int result[] = new int[getMutableSelection().size()];
        for (int i = 0; i < result.length; i++)
        {
            result[i] = getMutableSelection().get(i);
        }
        return result;
    }

    /**
     * Gets the current token at the specified position
     */
    public int getTokenAt(int position)
    {
        return getToken(getItem(position));
    }

    /**
     * Returns whether this adapter supports multi selection. An adapter supports multi selection if
     * either of the following conditions are met:
     * - If {@link #setMultiSelect(boolean)} is true
     * - If more than one item has been selected
     */
    public boolean isMultiSelect()
    {
        return multiSelect;
    }

    /**
     * Notifies data set changed on the UI thread and notifies any {@link DataChangeListener}.
     */
    public void notifyDataSetChangedAsync()
    {
        // Posted so adapters may be refreshed from any thread.
        synchronized (this)
        {
            handler.post(new Runnable()
            {
                @Override
                public void run()
                {
                    notifyDataSetChanged();
                }
            });
        }
    }

    /**
     * Notifies any interested {@link SelectionListener}s that the selection changed.
     */
    protected void notifySelectionChanged()
    {
        if (selectionListener != null)
        {
            // Any non-empty selection reports as added, including after a deselect.
            if (getSelection().size() > 0)
            {
                selectionListener.onSelectionAdded();
            } else
            {
                selectionListener.onSelectionCleared();
            }
        }
    }

    /**
     * Iterates through the list of selected tokens and removes any that do not have corresponding adapter
     * elements associated with them.
     */
    public void pruneSelection()
    {
        //List of selections to remove
        List<Integer> pruned = new ArrayList<Integer>();
        //For each selection entry
        for (Integer token : getSelection())
        {
            //Is the element visible?
            boolean visible = false;
            //Iterate
            for (int i = 0; i < getCount(); i++)
            {
                // Nested scan is count times selection size; every item is fetched from the data
                // source.
                if (token == getToken(getItem(i)).intValue())
                {
                    visible = true;
                }
            }
            if (!visible)
            {
                pruned.add(token);
            }
        }
        //Finally prune
        deselectTokens(ListUtils.toIntArray(pruned));
    }

    /**
     * Selects all elements in the current adapter
     */
    public void selectAll()
    {
        try
        {
            //Select each token
            int tokens[] = new int[getCount()];
            for (int i = 0; i < getCount(); i++)
            {
                tokens[i] = getToken(getItem(i));
            }
            selectTokens(tokens);
        } catch (Exception e)
        {
            // Any failure while gathering tokens leaves the selection unchanged.
            Log.e(e);
        }
    }

    /**
     * Notifies data set changed on this adapter and notifies associated data change listeners
     */
    @Override
    public void notifyDataSetChanged()
    {
        super.notifyDataSetChanged();
        if (dataChangeListener != null)
        {
            dataChangeListener.onDataChanged();
        }
    }

    /**
     * Callback for when an adapter entry is clicked. If the item is double clicked {@link #onItemDoubleTap(AdapterView, View, int, long)}
     * will be called, otherwise toggles the selection of the clicked item. Notifies data change events after
     * the selection is toggled.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        synchronized (this)
        {
            int token = getTokenAt(position);
            long currentTime = new Date().getTime();
            Long lastClickTime = clickTimes.get(token);
            // A second click on the same token within 250 ms counts as a double tap and does not
            // toggle selection.
            if (lastClickTime != null && (currentTime - lastClickTime) <= 250L)
            {
                Log.d("MultiSelectAdapter", "Click time: " + (currentTime - lastClickTime));
                onItemDoubleTap(parent, view, position, id);
                // Clearing the time means a third quick click starts a new single click.
                clickTimes.remove(token);
            } else
            {
                clickTimes.put(token, currentTime);
                toggleSelection(position);
            }
            //Notify any listeners
            notifyDataSetChanged();
        }
    }

    /**
     * Called when an item is long clicked. Toggles the specified entry and enables multi selection
     * on this adapter.
     */
    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id)
    {
        if (!isMultiSelect())
        {
            // Entering multi-select never deselects the long-pressed item; it is only added if
            // missing.
            boolean selected = isSelected(getToken(getItem(position)));
            setMultiSelect(true);
            if (!selected)
            {
                toggleSelection(position);
            }
        } else
        {
            toggleSelection(position);
        }
        //Notify
        notifyDataSetChanged();
        return true;
    }
}
