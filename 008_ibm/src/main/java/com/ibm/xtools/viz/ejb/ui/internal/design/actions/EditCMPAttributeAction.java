/*
 * Starts an edit of one CMP attribute that is selected as a list item in a diagram compartment.
 * calculateEnabled requires exactly one such item. Its semantic element must be of type
 * VISUALIZATION, be served by the EJB visualization provider, and resolve to a CMPAttribute. doRun
 * resolves the same element again and checks it with EJBUtil.validateState. Only when that status
 * is OK does it wrap the attribute in a PSMElementInfo and run EditCMPAttributeCommand inside an
 * EtoolsProxyCommand.
 */
package com.ibm.xtools.viz.ejb.ui.internal.design.actions;

import com.ibm.etools.ejb.CMPAttribute;
import com.ibm.xtools.common.core.internal.util.Trace;
import com.ibm.xtools.emf.msl.internal.EObjectUtil;
import com.ibm.xtools.presentation.internal.commands.EtoolsProxyCommand;
import com.ibm.xtools.presentation.internal.editparts.IGraphicalEditPart;
import com.ibm.xtools.presentation.internal.ui.actions.PresentationAction;
import com.ibm.xtools.presentation.internal.view.IView;
import com.ibm.xtools.uml.diagram.internal.editparts.DecoratedListItemCompartmentEditPart;
import com.ibm.xtools.viz.core.internal.IVizElement;
import com.ibm.xtools.viz.core.internal.util.VizObjectType;
import com.ibm.xtools.viz.core.internal.vizref.VizRefManager;
import com.ibm.xtools.viz.ejb.internal.providers.UMLEJBVisualizationProvider;
import com.ibm.xtools.viz.ejb.internal.util.EJBUtil;
import com.ibm.xtools.viz.ejb.ui.internal.UMLEjbUIDebugOptions;
import com.ibm.xtools.viz.ejb.ui.internal.UMLEjbUIPlugin;
import com.ibm.xtools.viz.ejb.ui.internal.design.modify.commands.EditCMPAttributeCommand;
import com.ibm.xtools.viz.ejb.ui.internal.l10n.EJBResourceManager;
import com.ibm.xtools.viz.ui.internal.util.PSMElementInfo;

import java.util.List;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.gef.Request;
import org.eclipse.ui.IWorkbenchPage;

public class EditCMPAttributeAction
		extends PresentationAction {

	public EditCMPAttributeAction(IWorkbenchPage page) {
		super(page);
	}

	public void init() {
		super.init();
		setText(EJBResourceManager.getI18NString("Edit.Text")); //$NON-NLS-1$
		setId("editCMPField"); //$NON-NLS-1$
		setToolTipText(EJBResourceManager.getI18NString("Edit.Tooltip")); //$NON-NLS-1$
	}

	/*
	 * Enabled only for a single selected CMP attribute list item.
	 */
	protected boolean calculateEnabled() {
		final List objects = getSelectedObjects();
		int size = objects.size();
		// An empty selection and a multiple selection both disable the action, because only one
		// attribute can be edited at a time.
		if (size != 1)
			return false;
		if (objects.get(0) instanceof DecoratedListItemCompartmentEditPart) {
			DecoratedListItemCompartmentEditPart a = (DecoratedListItemCompartmentEditPart) (objects.get(0));
			IView view = (IView) a.getModel();
			EObject semantic = view.getSemanticElement();
			// Unlike the key actions, this one also requires EObjectUtil to report the semantic
			// element as a VISUALIZATION type.
			if (semantic != null && EObjectUtil.getType(semantic) == VizObjectType.VISUALIZATION
					&& semantic instanceof IVizElement
					&& ((IVizElement)semantic).getVizAdapter() instanceof UMLEJBVisualizationProvider) {
				Object psm = VizRefManager.resolveToPSMElement(((IVizElement) semantic).getVizRef());
				if (psm instanceof CMPAttribute)
					return true;
			}
		}

		return false;
	}

	/**
	 * No GEF request is built; doRun creates the command directly.
	 */
	protected Request createTargetRequest() {
		return null;
	}

	/*
	 * Returns <code>true</code>
	 */
	protected boolean isSelectionListener() {
		return true;
	}

	// See superclass for doc.
	protected void doRun(IProgressMonitor monitor) {
		Trace.trace(UMLEjbUIPlugin.getDefault(), UMLEjbUIDebugOptions.DEBUG,
			"EditCMPAttribute"); //$NON-NLS-1$
		// Index 0 is the only item, since calculateEnabled accepts exactly one.
		Object object = getSelectedObjects().get(0);
		IGraphicalEditPart currentEditPart = (IGraphicalEditPart) object;
		IView view = (IView) currentEditPart.getModel();
		IVizElement sem = (IVizElement)view.getSemanticElement();
		Object psm = VizRefManager.resolveToPSMElement(sem.getVizRef());

		// If the state check does not return OK, the method does nothing more: no command is built
		// and nothing is reported here.
		if (EJBUtil.validateState((EObject) psm).isOK()) {
			PSMElementInfo info = new PSMElementInfo();
			info.setPsmElement(psm);
			execute(new EtoolsProxyCommand(new EditCMPAttributeCommand(info)), monitor);
		}
	}
}
