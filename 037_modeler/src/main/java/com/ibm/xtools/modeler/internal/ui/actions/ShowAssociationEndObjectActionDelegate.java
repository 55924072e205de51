/*
 * Selects and reveals one end of the association chosen in a model view. The action's id picks the
 * end: END1 gives end 1 and END2 gives end 2, and any other id fails an assertion. The first
 * selected element is adapted to EObject and asserted to be an association. Its end is passed to
 * selectReveal when the workbench part can take a selection. Entry and exit are traced.
 */
package com.ibm.xtools.modeler.internal.ui.actions;

import com.ibm.xtools.common.core.internal.util.Trace;
import com.ibm.xtools.modeler.internal.ModelerDebugOptions;
import com.ibm.xtools.modeler.internal.ModelerPlugin;
import com.ibm.xtools.msl.core.internal.util.EObjectContainmentUtil;
import com.ibm.xtools.msl.ui.internal.action.AbstractModelActionDelegate;
import com.ibm.xtools.uml.core.internal.util.UMLElementUtil;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.core.runtime.Assert;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.ui.IObjectActionDelegate;
import org.eclipse.ui.part.ISetSelectionTarget;
import org.eclipse.uml2.Association;
import org.eclipse.uml2.NamedElement;
import org.eclipse.uml2.UML2Package;

public class ShowAssociationEndObjectActionDelegate
	extends AbstractModelActionDelegate
	implements IObjectActionDelegate {

	/**
	 * These action ids decide which association end is shown.
	 */
	private static final String END_1 = "END1"; //$NON-NLS-1$
	private static final String END_2 = "END2"; //$NON-NLS-1$


	/* 
	 * (non-Javadoc)
	 * @see com.ibm.xtools.common.ui.internal.action.AbstractActionDelegate#doRun(org.eclipse.core.runtime.IProgressMonitor)
	 */
	protected void doRun(IProgressMonitor progressMonitor) {
		Trace.trace(ModelerPlugin.getInstance(), 
			ModelerDebugOptions.METHODS_ENTERING,
			"ShowAssociationEndObjectActionDelegate.doRun Entering");  //$NON-NLS-1$
		// Only the first selected element is used, and it must be IAdaptable or the cast fails.
		IAdaptable element = (IAdaptable) getStructuredSelection().getFirstElement();

		// eObjectClass is loaded by name on the first run and cached for later ones.
		EObject model = (EObject) element.getAdapter(eObjectClass == null ? (eObjectClass = fakeClassForName(eObject)) : eObjectClass);
		
		// isAnySubtypeOfKind accepts the association type or any subtype, so the cast to
		// Association below holds.
		Assert.isTrue(EObjectContainmentUtil.isAnySubtypeOfKind(model, UML2Package.eINSTANCE.getAssociation()));						
		String actionId = getAction().getId();
		Assert.isTrue(actionId.equals(END_1) || actionId.equals(END_2));
		
		NamedElement associationEnd = null;
		// The end starts at 1, and only END_2 switches it to 2; the assertion above has already
		// ruled out any other id.
		int end = 1;
		if (getAction().getId().equals(END_2)) {
			end = 2;
		} 
		associationEnd = (NamedElement) UMLElementUtil.getAssociationEnd((Association)model, end);

		Assert.isNotNull(associationEnd);
		// A part that does not implement ISetSelectionTarget gets no selection change, though the
		// assertions above still run.
		if(getWorkbenchPart() instanceof ISetSelectionTarget)
			((ISetSelectionTarget)getWorkbenchPart()).selectReveal(new StructuredSelection(associationEnd));
		
		Trace.trace(ModelerPlugin.getInstance(), 
			ModelerDebugOptions.METHODS_EXITING,
			"ShowAssociationEndObjectActionDelegate.doRun Exiting");  //$NON-NLS-1$
			
	}
	
	/** Cached EObject class, loaded on first use */
	static Class eObjectClass;

	private static final String eObject =
		"org.eclipse.emf.ecore.EObject"; //$NON-NLS-1$

	/**
	 * Loads the named class, reporting a missing class as an error.
	 */
	private static Class fakeClassForName(String className) {
		// A missing class is rethrown as the unchecked NoClassDefFoundError, so doRun needs no try
		// block.
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}

}//ShowAssociationEndObjectActionDelegate
