/*
 * Lets the user type feedback and hand it to an email app together with the trace log and store
 * database paths, while the dialog stays open until the send call returns. The positive button's
 * handler from onStart disables the button and calls sendFeedback. sendFeedback shows the progress
 * bar and posts the send through handler. Both a finished send and a missing email app end in
 * completionListener, which hides the progress bar and re-enables the button. handler and binding
 * are shared state, created in onCreate and onCreateDialog before any click can use them.
 */
package com.zalmetix.manager.client.dialog;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatDialogFragment;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.zalmetix.manager.client.R;
import com.zalmetix.manager.client.binding.ErrorFormBinding;
import com.zalmetix.manager.client.service.NativeService;
import app.ui.helpers.ActivityUtils;
import app.ui.helpers.ToastHelper;

public class FeedbackDialogFragment extends AppCompatDialogFragment
{
	/**
	 * Created in onCreate with no Looper argument, so it posts to the thread that ran onCreate,
	 * which is the main thread for fragment callbacks.
	 */
	private Handler handler;
	private ErrorFormBinding binding;

	/**
	 * Undoes what the send click did: it hides the progress bar and re-enables the button the
	 * click disabled. It is posted, so it runs on the handler's thread even when the email helper
	 * calls it from elsewhere.
	 */
	private ActivityUtils.SendCallback completionListener = new ActivityUtils.SendCallback()
	{
		@Override
		public void onSent()
		{
			handler.post(new Runnable()
			{
				@Override
				public void run()
				{
					binding.progressBar.setVisibility(View.GONE);
					AlertDialog dialog = (AlertDialog)getDialog();
					// getDialog() returns null once the dialog has been dismissed while a send was
					// pending, so the button is only touched while the dialog exists.
					if(dialog != null) dialog.getButton(AlertDialog.BUTTON_POSITIVE).setEnabled(true);
				}
			});
		}
	};

	/**
	 * The progress bar is shown at once, while the send itself runs in a later handler message
	 * rather than inside the click callback. The email body is the prompt text, a blank line, and
	 * then the user's report.
	 */
	private void sendFeedback()
	{
		binding.progressBar.setVisibility(View.VISIBLE);
		// When no app can handle the email, the toast explains why and onSent is called by hand,
		// so the button does not stay disabled forever.
		handler.post(new Runnable()
		{

			@Override
			public void run()
			{
				try
				{
					ActivityUtils.sendFeedbackEmail(getActivity(), completionListener,
							NativeService.logPath + "/nsmtrace.log",
							NativeService.filesPath + "/store.db",
							getString(R.string.supportEmail),
							String.format(getString(R.string.sFeedback), getString(R.string.productName)),
							getString(R.string.whatFeedbackWouldYouLikeToProvide) + "\n\n" + binding.errorReport.getText().toString(),
							getString(R.string.fileProvider));
				}
				catch(ActivityNotFoundException e) { ToastHelper.showToast(getActivity(), getString(R.string.pleaseInstallAnEmailClientInOrderToSendUsFeedback), Toast.LENGTH_LONG); completionListener.onSent(); }
			}
		});
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		handler = new Handler();
	}

	@NonNull
	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState)
	{
		// The view is inflated with no parent because AlertDialog.Builder.setView attaches it.
		binding = DataBindingUtil.inflate(getActivity().getLayoutInflater(), R.layout.dialog_feedback, null, false);
		String message = String.format(getString(R.string.useThisFormToReportAnIssueOrSendUsFeedbackAboutSPleaseIncludeAnyInformationYouThinkWillBeUsefulInResolvingTheIssue), getString(R.string.productName));
		binding.useThisFormTo.setText(message);

		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		builder.setView(binding.getRoot());
		builder.setTitle(getString(R.string.sendFeedback));
		builder.setIcon(R.mipmap.ic_launcher);
		builder.setPositiveButton(getString(R.string.send), new DialogInterface.OnClickListener()
		{
			@Override
			public void onClick(DialogInterface dialogInterface, int i)
			{
				// Replaced in onStart so the dialog stays open while sending.
			}
		});
		// hideKeyboard is given the report field so the soft keyboard does not stay up after the
		// dialog closes.
		builder.setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener()
		{
			@Override
			public void onClick(DialogInterface dialogInterface, int i)
			{
				ActivityUtils.hideKeyboard(getActivity(), binding.errorReport);
				dismiss();
			}
		});

		return builder.create();
	}

	@Override
	public void onStart()
	{
		super.onStart();

		// AlertDialog buttons can only be looked up once the dialog has been created and shown,
		// which is why the listener is set in onStart and not in onCreateDialog.
		final AlertDialog dialog = (AlertDialog)getDialog();
		if(dialog != null)
		{

			final Button positive = dialog.getButton(Dialog.BUTTON_POSITIVE);
			positive.setOnClickListener(new View.OnClickListener()
				{
					@Override
					public void onClick(View view)
					{
						ActivityUtils.hideKeyboard(getActivity(), binding.errorReport);
						// The button is disabled before sending, so a second tap cannot start a
						// second send while one is in flight.
						positive.setEnabled(false);
						sendFeedback();
					}
				}
			);
		}
	}

	@Override
	public void onDismiss(DialogInterface dialog)
	{
		super.onDismiss(dialog);
		// Shown from the app info dialog of AppInfoActivity, which closes once the form is closed.
		if(getActivity() instanceof AppInfoDialog.AppInfoDialogListener) ((AppInfoDialog.AppInfoDialogListener)getActivity()).onDismissed();
	}
}
