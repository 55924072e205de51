package com.ibm.r2a.internal.refactoring.resources.utils;

import com.ibm.r2a.internal.engine.R2ARuleEnginePlugin;

import java.io.File;

import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.QualifiedName;

/**
 * Utility methods to store and read data as persistent properties of the workspace root.
 *
 * 
 */
public final class ResourceUtils {

	/**
	 * Return the stored path for the given key, or <code>null</code> if it is unset
	 * or no longer points to an existing file of the workspace.
	 */
	public static String getData(String symbolicName) {
		IResource root = ResourcesPlugin.getWorkspace().getRoot();
		String value = null;
		try {
			// The key is qualified by the engine plugin's bundle symbolic name, so storeData must
			// use the same qualifier for values to be found here.
			value = root.getPersistentProperty(new QualifiedName(R2ARuleEnginePlugin.getDefault().getBundle().getSymbolicName(), symbolicName));
			if (value != null) {
				// The stored value is appended to the workspace root location as it stands, so it
				// must begin with a separator, e.g. "/proj/a.txt" under "/ws" gives
				// "/ws/proj/a.txt".
				String path = root.getLocation().toString() + value;
				File file = new File(path);
				if (! file.exists()) {
					value = null;
				}
			}
		} catch (CoreException x) {
		}
		return value;
	}

	/**
	 * Reset the property of the given key.
	 */
	public static void reset(String symbolicName) {
		storeData(symbolicName, null);
	}

	/**
	 * Set the data of the workspace root.
	 * @param symbolicName the key of the property.
	 * @param value the value to store, <code>null</code> to remove it.
	 */
	public static void storeData(String symbolicName, String value) {
		IResource root = ResourcesPlugin.getWorkspace().getRoot();
		try {
			// Passing null removes the property, which is how reset works; write failures are
			// ignored silently.
			root.setPersistentProperty(new QualifiedName(R2ARuleEnginePlugin.getDefault().getBundle().getSymbolicName(), symbolicName), 
																															value);
		} catch (CoreException x) {
		}
	}

	/** Deactivate constructor. */
	private ResourceUtils() {
	}

}
