package com.zalmetix.manager.client.messages;

import android.support.v4.app.Fragment;

/**
 * Page 2, the messages page: the view model of fragment_inbox (ListBinding).
 */
public class InboxFragment extends Fragment
{
    /**
     * The hosting activity implements this to hear the inbox's message count.
     */
    public interface CountListener
    {
        void onCountChanged(int count);
    }
    
    public void showConnectivityPrompt()
    {
    }
}
