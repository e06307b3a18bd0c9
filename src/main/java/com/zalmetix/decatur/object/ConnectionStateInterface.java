/*
 * Lets a listener react to each session state through its own method instead of decoding status
 * codes itself. Every callback but one receives the session and the notification id.
 */
package com.zalmetix.decatur.object;

/**
 * Callbacks for the states of a session, one per status code Session dispatches.
 */
public interface ConnectionStateInterface {

	void onDisconnecting(Session session, int notificationID);
	void onDisconnected(Session session, int notificationID);
	void onClosed(Session session, int notificationID);
	void onAborted(Session session, int notificationID);
	void onAuthenticating(Session session, int notificationID);
	void onAccepting(Session session, int notificationID);
	void onAccepted(Session session, int notificationID);
	void onConnecting(Session session, int notificationID);
	void onConnected(Session session, int notificationID);
	void onReconnecting(Session session, int notificationID);
	void onInitialized(Session session, int notificationID);
	void onUnknownReturn(Session session, int notificationID);
	void onAuthenticationRequired(Session session, int notificationID);
	void onAuthenticationFailed(Session session, int notificationID);
	void onSelecting(Session session, int notificationID);
	void onConnectionFailed(Session session, int notificationID);
	void onAwaitingUserAcknowledgement(Session session, int notificationID);
	void onRejected(Session session, int notificationID);
	/**
	 * This onRejected overload takes a text reason in place of a notification id, so implementers
	 * must handle both forms of rejection.
	 */
	void onRejected(Session session, String reason);
	boolean isPermanent();
}
