/*
 * Defines an analysis scope covering a single workspace file. The constructor derives the resource
 * list and a localized display name from the file and pushes both through the inherited setters.
 * Equality and hashing depend only on the file, so two scopes built for the same file match.
 */
package com.ibm.r2a.internal.engine.impl;

import com.ibm.r2a.internal.engine.R2ARuleEnginePlugin;
import com.ibm.r2a.internal.util.FileUtils;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;

/**
 * FileScope represents the scope that consists of only a single file.
 * Two file scopes are equal when their files are equal.
 */
public final class FileScope extends IAnalysisScopeImpl {
	// *************************************************************************
	// @fields
	// ------------------------------------------------------------------------
	
	private IFile file;
	
	// *************************************************************************
	// @constructors
	// ------------------------------------------------------------------------
	
	public FileScope(IFile file) {
		super();
		// The file must be assigned first, because getResources() and getName() in the next two
		// lines both read it.
		this.file = file;
		// Calls this class's own getResources override, so the stored resources are a one-element
		// array holding the file.
		setResources(getResources());
		setName(getName());
	}

	// *************************************************************************
	// @methods
	// ------------------------------------------------------------------------
	
	public String getName() {
		// Looks up the localized "NAME" string for this class and fills it with
		// FileUtils.shortName of the file's full path, split on '/'.
		return R2ARuleEnginePlugin.getDefault().getString(
			getClass(),
			"NAME",
			new Object[] {
				FileUtils.shortName(file.getFullPath().toString(), '/')
			}
		);
	}

	/**
	 * @see com.ibm.r2a.internal.engine.impl.IAnalysisScopeImpl#getResources()
	 */
	public IResource[] getResources() {
		// Builds a new array on each call, so a caller that changes the returned array doesn't
		// alter the scope.
		return new IResource[] { file };
	}
	
	// *************************************************************************
	// java.lang.Object
	// ------------------------------------------------------------------------
	
	/**
	 * @see java.lang.Object#hashCode()
	 */
	public int hashCode() {
		// Delegates to the file, so scopes that are equal under equals() always share a hash code.
		return file.hashCode();
	}
	
	/**
	 * @see java.lang.Object#equals(Object)
	 */
	public boolean equals(Object other) {
		// FileScope is final, so this instanceof test means exactly FileScope. A null argument, a
		// FolderScope or any other scope gives false.
		if (other instanceof FileScope) {
			FileScope otherScope = (FileScope)other;
			return file.equals(otherScope.file);
		} else 
			return false;
	}
	
}
