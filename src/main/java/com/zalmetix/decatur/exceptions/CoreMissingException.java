package com.zalmetix.decatur.exceptions;

/**
 * Thrown when an object has no core interface to reach the engine through.
 */
public class CoreMissingException extends Exception {

	public CoreMissingException() {
		super("No core interface");
	}
}
