/*
 * Converts analysis results between the view's RuleEngineResults and a persistable IResultSet, and
 * restores engine state from a saved set. In the forward direction, convertToResulSet records the
 * engine, review and scope names, the root resource paths and the time stamp, then copies the
 * matches and metrics that the filter accepts, category by category. In the reverse direction,
 * convertToRuleEngineResults finds the engine by its saved name and maps each rule name to its
 * category through organizeCategoriesIntoRules, then re-adds only the matches.
 * updateEngineFromResultSet reselects the saved review and scope. getResourceNames and
 * getResources translate between resources and workspace path strings, and countFiles counts .java
 * files recursively.
 */
package com.ibm.r2a.internal.reporting.ui;

import com.ibm.r2a.internal.engine.EngineFactory;
import com.ibm.r2a.internal.engine.EngineUtils;
import com.ibm.r2a.internal.engine.IAnalysisScope;
import com.ibm.r2a.internal.engine.ICategory;
import com.ibm.r2a.internal.engine.ICodeReview;
import com.ibm.r2a.internal.engine.IMatch;
import com.ibm.r2a.internal.engine.IMetric;
import com.ibm.r2a.internal.engine.IResultSet;
import com.ibm.r2a.internal.engine.IRule;
import com.ibm.r2a.internal.engine.IRuleEngine;
import com.ibm.r2a.internal.engine.R2ARuleEnginePlugin;
import com.ibm.r2a.internal.engine.tagcondition.expression.java.impl.UtilScope;
import com.ibm.r2a.internal.engine.view.RuleEngineResults;
import com.ibm.r2a.internal.util.ArrayUtils;
import com.ibm.r2a.internal.util.filter.AbstractFilter;
import com.ibm.r2a.internal.util.filter.impl.AlwaysTrueFilter;
import com.ibm.r2a.internal.util.ui.viewerfilter.AbstractFilterViewerFilterAdapter;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.jface.viewers.StructuredViewer;

public class ResultSetUtils {
    
    public static IResultSet convertToResulSet(RuleEngineResults results, IRuleEngine engine) {
        // The accept-all filter copies every match and metric of every category.
        return convertToResulSet(results, engine, new AlwaysTrueFilter());
    }
    
    /**
     * Copies the matches and metrics accepted by the filter into a new result set.
     * A null filter accepts nothing.
     */
    public static IResultSet convertToResulSet(RuleEngineResults results, IRuleEngine engine, AbstractFilter f) {
        // The new set starts empty; the loop below appends the accepted elements to its
        // getResults() list.
        final IResultSet resultSet = EngineFactory.eINSTANCE.createIResultSet();
        
        // copy engine information
        updateResultSetFromEngine(engine, resultSet);
        
        // keep time stamp
        resultSet.setTimeStamp(results.getTimeStamp());

        final ICategory[] categories = results.categories();
        final int cathLength = categories.length;
        
        // For each category, its matches are appended before its metrics, so the list follows the
        // category order returned by results.
        for (int i = 0; i < cathLength; i++) {
        	final IMatch[] matches = results.matches(categories[i]);
        	final int matchLength = matches.length;
        	for (int j = 0; j < matchLength; j++)
        	    if (f!=null && f.satisfies(matches[j]))
        	        resultSet.getResults().add(matches[j]);
        	final IMetric[] metrics = results.metrics(categories[i]);
        	final int metricLength = metrics.length;
        	for (int j = 0; j < metricLength; j++)
        	    if (f!=null && f.satisfies(metrics[j]))
        	        resultSet.getResults().add(metrics[j]);
        }
        
        return resultSet;
    }
    
    /**
     * Update given ResultSet with name references to selected Engine, Review and Scope.
     * @param engine
     * @param resultSet
     */
    private static void updateResultSetFromEngine(IRuleEngine engine, IResultSet resultSet) {
        resultSet.setEngineName(engine.getName());

        resultSet.setReviewName(engine.getCurrentReviewName());
        
        // The engine must have a scope, because calling getName on a null scope throws a
        // NullPointerException.
        final IAnalysisScope scopeImpl = engine.getScope();
        resultSet.setScopeName(scopeImpl.getName());

        // Stores each scope resource as an OS-style full workspace path; getResources later turns
        // these strings back into resources.
        final String[] resourceNames = getResourceNames(scopeImpl);
        resultSet.setRootResourceNames(resourceNames);
    }
    
    /**
     * Rebuilds view results for the engine named in the set; the viewer is wrapped in an
     * AbstractFilterViewerFilterAdapter and passed as the results' filter.
     */
    public static RuleEngineResults convertToRuleEngineResults(IResultSet resultSet, StructuredViewer viewer) {
        final IRuleEngine theEngine = R2ARuleEnginePlugin.getDefault().getEngine(resultSet.getEngineName());
        RuleEngineResults result = new RuleEngineResults(theEngine, new AbstractFilterViewerFilterAdapter(viewer));

        // build a map for rules
        final Map mapRuleToCat = organizeCategoriesIntoRules(theEngine);
        
        final Iterator iter = resultSet.getResults().iterator();
        while (iter.hasNext()) {
            Object o = iter.next();
            if (o instanceof IMatch) {
                IMatch match = (IMatch)o;
                // A match whose rule name is no longer in any category gets null from the map and
                // is added with a null category.
                result.add((ICategory)mapRuleToCat.get(match.getRuleName()), match);
            } else if (o instanceof IMetric) {
                // metrics are not restored
            }
        }
        
        // keep time stamp
        result.setTimeStamp(resultSet.getTimeStamp());
        
        return result;
    }
    
    /**
     * Selects the review named in the result set and rebuilds the scope from its first root resource.
     */
    public static void updateEngineFromResultSet(IResultSet resultSet, IRuleEngine engine) {
        // set the code review
        ICodeReview reviewToSet = null;
        final ICodeReview[] reviews = engine.getReviews();
        // Every review is compared; if several share the saved name the last one wins, and if none
        // matches, null is passed to setCurrentReview.
        for (int i = 0, length = reviews.length; i < length; i++) {
            if (reviews[i].getName().equals(resultSet.getReviewName())) {
                reviewToSet = reviews[i];
            }
        }
        engine.setCurrentReview(reviewToSet);
        
        // set the scope
        final IResource[] resources = getResources(resultSet.getRootResourceNames());
        // Only the first root resource builds the scope. An empty name array makes resources[0]
        // throw, and a path missing from the workspace gives a null resource. If createScope
        // returns null, the engine keeps its previous scope.
        IAnalysisScope scopeToSet = UtilScope.createScope(resources[0]);
        if (scopeToSet != null) {
            scopeToSet.setName(resultSet.getScopeName());
            engine.setScope(scopeToSet);
        }
    }
    
    /**
     * Maps each rule name to the category that contains the rule.
     */
    public static Map organizeCategoriesIntoRules(IRuleEngine engine) {
        final Map mapRuleToCat = new HashMap();
        final ICategory[] categories = EngineUtils.getAllCategories(engine);
        final int cathLength = categories.length;
        
        // build a map for rules
        for (int i = 0; i < cathLength; i++) {
            final List rules = categories[i].getRules();
        
            for (Iterator iter = rules.iterator(); iter.hasNext();) {
                final Object elt = iter.next();
                if (elt instanceof IRule) {
                    final IRule rule = (IRule) elt;
                    // Entries that are not IRule are skipped; when two categories hold rules with
                    // the same name, the category visited later overwrites the earlier one.
                    mapRuleToCat.put(rule.getName(), categories[i]);
                }
            }
        }

        return mapRuleToCat;
    }
    
    /**
     * The result keeps the scope's resource order, so index i in the result is the path of
     * getResources()[i].
     */
    public static String[] getResourceNames(IAnalysisScope theScope) {
        final String[] result = new String[theScope.getResources().length];
        for (int i = 0; i < result.length; i++) {
            result[i] = theScope.getResources()[i].getFullPath().toOSString();
        }
        return result;
    }

    /**
     * Each path is resolved with findMember against the workspace root, which returns null for a
     * path that no longer exists; the array therefore has one entry per name and may contain
     * nulls.
     */
    public static IResource[] getResources(String[] resourceNames) {
        List resources = new LinkedList();
        final int resNamesLength = resourceNames.length;
        
        for (int i = 0; i < resNamesLength; i++) {
            resources.add(ResourcesPlugin.getWorkspace().getRoot().findMember(resourceNames[i]));
        }
        
        return (IResource[]) ArrayUtils.toTypedArray(resources, IResource.class);
    }

    /**
     * Sums the recursive per-resource counts, which makes this method mutually recursive with
     * countFiles(IResource); an empty array gives 0.
     */
    public static int countFiles(IResource[] res) {
        int count = 0;
        
        for (int i = 0; i < res.length; i++) {
            count += countFiles(res[i]);
        }
        
        return count;
    }
    
    /**
     * The extension comparison is case-sensitive, so "JAVA" does not count; a null file or a file
     * with no extension gives false.
     */
    private static boolean isJavaExtension(IFile file) {
        return (file != null ? (file.getFileExtension() == null ? false :file.getFileExtension().equals("java")) : false);
    }

    /**
     * Counts the Java source files in the resource and, for containers, in all its members.
     */
    public static int countFiles(IResource res) {
        int count = 0;
        
        // Any other resource type, and null, counts as 0. For example, a folder holding A.java,
        // B.txt and sub/C.java counts 2.
        if (res instanceof IFile) {
            count = isJavaExtension((IFile) res) ? 1 : 0;
        } else if (res instanceof IContainer) {
            try {
                count = countFiles(((IContainer) res).members());
            } catch (CoreException e) {
                R2ARuleEnginePlugin.getDefault().error(e);
            }
        }
        
        return count;
    }

}
