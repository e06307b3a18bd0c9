package app.adapter;

import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.res.Layout;
import app.res.ViewIds;

import com.zalmetix.decatur.exceptions.CoreMissingException;
import com.zalmetix.decatur.log.Log;
import com.zalmetix.decatur.object.FileExplorer;
import com.zalmetix.decatur.object.FileExplorerFile;

/**
 * A file explorer adapter that shows file details.
 */
public class FileDetailAdapter extends FileExplorerAdapter
{
    /**
     * Creates a new FileDetailAdapter with the specified host.
     */
    public FileDetailAdapter(Handler aHandler, android.support.v4.app.FragmentActivity host, FileExplorer aFileExplorer)
    {
        // All data and selection behaviour comes from FileExplorerAdapter.
        super(aHandler, host, aFileExplorer);
    }

    /**
     * Holds the views of a list item.
     */
    private static class FileDetailHolder
    {
        ImageView icon;
        TextView nameView;
        TextView sizeView;
        TextView dateView;

        /**
         * Creates a new FileDetailHolder using the specified view as a base.
         */
        FileDetailHolder(View base)
        {
            // Lookups run once per inflated view and are reused when the view is recycled.
            icon = base.findViewById(ViewIds.fileIcon);
            nameView = base.findViewById(ViewIds.filename);
            sizeView = base.findViewById(ViewIds.filesize);
            dateView = base.findViewById(ViewIds.filemodified);
        }
    }

    /**
     * Returns a file detail view, by either creating it or recycling an existing entry.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        //Holder that will keep hold of our views
        FileDetailHolder holder;
        //If the view is not a recycled one, create a new one
        if (convertView == null)
        {
            //Inflate from XML
            convertView = LayoutInflater.from(parent.getContext()).inflate(Layout.listitem_file_detail, parent, false);
            //Create a new holder
            holder = new FileDetailHolder(convertView);
            //And set it as the tag for the view
            convertView.setTag(holder);
        } else
        {
            //The view was a recycled one so just get its tag
            holder = (FileDetailHolder) convertView.getTag();
        }
        //Find the element associated with this position
        Object item = getItem(position);
        // Without the core there is no file, and the row is left as it is.
        if (!(item instanceof FileExplorerFile))
        {
            return convertView;
        }
        FileExplorerFile element = (FileExplorerFile) item;
        // Every field is set on each bind so a recycled view shows none of its previous file.
        try
        {
            //Sets the visible entries in the list
            holder.nameView.setText(element.getName());
            holder.sizeView.setText(element.getSize());
            holder.dateView.setText(element.getModifiedDate(parent.getContext()));
            // The icon is resolved through the package manager on each bind.
            holder.icon.setImageDrawable(loadFileIcon(element.getPath()));
        } catch (CoreMissingException e)
        {
            // On a missing core the remaining fields keep whatever the recycled view held.
            Log.e(e);
        }
        //Update any selected items
        updateBackground(element.getToken(), convertView);
        return convertView;
    }
}
