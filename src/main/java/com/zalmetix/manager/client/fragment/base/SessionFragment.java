/*
 * Base fragment that keeps a connection listener on whichever ControlSession NativeService
 * reports, from onStart to onStop, and turns its disconnect callback into onSessionLost. onStart
 * attaches to the current session, or reports a loss with a null session when there is none, then
 * subscribes to session changes. Each session change re-attaches through attachSession, which
 * subclasses may extend. onStop undoes both registrations. An exception in either method is logged
 * and the hosting activity is finished.
 */
package com.zalmetix.manager.client.fragment.base;

import android.os.Bundle;
import android.os.Handler;

import com.zalmetix.decatur.log.Log;
import com.zalmetix.decatur.object.ControlSession;
import com.zalmetix.manager.client.service.NativeService;

import app.fragments.ContentFragment;

public abstract class SessionFragment extends ContentFragment
{
    /**
     * Created in onCreate, before onStart; subclasses post view work to it so that work runs on
     * the thread that created the fragment.
     */
    protected Handler handler;
    
    
    private NativeService.SessionListener sessionListener = new NativeService.SessionListener()
    {
        @Override
        public void onSessionChanged(ControlSession session)
        {
            // Each new session takes the connection listener from the one before, so onSessionLost
            // fires only when the current session disconnects.
            SessionFragment.this.attachSession(session);
        }
    };
    
    private ControlSession attachedSession;

    private ControlSession.ConnectionStateListenable connectionListener = new ControlSession.ConnectionStateListenable()
    {
        @Override
        public void onDisconnect(ControlSession session)
        {
            SessionFragment.this.onSessionLost(session);
        }
    };
    
    
    protected abstract void onSessionLost(ControlSession session);
    
    /**
     * session must not be null, because the call below dereferences it.
     */
    protected void attachSession(ControlSession session)
    {
        if (this.attachedSession != null) {
            this.attachedSession.removeConnectionStateListener(this.connectionListener);
        }
        this.attachedSession = session;
        session.addConnectionStateListener(this.connectionListener);
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        this.handler = new Handler();
    }
    
    @Override
    public void onStart()
    {
        super.onStart();
        try
        {
            ControlSession session = NativeService.getSession();
            if (session != null) {
                attachSession(session);
            } else {
                // With no session, subclasses are told of a loss with a null argument, so
                // onSessionLost implementations must accept null.
                onSessionLost(null);
            }
            // Registered after the first attach, so later session changes re-attach through the
            // listener.
            NativeService.getInstance().addSessionListener(this.sessionListener);
        }
        catch (Exception e)
        {
            Log.e(e);
            getActivity().finish();
        }
    }
    
    @Override
    public void onStop()
    {
        super.onStop();
        try
        {
            // The session the listener is on has it removed, even one that has since ended.
            ControlSession session = this.attachedSession;
            if (session != null) {
                session.removeConnectionStateListener(this.connectionListener);
            }
            NativeService.getInstance().removeSessionListener(this.sessionListener);
        }
        catch (Exception e)
        {
            Log.e(e);
            getActivity().finish();
        }
    }
}
