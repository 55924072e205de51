/*
 * Collects what a rule engine reports during a run into one result set created with the listener.
 * Matches and metrics are appended to the same results list in the order the engine reports them.
 * The progress, task, file and error callbacks have no effect, and cancellation is a flag that
 * only setCanceled changes and isCanceled reports. ConfigurationUtils fills in the result set
 * header, and the owner reads the set through getResultSet once the engine finishes.
 */
package com.ibm.r2a.internal.analyze.impl;

import com.ibm.r2a.internal.command.line.execution.IExecutionListener;
import com.ibm.r2a.internal.engine.EngineFactory;
import com.ibm.r2a.internal.engine.IEngineListener;
import com.ibm.r2a.internal.engine.IMatch;
import com.ibm.r2a.internal.engine.IMetric;
import com.ibm.r2a.internal.engine.IResultSet;

import org.eclipse.core.resources.IFile;

/** 
 * Engine listener that collects matches and metrics into a result set.
 */
public class LocalEngineListener implements IEngineListener {
  private boolean canceled = false;

  private IExecutionListener wrapped;

  /**
   * Created once per listener, so each run started with a new listener begins with an empty result
   * set.
   */
  private IResultSet set = EngineFactory.eINSTANCE.createIResultSet();

  /** 
   * @param wrapped
   */
  public LocalEngineListener(IExecutionListener wrapped) {
    this.wrapped = wrapped;
  }

  /* (non-Javadoc)
   * @see com.ibm.r2a.internal.engine.IEngineListener#foundMatch(com.ibm.r2a.internal.engine.IMatch)
   */
  public void foundMatch(IMatch match) {
    set.getResults().add(match);
  }

  /* (non-Javadoc)
   * @see com.ibm.r2a.internal.engine.IEngineListener#computedMetric(com.ibm.r2a.internal.engine.IMetric)
   */
  public void computedMetric(IMetric metric) {
    set.getResults().add(metric);
  }

  /* (non-Javadoc)
   * @see com.ibm.r2a.internal.engine.IEngineListener#error(java.lang.Throwable, java.lang.String)
   */
  public void error(Throwable e, String message) {
  }

  public void beginTask(String name, int totalWork) {
  }

  public void done() {
  }

  public void internalWorked(double work) {
  }

  public boolean isCanceled() {
    // Starts false, and only setCanceled changes it.
    return canceled;
  }

  public void setCanceled(boolean value) {
    canceled = value;
  }

  public void setTaskName(String name) {
  }

  public void subTask(String name) {
  }

  public void worked(int work) {
  }

  public IResultSet getResultSet() {
    return set;
  }

  /* (non-Javadoc)
   * @see com.ibm.r2a.internal.engine.IEngineListener#processingFile(org.eclipse.core.resources.IFile)
   */
  public void processingFile(IFile file) {
  }
}
