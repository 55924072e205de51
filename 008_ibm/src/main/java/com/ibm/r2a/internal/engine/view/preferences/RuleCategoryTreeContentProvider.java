/*
 * Supplies a JFace tree viewer with a category/rule hierarchy drawn from a rule engine. When the
 * input is the engine, the roots are its categories. Each category's children are its non-meta
 * rules followed by its subcategories, and a parent is found by asking EngineUtils to search the
 * engine. Anything that is not a category has no children, and the only state kept is the engine
 * given to the constructor.
 */
package com.ibm.r2a.internal.engine.view.preferences;

import com.ibm.r2a.internal.engine.EngineUtils;
import com.ibm.r2a.internal.engine.ICategory;
import com.ibm.r2a.internal.engine.IRule;
import com.ibm.r2a.internal.engine.IRuleEngine;
import com.ibm.r2a.internal.util.ArrayUtils;
import com.ibm.r2a.internal.util.filter.impl.NotFilter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.Viewer;

/**
 * Tree content provider for the <code>ICategory</code> tree.
 */
public class RuleCategoryTreeContentProvider implements ITreeContentProvider
{
    /**
     * Shared empty result for every non-category element, so leaves allocate nothing.
     */
    private static final Object[] NO_CHILDREN = new Object[0];

    /**
     * Searched only by getParent; children are read from the categories themselves.
     */
    private IRuleEngine engine;

    /**
     * C'tor
     * 
     * @param engine
     *            the engine to use
     */
    public RuleCategoryTreeContentProvider(IRuleEngine engine)
    {
        this.engine = engine;
    }

    /*
     * (non-Javadoc)
     * 
     * @see org.eclipse.jface.viewers.ITreeContentProvider#getChildren(java.lang.Object)
     */
    public Object[] getChildren(Object element)
    {
        // initialize to empty
        Object[] children = NO_CHILDREN;
        if (element instanceof ICategory)
        {
            ICategory category = (ICategory) element;
            // Rules go in before subcategories, so they come first in the returned array unless
            // the viewer sorts it. The capacity of 100 is only a starting size and the list grows
            // past it.
            List list = new ArrayList(100);
            list.addAll(Arrays.asList(getRules(category)));
            list.addAll(category.getSubCategories());
            children = list.toArray();
        }
        return children;
    }

    /*
     * (non-Javadoc)
     * 
     * @see org.eclipse.jface.viewers.ITreeContentProvider#getParent(java.lang.Object)
     */
    public Object getParent(Object element)
    {
        ICategory category = null;
        if (element instanceof ICategory)
        {
            // A category's parent is found by searching the engine, since the category is not
            // asked for it.
            category = EngineUtils.findParentCategory(engine, (ICategory) element);
        }
        else if (element instanceof IRule)
        {
            category = EngineUtils.findCategory(engine, (IRule) element);
        }
        // Elements that are neither categories nor rules get null, meaning no parent.
        return category;
    }

    /*
     * (non-Javadoc)
     * 
     * @see org.eclipse.jface.viewers.ITreeContentProvider#hasChildren(java.lang.Object)
     */
    public boolean hasChildren(Object element)
    {
        boolean result = false;
        if (element instanceof ICategory)
        {
            ICategory category = (ICategory) element;
            // Uses the same filtered rule list as getChildren, so a category holding only meta
            // rules and no subcategories reports no children. If rules remain, the subcategories
            // are not queried.
            result = getRules(category).length > 0 || category.getSubCategories().size() > 0;
        }
        return result;
    }

    /*
     * (non-Javadoc)
     * 
     * @see org.eclipse.jface.viewers.IStructuredContentProvider#getElements(java.lang.Object)
     */
    public Object[] getElements(Object element)
    {
        Object[] elements = null;
        // The page sets the engine itself as input, so the roots are its categories; any other
        // input is treated as a tree node and its children become the roots.
        if (element instanceof IRuleEngine)
        {
            IRuleEngine engine = (IRuleEngine) element;
            elements = engine.getCategories().toArray();
        }
        else
        {
            elements = getChildren(element);
        }
        return elements;
    }

    /*
     * (non-Javadoc)
     * 
     * @see org.eclipse.jface.viewers.IContentProvider#dispose()
     */
    public void dispose()
    {
        // nop
    }

    /*
     * (non-Javadoc)
     * 
     * @see org.eclipse.jface.viewers.IContentProvider#inputChanged(org.eclipse.jface.viewers.Viewer, java.lang.Object,
     *      java.lang.Object)
     */
    public void inputChanged(Viewer viewer, Object oldInput, Object newInput)
    {
        // nop
    }

    private IRule[] getRules(ICategory category)
    {
        // NotFilter inverts META_RULE_FILTER, so meta rules are dropped: a category with normal
        // rule A and meta rule M yields [A].
        NotFilter filter = new NotFilter(EngineUtils.META_RULE_FILTER);
        // category.getRules() is first turned into an IRule array so the filtered result can be
        // cast back to IRule[].
        IRule[] rules = (IRule[]) ArrayUtils.toTypedArray(category.getRules(), IRule.class);
        return (IRule[]) ArrayUtils.filter(rules, filter);
    }
}
