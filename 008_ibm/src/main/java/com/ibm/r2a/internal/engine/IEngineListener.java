package com.ibm.r2a.internal.engine;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IProgressMonitor;

/**
 * An engine listener is a progress monitor (that is, it informs
 * about the algorithm state to the user) that is updated every 
 * time a rule is found.
 */
public interface IEngineListener extends IProgressMonitor {
	
    /**
     * Informs the the caller that a given file
     * is being processed. The caller may be interested
     * on that information because will provide extra
     * information to the user
     * @param file
     */
    public void processingFile(IFile file);
    
    /**
     * Allows to inform the caller about a match found.
     * @param match
     */
    public void foundMatch(IMatch match);
    
    /**
     * Allows to inform the caller about an intermediate 
     * metric computed, in case there may be any
     * @param metric
     */
    public void computedMetric(IMetric metric);
    
    /**
     * To inform the engine that an error occurred
     * @param exception
     * @param message
     */
    public void error(Throwable exception, String message);
    
	
	/**
	 * A basic implementation of the engine listener so that its
	 * clients dont need to provide implementations we dont care about
	 *
	 */
	public static class Adapter implements IEngineListener{
		/**
		 * Only cancellation state is kept; all other callbacks do nothing.
		 */
		private boolean bCancelled = false;
		public Adapter(){}
		/**
		 * Not part of IEngineListener; an extra hook for subclasses.
		 */
		public  void processingCategory(ICategory category){}
		public void processingFile(IFile file){}
		public void foundMatch(IMatch match){}
		public void computedMetric(IMetric metric){}
		public void error(Throwable exception, String message){}
		/**
		 * @see IProgressMonitor#isCanceled()
		 */
		public boolean isCanceled()
		{
			// False until setCanceled(true) is called.
			return bCancelled;
		}

		/**
		 * @see IProgressMonitor#beginTask(String, int)
		 */
		public void beginTask(String name, int totalWork)
		{
		}

		/**
		 * @see IProgressMonitor#done()
		 */
		public void done()
		{
		}

		/**
		 * @see IProgressMonitor#internalWorked(double)
		 */
		public void internalWorked(double work)
		{
		}

		/**
		 * @see IProgressMonitor#setCanceled(boolean)
		 */
		public void setCanceled(boolean value)
		{
			// Lets callers cancel work that polls isCanceled.
			bCancelled = value;
		}

		/**
		 * @see IProgressMonitor#setTaskName(String)
		 */
		public void setTaskName(String name)
		{
		}

		/**
		 * @see IProgressMonitor#subTask(String)
		 */
		public void subTask(String name)
		{
		}

		/**
		 * @see IProgressMonitor#worked(int)
		 */
		public void worked(int work)
		{
		}
	}
}
