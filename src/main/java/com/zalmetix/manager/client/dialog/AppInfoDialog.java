/*
 * Builds an information dialog from a data-binding layout and fills it from the network helper,
 * the native service's current Control and the device configuration. The neutral button opens the
 * feedback dialog and sets feedbackShown, which stops onDismiss from notifying the host. Any other
 * dismissal is reported to the activity if it implements AppInfoDialogListener.
 */
package com.zalmetix.manager.client.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatDialogFragment;

import com.zalmetix.decatur.object.Configuration;
import com.zalmetix.decatur.object.Control;
import com.zalmetix.manager.client.R;
import com.zalmetix.manager.client.binding.NetworkInfoBinding;
import com.zalmetix.manager.client.service.NativeService;
import com.zalmetix.manager.client.util.NetworkStatusHelper;

/**
 * Shows the network, the connected Control, the device name and the versions, and leads to the
 * feedback form.
 */
public class AppInfoDialog extends AppCompatDialogFragment
{
	public interface AppInfoDialogListener
	{
		void onDismissed();
	}

	/** The feedback form replaces this dialog; its own dismissal ends the flow. */
	private boolean feedbackShown;

	@NonNull
	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState)
	{
		NetworkInfoBinding binding = DataBindingUtil.inflate(getActivity().getLayoutInflater(), R.layout.dialog_app_info, null, false);
		binding.networkIcon.setImageResource(NetworkStatusHelper.getNetworkIconRes(getActivity()));
		binding.networkText.setText(NetworkStatusHelper.getNetworkLabel(getActivity()));
		Control control = NativeService.getControl();
		binding.connectedTo.setText(control == null ? getString(R.string.readyToConnect) : getString(R.string.connectedToS, control.getName()));
		// Without a running service, the device field keeps whatever text the layout gives it.
		if (NativeService.getInstance() != null)
		{
			binding.device.setText(Configuration.getInstance(NativeService.getInstance()).getDeviceName());
		}

		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		builder.setTitle(R.string.appInfo);
		builder.setView(binding.getRoot());
		// With a null listener the button still dismisses the dialog, which is AlertDialog's
		// default behaviour.
		builder.setPositiveButton(R.string.ok, null);
		builder.setNeutralButton(R.string.sendFeedback, new DialogInterface.OnClickListener()
		{
			@Override
			public void onClick(DialogInterface dialog, int which)
			{
				feedbackShown = true;
				new FeedbackDialogFragment().show(getActivity().getSupportFragmentManager(), "FeedbackFragment");
			}
		});
		return builder.create();
	}

	@Override
	public void onDismiss(DialogInterface dialog)
	{
		super.onDismiss(dialog);
		// The instanceof test is also false for a detached fragment, because getActivity() then
		// returns null.
		if (!feedbackShown && getActivity() instanceof AppInfoDialogListener)
		{
			((AppInfoDialogListener) getActivity()).onDismissed();
		}
	}
}
