package com.ibm.r2a.internal.util.graph.algorithm.impl;

import com.ibm.r2a.internal.util.graph.IFunctor;
import com.ibm.r2a.internal.util.graph.algorithm.IAlgorithm;

import java.util.Iterator;

/**
 * This is the basic implementation of the IAlgorithm interface which makes it pausible 
 * and easy to manipulate during runtime execution.
 * 
 * <br></br>
 * <br></br><b>Limitations:</b> none
 */
abstract public class AbstractAlgrorithm implements IAlgorithm {
	
	private int bPauseSteps;
	private IFunctor pauseFaunctor;
	private String sName;
	private boolean bPaused;
	private boolean bRunning;
	private boolean bStopped;
	private Iterator iter;
	private int counter;
	
	/**
	* @see IAlgorithm#run()
	* @exception if an error occurs while running
	*/
	public void run() throws Exception{
		// reset() runs before getIterator(), so subclasses can rebuild their state before the new
		// iteration starts.
		this.reset();
		this.iter = this.getIterator();
		this.counter = 0;
		// bRunning is cleared by stepThrough() once the iteration finishes or is stopped.
		bRunning = true;
		bStopped = false;
		doContinue();
	}	
	
	/*
	* @see IAlgorithm#stop()
	*/
	public void stop() throws Exception {
		bStopped = true;
	}
	
	/**
	 * Default implementation that does nothing.  Can be override to implement
	 * algorithm specific reset functionality
	 */
	public void reset(){
	}
	
	/*
	* @see IAlgorithm#pause()
	*/
	public void pause() throws Exception{
		bPaused = true;
	}
	
	/*
	* @see IAlgorithm#doContinue()
	*/
	public void doContinue(){
		bPaused = false;
		this.stepThrough();
	}
	
	/*
	* @see IAlgorithm#isRunning()
	*/
	public boolean isRunning(){
		return bRunning;
	}
	
	/*
	* @see IAlgorithm#isPaused()
	*/
	public boolean isPaused(){
		return bPaused;
	}
	
	abstract protected void process( Object target );
	abstract protected Iterator getIterator();
	
	/*
	* @see IAlgorithm#getPercentCompleted()
	*/
	public int getPercentCompleted(){
		return 0;
	}
	
	/*
	* @see IAlgorithm#getAlgorithmName()
	*/
	public String getAlgorithmName(){
		return sName;
	}
	
	/**
	* @see IAlgorithm#setAlgorithmName(String)
	*/
	public void setAlgorithmName( String sName ){
		this.sName = sName;
	}
	
	/**
	* @see IAlgorithm#dependsOnAlgorithms()
	*/
	public IAlgorithm[] dependsOnAlgorithms(){
		return new IAlgorithm[0];
	}
	
	/**
	* Iterates throught the elements of this algorithm.  Takes
	* into account pausing steps. 
	*/
	protected void stepThrough(){
		// The loop ends early when paused or stopped. The iterator and counter are fields, so
		// doContinue() resumes from the next element.
		while( iter.hasNext() && !bPaused && !bStopped ){
			
			Object element = iter.next();
			this.process( element );
			counter++;
			 					
			// A pause step of zero turns off pausing and also prevents modulo by zero. With 3
			// steps the functor runs after elements 3, 6, 9 and so on.
			if( pauseFaunctor != null && bPauseSteps != 0 && (counter % bPauseSteps == 0) ){
				// The algorithm pauses here, so isPaused() reports true during the callback and
				// after it; doContinue() resumes with the next element.
				bPaused = true;
				pauseFaunctor.apply( element );
			}
		}
		if( !bPaused ){
			bRunning = false;
		}
	}
	
	/*
	* @see IAlgorithm#setPauseSteps()
	*/
	public void setPauseSteps( int bPauseSteps ){
		this.bPauseSteps = bPauseSteps;
	}
	
	/*
	* @see IAlgorithm#getPauseSteps()
	*/
	public int getPauseSteps(){
		return bPauseSteps;
	}
	
	/**
	* @see IAlgorithm#setPauseFunctor(IFunctor)
	*/
	public void setPauseFunctor( IFunctor pauseFaunctor ){
		this.pauseFaunctor = pauseFaunctor;
	}
	
	/*
	* @see IAlgorithm#getPauseFunctor()
	*/
	public IFunctor getPauseFunctor(){
		return pauseFaunctor;
	}
	
}
