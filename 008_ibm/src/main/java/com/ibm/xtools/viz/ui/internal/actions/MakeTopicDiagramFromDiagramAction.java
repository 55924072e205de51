/*
 * Opens the topic creation wizard for a diagram selection, starting from the platform-specific
 * element behind the first selected visualized shape. calculateEnabled fills the psmObjects list
 * while it decides enablement. doRun passes that list to the wizard as its initial selection and
 * the raw diagram selection as context. doRun therefore relies on calculateEnabled having run on
 * the current selection.
 */
package com.ibm.xtools.viz.ui.internal.actions;

import com.ibm.xtools.presentation.internal.editparts.IGraphicalEditPart;
import com.ibm.xtools.presentation.internal.ui.actions.PresentationAction;
import com.ibm.xtools.presentation.internal.view.IView;
import com.ibm.xtools.viz.core.internal.IVizElement;
import com.ibm.xtools.viz.core.internal.vizref.VizRef;
import com.ibm.xtools.viz.core.internal.vizref.VizRefManager;
import com.ibm.xtools.viz.ui.internal.util.Util;
import com.ibm.xtools.viz.ui.internal.wizards.TopicCreationWizard;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.gef.Request;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.ui.IWorkbenchPage;

/**
 * Opens the topic creation wizard on the elements selected in a diagram.
 */
public class MakeTopicDiagramFromDiagramAction extends PresentationAction {
    /**
     * Holds the element resolved by the latest calculateEnabled call. The list is cleared on each
     * call and gets at most one entry, because the loop returns at the first visualized element.
     */
    private List psmObjects = new ArrayList();

    /**
     * Handles this action.
     * 
     * @see com.ibm.xtools.presentation.internal.ui.actions.PresentationAction#doRun(org.eclipse.core.runtime.IProgressMonitor)
     */
    protected void doRun(IProgressMonitor progressMonitor) {
        TopicCreationWizard wizard = new TopicCreationWizard();
        // The wizard starts from the resolved element list rather than the diagram edit parts. If
        // resolution returned null, the list and this selection are empty.
        wizard.init(getWorkbenchPart().getSite().getWorkbenchWindow().getWorkbench(),
            new StructuredSelection(psmObjects));
        // The cast holds whenever the action is enabled, since calculateEnabled returns false for
        // any selection that is not structured.
        wizard.setContext((IStructuredSelection) getSelection());
        WizardDialog dialog = new WizardDialog(getWorkbenchPart().getSite().getShell(), wizard);
        dialog.open();
    }

    /**
     * Creates an action for the given workbench part.
     * 
     * @param workbenchPage the workbench part container.
     */
    public MakeTopicDiagramFromDiagramAction(IWorkbenchPage workbenchPage) {
        super(workbenchPage);
    }

    /**
     * @see org.eclipse.gef.ui.actions.WorkbenchPartAction#createTargetRequest()
     */
    protected Request createTargetRequest() {
        return null;
    }

    /**
     * @see org.eclipse.gef.ui.actions.WorkbenchPartAction#calculateEnabled()
     */
    protected boolean calculateEnabled() {
        // Clearing first keeps an element from an earlier selection out of the list when the new
        // selection yields none.
        psmObjects.clear();
        if (!(getSelection() instanceof IStructuredSelection))
            return false;
        IStructuredSelection selection = (IStructuredSelection) getSelection();
        Iterator i = selection.iterator();
        while (i.hasNext()) {
            Object o = i.next();
            if (!(o instanceof IGraphicalEditPart))
                continue;
            Object view = ((IGraphicalEditPart) o).getModel();
            if (!(view instanceof IView))
                continue;
            EObject semanticObject = ((IView) view).resolveSemanticElement();
            // The first visualized element decides the result. For a selection of a shape whose
            // model is not an IView followed by a visualized class shape, the first is skipped and
            // the loop stops at the class.
            if (Util.isVizElement(semanticObject)) {
                VizRef vr = ((IVizElement) semanticObject).getVizRef();
                Object psm = VizRefManager.resolveToPSMElement(vr);
                if (psm != null)
                    psmObjects.add(psm);
                // Enablement is true even when the reference resolves to null, and psmObjects then
                // stays empty.
                return true;
            }
        }
        // Reached when no edit part resolves to a visualized element, including an empty
        // selection.
        return false;
    }

    /*
     * (non-JavaDoc)
     * 
     * @see com.ibm.xtools.presentation.internal.ui.actions.PresentationAction#isSelectionListener()
     */
    protected boolean isSelectionListener() {
        return true;
    }
}
