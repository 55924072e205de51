/*
 * Groups the engine's rule templates under their template category names, for a two-level tree.
 * buildLookup runs once in the constructor and fills htLookup with lists of templates keyed by
 * category name. Every later query reads only that map, so templates added to the engine
 * afterwards do not appear. The category names are the roots and have children; the templates are
 * leaves, and getParent returns null for every element.
 */
package com.ibm.r2a.internal.engine.view.common;

import com.ibm.r2a.internal.engine.IRuleEngine;
import com.ibm.r2a.internal.engine.IRuleTemplate;
import com.ibm.r2a.internal.engine.R2ARuleEnginePlugin;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.Viewer;

public class TemplateTreeContentProvider implements ITreeContentProvider {

	private static final Object[] NO_CHILDREN = new Object[0];

	private Map htLookup;
	private IRuleEngine engine;

	public TemplateTreeContentProvider(IRuleEngine engine) {
		this.engine = engine;
		buildLookup();
	}

	public Object[] getChildren(Object parentElement) {
		List list = (List) htLookup.get(parentElement);
		
		if (list == null) {
			return NO_CHILDREN;
		}
		
		return list.toArray();
	}

	public boolean hasChildren(Object parentElement) {
		return htLookup.get(parentElement) != null;
	}

	public Object getParent(Object element) {
		return null;
	}

	public void dispose() {
		// do Nothing
	}

	public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
		// do Nothing
	}

	public Object[] getElements(Object inputElement) {
		Object[] elements = null;

		if (inputElement instanceof IRuleEngine) {
			// The roots come in the HashMap's key order, so any ordering has to come from the
			// viewer's sorter.
			elements = htLookup.keySet().toArray();
		} else {
			elements = this.getChildren(inputElement);
		}

		return elements;
	}
	
	private void buildLookup() {
		this.htLookup = new HashMap();
		IRuleTemplate[] templates = this.engine.getRuleTemplates();
		
		for (int i = 0; i < templates.length; i++) {
			String name = templates[i].getTemplateCategoryName();
			// Every template without a category name goes into one group under the localized
			// default category name.
			if (name == null) {
				name = R2ARuleEnginePlugin.getDefault().getString(this.getClass(), "DEFAULT_CATEGORY_NAME");
			}
			addToList(name, templates[i]);
		}
	}
	
	private void addToList(String category, Object template) {
		List list = (List) htLookup.get(category);
		
		if (list == null) {
			list = new LinkedList();
			htLookup.put(category, list);
		}
		list.add(template);
			
	}
}
