package com.zalmetix.manager.client.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import app.ui.helpers.ActionExtras;

import com.zalmetix.manager.client.R;
import com.zalmetix.manager.client.messages.ConfigurationFragment;
import com.zalmetix.manager.client.util.WindowHelper;

public class ConfigurationActivity extends ConnectionListeningActivity {

    /**
     * Builds the intent that opens configuration with the PIN server option preselected.
     */
    public static Intent createIntent(Context context){
        Intent intent = new Intent(context, ConfigurationActivity.class);
        intent.putExtra("CONFIGURE_PIN_SERVER", true);
        return intent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_single_fragment_drop_shadow);
        getSupportActionBar().setElevation(0.0F);

        FragmentManager fm = getSupportFragmentManager();
        Fragment fragment = fm.findFragmentById(R.id.container);
        // A fragment already restored into the container is kept, so state survives recreation and
        // no duplicate is added.
        if (fragment == null) {

            fragment = new ConfigurationFragment();
            // The flag is forwarded to the fragment only when it is present and true. A plain
            // launch gives the fragment no arguments.
            if(getIntent().hasExtra("CONFIGURE_PIN_SERVER") && getIntent().getBooleanExtra("CONFIGURE_PIN_SERVER", false)){
                Bundle extras = new Bundle();
                ActionExtras.putBoolean(extras, true);
                fragment.setArguments(extras);
            }
            WindowHelper.replaceFragment(fm, fragment, R.id.container);
        }
    }
}
