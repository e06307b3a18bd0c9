/*
 * Adapts a View click into an item callback by binding a fixed position at construction, so one
 * callback can serve many views and still learn which index was clicked.
 */
package com.zalmetix.manager.client.presenter.click;

import android.view.View;

public final class IndexedClickListener implements View.OnClickListener {
    final ItemClickCallback callback;
    final int index;

    public interface ItemClickCallback {
        void onItemClick(int position, View view);
    }

    public IndexedClickListener(ItemClickCallback callback, int index) {
        this.callback = callback;
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        callback.onItemClick(index, v);
    }
}
