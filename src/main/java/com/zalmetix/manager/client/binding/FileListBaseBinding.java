package com.zalmetix.manager.client.binding;

import android.databinding.ViewDataBinding;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.TextInputEditText;
import android.support.v7.widget.AppCompatButton;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.zalmetix.manager.client.messages.ChatFragment;

/**
 * Base binding for the list screen with input, list, frames, labels and two action views; all are
 * kept for the owner to use directly.
 */
public abstract class FileListBaseBinding extends ViewDataBinding {

    public final LinearLayout activeChat;
    public final TextInputEditText chatBox;
    public final FrameLayout primaryFrame;
    public final ListView chatMessageList;
    public final FloatingActionButton leaveButton;
    public final FrameLayout createChat;
    public final TextView startChatText;
    public final FrameLayout disconnected;
    public final TextView connectPromptText;
    public final AppCompatButton sendButton;

    protected ChatFragment viewModel;

    /**
     * The leave button comes after connectPromptText here though its field is declared
     * earlier; subclasses must pass arguments in this parameter order.
     */
    protected FileListBaseBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
        , LinearLayout activeChat
        , TextInputEditText chatBox
        , FrameLayout primaryFrame
        , ListView chatMessageList
        , FrameLayout createChat
        , TextView startChatText
        , FrameLayout disconnected
        , TextView connectPromptText
        , FloatingActionButton leaveButton
        , AppCompatButton sendButton
        ) {
        super(bindingComponent, root, localFieldCount);
        this.activeChat = activeChat;
        this.chatBox = chatBox;
        this.primaryFrame = primaryFrame;
        this.chatMessageList = chatMessageList;
        this.createChat = createChat;
        this.startChatText = startChatText;
        this.disconnected = disconnected;
        this.connectPromptText = connectPromptText;
        this.leaveButton = leaveButton;
        this.sendButton = sendButton;
    }

    /**
     * Implementations record the ChatFragment and schedule a rebind.
     */
    public abstract void setViewModel(ChatFragment ViewModel);
}
