package com.zalmetix.manager.client.activity;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.ui.helpers.ActionExtras;
import app.ui.helpers.ActivityUtils;
import app.ui.helpers.SnackbarHelper;

import app.services.AppStarter;

import com.zalmetix.decatur.exceptions.CoreMissingException;
import com.zalmetix.decatur.log.Log;
import com.zalmetix.decatur.object.Chat;
import com.zalmetix.decatur.object.ChatContainer;
import com.zalmetix.decatur.object.ChatElement;
import com.zalmetix.decatur.object.ControlSession;
import com.zalmetix.decatur.object.FileExplorer;
import com.zalmetix.decatur.object.MessageInbox;
import com.zalmetix.manager.client.R;
import com.zalmetix.manager.client.adapter.MainPagerAdapter;
import com.zalmetix.manager.client.binding.PagerBinding;
import com.zalmetix.manager.client.dialog.AppInfoDialog;
import com.zalmetix.manager.client.messages.ConnectivityFragment;
import com.zalmetix.manager.client.messages.InboxFragment;
import com.zalmetix.manager.client.service.NativeService;

/**
 * Hosts the four-page pager (connectivity, files, messages, chat) and keeps the tab icons, badges
 * and colour in step with the session, inbox, file explorer and chat events. Tab indexes 0 to 3
 * are used by number throughout, so reordering pages means changing every index here.
 */
public class NavigationActivity extends ConnectionListeningActivity implements ViewPager.OnPageChangeListener, InboxFragment.CountListener
{
    private PagerBinding binding;

    /**
     * Builds an intent whose action extra selects the page to open. A caller outside an activity
     * context needs startNewTask set, since starting an activity from such a context needs
     * FLAG_ACTIVITY_NEW_TASK.
     */
    public static Intent createSessionIntent(Context context, String action, boolean startNewTask)
    {
        Intent intent = new Intent(context, NavigationActivity.class);
        Bundle bundle = new Bundle();
        ActionExtras.putAction(bundle, action);
        intent.putExtras(bundle);
        if (startNewTask)
        {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }

        return intent;
    }

    /**
     * The restart flag makes onCreate or onNewIntent skip normal setup and rerun app startup
     * instead.
     */
    public static Intent createRestartIntent(Context context)
    {
        Intent intent = new Intent(context, NavigationActivity.class);
        intent.putExtra("RESTART_FLAG", true);
        return intent;
    }

    /**
     * The tab may have no custom view yet, in which case nothing changes. A count of zero or below
     * hides the badge instead of showing "0".
     */
    private void setTabBadge(int index, int count)
    {
        View view = binding.tabs.getTabAt(index).getCustomView();
        if (view != null)
        {
            TextView badgeView = view.findViewById(R.id.tab_badge);
            if (count > 0)
            {
                badgeView.setVisibility(View.VISIBLE);
                badgeView.setText(String.valueOf(count));
            }
            else
            {
                badgeView.setVisibility(View.GONE);
            }
        }
    }

    private void handleExtras(Bundle extras)
    {
        if (extras == null)
        {
            return;
        }

        navigateToAction(ActionExtras.getAction(extras));
    }

    /**
     * System messages and the user's own messages raise no snackbar. The snackbar is posted to the
     * handler because chat callbacks may arrive off the UI thread.
     */
    private void notifyChatMessage(ChatElement element)
    {
        if (element != null && !element.isSystemMessageOrYou())
        {
            handler.post(new Runnable()
            {
                @Override
                public void run()
                {
                    showChatSnackbar();
                }
            });
        }
    }

    /**
     * Tab 3 is the chat tab; its icon marks whether a chat is active for the current session.
     */
    private void updateChatTabIcon(final boolean isChatActive)
    {
        handler.post(new Runnable()
        {
            @Override
            public void run()
            {
                int icon = isChatActive ? R.drawable.ic_chat_white_active : R.drawable.ic_chat_white;
                setTabIcon(3, icon);
            }
        });
    }

    private void setTabIcon(int index, int iconId)
    {
        View view = binding.tabs.getTabAt(index).getCustomView();
        if (view != null)
        {
            ImageView imageView = view.findViewById(R.id.tab_icon);
            imageView.setImageResource(iconId);
        }
    }

    /**
     * Unknown action strings are only logged and leave the current page as it is. The position
     * values must match the order of pages in the pager adapter.
     */
    private void navigateToAction(String action)
    {
        int position;
        // A switch on a String throws NullPointerException for a null action, so callers must pass
        // bundles that carry an action.
        switch (action)
        {
            case "com.zalmetix.manager.client.action.CONNECTIVITY":
                position = 0;
                break;

            case "com.zalmetix.manager.client.action.FILES":
                position = 1;
                break;

            case "com.zalmetix.manager.client.action.MESSAGES":
                position = 2;
                break;

            case "com.zalmetix.manager.client.action.CHAT":
                position = 3;
                break;

            default:
                position = -1;
        }

        switch (position)
        {
            case 0:
                binding.pager.setCurrentItem(0, true);
                break;

            case 1:
                binding.pager.setCurrentItem(1, true);
                break;

            case 2:
                binding.pager.setCurrentItem(2, true);
                break;

            case 3:
                binding.pager.setCurrentItem(3, true);
                break;

            default:
                Log.w("NavigationActivity", "setAdapterItem() action received: " + action);
        }
    }

    /**
     * Swaps the icon on tab 0 between connected and not connected.
     */
    private void updateConnectivityTabIcon(final boolean connected)
    {
        handler.post(new Runnable()
        {
            @Override
            public void run()
            {
                int icon = connected ? R.drawable.ic_connected_white : R.drawable.ic_connect_white;
                setTabIcon(0, icon);
            }
        });
    }

    private void updateConnectionColor(final boolean connected)
    {
        handler.post(new Runnable()
        {
            @Override
            public void run()
            {
                int newColor = connected ? getResources().getColor(R.color.ConnectedGreenLight) : getResources().getColor(R.color.PrimaryAppColor);
                binding.tabs.setBackgroundColor(newColor);
            }
        });
    }

    private View createTabView(int iconId)
    {
        View view = LayoutInflater.from(this).inflate(R.layout.tab_custom_icon, null);
        ImageView imageView = view.findViewById(R.id.tab_icon);
        imageView.setImageResource(iconId);
        return view;
    }

    /**
     * Chat state is read from the container so the chat icon is right even if the chat began
     * before this session event.
     */
    @Override
    protected void onConnected(ControlSession session)
    {
        super.onConnected(session);
        updateConnectionColor(true);
        updateConnectivityTabIcon(true);
        updateChatTabIcon(ChatContainer.getChatForSession(session.getToken()) != null);
    }

    @Override
    public void onPageScrollStateChanged(int state)
    {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
    {
    }

    /**
     * Only the page-selected callback does work; scroll and state callbacks are ignored.
     */
    @Override
    public void onPageSelected(int position)
    {
        // The title comes from the pager's current item, not the argument, so both always agree.
        updateToolbarTitle(binding.pager.getCurrentItem());
        invalidateOptionsMenu();
    }

    @Override
    public void onCountChanged(int count)
    {
        updateMessagesBadge(count);
    }

    @Override
    protected void onDisconnected()
    {
        super.onDisconnected();
        updateConnectionColor(false);
        updateConnectivityTabIcon(false);
        updateChatTabIcon(false);
    }

    /**
     * No snackbar is shown while the messages page is already visible.
     */
    private void showMessageSnackbar()
    {
        if (binding.pager.getCurrentItem() == 2)
        {
            return;
        }

        // Assumes a control session exists while messages arrive; getControl() is dereferenced
        // without a check.
        Snackbar snackbar = SnackbarHelper.makeSnackbarForActivity(this, getString(R.string.aNewMessageHasBeenReceivedFromS, NativeService.getControl().getName()), Snackbar.LENGTH_LONG);

        snackbar.setAction(R.string.messages, new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                navigateToAction("com.zalmetix.manager.client.action.MESSAGES");
            }
        });

        snackbar.show();
    }

    private void showChatSnackbar()
    {
        if (binding.pager.getCurrentItem() == 3)
        {
            return;
        }

        Snackbar snackbar = SnackbarHelper.makeSnackbarForActivity(this, getString(R.string.aNewChatMessageHasBeenReceivedFromS, NativeService.getControl().getName()), Snackbar.LENGTH_LONG);

        snackbar.setAction(R.string.chat, new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                navigateToAction("com.zalmetix.manager.client.action.CHAT");
            }
        });

        snackbar.show();
    }

    private void updateToolbarTitle(int position)
    {
        String title;
        switch (position)
        {
            case 0:
                title = getString(R.string.connectivity);
                break;

            case 1:
                title = getString(R.string.files);
                break;

            case 2:
                title = getString(R.string.messages);
                break;

            case 3:
                title = getString(R.string.chat);
                break;

            default:
                Log.w("NavigationActivity", "setToolbarTitle() action received: " + position);
                return;
        }

        getSupportActionBar().setTitle(title);
    }

    private void updateFilesBadge(final int count)
    {
        handler.post(new Runnable()
        {
            @Override
            public void run()
            {
                setTabBadge(1, count);
            }
        });
    }

    private void updateMessagesBadge(final int count)
    {
        handler.post(new Runnable()
        {
            @Override
            public void run()
            {
                setTabBadge(2, count);
            }
        });
    }

    /**
     * Inbox callbacks are moved to the UI thread. Only messages with non-empty text raise the
     * snackbar and refresh the badge.
     */
    private MessageInbox.MessageInboxListenable inboxListener = new MessageInbox.MessageInboxListenable()
    {
        @Override
        public void onMessageCountChanged(int count, final int index)
        {
            handler.post(new Runnable()
            {
                @Override
                public void run()
                {
                    try
                    {
                        MessageInbox inbox = NativeService.getInstance().getMessageInbox();
                        if (!TextUtils.isEmpty(inbox.getMessage(index).getText()))
                        {
                            showMessageSnackbar();
                            updateMessagesBadge(inbox.getCount());
                        }
                    }
                    catch (CoreMissingException exception)
                    {
                        Log.e(exception);
                    }
                }
            });
        }
    };

    /**
     * Every add, change or delete recounts the whole explorer list; a rename leaves the count
     * unchanged, so it is ignored.
     */
    private FileExplorer.FileExplorerListener explorerListener = new FileExplorer.FileExplorerListener()
    {
        private void updateBadge()
        {
            FileExplorer explorer = NativeService.getInstance().getFileExplorer();
            if (explorer != null)
            {
                try
                {
                    int count = explorer.getCount();
                    updateFilesBadge(count);
                }
                catch (CoreMissingException exception)
                {
                    Log.e(exception);
                }
            }
        }

        @Override
        public void onAdded(int index)
        {
            updateBadge();
        }

        @Override
        public void onChanged(int index)
        {
            updateBadge();
        }

        @Override
        public void onDeleted(int index)
        {
            updateBadge();
        }

        @Override
        public void onRenamed(int index)
        {
        }
    };

    private Chat.GlobalChatListenable chatListener = new Chat.GlobalChatListenable()
    {
        @Override
        public void onChatBeingRead(Chat chat, boolean idle)
        {
        }

        @Override
        public void onChatFinished(Chat chat)
        {
            updateChatTabIcon(false);
        }

        @Override
        public void onChatMessage(Chat chat, ChatElement element)
        {
            notifyChatMessage(element);
        }

        @Override
        public void onChatStarted(Chat chat)
        {
            updateChatTabIcon(true);
        }
    };

    /**
     * Must run after setupWithViewPager, which creates the tabs that are looked up here by index.
     */
    private void setupTabs()
    {
        binding.tabs.getTabAt(0).setCustomView(createTabView(R.drawable.ic_connect_white));
        binding.tabs.getTabAt(1).setCustomView(createTabView(R.drawable.ic_files_white));
        binding.tabs.getTabAt(2).setCustomView(createTabView(R.drawable.ic_mail_white));
        binding.tabs.getTabAt(3).setCustomView(createTabView(R.drawable.ic_chat_white));
    }

    private void reinitialize()
    {
        ConnectivityFragment.reset();
        AppStarter.restartApp(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // The layout is set before the finishing check so binding is never null in later
        // callbacks.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_navigation);

        if (isFinishing())
        {
            return;
        }

        if (getIntent().getBooleanExtra("RESTART_FLAG", false))
        {
            reinitialize();
            return;
        }

        getSupportActionBar().setElevation(0);

        MainPagerAdapter pagerAdapter = new MainPagerAdapter(getSupportFragmentManager());
        binding.pager.setAdapter(pagerAdapter);
        // Keeps all four pages alive so their listeners and state survive tab switches.
        binding.pager.setOffscreenPageLimit(4);
        binding.pager.addOnPageChangeListener(this);
        binding.tabs.setupWithViewPager(binding.pager);

        // Navigation runs before the tab views and title are set, and the title below then reads
        // the page it chose.
        handleExtras(getIntent().getExtras());

        setupTabs();
        updateToolbarTitle(binding.pager.getCurrentItem());
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.activity_navigation, menu);
        return true;
    }

    private void openSettings()
    {
        startActivityForResult(new Intent(this, ConfigurationActivity.class), 1);
    }


    private void showAppInfo()
    {
        new AppInfoDialog().show(getSupportFragmentManager(), "AppInfoFragment");
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        // Handle item selection
        switch (item.getItemId())
        {
            case R.id.action_settings:
                openSettings();
                return true;

            case R.id.action_app_info:
                showAppInfo();
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    protected void onNewIntent(Intent intent)
    {
        super.onNewIntent(intent);
        if (intent.getBooleanExtra("RESTART_FLAG", false))
        {
            reinitialize();
            return;
        }

        handleExtras(intent.getExtras());
    }

    /**
     * The listeners added here must be removed in onStop to avoid leaks and duplicate callbacks.
     * Badges are seeded here because no event fires for items that already exist. Any failure
     * finishes the activity.
     */
    @Override
    public void onStart()
    {
        super.onStart();
        try
        {
            MessageInbox inbox = NativeService.getInstance().getMessageInbox();
            if (inbox != null)
            {
                inbox.addListener(inboxListener);
                setTabBadge(2, inbox.getCount());
            }

            FileExplorer explorer = NativeService.getInstance().getFileExplorer();
            if (explorer != null)
            {
                explorer.addFileExplorerListener(explorerListener);
                setTabBadge(1, explorer.getCount());
            }

            Chat.addGlobalListener(chatListener);
        }
        catch (Exception e)
        {
            Log.e(e);
            finish();
        }
    }

    @Override
    public void onStop()
    {
        super.onStop();
        try
        {
            MessageInbox inbox = NativeService.getInstance().getMessageInbox();
            if (inbox != null)
            {
                inbox.removeListener(inboxListener);
            }

            FileExplorer explorer = NativeService.getInstance().getFileExplorer();
            if (explorer != null)
            {
                explorer.removeFileExplorerListener(explorerListener);
            }

            Chat.removeGlobalListener(chatListener);
        }
        catch (Exception e)
        {
            Log.e(e);
            finish();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);

        // Request code 1 is the settings screen. A confirmed change resets connectivity and
        // restarts the app once the overlay request returns.
        if (resultCode == RESULT_OK && requestCode == 1)
        {
            ConnectivityFragment.reset();
            AppStarter.requestStop(new AppStarter.StopCallback()
            {
                @Override
                public void onStopped()
                {
                    AppStarter.restartApp(NavigationActivity.this);
                }
            });
        }
    }
}
