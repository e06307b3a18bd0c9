package com.zalmetix.manager.client.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.zalmetix.manager.client.messages.ChatFragment;
import com.zalmetix.manager.client.messages.ConnectivityFragment;
import com.zalmetix.manager.client.messages.FilesFragment;
import com.zalmetix.manager.client.messages.InboxFragment;

/**
 * Supplies the four main pages. The count returned by getCount() must stay in step with the cases in getItem().
 */
public class MainPagerAdapter extends FragmentPagerAdapter{

    public MainPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public int getCount() {
        // Positions 0..3 are valid; raising this without adding a case makes getItem() throw.
        return 4;
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                return new ConnectivityFragment();
            case 1:
                return new FilesFragment();
            case 2:
                return new InboxFragment();
            case 3:
                return new ChatFragment();
            default:
                // Any position outside 0..3 is a contract error from the pager, not a page to
                // build lazily.
                throw new UnsupportedOperationException("getItem() should not be called for position: " + position);
        }
    }
}
