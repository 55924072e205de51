package com.ibm.rational.test.ct.execution.sessions.java;

import com.ibm.rational.test.ct.core.facade.test.TestSuiteUtils;
import com.ibm.rational.test.ct.execution.NXTExecutionCore;
import com.ibm.rational.test.ct.execution.codegen.ActionExpanderOutput;
import com.ibm.rational.test.ct.execution.codegen.CodeFactory;
import com.ibm.rational.test.ct.execution.sessions.NXTAbstractExecutionSession;
import com.ibm.rational.test.ct.execution.stubsessions.NXTMixedStubSession;
import com.ibm.rational.test.ct.infrastructure.java.util.JavaModelHelper;
import com.ibm.rational.test.ct.infrastructure.java.util.JavaProjectHelper;
import com.ibm.rational.test.ct.infrastructure.log.Log;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IMarker;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IncrementalProjectBuilder;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.SubProgressMonitor;
import org.eclipse.debug.core.ILaunch;
import org.eclipse.debug.core.sourcelookup.ISourceContainer;
import org.eclipse.hyades.models.common.testprofile.TPFTestSuite;
import org.eclipse.hyades.models.hierarchy.TRCProcessProxy;
import org.eclipse.jdt.core.IClasspathEntry;
import org.eclipse.jdt.core.IJavaModelMarker;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jdt.launching.sourcelookup.containers.JavaProjectSourceContainer;

/**
 * A class representing the configuration of an attempt to execute a Java test
 * suite
 */
public class NXTJavaExecutionSession extends NXTAbstractExecutionSession {

	/**
	 * The id of the plugin containing the runtime NXTLauncher
	 */
	protected final static String RUNTIME_PLUGIN="com.ibm.rational.test.ct.execution.runtime";
	
	/**
	 * The Java project created for the execution
	 */
	protected IJavaProject execProject;
	
	/**
	 * The output of the code generation phase
	 */
	protected ActionExpanderOutput codegenOutput;
	
	
	
	/**
	 * Together with DELETE_ATTEMPT_INTERVAL, this bounds a failing strongDelete to about 6 seconds
	 * of waiting before the last error is rethrown.
	 */
	private static final int MAX_DELETE_ATTEMPTS = 6;
	
	/**
	 * Pause in milliseconds between delete attempts.
	 */
	private static final int DELETE_ATTEMPT_INTERVAL = 1000;
	
	/**
	 * Creates a new instance of NXTJavaExecutionSession
	 */
	public NXTJavaExecutionSession(TPFTestSuite tpf, ILaunch l) throws CoreException {
		super(tpf, l);
	}

	/**
	 * Returns the Java project created at execution run-time
	 */
	public IJavaProject getExecutionProject() {
		return execProject;
	}	

	protected boolean isValidTestType(String projectId) {
		return "com.ibm.rational.test.ct.javaTestSuite".equals(projectId); //$NON-NLS-1$
	}

	protected boolean isValidStubType(String stubType) {
		return "com.ibm.rational.test.ct.stub.java".equals(stubType) //$NON-NLS-1$
			|| "com.ibm.rational.test.ct.stub.ws".equals(stubType) ; //$NON-NLS-1$
	}	
	
	
	
	/**
	 * Creates the temporary execution project, fills it with generated code, sets its classpath,
	 * creates stub projects and builds. The task has 3 units, but four steps report work, so the
	 * monitor can be asked for more work than it declared.
	 */
	public void setupExecutionProjects(IProgressMonitor mon) throws CoreException {
				
		mon.beginTask(NXTExecutionCore.getString("NXTJavaExecutionSession.tempProjectSetuptask"), 3); //$NON-NLS-1$
		
		// FYI:
		//	
		//	The order of the following steps is important.
		//
		//	Namely Script expansion *before* classpath configuration.		
		//
		try {
			// create execution Java project
			IJavaProject baseProject = JavaCore.create(TestSuiteUtils.getTestSuiteResource(getTestSuite()).getProject());			
			// The project name must be unique so that concurrent or leftover sessions do not
			// collide on the same workspace project.
			execProject = JavaProjectHelper.createJavaProject(generateUniqueExecutionProjectName());
		
			// expanding Test Script
			expandTestScript();
			// Expansion must finish before the classpath is set, because
			// getRequiredRuntimePluginJars reads codegenOutput and throws IllegalStateException
			// while it is still null.
			mon.worked(1);
			
			// set execution project classpath
			setExecutionProjectClassPath(baseProject, new SubProgressMonitor(mon,1));

			// generate stub projects
			generateStubs(new SubProgressMonitor(mon,1));	
			
			// build it!
			execProject.getProject().build(IncrementalProjectBuilder.INCREMENTAL_BUILD, new SubProgressMonitor(mon, 1));}
		finally {
			mon.done();
		}
	}
	
	/**
	 * Identifies the test code library container by its exact path; any other container kind or
	 * path returns false.
	 */
	protected boolean isTestcodelibClasspathEntry(IClasspathEntry entry) {
		if (entry.getEntryKind() == IClasspathEntry.CPE_CONTAINER)
			return entry.getPath().toString().equals("com.ibm.rational.test.ct.classPathContainer");
		return false;
	}		
	

	public java.util.List validateBeforeGeneration() {
		java.util.List messages = super.validateBeforeGeneration();
		messages.addAll(stubSessionManager.validateBeforeGeneration());
		return messages;
	}

	/**
	 * Returns at most one message per project: the loop stops at the first marker whose severity
	 * is error or higher, and warnings add nothing. A CoreException while reading markers yields a
	 * generic message instead.
	 */
	protected java.util.List validateTemporaryProject(IProject project) {
		java.util.List messages = new LinkedList();
		try {
			IMarker[] markers = project.findMarkers(IJavaModelMarker.JAVA_MODEL_PROBLEM_MARKER, true, IResource.DEPTH_INFINITE);
			// To keep it simple, we reuse the same
			// message for a just generated Java project that has compilation problems
			if (markers.length > 0) {
				
				for (int i=0;i<markers.length;i++) {
					// This assumes every Java problem marker carries an Integer severity; a marker
					// without one would fail the cast or the unboxing.
					if (((Integer)markers[i].getAttribute(IMarker.SEVERITY)).intValue() >= IMarker.SEVERITY_ERROR) {
						messages.add(MessageFormat.format(NXTExecutionCore.getString("NXTJavaExecutionSession.compilationProblems"), new Object[] {project.getName()}));   //$NON-NLS-1$
						break;
					}
				}
			}
		}
		catch (CoreException e) {
			messages.add(NXTExecutionCore.getString("NXTJavaExecutionSession.validationException")); //$NON-NLS-1$
			Log.error(NXTExecutionCore.getDefault(), 3533, "Unhandled exception during execution project validation"); //$NON-NLS-1$
		}
		return messages;		
	}
	
	
	/**
	 * execProject must already be set by setupExecutionProjects, or this call fails on null.
	 */
	public java.util.List validateBeforeExecution() {
		java.util.List messages = super.validateBeforeExecution();

		//
		// validates temporary project
		//
		messages.addAll(validateTemporaryProject(execProject.getProject()));
		
		//
		// validate stub deployment projects
		//
		messages.addAll(stubSessionManager.validateBeforeExecution());
		
		return messages;
	}

	
	/**
	 * Returns the required runtime jar classpath 
	 */

	protected List getRequiredRuntimeJars() throws CoreException {
		// Flattens each PluginJar into absolute paths; a plugin named without a jar can add
		// several entries.
		List result = new ArrayList();
		for (Iterator iter = getRequiredRuntimePluginJars().iterator(); iter.hasNext();) {
			PluginJar pj = (PluginJar) iter.next();
			result.addAll(pj.computeJarAbsolutePaths());
		}
		return result;
	}
	
	
	protected class PluginJar {

		private String pluginName;
		private String jarName;
		
		public PluginJar(String pn, String jn) {
			pluginName = pn;
			jarName = jn;
		}
		
		public PluginJar(String pn) {
			pluginName = pn;
		}
		
		public String getPluginName() {
			return pluginName;
		}
		
		public String getJarName() {
			return jarName;
		}
		
		/**
		 * When a jar name is given, the result holds exactly one path; otherwise it holds every
		 * library path the plugin declares.
		 */
		public List computeJarAbsolutePaths() throws CoreException {
			if (jarName != null) {
				//
				// only one jar
				//
				ArrayList result = new ArrayList(1);
				result.add(JavaProjectHelper.getPluginLibraryPath(pluginName, jarName));
				return result;
			}
			else {
				//
				// several jars
				//
				return Arrays.asList(JavaProjectHelper.getPluginLibrariesPaths(pluginName));
			}
		}
			
	}
	
	
	/**
	 * Returns the required plugin jars list.
	 * @return a List, guaranteed never to be null, of PluginJars
	 */
	protected List getRequiredRuntimePluginJars() {
		// The datapool check below needs the code generation output, so calling this method before
		// expansion is refused.
		if (codegenOutput==null) {
			throw new IllegalStateException("getRequiredRuntimeJars() cannot be called before expandTestScript() is executed."); //$NON-NLS-1$
		}
		List result = new ArrayList();
		result.add(new PluginJar(RUNTIME_PLUGIN));
		// The tester runtime and the Hyades agent and event classes it uses ship in the library bundle.
		result.add(new PluginJar("com.ibm.xtools.ide.library")); //$NON-NLS-1$
		result.add(new PluginJar("org.eclipse.xsd")); //$NON-NLS-1$
		// The value class reader of the verification points is an XSDParser, which needs EMF.
		result.add(new PluginJar("org.eclipse.emf.common")); //$NON-NLS-1$
		result.add(new PluginJar("org.eclipse.emf.ecore")); //$NON-NLS-1$
		result.add(new PluginJar("org.junit")); //$NON-NLS-1$ 
		// if Datapool, we add the datapool jars
		if (codegenOutput.isDatapoolUsed()) {
			// The datapool models are EMF models.
			result.add(new PluginJar("org.eclipse.emf.ecore.xmi")); //$NON-NLS-1$
		}
			
		return result;

	}
	
	/**
	 * Computes and sets the Classpath of the created execution project
	 */
	protected void setExecutionProjectClassPath(IJavaProject testProject, IProgressMonitor mon) throws CoreException {
		mon.beginTask("", 1); //$NON-NLS-1$
		try {
			// add runtime JARs 
			for (IPath p : (List<IPath>) getRequiredRuntimeJars()) {
				JavaProjectHelper.addLibrary(execProject, p);
			}

			// add base project classpath entries, skipping source folders and the testcode lib container
			IClasspathEntry[] baseClasspath = testProject.getRawClasspath();
			for (int i = 0; i < baseClasspath.length; i++) {
				// Source folders are skipped because the base project's sources are not part of
				// the execution project. The test code lib container is skipped because its
				// runtime jars were already added explicitly above.
				if (baseClasspath[i].getEntryKind() != IClasspathEntry.CPE_SOURCE
					&& ! isTestcodelibClasspathEntry(baseClasspath[i])) {
					JavaProjectHelper.addToClasspath(execProject, baseClasspath[i]);
				}
			}
			mon.worked(1);
		} finally {
			mon.done();
		}
	}

	
	
	/**
	 * Returns the IContainer that will contain the expanded Test Script
	 */
	protected IContainer getExpandedTestScriptFolder() {
		return execProject.getProject();
	}
	
	
	/**
	 * Computes and sets the code generated from the test script associated
	 * with this execution session
	 */	
	protected void expandTestScript() throws CoreException {
		// Every failure from code generation, including runtime errors, is rethrown through Log as
		// a CoreException-style failure with the cause attached.
		try {
			List equivClasses = null;
			if (getEquivalenceClassesRestriction()!=null) {
				equivClasses = Arrays.asList(getEquivalenceClassesRestriction());
			}
			codegenOutput = CodeFactory.createFileFromScriptAndModel(
					getTestSuite(),
					getExpandedTestScriptFolder(),
				 	equivClasses);
		} catch (Throwable t) {
			Log.throwException(NXTExecutionCore.getDefault(), "Could not expand Test Script", t); //$NON-NLS-1$
		}
		// An output with no generated files counts as failure too, since getLaunchedClassName
		// reads the first generated file.
		if (codegenOutput == null || 
			codegenOutput.getGeneratedFiles() == null ||
			codegenOutput.getGeneratedFiles().size() == 0) {
			Log.throwException(NXTExecutionCore.getDefault(), "Error in code generation status"); //$NON-NLS-1$
		}
	}

	/**
	 * Creates stub deployment projects
	 */
	protected void generateStubs(IProgressMonitor mon) throws CoreException {
		stubSessionManager.setupDeploymentProjects(mon);
	}

	/**
	 * Returns the fully qualified name of the class to be launched.
	 */
	protected String getLaunchedClassName() throws JavaModelException {
		if (codegenOutput==null) {
			throw new IllegalStateException("getLaunchedClassName() cannot be called before expandTestScript() is executed."); //$NON-NLS-1$
		}
		// The first generated file is taken to hold the main type that will be launched.
		return JavaModelHelper.getMainType(JavaCore.createCompilationUnitFrom((IFile)codegenOutput.getGeneratedFiles().get(0))).getFullyQualifiedName();
	}		
		
	/**
	 * Returns the Launch configuration main class - the NXTLauncher of "com.ibm.rational.test.ct.execution.runtime"
	 * plugin
	 */
	public String getMainClass() {
		return "com.ibm.rational.test.ct.execution.runtime.NXTLauncher"; //$NON-NLS-1$
	
	}

	/**
	 * Returns the JVM options of the launch configuration (none)
	 */
	public List getJvmOptions() {
		return Collections.EMPTY_LIST;
	}

	/**
	 * Returns the program attributes of the launch configuration
	 */
	public List getProgramArguments() throws CoreException{
		// The NXTLauncher arguments are: -ctest followed by the generated class name, then
		// -unique_id followed by the session id.
		List result = new ArrayList();
		result.add("-ctest"); //$NON-NLS-1$
		result.add(getLaunchedClassName());
		result.add("-unique_id"); //$NON-NLS-1$
		result.add(getUniqueSessionId());
		return result;
	}

	/**
	 * Returns the Flat classpath to be applied for the execution
	 */
	public String getExecutionClasspath() throws CoreException {
		return JavaProjectHelper.getFlatResolvedClassPath(execProject);
	}
	
	/**
	 * Removes all temporary projects created by the execution session
	 */
	public void cleanupExecutionProjects(IProgressMonitor mon) throws CoreException {
		// Stub deployment projects are removed before the execution project. A failure to delete
		// the execution project is only logged, so cleanup never throws for that step.
		mon.beginTask(NXTExecutionCore.getString("NXTJavaExecutionSession.tempProjectCleanupTask"), 2); //$NON-NLS-1$
		try {
			stubSessionManager.cleanupDeploymentProjects(new SubProgressMonitor(mon,1));

			final IProject eitemp = execProject.getProject();
			try {
				strongDelete(eitemp, new SubProgressMonitor(mon,1));
			}
			catch(Throwable t ) {
				Log.error(NXTExecutionCore.getDefault(), -1, "Unable to delete temporary execution project "+eitemp.getName(), t); //$NON-NLS-1$				
			}			
		} finally {
			mon.done();
		}
		
	}
	
	/**
	 * Deletes the resource, retrying a limited number of times before giving up
	 */
	protected void strongDelete(final IResource resource, IProgressMonitor mon) throws CoreException {
		// Each attempt asks for 10 sub-units while the task declares only MAX_DELETE_ATTEMPTS
		// units.
		mon.beginTask("", MAX_DELETE_ATTEMPTS); //$NON-NLS-1$
		int attempts = 0;
		try {
			while (true) {				
				try {
					// Deletes the project contents on disk as well as the workspace entry. On
					// success the method returns at once.
					resource.delete(IResource.ALWAYS_DELETE_PROJECT_CONTENT, new SubProgressMonitor(mon,10));					
					return;
					
				} catch (CoreException ce) {
	                try {
	                    Thread.sleep(DELETE_ATTEMPT_INTERVAL);
	                } catch (InterruptedException e) {
	                    // ignore interruption
	                }
	                // attempts counts failed tries from 0, so the sixth failure rethrows its
	                // exception. Interruptions during the sleep are ignored and do not shorten the
	                // retries.
	                if (attempts++==(MAX_DELETE_ATTEMPTS-1)) {
	                    throw ce;
	                }	                	                	
				}
			}
		} finally {
			mon.done();
		}		
	}

	/**
	 * Returns the application sources containers
	 */
	public ISourceContainer[] getDebugSourceContainers() {
		ISourceContainer result[] = {new JavaProjectSourceContainer(execProject)};
		return result;
	}
	
	/**
	 * Handles both Java and web service stubs. It is started in preRun, stopped in postRun, and
	 * its projects are cleaned up with the execution project.
	 */
	private NXTMixedStubSession stubSessionManager = new NXTMixedStubSession(this);
	
	public void preRun(IProgressMonitor mon) throws CoreException {
		//
	    // start stub(s)
	    //
		stubSessionManager.run(mon);
	}	
	
	public void postRun(IProgressMonitor mon) throws CoreException {
		//
		// stop stub(s)
		//
		stubSessionManager.stop(mon);
	}
	
	
	private TRCProcessProxy profiledProcess;
	
	public TRCProcessProxy getProfiledProcess() {
		return profiledProcess;
	}
	
	public void setProfiledProcess(TRCProcessProxy p) {
		profiledProcess = p;
	}
	
	
    /**
     * Returns the default timeout value, in milliseconds, to be used to launch the process
     */
	public int getLaunchTimeout() {
		// Timeout is 20 seconds.
		return 20000;
	}
	
}
