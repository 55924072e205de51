package com.ibm.xtools.modeler.ui.views.internal.diagramnavigator;

import com.ibm.xtools.common.core.internal.CommonCorePlugin;
import com.ibm.xtools.common.core.internal.services.explorer.IBaseViewerElement;
import com.ibm.xtools.common.core.internal.services.explorer.INavigatorCategory;
import com.ibm.xtools.common.core.internal.services.explorer.IViewerElement;
import com.ibm.xtools.common.core.internal.services.explorer.IViewerElementMapKeyAdapter;
import com.ibm.xtools.common.core.internal.services.explorer.ViewPartInstanceId;
import com.ibm.xtools.common.core.internal.services.explorer.content.BaseViewerSettingsDescriptor;
import com.ibm.xtools.common.core.internal.services.explorer.content.IViewerSettingsDescriptor;
import com.ibm.xtools.common.core.internal.services.explorer.content.ViewerContentService;
import com.ibm.xtools.common.core.internal.services.explorer.content.ViewerInstanceDescriptor;
import com.ibm.xtools.common.core.internal.viewers.explorer.IAbstractTreeViewer;
import com.ibm.xtools.common.ui.internal.views.categorizednavigator.CategorizedElementKey;
import com.ibm.xtools.emf.msl.exceptions.MSLActionAbandonedException;
import com.ibm.xtools.emf.msl.internal.EObjectUtil;
import com.ibm.xtools.emf.msl.internal.OperationUtil;
import com.ibm.xtools.notation.Diagram;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.eclipse.core.resources.IFile;
import org.eclipse.emf.ecore.EObject;

/**
 * A ViewerSettingsDescriptor with settings specific to the ModelerDiagramView.
 */
public class ModelerDiagramViewerSettingsDescriptor extends BaseViewerSettingsDescriptor
{

	/**
	 * Constant for empty Element array. Does not copy.
	 */
	public static final IViewerElement[] EMPTY_ELEMENT_ARRAY = new IViewerElement[0];

	/**
	 * The key adapter for IViewerElements. Can be used by anyone needing a
	 * key generation adapter for the viewer elements in this map.
	 */
	private static IViewerElementMapKeyAdapter elementKeyAdapter;

	/**
	 * The Set of INavigatorCategories which are applicable to the viewer id.
	 */
	private Set categories;

	/**
	 * Construct a ModelerDiagramViewerSettingsDescriptor from the given IViewerSettingsDescriptor.
	 * 
	 * @param descriptor The IViewerSettingsDescriptor to wrap.
	 */
	protected ModelerDiagramViewerSettingsDescriptor(
			IViewerSettingsDescriptor descriptor)
	{
		super(descriptor);
	}

	/**
	 * The key adapter for keys to the elements map. Uses a Categorized element key, to properly discern the category
	 * of this element, since an element may appear in two different categories.
	 * 
	 * @return the key adapter.
	 */
	protected IViewerElementMapKeyAdapter getElementMapKeyAdapter()
	{
		// The adapter is static, so it is created once and shared by every instance of this
		// descriptor; creation is unsynchronized, so two threads may each build one, which is
		// harmless since they are equivalent.
		if (elementKeyAdapter == null)
		{
			elementKeyAdapter = new IViewerElementMapKeyAdapter()
			{
				public Object getKey(IViewerElement element)
				{
					// Keying on category plus element lets the same model element be mapped once
					// per category it appears in.
					return new CategorizedElementKey(element
							.getNavigatorCategory(), element.getElement());
				}
			};
		}
		return elementKeyAdapter;
	}

	/**
	 * Factory method to create a ViewerInstanceDescriptor compatible with this ViewerSettingsDescriptor. Should
	 * be overriden by subclasses without using the super's call if overidden.
	 * 
	 * @param viewPartId
	 *            The IViewPartInstanceId
	 * @param abstractTreeViewer
	 *            The IAbstractTreeViewer
	 * @return ViewerInstanceDescriptor the ViewInstanceDescriptor for the abstraTreeViewer.
	 */
	protected ViewerInstanceDescriptor makeViewerInstanceDescriptor(
			ViewPartInstanceId viewPartId, IAbstractTreeViewer abstractTreeViewer)
	{
		return new ViewerInstanceDescriptor(viewPartId, abstractTreeViewer);
	}

	protected void disposeAllElements()
	{
		// Category set is dropped after the elements, so the next getCategories call rebuilds it
		// from the registry.
		super.disposeAllElements();
		if (categories != null)
		{
			categories.clear();
			categories = null;
		}
	}

	/**
	 * Return the Set of INavigatorCategories which are applicable to this descriptor's viewer.
	 * 
	 * @return Set of INavigatorCategories applicable to this viewer. Will not return null.
	 */
	public Set getCategories()
	{
		// Built lazily and cached; changes to the registry after the first call are not seen until
		// disposeAllElements resets the cache.
		if (categories == null)
		{
			categories = new HashSet();
			for (int i = 0; i < getViewerIds().length; i++)
			{
				categories.addAll(Arrays.asList(CommonCorePlugin.getDefault()
						.getNavigatorCategoryRegistry().getNavigatorCategories(
								getViewerIds()[i])));
			}
		}
		return categories;
	}

	/**
	 * Add the viewerElements to the given parent viewer element. Each element in the List should be an IViewerElement.
	 * A given viewerElement which is already a child of the given parentElement will not be added and the existing
	 * version of that element will remain in the tree. A viewerElement that has a different parent than the given
	 * parentElement, will have a different element added in its place. If parentElement is null, the elements are added
	 * as root elements.
	 * 
	 * If the given List is empty, nothing is done.
	 * 
	 * @param parentElement
	 *            The parentElement. May be null for root elements.
	 * @param viewerElements
	 *            The translated elements to add.
	 * @param addToTree
	 *            Whether the elements are also added to the tree.
	 */
	void addElements(final IViewerElement parentElement,
			final List viewerElements, final boolean addToTree)
	{
		// This mutates the caller's list, dropping elements that already sit under the same
		// parent, so only new ones reach addViewerElements.
		removeExistingElements(parentElement, viewerElements);

		// An empty list, given or left after filtering, adds nothing.
		if (!viewerElements.isEmpty())
		{
			addViewerElements(parentElement, viewerElements, addToTree);
		}
	}

	/**
	 * Removes the given file from the navigator categories.
	 */
	public void removeElement(IFile resource)
	{
		// A file can be mapped once per category, so every category is probed and each live
		// mapping is removed.
		for (Iterator i = getCategories().iterator(); i.hasNext();)
		{
			INavigatorCategory nextCategory = (INavigatorCategory) i.next();
			IViewerElement element = (IViewerElement) getElementsMap().get(
					new CategorizedElementKey(nextCategory, resource));
			if (element != null && !element.isDisposed())
			{
				removeViewerElement(element, true);
			}
		}
	}

	/**
	 * Remove the child element from the given parent viewer element. If the child has a different parent, the
	 * children of the given parent that adapt to the child's element are removed instead. The parent is refreshed
	 * afterwards.
	 * 
	 * @param parent
	 *            The parent element.
	 * @param child
	 *            The element to remove as a child of the given parent element.
	 */
	void removeElement(IViewerElement parent, IViewerElement child)
	{
		if (child != null)
		{
			// A child whose recorded parent differs was not placed under this parent, so the
			// parent's own children that adapt to the same EObject are removed instead; the match
			// is by identity, not equals.
			if (child.getParentElement() != null
					&& !child.getParentElement().equals(parent))
			{
				IViewerElement[] children = parent.getChildren();
				for (int i = 0; i < children.length; i++)
				{
					if (child.getElement() == children[i]
							.getAdapter(EObject.class))
					{
						parent.removeChild(children[i], false);
						// The child was detached without notification above, so the viewer is
						// updated explicitly here.
						removeFromTreeViewer(new IViewerElement[] {children[i]});
					}
				}
			} else
			{
				// A child with no parent, or with this parent, is removed directly.
				removeViewerElement(child, true);
			}
			
			// We always want to refresh the parent node, so that any changes
			// to the labels of other nodes are updated in the viewer.
			// The parent must already be expanded for this refresh to work,
			// so this eliminates the need for the node add to explicitly expand it's parent,
			// which would expand the path to the element that was added.
			refresh(parent);
		}
	}

	/**
	 * Filters the given list in place; an element is dropped if in any category it is already
	 * mapped under the same parent, with both parents null counting as a match for root elements.
	 */
	private void removeExistingElements(IViewerElement newParent,
			List list)
	{
		IViewerElement newViewerElement = null;
		IViewerElement existingViewerElement = null;
		for (Iterator it = list.iterator(); it.hasNext();)
		{
			newViewerElement = (IViewerElement) it.next();
			for (Iterator categoryIt = getCategories().iterator(); categoryIt
					.hasNext();)
			{
				INavigatorCategory category = 
					(INavigatorCategory) categoryIt.next();
				CategorizedElementKey nextKey = new CategorizedElementKey(category,
						newViewerElement.getElement());
				existingViewerElement = (IViewerElement) getElementsMap()
						.get(nextKey);
				if (existingViewerElement != null)
				{
					IViewerElement parentElement = existingViewerElement
							.getParentElement();
					if ((parentElement == null && newParent == null)
							|| (parentElement != null && parentElement
									.equals(newParent)))
					{
						// Once the element is removed, later categories for it are not checked,
						// so removal is attempted only once per iterator position.
						it.remove();
						break;
					}
				}
			}
		}
	}

	/**
	 * Only Diagram elements are compared; the ID lookup runs inside a read action because it reads
	 * model state.
	 */
	public List getViewerElements(final String elementId)
	{
		final List result = new ArrayList();
		try
		{

			OperationUtil.runAsRead(new Runnable()
			{
				public void run()
				{
					IViewerElement viewerElement = null;
					for (Iterator it = getElementsMap().values().iterator(); it
							.hasNext();)
					{
						viewerElement = (IViewerElement) it.next();
						Object element = viewerElement.getElement();
						if (element instanceof Diagram
								&& EObjectUtil.getID((EObject) element)
										.equals(elementId))
						{
							result.add(viewerElement);
						}
					}
				}
			});
		} catch (MSLActionAbandonedException e)
		{
			// Read actions are not expected to be abandoned, so this is treated as an
			// unrecoverable state.
			throw new Error("Read action abandoned should not happen", e); //$NON-NLS-1$
		}

		return result;
	}

	Iterator getViewerElementIterator()
	{
		// Live iterator over the map values; changing the map while iterating it will break the
		// iteration.
		return getElementsMap().values().iterator();
	}

	public void update(Object element)
	{
		// Every viewer instance gets the same element list, even when it is empty.
		List viewerElements = getViewerElements(element);
		for (Iterator it = getViewerInstanceDescriptorsMap().values().iterator(); it
				.hasNext();)
		{
			ViewerInstanceDescriptor nextInstanceDescriptor = (ViewerInstanceDescriptor) it
					.next();
			nextInstanceDescriptor
					.postUpdateMessage((IViewerElement[]) viewerElements
							.toArray(new IViewerElement[0]));
		}
	}

	private List getViewerElements(Object element)
	{
		List result = new ArrayList();
		// A viewer element is used as is; otherwise the object itself is tried as a key in the
		// elements map.
		if (element instanceof IBaseViewerElement)
		{
			result.add(element);
		} else
		{
			Object mappedElement = getElementsMap().get(element);
			if (mappedElement != null)
			{
				result.add(mappedElement);
			}
		}
		// When nothing is found locally, the content service is asked for the matching elements in
		// every viewer instance, so the result may hold more than one entry per instance.
		if (result.isEmpty())
		{
			for (Iterator it = getViewerInstanceDescriptorsMap().values().iterator(); it
					.hasNext();)
			{
				ViewerInstanceDescriptor nextInstanceDescriptor = (ViewerInstanceDescriptor) it
						.next();
				IViewerElement[] viewerElements = ViewerContentService
						.getInstance().getCorrespondingElements(
								nextInstanceDescriptor.getViewPartId(),
								new Object[] {element}, true);
				for (int i = 0; i < viewerElements.length; i++)
				{
					result.add(viewerElements[i]);
				}
			}
		} else
		{
			return result;
		}
		return result;
	}
}
