package app.adapter;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;

import app.res.ResourceIds;
import app.res.StringResources;
import app.ui.helpers.FileUtils;

import com.zalmetix.decatur.exceptions.CoreMissingException;
import com.zalmetix.decatur.log.Log;
import com.zalmetix.decatur.object.FileExplorer;
import com.zalmetix.decatur.object.FileExplorerFile;

import java.util.List;

/**
 * Base class for implementing a file explorer.
 */
public abstract class FileExplorerAdapter extends SizedMultiSelectAdapter
{
    /**
     * Host gives access to resources and the package manager for icon lookup.
     */
    private android.support.v4.app.FragmentActivity host;
    private FileExplorer fileExplorer = null;

    /**
     * Creates a new FileExplorerAdapter with the specified host.
     */
    public FileExplorerAdapter(Handler aHandler, android.support.v4.app.FragmentActivity host, FileExplorer aFileExplorer)
    {
        super(aHandler, host);
        this.fileExplorer = aFileExplorer;
        this.host = host;
    }

    /**
     * Loads the icon of the first activity that can handle the specified file path, or a default
     * file icon if none is found.
     */
    protected Drawable loadFileIcon(String path)
    {
        // Builds the same intent used to open the file, so the icon matches the app that would
        // open it.
        Intent intent = FileUtils.createViewIntent(host, host.getResources().getString(StringResources.fileProvider), path);
        PackageManager pm = host.getPackageManager();
        List<ResolveInfo> retList = pm.queryIntentActivities(intent, 0);
        // The first resolving activity with a non-null icon wins; order follows the package
        // manager's result.
        for (ResolveInfo info : retList)
        {
            Drawable icon = info.loadIcon(host.getPackageManager());
            if (icon != null)
            {
                return icon;
            }
        }
        // Fallback when no activity resolves or none provides an icon.
        return host.getResources().getDrawable(ResourceIds.ic_filetransfer_file_large);
    }

    /**
     * Gets the integer token for the specified File Explorer element.
     */
    @Override
    public Integer getToken(Object element)
    {
        return ((FileExplorerFile) element).getToken();
    }

    /**
     * Callback for when an entry is double tapped. Default implementation takes no action.
     */
    @Override
    public void onItemDoubleTap(AdapterView<?> parent, View view, int position, long id)
    {
        return;
    }

    /**
     * Gets the total number of item in the file explorer
     */
    @Override
    public int getCount()
    {
        try
        {
            // Count is read from the file explorer on each call rather than cached.
            return fileExplorer.getCount();
        } catch (CoreMissingException e)
        {
            // A missing core is logged and the list shows as empty.
            Log.e(e);
        }
        return 0;
    }

    /**
     * Gets an {@link FileExplorerFile} for a given position.
     */
    @Override
    public Object getItem(int position)
    {
        try
        {
            // Items are fetched live from the file explorer by position.
            return fileExplorer.getFileAt(position);
        } catch (CoreMissingException e)
        {
            Log.e(e);
        }
        // On failure a String is returned, which getView checks for before it casts.
        return "";
    }

    @Override
    public long getItemId(int position)
    {
        // Position is used as the id, so ids shift when entries change.
        return position;
    }
}
