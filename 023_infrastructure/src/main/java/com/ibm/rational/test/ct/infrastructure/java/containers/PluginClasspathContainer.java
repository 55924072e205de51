/*
 * Supplies a JDT classpath container whose entries are the libraries of a named plugin and,
 * transitively, of the non-optional plugins it requires. A container path has the form <container
 * id>/<plugin id>/<display name>. The static add, remove and has methods edit a project's raw
 * classpath using that form. When JDT asks an instance for its entries, getClasspathEntries
 * computes them fresh on each call through the recursive parsePlugin walk. Load problems go
 * through error, which shares one static list of plugin ids across all instances, so each id is
 * reported at most once.
 */
package com.ibm.rational.test.ct.infrastructure.java.containers;

import com.ibm.rational.test.ct.infrastructure.InfrastructurePlugin;
import com.ibm.rational.test.ct.infrastructure.log.Log;

import java.io.File;
import java.io.IOException;
import java.util.Vector;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Platform;
import org.eclipse.jdt.core.IClasspathContainer;
import org.eclipse.jdt.core.IClasspathEntry;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.osgi.util.ManifestElement;
import org.osgi.framework.Bundle;
import org.osgi.framework.BundleException;
import org.osgi.framework.Constants;

public class PluginClasspathContainer implements IClasspathContainer {

	/**
	 * Used as the first path segment of every container entry this class creates, and matched
	 * against segment 0 when the static helpers look for existing entries.
	 */
	public final static String NXT_CLASSPATH_CONTAINER_ID =
		PluginClasspathContainer.class.getName();
	private final IPath path;
	/**
	 * Plugin ids already reported by error. The list is static and never cleared, so later
	 * failures for the same id produce no log message while the class stays loaded.
	 */
	private static Vector errorVector = new Vector();

	public PluginClasspathContainer(IPath path) {
		this.path = path;
	}

	private void error(String plugin, int id, String message, Throwable cause) {
		for (int i = 0; i < errorVector.size(); i++) {
			if (plugin.equals((String) errorVector.get(i)))
				return;
		}
		errorVector.add(plugin);
		if (cause == null)
			Log.error(
				InfrastructurePlugin.getDefault(),
				id,
				"CTA-ClasspathContainer: " + message); //$NON-NLS-1$
		else
			Log.error(
				InfrastructurePlugin.getDefault(),
				id,
				"CTA-ClasspathContainer: " + message, //$NON-NLS-1$
		cause);
	}

	/**
	 * Depth-first walk from plugin id. It adds a library entry for each existing file named in the
	 * bundle's Bundle-ClassPath header, resolved against the bundle's root directory, then
	 * recurses into each Require-Bundle dependency not marked optional=true. The from argument is
	 * used only in messages. warned holds the ids already visited in this walk, so a plugin
	 * reached twice, including through a dependency cycle, is processed once. entries collects
	 * results in visit order.
	 */
	private void parsePlugin(
		String from,
		String id,
		Vector entries,
		Vector warned) {

		for (int i = 0; i < warned.size(); i++) {
			if (id.equals((String) warned.get(i)))
				return;
		}
		warned.add(id);

		Bundle bundle = Platform.getBundle(id);
		if (bundle != null) {
			try {
				// Platform.resolve turns the bundle's root URL into a local URL, so its path can
				// serve as a file-system directory for the existence checks below.
				IPath packageLibraryPath =
					new Path(
						Platform.resolve(bundle.getEntry("/")).getPath()); //$NON-NLS-1$

				String bundleClassPath =
					(String) bundle.getHeaders().get(
						Constants.BUNDLE_CLASSPATH);
				ManifestElement[] entry = null;
				try {
					entry = ManifestElement.parseHeader(
						Constants.BUNDLE_CLASSPATH, bundleClassPath);

				} catch (BundleException be) {
					error(
						id,
						6223,
						"Unable to read "
							+ id
							+ " required libraries list",
						be); //$NON-NLS-1$ //$NON-NLS-2$
				}

				if (entry != null) {
					for (int i = 0; i < entry.length; i++) {
						IPath library =
							packageLibraryPath.append(entry[i].getValue());
						// Missing libraries are logged instead of added, so the container lists
						// only files present on disk. For example, library lib/a.jar in a bundle
						// rooted at /x/p is checked as /x/p/lib/a.jar.
						if (new File(library.toString()).exists()) {
							//  create a new library to the list
							entries.add(JavaCore.newLibraryEntry(library, null, null));
						}
						else {
							//  log an error
							error(
								id,
								6224,
								"Unable to load " + library.toString(),
								null);
						}
					}
				}
				String bundleRequiredPlugins =
					(String) bundle.getHeaders().get(
						Constants.REQUIRE_BUNDLE);
				ManifestElement[] requiredPluginEntry = null;
				try {
					requiredPluginEntry = ManifestElement.parseHeader(
						Constants.REQUIRE_BUNDLE, bundleRequiredPlugins);

				} catch (BundleException be) {
					error(
						id,
						6225,
						"Unable to read "
							+ id
							+ " required plugins list",
						be); //$NON-NLS-1$ //$NON-NLS-2$
				}
				if (requiredPluginEntry != null) {
					for (int i = 0; i < requiredPluginEntry.length; i++) {
						String optional =
							requiredPluginEntry[i].getAttribute("optional"); //$NON-NLS-1$
						// An optional dependency is skipped entirely, along with anything
						// reachable only through it.
						if (optional == null
						|| !optional.equalsIgnoreCase("true")) { //$NON-NLS-1$
							parsePlugin(
								id,
								requiredPluginEntry[i].getValue(),
								entries,
								warned);
						}
					}
				}

			} catch (IOException ioe) {
				error(
					id,
					6226,
					"Unable to load "
						+ id
						+ " required by "
						+ from,
					ioe);
			}
		} else {
			error(
				id,
				6227,
				"Unable to load "
					+ id
					+ " required by "
					+ from,
				null);
		}
	}

	public IClasspathEntry[] getClasspathEntries() {
		Vector entries = new Vector();
		Vector warned = new Vector();
		// segment(1) is the plugin id stored by addContainerEntry. A new warned list on each call
		// means every request walks the whole dependency tree again, while errorVector still
		// suppresses repeated log messages.
		parsePlugin("Root", path.segment(1), entries, warned); //$NON-NLS-1$
		return (IClasspathEntry[]) entries.toArray(new IClasspathEntry[0]);
	}

	public String getDescription() {
		// The third segment is the custom name given to addContainerEntry, which defaults to the
		// plugin id.
		return path.segment(2);
	}

	public int getKind() {
		return IClasspathContainer.K_APPLICATION;
	}

	public IPath getPath() {
		return path;
	}

	public static boolean addContainerEntry(
		IProject proj,
		String entryName,
		String customName) {
		try {
			IJavaProject jproj = JavaCore.create(proj);
			IClasspathEntry[] classpath = jproj.getRawClasspath();

			Vector entries = new Vector();
			for (int i = 0; i < classpath.length; i++) {
				// Only entries of this container type are checked for the same plugin id. All
				// entries are copied unchanged, so the new entry is appended after the existing
				// classpath.
				if (classpath[i]
					.getPath()
					.segment(0)
					.equals(NXT_CLASSPATH_CONTAINER_ID)) {
					if (classpath[i].getPath().segment(1).equals(entryName))
						return false;
				}
				entries.add(classpath[i]);
			}

			// With entryName org.a and no custom name, the added path is <container
			// id>/org.a/org.a.
			if (customName == null)
				customName = entryName;

			entries.add(
				JavaCore.newContainerEntry(
					new Path(NXT_CLASSPATH_CONTAINER_ID)
						.append(entryName)
						.append(customName)
			));

			jproj.setRawClasspath(
				(IClasspathEntry[]) entries.toArray(new IClasspathEntry[0]),
				new NullProgressMonitor());
			return true;

		} catch (Exception e) {
			// Any exception is logged and reported as false, the same value returned when the
			// entry already exists.
			Log.error(
				InfrastructurePlugin.getDefault(),
				6228,
				"Error updating container entry: " + entryName, //$NON-NLS-1$
				e);
			return false;
		}
	}

	public static boolean removeContainerEntry(
		IProject proj,
		String entryName) {
		try {
			IJavaProject jproj = JavaCore.create(proj);
			IClasspathEntry[] classpath = jproj.getRawClasspath();

			boolean found = false;

			Vector entries = new Vector();
			for (int i = 0; i < classpath.length; i++) {
				if (classpath[i]
					.getPath()
					.segment(0)
					.equals(NXT_CLASSPATH_CONTAINER_ID)) {
					// Every container entry with this plugin id is dropped, not just the first. If
					// none matched, the classpath is not rewritten and false is returned.
					if (classpath[i].getPath().segment(1).equals(entryName))
						found = true;
					else
						entries.add(classpath[i]);
				} else 
					entries.add(classpath[i]);
			}

			if (! found)
				return false;
			
			jproj.setRawClasspath(
				(IClasspathEntry[]) entries.toArray(new IClasspathEntry[0]),
				new NullProgressMonitor());
			return true;

		} catch (Exception e) {
			Log.error(
				InfrastructurePlugin.getDefault(),
				6229,
				"Error removing  container entry: " + entryName, //$NON-NLS-1$
				e);
			return false;
		}
	}

	public static boolean hasContainerEntry(
		IProject proj,
		String entryName) {
		try {
			IJavaProject jproj = JavaCore.create(proj);
			IClasspathEntry[] classpath = jproj.getRawClasspath();

			for (int i = 0; i < classpath.length; i++) {
				if (classpath[i].getPath().segment(0).equals(NXT_CLASSPATH_CONTAINER_ID)) {
					if (classpath[i].getPath().segment(1).equals(entryName)) {
						return true;
					}
				}
			}
		} catch (Exception e) {
			Log.error(
				InfrastructurePlugin.getDefault(),
				6230,
				"Error looking for container entry: " + entryName, //$NON-NLS-1$
				e);
		}
		// Reached both when no entry matches and after a logged exception, so false does not tell
		// the two apart.
		return false;
	}
}
