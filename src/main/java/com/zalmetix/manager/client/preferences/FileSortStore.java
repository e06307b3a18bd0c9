package com.zalmetix.manager.client.preferences;

import android.content.Context;

import com.zalmetix.decatur.object.FileExplorer;

import java.lang.ref.WeakReference;

public class FileSortStore
{
    private boolean orderFiles;
    private int sortFilesBy;
    private WeakReference<Context> contextRef;

    public FileSortStore(Context context)
    {
        super();

        contextRef = new WeakReference<>(context);
    }

    public int getSortFilesBy() {
        return sortFilesBy;
    }
    public void setSortFilesBy(int sortFilesBy) {
        this.sortFilesBy = sortFilesBy;
    }

    public void setOrderFiles(boolean orderFiles) {
        this.orderFiles = orderFiles;
    }

    public boolean isOrderFiles() {
        return orderFiles;
    }

    public void load()
    {
        Context context = contextRef.get();
        if (context==null)
        {
            return;
        }
        orderFiles = context.getApplicationContext().getSharedPreferences("filesSorter", Context.MODE_PRIVATE).getBoolean("orderFiles", true);
        sortFilesBy = context.getApplicationContext().getSharedPreferences("filesSorter", Context.MODE_PRIVATE).getInt("sortFilesBy", FileExplorer.sSortAscendingOrderName);
    }

    public void save()
    {
        Context context = contextRef.get();
        if (context==null)
        {
            return;
        }
        context.getApplicationContext().getSharedPreferences("filesSorter", Context.MODE_PRIVATE).edit()
                .putBoolean("orderFiles",orderFiles)
                .putInt("sortFilesBy",sortFilesBy)
                .apply();
    }

}
