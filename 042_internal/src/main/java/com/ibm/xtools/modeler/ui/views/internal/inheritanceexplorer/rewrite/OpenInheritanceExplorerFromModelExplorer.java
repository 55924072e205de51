/*
 * Context-menu action on model explorer selections that opens the inheritance explorer on the one
 * selected element.
 */
package com.ibm.xtools.modeler.ui.views.internal.inheritanceexplorer.rewrite;

import com.ibm.xtools.msl.ui.internal.action.AbstractModelActionDelegate;

import java.util.List;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.ui.IObjectActionDelegate;

public class OpenInheritanceExplorerFromModelExplorer extends
		AbstractModelActionDelegate implements
		IObjectActionDelegate {

	protected void doRun(IProgressMonitor progressMonitor) {
		IStructuredSelection selection = getStructuredSelection();
		List elements = InheritanceExplorerUtil.getIElements(selection);
		// Elements come from getIElements; anything but exactly one EObject, for example two
		// selected classes, leaves the view unopened.
		if(elements.size() != 1 || !(elements.get(0) instanceof EObject))
		return;
		InheritanceExplorerUtil.openInheritanceExplorer((EObject)elements.get(0));
	}
}
