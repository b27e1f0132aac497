/*
 * Holds color resource ids as int constants, one per color name, for code that resolves colors
 * through Resources rather than through a generated table. Each value is an id, not an ARGB color,
 * so it must go through a lookup such as getResources().getColor before it reaches a paint or text
 * color. All 73 constants have distinct values. The table keeps no state and has no methods.
 */
package com.belsaren.youngutil;

public final class ColorRes {

	/**
	 * These are static final ints set from literals, so Java inlines them into every caller at
	 * compile time: changing a value here takes effect only where callers are recompiled.
	 */
	public static final int abc_search_url_text_holo = 0x7f080045;
	public static final int abc_search_url_text_normal = 0x7f080017;
	public static final int abc_search_url_text_pressed = 0x7f080019;
	public static final int abc_search_url_text_selected = 0x7f080018;
	public static final int background = 0x7f080029;
	public static final int background_two = 0x7f08002a;
	public static final int black = 0x7f08001b;
	public static final int blog_account_type_popup_item_bg_p = 0x7f08003d;
	public static final int blue = 0x7f08001d;
	public static final int cancel_color = 0x7f08002f;
	public static final int chat_bg_color_app = 0x7f08002c;
	public static final int chat_bg_color_nor = 0x7f08002d;
	public static final int common_action_bar_splitter = 0x7f080009;
	/**
	 * Names are sorted alphabetically while values are not, so a value's position in this list
	 * says nothing about its neighbours.
	 */
	public static final int common_signin_btn_dark_text_default = 0x7f080000;
	public static final int common_signin_btn_default_background = 0x7f080008;
	public static final int common_signin_btn_dark_text_disabled = 0x7f080002;
	public static final int common_signin_btn_dark_text_focused = 0x7f080003;
	public static final int common_signin_btn_dark_text_pressed = 0x7f080001;
	public static final int common_signin_btn_light_text_default = 0x7f080004;
	public static final int common_signin_btn_light_text_disabled = 0x7f080006;
	public static final int common_signin_btn_light_text_focused = 0x7f080007;
	public static final int common_signin_btn_light_text_pressed = 0x7f080005;
	public static final int common_signin_btn_text_dark = 0x7f080046;
	public static final int common_signin_btn_text_light = 0x7f080047;
	public static final int enable_text_color = 0x7f08001a;
	public static final int gold = 0x7f080022;
	public static final int gray = 0x7f080021;
	public static final int gray_blue = 0x7f080031;
	public static final int gray_text = 0x7f080024;
	public static final int gray_two = 0x7f080025;
	public static final int gray_white = 0x7f080023;
	public static final int green = 0x7f080020;
	public static final int half_transparent = 0x7f080027;
	public static final int item_click_color = 0x7f080028;
	/**
	 * lightBlue and light_blue are two separate ids with different values, so picking the wrong
	 * spelling resolves a different color without any error.
	 */
	public static final int lightBlue = 0x7f08002e;
	public static final int light_blue = 0x7f080032;
	
	/**
	 * Passing one of these ids straight to a setter that expects a color int, such as
	 * setTextColor, compiles and runs but paints whatever color that number encodes.
	 */
	public static final int listview_item_bottom_textview_color = 0x7f080035;
	public static final int listview_item_right_top_textview_color = 0x7f080034;
	public static final int listview_item_top_textview_color = 0x7f080033;
	public static final int lock_view_correct_color = 0x7f08003a;
	public static final int lock_view_error_color = 0x7f08003b;
	public static final int lock_view_inner_color = 0x7f080036;
	public static final int lock_view_middle_color = 0x7f080037;
	public static final int lock_view_outer_color = 0x7f080038;
	public static final int lock_view_path_color = 0x7f080039;
	public static final int lock_view_select_color = 0x7f08003c;
 
	public static final int microblog_btn_certain_color_nor = 0x7f080041;
	public static final int microblog_btn_certain_color_sel = 0x7f080042;
	public static final int microblog_card_color = 0x7f080040;
	public static final int microblog_card_num_color = 0x7f08002b;
	public static final int microblog_line_color = 0x7f08003e;
	public static final int microblog_popwin_select_color = 0x7f08003f;
	public static final int red = 0x7f08001e;
	public static final int text_default_color = 0x7f080043;
	public static final int transparent = 0x7f080026;
	public static final int ui_configuration_normal = 0x7f080030;
	/**
	 * If the resource table is rebuilt with different ids, these literals no longer match it and
	 * nothing here checks that, so a lookup may then fail with Resources.NotFoundException or
	 * return another color.
	 */
	public static final int wallet_bright_foreground_disabled_holo_light = 0x7f08000f;
	public static final int wallet_bright_foreground_holo_dark = 0x7f08000a;
	public static final int wallet_bright_foreground_holo_light = 0x7f080010;
	public static final int wallet_dim_foreground_disabled_holo_dark = 0x7f08000c;
	public static final int wallet_dim_foreground_holo_dark = 0x7f08000b;
	public static final int wallet_dim_foreground_inverse_disabled_holo_dark = 0x7f08000e;
	public static final int wallet_dim_foreground_inverse_holo_dark = 0x7f08000d;
	public static final int wallet_highlighted_text_holo_dark = 0x7f080014;
	public static final int wallet_highlighted_text_holo_light = 0x7f080013;
	public static final int wallet_hint_foreground_holo_dark = 0x7f080012;
	public static final int wallet_hint_foreground_holo_light = 0x7f080011;
	public static final int wallet_holo_blue_light = 0x7f080015;
	public static final int wallet_link_text_light = 0x7f080016;
	public static final int wallet_primary_text_holo_light = 0x7f080048;
	public static final int wallet_secondary_text_holo_dark = 0x7f080049;
	public static final int white = 0x7f08001c;
	public static final int yellow = 0x7f08001f;

}
