package com.ibm.r2a.internal.engine;

import java.net.URL;
import java.util.List;

import org.eclipse.emf.ecore.EObject;

/**
 * An IRuleTemplate is a helper for the definition of IRules which
 * allows to set quite a few parameters concerning their configuration.
 */
public interface IRuleTemplate extends EObject {

	/**
	 * Template name.
	 */
	public String getName();
	public void setName(String name);
	public String getDescription();
	public void setDescription(String description);
	/**
	 * Category path suggested for rules created from this template.
	 */
	public String[] getSuggestedCategoryPath();
	public void setSuggestedCategoryPath(String[] suggestedCategoryPath);
	/**
	 * Property names not shown for rules of this template.
	 */
	public String[] getExcludedPropertyNames();
	public void setExcludedPropertyNames(String[] excludedPropertyNames);
	
	/**
	 * Location of the template's XML definition.
	 */
	public URL getXmlFileURL();
	public void setXmlFileURL(URL xmlFileURL);
	
	/**
	 * Name of the template's category.
	 */
	public String getTemplateCategoryName();
	public void setTemplateCategoryName(String templateCategoryName);
	
	/**
	 * Creates a rule based on the contained template
	 */
	public IRule createRule();
	
	/**
	 * Processors passed to the template.
	 */
	public void setTunnelProcessors(List processors);
}
