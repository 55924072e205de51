/*
 * Handles the workbench global open, close, save and find actions for resources selected in a
 * view. canHandle decides per action id whether the current selection qualifies, using one check
 * per action, and getCommand then carries out the matching action at once through an open, close
 * or save action delegate or a find-and-replace handler. The close and save paths first reduce the
 * selection to the open model elements behind the selected model files, so closed files and
 * non-adaptable objects never reach those delegates. No state is kept between calls; everything
 * comes from the passed context.
 */
package com.ibm.xtools.modeler.ui.views.internal.providers.globalActionHandler;

import com.ibm.xtools.common.core.internal.command.ICommand;
import com.ibm.xtools.common.ui.internal.action.global.AbstractGlobalActionHandler;
import com.ibm.xtools.common.ui.internal.action.global.GlobalActionId;
import com.ibm.xtools.common.ui.internal.action.global.IGlobalActionContext;
import com.ibm.xtools.emf.msl.internal.EObjectUtil;
import com.ibm.xtools.emf.msl.internal.MObjectState;
import com.ibm.xtools.modeler.internal.ui.actions.CloseModelActionDelegate;
import com.ibm.xtools.modeler.internal.ui.actions.FindAndReplaceActionHandler;
import com.ibm.xtools.modeler.ui.views.internal.providers.content.FileViewerElement;
import com.ibm.xtools.msl.ui.internal.action.SaveStorageUnitActionDelegate;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.ui.actions.OpenFileAction;

/**
 * Global action handler for Modeling Resources.
 * 
 * 
 */
public class ModelingResourceGlobalActionHandler
	extends AbstractGlobalActionHandler {

	/**
	 * Each branch runs its action right away rather than building a command, so the local command
	 * is never assigned and the method returns null for every action id.
	 */
	public ICommand getCommand(IGlobalActionContext cntxt) {

		ICommand command = null;
		String actionId = cntxt.getActionId();

		if (actionId.equals("open")) { //$NON-NLS-1$
			
			doOpen(cntxt);
			
		} else if (actionId.equals(GlobalActionId.CLOSE)) {
			
			// The delegate gets only the open model elements of the selected files; selected files
			// whose model is not open are dropped before closing.
			CloseModelActionDelegate closeActionDelegate = new CloseModelActionDelegate();
			closeActionDelegate.init(
				getModelFileElementSelection((IStructuredSelection)cntxt.getSelection()));
			// Runs synchronously with a monitor that reports no progress.
			closeActionDelegate.run(new NullProgressMonitor());
			
		} else if (actionId.equals(GlobalActionId.SAVE)) {
			
			SaveStorageUnitActionDelegate saveActionDelegate = new SaveStorageUnitActionDelegate();
			saveActionDelegate.init(
				getModelFileElementSelection((IStructuredSelection)cntxt.getSelection()));
			saveActionDelegate.run(new NullProgressMonitor());
			
		} else if (actionId.equals(GlobalActionId.FIND)) {
		    
	        // Find has no branch in canHandle, which returns false for it, yet this branch still
	        // runs find-and-replace on the active part when called.
	        new FindAndReplaceActionHandler(cntxt.getActivePart()).run();
	        
	    }
		
		return command;
	}


	/**
	 * Returns true only for the open, close or save ids whose check accepts the selection; any
	 * other id, find included, yields false.
	 */
	public boolean canHandle(IGlobalActionContext cntxt) {
		
		boolean result = false;
		String actionId = cntxt.getActionId();

		if (actionId.equals("open")) { //$NON-NLS-1$

			// Each check casts the selection, so the context must carry an IStructuredSelection.
			result = canOpen((IStructuredSelection)cntxt.getSelection());
			
		} else if (actionId.equals(GlobalActionId.CLOSE)) {
			
			result = canClose((IStructuredSelection)cntxt.getSelection());
			
		} else if (actionId.equals(GlobalActionId.SAVE)) {
			
			result = canSaveStorageUnit((IStructuredSelection)cntxt.getSelection());
			
		}

		return result;
	}


	/**
	 * Every adaptable element in the selection must adapt to a file.
	 */
	private boolean canOpen(IStructuredSelection selection) {

		// Starts true, so an empty selection, or one with no adaptable element, counts as
		// openable.
		boolean canOpenAll = true;
		
		for (Iterator i = selection.iterator(); i.hasNext();) {
		    Object nextSelected = i.next();
		    if (!(nextSelected instanceof IAdaptable)) {
		        continue;
		    }
		    
		    IFile file = (IFile) ((IAdaptable)nextSelected).getAdapter(IFile.class);
		    
			// The first adaptable element without an IFile adapter settles the answer as false and
			// ends the loop.
			if (file == null) {
				canOpenAll = false;
				break;
			}
		}	
		
		return canOpenAll;
	}

	/**
	 * Every adaptable element in the selection must be an open model file.
	 */
	private boolean canClose(IStructuredSelection selection) {
	    // As in canOpen, an empty selection or one holding only non-adaptable elements gives true.
	    boolean canCloseAll = true;
		
	    for (Iterator i = selection.iterator(); i.hasNext();) {
	        Object nextSelected = i.next();
	        if (!(nextSelected instanceof IAdaptable)) {
	            continue;
	        }
	        
	        FileViewerElement file = (FileViewerElement) ((IAdaptable)nextSelected).getAdapter(FileViewerElement.class);
	        
	        // An element fails if it does not adapt to FileViewerElement or its model is not open.
	        if ((file == null) || !file.isOpen()) {
				canCloseAll = false;
				break;
			}
		}
	    return canCloseAll;
	}

	/**
	 * Collects the open model elements of the selected model files.
	 */
	private IStructuredSelection getModelFileElementSelection(IStructuredSelection selection) {

		// Keeps the selection order; with three selected files of which one is closed, the result
		// holds two elements.
		List result = new ArrayList();
		
		for (Iterator i = selection.iterator(); i.hasNext();) {
		    Object nextSelected = i.next();
		    if (!(nextSelected instanceof IAdaptable)) {
		        continue;
		    }
		    
	        FileViewerElement file = (FileViewerElement) ((IAdaptable)nextSelected).getAdapter(FileViewerElement.class);
			if ((file != null) && file.isOpen()) {
				result.add(file.getOpenModelElement());
			}
		}	
		
        return new StructuredSelection(result);
	}


	/**
	 * Decided by the first selected element: it must be an open model
	 * whose resource is modified.
	 */
	private boolean canSaveStorageUnit(IStructuredSelection selection) {
		// An empty selection cannot be saved, so the loop is skipped and false returned.
		boolean result = !selection.isEmpty();
		
		// Every path through the body either returns or sets result to false, so only the first
		// selected element is examined; for example an open, modified first model gives true
		// whatever follows it.
		for (Iterator i = selection.iterator(); i.hasNext() && result;) {
			Object selected = i.next();
			
	        // Unlike the other checks there is no instanceof test here, so each selected object
	        // must be IAdaptable.
	        FileViewerElement viewerElement = (FileViewerElement)((IAdaptable)selected).getAdapter(FileViewerElement.class);
			if (viewerElement != null) {
				IAdaptable openModelElement = viewerElement.getOpenModelElement(); 
				if (openModelElement != null) {
					EObject element = 
					    (EObject) openModelElement.getAdapter(EObject.class);
					if ((element != null) &&
							(EObjectUtil.getState(element) == MObjectState.OPEN)) {
						// result is true at this point, so the answer equals whether the element's
						// resource has unsaved changes.
						result = result && element.eResource().isModified();
						return result;
					} else {
						result = false;
					}
				} else {
					result = false;
				}
			} else {
				result = false;
			}
		}
	
		return result;
	}
	
	/**
	 * Opens the selected files in the page of the active part; selectionChanged must come before
	 * run so the action knows which files to open.
	 */
	private void doOpen(IGlobalActionContext cntxt) {
	
		OpenFileAction openAction = 
			new OpenFileAction(cntxt.getActivePart().getSite().getPage());
		openAction.selectionChanged((IStructuredSelection)cntxt.getSelection());
		openAction.run();
	}
}
