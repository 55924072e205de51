package com.ibm.r2a.internal.engine.view.preferences;

import com.ibm.r2a.internal.engine.ICategory;
import com.ibm.r2a.internal.engine.ICodeReview;
import com.ibm.r2a.internal.engine.IEngineAlgorithm;
import com.ibm.r2a.internal.engine.IRule;
import com.ibm.r2a.internal.engine.IRuleEngine;

import java.util.Iterator;

import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerFilter;

/**
 * This class filters out any category that has no allowed sub-categories or rules, and
 * any rules that aren't allowed in the current review.
 */
public class ReviewViewerFilter extends ViewerFilter {

	/**
	 * Keeps algorithms the current review includes, and categories holding at least one included
	 * rule at any depth.
	 */
	private IRuleEngine engine;
	
	public ReviewViewerFilter(IRuleEngine engine) {
		this.engine = engine;
	}

	/* (non-Javadoc)
	 * @see org.eclipse.jface.viewers.ViewerFilter#select(org.eclipse.jface.viewers.Viewer, java.lang.Object, java.lang.Object)
	 */
	public boolean select(Viewer viewer, Object parentElement, Object element) {
		boolean result = false;
		
		// Elements that are neither algorithms nor categories are always hidden.
		if (element instanceof IEngineAlgorithm) {
			result = engine.getCurrentReview().includes((IEngineAlgorithm)element);
		}
		else if (element instanceof ICategory) {
			result = include((ICategory)element);
		}
		
		return result;
	}
	
	/**
	 * Returns true when the category or any nested sub-category holds an included rule; an empty
	 * category is excluded.
	 */
	private boolean include(ICategory cat) {
		boolean result = false;
		// The review is read once per call, so one evaluation uses a single review.
		ICodeReview review = engine.getCurrentReview();
		
		// if there are no included rules for this code review, exclude category
		Iterator i = cat.getRules().iterator();
		// Stops at the first included rule; sub-categories are only searched when none is found.
		while (!result && i.hasNext()) {
			IRule rule = (IRule)i.next();
			result = review.includes(rule);
		}
		
		// if there are no sub-categories for this code review that are included, exclude category
		if (!result) {
			i = cat.getSubCategories().iterator();
			while (!result && i.hasNext()) {
				ICategory subCat = (ICategory)i.next();
				// Recurses through sub-categories, so deep nesting costs one stack frame per
				// level.
				result = include(subCat);
			}
		}
		
		return result;
	}

}
