/*
 * Collects a PIN of up to five digits in five single-character fields, filled by keypad actions
 * through data binding. addDigit writes to the leftmost empty field and removeDigit clears the
 * rightmost filled one, so the digits stay packed from the left. submitPin joins the fields in
 * order and returns the result as the host activity's RESULT_OK data, then finishes the activity.
 */
package com.zalmetix.manager.client.dialog;

import android.app.Activity;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zalmetix.manager.client.R;
import com.zalmetix.manager.client.binding.EditFormBinding;
import app.fragments.ContentFragment;
import app.ui.helpers.ActionExtras;

public class PinEntryDialogFragment extends ContentFragment
{
	private EditFormBinding binding;

	/**
	 * Takes the fifth field's text at creation. Because digits fill from the left, the fifth field
	 * fills last, so the button enables once five digits exist.
	 */
	public void updateSubmitState(Editable s)
	{
		if(!s.toString().isEmpty()) binding.submitButton.setEnabled(true);
		else binding.submitButton.setEnabled(false);
	}

	/**
	 * For example, entering 4 then 2 sets the first field to "4" and the second to "2". A sixth
	 * digit is dropped once all five fields are filled.
	 */
	public void addDigit(int digit)
	{
		if(binding.firstInput.getText().toString().isEmpty())
		{
			binding.firstInput.setText(String.valueOf(digit));
		}
		else if(binding.secondInput.getText().toString().isEmpty())
		{
			binding.secondInput.setText(String.valueOf(digit));
		}
		else if(binding.thirdInput.getText().toString().isEmpty())
		{
			binding.thirdInput.setText(String.valueOf(digit));
		}
		else if(binding.fourthInput.getText().toString().isEmpty())
		{
			binding.fourthInput.setText(String.valueOf(digit));
		}
		else if(binding.fifthInput.getText().toString().isEmpty())
		{
			binding.fifthInput.setText(String.valueOf(digit));
		}
	}

	public void submitPin()
	{
		// The fields are joined from first to fifth, for example "1","2","3","4","5" gives
		// "12345". Empty fields add nothing to the result.
		String pin = binding.firstInput.getText().toString().concat(binding.secondInput.getText().toString()).concat(binding.thirdInput.getText().toString()).concat(binding.fourthInput.getText().toString()).concat(binding.fifthInput.getText().toString());
		getActivity().setResult(Activity.RESULT_OK, ActionExtras.createIntent(pin));
		getActivity().finish();
	}

	/**
	 * Clears only the rightmost non-empty field, and does nothing when all five fields are empty.
	 */
	public void removeDigit()
	{
		if(!binding.fifthInput.getText().toString().isEmpty())
		{
			binding.fifthInput.setText("");
		}
		else if(!binding.fourthInput.getText().toString().isEmpty())
		{
			binding.fourthInput.setText("");
		}
		else if(!binding.thirdInput.getText().toString().isEmpty())
		{
			binding.thirdInput.setText("");
		}
		else if(!binding.secondInput.getText().toString().isEmpty())
		{
			binding.secondInput.setText("");
		}
		else if(!binding.firstInput.getText().toString().isEmpty())
		{
			binding.firstInput.setText("");
		}
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
	{
		binding = DataBindingUtil.inflate(inflater, R.layout.dialog_pin_entry, container, false);
		// setEditorModel hands this fragment to the layout's binding expressions.
		// executePendingBindings applies them now, so the fields are settled before
		// updateSubmitState reads one.
		binding.setEditorModel(this);
		binding.executePendingBindings();

		updateSubmitState(binding.fifthInput.getText());

		return binding.getRoot();
	}
}
