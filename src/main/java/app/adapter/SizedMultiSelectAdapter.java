package app.adapter;

import android.os.Handler;

import app.ui.helpers.ActivityUtils;

/**
 * Base class for adapters that support multi selection and re-sizable item views.
 */
public abstract class SizedMultiSelectAdapter extends MultiSelectAdapter
{
    //Scale factor
    private float scaleFactor;
    //Fixed width
    protected int fixedWidth;
    //Whether to occupy the entire screen width
    protected boolean fitToScreen;
    //The current calculated size
    protected float itemWidth;
    //The current scale size in percent
    private int sizeScale = 200;
    //Default index into the thumbnail sizes
    private int defaultSizeIndex = 2;
    //Thumbnail sizes
    protected static int[] thumbSizes = {20, 30, 45, 65, 90, 120, 155, 195};


    /**
     * Creates a new SizedMultiSelectAdapter
     */
    public SizedMultiSelectAdapter(Handler aHandler, android.support.v4.app.FragmentActivity host)
    {
        // Defaults to sizing items against the full screen width.
        this(aHandler, host, true);
    }

    /**
     * Creates a new SizedMultiSelectAdapter
     */
    public SizedMultiSelectAdapter(Handler aHandler, android.support.v4.app.FragmentActivity host, boolean aFitToScreen)
    {
        super(aHandler);
        this.fitToScreen = aFitToScreen;
        if (fitToScreen)
        {
            //Scale factor per percent of width, based on 48dp
            scaleFactor = ((float) ActivityUtils.dpToPx(host, 48) / (float) 100);
            setItemSize(sizeScale, host);
        } else
        {
            // Replaces the shared static table, affecting every subclass instance and later
            // readers.
            thumbSizes = new int[15];
            for (int i = 0; i < 15; i++)
            {
                // Sizes grow quadratically: index 0 is 100dp, index 2 is 144dp, index 14 is 576dp.
                thumbSizes[i] = ActivityUtils.dpToPx(host, (i + 10) * (i + 10));
            }
            itemWidth = thumbSizes[getDefaultSizeIndex()];
        }
    }

    /**
     * Gets the max width of an item by taking into consideration whether we are occupying the entire screen.
     */
    private int getMaxWidth(android.support.v4.app.FragmentActivity host)
    {
        return fitToScreen ? ActivityUtils.getDisplaySize(host).x : fixedWidth;
    }

    /**
     * Sets the size of an item based on a scaled value.
     */
    public void setItemSize(int widthPercent, android.support.v4.app.FragmentActivity host)
    {
        // Without a host no screen size is known, so the current size is kept.
        if (host == null)
            return;
        //Calculate how big the item width, would be if the explorer was expected to span the entire screen width
        float predictedWidth = scaleFactor * (float) widthPercent;
        // Width is capped at the screen or the fixed width.
        if (predictedWidth > getMaxWidth(host))
        {
            itemWidth = getMaxWidth(host);
        } else
        {
            itemWidth = predictedWidth;
        }
        sizeScale = widthPercent;
        // Posted so a resize can start off the UI thread.
        notifyDataSetChangedAsync();
    }

    /**
     * Gets the item height based on the current item width
     */
    public int getItemHeight()
    {
        // 16:9 ratio; e.g. a width of 320 gives a height of 180.
        return (int) (itemWidth / 1.77777F);
    }

    /**
     * Gets the current item size rounded to an integer
     */
    public int getItemWidth()
    {
        return (int) itemWidth;
    }

    /**
     * Gets the default size index
     */
    public int getDefaultSizeIndex()
    {
        return defaultSizeIndex;
    }
}
