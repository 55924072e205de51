package com.ibm.xtools.common.ui.internal.util;

import java.io.File;

import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;

/**
 * Turns file paths into paths relative to a model file's folder and back.
 */
public final class FileUtil {

	private FileUtil() {
		// static members only
	}

	/**
	 * Answers a file's path relative to the folder of a model file; a file on
	 * another device keeps its absolute path.
	 *
	 * @param filePath the file's absolute path
	 * @param modelPath the model file's absolute path
	 * @return the relative path
	 */
	public static String getRelativePath(String filePath, String modelPath) {
		IPath file = new Path(filePath);
		// Drops the model file's name to get its folder. For example, model /a/b/m.emx with file
		// /a/c/x.png gives ../c/x.png.
		IPath folder = new Path(modelPath).removeLastSegments(1);
		// Relative paths are returned unchanged. A missing folder device compares as "null", so a
		// file with a device never matches it.
		if (!file.isAbsolute() || (file.getDevice() != null && !file.getDevice().equalsIgnoreCase(String.valueOf(folder.getDevice())))) {
			return filePath;
		}
		return file.makeRelativeTo(folder).toOSString();
	}

	/**
	 * Answers the absolute path of a path relative to the folder of a model
	 * file; an absolute path is kept.
	 *
	 * @param path the path
	 * @param modelPath the model file's absolute path
	 * @return the absolute path
	 */
	public static String getAbsolutePath(String path, String modelPath) {
		// A path is kept if either java.io or IPath considers it absolute.
		if (new File(path).isAbsolute() || new Path(path).isAbsolute()) {
			return path;
		}
		IPath folder = new Path(modelPath).removeLastSegments(1);
		// For example, folder /a/b plus ../c/x.png normalizes to /a/c/x.png. A relative folder
		// resolves against the working directory.
		return new File(folder.append(path).toOSString()).getAbsoluteFile().toPath().normalize().toString();
	}
}
