/*
 * Orders tree viewer items so that non-category items come before categories. Within each group it
 * sorts through SortingUtils, using the rule engine passed in at construction.
 */
package com.ibm.r2a.internal.engine.view;

import com.ibm.r2a.internal.engine.ICategory;
import com.ibm.r2a.internal.engine.IMatch;
import com.ibm.r2a.internal.engine.IRuleEngine;
import com.ibm.r2a.internal.engine.view.common.SortingUtils;

import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerSorter;

public class CategoryMatchSorter extends ViewerSorter {
    private IRuleEngine engine;

    public CategoryMatchSorter(IRuleEngine engine) {
        this.engine = engine;
    }

    public int compare(Viewer viewer, Object e1, Object e2) {
        int ret = 0;
        
        // A category always sorts after a non-category. Two non-categories are both cast to
        // IMatch, so any other type here throws ClassCastException.
        if (e1 instanceof ICategory) {
            if (e2 instanceof ICategory) {
                ret = SortingUtils.compare(engine, (ICategory)e1, (ICategory)e2);
            } else
                ret = 1;
        } else if (e2 instanceof ICategory) {
            ret = -1;
        } else {
            ret = SortingUtils.compare(engine, (IMatch)e1, (IMatch)e2);
        }
        
        return ret;
    }

}
