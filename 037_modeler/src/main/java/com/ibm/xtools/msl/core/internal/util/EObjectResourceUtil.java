package com.ibm.xtools.msl.core.internal.util;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.Path;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IEditorReference;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.part.FileEditorInput;

/**
 * Finds the workspace file of a model and its open editor.
 */
public final class EObjectResourceUtil {

	private EObjectResourceUtil() {
		super();
	}

	/**
	 * @param resource a model
	 * @return its workspace file, or <code>null</code>
	 */
	public static IFile getFile(Resource resource) {
		URI uri = resource == null ? null : resource.getURI();
		if (uri == null) {
			return null;
		}
		if (uri.isPlatformResource()) {
			return ResourcesPlugin.getWorkspace().getRoot().getFile(new Path(uri.toPlatformString(true)));
		}
		if (uri.isFile()) {
			return ResourcesPlugin.getWorkspace().getRoot().getFileForLocation(new Path(uri.toFileString()));
		}
		return null;
	}

	/**
	 * @param eObject an element of a model
	 * @return the workspace file of its model, or <code>null</code>
	 */
	public static IFile getFile(EObject eObject) {
		return getFile(eObject == null ? null : eObject.eResource());
	}

	/**
	 * @param file a workspace file
	 * @return the editor open on it in the active page, or <code>null</code>
	 */
	public static IEditorPart getEditor(IFile file) {
		if (file == null || !PlatformUI.isWorkbenchRunning()) {
			return null;
		}
		IWorkbenchWindow window = PlatformUI.getWorkbench().getActiveWorkbenchWindow();
		IWorkbenchPage page = window == null ? null : window.getActivePage();
		if (page == null) {
			return null;
		}
		IEditorReference[] references = page.findEditors(new FileEditorInput(file), null,
			IWorkbenchPage.MATCH_INPUT);
		for (int i = 0; i < references.length; i++) {
			IEditorPart editor = references[i].getEditor(false);
			if (editor != null) {
				return editor;
			}
		}
		return null;
	}
}
