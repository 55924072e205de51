package com.ibm.xtools.pathvariables;

import org.eclipse.core.resources.IPathVariableManager;
import org.eclipse.core.runtime.Preferences;

import com.ibm.xtools.pathvariables.internal.PathVariableManager;

/**
 * Path variables kept in a plug-in's preferences: each plug-in that keeps path
 * variables (for example the modeler's path map) asks for a manager of its own
 * preferences.
 */
public final class PathVariablePlugin {

	/** Disabled constructor: only the static services are used. */
	private PathVariablePlugin() {
		super();
	}

	/**
	 * Returns a path variable manager that keeps its variables in the given
	 * preferences.
	 * 
	 * @param preferences the preferences of the plug-in that owns the variables
	 * @return the path variable manager of these preferences
	 */
	public static IPathVariableManager getPathVariableManager(Preferences preferences) {
		// Every call makes a new manager. Listeners on one manager hear only changes made through
		// that manager, even when another manager shares the same preferences.
		return new PathVariableManager(preferences);
	}
}
