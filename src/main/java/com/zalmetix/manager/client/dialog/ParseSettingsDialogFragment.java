/*
 * Checks a settings-sharing URI before applying it. The dialog either shows a list of invalid
 * parameters or enables Apply. The URI comes from the arguments or from saved state.
 * ShareConfigHelper, given a CoreEncryption in onCreate, both parses and validates the parameters
 * and later imports them. Validation runs in onStart and again on every setUri, and it needs the
 * dialog to exist, because it toggles the positive button. Apply makes sure NativeService is
 * running, imports the settings into its configuration, and restarts the navigation screen.
 */
package com.zalmetix.manager.client.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatDialogFragment;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;

import com.zalmetix.decatur.exceptions.CoreMissingException;
import com.zalmetix.decatur.log.Log;
import com.zalmetix.decatur.object.Configuration;
import com.zalmetix.decatur.object.CoreEncryption;
import com.zalmetix.manager.client.R;
import com.zalmetix.manager.client.activity.NavigationActivity;
import com.zalmetix.manager.client.binding.ErrorListBinding;
import com.zalmetix.manager.client.service.NativeService;
import com.zalmetix.manager.client.util.ShareConfigHelper;
import app.services.AppStarter;

import java.util.ArrayList;
import java.util.List;

public class ParseSettingsDialogFragment extends AppCompatDialogFragment
{
	private ShareConfigHelper validator;
	private Uri uri;
	/**
	 * Reused on every validation and also backs the error list adapter, so it is cleared at the
	 * start of each pass.
	 */
	private List<String> errors = new ArrayList<>();
	private ErrorListBinding binding;

	public static ParseSettingsDialogFragment newInstance(Uri uri)
	{
		ParseSettingsDialogFragment fragment = new ParseSettingsDialogFragment();
		fragment.setArguments(createArguments(uri));
		return fragment;
	}

	private static Bundle createArguments(Uri uri)
	{
		Bundle bundle = new Bundle();
		bundle.putParcelable("URI", uri);
		return bundle;
	}

	/**
	 * Imports right away when the service is already running. Otherwise it starts NativeService
	 * and does the import in the start callback.
	 */
	private void applySettings()
	{
		// Apply dismisses the dialog, so the fragment has left its activity by the time the
		// service has started.
		final FragmentActivity activity = getActivity();
		if(AppStarter.isRunning())
		{
			connectAndOpenNavigation(activity);
		}
		else
		{
			AppStarter.startServiceSimple(getActivity(), new AppStarter.ServiceStartListener()
				{
					@Override
					public void onStarted()
					{
						connectAndOpenNavigation(activity);
					}
				}, NativeService.class
			);
		}
	}

	/**
	 * The configuration must be given to the helper before importSettingsFromUri, which applies
	 * the parsed values to it. On CoreMissingException the activity is closed without importing.
	 */
	private void connectAndOpenNavigation(FragmentActivity activity)
	{
		try
		{
			validator.setConfiguration(Configuration.getInstance(NativeService.getInstance()));
			validator.importSettingsFromUri(uri);

			// Open the navigation screen and close this one
			activity.startActivity(NavigationActivity.createRestartIntent(activity));
			activity.finish();
		}
		catch(CoreMissingException e)
		{
			activity.finish();
			Log.e(e);
		}
	}

	/**
	 * A parameter that is missing or empty is never an error, and only parameters that are present
	 * are checked. The Apply button is enabled only when no check added an error.
	 */
	private void validateSettings()
	{
		errors.clear();
		String deviceNameParamValue = validator.getDeviceNameParam(uri);
		if(!TextUtils.isEmpty(deviceNameParamValue) && !validator.isDeviceNameValid(deviceNameParamValue))
		{
			errors.add(getString(R.string.invalidParameterS, getString(R.string.displayName)));
		}

		// Key parameters are only checked when the URI is encrypted.
		boolean isEncryptedUri = validator.isEncryptedUri(uri);

		String securityKey = validator.getSecurityKeyParam(uri);

		if(!TextUtils.isEmpty(securityKey) && isEncryptedUri && !validator.isDecryptable(securityKey))
		{
			errors.add(getString(R.string.invalidParameterS, getString(R.string.securityKey)));
		}

		String defaultPort = validator.getDefaultPortParam(uri);
		if(!TextUtils.isEmpty(defaultPort))
		{
			try
			{
				// For example, "8080" is parsed and passed to isPortValid, while "80a" throws
				// NumberFormatException and is reported as an invalid default port.
				int port = Integer.parseInt(defaultPort);
				if(!validator.isPortValid(port))
				{
					errors.add(getString(R.string.invalidParameterS, getString(R.string.defaultPort)));
				}
			}
			catch(NumberFormatException e)
			{
				Log.e(e);
				errors.add(getString(R.string.invalidParameterS, getString(R.string.defaultPort)));
			}
		}

		String gatewayKeyParamValue = validator.getGatewayKeyParam(uri);
		if(!TextUtils.isEmpty(gatewayKeyParamValue) && isEncryptedUri && !validator.isDecryptable(gatewayKeyParamValue))
		{
			errors.add(getString(R.string.invalidParameterS, getString(R.string.gatewayKey)));
		}

		// Update the UI
		if(errors.isEmpty())
		{
			binding.titleText.setVisibility(View.VISIBLE);
			binding.errorList.setVisibility(View.GONE);
			((AlertDialog)getDialog()).getButton(AlertDialog.BUTTON_POSITIVE).setEnabled(true);
		}
		else
		{
			binding.titleText.setVisibility(View.GONE);
			binding.errorList.setVisibility(View.VISIBLE);
			((AlertDialog)getDialog()).getButton(AlertDialog.BUTTON_POSITIVE).setEnabled(false);
			ArrayAdapter<String> adapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1, android.R.id.text1, errors);
			binding.errorList.setAdapter(adapter);
		}
	}

	/**
	 * Revalidation casts getDialog(), so this should only be called after the dialog has been
	 * created.
	 */
	public void setUri(Uri uri)
	{
		this.uri = uri;
		validateSettings();
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// After recreation the URI comes from the saved state, since the onSaveInstanceState value
		// takes precedence over the original arguments.
		uri = (savedInstanceState == null ? getArguments() : savedInstanceState).getParcelable("URI");
		// Without a URI there is nothing to validate or import, so the host activity is finished.
		if(uri == null) getActivity().finish();

		CoreEncryption encryption = new CoreEncryption(NativeService.getInstance());
		validator = new ShareConfigHelper(getActivity());
		validator.setEncryption(encryption);
	}

	@NonNull
	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState)
	{
		binding = DataBindingUtil.inflate(getActivity().getLayoutInflater(), R.layout.dialog_parse_settings, null, false);

		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		builder.setView(binding.getRoot());
		builder.setIcon(R.mipmap.ic_launcher);
		builder.setTitle(getString(R.string.productName));
		// The default AlertDialog behaviour dismisses the dialog on this click before
		// applySettings runs.
		builder.setPositiveButton(getString(R.string.apply), new DialogInterface.OnClickListener()
		{
			@Override
			public void onClick(DialogInterface dialogInterface, int i)
			{
				applySettings();
			}
		});
		builder.setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener()
		{
			@Override
			public void onClick(DialogInterface dialogInterface, int i)
			{
				getActivity().finish();
			}
		});

		return builder.create();
	}

	@Override
	public void onSaveInstanceState(Bundle savedInstanceState)
	{
		super.onSaveInstanceState(savedInstanceState);
		savedInstanceState.putParcelable("URI", uri);
	}

	@Override
	public void onStart()
	{
		super.onStart();
		// Validation happens here because the positive button it enables or disables exists only
		// once the dialog is shown.
		validateSettings();
	}
}
