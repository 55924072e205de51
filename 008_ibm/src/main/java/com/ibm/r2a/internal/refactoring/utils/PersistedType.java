package com.ibm.r2a.internal.refactoring.utils;

/**
 * Keys of the persisted types, indexed by the type constants.
 */
public final class PersistedType {
	/**
	 * Order must match the index constants below, because getKey looks keys up by position.
	 */
	private static String[] keys = {
			"Empty Iterator Singleton",
			"Empty Enumeration Singleton",
			"Logger Names Class" };

	public final static int EMPTY_ITERATOR_SINGLETON = 0;

	public final static int EMPTY_ENUMERATION_SINGLETON = 1;

	public final static int LOGGER_NAMES_CLASS = 2;

	public static String[] getAllKeys() {
		// The shared array is returned, so a caller that writes to it changes the keys for
		// everyone.
		return keys;
	}

	public static String getKey(int index) {
		// An index outside 0..2 throws ArrayIndexOutOfBoundsException.
		return keys[index];
	}

	private PersistedType() {
		// This class cannot be instantiated.
	}
}
