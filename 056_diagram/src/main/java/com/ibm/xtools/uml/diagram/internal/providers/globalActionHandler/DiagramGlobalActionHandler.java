/*
 * Adds UML-specific rules to the diagram global actions, on top of the presentation handler. Copy
 * is allowed only when every graphical selection resolves to a semantic element that may be copied
 * graphically. Save is allowed only when every selected element adapts to an open EObject whose
 * resource is modified, and the save action gets its own localized label. For save, getCommand
 * runs a save-storage-unit action at once, then still returns the superclass command. Two static
 * fields lazily cache the Class objects used as adapter keys.
 */
package com.ibm.xtools.uml.diagram.internal.providers.globalActionHandler;

import com.ibm.xtools.common.core.internal.command.ICommand;
import com.ibm.xtools.common.ui.internal.action.AbstractActionDelegate;
import com.ibm.xtools.common.ui.internal.action.global.GlobalActionId;
import com.ibm.xtools.common.ui.internal.action.global.IGlobalActionContext;
import com.ibm.xtools.emf.msl.internal.EObjectUtil;
import com.ibm.xtools.emf.msl.internal.MObjectState;
import com.ibm.xtools.msl.ui.internal.MslUIPlugin;
import com.ibm.xtools.msl.ui.internal.action.SaveStorageUnitActionDelegate;
import com.ibm.xtools.presentation.internal.editparts.IGraphicalEditPart;
import com.ibm.xtools.presentation.internal.providers.PresentationGlobalActionHandler;
import com.ibm.xtools.presentation.internal.view.IView;
import com.ibm.xtools.uml.core.internal.util.UMLElementUtil;
import com.ibm.xtools.uml.diagram.internal.l10n.UMLDiagramResourceManager;

import java.util.Iterator;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.jface.viewers.IStructuredSelection;

/**
 * Implements the handler for UML Diagram Global Actions
 */
public class 
DiagramGlobalActionHandler 
    extends PresentationGlobalActionHandler
{
    /**
     * The label for the Save Model Global Action
     */
    private static final String SAVE_MODEL =
        UMLDiagramResourceManager.getInstance().getString(
            "DiagramGlobalActionHandler.saveModel");//$NON-NLS-1$
            
    /**
     * Cached IView class used as the adapter key in canCopy. It stays null until the first
     * graphical edit part is checked, then Class.forName fills it. It is not synchronized, but a
     * race only repeats the same lookup.
     */
    static Class iViewClass;
    /**
     * Cached EObject class used as the adapter key in canSave, filled lazily in the same way.
     */
    static Class eObjectClass;

    /*
     * @see com.ibm.xtools.presentation.internal.providers.PresentationGlobalActionHandler#canCopy(com.ibm.xtools.common.ui.internal.action.global.IGlobalActionContext)
     */
    protected boolean canCopy(IGlobalActionContext cntxt)
    {
		// If the results from super are false, return false.
		if(!super.canCopy(cntxt))
		{
			return false;
		}
		
		// Otherwise, the selection must not be empty and every selected
		// element must be copyable graphically from the diagram.
		IStructuredSelection selection = (IStructuredSelection)
		    cntxt.getSelection();
		
		// An empty selection cannot be copied even when the superclass allowed it.
		if(selection.isEmpty())
		{
		    return false;
		}
		
		Iterator i = selection.toList().iterator();
		
		while (i.hasNext())
		{
		    Object selmt = i.next();
		    IView view = null;
		    
		    // Only graphical edit parts are checked; any other selected object leaves view null
		    // and is passed over, so it never blocks the copy.
		    if(selmt instanceof IGraphicalEditPart)
		    {
		        Class viewClass = iViewClass;
		        
		        if(viewClass == null)
		        {
		        	try
		        	{
		        		viewClass = Class.forName("com.ibm.xtools.presentation.internal.view.IView");//$NON-NLS-1$
		        	}
		        	catch(ClassNotFoundException e)
		        	{
		        		// The checked lookup failure is rethrown as an unchecked error, so the
		        		// method signature needs no checked exception.
		        		throw new NoClassDefFoundError(e.getMessage());
		        	}
		        	
		        	iViewClass = viewClass;
		        }
		        
		        view = 
		            (IView) 
		            	((IGraphicalEditPart)selmt).getAdapter(viewClass);
		    }
		
		    // An edit part that does not adapt to a view is also skipped. Example: with two edit
		    // parts whose views resolve to elements A and B, the result is true only if
		    // canCopyGraphically holds for both.
		    if(view != null) 
		    {
		        // Get the semantic element for this view
		        EObject seml = view.resolveSemanticElement(); 
		        // If this is not a copyable graphical element, return false.
		        if(!UMLElementUtil.canCopyGraphically(seml))
		        {
		            // if any of the elements cannot be copied, 
		            // return can't copy
		            return false;
		        }
		    }
		}
		
		// All of the items in this selection are copyable.
		return true;
    }

    
    /*
     * @see com.ibm.xtools.presentation.internal.providers.PresentationGlobalActionHandler#canSave(com.ibm.xtools.common.ui.internal.action.global.IGlobalActionContext)
     */
    protected boolean canSave(IGlobalActionContext cntxt)
    {
        // A selection that is not an IStructuredSelection fails this cast with a
        // ClassCastException.
        IStructuredSelection currentSelection = (IStructuredSelection) cntxt
                .getSelection();
        // Starts false for an empty selection, so nothing can be saved when nothing is selected;
        // after that the loop can only turn it false.
        boolean result = !currentSelection.isEmpty();
        Iterator i = currentSelection.iterator();
        // Stops at the first element that fails. Example: a first element that is open and
        // modified keeps result true, then an unmodified second element sets it false and the loop
        // ends.
        while (i.hasNext() && result)
        {
            Object selected = i.next();
            Class eClass = eObjectClass;
            
            if(eClass == null)
            {
            	try
            	{
            		eClass = Class.forName("org.eclipse.emf.ecore.EObject");//$NON-NLS-1$
            	}
            	catch(ClassNotFoundException e)
            	{
            		throw new NoClassDefFoundError(e.getMessage());
            	}
            	
            	eObjectClass = eClass;
            }
            
            // Every selected object must be IAdaptable, or this cast throws.
            EObject element = 
                (EObject) ((IAdaptable) selected).getAdapter(eClass);
            // An element that does not adapt, or whose state is anything other than OPEN, makes
            // the whole selection unsaveable.
            if (element != null
                    && EObjectUtil.getState(element) == MObjectState.OPEN)
            {
                result = result && element.eResource().isModified();
            }
            else
            {
                result = false;
            }
        }
        return result;
    }

    /*
     * @see com.ibm.xtools.presentation.internal.providers.PresentationGlobalActionHandler#getLabel(com.ibm.xtools.common.ui.internal.action.global.IGlobalActionContext)
     */
    public String getLabel(IGlobalActionContext cntxt)
    {
        String actionId = cntxt.getActionId();
        // Only the save action gets the model-specific label; every other id keeps the superclass
        // label.
        if (actionId.equals(GlobalActionId.SAVE))
        {
            return SAVE_MODEL;
        }
        return super.getLabel(cntxt);
    }

    /* 
     * @see com.ibm.xtools.presentation.internal.providers.PresentationGlobalActionHandler#getCommand(com.ibm.xtools.common.ui.internal.action.global.IGlobalActionContext)
     */
    public ICommand getCommand(IGlobalActionContext cntxt)
    {
        String actionId = cntxt.getActionId();
        // For save, the work happens here as a side effect. The delegate is bound to the active
        // workbench window and run with a progress monitor that reports nowhere, before any
        // command is returned.
        if (actionId.equals(GlobalActionId.SAVE))
        {
            AbstractActionDelegate action = new SaveStorageUnitActionDelegate();
            action.init(MslUIPlugin.getActiveWorkbenchWindow());
            action.run(new NullProgressMonitor());
        }
        // Every action id, save included, still returns the superclass command.
        return super.getCommand(cntxt);
    }
}
