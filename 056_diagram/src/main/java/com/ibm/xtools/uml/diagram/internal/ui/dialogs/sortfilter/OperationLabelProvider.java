package com.ibm.xtools.uml.diagram.internal.ui.dialogs.sortfilter;

import com.ibm.xtools.emf.msl.internal.ProxyUtil;
import com.ibm.xtools.presentation.internal.ui.dialogs.sortfilter.SortFilterElement;
import com.ibm.xtools.presentation.internal.ui.dialogs.sortfilter.SortFilterLabelProvider;

import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.core.runtime.Assert;
import org.eclipse.uml2.Operation;
import org.eclipse.uml2.VisibilityKind;

/**
 * Label provider for Operation sort & filter dialog 
 * 
 */
public class OperationLabelProvider
	extends SortFilterLabelProvider {

	/**
	 * Returns the text for the specified element column index.
	 * 
	 * @param element Object used to retrieve label text
	 * @param columnIndex Column index whose corresponding property value is retrieved as label text
	 * @return String - label text for element column
	 */
	public String getColumnText(Object element, int columnIndex) {
		// Every row handed in by the dialog is a SortFilterElement wrapper.
		Assert.isTrue(element instanceof SortFilterElement);
		Object data = ((SortFilterElement)element).getData();
		String res = "";//$NON-NLS-1$
		if (data instanceof Operation) {
			Operation operation = (Operation)data;
			switch (columnIndex) {
				// Columns 1 to 3 are visibility, name and return type; column 0 and any others
				// stay empty.
				case 1 : {
					VisibilityKind type = operation.getVisibility();
					{
						res = type.getName();
					}
					break;
				}
				case 2 :
					res = operation.getName();
					break;
				case 3 :
					// getProxyName gives the return type's name without first resolving the proxy.
					res = ProxyUtil.getProxyName((InternalEObject)operation.getType());
					break;
				default :
					break;
			}
		}
		return res;
	}

}
