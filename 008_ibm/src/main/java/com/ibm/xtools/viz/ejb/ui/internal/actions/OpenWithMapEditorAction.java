/*
 * Opens the mapping behind a selected UML Usage in a workbench editor looked up by a fixed editor
 * id, then selects the mapped element in that editor. calculateEnabled accepts a single edit part
 * whose semantic element is a visualized Usage with a reference. doRun resolves that reference
 * through MappingVizAdapter, opens the file that holds the resolved object's resource, and, if the
 * editor takes selection targets, reveals either the first common role of a relationship or the
 * mapping itself. The editor descriptor is cached in a static field shared by all instances.
 */
package com.ibm.xtools.viz.ejb.ui.internal.actions;

import com.ibm.etools.ejb.CommonRelationship;
import com.ibm.etools.j2ee.ui.plugin.J2EEUIPlugin;
import com.ibm.wtp.emf.workbench.WorkbenchResourceHelper;
import com.ibm.xtools.common.core.internal.util.Trace;
import com.ibm.xtools.presentation.internal.ui.actions.PresentationAction;
import com.ibm.xtools.presentation.internal.view.IView;
import com.ibm.xtools.viz.core.internal.IVizElement;
import com.ibm.xtools.viz.ejb.internal.design.adapters.MappingVizAdapter;
import com.ibm.xtools.viz.ejb.ui.internal.UMLEjbUIDebugOptions;
import com.ibm.xtools.viz.ejb.ui.internal.UMLEjbUIPlugin;
import com.ibm.xtools.viz.ejb.ui.internal.l10n.EJBResourceManager;

import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.gef.Request;
import org.eclipse.gef.editparts.AbstractEditPart;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.ui.IEditorDescriptor;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.part.FileEditorInput;
import org.eclipse.ui.part.ISetSelectionTarget;
import org.eclipse.uml2.Usage;

/**
 * An action to open a mapping in the EJB to RDB mapping editor
 */
public class OpenWithMapEditorAction
    extends PresentationAction
{

    /**
     * Shared by every instance and filled lazily by getEjbEditorDescriptor; while the registry has
     * no editor with the id it stays null, and the lookup repeats on the next call.
     */
    private static IEditorDescriptor ejbEditorDescriptor = null;


    /** Create an OpenWithMapEditorAction instance.
     */
    public OpenWithMapEditorAction(IWorkbenchPage workbenchPage)
    {
        super(workbenchPage);
    }

    /* (non-Javadoc)
     * @see com.ibm.xtools.presentation.internal.ui.actions.PresentationAction#init()
     */
    public void init()
    {
        super.init();
        setText(EJBResourceManager.getI18NString("OpenWithMapEditor.Text"));//$NON-NLS$
        setId("openWithMapEditor"); //$NON-NLS-1$
        setToolTipText(EJBResourceManager.getI18NString("OpenWithMapEditor.Tooltip"));//$NON-NLS$
        setImageDescriptor(EJBResourceManager.getInstance().getImageDescriptor("ejb_view.gif"));// //$NON-NLS-1$
    }

    /* (non-Javadoc)
     * @see com.ibm.xtools.presentation.internal.ui.actions.PresentationAction#createTargetRequest()
     */
    protected Request createTargetRequest()
    {
        return null;
    }

    /* (non-Javadoc)
     * @see com.ibm.xtools.presentation.internal.ui.actions.PresentationAction#calculateEnabled()
     */
    protected boolean calculateEnabled()
    {
        List list = getSelectedObjects();
        if (list.size() != 1)
            return false;
        Object selection = list.get(0);
        if (!(selection instanceof AbstractEditPart))
            return false;

        AbstractEditPart part = (AbstractEditPart) selection;

        // Treats the edit part's model as an IView; a Usage with a visualization reference is the
        // only element that enables the action.
        EObject obj = ((IView) part.getModel()).getSemanticElement();
        if (obj != null && obj instanceof IVizElement
                && ((IVizElement) obj).getVizRef() != null)
        {
            if (obj instanceof Usage)
                return true;
        }
        return false;
    }

    /* (non-Javadoc)
     * @see com.ibm.xtools.presentation.internal.ui.actions.PresentationAction#doRun(org.eclipse.core.runtime.IProgressMonitor)
     */
    protected void doRun(IProgressMonitor progressMonitor)
    {
        Trace.trace(UMLEjbUIPlugin.getDefault(),
            UMLEjbUIDebugOptions.DEBUG,
            "OpenWithMapEditorAction");

        try
        {
            AbstractEditPart selection = (AbstractEditPart) getSelectedObjects().get(0);

            EObject elem = ((IView) selection.getModel()).getSemanticElement();
            if (elem != null && elem instanceof IVizElement)
            {
                // The mapping is cast to EObject so that the workspace file of its resource can be
                // handed to the editor.
                Object mapping = MappingVizAdapter.getInstance().resolveToPSMElement(
                    ((IVizElement) elem).getVizRef(), null);
                IEditorDescriptor ejbEditor = getEjbEditorDescriptor();

                IFile file = WorkbenchResourceHelper.getFile(((EObject) mapping).eResource());
                IEditorPart part = getWorkbenchPage().openEditor(new FileEditorInput(file),
                    ejbEditor.getId());

                // Editors that cannot take a selection are only opened. For a relationship, its
                // first common role is selected instead of the relationship object.
                if (part instanceof ISetSelectionTarget)
                {
                    StructuredSelection target = null;
                    if (mapping instanceof CommonRelationship)
                        target = new StructuredSelection(((CommonRelationship) mapping)
                            .getFirstCommonRole());
                    else
                        target = new StructuredSelection(mapping);
                    ((ISetSelectionTarget) part).selectReveal(target);

                }

            }
        }
        catch (Exception e)
        {
            // Any failure while resolving, opening or selecting is traced and printed, and nothing
            // is rethrown.
            Trace.catching(UMLEjbUIPlugin.getDefault(), UMLEjbUIDebugOptions.EXCEPTIONS_CATCHING, 
            		com.ibm.xtools.viz.ejb.ui.internal.actions.OpenWithMapEditorAction.class, "run", e); //$NON-NLS-1$
            e.printStackTrace();
        }

    }

    /* (non-Javadoc)
     * @see com.ibm.xtools.presentation.internal.ui.actions.PresentationAction#isSelectionListener()
     */
    protected boolean isSelectionListener()
    {
        // Keeps enablement in step with the current selection.
        return true;
    }

    /**
     * Looks the id up in the editor registry of the workbench reached through the active workbench
     * window.
     */
    private static IEditorDescriptor findEditorDescriptor(String id)
    {
        IWorkbenchWindow window = J2EEUIPlugin.getActiveWorkbenchWindow();

        return window.getWorkbench().getEditorRegistry().findEditor(id);
    }

    private IEditorDescriptor getEjbEditorDescriptor()
    {
        if (ejbEditorDescriptor == null)
            ejbEditorDescriptor = findEditorDescriptor("com.ibm.etools.ejbrdbmapping.presentation.EjbRdbMappingEditorID");
        return ejbEditorDescriptor;
    }
}
