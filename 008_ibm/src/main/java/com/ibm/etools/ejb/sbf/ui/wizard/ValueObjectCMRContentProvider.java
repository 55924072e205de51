/*
 * Gives a viewer the flattened visible CMR data models of a single EJBSDOCreationDataModel input.
 * It keeps no state, so dispose and input changes need no work.
 */
package com.ibm.etools.ejb.sbf.ui.wizard;

import com.ibm.etools.ejb.sdo.annotations.gen.EJBSDOCreationDataModel;

import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.Viewer;

public class ValueObjectCMRContentProvider implements IStructuredContentProvider {

	
	public Object[] getElements(Object inputElement) {
		return ((EJBSDOCreationDataModel)inputElement).getVisibleCMRsDataModelsFlattened().toArray();
	}

	public void dispose() {
		
	}

	public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
		
	}
}
