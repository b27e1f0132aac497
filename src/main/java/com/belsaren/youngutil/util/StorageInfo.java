package com.belsaren.youngutil.util;

/**
 * One storage location, given by the path of its root directory.
 */
public class StorageInfo {

	public final String path;

	/**
	 * The path is stored as given, with no check that it exists.
	 */
	public StorageInfo(String path) {
		this.path = path;
	}
}
