/*
 * Starts an edit of an EJB relationship that is selected on a diagram as a UML association.
 * calculateEnabled requires exactly one selected edit part. Its semantic element must be an
 * Association of type VISUALIZATION, be served by the EJB visualization provider, and resolve to a
 * CommonRelationship. doRun resolves the same element again and wraps it in a PSMElementInfo. Only
 * when EJBUtil.validateState returns OK does it run EditCommonRelationshipCommand inside an
 * EtoolsProxyCommand.
 */
package com.ibm.xtools.viz.ejb.ui.internal.design.actions;

import com.ibm.etools.ejb.CommonRelationship;
import com.ibm.xtools.common.core.internal.util.Trace;
import com.ibm.xtools.emf.msl.internal.EObjectUtil;
import com.ibm.xtools.presentation.internal.commands.EtoolsProxyCommand;
import com.ibm.xtools.presentation.internal.editparts.IGraphicalEditPart;
import com.ibm.xtools.presentation.internal.ui.actions.PresentationAction;
import com.ibm.xtools.presentation.internal.view.IView;
import com.ibm.xtools.viz.core.internal.IVizElement;
import com.ibm.xtools.viz.core.internal.util.VizObjectType;
import com.ibm.xtools.viz.core.internal.vizref.VizRefManager;
import com.ibm.xtools.viz.ejb.internal.providers.UMLEJBVisualizationProvider;
import com.ibm.xtools.viz.ejb.internal.util.EJBUtil;
import com.ibm.xtools.viz.ejb.ui.internal.UMLEjbUIDebugOptions;
import com.ibm.xtools.viz.ejb.ui.internal.UMLEjbUIPlugin;
import com.ibm.xtools.viz.ejb.ui.internal.design.modify.commands.EditCommonRelationshipCommand;
import com.ibm.xtools.viz.ejb.ui.internal.l10n.EJBResourceManager;
import com.ibm.xtools.viz.ui.internal.util.PSMElementInfo;

import java.util.List;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.gef.Request;
import org.eclipse.gef.editparts.AbstractEditPart;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.uml2.Association;

public class EditCommonRelationshipAction
		extends PresentationAction {

	public EditCommonRelationshipAction(IWorkbenchPage page) {
		super(page);
	}

	public void init() {
		super.init();
		setText(EJBResourceManager.getI18NString("Edit.Text")); //$NON-NLS-1$
		setId("editCMPRelationship"); //$NON-NLS-1$
		setToolTipText(EJBResourceManager.getI18NString("Edit.Tooltip")); //$NON-NLS-1$
	}

	/*
	 * Enabled only for a single selected association backed by an EJB relationship.
	 */
	protected boolean calculateEnabled() {
		final List objects = getSelectedObjects();
		int size = objects.size();
		// An empty or multiple selection disables the action, since only one relationship can be
		// edited at a time.
		if (size != 1)
			return false;
		// Any AbstractEditPart is accepted here, not only list items, because a relationship is
		// drawn as a connection rather than a compartment entry.
		if (!(objects.get(0) instanceof AbstractEditPart))
			return false;
		AbstractEditPart a = (AbstractEditPart) (objects.get(0));
		IView view = (IView) a.getModel();
		EObject semantic = view.getSemanticElement();
		// The Association check comes first, so non-association elements are rejected before the
		// resolution step.
		if (semantic instanceof Association && EObjectUtil.getType(semantic) == VizObjectType.VISUALIZATION
				&& semantic instanceof IVizElement
				&& ((IVizElement)semantic).getVizAdapter() instanceof UMLEJBVisualizationProvider) {
			Object psm = VizRefManager.resolveToPSMElement(((IVizElement) semantic).getVizRef());
			if (psm instanceof CommonRelationship)
				return true;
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
		Trace
			.trace(UMLEjbUIPlugin.getDefault(), UMLEjbUIDebugOptions.DEBUG,
				"EditCommonRelationshipAction"); //$NON-NLS-1$
		Object object = getSelectedObjects().get(0);
		// Cast to IGraphicalEditPart, which is narrower than the AbstractEditPart check in
		// calculateEnabled.
		IGraphicalEditPart currentEditPart = (IGraphicalEditPart) object;
		IView view = (IView) currentEditPart.getModel();
		IVizElement sem = (IVizElement)view.getSemanticElement();
		Object psm = VizRefManager.resolveToPSMElement(sem.getVizRef());
		PSMElementInfo info = new PSMElementInfo();
		info.setPsmElement(psm);

		// The info object is built before this check. When validation fails it is simply dropped
		// and no command runs.
		if (EJBUtil.validateState((EObject) psm).isOK()) {
			execute(new EtoolsProxyCommand(new EditCommonRelationshipCommand(info)), monitor);
		}
	}
}
