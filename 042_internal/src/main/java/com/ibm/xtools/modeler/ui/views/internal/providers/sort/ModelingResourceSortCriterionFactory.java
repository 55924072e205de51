package com.ibm.xtools.modeler.ui.views.internal.providers.sort;

import com.ibm.xtools.common.core.internal.services.explorer.ViewerElementAttributeSourceAdapter;
import com.ibm.xtools.common.core.internal.services.explorer.sorting.ISortCriterion;
import com.ibm.xtools.common.core.internal.services.explorer.sorting.UnknownSortCriterion;

import java.util.HashMap;
import java.util.Map;

/**
 * Provides sort criterion objects for a particular sort attribute (criterion
 * id). An element must assign to it the sort criterion id that matches the
 * sort criterion factory.
 * 
 */
public class ModelingResourceSortCriterionFactory {

	/**
	 * The map of criterion id / criterion factory objects.
	 */
	private static Map sortCriterionFactories;

	/**
	 * Defines the "Unknown" sort criterion ID.
	 * 
	 * @return The id.
	 */
	public String getSortCriterionId() {
		// Lookups fall back to the factory stored under this id, so it must match the key used in
		// getSortCriterionFactory.
		return "Unknown"; //$NON-NLS-1$
	}

	/**
	 * 
	 * Lazily maps criterion ids to a sort criterion factories.
	 * 
	 * @return The map.
	 */
	private static Map getSortCriterionFactoriesMap() {
		// Lazy and unsynchronized: two threads arriving first could each build a map, with one
		// replacing the other.
		if (null == sortCriterionFactories) {
			// The field is assigned before filling so makeSortCriterionFactoryMap can put into it;
			// it must not call getSortCriterionFactoriesMap or it would see a half-built map.
			sortCriterionFactories = new HashMap();
			makeSortCriterionFactoryMap();
		}
		return sortCriterionFactories;
	}

	/**
	 * Records criterion id to sort criterion factory association.
	 */
	private static void makeSortCriterionFactoryMap() {
		ModelingResourceSortCriterionFactory unknownFactory = new ModelingResourceSortCriterionFactory();
		sortCriterionFactories.put(unknownFactory.getSortCriterionId(),
				unknownFactory);

		// Keys come from getSortCriterionId, so each subclass instance registers under the id it
		// was constructed with, here "Type" and "Name".
		ModelingResourceSortCriterionFactory factory = new ResourceSortCriterionFactory(
				"Type"); //$NON-NLS-1$
		sortCriterionFactories.put(factory.getSortCriterionId(), factory);
		factory = new ResourceSortCriterionFactory("Name"); //$NON-NLS-1$
		sortCriterionFactories.put(factory.getSortCriterionId(), factory);

	}

	/**
	 * Determines if name/type attribute is known, and if so, retrieves a
	 * criterion factory associated with that attribute. If an unknown
	 * attribute is specified, then the sort criterion factory for unknown
	 * elements is returned.
	 * 
	 * @param sortCriterionId
	 *            The id of the sort attribute.
	 * 
	 * @return The sort criterion factory associated with the sort attribute
	 *         id.
	 */
	public static ModelingResourceSortCriterionFactory getSortCriterionFactory(
			String sortCriterionId) {

		ModelingResourceSortCriterionFactory factory = (ModelingResourceSortCriterionFactory) getSortCriterionFactoriesMap()
				.get(sortCriterionId);

		// Any id not registered, including null, yields the "Unknown" factory, so callers never
		// receive null.
		return factory != null
				? factory
				: (ModelingResourceSortCriterionFactory) getSortCriterionFactoriesMap()
						.get("Unknown"); //$NON-NLS-1$
	}

	/**
	 * Factory method creates sort criterion objects.
	 * 
	 * @param viewerElement
	 *            The viewer element to sort.
	 * 
	 * @return Sort criterion for this element.
	 */
	public ISortCriterion makeSortCriterion(
			ViewerElementAttributeSourceAdapter viewerElement) {
		// Base behaviour for the "Unknown" id; subclasses override to build id-specific criteria.
		return new UnknownSortCriterion(viewerElement.getElement());
	}

}
