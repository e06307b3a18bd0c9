/*
 * Shows one inbox message, chosen by its token, in a fragment that tracks the control session. The
 * background and status bar turn green while a session is attached and switch back when it is
 * lost. In onCreate the message is loaded from the NativeService inbox. updateMessageView then
 * draws it on the handler thread. A message with a positive timeout starts CountDownMessageService
 * and listens for that token's countdown broadcasts, updating the close text and finishing the
 * activity at zero. While the fragment is started, the inbox listener swaps in any newly arrived
 * message whose text is not empty.
 */
package com.zalmetix.manager.client.dialog;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zalmetix.decatur.exceptions.CoreMissingException;
import com.zalmetix.decatur.log.Log;
import com.zalmetix.decatur.object.ControlSession;
import com.zalmetix.decatur.object.Message;
import com.zalmetix.decatur.object.MessageInbox;
import com.zalmetix.manager.client.R;
import com.zalmetix.manager.client.binding.MessageDialogBinding;
import com.zalmetix.manager.client.fragment.base.SessionFragment;
import com.zalmetix.manager.client.service.CountDownMessageService;
import com.zalmetix.manager.client.service.NativeService;
import com.zalmetix.manager.client.util.WindowHelper;
import app.ui.helpers.ActionExtras;

public class MessageDialogFragment extends SessionFragment
{
	private MessageDialogBinding binding;
	private MessageInbox messageInbox;
	/**
	 * Holds the token passed to MessageInbox.getMessage, not a list position. It is saved under
	 * MESSAGE_KEY so a recreated fragment reopens the same message.
	 */
	private int messageIndex;
	private Message message;

	private void updateConnectionColor(boolean isConnected)
	{
		binding.messageText.setBackgroundColor(isConnected ? getResources().getColor(R.color.ConnectedGreenLightTransparent) : getResources().getColor(R.color.PrimaryAppColorTransparent));
	}

	/**
	 * Gets countdown ticks for the current message only, because it is registered with a
	 * token-specific action. A missing extra reads as -1 and is ignored. For example, 5 shows a
	 * five-second notice, and 0 closes the host activity.
	 */
	private BroadcastReceiver receiver = new BroadcastReceiver()
	{
		@Override
		public void onReceive(Context context, Intent intent)
		{
			int secondsBeforeFinished = intent.getIntExtra("SECONDS_UNTIL_FINISHED", -1);
			if(secondsBeforeFinished == 0)	getActivity().finish();						// Close on reaching 0
			else if(secondsBeforeFinished > 0) showCountdown(secondsBeforeFinished);
		}
	};

	private void showCountdown(int seconds)
	{
		// Broadcasts can arrive after the fragment has been detached, when getString and the
		// binding should not be used.
		if(isAdded())
		{
			binding.closeText.setText(getString(R.string.thisDialogWillBeClosedAutomaticallyIndSeconds, seconds));
		}
	}

	/** Shows a newly arrived message when the inbox changes and the message has text. */
	private MessageInbox.MessageInboxListenable inboxListener = new MessageInbox.MessageInboxListenable() {
		@Override
		public void onMessageCountChanged(int messageCount, int tokenForMessage) {
			try
			{
				Message messageForToken = messageInbox.getMessage(tokenForMessage);
				if(!"".equals(messageForToken.getText()))
				{
					messageIndex = tokenForMessage;
					message = messageForToken;
					updateMessageView();
				}
			}
			catch(CoreMissingException e) { e.printStackTrace(); }
		}
	};

	/**
	 * Called from onCreateView, onResume and the inbox listener. Each call with a positive timeout
	 * sends another start intent to the countdown service.
	 */
	private void updateMessageView()
	{
		// Posted because inbox callbacks may arrive off the UI thread. isAdded guards against the
		// view having been torn down, and a message that failed to load is not shown.
		handler.post(new Runnable()
		{
			public void run()
			{
				if(isAdded() && message != null)
				{
					binding.messageFrom.setText(getString(R.string.messageFromS, message.getSender()));
					binding.messageText.setText(message.getText());

					if(message.getTimeout() > 0)
					{
						Intent intent = new Intent(getActivity(), CountDownMessageService.class);
						intent.putExtra("DURATION", message.getTimeout());
						intent.putExtra("MESSAGE_TOKEN", message.getToken());
						getActivity().startService(intent);
					}

					// Unregistering first keeps the receiver registered at most once, and only for
					// the message now shown. For token 7 the action becomes
					// ELAPSED_TIME_FOR_MESSAGE_TOKEN_7.
					LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(receiver);
					if(message.getTimeout() > 0)
					{
						binding.closeButton.setVisibility(View.VISIBLE);
						LocalBroadcastManager.getInstance(getActivity()).registerReceiver(receiver, new IntentFilter("ELAPSED_TIME_FOR_MESSAGE_TOKEN_" + message.getToken()));
					}
					else binding.closeButton.setVisibility(View.GONE);
				}
			}
		});
	}

	@Override
	protected void attachSession(ControlSession session)
	{
		super.attachSession(session);
		// Session callbacks are posted so the views are changed on the handler's thread, and only
		// while the fragment is still added.
		handler.post(new Runnable()
			{
				@Override
				public void run()
				{
					if(isAdded())
					{
						updateConnectionColor(true);
						WindowHelper.applyStatusBarColor(getActivity(), true);
					}
				}
			}
		);
	}

	@Override
	protected void onSessionLost(ControlSession session)
	{
		handler.post(new Runnable()
			{
				@Override
				public void run()
				{
					if(isAdded())
					{
						updateConnectionColor(false);
						WindowHelper.applyStatusBarColor(getActivity(), false);
					}
				}
			}
		);
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		try
		{
			messageInbox = NativeService.getInstance().getMessageInbox();
			// A recreated fragment takes the token from saved state. A first launch takes it from
			// the arguments.
			messageIndex = savedInstanceState == null ? ActionExtras.getInt(getArguments()) : savedInstanceState.getInt("MESSAGE_KEY");
			message = messageInbox.getMessage(messageIndex);
		}
		catch(Exception e)
		{
			Log.e("MessageFragment", "Failed to instantiate MessageFragment", e.getStackTrace());
			getActivity().finish();
		}
	}

	@Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle)
	{

		binding = DataBindingUtil.inflate(inflater, R.layout.dialog_message, container, false);

		updateMessageView();

		return binding.getRoot();
	}

	@Override
	public void onResume()
	{
		super.onResume();
		updateMessageView();
	}

	@Override
	public void onSaveInstanceState(Bundle savedInstanceState)
	{
		super.onSaveInstanceState(savedInstanceState);
		savedInstanceState.putInt("MESSAGE_KEY", messageIndex);
	}

	@Override
	public void onStart()
	{
		super.onStart();
		// The inbox listener is registered only between onStart and onStop, so no message swaps
		// happen while the fragment is stopped.
		if(messageInbox != null) messageInbox.addListener(inboxListener);
	}

	@Override
	public void onStop()
	{
		super.onStop();
		if(messageInbox != null) messageInbox.removeListener(inboxListener);
		// The countdown receiver is dropped on stop. The onResume call to updateMessageView
		// registers it again.
		LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(receiver);
	}
}
