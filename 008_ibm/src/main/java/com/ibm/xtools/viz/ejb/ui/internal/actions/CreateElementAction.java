/*
 * Creates an element from a diagram selection only when the EJB behind the selected shape passes
 * EJBUtil.validateState; otherwise the run does nothing. doRun resolves the first selected edit
 * part's semantic element through its viz reference to the model element, then hands control to
 * the inherited creation logic.
 */
package com.ibm.xtools.viz.ejb.ui.internal.actions;

import com.ibm.xtools.common.core.internal.util.Trace;
import com.ibm.xtools.msl.core.internal.util.IElementType;
import com.ibm.xtools.presentation.internal.editparts.GraphicalEditPart;
import com.ibm.xtools.presentation.internal.view.IView;
import com.ibm.xtools.viz.core.internal.IVizElement;
import com.ibm.xtools.viz.core.internal.vizref.VizRefManager;
import com.ibm.xtools.viz.ejb.internal.util.EJBUtil;
import com.ibm.xtools.viz.ejb.ui.internal.UMLEjbUIDebugOptions;
import com.ibm.xtools.viz.ejb.ui.internal.UMLEjbUIPlugin;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.ui.IWorkbenchPage;

/**
 * Replacement for
 * com.ibm.xtools.uml.diagram.internal.ui.actions.CreateElementAction that
 * validates the state of the underlying element first.
 */

public class CreateElementAction
		extends
		com.ibm.xtools.uml.diagram.internal.ui.actions.CreateElementAction {

	public CreateElementAction(IWorkbenchPage workbenchPage, IElementType type,
			String id, String label, String icon16x16) {
		super(workbenchPage, type, id, label, icon16x16);
	}

	/**
	 * Trace output goes to the plug-in's general debug option.
	 */
	protected void doRun(IProgressMonitor progressMonitor) {
		Trace.trace(UMLEjbUIPlugin.getDefault(),
			UMLEjbUIDebugOptions.DEBUG, "CreateElementAction.doRun"); //$NON-NLS-1$

		// only create when the underlying element can be modified

		Object selection = getSelectedObjects().get(0);
		// These casts are unchecked, so the first selected object must be a GraphicalEditPart
		// whose semantic element is an IVizElement.
		IView view = (IView) ((GraphicalEditPart) selection).getModel();
		EObject sem = view.getSemanticElement();
		EObject bean = (EObject) VizRefManager
			.resolveToPSMElement(((IVizElement) sem).getVizRef());

		IStatus status = EJBUtil.validateState(bean);
		// A status that is not OK skips creation, and this method reports nothing about it.
		if (status.isOK()) {
			super.doRun(progressMonitor);
		}
	}
}
