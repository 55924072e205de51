/*
 * Resolves a logical save path to the file location a workspace save recorded.
 */
package com.ibm.rational.test.ct.core.dependency.internal;

import org.eclipse.core.runtime.IPath;

public interface ITestProjectDependencyRegistrySavedState {
	
	public IPath lookup(IPath path);

}
