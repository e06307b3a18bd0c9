/*
 * Int identifiers, one per public static final field, that callers use by name instead of the raw
 * numbers. Values rise in the order the fields are declared, from 2131623939 to 2131624127.
 * fileProvider is the one field assigned in the static block, and every other field is a
 * compile-time constant.
 */
package app.res;

public final class StringResources {
    /**
     * The 39 fields from here through abc_toolbar_collapse_description run without a gap from
     * 2131623939 to 2131623977, so each is one above the field before it.
     */
    public static final int abc_action_bar_home_description = 2131623939;
    public static final int abc_action_bar_up_description = 2131623940;
    public static final int abc_action_menu_overflow_description = 2131623941;
    public static final int abc_action_mode_done = 2131623942;
    public static final int abc_activity_chooser_view_see_all = 2131623943;
    public static final int abc_activitychooserview_choose_application = 2131623944;
    public static final int abc_capital_off = 2131623945;
    public static final int abc_capital_on = 2131623946;
    public static final int abc_font_family_body_1_material = 2131623947;
    public static final int abc_font_family_body_2_material = 2131623948;
    public static final int abc_font_family_button_material = 2131623949;
    public static final int abc_font_family_caption_material = 2131623950;
    public static final int abc_font_family_display_1_material = 2131623951;
    public static final int abc_font_family_display_2_material = 2131623952;
    public static final int abc_font_family_display_3_material = 2131623953;
    public static final int abc_font_family_display_4_material = 2131623954;
    public static final int abc_font_family_headline_material = 2131623955;
    public static final int abc_font_family_menu_material = 2131623956;
    public static final int abc_font_family_subhead_material = 2131623957;
    public static final int abc_font_family_title_material = 2131623958;
    public static final int abc_menu_alt_shortcut_label = 2131623959;
    public static final int abc_menu_ctrl_shortcut_label = 2131623960;
    public static final int abc_menu_delete_shortcut_label = 2131623961;
    public static final int abc_menu_enter_shortcut_label = 2131623962;
    public static final int abc_menu_function_shortcut_label = 2131623963;
    public static final int abc_menu_meta_shortcut_label = 2131623964;
    public static final int abc_menu_shift_shortcut_label = 2131623965;
    public static final int abc_menu_space_shortcut_label = 2131623966;
    public static final int abc_menu_sym_shortcut_label = 2131623967;
    public static final int abc_prepend_shortcut_label = 2131623968;
    public static final int abc_search_hint = 2131623969;
    public static final int abc_searchview_description_clear = 2131623970;
    public static final int abc_searchview_description_query = 2131623971;
    public static final int abc_searchview_description_search = 2131623972;
    public static final int abc_searchview_description_submit = 2131623973;
    public static final int abc_searchview_description_voice = 2131623974;
    public static final int abc_shareactionprovider_share_with = 2131623975;
    public static final int abc_shareactionprovider_share_with_application = 2131623976;
    public static final int abc_toolbar_collapse_description = 2131623977;
    /**
     * Gaps begin here, such as 2131623978 being skipped, so a value cannot be derived from how
     * many fields precede it.
     */
    public static final int appbar_scrolling_view_behavior = 2131623979;
    public static final int bottom_sheet_behavior = 2131623984;
    public static final int character_counter_content_description = 2131623986;
    public static final int character_counter_pattern = 2131623987;
    /**
     * These 18 common_ fields run consecutively from 2131623994 to 2131624011.
     */
    public static final int common_google_play_services_enable_button = 2131623994;
    public static final int common_google_play_services_enable_text = 2131623995;
    public static final int common_google_play_services_enable_title = 2131623996;
    public static final int common_google_play_services_install_button = 2131623997;
    public static final int common_google_play_services_install_text = 2131623998;
    public static final int common_google_play_services_install_title = 2131623999;
    public static final int common_google_play_services_notification_channel_name = 2131624000;
    public static final int common_google_play_services_notification_ticker = 2131624001;
    public static final int common_google_play_services_unknown_issue = 2131624002;
    public static final int common_google_play_services_unsupported_text = 2131624003;
    public static final int common_google_play_services_update_button = 2131624004;
    public static final int common_google_play_services_update_text = 2131624005;
    public static final int common_google_play_services_update_title = 2131624006;
    public static final int common_google_play_services_updating_text = 2131624007;
    public static final int common_google_play_services_wear_update_text = 2131624008;
    public static final int common_open_on_phone = 2131624009;
    public static final int common_signin_button_text = 2131624010;
    public static final int common_signin_button_text_long = 2131624011;
    /**
     * ViewIds also has a field named connect, with the different value 2131230813. A file that
     * statically imports both must qualify the name, and picking the wrong class compiles but
     * yields another identifier.
     */
    public static final int connect = 2131624012;
    public static final int enterAPin = 2131624039;
    public static final int fab_transformation_scrim_behavior = 2131624042;
    public static final int fab_transformation_sheet_behavior = 2131624043;
    /**
     * fileProvider is a blank final, so it is not a constant expression. References from other
     * classes read it at run time instead of having the number copied in, and it cannot label a
     * switch case.
     */
    public static final int fileProvider;
    public static final int hide_bottom_view_on_scroll_behavior = 2131624053;
    public static final int internalName = 2131624057;
    public static final int mtrl_chip_close_icon_content_description = 2131624065;
    public static final int oemName = 2131624073;
    public static final int password_toggle_content_description = 2131624078;
    /**
     * The four path_password fields are consecutive, from 2131624079 to 2131624082.
     */
    public static final int path_password_eye = 2131624079;
    public static final int path_password_eye_mask_strike_through = 2131624080;
    public static final int path_password_eye_mask_visible = 2131624081;
    public static final int path_password_strike_through = 2131624082;
    public static final int productName = 2131624092;
    public static final int productVersion = 2131624093;
    public static final int search_menu_title = 2131624105;
    /**
     * sender here is the constant 2131624113, while ViewIds.sender is 2131231036, so the two must
     * be named through their own classes.
     */
    public static final int sender = 2131624113;
    public static final int status_bar_notification_info_overflow = 2131624127;

    static {
        // 2131624046 falls between fab_transformation_sheet_behavior (2131624043) and
        // hide_bottom_view_on_scroll_behavior (2131624053), so the ascending order still holds.
        fileProvider = 2131624046;
    }
}
