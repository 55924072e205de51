package com.ibm.r2a.internal.engine.impl;

/**
 * Category path helpers.
 */
public final class PathUtil {

	private PathUtil() {
		// static class - no instantiation
	}

	/**
	 * Renames a category in a category path: every element equal to the old
	 * name becomes the new name (the array is changed in place).
	 */
	public static void changePath(String oldName, String newName, String[] categoryPath) {
		// A null path is left alone. Null elements are skipped, and a null old name matches
		// nothing.
		for (int i = 0; categoryPath != null && i < categoryPath.length; i++) {
			if (categoryPath[i] != null && categoryPath[i].equals(oldName))
				categoryPath[i] = newName;
		}
	}
}
