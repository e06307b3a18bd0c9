package com.zalmetix.manager.client.messages;

import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.ui.helpers.ActionExtras;

import com.zalmetix.decatur.Notifiable;
import com.zalmetix.decatur.log.Log;
import com.zalmetix.decatur.object.Configuration;
import com.zalmetix.decatur.object.Control;
import com.zalmetix.decatur.object.ControlSession;
import com.zalmetix.library.common.activity.DialogActivity;
import com.zalmetix.manager.client.R;
import com.zalmetix.manager.client.activity.ConfigurationActivity;
import com.zalmetix.manager.client.binding.ConnectingBinding;
import com.zalmetix.manager.client.dialog.PinEntryDialogFragment;
import com.zalmetix.manager.client.fragment.base.SessionFragment;
import com.zalmetix.manager.client.service.NativeService;

import org.json.JSONObject;

/**
 * Page 0: ready to connect, a connection by PIN in progress, or connected to a Control, read from
 * the current session. A Control connects to this device on its own; the user connects by
 * entering the PIN a Control published on the PIN server.
 */
public class ConnectivityFragment extends SessionFragment
{
    private static final int REQUEST_PIN = 1;
    
    /**
     * The PIN of the connection attempt in progress, or null. Static, so a rebuilt page still
     * shows the attempt; reset() drops it when the app restarts.
     */
    private static String pin;
    
    private ConnectingBinding binding;
    
    /**
     * The engine's PIN session: kSessionRejected means the Control side refused the PIN. An
     * accepted PIN ends with the Control's own session request, which attachSession sees.
     */
    private Notifiable pinNotifiable = new Notifiable()
    {
        @Override
        public void onNotification(int notification, int data, int context, int extra)
        {
            // 5 CN_SESSIONSTATUSCHANGED with the state in extra; 10 kSessionRejected
            if (notification == 5 && extra == 10)
            {
                pin = null;
                showStateLater();
            }
        }
    };
    
    
    public static void reset()
    {
        pin = null;
    }
    
    private void showStateLater()
    {
        // Session and engine callbacks may come from other threads; views change on the handler's
        // thread, the main one.
        handler.post(new Runnable()
        {
            @Override
            public void run()
            {
                if (ConnectivityFragment.this.isAdded())
                {
                    ConnectivityFragment.this.showState();
                }
            }
        });
    }
    
    private void showState()
    {
        ControlSession session = NativeService.getSession();
        Control control = NativeService.getControl();
        boolean connected = session != null && control != null && session.isSessionConnected();
        boolean connecting = !connected && pin != null;
        
        this.binding.headerText.setText(connected ? getString(R.string.connectedToS, control.getName()) : getString(R.string.readyToConnect));
        this.binding.firstCard.setVisibility(connected || connecting ? View.GONE : View.VISIBLE);
        this.binding.secondCard.setVisibility(connected || connecting ? View.GONE : View.VISIBLE);
        this.binding.progress.setVisibility(connecting ? View.VISIBLE : View.GONE);
        this.binding.progressText.setText(getString(R.string.connectingWithPinS, pin));
        this.binding.connected.setVisibility(connected ? View.VISIBLE : View.GONE);
    }
    
    private void connectWithPin(String enteredPin)
    {
        try
        {
            NativeService service = NativeService.getInstance();
            JSONObject json = new JSONObject();
            // tagPin; 1 is kValidatePinSession: the engine takes the PIN to the PIN server and the
            // Control that published it, and -1 means no PIN session was opened
            json.put("Pin", enteredPin);
            if (service.getCoreMod().acceptSession(service.getUserId(), 1, json.toString(), this.pinNotifiable) != -1)
            {
                pin = enteredPin;
            }
        }
        catch (Exception e)
        {
            Log.e(e);
        }
        showState();
    }
    
    @Override
    protected void attachSession(ControlSession session)
    {
        super.attachSession(session);
        pin = null;
        showStateLater();
    }
    
    @Override
    protected void onSessionLost(ControlSession session)
    {
        showStateLater();
    }
    
    /**
     * Disconnect, shown while connected; the session reports the end through onSessionLost.
     */
    public void onButtonClick()
    {
        ControlSession session = NativeService.getSession();
        if (session != null)
        {
            session.disconnect();
        }
    }
    
    /**
     * Enter a PIN; without a PIN server to resolve it the user sets one first.
     */
    public void onFirstCardClick()
    {
        if (Configuration.getInstance(NativeService.getInstance()).getPinServer().isEmpty())
        {
            onSecondCardClick();
            return;
        }
        Intent intent = new Intent(getActivity(), DialogActivity.class);
        intent.setAction(PinEntryDialogFragment.class.getName());
        startActivityForResult(intent, REQUEST_PIN);
    }
    
    /**
     * PIN server: the settings screen with that field picked. It goes through the activity's
     * settings request, so saved settings restart the app as from the menu.
     */
    public void onSecondCardClick()
    {
        getActivity().startActivityForResult(ConfigurationActivity.createIntent(getActivity()), 1);
    }
    
    /**
     * The header shows the state; a tap reads it again from the session.
     */
    public void onHeaderClick()
    {
        showState();
    }
    
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_PIN && resultCode == Activity.RESULT_OK)
        {
            connectWithPin(ActionExtras.getStringFromIntent(data));
        }
    }
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        this.binding = DataBindingUtil.inflate(inflater, R.layout.fragment_connectivity, container, false);
        this.binding.setViewModel(this);
        showState();
        return this.binding.getRoot();
    }
}
