package com.zalmetix.decatur.object;

import android.content.Context;

import com.zalmetix.decatur.CoreInterfaceable;
import com.zalmetix.decatur.exceptions.CoreMissingException;

import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Lightweight view of one entry in a FileExplorer; every getter reads the core through the
 * explorer token and the entry index.
 */
public class FileExplorerFile extends CoreInterfaceObject {
    private static DecimalFormat df = new DecimalFormat("###,###,###,###.##");
    private int mExplorerToken;

    public FileExplorerFile(CoreInterfaceable core, int explorerToken, int token) {
        super(core);
        this.mExplorerToken = explorerToken;
        this.mToken = token;
    }

    // decodes a DOS-style packed date and time
    public static long decodeDateTime(int date, int time) {
        Calendar calendar = Calendar.getInstance();
        // Calendar fields are set by number: 14 millisecond, 13 second, 12 minute, 11 hour of day,
        // 5 day, 2 month, 1 year; month is zero-based, hence the minus one.
        calendar.set(14, 0);
        calendar.set(13, (time & 0x1F) * 2);
        calendar.set(12, time >> 5 & 0x3F);
        calendar.set(11, time >> 11);

        calendar.set(5, date & 0x1F);
        calendar.set(2, (date >> 5 & 0xF) - 1);
        calendar.set(1, (date >> 9) + 1980);

        return calendar.getTimeInMillis();
    }

    /**
     * Integer division drops the fraction, so 1536 bytes shows as "1 KB"; a value exactly 1024
     * stays "1,024 bytes".
     */
    public static String getSizeStringFromSize(long size) {
        String str = "bytes";
        Object result = null;
        if (size > 1073741824L) {
            size /= 1073741824L;
            str = "GB";
        } else if (size > 1048576L) {
            size /= 1048576L;
            str = "MB";
        } else if (size > 1024L) {
            size /= 1024L;
            str = "KB";
        }
        result = df.format(size) + " " + str;
        return String.valueOf(result);
    }

    public void delete() throws CoreMissingException {
        getCoreMod().eraseIndexed(mExplorerToken, mToken);
    }

    /**
     * Nothing to release; the entry does not own a core binding.
     */
    @Override
    public void destroy() {
    }

    public int getDate() throws CoreMissingException {
        return getCoreMod().getTaggedIntAt(mExplorerToken, mToken, 260, 0);
    }

    public String getModifiedDate(Context context) throws CoreMissingException {
        Object dateFormat = android.text.format.DateFormat.getDateFormat(context);
        Object timeFormat;
        if (android.text.format.DateFormat.is24HourFormat(context)) {
            timeFormat = new SimpleDateFormat("HH:mm", Locale.getDefault());
        } else {
            timeFormat = new SimpleDateFormat("h:mmaa", Locale.getDefault());
        }
        long millis = decodeDateTime(getDate(), getTime());
        Date date = new Date(millis);

        return ((DateFormat)dateFormat).format(date) + " " + ((SimpleDateFormat)timeFormat).format(date);
    }

    public String getName() throws CoreMissingException {
        return getCoreMod().getTaggedStringAt(mExplorerToken, mToken, 13, "");
    }

    public String getPath() throws CoreMissingException {
        return getCoreMod().getTaggedStringAt(mExplorerToken, mToken, 255, "");
    }

    public String getSize() throws CoreMissingException {
        return getSizeStringFromSize(getSizeInBytes());
    }

    /**
     * Returns -1 when the core has no size for this entry.
     */
    public long getSizeInBytes() throws CoreMissingException {
        return getCoreMod().getTaggedLongAt(mExplorerToken, mToken, 252, -1L);
    }

    public int getTime() throws CoreMissingException {
        return getCoreMod().getTaggedIntAt(mExplorerToken, mToken, 261, 0);
    }

    public void renameFile(String name) throws CoreMissingException {
        // Tag 13 is the same tag getName reads.
        this.getCoreMod().setTaggedStringAt(this.mExplorerToken, this.mToken, 13, name);
    }
}
