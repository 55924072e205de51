/*
 * Supplies a viewer's rows from the collection last passed in as input. inputChanged stores any
 * Collection input and clears anything else, and getElements then returns that collection's
 * contents as an array, ignoring its own argument. The resource-change and dispose callbacks do
 * nothing.
 */
package com.ibm.xtools.traceability.internal.views;

import java.util.Collection;

import org.eclipse.core.resources.IResourceChangeEvent;
import org.eclipse.core.resources.IResourceChangeListener;
import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.Viewer;

/**
 * Content provider for the ModelReport view.
 *
 */
public class ModelReportContentProvider implements
		IStructuredContentProvider,
		IResourceChangeListener {

	/** The collection of elements shown in the view */
	private Collection input = null;
	
	/**
	* @see org.eclipse.jface.viewers.IStructuredContentProvider#getElements(java.lang.Object)
	*/
	public Object[] getElements(Object inputElement) {
		
		if (input != null){
			return input.toArray();
		}
		else {
			// With no collection input, a single empty-string row is returned rather than an empty
			// array.
			String[] blank = {""};
			return blank;
		}
	}
	
	/**
	 * @see org.eclipse.core.resources.IResourceChangeListener#resourceChanged(org.eclipse.core.resources.IResourceChangeEvent)
	 */
	public void resourceChanged(IResourceChangeEvent event) {
	}
	
	/**
	* @see org.eclipse.jface.viewers.IContentProvider#dispose()
	*/
	public void dispose() {
	}

	/**
	 * @see org.eclipse.jface.viewers.IContentProvider#inputChanged(org.eclipse.jface.viewers.Viewer, java.lang.Object, java.lang.Object)
	 */
	public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
		// Any input that is not a Collection, such as a single object, resets the input to null.
		if (newInput != null && newInput instanceof Collection){
			this.input = (Collection) newInput;	
		}
		else {
			this.input = null;
		}
	}

}
