/*
 * Diagram action that merges several selected, visualized EJB method permissions into one.
 * calculateEnabled enables it only when two or more items are selected and every one is a
 * graphical edit part whose semantic element is an EJB visualization resolving to a
 * MethodPermission. doRun collects those permissions and their views, runs the EJB combine
 * operation against the project's edit model, reports any failure in an error dialog, and then
 * refreshes the connectors of the collected views through the action's command execution. doRun
 * relies on the enablement check having passed.
 */
package com.ibm.xtools.viz.ejb.ui.internal.deployment.actions;

import com.ibm.etools.ejb.MethodPermission;
import com.ibm.etools.ejb.ejbproject.EJBEditModel;
import com.ibm.etools.ejb.ui.operations.EJBCombineMethodPermissionOperation;
import com.ibm.wtp.emf.workbench.ProjectUtilities;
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
import com.ibm.xtools.viz.ejb.internal.providers.UMLEJBVisualizationProvider;
import com.ibm.xtools.viz.ejb.internal.util.EJBVizEditModelManager;
import com.ibm.xtools.viz.ejb.ui.internal.UMLEjbUIDebugOptions;
import com.ibm.xtools.viz.ejb.ui.internal.UMLEjbUIPlugin;
import com.ibm.xtools.viz.ejb.ui.internal.l10n.EJBResourceManager;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.gef.Request;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.ui.IWorkbenchPage;

/**
 * Action that allows users to combine method permissions.
 * 
 */
public class CombineMethodPermissionAction
        extends PresentationAction {

    /**
     * Constructor.
     * 
     * @param page
     *            <code>IWorkbenchPage</code>.
     */
    public CombineMethodPermissionAction(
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

        setText(EJBResourceManager.getI18NString("CombineMethodPermission.Text")); //$NON-NLS-1$
        setId("combineMethodPermissions"); //$NON-NLS-1$
        setToolTipText(EJBResourceManager.getI18NString("CombineMethodPermission.Tooltip")); //$NON-NLS-1$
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
     * @return <code>true</code> if more than one method permission supplied
     *         and they are all visualised method permissions otherwise
     *         <code>false</code>
     */
    protected boolean calculateEnabled() {
        // Enablement is recomputed from the current selection, since this action listens to
        // selection changes.
        List selection = this.getSelectedObjects();
        int size = selection.size();

        // Combining needs at least two permissions, so an empty or single selection disables the
        // action.
        if(size <= 1) {
            return false;
        }

        boolean returnValue = true;
        Object psmElement;
        List allMethodPermissions = new ArrayList();

        // The loop stops at the first item that fails a check. For example, with three items where
        // the second is not a graphical edit part, returnValue becomes false at index 1 and index
        // 2 is never examined.
        for(int i = 0; i < size && returnValue; i++) {
            if(selection.get(i) instanceof GraphicalEditPart) {
                // Check we've got a visualisation element for EJB's method
                IView view = (IView) ((GraphicalEditPart) selection.get(i))
                        .getModel();
                EObject semanticElement = view.getSemanticElement();

                // Only visualization elements qualify, and they are compared with equals; semantic
                // elements that are null or of any other type disable the action.
                if(semanticElement != null
                        && EObjectUtil.getType(semanticElement).equals(
                                VizObjectType.VISUALIZATION)) {
                    // The viz adapter and viz reference are only reachable through IVizElement, so
                    // any other element type disables the action.
                    if(semanticElement instanceof IVizElement) {
                        Object adapter = ((IVizElement) semanticElement)
                                .getVizAdapter();

                        // Only elements visualized by the EJB provider are resolved; adapters from
                        // other providers disable the action.
                        if(adapter instanceof UMLEJBVisualizationProvider) {
                            psmElement = VizRefManager
                                    .resolveToPSMElement(((IVizElement) semanticElement)
                                            .getVizRef());
                            // Resolving the reference yields the underlying EJB object, which must
                            // be a method permission for the item to count.
                            if(psmElement instanceof MethodPermission) {
                                allMethodPermissions.add(psmElement);
                            }
                            else {
                                returnValue = false;
                            }
                        }
                        else {
                            returnValue = false;
                        }
                    }
                    else {
                        returnValue = false;
                    }
                }
                else {
                    returnValue = false;
                }
            }
            else {
                returnValue = false;
            }
        }
        // True only when every selected item passed each check.
        return returnValue;
    }

    /**
     * Invoke the command.
     */
    @Override
    protected void doRun(
            IProgressMonitor progressMonitor) {
        Trace.trace(UMLEjbUIPlugin.getDefault(), UMLEjbUIDebugOptions.DEBUG,
                "CombineMethodPermissionAction.doRun"); //$NON-NLS-1$

        // Reads the same selection that calculateEnabled approved, so each item is expected to
        // resolve to a method permission.
        List selection = this.getSelectedObjects();
        int size = selection.size();

        List psmMethodPermissions = new ArrayList();
        List viewsForMethodPermissions = new ArrayList();

        // Collect the selected method permissions and their views; the views
        // are refreshed after the combine
        for(int i = 0; i < size; i++) {
            // Items that are not graphical edit parts are skipped here instead of failing.
            if(selection.get(i) instanceof GraphicalEditPart) {
                IView view = (IView) ((GraphicalEditPart) selection.get(i))
                        .getModel();
                // The cast holds for selections that passed calculateEnabled, which checked for
                // IVizElement.
                IVizElement vizElement = (IVizElement) view
                        .getSemanticElement();
                Object psmElement = VizRefManager
                        .resolveToPSMElement(vizElement.getVizRef());

                // Views and permissions are added together, so both lists stay in the same order.
                if(psmElement instanceof MethodPermission) {
                    viewsForMethodPermissions.add(view);
                    psmMethodPermissions.add(psmElement);
                }
            }
        }

        // The project comes from the first permission, which assumes all selected permissions live
        // in the same project. Enablement guarantees at least two entries, so index 0 exists.
        IProject project = ProjectUtilities.getProject(psmMethodPermissions
                .get(0));
        // The edit model is obtained from the shared manager keyed by project, and its EJB nature
        // is handed to the combine operation.
        EJBEditModel ejbModel = EJBVizEditModelManager.getInstance()
                .getEditModelForProject(project);

        // Run the change command
        try {
            // If the combine fails, the user is told; the refresh below still runs, since a failure
            // part way may already have changed some permissions.
            EJBCombineMethodPermissionOperation operation = new EJBCombineMethodPermissionOperation(ejbModel
                    .getEJBNature(), psmMethodPermissions);

            // The operation runs directly rather than through the diagram's command stack; only
            // the connector refresh below goes through execute.
            operation.run(progressMonitor);
        }
        catch(Exception e) {
            Trace.trace(UMLEjbUIPlugin.getDefault(), UMLEjbUIDebugOptions.DEBUG,
                    "CombineMethodPermissionAction.doRun failed: " + e); //$NON-NLS-1$
            // A null shell is passed and the action's own label is the dialog title, with the
            // exception text as the message.
            MessageDialog.openError(null, getText(), e.toString());
        }

        // Passing the views recorded in the loop redraws the connectors of every permission
        // involved in the combine.
        RefreshConnectorsCommand command = new RefreshConnectorsCommand(
                getDiagramEditPart(), viewsForMethodPermissions, false);

        // The GEF command is wrapped in a proxy so that the presentation action's execute can run
        // it with the progress monitor.
        execute(new EtoolsProxyCommand(command), progressMonitor);
    }
}
