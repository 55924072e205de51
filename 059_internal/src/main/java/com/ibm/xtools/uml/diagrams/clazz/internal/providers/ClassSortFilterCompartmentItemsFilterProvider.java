/*
 * Enables the sort-and-filter-by-visibility action only when the first selected element is a class
 * edit part. provides declines every operation, and the target argument is not consulted.
 */
package com.ibm.xtools.uml.diagrams.clazz.internal.providers;

import com.ibm.xtools.common.core.service.IOperation;
import com.ibm.xtools.common.ui.internal.services.action.AbstractActionFilterProvider;
import com.ibm.xtools.uml.diagrams.clazz.internal.editparts.ClassEditPart;

import org.eclipse.jface.viewers.IStructuredSelection;

public class ClassSortFilterCompartmentItemsFilterProvider
	extends AbstractActionFilterProvider {

	public boolean testAttribute(Object target, String name, String value) {
		if(name.equals("SORTFILTER")
			&& value.equals("visibility")) {
			// An empty selection gives a null first element, which fails the instanceof test and
			// yields false.
			IStructuredSelection s = getStructuredSelection();
			Object o = s.getFirstElement();
			if(o instanceof ClassEditPart) {
				return true;
			}
		}

		return false;
	}

	public boolean provides(IOperation operation) {
		return false;
	}
}
