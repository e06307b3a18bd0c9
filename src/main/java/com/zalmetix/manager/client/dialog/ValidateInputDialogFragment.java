/*
 * Asks for the same value twice and returns it to the target fragment only when both entries are
 * identical. onStart replaces the OK button's click handling, so a mismatch keeps the dialog open
 * and marks both fields with an error. A match sends RESULT_OK with the first value and then
 * dismisses. Cancel reports RESULT_CANCELED with no data. Results go straight to the target
 * fragment's onActivityResult, so the dialog must be shown with a target fragment and request code
 * set.
 */
package com.zalmetix.manager.client.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatDialogFragment;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;

import com.zalmetix.manager.client.R;
import com.zalmetix.manager.client.binding.ValueRangeBaseBinding;
import app.ui.helpers.ActionExtras;

import java.util.Locale;

public class ValidateInputDialogFragment extends AppCompatDialogFragment
{
	private ValueRangeBaseBinding binding;

	/**
	 * Compares the two texts exactly, so case and spaces count. For example, "abc" against "abd"
	 * flags both fields, while a match turns their error display off.
	 */
	private boolean fieldsMatch()
	{
		if(!binding.valueOne.getEditText().getText().toString().equals(binding.valueTwo.getEditText().getText().toString()))
		{
			binding.valueOne.setError(getString(R.string.fieldsMustMatch));
			binding.valueTwo.setError(getString(R.string.fieldsMustMatch));
			return false;
		}
		else
		{
			binding.valueOne.setErrorEnabled(false);
			binding.valueTwo.setErrorEnabled(false);
			return true;
		}
	}

	private void sendCancelResult()
	{
		// getTargetFragment() must be set before the dialog is shown, or this call has no
		// receiver.
		getTargetFragment().onActivityResult(getTargetRequestCode(), Activity.RESULT_CANCELED, null);
	}

	private void sendResult()
	{
		Intent intent = new Intent();
		// Because the fields already matched, the first value stands for both. The extras are
		// copied from the intent ActionExtras builds.
		intent.putExtras(ActionExtras.createIntent(binding.valueOne.getEditText().getText().toString()));
		getTargetFragment().onActivityResult(getTargetRequestCode(), Activity.RESULT_OK, intent);
	}

	@NonNull
	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState)
	{
		binding = DataBindingUtil.inflate(getActivity().getLayoutInflater(), R.layout.dialog_validate_input, null, false);

		// When the default locale's ISO 639-2 language code is "ara", meaning Arabic, both fields
		// are aligned to the end edge.
		if(Locale.getDefault().getISO3Language().equals("ara"))
		{
			binding.valueOne.setGravity(Gravity.END);
			binding.valueTwo.setGravity(Gravity.END);
		}

		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		builder.setView(binding.getRoot());
		builder.setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener()
		{
			@Override
			public void onClick(DialogInterface dialogInterface, int i)
			{
				// We'll override this onStart to avoid the dialog being closed.
			}
		});
		builder.setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener()
			{
				@Override
				public void onClick(DialogInterface dialogInterface, int i)
				{
					sendCancelResult();
				}
			}
		);

		return builder.create();
	}

	@Override
	public void onStart()
	{
		super.onStart();

		AlertDialog dialog = (AlertDialog)getDialog();
		if(dialog != null)
		{

			// Setting a View.OnClickListener directly on the button replaces the dialog's own
			// handling, so the dialog closes only through the explicit dismiss after a match.
			Button positive = dialog.getButton(Dialog.BUTTON_POSITIVE);
			positive.setOnClickListener(new View.OnClickListener()
				{
					@Override
					public void onClick(View view)
					{
						if(fieldsMatch())
						{
							sendResult();
							dismiss();
						}
					}
				}
			);
		}
	}
}
