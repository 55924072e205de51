/*
 * Flattens a review result set into one ordered list: the result set itself, then each subcategory
 * that holds matches, each followed by its matched rules grouped high, medium, then low severity,
 * and after each rule its matches. The three public methods each fetch the engine and call
 * reOrder, and differ only in output. sortRules serializes the list into a DOM through EMF,
 * sortListRules returns the list as is, and another renders it with XmlReportFileUtils and parses
 * that text back. Categories appear in the order their first match is met in the result set.
 */
package com.ibm.r2a.internal.analyze.impl;

import com.ibm.r2a.internal.command.line.internal.utils.XmlEmfUtils;
import com.ibm.r2a.internal.engine.EngineUtils;
import com.ibm.r2a.internal.engine.ICategory;
import com.ibm.r2a.internal.engine.IMatch;
import com.ibm.r2a.internal.engine.IProblem;
import com.ibm.r2a.internal.engine.IResultSet;
import com.ibm.r2a.internal.engine.IRule;
import com.ibm.r2a.internal.engine.IRuleEngine;
import com.ibm.r2a.internal.engine.ProblemSeverity;
import com.ibm.r2a.internal.util.xml.XmlUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.tools.ant.filters.StringInputStream;
import org.eclipse.emf.ecore.EObject;
import org.w3c.dom.Document;

/**
 * Creates a mixed report: the result set, followed by its categories,
 * each followed by its rules (by severity) and their matches.
 */
public class SimpleReportUtils {

    /**
     * Only static methods are offered, so instances are not needed.
     */
    private SimpleReportUtils() {
        super();
    }

	public static Document sortRules(IResultSet resultSet) throws Exception {
        IRuleEngine engine = ConfigurationUtils.getEngine("Code Review");
		
        // The result set and its matches come from the caller, while rule and category lookups go
        // through the engine, so both must describe the same rules.
        List ordered = reOrder(resultSet, engine);
		
        return XmlEmfUtils.getDocument((EObject[])ordered.toArray(new EObject[0]));
    }

	public static List sortListRules(IResultSet resultSet) throws Exception {
        IRuleEngine engine = ConfigurationUtils.getEngine("Code Review");
		
        return reOrder(resultSet, engine);
    }

	public static Document another(IResultSet resultSet) throws Exception {
        IRuleEngine engine = ConfigurationUtils.getEngine("Code Review");
		
        List ordered = reOrder(resultSet, engine);
		
        String xmlString = XmlReportFileUtils.generateDocument(ordered);
		// The XML string is parsed back into a Document, so any unescaped text in it would fail
		// here.
		return XmlUtils.getDocument(new StringInputStream(xmlString));
    }
    
	/**
	 * Every subcategory pass rescans all matches of the result set, so the cost grows with
	 * categories times matches.
	 */
	private static List reOrder(IResultSet resultSet, IRuleEngine engine) {
		List result = new ArrayList();
		// The result set comes first so the renderer emits its element before any category.
		result.add(resultSet);
		ICategory[] roots = extractRootCategories(resultSet, engine);
        for (int i=0; i<roots.length; ++i) {
        	// Only subcategories of this root that have at least one match are returned, so empty
        	// ones are never listed.
        	ICategory[] subCategories = extractSubCategories(resultSet, roots[i], engine);
            for (int j=0; j<subCategories.length; ++j) {
            	result.add(subCategories[j]);
        		// extract rules and sort them by severity
        		Iterator it = resultSet.getResults().iterator();
        		// Holds rule and match pairs in match order, and a rule repeats once per match.
        		// For example, matches m1 (rule A, high), m2 (rule B, low) and m3 (rule A) give
        		// [A, m1, B, m2, A, m3].
        		List tempList = new ArrayList();
        		while (it.hasNext()) {
        			IMatch match = (IMatch) it.next();
        			IRule rule = EngineUtils.findRule(engine, match.getRuleName());
        			ICategory category = subCategories[j];
        			if (category.getRules().contains(rule)) {
        				tempList.add(rule);
        				// The match keeps its rule name; getMatchForRule pairs on that name.
        				tempList.add(match);
        			}
        		}
        		// Continuing the example, the three passes append A, m1, m3, then B, m2. A rule
        		// whose severity is none of these three is never appended, and neither are its
        		// matches.
        		addBySeverity(tempList, result, ProblemSeverity.HIGH_LITERAL);
        		addBySeverity(tempList, result, ProblemSeverity.MEDIUM_LITERAL);
        		addBySeverity(tempList, result, ProblemSeverity.LOW_LITERAL);
            }
        }
		return result;
	}
	
	/**
	 * Appends each distinct rule of the given severity, and after each rule every match in
	 * tempList whose rule name equals that rule's name.
	 */
	private static void addBySeverity(List tempList, List result, ProblemSeverity severity) {
		// Rules come out in first-seen order within one severity, with duplicates dropped.
		List rules = getAllRules(tempList, severity);
		Iterator it = rules.iterator();
		while (it.hasNext()) {
			IProblem rule = (IProblem) it.next();
			result.add(rule);
			result.addAll(getMatchForRule(rule, tempList));
		}
	}
	
	private static List getAllRules(List list, ProblemSeverity severity) {
		Iterator it = list.iterator();
		List result = new ArrayList();
		while (it.hasNext()) {
			Object rule = it.next();
			// The contains check uses equals, so a rule seen twice in tempList is kept only once.
			if (rule instanceof IProblem)
				if (!result.contains(rule))
					if (((IProblem)rule).getSeverity().getValue() == severity.getValue())
						result.add(rule);
		}
		return result;
	}
	
	/**
	 * Pairs on name equality, not identity, so any match naming this rule is included.
	 */
	private static List getMatchForRule(IProblem rule, List list) {
		List result = new ArrayList();
		Iterator it = list.iterator();
		while (it.hasNext()) {
			Object match = it.next();
			if (match instanceof IMatch)
				if (((IMatch)match).getRuleName().equals(rule.getName()))
					result.add(match);
		}
		return result;
	}

    /**
     * Extract all the root categories for the given result set and configuration.
     * A root category is a parent category. 
     */
    private static ICategory[] extractRootCategories(IResultSet resultSet, IRuleEngine engine) {
        // Each distinct root, in the order its first match is met, so the categories follow the
        // match order.
        List roots = new ArrayList();
		Iterator it = resultSet.getResults().iterator();
		while (it.hasNext()) {
			IMatch match = (IMatch) it.next();
			IRule rule = EngineUtils.findRule(engine, match.getRuleName());
			ICategory root = EngineUtils.getRootCategory(engine, rule);
			if (!roots.contains(root))
				roots.add(root);
		}
        return (ICategory[])roots.toArray(new ICategory[0]);
    }

    /**
     * Extract all the sub categories for the given root category and result set.
     */
    private static ICategory[] extractSubCategories(IResultSet resultSet, ICategory root, IRuleEngine engine) {
		List subCategories = new ArrayList();
		Iterator it = resultSet.getResults().iterator();
		while (it.hasNext()) {
			IMatch match = (IMatch) it.next();
			IRule rule = EngineUtils.findRule(engine, match.getRuleName());
			ICategory category = EngineUtils.findCategory(engine, rule);
			// Keeps a category only if it is a direct subcategory of this root and not already
			// listed.
			if (root.getSubCategories().contains(category) && !subCategories.contains(category))
				subCategories.add(category);
		}
		return (ICategory[])subCategories.toArray(new ICategory[0]);
    }
}
