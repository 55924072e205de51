/*
 * Stores one analysis run's results as an EMF object, naming the review, scope, engine and root
 * resources by String rather than by object reference, with a long timestamp and an EList of
 * results.
 */
package com.ibm.r2a.internal.engine;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

/**
 * Data structure used for the storage/provision of analysis results
 */
public interface IResultSet extends EObject {
	public String getReviewName();
	public void setReviewName(String reviewName);
	
	public String getScopeName();
	public void setScopeName(String scopeName);
	
	public String[] getRootResourceNames();
	public void setRootResourceNames(String[] rootResources);
	
	public long getTimeStamp();
	public void setTimeStamp(long timeStamp);
	
	public EList getResults();
	
	public String getEngineName();
	public void setEngineName(String engineName);
}
