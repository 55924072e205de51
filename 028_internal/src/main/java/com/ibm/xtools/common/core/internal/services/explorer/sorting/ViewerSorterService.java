package com.ibm.xtools.common.core.internal.services.explorer.sorting;

import com.ibm.xtools.common.core.internal.service.Service;
import com.ibm.xtools.common.core.internal.services.explorer.IViewerElement;
import com.ibm.xtools.common.core.internal.services.explorer.IViewerElementAttribute;
import com.ibm.xtools.common.core.internal.services.explorer.IViewerProvider;
import com.ibm.xtools.common.core.internal.services.explorer.ViewPartInstanceId;
import com.ibm.xtools.common.core.internal.services.explorer.ViewerElementAttributeOperation;
import com.ibm.xtools.common.core.internal.services.explorer.ViewerElementAttributeService;
import com.ibm.xtools.common.core.internal.services.explorer.ViewerProviderChangeEvent;
import com.ibm.xtools.common.core.service.IProvider;

import org.eclipse.core.runtime.IConfigurationElement;

/**
 * This <code>Service</code> handles calls to all the <code>IProvider</code>
 * objects which have been registered for this particular implementation and
 * advertise that they can handle <code>IViewerSorters</code> in one way or
 * another. It instantiates and uses any appropriately configured instances of
 * the <code>IViewSorterProvider</code> extension. No <code>Provider</code>s of
 * its own are ever registered in this way, nor need be registered with the
 * underlying <code>Service</code>.
 * </p>
 * <p>
 * Clients of this <code>Service</code> (i.e., usually <code>IViewerSorter</code>
 * implementations) ask the methods provided by the <code>IViewerSorterProvider</code>
 * interface to return sorting criteria, based on an <code>IViewerElement</code> (the
 * object in question), an <code>IMetaClass</code> (the object's attribute)
 * and an <code>IViewer</code> (the presentation of the basic structure to
 * which on had added <code>IViewerSorter</code> criteria.
 * </p>
 */
public class ViewerSorterService
		extends
			ViewerElementAttributeService
		implements
			IViewerSorterProvider {

	/** The singular <code>Service</code> this provides. */
	private static final ViewerSorterService singleton = new ViewerSorterService();

	/** Unique identifier for this <code>IService</code> implementation. */
	private static final String SORTER_SERVICE_ID = "SorterService"; //$NON-NLS-1$

	/** The unique identifier for the relevant extension point. */
	private static final String EXTENSION_POINT_ID = "sorterProviders"; //$NON-NLS-1$

	/** Returns the extension point id */
	public String getExtensionPointId() {
		return EXTENSION_POINT_ID;
	}

	/**
	 * Protected constructor.
	 */
	protected ViewerSorterService() {
		// Registers under SORTER_SERVICE_ID; providers come from the sorterProviders extension
		// point.
		super(false, SORTER_SERVICE_ID);
	}

	/**
	 * Provides a concrete-typed <code>Array</code> of
	 * <code>IViewerElementAttributes</code> in the form of the more specific
	 * <code>ISortCriterion</code>s.
	 * 
	 * @return the empty <code>ISortCriterion</code> array.
	 */
	protected IViewerElementAttribute[] getElementAttributeArrayType() {
		// This empty array supplies the runtime type used when results from providers are gathered
		// into one array.
		return IViewerSorterProvider.EMPTY_SORT_CRITERION_ARRAY;
	}

	/**
	 * Gets the only instance of the <code>ViewerSorterService</code> for use
	 * to invoke the other methods on this classes. The <code>IViewerSorterProvider</code>
	 * methods implemented here delegate the handling of the calls to all the
	 * registered and appropriate <code>IViewerSorterProvider</code>s which
	 * have been registered in one way or another with this
	 * <code>ViewerSorterService</code>.
	 * 
	 * @return reference to the only instance of this <code>ViewerSorterService</code>.
	 */
	public static ViewerSorterService getInstance() {
		return singleton;
	}

	/**
	 * Implementation of <code>ViewerElementAttributeOperation</code> which
	 * wraps a request for the sorting of IViewerElements to be handled by an
	 * IViewerSorterProvider
	 */
	protected static class GetSortCriteriaOperation
			extends
				ViewerSorterOperation {

		protected GetSortCriteriaOperation(ViewPartInstanceId targetViewerId,
				String sortCriterionId, IViewerElement[] sortableObjects) {
			super(targetViewerId, sortCriterionId, sortableObjects);
		}

		public Object execute(IProvider provider) {
			// The same sortableObjects array is passed to every provider, so entries nulled by one
			// provider are skipped by the next.
			return ((IViewerSorterProvider)provider).getSortCriteria(
					getViewPartInstanceId(), getAttributeId(), getElements());
		}
	}

	/**
	 * Gets an array of sort criterion from a particular <code>IViewer</code>,
	 * based on the given sort criterion id and elements. If some of the
	 * objects in <code>sortableObjects</code> have no sort criteria available,
	 * they will be returned with the <code>UnknownSortCriterion</code>.
	 * </p>
	 * 
	 * @see com.ibm.xtools.common.core.internal.services.explorer.sorting.IViewerSorterProvider#getSortCriteria(com.ibm.xtools.common.core.internal.services.explorer.ViewPartInstanceId,
	 *      java.lang.String,
	 *      com.ibm.xtools.common.core.internal.services.explorer.IViewerElement[])
	 */
	public ISortCriterion[] getSortCriteria(final ViewPartInstanceId targetViewerId,
			String sortCriterionId, IViewerElement[] sortableObjects) {
		// The execute result is cast to ISortCriterion[], which relies on
		// getElementAttributeArrayType supplying that array type.
		return checkUnknownCriteria((ISortCriterion[])execute(new GetSortCriteriaOperation(
				targetViewerId, sortCriterionId, sortableObjects)),
				sortableObjects);
	}

	/**
	 * Checks for the correct number of sort criteria which should have been
	 * returned to cover all <code>IViewerElement</code>s in a request. For
	 * any which were not, adds an instance of <code>UnknownSortCriterion</code>
	 * to cover the deficit.
	 */
	private ISortCriterion[] checkUnknownCriteria(ISortCriterion[] sortCriteria,
			IViewerElement[] sortableObjects) {
		// A full-length result means every element got a criterion, so no unknown criteria are
		// needed.
		if (sortCriteria.length == sortableObjects.length) {
			return sortCriteria;
		}

		// Provider criteria come first, followed by unknown criteria for uncovered elements; the
		// result is not in the order of sortableObjects.
		ISortCriterion[] completeSortCriteria = new ISortCriterion[sortableObjects.length];
		System.arraycopy(sortCriteria, 0, completeSortCriteria, 0,
				sortCriteria.length);
		// For example 5 elements with 3 criteria: slots 0 to 2 are copied and the 2 non-null
		// elements fill slots 3 and 4.
		int index = sortCriteria.length;
		/*
		 * Elements that already received a criterion have been set to null,
		 * so the remaining ones get an unknown criterion.
		 */
		for (int i = 0; i < sortableObjects.length; i++) {
			// If more elements are left non-null than slots remain, index runs past the array end
			// and throws.
			if (sortableObjects[i] != null) {
				completeSortCriteria[index++] = new UnknownSortCriterion(
						sortableObjects[i]);
			}
		}
		return completeSortCriteria;
	}

	/**
	 * Create an <code>IViewerSorterProvider</code>.
	 * 
	 * @param configurationElement
	 * @see com.ibm.xtools.common.core.internal.service.Service#newProviderDescriptor(org.eclipse.core.runtime.IConfigurationElement)
	 */
	protected Service.ProviderDescriptor newProviderDescriptor(IConfigurationElement configurationElement) {
		return new ViewerSorterProviderProxy(configurationElement);
	}

	/**
	 * The lazy-loading proxy for an <code>IViewerSorterProvider</code>.
	 */
	protected static class ViewerSorterProviderProxy
			extends
				ViewerElementAttributeProviderProxy
			implements
				IViewerSorterProvider {

		/**
		 * Constructor.
		 */
		protected ViewerSorterProviderProxy(IConfigurationElement configurationElement) {
			super(configurationElement);
			// Set up the proxy after the superclass has stored the configuration element.
			initProxy(configurationElement);
		}

		/*
		 * IViewerSorterProvider delegate.
		 */
		public ISortCriterion[] getSortCriteria(ViewPartInstanceId targetViewerId,
				String sortCriterionId, IViewerElement[] sortableObjects) {
			// The provider is resolved on every call through the proxy.
			return getSorterProvider().getSortCriteria(targetViewerId,
					sortCriterionId, sortableObjects);
		}

		/*
		 * Implemented to use the <code>ViewerSorterProviderChangeEvent</code>
		 * constructor for the purpose.
		 */
		protected ViewerProviderChangeEvent makeViewerProviderChangeEvent(IViewerProvider viewerProvider,
				int eventType) {
			// Sorter providers raise the sorter-specific event type so listeners can get the
			// sorter provider back.
			return new ViewerSorterProviderChangeEvent(
					(IViewerSorterProvider)viewerProvider, eventType);
		}

		/*
		 * Implementation of <code>provides(ViewerElementAttributeOperation)</code>
		 * for this particular provider.
		 */
		protected boolean provides(ViewerElementAttributeOperation operation) {
			// Only sort-criteria requests are passed to the general provides check; any other
			// operation is refused.
			if (operation instanceof ViewerSorterService.GetSortCriteriaOperation) {
				return super.provides(operation);
			}
			return false;
		}

		/* Casted wrapper. */
		protected IViewerSorterProvider getSorterProvider() {
			return (IViewerSorterProvider)getViewerProvider();
		}
	}
}
