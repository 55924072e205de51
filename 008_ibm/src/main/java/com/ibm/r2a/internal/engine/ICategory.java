package com.ibm.r2a.internal.engine;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

/**
 * A category groups different IEngineAlgorithms (that is 
 * IRules and IMetrics) having something in common. You can
 * always ask the category the different nested categories/algorithms
 * it is made of.
 */
public interface ICategory extends EObject {
	/**
	 * Return the metrics belonging to this category 
	 * @return the metrics belonging to this category 
	 */
	public EList getMetrics();
	/**
	 * Return the rules belonging to this category
	 * @return the rules belonging to this category
	 */
	public EList getRules();
	/**
	 * Return the nested categories to this one
	 * @return the nested categories to this one
	 */
	public EList getSubCategories();


	/**
	 * Get the name of the category 
	 * @return the name of the category 
	 */
	public String getName();
	/**
	 * Category names are matched by equals in lookups and path searches.
	 */
	public void setName(String name);
	
	/**
	 * Get the description of the category
	 * @return the description of the category
	 */
	public String getDescription();
	/**
	 * Free-text description of the category.
	 */
	public void setDescription(String description);
}
