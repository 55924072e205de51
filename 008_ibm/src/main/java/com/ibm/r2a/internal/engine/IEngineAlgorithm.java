package com.ibm.r2a.internal.engine;

import java.net.URL;

import org.eclipse.core.resources.IResource;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

/**
 *  An engine algorithm is the main difference between rules 
 *  and metrics. Both of them can be executed in a given
 *  resource (unit case) or set of resources (scope), 
 *  they belong to a the category which you can get from
 *  a certain place in the category tree.
 *  
 *  Apart from that, the engine provides quite a few attributes
 *  which are common to both of them. In the case of the rules,
 *  it can define the title of the rule, the rule title (that will
 *  be parameterized with the information found when analyzing the
 *  code). These definitions are done with the getTitle method.
 */
public interface IEngineAlgorithm extends EObject {


	/**
	 * Get the name of the algorithm
	 * @return the name of the algorithm
	 */
	public String getName();
	/**
	 * Rules and metrics are looked up and matched by this name.
	 */
	public void setName(String name);
		
	/**
	 * Get the location of the algorithm in the category tree
	 * @return the location of the algorithm in the category tree
	 */
	public String[] getCategoryPath();
	/**
	 * Path segments from root to leaf, as in EngineUtils.getCategoryPath.
	 */
	public void setCategoryPath(String[] categoryPath);
	
	/**
	 * Return the type of the resource the algorithm relies on
	 * @return the type of the resource the algorithm relies on
	 */
	public ResourceType getResourceType();
	public void setResourceType(ResourceType resourceType);
		
	/**
	 * Return the URL to the XML definition of the algorithm, this can be null
	 * in case it hasnt got
	 * @return the URL to the XML definition of the algorithm
	 */
	public URL getXmlFileURL();
	public void setXmlFileURL(URL xmlFileUrl);
	
	
	/**
	 * Return the file extensions of the resources that the algorithm handles
	 * @return the file extensions of the resources that the algorithm handles
	 */
	public String[] getSupportedFileExtensions();
	public void setSupportedFileExtensions(String[] supportedFileExtensions);
	
	/**
	 * Quick flag of the algorithm.
	 */
	public boolean isQuick();
	public void setQuick(boolean quick);
	
	/**
	 * Return the resource filters associated with this algorithm. 
	 * The algorithm won´t get executed on those resources resulting
	 * of the application of any of the filters defined here.
	 * @return the resource filters associated with this algorithm
	 */
	public EList getResourceFilters();
	
	
    /**
     * Perform the algorithm on the given resource.
     * @param resource
  	 * @param listener
     */
    public void analyze(IResource resource, IEngineListener listener);
    
   	/**
	* Return the title of the algorithm, that is, its name parameterized
	* in order to provide more context.
	* Example: Component %s has a bad design -> ComponentDesign has a bad design
	* @return the title referring to the algorithm
	*/
   public String getTitle();
}
