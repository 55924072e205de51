package com.ibm.r2a.internal.engine.extension.impl;

import com.ibm.r2a.internal.util.AbstractR2APlugin;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.LineNumberReader;
import java.util.Dictionary;

import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.PluginVersionIdentifier;
import org.eclipse.emf.common.util.URI;

/**
 * This class represents the revision information that has to be saved. It
 * writes the current plug-in revision and compares it with a saved one.
 * 
 */
class RevisionControl {

	/**
	 * helper method to create the revision control file
	 * @param path path to create
	 * @param plugin the R2A Plugin
	 */
	static void createRevisionControl(IPath path, AbstractR2APlugin plugin) {
		File f = path.toFile();
		if (!f.exists()) {
			f.mkdirs();
		}
		File dest = path.append(REVISIONCONTROL).toFile();
		try {
			FileWriter w = new FileWriter(dest);

			String s = getRevisionInformation(plugin);
			w.write(s);
			w.close();

		} catch (IOException e) {
			plugin.error(e);
		}

	}

	/**
	 * retrieves the information about the current Plug-ins version
	 * @param plugin to query
	 * @return plugin information string
	 */
	private static String getRevisionInformation(AbstractR2APlugin plugin) {
		Dictionary hashMap = plugin.getBundle().getHeaders();

		String v = (String) hashMap.get("Bundle-Version");
		PluginVersionIdentifier p = new PluginVersionIdentifier(v);
		StringBuffer sb = new StringBuffer();
		// Only major, minor and service are kept; the qualifier is dropped, so versions differing
		// only in it compare as equal.
		sb.append(p.getMajorComponent());
		sb.append(REVSEP);
		sb.append(p.getMinorComponent());
		sb.append(REVSEP);
		sb.append(p.getServiceComponent());
		return sb.toString();

	}

	/**
	 * verifies that the current plugin version is newer than the one registered in the
	 * given path
	 * @param path path to query
	 * @param plugin the plug-in to query
	 * @return true if current plugin is newer
	 */
	public static boolean isNewerRevision(IPath path, AbstractR2APlugin plugin) {
		try {
			String registeredString = getValue(path, plugin);
			// Saved text has the form major:minor:service, for example 2:1:0, written by
			// getRevisionInformation.
			String[] registeredRevision = registeredString.split(REVSEP);

			int major = Integer.parseInt(registeredRevision[0]);
			int minor = Integer.parseInt(registeredRevision[1]);
			int service = Integer.parseInt(registeredRevision[2]);

			PluginVersionIdentifier pvi = new PluginVersionIdentifier(major,
					minor, service, "");

			Dictionary hashMap = plugin.getBundle().getHeaders();
			String actual = (String) hashMap.get("Bundle-Version");
			PluginVersionIdentifier actualpvi = new PluginVersionIdentifier(
					actual);

			// Only strictly greater counts as newer; an equal version returns false.
			return (actualpvi.isGreaterThan(pvi));
		} catch (Exception e) {
			plugin.error(e);
			// Any failure, including a missing or malformed file, is treated as newer, so callers
			// redo their work rather than skip it.
			return true;
		}
	}

	/**
	 * reads the saved revision information from the revision file in the given path
	 * @param path folder holding the revision file
	 * @param plugin the plugin to query
	 * @return revision string from the provided path
	 */
	private static String getValue(IPath path, AbstractR2APlugin plugin) {
		String ret = "";

		File source = path.append(new Path(REVISIONCONTROL)).toFile();
		try {
			FileReader in = new FileReader(source);
			LineNumberReader reader = new LineNumberReader(in);
			ret = reader.readLine();
			// if nothing was found, goto next Line
			while (ret.length() == 0) {
				ret = reader.readLine();
			}
			reader.close();
		} catch (IOException e) {
			plugin.error(e);
			ret = "";
		}

		return ret;
	}

	/**
	 * queries this URI and returns if the current plugin is newer than the revision saved there
	 * @param u URI of the folder holding the revision file
	 * @param plugin the plugin to query
	 * @return true if newer revision
	 */
	public static boolean isNewerRevision(URI u, AbstractR2APlugin plugin) {
		// Only file URIs give a usable path here; toFileString returns null for other schemes.
		return isNewerRevision(new Path(u.toFileString()), plugin);
	}
	
	private static final String REVSEP = ":";

	private static final String REVISIONCONTROL = "revision.def";

}
