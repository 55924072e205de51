package com.ibm.r2a.internal.util.graph.algorithm;

/**
 * Any class which implements this interface may be used as a global analysis view for analysing 
 * dependency information across an application.
 */
public interface IGlobalAnalaysis {

	/**
	 * Part of the global analysis view.  Returns the total number of dependents
	 * that the input  has.
	 * @param item any object which is part of the application (most like a class).
	 * @return  dependents the total number of dependents for the input
	 */
	public int getDependents( Object item );
	
	/**
	 * Part of the global analysis view.  Returns the total number of dependencies
	 * that the input object has.
	 * @param item any object which is part of the application (most like a class).
	 * @return  dependencies the total number of dependencies for the input
	 */
	public int getDependencies( Object item );
	
	/**
	 * Part of the global analysis view.  Returns the total number of impacts that
	 * the input object has.
	 * @param item any object which is part of the application (most like a 
	 * 		class).
	 * @return  impacts the total number of impacts for the input
	 */
	public int getImpacts(Object item);
	
	/**
	 * Part of the global analysis view.  Returns the total number of objects that 
	 * the input impacts.
	 * @param item any object which is part of the application (most like a 
	 * 		class).
	 * @return the total number of things that the input impacts.
	 */
	public int getImpacted(Object item);
	
  	/**
	 * Returns the average number of dependents that the application has.
	 * @return averageDependents the average number of dependents that the 
	 * 		dependents the application has.
	 * @exception if an error occurs while calculating dependents information
	 */
	public double getAverageDependents() throws Exception;
	
	/**
	 * Returns the average number of impacts across the entire application   
	 * @return averageImpact the average number of impacts the application has.
	 */
	public double getAverageImpacts() throws Exception;
	
	/**
	 * Returns the average number of dependents an application has expressed as
	 * a percentage.
	 * @return averageDependents the percentage of dependents expressed as
	 * 		a percentage.
	 */
	public double getAverageDependentsPercent() throws Exception;
	
	/**
	 * Returns the percentage number of dependents an item has.  This number is
	 * calcualted as a percentage of the total number of classes an application has.
	 */
	public int getDependentsPercent( Object item );
	
	/**
	 * Returns the percentage number of dependencies an item has.  This number is
	 * calcualted as a percentage of the total number of classes an application has.
	 */
	public int getDependenciesPercent( Object item );
	
	
	/**
	 * Runs the global analysis algorithm.
	 */
	public void runAlgorithm();
	
}
