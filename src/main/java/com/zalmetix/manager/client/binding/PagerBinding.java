/*
 * Abstract data-binding class for a tabbed pager layout that exposes its ViewPager and TabLayout
 * and declares no variables.
 */
package com.zalmetix.manager.client.binding;

import android.databinding.ViewDataBinding;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

public abstract class PagerBinding extends ViewDataBinding {

    public final ViewPager pager;
    public final TabLayout tabs;

    /**
     * Pager comes before tabs here, so the subclass passes slot 2 first and slot 1 second.
     */
    protected PagerBinding(android.databinding.DataBindingComponent _bindingComponent, View _root, int _localFieldCount, ViewPager pager, TabLayout tabs) {
        super(_bindingComponent, _root, _localFieldCount);
        this.pager = pager;
        this.tabs = tabs;
    }

}
