package com.ibm.xtools.modeler.ui.views.internal.providers.content;

import com.ibm.xtools.common.core.internal.services.explorer.BaseViewerElement;
import com.ibm.xtools.common.core.internal.services.explorer.IFileViewerElement;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IAdaptable;

/**
 * Viewer element for a non-open model file.
 * 
 */
public class FileViewerElement
	extends BaseViewerElement
	implements IFileViewerElement {

	/**
	 * @param element
	 */
	public FileViewerElement(IFile element) {
		super(element);
	}

	/**
	 * If this element has children, then it's considered open.
	 * 
	 * @return flag
	 */
	public boolean isOpen() {
		return hasChildren();
	}

	/**
	 * Open model should be the first (only) child of this element if
	 * it's open, null otherwise.
	 * 
	 * @return adaptable open model or null
	 */
	public IAdaptable getOpenModelElement() {
		if (isOpen()) {
			// Relies on the open model always being the first child.
			return (IAdaptable) getChildrenList().get(0);
		}
		return null;
	}

	// adapter classes, loaded lazily by name
	private static Class propertySourceClass;
	private static Class workbenchAdapterClass;
	
	/**
	 * Adapter which returns the property source and workbench adapter of the
	 * underlying file when there is one.
	 * 
	 * @param adapter
	 * @return adaptable object
	 */
	public Object getAdapter(Class adapter) {
        // Loaded by name on first call, so these UI types are needed only when an adapter is
        // actually requested.
        if (propertySourceClass == null) {
            try {
                Class c = Class.forName("org.eclipse.ui.views.properties.IPropertySource");
                propertySourceClass = c;
            } catch (ClassNotFoundException e) {
                // A missing class is rethrown as an error rather than returning null.
                throw new NoClassDefFoundError(e.getMessage());
            }
        }
        if (adapter.equals(propertySourceClass)) {
			if (getElement() != null) {
				// Property source and workbench adapter come from the underlying file; other
				// requests fall through to the base class.
				return ((IFile) getElement()).getAdapter(adapter);
			}
		} 
        if (workbenchAdapterClass == null) {
            try {
                Class c = Class.forName("org.eclipse.ui.model.IWorkbenchAdapter");
                workbenchAdapterClass = c;
            } catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }
        }
		if (adapter.equals(workbenchAdapterClass)) {
			if (getElement() != null) {
				return ((IFile) getElement()).getAdapter(adapter);
			}
		}
		return super.getAdapter(adapter);
	}

}
