/*
 * Builds a tree under a value object. Its children are its CMP attribute models followed by its
 * visible CMR models. getElements builds the same list from the input model, so the input model
 * itself never appears as a row.
 */
package com.ibm.etools.ejb.sbf.ui.wizard;

import com.ibm.etools.ejb.sdo.annotations.gen.EJBSDOCreationDataModel;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.Viewer;

public class ValueObjectRootDetailContentProvider  implements ITreeContentProvider{
	
	/*
	 * @see ITreeContentProvider#getChildren(Object)
	 */
	public Object[] getChildren(Object parentElement) {
		if(parentElement instanceof EJBSDOCreationDataModel){
			List list = new ArrayList();
			list.addAll(((EJBSDOCreationDataModel)parentElement).getCMPAttributeDataModels());			
			list.addAll(((EJBSDOCreationDataModel)parentElement).getVisibleCMRDataModels());
			return list.toArray();
		}
		return null;
	}
	
	/*
	 * @see ITreeContentProvider#getParent(Object)
	 */
	public Object getParent(Object element) {
		// No parent links are kept, so null is returned for every element.
		return null;
	}
	
	/*
	 * @see ITreeContentProvider#hasChildren(Object)
	 */
	public boolean hasChildren(Object element) {
		// Every EJBSDOCreationDataModel reports children even when both lists are empty, so it can
		// show an expander that opens onto nothing.
		if(element instanceof EJBSDOCreationDataModel)
			return true;
		else 
			return false;
	}
	
	/*
	 * @see IStructuredContentProvider#getElements(Object)
	 */
	public Object[] getElements(Object inputElement) {
			// The input must be an EJBSDOCreationDataModel; attributes are listed before
			// relationships.
			List list = new ArrayList();
			list.addAll(((EJBSDOCreationDataModel)inputElement).getCMPAttributeDataModels());			
			list.addAll(((EJBSDOCreationDataModel)inputElement).getVisibleCMRDataModels());
			return list.toArray();
	}
	
	/*
	 * @see IContentProvider#dispose()
	 */
	public void dispose() {}
	
	/*
	 * @see IContentProvider#inputChanged(Viewer, Object, Object)
	 */
	public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
		
	}	
}
