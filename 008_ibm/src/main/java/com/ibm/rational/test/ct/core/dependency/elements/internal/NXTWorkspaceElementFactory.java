/*
 * Builds workspace elements from a file, a protocol and a fragment, choosing the element class by
 * protocol. A shared instance is created lazily, but the public constructor still allows separate
 * ones.
 */
package com.ibm.rational.test.ct.core.dependency.elements.internal;

import com.ibm.rational.test.ct.core.dependency.elements.FileWorkspaceElement;
import com.ibm.rational.test.ct.core.dependency.elements.IWorkspaceElement;
import com.ibm.rational.test.ct.core.dependency.elements.IWorkspaceElementFactory;
import com.ibm.rational.test.ct.core.dependency.elements.WorkspaceElement;

import org.eclipse.core.resources.IFile;

/**
 * A utility factory for creating workspace elements.
 */
public class NXTWorkspaceElementFactory implements IWorkspaceElementFactory {

	private static NXTWorkspaceElementFactory instance;
	
	/**
	 * Creates the shared instance on the first call and returns that same object on every later
	 * call.
	 */
	public static NXTWorkspaceElementFactory getInstance() {
		if (instance == null) {
			instance= new NXTWorkspaceElementFactory();
		}
		return instance;
	}
	public NXTWorkspaceElementFactory() {
		super();
	}
	
	public IWorkspaceElement createWorkspaceElement(IFile underlyingFile, 
			String fragmentProtocol, String fragment) {
		IWorkspaceElement element;
		// For protocol "file" the fragment is dropped, so ("file", "x") yields a
		// FileWorkspaceElement whose fragment is empty; a null protocol takes the else branch.
		if (FileWorkspaceElement.PROTOCOL.equals(fragmentProtocol)) {
			element = new FileWorkspaceElement(underlyingFile);
		}
		else {
			element = new WorkspaceElement(
				underlyingFile,
				fragmentProtocol,
				fragment);
		}
		return element;
	}


}
