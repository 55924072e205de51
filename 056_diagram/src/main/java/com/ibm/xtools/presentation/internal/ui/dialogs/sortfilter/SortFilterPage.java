package com.ibm.xtools.presentation.internal.ui.dialogs.sortfilter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.eclipse.gef.EditPart;

import com.ibm.xtools.presentation.internal.editparts.GraphicalEditPart;
import com.ibm.xtools.presentation.internal.editpolicies.SortFilterContentEditPolicy;

/**
 * A page of the sort and filter dialog of a shape: its compartments that
 * can be sorted and filtered, each through its
 * {@link SortFilterContentEditPolicy}, and the filter values offered.
 */
public class SortFilterPage {

	/** The role under which compartments install their content policy. */
	public static final String SORT_FILTER_ROLE = "Sortfilter_contentPolicy"; //$NON-NLS-1$

	/** The page's name. */
	private final String name;

	/** The shape. */
	private final GraphicalEditPart host;

	/** The pages below this one. */
	private final List childPages;

	/** The page above, or <code>null</code>. */
	private final SortFilterPage parentPage;

	/** Filter value name to bit. */
	private Map filterMap = Collections.EMPTY_MAP;

	/** Title of the column filtered. */
	private String filterColumn;

	/**
	 * Creates a page.
	 * 
	 * @param name the page's name
	 * @param host the shape
	 * @param childPages the pages below, or <code>null</code>
	 * @param parentPage the page above, or <code>null</code>
	 */
	public SortFilterPage(String name, GraphicalEditPart host,
			List childPages, SortFilterPage parentPage) {
		this.name = name;
		this.host = host;
		// Never null, so callers may iterate without a check; a given list is kept, not copied.
		this.childPages = childPages == null ? new ArrayList() : childPages;
		this.parentPage = parentPage;
	}

	/**
	 * Sets the filter values offered and the column they apply to.
	 * 
	 * @param filter filter value name to bit
	 * @param column title of the column filtered
	 */
	public void setFilter(Map filter, String column) {
		// A null map is stored as the shared empty map, which cannot be changed.
		this.filterMap = filter == null ? Collections.EMPTY_MAP : filter;
		this.filterColumn = column;
	}

	/**
	 * @return the page's name
	 */
	public String getName() {
		return name;
	}

	/**
	 * @return the shape
	 */
	public GraphicalEditPart getHost() {
		return host;
	}

	/**
	 * @return the pages below
	 */
	public List getChildPages() {
		return childPages;
	}

	/**
	 * @return the page above, or <code>null</code>
	 */
	public SortFilterPage getParentPage() {
		return parentPage;
	}

	/**
	 * @return filter value name to bit
	 */
	public Map getFilterMap() {
		return filterMap;
	}

	/**
	 * @return title of the column filtered
	 */
	public String getFilterColumn() {
		return filterColumn;
	}

	/**
	 * @return the content policies of the shape's compartments that can be
	 *         sorted and filtered
	 */
	public List getContentPolicies() {
		List result = new ArrayList();
		// Without a host the list is empty, so the dialog shows no tables.
		if (host == null)
			return result;
		// The shape's own policy counts too; the search is depth-first through all descendants,
		// which sets the order of the dialog's tables.
		collect(host, result);
		return result;
	}

	/**
	 * Collects the content policies below an edit part.
	 */
	private static void collect(EditPart part, List result) {
		Object policy = part.getEditPolicy(SORT_FILTER_ROLE);
		// A part with another policy type under the role is skipped, but its children are still
		// searched.
		if (policy instanceof SortFilterContentEditPolicy)
			result.add(policy);
		for (Iterator i = part.getChildren().iterator(); i.hasNext();)
			collect((EditPart) i.next(), result);
	}
}
