/*
 * Abstract data-binding class for the download layout, holding its ask-again check box and the
 * download and progress containers. It declares no variables, so a subclass only finds and passes
 * these three views.
 */
package com.zalmetix.manager.client.binding;

import android.databinding.ViewDataBinding;
import android.support.v7.widget.AppCompatCheckBox;
import android.view.View;
import android.widget.LinearLayout;

public abstract class DownloadBinding extends ViewDataBinding {

    public final AppCompatCheckBox askMeAgain;
    public final LinearLayout download;
    public final LinearLayout progress;

    protected DownloadBinding(android.databinding.DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , AppCompatCheckBox askMeAgain, LinearLayout download, LinearLayout progress
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.askMeAgain = askMeAgain;
        this.download = download;
        this.progress = progress;
    }

}
