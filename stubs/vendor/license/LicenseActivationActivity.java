package vendor.license;

import android.app.Activity;
import android.os.Bundle;

/**
 * Stand-in for the device vendor's licence activation screen, which is outside this app. It asks
 * the licence server stand-in, which always refuses, so it finishes with RESULT_CANCELED.
 */
public class LicenseActivationActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(LicenseServer.activate(this) ? RESULT_OK : RESULT_CANCELED);
        finish();
    }
}
