/*
 * Context-menu action on diagram selections that opens the inheritance explorer on the selected
 * element.
 */
package com.ibm.xtools.modeler.ui.views.internal.inheritanceexplorer.rewrite;

import com.ibm.xtools.presentation.internal.ui.actions.AbstractPresentationModelActionDelegate;

import java.util.List;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.ui.IObjectActionDelegate;

public class OpenInheritanceExplorerFromDiagramEditor extends
		AbstractPresentationModelActionDelegate implements
		IObjectActionDelegate {

	protected void doRun(IProgressMonitor progressMonitor) {
		List elements_list = getElements(getStructuredSelection());
		// The explorer opens only when the selection yields exactly one element; an empty list or
		// several elements do nothing.
		if(elements_list.isEmpty()) return;
		EObject[] elements = new EObject[elements_list.size()];
		elements = (EObject[])elements_list.toArray(elements);
		if (elements.length != 1) return;
		InheritanceExplorerUtil.openInheritanceExplorer(elements[0]);
	}
}
