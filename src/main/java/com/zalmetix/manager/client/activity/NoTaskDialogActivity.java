package com.zalmetix.manager.client.activity;

import com.zalmetix.library.common.activity.DialogActivity;

/**
 * Uses DialogActivity behaviour without changes.
 */
public class NoTaskDialogActivity extends DialogActivity
{
}
