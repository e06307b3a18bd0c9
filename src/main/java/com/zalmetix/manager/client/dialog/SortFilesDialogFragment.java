/*
 * Shows a dialog with two radio groups, one for the field files are sorted by and one for
 * ascending or descending order, pre-checked from the stored file sort preferences. OK writes the
 * checked choices back through the store and then reports RESULT_OK to the target fragment's
 * onActivityResult under the target request code. Cancel reports RESULT_CANCELED without saving.
 * The binding and the store are created in onCreateDialog, so every helper here must run after it.
 */
package com.zalmetix.manager.client.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatDialogFragment;

import com.zalmetix.decatur.object.FileExplorer;
import com.zalmetix.manager.client.R;
import com.zalmetix.manager.client.binding.SortOptionsBaseBinding;
import com.zalmetix.manager.client.preferences.FileSortStore;

public class SortFilesDialogFragment extends AppCompatDialogFragment {
    private SortOptionsBaseBinding binding;
    private FileSortStore sortPreferences;

    /**
     * Reloads the store before reading it, so the dialog reflects the latest saved values. A true
     * order flag checks the ascending radio and false checks descending. A sort value matching
     * none of the three FileExplorer constants leaves the field group unchecked.
     */
    private void restoreSelection() {
        sortPreferences.load();
        (sortPreferences.isOrderFiles() ? binding.ascendingRadio : binding.descendingRadio).setChecked(true);
        switch (sortPreferences.getSortFilesBy()) {
            case FileExplorer.sSortAscendingOrderName:
                binding.nameRadio.setChecked(true);
                break;
            case FileExplorer.sSortAscendingOrderSize:
                binding.sizeRadio.setChecked(true);
                break;
            case FileExplorer.sSortAscendingOrderModified:
                binding.modifiedRadio.setChecked(true);
                break;
        }
    }

    /**
     * Maps the checked radio id back to its FileExplorer constant. With nothing checked it returns
     * -1, which applySelection stores as is.
     */
    private int getSelectedSortType() {
        switch (binding.sortGroup.getCheckedRadioButtonId()) {
            case R.id.name:
                return FileExplorer.sSortAscendingOrderName;
            case R.id.size:
                return FileExplorer.sSortAscendingOrderSize;
            case R.id.modified:
                return FileExplorer.sSortAscendingOrderModified;
            default:
                return -1;
        }
    }

    private boolean isAscendingChecked() {
        return binding.orderGroup.getCheckedRadioButtonId() == R.id.ascending;
    }

    private void notifyCancelled() {
        getTargetFragment().onActivityResult(getTargetRequestCode(), Activity.RESULT_CANCELED, null);
    }

    /**
     * Saves first so the target fragment reads the new preferences when it handles RESULT_OK.
     */
    private void notifyConfirmed() {
        applySelection();
        getTargetFragment().onActivityResult(getTargetRequestCode(), Activity.RESULT_OK, null);
    }

    private void applySelection() {
        boolean orderFiles = isAscendingChecked();
        int sortFilesBy = getSelectedSortType();

        sortPreferences.setOrderFiles(orderFiles);
        sortPreferences.setSortFilesBy(sortFilesBy);
        sortPreferences.save();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(getActivity().getLayoutInflater(), R.layout.dialog_sort_files, null, false);
        sortPreferences = new FileSortStore(getActivity());
        // Stored values are only applied on first creation, so a recreated dialog keeps the checks
        // restored from its saved view state instead of overwriting them.
        if (savedInstanceState == null) {
            restoreSelection();
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setView(binding.getRoot());

        builder.setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                notifyConfirmed();
            }
        });

        builder.setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                notifyCancelled();
            }
        });

        return builder.create();
    }
}
