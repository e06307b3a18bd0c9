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

/**
 * Five-slot PIN keypad. Digits fill the slots left to right and are removed right to left.
 */
public class PinEntryDialogFragment extends ContentFragment
{
	private EditFormBinding binding;

	public void updateSubmitState(Editable s)
	{
		// Only the fifth slot's text is passed in at creation, so Submit is enabled once the last
		// slot has a digit.
		if(!s.toString().isEmpty()) binding.submitLayout.setEnabled(true);
		else binding.submitLayout.setEnabled(false);
	}

	/**
	 * A sixth digit is silently dropped once all five slots are full.
	 */
	public void addDigit(int digit)
	{
		if(binding.firstDigit.getText().toString().isEmpty())
		{
			binding.firstDigit.setText(String.valueOf(digit));
		}
		else if(binding.secondDigit.getText().toString().isEmpty())
		{
			binding.secondDigit.setText(String.valueOf(digit));
		}
		else if(binding.thirdDigit.getText().toString().isEmpty())
		{
			binding.thirdDigit.setText(String.valueOf(digit));
		}
		else if(binding.fourthDigit.getText().toString().isEmpty())
		{
			binding.fourthDigit.setText(String.valueOf(digit));
		}
		else if(binding.fifthDigit.getText().toString().isEmpty())
		{
			binding.fifthDigit.setText(String.valueOf(digit));
		}
	}

	public void submitPin()
	{
		// The slots are concatenated in order. Submit can run with fewer than five digits only if
		// the layout allows it while disabled.
		String pin = binding.firstDigit.getText().toString().concat(binding.secondDigit.getText().toString()).concat(binding.thirdDigit.getText().toString()).concat(binding.fourthDigit.getText().toString()).concat(binding.fifthDigit.getText().toString());
		getActivity().setResult(Activity.RESULT_OK, ActionExtras.createIntent(pin));
		getActivity().finish();
	}

	public void removeDigit()
	{
		if(!binding.fifthDigit.getText().toString().isEmpty())
		{
			binding.fifthDigit.setText("");
		}
		else if(!binding.fourthDigit.getText().toString().isEmpty())
		{
			binding.fourthDigit.setText("");
		}
		else if(!binding.thirdDigit.getText().toString().isEmpty())
		{
			binding.thirdDigit.setText("");
		}
		else if(!binding.secondDigit.getText().toString().isEmpty())
		{
			binding.secondDigit.setText("");
		}
		else if(!binding.firstDigit.getText().toString().isEmpty())
		{
			binding.firstDigit.setText("");
		}
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
	{
		binding = DataBindingUtil.inflate(inflater, R.layout.dialog_pin_entry, container, false);
		binding.setEditorModel(this);
		binding.executePendingBindings();

		updateSubmitState(binding.fifthDigit.getText());

		return binding.getRoot();
	}
}
