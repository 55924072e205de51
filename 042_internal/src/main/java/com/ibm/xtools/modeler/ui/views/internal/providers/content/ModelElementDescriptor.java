package com.ibm.xtools.modeler.ui.views.internal.providers.content;

import com.ibm.xtools.emf.msl.internal.ResourceUtil;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.Path;
import org.eclipse.emf.ecore.EObject;

/**
 * Describes a model element shown in the viewer.
 * 
 */
public class ModelElementDescriptor {

	private EObject element;

	/**
	 * @param element
	 */
	public ModelElementDescriptor(EObject element) {
		super();
		this.element = element;
	}

	/**
	 * @return Returns the element.
	 */
	public EObject getElement() {
		return element;
	}

	/**
	 * Returns the workspace file (if it can be found) that contains the specified
	 * element, provided that the element is a root element.
	 * 
	 * @param element
	 * @return file resource that contains the EObject root for the specified EObject datum
	 */
	public static IFile computeResource(EObject element) {
		// it is only meaningful to compute if the object is root
		if (element.eContainer() == null) {
			// Only root objects map to a file; contained elements always yield null.
			String path = ResourceUtil.getFilePath(element.eResource());
			// Null or empty paths give null, as does a location outside the workspace.
			if (path != null && path.length() != 0) {
				IWorkspace workspace = ResourcesPlugin.getWorkspace();
				return workspace.getRoot().getFileForLocation(new Path(path));
			}
		}
		return null;
	}
}
