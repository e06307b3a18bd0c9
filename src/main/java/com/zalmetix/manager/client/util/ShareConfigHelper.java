package com.zalmetix.manager.client.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.ShareCompat;
import android.text.TextUtils;

import app.ui.helpers.Validator;

import com.zalmetix.decatur.exceptions.CoreMissingException;
import com.zalmetix.decatur.object.Configuration;
import com.zalmetix.decatur.object.CoreEncryption;
import com.zalmetix.manager.client.R;

public class ShareConfigHelper extends Validator
{
    private Configuration configuration;
    private CoreEncryption encryption;

    public ShareConfigHelper(Activity activity)
    {
        super(activity);
    }

    public Intent createShareIntent(final String deviceName, final String gatewayKey)
    {
        Activity context = (Activity)contextRef.get();
        if (context==null)
        {
            return null;
        }

        Intent sendIntent = ShareCompat.IntentBuilder.from(context).getIntent();

        sendIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        sendIntent.addFlags(Intent.FLAG_ACTIVITY_LAUNCH_ADJACENT);
        sendIntent.setType("text/plain");
        sendIntent.putExtra(Intent.EXTRA_SUBJECT, context.getString(R.string.shareSettings));

        SettingsUriBuilder builder = new SettingsUriBuilder();
        builder.setDeviceName(deviceName);
        builder.setMulticastAddress(configuration.getMulticastAddress());
        builder.setPort(configuration.getDefaultPort());
        builder.setUseGateway(configuration.usesGateway());
        builder.setGatewayKey(gatewayKey);

        builder.setGatewayAddress(configuration.getGatewayAddress());
        builder.setSecondaryGatewayAddress(configuration.getSecondaryGatewayAddress());
        builder.setPinServer(configuration.getPinServer());

        sendIntent.putExtra(Intent.EXTRA_TEXT, builder.build());

        return sendIntent;
    }

    public void importSettingsFromUri(Uri data) throws CoreMissingException
    {
        String deviceName = data.getQueryParameter("dn");
        String securityKey = data.getQueryParameter("sk");
        String port = data.getQueryParameter("dp");
        String multicastAddress = data.getQueryParameter("ma");
        String useGateway = data.getQueryParameter("ug");
        String mainServer = data.getQueryParameter("ga");
        String secondaryServer = data.getQueryParameter("sga");
        String gatewayKey = data.getQueryParameter("gk");
        String pinServer = data.getQueryParameter("ps");

        if (!TextUtils.isEmpty(deviceName))
        {
            configuration.setDeviceName(deviceName);
        }

        if (securityKey!=null)
        {
            if (isEncryptedUri(data))
            {
                String decryptedStr = decryptKey(securityKey);
                configuration.setSecurityKey(decryptedStr);
            }
            else
            {
                configuration.setSecurityKey(securityKey);
            }
        }

        if (!TextUtils.isEmpty(port))
        {
            int portNum = Integer.parseInt(port);
            configuration.setDefaultPort(portNum);
        }

        if (multicastAddress != null)
        {
            configuration.setMulticastAddress(multicastAddress);
        }

        if (!TextUtils.isEmpty(useGateway))
        {
            if (useGateway.equalsIgnoreCase("y"))
            {
                configuration.useGateway(true);
            }
            else if (useGateway.equalsIgnoreCase("n"))
            {
                configuration.useGateway(false);
            }
        }

        if (mainServer != null)
        {
            configuration.setGatewayAddress(mainServer);
        }

        if (secondaryServer != null)
        {
            configuration.setSecondaryGatewayAddress(secondaryServer);
        }

        if (gatewayKey != null)
        {
            // An empty key is stored as it is: like validation, only a present key is decrypted.
            if (isEncryptedUri(data) && !TextUtils.isEmpty(gatewayKey))
            {
                String decryptedStr = decryptKey(gatewayKey);
                configuration.setGatewayKey(decryptedStr);
            }
            else
            {
                configuration.setGatewayKey(gatewayKey);
            }
        }

        if (pinServer != null)
        {
            configuration.setPinServer(pinServer);
        }

        configuration.save();
    }

    public void setConfiguration(Configuration configuration)
    {
        this.configuration = configuration;
    }

    public void setEncryption(CoreEncryption encryption)
    {
        this.encryption = encryption;
    }

    public String getDefaultPortParam(Uri data)
    {
        return data.getQueryParameter("dp");
    }

    public String decryptKey(String value)
    {
        String securityKey = encryption.getSK();
        return encryption.decrypt(value, securityKey);
    }

    public String getDeviceNameParam(Uri data)
    {
        return data.getQueryParameter("dn");
    }

    public String encryptKey(String value)
    {
        String securityKey = encryption.getSK();
        return encryption.encrypt(value, securityKey);
    }

    public String getGatewayKeyParam(Uri data)
    {
        return data.getQueryParameter("gk");
    }

    public boolean isDecryptable(final String securityKey)
    {
        try
        {
            decryptKey(securityKey);
            return true;
        }
        catch (Exception e)
        {
            return false;
        }
    }

    public String getSecurityKeyParam(Uri data)
    {
        return data.getQueryParameter("sk");
    }

    public boolean isEncryptedUri(Uri data)
    {
        String isEncryptedStr = data.getQueryParameter("en");
        return isEncryptedStr != null && isEncryptedStr.equalsIgnoreCase("y");
    }

    private final class SettingsUriBuilder
    {
        private String deviceName;
        private String multicastAddress;
        private String gatewayAddress;
        private String gatewayKey;
        private String pinServer;
        private String secondaryGatewayAddress;
        private int port;
        private boolean useGateway;

        public SettingsUriBuilder setPort(final int port)
        {
            this.port = port;
            return this;
        }

        public SettingsUriBuilder setGatewayAddress(final String gatewayAddress)
        {
            this.gatewayAddress = gatewayAddress;
            return this;
        }

        public SettingsUriBuilder setUseGateway(final boolean useGateway)
        {
            this.useGateway = useGateway;
            return this;
        }

        public String build()
        {
            Context context = contextRef.get();
            if (context==null)
            {
                return null;
            }

            Uri uri;
            {
                String scheme = context.getString(R.string.settingsScheme);
                String host = context.getString(R.string.settingsHost);
                String pathPrefix = context.getString(R.string.settingsPathPrefix);
                uri = Uri.parse(scheme + "://" + host + pathPrefix);
            }

            Uri.Builder builder = uri.buildUpon();
                    builder.appendQueryParameter("dn", deviceName)
                    .appendQueryParameter("dp", String.valueOf(port))
                    .appendQueryParameter("ma", multicastAddress)
                    .appendQueryParameter("ug", useGateway ? "y" : "n")
                    .appendQueryParameter("ga", gatewayAddress)
                    .appendQueryParameter("sga", secondaryGatewayAddress)
                    .appendQueryParameter("gk", gatewayKey)
                    .appendQueryParameter("ps", pinServer)
                    .appendQueryParameter("en", "y");

            return builder.build().toString();
        }

        public SettingsUriBuilder setGatewayKey(final String gatewayKey)
        {
            this.gatewayKey = gatewayKey;
            return this;
        }

        public SettingsUriBuilder setMulticastAddress(final String multicastAddress)
        {
            this.multicastAddress = multicastAddress;
            return this;
        }

        public SettingsUriBuilder setPinServer(final String pinServer)
        {
            this.pinServer = pinServer;
            return this;
        }

        public SettingsUriBuilder setSecondaryGatewayAddress(final String secondaryGatewayAddress)
        {
            this.secondaryGatewayAddress = secondaryGatewayAddress;
            return this;
        }

        public SettingsUriBuilder setDeviceName(final String deviceName)
        {
            this.deviceName = deviceName;
            return this;
        }
    }
}
