package app.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.res.Layout;
import app.res.ResourceIds;
import app.res.ViewIds;

import com.zalmetix.decatur.object.Message;

import java.util.ArrayList;

/**
 * An adapter for an inbox RecyclerView. An inbox contains a list of messages which when dismissed are removed from the
 * list.
 */
public class InboxAdapter extends RecyclerView.Adapter<InboxAdapter.MessageHolder>
{
    /**
     * Interface that receives notifications for when messages are actually dismissed.
     */
    public interface MessageDismissListener
    {
        /**
         * Called after removal, with the message that was dismissed.
         */
        void onMessageDismissed(Message m);
    }

    /**
     * An Inbox entry that can be dismissed.
     */
    public class MessageHolder extends RecyclerView.ViewHolder
    {
        /**
         * The message currently bound, passed to the listener on dismissal.
         */
        private Message message;
        private TextView senderView;
        private TextView messageView;
        private ImageView priorityIcon;
        private ImageView dismissButton;

        /**
         * Constructor
         */
        MessageHolder(View view)
        {
            super(view);
            senderView = view.findViewById(ViewIds.sender);
            messageView = view.findViewById(ViewIds.message);
            priorityIcon = view.findViewById(ViewIds.icon);
            dismissButton = view.findViewById(ViewIds.dismiss);
        }

        /**
         * Dismisses this messages and notifies the {@link MessageDismissListener}.
         */
        public void dismiss()
        {
            // Rows are shown newest first, so adapter position p maps to list index size - p - 1.
            int pos = getItemCount() - getAdapterPosition() - 1;
            // Guards against a holder that is no longer attached, whose adapter position is -1.
            if (isValidPosition(pos))
            {
                removeMessage(pos);
                notifyItemRemoved(getAdapterPosition());
                // Later rows are rebound so their reversed indices stay correct.
                notifyItemRangeChanged(getAdapterPosition(), getItemCount());
                // The listener is told only when a message was removed.
                if (listener != null)
                {
                    listener.onMessageDismissed(message);
                }
            }
        }

        /**
         * Binds this holder to the specified message.
         */
        void bind(Message aMessage)
        {
            message = aMessage;
            //Set the message
            messageView.setText(message.getText());
            //Set the sender
            senderView.setText(message.getSender());
            //Update the icon
            if (message.getPriority() == Message.Priority.None || message.getPriority() == Message.Priority.Information)
            {
                // None and Information share the info icon.
                priorityIcon.setImageResource(ResourceIds.ic_message_info);
            } else
            {
                if (message.getPriority() == Message.Priority.Question)
                {
                    priorityIcon.setImageResource(ResourceIds.ic_message_question);
                } else
                {
                    if (message.getPriority() == Message.Priority.Warning)
                    {
                        priorityIcon.setImageResource(ResourceIds.ic_message_warning);
                    } else
                    {
                        // An unlisted priority keeps the icon of the previously bound message.
                        if (message.getPriority() == Message.Priority.Stop)
                        {
                            priorityIcon.setImageResource(ResourceIds.ic_message_stop);
                        }
                    }
                }
            }
            //Clicking on the dismiss button dismisses the message
            dismissButton.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    dismiss();
                }
            });

        }
    }

    //List of messages in the inbox
    private ArrayList<Message> messages = new ArrayList<Message>();
    //Listener that listens for dismisses
    private MessageDismissListener listener;

    /**
     * Checks if a position index is a valid one.
     */
    private boolean isValidPosition(int pos)
    {
        // Shared bounds check for the reversed index.
        return pos >= 0 && pos < getItemCount();

    }

    /**
     * Removes a message at the specified position.
     */
    private void removeMessage(int pos)
    {
        messages.remove(pos);
    }

    /**
     * Clears the adapter data
     */
    public void clear()
    {
        // Does not notify the RecyclerView; the caller must refresh it.
        messages.clear();
    }

    /**
     * Sets the message dismiss listener
     */
    public void setListener(MessageDismissListener aListener)
    {
        listener = aListener;
    }

    /**
     * Binds the specified message holder to an associated message
     */
    @Override
    public void onBindViewHolder(MessageHolder holder, int position)
    {
        // Reverses order so the most recently added message appears at the top.
        int pos = messages.size() - position - 1;
        holder.bind(messages.get(pos));
    }

    /**
     * Adds a new message to this adapter
     */
    public void addMessage(Message aMessage)
    {
        // Does not notify the RecyclerView; the caller must refresh it.
        messages.add(aMessage);
    }

    /**
     * Gets the count of this adapter
     */
    @Override
    public int getItemCount()
    {
        return messages.size();
    }

    /**
     * Creates a new message holder by inflating {@link Layout#listitem_inbox}
     */
    @Override
    public MessageHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        View view = LayoutInflater.from(parent.getContext()).inflate(Layout.listitem_inbox, parent, false);
        return new MessageHolder(view);
    }
}
