package com.ibm.xtools.common.core.internal.util;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.ProgressMonitorWrapper;

/**
 * A progress monitor which can be used when a hierarchy of progress
 * chunks are needed, for example when running a workflow and each workflow
 * step callsbeginTask, reports progress and then completes the task by calling
 * done. The same NestableProgressMonitor is passed to each nested step in place
 * of creating a SubProgressMonitor for it. Once the outermost task is done, the
 * monitor cannot be used again.<br>
 * <br>
 * <code>
 *
 * // Suppose the following methods are provided by an implementer of step 
 * public class ExampleWorkflowStep {
 * 
 *     public IStatus run(IProgressMonitor monitor) {
 * 	       monitor.beginTask("Example step", 100);
 * 	       if (monitor.isCanceled())
 *             return Status.CANCEL_STATUS;
 *         ... // Do some work
 *         monitor.worked(10);
 *         if (monitor.isCanceled())
 *             return Status.CANCEL_STATUS;
 *         ... // Do more work
 *         monitor.worked(20);
 *         if (monitor.isCanceled())
 *             return Status.CANCEL_STATUS;
 *         ... // Do/return remaining work
 * 	       monitor.done();
 * 	       return Status.OK_STATUS;
 *     }
 * }
 * 
 * for (WorkflowStep step : workflow.getSteps()) {
 *     // Need to start a subtask
 *     monitor.beginTask(step.toString(), 100);
 *     // Do the subtask
 *     IStatus status = step.run(monitor);
 *     // Done with the subtask
 *     monitor.done();
 *     // *NOW* can decide whether to continue or not
 *     if (!status.isOK() || monitor.isCanceled())
 *         return status;
 * }
 * 
 * </code>
 * 
 * @see org.eclipse.core.runtime.IProgressMonitor
 */
public class NestableProgressMonitor extends ProgressMonitorWrapper {
	
	private final int depthLimit;
	private int depth = 0;
	private final double[] parentUnits;
	private final double[] scaleFactor;
	private final String[] subtasks;
	private double currentParentUnits;
	private double currentScaleFactor;
	private double used = 0.0;
	private boolean showSubtasks = false;
	private boolean hasBeenUsed = false;
	
	/**
	 * Constructor
	 * @param parent The parent progress monitor to wrap. null not allowed. 
	 * @param range The max range for this wrapped monitor.
	 * @param depthLimit The greatest nesting depth of this monitor. 
	 * Progress of deeper nesting levels is ignored. 
	 */
	public NestableProgressMonitor(IProgressMonitor parent, int range, int depthLimit) {
		this(parent, range, depthLimit, false);
	}
	
	/**
	 * Constructor.
	 * @param parent The parent progress monitor to wrap. null not allowed. 
	 * @param range The max range for this wrapped monitor.
	 * @param depthLimit The greatest nesting depth of this monitor. 
	 * Progress of deeper nesting levels is ignored. 
	 * @param showSubtasks Whether task names are shown as subtasks of the parent monitor.
	 */
	public NestableProgressMonitor(IProgressMonitor parent, int range, int depthLimit,
			boolean showSubtasks) {
		super(parent);
		this.depthLimit = depthLimit;
		this.showSubtasks = showSubtasks;
	    this.currentParentUnits = range;
	    this.currentScaleFactor = range;
	    this.used = 0.0;
	    // One slot per nesting level. Levels beyond depthLimit keep nothing and their progress is
	    // dropped.
	    this.parentUnits = new double[depthLimit];
	    this.scaleFactor = new double[depthLimit];
	    this.subtasks = new String[depthLimit];
	}
	
	/**
	 * Returns the greatest subtask depth that this monitor will show. If there
	 * is a nesting depth greater than this, it will be ignored. If the results of this
	 * monitor will be used as part of a finite compile-time nesting of monitors within
	 * monitors (e.g. above) and the depth count varies or is unknown, try to be generous
	 * with the limit. 
	 */
	public final int getDepthLimit() { return depthLimit; }
	
	/** {@inheritDoc} */
	public void beginTask(String name, int totalWork) {
		// Once the outermost done() has run, the monitor is finished for good.
		if (hasBeenUsed) {
       		throw new IllegalStateException("Cannot reuse NestableProgressMonitor."); //$NON-NLS-1$
		}
		// Past the limit only depth is counted, which keeps done() balanced without touching the
		// arrays.
		if (depth < getDepthLimit()) {
			scaleFactor[depth] = currentScaleFactor;
			parentUnits[depth] = currentParentUnits;
			// Zero or negative work makes the scale 0, so worked() adds nothing and done() carries
			// all the progress.
			if (totalWork <= 0)
				currentScaleFactor = 0.0;
			else
				currentScaleFactor /= totalWork;
			// This is the absolute point the parent reaches when the child finishes. For example,
			// with range 100, a first task of 10 gives scale 10. A nested task of 4 started at
			// used=20 gives scale 2.5, and this value becomes 20+4*2.5=30.
			currentParentUnits = used + totalWork * currentScaleFactor;
		}
		++depth;
		subTask(name);
    }

	/** {@inheritDoc} */
	public void done() {
        if (depth == 0) {
        	throw new IllegalStateException("No matching call to beginTask()."); //$NON-NLS-1$
        }
		--depth;
		
		// Show the parent's remaining name
		popSubtaskName();
		
		// Levels past the limit were never pushed, so there is nothing to pop.
		if (depth < depthLimit) {
	    	        
	        // "Do the work remaining." 
			double remaining = currentParentUnits - used;
			// Any progress the child did not report is filled in here, so the parent always
			// advances the child's full share.
			if (remaining > 0) {
				used = currentParentUnits;
				super.internalWorked(remaining);
			}
	
			// Continue with parent's settings
			currentScaleFactor = scaleFactor[depth];
			currentParentUnits = parentUnits[depth];
		}
		// This marks the outermost task as complete so later use can be refused.
		if (depth ==0) hasBeenUsed = true;
    }

    /** {@inheritDoc} */
    public void internalWorked(double work) {
		// Work outside any task, or deeper than the limit, is ignored.
		if (depth > 0 && depth <= depthLimit) {
			if (used < currentParentUnits) {
		    	// "Do the work done." 
				double realWork = currentScaleFactor * work;
				// The value is clamped so a child that overreports cannot spill into its siblings'
				// share. The parent still receives the unclamped amount.
				used = Math.min(currentParentUnits, used+realWork);
				super.internalWorked(realWork);
			}
		}
    }

	/** {@inheritDoc} */
    public void subTask(String name) {
    	if (showSubtasks && depth > 0 && depth <= depthLimit) {
        	// The name is stored so done() can show it again for the enclosing task.
        	subtasks[depth-1] = name;
        	super.subTask(name);
    	}
    }
    
    private void popSubtaskName() {
    	if (showSubtasks && depth < depthLimit) {
        	if (depth == 0)
	    		super.subTask(""); //$NON-NLS-1$
	    	else
	    		super.subTask(subtasks[depth-1]);
    	}
    }
    
    /** {@inheritDoc} */
    public void worked(int work) {
    	// Integer work goes through the same scaling as internalWorked.
    	internalWorked(work);
    }
}
