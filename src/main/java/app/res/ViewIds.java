/*
 * Int identifiers, one per public static final field, that callers use by name instead of the raw
 * numbers. The class holds no instance state and runs nothing beyond its static initializer. Apart
 * from Bottom, values rise in declaration order from 2131230727 to 2131231137, with unassigned
 * numbers between some neighbours. Fourteen fields are blank finals set in the static block at the
 * end, and every other field is a compile-time constant.
 */
package app.res;

public final class ViewIds {
    /**
     * Top and Bottom differ from top (2131231103) and bottom (2131230787) only by letter case.
     * Java names are case-sensitive, so these are four separate constants with four distinct
     * values. Getting the case wrong still compiles but selects the other one.
     */
    public static final int Top = 2131230727;
    /**
     * Bottom is the only field whose value, 2131230721, is below the one declared before it (Top,
     * 2131230727). From action0 at 2131230728 onward each value exceeds its predecessor, so
     * declaration order does not match numeric order for the first two fields.
     */
    public static final int Bottom = 2131230721;
    public static final int action0 = 2131230728;
    public static final int actionBar = 2131230729;
    public static final int actionDone = 2131230730;
    public static final int actionGo = 2131230731;
    public static final int actionNext = 2131230732;
    public static final int actionNone = 2131230733;
    public static final int actionPrevious = 2131230734;
    public static final int actionSearch = 2131230735;
    /**
     * The numbers jump from 2131230736 here to 2131230738 at action_bar, leaving 2131230737 unused
     * in this class. Such gaps recur throughout, so a field's value cannot be derived from its
     * position in the list.
     */
    public static final int actionSend = 2131230736;
    public static final int action_bar = 2131230738;
    public static final int action_bar_activity_content = 2131230739;
    public static final int action_bar_container = 2131230740;
    public static final int action_bar_root = 2131230741;
    public static final int action_bar_spinner = 2131230742;
    public static final int action_bar_subtitle = 2131230743;
    public static final int action_bar_title = 2131230744;
    public static final int action_container = 2131230745;
    public static final int action_context_bar = 2131230746;
    public static final int action_divider = 2131230749;
    public static final int action_image = 2131230751;
    public static final int action_menu_divider = 2131230752;
    public static final int action_menu_presenter = 2131230753;
    public static final int action_mode_bar = 2131230754;
    public static final int action_mode_bar_stub = 2131230755;
    public static final int action_mode_close_button = 2131230756;
    public static final int action_text = 2131230763;
    public static final int actions = 2131230767;
    /**
     * activityList is the first of the fourteen blank finals. Its value comes from the static
     * block rather than the declaration, so it is not a constant expression. Other classes read it
     * at run time, which first triggers this class's initialization, and it cannot label a switch
     * case.
     */
    public static final int activityList;
    public static final int activity_chooser_view_content = 2131230770;
    public static final int add = 2131230771;
    public static final int adjust_height = 2131230772;
    public static final int adjust_width = 2131230773;
    public static final int alertTitle = 2131230774;
    public static final int async = 2131230781;
    public static final int auto = 2131230782;
    public static final int background = 2131230783;
    public static final int bevel = 2131230785;
    public static final int blocking = 2131230786;
    public static final int bottom = 2131230787;
    public static final int browseFilter = 2131230788;
    public static final int browseFilterButton = 2131230789;
    public static final int browseProgressWrapper = 2131230790;
    public static final int buttonPanel = 2131230791;
    public static final int cancel = 2131230792;
    public static final int cancel_action = 2131230793;
    public static final int center = 2131230794;
    public static final int checkable = 2131230802;
    public static final int checkbox = 2131230803;
    public static final int chronometer = 2131230804;
    public static final int clearSearch = 2131230805;
    public static final int columnImage = 2131230811;
    /**
     * connect is 2131230813 here and 2131624012 in StringResources. A file that statically imports
     * both classes must qualify the name, and using the wrong class gives another identifier with
     * no compile error.
     */
    public static final int connect = 2131230813;
    public static final int container = 2131230819;
    public static final int content = 2131230820;
    public static final int contentPanel = 2131230821;
    public static final int coordinator = 2131230822;
    public static final int custom = 2131230827;
    public static final int customPanel = 2131230828;
    public static final int dark = 2131230829;
    public static final int decor_content_parent = 2131230831;
    public static final int default_activity_button = 2131230834;
    public static final int design_bottom_sheet = 2131230839;
    public static final int design_menu_item_action_area = 2131230840;
    public static final int design_menu_item_action_area_stub = 2131230841;
    public static final int design_menu_item_text = 2131230842;
    public static final int design_navigation_view = 2131230843;
    /**
     * dismiss and divider, set to 2131230853 and 2131230854 in the static block, still fit the
     * ascending order between design_navigation_view (2131230843) and drawer (2131230856).
     */
    public static final int dismiss;
    public static final int divider;
    public static final int drawer = 2131230856;
    public static final int dropdownContainer = 2131230858;
    public static final int dropdownListView = 2131230859;
    public static final int dualPane = 2131230860;
    public static final int edit_query = 2131230861;
    public static final int embeddedTitle = 2131230863;
    public static final int end = 2131230864;
    public static final int end_padder = 2131230865;
    public static final int expand_activities_button = 2131230872;
    public static final int expanded_menu = 2131230873;
    /**
     * These four blank finals get 2131230874, 2131230875, 2131230876 and 2131230880 from the
     * static block. filesize is four above filename, not one, even though the fields are declared
     * side by side.
     */
    public static final int fileIcon;
    public static final int filemodified;
    public static final int filename;
    public static final int filesize;
    public static final int fill = 2131230881;
    public static final int filled = 2131230884;
    public static final int fixed = 2131230887;
    public static final int forever = 2131230888;
    public static final int fragmentContentParent = 2131230890;
    public static final int ghost_view = 2131230895;
    public static final int group_divider = 2131230896;
    public static final int header = 2131230897;
    public static final int home = 2131230901;
    public static final int horizontalSeekBar = 2131230903;
    public static final int horizontalSeekbarContainer = 2131230904;
    /**
     * icon is assigned 2131230905, just below iconContainer (2131230906). The names share a
     * prefix, but only icon is a blank final, so only it is read from this class at run time
     * rather than copied into callers.
     */
    public static final int icon;
    public static final int iconContainer = 2131230906;
    public static final int iconContainerCenter = 2131230907;
    public static final int iconContainerLeft = 2131230908;
    public static final int iconContainerRight = 2131230909;
    public static final int iconSpinner = 2131230910;
    public static final int iconView = 2131230911;
    public static final int icon_group = 2131230912;
    public static final int icon_only = 2131230913;
    public static final int image = 2131230915;
    public static final int info = 2131230916;
    public static final int inputDelete = 2131230918;
    public static final int italic = 2131230919;
    public static final int item_touch_helper_previous_elevation = 2131230920;
    public static final int label = 2131230921;
    public static final int labeled = 2131230922;
    public static final int largeLabel = 2131230923;
    public static final int left = 2131230925;
    public static final int light = 2131230926;
    /**
     * line1 is 2131230927 and line3 is 2131230928. The digits in the names do not step the values,
     * which differ by just one.
     */
    public static final int line1 = 2131230927;
    public static final int line3 = 2131230928;
    public static final int listContainer = 2131230929;
    public static final int listMode = 2131230930;
    public static final int listView = 2131230931;
    public static final int list_item = 2131230932;
    /**
     * list_item_image and list_item_text are blank finals set to 2131230933 and 2131230934,
     * directly after list_item at 2131230932. The three are consecutive even though list_item
     * alone is a constant expression.
     */
    public static final int list_item_image;
    public static final int list_item_text;
    public static final int mainmenuPanel = 2131230935;
    public static final int masked = 2131230936;
    public static final int media_actions = 2131230937;
    public static final int menuPane = 2131230938;
    /**
     * message is assigned 2131230939 in the static block, one above menuPane (2131230938) and
     * below mini (2131230946), which keeps the rise in value that holds from action0 onward.
     */
    public static final int message;
    public static final int mini = 2131230946;
    public static final int miter = 2131230947;
    public static final int mtrl_child_content_container = 2131230949;
    public static final int mtrl_internal_children_alpha_tag = 2131230950;
    public static final int multiply = 2131230953;
    public static final int navigationContainer = 2131230955;
    public static final int navigation_header_container = 2131230956;
    public static final int none = 2131230967;
    public static final int normal = 2131230968;
    public static final int notification_background = 2131230969;
    public static final int notification_main_column = 2131230970;
    public static final int notification_main_column_container = 2131230971;
    public static final int ok = 2131230972;
    public static final int outline = 2131230977;
    public static final int overflowPanel = 2131230978;
    public static final int pane = 2131230980;
    public static final int panelContent = 2131230981;
    public static final int panelHandle = 2131230982;
    public static final int parallax = 2131230983;
    public static final int parentPanel = 2131230984;
    public static final int parent_matrix = 2131230985;
    public static final int pin = 2131230986;
    public static final int progressBar = 2131230990;
    public static final int progress_circular = 2131230992;
    public static final int progress_horizontal = 2131230993;
    public static final int radio = 2131230994;
    public static final int resultsGrid = 2131230998;
    public static final int right = 2131230999;
    public static final int rightSpacer = 2131231000;
    public static final int right_icon = 2131231001;
    public static final int right_side = 2131231002;
    public static final int round = 2131231003;
    public static final int save_image_matrix = 2131231004;
    public static final int save_non_transition_alpha = 2131231005;
    public static final int save_scale_type = 2131231006;
    public static final int screen = 2131231007;
    public static final int scrollIndicatorDown = 2131231009;
    public static final int scrollIndicatorUp = 2131231010;
    public static final int scrollPane = 2131231011;
    public static final int scrollView = 2131231012;
    public static final int scrollable = 2131231013;
    public static final int searchResultsDrawerContent = 2131231014;
    public static final int searchResultsDrawerHandle = 2131231015;
    public static final int search_badge = 2131231016;
    public static final int search_bar = 2131231017;
    public static final int search_button = 2131231018;
    public static final int search_close_btn = 2131231019;
    public static final int search_edit_frame = 2131231020;
    public static final int search_go_btn = 2131231021;
    public static final int search_mag_icon = 2131231022;
    public static final int search_plate = 2131231023;
    public static final int search_src_text = 2131231024;
    public static final int search_voice_btn = 2131231025;
    public static final int seekBar = 2131231030;
    public static final int select_dialog_listview = 2131231032;
    public static final int selected = 2131231033;
    /**
     * sender here gets 2131231036, unlike the constant StringResources.sender at 2131624113. As
     * with connect, each field must be named through its own class when both are in scope.
     */
    public static final int sender;
    public static final int seperatorLeft = 2131231037;
    public static final int seperatorRight = 2131231038;
    public static final int shortcut = 2131231042;
    /**
     * singlePane and singlePaneParent are blank finals with the consecutive values 2131231046 and
     * 2131231047. Because they are not constants, a new value in the static block reaches classes
     * that refer to them without those classes being recompiled. That does not hold for the
     * constant fields.
     */
    public static final int singlePane;
    public static final int singlePaneParent;
    public static final int smallLabel = 2131231050;
    public static final int snackbar_action = 2131231051;
    public static final int snackbar_text = 2131231052;
    public static final int spacer = 2131231056;
    public static final int speaker = 2131231057;
    public static final int split_action_bar = 2131231058;
    public static final int src_atop = 2131231059;
    public static final int src_in = 2131231060;
    public static final int src_over = 2131231061;
    public static final int standard = 2131231062;
    public static final int start = 2131231063;
    public static final int status_bar_latest_event_content = 2131231067;
    public static final int stretch = 2131231068;
    public static final int submenuarrow = 2131231069;
    public static final int submit_area = 2131231070;
    public static final int subtext = 2131231071;
    public static final int tabMode = 2131231072;
    public static final int tag_transition_group = 2131231076;
    public static final int tag_unhandled_key_event_manager = 2131231077;
    public static final int tag_unhandled_key_listeners = 2131231078;
    /**
     * text is 2131231079 and text2 is 2131231081, two apart, with 2131231080 unused between them
     * in this class.
     */
    public static final int text = 2131231079;
    public static final int text2 = 2131231081;
    public static final int textSpacerNoButtons = 2131231085;
    public static final int textSpacerNoTitle = 2131231086;
    public static final int text_input_password_toggle = 2131231089;
    public static final int textinput_counter = 2131231090;
    public static final int textinput_error = 2131231091;
    public static final int textinput_helper_text = 2131231092;
    public static final int thumbnailContainer = 2131231094;
    public static final int thumbnailView = 2131231095;
    public static final int thumbnailsDropdownContainer = 2131231096;
    public static final int tick = 2131231097;
    public static final int time = 2131231098;
    public static final int title = 2131231099;
    public static final int titleDividerNoCustom = 2131231100;
    public static final int title_template = 2131231102;
    public static final int top = 2131231103;
    public static final int topLeft = 2131231104;
    public static final int topPanel = 2131231105;
    public static final int touch_outside = 2131231106;
    public static final int transition_current_scene = 2131231107;
    public static final int transition_layout_save = 2131231108;
    public static final int transition_position = 2131231109;
    public static final int transition_scene_layoutid_cache = 2131231110;
    public static final int transition_transform = 2131231111;
    public static final int uniform = 2131231114;
    public static final int unlabeled = 2131231115;
    public static final int up = 2131231116;
    public static final int version = 2131231126;
    public static final int verticalSeekbarContainer = 2131231128;
    public static final int view_offset_helper = 2131231130;
    public static final int visible = 2131231131;
    public static final int webview = 2131231132;
    public static final int wide = 2131231133;
    public static final int wrap_content = 2131231135;
    /**
     * x and y close the class at 2131231136 and 2131231137, the largest values here. A field added
     * after them keeps the ascending pattern only if it takes a higher number.
     */
    public static final int x = 2131231136;
    public static final int y = 2131231137;

    static {
        // The static block runs once, when the class is first initialized, and assigns all
        // fourteen blank finals. A blank final left unassigned here would fail to compile, and
        // each may be assigned only once.
        activityList = 2131230769;
        dismiss = 2131230853;
        divider = 2131230854;
        fileIcon = 2131230874;
        filemodified = 2131230875;
        filename = 2131230876;
        filesize = 2131230880;
        icon = 2131230905;
        list_item_image = 2131230933;
        list_item_text = 2131230934;
        message = 2131230939;
        sender = 2131231036;
        singlePane = 2131231046;
        singlePaneParent = 2131231047;
    }
}
