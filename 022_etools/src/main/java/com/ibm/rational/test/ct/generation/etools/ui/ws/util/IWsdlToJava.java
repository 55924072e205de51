/*
 * Declares the generator operations that WsdlSyncAction calls: it reads the stubs and the package
 * name, calls update with an output project and a stub type, and calls clean when no stubs were
 * produced.
 */
package com.ibm.rational.test.ct.generation.etools.ui.ws.util;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IProgressMonitor;

public interface IWsdlToJava {
	public String getPackageName();
	public String[] getStubs();
	public String[] getInterfaces();
	public String[] getLocators();
	public void update(IProject tstProject, String stubType, IProgressMonitor monitor);
	public void clean(IProgressMonitor monitor);
	public void undo(IProgressMonitor monitor);
	public IResource[] getGeneratedResources();
	public String getRuntimeId();
}
