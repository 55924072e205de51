/*
 * Decides whether Java refactorings need to update visualizer models, and loads the classes that
 * do so. refactoringSupportRequired walks the whole workspace recursively, skipping closed
 * projects, and scans each file with a model extension line by line for reference markers,
 * stopping at the first match. loadClass runs on the UI thread, starting the visualizer UI bundle
 * before loading the named class from the given bundle.
 */
package com.ibm.xtools.viz.ui.bootstrap.internal.refactoring;

import com.ibm.xtools.viz.ui.bootstrap.internal.BootstrapPlugin;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.HashSet;
import java.util.Set;

import org.eclipse.core.internal.runtime.InternalPlatform;
import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.swt.widgets.Display;
import org.osgi.framework.BundleException;

public class Util
{

	public static final String vizRefSchema = "vizref";

	public static final String projectVizRefId = "project";

	public static final String umlv1Package = "com.rational.xtools.umlvisualizer.emfnotation";

	/**
	 * Lower-case extensions; hasJavaVizModelFiles lower-cases the file's extension before the
	 * lookup, so "EMX" matches too.
	 */
	private static Set modelFileExtensions = new HashSet();
	static
	{
		modelFileExtensions.add("emx"); //$NON-NLS-1$
		modelFileExtensions.add("dnx"); //$NON-NLS-1$
		modelFileExtensions.add("tpx"); //$NON-NLS-1$
	}

	static boolean refactoringSupportRequired()
	{
		return hasJavaVizModelFiles(ResourcesPlugin.getWorkspace().getRoot());
	}

	static boolean hasJavaVizModelFiles(IResource r)
	{

		if (r instanceof IContainer)
		{

			if (r instanceof IProject)
			{

				IProject p = (IProject)r;
				if (!p.isOpen())
				{

					return false;
				}
			}

			IResource[] children;
			try
			{

				children = ((IContainer)r).members();
			}
			catch (CoreException e)
			{

				// A container whose members cannot be read counts as holding no model files.
				return false;
			}
			for (int i = 0; i < children.length; i++)
			{

				if (hasJavaVizModelFiles(children[i]))
				{

					return true;
				}
			}
		}

		// Containers also reach this check but are not files, so they end with false when no child
		// matched.
		if (r.getType() == IResource.FILE)
		{

			String ext = r.getFileExtension();
			if (ext != null && modelFileExtensions.contains(ext.toLowerCase()))
			{

				return doesContainJavaVizRefs(r);
			}
		}
		return false;
	}

	private static boolean doesContainJavaVizRefs(IResource r)
	{

		try
		{

			BufferedReader in = new BufferedReader(new FileReader(r.getLocation().toOSString()));
			String line;
			boolean umlv1PackageFound = false;
			boolean vizRefSchemaFound = false;
			boolean projectVizRefIdFound = false;
			while ((line = in.readLine()) != null)
			{

				if (!umlv1PackageFound)
				{

					umlv1PackageFound = line.indexOf(Util.umlv1Package) != -1;
				}
				if (!vizRefSchemaFound)
				{

					vizRefSchemaFound = line.indexOf(Util.vizRefSchema) != -1;
				}
				if (!projectVizRefIdFound)
				{

					projectVizRefIdFound = line.indexOf(Util.projectVizRefId) != -1;
				}
				// Either the package marker alone or both other markers suffice; reading stops as
				// soon as that holds.
				if (umlv1PackageFound || (vizRefSchemaFound && projectVizRefIdFound))
				{
					
					break;
				}
			}
			in.close();

			if (umlv1PackageFound || (vizRefSchemaFound && projectVizRefIdFound))
			{

				return true;
			}
		}
		catch (IOException e)
		{

			// A file that cannot be read counts as containing references, so the participants stay
			// active.
			return true;
		}

		return false;
	}

	/**
	 * Refactoring / renaming requires access to classes in other plug-ins.
	 * At the same time we don't want to introduce hard compile-level
	 * dependencies. So this method uses the following approach: (1) ensure that
	 * the visualizer UI bundle is started (using internal Eclipse API's) (2) load
	 * the desired class by name from the given bundle
	 * @param plugin id of the bundle providing the class
	 * @param className qualified class name
	 */
	static Class loadClass(final String plugin, final String className)
	{
		final Class[] clazz = new Class[1];

		Display.getDefault().syncExec(new Runnable()
		{

			public void run()
			{

				try
				{

					// The visualizer UI bundle is started before any class is loaded; a
					// BundleException skips the loadClass call.
					InternalPlatform.getDefault().getBundle("com.ibm.xtools.viz.ui").start(); //$NON-NLS-1$
					clazz[0] = InternalPlatform.getDefault().getBundle(plugin).loadClass(className);
				}
				catch (ClassNotFoundException e)
				{

					BootstrapPlugin.trace("bootstrap: cannot create class: " + e); //$NON-NLS-1$
				}
				catch (BundleException e)
				{

					BootstrapPlugin.trace("bootstrap: cannot create class: " + e); //$NON-NLS-1$
				}
			}
		});
		// Null when the bundle could not start or the class was not found.
		return clazz[0];
	}
}
