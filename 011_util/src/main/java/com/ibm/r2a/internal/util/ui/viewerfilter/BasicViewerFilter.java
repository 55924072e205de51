package com.ibm.r2a.internal.util.ui.viewerfilter;

import com.ibm.r2a.internal.util.ArrayUtils;
import com.ibm.r2a.internal.util.collection.CollectionUtils;
import com.ibm.r2a.internal.util.filter.impl.ToggleFilter;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerFilter;

/**
 * A <code>ViewerFilter</code> implementation that's composed of <code>ToggleFilters</code> (i.e. arbitrary <i>booleans</i> over 
 * <code>Object</code>s).  
 * <br> For information on filtering elements before they're displayed in a viewer, 
 * see {@link #select(Viewer, Object, Object) *select*}.
 * <p>
 * The associated <code>Action</code> for this <code>ViewerFilter</code> is {@link BasicViewerFilterAction}.
 * @see BasicViewerFilterDialog
 * @see BasicViewerFilterAction
 * @see ViewerFilter
 * @see com.ibm.r2a.internal.util.filter.impl.ToggleFilter
 */
public class BasicViewerFilter extends ViewerFilter {

	/** String-to-List map which maps section names to filters. Logically, these filters are AND-ed together. */
	private Map sections  = new HashMap();

	/** Collection of <code>ToggleFilter</code>s. */
	private List all = new LinkedList();
	
	/**
	 * Registers a <code>ToggleFilter</code> for this <code>BasicViewerFilter</code> turning on the filtering
	 * behavior supplied by <code>filter</code>.
	 * @param section The logical grouping of <code>filter</code>.
	 * @param filter The filter which will be registered in this <code>BasicViewerFilter</code>.
	 */
	public void addFilter(String section, ToggleFilter filter) {
		// The same filter added under two sections appears twice in all, which only repeats its
		// test in select.
		all.add(filter);
		// Creates the section's list on first use, so sections keep the order their filters were
		// added.
		List l = CollectionUtils.getCreateList(sections, section);
		l.add(filter);
	}
	
	/**
	 * Return <code>String</code> labels for all registered filters.  These are usually used to display
	 * meaningful titles to the end user in a dialog.
	 * @return a set of registered filters.
	 */
	public String[] groups() {
		// Section names come from a HashMap key set, so their order, and thus the dialog's group
		// order, is not defined.
		return (String[]) ArrayUtils.toTypedArray(sections.keySet(), String.class);
	}

	/**
	 * Return <code>ToggleFilter</code>(s) associated to the given section.
	 * @param section
	 * <p>
	 * 	Typical example:
	 * 	<pre>
	 * 		foo.addFilter("section", new FooToggleFilter("Soccer Players"));
	 * 		foo.addFilter("section", new FooToggleFilter("Baseball Players"));
	 * 		foo.addFilter("section", new FooToggleFilter("Hockey Players"));
	 * 		foo.addFilter("section", new FooToggleFilter("Boxers"));
	 * 		
	 * 		foo.addFilter("anotherSection", new FooToggleFilter("Males > 6 feet"));
	 * 		foo.addFilter("anotherSection", new FooToggleFilter("Males < 6 feet"));
	 * 		
	 * 		ToggleFilter[] players = foo.filters("section");
	 * 		players->[SoccerPlayers, BaseballPlayers, HockeyPlayers, Boxers];
	 *	</pre>
	 * 
	 * @return a <code>ToggleFilter</code> array registered under the given section. If nothing exits under this section, 
	 * return an empty <code>ToggleFilter</code> array
	 * @see #addFilter(String, ToggleFilter)
	 */
	public ToggleFilter[] filters(String section) {
		List l = (List) sections.get(section);
		// An unknown section gives an empty array rather than null, so callers can loop without
		// checking.
		return l != null ? (ToggleFilter[]) ArrayUtils.toTypedArray(l, ToggleFilter.class) : new ToggleFilter[0];
	}

	/**
	 * Subclasses should not change the behavior of this <code>BasicViewerFilter</code>.
	 * 
	 * @see ViewerFilter#select(Viewer, Object, Object)
	 */
	public boolean select(Viewer viewer, Object parent, Object object) {
		
		/* For each filter, we 'AND' the corresponding results.*/
		boolean result = true;
		// Every registered filter is tested regardless of section; sections only group them for
		// display. The viewer and parent are not passed on, since ToggleFilter sees only the
		// object.
		for (Iterator it = all.iterator(); it.hasNext();) {
			ToggleFilter filterOn = (ToggleFilter) it.next();
			// An empty filter list selects every object.
			if (!filterOn.satisfies(object)) {
				result = false;
				break;
			}
		}

		return result;
	}
}
