package com.ibm.r2a.internal.engine.view;

import com.ibm.r2a.internal.engine.ICategory;
import com.ibm.r2a.internal.engine.IMatch;
import com.ibm.r2a.internal.engine.IMatchLink;
import com.ibm.r2a.internal.engine.IMetric;
import com.ibm.r2a.internal.engine.IProblem;
import com.ibm.r2a.internal.engine.IRule;
import com.ibm.r2a.internal.engine.IRuleEngine;
import com.ibm.r2a.internal.engine.MatchStatus;
import com.ibm.r2a.internal.engine.ProblemSeverity;
import com.ibm.r2a.internal.util.ArrayUtils;
import com.ibm.r2a.internal.util.EclipseUtils;
import com.ibm.r2a.internal.util.collection.CollectionUtils;
import com.ibm.r2a.internal.util.filter.AbstractFilter;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.Path;

/**
 * Stores the rule engine results in the form of categories, matches, metrics,
 * and their relationships.
 * 
 */
public class RuleEngineResults implements IQuickFixChecker
{

	/**
	 * The engine is used to look up rules and quick-fix solutions by rule name.
	 */
	private IRuleEngine engine;
	/**
	 * This Map links categories to matches
	 */
	private Map htMatches;
	/**
	 * This Map links categories to metrics
	 */
	private Map htMetrics;
	private Map htMatchesByFile;
	private Map htQuickFix;
	/**
	 * The filter decides which matches countMatches includes.
	 */
	private AbstractFilter filter;
	private long timeStamp;
	private final static IMatch[] EMPTY_MATCH = {};
	private final static IMetric[] EMPTY_METRIC = {};

	/**
	 * Creates empty results and registers a listener for closing projects
	 */
	public RuleEngineResults(IRuleEngine engine, AbstractFilter filter)
	{
		this.engine = engine;
		this.filter = filter;
		// The initial capacity of 1000 reserves room for large result sets and avoids early
		// rehashing.
		htMatches = new HashMap(1000);
		htMetrics = new HashMap(1000);
		htMatchesByFile = new HashMap(1000);
		htQuickFix = new HashMap(1000);
		createProjectListener();
	}

	/**
	 * Adds the match to the specified category
	 */
	public void add(ICategory c, IMatch m)
	{
		// because a Match may end up in several categories we still find the
		// list of matches for this file and add the match, though it could
		// be added several times to the list of matches
		List matches = CollectionUtils.getCreateList(htMatches, c);
		matches.add(m);
		// A match is indexed under every file its links name, so a match with links into two files
		// is listed under both file names.
		for (Iterator iter = m.getMatchLinks().iterator(); iter.hasNext();)
		{
			IMatchLink link = (IMatchLink) iter.next();
			String fileName = link.getResourceName();
			List lstMatches = CollectionUtils.getCreateList(htMatchesByFile, fileName);
			// A match added to several categories is appended to its file lists once per add call,
			// so per-file counts can include duplicates.
			lstMatches.add(m);
		}
	}

	/**
	 * Adds the metric to the specified category
	 */
	public void add(ICategory c, IMetric m)
	{
		List metrics = CollectionUtils.getCreateList(htMetrics, c);
		metrics.add(m);
	}

	/**
	 * Removes the match from the specified category
	 */
	public void remove(ICategory c, IMatch match)
	{
		List matches = (List) htMatches.get(c);
		if (matches != null)
		{
			// List.remove drops only the first equal entry, so a match that was added twice under
			// the same file still leaves one copy behind.
			matches.remove(match);
			// Keys whose lists become empty are removed, so categories() and fileNames() only
			// return keys that still have entries.
			if (matches.size() == 0)
				htMatches.remove(c);
		}
		for (Iterator iter = match.getMatchLinks().iterator(); iter.hasNext();)
		{
			IMatchLink link = (IMatchLink) iter.next();
			String fileName = link.getResourceName();
			List lstMatches = (List) htMatchesByFile.get(fileName);
			if (lstMatches != null)
			{
				lstMatches.remove(match);
				if (lstMatches.size() == 0)
					htMatchesByFile.remove(fileName);
			}
		}
	}

	/**
	 * Returns the matches from the specified category
	 */
	public IMatch[] matches(ICategory c)
	{
		List matches = (List) htMatches.get(c);
		if (matches == null)
			return EMPTY_MATCH;
		// The class literal sets the element type of the returned typed array.
		return (IMatch[]) ArrayUtils.toTypedArray(matches, IMatch.class);
	}

	/**
	 * Returns the matches from the specified category that will be annotated
	 */
	public IMatch[] availableMatches(ICategory c)
	{
		List matches = new LinkedList();
		IMatch[] matchArray = matches(c);
		IMatch match;
		for (int i = 0; i < matchArray.length; i++)
		{
			match = matchArray[i];
			// Ignored matches and matches whose fix was already applied are left out, because only
			// the remaining matches are annotated.
			if (!MatchStatus.IGNORED_LITERAL.equals(match.getStatus()) && !MatchStatus.FIX_APPLIED_LITERAL.equals(match.getStatus()))
				matches.add(match);
		}
		return (IMatch[]) ArrayUtils.toTypedArray(matches, IMatch.class);
	}

	/**
	 * Returns the metrics from the specified category
	 */
	public IMetric[] metrics(ICategory c)
	{
		List metrics = (List) htMetrics.get(c);
		if (metrics == null)
			return EMPTY_METRIC;
		return (IMetric[]) ArrayUtils.toTypedArray(metrics, IMetric.class);
	}

	/**
	 * Returns the matches from a specified Rule
	 */
	public IMatch[] matches(IRule rule)
	{
		List matches = new LinkedList();
		for (Iterator iter = htMatches.values().iterator(); iter.hasNext();)
		{
			List matchList = (List) iter.next();
			for (Iterator iter2 = matchList.iterator(); iter2.hasNext();)
			{
				IMatch match = (IMatch) iter2.next();
				// This scans every category and compares by rule name. A match stored in several
				// categories therefore appears more than once.
				if (match.getRuleName().equals(rule.getName()))
					matches.add(match);
			}
		}
		return (IMatch[]) ArrayUtils.toTypedArray(matches, IMatch.class);
	}

	/**
	 * Returns an array of all categories from the results of the RuleEngine
	 */
	public ICategory[] categories()
	{
		// Only categories that hold matches are returned; categories that hold only metrics are
		// not listed.
		return (ICategory[]) ArrayUtils.toTypedArray(htMatches.keySet(), ICategory.class);
	}

	/**
	 * Finds the category of a match
	 */
	public ICategory findCategory(IMatch match)
	{
		for (Iterator ite = htMatches.keySet().iterator(); ite.hasNext();)
		{
			ICategory category = (ICategory) ite.next();
			List matches = (List) htMatches.get(category);
			// The first category found holding the match wins. HashMap order is unspecified, so
			// for a match in several categories the result is arbitrary. Returns null if no
			// category holds the match.
			if (matches.contains(match))
				return category;
		}
		return null;
	}

	/**
	 * Finds the category of a metric
	 */
	public ICategory findCategory(IMetric metric)
	{
		for (Iterator ite = htMetrics.keySet().iterator(); ite.hasNext();)
		{
			ICategory category = (ICategory) ite.next();
			List metrics = (List) htMetrics.get(category);
			if (metrics.contains(metric))
				return category;
		}
		return null;
	}

	/**
	 * Returns true if the category has matches, metrics, or subcategories
	 */
	public boolean hasChildren(ICategory c)
	{
		List matches = (List) htMatches.get(c);
		if (matches != null && matches.size() > 0)
			return true;
		List metrics = (List) htMetrics.get(c);
		if (metrics != null && metrics.size() > 0)
			return true;
		// Subcategories count as children even when they have no matches or metrics of their own.
		if (c.getSubCategories().size() > 0)
			return true;
		return false;
	}

	public boolean hasQuickFix(IMatch match)
	{
		// The quick-fix answer is cached per match on first request. clear() empties the cache;
		// remove() does not, so entries for removed matches stay in it.
		Boolean hasQuickFix = (Boolean) htQuickFix.get(match);
		if (hasQuickFix == null)
		{
			// The rule found by name is cast to IProblem, so every rule that produces matches must
			// be an IProblem, or a ClassCastException is thrown here.
			final IProblem problem = (IProblem) engine.findRule(match.getRuleName());
			hasQuickFix = engine.getSolutions(problem, match).length > 0 ? Boolean.TRUE : Boolean.FALSE;
			htQuickFix.put(match, hasQuickFix);
		}
		return hasQuickFix.booleanValue();
	}

	/**
	 * Clears the categories
	 */
	public void clear()
	{
		htMatches.clear();
		htMetrics.clear();
		htMatchesByFile.clear();
		htQuickFix.clear();
	}

	////////////////////////////////////////////////////////////////
	// functions for the file view
	////////////////////////////////////////////////////////////////

	/**
	 * Returns the list of file names
	 */
	public String[] fileNames()
	{
		return (String[]) ArrayUtils.toTypedArray(htMatchesByFile.keySet(), String.class);
	}

	/**
	 * Returns the list of matches corresponding to a file name
	 */
	public IMatch[] matches(String fileName)
	{
		List matches = (List) htMatchesByFile.get(fileName);
		if (matches == null)
			return EMPTY_MATCH;
		return (IMatch[]) ArrayUtils.toTypedArray(matches, IMatch.class);
	}

	/**
	 * Returns the matches from the specified file that will be annotated
	 */
	public IMatch[] availableMatches(String fileName)
	{
		List matches = new LinkedList();
		IMatch[] matchArray = matches(fileName);
		IMatch match;
		for (int i = 0; i < matchArray.length; i++)
		{
			match = matchArray[i];
			if (!MatchStatus.IGNORED_LITERAL.equals(match.getStatus()) && !MatchStatus.FIX_APPLIED_LITERAL.equals(match.getStatus()))
				matches.add(match);
		}
		return (IMatch[]) ArrayUtils.toTypedArray(matches, IMatch.class);
	}

	////////////////////////////////////////////////////////////////
	// functions for counting matches
	////////////////////////////////////////////////////////////////
	/**
	 * Returns the match count for the specified category
	 */
	public MatchCount countMatches(ICategory c)
	{
		IMatch[] matches = matches(c);
		return countMatches(matches);
	}

	/**
	 * Returns the match count for the specified file
	 */
	public MatchCount countMatches(String fileName)
	{
		IMatch[] matches = matches(fileName);
		return countMatches(matches);
	}

	/**
	 * Returns the match count for the specified match array
	 */
	public MatchCount countMatches(IMatch[] matches)
	{
		int iProblem = 0;
		int iWarning = 0;
		int iSuggestion = 0;
		IProblem problem;
		IMatch match;
		for (int i = 0; i < matches.length; i++)
		{
			match = matches[i];
			if (filter.satisfies(match))
			{
				// Only matches the filter accepts are counted. HIGH severity counts as a problem
				// and MEDIUM as a warning; any other severity, including null, counts as a
				// suggestion.
				problem = ((IProblem) engine.findRule(match.getRuleName()));
				if (ProblemSeverity.HIGH_LITERAL.equals(problem.getSeverity()))
					iProblem++;
				else if (ProblemSeverity.MEDIUM_LITERAL.equals(problem.getSeverity()))
					iWarning++;
				else
					iSuggestion++;
			}
		}
		return new MatchCount(iProblem, iWarning, iSuggestion);
	}

	public long getTimeStamp()
	{
		return timeStamp;
	}

	public void setTimeStamp(long timeStamp)
	{
		this.timeStamp = timeStamp;
	}

	/**
	 * Creates a listener for closing projects
	 */
	private void createProjectListener()
	{
		// The listener is never unregistered, so the workspace keeps this instance alive for as
		// long as the workspace lives.
		ResourcesPlugin.getWorkspace().addResourceChangeListener(new EclipseUtils.ResourceChangeListener()
		{
			protected void projectClosing(IProject project)
			{
				// can't use iteration because we need to remove at the same time
				ICategory[] categories = RuleEngineResults.this.categories();
				for (int i = 0; i < categories.length; i++)
				{
					IMatch[] matches = RuleEngineResults.this.matches(categories[i]);
					for (int j = 0; j < matches.length; j++)
					{
						for (Iterator iter = matches[j].getMatchLinks().iterator(); iter.hasNext();)
						{
							IMatchLink link = (IMatchLink) iter.next();
							// Resource names are parsed as workspace paths, so a match is dropped
							// only when one of its links lies under the closing project's full
							// path, e.g. "/P1" is a prefix of "/P1/src/A.java" but not of
							// "/P10/A.java".
							if (project.getFullPath().isPrefixOf(new Path(link.getResourceName())))
							{
								RuleEngineResults.this.remove(categories[i], matches[j]);
								// One removal per match is enough, because remove() already clears
								// every file list the match is linked to; further links would only
								// repeat the work.
								break;
							}
						}
					}
				}
			}
		});
	}

	/**
	 * Populates the target with all the data from this instance and set its timestamp with same value as this
	 * 
	 * @param target
	 *            Target we want to fill with values
	 */
	public void copyInto(RuleEngineResults target)
	{
		putAllMaps(target);
		// The timestamp is copied as well, so the target reports the same age as this instance.
		target.setTimeStamp(this.getTimeStamp());
	}

	/**
	 * Put all values from this instance into the target maps
	 * 
	 * @param target
	 *            Target we want to fill with values
	 */
	private void putAllMaps(RuleEngineResults target)
	{
		// Clearing first leaves the target with only this instance's entries. Each match and
		// metric list is copied, so later add or remove calls on either instance are not seen by
		// the other.
		target.clear(); // Clear old values if any
		putAllListCopies(htMatches, target.getHtMatches());
		putAllListCopies(htMatchesByFile, target.getHtMatchesByFile());
		putAllListCopies(htMetrics, target.getHtMetrics());
		target.getHtQuickFix().putAll(htQuickFix);
	}

	/**
	 * Puts a copy of every list of the source map into the target map under the same key
	 */
	private static void putAllListCopies(Map source, Map target)
	{
		for (Iterator iter = source.entrySet().iterator(); iter.hasNext();)
		{
			Map.Entry entry = (Map.Entry) iter.next();
			target.put(entry.getKey(), new LinkedList((List) entry.getValue()));
		}
	}

	/**
	 * @return The htMatches
	 */
	public Map getHtMatches()
	{
		return htMatches;
	}

	/**
	 * @return the htMatchesByFile
	 */
	public Map getHtMatchesByFile()
	{
		return htMatchesByFile;
	}

	/**
	 * @return the htMetrics
	 */
	public Map getHtMetrics()
	{
		return htMetrics;
	}

	/**
	 * @return the htQuickFix
	 */
	public Map getHtQuickFix()
	{
		return htQuickFix;
	}

	/**
	 * An immutable tally of counted matches by severity: problems, warnings and suggestions.
	 */
	public static final class MatchCount
	{
		private int iProblem;
		private int iWarning;
		private int iSuggestion;

		public MatchCount(int iProblem, int iWarning, int iSuggestion)
		{
			this.iProblem = iProblem;
			this.iWarning = iWarning;
			this.iSuggestion = iSuggestion;
		}

		public int getProblemCount()
		{
			return iProblem;
		}

		public int getWarningCount()
		{
			return iWarning;
		}

		public int getSuggestionCount()
		{
			return iSuggestion;
		}
	}
}
