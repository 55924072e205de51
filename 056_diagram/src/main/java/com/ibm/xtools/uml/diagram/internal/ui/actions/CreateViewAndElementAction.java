/*
 * Creates a new UML element together with its view on the diagram from a menu action. The request
 * is a CreateViewAndElementRequest for the stored element type with no fixed location, and the
 * base class turns it into a command. doRun executes that command on the viewer's command stack,
 * selects the created edit parts and starts direct editing on the first of them. With a list of
 * diagram kinds, the action is enabled only when exactly one view is selected and its diagram
 * matches a listed kind. When no command is produced, or nothing is created, a warning box is
 * shown.
 */
package com.ibm.xtools.uml.diagram.internal.ui.actions;

import com.ibm.xtools.common.core.internal.util.Log;
import com.ibm.xtools.common.core.internal.util.Trace;
import com.ibm.xtools.emf.msl.exceptions.MSLActionAbandonedException;
import com.ibm.xtools.emf.msl.internal.OperationUtil;
import com.ibm.xtools.msl.core.internal.util.IElementType;
import com.ibm.xtools.presentation.internal.figures.LayoutHelper;
import com.ibm.xtools.presentation.internal.requests.CreateViewAndElementRequest;
import com.ibm.xtools.presentation.internal.ui.actions.PresentationAction;
import com.ibm.xtools.presentation.internal.ui.parts.IDiagramGraphicalViewer;
import com.ibm.xtools.presentation.internal.view.IDiagramView;
import com.ibm.xtools.presentation.internal.view.IView;
import com.ibm.xtools.uml.core.internal.util.UMLElementUtil;
import com.ibm.xtools.uml.diagram.internal.UMLDiagramDebugOptions;
import com.ibm.xtools.uml.diagram.internal.UMLDiagramPlugin;
import com.ibm.xtools.uml.ui.internal.utils.ElementTypeImageDescriptor;
import com.ibm.xtools.umlnotation.UMLDiagramKind;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.Request;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.requests.CreateRequest;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.MessageBox;
import org.eclipse.ui.IWorkbenchPage;
import com.ibm.xtools.uml.diagram.internal.UMLDiagramStatusCodes;

public class CreateViewAndElementAction
    extends PresentationAction
{
    /**
     * Shown by showUnsupportedElementDialog. It is a literal, not a resource string.
     */
    private static final String ELEMENT_NOT_SUPPORTED = "There is no semantic provider for this type of UML element."; //$NON-NLS-1$

    /**
     * Message prefix for an invalid enumeration type
     */
    protected static final String INVALID_ENUMERATION_TYPE = "Invalid enumeration type for Action ID: "; //$NON-NLS-1$

    private IElementType elementType;

    /**
     * Null means the action applies to every diagram.
     */
    private UMLDiagramKind[] UMLDiagramKindTypesToMatch;

    /**
     * Constructor for creating a CreateViewAndElementAction action
     * 
     * @param workbenchPage
     *        the active workbench page
     * @param elementType
     *        the new element type enumeration
     * @param UMLDiagramKindTypesToMatch
     *        the type of diagram that this action should show for
     * @param id
     *        the ID of this action
     * @param label
     *        the name of this action as it appears in menus
     */
    public CreateViewAndElementAction(IWorkbenchPage workbenchPage, IElementType elementType,
        UMLDiagramKind[] UMLDiagramKindTypesToMatch, String id, String label)
    {
        super(workbenchPage);

        this.elementType = elementType;
        this.UMLDiagramKindTypesToMatch = UMLDiagramKindTypesToMatch;

        // The label also serves as the tooltip, and the icon comes from the element type.
        setId(id);
        setText(label);
        setToolTipText(label);
        setImageDescriptor(new ElementTypeImageDescriptor(elementType));
    }

    /*
     * Executes the create command and selects the new element
     * 
     * @see com.ibm.xtools.presentation.internal.ui.actions.PresentationAction#doRun(org.eclipse.core.runtime.IProgressMonitor)
     */
    protected void doRun(IProgressMonitor progressMonitor)
    {
        Trace.trace(UMLDiagramPlugin.getInstance(), UMLDiagramDebugOptions.METHODS_ENTERING,
            "DiagramViewElementActionDelegate.doRun Entering"); //$NON-NLS-1$

        // A null command means there is nothing to execute for the current selection, so the user
        // is warned instead.
        Command command = getCommand();
        if (command != null)
        {
            // Running the command through the command stack makes the creation undoable.
            getDiagramGraphicalViewer().getEditDomain().getCommandStack().execute(command);
            // selectAddedObject returns without effect when the request holds no new object, so
            // calling it before the check below needs no guard.
            selectAddedObject();
            // A command that ran but produced no new object is reported the same way as a missing
            // command.
            if (((CreateRequest) getTargetRequest()).getNewObject() == null)
            {
                showUnsupportedElementDialog();
            }
        }
        else
        {
            showUnsupportedElementDialog();
        }
        Trace.trace(UMLDiagramPlugin.getInstance(), UMLDiagramDebugOptions.METHODS_EXITING,
            "DiagramViewElementActionDelegate.doRun Exiting"); //$NON-NLS-1$
    }

    /**
     * Place a message box on screen to indicate that the selected diagram element is not supported
     */
    protected void showUnsupportedElementDialog()
    {
        // Display.getCurrent is null off the UI thread, so this must run there.
        MessageBox msgDialog = new MessageBox(Display.getCurrent().getActiveShell(),
            SWT.ICON_WARNING | SWT.OK);
        msgDialog.setMessage(ELEMENT_NOT_SUPPORTED);
        msgDialog.open();
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.xtools.presentation.internal.ui.actions.PresentationAction#calculateEnabled()
     */
    protected boolean calculateEnabled()
    {
        // Both the diagram-kind filter and the base class check must pass, and the base check is
        // skipped when the filter fails.
        if (!shouldShowForThisTypeOfDiagram())
        {
            return false;
        }
        return super.calculateEnabled();
    }

    /*
     * Select an object added via the create request
     */
    private void selectAddedObject()
    {
        final Object model = ((CreateRequest) getTargetRequest()).getNewObject();
        // The new object is expected to be a collection of adaptables for the created views. Any
        // other result, including null, leaves the selection unchanged.
        if (model == null || !(model instanceof Collection))
        {
            return;
        }

        Iterator it = ((Collection) model).iterator();
        IDiagramGraphicalViewer viewer = (IDiagramGraphicalViewer) getDiagramGraphicalViewer();
        // Without a viewer there is nothing to select.
        if(viewer == null)
        {
            return;
        }
        
        final List editparts = new ArrayList();
        while (it.hasNext())
        {
            IAdaptable viewAdapter = (IAdaptable) it.next();

            if (viewAdapter != null)
            {
                Map editPartRegistry = viewer.getEditPartRegistry();
                // The registry maps each view to its edit part, and views with no registered edit
                // part are left out of the selection.
                Object editPart = editPartRegistry.get(viewAdapter.getAdapter(IView.class));
                if (editPart != null)
                {
                    editparts.add(editPart);
                }
            }
        }

        if (!editparts.isEmpty())
        {
            viewer.setSelection(new StructuredSelection(editparts));
            // Direct edit is queued with asyncExec so it runs after the current event, once the
            // new selection is in place. Only the first created edit part is edited.
            Display.getCurrent().asyncExec(new Runnable()
            {
                public void run()
                {
                    EditPart editPart = (EditPart) editparts.get(0);
                    editPart
                            .performRequest(new Request(org.eclipse.gef.RequestConstants.REQ_DIRECT_EDIT));
                }

            });
        }
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.xtools.presentation.internal.ui.actions.PresentationAction#createTargetRequest()
     */
    protected Request createTargetRequest()
    {
        // No mouse gesture places the new view: its location is left to the layout, as a creation
        // tool leaves it when it runs without one.
        CreateViewAndElementRequest request = new CreateViewAndElementRequest(elementType);
        request.setLocation(LayoutHelper.UNDEFINED.getLocation());
        return request;
    }

    /**
     * Tests whether the single selected view belongs to a diagram of one of the kinds this
     * action is meant for.
     * 
     * @return true if the action should show for the selection
     */
    public boolean shouldShowForThisTypeOfDiagram()
    {
        // With no kind list, the action shows whatever the selection is.
        if (UMLDiagramKindTypesToMatch == null)
        {
            return true;
        }

        if (!(getSelection() instanceof IStructuredSelection))
        {
            return false;
        }

        IStructuredSelection structuredSelection = (IStructuredSelection) getSelection();

        // Only a single selection is tested, and an empty or multiple selection falls through to
        // the final false. Example: two selected shapes give false even if both are on a matching
        // diagram.
        if (structuredSelection.size() == 1)
        {
            Object selection = structuredSelection.getFirstElement();

            if (!(selection instanceof IAdaptable))
            {
                return false;
            }
            IAdaptable adaptable = (IAdaptable) selection;
            // Selections that do not adapt to a view disable the action.
            IView selectedView = (IView) adaptable.getAdapter(IView.class);

            if (selectedView == null)
            {
                return false;
            }

            IDiagramView diagramView = selectedView.getDiagramView();
            // The diagram of the view's diagram view is tested. A view without a diagram view has
            // its own semantic element tested instead.
            final EObject selectedEObject = diagramView == null ? selectedView
                .resolveSemanticElement()
                : diagramView.getDiagram();

            if (selectedEObject != null)
            {
                // One-element array so the anonymous Runnable can hand back a result; it starts
                // false.
                final boolean[] found = new boolean[1];

                try
                {
                    // The model is read inside runAsRead. If the read is abandoned, the error is
                    // logged and found stays false, so the action is disabled.
                    OperationUtil.runAsRead(new Runnable()
                    {
                        public void run()
                        {
                            found[0] = false;
                            // The loop stops at the first matching kind.
                            for (int i = 0; i < UMLDiagramKindTypesToMatch.length; i++)
                            {
                                if (UMLElementUtil.isDiagramOfKind(selectedEObject,
                                    UMLDiagramKindTypesToMatch[i]))
                                {
                                    found[0] = true;
                                    break;
                                }
                            }
                        }
                    });
                }
                catch (MSLActionAbandonedException e)
                {
                    Log.error(UMLDiagramPlugin.getInstance(), UMLDiagramStatusCodes.COMMAND_FAILURE,
                        e.getMessage(), e);
                }
                return found[0];
            }
        }
        return false;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.xtools.presentation.internal.ui.actions.PresentationAction#isSelectionListener()
     */
    protected boolean isSelectionListener()
    {
        return true;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.xtools.presentation.internal.ui.actions.PresentationAction#updateTargetRequest()
     */
    protected void updateTargetRequest()
    {
        // createTargetRequest reads only the element type, so nothing in the request depends on
        // the selection, and it is cleared on each update instead of being adjusted.
        clearTargetRequest();
    }
}
