package com.ibm.rational.test.ct.ui.testsuite.util;

import com.ibm.rational.test.ct.core.facade.stub.StubFacade;

import org.eclipse.hyades.models.common.testprofile.TPFTestSuite;
import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.Viewer;

/**
 * Provides the stubs of a test suite as the elements of a viewer.
 */
public class StubContentProvider implements IStructuredContentProvider {
	/**
	 * @see org.eclipse.jface.viewers.IStructuredContentProvider#getElements(Object)
	 */
	public Object[] getElements(Object inputElement) {

		// Null input and any input that is not a TPFTestSuite both give null rather than an empty
		// array.
		if (inputElement == null)
			return null;
		
		if (inputElement instanceof TPFTestSuite)
			return StubFacade.getStubs((TPFTestSuite)inputElement);
		
		return null;
	}
	/**
	 * @see org.eclipse.jface.viewers.IContentProvider#dispose()
	 */
	public void dispose() {
	}
	/**
	 * @see org.eclipse.jface.viewers.IContentProvider#inputChanged(Viewer, Object, Object)
	 */
	public void inputChanged(Viewer v, Object oldInput, Object newInput) {
	}
}
