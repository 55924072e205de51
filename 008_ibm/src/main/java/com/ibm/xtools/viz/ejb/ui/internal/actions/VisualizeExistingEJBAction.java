/*
 * Lets the user pick an enterprise bean in a wizard and drops it onto the active UML diagram.
 * doRun first finds the diagram edit part through getDiagramEditorPart, then calls selectEJBType,
 * which looks up the diagram's project, opens the EJB edit model for reading and shows a
 * BeanSelectionWizard over it. The chosen bean is wrapped in a DropVizObjectsRequest, and the
 * diagram turns that into a command, which runs on the editor's command stack. If there is no
 * usable editor, the wizard is cancelled, or no command comes back, nothing changes.
 */
package com.ibm.xtools.viz.ejb.ui.internal.actions;

import com.ibm.etools.ejb.EnterpriseBean;
import com.ibm.etools.ejb.ejbproject.EJBEditModel;
import com.ibm.xtools.common.ui.internal.action.AbstractActionDelegate;
import com.ibm.xtools.presentation.internal.editparts.DiagramEditPart;
import com.ibm.xtools.presentation.internal.ui.parts.IDiagramWorkbenchPart;
import com.ibm.xtools.uml.diagram.internal.ui.parts.IUMLModelingEditor;
import com.ibm.xtools.uml.diagram.internal.ui.parts.IUMLVisualizationEditor;
import com.ibm.xtools.viz.ejb.internal.util.EJBUtil;
import com.ibm.xtools.viz.ejb.ui.internal.operation.SingleBeanSelectionDataModel;
import com.ibm.xtools.viz.ejb.ui.internal.util.EJBUIUtil;
import com.ibm.xtools.viz.ejb.ui.internal.wizard.BeanSelectionWizard;
import com.ibm.xtools.viz.ui.internal.requests.DropVizObjectsRequest;

import java.util.Collections;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.gef.commands.Command;
import org.eclipse.jface.window.Window;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.ui.IObjectActionDelegate;
import org.eclipse.ui.IWorkbenchPart;

/**
 * Action that visualizes an existing EJB on the current diagram.
 */
public class VisualizeExistingEJBAction
        extends AbstractActionDelegate
        implements IObjectActionDelegate {

    /**
     * Let the user pick a bean and drop it onto the diagram.
     */
    protected void doRun(
            IProgressMonitor pProgressMonitor) {
        // Resolved first because selectEJBType calls getDiagramEditorPart again and dereferences
        // the result without a null check.
        DiagramEditPart diagramEditor = getDiagramEditorPart();

        // Null when the active part is not a diagram part hosted by a UML modeling or
        // visualization editor, so the action does nothing there.
        if(diagramEditor == null)
            return;

        // Null when the user cancels the wizard, or when the model holds no selected bean after it
        // closes.
        EnterpriseBean ejb = selectEJBType();

        if(ejb == null)
            return;

        DropVizObjectsRequest dropVizObjectsRequest = new DropVizObjectsRequest();
        dropVizObjectsRequest
                .setAllowedDetail(1);
        // The request carries exactly one object, the chosen bean, so the diagram is asked to
        // visualize only that bean.
        dropVizObjectsRequest.setObjects(Collections.singletonList(ejb));

        // The diagram edit part decides what the drop means; a null command means it cannot handle
        // the request.
        Command command = diagramEditor.getCommand(dropVizObjectsRequest);

        // Running through the edit domain's command stack puts the drop into the editor's undo
        // history.
        if(command != null)
            diagramEditor.getRoot().getViewer().getEditDomain()
                    .getCommandStack().execute(command);
    }

    /**
     * Get the diagram editor part.
     * 
     * @return <code>DiagramEditPart</code>.
     */
    private DiagramEditPart getDiagramEditorPart() {
        // Both checks below must pass. The part must expose a diagram, and it must be either a
        // modeling or a visualization editor; any other diagram part gives null.
        IWorkbenchPart workbenchPart = this.getWorkbenchPart();

        if(false == workbenchPart instanceof IDiagramWorkbenchPart)
            return null;

        if((false == workbenchPart instanceof IUMLModelingEditor)
                && (false == workbenchPart instanceof IUMLVisualizationEditor))
            return null;

        // The cast is guaranteed by the instanceof check above.
        IDiagramWorkbenchPart iDiagramWorkbenchPart = (IDiagramWorkbenchPart) workbenchPart;

        return iDiagramWorkbenchPart.getDiagramEditPart();
    }

    /**
     * Select the EJB.
     * 
     * @return <code>EnterpriseBean</code>.
     */
    private EnterpriseBean selectEJBType() {
        // create data model and wizard
        SingleBeanSelectionDataModel model = new SingleBeanSelectionDataModel();

        // Relies on doRun having already seen a non-null diagram edit part; the project is derived
        // from the diagram the action is working on.
        IProject project = EJBUIUtil.getCurrentProject(getDiagramEditorPart()
                .getDiagramView().getDiagram());

        // The edit model is opened with this action as its accessor and must be released with the
        // same accessor, which the finally block does.
        EJBEditModel editModel = EJBUtil.getEJBEditModelForRead(project, this);

        // The try/finally releases read access whether the wizard completes, is cancelled or
        // throws.
        try {
            // The wizard lists the beans of the EJB jar held by the edit model, passed to it
            // through this model property.
            model.setProperty("SingleBeanSelectionDataModel.EJB_JAR", editModel //$NON-NLS-1$
                    .getEJBJar());

            BeanSelectionWizard wizard = new BeanSelectionWizard(model);

            // show the wizard
            WizardDialog dialog = new WizardDialog(EJBUIUtil.getShell(), wizard);
            // create() builds the dialog's controls before open() shows it.
            dialog.create();

            // Show the wizard, return null if the user cancels the action.
            if(dialog.open() != Window.OK)
                return null;

            // The wizard writes the user's choice into the same data model, so the bean is read
            // back from the model once the dialog returns OK.
            return (EnterpriseBean) model
                    .getProperty("SingleBeanSelectionDataModel.SELECTED_ENTERPRISE_BEAN"); //$NON-NLS-1$
        }
        finally {
            editModel.releaseAccess(this);
        }
    }
}
