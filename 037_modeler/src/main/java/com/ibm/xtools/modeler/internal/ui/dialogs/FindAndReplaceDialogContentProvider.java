/*
 * Supplies the filterable UML types as viewer elements and ignores the viewer's input. The list is
 * built once from UMLType's enumerated values and cached in a static array shared by every
 * instance.
 */
package com.ibm.xtools.modeler.internal.ui.dialogs;

import com.ibm.xtools.uml.core.internal.util.UMLType;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.runtime.Assert;
import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.Viewer;

public class FindAndReplaceDialogContentProvider
    implements IStructuredContentProvider
{

	public FindAndReplaceDialogContentProvider()
    {
	}

	public void dispose()
    {
	}

	public void inputChanged(Viewer viewer, Object oldInput, Object newInput)
    {
	}

	public Object[] getElements(Object inputElement)
    {
		// Only the first call from any instance builds the array; later calls return that same
		// array.
		if (umlTypeArray == null) {//if first time
			List uniqueUMLTypes = new ArrayList();
			Collection notUniqueUMLTypes = UMLType.getEnumeratedValues();
			for(Iterator it = notUniqueUMLTypes.iterator(); it.hasNext();) {
				Object obj = it.next();
				// Every enumerated value must be a UMLType, or Assert throws.
				Assert.isTrue(obj instanceof UMLType);
				UMLType umlType = (UMLType) obj;
				if (umlType.isFilterable()) {
					uniqueUMLTypes.add(umlType);
				}
			}
			umlTypeArray = uniqueUMLTypes.toArray();
		}
		return umlTypeArray;
	}

	private static Object[] umlTypeArray = null;
}
