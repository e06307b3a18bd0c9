package com.zalmetix.manager.client.service;

import android.util.SparseArray;

import app.location.LocationProvider;
import app.services.AppStarter;

import com.zalmetix.decatur.CoreInterfaceable;
import com.zalmetix.decatur.CoreMod;
import com.zalmetix.decatur.Notifiable;
import com.zalmetix.decatur.exceptions.CoreMissingException;
import com.zalmetix.decatur.log.Log;
import com.zalmetix.decatur.object.Chat;
import com.zalmetix.decatur.object.ChatContainer;
import com.zalmetix.decatur.object.Configuration;
import com.zalmetix.decatur.object.Control;
import com.zalmetix.decatur.object.ControlSession;
import com.zalmetix.decatur.object.DeviceStatus;
import com.zalmetix.decatur.object.FileExplorer;
import com.zalmetix.decatur.object.MessageInbox;
import com.zalmetix.decatur.object.RemoteControl;
import com.zalmetix.decatur.object.ScreenCapture;
import com.zalmetix.library.common.activity.LocationPermissionsActivity;
import com.zalmetix.manager.client.notification.ClientNotifications;
import com.zalmetix.manager.client.widget.WidgetProvider;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Hosts the Decatur engine for the app: it creates the engine and the core objects the screens
 * use, turns a Control's pending session into a ControlSession, and keeps the current session.
 */
public class NativeService extends AppStarter implements CoreInterfaceable {

	/** Folder of the engine's trace log and of the app's log files. */
	public static String logPath;
	/** Folder of the engine's own files. */
	public static String filesPath;

	private static ControlSession session;
	private static ControlSession pendingSession;
	/** The Control of each session, by session token. */
	private static final SparseArray<Control> controls = new SparseArray<Control>();
	private static boolean coreReady;

	private CoreMod coreMod;
	private int userId = -1;
	private DeviceStatus deviceStatus;
	private FileExplorer fileExplorer;
	private MessageInbox messageInbox;
	private ScreenCapture screenCapture;
	private RemoteControl remoteControl;
	private LocationProvider locationProvider;
	private final List<SessionListener> sessionListeners = new CopyOnWriteArrayList<SessionListener>();

	public interface SessionListener {
		void onSessionChanged(ControlSession session);
	}

	/**
	 * The engine's client object: a Control that connects arrives as a pending session, with the
	 * Control's node token in the 4th argument.
	 */
	private final Notifiable clientNotifiable = new Notifiable() {
		@Override
		public void onNotification(int notification, int data, int context, int extra) {
			// 0x10 CN_PENDINGSESSION
			if (notification == 0x10) {
				try {
					Control control = new Control(NativeService.this, extra);
					pendingSession = new ControlSession(control);
					controls.put(pendingSession.getToken(), control);
				} catch (Exception e) {
					Log.e("NativeService", "Pending session not accepted", e);
				}
			}
		}
	};

	public static NativeService getInstance() {
		return (NativeService) instance;
	}

	public static NativeService requireInstance() {
		if (instance == null) {
			throw new IllegalStateException("NativeService is not running");
		}
		return getInstance();
	}

	public static ControlSession getSession() {
		return session;
	}

	public static Control getControl() {
		return session == null ? null : controls.get(session.getToken());
	}

	public static boolean isCoreReady() {
		return coreReady;
	}

	@Override
	public void onServiceStart() {
		logPath = getFilesDir().getPath() + "/logs";
		filesPath = getFilesDir().getPath();
		try {
			Log.init(logPath);
		} catch (IOException e) {
			Log.e(e);
		}
		coreMod = new CoreMod(this);
		userId = coreMod.bind("Client", clientNotifiable);
		try {
			deviceStatus = new DeviceStatus(this, this);
			Configuration.getInstance(this);
			fileExplorer = FileExplorer.getFileExplorer(this);
			messageInbox = new MessageInbox(this);
			messageInbox.addListener(new MessageInbox.MessageInboxListenable() {
				@Override
				public void onMessageCountChanged(int count, int index) {
					refreshWidget();
				}
			});
			fileExplorer.addFileExplorerListener(new FileExplorer.FileExplorerListener() {
				@Override
				public void onAdded(int token) {
					refreshWidget();
				}

				@Override
				public void onChanged(int token) {
				}

				@Override
				public void onDeleted(int token) {
					refreshWidget();
				}

				@Override
				public void onRenamed(int token) {
				}
			});
		} catch (CoreMissingException e) {
			Log.e(e);
		}
		screenCapture = new ScreenCapture(this);
		remoteControl = new RemoteControl();
		coreReady = true;
		ClientNotifications.updateConnectionNotification(this, 0, false);
	}

	@Override
	public void onServiceStop() {
		coreReady = false;
		if (locationProvider != null) {
			locationProvider.stop();
		}
		if (session != null) {
			session.destroy();
		}
		session = null;
		pendingSession = null;
		controls.clear();
		ControlSession.clearSessionCache();
		FileExplorer.destroyAll();
		Configuration.resetInstance();
		if (deviceStatus != null) {
			deviceStatus.destroy();
		}
		if (screenCapture != null) {
			screenCapture.pause();
		}
		stopForeground(true);
		ClientNotifications.updateConnectionNotification(this, 0, false);
		// The session's close is posted to the main looper; the engine is let go after it has run.
		handler.post(new Runnable() {
			@Override
			public void run() {
				coreMod = null;
			}
		});
		instance = null;
	}

	@Override
	public CoreMod getCoreMod() throws CoreMissingException {
		if (coreMod == null) {
			throw new CoreMissingException();
		}
		return coreMod;
	}

	/**
	 * The engine's token for the local client. On this SDK it also answers Context.getUserId(), so
	 * the app hands the framework its application context, never the service.
	 */
	@Override
	public int getUserId() {
		return userId;
	}

	/**
	 * True when the engine's transport has aborted, e.g. another instance holds it; the callers
	 * then close the app.
	 */
	public boolean isTransportAborted() throws CoreMissingException {
		// 17 tagTransport holds the client's kTransport* state; 2 kTransportAborted
		return getCoreMod().getTaggedInt(getUserId(), 17, 0) == 2;
	}

	public MessageInbox getMessageInbox() {
		return messageInbox;
	}

	public FileExplorer getFileExplorer() {
		return fileExplorer;
	}

	public ScreenCapture getScreenCapture() {
		return screenCapture;
	}

	public RemoteControl getRemoteControl() {
		return remoteControl;
	}

	public void addSessionListener(SessionListener listener) {
		if (!sessionListeners.contains(listener)) {
			sessionListeners.add(listener);
		}
	}

	public void removeSessionListener(SessionListener listener) {
		sessionListeners.remove(listener);
	}

	/**
	 * The session is connected: it becomes the current one.
	 */
	public void updateSession(ControlSession controlSession) {
		session = controlSession;
		if (pendingSession == controlSession) {
			pendingSession = null;
		}
		for (SessionListener listener : sessionListeners) {
			listener.onSessionChanged(controlSession);
		}
	}

	/**
	 * A session has ended: the current or pending one is dropped if it is the one that ended, so
	 * a second Control's refused request leaves the connected one in place.
	 */
	public void clearSession() {
		if (session != null && hasEnded(session)) {
			session = null;
		}
		if (pendingSession != null && hasEnded(pendingSession)) {
			pendingSession = null;
		}
	}

	private static boolean hasEnded(ControlSession controlSession) {
		// 4 aborted, 8 disconnected, 10 rejected, 11 closed
		int status = controlSession.getSessionStatus();
		return status == 4 || status == 8 || status == 10 || status == 11;
	}

	/**
	 * The session is reconnecting: it waits as the pending session until it connects again.
	 */
	public void movePendingSession() {
		if (session != null) {
			pendingSession = session;
			session = null;
		}
	}

	/**
	 * Leaves the current session's chat.
	 */
	public void ejectChatSession() {
		Chat chat = session == null ? null : ChatContainer.getChatForSession(session.getToken());
		if (chat != null) {
			chat.disconnect();
		}
	}

	/**
	 * The chat notification and the widget are refreshed by the caller; the service keeps no
	 * chat state of its own.
	 */
	public void updateChatState() {
	}

	public void refreshWidget() {
		WidgetProvider.updateAllWidgets(this);
	}

	public void startForegroundNotification() {
		startForeground(1337, ClientNotifications.getConnectionNotification(this).build());
	}

	public void stopForegroundNotification() {
		stopForeground(false);
	}

	/**
	 * Asks for the location permission if needed, then reports the device's position to the
	 * engine.
	 */
	public void startWithLocationPermission() {
		LocationPermissionsActivity.setCallback(new LocationPermissionsActivity.PermissionCallback() {
			@Override
			public void onPermissionGranted() {
				if (locationProvider == null) {
					locationProvider = LocationProvider.create(NativeService.this, handler, deviceStatus);
				}
				locationProvider.start();
			}
		});
		startActivity(LocationPermissionsActivity.createIntent(this, null));
	}
}
