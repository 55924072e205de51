/*
 * Diagram action that opens the editor for an EJB exclude list shown on a diagram.
 * calculateEnabled accepts only a single selected graphical edit part whose semantic element is a
 * UML Class that is a visualization element from the EJB provider and resolves to an
 * EJBMethodItem. doRun resolves that same element again, wraps it in a PSMElementInfo and runs an
 * EditExcludeListCommand through a proxy via the action's execute. doRun depends on that
 * enablement check, because it casts without testing.
 */
package com.ibm.xtools.viz.ejb.ui.internal.deployment.actions;

import com.ibm.wtp.ejb.ui.provider.AbstractMethodsContentProvider;
import com.ibm.xtools.common.core.internal.util.Trace;
import com.ibm.xtools.emf.msl.internal.EObjectUtil;
import com.ibm.xtools.presentation.internal.commands.EtoolsProxyCommand;
import com.ibm.xtools.presentation.internal.editparts.GraphicalEditPart;
import com.ibm.xtools.presentation.internal.editparts.IGraphicalEditPart;
import com.ibm.xtools.presentation.internal.ui.actions.PresentationAction;
import com.ibm.xtools.presentation.internal.view.IView;
import com.ibm.xtools.viz.core.internal.IVizElement;
import com.ibm.xtools.viz.core.internal.util.VizObjectType;
import com.ibm.xtools.viz.core.internal.vizref.VizRefManager;
import com.ibm.xtools.viz.ejb.internal.providers.UMLEJBVisualizationProvider;
import com.ibm.xtools.viz.ejb.ui.internal.UMLEjbUIDebugOptions;
import com.ibm.xtools.viz.ejb.ui.internal.UMLEjbUIPlugin;
import com.ibm.xtools.viz.ejb.ui.internal.deployment.modify.commands.EditExcludeListCommand;
import com.ibm.xtools.viz.ejb.ui.internal.l10n.EJBResourceManager;
import com.ibm.xtools.viz.ui.internal.util.PSMElementInfo;

import java.util.List;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.gef.Request;
import org.eclipse.ui.IWorkbenchPage;

/**
 * EJB UI Action that allows users to Edit an exclude list.
 * 
 */
public class EditExcludeListAction
        extends PresentationAction {

    /**
     * Constructor.
     * 
     * @param page
     *            <code>IWorkbenchPage</code>.
     */
    public EditExcludeListAction(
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
        // This id differs from the other edit actions, although all of them share the Edit text
        // and tooltip keys.
        setId("editEJBExcludeListEJBMethodItem"); //$NON-NLS-1$
        setToolTipText(EJBResourceManager.getI18NString("Edit.Tooltip")); //$NON-NLS-1$
    }

    /**
     * @return <code>true</code> if only one exclude list is supplied and it
     *         is a visualised exclude list otherwise <code>false</code>
     */
    protected boolean calculateEnabled() {
        List selection = this.getSelectedObjects();

        // Editing works on exactly one element, so an empty selection or a selection of several
        // items disables the action.
        if(selection.size() != 1) {
            return false;
        }
        // Only node edit parts qualify; connections and other selectable objects disable the
        // action.
        if(false == selection.get(0) instanceof GraphicalEditPart) {
            return false;
        }
        // Check we've got a visualisation element for EJB's exclude list
        IView view = (IView) ((GraphicalEditPart) selection.get(0)).getModel();
        EObject semanticElement = view.getSemanticElement();

        // All three conditions must hold. The type check uses identity comparison, unlike the
        // equals call in CombineMethodPermissionAction.
        if(semanticElement instanceof org.eclipse.uml2.Class
                && EObjectUtil.getType(semanticElement) == VizObjectType.VISUALIZATION
                && semanticElement instanceof IVizElement) {
            Object adapter = ((IVizElement) semanticElement)
                    .getVizAdapter();
            Object psmElement;

            // A visualization from any other provider falls through to false without resolving its
            // reference.
            if(adapter instanceof UMLEJBVisualizationProvider) {
                psmElement = VizRefManager
                        .resolveToPSMElement(((IVizElement) semanticElement)
                                .getVizRef());
                // The exclude list is recognized by the type of the object the reference resolves
                // to, namely the content provider's nested EJBMethodItem.
                if(psmElement instanceof AbstractMethodsContentProvider.EJBMethodItem) {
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
     * Display the edit exclude list dialogue.
     */
    @Override
    protected void doRun(
            IProgressMonitor progressMonitor) {
        Trace.trace(UMLEjbUIPlugin.getDefault(), UMLEjbUIDebugOptions.DEBUG,
                "EditExcludeListAction"); //$NON-NLS-1$

        // The selection holds exactly one IGraphicalEditPart when the action is enabled, so index
        // 0 is the element to edit.
        IGraphicalEditPart editPart = (IGraphicalEditPart) getSelectedObjects()
                .get(0);
        IView view = (IView) editPart.getModel();
        IVizElement vizElement = (IVizElement) view.getSemanticElement();
        // The reference is resolved again here instead of being reused from calculateEnabled, so
        // the command gets the current underlying object.
        Object psmElement = VizRefManager.resolveToPSMElement(vizElement
                .getVizRef());

        // The command receives the resolved object wrapped in a PSMElementInfo rather than the
        // object itself.
        PSMElementInfo info = new PSMElementInfo();
        info.setPsmElement(psmElement);

        EditExcludeListCommand command = new EditExcludeListCommand(info);

        // Unlike the method permission and security identity actions, this runs the edit command
        // alone, with no connector refresh afterwards.
        EtoolsProxyCommand proxyCommand = new EtoolsProxyCommand(command);

        execute(proxyCommand, progressMonitor);
    }
}
