/*
 * Enables an open command for one selected diagram element backed by Java source, and opens that
 * source. calculateEnabled accepts exactly one selected edit part of four diagram kinds. It then
 * resolves the part's viz element and requires its VizRef to map to a Java source type, field or
 * method. doRun converts the same selection to a JDT element, opens it in an editor and reveals it
 * there. Editor failures are traced rather than shown to the user.
 */
package com.ibm.xtools.viz.j2se.ui.internal.actions;

import com.ibm.xtools.common.core.internal.util.Trace;
import com.ibm.xtools.presentation.internal.editparts.IGraphicalEditPart;
import com.ibm.xtools.presentation.internal.ui.actions.PresentationAction;
import com.ibm.xtools.uml.diagram.internal.editparts.DecoratedListItemCompartmentEditPart;
import com.ibm.xtools.uml.diagrams.clazz.internal.editparts.ClassifierEditPart;
import com.ibm.xtools.uml.diagrams.sequence.internal.editparts.LifelineEditPart;
import com.ibm.xtools.uml.diagrams.sequence.internal.editparts.MessageEditPart;
import com.ibm.xtools.viz.core.internal.IVizElement;
import com.ibm.xtools.viz.core.internal.vizref.VizRef;
import com.ibm.xtools.viz.j2se.internal.vizrefhandlers.FieldVizRefHandler;
import com.ibm.xtools.viz.j2se.internal.vizrefhandlers.MethodVizRefHandler;
import com.ibm.xtools.viz.j2se.internal.vizrefhandlers.SourceClassVizRefHandler;
import com.ibm.xtools.viz.j2se.ui.internal.UMLJDTUIDebugOptions;
import com.ibm.xtools.viz.j2se.ui.internal.UMLJDTUIPlugin;
import com.ibm.xtools.viz.j2se.ui.internal.l10n.J2SEResourceManager;
import com.ibm.xtools.viz.j2se.ui.internal.parts.JavaElementSelectionConverter;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.gef.Request;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jdt.internal.ui.javaeditor.EditorUtility;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.PartInitException;

public class OpenAction
        extends PresentationAction
{

    /**
     * Creates an action to open the selected element.
     */
    public OpenAction(IWorkbenchPage workbenchPage)
    {
        super(workbenchPage);
    }

    /**
     * Initializes the action.
     */
    public void init()
    {
        super.init();
        // The label and tooltip come from localized resources by key. The id string is the key
        // other code uses to find this action.
        setText(J2SEResourceManager.getI18NString("Open.Text")); //$NON-NLS-1$
        setId("J2SE_ACTION_OPEN"); //$NON-NLS-1$
        setToolTipText(J2SEResourceManager.getI18NString("Open.Tooltip")); //$NON-NLS-1$
    }

    /**
     * 
     * @see com.ibm.xtools.presentation.internal.ui.actions.PresentationAction#createTargetRequest()
     */
    protected Request createTargetRequest()
    {
        // No GEF request is built; the work happens directly in doRun, so the base class receives
        // null here.
        return null;
    }

    /**
     * 
     * @see com.ibm.xtools.presentation.internal.ui.actions.PresentationAction#calculateEnabled()
     */
    protected boolean calculateEnabled()
    {
        // Starts false, so an empty or multiple selection leaves the action disabled without
        // further checks.
        boolean enabled = false;
        IStructuredSelection selection = getStructuredSelection();
        // Only a single element can be opened; selecting two edit parts, for example, disables the
        // action.
        if (selection.size() == 1)
        {
            Object selected = selection.getFirstElement();

            // Enabled if a source java file is available
            // for the selected element(s)
            enabled = (selected instanceof ClassifierEditPart)
                    || (selected instanceof DecoratedListItemCompartmentEditPart)
                    || (selected instanceof LifelineEditPart)
                    || (selected instanceof MessageEditPart);

            // The cast to IGraphicalEditPart below is reached only after one of the edit part type
            // checks has passed.
            if (enabled)
            {
                // Get the vizelement for the selection
                EObject element = JavaElementSelectionConverter
                        .getTargetVizElement((IGraphicalEditPart) selected);

                // Enabled if the viz element exists
                enabled &= element != null;

                // The cast to IVizElement relies on the converter returning an IVizElement
                // whenever its result is non-null.
                if (enabled)
                {
                    // Get the vizref for the vizelement
                    VizRef vr = ((IVizElement) element).getVizRef();

                    // Enabled if vizref refers to any type of java mapping
                    enabled &= SourceClassVizRefHandler.isJavaSourceTypeVizRef(vr)
                            || FieldVizRefHandler.isJavaFieldVizRef(vr)
                            || MethodVizRefHandler.isJavaMethodVizRef(vr);
                }
            }
        }
        // True only if every check passed: one selection, a supported edit part, a viz element,
        // and a Java type, field or method VizRef.
        return enabled;
    }

    /**
     * Performs the action
     */
    protected void doRun(IProgressMonitor progressMonitor)
    {
        // Uses the first element only; calculateEnabled has already required the selection to hold
        // exactly one.
        Object selected = getStructuredSelection().getFirstElement();
        if (selected != null)
        {
            // Maps the edit part to its JDT element. A null result means nothing is opened and the
            // method returns quietly.
            IJavaElement source = JavaElementSelectionConverter
                    .convertToJavaElement((IGraphicalEditPart) selected);
            if (source != null)
            {
                try
                {
                    // openInEditor opens or activates the editor holding the element;
                    // revealInEditor then moves that editor to the element's position.
                    EditorUtility.revealInEditor(EditorUtility
                            .openInEditor(source), source);
                }
                catch (PartInitException e)
                {
                    // A failure to create the editor is only traced under the exceptions-catching
                    // debug option; the user sees no error.
                    Trace.catching(UMLJDTUIPlugin.getDefault(),
                        UMLJDTUIDebugOptions.EXCEPTIONS_CATCHING, getClass(),
                        "doRun", e); //$NON-NLS-1$
                }
            }
        }
    }

    /**
     * 
     * @see com.ibm.xtools.common.ui.internal.action.IActionDescriptor#isSelectionListener()
     */
    protected boolean isSelectionListener()
    {
        // Declares this action a selection listener, since its enablement depends entirely on the
        // current selection.
        return true;
    }
}
