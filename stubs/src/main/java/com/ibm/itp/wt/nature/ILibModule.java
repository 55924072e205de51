/*
 * Stands in for the outside J2EE tooling API (web project nature), which no registry serves:
 * written from its callers.
 */
package com.ibm.itp.wt.nature;

import org.eclipse.core.resources.IProject;

/**
 * A Java project a web project holds as a jar in WEB-INF/lib.
 */
public interface ILibModule {

	/** The jar's name, e.g. <code>util.jar</code>. */
	String getJarName();

	IProject getProject();
}
