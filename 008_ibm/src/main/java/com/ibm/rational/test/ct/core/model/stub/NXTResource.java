/*
 * EMF model element linking a test suite behavior to a workspace resource; it exposes the resource
 * handle and a string path through separate accessor pairs.
 */
package com.ibm.rational.test.ct.core.model.stub;

import com.ibm.rational.test.ct.core.model.behavior.NXTTestSuiteBehavior;

import org.eclipse.core.resources.IResource;
import org.eclipse.emf.ecore.EObject;

public interface NXTResource extends EObject {

	NXTTestSuiteBehavior getNXTTestSuiteBehavior();

	void setNXTTestSuiteBehavior(NXTTestSuiteBehavior value);

	IResource getResource(); 

	void setResource(IResource resource);
	
	public String getPath();
	
	public void setPath(String path);
}
