package vendor.license;

import android.content.Context;

/**
 * Stand-in for the device vendor's licence server, which activates the remote-control licence of
 * a device; that server can't be had here. This stand-in refuses every activation, so no licence
 * is ever active: it holds no key and stores nothing.
 */
public final class LicenseServer {

    private LicenseServer() {
    }

    /**
     * Asks for the licence of this device; always refused.
     */
    public static boolean activate(Context context) {
        return false;
    }

    /**
     * Whether a licence has been activated for this device; never.
     */
    public static boolean isActivated(Context context) {
        return false;
    }
}
