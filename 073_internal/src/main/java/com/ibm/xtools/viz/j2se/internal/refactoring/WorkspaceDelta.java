/*
 * Holds a resource's workspace paths and OS location strings before and after the change, set once
 * by the constructor.
 */
package com.ibm.xtools.viz.j2se.internal.refactoring;

import org.eclipse.core.runtime.IPath;

class WorkspaceDelta
{
	IPath oldPath;
	IPath newPath;
	String oldPathString;
	String newPathString;

	WorkspaceDelta(IPath oldPath, IPath newPath, String oldPathString, String newPathString)
	{
		this.oldPath = oldPath;
		this.newPath = newPath;
		this.oldPathString = oldPathString;
		this.newPathString = newPathString;
	}
}
