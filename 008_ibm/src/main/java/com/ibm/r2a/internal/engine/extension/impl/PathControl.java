package com.ibm.r2a.internal.engine.extension.impl;

import com.ibm.r2a.internal.util.AbstractR2APlugin;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.LineNumberReader;
import java.io.OutputStreamWriter;
import java.util.HashMap;
import java.util.Map;

import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;

/**
 * This class controls the paths that can be used by the Plug-in to store data.
 *
 */
public class PathControl {

	/**
	 * writes the path to the correct location
	 * @param path folder in which the path file is stored
	 * @param refPath path to write
	 * @param plugin which plugin
	 */
	static void createPathControl(IPath path, // where the path file is stored
			IPath refPath, // which ref path
			AbstractR2APlugin plugin) {
		if (refPath == null) {
			return;
		}

		File f = path.toFile();
		if (!f.exists()) {
			f.mkdirs();
		}
		try {
			// The file name is the same one getValue reads, so both sides must keep using the
			// PATHCONTROL name.
			path = path.append(new Path(PATHCONTROL));
			File dest = path.toFile();
			OutputStreamWriter out = null;
			try {
				out = new OutputStreamWriter(new FileOutputStream(dest),
						strEncoding);
				// The reference path is written in absolute form, so a relative refPath is
				// resolved against the current working directory at write time.
				f = new File(refPath.toOSString());
				String path_to_refPath = f.getAbsolutePath();
				out.write(path_to_refPath);
			} catch (Throwable t) {
				plugin.error(t);
			} finally {
				if (out != null) {
					out.close();
				}
			}

		} catch (IOException e) {
			plugin.error(e);
		}

	}

	/**
	 * checks if there was a path recorded, reads it
	 * @param path where to search for a path
	 * @param plugin the plugin to query
	 * @return the path, or null if not found or any error
	 */
	public static String getValue(IPath path, // where to find the saved path
			AbstractR2APlugin plugin) {
		String ret;

		// The cache key is the absolute file path, so two IPath values naming the same folder
		// share one cache entry.
		File source = (path.append("path.def")).toFile();

		// A cached value is returned without touching the file again, so a rewritten path file is
		// not seen until the cache entry changes.
		ret = getValue(source.getAbsolutePath());
		if (ret != null) {
			return ret;
		}

		InputStreamReader in = null;
		try {
			in = new InputStreamReader(new FileInputStream(source), strEncoding);
			LineNumberReader reader = new LineNumberReader(in);
			// Only the first line is read; a null from an empty file is cached too, but a null
			// cache hit falls through and rereads the file.
			ret = reader.readLine();
			
			addToMap(source.getAbsolutePath(), ret);
			
		} catch (IOException e) {
			plugin.error(e);
		} finally {
			try {
				if (in != null) {
					in.close();
				}
			} catch (IOException e1) {
				plugin.error(e1);
			}
		}

		return ret;
	}

	private static void addToMap(String path, String value) {
		if (valueMap == null)
			valueMap = new HashMap();
		
		valueMap.put(path, value);
	}

	private static String getValue(String path) {
		if (valueMap != null)
			return (String) valueMap.get(path);
		return null;
	}
	
	private static void cleanMap () {
		if (valueMap != null)
			valueMap.clear();
	}
	
	private static Map valueMap = new HashMap();
	public static final String PATHCONTROL = "path.def";
	/**
	 * Writer and reader must use the same encoding, since UTF-16BE text is unreadable as a
	 * single-byte encoding.
	 */
	private static final String strEncoding = "UTF-16BE";

}
