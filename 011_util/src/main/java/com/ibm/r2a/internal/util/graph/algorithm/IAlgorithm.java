package com.ibm.r2a.internal.util.graph.algorithm;

import com.ibm.r2a.internal.util.graph.IFunctor;

/**
 * This is the basic interface which represents an algorithm.  It defines 
 * the basic methods which any algorithm must adhere to in order to be 
 * executed.
 */
public interface IAlgorithm {
	
	/**
	 * Runs the algorithm.
	 */
	public void run() throws Exception;
	
	/**
	 * Tells the algoritm to stop execution.  The algorithm may not stop execution
	 * right away.
	 */
	public void stop() throws Exception;
	
	/**
	 * Indicates the algorithm should go into a pause state.
	 */
	public void pause() throws Exception;
	
	/**
	 * Resumes execution of the algorithm after it has been paused.
	 */
	public void doContinue();
	   
	/**
	 * Indicates how many steps should be taken before pausing.
	 * @param stepsPerPause the number of steps the algorithm should take before
	 * 		it pauses.
	 */
	public void setPauseSteps( int stepsPerPause );
	
	/**
	 * Retrieves how many pause steps should be taken before the algorithm pauses
	 * for itteration.
	 * @return stepPerPause the number of steps the algorithm should take before
	 * 		it pauses.
	 */
	public int getPauseSteps();
	
	/**
	 * Checks to see if this algorithm is currently running or is completed.
	 * @return running whether or not this algorithm is currently running.
	 */
	public boolean isRunning();
	
	/**
	 * Checks to see if this algorithm is currently paused.
	 * @return paused whether or not this algorithm is currently paused.
	 */
	public boolean isPaused();
	
	/**
	 * Sets a IFunctor which will nbe used whenever the algoruithm pauses.
	 * This allows for algorithm listeners to be implemented to view the progress
	 * of an algorithm.
	 * @param pauseFunctor the functor which will be invoked at pause points wihin
	 * 		the algorithm execution.
	 */
	public void setPauseFunctor( IFunctor pauseFunctor );
	
	/**
	 * Returns the functor that is called at pause points within an algorithms 
	 * execution.
	 */
	public IFunctor getPauseFunctor();
	
	/**
	 * Calculates the current percent completion of theis algorithm.  The percent
	 * is a "best guess" percentage.
	 */
	public int getPercentCompleted();
	
	/**
	 * Implementation of mechanism to get the name of a specific algorithm.  
	 */
	public String getAlgorithmName();
	
	/**
	 * Optional implementation of mechanism to set the name of a specific 
	 * algorithms.
	 */
	public void setAlgorithmName( String sName );
	
	/**
	 * Retreieves an array of algorithms that this algorithm depends on to run.
	 */
	public IAlgorithm[] dependsOnAlgorithms();
	
}
