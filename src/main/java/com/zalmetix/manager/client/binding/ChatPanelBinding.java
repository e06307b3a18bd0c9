/*
 * Binds the chat panel layout to a ChatFragment view model through four clickable views. Each view
 * gets an IndexedClickListener carrying a fixed source id, and a click comes back into
 * onItemClick, which calls the matching view model method. The public constructor maps the
 * inflated view tree into a ten-slot array. The private constructor hands those slots to the base
 * binding and creates the listeners. Its invalidateAll call sets the dirty flags so that the first
 * executeBindings attaches the listeners. setViewModel only stores the model, and onItemClick
 * reads it at click time.
 */
package com.zalmetix.manager.client.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.TextInputEditText;
import android.support.v7.widget.AppCompatButton;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.zalmetix.manager.client.R;
import com.zalmetix.manager.client.messages.ChatFragment;
import com.zalmetix.manager.client.presenter.click.IndexedClickListener;

/**
 * Data binding class for the chat panel layout; each clickable view gets an IndexedClickListener
 * whose source id is routed back through onItemClick to the view model.
 */
public class ChatPanelBinding extends FileListBaseBinding implements IndexedClickListener.ItemClickCallback
{
    // Values:
    private final View.OnClickListener startChatListener;
    /**
     * Each listener keeps its own source id, so one callback, onItemClick, can serve all four
     * views.
     */
    private final View.OnClickListener connectivityListener;
    private final View.OnClickListener disconnectListener;
    private final View.OnClickListener sendListener;
    // Internal: 0x1 = view model changed, 0x2 = all bindings invalidated
    private long dirtyFlags = -1;
    
    /**
     * There are no included layouts, so mapBindings finds views only through their layout tags and
     * the id table below.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Maps view ids to array slots 5 to 9; slots 0 to 4 are filled from the tagged views that
        // the private constructor later untags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.activeChat, 5);
        sViewsWithIds.put(R.id.chatMessageList, 6);
        sViewsWithIds.put(R.id.chatBox, 7);
        sViewsWithIds.put(R.id.createChat, 8);
        sViewsWithIds.put(R.id.disconnected, 9);
    }
    
    public ChatPanelBinding(DataBindingComponent bindingComponent, View root) {
        // The 10 is the slot count: the highest slot index, 9, plus one.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ChatPanelBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slots must be passed in the base constructor's parameter order; for example slot 5
        // is the activeChat LinearLayout and slot 7 is the chatBox text field.
        super(bindingComponent, root, 0,
            (LinearLayout) bindings[5],
            (TextInputEditText) bindings[7],
            (FrameLayout) bindings[0],
            (ListView) bindings[6],
            (FrameLayout) bindings[8],
            (TextView) bindings[3],
            (FrameLayout) bindings[9],
            (TextView) bindings[4],
            (FloatingActionButton) bindings[1],
            (AppCompatButton) bindings[2]
        );
        // The layout tags used to locate these views are no longer needed once the views are
        // mapped, and setRootTag links the root view to this binding.
        this.primaryFrame.setTag(null);
        this.startChatText.setTag(null);
        this.connectPromptText.setTag(null);
        this.leaveButton.setTag(null);
        this.sendButton.setTag(null);
        setRootTag(root);
        // listeners
        startChatListener = new IndexedClickListener(this, 3);
        // The source ids 3, 4, 1 and 2 must match the case labels in onItemClick; changing one
        // means changing the switch too.
        connectivityListener = new IndexedClickListener(this, 4);
        disconnectListener = new IndexedClickListener(this, 1);
        sendListener = new IndexedClickListener(this, 2);
        // Sets dirty bit 0x2, so the first executeBindings attaches the click listeners.
        invalidateAll();// rebind binding expressions
    }
    
    @Override
    protected void executeBindings() {
        // The flags are read and cleared under the lock, so a concurrent setViewModel or
        // invalidateAll sets bits for the next pass instead of losing them.
        long flags = 0;
        synchronized (this) {
            flags = dirtyFlags;
            dirtyFlags = 0;
        }
        // Only the invalidate-all bit attaches listeners; a view model change alone needs no work
        // here because the listeners read viewModel when clicked.
        if ((flags & 0x2L) != 0) {
            // listeners
            startChatText.setOnClickListener(this.startChatListener);
            connectPromptText.setOnClickListener(this.connectivityListener);
            leaveButton.setOnClickListener(this.disconnectListener);
            sendButton.setOnClickListener(this.sendListener);
        }
    }
    
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Returns true from construction until the first executeBindings, and again after each
            // setViewModel until the next pass.
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }
    
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning instead of OR-ing drops a pending 0x1 bit, which executeBindings never
            // acts on.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }
    
    @Override
    public void setViewModel(ChatFragment viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        // Property id 1 is the same id that setVariable accepts for the view model.
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    
    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The view model is the only variable; any other id returns false so the caller knows the
        // binding did not take it.
        if (1 == variableId) {
            setViewModel((ChatFragment) variable);
            return true;
        }
        return false;
    }
    
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The layout has no observable fields, so no field change ever triggers a rebind.
        return false;
    }
    
    @Override
    public final void onItemClick(int sourceId, View callbackArg_0) {
        // Each case copies viewModel into a local, so the null check and the call use the same
        // reference; a click before setViewModel, or after a null was set, does nothing.
        switch (sourceId) {
            // Source 3 comes from startChatText.
            case 3: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelNotNull = false;
                // viewModel
                ChatFragment viewModel = this.viewModel;
                
                
                viewModelNotNull = (viewModel != null);
                if (viewModelNotNull) {
                    viewModel.startChat();
                }
                break;
            }
            // Source 2 comes from sendButton.
            case 2: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelNotNull = false;
                // viewModel
                ChatFragment viewModel = this.viewModel;
                
                
                viewModelNotNull = (viewModel != null);
                if (viewModelNotNull) {
                    viewModel.sendCurrentText();
                }
                break;
            }
            // Source 1 comes from leaveButton.
            case 1: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelNotNull = false;
                // viewModel
                ChatFragment viewModel = this.viewModel;
                
                
                viewModelNotNull = (viewModel != null);
                if (viewModelNotNull) {
                    viewModel.disconnect();
                }
                break;
            }
            // Source 4 comes from connectPromptText.
            case 4: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelNotNull = false;
                // viewModel
                ChatFragment viewModel = this.viewModel;
                
                
                viewModelNotNull = (viewModel != null);
                if (viewModelNotNull) {
                    viewModel.showConnectPrompt();
                }
                break;
            }
        }
    }
}
