/*
 * Orders a category tree. Two categories compare by their full path through SortingUtils, any
 * non-category sorts before a category, and two non-categories use the default ViewerSorter order.
 */
package com.ibm.r2a.internal.engine.view.common;

import com.ibm.r2a.internal.engine.ICategory;
import com.ibm.r2a.internal.engine.IRuleEngine;

import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerSorter;

public class CategorySorter extends ViewerSorter {

	public CategorySorter(IRuleEngine engine) {
		this.engine = engine;
	}
	
	public int compare(Viewer viewer, Object object1, Object object2) {
		int rc = 0;
		if (object1 instanceof ICategory) {
			if (object2 instanceof ICategory) {
				rc = SortingUtils.compare(engine, (ICategory) object1,
						(ICategory) object2);
			} else {
				rc = 1;
			}
		} else if (object2 instanceof ICategory) {
				rc = -1;
		} else {
			rc = super.compare(viewer, object1, object2);
		}
		return rc;
	}
	
	private IRuleEngine engine;
}
