package com.ibm.rational.test.ct.execution.etools.core;

import com.ibm.rational.test.ct.execution.etools.NXTExecutionEtoolsCore;
import com.ibm.rational.test.ct.infrastructure.log.Log;
import com.ibm.wtp.server.core.IServer;
import com.ibm.wtp.server.core.IServerWorkingCopy;
import com.ibm.wtp.server.core.model.IModule;

import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.jobs.IJobChangeEvent;
import org.eclipse.core.runtime.jobs.IJobChangeListener;
import com.ibm.ws.rd.websphere.jobs.J2EEProjectPublishJob;
import com.ibm.ws.rd.websphere.jobs.J2EEProjectUnPublishJob;

/**
 * the Server Configuration Control
 * 
 *
 */
public class NXTAppServerConfigurationControl {

    private static NXTAppServerConfigurationControl instance = null;

    private NXTAppServerConfigurationControl() {
    }

    /**
     * Retrieve the single instance
     * 
     * @return the single instance
     */
    public static NXTAppServerConfigurationControl getInstance() {
	// Lazy creation is not synchronized; concurrent first calls can each build an instance.
	if (instance == null) {
	    instance = new NXTAppServerConfigurationControl();
	}
	return instance;
    }

    /**
     * Waits until a job of the expected class finishes, giving up after TIME_DELAY minutes. It
     * must be registered before the server change is saved, or a fast job could finish unseen.
     */
    private class PrivateJobChangeListener implements IJobChangeListener {

	private final int TIME_DELAY = 2; // minutes
	private final Class expectedJobClass;
	private boolean notification = false;

	public PrivateJobChangeListener(Class expectedJobClass) {
	    super();
	    this.expectedJobClass = expectedJobClass;
	}

	public void aboutToRun(IJobChangeEvent event) {
	    // nothing to do
	}

	public void awake(IJobChangeEvent event) {
	}

	public void done(IJobChangeEvent event) {
	    // Only jobs of the expected class signal the waiter; every other job finishing is ignored.
	    if (expectedJobClass.isInstance(event.getJob())) {
		synchronized (this) {
		    notification = true;
		    this.notify();
		}
	    }
	}

	public void scheduled(IJobChangeEvent event) {
	}

	public void running(IJobChangeEvent event) {
	}

	public void sleeping(IJobChangeEvent event) {
	}

	public void waitEvent() {
	    try {
		synchronized (this) {
		    // The wait lasts 1000 * 60 * 2 = 120000 ms. A done() arriving before this call still
		    // counts, because the flag is checked before waiting.
		    if (!notification) {
			this.wait(1000L * 60 * TIME_DELAY);
		    }
		    // A false flag here means the timeout expired, or the thread woke without a matching
		    // job.
		    if (!notification) {
			Log.warning(NXTExecutionEtoolsCore.getDefault(), -1,
				"Timeout after " + TIME_DELAY + " minutes waiting " + expectedJobClass.getName());
		    }
		}
	    } catch (Exception e) {
		Log.warning(NXTExecutionEtoolsCore.getDefault(), -1,
			e.getClass().getName() + " waiting " + expectedJobClass.getName(), e);
	    }
	}
    }

    /**
     * Add the ear file project into a J2EE server target
     * 
     * @param earProject
     *            the ear file project
     * @param server
     *            the server target
     * @throws CoreException
     *             core exception
     */
    public void addEarProject(IModule earProject, IServer server, boolean waitEndOfAddProcess, IProgressMonitor monitor)
	    throws CoreException {
	try {
	    PrivateJobChangeListener listener = null;
	    if (waitEndOfAddProcess) {
		listener = new PrivateJobChangeListener(J2EEProjectPublishJob.class);
		Job.getJobManager().addJobChangeListener(listener);
	    }

	    // The module change takes effect only once the working copy is saved; the copy is released
	    // afterward.
	    IServerWorkingCopy serverWC = server.getWorkingCopy();
	    serverWC.modifyModules(new IModule[] { earProject }, null, monitor);
	    serverWC.save(monitor);
	    serverWC.release();

	    if (waitEndOfAddProcess) {
		// The listener is removed only after waiting. If save throws, it stays registered with the
		// job manager.
		listener.waitEvent();
		Job.getJobManager().removeJobChangeListener(listener);
	    }
	} catch (CoreException e) {
	    Log.throwException(NXTExecutionEtoolsCore.getDefault(), "addEarProject failed", e);
	}
    }

    /**
     * Remove the ear file project from a J2EE server target
     * 
     * @param earProject
     *            the ear file
     * @param server
     *            the server target
     * @throws CoreException
     *             core exception
     */
    public void removeEarProject(IModule earProject, IServer server, boolean waitEndOfRemoveProcess, IProgressMonitor monitor)
	    throws CoreException {
	try {
	    PrivateJobChangeListener listener = null;
	    if (waitEndOfRemoveProcess) {
		listener = new PrivateJobChangeListener(J2EEProjectUnPublishJob.class);
		Job.getJobManager().addJobChangeListener(listener);
	    }

	    IServerWorkingCopy serverWC = server.getWorkingCopy();
	    serverWC.modifyModules(null, new IModule[] { earProject }, monitor);
	    serverWC.save(monitor);
	    serverWC.release();

	    if (waitEndOfRemoveProcess) {
		listener.waitEvent();
		Job.getJobManager().removeJobChangeListener(listener);
	    }
	} catch (CoreException e) {
	    Log.throwException(NXTExecutionEtoolsCore.getDefault(), "removeEarProject failed", e);
	}

    }

    /**
     * Tells whether the ear module is configured on the server
     * 
     * @param earProject
     * @param server
     * @return true if the server contains the module
     */
    public boolean containsEarProject(IModule earProject, IServer server) {
	IModule[] modules = server.getWorkingCopy().getModules();
	for (int i = 0; i < modules.length; i++) {
	    // Membership is by reference identity, not equals().
	    if (modules[i] == earProject) {
		return true;
	    }
	}
	return false;
    }
    
    /**
     * The unchecked cast makes the compiler treat any Throwable as unchecked; the declared
     * RuntimeException return type is never actually produced.
     */
    @SuppressWarnings("all")
    private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T { throw (T)t; }

}
