/*
 * Int identifiers, one per public static final field, that other code reads by name instead of
 * writing the raw numbers. The class has no instance state, and its static block, which fills four
 * of the fields, is all it runs.
 */
package app.res;

public final class DimenResources {
    public static final int abc_config_activityDefaultDur = 2131296256;
    public static final int abc_config_activityShortDur = 2131296257;
    public static final int app_bar_elevation_anim_duration = 2131296258;
    public static final int bottom_sheet_slide_duration = 2131296259;
    public static final int cancel_button_image_alpha = 2131296260;
    public static final int config_tooltipAnimTime = 2131296261;
    public static final int design_snackbar_text_max_lines = 2131296263;
    public static final int design_tab_indicator_anim_duration_ms = 2131296264;
    public static final int editTextSize = 2131296265;
    public static final int google_play_services_version = 2131296266;
    public static final int hide_password_duration = 2131296267;
    public static final int large_icon_columns_horizontal = 2131296268;
    public static final int large_icon_columns_portrait = 2131296269;
    /**
     * The four fields from maxDeviceNameLength to minPort are blank finals that get their values
     * only in the static block. They are therefore not compile-time constants. Other classes read
     * them at run time, which first initializes this class, and they cannot be used as switch case
     * labels.
     */
    public static final int maxDeviceNameLength;
    public static final int maxPort;
    public static final int minDeviceNameLength;
    public static final int minPort;
    public static final int mtrl_btn_anim_delay_ms = 2131296274;
    public static final int mtrl_btn_anim_duration_ms = 2131296275;
    public static final int mtrl_chip_anim_duration = 2131296276;
    public static final int mtrl_tab_indicator_anim_duration_ms = 2131296277;
    /**
     * show_password_duration is 2131296279, two above mtrl_tab_indicator_anim_duration_ms, so a
     * value cannot be worked out from a field's position in the list.
     */
    public static final int show_password_duration = 2131296279;
    public static final int status_bar_notification_info_maxnum = 2131296280;

    static {
        maxDeviceNameLength = 2131296270;
        maxPort = 2131296271;
        minDeviceNameLength = 2131296272;
        minPort = 2131296273;
    }
}
