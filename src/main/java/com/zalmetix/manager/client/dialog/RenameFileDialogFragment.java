/*
 * Shows a file's current name and renames the file to the text typed. The file is rebuilt in
 * onCreateDialog from two ints in the arguments, so each dialog creation looks it up again. OK
 * calls renameFile and then closes through the default AlertDialog dismissal, while Cancel simply
 * dismisses.
 */
package com.zalmetix.manager.client.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatDialogFragment;

import com.zalmetix.decatur.exceptions.CoreMissingException;
import com.zalmetix.decatur.log.Log;
import com.zalmetix.decatur.object.FileExplorerFile;
import com.zalmetix.manager.client.R;
import com.zalmetix.manager.client.binding.RenameFileBaseBinding;
import com.zalmetix.manager.client.service.NativeService;
import app.ui.helpers.ActionExtras;

public class RenameFileDialogFragment extends AppCompatDialogFragment
{
	private FileExplorerFile file;
	private RenameFileBaseBinding binding;

	/**
	 * The typed name is passed as entered. A CoreMissingException is only logged, and the dialog
	 * still closes.
	 */
	protected void renameFile()
	{
		try
		{
			file.renameFile(binding.newFileName.getText().toString());
		}
		catch(CoreMissingException e)
		{
			Log.e(e);
		}
	}

	@NonNull
	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState)
	{
		binding = DataBindingUtil.inflate(getActivity().getLayoutInflater(), R.layout.dialog_rename_file, null, false);

		// The argument array must hold at least two ints, and the first two are passed to
		// FileExplorerFile in order.
		int[] action = ActionExtras.getIntArray(getArguments());
		file = new FileExplorerFile(NativeService.getInstance(), action[0], action[1]);

		try
		{
			binding.fileName.setText(file.getName());
		}
		catch(CoreMissingException e)
		{
			// If the name cannot be read, the host activity is finished, but the dialog is still
			// built and returned.
			getActivity().finish();
			Log.e(e);
		}

		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		builder.setView(binding.getRoot());
		builder.setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener()
		{
			@Override
			public void onClick(DialogInterface dialogInterface, int i)
			{
				renameFile();
			}
		});
		builder.setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener()
		{
			@Override
			public void onClick(DialogInterface dialogInterface, int i)
			{
				dismiss();
			}
		});

		return builder.create();
	}
}
