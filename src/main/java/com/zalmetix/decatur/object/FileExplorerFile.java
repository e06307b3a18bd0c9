/*
 * A view of one entry in a FileExplorer's list, identified by the explorer's token plus the
 * entry's index, which is kept in mToken. Each getter asks the core for a tagged value at that
 * pair. The static helpers turn the packed date/time and the byte count into display text. The
 * object owns no core resource, which is why destroy is empty.
 */
package com.zalmetix.decatur.object;

import static com.zalmetix.decatur.DecaturConstants.*;

import android.content.Context;

import com.zalmetix.decatur.CoreInterfaceable;
import com.zalmetix.decatur.exceptions.CoreMissingException;

import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class FileExplorerFile extends CoreInterfaceObject {
    /**
     * Shared by all calls. The ".##" part never shows, because only whole long values are
     * formatted.
     */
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
        // Calendar.MONTH is zero-based, hence the minus one.
        calendar.set(Calendar.MILLISECOND, 0);
        // Time bits: seconds in 2-second units in bits 0-4, minute in bits 5-10, hour from bit 11
        // up; for example, time 28079 gives 15*2=30 s, 45 min and hour 13. Date bits: day in bits
        // 0-4, month in bits 5-8, year offset from 1980 from bit 9 up.
        calendar.set(Calendar.SECOND, (time & 0x1F) * 2);
        calendar.set(Calendar.MINUTE, time >> 5 & 0x3F);
        calendar.set(Calendar.HOUR_OF_DAY, time >> 11);

        calendar.set(Calendar.DAY_OF_MONTH, date & 0x1F);
        calendar.set(Calendar.MONTH, (date >> 5 & 0xF) - 1);
        calendar.set(Calendar.YEAR, (date >> 9) + 1980);

        // The calendar uses the default time zone, so the packed values are read as local time. A
        // zero date gives day 0 and month -1, which the lenient calendar rolls back into earlier
        // days.
        return calendar.getTimeInMillis();
    }

    /**
     * Thresholds are strict and division truncates. Exactly 1024 stays in bytes, while 1572864
     * becomes "1 MB", and a missing size of -1 shows as "-1 bytes".
     */
    public static String getSizeStringFromSize(long size) {
        String unit = "bytes";
        if (size > 1073741824L) {
            size /= 1073741824L;
            unit = "GB";
        } else if (size > 1048576L) {
            size /= 1048576L;
            unit = "MB";
        } else if (size > 1024L) {
            size /= 1024L;
            unit = "KB";
        }
        return df.format(size) + " " + unit;
    }

    public void delete() throws CoreMissingException {
        getCoreMod().eraseIndexed(mExplorerToken, mToken);
    }

    @Override
    public void destroy() {
    }

    public int getDate() throws CoreMissingException {
        return getCoreMod().getTaggedIntAt(mExplorerToken, mToken, tagDate, 0);
    }

    public String getModifiedDate(Context context) throws CoreMissingException {
        DateFormat dateFormat = android.text.format.DateFormat.getDateFormat(context);
        SimpleDateFormat timeFormat;
        if (android.text.format.DateFormat.is24HourFormat(context)) {
            timeFormat = new SimpleDateFormat("HH:mm", Locale.getDefault());
        } else {
            timeFormat = new SimpleDateFormat("h:mmaa", Locale.getDefault());
        }
        // getDate and getTime are separate core calls, and a missing value comes back as 0.
        long millis = decodeDateTime(getDate(), getTime());
        Date date = new Date(millis);

        return dateFormat.format(date) + " " + timeFormat.format(date);
    }

    public String getName() throws CoreMissingException {
        return getCoreMod().getTaggedStringAt(mExplorerToken, mToken, tagName, "");
    }

    public String getPath() throws CoreMissingException {
        return getCoreMod().getTaggedStringAt(mExplorerToken, mToken, tagPath, "");
    }

    public String getSize() throws CoreMissingException {
        return getSizeStringFromSize(getSizeInBytes());
    }

    public long getSizeInBytes() throws CoreMissingException {
        return getCoreMod().getTaggedLongAt(mExplorerToken, mToken, tagSize, -1L);
    }

    public int getTime() throws CoreMissingException {
        return getCoreMod().getTaggedIntAt(mExplorerToken, mToken, tagTime, 0);
    }

    public void renameFile(String name) throws CoreMissingException {
        // tagName is the same tag getName reads.
        this.getCoreMod().setTaggedStringAt(this.mExplorerToken, this.mToken, tagName, name);
    }
}
