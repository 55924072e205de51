package com.ibm.rational.test.ct.execution.sessions;

import com.ibm.rational.test.ct.core.model.behavior.NXTEquivalenceClass;

import java.util.List;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.debug.core.ILaunch;
import org.eclipse.debug.core.sourcelookup.ISourceContainer;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.hyades.models.common.testprofile.TPFDeployment;
import org.eclipse.hyades.models.common.testprofile.TPFTestSuite;

/**
 * Interface used to define an execution session for a specific model
 */
public interface INXTExecutionSession {

    /**
     * Method used to return the test suite used in the execution session.
     * 
     * @return test suite.
     */
    public TPFTestSuite getTestSuite();
    
    /**
     * Method used to return the deployment.
     * 
     * @return deployment.
     */
    public TPFDeployment getDeployment();
    
    /**
     * Method used to return the launch object.
     * 
     * @return launch object.
     */
    public ILaunch getLaunch();

    /**
     * Method used to return a restriction for the execution (the subset of equivalency classes that need to be executed).
     * 
     * @return the restriction
     */
    public NXTEquivalenceClass[] getEquivalenceClassesRestriction();
    
    /**
     * Method used to set a restriction for the equivalency classes to be executed.
     * 
     * @param restriction the restriction
     */
    public void setEquivalenceClassesRestriction(NXTEquivalenceClass[] restriction);
    
    /**
     * Method used to setup the output prior the launch process.
     * 
     * @param monitor progress monitor.
     * @throws CoreException if an error is encountered.
     */
    public void setupExecutionProjects(IProgressMonitor monitor) throws CoreException;
    
    /**
     * Method used to cleanup the output after the launch process.
     * 
     * @param monitor progress monitor.
     * @throws CoreException if an error is encountered.
     */
    public void cleanupExecutionProjects(IProgressMonitor monitor) throws CoreException;
    
    /**
     * Method used prior the run of the launch.
     *   
     * @param monitor progress monitor.
     * @throws CoreException if an error is encountered.
     */
    public void preRun(IProgressMonitor monitor) throws CoreException;
    
    /**
     * Method used after the run.
     *
     * @param monitor progress monitor.
     * @throws CoreException if an error is encountered.
     */
    public void postRun(IProgressMonitor monitor) throws CoreException;
    
    /**
     * Method used to return the classpath set prior the launch process.
     * 
     * @return classpath String.
     * @throws CoreException if an error is encountered.
     */
    public String getExecutionClasspath() throws CoreException;
    
    /**
     * Method used to return the main class set prior the launch process.
     * 
     * @return main class String.
     * @throws CoreException if an error is encountered.
     */
    public String getMainClass() throws CoreException;
    
    /**
     * Method used to return the program arguments set prior the launch process.
     * 
     * @return program arguments list.
     * @throws CoreException if an error is encountered.
     */
    public List getProgramArguments() throws CoreException;
    
    /**
     * Method used to return the JVM options set prior the launch process.
     * 
     * @return JVM arguments list.
     * @throws CoreException if an error is encountered.
     */
    public List getJvmOptions() throws CoreException;
    
    /**
     * Returns the source containers for the session.
     * @return array or the source containers, or null if no custom source containers are specified
     */
    public ISourceContainer[] getDebugSourceContainers();
    
    /**
     * Implements this method as/if you need a special timeout period for the launch process.
     * @return -1 if no timeout exists, or the timeout period in miliseconds.
     */
    public int getLaunchTimeout();
    
    /**
     * Method used to validate the execution process before the projects generation.
     * 
     * @return list of ValidationErrors.
     */
    public List validateBeforeGeneration();
    
    /**
     * Method used to validate the execution process before the test execution.
     * 
     * @return list of ValidationErrors.
     */
    public List validateBeforeExecution();
    
    /**
     * Method used to execute the launch.
     * 
     * @param interactive the interactive flag
     * @param keepOpenOnExit the keep open on exit flag
     * @param projectToLaunch the project used for the execution
     * @param monitor progress monitor
     * @throws CoreException if an error is encountered
     */
    public String launch(boolean interactive,boolean keepOpenOnExit,IContainer projectToLaunch,IProgressMonitor monitor) throws CoreException;
    
    /**
     * Method used to allow or disallow the use of the <i>kill</i> function.
     * 
     * @return true if <i>kill</i> can be used.
     */
    public boolean canKill();
    
    /**
     * Method used to terminate a launched unit.
     * 
     * @throws CoreException if an error is encountered.
     */
    public void kill() throws CoreException;

    /**
     * Method used to return the execution browser results resource.
     * 
     * @return the results resource
     */
    public Resource getExecutionResultsResource();
    
    
    /**
     * Returns an session id unique for the machine it is running on.
     * @return the session id
     */
    public String getUniqueSessionId();
    
    
}
