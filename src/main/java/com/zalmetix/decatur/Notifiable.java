package com.zalmetix.decatur;

/**
 * Receives the engine's notifications for one core object: a CN_ code from DecaturConstants, whose
 * meaning depends on the notifying object, then data, context and extra.
 */
public interface Notifiable {

	void onNotification(int notification, int data, int context, int extra);
}
