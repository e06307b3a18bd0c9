/*
 * Edits the engine's Configuration. onCreateView binds the layout to this fragment, wires the
 * listeners and copies the current configuration into the fields. onSaveClick validates the name
 * and port, builds a fresh Configuration from every field and saves it only when it differs from
 * the current one. The two key fields are filled only through a dialog whose answer comes back in
 * onActivityResult, keyed by request code. The useGateway field mirrors the checkbox between load
 * and save.
 */
package com.zalmetix.manager.client.messages;

import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import app.ui.helpers.ActionExtras;
import app.ui.helpers.NumberRangeWatcher;
import app.ui.helpers.Validator;

import com.zalmetix.decatur.exceptions.CoreMissingException;
import com.zalmetix.decatur.log.Log;
import com.zalmetix.decatur.object.Configuration;
import com.zalmetix.library.view.LabeledEditText;
import com.zalmetix.manager.client.R;
import com.zalmetix.manager.client.binding.ConfigurationBinding;
import com.zalmetix.manager.client.dialog.ValidateInputDialogFragment;
import com.zalmetix.manager.client.service.NativeService;

/**
 * The settings screen ConfigurationActivity hosts: the view model of fragment_configuration
 * (ConfigurationBinding). Saving changed settings finishes with RESULT_OK, so the caller restarts
 * the app with them.
 */
public class ConfigurationFragment extends Fragment
{
    /**
     * Request codes tell which key field a dialog result fills; onActivityResult treats any code
     * other than REQUEST_SECURITY_KEY as the gateway key.
     */
    private static final int REQUEST_SECURITY_KEY = 1;
    private static final int REQUEST_GATEWAY_KEY = 2;

    private ConfigurationBinding binding;
    private Validator validator;
    /**
     * Set only by the checkbox listener; loadConfiguration calls setChecked after that listener is
     * attached, so the field matches the stored setting before any save.
     */
    private boolean useGateway;

    /**
     * The button bar and the title only take their clicks.
     */
    public void onButtonBarClick()
    {
    }
    
    public void onCancelClick()
    {
        getActivity().finish();
    }
    
    public void onSaveClick()
    {
        String name = binding.deviceName.getText().toString();
        String port = binding.defaultPort.getText().toString();
        // Both fields are checked before returning, so each invalid one shows its error at once;
        // errors are cleared first so a corrected field loses its old message.
        boolean valid = true;
        binding.deviceName.clearError();
        binding.defaultPort.clearError();
        if (!validator.isDeviceNameValid(name))
        {
            binding.deviceName.setError(getString(R.string.enterBetweenOneAndSixtyFourCharacters));
            valid = false;
        }
        if (!isPortValid(port))
        {
            binding.defaultPort.setError(getString(R.string.invalidParameterS, getString(R.string.defaultPort)));
            valid = false;
        }
        if (!valid)
        {
            return;
        }

        try
        {
            // A new Configuration is built on the service instance and filled from every field;
            // the key fields hold whatever a dialog last set or what was loaded.
            Configuration configuration = new Configuration(NativeService.getInstance());
            configuration.setDeviceName(name);
            configuration.setSecurityKey(binding.securityKey.getText().toString());
            // parseInt cannot throw here, since isPortValid already parsed the same text
            // successfully.
            configuration.setDefaultPort(Integer.parseInt(port));
            configuration.setMulticastAddress(binding.multicastAddress.getText().toString());
            configuration.useGateway(useGateway);
            configuration.setGatewayAddress(binding.gatewayAddress.getText().toString());
            configuration.setSecondaryGatewayAddress(binding.secondaryGatewayAddress.getText().toString());
            configuration.setGatewayKey(binding.gatewayKey.getText().toString());
            configuration.setPinServer(binding.pinServer.getText().toString());
            // Unchanged settings need no restart; saved ones become the current configuration.
            if (!configuration.equals(Configuration.getInstance(NativeService.getInstance())))
            {
                configuration.save();
                getActivity().setResult(Activity.RESULT_OK);
            }
        }
        catch (CoreMissingException e)
        {
            // A missing engine is only logged; the screen still finishes, without RESULT_OK.
            Log.e(e);
        }
        getActivity().finish();
    }
    
    public void onTitleClick()
    {
    }

    /**
     * Non-numeric text such as "80a" fails parseInt and counts as invalid; a parsed number goes to
     * the Validator for its range.
     */
    private boolean isPortValid(String port)
    {
        try
        {
            return validator.isPortValid(Integer.parseInt(port));
        }
        catch (NumberFormatException e)
        {
            return false;
        }
    }

    /**
     * Fills every field from the current configuration, so saving without edits builds a
     * Configuration that compares equal and nothing is saved.
     */
    private void loadConfiguration()
    {
        Configuration configuration = Configuration.getInstance(NativeService.getInstance());
        binding.deviceName.setText(configuration.getDeviceName());
        binding.securityKey.setText(configuration.getSecurityKey());
        binding.defaultPort.setText(String.valueOf(configuration.getDefaultPort()));
        binding.multicastAddress.setText(configuration.getMulticastAddress());
        binding.useGateway.setChecked(configuration.usesGateway());
        binding.gatewayAddress.setText(configuration.getGatewayAddress());
        binding.secondaryGatewayAddress.setText(configuration.getSecondaryGatewayAddress());
        binding.gatewayKey.setText(configuration.getGatewayKey());
        binding.pinServer.setText(configuration.getPinServer());
    }

    /**
     * A key is not typed into its field: a tap asks for it twice, and a matching entry fills the
     * field (onActivityResult).
     */
    private void enterTwice(LabeledEditText field, final int requestCode)
    {
        // Not focusable, so the keyboard never opens for a key field and the tap reaches the click
        // listener.
        field.getEditText().setFocusable(false);
        field.getEditText().setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                ValidateInputDialogFragment dialog = new ValidateInputDialogFragment();
                // The target fragment and request code route the dialog's result to this
                // fragment's onActivityResult, where the code picks which key field to fill.
                dialog.setTargetFragment(ConfigurationFragment.this, requestCode);
                dialog.show(getFragmentManager(), "ValidateInputDialogFragment");
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // Any other result leaves the field as it was.
        if (resultCode == Activity.RESULT_OK)
        {
            LabeledEditText field = (requestCode == REQUEST_SECURITY_KEY) ? binding.securityKey : binding.gatewayKey;
            field.setText(ActionExtras.getStringFromIntent(data));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // Inflated without attaching to the container; setViewModel lets the layout's bindings
        // call onSaveClick, onCancelClick and the other handlers here.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_configuration, container, false);
        binding.setViewModel(this);
        validator = new Validator(getActivity());

        binding.useGateway.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
        {
            @Override
            public void onCheckedChanged(CompoundButton button, boolean checked)
            {
                useGateway = checked;
            }
        });
        // A typed port above the highest one is replaced by the last accepted text.
        binding.defaultPort.addTextWatcher(new NumberRangeWatcher(binding.defaultPort.getEditText(), getResources().getInteger(R.integer.maxPort)));
        enterTwice(binding.securityKey, REQUEST_SECURITY_KEY);
        enterTwice(binding.gatewayKey, REQUEST_GATEWAY_KEY);
        loadConfiguration();

        // ConfigurationActivity.createIntent asks for the PIN server.
        if (getArguments() != null && ActionExtras.getBoolean(getArguments()))
        {
            binding.pinServer.getEditText().requestFocus();
        }
        return binding.getRoot();
    }
}
