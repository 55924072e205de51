/*
 * Feeds a JFace tree viewer with a flat list. The array given to the constructor is returned as
 * the top-level elements for any input, and no element has children or a parent. Input changes and
 * disposal are ignored, so the shown roots change only through the field.
 */
package com.ibm.rational.test.ct.generation.etools.ui.ws.util;

import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.Viewer;

public class WsdlTreeContProv implements ITreeContentProvider {

	/**
	 * Package-visible; getElements returns this same array reference.
	 */
	Object[] roots = null;
	
	public WsdlTreeContProv(Object[] objs){
		super();
		roots = objs;
	}
	
	/*(non-Javadoc)
	* @see org.eclipse.jface.viewers.ITreeContentProvider#getChildren(java.lang.Object)
	*/
	public Object[] getChildren(Object parentElement) {
		// A new empty array on each call, consistent with hasChildren always answering false.
		return new Object[0];
	}

	/*(non-Javadoc)
	* @see org.eclipse.jface.viewers.ITreeContentProvider#hasChildren(java.lang.Object)
	*/
	public boolean hasChildren(Object element) {
		return false;
	}

	/*(non-Javadoc)
	* @see org.eclipse.jface.viewers.ITreeContentProvider#getParent(java.lang.Object)
	*/
	public Object getParent(Object element) {
		return null;
	}

	/*(non-Javadoc)
	* @see org.eclipse.jface.viewers.IBaseLabelProvider#dispose()
	*/
	public void dispose() {
		;
	}

	/*(non-Javadoc)
	* @see org.eclipse.jface.viewers.IStructuredContentProvider#getElements(java.lang.Object)
	*/
	public Object[] getElements(Object inputElement) {
		// The input element is ignored; the constructor's array is returned whatever the viewer's
		// input is.
		return roots;
	}

	/*(non-Javadoc)
	* @see org.eclipse.jface.viewers.IContentProvider#inputChanged(org.eclipse.jface.viewers.Viewer, java.lang.Object, java.lang.Object)
	*/
	public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
		;
	}

}
