/*
 * Gives a viewer the value objects currently selected in the SBFCreationDataModel passed as input;
 * the list is fetched from the model on every getElements call.
 */
package com.ibm.etools.ejb.sbf.ui.wizard;

import com.ibm.etools.ejb.sbf.annotations.gen.SBFCreationDataModel;

import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.Viewer;

public class ValueObjectRootContentProvider implements IStructuredContentProvider {
	
	public Object[] getElements(Object inputElement) {
		return ((SBFCreationDataModel)inputElement).getSelectedValueObjects().toArray();
	}

	public void dispose() {
	}

	public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
	}
}
