package com.ibm.rational.test.ct.generation.testproject;

import java.util.List;

import org.eclipse.core.runtime.IPath;

/**
 * Test project descriptor.
 */
public interface ITestProjectDescription {

    /**
     * Retrieves the path.
     */
	public IPath getPath();
	
    /**
     * Retrieves the name.
     */	
	public String getName();

    /**
     * Retrieves the scope resources.
     */	
	public List getScopeResources();
}
