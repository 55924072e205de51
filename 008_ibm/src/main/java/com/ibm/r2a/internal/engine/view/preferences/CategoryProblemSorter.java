/*
 * Orders a viewer's mix of categories and problems: categories always go after non-category
 * elements, two categories or two problems are compared by SortingUtils with the engine's help,
 * and any other pair counts as equal, so the viewer keeps no particular order between them.
 */
package com.ibm.r2a.internal.engine.view.preferences;

import com.ibm.r2a.internal.engine.ICategory;
import com.ibm.r2a.internal.engine.IProblem;
import com.ibm.r2a.internal.engine.IRuleEngine;
import com.ibm.r2a.internal.engine.view.common.SortingUtils;

import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerSorter;

public class CategoryProblemSorter extends ViewerSorter {
	
	private IRuleEngine engine;
	
	public CategoryProblemSorter(IRuleEngine engine) {
		this.engine = engine;
	}
	
	
	/* (non-Javadoc)
	 * @see org.eclipse.jface.viewers.ViewerSorter#compare(org.eclipse.jface.viewers.Viewer, java.lang.Object, java.lang.Object)
	 */
	public int compare(Viewer viewer, Object element1, Object element2) {
		int result = 0;
		
		// Positive when only element1 is a category, so the pair (category, problem) gives 1 and
		// (problem, category) gives -1; in both cases the category ends up below the problem.
		if (element1 instanceof ICategory) {
			if (element2 instanceof ICategory)
				result = SortingUtils.compare(engine, (ICategory)element1, (ICategory)element2);
			else
				result = 1;		// put category after other elements
		}
		else if (element2 instanceof ICategory) {
			result = -1;	// put category after other elements
		}
		else if (element1 instanceof IProblem && element2 instanceof IProblem) {
			result = SortingUtils.compare(engine, (IProblem)element1, (IProblem)element2);
		}
		
		return result;
	}

}
