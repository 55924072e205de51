/*
 * Lists the elements of a WizardElement input for a structured viewer; any other input yields
 * null.
 */
package com.ibm.rational.test.ct.generation.ui.providers;

import com.ibm.rational.test.ct.generation.ui.util.WizardElement;

import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.Viewer;

public class TestPatternElementListContentProvider
		implements
			IStructuredContentProvider {

	/*
	 * @see IContentProvider#dispose()
	 */
	public void dispose() {}

	/*
	 * @see IStructuredContentProvider#getElements(Object)
	 */
	public Object[] getElements(Object inputElement) {
	   // Uses getElements of the wizard element rather than its children.
	   if (inputElement instanceof WizardElement) {
			return ((WizardElement) inputElement).getElements();
	   }
	   return null;
	}

	/*
	 * @see IStructuredContentProvider#inputChanged(Viewer, Object, Object)
	 */
	public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
	}

}
