/*
 * Holds named int constants, most fixed where they are declared and four assigned in a static
 * initializer. The declared ones are compile-time constants, so code that references them copies
 * the number into itself when compiled. The four set in the static block are not constant
 * expressions, so readers load them from this class at run time.
 */
package app.res.ids;

public final class StringResourceIds
{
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
     * Blank finals: each of these four must be assigned exactly once, in the static block below,
     * or the class does not compile.
     */
    public static final int internalName;
    public static final int oemName;
    public static final int productName;
    public static final int productVersion;
    public static final int status_bar_notification_info_overflow = 2131624127;

    /**
     * Runs once when the class is first initialized, before any read of the four fields can see
     * them.
     */
    static
    {
        internalName = 2131624057;
        oemName = 2131624073;
        productName = 2131624092;
        productVersion = 2131624093;
    }
}
