/*
 * Maps between workspace resources and their full-path strings. convertToString writes
 * getFullPath, and createFromString resolves a string back into a resource.
 */
package com.ibm.r2a.internal.engine.serializer.impl;

import com.ibm.r2a.internal.engine.serializer.ISerializer;

import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.Path;

public class IResourceSerializer implements ISerializer {

	public Object createFromString(String string) {
		IWorkspaceRoot root = ResourcesPlugin.getWorkspace().getRoot();
		// A string equal to the workspace root's full path resolves to the root itself.
		if (string.equals(ResourcesPlugin.getWorkspace().getRoot().getFullPath().toString()))
			return ResourcesPlugin.getWorkspace().getRoot();
		Object object = null;
		try {
			// The string is tried as a project name, then as a file path, then as a folder path.
			// The first call that returns non-null without throwing wins.
			object = root.getProject(string);
			if (object != null)
				return object;
		} catch(Exception exception) { 
			// ignore exception
		}
		try {
			object = root.getFile(new Path(string));
			if (object != null)
				return object;
		} catch(Exception exception) { 
			// ignore exception
		}
		try {
			object = root.getFolder(new Path(string));
			if (object != null)
				return object;
		} catch(Exception exception) { 
			// ignore exception
		}
		// Reached only when all three attempts returned null or threw, so the result is null.
		return object;
	}

	public String convertToString(Object object) {
		// Any object that is not an IResource raises ClassCastException here.
		return ((IResource)object).getFullPath().toString();
	}
}
