/*
 * Exposes the core's "DropBox" binding as one shared file list that callers can page through, sort
 * and refresh. getFileExplorer creates and binds the single instance on first use. Its notifiable
 * turns DropBox change codes into FileExplorerListener calls, and transfer start/finish codes into
 * a flag plus FileTransferListenable calls. getFile and getFileAt return lightweight
 * FileExplorerFile views holding this binding's token and an index, whose getters query the core
 * each time. destroyAll unbinds the instance and clears it, so the next getFileExplorer binds
 * again.
 */
package com.zalmetix.decatur.object;

import static com.zalmetix.decatur.DecaturConstants.*;

import com.zalmetix.decatur.CoreInterfaceable;
import com.zalmetix.decatur.Notifiable;
import com.zalmetix.decatur.exceptions.CoreMissingException;
import com.zalmetix.decatur.log.Log;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class FileExplorer extends CoreInterfaceObject {
    private static FileExplorer mInstance;
    /**
     * Tag values for sortBy; each names a sort key, and sortBy sets a boolean at that tag.
     */
    public static final int
        sSortAscendingOrderModified = tagAscendingOrderTime,
        sSortAscendingOrderName = tagAscendingOrderName,
        sSortAscendingOrderSize = tagAscendingOrderSize;
    private FileTransferListenable mFileTransferListener;
    /**
     * Synchronized list, but iterating it still needs a lock on the list itself, which the
     * notifiable and the add/remove methods all take.
     */
    private final List<FileExplorerListener> mListeners = Collections.synchronizedList(new ArrayList<FileExplorerListener>());
    private boolean mFileTransferActive = false;

    private FileExplorer(CoreInterfaceable core) throws CoreMissingException {
        super(core);

        mToken = this.getCoreMod().bind("DropBox", new Notifiable() {
            @Override
            public void onNotification(int notification, int data, int id, int extra) {
                Log.logNotification("DropBox", notification, data, id, extra);
                // A DropBox change has its kind in extra; both kChangeFile and kOrderChanged are
                // reported as onChanged.
                if (notification == CN_DROPBOX_CHANGE) {
                    // Listeners run while the list lock is held, so a callback that blocks also
                    // blocks addFileExplorerListener and removeFileExplorerListener on other
                    // threads.
                    synchronized (mListeners) {
                        if (extra == kDeleteFile) {
                            for (FileExplorerListener listener : mListeners)
                                listener.onDeleted(id);
                        }
                        else if (extra == kRenameFile) {
                            for (FileExplorerListener listener : mListeners)
                                listener.onRenamed(id);
                        }
                        else if (extra == kAddFile) {
                            for (FileExplorerListener listener : mListeners)
                                listener.onAdded(id);
                        }
                        else if (extra == kChangeFile) {
                            for (FileExplorerListener listener : mListeners)
                                listener.onChanged(id);
                        }
                        else if (extra == kOrderChanged) {
                            for (FileExplorerListener listener : mListeners)
                                listener.onChanged(id);
                        }
                        else {
                            Log.w("FileExplorer", "Unknown Notification!");
                        }
                    }
                }
                else if (notification == CN_FILETRANSFERSTARTED) {
                    // The flag is set before the listener runs, so isFileTransferActive already
                    // reports true inside onFileTransferStarted. Only one transfer listener is
                    // held, and a null one is skipped.
                    mFileTransferActive = true;
                    if (mFileTransferListener != null) {
                        mFileTransferListener.onFileTransferStarted();
                    }
                }
                else if (notification == CN_FILETRANSFERFINISHED) {
                    mFileTransferActive = false;

                    if (mFileTransferListener != null) {
                        mFileTransferListener.onFileTransferFinished();
                    }
                }
            }
        });
    }

    /**
     * Does nothing when no instance exists.
     */
    public static void destroyAll() {
        if (mInstance != null) {
            mInstance.destroy();
            mInstance = null;
        }
    }

    /**
     * A core passed after the first call is ignored, and the existing instance is returned as is.
     */
    public static FileExplorer getFileExplorer(CoreInterfaceable core) throws CoreMissingException {
        if (mInstance == null) {
            mInstance = new FileExplorer(core);
        }

        return mInstance;
    }

    public void addFileExplorerListener(FileExplorerListener listener) {
        synchronized (mListeners) {
            if (!mListeners.contains(listener)) {
                mListeners.add(listener);
            }
        }
    }

    /**
     * Leaves mToken and mInstance as they are; destroyAll is what also clears the shared instance.
     */
    @Override
    public void destroy() {
        try {
            getCoreMod().unbind(mToken);
        }
        catch (CoreMissingException e) {
            Log.e(e);
        }
    }

    public int getCount() throws CoreMissingException {
        return this.getCoreMod().getIndexedCount(mToken);
    }

    public String getDropboxPath() throws CoreMissingException {
        return getCoreMod().getTaggedString(mToken, tagPath, "");
    }

    /**
     * Takes a core index directly. getFileAt first maps a position to an index through
     * getIndexForPos, so the two can return different files for the same number.
     */
    public FileExplorerFile getFile(int index) {
        return new FileExplorerFile(this, this.mToken, index);
    }

    public FileExplorerFile getFileAt(int position) throws CoreMissingException {
        int index = this.getCoreMod().getIndexForPos(this.mToken, position);
        return new FileExplorerFile(this, this.mToken, index);
    }

    public boolean isFileTransferActive() {
        return mFileTransferActive;
    }

    public void refresh() {
        try {
            this.getCoreMod().refreshDropBox(this.mToken);
        }
        catch (CoreMissingException e) {
            Log.e(e);
        }
    }

    public void removeFileExplorerListener(FileExplorerListener listener) {
        synchronized (this.mListeners) {
            this.mListeners.remove(listener);
        }
    }

    public void setFileTransferListener(FileTransferListenable listener) {
        this.mFileTransferListener = listener;
    }

    /**
     * sortOrder is meant to be one of the sSort constants and serves as the tag key, with
     * ascending as the value stored there, so one call sets both the key and the direction.
     */
    public void sortBy(int sortOrder, boolean ascending) throws CoreMissingException {
        getCoreMod().setTaggedBool(mToken, sortOrder, ascending);
    }

    /**
     * Source-retained marker with no members, so it has no effect at run time.
     */
    @Retention(RetentionPolicy.SOURCE)
    public  @interface SortOrder {}

    public interface FileTransferListenable {
        void onFileTransferFinished();
    
        void onFileTransferStarted();
    }

    public interface FileExplorerListener {
        void onAdded(int token);
        void onChanged(int token);
        void onDeleted(int token);
        void onRenamed(int token);
    }
}
