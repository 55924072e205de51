package com.ibm.rational.test.ct.execution.sessions;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.debug.core.ILaunch;
import org.eclipse.hyades.models.common.testprofile.TPFTestSuite;

/**
 * Interface used to define an execution session factory for a specific model.
 */
public interface INXTExecutionSessionFactory {
  
    /**
     * Method used to create an execution session for a specific model.
     * @param testSuite the test suite to be launched.
     * @param launch the launch object.
     * 
     * @return the created session.
     * @throws CoreException if an error is encountered.
     */
    public INXTExecutionSession createExecutionSession(TPFTestSuite testSuite,ILaunch launch) throws CoreException;
    
}
