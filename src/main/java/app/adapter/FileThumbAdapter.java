package app.adapter;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.res.Layout;
import app.res.ViewIds;
import app.ui.helpers.FileUtils;

import com.zalmetix.decatur.exceptions.CoreMissingException;
import com.zalmetix.decatur.log.Log;
import com.zalmetix.decatur.object.FileExplorer;
import com.zalmetix.decatur.object.FileExplorerFile;

/**
 * A file explorer adapter that shows file thumbnails.
 */
public class FileThumbAdapter extends FileExplorerAdapter
{
    //Cache to hold loaded thumbnails
    private android.support.v4.util.LruCache<String, Bitmap> bitmapCache;
    //List of image file extensions
    private static final String[] thumbnailExtensions = {"jpg", "jpeg", "png", "bmp", "gif"};

    /**
     * Asynchronous task for loading Bitmap data for file paths.
     */
    private class ThumbnailLoadTask extends AsyncTask<Void, Void, Bitmap>
    {
        /**
         * Path doubles as the cache key.
         */
        private String path;
        private ThumbnailHolder holder;

        /**
         * Creates a new ThumbnailLoadTask for loading the specified path into the
         * specified holder's ImageView.
         */
        ThumbnailLoadTask(ThumbnailHolder holder, String filepath)
        {
            // The holder may be recycled for another file before the task finishes; its path tells.
            this.holder = holder;
            path = filepath;
        }

        /**
         * Performs the actual load task in the background.
         */
        @Override
        protected Bitmap doInBackground(Void... params)
        {
            //Before we can do anything we need to determine the size of the Bitmap
            BitmapFactory.Options opt = new BitmapFactory.Options();
            // First pass reads only the image dimensions, without allocating pixels.
            opt.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(path, opt);
            //From this info we can calculate the size of the Bitmap
            int widthScale = opt.outWidth / 100;
            // Scale aims at roughly 100 pixels on the larger side; e.g. 1600x1200 gives 16 and 12,
            // so a sample size of 16.
            int heightScale = opt.outHeight / 100;
            //Thumbnail size
            int sampleSize = Math.max(widthScale, heightScale);
            //Now we actually load the Bitmap taking into account the ratio we must scale it down by
            BitmapFactory.Options bmOptions = new BitmapFactory.Options();
            // Sizes under 100 give 0, which the decoder treats like 1, a full-size load.
            bmOptions.inSampleSize = sampleSize;
            Bitmap bitmap = BitmapFactory.decodeFile(path, bmOptions);
            //And store it in the cache
            // An image that does not decode gives null, which the cache refuses.
            if (bitmap != null)
            {
                bitmapCache.put(path, bitmap);
            }
            return bitmap;
        }

        /**
         * Task has completed, so we display the newly loaded Bitmap
         */
        @Override
        protected void onPostExecute(Bitmap result)
        {
            // Leaves the current icon in place when decoding failed or the row now shows another file.
            if (result == null || !path.equals(holder.path))
            {
                return;
            }
            //finally load the bitmap into the holder
            holder.icon.setImageBitmap(result);
        }
    }

    /**
     * Creates a new FileThumbAdapter with the specified host.
     */
    public FileThumbAdapter(Handler aHandler, android.support.v4.app.FragmentActivity host, FileExplorer aFileExplorer)
    {
        // The cache budget is one sixteenth of the heap in kilobytes; e.g. a 256 MB heap gives
        // 262144 KB and a 16384 KB cache.
        super(aHandler, host, aFileExplorer);
        //Get the max memory
        final int maxMemory = (int) (Runtime.getRuntime().maxMemory() / 1024L);
        //Divide this by a factor
        final int cacheSize = maxMemory / 16;
        //And set this as the max we can allow for our cache
        bitmapCache = new android.support.v4.util.LruCache<String, Bitmap>(cacheSize)
        {
            // Entries are weighed in kilobytes to match the budget unit.
            @Override
            protected int sizeOf(String key, Bitmap bitmap)
            {
                // The cache size will be measured in kilobytes rather than
                // number of items.
                return bitmap.getRowBytes() * bitmap.getHeight() / 1024;
            }
        };
    }

    /**
     * Holds the views of a list item.
     */
    private static class ThumbnailHolder
    {
        ImageView icon;
        TextView nameView;
        TextView sizeView;
        TextView dateView;
        String path;

        /**
         * Creates a new ThumbnailHolder using the specified view as a base.
         */
        ThumbnailHolder(View base)
        {
            // Lookups run once per inflated view and are reused when the view is recycled.
            icon = base.findViewById(ViewIds.fileIcon);
            nameView = base.findViewById(ViewIds.filename);
            sizeView = base.findViewById(ViewIds.filesize);
            dateView = base.findViewById(ViewIds.filemodified);
        }
    }

    /**
     * Returns a file thumbnail view, by either creating it or recycling an existing entry.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        //Holder that will keep hold of our views
        ThumbnailHolder holder;
        //If the view is not a recycled one, create a new one
        if (convertView == null)
        {
            //Inflate from XML
            convertView = LayoutInflater.from(parent.getContext()).inflate(Layout.listitem_file_thumb, parent, false);
            //Create a new holder
            holder = new ThumbnailHolder(convertView);
            //And set it as the tag for the view
            convertView.setTag(holder);
        } else
        {
            //The view was a recycled one so just get its tag
            holder = (ThumbnailHolder) convertView.getTag();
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
            holder.path = element.getPath();
            holder.nameView.setText(element.getName());
            holder.sizeView.setText(element.getSize());
            holder.dateView.setText(element.getModifiedDate(parent.getContext()));

            //Whether a cached thumbnail was shown
            boolean thumbLoaded = false;
            //Extract the extension from the filename
            String fileExtension = FileUtils.getFileExtension(element.getPath());
            //For each supported extension
            for (String s : thumbnailExtensions)
            {
                //If this is one we can handle
                if (s.equalsIgnoreCase(fileExtension))
                {
                    //See if we already have the bitmap stored in the cache
                    Bitmap thumbBitmap = bitmapCache.get(element.getPath());
                    //If not
                    if (thumbBitmap == null)
                    {
                        //Run the load task in the background
                        new ThumbnailLoadTask(holder, element.getPath()).execute();
                    } else
                    {
                        //Assign the image to the holder
                        holder.icon.setImageBitmap(thumbBitmap);
                        // Only a cache hit counts as loaded; while a load runs, the default icon
                        // shows until the task replaces it.
                        thumbLoaded = true;
                    }
                    // One matching extension is enough; the rest of the list need not be checked.
                    break;
                }
            }
            //Thumb was not loaded
            if (!thumbLoaded)
            {
                //Set the default icon
                holder.icon.setImageDrawable(loadFileIcon(element.getPath()));
            }
        } catch (CoreMissingException e)
        {
            // On a missing core the remaining fields keep whatever the recycled view held.
            Log.e(e);
        }

        //Get the size of a thumbnail
        int thumbWidth = getItemWidth();
        // Height follows the width at a 16:9 ratio.
        int thumbHeight = getItemHeight();
        //Set the size of the icon
        holder.icon.setLayoutParams(new LinearLayout.LayoutParams(thumbWidth, thumbHeight));
        //Update any selected items
        updateBackground(element.getToken(), convertView);
        return convertView;
    }
}
