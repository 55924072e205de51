/*
 * Context-menu action that takes the first selected item, adapts it to an EObject and asks
 * UMLElementUtil for that element's supplier. When the active part can take a selection, it
 * selects and reveals the supplier there. Entry and exit are traced under the plugin's debug
 * options.
 */
package com.ibm.xtools.modeler.internal.ui.actions;

import com.ibm.xtools.common.core.internal.util.Trace;
import com.ibm.xtools.modeler.internal.ModelerDebugOptions;
import com.ibm.xtools.modeler.internal.ModelerPlugin;
import com.ibm.xtools.msl.ui.internal.action.AbstractModelActionDelegate;
import com.ibm.xtools.uml.core.internal.util.UMLElementUtil;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.core.runtime.Assert;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.ui.IObjectActionDelegate;
import org.eclipse.ui.part.ISetSelectionTarget;
import org.eclipse.uml2.Element;

public class ShowSupplierObjectActionDelegate
    extends AbstractModelActionDelegate
    implements IObjectActionDelegate
{

	protected void doRun(IProgressMonitor monitor)
    {
		Trace.trace(ModelerPlugin.getInstance(), ModelerDebugOptions.METHODS_ENTERING,
		     "ShowSupplierObjectActionDelegate.doRun Entering");//$NON-NLS-1$
		// Only the first selected item is used, and the cast expects every selection item to be
		// IAdaptable.
		IAdaptable adaptable = (IAdaptable) getStructuredSelection().getFirstElement();
		EObject element = (EObject) adaptable.getAdapter(EObject.class);
		Element supplier = UMLElementUtil.getSupplier(element);
		// With no supplier, Assert throws here, before anything is selected.
		Assert.isNotNull(supplier);
		// Parts that do not implement ISetSelectionTarget are left as they are, so the action then
		// has no visible effect.
		if (getWorkbenchPart() instanceof ISetSelectionTarget) {
			((ISetSelectionTarget) getWorkbenchPart()).selectReveal(new StructuredSelection(
			     supplier));
		}
		Trace.trace(ModelerPlugin.getInstance(), ModelerDebugOptions.METHODS_EXITING,
		     "ShowSupplierObjectActionDelegate.doRun Exiting");//$NON-NLS-1$
	}
}
