/*
 * Keeps a list adapter in step with the engine's MessageInbox. onStart takes the inbox from
 * NativeService, registers a listener and loads messages; onStop unregisters. Each count change is
 * posted to the handler's thread, loads messages from the loaded index up, updates the empty text
 * and the activity's count, and opens a popup for the new index while the fragment is resumed. A
 * dismiss in the adapter only updates the count, since loaded keeps its place.
 */
package com.zalmetix.manager.client.messages;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.adapter.InboxAdapter;
import app.ui.helpers.ActionExtras;
import app.ui.helpers.SnackbarHelper;

import com.zalmetix.decatur.exceptions.CoreMissingException;
import com.zalmetix.decatur.log.Log;
import com.zalmetix.decatur.object.Message;
import com.zalmetix.decatur.object.MessageInbox;
import com.zalmetix.manager.client.R;
import com.zalmetix.manager.client.activity.NavigationActivity;
import com.zalmetix.manager.client.activity.NoTaskDialogActivity;
import com.zalmetix.manager.client.binding.ListBinding;
import com.zalmetix.manager.client.dialog.MessageDialogFragment;
import com.zalmetix.manager.client.service.NativeService;

/**
 * Page 2, the messages page: the view model of fragment_inbox (ListBinding). It lists the inbox
 * newest first, reports the count to the activity, and pops up each message that arrives.
 */
public class InboxFragment extends Fragment
{
    /**
     * The hosting activity implements this to hear the inbox's message count.
     */
    public interface CountListener
    {
        /**
         * Called with the adapter's item count, which drops as messages are dismissed, not with
         * the inbox's count.
         */
        void onCountChanged(int count);
    }
    
    private ListBinding binding;
    private InboxAdapter adapter;
    private MessageInbox inbox;
    /** Inbox indices below this are in the adapter already; a dismissed message is not loaded again. */
    private int loaded;
    /**
     * Made in onCreate, before onStart registers the listener that posts to it.
     */
    private Handler handler;
    
    private MessageInbox.MessageInboxListenable inboxListener = new MessageInbox.MessageInboxListenable()
    {
        // index is final so the posted Runnable can read it; it names the inbox entry the popup
        // shows.
        @Override
        public void onMessageCountChanged(int count, final int index)
        {
            // Inbox callbacks may come from the engine's thread.
            handler.post(new Runnable()
            {
                @Override
                public void run()
                {
                    loadMessages();
                    // While a popup covers the page, the popup itself shows the newer message.
                    if (isResumed()) {
                        showMessage(index);
                    }
                }
            });
        }
    };
    
    private InboxAdapter.MessageDismissListener dismissListener = new InboxAdapter.MessageDismissListener()
    {
        @Override
        public void onMessageDismissed(Message m)
        {
            updateCount();
        }
    };
    
    private void loadMessages()
    {
        try
        {
            // Appends entries from loaded up to the inbox count: with loaded 3 and count 5,
            // entries 3 and 4 are added and loaded ends at 5; if the engine goes missing midway,
            // loaded stays at the failed index and the next call retries it.
            for (; loaded < inbox.getCount(); loaded++) {
                adapter.addMessage(inbox.getMessage(loaded));
            }
        }
        catch (CoreMissingException e)
        {
            Log.e(e);
        }
        // Notified and counted even after a failure, so what was added still shows.
        adapter.notifyDataSetChanged();
        updateCount();
    }
    
    private void updateCount()
    {
        // Uses the adapter's count, so dismissed messages no longer count; the activity must
        // implement CountListener or the cast throws.
        binding.emptyText.setVisibility(adapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
        ((CountListener) getActivity()).onCountChanged(adapter.getItemCount());
    }
    
    /**
     * Opens the message in the popup, which counts a timed message down and closes itself.
     */
    private void showMessage(int index)
    {
        Intent intent = new Intent(getActivity(), NoTaskDialogActivity.class);
        intent.setAction(MessageDialogFragment.class.getName());
        // The popup gets the inbox index, not the message itself.
        intent.putExtras(ActionExtras.bundleWithInt(index));
        startActivity(intent);
    }
    
    public void showConnectivityPrompt()
    {
        // A live session makes the prompt unnecessary, so it returns at once.
        if (NativeService.getSession() != null) {
            return;
        }
        Snackbar snackbar = SnackbarHelper.makeSnackbarForActivity(getActivity(), getString(R.string.connectToReceiveMessagesFromControl), Snackbar.LENGTH_LONG);
        snackbar.setAction(R.string.connectivity, new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                // The snackbar action opens the connectivity page through the navigation
                // activity's session intent.
                startActivity(NavigationActivity.createSessionIntent(getActivity(), "com.zalmetix.manager.client.action.CONNECTIVITY", false));
            }
        });
        snackbar.show();
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        handler = new Handler();
        // The adapter lives as long as the fragment, not its view, so a recreated view reuses the
        // messages already loaded and loaded stays valid.
        adapter = new InboxAdapter();
        adapter.setListener(dismissListener);
    }
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_inbox, container, false);
        binding.setViewModel(this);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        binding.recyclerView.setAdapter(adapter);
        return binding.getRoot();
    }
    
    @Override
    public void onStart()
    {
        super.onStart();
        NativeService service = NativeService.getInstance();
        // A missing service leaves inbox null, so no listener or load happens and onStop skips the
        // removal.
        inbox = service == null ? null : service.getMessageInbox();
        if (inbox != null) {
            inbox.addListener(inboxListener);
            loadMessages();
        }
    }
    
    @Override
    public void onStop()
    {
        super.onStop();
        if (inbox != null) {
            inbox.removeListener(inboxListener);
        }
    }
}
