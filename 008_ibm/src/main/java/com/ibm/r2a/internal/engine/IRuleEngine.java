package com.ibm.r2a.internal.engine;

import com.ibm.r2a.internal.util.filter.AbstractFilter;

import org.eclipse.core.resources.IResource;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

/**
 * On top of the engine is the rule engine which is in charge of
 * executing the different algorithms (rules or metrics) on the
 * resources found in an scope. 
 *
 * Different algorithms can be grouped by categories, so that the
 * structure of a algorithms is a tree. 
 */
public interface IRuleEngine extends EObject {
    /**
     * Return the rule engine's categories. In 
     * case of no categories, the empty list is returned.
     * @return the rule engine's categories
     */
    public EList getCategories();
   
    
    /**
     * Return the engine's template definitions.
     * In case the engine doesn´t have any, it returns
     * the empty array
     * @return the RuleTemplates contained in the engine
     */
    
	public IRuleTemplate[] getRuleTemplates();
    
    /**
     * Matches the user chose to ignore; EngineUtils.getIgnoredMatch compares them by rule name and
     * links.
     */
    public EList getIgnoredMatches();
      
    /**
     * Each of the rule engines can contain a set of rules that are
     * currently disabled. These names can point to different elements
     * in the modelRepository. This list can become useful to know
     * whether rules are enabled or disabled out of the engine methods
     * @return list of strings with the names of the rules that are disabled
     */
    public EList getDisabledRuleNames();
    
    /**
     * Return the rules/metrics extensions defined for the rule engine.
     * The extensions provide lists of rules and metrics that can be
     * associated with rules.
     * @return EList which each of the elements is a String with the name of the extension that provides those rules and / or metrics
     */
    public EList getExtensions();
    
    /**
     * Return the name of the rule engine
     * @return the name of the rule engine
     */
    public String getName();
    /**
     * Engine name, also stored with result sets.
     */
    public void setName(String name);
    
    /**
     * Return the currently selected scope for the rule engine
     * @return the currently selected scope for the rule engine
     */
    public IAnalysisScope getScope();
    /**
     * Scope used by analyze(IEngineListener).
     */
    public void setScope(IAnalysisScope scope);
    
    /**
     * Project natures the engine applies to.
     */
    public String[] getProjectNatures();
    public void setProjectNatures(String[] projectNatures);
    
    /**
     * The analysis of the code can be performed inside one of 
     * the defined code inspection, that is inside one of the
     * subsets of code in which the metarules and rules get 
     * organized. Different rules contribute to different code
     * reviews. 
     * @return the currently selected code review
     */
    public String getCurrentReviewName();
    /**
     * Name of the current code review.
     */
    public void setCurrentReviewName(String currentReview);
    
    
    
    /**
     * Return the resource filters associated with the engine. 
     * Add/remove new filters in the returned list affect the engine
     * @return the resource filters associated with the engine
     */
    public EList getResourceFilters();
    
    /**
     * Analyze the engine scope searching for problems. 
     * @param listener the listener informed about the analysis
     */
    public void analyze(IEngineListener listener);
    
    /**
     * Analyze the files found in the specified resource (in case
     * the resource is a folder, the result will come from
     * the resources inside)
     */
    public void analyze(IResource resource,IEngineListener listener, IRule[] rules);
   
    /**
     * Create a new category for the engine with the given name
     * @param name
     * @return the new category
     */
    public ICategory createRootCategory(String name);
    /**
     * Creates a category nested in parent; EngineUtils.createCategory chains these calls for each
     * path segment.
     */
    public ICategory createCategory(ICategory parent, String name);
    
    /**
     * Get the category with the given name, return null in case the name
     * doesn´t correspond to a category
     * @param name
     * @return the category with the given name
     */
    public ICategory findCategory(String name);
    
    /**
     * Return the rule stored in this category with the given name.
     * Return null if the name does not match with any 
     * @param ruleName
     * @return the IRule with the given name
     */
    public IRule findRule(String ruleName);
    
    /**
     * Return the metric stored in this category with the given name.
     * Return null if the name does not match with any 
     * @param metricName
     * @return the IMetric with the given name
     */
    public IMetric findMetric(String metricName);
    
    /**
     * Remove the category from an engine
     * @param category or subcategory to remove
     */
    public void removeRootCategory(ICategory category);
    /**
     * Removes the category with the given name.
     */
    public void removeCategory(String name);
    
    /**
     * Determine whether the algorithm is enabled or not
     * in this rule engine for the given category it belongs to
     * @param algorithm
     * @return whether the algorithm is enabled
     */
    public boolean isEnabled(IRule algorithm);
    /**
     * Enabled check further restricted by the filter.
     */
    public boolean isEnabled(IRule algorithm,AbstractFilter filter);
    /**
     * Enabled check for a metric.
     */
    public boolean isEnabled(IMetric metric);
  

    /**
     * Enabled check for a whole category.
     */
    public boolean isEnabled(ICategory category);
    public boolean isEnabled(ICategory category, AbstractFilter filter);
    
    /**
     * EngineUtils.moveRule reads and restores this state around a move.
     */
    public void setEnabled(IRule rule, boolean enabled);
    /**
     * Enables or disables a whole category.
     */
    public void setEnabled(ICategory category, boolean enabled);
    
    /**
     * Get the list of solutions to apply to the given problem
     * which also requires the match.
     * @param problem
     * @param match
     * @return the list of solutions linked to the given problem
     * and match which has been found in the engine
     */
    public ISolution[] getSolutions(IProblem problem, IMatch match);

    /**
     * Get the list of details providers suitable for the given rule
     * @param rule
     * @return the list of details providers linked to the rule
     */
    
	public IDetailsProvider[] getDetailProviders(IRule rule);
	
	/**
	 * Get the code review currently checked
	 */
	public ICodeReview getCurrentReview();
	/**
	 * IncludedFilter reads the review set here, so it must not be null while that filter is used.
	 */
	public void setCurrentReview(ICodeReview review);
	
	/**
	 * Get the different code reviews that the engine can provide,
	 * in case it can provide any
	 */
	public ICodeReview[] getReviews();

	/**
	 * Manager the engine reports to.
	 */
	public void setRuleEngineManager(IRuleEngineManager manager);
	
	/**
	 * Number of files under the given resources.
	 */
	public int countFiles(IResource[] resource);
}
