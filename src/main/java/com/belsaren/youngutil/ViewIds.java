/*
 * Lists view ids as int constants for code that finds views or matches click and menu ids against
 * fixed numbers instead of a generated table. A constant is only useful against a layout that
 * really contains a view with that id; findViewById returns null otherwise, so callers must check
 * the result. The table holds no state and no logic, and its names are sorted alphabetically while
 * its values are not.
 */
package com.belsaren.youngutil;

public final class ViewIds {

	/**
	 * Being static final ints set from literals, these are inlined into callers at compile time
	 * and may be used as switch case labels; changing a value needs the callers recompiled.
	 */
	public static final int action_bar = 0x7f09002e;
	public static final int action_bar_activity_content = 0x7f090027;
	public static final int action_bar_container = 0x7f09002d;
	public static final int action_bar_overlay_layout = 0x7f090031;
	public static final int action_bar_root = 0x7f09002c;
	public static final int action_bar_subtitle = 0x7f090035;
	public static final int action_bar_title = 0x7f090034;
	public static final int action_context_bar = 0x7f09002f;
	public static final int action_menu_divider = 0x7f090028;
	public static final int action_menu_presenter = 0x7f090029;
	public static final int action_mode_close_button = 0x7f090036;
	public static final int activity_chooser_view_content = 0x7f090037;
	/**
	 * If the layouts are rebuilt and their ids renumbered, these literals stop matching and
	 * lookups quietly return null or a different view.
	 */
	public static final int ad_viewpager = 0x7f0900af;
	public static final int ad_viewpager_index = 0x7f0900b0;
	public static final int always = 0x7f09001e;
	public static final int app_description = 0x7f090090;
	public static final int app_icon = 0x7f09008e;
	public static final int app_img = 0x7f0900a3;
	public static final int app_listview = 0x7f09008a;
	public static final int app_name = 0x7f09008f;
	public static final int beginning = 0x7f090023;
	public static final int book_now = 0x7f090010;
	public static final int btn_cancel = 0x7f09008b;
	public static final int btn_exit = 0x7f09008c;
	public static final int btn_more = 0x7f09008d;
	public static final int btn_no = 0x7f0900a2;
	public static final int btn_ok = 0x7f090089;
	public static final int btn_yes = 0x7f09009a;
	public static final int buyButton = 0x7f09000a;
	public static final int buy_now = 0x7f09000f;
	public static final int buy_with_google = 0x7f09000e;
	public static final int checkbox = 0x7f09003f;
	public static final int classic = 0x7f090011;
	public static final int collapseActionView = 0x7f090020;
	public static final int color_picker_view = 0x7f090086;
	public static final int default_activity_button = 0x7f09003a;
	public static final int dialog = 0x7f090021;
	public static final int disableHome = 0x7f09001b;
	public static final int dropdown = 0x7f090022;
	public static final int edit_query = 0x7f090042;
	public static final int end = 0x7f090025;
	public static final int expand_activities_button = 0x7f090038;
	public static final int expanded_menu = 0x7f09003e;
	public static final int grayscale = 0x7f090012;
	public static final int holo_dark = 0x7f090005;
	public static final int holo_light = 0x7f090006;
	/**
	 * home here is an id in this app's table and has a different value from the framework's
	 * android.R.id.home, so a menu handler comparing an item id against one will not match the
	 * other.
	 */
	public static final int home = 0x7f090026;
	public static final int homeAsUp = 0x7f090018;
	public static final int hybrid = 0x7f090004;
	public static final int icon = 0x7f09003c;
	public static final int icon_poor = 0x7f090099;
	public static final int icon_share = 0x7f0900a0;
	public static final int ifRoom = 0x7f09001d;
	public static final int image = 0x7f090039;
	public static final int layout = 0x7f09009f;
	public static final int listMode = 0x7f090014;
	public static final int list_item = 0x7f09003b;
	/**
	 * match_parent and wrap_content here are positive view ids, not the negative
	 * ViewGroup.LayoutParams size constants of the same names; passing them as a width or height
	 * would request a size in pixels instead.
	 */
	public static final int match_parent = 0x7f09000c;
	public static final int middle = 0x7f090024;
	public static final int monochrome = 0x7f090013;
	/**
	 * The three msg_center_popup_window ids only find views after the layout holding them has been
	 * inflated into the view being searched.
	 */
	public static final int msg_center_popup_window_item_layout = 0x7f0900cc;
	public static final int msg_center_popup_window_layout = 0x7f0900cb;
	public static final int msg_center_popup_window_title = 0x7f0900cd;
	public static final int never = 0x7f09001c;
	public static final int new_color_panel = 0x7f090088;
	public static final int none = 0x7f090000;
	public static final int normal = 0x7f090001;
	public static final int old_color_panel = 0x7f090087;
	public static final int production = 0x7f090007;
	public static final int progress_circular = 0x7f09002a;
	public static final int progress_horizontal = 0x7f09002b;
	public static final int radio = 0x7f090041;
	public static final int rate_btn_later = 0x7f0900ab;
	public static final int rate_btn_yes = 0x7f0900aa;
	public static final int sandbox = 0x7f090008;
	public static final int satellite = 0x7f090002;
	public static final int search_badge = 0x7f090044;
	public static final int search_bar = 0x7f090043;
	public static final int search_button = 0x7f090045;
	public static final int search_close_btn = 0x7f09004a;
	public static final int search_edit_frame = 0x7f090046;
	public static final int search_go_btn = 0x7f09004c;
	public static final int search_mag_icon = 0x7f090047;
	public static final int search_plate = 0x7f090048;
	public static final int search_src_text = 0x7f090049;
	public static final int search_voice_btn = 0x7f09004d;
	public static final int selectionDetails = 0x7f09000b;
	public static final int share_content = 0x7f0900a1;
	public static final int shortcut = 0x7f090040;
	public static final int showCustom = 0x7f09001a;
	public static final int showHome = 0x7f090017;
	public static final int showTitle = 0x7f090019;
	public static final int split_action_bar = 0x7f090030;
	public static final int strict_sandbox = 0x7f090009;
	public static final int submit_area = 0x7f09004b;
	public static final int tabMode = 0x7f090015;
	public static final int terrain = 0x7f090003;
	public static final int title = 0x7f09003d;
	public static final int top_action_bar = 0x7f090032;
	public static final int up = 0x7f090033;
	public static final int useLogo = 0x7f090016;
	public static final int withText = 0x7f09001f;
	/**
	 * Two names differing only in style, such as buy_now and buyButton, are separate ids, so the
	 * exact spelling decides which view is found.
	 */
	public static final int wrap_content = 0x7f09000d;

}
