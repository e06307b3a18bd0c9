package app.application;

import android.app.Application;

/**
 * Base application class.
 */
public class AppConfig extends Application {

	/***
	 * Override in subclasses to enable.
	 * 
	 * @return always returns false
	 */
	public boolean isEnabled() {
		// Disabled by default; only an overriding subclass can return true.
		return false;
	}

}
