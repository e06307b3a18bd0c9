/*
 * Shows the file explorer's files in a grid whose adapter depends on the stored view type, and
 * keeps the grid current. onStart fetches the explorer from NativeService, registers a listener,
 * builds the adapter if the view is new, reapplies the stored sort and refreshes; onStop
 * unregisters. Every explorer change posts a refresh to the handler's thread. Column headers and
 * the sort dialog change the sort through FileSortStore and ask the explorer to sort again, while
 * the selection kept by the adapter decides which menu items show.
 */
package com.zalmetix.manager.client.messages;

import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import app.adapter.FileDetailAdapter;
import app.adapter.FileExplorerAdapter;
import app.adapter.FileIconAdapter;
import app.adapter.FileThumbAdapter;
import app.adapter.MultiSelectAdapter;
import app.ui.helpers.ActionExtras;
import app.ui.helpers.FileUtils;

import com.zalmetix.decatur.exceptions.CoreMissingException;
import com.zalmetix.decatur.log.Log;
import com.zalmetix.decatur.object.FileExplorer;
import com.zalmetix.decatur.object.FileExplorerFile;
import com.zalmetix.manager.client.R;
import com.zalmetix.manager.client.binding.SearchResultsBinding;
import com.zalmetix.manager.client.dialog.RenameFileDialogFragment;
import com.zalmetix.manager.client.dialog.SortFilesDialogFragment;
import com.zalmetix.manager.client.preferences.FileSortStore;
import com.zalmetix.manager.client.preferences.ViewPresetStore;
import com.zalmetix.manager.client.service.NativeService;

/**
 * Page 1, the files page: the files the Control sent, in the view ViewPresetStore names (details,
 * icons or thumbnails) and the order FileSortStore names. A tap selects a file, a long press
 * selects several, a double tap opens one; the menu renames, shares or deletes the selection.
 */
public class FilesFragment extends Fragment
{
    /**
     * Compared against ViewPresetStore's view type; any other stored value falls to the details
     * view in showFiles.
     */
    private static final int VIEW_DETAILS = 0, VIEW_ICONS = 1, VIEW_THUMBNAILS = 2;
    private static final int SORT_REQUEST = 1;

    /**
     * Bound to the looper of the thread that constructs the fragment; posts from the explorer
     * listener run there, and each adapter gets it too.
     */
    private final Handler handler = new Handler();
    private SearchResultsBinding binding;
    private FileExplorer explorer;
    private FileExplorerAdapter adapter;
    private ViewPresetStore presets;
    private FileSortStore sortStore;

    /**
     * One shared Runnable; posting it for each callback queues one refresh per event.
     */
    private final Runnable refreshRunnable = new Runnable()
    {
        @Override
        public void run()
        {
            refresh();
        }
    };

    /**
     * Explorer callbacks may come from the engine's thread, so the list is refreshed on the UI
     * thread.
     */
    private FileExplorer.FileExplorerListener explorerListener = new FileExplorer.FileExplorerListener()
    {
        @Override
        public void onAdded(int token)
        {
            handler.post(refreshRunnable);
        }

        @Override
        public void onChanged(int token)
        {
            handler.post(refreshRunnable);
        }

        @Override
        public void onDeleted(int token)
        {
            handler.post(refreshRunnable);
        }

        @Override
        public void onRenamed(int token)
        {
            handler.post(refreshRunnable);
        }
    };

    /**
     * Selection changes rebuild the options menu so onPrepareOptionsMenu shows the actions that
     * fit the new count.
     */
    private MultiSelectAdapter.SelectionListener selectionListener = new MultiSelectAdapter.SelectionListener()
    {
        @Override
        public void onSelectionAdded()
        {
            getActivity().invalidateOptionsMenu();
        }

        @Override
        public void onSelectionCleared()
        {
            getActivity().invalidateOptionsMenu();
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Without this the fragment's menu callbacks are not called.
        setHasOptionsMenu(true);
        presets = new ViewPresetStore(getActivity());
        sortStore = new FileSortStore(getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_search_results, container, false);
        binding.setViewModel(this);
        // The panel binding does not pass its view model on to the included status bar.
        binding.actionBarBinding.setVariable(1, this);
        binding.resultsGrid.setEmptyView(binding.noFiles);
        // A new view gets its adapter in onStart.
        adapter = null;
        return binding.getRoot();
    }

    @Override
    public void onStart()
    {
        super.onStart();
        try
        {
            // The listener is added before the first refresh, so changes from then on post
            // refreshes.
            explorer = NativeService.getInstance().getFileExplorer();
            explorer.addFileExplorerListener(explorerListener);
            if (adapter == null)
            {
                showFiles();
            }
            // The stored sort is reloaded and reapplied on every start, since the dialog or a
            // column click may have changed it.
            sortStore.load();
            sortFiles();
            refresh();
        }
        catch (Exception e)
        {
            // Any exception while setting up ends the activity instead of showing a list without
            // an explorer.
            Log.e(e);
            getActivity().finish();
        }
    }

    @Override
    public void onStop()
    {
        super.onStop();
        if (explorer != null)
        {
            explorer.removeFileExplorerListener(explorerListener);
        }
    }

    /**
     * Fills the grid with the adapter of the stored view; a double tap opens the file.
     */
    private void showFiles()
    {
        // Reloaded so a view type saved by showType takes effect.
        presets.load();
        switch (presets.getViewType())
        {
            case VIEW_ICONS:
                adapter = new FileIconAdapter(handler, getActivity(), explorer)
                {
                    @Override
                    public void onItemDoubleTap(AdapterView<?> parent, View view, int position, long id)
                    {
                        openFile(position);
                    }
                };
                break;

            case VIEW_THUMBNAILS:
                adapter = new FileThumbAdapter(handler, getActivity(), explorer)
                {
                    @Override
                    public void onItemDoubleTap(AdapterView<?> parent, View view, int position, long id)
                    {
                        openFile(position);
                    }
                };
                break;

            default:
                adapter = new FileDetailAdapter(handler, getActivity(), explorer)
                {
                    @Override
                    public void onItemDoubleTap(AdapterView<?> parent, View view, int position, long id)
                    {
                        openFile(position);
                    }
                };
        }
        // Each new adapter gets the selection listener, so after a view switch the menu still
        // follows the selection.
        adapter.setSelectionListener(selectionListener);

        // Only the details view has a column header, with one item per row; icons and thumbnails
        // fit as many columns of the adapter's item width as the grid allows.
        binding.header.removeAllViews();
        if (adapter instanceof FileDetailAdapter)
        {
            DataBindingUtil.inflate(getLayoutInflater(), R.layout.include_fileexplorer_details_header, binding.header, true);
            binding.resultsGrid.setNumColumns(1);
        }
        else
        {
            binding.resultsGrid.setColumnWidth(adapter.getItemWidth());
            binding.resultsGrid.setNumColumns(GridView.AUTO_FIT);
        }
        binding.resultsGrid.setAdapter(adapter);
        // The adapter takes both item clicks and long clicks, so selection and its double-tap
        // callback are handled there.
        binding.resultsGrid.setOnItemClickListener(adapter);
        binding.resultsGrid.setOnItemLongClickListener(adapter);
        // Rebuilt so the menu reflects the new adapter's selection.
        getActivity().invalidateOptionsMenu();
    }

    private void refresh()
    {
        // Needs an adapter, so it runs only after showFiles; the count text takes the plural form
        // for adapter.getCount(), one file versus three files.
        adapter.pruneSelection();
        adapter.notifyDataSetChanged();
        binding.countText.setText(getResources().getQuantityString(R.plurals.dFiles, adapter.getCount(), adapter.getCount()));
    }

    /**
     * The engine answers a new order with a change notification, which refreshes the list.
     */
    private void sortFiles()
    {
        try
        {
            // The explorer takes the column and the order flag straight from the store; a missing
            // engine is only logged and the list keeps its order.
            explorer.sortBy(sortStore.getSortFilesBy(), sortStore.isOrderFiles());
        }
        catch (CoreMissingException e)
        {
            Log.e(e);
        }
    }

    /**
     * A column sorts ascending; the column already sorted by flips its order.
     */
    private void sortByColumn(int sortOrder)
    {
        sortStore.load();
        // The flag is computed before the column is stored, since it compares with the previous
        // column: with the store on name and the flag true, a name click stores false and the next
        // stores true, while a size click stores true whatever the flag was.
        sortStore.setOrderFiles(sortStore.getSortFilesBy() != sortOrder || !sortStore.isOrderFiles());
        sortStore.setSortFilesBy(sortOrder);
        sortStore.save();
        sortFiles();
    }

    private FileExplorerFile getSelectedFile()
    {
        // Uses the first selected token; the menu offers rename and share only when exactly one
        // file is selected.
        return explorer.getFile(adapter.getSelection().get(0));
    }

    private void openFile(int position)
    {
        try
        {
            // The position indexes the adapter's current order, so the item is the file shown in
            // that cell.
            FileExplorerFile file = (FileExplorerFile) adapter.getItem(position);
            FileUtils.openFile(getActivity(), getString(R.string.fileProvider), file.getPath(), getString(R.string.noAppCanOpenThisFile));
        }
        catch (CoreMissingException e)
        {
            Log.e(e);
        }
    }

    private void renameFile()
    {
        RenameFileDialogFragment dialog = new RenameFileDialogFragment();
        // The dialog gets the explorer token and the file token as a two-element int array, in
        // that order.
        dialog.setArguments(ActionExtras.bundleWithIntArray(new int[]{explorer.getToken(), getSelectedFile().getToken()}));
        dialog.show(getFragmentManager(), "RenameFileDialogFragment");
    }

    private void shareFile()
    {
        try
        {
            startActivity(FileUtils.createShareIntent(getActivity(), getString(R.string.fileProvider), getSelectedFile().getPath()));
        }
        catch (CoreMissingException e)
        {
            Log.e(e);
        }
    }

    private void deleteFiles()
    {
        try
        {
            // Each selected token is deleted in turn; if the engine goes missing partway, the
            // remaining files stay and the selection is still cleared.
            for (int token : adapter.getSelectedArray())
            {
                explorer.getFile(token).delete();
            }
        }
        catch (CoreMissingException e)
        {
            Log.e(e);
        }
        adapter.clearSelection();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater)
    {
        inflater.inflate(R.menu.fragment_files, menu);
    }

    /**
     * Rename and share take one selected file, delete any number.
     */
    @Override
    public void onPrepareOptionsMenu(Menu menu)
    {
        // The menu can be prepared before any adapter exists, so a null adapter counts as no
        // selection.
        int selected = adapter == null ? 0 : adapter.getSelection().size();
        menu.findItem(R.id.action_rename).setVisible(selected == 1);
        menu.findItem(R.id.action_share).setVisible(selected == 1);
        menu.findItem(R.id.action_delete).setVisible(selected > 0);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        switch (item.getItemId())
        {
            case R.id.action_rename:
                renameFile();
                return true;

            case R.id.action_share:
                shareFile();
                return true;

            case R.id.action_delete:
                deleteFiles();
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // After the sort dialog reports OK, its choice is read back from the store and applied.
        if (requestCode == SORT_REQUEST && resultCode == Activity.RESULT_OK)
        {
            sortStore.load();
            sortFiles();
        }
    }

    public void showSize()
    {
        sortByColumn(FileExplorer.sSortAscendingOrderSize);
    }
    
    public void showModified()
    {
        sortByColumn(FileExplorer.sSortAscendingOrderModified);
    }
    
    public void showName()
    {
        sortByColumn(FileExplorer.sSortAscendingOrderName);
    }
    
    /**
     * The engine has no order by type; the type column switches to the next view instead: details,
     * icons, thumbnails.
     */
    public void showType()
    {
        // An unknown stored value goes to icons, the same as details.
        int viewType = presets.getViewType();
        presets.setViewType(viewType == VIEW_ICONS ? VIEW_THUMBNAILS : viewType == VIEW_THUMBNAILS ? VIEW_DETAILS : VIEW_ICONS);
        presets.save();
        // showFiles builds a new adapter for the new view, then refresh updates the count.
        showFiles();
        refresh();
    }
    
    /**
     * The status bar itself opens the sort dialog, which answers through onActivityResult.
     */
    public void showStatusDetails()
    {
        SortFilesDialogFragment dialog = new SortFilesDialogFragment();
        dialog.setTargetFragment(this, SORT_REQUEST);
        dialog.show(getFragmentManager(), "SortFilesDialogFragment");
    }
    
    public void toggleSearchResults()
    {
        binding.drawer.toggle();
    }
}
