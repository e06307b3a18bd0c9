/*
 * Accepts a session for a control node through the core, caches it by session token, and reacts to
 * the core's notifications for that session. The constructor passes mNotifiable to acceptSession,
 * so later status changes and pending chat requests arrive through its onNotification. Those
 * callbacks drive the native service, system notifications, chat objects and the confirmation and
 * chat screens. Registered connection listeners are told when the session reconnects or is
 * aborted, rejected or disconnected, and destroy closes the session at most once.
 */
package com.zalmetix.decatur.object;

import static com.zalmetix.decatur.DecaturConstants.*;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.SparseArray;
import android.widget.Toast;

import app.ui.helpers.ActionExtras;
import app.ui.helpers.ToastHelper;

import com.zalmetix.decatur.Notifiable;
import com.zalmetix.decatur.exceptions.CoreMissingException;
import com.zalmetix.decatur.log.Log;
import com.zalmetix.manager.client.R;
import com.zalmetix.manager.client.activity.ConfirmSessionActivity;
import com.zalmetix.manager.client.activity.NavigationActivity;
import com.zalmetix.manager.client.notification.ClientNotifications;
import com.zalmetix.manager.client.service.NativeService;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ControlSession extends Session {

    public static final String TAG = "ControlSession";
	public static final String ACTION_CHAT_NEW_MESSAGE = "com.zalmetix.manager.client.chat.newmessage";
	/**
	 * Static map from session token to session. An entry is added only after the core accepted the
	 * session with a token other than -1, and getSession returns null for unknown tokens.
	 */
	private static SparseArray<ControlSession> sSessions = new SparseArray<ControlSession>();
	/**
	 * Guards destroy so that closeSession runs at most once per object.
	 */
	private boolean mSessionAlive;
	/**
	 * Synchronized so that listeners can be added and removed while notifications arrive on other
	 * threads.
	 */
	private List<ConnectionStateListenable> mConnectionStateListener = Collections.synchronizedList(new ArrayList<ConnectionStateListenable>());
	/**
	 * Callback registered with the core. Every notification is logged first, and then only
	 * session-status and pending-chat notifications are acted on, with extra carrying the new
	 * status or the chat id.
	 */
	private Notifiable mNotifiable = new Notifiable() {
		
		@Override
		public void onNotification(int notificationType, int data, int context, int extra) {

			logControlSessionNotification(notificationType, data, context, extra);
			
            if ( notificationType == CN_SESSIONSTATUSCHANGED ) {
                ControlSession.this.onNotificationStatusChanged(extra);
            } else if( notificationType == CN_PENDINGCHAT ){
            	onNotificationStartChat(extra);
            }
		}
	};

	public interface ConnectionStateListenable{
		public void onDisconnect(ControlSession controlSession);
	}
	
	public ControlSession(Control control) throws CoreMissingException, SessionException {
		super(control);

		try {
		
		    JSONObject connectMessage = new JSONObject();
		    connectMessage.put("Node", control.getToken());
		    
			// The core returns the session token, or -1 when it refuses. On -1 a SessionException
			// is thrown and the session is not cached.
			mToken = getCoreMod().acceptSession(getUserId(), 1, connectMessage.toString(), mNotifiable);
			
			if(-1 == mToken){
				throw new SessionException();
			}
			
			addSessionToCache();
		} catch (JSONException e) {
			Log.e(TAG, "Exception creating session");
		}
		
		// This line comes after the try, so it also runs when a JSONException was caught and
		// logged.
		mSessionAlive = true;
	}
	
	private void addSessionToCache(){
		sSessions.put(mToken, this);
	}
	
	public static void clearSessionCache(){
		sSessions.clear();
	}
	
	public static ControlSession getSession(int sessionToken){
		return sSessions.get(sessionToken);
	}

	private void logControlSessionNotification(int notificationType, int data, int context, int extra) {
		
		if (notificationType == CN_PENDINGCHAT){
			Log.d(TAG, "CN_PENDINGCHAT");
		}else if(notificationType == CN_SESSIONSTATUSCHANGED){
			if (extra == kSessionAborted){
				Log.d(TAG, "kSessionAborted");
			}
			if (extra == kSessionDisconnected){
				Log.d(TAG, "kSessionDisconnected");
			}
			if (extra == kSessionRejected){
				Log.d(TAG, "kSessionRejected");
			}
			if (extra == kSessionReconnecting){
				Log.d(TAG, "kSessionReconnecting");
			}
			if (extra == kSessionConnected){
				Log.d(TAG, "kSessionConnected");
			}
			if(extra == kSessionAwaitingUserAcknowledgement){
				Log.d(TAG, "kSessionAwaitingUserAcknowledgement");
			}
		} else{
			// Notification types other than the two handled ones go to the generic notification
			// logger.
			Log.logNotification(TAG, notificationType, data, context, extra);
		}
	}
	
	private void onNotificationConnectionLost() {
		// Each listener runs inside its own try, so an exception from one does not stop the rest.
		for (ConnectionStateListenable connectionListener : mConnectionStateListener) {
            try {
            	connectionListener.onDisconnect(this);
            } catch (Exception e) {
                Log.e(TAG, "Exception while firing disconnect listener", e);
            }		
        }
	}
	
	private void onNotificationStartChat(int chatId){

		// The steps below need the service for resources, notifications and starting activities,
		// so without it the notification is dropped.
		if(null == NativeService.getInstance()){
			return;
		}
		
		int sessionToken = mToken;
		Chat chat = ChatContainer.getChatForSession(sessionToken);
		
		// A chat is created and given its listener only once per session token. Repeated
		// pending-chat notifications for the same session reuse the chat and only reopen the chat
		// screen.
		if (null == chat) {
			try {
			
				chat = ChatContainer.createChat(this, sessionToken, chatId);
				
				// Chat started at message
				String dateS = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss").format(new Date());
				// The first chat element records when the chat started, formatted as weekday, day,
				// month, year and 24-hour time in the default locale and time zone.
				String chatStartedAtMessage = String.format(NativeService.getInstance().getResources().getString(R.string.chatStartedAtS), dateS);
				chat.addChatElement(ChatElement.getChatStartedAtElement(chatStartedAtMessage));
			
			} catch (CoreMissingException e) {
				Log.e(TAG, "Exception creating chat", e);
				
				// Without a chat there is nothing to attach a listener to or open, so the chat
				// screen is not started.
				return;
			}
			
			chat.addListener(new Chat.ChatListenable() {
				
				@Override
				public void addChatElement(Chat chatFrom, ChatElement element) {

					ClientNotifications.updateChatNotification(NativeService.getInstance());
					NativeService.getInstance().updateChatState();
					NativeService.getInstance().refreshWidget();

					// Only messages that are neither system messages nor the user's own trigger
					// the broadcast and the toast.
					if (null != element && !element.isSystemMessageOrYou()) {
						Intent notificationIntent = new Intent(ACTION_CHAT_NEW_MESSAGE);

						// The ordered broadcast starts with RESULT_OK. The final receiver shows
						// the toast only if the code is still RESULT_OK, so any receiver that
						// changes the result code suppresses it.
						NativeService.getInstance().sendOrderedBroadcast(notificationIntent, null, new BroadcastReceiver() {

							@Override
							public void onReceive(Context context, Intent intent) {
								if (getResultCode() == Activity.RESULT_OK) {
									String message = context.getString(R.string.aNewChatMessageHasBeenReceivedFromS, NativeService.getControl().getName());
									ToastHelper.showToast(context, message, Toast.LENGTH_LONG);
								}
							}
						}, null, Activity.RESULT_OK, null, null);
					}
				}

				@Override
				public void onDisconnected(Chat chat) {
					ClientNotifications.updateChatNotification(NativeService.getInstance());
					NativeService.getInstance().refreshWidget();
				}
			});	
		}
		
		Context svc = NativeService.getInstance();
		// Runs for both new and existing chats and brings the chat screen forward.
		Intent chatIntent = NavigationActivity.createSessionIntent(svc, "com.zalmetix.manager.client.action.CHAT", true);
		svc.startActivity(chatIntent);
	}

	private void onNotificationStatusChanged(int sessionStatus) {
        Chat chat;
	    
        // On reconnecting, the service moves the pending session and the chat is disconnected.
        // Control then falls through to refreshWidget and the disconnect listeners at the end of
        // the method.
        if ( sessionStatus == kSessionReconnecting) {
        	if(NativeService.getInstance() == null) {
    			Log.e(TAG, "Reconnecting with no Service");
    			return;
    		} 
    		
    		NativeService.getInstance().movePendingSession();
    		
    		chat = ChatContainer.getChatForSession(mToken);
    		if (chat != null){
					chat.disconnect();
			}
    		
        } else if (sessionStatus == kSessionAborted || 
        		sessionStatus == kSessionRejected || 
        		sessionStatus == kSessionDisconnected) {
            
        	if(NativeService.getInstance() == null) {
    			
        		Log.e(TAG, "Disconnected with no Service");

        		return;
    		} 
        	
        	// Only a plain disconnect drops the foreground notification and updates the connection
        	// notification. Abort and reject still clear the session, disconnect the chat and
        	// notify listeners.
        	if(sessionStatus == kSessionDisconnected){
	        	NativeService.getInstance().stopForegroundNotification();
	        	ClientNotifications.updateConnectionNotification(NativeService.getInstance(), 2, true);
        	}
        	
			NativeService.getInstance().clearSession();
        	chat = ChatContainer.getChatForSession(mToken);
        	
        	if (chat != null){
					chat.disconnect();
			}
							
        } else if (sessionStatus == kSessionConnected) {
            
        	if(NativeService.getInstance() == null) {
    			Log.e(TAG, "Connected with no Service");
    			return;
    		} 
        	
        	// The connected case returns early, so connection listeners are not called and the
        	// chat is left alone.
        	NativeService.getInstance().updateSession(this);
        	NativeService.getInstance().startWithLocationPermission();
        	NativeService.getInstance().refreshWidget();
        	NativeService.getInstance().startForegroundNotification();
        	ClientNotifications.updateConnectionNotification(NativeService.getInstance(), 1, true);
        	return;
            
        } else if(sessionStatus == kSessionAwaitingUserAcknowledgement){
			
        	if(NativeService.getInstance() != null) {
				
        		Intent requestSessionIntent = new Intent(NativeService.getInstance(), ConfirmSessionActivity.class);

				// This flag is needed because the activity is started from the service context
				// rather than from an activity.
				requestSessionIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				// The session token is passed to the confirmation screen in the intent extras.
				requestSessionIntent.putExtras(ActionExtras.bundleWithInt(mToken));
				NativeService.getInstance().startActivity(requestSessionIntent);

	        } else {
	            Log.e(TAG, "AwaitingUserAcknowledgement with no Service");
	        }
        	return;
		} else {
			return;
		}
        
        // Reached only for the reconnecting, aborted, rejected and disconnected statuses;
        // listeners treat each of these as a lost connection.
        NativeService.getInstance().refreshWidget();
        onNotificationConnectionLost();
    }
	
	/**
	 * acknowledgeSession and declineSession answer the awaiting-acknowledgement state by passing
	 * this session's token to the core.
	 */
	public void acknowledgeSession() throws CoreMissingException{
		getCoreMod().acknowledgeSession(mToken);
	}
	
	public void addConnectionStateListener(ConnectionStateListenable connectionListener){
		mConnectionStateListener.add(connectionListener);
	}

	public void declineSession() throws CoreMissingException{
		getCoreMod().declineSession(mToken);
	}
	
	@Override
	public void destroy() {
		if(mSessionAlive){
		
			try {
				// The flag is cleared before closing, so a repeated destroy, or one after
				// closeSession threw, does not try again.
				mSessionAlive = false;
				closeSession();
			} catch (Exception e) {
				Log.e(e);
			}
		}
	}
	
	public void removeConnectionStateListener(ConnectionStateListenable connectionListener){
		mConnectionStateListener.remove(connectionListener);
	}
	
	public void requestStartChat() throws CoreMissingException{
		getCoreMod().requestToChat(mToken);
	}
}
