package com.ibm.xtools.viz.ui.internal.views.diagramnavigator;

import com.ibm.xtools.common.core.internal.CommonCorePlugin;
import com.ibm.xtools.common.core.internal.services.explorer.BaseViewerElement;
import com.ibm.xtools.common.core.internal.services.explorer.INavigatorCategory;
import com.ibm.xtools.common.core.internal.services.explorer.IViewerElement;
import com.ibm.xtools.common.core.internal.services.explorer.ViewPartInstanceId;
import com.ibm.xtools.common.core.internal.services.explorer.content.BaseViewerContentProvider;
import com.ibm.xtools.common.core.internal.services.explorer.content.BaseViewerSettingsDescriptor;
import com.ibm.xtools.common.core.internal.services.explorer.content.IViewerContentProvider;
import com.ibm.xtools.common.core.internal.services.explorer.content.IViewerSettingsDescriptor;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;

/**
 * Lists the open projects of the workspace at the top of a viewer, and the
 * folders of each project and folder, in the viewer's navigator category, so
 * that the diagram content provider lists the diagram files under them.
 */
public class ResourceContentProvider
	extends BaseViewerContentProvider {

	/** The elements given to each viewer: viewer id to (resource to element). */
	private final Map elements = new HashMap();

	/**
	 * @see com.ibm.xtools.common.core.internal.services.explorer.content.BaseViewerContentProvider#makeViewerSettingsDescriptor(com.ibm.xtools.common.core.internal.services.explorer.content.IViewerSettingsDescriptor)
	 */
	protected BaseViewerSettingsDescriptor makeViewerSettingsDescriptor(
			IViewerSettingsDescriptor viewerSettingsDescriptor) {
		return new VizDiagramViewerSettingsDescriptor(viewerSettingsDescriptor);
	}

	/**
	 * Provides the children of the viewer's projects and folders.
	 */
	protected boolean providesForGetChildren(ViewPartInstanceId targetViewerId,
			IViewerElement parentElement) {
		// Only containers are expanded, and never a disposed element.
		return isTargetViewer(targetViewerId.getViewPartId()) && !parentElement.isDisposed()
			&& parentElement.getElement() instanceof IContainer;
	}

	/**
	 * Provides the elements of projects and folders, so that the diagram
	 * content provider finds the element of a diagram file under them.
	 */
	protected boolean providesForGetCorrespondingElements(ViewPartInstanceId targetViewerId,
			Object[] elementData) {
		// True as soon as any of the data is a project or folder.
		if (!isTargetViewer(targetViewerId.getViewPartId())) {
			return false;
		}
		for (int i = 0; i < elementData.length; i++) {
			if (elementData[i] instanceof IContainer) {
				return true;
			}
		}
		return false;
	}

	/**
	 * @return the elements of the projects and folders among the data elements
	 */
	public IViewerElement[] getCorrespondingElements(ViewPartInstanceId targetViewerId,
			Object[] dataElements, boolean force) {
		// Data that is not a container, or that has no element, is left out.
		List result = new ArrayList();
		for (int i = 0; i < dataElements.length; i++) {
			if (dataElements[i] instanceof IContainer) {
				IViewerElement element = getElement(targetViewerId, (IContainer) dataElements[i]);
				if (element != null) {
					result.add(element);
				}
			}
		}
		return (IViewerElement[]) result.toArray(IViewerContentProvider.EMPTY_ELEMENT_ARRAY);
	}

	/**
	 * @return the open projects of the workspace
	 */
	public IViewerElement[] getElements(ViewPartInstanceId targetViewerId) {
		// The workspace root's accessible members are the open projects.
		return getElements(targetViewerId, ResourcesPlugin.getWorkspace().getRoot());
	}

	/**
	 * @return the folders of a project or folder
	 */
	public IViewerElement[] getChildren(ViewPartInstanceId targetViewerId,
			IViewerElement parentElement) {
		// providesForGetChildren guarantees the parent holds an IContainer. Each child is told its
		// parent here.
		List children = getElementList(targetViewerId, (IContainer) parentElement.getElement());
		for (int i = 0; i < children.size(); i++) {
			((IViewerElement) children.get(i)).setParentElement(parentElement);
		}
		return (IViewerElement[]) children.toArray(IViewerContentProvider.EMPTY_ELEMENT_ARRAY);
	}

	/**
	 * Forgets the elements of a viewer that is closed.
	 */
	public void dispose(ViewPartInstanceId targetViewerId) {
		// Drops the viewer's cached elements so that a reopened viewer gets new ones.
		elements.remove(targetViewerId);
		super.dispose(targetViewerId);
	}

	/**
	 * Answers the element of a project or folder, with its ancestors'.
	 */
	private IViewerElement getElement(ViewPartInstanceId targetViewerId, IContainer container) {
		// The root has no element; the recursion up the ancestors stops here.
		if (container.getType() == IResource.ROOT) {
			return null;
		}
		// Resolves the ancestors first so that the parent element has its own parent set. For a
		// project the parent is the root, which answers null, so the projects' parents are not
		// set.
		IViewerElement parent = getElement(targetViewerId, container.getParent());
		List siblings = getElementList(targetViewerId, container.getParent());
		for (int i = 0; parent != null && i < siblings.size(); i++) {
			((IViewerElement) siblings.get(i)).setParentElement(parent);
		}
		// The viewer's map exists because getElementList was called just above. The result is null
		// when the container is not accessible or not among its parent's members.
		return (IViewerElement) ((Map) elements.get(targetViewerId)).get(container);
	}

	private IViewerElement[] getElements(ViewPartInstanceId targetViewerId, IContainer container) {
		List list = getElementList(targetViewerId, container);
		return (IViewerElement[]) list.toArray(IViewerContentProvider.EMPTY_ELEMENT_ARRAY);
	}

	/**
	 * Answers the elements of the accessible projects and folders of a
	 * container, the same element for a resource each time.
	 */
	private List getElementList(ViewPartInstanceId targetViewerId, IContainer container) {
		Map known = (Map) elements.get(targetViewerId);
		if (known == null) {
			known = new HashMap();
			elements.put(targetViewerId, known);
		}
		// Uses the first navigator category registered for the viewer's part, so at least one must
		// exist.
		INavigatorCategory category = CommonCorePlugin.getDefault().getNavigatorCategoryRegistry()
			.getNavigatorCategories(targetViewerId.getViewPartId())[0];
		List result = new ArrayList();
		try {
			IResource[] members = container.members();
			for (int i = 0; i < members.length; i++) {
				// Files and closed or inaccessible containers are skipped.
				if (members[i] instanceof IContainer && members[i].isAccessible()) {
					IViewerElement element = (IViewerElement) known.get(members[i]);
					// Reuses the element already made for the resource, so repeated calls give the
					// same objects. Entries stay until the viewer is disposed.
					if (element == null) {
						element = new ResourceViewerElement(members[i], category);
						known.put(members[i], element);
					}
					result.add(element);
				}
			}
		} catch (CoreException e) {
			// a container that cannot be read lists nothing
		}
		return result;
	}

	/**
	 * A project or folder of the viewer, which adapts to its resource.
	 */
	private static class ResourceViewerElement
		extends BaseViewerElement {

		ResourceViewerElement(IResource resource, INavigatorCategory category) {
			super(resource, category);
		}

		/**
		 * Adapts to any type the resource is an instance of, such as IResource or IContainer, by
		 * answering the resource itself.
		 */
		public Object getAdapter(Class adapter) {
			return adapter.isInstance(getElement()) ? getElement() : super.getAdapter(adapter);
		}
	}
}
