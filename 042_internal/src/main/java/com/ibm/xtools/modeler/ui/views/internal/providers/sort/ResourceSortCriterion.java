package com.ibm.xtools.modeler.ui.views.internal.providers.sort;

import com.ibm.xtools.common.core.internal.services.explorer.IViewerElement;
import com.ibm.xtools.common.core.internal.services.explorer.sorting.INameSortCriterion;
import com.ibm.xtools.common.core.internal.services.explorer.sorting.ISortCriterion;
import com.ibm.xtools.common.core.internal.services.explorer.sorting.ITypeSortCriterion;
import com.ibm.xtools.common.core.internal.services.explorer.sorting.SortCriterion;
import com.ibm.xtools.common.core.internal.services.parser.IParser;
import com.ibm.xtools.common.core.internal.services.parser.ParserService;

import org.eclipse.ui.views.navigator.ResourceComparator;

/**
 * An instance of the 'resource' sort criterion, which provides sort in a manner
 * consistent with the 'resource' sort criteria of
 * {@link org.eclipse.ui.views.navigator.ResourceComparator}. 
 * 
 *
 */
public class ResourceSortCriterion extends SortCriterion implements
		ITypeSortCriterion, INameSortCriterion {
	/**
	 * The
	 * {@link org.eclipse.ui.views.navigator.ResourceComparator}implementation
	 * to which this criterion delegate's its sorting implementation.
	 */
	private final ResourceComparator resourceSorterDelegate;
	private final String sortCriterionId;
	private final Object adapter;
	

	/**
	 * Constructs an instance of this criterion that will be a peer of all other
	 * instances of this criterion. This is used to delegate peer comparison of <code>this</code>
	 * against peers to the
	 * {@link org.eclipse.ui.views.navigator.ResourceComparator}implementation
	 * to which this criterion delegate's it's sorting implementation.
	 * 
	 * @param sortCriterionId
	 *            The id of this sort criterion.
	 * @param viewerElement
	 *            The viewer element assigned to this criterion for comparison.
	 * @param adapter the adapter associted with the element.
	 */
	public ResourceSortCriterion(String sortCriterionId, IViewerElement viewerElement, Object adapter) {

		super(viewerElement);
		this.sortCriterionId = sortCriterionId;
		this.adapter = adapter;
		// Called last because getResourceSortCriterion reads sortCriterionId, which must already
		// be set.
		resourceSorterDelegate = new ResourceComparator(getResourceSortCriterion());
	}

	/**
	 * Get the
	 * {@link org.eclipse.ui.views.navigator.ResourceComparator}implementation
	 * to which this criterion delegate's the comparison implementation.
	 * 
	 * @return The
	 * {@link org.eclipse.ui.views.navigator.ResourceComparator}implementation.
	 */
	private ResourceComparator getResourceSorterDelegate() {
		return resourceSorterDelegate;
	}

	private String getSortCriterionId() {
		return this.sortCriterionId;
	}

	/**
	 * Sort category is determined by the id of this criterion.
	 * 
	 * @return The sort category associated with this criterion.
	 */
	private int getResourceSortCriterion() {
		// Only "Type" selects TYPE; every other id, including null, falls back to NAME.
		if("Type".equals(getSortCriterionId())) //$NON-NLS-1$
			return ResourceComparator.TYPE;
		
		else
			return ResourceComparator.NAME;
	}

	public String getAttributeId() {
		return getSortCriterionId();
	}

	public Object getAttribute() {
		return adapter;
	}

	protected int doCompare(ISortCriterion element) {
		// Stays MAX_VALUE when no branch applies, which places this criterion after the other
		// element.
		int sortPrecendence = Integer.MAX_VALUE;
		if (element instanceof ResourceSortCriterion) {
			// Two resource criteria are compared by the delegate on their adapters; the viewer
			// argument is null because no viewer is at hand here.
			sortPrecendence = getResourceSorterDelegate().compare(null,
					getAttribute(), element.getAttribute());
		} else {

			// This is a reference comparison, true only when the id is the same String instance as
			// this literal; an equal but distinct string goes to the fallback.
			if ((getAttributeId() == "Name") //$NON-NLS-1$
					&& (element instanceof INameSortCriterion)) {
				sortPrecendence = compare(getName(),
						((INameSortCriterion) element).getName());
			} else if ((getAttributeId() == "Type") //$NON-NLS-1$
					&& (element instanceof ITypeSortCriterion)) {
				sortPrecendence = compare(getType(),
						((ITypeSortCriterion) element).getType());
			}
		}

		return sortPrecendence;
	}

	/**
	 * @see com.ibm.xtools.common.core.internal.services.explorer.sorting.ITypeSortCriterion#getType()
	 */
	public int getType() {
		/*
		 * Resources carry no type precedence, so the maximum possible sort
		 * precedence is returned.
		 */
		return Integer.MAX_VALUE;
	}
	
	/**
	 * Get the name of the model element associated with this criterion.
	 * 
	 * @return The name of the model element.
	 */
	public String getName() {
		IParser parser = ParserService.getInstance().getParser(getElement());
		// The 0 is passed as the parser's flags argument unchanged.
		return parser.getPrintString(getElement(), 0);
	}
}
