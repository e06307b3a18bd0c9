package com.zalmetix.manager.client.preferences;

import android.content.Context;

import java.lang.ref.WeakReference;

public class ViewPresetStore
{
    private int viewType = -1;
    private int viewZoom = 100;
    private WeakReference<Context> contextRef;

    public ViewPresetStore(Context context)
    {
        super();

        contextRef = new WeakReference<>(context);
    }

    public int getViewType() {
        return viewType;
    }
    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    public int getViewZoom() {
        return viewZoom;
    }
    public void setViewZoom(int viewZoom) {
        this.viewZoom = viewZoom;
    }

    public void load()
    {
        Context context = contextRef.get();
        if (context==null)
        {
            return;
        }
        viewType = context.getApplicationContext().getSharedPreferences("viewPresets", Context.MODE_PRIVATE).getInt("viewType",-1);
        viewZoom = context.getApplicationContext().getSharedPreferences("viewPresets", Context.MODE_PRIVATE).getInt("viewZoom", 100);
    }

    public void save()
    {
        Context context = contextRef.get();
        if (context==null)
        {
            return;
        }
        context.getApplicationContext().getSharedPreferences("viewPresets", Context.MODE_PRIVATE).edit()
                .putInt("viewType",viewType)
                .putInt("viewZoom",viewZoom)
                .apply();
    }
}
