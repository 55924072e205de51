/*
 * Defines an analysis scope covering a single workspace folder. It follows the same pattern as
 * FileScope: the constructor stores the folder, then saves the derived one-element resource array
 * and localized name through the superclass setters. Unlike FileScope, it defines no equals or
 * hashCode of its own.
 */
package com.ibm.r2a.internal.engine.impl;

import com.ibm.r2a.internal.engine.IAnalysisScope;
import com.ibm.r2a.internal.engine.R2ARuleEnginePlugin;
import com.ibm.r2a.internal.util.FileUtils;

import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IResource;

/**
 * FolderScope represents the scope that consists of a single folder.
 */
public class FolderScope extends IAnalysisScopeImpl implements IAnalysisScope {
	
	// *************************************************************************
	// @fields
	// ------------------------------------------------------------------------
	
	private IFolder folder;

	// *************************************************************************
	// @constructors
	// ------------------------------------------------------------------------
	
	public FolderScope(IFolder folder) {
		super();
		// This assignment must come before the next two lines, because both getResources() and
		// getName() read the folder.
		this.folder = folder;
		// The explicit super calls reach IAnalysisScopeImpl's setters directly. The values passed
		// in come from this class's overrides.
		super.setResources(getResources());
		super.setName(getName());
	}


	// *************************************************************************
	// @methods
	// ------------------------------------------------------------------------
	
	public String getName() {
		// Fills the localized "NAME" string for this class with the shortened full path of the
		// folder.
		return R2ARuleEnginePlugin.getDefault().getString(
				getClass(),
				"NAME",
				new Object[] {
					FileUtils.shortName(folder.getFullPath().toString(), '/')
				}
			);
	}

	/**
	 * @see com.ibm.r2a.internal.engine.impl.IAnalysisScopeImpl#getResources()
	 */
	public IResource[] getResources() {
		// Each call returns a new array holding only the folder itself.
		return new IResource[] { folder };
	}
	
}
