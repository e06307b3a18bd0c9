/*
 * Concrete binding for the connectivity layout: it locates the views, hands them to
 * ConnectingBinding, and forwards clicks on the two cards, the button and the header text to the
 * view model. Each of the four IndexedClickListener objects carries an index that onItemClick maps
 * to one view model method. Synchronized dirty bits decide when executeBindings attaches those
 * listeners.
 */
package com.zalmetix.manager.client.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.CardView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.zalmetix.manager.client.R;
import com.zalmetix.manager.client.messages.ConnectivityFragment;
import com.zalmetix.manager.client.presenter.click.IndexedClickListener;

public class ConnectingBindingImpl extends ConnectingBinding implements IndexedClickListener.ItemClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * IDs here fill slots 5 to 10. Slot 0 is the root and slots 1 to 4 hold the clickable views,
     * found through their binding tags, so 11 slots are mapped in all.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.scrollView, 5);
        sViewsWithIds.put(R.id.progress, 6);
        sViewsWithIds.put(R.id.progressText, 7);
        sViewsWithIds.put(R.id.progressBar, 8);
        sViewsWithIds.put(R.id.connected, 9);
        sViewsWithIds.put(R.id.connectedText, 10);
    }

    // views
    private final FrameLayout rootLayout;
    // OnClickListeners
    private final View.OnClickListener buttonClickListener;
    private final View.OnClickListener headerClickListener;
    private final View.OnClickListener firstCardClickListener;
    private final View.OnClickListener secondCardClickListener;
    /**
     * 0x1 flags a view model change and 0x2 a full refresh. The initial -1 counts as pending until
     * a pass clears it.
     */
    private long mDirtyFlags = -1L;

    public ConnectingBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private ConnectingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each slot lands in a fixed parameter, for example bindings[1] becomes firstCard and
        // bindings[3] becomes button. These indices and the listener indices below must agree.
        super(bindingComponent, root, 0
            , (Button) bindings[3]
            , (RelativeLayout) bindings[9]
            , (TextView) bindings[10]
            , (CardView) bindings[1]
            , (TextView) bindings[4]
            , (CardView) bindings[2]
            , (CardView) bindings[6]
            , (ProgressBar) bindings[8]
            , (TextView) bindings[7]
            , (ScrollView) bindings[5]
        );
        this.button.setTag(null);
        this.firstCard.setTag(null);
        this.headerText.setTag(null);
        this.secondCard.setTag(null);
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Index 1 is the first card, 2 the second card, 3 the button and 4 the header text;
        // onItemClick uses the same numbers.
        buttonClickListener = new IndexedClickListener(this, 3);
        headerClickListener = new IndexedClickListener(this, 4);
        firstCardClickListener = new IndexedClickListener(this, 1);
        secondCardClickListener = new IndexedClickListener(this, 2);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Taking and zeroing the flags in one locked step keeps a concurrent setViewModel from
        // being wiped out.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Listeners are set only on a full refresh; a new view model needs no rebind because
        // onItemClick looks it up on each click. For example, flags 0x3 include 0x2, so the four
        // listeners are set.
        if ((dirtyFlags & 0x2L) != 0) {
            this.button.setOnClickListener(buttonClickListener);
            this.firstCard.setOnClickListener(firstCardClickListener);
            this.headerText.setOnClickListener(headerClickListener);
            this.secondCard.setOnClickListener(secondCardClickListener);
        }
    }

    // Dispatches a click by the listener's index to the view model
    @Override
    public final void onItemClick(int sourceId, View callbackArg) {
        ConnectivityFragment viewModel = mViewModel;
        boolean viewModelNotNull = false;
        // A click that arrives before setViewModel is ignored.
        viewModelNotNull = (viewModel) != (null);
        switch (sourceId) {
        case 3:
            if (viewModelNotNull) {
                viewModel.onButtonClick();
            }
            break;
        case 1:
            if (viewModelNotNull) {
                viewModel.onFirstCardClick();
            }
            break;
        case 2:
            if (viewModelNotNull) {
                viewModel.onSecondCardClick();
            }
            break;
        case 4:
            if (viewModelNotNull) {
                viewModel.onHeaderClick();
            }
            break;
        }
    }

    @Override
    public void setViewModel(ConnectivityFragment ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // ID 1 is the only variable; other IDs return false.
        if (1 == variableId) {
            setViewModel((ConnectivityFragment) variable);
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The binding observes no fields, so no change is ever handled.
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

}
