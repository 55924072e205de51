/*
 * Diagram action that edits the properties of a single visualized EJB method permission.
 * calculateEnabled accepts exactly one selected graphical edit part whose semantic element is a
 * UML Class that is a visualization element from the EJB provider and resolves to a
 * MethodPermission. doRun resolves that permission again and builds a compound command: first the
 * EditMethodPermissionCommand on the permission, then a connector refresh for the selected view.
 * Both steps run together through the action's execute. doRun relies on that enablement check for
 * its unchecked casts.
 */
package com.ibm.xtools.viz.ejb.ui.internal.deployment.actions;

import com.ibm.etools.ejb.MethodPermission;
import com.ibm.xtools.common.core.internal.util.Trace;
import com.ibm.xtools.emf.msl.internal.EObjectUtil;
import com.ibm.xtools.presentation.internal.commands.EtoolsProxyCommand;
import com.ibm.xtools.presentation.internal.editparts.GraphicalEditPart;
import com.ibm.xtools.presentation.internal.editparts.IGraphicalEditPart;
import com.ibm.xtools.presentation.internal.ui.actions.PresentationAction;
import com.ibm.xtools.presentation.internal.view.IView;
import com.ibm.xtools.uml.diagram.internal.commands.RefreshConnectorsCommand;
import com.ibm.xtools.viz.core.internal.IVizElement;
import com.ibm.xtools.viz.core.internal.util.VizObjectType;
import com.ibm.xtools.viz.core.internal.vizref.VizRefManager;
import com.ibm.xtools.viz.ejb.internal.providers.UMLEJBVisualizationProvider;
import com.ibm.xtools.viz.ejb.ui.internal.UMLEjbUIDebugOptions;
import com.ibm.xtools.viz.ejb.ui.internal.UMLEjbUIPlugin;
import com.ibm.xtools.viz.ejb.ui.internal.deployment.modify.commands.EditMethodPermissionCommand;
import com.ibm.xtools.viz.ejb.ui.internal.l10n.EJBResourceManager;
import com.ibm.xtools.viz.ui.internal.util.PSMElementInfo;

import java.util.Collections;
import java.util.List;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.gef.Request;
import org.eclipse.gef.commands.CompoundCommand;
import org.eclipse.ui.IWorkbenchPage;

/**
 * Edit the properties of a method permission a user has selected.
 * 
 */
public class EditMethodPermissionAction
        extends PresentationAction {

    /**
     * Constructor.
     * 
     * @param page
     *            <code>IWorkbenchPage</code>.
     */
    public EditMethodPermissionAction(
            IWorkbenchPage page) {
        super(page);
    }

    /**
     * Initialise the action's label etc.
     * 
     */
    @Override
    public void init() {
        super.init();

        setText(EJBResourceManager.getI18NString("Edit.Text")); //$NON-NLS-1$
        setId("editMethodPermission"); //$NON-NLS-1$
        setToolTipText(EJBResourceManager.getI18NString("Edit.Tooltip")); //$NON-NLS-1$
    }

    /**
     * @return <code>true</code> if only one method permission is supplied and
     *         it is a visualised method permission otherwise
     *         <code>false</code>
     */
    @Override
    protected boolean calculateEnabled() {
        List selection = this.getSelectedObjects();

        // The edit applies to one permission only; to merge several, CombineMethodPermissionAction
        // is enabled instead.
        if(selection.size() != 1) {
            return false;
        }
        // Checking the edit part type first makes the getModel cast below valid.
        if(false == selection.get(0) instanceof GraphicalEditPart) {
            return false;
        }
        // Check we've got a visualisation element for EJB's method permission
        IView view = (IView) ((GraphicalEditPart) selection.get(0)).getModel();
        EObject semanticElement = view.getSemanticElement();

        // Every condition must hold: a UML Class, with visualization type compared by identity,
        // that also implements IVizElement for the adapter lookup.
        if(semanticElement instanceof org.eclipse.uml2.Class
                && EObjectUtil.getType(semanticElement) == VizObjectType.VISUALIZATION
                && semanticElement instanceof IVizElement) {
            Object adapter = ((IVizElement) semanticElement)
                    .getVizAdapter();
            Object psmElement;

            // The reference is resolved only for EJB-provider visualizations; other adapters leave
            // the action disabled.
            if(adapter instanceof UMLEJBVisualizationProvider) {
                psmElement = VizRefManager
                        .resolveToPSMElement(((IVizElement) semanticElement)
                                .getVizRef());
                // The resolved object's type is what separates a method permission from other EJB
                // elements drawn as classes.
                if(psmElement instanceof MethodPermission) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * This action does not need a target request.
     * 
     */
    @Override
    protected Request createTargetRequest() {
        return null;
    }

    /**
     * The action is a selection listener.
     * 
     */
    @Override
    protected boolean isSelectionListener() {
        return true;
    }

    /**
     * Display the edit method permission's properties page.
     */
    @Override
    protected void doRun(
            IProgressMonitor progressMonitor) {
        Trace.trace(UMLEjbUIPlugin.getDefault(), UMLEjbUIDebugOptions.DEBUG,
                "EditMethodPermissionAction"); //$NON-NLS-1$

        // Safe to take index 0 because enablement requires a selection of exactly one graphical
        // edit part.
        IGraphicalEditPart editPart = (IGraphicalEditPart) getSelectedObjects()
                .get(0);
        IView view = (IView) editPart.getModel();
        IVizElement vizElement = (IVizElement) view.getSemanticElement();
        Object psmElement = VizRefManager.resolveToPSMElement(vizElement
                .getVizRef());

        // The resolved permission is passed to the command inside a PSMElementInfo.
        PSMElementInfo info = new PSMElementInfo();
        info.setPsmElement(psmElement);

        EditMethodPermissionCommand command = new EditMethodPermissionCommand(
                info);

        // The proxy lets the command be added to a GEF CompoundCommand and gives the compound its
        // label.
        EtoolsProxyCommand proxyCommand = new EtoolsProxyCommand(command);

        // Now do any visualisation update necessary
        CompoundCommand totalCommand = new CompoundCommand(proxyCommand
                .getLabel());

        // The edit is added first, so the connector refresh runs after the permission has changed
        // and draws its new state.
        totalCommand.add(proxyCommand);

        // Only the edited element's view is refreshed, with the same false flag that the combine
        // action uses.
        RefreshConnectorsCommand vizCommand = new RefreshConnectorsCommand(
                getDiagramEditPart(), Collections.singletonList(view), false);

        totalCommand.add(new EtoolsProxyCommand(vizCommand));

        // Running both as one compound command makes the edit and the refresh a single step in the
        // undo history.
        execute(totalCommand, progressMonitor);
    }
}
