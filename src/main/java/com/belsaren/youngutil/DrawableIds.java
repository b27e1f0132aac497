package com.belsaren.youngutil;

/**
 * Drawable ids kept as plain constants with prefix 0x7f02. They are pinned in
 * res/values/public.xml and must agree with the generated ids of the build they are used with.
 */
public final class DrawableIds {

	/**
	 * Each value must equal the id pinned in public.xml; changing one here alone makes it name
	 * another drawable or none.
	 */
	public static final int icon_dark_dot = 0x7f020061;
	public static final int icon_white_dot = 0x7f020060;

}
