/*
 * Provides a diagram action for a visualized SecurityRoleRef that is shown as a UML Actor.
 * calculateEnabled enables the action only when exactly one graphical edit part is selected and
 * its semantic element is a visualization Actor whose viz ref resolves to a SecurityRoleRef. doRun
 * repeats that lookup on the same selection without any checks, so it depends on enablement having
 * passed. It then runs a LinkToSecurityRoleCommand and a connector refresh for that view together
 * as one compound command.
 */
package com.ibm.xtools.viz.ejb.ui.internal.deployment.actions;

import com.ibm.etools.j2ee.common.SecurityRoleRef;
import com.ibm.xtools.common.core.internal.util.Trace;
import com.ibm.xtools.emf.msl.internal.EObjectUtil;
import com.ibm.xtools.presentation.internal.commands.EtoolsProxyCommand;
import com.ibm.xtools.presentation.internal.editparts.GraphicalEditPart;
import com.ibm.xtools.presentation.internal.ui.actions.PresentationAction;
import com.ibm.xtools.presentation.internal.view.IView;
import com.ibm.xtools.uml.diagram.internal.commands.RefreshConnectorsCommand;
import com.ibm.xtools.viz.core.internal.IVizElement;
import com.ibm.xtools.viz.core.internal.util.VizObjectType;
import com.ibm.xtools.viz.core.internal.vizref.VizRefManager;
import com.ibm.xtools.viz.ejb.ui.internal.UMLEjbUIDebugOptions;
import com.ibm.xtools.viz.ejb.ui.internal.UMLEjbUIPlugin;
import com.ibm.xtools.viz.ejb.ui.internal.deployment.modify.commands.LinkToSecurityRoleCommand;
import com.ibm.xtools.viz.ejb.ui.internal.l10n.EJBResourceManager;
import com.ibm.xtools.viz.ui.internal.util.PSMElementInfo;

import java.util.Collections;
import java.util.List;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.gef.Request;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.commands.CompoundCommand;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.uml2.Actor;

/**
 * The "Link To Security Role" action.
 */
public class LinkToSecurityRoleAction
	extends PresentationAction {
/**
 * Creates a new instance of <code>LinkToSecurityRoleAction</code> and associates it with the
 * specified workbench page.
 *
 * @param workbenchPage The workbench page with which the new action is associated.
 */
public LinkToSecurityRoleAction(IWorkbenchPage workbenchPage) {
	super(workbenchPage);
}
/*
 * (non-Javadoc)
 * @see com.ibm.xtools.presentation.internal.ui.actions.PresentationAction#init()
 */
public void init() {
	super.init();
	// Label, id and tooltip are set after the base initialization, and the label and tooltip come
	// from localized resource keys.
	setText(EJBResourceManager.getI18NString("LinkToSecurityRole.Text")); //$NON-NLS-1$
	setId("linkToSecurityRole"); //$NON-NLS-1$
	setToolTipText(EJBResourceManager.getI18NString("LinkToSecurityRole.Tooltip")); //$NON-NLS-1$
}

/*
 * (non-Javadoc)
 * @see com.ibm.xtools.presentation.internal.ui.actions.PresentationAction#createTargetRequest()
 */
protected Request createTargetRequest() {
	// No GEF request is built for this action, because doRun creates and executes its commands
	// directly.
	return null;
}

/*
 * (non-Javadoc)
 * @see com.ibm.xtools.presentation.internal.ui.actions.PresentationAction#isSelectionListener()
 */
protected boolean isSelectionListener() {
	// Returning true asks the base action to track selection changes, so enablement is recomputed
	// against the current selection.
	return true;
}

/*
 * (non-Javadoc)
 * @see com.ibm.xtools.presentation.internal.ui.actions.PresentationAction#calculateEnabled()
 */
protected boolean calculateEnabled() {
	// Any selection other than exactly one object disables the action. For example, two selected
	// shapes or an empty selection both return false.
	List list = getSelectedObjects();
	if (list.size() != 1)
		return false;
	Object object = list.get(0);
	if (!(object instanceof GraphicalEditPart))
		return false;
	// The edit part's model is cast to IView, and a null semantic element means there is no model
	// element to resolve.
	IView view = (IView) ((GraphicalEditPart) object).getModel();
	EObject obj = view.getSemanticElement();
	if (obj == null)
		return false;
	// Only elements that EObjectUtil types as VISUALIZATION and that implement IVizElement have a
	// viz ref that can be resolved below.
	if (!(EObjectUtil.getType(obj).equals(VizObjectType.VISUALIZATION)))
		return false;
	if (!(obj instanceof IVizElement))
		return false;
	// Among those elements, only Actors qualify, and only when the viz ref resolves to a
	// SecurityRoleRef. Any other resolved element leaves the action disabled.
	if (obj instanceof Actor) {
		Object psmElement = VizRefManager.resolveToPSMElement(((IVizElement)obj).getVizRef());
		if(psmElement instanceof SecurityRoleRef){
			return true;
		}
	}

	return false;
}

protected void doRun(IProgressMonitor progressMonitor) {
	Trace.trace(
		UMLEjbUIPlugin.getDefault(),
		UMLEjbUIDebugOptions.DEBUG,
		"LinkToSecurityRoleAction.doRun" //$NON-NLS-1$
	);
	// These unchecked casts hold only because calculateEnabled has already verified this exact
	// chain for the single selected part.
	IView view = (IView) ((GraphicalEditPart) getSelectedObjects().get(0)).getModel();
	Object psmElement = VizRefManager.resolveToPSMElement(((IVizElement) view.getSemanticElement()).getVizRef());
	// The resolved SecurityRoleRef is handed to the link command through a PSMElementInfo.
	PSMElementInfo info = new PSMElementInfo();
	info.setPsmElement(psmElement);
	Command c = new EtoolsProxyCommand(new LinkToSecurityRoleCommand(info));
	// The link and the refresh are grouped in one compound command labelled after the link
	// command, so they execute and undo as a single step.
	CompoundCommand compCommand = new CompoundCommand(c.getLabel());
	compCommand.add(c);
	// The refresh runs after the link command and covers only the connectors of this one view.
	compCommand.add(new EtoolsProxyCommand(
		new RefreshConnectorsCommand(getDiagramEditPart(), Collections.singletonList(view), false))
	);
	execute(compCommand, progressMonitor);
}

}
