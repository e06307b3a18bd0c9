/*
 * Chat screen that shows the messages of the chat tied to the current control session and lets the
 * user send text, start a chat, leave it, or open the connectivity screen. Session callbacks from
 * SessionFragment and chat callbacks from the Chat listeners update the chat field at once and
 * post all view work to the handler. setChatVisibility switches between three panels: the active
 * chat, chat creation, and the disconnected notice. The binding calls startChat, sendCurrentText,
 * disconnect and showConnectPrompt when views are clicked. onStart and onStop pair the global chat
 * listener and a broadcast receiver with the parent's session listeners.
 */
package com.zalmetix.manager.client.messages;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.text.InputType;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import app.adapter.ChatAdapter;
import app.ui.helpers.ActivityUtils;
import app.ui.helpers.SnackbarHelper;

import com.zalmetix.decatur.exceptions.CoreMissingException;
import com.zalmetix.decatur.log.Log;
import com.zalmetix.decatur.object.Chat;
import com.zalmetix.decatur.object.ChatContainer;
import com.zalmetix.decatur.object.ChatElement;
import com.zalmetix.decatur.object.ControlSession;
import com.zalmetix.manager.client.R;
import com.zalmetix.manager.client.activity.NavigationActivity;
import com.zalmetix.manager.client.binding.FileListBaseBinding;
import com.zalmetix.manager.client.fragment.base.SessionFragment;
import com.zalmetix.manager.client.service.NativeService;


public class ChatFragment extends SessionFragment
{
    /**
     * Set in onCreateView; setChatVisibility and setupAdapter read its views.
     */
    private FileListBaseBinding binding;
    /**
     * Null while no chat is running for the session; written by the listener callbacks and read by
     * sendMessage and onStop.
     */
    private Chat chat;
    /**
     * Stays null until setupAdapter first runs.
     */
    private ChatAdapter adapter;
    
    
    /**
     * Registered with priority 1 in onStart and unregistered in onStop, so the result is set only
     * while this screen is started.
     */
    private BroadcastReceiver newMessageReceiver = new BroadcastReceiver()
    {
        @Override
        public void onReceive(Context context, Intent intent)
        {
            // Sets the result of the ordered new-message broadcast while this screen is started
            setResultCode(Activity.RESULT_CANCELED);
        }
    };
    
    private Chat.ChatListenable chatListener = new Chat.ChatListenable()
    {
        @Override
        public void addChatElement(Chat chat, final ChatElement element)
        {
            // Elements that arrive before any adapter exists are dropped here.
            if (ChatFragment.this.adapter == null) {
                return;
            }
            // The adapter change and notifyDataSetChanged are posted because a ListView's adapter
            // data must change on the UI thread.
            ChatFragment.this.handler.post(new Runnable()
            {
                @Override
                public void run()
                {
                    ChatFragment.this.adapter.addElement(ChatFragment.this.getActivity(), element);
                    ChatFragment.this.adapter.notifyDataSetChanged();
                }
            });
        }
        
        @Override
        public void onDisconnected(Chat chat)
        {
            try
            {
                // Cleared at once so a send does not go to the finished chat.
                ChatFragment.this.chat = null;
                ChatFragment.this.handler.post(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        // The fragment may have been detached by the time the posted work runs.
                        if (!ChatFragment.this.isAdded()) {
                            return;
                        }
                        ActivityUtils.hideKeyboard(ChatFragment.this.getActivity());
                        // connected stays true and chatActive becomes false, which shows the
                        // create-chat panel.
                        ChatFragment.this.setChatVisibility(true, false);
                    }
                });
            }
            catch (Exception e)
            {
                Log.e(e);
            }
        }
    };
    
    private Chat.GlobalChatListenable globalChatListener = new Chat.GlobalChatListenable()
    {
        @Override
        public void onChatBeingRead(Chat chat, boolean beingRead) {}
        
        @Override
        public void onChatMessage(Chat chat, ChatElement element) {}
        
        @Override
        public void onChatFinished(Chat chat) {}
        
        @Override
        public void onChatStarted(Chat chat)
        {
            // Attaches any chat that starts while this listener is registered, without comparing
            // it to the current session.
            ChatFragment.this.attachChat(chat);
        }
    };
    
    
    private void sendMessage(EditText editText)
    {
        try
        {
            // Empty text, or a chat that has ended, is ignored; the field is only cleared after the
            // send does not throw.
            if (this.chat != null && !editText.getText().toString().equals("")) {
                this.chat.sendMessage(editText.getText().toString());
                editText.setText("");
            }
        }
        catch (CoreMissingException e)
        {
            Log.e(e);
        }
    }
    
    
    private void attachChat(Chat chat)
    {
        // The listener is added to this chat; onStop removes it only from whatever chat the field
        // holds at that time.
        this.chat = chat;
        this.chat.addListener(this.chatListener);
        this.handler.post(new Runnable()
        {
            @Override
            public void run()
            {
                // The list is rebuilt from the new chat's history before the active-chat panel is
                // shown.
                ChatFragment.this.setupAdapter();
                
                if (ChatFragment.this.isAdded()) {
                    ChatFragment.this.setChatVisibility(true, true);
                }
            }
        });
    }
    
    /**
     * For example, (true, true) shows activeChat, (true, false) shows createChat, and (false,
     * either) shows only disconnected.
     */
    private void setChatVisibility(boolean connected, boolean chatActive)
    {
        // activeChat and createChat are both hidden when disconnected; disconnected shows only in
        // that case.
        if (connected) {
            if (chatActive)
            {
                this.binding.activeChat.setVisibility(View.VISIBLE);
                this.binding.createChat.setVisibility(View.GONE);
            }
            else
            {
                this.binding.activeChat.setVisibility(View.GONE);
                this.binding.createChat.setVisibility(View.VISIBLE);
            }
        } else {
            this.binding.activeChat.setVisibility(View.GONE);
            this.binding.createChat.setVisibility(View.GONE);
        }
        this.binding.disconnected.setVisibility(connected ? View.GONE : View.VISIBLE);
    }
    
    private void setupAdapter()
    {
        // getHistory returns a copy, so later changes to the adapter do not touch the chat's own
        // list.
        this.adapter = new ChatAdapter(getActivity(), this.chat.getHistory()) {
            @Override
            public String getJoinFormat()
            {
                return ChatFragment.this.getString(R.string.sHasJoined);
            }
            
            @Override
            public String getLeaveFormat()
            {
                return ChatFragment.this.getString(R.string.sHasLeft);
            }
        };
        // Each call installs a new adapter, replacing the one the list held before.
        this.binding.chatMessageList.setAdapter(this.adapter);
        this.adapter.notifyDataSetChanged();
    }
    
    @Override
    protected void attachSession(ControlSession session)
    {
        // super runs first, so the connection listener moves to the new session before the chat
        // lookup.
        super.attachSession(session);
        // The chat is looked up by session token; null means no chat is running for this session.
        this.chat = ChatContainer.getChatForSession(session.getToken());
        if (this.chat != null) {
            this.chat.addListener(this.chatListener);
        }
        this.handler.post(new Runnable()
        {
            @Override
            public void run()
            {
                if (ChatFragment.this.chat != null) {
                    ChatFragment.this.setupAdapter();
                }
                if (ChatFragment.this.isAdded()) {
                    // For example, a session with a running chat shows the active panel, and a
                    // session without one shows the create-chat panel.
                    ChatFragment.this.setChatVisibility(true, ChatFragment.this.chat != null);
                }
            }
        });
    }
    
    @Override
    protected void onSessionLost(ControlSession session)
    {
        // Posted because the loss can be reported from a connection callback rather than from a
        // view method.
        this.handler.post(new Runnable()
        {
            @Override
            public void run()
            {
                if (!ChatFragment.this.isAdded()) {
                    return;
                }
                ChatFragment.this.setChatVisibility(false, false);
            }
        });
    }
    
    public void startChat()
    {
        try
        {
            // Nothing is attached here; the screen changes only when a chat arrives through
            // onChatStarted or attachSession.
            NativeService.getSession().requestStartChat();
        }
        catch (CoreMissingException e)
        {
            Log.e(e);
        }
    }
    
    public void showConnectPrompt()
    {
        // The snackbar's action opens NavigationActivity with the connectivity action.
        final Snackbar snackbar = SnackbarHelper.makeSnackbarForActivity(getActivity(), getString(R.string.connectAndStartANewChatWithControl), Snackbar.LENGTH_LONG);
        snackbar.setAction(R.string.connectivity, new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                Intent intent = NavigationActivity.createSessionIntent(ChatFragment.this.getActivity(), "com.zalmetix.manager.client.action.CONNECTIVITY", false);
                ChatFragment.this.startActivity(intent);
            }
        });
        snackbar.show();
    }
    
    public void disconnect()
    {
        NativeService service = NativeService.getInstance();
        if (service != null) {
            // If the service is not available, only the keyboard is hidden; the panel change comes
            // from onDisconnected once the chat ends.
            service.ejectChatSession();
        }
        ActivityUtils.hideKeyboard(getActivity());
    }
    
    public void sendCurrentText()
    {
        // Sends whatever the chat box currently holds, under the same empty-text and ended-chat
        // checks as sendMessage.
        sendMessage(this.binding.chatBox);
    }
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        this.binding = DataBindingUtil.inflate(inflater, R.layout.fragment_chat, container, false);
        // Gives the binding this fragment, so its click listeners can call the public methods
        // above.
        this.binding.setViewModel(this);
        this.binding.chatMessageList.setOnTouchListener(new View.OnTouchListener()
        {
            @Override
            public boolean onTouch(View view, MotionEvent event)
            {
                // Returning false lets the list still handle the touch, for example to scroll.
                ActivityUtils.hideKeyboard(ChatFragment.this.getActivity());
                return false;
            }
        });
        
        this.binding.chatBox.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
        
        this.binding.chatBox.setOnEditorActionListener(new TextView.OnEditorActionListener()
        {
            @Override
            public boolean onEditorAction(TextView view, int actionId, KeyEvent event)
            {
                if (actionId == EditorInfo.IME_ACTION_SEND)
                {
                    // Empty text consumes the send action without sending; returning true for
                    // every action stops the IME from handling any action itself.
                    if (view.getText().toString().length() < 1) {
                        return true;
                    }
                    ChatFragment.this.sendMessage((EditText)view);
                }
                return true;
            }
        });
        
        // The binding also assigns sendButton a click listener in executeBindings; either listener
        // ends in sendCurrentText.
        this.binding.sendButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                ChatFragment.this.sendCurrentText();
            }
        });
        return this.binding.getRoot();
    }
    
    @Override
    public void onStart()
    {
        super.onStart();
        // The global listener picks up chats that start while this screen is visible.
        Chat.addGlobalListener(this.globalChatListener);
        IntentFilter filter = new IntentFilter(ControlSession.ACTION_CHAT_NEW_MESSAGE);
        // Priority 1 runs this receiver before receivers at the default priority 0 in the ordered
        // broadcast, so they see the cancelled result.
        filter.setPriority(1);
        getActivity().registerReceiver(this.newMessageReceiver, filter);
    }
    
    @Override
    public void onStop()
    {
        super.onStop();
        Chat.removeGlobalListener(this.globalChatListener);
        // Removes the listener only from the current chat; a chat cleared by onDisconnected keeps
        // it.
        if (this.chat != null) {
            this.chat.removeListener(this.chatListener);
        }
        try
        {
            // Unregistering a receiver that is not registered throws, so the error is caught and
            // logged as a warning.
            getActivity().unregisterReceiver(this.newMessageReceiver);
        }
        catch (Exception e) {
            Log.w("ChatFragment", "Error while unregisterReceiver()");
        }
    }
}
