package com.ibm.xtools.modeler.internal.providers.explorer;

import com.ibm.xtools.common.core.internal.services.explorer.IViewerElement;
import com.ibm.xtools.common.core.internal.services.explorer.ViewerElementAttributeSourceAdapter;
import com.ibm.xtools.common.core.internal.services.explorer.sorting.INameSortCriterion;
import com.ibm.xtools.common.core.internal.services.explorer.sorting.ISortCriterion;
import com.ibm.xtools.common.core.internal.services.explorer.sorting.ITypeSortCriterion;
import com.ibm.xtools.common.core.internal.services.explorer.sorting.SortCriterion;
import com.ibm.xtools.common.core.internal.services.explorer.sorting.UnknownSortCriterion;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.uml2.NamedElement;

/**
 * Provides the sort criteria of the model explorer's elements for a sort
 * attribute id ("Name", "Type"); an unknown id gets the factory of unknown
 * criteria.
 */
public class SortCriterionFactory {

	/**
	 * The factories by sort criterion id.
	 */
	private static Map factories;

	/**
	 * The id of this factory's criteria, or <code>null</code> for unknown
	 * criteria.
	 */
	private final String sortCriterionId;

	/**
	 * @param sortCriterionId
	 *            the id of the criteria made, or <code>null</code>
	 */
	protected SortCriterionFactory(String sortCriterionId) {
		this.sortCriterionId = sortCriterionId;
	}

	/**
	 * Returns the factory of a sort criterion id, the factory of unknown
	 * criteria if the id is not known.
	 * 
	 * @param sortCriterionId
	 *            the sort attribute id
	 * @return the factory, never <code>null</code>
	 */
	public static synchronized SortCriterionFactory getSortCriterionFactory(
			String sortCriterionId) {
		// The map is filled once, under the class lock, on first use; the two known factories are
		// then shared by every caller.
		if (factories == null) {
			factories = new HashMap();
			factories.put(INameSortCriterion.BY_NAME_ID, new SortCriterionFactory(
				INameSortCriterion.BY_NAME_ID));
			factories.put(ITypeSortCriterion.BY_TYPE_ID, new SortCriterionFactory(
				ITypeSortCriterion.BY_TYPE_ID));
		}
		SortCriterionFactory factory = (SortCriterionFactory) factories
			.get(sortCriterionId);
		// An unknown id gets a fresh factory with a null id, which is not cached, so the map only
		// ever holds the name and type factories.
		return factory != null
			? factory
			: new SortCriterionFactory(null);
	}

	/**
	 * Makes the sort criterion of an element.
	 * 
	 * @param viewerElement
	 *            the element with its sortable adapter
	 * @return the sort criterion
	 */
	public ISortCriterion makeSortCriterion(
			ViewerElementAttributeSourceAdapter viewerElement) {
		// A model criterion needs both a known id and an EObject adapter; anything else gets an
		// unknown criterion of the viewer element.
		if (sortCriterionId == null
			|| !(viewerElement.getAdapter() instanceof EObject)) {
			return new UnknownSortCriterion(viewerElement.getElement());
		}
		return new ModelElementSortCriterion(sortCriterionId, viewerElement
			.getElement(), (EObject) viewerElement.getAdapter());
	}

	/**
	 * Sorts model elements by name, or by kind (metaclass) and then name.
	 */
	private static class ModelElementSortCriterion
		extends SortCriterion
		implements ITypeSortCriterion {

		private final String attributeId;

		private final EObject eObject;

		ModelElementSortCriterion(String attributeId, IViewerElement element,
				EObject eObject) {
			super(element);
			this.attributeId = attributeId;
			this.eObject = eObject;
		}

		public String getAttributeId() {
			return attributeId;
		}

		public Object getAttribute() {
			return eObject;
		}

		/**
		 * An element that is not a NamedElement, or has no name, sorts by the empty string, so
		 * name comparison never sees null.
		 */
		public String getName() {
			String name = (eObject instanceof NamedElement)
				? ((NamedElement) eObject).getName()
				: null;
			return name == null
				? "" //$NON-NLS-1$
				: name;
		}

		public int getType() {
			return eObject.eClass().getClassifierID();
		}

		protected int doCompare(ISortCriterion other) {
			// Against a criterion that has no name, this one always sorts after it.
			if (!(other instanceof INameSortCriterion)) {
				return Integer.MAX_VALUE;
			}
			// By type, two model elements compare first by metaclass name and only ties fall
			// through to the name; against any other name criterion only the name counts.
			if (ITypeSortCriterion.BY_TYPE_ID.equals(attributeId)
				&& other instanceof ModelElementSortCriterion) {
				int result = compare(eObject.eClass().getName(),
					((ModelElementSortCriterion) other).eObject.eClass().getName());
				if (result != 0) {
					return result;
				}
			}
			return compare(getName(), ((INameSortCriterion) other).getName());
		}
	}
}
