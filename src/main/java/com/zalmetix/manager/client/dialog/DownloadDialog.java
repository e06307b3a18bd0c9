/*
 * On creation the dialog inflates its layout, registers checkCallback with AddonUtils and starts a
 * thread that requests the app id. When the check answers, the result is posted to the main
 * thread, and showResult either reveals the download view and enables the download button or
 * dismisses the dialog. Dismissal unregisters the callback, records the ask-me-again choice and
 * notifies the host activity if it implements DownloadDialogListener.
 */
package com.zalmetix.manager.client.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatDialogFragment;
import android.view.View;

import app.addon.AddonUtils;
import app.addon.WebService;

import com.zalmetix.manager.client.R;
import com.zalmetix.manager.client.activity.SplashActivity;
import com.zalmetix.manager.client.binding.DownloadBinding;

/**
 * Offers the add-on this device needs: shows progress while the add-on check runs, then the
 * offer if the add-on is missing, or closes when there is nothing to install.
 */
public class DownloadDialog extends AppCompatDialogFragment
{
	public interface DownloadDialogListener
	{
		void onDismissed();
	}

	private DownloadBinding binding;
	private Handler handler;

	private final WebService.ResponseCallback checkCallback = new WebService.ResponseCallback()
	{
		@Override
		public void onResponse(String response)
		{
			// The check answers on its own thread.
			handler.post(new Runnable()
			{
				@Override
				public void run()
				{
					// isAdded drops a response that arrives after the fragment has been removed,
					// when getActivity and getDialog may return null.
					if (isAdded())
					{
						showResult();
					}
				}
			});
		}
	};

	@NonNull
	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState)
	{
		// The Handler is created here, on the UI thread, so the runnables posted to it run where
		// views may be changed.
		handler = new Handler();
		binding = DataBindingUtil.inflate(getActivity().getLayoutInflater(), R.layout.dialog_download, null, false);

		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		builder.setTitle(R.string.productName);
		builder.setView(binding.getRoot());
		builder.setPositiveButton(R.string.download, new DialogInterface.OnClickListener()
		{
			@Override
			public void onClick(DialogInterface dialog, int which)
			{
				// A market URI opens the store page for the add-on's package. If no app can handle
				// it, startActivity throws ActivityNotFoundException.
				String store = "market://details?id=" + AddonUtils.getAddonPackageId();
				startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(store)));
			}
		});
		builder.setNegativeButton(R.string.cancel, null);

		final Context context = getActivity().getApplicationContext();
		// The callback is registered before the thread starts, so a fast response is not missed.
		AddonUtils.addCallback(checkCallback);
		new Thread()
		{
			@Override
			public void run()
			{
				AddonUtils.requestAppId(context);
			}
		}.start();
		return builder.create();
	}

	@Override
	public void onStart()
	{
		super.onStart();
		((AlertDialog) getDialog()).getButton(Dialog.BUTTON_POSITIVE).setEnabled(binding.download.getVisibility() == View.VISIBLE);
	}

	private void showResult()
	{
		if (AddonUtils.needsAddonInstall(getActivity()))
		{
			binding.progress.setVisibility(View.GONE);
			binding.download.setVisibility(View.VISIBLE);
			((AlertDialog) getDialog()).getButton(Dialog.BUTTON_POSITIVE).setEnabled(true);
		}
		else
		{
			dismiss();
		}
	}

	@Override
	public void onDismiss(DialogInterface dialog)
	{
		super.onDismiss(dialog);
		AddonUtils.removeCallback(checkCallback);
		// Only a ticked box writes the preference; an unticked box leaves the stored value
		// unchanged.
		if (binding.askMeAgain.isChecked())
		{
			SplashActivity.setShowDownloadPrompt(getActivity(), true);
		}
		if (getActivity() instanceof DownloadDialogListener)
		{
			((DownloadDialogListener) getActivity()).onDismissed();
		}
	}
}
