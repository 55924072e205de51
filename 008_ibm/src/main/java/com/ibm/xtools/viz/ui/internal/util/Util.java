/*
 * Gathers small helpers for the visualizer UI: finding a project from a file or editor, logging,
 * showing error dialogs, reading a diagram's kind, building the root tree element, checking
 * whether a selection can be visualized, and pushing feature values into viz elements. The two
 * reportException methods both log first and then post a dialog onto the display returned by
 * getStandardDisplay. The CoreException path is taken directly or through unwrapping. The static
 * fields are shared constants apart from cachedResourceClass, which getProject(IEditorPart) fills
 * lazily.
 */
package com.ibm.xtools.viz.ui.internal.util;

import com.ibm.xtools.common.core.internal.util.Log;
import com.ibm.xtools.common.core.internal.util.StringStatics;
import com.ibm.xtools.common.core.internal.util.Trace;
import com.ibm.xtools.common.ui.internal.dialogs.SelectableElement;
import com.ibm.xtools.presentation.internal.editparts.DiagramEditPart;
import com.ibm.xtools.presentation.internal.view.IDiagramView;
import com.ibm.xtools.presentation.internal.view.IView;
import com.ibm.xtools.uml.core.internal.l10n.ResourceManager;
import com.ibm.xtools.umlnotation.UMLDiagramKind;
import com.ibm.xtools.viz.core.internal.IVizElement;
import com.ibm.xtools.viz.ui.internal.UMLVisualizerDebugOptions;
import com.ibm.xtools.viz.ui.internal.UMLVisualizerPlugin;
import com.ibm.xtools.viz.ui.internal.l10n.VisualizerResourceManager;
import com.ibm.xtools.viz.ui.internal.services.VizUIService;

import java.lang.reflect.InvocationTargetException;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.gef.EditPart;
import org.eclipse.jface.dialogs.ErrorDialog;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IEditorPart;
import com.ibm.xtools.viz.ui.internal.UMLVisualizerStatusCodes;

/**
 * UMLVisualizer utility methods
 * 
 * 
 */
public class Util {
	
/**
 * Holds "elementsandrelationships" followed by the shared path separator, so callers can append a
 * child name directly.
 */
protected static final String ELEMENTS_AND_RELATIONSHIPS_PATH = 
	new StringBuffer("elementsandrelationships").append(StringStatics.PATH_SEPARATOR) //$NON-NLS-1$
			.toString();
	
    /**
     * Plug-in id placed in the ERROR status that reportException(Throwable, ...) builds for
     * non-core exceptions.
     */
    static final String PLUGIN_ID = "com.ibm.xtools.viz.ui"; //$NON-NLS-1$

    /**
     * Filled on the first getProject(IEditorPart) call and reused after that.
     */
    static Class cachedResourceClass;
	public static IProject getProject(IFile file) {
		return file.getProject();
	}

	/**
	 * Returns null when the editor is null, has no input, or its input does not adapt to
	 * IResource; otherwise it returns the project of the adapted resource.
	 */
	public static IProject getProject(IEditorPart editor) {

		if (editor == null)
			return null;

		IEditorInput input = editor.getEditorInput();
		if (input == null)
			return null;

		// Looks up the IResource class by name only once. A missing class surfaces as
		// NoClassDefFoundError rather than a checked exception.
		Class resourceClass = cachedResourceClass; if (resourceClass == null) { try { resourceClass = Class.forName("org.eclipse.core.resources.IResource");  } catch (ClassNotFoundException e) { throw new NoClassDefFoundError(e.getMessage()); } cachedResourceClass = resourceClass; }		IResource resource = (IResource) ((IAdaptable) input)
				.getAdapter(resourceClass);
		if (resource == null)
			return null;

		return resource.getProject();
	}

	/*
	 * Log some useful information
	 */
	public static void logWarning(String message) {
		// All three log helpers report through the visualizer plug-in with the OK status code;
		// only the severity differs.
		Log.warning(UMLVisualizerPlugin.getInstance(), UMLVisualizerStatusCodes.OK, message);
	}

	public static void logError(String message) {
		Log.error(UMLVisualizerPlugin.getInstance(), UMLVisualizerStatusCodes.OK, message);
	}

	public static void logInfo(String message) {
		Log.info(UMLVisualizerPlugin.getInstance(), UMLVisualizerStatusCodes.OK, message);
	}

	public static void reportException(CoreException e) {

		// The status is captured as final so the posted Runnable can use it after this method has
		// returned.
		final IStatus status = e.getStatus();
		logError(status.getMessage());
		Display display = Util.getStandardDisplay();
		// asyncExec queues the dialog for the UI thread, so this method can be called from any
		// thread and returns before the dialog opens.
		display.asyncExec(new Runnable() {
			public void run() {
				ErrorDialog.openError(null, null, // use default
						// message
						null, status);
			}
		});
	}

	/**
	 * Get the current display, or the default display if the calling
	 * thread has none
	 */
	public static Display getStandardDisplay() {
		Display display = null;
		// Display.getCurrent is null on threads that do not own a display; Display.getDefault is
		// the fallback.
		display = Display.getCurrent();
		if (display == null)
			display = Display.getDefault();
		return display;
	}
	/**
	 * Log the exception and show a dialog to the user
	 * 
	 * @param e
	 */
	public static void reportException(Throwable e, final String title,
			String message) {

		// Only one level of InvocationTargetException is unwrapped, so the dialog shows the real
		// cause of a reflective or runnable-context failure.
		if (e instanceof InvocationTargetException) {
			e = ((InvocationTargetException) e).getTargetException();
		}

		final IStatus status;
		// Core exceptions already carry a status, so they go to the other overload and skip the
		// message fallback below.
		if (e instanceof CoreException) {
			reportException((CoreException) e);
			return;
		}

		// Message fallback order is the given message, then the exception's message, then
		// toString. For example, a bare NullPointerException with a null message yields
		// "java.lang.NullPointerException".
		if (message == null) {
			message = e.getMessage();
		}
		if (message == null) {
			message = e.toString();
		}

		status = new org.eclipse.core.runtime.Status(IStatus.ERROR,
				PLUGIN_ID, 0, message, e);
		logError(message);
		final IStatus fstatus = status;
		Display display = Util.getStandardDisplay();
		display.asyncExec(new Runnable() {
			public void run() {
				ErrorDialog.openError(null, title, null, fstatus);
			}
		});
	}


	
	/**
	 * Get the DiagramKind of the diagram being editing.
	 * 
	 * @param editPart
	 *  
	 */
	public static UMLDiagramKind getDiagramKindType(EditPart editPart) {

		// Starts from any edit part in the viewer and uses the root's contents. The result is null
		// unless that is a DiagramEditPart whose view is an IDiagramView.
		EditPart rootEditPart = editPart.getRoot().getContents();
		if (rootEditPart instanceof DiagramEditPart) {
			DiagramEditPart dEdtPart = (DiagramEditPart) rootEditPart;
			IView rootView = dEdtPart.getView();

			if (rootView instanceof IDiagramView) {
				return UMLDiagramKind.get(((IDiagramView) rootView)
						.getSemanticType());
			}
		}
		return null;
	}



	/**
	 * Return a valid selectable element for the All relationships node
	 * in the visualizer treeviewer
	 * @return valid selectable element used by TreeViewer
	 */
	static public SelectableElement getRootSelectableElement() {

		ImageDescriptor allImage = null;
		try {
			// If the icon cannot be created, the failure is traced and logged, and the child is
			// built with a null image instead of failing.
			allImage = ResourceManager.getInstance().createImageDescriptor(
					"UMLLabelProvider/UMLIconUnknown.gif");//$NON-NLS-1$
		} catch (Exception e) {
			Trace.catching(UMLVisualizerPlugin.getInstance(),
					UMLVisualizerDebugOptions.EXCEPTIONS_CATCHING, Util.class,
					"getRoot", //$NON-NLS-1$
					e);
			Log.log(UMLVisualizerPlugin.getInstance(), 2,
					2,
					VisualizerResourceManager
							.getI18NString("RootSelectableElement.Create_EXC_"), //$NON-NLS-1$
					e);
			allImage = null;
		}
		// The returned parent has an empty id and name; its only child is the "All relationships"
		// entry with the fixed id and a localized label.
		SelectableElement parent = new SelectableElement("", "", null, null); //$NON-NLS-1$ //$NON-NLS-2$
		parent
				.addChild(new SelectableElement(
						"com.ibm.xtools.viz.ui.All_Relationships", //$NON-NLS-1$
						VisualizerResourceManager
								.getI18NString("SelectableElementHelper.All_relationships"), //$NON-NLS-1$
						allImage, null));
		return parent;
	}
	
	/**
	 * True only for an IVizElement whose viz reference is set.
	 */
	public static boolean isVizElement(Object element){
		if(element instanceof IVizElement)
			if(((IVizElement)element).getVizRef()!=null)
				return true;
		return false;
	}

	public static boolean canVisualizeOn(IStructuredSelection selection,UMLDiagramKind diagramKind){
		
		// An empty selection is never visualizable.
		int size = selection.size();
		if (size == 0) 
	    	return false;
	    
		VizUIService vuis = VizUIService.getInstance();
	    List selected = selection.toList();
	        
		// Every selected element must have at least one handler for the diagram kind; the first
		// element with none ends the check with false.
		for (int i = 0; i < size; i++) {
				 List  handlers = vuis.getVizUIHandlers(selected.get(i),diagramKind);

			if (handlers == null || handlers.isEmpty())
				return false;
		}
		return true;
	}

	public static void synchronizeSlots(Collection vizElements, boolean processChildrenRecursively) {
		
		Iterator iter = vizElements.iterator();
		while(iter.hasNext()){
			// Each element is cast to IVizElement, so a collection holding anything else fails
			// with ClassCastException.
			synchronizeSlots((IVizElement)iter.next(),processChildrenRecursively);
		}
		
	}

	public static void synchronizeSlots(IVizElement vizElement, boolean processChildrenRecursively) {
		// Elements without a viz reference are left untouched.
		if(vizElement.getVizRef()!=null){
			EObject p = (EObject)vizElement;
			EClass infoObjectType = p.eClass();
		    EStructuralFeature slot = null;
		    // getEAllStructuralFeatures includes inherited features, so every feature of the
		    // element's EClass is synchronized, each with a null second argument.
		    EList slots = infoObjectType.getEAllStructuralFeatures();
		    for(int i=0, n=slots.size();i<n;i++){
			    slot = (EStructuralFeature)slots.get(i);
				 //Sync the slot feature with the local info object
				vizElement.synchronizeFeature(slot,null);
		    }
		    if(processChildrenRecursively){
		    	EList contents = p.eContents();
		    	EObject elem = null;
		    	
		    	// Only direct contents that pass isVizElement are visited. A child without a viz
		    	// reference stops the recursion, so its whole subtree is skipped.
		    	for(int i=0,n=contents.size();i<n;i++){
		    		elem = (EObject)contents.get(i);
		    		if(isVizElement(elem))
		    			synchronizeSlots((IVizElement)elem,processChildrenRecursively);
		    	}
		    }
		}
		
	}

}
