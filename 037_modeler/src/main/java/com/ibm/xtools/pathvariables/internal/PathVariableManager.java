/*
 * Implements IPathVariableManager on a Preferences store, one key per variable made by prefixing
 * its name. Lookups read the key and turn its string into a path; setValue checks the name and
 * value with the workspace's manager, writes or resets the key, and then tells the registered
 * listeners. Resolution swaps a leading variable segment for that variable's folder. The
 * relative-conversion and editable-format methods hand their input back unchanged, or null.
 */
package com.ibm.xtools.pathvariables.internal;

import java.net.URI;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.filesystem.URIUtil;
import org.eclipse.core.resources.IPathVariableChangeEvent;
import org.eclipse.core.resources.IPathVariableChangeListener;
import org.eclipse.core.resources.IPathVariableManager;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Preferences;

/**
 * A path variable manager that keeps its variables in a plug-in's preferences,
 * one preference <code>pathvariable.NAME</code> per variable. Names and values
 * are checked, and paths resolved, the way the workspace's own manager does.
 */
public class PathVariableManager
	implements IPathVariableManager {

	/** Prefix of the preference keys that hold the variables. */
	private static final String KEY_PREFIX = "pathvariable."; //$NON-NLS-1$

	/**
	 * The variables live only in this store; nothing is cached here, so every read sees the
	 * current preference.
	 */
	private final Preferences preferences;

	/**
	 * Guarded by synchronizing on the list itself; fireChange works on a copy.
	 */
	private final List listeners = new ArrayList();

	/**
	 * @param preferences the preferences that hold the variables
	 */
	public PathVariableManager(Preferences preferences) {
		this.preferences = preferences;
	}

	private static IPathVariableManager getWorkspaceManager() {
		return ResourcesPlugin.getWorkspace().getPathVariableManager();
	}

	public String[] getPathVariableNames() {
		String[] keys = preferences.propertyNames();
		List names = new ArrayList();
		for (int i = 0; i < keys.length; i++) {
			// Keys without the prefix belong to the plug-in's other preferences and are skipped;
			// "pathvariable.MODELS" yields the name "MODELS".
			if (keys[i].startsWith(KEY_PREFIX)) {
				names.add(keys[i].substring(KEY_PREFIX.length()));
			}
		}
		return (String[]) names.toArray(new String[names.size()]);
	}

	public IPath getValue(String name) {
		String value = preferences.getString(KEY_PREFIX + name);
		// A missing or empty stored value reads as undefined and gives null; isDefined depends on
		// this.
		return value.length() == 0 ? null : new Path(value);
	}

	public URI getURIValue(String name) {
		IPath value = getValue(name);
		return value == null ? null : URIUtil.toURI(value);
	}

	/**
	 * Sets the variable, or removes it when <code>value</code> is
	 * <code>null</code>, and tells the listeners.
	 */
	public void setValue(String name, IPath value) throws CoreException {
		// The name is checked first, even when removing.
		IStatus status = validateName(name);
		if (!status.isOK()) {
			throw new CoreException(status);
		}
		int type;
		if (value == null) {
			// Removing a variable that is not defined is a no-op and fires no event.
			if (!isDefined(name)) {
				return;
			}
			// Resetting the key to its default makes getValue return null afterwards.
			preferences.setToDefault(KEY_PREFIX + name);
			type = IPathVariableChangeEvent.VARIABLE_DELETED;
		} else {
			status = validateValue(value);
			if (!status.isOK()) {
				throw new CoreException(status);
			}
			// Setting the path already stored writes nothing and fires no event, so listeners hear
			// only real changes.
			if (value.equals(getValue(name))) {
				return;
			}
			// The event type is chosen before the write, because isDefined reads the stored value.
			type = isDefined(name) ? IPathVariableChangeEvent.VARIABLE_CHANGED
				: IPathVariableChangeEvent.VARIABLE_CREATED;
			// The portable string is parsed back by new Path in getValue.
			preferences.setValue(KEY_PREFIX + name, value.toPortableString());
		}
		// For a removal the event carries a null value.
		fireChange(name, value, type);
	}

	public void setURIValue(String name, URI value) throws CoreException {
		setValue(name, value == null ? null : URIUtil.toPath(value));
	}

	public boolean isDefined(String name) {
		return getValue(name) != null;
	}

	public boolean isUserDefined(String name) {
		// Every variable here comes from these preferences, so each defined one counts as user
		// defined.
		return isDefined(name);
	}

	public IPath resolvePath(IPath path) {
		// Only a relative path without a device can start with a variable name; null, empty,
		// absolute or device paths come back as given.
		if (path == null || path.segmentCount() == 0 || path.isAbsolute() || path.getDevice() != null) {
			return path;
		}
		IPath value = getValue(path.segment(0));
		// With MODELS set to /data/models, MODELS/a/b.emx resolves to /data/models/a/b.emx; an
		// unknown first segment leaves the path unchanged.
		return value == null ? path : value.append(path.removeFirstSegments(1));
	}

	public URI resolveURI(URI uri) {
		if (uri == null || uri.isAbsolute()) {
			return uri;
		}
		// A URI without a scheme is read as a path. It becomes a file URI only when resolution
		// yields an absolute path; otherwise the original URI is returned.
		IPath resolved = resolvePath(new Path(uri.getSchemeSpecificPart()));
		return resolved.isAbsolute() ? URIUtil.toURI(resolved) : uri;
	}

	public IStatus validateName(String name) {
		return getWorkspaceManager().validateName(name);
	}

	public IStatus validateValue(IPath path) {
		return getWorkspaceManager().validateValue(path);
	}

	public IStatus validateValue(URI path) {
		return getWorkspaceManager().validateValue(path);
	}

	public URI convertToRelative(URI path, boolean force, String variableHint) {
		return path;
	}

	public URI getVariableRelativePathLocation(URI location) {
		return null;
	}

	public String convertToUserEditableFormat(String value, boolean locationFormat) {
		return value;
	}

	public String convertFromUserEditableFormat(String value, boolean locationFormat) {
		return value;
	}

	public void addChangeListener(IPathVariableChangeListener listener) {
		synchronized (listeners) {
			// The contains check keeps each listener registered once.
			if (!listeners.contains(listener)) {
				listeners.add(listener);
			}
		}
	}

	public void removeChangeListener(IPathVariableChangeListener listener) {
		synchronized (listeners) {
			listeners.remove(listener);
		}
	}

	private void fireChange(final String name, final IPath value, final int type) {
		Object[] current;
		synchronized (listeners) {
			// Listeners are called on a snapshot outside the lock, so one that adds or removes
			// listeners while notified does not disturb this loop.
			current = listeners.toArray();
		}
		IPathVariableChangeEvent event = new IPathVariableChangeEvent() {

			public IPath getValue() {
				return value;
			}

			public String getVariableName() {
				return name;
			}

			public Object getSource() {
				return PathVariableManager.this;
			}

			public int getType() {
				return type;
			}
		};
		for (int i = 0; i < current.length; i++) {
			((IPathVariableChangeListener) current[i]).pathVariableChanged(event);
		}
	}
}
