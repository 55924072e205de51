package com.ibm.xtools.modeler.internal.ui.actions;

import com.ibm.xtools.common.core.internal.services.explorer.IBaseViewerElement;
import com.ibm.xtools.common.core.internal.util.Log;
import com.ibm.xtools.common.core.internal.util.Trace;
import com.ibm.xtools.common.ui.internal.action.global.GlobalAction;
import com.ibm.xtools.common.ui.internal.actions.global.GlobalActionManager;
import com.ibm.xtools.common.ui.internal.util.WorkbenchPartActivator;
import com.ibm.xtools.emf.msl.internal.EObjectUtil;
import com.ibm.xtools.emf.msl.internal.MObjectType;
import com.ibm.xtools.emf.msl.internal.ResourceUtil;
import com.ibm.xtools.modeler.internal.ModelerDebugOptions;
import com.ibm.xtools.modeler.internal.ModelerPlugin;
import com.ibm.xtools.msl.core.internal.services.model.ApplicationConfiguration;
import com.ibm.xtools.msl.core.internal.util.EObjectResourceUtil;
import com.ibm.xtools.msl.core.internal.util.IShortcutTargetAdapter;
import com.ibm.xtools.notation.Diagram;
import com.ibm.xtools.presentation.internal.ui.parts.IDiagramEditorInput;
import com.ibm.xtools.presentation.internal.ui.parts.ITopicDiagramEditorInput;
import com.ibm.xtools.topic.TopicQuery;
import com.ibm.xtools.uml.core.internal.util.ProfileUtil;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IAdapterFactory;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.ide.IDE;
import org.eclipse.ui.part.ISetSelectionTarget;
import org.eclipse.uml2.Classifier;
import org.eclipse.uml2.Package;
import com.ibm.xtools.modeler.internal.ModelerStatusCodes;

/**
 * Adapts modeling objects, files and explorer elements to IShortcutTargetAdapter, and finds and
 * opens the targets that shortcuts point to.
 */
public class ModelerShortcutTargetAdapterFactory implements
		IShortcutTargetAdapter, IAdapterFactory {

    private static final String MODEL_EXTENSION = ApplicationConfiguration.getFileExtensionForType("Model"); //$NON-NLS-1$
    
	public ModelerShortcutTargetAdapterFactory() {
		// Nothing
	}

	/**
	 * Indicates if the object passed to the method can be considered as a
	 * potential matching target for the action.
	 * 
	 * @param target -
	 *            the target to be evaluated as a potential store for the
	 *            shortcut; it may be an EObject, a file or a viewer element
	 * 
	 * @return <code>true</code> if the target is a file, or a package,
	 *         classifier, diagram or topic query that is not a profile model
	 */
	public boolean hasShortcutTargets(Object target) {
		// Explorer elements are unwrapped so the same type tests apply to the object they hold.
		Object targetObject = target instanceof IBaseViewerElement ? ((IBaseViewerElement) target)
				.getElement()
				: target;

		if ((targetObject instanceof IFile || targetObject instanceof Package
				|| targetObject instanceof Classifier || targetObject instanceof Diagram || targetObject instanceof TopicQuery))
            return targetObject instanceof IFile || !ProfileUtil.isProfileModel((EObject) targetObject);
        else
            return false;
	}

	/**
	 * Returns the potential list of shortcut targets for the given target. The
	 * target may be an EObject, a file or a viewer element
	 * 
	 * @param target -
	 *            the target used to discover the potential shortcut targets;
	 * 
	 * @return the list of shortcut targets
	 */
	public EObject[] getShortcutTargets(Object target) {
		List result = new ArrayList();
		Object targetObject = target instanceof IBaseViewerElement ? ((IBaseViewerElement) target)
				.getElement()
				: target;

		// Model elements are their own single target.
		if (targetObject instanceof Package || targetObject instanceof Classifier || targetObject instanceof Diagram || targetObject instanceof TopicQuery) {
			result.add(targetObject);
		} else if (targetObject instanceof IFile) {
            IFile file = (IFile) targetObject;
            // Model files are loaded and their first root used, without opening an editor.
            if (MODEL_EXTENSION.equals(file.getFileExtension())) {
                Resource resource = ResourceUtil.load(file.getRawLocation().toString());
                result.add(ResourceUtil.getFirstRoot(resource));
            } else {
                IEditorPart editor = EObjectResourceUtil.getEditor(file);

                // Other files use an open editor, opening one if needed; if opening fails the
                // result stays empty.
                if (editor == null) {
                    try {
                        editor = IDE.openEditor(PlatformUI.getWorkbench()
                            .getActiveWorkbenchWindow().getActivePage(), file,
                            true);
                    } catch (PartInitException e) {
                        Trace.catching(ModelerPlugin.getInstance(),
                            ModelerDebugOptions.EXCEPTIONS_CATCHING, getClass(),
                            e.getMessage(), e);
                        Log.warning(ModelerPlugin.getInstance(),
                            ModelerStatusCodes.IGNORED_EXCEPTION_WARNING, e.getMessage(), e);
                    }
                }
                
                IEditorInput editorInput = editor != null ? editor.getEditorInput() : null;

                // Topic inputs are checked first, in case a topic input is also a diagram input.
                if (editorInput instanceof ITopicDiagramEditorInput) {
                    result.add(((ITopicDiagramEditorInput) editorInput).getTopicQuery());
                } else if (editorInput instanceof IDiagramEditorInput) {
                    result.add(((IDiagramEditorInput) editorInput).getDiagram());                     
                } 
            }
		}
		// May return an empty array when no target can be found.
		return (EObject[]) result.toArray(new EObject[] {});
	}

	/**
	 * Indicates if a shortcut target may be openned in the appropiated editor
	 * 
	 * @param shortcutTarget -
	 *            the EObject to be openned
	 * 
	 * @return true if the EObject may be openned
	 */
	public boolean canOpenShortcutTarget(EObject shortcutTarget) {
		if (EObjectUtil.getType(shortcutTarget) == MObjectType.MODELING)
			return true;
		return false;
	}

	/**
	 * Opens the associated editor with a given eObject
	 * 
	 * @param shortcutTarget -
	 *            EObject to be opened
	 */
	public void openShortcutTarget(EObject shortcutTarget) {

		if (canOpenShortcutTarget(shortcutTarget)) {
			// Root diagrams and topic queries are shown as their files in the explorer, so the
			// file is selected instead of the object.
			final Object obj = getObjectFromShortcutTarget(shortcutTarget);			
			// Get the active selection target or the ModelExplorer
			final IWorkbenchPart activeViewPart = getViewPart();
			// Ensures serial execution in the SWT thread
			Display.getDefault().asyncExec(new Runnable() {
				public void run() {
					// Select the object and run the open action
					((ISetSelectionTarget) activeViewPart)
							.selectReveal(new StructuredSelection(obj));
					GlobalAction action = GlobalActionManager
							.getInstance().getGlobalAction(
									activeViewPart, "open"); //$NON-NLS-1$
					action.run();
				}
			});
		}
	}

	/**
	 * Returns the object display in the ModelExplorer.
	 * 
	 * @see com.ibm.xtools.msl.core.internal.util.IShortcutTargetAdapter#getObjectFromShortcutTarget(EObject)
	 */
	public Object getObjectFromShortcutTarget(EObject targetEObject) {
		if (EObjectUtil.getType(targetEObject) == MObjectType.MODELING) {
			if ((targetEObject instanceof Diagram || targetEObject instanceof TopicQuery)
					&& targetEObject.eContainer() == null) {
				return EObjectResourceUtil.getFile(targetEObject);
			} else {
				return targetEObject;
			}
		}
		// Non-modeling objects have no explorer counterpart.
		return null;
	}

	/**
	 * Prefers the active part when it can take a selection, otherwise shows the Model Explorer.
	 */
	private IWorkbenchPart getViewPart() {
		IWorkbenchPart viewPart = null;
		IWorkbenchWindow workbenchWindow = PlatformUI.getWorkbench()
				.getActiveWorkbenchWindow();
		if (workbenchWindow != null) {
			IWorkbenchPage workbenchPage = workbenchWindow
					.getActivePage();
			if (workbenchPage != null) {
				IWorkbenchPart part = workbenchPage
						.getActivePart();
				if (part != null
						&& part instanceof ISetSelectionTarget) {
					viewPart = part;
				}
			}
		}
		if (viewPart == null) {
			viewPart = WorkbenchPartActivator
					.showView("com.ibm.xtools.modeler.ui.views.modelexplorer.ModelExplorer"); //$NON-NLS-1$
		}
		return viewPart;
	}

	/**
	 * Returns this factory as the shortcut target adapter for modeling
	 * objects, files and viewer elements.
	 * 
	 * @see org.eclipse.core.runtime.IAdapterFactory#getAdapter(java.lang.Object,java.lang.Class)
	 */
	public Object getAdapter(Object adaptableObject, Class adapterType) {
		// Adapts only modeling EObjects, files and explorer elements, and only to
		// IShortcutTargetAdapter.
		if (((adaptableObject instanceof EObject && EObjectUtil
				.getType((EObject) adaptableObject) == MObjectType.MODELING) || adaptableObject instanceof IFile || adaptableObject instanceof IBaseViewerElement))
			if (adapterType == (shortcutTargetAdapterClass == null ? (shortcutTargetAdapterClass = getClassIShortcutTargetAdapter())
					: shortcutTargetAdapterClass))
				return this;
			else
				return null;
		else
			return null;
	}

	/**
	 * Cached on first use by getAdapter or getAdapterList; a concurrent first use only repeats the
	 * lookup.
	 */
	static Class shortcutTargetAdapterClass;

	/*
	 * (non-Javadoc)
	 * @see org.eclipse.core.runtime.IAdapterFactory#getAdapterList()
	 */
	public Class[] getAdapterList() {
		return new Class[] {
				shortcutTargetAdapterClass == null ? (shortcutTargetAdapterClass = getClassIShortcutTargetAdapter())
						: shortcutTargetAdapterClass
		};
	}

	/**
	 * A missing class becomes NoClassDefFoundError, since the interface is expected on the
	 * classpath.
	 */
	static private Class getClassIShortcutTargetAdapter() {
		try {
			return Class
					.forName("com.ibm.xtools.msl.core.internal.util.IShortcutTargetAdapter"); //$NON-NLS-1$
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}

}
