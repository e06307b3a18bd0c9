/*
 * Caches one shared ManagerList for each of five list types, creating each through the core on
 * first request and reusing it afterwards. Each named getter fills its own static field lazily,
 * and getCoreListFromType picks the getter by type number. die forgets all five, so later calls
 * create fresh lists. Apart from remembering its list type, the class works like CoreList: the
 * constructor asks the core for the list and hands it the inherited mDefaultNotifiable, so
 * listeners receive the list's events.
 */
package com.zalmetix.decatur.object;

import com.zalmetix.decatur.CoreInterfaceable;
import com.zalmetix.decatur.exceptions.CoreMissingException;

public class ManagerList extends CoreList {
    /**
     * Each value goes unchanged to the core as the listType given to createList.
     */
    public static final int LISTTYPE_ACTIVE = 1;
    public static final int LISTTYPE_BROWSE = 3;
    public static final int LISTTYPE_GATEWAYS = 5;
    public static final int LISTTYPE_RECENT = 4;
    public static final int LISTTYPE_STORED = 2;
    private static ManagerList mActiveList;
    private static ManagerList mBrowseList;
    private static ManagerList mGatewayList;
    private static ManagerList mRecentList;
    private static ManagerList mStoredList;
    private int mListType;

    public ManagerList(CoreInterfaceable interfaceable, int listType)
            throws CoreMissingException {
        this(interfaceable, listType, "");
    }

    public ManagerList(CoreInterfaceable interfaceable, int listType, String argument)
            throws CoreMissingException {
        // Calls the CoreList constructor that creates nothing, so the list is created exactly
        // once, here, after the type is stored.
        super(interfaceable);
        this.mListType = listType;
        this.mToken = getCoreMod().createList(getUserId(), listType, argument, this.mDefaultNotifiable);
    }

    /**
     * Only drops the references; destroy is not called on the cached lists.
     */
    public static void die() {
        mStoredList = null;
        mRecentList = null;
        mActiveList = null;
        mBrowseList = null;
        mGatewayList = null;
    }

    public static ManagerList getActiveList(CoreInterfaceable interfaceable)
            throws CoreMissingException {
        if (mActiveList == null) {
            mActiveList = getListFromEnum(interfaceable, LISTTYPE_ACTIVE);
        }
        return mActiveList;
    }

    public static ManagerList getBrowseList(CoreInterfaceable interfaceable)
            throws CoreMissingException {
        if (mBrowseList == null) {
            mBrowseList = getListFromEnum(interfaceable, LISTTYPE_BROWSE);
        }
        return mBrowseList;
    }

    /**
     * Any number other than the five constants returns null.
     */
    public static ManagerList getCoreListFromType(CoreInterfaceable interfaceable, int listType)
            throws CoreMissingException {
        ManagerList managerList = null;
        if (listType == LISTTYPE_STORED) {
            managerList = getStoredList(interfaceable);
        } else if (listType == LISTTYPE_RECENT) {
            managerList = getRecentList(interfaceable);
        } else if (listType == LISTTYPE_ACTIVE) {
            managerList = getActiveList(interfaceable);
        } else if (listType == LISTTYPE_BROWSE) {
            managerList = getBrowseList(interfaceable);
        } else if (listType == LISTTYPE_GATEWAYS) {
            managerList = getGatewayList(interfaceable);
        }
        return managerList;
    }

    public static ManagerList getGatewayList(CoreInterfaceable interfaceable)
            throws CoreMissingException {
        if (mGatewayList == null) {
            mGatewayList = getListFromEnum(interfaceable, LISTTYPE_GATEWAYS);
        }
        return mGatewayList;
    }

    /**
     * Creates a new list on every call; the named getters do the caching.
     */
    private static ManagerList getListFromEnum(CoreInterfaceable interfaceable, int listType)
            throws CoreMissingException {
        return new ManagerList(interfaceable, listType);
    }

    public static ManagerList getRecentList(CoreInterfaceable interfaceable)
            throws CoreMissingException {
        if (mRecentList == null) {
            mRecentList = getListFromEnum(interfaceable, LISTTYPE_RECENT);
        }
        return mRecentList;
    }

    public static ManagerList getStoredList(CoreInterfaceable interfaceable)
            throws CoreMissingException {
        if (mStoredList == null) {
            mStoredList = getListFromEnum(interfaceable, LISTTYPE_STORED);
        }
        return mStoredList;
    }

    public int getListType() {
        return mListType;
    }
}
