/*
 * Adapts an engine listener to the saber communicator interface. Metrics and errors pass straight
 * through, and matches are normalized first. Each progress call goes both to the listener and to a
 * private monitor, which waitUntilDone defers to. Cancel state is read from the listener alone.
 */
package com.ibm.r2a.saber.internal.batch.j2ee;

import com.ibm.r2a.internal.engine.IEngineListener;
import com.ibm.r2a.internal.engine.IMatch;
import com.ibm.r2a.internal.engine.IMetric;
import com.ibm.r2a.internal.util.BlockingProgressMonitor;
import com.ibm.r2a.saber.internal.batch.MatchUtility;
import com.ibm.r2a.saber.internal.interfaces.ISaberCommunicator;
import com.ibm.r2a.saber.internal.plugin.SaberValidatorPlugin;

import org.eclipse.core.resources.IFile;
import org.eclipse.jdt.core.JavaModelException;

public abstract class AbstractEngineListener implements ISaberCommunicator {
    /**
     * Receives every forwarded event; it must be non-null, since each method calls it without a
     * check.
     */
    private IEngineListener _listener = null;
    /**
     * Created once per instance and fed the same progress calls as the listener, so waitUntilDone
     * sees the progress reported here.
     */
    private BlockingProgressMonitor _monitor = null;

    protected AbstractEngineListener(IEngineListener listener) {
        _listener = listener;
        _monitor = new BlockingProgressMonitor();
    }

    public final void computedMetric(IMetric metric) {
        _listener.computedMetric(metric);
    }

    public final void error(Throwable exception, String message) {
        _listener.error(exception, message);
    }

    public final void foundMatch(IMatch match) {
        try {
            // A match is forwarded only after normalization succeeds; if it throws
            // JavaModelException, the match is dropped and the error goes to the plugin's error
            // method instead of the listener.
            MatchUtility.normalize(getSelectedProject(),match);
            _listener.foundMatch(match);
        } catch (JavaModelException e) {
            SaberValidatorPlugin.getPlugin().error(e);
        }
    }

    public final void processingFile(IFile file) {
        // noop
    }

    public final void beginTask(String name, int totalWork) {
        _listener.beginTask(name,totalWork);
        _monitor.beginTask(name, totalWork);
    }

    public final void done() {
        _listener.done();
        _monitor.done();
    }

    public final void internalWorked(double work) {
        _listener.internalWorked(work);
        _monitor.internalWorked(work);
    }

    /**
     * Only the listener is asked; the monitor's cancel flag, set in setCanceled, is not read here.
     */
    public final boolean isCanceled() {
        return _listener.isCanceled();
    }

    public final void setCanceled(boolean canceled) {
        _listener.setCanceled(canceled);
        _monitor.setCanceled(canceled);
    }

    public final void setTaskName(String name) {
        _listener.setTaskName(name);
        _monitor.setTaskName(name);
    }

    public final void subTask(String name) {
        _listener.subTask(name);
        _monitor.subTask(name);
    }

    public final void worked(int work) {
        _listener.worked(work);
        _monitor.worked(work);
    }

    public final void waitUntilDone() {
        _monitor.waitUntilDone();
    }


    /**
     * Keeps the boolean from internalRun so it can be read after run; getResult returns false if
     * run has not executed.
     */
    private abstract class AbstractBooleanRunnable implements Runnable {
        private boolean result;
        public void run()  {
            result = internalRun();
        }
        protected abstract boolean internalRun();
        public boolean getResult() {
            return result;
        }
    }
}
