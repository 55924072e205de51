/*
 * Supplies the tree structure for a results viewer. A RuleEngineResults root yields its
 * categories, each category yields its metrics followed by its matches, and metrics and matches
 * are leaves. All lookups go to the results given at construction rather than to the viewer input,
 * so the root check only tests the input's type.
 */
package com.ibm.r2a.internal.engine.view;

import com.ibm.r2a.internal.engine.ICategory;
import com.ibm.r2a.internal.engine.IMatch;
import com.ibm.r2a.internal.engine.IMetric;
import com.ibm.r2a.internal.util.ArrayUtils;

import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.Viewer;

public class CategoryMatchTreeContentProvider implements ITreeContentProvider {
    private RuleEngineResults results;

    public CategoryMatchTreeContentProvider(RuleEngineResults theResults) {
        results = theResults;
    }

    /**
     * ArrayUtils.append joins the metrics and matches into an Object[], with the metrics first.
     * Unknown parents get an empty array rather than null.
     */
    public Object[] getChildren(Object parentItem) {
        if (parentItem instanceof RuleEngineResults)
            return results.categories();
        else if (parentItem instanceof ICategory)
            return ArrayUtils.append(results.metrics((ICategory)parentItem), results.matches((ICategory)parentItem), Object.class);
        else
            return new Object[0];
    }

    /**
     * Categories and the root report a null parent.
     */
    public Object getParent(Object item) {
        if (item instanceof IMatch)
            return results.findCategory((IMatch)item);
        else if (item instanceof IMetric)
            return results.findCategory((IMetric)item);
        else
            return null;
    }

    /**
     * Returns false for everything but categories, including matches and metrics.
     */
    public boolean hasChildren(Object item) {
        return item instanceof ICategory ? results.hasChildren((ICategory)item) : false;
    }

    public Object[] getElements(Object parent) {
        return getChildren(parent);
    }

    public void dispose() {
    }

    public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
    }

}
