package com.zalmetix.decatur.object;

/**
 * Thrown when the engine does not give a session for a Control.
 */
public class SessionException extends Exception {

	public SessionException() {
		super("No session");
	}
}
