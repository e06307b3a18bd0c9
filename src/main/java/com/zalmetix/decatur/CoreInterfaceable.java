package com.zalmetix.decatur;

import com.zalmetix.decatur.exceptions.CoreMissingException;

/**
 * Gives access to the engine and to the token of the local user object.
 */
public interface CoreInterfaceable {

	CoreMod getCoreMod() throws CoreMissingException;

	int getUserId() throws CoreMissingException;
}
