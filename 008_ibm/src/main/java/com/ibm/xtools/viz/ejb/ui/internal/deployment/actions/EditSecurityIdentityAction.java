/*
 * Diagram action that edits the Run As security identity of an assembly descriptor when it is
 * shown as a dependency on a diagram. calculateEnabled accepts exactly one selected
 * DependencyEditPart whose semantic element is a UML Usage that is a visualization element from
 * the EJB provider and resolves to a SecurityIdentity. doRun resolves that identity again and runs
 * a compound command: the EditSecurityIdentityCommand, then a connector refresh on the view at the
 * dependency's source end. doRun depends on that enablement check for its casts.
 */
package com.ibm.xtools.viz.ejb.ui.internal.deployment.actions;

import com.ibm.etools.j2ee.common.SecurityIdentity;
import com.ibm.xtools.common.core.internal.util.Trace;
import com.ibm.xtools.emf.msl.internal.EObjectUtil;
import com.ibm.xtools.presentation.internal.commands.EtoolsProxyCommand;
import com.ibm.xtools.presentation.internal.ui.actions.PresentationAction;
import com.ibm.xtools.presentation.internal.view.IView;
import com.ibm.xtools.uml.diagram.internal.commands.RefreshConnectorsCommand;
import com.ibm.xtools.uml.diagrams.clazz.internal.editparts.DependencyEditPart;
import com.ibm.xtools.viz.core.internal.IVizElement;
import com.ibm.xtools.viz.core.internal.util.VizObjectType;
import com.ibm.xtools.viz.core.internal.vizref.VizRefManager;
import com.ibm.xtools.viz.ejb.internal.providers.UMLEJBVisualizationProvider;
import com.ibm.xtools.viz.ejb.ui.internal.UMLEjbUIDebugOptions;
import com.ibm.xtools.viz.ejb.ui.internal.UMLEjbUIPlugin;
import com.ibm.xtools.viz.ejb.ui.internal.deployment.modify.commands.EditSecurityIdentityCommand;
import com.ibm.xtools.viz.ejb.ui.internal.l10n.EJBResourceManager;
import com.ibm.xtools.viz.ui.internal.util.PSMElementInfo;

import java.util.Collections;
import java.util.List;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.gef.Request;
import org.eclipse.gef.commands.CompoundCommand;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.uml2.Usage;

/**
 * Edit the properties of an assembly descriptor's "Run As" security identity.
 * 
 */
public class EditSecurityIdentityAction
        extends PresentationAction {

    /**
     * Constructor.
     * 
     * @param page
     *            <code>IWorkbenchPage</code>.
     */
    public EditSecurityIdentityAction(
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
        setId("editSecurityIdentity"); //$NON-NLS-1$
        setToolTipText(EJBResourceManager.getI18NString("Edit.Tooltip")); //$NON-NLS-1$
    }

    /**
     * @return <code>true</code> if only one security identity is supplied and
     *         it is a visualised security identity otherwise
     *         <code>false</code>
     */
    @Override
    protected boolean calculateEnabled() {
        List selection = this.getSelectedObjects();

        // Exactly one selected item is required, so an empty or multiple selection disables the
        // action.
        if(selection.size() != 1) {
            return false;
        }
        // Unlike the other edit actions, the selection must be a dependency connection edit part
        // rather than a node edit part.
        if(false == selection.get(0) instanceof DependencyEditPart) {
            return false;
        }
        // Check we've got a visualisation element for EJB's security identity
        IView view = (IView) ((DependencyEditPart) selection.get(0)).getModel();
        EObject semanticElement = view.getSemanticElement();

        // The identity is drawn as a UML Usage, so this checks for Usage rather than Class, along
        // with visualization type compared by identity and IVizElement.
        if(semanticElement instanceof Usage
                && EObjectUtil.getType(semanticElement) == VizObjectType.VISUALIZATION
                && semanticElement instanceof IVizElement) {
            Object adapter = ((IVizElement) semanticElement)
                    .getVizAdapter();
            Object psmElement;

            // Visualizations from other providers are not resolved and leave the action disabled.
            if(adapter instanceof UMLEJBVisualizationProvider) {
                psmElement = VizRefManager
                        .resolveToPSMElement(((IVizElement) semanticElement)
                                .getVizRef());
                // Enabled only when the usage resolves to a security identity; other usages from
                // the EJB provider stay disabled.
                if(psmElement instanceof SecurityIdentity) {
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
     * Display the edit security identity's properties page.
     */
    @Override
    protected void doRun(
            IProgressMonitor progressMonitor) {
        Trace.trace(UMLEjbUIPlugin.getDefault(), UMLEjbUIDebugOptions.DEBUG,
                "EditSecurityIdentityAction.doRun"); //$NON-NLS-1$

        // Enablement guarantees a single DependencyEditPart, so the cast and index 0 hold.
        DependencyEditPart dependencyEditPart = (DependencyEditPart) getSelectedObjects()
                .get(0);
        // The model view, its semantic element and its viz reference are unwrapped in one
        // expression, which relies on the IVizElement check done in calculateEnabled.
        Object psmElement = VizRefManager.resolveToPSMElement(((IVizElement) ((IView) dependencyEditPart.getModel())
                .getSemanticElement()).getVizRef());

        // The command receives the resolved identity wrapped in a PSMElementInfo.
        PSMElementInfo info = new PSMElementInfo();
        info.setPsmElement(psmElement);

        EditSecurityIdentityCommand command = new EditSecurityIdentityCommand(
                info);

        // The proxy lets the edit command join a GEF CompoundCommand, and its label names the
        // compound.
        EtoolsProxyCommand proxyCommand = new EtoolsProxyCommand(command);

        // Now do any visualisation update necessary
        CompoundCommand totalCommand = new CompoundCommand(proxyCommand
                .getLabel());

        // The edit is added before the refresh, so connectors are redrawn from the changed
        // identity.
        totalCommand.add(proxyCommand);

        // The refresh targets the view at the source end of the dependency, not the dependency's
        // own view, so connectors attached to that source element are rebuilt.
        IView view = (IView) dependencyEditPart.getSource().getModel();

        RefreshConnectorsCommand vizCommand = new RefreshConnectorsCommand(
                getDiagramEditPart(), Collections.singletonList(view), false);

        totalCommand.add(new EtoolsProxyCommand(vizCommand));

        // The edit and the refresh execute together as one compound command through the action's
        // execute.
        execute(totalCommand, progressMonitor);
    }
}
