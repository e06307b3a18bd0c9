package com.zalmetix.decatur.object;

import com.zalmetix.decatur.CoreInterfaceable;
import com.zalmetix.decatur.Notifiable;
import com.zalmetix.decatur.exceptions.CoreMissingException;
import com.zalmetix.decatur.log.Log;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Process-wide singleton over the core "DropBox" object; it relays file changes to listeners and
 * tracks whether a transfer is running.
 */
public class FileExplorer extends CoreInterfaceObject {
    private static FileExplorer mInstance;
    public static final int
        sSortAscendingOrderModified = 381,
        sSortAscendingOrderName = 380,
        sSortAscendingOrderSize = 379;
    private FileTransferListenable mFileTransferListener;
    /**
     * Synchronized list, but iteration still needs the explicit lock on mListeners taken below.
     */
    private final List<FileExplorerListener> mListeners = Collections.synchronizedList(new ArrayList());
    private boolean mFileTransferActive = false;

    private FileExplorer(CoreInterfaceable core) throws CoreMissingException {
        super(core);

        mToken = this.getCoreMod().bind("DropBox", new Notifiable() {
            @Override
            public void onNotification(int notification, int context, int id, int extra) {
                Log.logNotification("DropBox", notification, context, id, extra);
                // Code 67 is a file change whose kind is in extra; both 2 and 4 are reported as
                // onChanged.
                if (notification == 67) {
                    // Held across the callbacks, so a listener that adds or removes listeners does
                    // so on the same thread and can hit a concurrent modification error.
                    synchronized (mListeners) {
                        if (extra == 3) {
                            for (FileExplorerListener listener : mListeners)
                                listener.onDeleted(id);
                        }
                        else if (extra == 1) {
                            for (FileExplorerListener listener : mListeners)
                                listener.onRenamed(id);
                        }
                        else if (extra == 0) {
                            for (FileExplorerListener listener : mListeners)
                                listener.onAdded(id);
                        }
                        else if (extra == 2) {
                            for (FileExplorerListener listener : mListeners)
                                listener.onChanged(id);
                        }
                        else if (extra == 4) {
                            for (FileExplorerListener listener : mListeners)
                                listener.onChanged(id);
                        }
                        else {
                            Log.w("FileExplorer", "Unknown Notification!");
                        }
                    }
                }
                else if (notification == 74) {
                    mFileTransferActive = true;
                    if (mFileTransferListener != null) {
                        mFileTransferListener.onFileTransferStarted();
                    }
                }
                else if (notification == 75) {
                    mFileTransferActive = false;

                    if (mFileTransferListener != null) {
                        mFileTransferListener.onFileTransferFinished();
                    }
                }
            }
        });
    }

    /**
     * Clears the singleton so the next getFileExplorer binds again.
     */
    public static void destroyAll() {
        if (mInstance != null) {
            mInstance.destroy();
            mInstance = null;
        }
    }

    /**
     * Not synchronized; two threads calling first at the same time can each create and bind an
     * instance.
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
     * Unbinds without resetting mToken and without clearing mInstance; use destroyAll to drop the
     * singleton.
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
        return getCoreMod().getTaggedString(mToken, 255, "");
    }

    /**
     * Takes a core index directly, while getFileAt first maps a display position to an index.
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

    /**
     * Only one transfer listener is kept; setting another replaces it, and null stops the
     * callbacks.
     */
    public void setFileTransferListener(FileTransferListenable listener) {
        this.mFileTransferListener = listener;
    }

    /**
     * The sort order is the tag id itself, one of the sSortAscendingOrder constants, set to
     * ascending or not.
     */
    public void sortBy(int sortOrder, boolean ascending) throws CoreMissingException {
        getCoreMod().setTaggedBool(mToken, sortOrder, ascending);
    }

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
