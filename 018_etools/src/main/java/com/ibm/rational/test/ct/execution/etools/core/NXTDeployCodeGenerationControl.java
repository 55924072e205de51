package com.ibm.rational.test.ct.execution.etools.core;

import com.ibm.rational.test.ct.execution.etools.NXTExecutionEtoolsCore;
import com.ibm.rational.test.ct.infrastructure.log.Log;
import com.ibm.wtp.j2ee.deploy.J2EEDeployOperation;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.Status;

/**
 * the Deploy Code Generation
 * 
 *  
 */
public class NXTDeployCodeGenerationControl {

  /**
   * Generate deploy code into ejb projects
   * 
   * @param project
   *            ejb project target
   * @param monitor
   *            progress monitor
   * @throws CoreException
   *             core exception
   */
  public void generateDeployCodeInEjbProject(IProject project, IProgressMonitor monitor) throws CoreException {
    // A single project is wrapped in an array because the deploy operation takes a list of
    // projects.
    IProject[] projects = { project };
    J2EEDeployOperation op = new J2EEDeployOperation(projects);
    try {
      // Any exception from the operation is turned into an ERROR status carrying this plugin's id,
      // then passed to Log.throwException.
      op.doRun(monitor);
    } catch (Exception e) {
      Status status = new Status(Status.ERROR, NXTExecutionEtoolsCore.getPluginId(), Status.ERROR,
          "Unable to generate deployment code", e);
      Log.throwException(status);
    }
  }
}
