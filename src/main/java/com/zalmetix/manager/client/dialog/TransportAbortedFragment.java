/*
 * Builds a one-button alert, titled with the product name, saying the connection is lost. Pressing
 * OK hands control back to the hosting activity through TransportAbortedListener.onDismissed, so
 * the activity decides what closing means.
 */
package com.zalmetix.manager.client.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatDialogFragment;

import com.zalmetix.manager.client.R;

/**
 * Tells the user the engine's transport has aborted; once dismissed, the host closes the app.
 */
public class TransportAbortedFragment extends AppCompatDialogFragment
{
	public interface TransportAbortedListener
	{
		void onDismissed();
	}

	@NonNull
	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState)
	{
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		builder.setTitle(R.string.productName);
		builder.setMessage(R.string.theConnectionHasBeenLostTheAppWillNowClose);
		// The click casts getActivity() to TransportAbortedListener, so the host activity must
		// implement it or the tap throws ClassCastException.
		builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener()
		{
			@Override
			public void onClick(DialogInterface dialog, int which)
			{
				((TransportAbortedListener) getActivity()).onDismissed();
			}
		});
		return builder.create();
	}
}
