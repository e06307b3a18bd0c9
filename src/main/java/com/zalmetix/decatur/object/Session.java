/*
 * Represents one core session identified by the integer token in mToken, turning session-status
 * notifications into callbacks for registered listeners and sending queries and commands to the
 * core module through getCoreMod(). onNotification accepts only CN_SESSIONSTATUSCHANGED, switches
 * on the status code and calls the matching on* method, which logs, calls the token's single
 * priority listener and then each regular listener from a copy of the list. The listener lists,
 * priority listeners and authentication-attempt counters live in static SparseArrays keyed by
 * token, so every Session object holding the same token shares them. A token of -1 means no
 * session: getSessionStatus, getRejectCode and the string getters return -1 or an empty string,
 * and closeSession and disconnect do nothing.
 */
package com.zalmetix.decatur.object;

import static com.zalmetix.decatur.DecaturConstants.*;

import android.os.Handler;
import android.os.Looper;
import android.util.SparseArray;

import com.zalmetix.decatur.CoreInterfaceable;
import com.zalmetix.decatur.Notifiable;
import com.zalmetix.decatur.exceptions.CoreMissingException;
import com.zalmetix.decatur.log.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as its own ConnectionStateInterface, so the on* methods are both the points where events
 * fan out to listeners and public methods a subclass can override; Notifiable supplies the
 * onNotification entry point.
 */
public class Session extends CoreInterfaceObject implements Notifiable
		, ConnectionStateInterface
{
	private static final String TAG = "Session" ;

	/**
	 * At most one priority listener per token; put replaces any earlier one, and it is called
	 * before the regular listeners on every forwarded status.
	 */
	protected static final SparseArray<ConnectionStateInterface> sPriorityListenables = new SparseArray<ConnectionStateInterface>() ;

	/**
	 * Regular listeners per token, each list created on first use by getSessionListeners as a
	 * synchronized list. This map is also the lock that guards setting mToken in the constructor
	 * and reading it in getSessionStatus.
	 */
	protected static final SparseArray<List<ConnectionStateInterface>> sListeners = new SparseArray<List<ConnectionStateInterface>>() ;

	/**
	 * Consecutive authentication failures per token; reset to 0 on connect and after the sixth
	 * failure in a row.
	 */
	protected static final SparseArray<Integer> sAuthenticationAttempts = new SparseArray<Integer>() ;

	/**
	 * These three codes are used only as names in getSessionStatusName; onAuthenticationRequired
	 * logs the name of the first.
	 */
	private static final int SessionAuthenticationRequired = -10;
    private static final int SessionAuthenticationEntered = -11;
    private static final int SessionAuthenticationCancelled = -12;

	/**
	 * Does not set mToken; it keeps whatever value the superclass gives it.
	 */
	public Session(CoreInterfaceable coreInterface)
    {
        super(coreInterface);
	}

	/**
	 * Sets the token under the sListeners lock, the same lock getSessionStatus holds while reading
	 * it.
	 */
	public Session(CoreInterfaceable coreInterface, int token)
	{
	    super(coreInterface);

		synchronized (sListeners)
		{
            mToken = token ;
        }
	}

    /**
     * No-op implementation of every ConnectionStateInterface callback, so a listener overrides
     * only the states it needs. isPermanent reports the public permanent field, which is false
     * unless the caller sets it.
     */
    public static class ConnectStatusListenable implements ConnectionStateInterface
    {
    	public boolean permanent = false ;

		@Override
		public void onDisconnecting(		  Session session,       int notificationID){}
		@Override
		public void onDisconnected(		 Session session,         int notificationID){}
		@Override
		public void onClosed(              Session session,         int notificationID){}
		@Override
		public void onAborted(             Session session,        int notificationID){}
		@Override
		public void onAuthenticating(      Session session,     int notificationID){}
		@Override
		public void onAccepting(           Session session,      int notificationID){}
		@Override
		public void onAccepted(            Session session,      int notificationID){}
		@Override
		public void onConnecting(		   Session session,     int notificationID){}
		@Override
		public void onConnected(		   Session session,     int notificationID){}
		@Override
		public void onReconnecting(		  Session session,      int notificationID){}
		@Override
		public void onInitialized(		     Session session,     int notificationID){}
		@Override
		public void onUnknownReturn(		    Session session, int notificationID){}
		@Override
		public void onAuthenticationRequired(Session session, int notificationID){}
		@Override
		public void onAuthenticationFailed(Session session, int notificationID){}
		@Override
		public void onSelecting( Session session, int notificationID){}
		@Override
		public void onRejected(             Session session, String reason){}
	    @Override
		public boolean isPermanent(){ return permanent; }
        @Override
        public void onConnectionFailed( Session session, int notificationID){}

        @Override
        public void onAwaitingUserAcknowledgement( Session session, int notificationID)
        {

        }

        @Override
        public void onRejected(             Session session, int notificationID){}
    }

    /**
     * Returns null when no priority listener is registered for this token; each caller checks
     * before dispatching.
     */
    private ConnectionStateInterface getPriorityListener()
    {
        return sPriorityListenables.get(mToken) ;
    }

    /**
     * Creates and stores an empty synchronized list on first use, so callers never get null; the
     * list is shared by all Sessions with this token.
     */
    private List<ConnectionStateInterface> getSessionListeners()
    {
        if (sListeners.get(mToken) == null)
        	sListeners.put(mToken, Collections.synchronizedList(new ArrayList<ConnectionStateInterface>())) ;

        return sListeners.get(mToken) ;
    }

    /**
     * Turns a status code into its constant name for log lines. Codes are compared in order and
     * any code without a match, for example 999, gives "Unknown Notification! code: 999".
     */
    public static String getSessionStatusName(int status)
	{
		String stat ;

        if (status == kSessionInitializing)
			stat = "kSessionInitializing" ;
		else if(status == kSessionInitialized)
			stat = "kSessionInitialized" ;
		else if(status == kSessionConnecting)
			stat = "kSessionConnecting" ;
		else if(status == kSessionConnected)
			stat = "kSessionConnected" ;
		else if(status == kSessionAborted)
			stat = "kSessionAborted" ;
		else if(status == kSessionAuthenticating)
			stat = "kSessionAuthenticating" ;
		else if(status == SessionAuthenticationRequired)
			stat = "SessionAuthenticationRequired" ;
		else if(status == kSessionAuthenticationFailed)
			stat = "kSessionAuthenticationFailed" ;
		else if(status == SessionAuthenticationEntered)
			stat = "SessionAuthenticationEntered" ;
        else if(status == SessionAuthenticationCancelled)
            stat = "SessionAuthenticationCancelled" ;
		else if(status == kSessionDisconnecting)
			stat = "kSessionDisconnecting" ;
		else if(status == kSessionDisconnected)
			stat = "kSessionDisconnected" ;
		else if(status == kSessionRejected)
			stat = "kSessionRejected" ;
		else if(status == kSessionClosed)
			stat = "kSessionClosed" ;
        else if(status == kSessionAwaitingUserAcknowledgement)
            stat = "kSessionAwaitingUserAcknowledgement" ;
        else if(status == kSessionAccepting)
            stat = "kSessionAccepting" ;
        else if(status == kSessionAccepted)
            stat = "kSessionAccepted" ;
		else if(status == kSessionReconnecting)
			stat = "kSessionReconnecting" ;
        else if(status == kSessionSelecting)
            stat = "kSessionSelecting" ;
        else
            stat = "Unknown Notification! code: " + String.valueOf(status) ;

        return stat ;
	}

	/**
	 * Returns -1 without asking the core when there is no session, and passes -1 as the core
	 * default otherwise, so -1 is the no-value result either way.
	 */
	private int getTaggedInt( int prop) throws CoreMissingException
	{
		if( mToken == -1)
			return -1 ;

		return getCoreMod().getTaggedInt(mToken, prop, -1);
	}

	/**
	 * Never returns null: no token, a null from the core, or any exception (which is logged with
	 * the tag id) all give an empty string.
	 */
	private String getTaggedSessionString( int prop)
	{
		try
		{
			if (mToken == -1)
				return "" ;

			String s = getCoreMod().getTaggedString(mToken, prop, "");

			if (s == null)
				s = "" ;

			return s;
		}
		catch (Exception e)
		{
			Log.e(TAG, "Exception getting tagged session String: " + prop + ", " + Log.getStackTrace(e));
		}

        return "" ;
	}

	/**
	 * Stored under the current token, so the count follows the token rather than this object.
	 */
	private void setAuthenticationAttempts(int attempts)
    {
		sAuthenticationAttempts.put(mToken, attempts) ;
	}

	/**
	 * Appends without checking for duplicates, so adding the same listener twice gives two calls
	 * per event.
	 */
	public void addListener(ConnectStatusListenable listener)
    {
		getSessionListeners().add(listener) ;
	}

	/**
	 * Replaces any priority listener already set for this token.
	 */
	public void addPriorityListener(ConnectStatusListenable listener)
    {
		sPriorityListenables.put(mToken, listener) ;
	}

	/**
	 * Feeds a synthetic connected status through onNotification with extra 0, so the attempt
	 * counter is reset and listeners are told exactly as for a real notification.
	 */
	public void callOnConnected(int notificationID)
    {
		onNotification(CN_SESSIONSTATUSCHANGED, notificationID, 0, kSessionConnected) ;
	}

	/**
	 * Goes through the same switch as a real disconnect, so listeners get onDisconnected and then
	 * onConnectionFailed.
	 */
	public void callOnDisconnected(int notificationID)
    {
		onNotification(CN_SESSIONSTATUSCHANGED, notificationID, 0, kSessionDisconnected) ;
	}

    /**
     * Reads the flag straight from the core with false as default; CoreMissingException reaches
     * the caller.
     */
    public boolean canDoFunctionKeys() throws CoreMissingException
	{
        return getCoreMod().getTaggedBool(mToken, tagCanDoFunctionKeys, false);
	}

	/**
	 * Clears only the regular listeners for this token; the priority listener stays until
	 * removePriorityListener.
	 */
	public void clearConnectionStateListeners()
    {
        getSessionListeners().clear() ;
	}

	/**
	 * The close runs later on the main thread through a posted Runnable, so this returns before
	 * the core has closed the session and mToken still holds the old token meanwhile.
	 */
	public void closeSession()
    {
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
                @Override
                public void run() {
                    // Checked inside the Runnable, so once one posted close has succeeded, a later
                    // one sees -1 and does nothing.
                    if (mToken != -1)
                    {
                        try
                        {
                            Log.d(TAG, "closeSession()");
                            getCoreMod().closeSession(mToken);
                            // Cleared only after closeSession returns normally; if the core is
                            // missing the error is logged and the token is kept.
                            mToken = -1;
                        }
                        catch (CoreMissingException e)
                        {
                            Log.e(TAG, "Exception closing session", e);
                        }
                    }
                }
            });
	}

    @Override
    public void destroy()
    {
        // Only schedules closeSession; it does not ask the core to disconnect first.
        closeSession() ;
    }

    /**
     * Connected or connecting sessions are asked to disconnect and keep their token; any other
     * state schedules a close through destroy. Exceptions are logged, not thrown.
     */
    public void disconnect()
	{
		Log.d(TAG, "disconnect()") ;
		try
		{
			// With no token there is nothing to disconnect or close, so the call does nothing.
			if (mToken != -1)
			{
				// isSessionConnecting also covers authenticating and awaiting acknowledgement, so
				// a disconnect request is sent during those phases as well.
				if (isSessionConnected() || isSessionConnecting())
				{
					Log.d(TAG, "Session is connected - calling disconnectSession()") ;
					getCoreMod().disconnectSession(mToken) ;
				}
				else
				{
					Log.d(TAG, "Session isn't connected") ;
                    destroy() ;
                }
			}
		}
		catch (Exception e)
		{
			Log.e(TAG, "Exception disconnecting Client: " + Log.getStackTrace(e)) ;
		}
	}

    /**
     * Creates the entry with 0 on first read, so a new token starts counting at 0.
     */
    public int getAuthenticationAttempts()
    {
        if (sAuthenticationAttempts.get(mToken) == null)
            sAuthenticationAttempts.put(mToken, 0) ;

        return sAuthenticationAttempts.get(mToken);
    }

    /**
     * Returns -1 when there is no session or the core module is missing; the exception is logged.
     */
    public int getRejectCode()
    {
        try
        {
            return getTaggedInt(tagRejectCode);
        }
        catch (CoreMissingException e)
        {
            Log.e(e) ;
        }

        return -1 ;
    }

	/**
	 * Returns an empty string in this class; onNotification passes the result as the reason to
	 * onRejected(Session, String).
	 */
	protected	String getRejectString(int code)
    {
        return "" ;
    }

	public String getSessionName()
    {
		return getTaggedSessionString(tagName) ;
	}

	public String getSessionRejectString()
    {
		return getTaggedSessionString(tagRejectString) ;
	}

	/**
	 * Returns -1 for no session and kSessionClosed if the core call throws, so a failed read looks
	 * like a closed session to isSessionConnected and the other checks.
	 */
	public int getSessionStatus()
    {
        // Holding this lock during the core call serializes status reads with each other and with
        // the token-setting constructor.
        synchronized (sListeners)
		{
            if (mToken == -1)
                return -1 ;

            try
            {
                return getCoreMod().getSessionStatus(mToken) ;
            }
            catch (Exception e)
            {
                Log.e(TAG, "Exception when getting Session Status of token " + mToken + ": " + Log.getStackTrace(e)) ;
            }
        }
        return kSessionClosed ;
	}

	public boolean isControlAvailable() throws CoreMissingException
	{
        // Each flag is a separate core query; a missing core throws CoreMissingException to the
        // caller before any result is formed.
        boolean allowControl = getCoreMod().getTaggedBool(mToken, tagCanDoViewControl,  false) ;
        boolean watchDisabled = getCoreMod().getTaggedBool(mToken, tagDisableViewWatch,      false) ;
        boolean shareDisabled = getCoreMod().getTaggedBool(mToken, tagDisableViewShare, false) ;
        boolean controlDisabled = getCoreMod().getTaggedBool(mToken, tagDisableViewControl, false) ;

        // Control is offered only when it is allowed and none of the watch, share
        // or control disabling flags is set.
        return allowControl && !watchDisabled && !shareDisabled && !controlDisabled ;
	}

	public boolean isInventoryAvailable() throws CoreMissingException
	{
        return getCoreMod().getTaggedBool(mToken, tagCanDoInventory, false) ;
	}

	/**
	 * A Session always reports itself as not permanent, unlike a ConnectStatusListenable, whose
	 * field can be set.
	 */
	@Override
	public boolean isPermanent()
	{
		return false ;
	}

	public boolean isSessionConnected()
	{
		return getSessionStatus() == kSessionConnected ;
	}

	/**
	 * Three states count as connecting: connecting, authenticating and awaiting user
	 * acknowledgement.
	 */
	public boolean isSessionConnecting()
	{
        int status = getSessionStatus() ;

		return status == kSessionConnecting || status == kSessionAuthenticating || status == kSessionAwaitingUserAcknowledgement ;
	}

	public boolean isSessionDisconnected()
	{
		return getSessionStatus() == kSessionDisconnected ;
	}

	public boolean isSessionDisconnecting()
	{
		return getSessionStatus() == kSessionDisconnecting ;
	}

	public boolean isShareAvailable() throws CoreMissingException
	{
        boolean shareScreen = getCoreMod().getTaggedBool(mToken, tagCanDoViewShare,   false) ;
        boolean watchDisabled = getCoreMod().getTaggedBool(mToken, tagDisableViewWatch,      false) ;
        boolean shareDisabled = getCoreMod().getTaggedBool(mToken, tagDisableViewShare, false) ;

        // The same restrictions apply as for control, except the control disabling flag.
        return shareScreen && !watchDisabled && !shareDisabled ;
	}

	/**
	 * Only the watch disabling flag applies here; the share and control flags do not hide
	 * watching.
	 */
	public boolean isWatchAvailable() throws CoreMissingException
	{
        boolean watchScreen = getCoreMod().getTaggedBool(mToken, tagCanDoViewWatch, false) ;
        boolean watchDisabled = getCoreMod().getTaggedBool(mToken, tagDisableViewWatch,    false) ;

        return watchScreen && !watchDisabled ;
	}

	/**
	 * Like every forwarding callback below, it ignores the session argument and passes itself,
	 * calls the priority listener before the copied regular listeners, and lets a listener
	 * exception propagate to the caller.
	 */
	@Override
	public void onAborted(Session session, int notificationID)
	{
		Log.d(TAG, getSessionStatusName(kSessionAborted));

        // Copying first means listeners that add or remove themselves during the callback do not
        // disturb this loop; such changes take effect from the next event.
        List<ConnectionStateInterface> list = new ArrayList<ConnectionStateInterface>(getSessionListeners()) ;

		if (getPriorityListener() != null)
			getPriorityListener().onAborted(this, notificationID) ;

		for (ConnectionStateInterface listener : list)
			listener.onAborted(this, notificationID) ;
	}

    @Override
    public void onAccepted (Session session, int notificationID)
    {
        Log.d(TAG, getSessionStatusName(kSessionAccepted));

        List<ConnectionStateInterface> list = new ArrayList<ConnectionStateInterface>(getSessionListeners()) ;

        if (getPriorityListener() != null)
            getPriorityListener().onAccepted(this, notificationID) ;

        for (ConnectionStateInterface listener : list)
            listener.onAccepted(this, notificationID) ;
    }

    @Override
    public void onAccepting (Session session, int notificationID)
    {
        Log.d(TAG, getSessionStatusName(kSessionAccepting));

        List<ConnectionStateInterface> list = new ArrayList<ConnectionStateInterface>(getSessionListeners()) ;

        if (getPriorityListener() != null)
            getPriorityListener().onAccepting(this, notificationID) ;

        for (ConnectionStateInterface listener : list)
            listener.onAccepting(this, notificationID) ;
    }

	@Override
	public void onAuthenticating (Session session, int notificationID)
	{
		Log.d(TAG, getSessionStatusName(kSessionAuthenticating));

        List<ConnectionStateInterface> list = new ArrayList<ConnectionStateInterface>(getSessionListeners()) ;

        if (getPriorityListener() != null)
			getPriorityListener().onAuthenticating(this, notificationID) ;

		for (ConnectionStateInterface listener : list)
			listener.onAuthenticating(this, notificationID) ;
	}

	@Override
	public void onAuthenticationFailed(Session session, int notificationID)
	{
		Log.d(TAG, getSessionStatusName(kSessionAuthenticationFailed));

        List<ConnectionStateInterface> list = new ArrayList<ConnectionStateInterface>(getSessionListeners()) ;

        if (getPriorityListener() != null)
			getPriorityListener().onAuthenticationFailed(this, notificationID) ;

		for (ConnectionStateInterface listener : list)
			listener.onAuthenticationFailed(this, notificationID) ;
	}

	@Override
	public void onAuthenticationRequired(Session session, int notificationID)
	{
		Log.d(TAG, getSessionStatusName(SessionAuthenticationRequired));

        List<ConnectionStateInterface> list = new ArrayList<ConnectionStateInterface>(getSessionListeners()) ;

        if (getPriorityListener() != null)
			getPriorityListener().onAuthenticationRequired(this, notificationID) ;

		for (ConnectionStateInterface listener : list)
			listener.onAuthenticationRequired(this, notificationID) ;
	}

    @Override
    public void onAwaitingUserAcknowledgement(Session session, int notificationID)
    {
        Log.d(TAG, getSessionStatusName(kSessionAwaitingUserAcknowledgement));

        List<ConnectionStateInterface> list = new ArrayList<ConnectionStateInterface>(getSessionListeners()) ;

        if (getPriorityListener() != null)
            getPriorityListener().onAwaitingUserAcknowledgement(this, notificationID) ;

        for (ConnectionStateInterface listener : list)
            listener.onAwaitingUserAcknowledgement(this, notificationID) ;
    }

    @Override
	public void onClosed (Session session, int notificationID)
	{
		Log.d(TAG, getSessionStatusName(kSessionClosed));

        List<ConnectionStateInterface> list = new ArrayList<ConnectionStateInterface>(getSessionListeners()) ;

        if (getPriorityListener() != null)
			getPriorityListener().onClosed(this, notificationID);

		for (ConnectionStateInterface listener : list)
			listener.onClosed(this, notificationID);
	}

	/**
	 * The counter is reset before any listener runs, so a listener reading
	 * getAuthenticationAttempts here sees 0.
	 */
	@Override
	public void onConnected(Session session, int notificationID)
	{
        Log.d(TAG, getSessionStatusName(kSessionConnected));

        setAuthenticationAttempts(0) ;

        List<ConnectionStateInterface> list = new ArrayList<ConnectionStateInterface>(getSessionListeners()) ;

        if (getPriorityListener() != null)
			getPriorityListener().onConnected(this, notificationID) ;

		for (ConnectionStateInterface listener : list)
			listener.onConnected(this, notificationID) ;
	}

	@Override
	public void onConnecting(Session session, int notificationID)
	{
		Log.d(TAG, getSessionStatusName(kSessionConnecting)) ;

        List<ConnectionStateInterface> list = new ArrayList<ConnectionStateInterface>(getSessionListeners()) ;

        if (getPriorityListener() != null)
			getPriorityListener().onConnecting(this, notificationID) ;

		for (ConnectionStateInterface listener : list)
			listener.onConnecting(this, notificationID) ;
	}

    /**
     * Logs a fixed text rather than a status name; onNotification calls it after a rejection, a
     * disconnection, an abort, or the final failed authentication.
     */
    @Override
    public void  onConnectionFailed( Session session, int notificationID)
    {
        Log.d(TAG, "Connection Failed") ;

        List<ConnectionStateInterface> list = new ArrayList<ConnectionStateInterface>(getSessionListeners()) ;

        if (getPriorityListener() != null)
            getPriorityListener().onConnectionFailed(this, notificationID) ;

        for (ConnectionStateInterface listener : list)
            listener.onConnectionFailed(this, notificationID) ;
    }

    @Override
	public void onDisconnected(Session session, int notificationID)
	{
		Log.d(TAG, getSessionStatusName(kSessionDisconnected)) ;

        List<ConnectionStateInterface> list = new ArrayList<ConnectionStateInterface>(getSessionListeners()) ;

        if (getPriorityListener() != null)
			getPriorityListener().onDisconnected(this, notificationID);

		for (ConnectionStateInterface listener : list)
			listener.onDisconnected(this, notificationID);
	}

	@Override
	public void onDisconnecting(Session session, int notificationID)
	{
		Log.d(TAG, getSessionStatusName(kSessionDisconnecting)) ;

        List<ConnectionStateInterface> list = new ArrayList<ConnectionStateInterface>(getSessionListeners()) ;

        if (getPriorityListener() != null)
			getPriorityListener().onDisconnecting(this, notificationID) ;

		for (ConnectionStateInterface listener : list)
			listener.onDisconnecting(this, notificationID) ;
	}

	@Override
	public void onInitialized (Session session, int notificationID)
	{
		Log.d(TAG, getSessionStatusName(kSessionInitialized)) ;

        List<ConnectionStateInterface> list = new ArrayList<ConnectionStateInterface>(getSessionListeners()) ;

        if (getPriorityListener() != null)
			getPriorityListener().onInitialized(this, notificationID) ;

		for (ConnectionStateInterface listener : list)
			listener.onInitialized(this, notificationID) ;
	}

	/**
	 * Entry point for core notifications. As case labels, the kSession codes must be distinct
	 * compile-time constants. A status without a case, such as kSessionInitializing, ends in
	 * onUnknownReturn. Any exception from a callback or listener is caught and logged here, which
	 * also skips the remaining listeners for that event.
	 */
	@Override
	public void onNotification(int type, int notificationID, int extra, int code)
	{
		// Only session notifications (type 5) are handled here
		if (type != CN_SESSIONSTATUSCHANGED)
			return ;

		try
		{
            // Logged before dispatch, so every accepted notification appears in the log even if a
            // callback later throws.
            Log.logNotification(TAG, type, notificationID, extra, code);

            switch (code)
			{
                case kSessionInitialized:
                {
                    onInitialized(this, notificationID) ;
                    break ;
                }
                case kSessionConnecting:
                {
                    onConnecting(this, notificationID) ;
                    break ;
                }
                case kSessionConnected :
                {
                    onConnected(this, notificationID) ;
                    break ;
                }
                case kSessionAuthenticating :
                {
                    onAuthenticating(this, notificationID) ;
                    break ;
                }
                case kSessionDisconnecting :
                {
                    onDisconnecting(this, notificationID) ;
                    break ;
                }
                case kSessionClosed :
                {
                    onClosed(this, notificationID) ;
                    break ;
                }
                case kSessionAccepting :
                {
                    onAccepting(this, notificationID) ;
                    break ;
                }
                case kSessionAccepted :
                {
                    onAccepted(this, notificationID) ;
                    break ;
                }
                case kSessionReconnecting:
                {
                    onReconnecting(this, notificationID) ;
                    break ;
                }
                case kSessionAwaitingUserAcknowledgement :
                {
                    onAwaitingUserAcknowledgement(this, notificationID) ;
                    break ;
                }
                // Order is code, reason string, then onConnectionFailed; the int overload of
                // onRejected receives the reject code in its notificationID parameter, not the
                // notification ID.
                case kSessionRejected :
                {
                    // -1 when there is no session or the core is missing.
                    int rejectCode = getRejectCode() ;
                    String reason = getRejectString(rejectCode) ;
                    onRejected(this, rejectCode) ;
                    onRejected(this, reason) ;
                    onConnectionFailed(this, notificationID) ;
                    break ;
                }
                case kSessionDisconnected :
                {
                    // Every kSessionDisconnected status, including one fed in by
                    // callOnDisconnected, is also reported as a connection failure.
                    onDisconnected(this, notificationID) ;
                    onConnectionFailed(this, notificationID) ;
                    break ;
                }
                case kSessionAuthenticationFailed :
                {
                    // Ask for credentials again until more than five attempts have failed
                    setAuthenticationAttempts(getAuthenticationAttempts() + 1) ;

                    // Trace: starting at 0, failures one to five raise the count to 1 through 5
                    // and each calls onAuthenticationRequired; the sixth makes it 6, which resets
                    // it to 0 and reports onAuthenticationFailed and then onConnectionFailed.
                    if (getAuthenticationAttempts() > 5)
                    {
                        setAuthenticationAttempts(0) ;
                        onAuthenticationFailed(this, notificationID) ;
                        onConnectionFailed(this, notificationID) ;
                    }
                    else
                    {
                        onAuthenticationRequired(this, notificationID) ;
                    }

                    break ;
                }
                case kSessionAborted :
                {
                    // An abort is also reported to listeners as a connection failure.
                    onAborted(this, notificationID) ;
                    onConnectionFailed(this, notificationID) ;
                    break ;
                }
                case kSessionSelecting :
                {
                    // onSelecting only logs, so listeners are not called for this status.
                    onSelecting(this, notificationID) ;
                    break ;
                }
                default:
                {
                    // Any code without a case, including one of the known kSession constants,
                    // arrives here.
                    onUnknownReturn(this, notificationID) ;
                    break ;
                }
			}
        }
        catch (Exception e)
		{
			Log.e(e) ;
		}
	}

	@Override
	public void onReconnecting (Session session, int notificationID)
	{
		Log.d(TAG, getSessionStatusName(kSessionReconnecting)) ;

        List<ConnectionStateInterface> list = new ArrayList<ConnectionStateInterface>(getSessionListeners()) ;

        if (getPriorityListener() != null)
			getPriorityListener().onReconnecting(this, notificationID) ;

		for (ConnectionStateInterface listener : list)
			listener.onReconnecting(this, notificationID) ;
	}

	/**
	 * Carries the reject code from onNotification in notificationID; unlike the String overload it
	 * writes no log line.
	 */
	@Override
	public void onRejected(Session session, int notificationID)
	{
        List<ConnectionStateInterface> list = new ArrayList<ConnectionStateInterface>(getSessionListeners()) ;

        if (getPriorityListener() != null)
			getPriorityListener().onRejected(this, notificationID) ;

		for (ConnectionStateInterface listener : list)
			listener.onRejected(this, notificationID) ;

	}

	@Override
	public void onRejected(Session session, String reason)
	{
        Log.d(TAG, getSessionStatusName(kSessionRejected) + ": " + reason) ;

        List<ConnectionStateInterface> list = new ArrayList<ConnectionStateInterface>(getSessionListeners()) ;

        if (getPriorityListener() != null)
			getPriorityListener().onRejected(this, reason) ;

		for (ConnectionStateInterface listener : list)
			listener.onRejected(this, reason) ;

	}

	/**
	 * Only logs; neither the priority listener nor the regular listeners are called.
	 */
	@Override
    public void onSelecting (Session session, int notificationID)
    {
        Log.d(TAG, getSessionStatusName(kSessionSelecting)) ;
    }

	/**
	 * Reached for any status code without a case in onNotification.
	 */
	@Override
	public void onUnknownReturn (Session session, int notificationID)
	{
		Log.d(TAG, "Unknown return") ;

        List<ConnectionStateInterface> list = new ArrayList<ConnectionStateInterface>(getSessionListeners()) ;

		if (getPriorityListener() != null)
			getPriorityListener().onUnknownReturn(this, notificationID);

		for (ConnectionStateInterface listener : list)
			listener.onUnknownReturn(this, notificationID);
	}

	/**
	 * Removes only the first matching entry, so a listener added twice needs two calls.
	 */
	public void removeListener(ConnectStatusListenable listener)
    {
        getSessionListeners().remove(listener) ;
	}

	/**
	 * Removes only the priority slot; regular listeners stay registered.
	 */
	public void removePriorityListener()
    {
        sPriorityListenables.remove(mToken) ;
	}

	/**
	 * Sends only while the status is exactly 3 (connected); otherwise it does nothing.
	 * timeout is sent as the "Timeout" value, as a string.
	 */
	public void sendMessage(String message, int timeout)
	{
		if (getSessionStatus() == kSessionConnected)
		{
			try
			{
				JSONObject jo = new JSONObject();

				try
				{
					jo.put("Text", message);
					jo.put("Timeout", String.valueOf(timeout));
				}
				catch (JSONException e)
				{
					// The exception is printed and not rethrown, so sending continues with
					// whatever fields were already put.
					e.printStackTrace();
				}
				// Reached even after a JSONException, so a partial object can be logged and sent.
				Log.v(TAG, "message(" + mToken + ", " + jo.toString() + ")");
				// A core failure here, including a missing core, is caught below and logged, not
				// rethrown.
				getCoreMod().message(mToken, jo.toString());
			}
			catch (Exception e)
			{
				Log.e(TAG, "Exception while sending message: " + Log.getStackTrace(e));
			}
		}
	}
}
