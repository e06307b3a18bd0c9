/*
 * Looks up the ControlSession for the token in the fragment arguments and asks the user whether to
 * accept it. Both buttons go through answer, which acknowledges or declines the session and then
 * finishes the activity. The activity finishes even when the session was not found or the core
 * call failed.
 */
package com.zalmetix.manager.client.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatDialogFragment;

import com.zalmetix.decatur.exceptions.CoreMissingException;
import com.zalmetix.decatur.log.Log;
import com.zalmetix.decatur.object.ControlSession;
import com.zalmetix.manager.client.R;
import app.ui.helpers.ActionExtras;

/**
 * Asks the user to accept or decline the session a Control requests; the token comes in the
 * arguments. Either answer closes the host activity.
 */
public class ConfirmSessionDialog extends AppCompatDialogFragment
{
	private ControlSession session;

	@NonNull
	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState)
	{
		// When the session is missing, the dialog still shows, with an empty name, so the user can
		// close the activity.
		session = ControlSession.getSession(ActionExtras.getInt(getArguments()));
		String name = session == null ? "" : session.getSessionName();

		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		builder.setTitle(R.string.sessionRequest);
		builder.setMessage(getString(R.string.sWantsToConnectToThisDevice, name));
		builder.setPositiveButton(R.string.accept, new DialogInterface.OnClickListener()
		{
			@Override
			public void onClick(DialogInterface dialog, int which)
			{
				answer(true);
			}
		});
		builder.setNegativeButton(R.string.decline, new DialogInterface.OnClickListener()
		{
			@Override
			public void onClick(DialogInterface dialog, int which)
			{
				answer(false);
			}
		});
		return builder.create();
	}

	private void answer(boolean accept)
	{
		// A missing core is logged rather than thrown, so the activity still finishes below.
		try
		{
			if (session != null)
			{
				if (accept)
				{
					session.acknowledgeSession();
				}
				else
				{
					session.declineSession();
				}
			}
		}
		catch (CoreMissingException e)
		{
			Log.e(e);
		}
		getActivity().finish();
	}
}
