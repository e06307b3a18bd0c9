package com.zalmetix.manager.client.messages;

import android.support.v4.app.Fragment;

/**
 * Page 1, the files page: the view model of fragment_search_results (SearchResultsBinding) and of
 * its include_search_results_actionbar (StatusBarBinding).
 */
public class FilesFragment extends Fragment
{
    public void showSize()
    {
    }
    
    public void showModified()
    {
    }
    
    public void showName()
    {
    }
    
    public void showType()
    {
    }
    
    public void showStatusDetails()
    {
    }
    
    public void toggleSearchResults()
    {
    }
}
