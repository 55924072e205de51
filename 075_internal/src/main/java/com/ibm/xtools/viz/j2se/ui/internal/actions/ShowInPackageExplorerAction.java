/*
 * Shows the Java element behind one selected diagram element in the package explorer, then puts
 * the previous editor back on top. calculateEnabled checks for exactly one class, lifeline or
 * message edit part whose viz element has a Java type, field or method VizRef. doRun first
 * remembers the active editor and then runs the JDT ShowInPackageViewAction against a site wrapper
 * around the active part's site. Afterwards it brings the remembered editor back to the front.
 */
package com.ibm.xtools.viz.j2se.ui.internal.actions;

import com.ibm.xtools.presentation.internal.editparts.IGraphicalEditPart;
import com.ibm.xtools.presentation.internal.ui.actions.PresentationAction;
import com.ibm.xtools.uml.diagrams.clazz.internal.editparts.ClassifierEditPart;
import com.ibm.xtools.uml.diagrams.sequence.internal.editparts.LifelineEditPart;
import com.ibm.xtools.uml.diagrams.sequence.internal.editparts.MessageEditPart;
import com.ibm.xtools.viz.core.internal.IVizElement;
import com.ibm.xtools.viz.core.internal.vizref.VizRef;
import com.ibm.xtools.viz.j2se.internal.vizrefhandlers.FieldVizRefHandler;
import com.ibm.xtools.viz.j2se.internal.vizrefhandlers.MethodVizRefHandler;
import com.ibm.xtools.viz.j2se.internal.vizrefhandlers.SourceClassVizRefHandler;
import com.ibm.xtools.viz.j2se.ui.internal.l10n.J2SEResourceManager;
import com.ibm.xtools.viz.j2se.ui.internal.parts.JavaElementSelectionConverter;
import com.ibm.xtools.viz.j2se.ui.internal.parts.JavaElementSelectionSite;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.gef.Request;
import org.eclipse.jdt.ui.actions.ShowInPackageViewAction;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.PlatformUI;

public class ShowInPackageExplorerAction
        extends PresentationAction
{

    /**
     * Creates an action to show the selected element in the package explorer.
     */
    public ShowInPackageExplorerAction(IWorkbenchPage workbenchPage)
    {
        super(workbenchPage);
    }

    /**
     * Initializes the action.
     */
    public void init()
    {
        super.init();
        setText(J2SEResourceManager
                .getI18NString("ShowInPackageExplorer.Text")); //$NON-NLS-1$
        setId("J2SE_ACTION_OPEN_IN_PACKAGE_EXPLORER"); //$NON-NLS-1$
        setToolTipText(J2SEResourceManager
                .getI18NString("ShowInPackageExplorer.Tooltip")); //$NON-NLS-1$
        // Icon loaded from this plug-in's resources under the given image name.
        setImageDescriptor(J2SEResourceManager.getInstance()
                .getImageDescriptor("package.gif")); //$NON-NLS-1$
    }

    /**
     * 
     * @see com.ibm.xtools.presentation.internal.ui.actions.PresentationAction#createTargetRequest()
     */
    protected Request createTargetRequest()
    {
        // No GEF request is built; doRun acts directly on the selection.
        return null;
    }

    /**
     * 
     * @see com.ibm.xtools.presentation.internal.ui.actions.PresentationAction#calculateEnabled()
     */
    protected boolean calculateEnabled()
    {
        // Starts false, so empty or multiple selections leave the action disabled.
        boolean enabled = false;
        IStructuredSelection selection = getStructuredSelection();
        if (selection.size() == 1)
        {
            // Accepts three edit part kinds; unlike OpenAction, list compartment items are not
            // accepted.
            Object selected = selection.getFirstElement();

            // Enabled if a source java file is available
            // for the selected element(s)
            enabled = (selected instanceof ClassifierEditPart)
                    || (selected instanceof LifelineEditPart)
                    || (selected instanceof MessageEditPart);

            // The cast to IGraphicalEditPart is reached only after one of the type checks above
            // has passed.
            if (enabled)
            {
                // Get the vizelement for the selection
                EObject element = JavaElementSelectionConverter
                        .getTargetVizElement((IGraphicalEditPart) selected);

                // Enabled if the viz element exists
                enabled &= element != null;

                // The cast to IVizElement relies on the converter returning one whenever its
                // result is non-null.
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
        // True only when the single selected part resolves to a Java type, field or method
        // mapping.
        return enabled;
    }

    /**
     * Performs the action
     */
    protected void doRun(IProgressMonitor progressMonitor)
    {
        // Captured before the package explorer is shown so that focus can be returned to this
        // editor afterwards.
        IEditorPart activeEditor = PlatformUI.getWorkbench()
                .getActiveWorkbenchWindow().getActivePage().getActiveEditor();

        Object selected = getStructuredSelection().getFirstElement();
        // The converted element is used only as a null check; the JDT action reads its input from
        // the wrapped site passed to it.
        Object source = JavaElementSelectionConverter
                .convertToJavaElement((IGraphicalEditPart) selected);
        if (source != null)
        {
            ShowInPackageViewAction packageViewAction = new ShowInPackageViewAction(
                    new JavaElementSelectionSite(getWorkbenchPage()
                            .getActivePart().getSite()));
            // Reveals the element in the package explorer, which may activate that view.
            packageViewAction.run();
            // With no editor open beforehand, the package explorer stays on top.
            if (activeEditor != null)
            {
                PlatformUI.getWorkbench().getActiveWorkbenchWindow()
                        .getActivePage().bringToTop(activeEditor);
            }
        }
    }

    /**
     * 
     * @see com.ibm.xtools.common.ui.internal.action.IActionDescriptor#isSelectionListener()
     */
    protected boolean isSelectionListener()
    {
        // Declared a selection listener because enablement depends on the current selection.
        return true;
    }
}
