package com.ibm.rational.test.ct.infrastructure.ui.metrics;

import com.ibm.rational.test.ct.infrastructure.ui.InfrastructureUiPlugin;
import com.ibm.rational.test.ct.infrastructure.ui.metrics.providers.IOptionsProvider;
import com.ibm.rational.test.ct.infrastructure.ui.metrics.viewers.SUTSorter;

import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

import org.eclipse.jface.preference.IPreferenceStore;

/**
 * Keeps the options of the metrics views (the metrics shown, qualified names, the sorting) in the
 * preferences of the infrastructure UI plug-in. Lists of metric codes are stored as their numbers
 * separated by commas.
 */
public class MetricsStoreAdapter
{
	public static final String DISPLAYED_METRICS = "Displayed Metrics"; //$NON-NLS-1$
	public static final String QUALIFIED_NAMES   = "Display Qualified Names"; //$NON-NLS-1$
	public static final String SORTING_METHOD    = "Sorting Method"; //$NON-NLS-1$

	/**
	 * Returns the codes of a list of Integer, separated by commas.
	 */
	public static String asString(List integers)
	{
		StringBuffer text = new StringBuffer();
		for (int i = 0; i < integers.size(); i++) {
			if (i > 0)
				text.append(',');
			// Every element must be an Integer, or the cast throws. [3, -5, 0, 1] gives
			// "3,-5,0,1"; an empty list gives "".
			text.append(((Integer) integers.get(i)).intValue());
		}
		return text.toString();
	}

	/**
	 * Reads a list of Integer written by {@link #asString(List)}.
	 */
	public static List asList(String text)
	{
		List integers = new ArrayList();
		// A null text also gives an empty list.
		if (text == null)
			return integers;
		// StringTokenizer skips empty tokens, so "" and ",," give an empty list; trim lets "3, 5"
		// read. A token that is not a number throws NumberFormatException.
		StringTokenizer tokens = new StringTokenizer(text, ","); //$NON-NLS-1$
		while (tokens.hasMoreTokens())
			integers.add(Integer.valueOf(tokens.nextToken().trim()));
		return integers;
	}

	/**
	 * Returns the options stored in the preferences.
	 */
	public static IOptionsProvider convertToOptionsProvider()
	{
		IPreferenceStore store = InfrastructureUiPlugin.getDefault().getPreferenceStore();
		// The values are read once; the provider keeps them, and later preference changes do not
		// reach it. An unset key reads as "" and gives an empty list.
		final List metrics = asList(store.getString(DISPLAYED_METRICS));
		// An unset key reads as false.
		final boolean qualifiedNames = store.getBoolean(QUALIFIED_NAMES);
		final List sorting = asList(store.getString(SORTING_METHOD));
		return new IOptionsProvider() {
			public List getMetrics() {
				return metrics;
			}
			public SUTSorter getSorter() {
				// A new sorter is built from the stored codes on each call.
				return new SUTSorter(sorting);
			}
			public boolean isShowQualifiedNames() {
				return qualifiedNames;
			}
		};
	}

	/**
	 * Stores the options in the preferences.
	 */
	public static void convertToPreferenceStore(IOptionsProvider options)
	{
		IPreferenceStore store = InfrastructureUiPlugin.getDefault().getPreferenceStore();
		store.setValue(DISPLAYED_METRICS, asString(options.getMetrics()));
		store.setValue(QUALIFIED_NAMES, options.isShowQualifiedNames());
		// Written through asCodes so the SUTSorter(List) constructor can read it back.
		store.setValue(SORTING_METHOD, asString(asCodes(options.getSorter())));
	}

	/**
	 * The codes of a sorter, as {@link SUTSorter#SUTSorter(List)} reads them: the metric id signed
	 * by its direction, the name (id 0) followed by its direction.
	 */
	private static List asCodes(SUTSorter sorter)
	{
		List codes = new ArrayList();
		SUTSorter.SorterItem[] items = sorter.getSorterItems();
		for (int i = 0; i < items.length; i++) {
			int id = items[i].getMetricId();
			// The name is written as 0 followed by its direction, because multiplying 0 by the
			// direction would lose the direction. With a name item of direction 1 followed by
			// metric 4 with direction -1, the codes are [0, 1, -4].
			if (id == SUTSorter.NAME) {
				codes.add(Integer.valueOf(0));
				codes.add(Integer.valueOf(items[i].getDirection()));
			} else
				codes.add(Integer.valueOf(id * items[i].getDirection()));
		}
		return codes;
	}
}
