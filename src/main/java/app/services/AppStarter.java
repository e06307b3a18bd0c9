package app.services;

import android.app.Activity;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.wifi.WifiManager;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.PowerManager;
import android.provider.Settings;

import com.zalmetix.decatur.log.Log;

import java.math.BigInteger;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * An {@link AppStarter} may be used to create a new service to handle on going
 * events.
 * 
 */
public abstract class AppStarter extends Service {

	/** The binder. */
	private IBinder binder = new LocalBinder();

	/** The wake lock. */
	private PowerManager.WakeLock wakeLock;

	/** The instance. */
	protected static AppStarter instance;

	/** The wifi lock. */
	private WifiManager.WifiLock wifiLock;

	/** The start callbacks. */
	private static final List<ServiceStartListener> startCallbacks = Collections.synchronizedList(new ArrayList<ServiceStartListener>());

	/** The handler. */
	protected Handler handler;

	/**
	 * Restart app.
	 * 
	 * @param activity
	 *            the activity
	 */
	public static void restartApp(Activity activity) {
		// Expects an Activity. From any other Context, startActivity needs FLAG_ACTIVITY_NEW_TASK,
		// which this intent lacks.
		activity.finish();
		startLauncherActivity(activity);
	}

	/**
	 * Relaunch app.
	 * 
	 * @param activity
	 *            the activity
	 */
	public static void relaunchApp(Context activity) {
		PackageManager pm = activity.getPackageManager();
		Intent mStartActivity = pm.getLaunchIntentForPackage(activity.getPackageName());
		// Needed because the context may not be an Activity.
		mStartActivity.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		activity.startActivity(mStartActivity);

		if (activity instanceof Activity) {
			((Activity) activity).finish();
		}
		// Ends the process, so nothing after this runs. The relaunched activity starts in a fresh
		// process with all statics reset.
		Runtime.getRuntime().exit(0);
	}

	/** The stop callback. */
	private static StopCallback stopCallback;

	/** The running. */
	private boolean running = false;

	/**
	 * Start service with.
	 * 
	 * @param activity
	 *            the activity
	 * @param startCallback
	 *            the start callback
	 * @param stopCallback
	 *            the stop callback
	 * @param cls
	 *            the cls
	 */
	public static void startServiceWith(Context activity, ServiceStartListener startCallback, StopCallback stopCallback,
			final Class<? extends AppStarter> cls) {
		// Holding the lock makes the isRunning check and the enqueue atomic with startUp setting
		// running and draining the list. Otherwise a listener added just after the drain would
		// never fire.
		synchronized (startCallbacks) {
			if (isRunning()) {
				Log.d("NativeWrappingServ", "Service Started - continuing...");

				// When already running, the callback runs synchronously on the caller's thread and
				// the stopCallback argument is ignored.
				startCallback.onStarted();
			} else {
				Log.d("NativeWrappingServ", "Starting Service...");

				startCallbacks.add(startCallback);
				// Replaces any pending stop callback; startServiceSimple passes null, which clears
				// it.
				AppStarter.stopCallback = stopCallback;
				activity.startService(new Intent(activity, cls));
			}
		}
	}

	/**
	 * Restart service.
	 * 
	 * @param activity
	 *            the activity
	 * @param startCallback
	 *            the start callback
	 * @param cls
	 *            the cls
	 */
	public static void restartService(final Context activity, final ServiceStartListener startCallback, final Class<? extends AppStarter> cls) {
		if (isRunning()) {
			Log.d("NativeWrappingServ", "Restarting...");

			// Installed before stopService so that onDestroy runs it and starts the service again.
			setStopCallback(new StopCallback() {

				@Override
				public void onStopped() {
					Log.d("NativeWrappingServ", "Service stopped - starting again...");

					startServiceSimple(activity, startCallback, cls);
				}

			});

			activity.stopService(new Intent(activity, cls));
		} else {
			startServiceSimple(activity, startCallback, cls);
		}

	}

	/**
	 * Callback invoked once the service has stopped.
	 */
	public interface StopCallback {

		/**
		 * On stopped.
		 */
		public void onStopped();
	}

	/**
	 * Sets the stop callback.
	 * 
	 * @param stopCallback
	 *            the new stop callback
	 */
	public static void setStopCallback(StopCallback stopCallback) {
		AppStarter.stopCallback = stopCallback;

	}

	/**
	 * Start launcher activity.
	 * 
	 * @param activity
	 *            the activity
	 */
	public static void startLauncherActivity(Context activity) {
		Intent intent = activity.getPackageManager().getLaunchIntentForPackage(
				activity.getPackageName());
		activity.startActivity(intent);
	}

	/**
	 * Start service simple.
	 * 
	 * @param activity
	 *            the activity
	 * @param startCallback
	 *            the start callback
	 * @param cls
	 *            the cls
	 */
	public static void startServiceSimple(Context activity, ServiceStartListener startCallback, Class<? extends AppStarter> cls) {
		startServiceWith(activity, startCallback, null, cls);
	}

	/**
	 * Request stop.
	 * 
	 * @param stopCallback
	 *            the stop callback
	 */
	public static void requestStop(StopCallback stopCallback) {
		Log.d("NativeWrappingServ", "Stopping Service...");
		if (isRunning()) {
			AppStarter.stopCallback = stopCallback;
			// Safe to dereference because isRunning() has just confirmed instance is non-null.
			instance.stopSelf();
		} else {
			// service already stopped - perform callback in case
			stopCallback.onStopped();
		}
	}

	/**
	 * Checks if is running.
	 * 
	 * @return true, if is running
	 */
	public static boolean isRunning() {
		// instance stays set after onDestroy; only the running flag marks a stopped service.
		return (instance != null && instance.running);
	}

	/**
	 * Acquire wake lock.
	 */
	public void acquireWakeLock() {
		PowerManager pm = (PowerManager) getApplicationContext().getSystemService(Context.POWER_SERVICE);
		if (pm != null) {
			// bright screen, turned on if it is off
			wakeLock = pm.newWakeLock((PowerManager.SCREEN_BRIGHT_WAKE_LOCK |
					PowerManager.ACQUIRE_CAUSES_WAKEUP), "MyBrightScreenWakelockTag");
			wakeLock.acquire();
		}
	}

	/**
	 * Keep screen on briefly.
	 */
	public void keepScreenOnBriefly() {
		// no point acquiring multiple locks
		if (!isWakeLockHeld()) {
			acquireWakeLock();
		}
		// Each call schedules its own release 2000 ms later. Releases are not counted, so the
		// earliest pending one ends the lock even if a later call wanted it longer.
		handler.postDelayed(new Runnable() {

			@Override
			public void run() {
				releaseWakeLock();
			}
		}, 2000);
	}

	/**
	 * Gets the device id: the Android ID (or a random value if there is none)
	 * formatted to 12 characters, with the second character set to '2'.
	 * 
	 * @return the device id
	 */
	protected String getDeviceIdentifier() {
		String ANDROID_ID = android.provider.Settings.Secure.getString(
				getApplicationContext().getContentResolver(), Settings.Secure.ANDROID_ID);
		if (ANDROID_ID == null) {
			SecureRandom random = new SecureRandom();
			// 64 random bits in base 12 give at most 18 digits, and small values fewer, so the
			// padding below still applies. The value is not stored and differs on each call.
			ANDROID_ID = new BigInteger(64, random).toString(12);
		}
		if (ANDROID_ID.length() < 12) {
			// Pads on the right with '0' up to 12 characters, e.g. "a1b2" becomes "a1b200000000".
			ANDROID_ID = String.format("%-12s", ANDROID_ID).replace(' ', '0');
		}
		// e.g. "0123456789abcdef" becomes "0123456789ab", then "0223456789ab" after setCharAt. The
		// length is at least 12 here, so setCharAt(1) is in range.
		ANDROID_ID = ANDROID_ID.substring(0, 12);

		StringBuilder idString = new StringBuilder(ANDROID_ID);
		idString.setCharAt(1, '2');
		return idString.toString();
	}

	/**
	 * Gets the device key.
	 * 
	 * @return the device key
	 */
	protected String getDeviceKey() {
		// No key by default; subclasses override to supply one.
		return null;
	}

	/**
	 * Start up.
	 */
	protected void startUp() {
		handler = new Handler();

		// Set before onServiceStart so subclasses can reach it. running is still false here, so
		// isRunning() reports false during onServiceStart.
		instance = this;

		onServiceStart();
		Log.appInfo(this);

		synchronized (startCallbacks) {
			// Set under the same lock as startServiceWith, so every caller is either drained here
			// or sees running as true.
			running = true;
			for (ServiceStartListener listener : startCallbacks) {
				listener.onStarted();
			}
			startCallbacks.clear();
		}
	}

	/**
	 * Checks if is wake lock held.
	 * 
	 * @return true, if is wake lock held
	 */
	public boolean isWakeLockHeld() {
		return (wakeLock != null && wakeLock.isHeld());
	}

	/**
	 * Release wake lock.
	 */
	public void releaseWakeLock() {
		if (wakeLock != null) {
			wakeLock.release();
			wakeLock = null;
		}
	}

	/**
	 * Release wifi lock.
	 */
	public void releaseWifiLock() {
		if (wifiLock != null) {
			wifiLock.release();
			wifiLock = null;
		}
	}

	/**
	 * On service start.
	 */
	public abstract void onServiceStart();

	/**
	 * On service stop.
	 */
	public abstract void onServiceStop();

	/**
	 * The Interface ServiceStartListener.
	 */
	public interface ServiceStartListener {

		/**
		 * On started.
		 */
		public void onStarted();

	}

	/**
	 * The binder returned from onBind.
	 */
	private class LocalBinder extends Binder {
	}

	@Override
	public IBinder onBind(Intent intent) {
		Log.d("NativeWrappingServ", "onBind()");
		// The binder has no methods; binding only keeps the service alive while bound.
		return binder;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		Log.d("NativeWrappingServ", "onCreate()");
		startUp();
	}

	@Override
	public void onDestroy() {
		Log.d("NativeWrappingServ", "onDestroy()");
		super.onDestroy();
		onServiceStop();
		try {

			// A failure is logged so the running flag, pending listeners and stop callback are
			// still reset.
			releaseWakeLock();
			releaseWifiLock();
		} catch (Exception e) {
			Log.e(e);
		}
		running = false;
		// Start listeners still pending are dropped without being called.
		startCallbacks.clear();

		if (stopCallback != null) {
			// Cleared after the call, so any stop callback the callback itself sets is discarded.
			stopCallback.onStopped();
			stopCallback = null;
		}
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		Log.d("NativeWrappingServ", "onStartCommand()");
		// The service is not recreated after its process is killed, and no start listeners fire in
		// that case.
		return START_NOT_STICKY;
	}

	@Override
	public boolean stopService(Intent name) {
		Log.d("NativeWrappingServ", "stopService()");
		return super.stopService(name);
	}

}
