/*
 * Abstract data-binding class for the connectivity screen. It holds public references to the
 * screen's cards, button, header, progress views and scroll view, plus a view model slot. A
 * subclass fills that slot through setViewModel and reads it when a click is dispatched.
 */
package com.zalmetix.manager.client.binding;

import android.databinding.ViewDataBinding;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.zalmetix.manager.client.messages.ConnectivityFragment;

public abstract class ConnectingBinding extends ViewDataBinding {

    public final Button button;
    public final RelativeLayout connected;
    public final TextView connectedText;
    public final CardView firstCard;
    public final TextView headerText;
    public final CardView secondCard;
    public final CardView progress;
    public final ProgressBar progressBar;
    public final TextView progressText;
    public final ScrollView scrollView;
    /**
     * Stays null until setViewModel runs; the subclass drops clicks made before then.
     */
    protected ConnectivityFragment mViewModel;

    /**
     * Views must arrive in this parameter order. Several share a type, so a swapped argument would
     * compile and bind the wrong view.
     */
    protected ConnectingBinding(android.databinding.DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , Button button, RelativeLayout connected, TextView connectedText, CardView firstCard
        , TextView headerText, CardView secondCard, CardView progress, ProgressBar progressBar
        , TextView progressText, ScrollView scrollView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.button = button;
        this.connected = connected;
        this.connectedText = connectedText;
        this.firstCard = firstCard;
        this.headerText = headerText;
        this.secondCard = secondCard;
        this.progress = progress;
        this.progressBar = progressBar;
        this.progressText = progressText;
        this.scrollView = scrollView;
    }

    public abstract void setViewModel(ConnectivityFragment viewModel);

}
