package com.ibm.r2a.saber.internal.batch.j2ee;

import com.ibm.r2a.internal.engine.IEngineListener;
import com.ibm.r2a.saber.internal.j2ee.J2EEUtilities;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.jdt.core.IJavaProject;

/**
 *  Utility class used to generate communicator for a selected project.
 * <p>
 */ 
public final class CommunicatorFactory {

  
  /**
   *  Fetches the correct communicator for a project.
   *
   * @param engineListener The IEngineListener that this communicator services
   * @param project The current project selected.
   * @return The correct communicator for this project.
   */
  public static AbstractProjectCommunicator getCommunicator(
    IEngineListener engineListener, IJavaProject project) throws CoreException {
    // Checks run in order, web first, then EJB, then EAR, so a project of more than one kind gets
    // the first matching communicator.
    AbstractProjectCommunicator projectCom = null;
    IProject asProject = project.getProject();
    if (J2EEUtilities.isWebProject(asProject)) {
      projectCom = new WebProjectCommunicator(engineListener, project);
    }
    else if (J2EEUtilities.isEJBProject(asProject)) {
      projectCom = new EJBProjectCommunicator(engineListener,project);
    }
    else if (J2EEUtilities.isEARProject(asProject)) {
      projectCom = new EARProjectCommunicator(engineListener,project);
    }
    else {
      // Any project that is not web, EJB or EAR gets the plain Java communicator, so this method
      // never returns null.
      projectCom = new JavaProjectCommunicator(engineListener, project);
    }
    return projectCom;
  }
}
