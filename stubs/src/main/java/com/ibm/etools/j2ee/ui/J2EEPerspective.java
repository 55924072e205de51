/*
 * Stands in for the outside J2EE tooling API (its J2EE perspective), which no registry serves:
 * written from its callers.
 */
package com.ibm.etools.j2ee.ui;

/**
 * The ids of the J2EE perspective's views.
 */
public class J2EEPerspective {

	/** The J2EE hierarchy view: the project explorer of this workbench. */
	public static final String ID_J2EE_HIERARCHY_VIEW = "org.eclipse.ui.navigator.ProjectExplorer"; //$NON-NLS-1$
}
