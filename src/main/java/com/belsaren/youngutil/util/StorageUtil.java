package com.belsaren.youngutil.util;

import android.os.Environment;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the mounted external storage: the primary external storage when it is mounted, nothing
 * otherwise.
 */
public class StorageUtil {

	/**
	 * Never returns null; the list is empty when no external storage is mounted.
	 */
	public static List<StorageInfo> getStorageList() {
		List<StorageInfo> list = new ArrayList<StorageInfo>();
		// Only the fully mounted state counts, so read-only storage also gives an empty list.
		if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
			list.add(new StorageInfo(Environment.getExternalStorageDirectory().getPath()));
		}
		return list;
	}
}
