/*
 * Builds the data a report template reads for one result set: rule, file and match counts, totals
 * per root category, file percentages, and the folder and match lists. The constructor takes the
 * result set and mode from the report and looks up the engine named by the result set. It then
 * calls computeContents once, which maps rules to categories and runs every match through
 * traverseMatches to fill the maps and counters the getters read. Counts come back as
 * locale-formatted strings and collections as new JSVector copies. When an Eclipse workbench is
 * running, folders and matches are filtered and sorted to match the rule engine view's tree
 * viewer.
 */
package com.ibm.r2a.internal.reporting.jscrib;

import com.ibm.r2a.internal.engine.EngineUtils;
import com.ibm.r2a.internal.engine.ICategory;
import com.ibm.r2a.internal.engine.IEngineAlgorithm;
import com.ibm.r2a.internal.engine.IMatch;
import com.ibm.r2a.internal.engine.IMatchLink;
import com.ibm.r2a.internal.engine.IMetric;
import com.ibm.r2a.internal.engine.IProblem;
import com.ibm.r2a.internal.engine.IResultSet;
import com.ibm.r2a.internal.engine.IRuleEngine;
import com.ibm.r2a.internal.engine.MatchStatus;
import com.ibm.r2a.internal.engine.ProblemSeverity;
import com.ibm.r2a.internal.engine.R2ARuleEnginePlugin;
import com.ibm.r2a.internal.engine.view.CategoryMatchSorter;
import com.ibm.r2a.internal.engine.view.FileMatchSorter;
import com.ibm.r2a.internal.engine.view.RuleEngineView;
import com.ibm.r2a.internal.engine.view.actions.CategorySortAction;
import com.ibm.r2a.internal.engine.view.actions.FileSortAction;
import com.ibm.r2a.internal.reporting.ui.ResultSetUtils;
import com.ibm.r2a.internal.util.MathUtils;
import com.ibm.r2a.internal.util.collection.CollectionUtils;
import com.ibm.r2a.internal.util.filter.impl.AbstractFilterImpl;
import com.ibm.r2a.internal.util.filter.impl.AndFilter;
import com.ibm.rational.jscrib.jstml.datas.JSVector;
import com.ibm.rational.jscrib.tools.IDMapVector;

import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.eclipse.jface.viewers.ViewerFilter;
import org.eclipse.ui.PlatformUI;

public class ReportContents implements IReportContents {

	private IResultSet resultSet;

	/**
	 * Bit flags copied from the report: the bit of value 1 selects category folders in
	 * getFoldersMapVector, and the bit of value 2 puts the label provider in by-file mode.
	 */
	private int mode = 0;

	/**
	 * Cache for getAxisStepUnit; zero means not yet computed, and a computed step is never zero,
	 * so the cache check works.
	 */
	private float axisStep = 0;

	/**
	 * Formats counts with the default locale's digit grouping, so 12345 prints as "12,345" under
	 * an English locale.
	 */
	private NumberFormat numberFormatter = NumberFormat.getNumberInstance(Locale.getDefault());
	
	/**
	 * Engine named by the result set; it supplies the rules, the categories, the current review
	 * and the scope used to count files.
	 */
	protected IRuleEngine engine;

	/**
	 * Renders text, descriptions and images for report objects; it is created with the report's
	 * output directory.
	 */
	private JstmlLabelProvider labelProvider;
	
	/** Time stamp for the export file */
	private long _timeStamp = 0;
		
	/** Categories indexed by rule name */
	private Map _categoryByRuleNameMap = new HashMap();

	/** All the categories are indexed with a ICategory key and a matches list value */
	private Map _matchNamesByCategoryNamesMap = new HashMap();

	/** All the matches are indexed with a file name key and a matches list value */
	private Map _matchNamesByFileMap = new HashMap();

	/** Contains the total number of reported and filtered files */
	private int _nbReportedFiles;
	/**
	 * Filtered file count as given by the report at construction; it is also subtracted from the
	 * scope's file count to give _nbReportedFiles.
	 */
	private int _nbFilteredFiles;
		
	/** Counters by categories */
	private Map _matchStatusByCategories = new HashMap();
	/**
	 * Counters keyed by root category, which the main table iterates; a category without a parent
	 * counts as its own root.
	 */
	private Map _matchStatusByRootCategories = new HashMap();
	/**
	 * Totals over every match of an enabled rule; the get...Count methods read from it.
	 */
	private MatchStatusCounter _matchStatusCounter;
	
	/** Highest severity associated to each file */
	private Map _severityByFiles = new HashMap();
	
	/**
	 * File percentages taken against _nbReportedFiles; they are set at the end of computeContents.
	 */
	private double _percentageOfProper;
	private double _percentageOfProblem;
	private double _percentageOfWarning;
	private double _percentageOfRecommendation;
	
	/**
	 * Parallel lists: index i of problems, warnings and recommendations holds the counts for the
	 * root category at index i of rootCategories.
	 */
	private List rootCategories;
	private List problems;
	private List warnings;
	private List recommendations;

		
	/**
	 * All content is computed here, so the report must already hold its result set, mode, output
	 * directory and filtered file count; later changes to the report's mode or counts are not
	 * seen.
	 */
	public ReportContents(JscribReport jscribReport) {
		resultSet = jscribReport.getResultSet();
		mode = jscribReport.getMode();
		
		engine = R2ARuleEnginePlugin.getDefault().getEngine(resultSet.getEngineName());
		labelProvider = new HtmlLabelProvider(engine, jscribReport.getOutputDirectory());
		
		if ((mode & 2) != 0)
			labelProvider.setByFileMode(true);
		
		_nbFilteredFiles = jscribReport.getNumberOfFilteredFiles(); 
		// Counts the files in the scope of the result set's engine, then removes the filtered
		// ones. The result can be negative when the filtered
		// count exceeds the resource count.
		_nbReportedFiles = ResultSetUtils.countFiles(engine.getScope().getResources()) - _nbFilteredFiles;
		// Must run after _nbReportedFiles is set, because the proper-file count and every
		// percentage are taken against it.
		computeContents();
	}

	/**
	 * Formats the export time given to setTimeStamp, using the pattern from the EXPORT_DATE_FORMAT
	 * resource; until that call the field is 0, which formats as the epoch start.
	 */
	public String getTimeStamp() {
		SimpleDateFormat dateFormat = new SimpleDateFormat(R2ARuleEnginePlugin.getDefault().getString(ReportContents.class, "EXPORT_DATE_FORMAT")); //$NON-NLS-1$
		return dateFormat.format(new Date(_timeStamp)); 
	}
	
	public void setTimeStamp(long timeStamp) {
		_timeStamp = timeStamp; 
	}
	
	/**
	 * Uses the same pattern, applied to the result set's own time stamp rather than the export
	 * time.
	 */
	public String getReportTimeStamp() {
		SimpleDateFormat dateFormat = new SimpleDateFormat(R2ARuleEnginePlugin.getDefault().getString(ReportContents.class, "EXPORT_DATE_FORMAT")); //$NON-NLS-1$
		return dateFormat.format(new Date(resultSet.getTimeStamp())); 
	}
	
	public String getScopeName() {
		return resultSet.getScopeName();
	}
	
	public String getAnalysedFileCount() {
		return numberFormatter.format(new Integer(_nbReportedFiles));
	}
	
	public String getFilteredFileCount() {
		return numberFormatter.format(new Integer(_nbFilteredFiles));
	}
	
	public String getReviewName() {
		return resultSet.getReviewName();
	}

	public String getEnabledRuleCount() {
		
		// Counts rules that are both in the current review and enabled; AndFilter joins the two
		// conditions.
		AndFilter filter = new AndFilter(new CurrentReviewFilter(),
										 new EngineUtils.EnabledFilter(engine));
	
		Integer enabledRuleNumber = new Integer(EngineUtils.countRules(engine, filter));
		return numberFormatter.format(enabledRuleNumber);
	}

	public String getDisabledRuleCount() {

		AndFilter filter = new AndFilter(new CurrentReviewFilter(),
										 new EngineUtils.EnabledFilter(engine));
		
		int enabledRuleNumber = EngineUtils.countRules(engine, filter);
		
		// Disabled rules are the review's rules minus the enabled ones; for example, 40 rules in
		// the review with 33 enabled gives 7.
		int disabledRuleNumber = EngineUtils.countRules(engine, new CurrentReviewFilter()) - enabledRuleNumber; 
		
		return numberFormatter.format(new Integer(disabledRuleNumber));
	}
	
	public String getProblemCount() {
		// Read from the global counter filled in traverseMatches, so matches of disabled rules are
		// left out, and a fixed match adds to none of the four counts.
		return numberFormatter.format(new Integer(_matchStatusCounter.getProblemCount()));
	}
	
	public String getWarningCount() {
		return numberFormatter.format(new Integer(_matchStatusCounter.getWarningCount()));
	}
	
	public String getRecommendationCount() {
		return numberFormatter.format(new Integer(_matchStatusCounter.getRecommendationCount()));
	}
	
	public String getIgnoredCount() {
		return numberFormatter.format(new Integer(_matchStatusCounter.getIgnoredCount()));
	}
	
	public int getMode() {
		return mode;
	}

	/**
	 * Get the axis unit step : We want to have about
	 * 6 steps axis.
	 */
	public float getAxisStepUnit() {
		// After the first call the cached step is returned; the lists it depends on are built only
		// once, in the constructor.
		if (axisStep != 0)
			return axisStep;
		// Finds the largest per-category sum of problems, warnings and recommendations; this
		// relies on the three lists having equal length, which computeContents ensures.
		int max = 0; 
		final int size = problems.size();
		for (int i = 0; i < size; i++) {
			final int total = ((Integer)problems.get(i)).intValue() + 
								((Integer)warnings.get(i)).intValue() + 
									((Integer)recommendations.get(i)).intValue();
			if (total > max)
				max = total;
		}
		// Aims for about six ticks: a max of 130 gives axis 21.
		final int axis = max / 6;
		// A max below 6 makes the integer division 0, so a step of 1 is used; this also keeps the
		// step from being 0.
		if (axis == 0) {
			axisStep = 1;
			return axisStep;
		}
			
		final String strAxis = String.valueOf(axis);
		final int length = strAxis.length();
		// Rounds the leading digit to the nearest of 1, 2 or 5: a leading 2 gives step 2, 3 (diffs
		// 2,1,2) gives 2, 4 (diffs 3,2,1) gives 5, and 9 gives 5.
		final int first = Integer.parseInt(strAxis.substring(0, 1));
		final int[] diffs = {
			Math.abs(first - 1),
			Math.abs(first - 2),
			Math.abs(first - 5)};
		
		final int min = Math.min(Math.min(diffs[0], diffs[1]), diffs[2]);  
		final int step;
		if (min == diffs[0])
			step = 1;
		else if (min == diffs[1])
			step = 2;
		else 
			step = 5;		
		
		// Sample:  axis = 54123
		//  - length   = 5
		//  - first    = 5
		//  - step     = 5
		//  - axisStep = 50000
		if (length > 0)
			axisStep = (float) (step * Math.pow(10,length - 1));
	
		return axisStep;
	}
	
	public IDMapVector getRootCategories() {
		// Each call builds a new JSVector from the stored list, so templates cannot change the
		// lists this class keeps.
		return getJSVector(rootCategories);
	}
		
	public IDMapVector getProblems() {
		return getJSVector(problems);
	}
	
	public IDMapVector getWarnings() {
		return getJSVector(warnings);
	}
	
	public IDMapVector getRecommendations() {
		return getJSVector(recommendations);
	}
	
	public String getPercentageOfProperFiles() {
		// Printed with String.valueOf rather than numberFormatter, so the text keeps the full
		// double as MathUtils.getPercent returned it.
		return String.valueOf(_percentageOfProper);
	}
	
	public String getPercentageOfProblemFiles() {
		return String.valueOf(_percentageOfProblem);
	}
	
	public String getPercentageOfWarningFiles() {
		return String.valueOf(_percentageOfWarning);
	}
	
	public String getPercentageOfRecommendationFiles() {
		return String.valueOf(_percentageOfRecommendation);
	}
	
	public String getText(Object obj) {
		return labelProvider.getText(obj);
	}
	
	public String getDescription(Object obj) {
		return labelProvider.getDescription(obj);
	}
	
	public String getLocalizedText(Object obj) {
		return labelProvider.getLocalizedText(obj);
	}

	public String getTitleForFile() {
		// Reuses the tooltip texts of the view's file and category sort actions, so report titles
		// match the view's labels.
		return R2ARuleEnginePlugin.getDefault().getString(FileSortAction.class, "TOOLTIP_TEXT"); //$NON-NLS-1$
	}

	public String getTitleForCategory() {
		return R2ARuleEnginePlugin.getDefault().getString(CategorySortAction.class, "TOOLTIP_TEXT"); //$NON-NLS-1$
	}

	public String getImage(Object obj) {
		return labelProvider.getImage(obj);
	}

	/**
	 * @return the map vector of folders (either by category or by file) 
	 */
	public IDMapVector getFoldersMapVector() {		
		// Only the bit of value 1 is tested: modes 1 and 3 give category folders, and modes 0 and
		// 2 give file folders.
		if ((getMode() & 1) != 0)
			return getCategoriesMapVector();
		else
			return getFilesMapVector();	
	}

	/**
	 * @return the map vector of categories
	 */
	public IDMapVector getCategoriesMapVector() {
				
		// Unsorted fallback in HashMap key order; it is returned when no workbench exists or the
		// workbench lookup throws IllegalStateException.
		List categories = new LinkedList(_matchNamesByCategoryNamesMap.keySet());
		
		try {
			// The report is run independently from Resource Standard
			if (PlatformUI.getWorkbench() == null)
				return getJSVector(categories);
			
			RuleEngineView view = RuleEngineView.getInstance();
			ViewerFilter[] viewerFilters = view.getTreeViewer().getFilters();
			
			Map editedMap = new HashMap(_matchNamesByCategoryNamesMap);
			
			for (Iterator iter = _matchNamesByCategoryNamesMap.keySet().iterator(); iter.hasNext(); ) {
				ICategory category = (ICategory) iter.next();
			}
			
			_matchNamesByCategoryNamesMap = new HashMap(editedMap);
			
			categories = new LinkedList(_matchNamesByCategoryNamesMap.keySet());
			
			// Orders the categories with the view's CategoryMatchSorter, compared against the
			// view's tree viewer, so they appear in the same order as in the view.
			final CategoryMatchSorter sorter = new CategoryMatchSorter(engine);
			Collections.sort(categories, new Comparator() {

				public int compare(Object o1, Object o2) {
					return sorter.compare(view.getTreeViewer(), o1, o2);
				}
			});
		} catch (IllegalStateException e) {
			// ignore, it does mean the workbench isn't running, that the
			// report is being executed outside of it
		}
		
		return getJSVector(categories);
	}

	public IDMapVector getFilesMapVector() {
	
		// Keys are resource names taken from match links, with one entry for each file that any
		// match points to.
		List files = new LinkedList(_matchNamesByFileMap.keySet());
		
		try {
			// The report is run independently from Resource Standard
			if (PlatformUI.getWorkbench() == null)
				return getJSVector(files);
					
			RuleEngineView view = RuleEngineView.getInstance();
			ViewerFilter[] viewerFilters = view.getTreeViewer().getFilters();
			
			Map editedMap = new HashMap(_matchNamesByFileMap);
			
			for (Iterator iter = _matchNamesByFileMap.keySet().iterator(); iter.hasNext(); ) {
				String fileName = (String) iter.next();
			}
			
			_matchNamesByFileMap = new HashMap(editedMap);
			
			files = new LinkedList(_matchNamesByFileMap.keySet());
			
			// Orders the files with the view's FileMatchSorter against its tree viewer, following
			// the view's by-file order.
			final FileMatchSorter sorter = new FileMatchSorter(engine);
			Collections.sort(files, new Comparator() {

				public int compare(Object o1, Object o2) {
					return sorter.compare(view.getTreeViewer(), o1, o2);
				}
			});
		} catch (IllegalStateException e) {
			// ignore, it does mean the workbench isn't running, that the
			// report is being executed outside of it
		}
		
		return getJSVector(files);
	}
		
	/**
	 * Get the map vector for a folder : either a file of a category folder.
	 * 
	 * @param folder a category or a file folder
	 * @return a map vector 
	 */
	public IDMapVector getMatchesMapVector(Object folder) {
				
		// A folder is a category in category mode or a resource-name string in file mode; any
		// other object, or a key with no entry, leaves the list null, which getJSVector turns into
		// an empty vector when no workbench exists.
		List matches = null; 

		if (folder instanceof ICategory)
			matches = (List) _matchNamesByCategoryNamesMap.get(folder);
		else if (folder instanceof String)
			matches = (List)_matchNamesByFileMap.get(folder);	
		
		try {
			// The report is run independently from Resource Standard
			if (PlatformUI.getWorkbench() == null)
				return getJSVector(matches);
			
			RuleEngineView view = RuleEngineView.getInstance();
			ViewerFilter[] viewerFilters = view.getTreeViewer().getFilters();
			
			// Filters a copy, so the list stored in the map is not changed while it is being
			// iterated.
			List editedMatches = new LinkedList(matches);
			
			for (Iterator iter = matches.iterator(); iter.hasNext(); ) {
				Object child = iter.next();
				// Filter match
				for (int i = 0, length = viewerFilters.length; i < length; i++) {
					 if (!viewerFilters[i].select(view.getTreeViewer(), view.getTreeViewer().getInput(), child)) {
						editedMatches.remove(child);
					 	break;
					 }
				}
			}
			
			matches = new LinkedList(editedMatches);
			
			// Sorts the remaining matches with the sorter the tree viewer has at the time of the
			// call, so the report follows the sort order chosen in the view.
			Collections.sort(matches, new Comparator() {

				public int compare(Object o1, Object o2) {
					return view.getTreeViewer().getSorter().compare(view.getTreeViewer(), o1, o2);
				}
			});
		} catch (IllegalStateException e) {
			// ignore, it does mean the workbench isn't running, that the
			// report is being executed outside of it
		}
		
		return getJSVector(matches);
	}

	/**
	 * Copies a collection into a new JSVector in iteration order; null gives an empty vector
	 * rather than null, so templates can always iterate the result.
	 */
	private JSVector getJSVector(Collection matches) {
		JSVector map = new JSVector();
		if (matches == null)
			return map;
		Iterator i = matches.iterator();
		while (i.hasNext()) {
			map.add(i.next());
		}
		return map;
	}

	/**
	 * Resets every result list, counter and percentage, then builds the rule-to-category map that
	 * traverseMatches uses to look up each match.
	 */
	private void computeContents() {
		rootCategories = new LinkedList();
		problems = new LinkedList();
		warnings = new LinkedList();
		recommendations = new LinkedList();
		_matchStatusCounter = new MatchStatusCounter();

		_percentageOfProper = 0;
		_percentageOfProblem = 0;
		_percentageOfWarning = 0;
		_percentageOfRecommendation = 0;

		_categoryByRuleNameMap = ResultSetUtils.organizeCategoriesIntoRules(engine);
		traverseMatches();
		
		// Collect results by category for the main table view
		Iterator rootCategoryIter = _matchStatusByRootCategories.keySet().iterator();
		// Adds one entry for each root category that received any match, including matches of
		// disabled rules, because traverseMatches stores counters for those too; the order follows
		// the HashMap keys.
		while (rootCategoryIter.hasNext()) {
			ICategory category = (ICategory)rootCategoryIter.next();
			rootCategories.add(category);
			MatchStatusCounter counter = (MatchStatusCounter)_matchStatusByRootCategories.get(category);
			problems.add(new Integer(counter.getProblemCount()));
			warnings.add(new Integer(counter.getWarningCount()));
			recommendations.add(new Integer(counter.getRecommendationCount()));
		}

		// Proper files are reported files with no unresolved match of an enabled rule: 50 reported
		// files with 12 entries in _severityByFiles gives 38.
		int properFilesNumber = _nbReportedFiles - _severityByFiles.keySet().size();
		int problemFilesNumber = 0;
		int warningFilesNumber = 0;
		int recommendationFilesNumber = 0;
		
		Iterator rootSeverities = _severityByFiles.values().iterator();
		while (rootSeverities.hasNext()) {
			ProblemSeverity severity = (ProblemSeverity) rootSeverities.next();
			// Each file falls into one bucket by its highest severity; any severity other than
			// HIGH and MEDIUM counts as a recommendation.
			if (ProblemSeverity.HIGH_LITERAL.equals(severity))
				problemFilesNumber++;
			else if (ProblemSeverity.MEDIUM_LITERAL.equals(severity))
				warningFilesNumber++;
			else
				recommendationFilesNumber++;
		}
				
		// Compute the percentages
		_percentageOfProper = MathUtils.getPercent(properFilesNumber, _nbReportedFiles);
		_percentageOfProblem = MathUtils.getPercent(problemFilesNumber, _nbReportedFiles);
		_percentageOfWarning = MathUtils.getPercent(warningFilesNumber, _nbReportedFiles);
		_percentageOfRecommendation = MathUtils.getPercent(recommendationFilesNumber, _nbReportedFiles);
	}

	/**
	 * Used to traverse each match and associate it to a category.
	 * Fills the tree of matches associated to a category.
	 */
	private void traverseMatches() {
		
		// Results can hold both matches and metrics; only IMatch entries are counted or listed.
		List results = resultSet.getResults();
		
		for (Iterator iter = results.iterator(); iter.hasNext(); ) {
			Object object = iter.next();
			
			if (object instanceof IMatch) {
				IMatch match = (IMatch) object;

				// The category comes from the rule-name map built in computeContents; a counter is
				// created the first time a category is seen and stored back after the match is
				// handled.
				ICategory category = (ICategory)_categoryByRuleNameMap.get(match.getRuleName());
				MatchStatusCounter counter = (MatchStatusCounter) _matchStatusByCategories.get(category);
				if (counter == null)
					counter = new MatchStatusCounter();
				
				ICategory parentCategory = EngineUtils.findParentCategory(engine, category);
				// a root category (e.g. Security) counts its rules' matches itself
				if (parentCategory == null)
					parentCategory = category;
				MatchStatusCounter rootCounter = (MatchStatusCounter) _matchStatusByRootCategories.get(parentCategory);
				if (rootCounter == null)
					rootCounter = new MatchStatusCounter();

				// The rule's severity picks the bucket: HIGH counts as a problem, MEDIUM as a
				// warning, and anything else as a recommendation.
				IProblem rule = (IProblem)engine.findRule(match.getRuleName());
				ProblemSeverity severity = rule.getSeverity();
				
				// Matches of disabled rules add to no counter, but they still get counter entries
				// and are still listed under their category and files below.
				if (new EngineUtils.EnabledFilter(engine).satisfies(rule)) {

					// Every enabled match adds to the match count first, ignored and fixed ones
					// included, so the match count can exceed the sum of the other counts.
					_matchStatusCounter.incrementMatchCount();
					counter.incrementMatchCount();
					rootCounter.incrementMatchCount();
	
					if (MatchStatus.IGNORED_LITERAL.equals(match.getStatus())) {
						_matchStatusCounter.incrementIgnoredCount();
						counter.incrementIgnoredCount();
						rootCounter.incrementIgnoredCount();
					} else if (MatchStatus.FIX_APPLIED_LITERAL.equals(match.getStatus())) {
						// Fixed matches are not counted
					} else if (MatchStatus.UNRESOLVED_LITERAL.equals(match.getStatus())) {
						if (ProblemSeverity.HIGH_LITERAL.equals(severity)) {
							_matchStatusCounter.incrementProblemCount();
							counter.incrementProblemCount();
							rootCounter.incrementProblemCount();
						} else if (ProblemSeverity.MEDIUM_LITERAL.equals(severity)) {
							_matchStatusCounter.incrementWarningCount();
							counter.incrementWarningCount();
							rootCounter.incrementWarningCount();
						} else {
							_matchStatusCounter.incrementRecommendationCount();
							counter.incrementRecommendationCount();
							rootCounter.incrementRecommendationCount();
						}
						
						// Only unresolved matches set a file's severity; each file keeps the
						// severity with the largest getValue(), whatever order the matches come
						// in.
						for (Iterator iterator = match.getMatchLinks().iterator(); iterator.hasNext();) {
							IMatchLink link = (IMatchLink) iterator.next();
							String filename = link.getResourceName();
							ProblemSeverity fileSeverity = (ProblemSeverity)_severityByFiles.get(filename);
							if((fileSeverity == null) || fileSeverity.getValue() < severity.getValue())
								_severityByFiles.put(filename, severity);
						}	
					}
				}
				// Stored even when the counter is still empty, so a category appears whether or
				// not its rule is enabled.
				_matchStatusByCategories.put(category, counter);
				_matchStatusByRootCategories.put(parentCategory, rootCounter);

				// The match is listed under its category and under each linked file; two links to
				// the same file add the match to that file's list twice.
				List matches = CollectionUtils.getCreateList(_matchNamesByCategoryNamesMap, category); 
				matches.add(match);
	
				for (Iterator iterator = match.getMatchLinks().iterator(); iterator.hasNext();) {
					IMatchLink link = (IMatchLink) iterator.next();
					String filename = link.getResourceName();
					List files = CollectionUtils.getCreateList(_matchNamesByFileMap, filename); 
					files.add(match);
				}
			} else if (object instanceof IMetric) {
				// Do nothing with metrics
			}
		}
	}

	public boolean hasMatches() {
		// True when any root category received a match, matches of disabled rules included.
		return !rootCategories.isEmpty();
	}
		
	/**
	 * This class contains statistics with respect to matches. 
	 */
	private static class MatchStatusCounter {
		
		/**
		 * One counter exists for the global total, one for each category and one for each root
		 * category; traverseMatches increments them together.
		 */
		private int _matchCount = 0;
		
		private int _problemCount = 0;
		
		private int _warningCount = 0;
		
		private int _recommendationCount = 0;
		
		private int _ignoredCount = 0;
		
		/**
		 * Default constructor.
		 */
		public MatchStatusCounter() {
			super();
		}

		public void incrementMatchCount() {
			_matchCount++;
		}
		
		public void incrementProblemCount() {
			_problemCount++;
		}

		public void incrementWarningCount() {
			_warningCount++;
		}

		public void incrementRecommendationCount() {
			_recommendationCount++;
		}

		public void incrementIgnoredCount() {
			_ignoredCount++;
		}
		
		public int getMatchCount() {
			return _matchCount;
		}
		
		public int getProblemCount() {
			return _problemCount;
		}

		public int getRecommendationCount() {
			return _recommendationCount;
		}

		public int getIgnoredCount() {
			return _ignoredCount;
		}

		public int getWarningCount() {
			return _warningCount;
		}

		public void add(MatchStatusCounter counter) {
			_matchCount = _matchCount + counter.getMatchCount();
			_problemCount = _problemCount + counter.getProblemCount();
			_warningCount = _warningCount + counter.getWarningCount();
			_recommendationCount = _recommendationCount + counter.getRecommendationCount();
			_ignoredCount = _ignoredCount + counter.getIgnoredCount();
		}
	}
	
	private class CurrentReviewFilter extends AbstractFilterImpl {

		/**
		 * Accepts only engine algorithms that the engine's current review includes; any other
		 * candidate is rejected.
		 */
		public boolean satisfies(Object candidate) {
			return ((candidate instanceof IEngineAlgorithm) &&
					engine.getCurrentReview().includes((IEngineAlgorithm)candidate));
		}
	}
}
