package com.belsaren.youngutil;

/**
 * Layout ids kept as plain constants with prefix 0x7f03. They are pinned in res/values/public.xml
 * and must agree with the generated ids of the build they are used with.
 */
public final class LayoutIds {

	/**
	 * Listed by name, not by value; each value must equal the id pinned in public.xml.
	 */
	public static final int dialog_exit_recommend_app = 0x7f030032;
	public static final int dialog_exit_recommend_app_item = 0x7f030033;
	public static final int ui_layout_ad_viewpager = 0x7f030030;
	public static final int ui_layout_rate_popup = 0x7f030031;

}
