package com.ibm.r2a.internal.engine;

import com.ibm.r2a.internal.util.ArrayUtils;
import com.ibm.r2a.internal.util.collection.CollectionUtils;
import com.ibm.r2a.internal.util.collection.UtilIterator;
import com.ibm.r2a.internal.util.filter.AbstractFilter;
import com.ibm.r2a.internal.util.filter.ResourceFilter;
import com.ibm.r2a.internal.util.filter.impl.AbstractFilterImpl;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Vector;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.Path;
import org.eclipse.emf.common.util.EList;

/**
 * Static functions allowing manipulation of the engine state.
 */
public class EngineUtils {
	
	/**
	 * The EngineAlgorithms are organized in different categories that can
	 * be nested. This function discovers the path of the given category for
	 * the specified rule engine starting from the root category
	 */
	public static String[] getCategoryPath(IRuleEngine engine, ICategory category){
		// Linked list because every ancestor is inserted at index 0; the result runs from the root
		// category down to the given one, e.g. {"A","B","C"} for C nested in B nested in A.
		List categoryList = new LinkedList();
		categoryList.add(category.getName());
		// Each step rescans the whole category tree, so the cost grows with depth times tree size.
		for (ICategory aux = findParentCategory(engine,category);aux != null; aux = findParentCategory(engine,aux)){
			categoryList.add(0,aux.getName());
		}
		return (String[]) ArrayUtils.toTypedArray(categoryList,String.class);
	}
	
	/**
	 * Returns the metrics of this engine related to the given rule name.
	 * @return the metrics related to the given rule name
	 */
	public static  com.ibm.r2a.internal.engine.IMetric[] getMetricsRelated(com.ibm.r2a.internal.engine.IRuleEngine engine,String rulename){
			// Matching is by rule name against each metric's related rule names, so a renamed rule
			// no longer matches its metrics.
			com.ibm.r2a.internal.engine.IMetric[] metrics = getAllMetrics(engine);
			List result = new Vector();
			for (int i = 0; i < metrics.length; i++) {
				if (metrics[i].getRelatedRuleNames().contains(rulename))
					result.add(metrics[i]);
			}
			return (com.ibm.r2a.internal.engine.IMetric[]) result.toArray(new com.ibm.r2a.internal.engine.IMetric[0]);
	}
	
	/**
	 * Looks for the category an algorithm relies on in a specified rule engine
	 * @param algorithm
	 * @return the category the algorithm relies on
	 */
	public static ICategory findCategory(IRuleEngine engine, IEngineAlgorithm algorithm){
		// Returns the first category in depth-first order whose rules or metrics contain the
		// algorithm; null if none does.
		ICategory[] categories = getAllCategories(engine);
		for (int i = 0; i < categories.length; i++) {
			if (categories[i].getRules().contains(algorithm) || categories[i].getMetrics().contains(algorithm))
				return categories[i];
		}
		return null;
	}
	
	/**
	 * Looks for the category of the specified name in a specified rule engine.
	 * @param name
	 * 
	 * @return the category that matches the specified name
	 */
	public static ICategory findCategory(IRuleEngine engine, String name){
		// Names are not required to be unique; the first match in depth-first order wins. A null
		// category name throws here.
		ICategory[] categories = getAllCategories(engine);
		for (int i = 0; i < categories.length; i++) {
			if (categories[i].getName().equals(name))
				return categories[i];
		}
		return null;
	}


	/**
	 * Search for the category the specified category is nested in. Return null in case
	 * the initial category is one of the root categories
	 * @param category
	 * @return the parent category
	 */
	public static final ICategory findParentCategory(IRuleEngine engine,ICategory category){
		// Root categories have no parent, so when the given category is itself a root no search
		// below finds it and null comes back.
		for (Iterator i = engine.getCategories().iterator();i.hasNext();){
			
			ICategory found =  findCategory((ICategory)i.next(),category);
			if (found != null){
			  return found;
			}
		}
			
		return null;
	}
	
	
	/**
	 * Recursive depth-first search below parent; returns the direct container of category, not
	 * parent itself, unless category is an immediate child.
	 */
	private static ICategory findCategory(ICategory parent, ICategory category){
		if (parent.getSubCategories().contains(category)){
			return parent;
		} else{
		   for (Iterator i = parent.getSubCategories().iterator();i.hasNext();){
			   ICategory cat1 = (ICategory) i.next();
			   ICategory found = findCategory(cat1,category);
			   if (found != null){
			      return found;
			   }
		   }
		}
		return null;
	}

	/**
	 * Get all the rules are defined in the specified category, including
	 * the nested ones.
	 * @param category
	 * @return the rules that the category has
	 */
	public static com.ibm.r2a.internal.engine.IRule[] getAllRules(ICategory category){
		// Categories visited in depth-first order; addRules drops a rule already listed, so a rule
		// in two categories appears once.
		List result= new Vector();
		ICategory[] categories = getAllCategories(category);
		for (int i = 0; i < categories.length; i++) {
			addRules(result,(com.ibm.r2a.internal.engine.IRule[]) categories[i].getRules().toArray(new com.ibm.r2a.internal.engine.IRule[0]));
		}
		return (com.ibm.r2a.internal.engine.IRule[]) result.toArray(new com.ibm.r2a.internal.engine.IRule[0]);
	}
	
	/**
	 * Get all the rules are defined in the categories for the specified rule
	 * engine.
	 * @param engine
	 * @return all the rules that belong to the specified rule engine
	 */
	public static com.ibm.r2a.internal.engine.IRule[] getAllRules(IRuleEngine engine){
			List result= new Vector();
			ICategory[] categories = getAllCategories(engine);
			for (int i = 0; i < categories.length; i++) {
				addRules(result,(com.ibm.r2a.internal.engine.IRule[]) categories[i].getRules().toArray(new com.ibm.r2a.internal.engine.IRule[0]));
			}
			return (com.ibm.r2a.internal.engine.IRule[]) result.toArray(new com.ibm.r2a.internal.engine.IRule[0]);
	}
	/**
	 * Duplicate check uses List.contains, so it is linear per rule and relies on equals of the
	 * rules.
	 */
	protected static void addRules(List result,com.ibm.r2a.internal.engine.IRule[] rules){
		for (int j = 0; j < rules.length; j++) {
			if ( !result.contains(rules[j])) result.add(rules[j]);
		}
	}
	/**
	 * Return the categories defined in the specified rule engine including
	 * the nested ones.
	 * @param engine
	 * @return the categories that belong to the specified rule engine
	 */
	public static ICategory[] getAllCategories(IRuleEngine engine){
		// Pre-order: each root is followed by all its descendants before the next root.
		List result = new Vector();
		for (Iterator i = engine.getCategories().iterator();i.hasNext();){
			ICategory cat = (ICategory)i.next();
			result.add(cat);
			result.addAll(getAllFromRoot(cat));
		}
		return (ICategory[]) result.toArray(new ICategory[0]);
	}
	
	/**
	 * Returns the specified category and the categories nested in it.
	 * @param category
	 * @return the specified category and the categories nested in it
	 */
	public static ICategory[] getAllCategories(ICategory category){
		List result = new Vector();
		result.add(category);
		result.addAll(getAllFromRoot(category));
		return (ICategory[]) result.toArray(new ICategory[0]);
	}
	
	/**
	 * Returns descendants only, excluding the given category; callers add it themselves.
	 */
	private static List getAllFromRoot(ICategory category){
		List result = new Vector();
		for(Iterator i = category.getSubCategories().iterator();i.hasNext();){
			ICategory cat =(ICategory)i.next();
			result.add(cat);
			result.addAll(getAllFromRoot(cat));
		}
		return result;
	}
	
	
	/**
	 * Return the metrics defined in the specified category including the nested ones.
	 * @param category
	 * @return all the metrics that belong to the specified category
	 */
	public static com.ibm.r2a.internal.engine.IMetric[] getAllMetrics(ICategory category){
		List result = new Vector();
		ICategory[] categories = getAllCategories(category);
		for (int i = 0; i < categories.length; i++) {
			addMetrics(result,(com.ibm.r2a.internal.engine.IMetric[]) categories[i].getMetrics().toArray(new com.ibm.r2a.internal.engine.IMetric[0]));
		} 
		return (com.ibm.r2a.internal.engine.IMetric[]) result.toArray(new com.ibm.r2a.internal.engine.IMetric[0]);
	}
	public static com.ibm.r2a.internal.engine.IMetric[] getAllMetrics(IRuleEngine engine){
		List result = new Vector();
		ICategory[] categories = getAllCategories(engine);
		for (int i = 0; i < categories.length; i++){
			addMetrics(result,(com.ibm.r2a.internal.engine.IMetric[]) categories[i].getMetrics().toArray(new com.ibm.r2a.internal.engine.IMetric[0]));	
		}
		return (com.ibm.r2a.internal.engine.IMetric[]) result.toArray(new com.ibm.r2a.internal.engine.IMetric[0]);
	}
	
	/**
	 * Same linear duplicate check as addRules, keeping the first occurrence's position.
	 */
	protected static void addMetrics(List result,com.ibm.r2a.internal.engine.IMetric[] metrics){
		for (int j = 0; j < metrics.length; j++) {
			if ( !result.contains(metrics[j])) result.add(metrics[j]);
		} 
	}
	
	/**
	 * Find the rule with the specified name in a specified engine, null
	 * if the rule can't be found.
	 * 
	 * @param engine
	 * @param ruleName
	 * @return the rule named with the specified name 
	 */
	public static com.ibm.r2a.internal.engine.IRule findRule(IRuleEngine engine, String ruleName){
		com.ibm.r2a.internal.engine.IRule[] allRules = getAllRules(engine);
		for (int i = 0; i < allRules.length; i++) {
		    	if (allRules[i].getName().equals(ruleName)){
					return allRules[i];
				}
		    }
	    return null;
	}
	
	/**
	 * Find the metric with the specified name in a specified engine, null
	 * if the metric can't be found.
	 * 
	 * @param engine
	 * @param metricName
	 * @return the metric named with the specified name 
	 */
	public static com.ibm.r2a.internal.engine.IMetric findMetric(
		com.ibm.r2a.internal.engine.IRuleEngine engine,
		String metricName) {
		com.ibm.r2a.internal.engine.IMetric[] allMetrics =
			getAllMetrics(engine);
		for (int i = 0; i < allMetrics.length; i++) {
			if (allMetrics[i].getName().equals(metricName)) {
				return allMetrics[i];
			}
		}
		return null;
	}
	
	/**
	 * Find the file a certain match link refers to.
	 * 
	 * @param link
	 * @return the file the match link refers to
	 */
	public static IFile getFile(IMatchLink link){
		// The resource name is read as a workspace-relative path; getFile returns a handle even if
		// no such file exists.
		Path path = new Path(link.getResourceName());
		IFile result= null;
		result = ResourcesPlugin.getWorkspace().getRoot().getFile(path);
		return result; 
	}
	
	/**
	 * Move the specified rule from the origin category to the target category.
	 * 
	 * @param rule
	 * @param origCategory
	 * @param targetCategory
	 * @param engine
	 */
	public static void moveRule(com.ibm.r2a.internal.engine.IRule rule, 
								ICategory origCategory, 
								ICategory targetCategory, 
								IRuleEngine engine){
		// Related metrics are collected before the move, while the rule still sits in its original
		// category.
		com.ibm.r2a.internal.engine.IMetric[] involvedMetrics = getMetricsRelated(engine,rule.getName());
		// Enabled state is read before removal and restored after the add, so the move does not
		// change it.
		boolean enabled = engine.isEnabled(rule);
		origCategory.getRules().remove(rule);
		targetCategory.getRules().add(rule);
		engine.setEnabled(rule,enabled);
		for (int i = 0; i < involvedMetrics.length; i++) {
		    // Adds the name again to each metric that already listed it.
		    involvedMetrics[i].getRelatedRuleNames().add(rule.getName());
		}
	}
	
	/**
	 * Find the category with the specified path in the rule engine
	 * @param engine
	 * @param path
	 * @return null if the category is not in the engine
	 */
	public static ICategory findCategoryByPath(IRuleEngine engine,String[] path){
		ICategory result = null;
		EList categories = engine.getCategories();
		// Walks one path segment per level; an empty path returns null, and a missing segment
		// stops the walk with null.
		for (int i = 0; i < path.length;i++) {
			result = findCategory(categories,path[i]);
			if (result != null){
				categories = result.getSubCategories();
			}else {
				break;
			}
		}
		return result;
	}
	
	
	/**
	 * Searches only the given list, not nested categories.
	 */
	private static ICategory findCategory(List categories, String name){
		for(Iterator j = categories.iterator(); j.hasNext();){
			ICategory test = (ICategory)j.next();
			if (test.getName().equals(name)){
				return test;
			}
		}
		return null;
	}
	
	/**
	 * Determine how many rules meet a filter criteria in a specified category.
	 * @param category
	 * @param filter
	 * @return how many rules meet a pre-established criteria in the specified category
	 */
	public static int countRules(ICategory category,AbstractFilter filter){
		int result = 0;
		for (Iterator i = category.getRules().iterator();i.hasNext();){
			// Counts only rules held directly here, then adds the counts of subcategories
			// recursively.
			if (filter.satisfies(i.next())) result++;
		}
		for(Iterator i = category.getSubCategories().iterator(); i.hasNext();){
			ICategory cat = (ICategory)i.next();
			result = result + countRules(cat,filter);
		}
		return result;
	}
	
	/**
	 * Create the category specified in path into the specified engine
	 * @param engine
	 * @param path
	 */
	public static void createCategory(IRuleEngine engine,String[] path){
		ICategory category = null;
		ICategory newCategory = null;
		// The first segment becomes a root category, each later one a child of the previous;
		// nothing checks whether a segment already exists.
		for (int j = 0; j < path.length; j++) {
			if (j == 0){
				newCategory = engine.createRootCategory(path[j]);
			} else {
				newCategory = engine.createCategory(category,path[j]);
			}
			category = newCategory;
		}
	}
	
	/**
	 * Get the ignored match of the rule engine that has the same rule
	 * and match links as the given match
	 * @param engine
	 * @param finding
	 * @return the ignored match
	 */
	public static IMatch getIgnoredMatch(IRuleEngine engine,IMatch finding){
		for (Iterator i = engine.getIgnoredMatches().iterator();i.hasNext();){
			IMatch ignored = (IMatch)i.next();
			// Match by rule name and identical match links as decided by
			// CollectionUtils.exactlyEquals.
			if (finding.getRuleName().equals(ignored.getRuleName()) && 
					CollectionUtils.exactlyEquals(ignored.getMatchLinks(),finding.getMatchLinks())){
				return ignored;
			}
		}
		return null;
	}
	
	/**
	 * Determine whether the specified algorithm is enabled
	 * for the specified resource and rule engine
	 * @param engine
	 * @param algorithm
	 * @param resource
	 * @return if the algorithm is enabled for that resource
	 */
	public static boolean isEnabled(IRuleEngine engine, IEngineAlgorithm algorithm, IResource resource){
		boolean disabled = false;
		// Engine-wide filters and the algorithm's own filters are walked together; any filter that
		// accepts the resource disables the algorithm.
		for (Iterator i = new UtilIterator(engine.getResourceFilters().iterator(),algorithm.getResourceFilters().iterator());i.hasNext();){
			AbstractFilter filter = (AbstractFilter)i.next();
			if (filter.satisfies(resource)) disabled = true;
		}
		// With no filters at all the algorithm counts as enabled.
		return !disabled;
	}
	
	/**
	 * Determine how many rules meet the criteria established by
	 * the specified filter in a rule engine
	 * @param engine
	 * @param filter
	 * @return how many rules meet the criteria
	 */
	public static int countRules(IRuleEngine engine, AbstractFilter filter){
		com.ibm.r2a.internal.engine.IRule[] rules = getAllRules(engine);
		// Counts distinct rules only, since getAllRules removes duplicates.
		return ArrayUtils.filter(rules, filter).length;
	}
	
	/**
	 * Get the root category that the specified algorithm
	 * belongs in the specified rule engine
	 * @param engine
	 * @param algorithm
	 * @return the root category the algorithm belongs
	 */
	public static ICategory getRootCategory(IRuleEngine engine, IEngineAlgorithm algorithm){
		// If the algorithm is in no category, current is null and is passed to findParentCategory.
		ICategory current = findCategory(engine,algorithm);
		
		// Climbs parent links until none remain; the last category reached is a root.
		for(ICategory aux = findParentCategory(engine,current);aux != null;){
			current = aux;
			aux = findParentCategory(engine,current);
		}
		return current;
	}
	
	/**
	 * Accepts the rules that are enabled in the engine
	 *
	 */
	public static final class EnabledFilter extends AbstractFilterImpl {
		
		private IRuleEngine engine;
		/**
		 * @param engine
		 */
		public EnabledFilter(IRuleEngine engine) {
			super();
			this.engine = engine;
		}
		/* (non-Javadoc)
		 * @see com.ibm.r2a.internal.util.filter.AbstractFilter#satisfies(java.lang.Object)
		 */
		public boolean satisfies(Object obj) {
			// Non-rule objects are always rejected.
			return ( (obj instanceof com.ibm.r2a.internal.engine.IRule) && this.engine.isEnabled((com.ibm.r2a.internal.engine.IRule)obj));
		}
	}
	
	
	/*
	 * Filters the rule in case it belongs to the current
	 * code review
	 */
	public static final class IncludedFilter extends AbstractFilterImpl {
		
		private IRuleEngine engine;
		public IncludedFilter(IRuleEngine engine) {
			super();
			this.engine = engine;
		}
		
		public boolean satisfies(Object obj) {
			// Relies on the engine having a current review; a null review throws here.
			return (obj instanceof com.ibm.r2a.internal.engine.IRule) && this.engine.getCurrentReview().includes((com.ibm.r2a.internal.engine.IRule)obj);
		}
	}
	
	/**
	 * Get the filter from the list that match the resource
	 * @param engine
	 * @param resource
	 * @return the filter from the list that matches the resource
	 */
	public static ResourceFilter findFilter(IRuleEngine engine, String resource){
		ResourceFilter result = null;
		for (Iterator i = engine.getResourceFilters().iterator();i.hasNext();){
			ResourceFilter aux = (ResourceFilter)i.next();
			// First filter whose resource equals the given string; null if none.
			if (aux.getResource().equals(resource)){
				result = aux;
				break;
			}
		}
		return result;
	}
	
	// accepts only the meta rules, that is, the rules combining
	// the results of different rules.
	public static final AbstractFilter META_RULE_FILTER = new AbstractFilterImpl(){
		public boolean satisfies(Object obj){
			return ((obj instanceof com.ibm.r2a.internal.engine.IRule) && ((com.ibm.r2a.internal.engine.IRule)obj).isMetaRule());
		}
	};
	
	/**
	 * Static helpers only; no instances.
	 */
	private EngineUtils(){}
	
	
}
