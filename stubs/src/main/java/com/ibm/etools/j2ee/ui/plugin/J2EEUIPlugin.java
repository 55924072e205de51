/*
 * Stands in for the outside J2EE tooling API (its J2EE UI plug-in), which no registry serves:
 * written from its callers.
 */
package com.ibm.etools.j2ee.ui.plugin;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PlatformUI;

/**
 * The workbench and images of the J2EE user interface.
 */
public class J2EEUIPlugin {

	private static final J2EEUIPlugin INSTANCE = new J2EEUIPlugin();

	public static J2EEUIPlugin getDefault() {
		return INSTANCE;
	}

	public static IWorkbenchWindow getActiveWorkbenchWindow() {
		return PlatformUI.getWorkbench().getActiveWorkbenchWindow();
	}

	public IWorkbench getWorkbench() {
		return PlatformUI.getWorkbench();
	}

	/** The image of that name; the J2EE tools' images are not installed, so the missing image. */
	public ImageDescriptor getImageDescriptor(String name) {
		return ImageDescriptor.getMissingImageDescriptor();
	}
}
