package com.belsaren.youngutil.model;

/**
 * An app offered to the user: icon resource, description, package name and display name.
 */
public class RecommendApp {

	public final int iconResId;
	public final String description;
	public final String packageName;
	public final String name;

	/**
	 * Arguments are stored as given with no null check, and the final fields are set only here.
	 */
	public RecommendApp(int iconResId, String description, String packageName, String name) {
		this.iconResId = iconResId;
		this.description = description;
		this.packageName = packageName;
		this.name = name;
	}
}
