package com.ibm.xtools.common.core.internal.services.explorer;

import com.ibm.xtools.common.core.internal.service.ExecutionStrategy;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.eclipse.core.runtime.IConfigurationElement;

/**
 * Base class for any service that deals with element attributes provided by 
 * {@link IViewerElementAttributeProvider}.
 * 
 * @see IViewerElementAttributeProvider
 */
public abstract class ViewerElementAttributeService extends ViewerService
		implements IViewerElementAttributeProvider {

	/**
	 * Cache of default descriptors per view part instance; entries are removed by dispose.
	 */
	private Map defaultAttributeDescriptors = new HashMap();
	
	private IClassAttributeCategoryDescriptor[] categoryDescriptors;
	
	/**
	 * @param optimized whether the service is optimized or not.
	 * @param providerId identifier of this provider.
	 */
	public ViewerElementAttributeService(boolean optimized, String providerId) {
		super(optimized, providerId);
	}
	
	public IElementAttributeDescriptor[] getDefaultElementAttributeDescriptors(
			ViewPartInstanceId viewPartInstanceId) {
		// The lookup uses ViewPartInstanceId, which compares by reference, so only the same
		// instance hits the cache.
		IElementAttributeDescriptor[] result = (IElementAttributeDescriptor[]) defaultAttributeDescriptors.get(viewPartInstanceId);
		if (result == null) {
			// compute default attributes tables
			IElementAttributeDescriptor[] descr = getElementAttributeDescriptors(viewPartInstanceId);
			List list = new ArrayList();
			for (int i = 0; i < descr.length; i++) {
				if (isDefault(descr[i])) {
					list.add(descr[i]);
				}
			}
			// An empty result is still cached as a non-null empty array, so it is not recomputed.
			result = (IElementAttributeDescriptor[]) list.toArray(EMPTY_ATTRIBUTE_DESCRIPTOR);
			defaultAttributeDescriptors.put(viewPartInstanceId, result);
			return result; 
		}
		else {
			return result;
		}
	}
	
	protected boolean isDefault(IElementAttributeDescriptor descriptor) {
		return descriptor.isDefault();
	}
	
	/**
	 * @return an empty array of element attributes
	 */
	protected abstract IViewerElementAttribute[] getElementAttributeArrayType();
	
	/**
	 * Defines the names of extension point entries that are elements or attributes
	 * belonging to this extension point.
	 *
	 */
	public static class ServiceExtensionPointEntriesNames extends ViewerService.ExtensionPointEntriesNames {
		public static final String A_ATTRIBUTE_ID = "attributeId"; //$NON-NLS-1$
		public static final String E_CATEGORY_DESCRIPTOR = "categoryDescriptor";
		public static final String E_ATTRIBUTE_DESCRIPTOR = "attributeDescriptor"; //$NON-NLS-1$
	}
	
	public IElementAttributeDescriptor[] getElementAttributeDescriptors(ViewPartInstanceId viewPartInstanceId) {
		ArrayList list = new ArrayList();
		for (Iterator it = getAllProviders().iterator(); it.hasNext();) {
			list.add(((IViewerElementAttributeProvider) it.next()).getElementAttributeDescriptors(viewPartInstanceId));
		}
		// combineArraysInList drops equal objects; the map below also drops distinct objects
		// sharing an id.
		IElementAttributeDescriptor[] descrArray = (IElementAttributeDescriptor[]) combineArraysInList(list, IViewerElementAttributeProvider.EMPTY_ATTRIBUTE_DESCRIPTOR);
		
		// Build a table of descriptors unique Id vs. descriptor to ensure same descriptors are not returned twice 
		Map uniqueDescr = new HashMap();
		
		for (int i = 0; i < descrArray.length; i++) {
			// With duplicate ids the last descriptor seen wins.
			uniqueDescr.put(descrArray[i].getId(), descrArray[i]);
		}
		
		// HashMap order is unspecified, so the returned order may differ from provider order.
		return (IElementAttributeDescriptor[]) uniqueDescr.values().toArray(IViewerElementAttributeProvider.EMPTY_ATTRIBUTE_DESCRIPTOR);
	}
	
	/**
	 * @return an array of all the class attribute category descriptors extracted from all the 
	 * registered providers.
	 * @see com.ibm.xtools.common.core.internal.services.explorer.IViewerElementAttributeProvider#getClassAttributeCategoryDescriptors()
	 */
	public IClassAttributeCategoryDescriptor[] getClassAttributeCategoryDescriptors() {
		// Computed once and never cleared, unlike the default attribute cache.
		if (categoryDescriptors == null) {
			ArrayList list = new ArrayList();
			for (Iterator it = getAllProviders().iterator(); it.hasNext();) {
				list.add(((IViewerElementAttributeProvider) it.next()).getClassAttributeCategoryDescriptors());
			}
			IClassAttributeCategoryDescriptor[] descrArray =  (IClassAttributeCategoryDescriptor[]) combineArraysInList(list, IViewerElementAttributeProvider.EMPTY_CATEGORY_DESCRIPTOR);
			
			// Build a table of descriptors unique Id vs. descriptor to ensure same descriptors are not returned twice 
			Map uniqueDescr = new HashMap();
			
			for (int i = 0; i < descrArray.length; i++) {
				// Keyed by viewers category, so two providers declaring the same category keep
				// only the last one.
				uniqueDescr.put(descrArray[i].getViewersCategory(), descrArray[i]);
			}
			categoryDescriptors = (IClassAttributeCategoryDescriptor[]) uniqueDescr.values().toArray(IViewerElementAttributeProvider.EMPTY_CATEGORY_DESCRIPTOR);
		}
		return categoryDescriptors; 
	}

	/**
	 * Executes the supplied operation retrieving the result from every element
	 * attribute providers executing that operation.
	 * <p>
	 * Every result object returned by every element attribute provider executing
	 * the supplied operation will be combined into a unique array to be returned.
	 * @param operation object to be executed by every provider
	 * @return returns an array whose type is determined by method 
	 * {@link ViewerElementAttributeService#getElementAttributeArrayType() getElementAttributeArrayType()}
	 * concatenating the result from each distinct object returned by every provider.
	 * @see ViewerElementAttributeService#getElementAttributeArrayType()
	 */
	protected Object[] execute(ViewerElementAttributeOperation operation) {
		// FORWARD runs providers in order; each result is expected to be an array of the element
		// attribute type.
		List results = execute(ExecutionStrategy.FORWARD, operation);
		
		// Since the array is strongly typed, we can use that to gather the class type of
		// result objects.
		return results.isEmpty() ?
				getElementAttributeArrayType() :
		        combineArraysInList(results, getElementAttributeArrayType());
	}

	/**
	 * Intentionally empty; the service itself needs no provider data.
	 */
	public void initProvider(String providerId, String[] targetViewersIds,
			Object providerData) {
		
	}
	
	/**
	 * Proxy for an element attribute provider.
	 */
	public abstract static class ViewerElementAttributeProviderProxy extends
			ViewerProviderProxy implements IViewerElementAttributeProvider {

		protected ViewerElementAttributeProviderProxy(IConfigurationElement configurationElement)  {
			super(configurationElement);
		}
		
		/**
		 * Performs additional proxy configuration.
		 * @param configurationElement extension configuration element, cannot be null.
		 */
		protected void initProxy(IConfigurationElement configurationElement) {
			super.initProxy(configurationElement);
			List viewerIdsList = new ArrayList();
			List viewerIdsPerCategoryList = null;
			// Each category descriptor element may list its own target viewers; together they form
			// this proxy's target list.
			IConfigurationElement[] categoryElements = configurationElement.getChildren(ServiceExtensionPointEntriesNames.E_CATEGORY_DESCRIPTOR);
			IClassAttributeCategoryDescriptor descr = null;
			String declaringPluginInstallPath = getDeclaringPluginInstallPath(configurationElement);
			for (int i = 0; i < categoryElements.length; i++) {
				viewerIdsPerCategoryList = ViewerService.getTargetViewersIds(categoryElements[i]);
				// The same viewer id may be added twice if several categories name it.
				viewerIdsList.addAll(viewerIdsPerCategoryList);
				descr =	makeCategoryDescriptor(categoryElements[i], declaringPluginInstallPath);
				// A later category with the same viewers category replaces the earlier one.
				getProvidersDescriptors().put(descr.getViewersCategory(), descr);
			}
			setTargetViewersIds((String[]) viewerIdsList.toArray(new String[viewerIdsList.size()]));
			// Providers receive the live values view of the map, not a copy.
			setProviderData(getProvidersDescriptors().values());
		}
		
		/**
		 * Creates a class attribute category descriptor from the supplied configuration element.
		 */
		protected IClassAttributeCategoryDescriptor makeCategoryDescriptor(IConfigurationElement configurationElement, String declaringPluginInstallPath) {
			ClassAttributeCategoryDescriptor descr = new ClassAttributeCategoryDescriptor();
			descr.initDescriptor(configurationElement, declaringPluginInstallPath);
			return descr; 
		}
		
		/**
		 * Our policy for deciding the array returned by this proxy is to consider all descriptors
		 * registered through this provider available for any viewer, as long as that viewer is 
		 * registered in one of these descriptors.
		 */
		public IElementAttributeDescriptor[] getElementAttributeDescriptors(
				ViewPartInstanceId viewPartInstanceId) {
			IElementAttributeDescriptor attributeDescr = null;
			Map attributeDescrMap = new HashMap();
			Iterator attribIt = null;
			
			for (Iterator it = getProvidersDescriptors().values().iterator(); it.hasNext();) {
				IClassAttributeCategoryDescriptor classAttributeCategoryDescriptor = 
					(IClassAttributeCategoryDescriptor) it.next();
				// Only categories whose viewer ids include the view part id contribute attributes.
				if (Arrays.asList(classAttributeCategoryDescriptor.getViewerIds()).
						contains(viewPartInstanceId.getViewPartId())) {
					attribIt = classAttributeCategoryDescriptor.getAttributeDescriptors().values().iterator();
					while (attribIt.hasNext()) {
						attributeDescr = (IElementAttributeDescriptor) attribIt.next();
						// Attributes with the same id across categories collapse to the last one
						// seen.
						attributeDescrMap.put(attributeDescr.getId(), attributeDescr);
					}
				}
			}
			return (IElementAttributeDescriptor[]) attributeDescrMap.values()
					.toArray(IViewerElementAttributeProvider.EMPTY_ATTRIBUTE_DESCRIPTOR);
		}

		public IClassAttributeCategoryDescriptor[] getClassAttributeCategoryDescriptors() {
			return (IClassAttributeCategoryDescriptor[]) 
				getProvidersDescriptors().values().toArray(IViewerElementAttributeProvider.EMPTY_CATEGORY_DESCRIPTOR);
		}
		
		protected boolean provides(ViewerOperation operation) {
			// Both the viewer target check and the attribute check must pass.
			if (super.provides(operation)
					&& operation instanceof ViewerElementAttributeOperation) {
				return provides((ViewerElementAttributeOperation) operation);
			}
			else {
				return false;
			}
		}
		
		/**
		 * @param operation to be reviewed and possibly supported by this proxy.
		 * @return <code>true</code> if one of this proxy's category descriptors describes
		 * the attribute targeted by the operation
		 */
		protected boolean provides(ViewerElementAttributeOperation operation) {
			for (Iterator it = getProvidersDescriptors().values().iterator(); it.hasNext();) {
				IClassAttributeCategoryDescriptor classAttributeCategoryDescriptor = (IClassAttributeCategoryDescriptor) it.next();
				// True as soon as any category knows the attribute id.
				if (classAttributeCategoryDescriptor.getAttributeDescriptor(operation.getAttributeId()) != null) {
					return true;  
				}
			}
			return false;
		}
	}

	public void dispose(ViewPartInstanceId targetViewerId) {
		// Removes only the cached defaults; category descriptors stay cached.
		defaultAttributeDescriptors.remove(targetViewerId);
	}
}
