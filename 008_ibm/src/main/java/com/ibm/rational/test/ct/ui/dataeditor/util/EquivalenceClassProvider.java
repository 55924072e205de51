/*
 * Supplies a JFace viewer with both its elements and their labels. It acts as content provider by
 * turning a List input into an array, and as label provider by giving DPLEquivalenceClass elements
 * their name and a shared property icon. Any other input or element gets an empty array, an empty
 * string or the default image.
 */
package com.ibm.rational.test.ct.ui.dataeditor.util;

import java.util.List;

import org.eclipse.hyades.models.common.datapool.DPLEquivalenceClass;
import org.eclipse.hyades.test.ui.TestUIImages;
import org.eclipse.jface.viewers.ILabelProviderListener;
import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.swt.graphics.Image;

public class EquivalenceClassProvider extends LabelProvider implements IStructuredContentProvider{

	/* (non-Javadoc)
	 * @see org.eclipse.jface.viewers.IStructuredContentProvider#getElements(java.lang.Object)
	 */
	public Object[] getElements(Object inputElement) {
		// A null or non-List input fails this test, so the viewer gets an empty array and shows
		// nothing.
		if (inputElement instanceof List){
			return ((List)inputElement).toArray();
		}
		else return new Object[0];
	}

	/* (non-Javadoc)
	 * @see org.eclipse.jface.viewers.IContentProvider#dispose()
	 */
	public void dispose() {
	}

	/* (non-Javadoc)
	 * @see org.eclipse.jface.viewers.IContentProvider#inputChanged(org.eclipse.jface.viewers.Viewer, java.lang.Object, java.lang.Object)
	 */
	public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
	
	}

	public org.eclipse.swt.graphics.Image getImage(Object element) {
		if (element instanceof DPLEquivalenceClass) {
			// Every equivalence class shares the one image looked up by key from
			// TestUIImages.INSTANCE.
			return ( TestUIImages.INSTANCE.getImage("property_obj.gif")); 
		}
		else{
			// For anything else the base JFace LabelProvider is used, which gives no image.
			return super.getImage(element);
		}
	}
	public String getText(Object element) {
		if (element instanceof DPLEquivalenceClass) {
			return ((DPLEquivalenceClass)element).getName();
		}else{
			// Elements of any other type show as an empty label rather than their toString value.
			return "";
		}
	}
	/* (non-Javadoc)
	 * @see org.eclipse.jface.viewers.ILabelProvider#addListener(org.eclipse.jface.viewers.ILabelProviderListener)
	 */
	public void addListener(ILabelProviderListener listener) {
		
	}

	/* (non-Javadoc)
	 * @see org.eclipse.jface.viewers.ILabelProvider#isLabelProperty(java.lang.Object, java.lang.String)
	 */
	public boolean isLabelProperty(Object element, String property) {
		// Returning false tells the viewer that no property change ever needs a label refresh.
		return false;
	}

	/* (non-Javadoc)
	 * @see org.eclipse.jface.viewers.ILabelProvider#removeListener(org.eclipse.jface.viewers.ILabelProviderListener)
	 */
	public void removeListener(ILabelProviderListener listener) {
		
	}
}
