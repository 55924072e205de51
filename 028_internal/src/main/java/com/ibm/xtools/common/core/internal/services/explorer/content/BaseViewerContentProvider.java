package com.ibm.xtools.common.core.internal.services.explorer.content;

import com.ibm.xtools.common.core.internal.services.explorer.BaseViewerProvider;
import com.ibm.xtools.common.core.internal.services.explorer.IBaseViewerElement;
import com.ibm.xtools.common.core.internal.services.explorer.IViewerElement;
import com.ibm.xtools.common.core.internal.services.explorer.ViewPartInstanceId;
import com.ibm.xtools.common.core.internal.viewers.explorer.IAbstractTreeViewer;
import com.ibm.xtools.common.core.service.IOperation;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Base content provider that keeps one settings descriptor per viewers category and answers
 * GetChildren, GetElements and GetCorrespondingElements operations for the viewers those
 * descriptors name.
 */
abstract public class BaseViewerContentProvider
	extends BaseViewerProvider
	implements IViewerContentProvider {	
	/**
	 * The raw descriptors from the provider data; the map below holds the wrapped
	 * BaseViewerSettingsDescriptor for each.
	 */
	private IViewerSettingsDescriptor viewerSettingsDescriptors[];
	/**
	 * Keyed by viewers category, so two descriptors with the same category leave only the last one
	 * in the map.
	 */
	private Map viewerSettingsDescriptorsMap;


	/**
	 * Expects providerData to be an IViewerSettingsDescriptor array; any other type fails the cast
	 * with a ClassCastException.
	 */
	public void initProvider(
		String providerId,
		String targetViewersIds[],
		Object providerData) {
		super.initProvider(providerId, targetViewersIds, providerData);
		setViewerSettingsDescriptors((IViewerSettingsDescriptor[]) providerData);
	}


	/**
	 * Viewers whose view part id matches no descriptor are ignored, so no instance is registered
	 * for them.
	 */
	public void setViewer(ViewPartInstanceId targetViewerId, IAbstractTreeViewer viewer) {
		BaseViewerSettingsDescriptor descr = getDescriptor(targetViewerId.getViewPartId());
		if (null != descr) {
			descr.setAbstractTreeViewer(targetViewerId, viewer);
		}
	}


	/**
	 * Must return a <code>BaseViewerSettingsDescriptor</code> for the specified descriptor.
	 */
	abstract protected BaseViewerSettingsDescriptor makeViewerSettingsDescriptor(IViewerSettingsDescriptor aViewerSettingsDescriptor);


	/**
	 * Only top-level descriptors answer GetElements; an unknown view part id also yields false.
	 */
	protected boolean providesForGetElements(ViewPartInstanceId targetViewerId) {
		BaseViewerSettingsDescriptor descr = getDescriptor(targetViewerId.getViewPartId());
		if (null != descr) {
			if (descr.isTopLevelProvider()) {
				return true;
			}
		}
		return false;
	}


	/**
	 * Answers whether this provider is providing for the specified targetViewerId.
	 */
	protected boolean isTargetViewer(String targetViewerId) {
		// Returns on the first descriptor that lists the id, so with no descriptors the answer is
		// false.
		Iterator i = getViewerSettingsDescriptorsMap().values().iterator();
		while (i.hasNext()) {
			if (((BaseViewerSettingsDescriptor) i.next()).isTargetViewer(targetViewerId)) {
				return true;
			}
		}
		return false;
	}


	/**
	 * @param targetViewerId
	 * @param parentElement
	 * @return whether this provider is providing for get children, given the specified targetViewerId and parentElement.
	 */
	abstract protected boolean providesForGetChildren(ViewPartInstanceId targetViewerId, IViewerElement parentElement);


	/**
	 * @param targetViewerId
	 * @param elementData
	 * @return whether this provider is providing for get corresponding elements, given the specified targetViewerId and elementData.
	 */
	abstract protected boolean providesForGetCorrespondingElements(ViewPartInstanceId targetViewerId, Object elementData[]);


	/**
	 * Skips descriptors that already have no viewer instances, so disposing twice is harmless.
	 */
	public void dispose(ViewPartInstanceId targetViewerId) {
		BaseViewerSettingsDescriptor viewerDescr = getDescriptor(targetViewerId.getViewPartId());
		if (null != viewerDescr) {
			if (!viewerDescr.isDisposed()) {
				viewerDescr.dispose(targetViewerId);
			}
		}
	}


	/**
	 * Any operation that is not a ViewerContentOperation, or is one of another subtype, is
	 * declined.
	 */
	public boolean provides(IOperation operation) {
		if (operation instanceof ViewerContentOperation) {
			ViewerContentOperation viewerContentOperation = (ViewerContentOperation) operation;
			IViewerElement parentElement = viewerContentOperation.getElement();
			ViewPartInstanceId targetViewerId = viewerContentOperation.getViewPartInstanceId();

			if (operation instanceof ViewerContentService.GetChildrenOperation) {
				return providesForGetChildren(targetViewerId, parentElement);
			}

			if (operation instanceof ViewerContentService.GetElementsOperation) {
				return providesForGetElements(targetViewerId);
			}

			if (operation instanceof ViewerContentService.GetCorrespondingElementsOperation) {
				return providesForGetCorrespondingElements(targetViewerId, ((ViewerContentService.GetCorrespondingElementsOperation) operation).getElementData());
			}
		}
		return false;
	}


	/**
	 * @return Returns the viewerSettingsDescriptors.
	 */
	protected IViewerSettingsDescriptor[] getViewerSettingsDescriptors() {
		return viewerSettingsDescriptors;
	}


	/**
	 * @return Returns the viewerSettingsDescriptorsMap.
	 */
	protected Map getViewerSettingsDescriptorsMap() {
		return viewerSettingsDescriptorsMap;
	}


	/**
	 * @param viewerSettingsDescriptorsMap The viewerSettingsDescriptorsMap to set.
	 */
	private void setViewerSettingsDescriptorsMap(Map viewerSettingsDescriptorsMap) {
		this.viewerSettingsDescriptorsMap = viewerSettingsDescriptorsMap;
	}


	/**
	 * @param viewerSettingsDescriptors The viewerSettingsDescriptors to set.
	 */
	private void setViewerSettingsDescriptors(IViewerSettingsDescriptor[] viewerSettingsDescriptors) {
		// The map is rebuilt from the array on every set, so the two fields always describe the
		// same descriptors.
		this.viewerSettingsDescriptors = viewerSettingsDescriptors;
		setViewerSettingsDescriptorsMap(makeDescriptorsMap(viewerSettingsDescriptors));
	}


	/**
	 * A null array throws here; an empty array gives an empty map.
	 */
	protected Map makeDescriptorsMap(IViewerSettingsDescriptor[] aViewerSettingsDescriptors) {
		Map descriptorsMap = new HashMap();
		for (int i = 0; i < aViewerSettingsDescriptors.length; i++) {
			descriptorsMap.put(aViewerSettingsDescriptors[i].getViewersCategory(), makeViewerSettingsDescriptor(aViewerSettingsDescriptors[i]));
		}
		return descriptorsMap;
	}


	/**
	 * Answers with the <code>BaseViewerSettingsDescriptor</code> for the specified
	 * viewer id.
	 * 
	 * @param targetViewerId
	 *            A String containing the viewer id, i.e."org.eclipse.ui.views.ProblemView".
	 */
	protected BaseViewerSettingsDescriptor getDescriptor(String targetViewerId) {
		BaseViewerSettingsDescriptor descr = null;
		Iterator i = getViewerSettingsDescriptorsMap().values().iterator();
		while (i.hasNext()) {
			descr = (BaseViewerSettingsDescriptor) i.next();
			String[] ids = descr.getViewerIds();
			for (int j = 0; j < ids.length; j++) {
				if (ids[j].equals(targetViewerId)) {
					return descr;
				}
			}
		}
		return null;
	}


	/**
	 * Order of the returned list follows HashMap iteration and is not stable.
	 */
	protected List getTopLevelViewerSettingsDescriptors() {
		List list = new ArrayList();
		BaseViewerSettingsDescriptor descr = null;
		Iterator i = getViewerSettingsDescriptorsMap().values().iterator();
		while (i.hasNext()) {
			descr = (BaseViewerSettingsDescriptor) i.next();
			if (descr.isTopLevelProvider()) {
				list.add(descr);
			}
		}
		return list;
	}


	/**
	 * Returns a list of IViewerSettingsDescriptors, given categories.
	 */
	protected List getDescriptorsForCategories(String categories[]) {
		BaseViewerSettingsDescriptor descriptor = null;
		List list = new ArrayList();
		for (int i = 0; i < categories.length; i++) {
			descriptor = (BaseViewerSettingsDescriptor) getViewerSettingsDescriptorsMap().get(categories[i]);
			if (null != descriptor) {
				list.add(descriptor);
			}
		}
		return list;
	}


	/**
	 * Answer the <code>IViewerElement</code>s for the specified data elements.
	 */
	public IViewerElement[] getCorrespondingElements(ViewPartInstanceId targetViewerId, Object dataElements[], boolean force) {
		if (!providesForGetCorrespondingElements(targetViewerId, dataElements)) {
			return IViewerContentProvider.EMPTY_ELEMENT_ARRAY;	//Can't provide anything
		}
		// Non-null here only if providesForGetCorrespondingElements checked that the id has a
		// descriptor; otherwise the loop throws.
		BaseViewerSettingsDescriptor viewerSettingsDescriptor = getDescriptor(targetViewerId.getViewPartId());

		Set result = new HashSet();
		for (int i = 0; i < dataElements.length; i++) {
			// A viewer element from another provider is matched by its underlying data element,
			// without loading.
			if (dataElements[i] instanceof IViewerElement) {
				IViewerElement viewerElement = (IViewerElement) dataElements[i];
				Object dataElement = viewerElement.getElement();
				if (null != dataElement) {
					Object newViewerElement = viewerSettingsDescriptor.getViewerElement(dataElement);
					if (null != newViewerElement) {
						result.add(newViewerElement);
					}
				}
			} else {
				// Plain data goes through convertDataElement first; with the default conversion
				// nothing is found.
				Object adaptedElement = convertDataElement(dataElements[i]);
				if (null != adaptedElement) {
					List viewerElements = getViewerElements(targetViewerId, viewerSettingsDescriptor, adaptedElement, force);
					if (null != viewerElements) {
						result.addAll(viewerElements);
					}
				}
			}
		}
		return (IViewerElement[]) result.toArray(new IViewerElement[0]);
	}


	/**
	 * Convert an object that this provider does not know to one that it does, if possible.
	 * Subclasses should override as appropriate.
	 * @param element element that this provider does not know
	 * @return the original element, an element that this provider does know, or
	 * <code>null</code> if the object cannot be converted to this provider's
	 * known types.
	 */
	protected Object convertDataElement(Object element) {
		return null;
	}


	/**
	 * Gets corresponding viewer elements for a given data element.
	 * 
	 * @return A list of zero or more <code>IBaseViewerElements</code>.
	 */
	protected List getViewerElements(ViewPartInstanceId targetViewerId, BaseViewerSettingsDescriptor viewerSettingsDescriptor, Object element, boolean force) {
		IBaseViewerElement result = viewerSettingsDescriptor.getViewerElement(element);
		if (null == result) {
			if (force) {
				//Element is null, we need to go load this element.  This may include
				//loading up (and initializing) all of an elements ancestors
				loadViewerElement(targetViewerId, viewerSettingsDescriptor, element);
				result = viewerSettingsDescriptor.getViewerElement(element);
			}
		}
		// Always returns a list, empty or of one element, never null.
		return null != result ? Collections.singletonList(result) : Collections.EMPTY_LIST;
	}


	/**
	 * Load an <code>IViewerElement</code> for a data element that this provider does not yet contain.
	 * 
	 * @param element
	 */
	protected void loadViewerElement(ViewPartInstanceId targetViewerId, BaseViewerSettingsDescriptor viewerSettingsDescriptor, Object element) {
		Object nearestAncestorThatIDoNotProvide = null;
		List ancestorsThatIProvide = new ArrayList();
		List ancestry = getElementAncestry(element);
		for (int i = 0; i < ancestry.size(); i++) {
			Object aNextAncestor = ancestry.get(i);
			if (null != convertDataElement(aNextAncestor)) {
				ancestorsThatIProvide = ancestry.subList(i, ancestry.size());
				break;
			}
			// Keeps the last unconvertible ancestor before that point, the one nearest the
			// convertible part of the chain.
			nearestAncestorThatIDoNotProvide = aNextAncestor;
		}
		if (null != nearestAncestorThatIDoNotProvide) {
			// initialize the corresponding elements of the nearest ancestor provided elsewhere
			IViewerElement correspondingElements[] = ViewerContentService.getInstance().getCorrespondingElements(targetViewerId, new Object[]{nearestAncestorThatIDoNotProvide}, true);
			for (int i = 0; i < correspondingElements.length; i++) {
				if (correspondingElements[i] instanceof IBaseViewerElement) {
					IBaseViewerElement aCorrespondingElement = ((IBaseViewerElement) correspondingElements[i]);
					if (!aCorrespondingElement.isInitialized(this)) {
						getChildren(targetViewerId, aCorrespondingElement);
					}
				}
			}
		}
		// now walk down ancestors that you do provide and initialize them in 
		// root-to-leaf order
		Iterator i = ancestorsThatIProvide.iterator();
		while (i.hasNext()) {
			IBaseViewerElement viewerElement = viewerSettingsDescriptor.getViewerElement(i.next());
			if (null != viewerElement) {
				if (!viewerElement.isInitialized(this)) {
					getChildren(targetViewerId, viewerElement);
				}
			}
		}
	}


	/**
	 * Default has no ancestry, so loading does nothing and forced lookups of unknown elements stay
	 * empty.
	 */
	protected List getElementAncestry(Object element) {
		return new ArrayList();
	}
}
