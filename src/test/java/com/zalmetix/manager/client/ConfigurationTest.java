/*
 * Robolectric tests for the settings screen. They check that a saved port survives the service
 * restarting, that out-of-range ports are refused, that a gateway key is taken only when its two
 * entries match, and that a field's text appearance attribute sets its text size. Every test
 * shares one AppHost and one StartedActivities, and both are released after each test. Before each
 * test the intro and download prompt flags are cleared, so a launch goes straight to the main
 * screen instead of the first-run flow.
 */
package com.zalmetix.manager.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.support.design.widget.TextInputLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatDialogFragment;
import android.util.AttributeSet;
import android.util.TypedValue;

import com.zalmetix.decatur.object.Configuration;
import com.zalmetix.library.view.LabeledEditText;
import com.zalmetix.manager.client.activity.ConfigurationActivity;
import com.zalmetix.manager.client.activity.NavigationActivity;
import com.zalmetix.manager.client.activity.SplashActivity;
import com.zalmetix.manager.client.binding.ConfigurationBinding;
import com.zalmetix.manager.client.service.NativeService;

import app.services.AppStarter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ConfigurationTest {
    /**
     * Robolectric's application instance, used as the context for the splash flags, the service
     * start and intents built without an activity.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private final AppHost host = new AppHost();
    private final StartedActivities started = new StartedActivities();

    /**
     * Runs before every test, so the first-launch screens never appear even if an earlier test
     * changed these stored flags.
     */
    @Before
    public void skipFirstRun() {
        SplashActivity.setShowIntro(app, false);
        SplashActivity.setShowDownloadPrompt(app, false);
    }

    /**
     * Runs even when a test fails, so a half-finished test leaves no started activities or running
     * host behind for the next one.
     */
    @After
    public void tearDown() {
        started.close();
        host.shutdown();
    }

    /**
     * The binding is read again from the view of the fragment in R.id.container on each call
     * rather than cached. It therefore needs that fragment to be attached already, and otherwise
     * fails with a NullPointerException.
     */
    private static ConfigurationBinding bindingOf(ConfigurationActivity settings) {
        return DataBindingUtil.getBinding(settings.getSupportFragmentManager().findFragmentById(R.id.container).getView());
    }

    /**
     * Starts NativeService first, because the settings screen and the assertions on
     * NativeService.getInstance() need it, then opens ConfigurationActivity directly without going
     * through the main screen.
     */
    private ConfigurationActivity openSettings() {
        AppStarter.startServiceSimple(app, () -> { }, NativeService.class);
        host.settle(0);
        return (ConfigurationActivity) host.start(new Intent(app, ConfigurationActivity.class));
    }

    @Test
    public void aNewPortSurvivesARestartOfTheService() {
        // Flow: launch to the main screen, keep the running service instance, and open settings
        // through the menu. Then enter 6123, save, and hand the settings result back to the main
        // screen. The final wait lets the service restart.
        host.launch();
        host.settle(1000);
        NavigationActivity main = host.current(NavigationActivity.class);
        NativeService before = NativeService.getInstance();
        shadowOf(main).clickMenuItem(R.id.action_settings);
        host.settle(0);

        ConfigurationActivity settings = host.current(ConfigurationActivity.class);
        bindingOf(settings).defaultPort.setText("6123");
        bindingOf(settings).saveButton.performClick();
        host.settle(0);
        // The settings result has to reach the main screen before it acts on it, so it is
        // delivered explicitly.
        started.returnResult(main, settings);
        host.settle(0);
        host.settle(1000);

        assertNotNull(host.current(NavigationActivity.class));
        // A different instance proves the service was replaced, and the port is then read from
        // that new instance's configuration.
        assertNotSame(before, NativeService.getInstance());
        assertEquals(6123, Configuration.getInstance(NativeService.getInstance()).getDefaultPort());
    }

    @Test
    public void aPortOutOfRangeIsRefused() throws Exception {
        ConfigurationActivity settings = openSettings();
        ConfigurationBinding binding = bindingOf(settings);

        // 70000 never reaches the field: it still shows the default 5405 after setText.
        binding.defaultPort.setText("70000");
        assertEquals("5405", binding.defaultPort.getText().toString());
        // 0 is accepted as text, but pressing save must reject it, so the range check happens both
        // while typing and on save.
        binding.defaultPort.setText("0");
        binding.saveButton.performClick();
        host.settle(0);

        // The expected error is invalidParameterS formatted with the field's own label. It is read
        // from the TextInputLayout at child index 1 of the defaultPort view.
        assertEquals(settings.getString(R.string.invalidParameterS, settings.getString(R.string.defaultPort)),
                String.valueOf(((TextInputLayout) binding.defaultPort.getChildAt(1)).getError()));
        assertFalse(settings.isFinishing());
        // The activity is still open and the engine still holds 5405, so nothing was saved.
        assertEquals(5405, NativeService.getInstance().getCoreMod().getConfigInt("Connectivity", "DefaultPort", 5405));
    }

    @Test
    public void aKeyIsTakenOnlyWhenBothEntriesMatch() {
        ConfigurationActivity settings = openSettings();
        ConfigurationBinding binding = bindingOf(settings);
        // Tapping the key's edit text opens a ValidateInputDialogFragment, which is then looked up
        // by that tag.
        binding.gatewayKey.getEditText().performClick();
        host.settle(0);

        AppCompatDialogFragment dialog = (AppCompatDialogFragment) settings.getSupportFragmentManager().findFragmentByTag("ValidateInputDialogFragment");
        TextInputLayout one = dialog.getDialog().findViewById(R.id.valueOne);
        TextInputLayout two = dialog.getDialog().findViewById(R.id.valueTwo);
        // "k3y" and "key" differ, so the positive button must leave the dialog open with an error
        // on the second entry and the key field still empty.
        one.getEditText().setText("k3y");
        two.getEditText().setText("key");
        ((AlertDialog) dialog.getDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertEquals(settings.getString(R.string.fieldsMustMatch), String.valueOf(two.getError()));
        assertEquals("", binding.gatewayKey.getText().toString());

        // With both entries now "key", the same button copies the value into the settings field.
        one.getEditText().setText("key");
        ((AlertDialog) dialog.getDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        host.settle(0);
        assertEquals("key", binding.gatewayKey.getText().toString());
    }

    @Test
    public void aFieldsValueTextAppearanceSizesTheTextEntered() {
        ConfigurationActivity settings = openSettings();
        // An attribute set that points valueTextAppearance at the platform's Large text
        // appearance; the field is built directly from it, outside any layout.
        AttributeSet attributes = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.valueTextAppearance, "@android:style/TextAppearance.Large").build();

        LabeledEditText field = new LabeledEditText(settings, attributes);

        // The expected size is 22sp converted to pixels with this screen's display metrics. A 0.01
        // tolerance absorbs float rounding in the conversion.
        float large = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 22, settings.getResources().getDisplayMetrics());
        assertEquals(large, field.getEditText().getTextSize(), 0.01f);
    }
}
