/*
 * Prepares and runs a test suite against an enterprise application on an application server,
 * building on the plain Java execution session. setupExecutionProjects creates the generated test
 * projects through tpco, expands the test script, generates stubs, reads a classpath and JVM
 * options from an application-client launch helper, adds an EJB test driver when isRemoteDriver is
 * set, and builds everything. preRun then generates deploy code, generates the launcher, swaps the
 * SUT EAR for the test EAR in the server configuration, and on WAS 5 servers publishes and
 * restarts the server. postRun takes the test EAR back out. The launch getters read state those
 * steps leave behind (tpco, providerURL, appserver_ip, appserver_pid and the AST-derived lists),
 * so setup and preRun must run before them.
 */
package com.ibm.rational.test.ct.execution.etools.sessions.j2ee;

import com.ibm.etools.websphere.tools.model.IApplicationClientLaunchHelper;
import com.ibm.etools.websphere.tools.v5.model.ApplicationClientLaunchHelperFactory;
import com.ibm.rational.test.ct.core.facade.deployment.DeploymentFacade;
import com.ibm.rational.test.ct.core.facade.deployment.DeploymentUtils;
import com.ibm.rational.test.ct.core.facade.deployment.EARLocationFacade;
import com.ibm.rational.test.ct.core.facade.stub.StubFacade;
import com.ibm.rational.test.ct.core.facade.test.TestSuiteFacade;
import com.ibm.rational.test.ct.core.facade.test.TestSuiteUtils;
import com.ibm.rational.test.ct.execution.etools.NXTExecutionEtoolsCore;
import com.ibm.rational.test.ct.execution.etools.core.NXTAppServerConfigurationControl;
import com.ibm.rational.test.ct.execution.etools.core.NXTAppServerControl;
import com.ibm.rational.test.ct.execution.etools.core.NXTDeployCodeGenerationControl;
import com.ibm.rational.test.ct.execution.etools.j2ee.NXTJ2eeTestProjectCreation;
import com.ibm.rational.test.ct.execution.etools.j2ee.internal.NXTTestDrivers;
import com.ibm.rational.test.ct.execution.etools.j2ee.internal.NXTTestLaunchers;
import com.ibm.rational.test.ct.execution.sessions.java.NXTJavaExecutionSession;
import com.ibm.rational.test.ct.infrastructure.etools.projects.NXTEarProjectUtil;
import com.ibm.rational.test.ct.infrastructure.etools.server.NXTServerUtil;
import com.ibm.rational.test.ct.infrastructure.etools.server.NXTSrvProfAttachWizardListener;
import com.ibm.rational.test.ct.infrastructure.java.util.JavaProjectHelper;
import com.ibm.rational.test.ct.infrastructure.log.Log;
import com.ibm.wtp.server.core.IRuntime;
import com.ibm.wtp.server.core.IServer;
import com.ibm.wtp.server.core.ServerCore;
import com.ibm.wtp.server.core.ServerUtil;
import com.ibm.wtp.server.core.model.IModule;
import com.ibm.wtp.server.core.model.IProjectModule;
import com.ibm.wtp.server.j2ee.IApplicationClientModule;
import com.ibm.wtp.server.j2ee.IEnterpriseApplication;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Pattern;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IncrementalProjectBuilder;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.SubProgressMonitor;
import org.eclipse.debug.core.ILaunch;
import org.eclipse.debug.core.ILaunchConfigurationWorkingCopy;
import org.eclipse.hyades.models.common.configuration.CFGArtifact;
import org.eclipse.hyades.models.common.configuration.CFGLocation;
import org.eclipse.hyades.models.common.testprofile.TPFDeployment;
import org.eclipse.hyades.models.common.testprofile.TPFTestSuite;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.core.JavaModelException;

public class NXTJ2EEExecutionSession extends NXTJavaExecutionSession
{

    /**
     * Prefix handed to generateUniqueExecutionShortProjectName; with a stored counter of 25 the
     * generated projects get the prefix "T1a".
     */
    private static final String ATTR_CTAEXECPREFIX = "T"; 

    // host Launcher information
    private static final String ATTR_HOSTLAUNCHER_NAME = "HostLauncher"; 
    /**
     * Together with ATTR_HOSTLAUNCHER_NAME this forms "host_ctalauncher.HostLauncher".
     * getLaunchedClassName returns that class name in remote-driver mode, and both launcher
     * generators are given the same pair, so the generated class and the launched name match.
     */
    private static final String ATTR_HOSTLAUNCHER_PACKAGE = "host_ctalauncher"; 
    
    // ejb Launcher information
    public static final String ATTR_EJBLAUNCHER_PACKAGE = "cta_ejblauncher"; //$NON-NLS-1$
    /**
     * Public so getEjbTdJndiName can build the driver's home JNDI name from it; the generated
     * driver class, its JNDI path and the LI launcher all use this name.
     */
    public static final String ATTR_EJBLAUNCHER_NAME = "NXTTestDriver"; //$NON-NLS-1$
    /**
     * The generated driver bean declares a run method with this name (see
     * ATTR_EJBLAUNCHER_RUNBM_PROTO), and add_LI_Launcher is told to call it. Both must keep the
     * same value.
     */
    private static final String ATTR_EJBLAUNCHER_RUNMETHODNAME = "runTest"; //$NON-NLS-1$
    /**
     * Init method name used both in getATTR_EJBLAUNCHER_INITBM_PROTO and in the LI launcher, so
     * the launcher calls the method the bean actually declares.
     */
    private static final String ATTR_EJBLAUNCHER_INITMETHODNAME = "initTest"; //$NON-NLS-1$

    /**
     * Each line of generated driver source ends with a newline and two tabs, which indents the
     * next line of the emitted method body.
     */
    private static final String EOL = "\n\t\t"; //$NON-NLS-1$
    
    // writers information
    private static final String ATTR_J2EE_WRITER_PACK = "com.ibm.rational.test.ct.execution.runtime.agents";  //$NON-NLS-1$
    /**
     * Simple class names of the event writers. getJ2EEWriter picks one, and it is always qualified
     * with ATTR_J2EE_WRITER_PACK before it goes into generated code.
     */
    private static final String ATTR_J2EE_WRITER5x = "NXTJ2EEEventWriter";  //$NON-NLS-1$
    private static final String ATTR_J2EE_WRITER6x = "NXTJ2EEEventWriter6x";  //$NON-NLS-1$
    
    
    // Attributes
    private static Long incrementNumber = new Long(0);
    /**
     * Kept in the plugin state location and built when the class is loaded, so
     * NXTExecutionEtoolsCore.getDefault() must already be available at that point.
     */
    private static final File incrementFile = new File(NXTExecutionEtoolsCore.getDefault().getStateLocation().append("session.dat").toString()); //$NON-NLS-1$
    /**
     * Set in prepareTestLaunchOnAppServer from the server root and only used for logging there.
     */
    private String wasRoot = null;
    /**
     * Stays null until prepareTestLaunchOnAppServer builds the iiop URL; getJvmOptions
     * concatenates it as it is, so it must be called after preRun.
     */
    private String providerURL = null;
    /**
     * True when TestSuiteFacade.isLocalEjbInterfaceTesting reports so. It is set in both
     * setupExecutionProjects and validateBeforeGeneration, and it chooses the EJB-driver path in
     * the launcher class name, program arguments, script folder and launcher generation.
     */
    public boolean isRemoteDriver = false; 
    /**
     * Server host name, captured in prepareTestLaunchOnAppServer and passed as a program argument
     * in remote-driver mode.
     */
    private String appserver_ip = null;
    /**
     * Server process id. prepareTestLaunchOnAppServer sets it on WAS 6, and on WAS 5 only in
     * remote-driver mode. getProgramArguments fetches it again for WAS 5 servers.
     */
    private String appserver_pid = null;
    private final NXTServerUtil servUtil;               // server util
    private final NXTAppServerConfigurationControl serverConfControl;
    /**
     * Filled by computeClasspathAndJvmOptionsThruAST during setup; getJvmOptions iterates it with
     * no null check.
     */
    private List jvmOptionsThruAST = null;
    /**
     * Filled by computeClasspathAndJvmOptionsThruAST; getExecutionClasspath reads its length
     * directly, so setup must come first.
     */
    private String[] classpathEntriesThruAST = null;
    /**
     * Created in setupExecutionProjects and used by nearly every later step (preRun, postRun,
     * cleanup, classpath, script folder), so those steps need setup to have run.
     */
    public NXTJ2eeTestProjectCreation tpco = null;
    
    public NXTJ2EEExecutionSession(TPFTestSuite scr, ILaunch launch) throws CoreException
    {
        // The two collaborators below are shared singletons fetched once per session.
        super(scr, launch);
        servUtil = NXTServerUtil.getInstance();
        serverConfControl = NXTAppServerConfigurationControl.getInstance();
    }

    /**
     * Accepts exactly the local and remote J2EE test suite type ids; any other type, including
     * null, is rejected.
     */
    protected boolean isValidTestType(String type)
    {
        return ("com.ibm.rational.test.ct.j2eeLocalTestSuite".equals(type) 
        	            || "com.ibm.rational.test.ct.j2eeRemoteTestSuite".equals(type));
    }
    
    protected boolean isValidStubType(String stubType) 
    {
        // Only the J2EE stub type is accepted.
        return "com.ibm.rational.test.ct.stub.j2ee".equals(stubType);
    }
    
    public void setupExecutionProjects(IProgressMonitor monitor) throws CoreException
    {        
        // Each sub-step below takes one unit of this task through a SubProgressMonitor, and the
        // finally block always calls done, even when a step throws.
        monitor.beginTask(NXTExecutionEtoolsCore.getString("NXTJ2EEExecutionSession.setupExecutionProjects.pm"), 5); 
        try
        {
            TPFTestSuite ts = this.getTestSuite();
            // Comes from the suite's default deployment. It can be a null handle if the EAR name
            // cannot be read, and the next line dereferences it.
            final IProject sut_earProj = getSutEarProject(ts);
            final IRuntime serverRuntime = ServerCore.getProjectProperties(sut_earProj).getRuntimeTarget();
            // Fixes the driver mode before the project creator is configured, because the
            // EJB-project flag below depends on it.
            isRemoteDriver = TestSuiteFacade.isLocalEjbInterfaceTesting(ts);
    
            IServer selectedServer = getSelectedServer();
            
            tpco = new NXTJ2eeTestProjectCreation();
            // The prefix takes a fresh value from the persisted counter, so projects generated by
            // successive runs do not share names.
            tpco.setTestProjectsPrefix(generateUniqueExecutionShortProjectName(ATTR_CTAEXECPREFIX)); 
            tpco.setUserEarProj(sut_earProj);
            tpco.setUserEjbProjects(NXTEarProjectUtil.getInstance().getEjbReferencedProjects(sut_earProj));
            tpco.setUserEjbCltProjects(NXTEarProjectUtil.getInstance().getEjbCltReferencedProjects(sut_earProj));
            tpco.setUserCltProjects(NXTEarProjectUtil.getInstance().getCltReferencedProjects(sut_earProj));
            // A CTA EJB project is requested when a remote EJB test driver is needed or when the
            // suite has at least one stub. preRun checks this same flag before generating deploy
            // code.
            tpco.setCreateCTAejbprojActivated(isRemoteDriver || ( StubFacade.getStubs(ts).length>0));
            tpco.setServerTargetRuntimeID(serverRuntime.getId());
            // Creates the generated projects. Every later tpco getter (client, EJB and test EAR
            // projects) depends on this having run.
            tpco.execute(new SubProgressMonitor(monitor, 1, SubProgressMonitor.PREPEND_MAIN_LABEL_TO_SUBTASK));
            try
            {
                // Script expansion, stub generation and linking run in this order, the linking
                // last because it follows stub generation. Any exception from the three is passed
                // to Log.throwException with the setup message.
                super.expandTestScript();
                generateStubs(new SubProgressMonitor(monitor, 1, SubProgressMonitor.PREPEND_MAIN_LABEL_TO_SUBTASK));
                tpco.postStub_EjbProjectsLinksCreation();
            } 
            catch(Exception e1)
            {
                Log.throwException(NXTExecutionEtoolsCore.getDefault(), "Unable to setup project for execution", e1);
            }
            // The generated application client project becomes the inherited execution project
            // that setExecutionProjectClassPath populates.
            execProject = JavaCore.create(tpco.getCtaCltProj());
    
            // Needs the test EAR and client projects to exist as server modules, so it must follow
            // tpco.execute.
            computeClasspathAndJvmOptionsThruAST();

            setExecutionProjectClassPath(execProject);
                
            //Deploy EJB driver (EJB + ejb-jar.xml + Interface/Home)
            if(isRemoteDriver)
            {   String jndi_path = getEjbTdJndiName(tpco.getCtaEjbProj().getName());
	            // Build EJB Test Driver
	            NXTTestDrivers itf = NXTTestDrivers.getInstance();
	            // The driver bean receives the init and run method prototypes and bodies generated
	            // below, plus the fully qualified writer class, so the writer choice follows the
	            // selected server type.
	            itf.addEjbTestDriverToEjbProject(tpco.getCtaEjbProj(),
	                    ATTR_EJBLAUNCHER_NAME,
	                    ATTR_EJBLAUNCHER_PACKAGE,
	                    jndi_path,
	                    getATTR_EJBLAUNCHER_INITBM_PROTO(),
	                    getATTR_EJBLAUNCHER_INITBM_SOURCECODE(),
	                    ATTR_EJBLAUNCHER_RUNBM_PROTO,
	                    ATTR_EJBLAUNCHER_RUNBM_SOURCECODE,
	                    ATTR_J2EE_WRITER_PACK + "." + getJ2EEWriter(),
	                    new SubProgressMonitor(monitor, 1, SubProgressMonitor.PREPEND_MAIN_LABEL_TO_SUBTASK));
            } else
            { monitor.worked(1);
            }
            // Builds last, so the expanded script, stubs and driver are compiled together.
            buildAllCreatedTestProjects(new SubProgressMonitor(monitor, 1, SubProgressMonitor.PREPEND_MAIN_LABEL_TO_SUBTASK));
        } finally
        {
            monitor.done();
        }
    }
    
    /**
     * Compile newly generated projects
     * @param monitor
     * @throws CoreException
     */
    protected void buildAllCreatedTestProjects(IProgressMonitor monitor) throws CoreException
    {
        // Each non-null generated project gets one incremental build and one progress unit. With
        // no tpco or no project array nothing is built, and done is still called.
        try
        {
                IProject[] projs = null;
                if(tpco!=null)
                {   projs = tpco.getAllGeneratedTestProjects();
	                if(projs !=null)
	                {   monitor.beginTask(NXTExecutionEtoolsCore.getString("NXTJ2EE.compile.CTAprojects.pm"), projs.length); //$NON-NLS-1$
		                //Build all the projects we created
		                for(int i=0; i<projs.length; i++)
		                {
		                    if(projs[i] != null)
		                    {   projs[i].build(IncrementalProjectBuilder.INCREMENTAL_BUILD, new SubProgressMonitor(monitor, 1, SubProgressMonitor.PREPEND_MAIN_LABEL_TO_SUBTASK));
		                    }
		                }
	                }
                }
        } finally
        {
            monitor.done();
        }
    }
    
    public List validateBeforeGeneration()
    {
        // Starts from the base class messages; each problem found here adds one message and does
        // not stop the checks before it.
        List messages = super.validateBeforeGeneration();
        IServer selectedServer = getSelectedServer();
        // validateSelectedEar fails on a missing or empty EAR name and on an EAR project absent
        // from the workspace.
        if( ! validateSelectedEar() )
        {
            messages.add(NXTExecutionEtoolsCore.getString("NXTJ2EEExecutionSession.NoEARSelectedInTSE")); 
        }    
        // Only WAS 5 and WAS 6 servers pass; a null server takes this branch too, so the checks in
        // the else branch can rely on a non-null server.
        if(selectedServer==null || !(servUtil.isWAS6Server(selectedServer) || servUtil.isWAS5Server(selectedServer)))
        {
            messages.add(NXTExecutionEtoolsCore.getString("NXTJ2EEExecutionSession.NoWAS5orHigherSelectedInTSE")); 
        } else
        {	// make sure not a J2EE 1.4 version with WAS 5.x.
            final IProject sutEarProj = getSutEarProject(getTestSuite());
            final IProjectModule pm = ServerUtil.getModuleProject(sutEarProj);
            if (pm!=null)
            {
                // Assumes the EAR's module project is an enterprise application. A version such as
                // "1.4" matches startsWith("1.4") and is refused on a WAS 5 server.
                final String j2eeSpecVersion = ((IEnterpriseApplication )pm).getJ2EESpecificationVersion();
                if (j2eeSpecVersion != null && j2eeSpecVersion.startsWith("1.4") && servUtil.isWAS5Server(selectedServer)) //$NON-NLS-1$
                {
                    print("J2EE 1.4 versioned EAR project cannot be deployed on a WAS 5.x server. Please select a WAS 6.x server in Test Suite Editor. Skipping Execution...", 4017 );
                    messages.add(NXTExecutionEtoolsCore.getString("NXTJ2EEExecutionSession.NoWAS60SelectedInTSE"));     //$NON-NLS-1$
                }
            }
            // A stopped server makes the method return at once, so the PID check below is skipped.
            if( !NXTAppServerControl.getInstance().isRunning(selectedServer))
            {
                messages.add(NXTExecutionEtoolsCore.getString("NXTJ2EEExecutionSession.validation.NoRunningServer"));  //$NON-NLS-1$
                return messages;
            }
            
            // Set again here because validation can run before setupExecutionProjects has set the
            // flag.
            isRemoteDriver = TestSuiteFacade.isLocalEjbInterfaceTesting(getTestSuite());
	        // In remote-driver mode on WAS 5 the server PID is required, since it becomes a
	        // program argument. A null PID adds a message.
	        if(isRemoteDriver && servUtil.isWAS5Server(selectedServer) && servUtil.getWAS5or6ServerPID(selectedServer)==null)
	        {   messages.add(NXTExecutionEtoolsCore.getString("NXTJ2EEExecutionSession.Was5ServerPIDretrievalFailed")); //$NON-NLS-1$
	            return messages;
	        }
        }
        return messages;
    }
       
    public List validateBeforeExecution()
    {
        // Only the base class messages are returned; this override just runs
        // validateTemporaryProject on each non-null generated project.
        List messages = super.validateBeforeExecution();

        IProject[] projs = null;

        if(tpco!=null)
        {
	        projs = tpco.getAllGeneratedTestProjects();
            for(int i=0; i<projs.length; i++)
            {
                if(projs[i] != null)
                {   validateTemporaryProject(projs[i]);
                }
            }
        }
        return messages;
    }
    
    /**
     * When testing through the local EJB interface, returns the host launcher
     * class name prefixed with its package. Else calls super implementation
     */
    protected String getLaunchedClassName() throws JavaModelException
    {   String member_class_name = null;
    	
    	// In remote-driver mode the host launcher is started instead of the test class; that
    	// launcher is the one generated in prepareTestLaunchOnAppServer.
    	if(!isRemoteDriver)
    	{	// Local Session testing
    		member_class_name = super.getLaunchedClassName();
    	} else
    	{ 	// Local EJB interface testing
    		member_class_name = ATTR_HOSTLAUNCHER_PACKAGE + '.' + ATTR_HOSTLAUNCHER_NAME;
    	}
    	return member_class_name;
    }

    // Compute the classpath using AST
    private void computeClasspathAndJvmOptionsThruAST() throws CoreException
    {   IApplicationClientLaunchHelper acHelper=null;
        ILaunchConfigurationWorkingCopy wc=null;
        final IServer selectedServer= getSelectedServer();
        
        // The three server checks run in order, each without else, so a later match replaces the
        // helper an earlier one chose.
        if (servUtil.isWAS50Server(selectedServer))
        {   acHelper = ApplicationClientLaunchHelperFactory.getApplicationClientLaunchHelper();
        }
        if (servUtil.isWAS51Server(selectedServer))
        {   acHelper = com.ibm.etools.websphere.tools.v51.model.ApplicationClientLaunchHelperFactory.getApplicationClientLaunchHelper();
        }
        if (servUtil.isWAS6Server(selectedServer))
        {   acHelper = com.ibm.ws.ast.st.v6.model.ApplicationClientLaunchHelperFactory.getApplicationClientLaunchHelper();
        }

        // Retrieve the classpath/VM options
        
        IProjectModule pm = null;
        try
        {
            // retrieve the deployed project
            pm = ServerUtil.getModuleProject(this.tpco.getTestEarProj());
            IProjectModule cpm = ServerUtil.getModuleProject(this.tpco.getCtaCltProj());
            
            // The configuration is only a carrier for the helper's computations and is never
            // launched here.
            wc = acHelper.createLaunchConfiguration(null, "cta-pseudo-launch");  //$NON-NLS-1$
            
            acHelper.setDefaults(wc);
            
            acHelper.setRuntime(wc, selectedServer.getRuntime());
            
            // The test EAR and the CTA client project are passed as the enterprise application and
            // client module; the casts assume their module projects are of those kinds.
            acHelper.setEnterpriseApplication(wc, (IEnterpriseApplication)pm);
            
            acHelper.setApplicationClientModule(wc, (IApplicationClientModule)cpm);
            
          
            String jvmOpt = acHelper.getVMArguments(wc);
            String[] classPath = acHelper.getClasspath(wc);
            this.setClasspathEntriesThruAST(classPath);
            
            
            // Adding a leading space makes the first option also start with a space and a dash.
            // The split then leaves an empty element at index 0, which the loop skips by starting
            // at 1.
            jvmOpt =  " "+jvmOpt;
            
            // JvmOpt is a big String with all vm args separated by " " and "-"
            
            final Pattern SPACE_DASH_PATTERN = Pattern.compile("(?:\\s-);?"); //$NON-NLS-1$
            final List jvmOptions = new ArrayList();

            String[] opt = SPACE_DASH_PATTERN.split(jvmOpt);
            
            // Every option that mentions Djava.library.path is dropped; all other options are kept
            // in their original order.
            for (int k=1; k<opt.length; k++)
            {   if(opt[k].indexOf("Djava.library.path")==-1)
                {   jvmOptions.add("-"+opt[k]); //$NON-NLS-1$
                }
            }
            
            this.setJvmOptionsThruAST(jvmOptions);
        } 
        catch (CoreException e1)
        {
            // A CoreException from the helper is reported through Log.throwException, and the AST
            // fields keep whatever was set before the failure.
            Log.throwException(NXTExecutionEtoolsCore.getDefault(), "Could not compute application server specifi classpath and JVM options for execution Project", e1);
        }
    }
    
    public List getJvmOptions()
    {
        List jvmOptions = new ArrayList();

        // Order of options: "-Xj9", the naming provider URL from preRun, the base class options,
        // and then the server-derived options.
        jvmOptions.add("-Xj9"); //$NON-NLS-1$
        jvmOptions.add("-Djava.naming.provider.url=" + this.providerURL);  //$NON-NLS-1$
        jvmOptions.addAll(super.getJvmOptions());

        //retrieve the JVM options computed using AST
        List jvmOptionsTotal = this.getJvmOptionsThruAST();
        // Each AST-derived option is appended as is, so none is compared with or removed from the
        // base options.
        for(Iterator iter = jvmOptionsTotal.iterator(); iter.hasNext();)
        {
            String oneJvmOption = (String) iter.next();
            jvmOptions.add(oneJvmOption);
        }
        
        return jvmOptions;
    }
    
    /**
     * When testing through the local EJB interface, adds the app server
     * address and pid to the program arguments
     */
    public List getProgramArguments() throws CoreException
    {   List vmArgs = null;
        
        // Without the remote driver the base arguments are used unchanged. Otherwise "-remote",
        // the server host and its PID are appended after them.
        if(!isRemoteDriver)
        {   vmArgs = super.getProgramArguments();
        } else
        {   vmArgs = new ArrayList();
            vmArgs.addAll(super.getProgramArguments());

            // get complementary info for appserver connection
            IServer selectedServer = getSelectedServer();
            // On WAS 5 the PID is fetched again at launch time; on WAS 6 the value captured in
            // prepareTestLaunchOnAppServer is used.
            if(servUtil.isWAS5Server(selectedServer))
            {   appserver_pid = servUtil.getWAS5or6ServerPID(selectedServer);
            }
        
            print("app server pid: " + appserver_pid, 4004); //$NON-NLS-1$
            
            vmArgs.add("-remote");  //$NON-NLS-1$
            
            vmArgs.add(appserver_ip);
            vmArgs.add(appserver_pid);
        }
        return vmArgs;
    }
      
    public String getExecutionClasspath() throws CoreException
    {   String executionCP = super.getExecutionClasspath();
        // AST classpath entries are appended to the base classpath, each one after the platform
        // path separator.
        String[] classPaths = getClasspathEntriesThruAST();
        for(int i=0; i<classPaths.length; i++)
        {   executionCP = executionCP.concat(File.pathSeparator).concat(classPaths[i]);
        }

        IServer selectedServer = getSelectedServer();

        // Paths are joined with '/' whatever the platform. With root "/was" on a ':' platform this
        // appends ":/was/lib/namingclient.jar:/was/lib/implfactory.jar:/was/properties".
        if(servUtil.isWAS5Server(selectedServer))
        {   // <WAS 5> case : Include WebSphere Java Client internal's JARs
            String was_root = servUtil.getWAS5Root(selectedServer);
            
            String namingclient = was_root + '/' + "lib" + '/' + "namingclient.jar"; //$NON-NLS-1$ //$NON-NLS-2$
            String implfactory = was_root + '/' + "lib" + '/' + "implfactory.jar"; //$NON-NLS-1$ //$NON-NLS-2$
            final String sXml = "properties"; //$NON-NLS-1$
            final String wasConfigDir = was_root + '/' + sXml;
            
            executionCP = executionCP.concat(File.pathSeparator).concat(namingclient).concat(File.pathSeparator).concat(implfactory)
                    .concat(File.pathSeparator).concat(wasConfigDir);
        
        }
        // The WAS 6 branch adds the properties folder before namingclient.jar and adds no
        // implfactory.jar.
        if(servUtil.isWAS6Server(selectedServer))
        {   // <WAS 6> case : Include WebSphere Java Client internal's JARs
            String was6Root = servUtil.getWAS6Root(selectedServer);
            String namingclient = was6Root + '/' +"lib" + '/' + "namingclient.jar"; //$NON-NLS-1$ //$NON-NLS-2$
            final String sXml = "properties";  //$NON-NLS-1$
            final String wasConfigDir = was6Root + '/' + sXml;
            executionCP = executionCP.concat(File.pathSeparator).concat(wasConfigDir).concat( File.pathSeparator ).concat(namingclient);
        }
        return executionCP;
    }
    
    protected List getRequiredRuntimePluginJars()
    {
        // Extends the base list with hexcore.jar from the org.eclipse.hyades.execution.core
        // plugin.
        List required = super.getRequiredRuntimePluginJars();
        required.add(new PluginJar("org.eclipse.hyades.execution.core", "hexcore.jar")); //$NON-NLS-1$ //$NON-NLS-2$
        return required;
    }
    
    protected void setExecutionProjectClassPath(IJavaProject execProj) throws CoreException
    {
        try
        {
            // Runtime jars come first; then each user EJB client project becomes a required
            // project of the CTA client project; then the jar libraries.
            List paths = getRequiredRuntimeJars();
                
            for (Iterator iter = paths.iterator(); iter.hasNext();)
            {
                IPath path = (IPath) iter.next();
                JavaProjectHelper.addLibrary(execProject, path);
            }

            // Add project dependencies to test project.
            IProject [] ejbClient = tpco.getUserEjbCltProjects();

            // Uses the user EJB client projects collected from the SUT EAR at setup, so the test
            // client compiles against the same client interfaces.
            for(int i = 0; i < ejbClient.length; i++)
            {
                JavaProjectHelper.addRequiredProject(
                                                JavaCore.create(tpco.getCtaCltProj())
                                                ,JavaCore.create(ejbClient[i])
                );
            }

            //add all jars deployed on EAR
            IResource[] res = tpco.getTestEarProj().members();
            // members() lists only the direct children of the test EAR project, so a jar inside a
            // subfolder is not added; any other file extension is ignored.
            for (int i=0; i<res.length; i++)
            {
                if (res[i] instanceof IFile)
                {
                    IFile file = (IFile)res[i];
                    String ext = file.getFileExtension();
                    if ("jar".equals(ext))//$NON-NLS-1$
                    {
                        IPath path = file.getLocation();
                        // need a library here (if it is set as requiredproject, then jar
                        // classes are not included in Java Project Classpath in case of jar packaging)
                        JavaProjectHelper.addLibrary(execProject,path);
                    }
                }
            }
        } 
        catch (CoreException e1)
        {
            Log.throwException(NXTExecutionEtoolsCore.getDefault(), "Could not set the classpath of the Execution Project", e1);
        }
    }    
    
    public void cleanupExecutionProjects(IProgressMonitor monitor) throws CoreException
    {
        // Deletes every project tpco generated, so tpco must have been set by
        // setupExecutionProjects.
        tpco.deleteAllGeneratedTestProjects(monitor);
    }
    
    private void print(final String message, final int pluginLogLevel )
    {
        // Every message is logged at info with the given code and the prefix "CTA-j2ee: ".
        Log.info(NXTExecutionEtoolsCore.getDefault(), pluginLogLevel , "CTA-j2ee: " + message);   //$NON-NLS-1$
    }
    
    /**
     * Generates the launchers, replaces the SUT EAR by the test EAR in the
     * server configuration and, for WAS 5, publishes and restarts the server.
     */
    private void prepareTestLaunchOnAppServer(IProgressMonitor monitor) throws CoreException
    {
        // Progress total for the launcher, rebuild, configuration and publish/restart steps below.
        monitor.beginTask("", 14); //$NON-NLS-1$
        final IProject sutEar = this.tpco.getUserEarProj();
        final IProject testEar = this.tpco.getTestEarProj();
        final IProject ctaClient = this.tpco.getCtaCltProj();
        IServer selectedServer = getSelectedServer();
        
        if (selectedServer!=null)
        {   final IServer s = selectedServer;
        
            String iiop_port = null;
            
            // The host name is captured before the server type branches, so both launcher modes
            // and getProgramArguments can use it.
            appserver_ip = s.getHostname();
            if (servUtil.isWAS6Server(s))
            {   wasRoot = servUtil.getWAS6Root(s);
                // On WAS 6 the PID is always fetched; on WAS 5 only in remote-driver mode, because
                // only that mode passes it on.
                appserver_pid = servUtil.getWAS5or6ServerPID(s);
                iiop_port = servUtil.getWAS6OrbBootStrapPort(s);
            }  
            else if (servUtil.isWAS5Server(s))
            {   wasRoot = servUtil.getWAS5Root(s);
                if(isRemoteDriver)
	                {   appserver_pid = servUtil.getWAS5or6ServerPID(s);
	                }    
	            iiop_port = servUtil.getWAS5OrbBootStrapPort(s);
            }

            // Without the bootstrap port no provider URL or LI launcher can be built. The error
            // goes to Log.throwException, and the method returns before any configuration change.
            if (iiop_port == null)
            {   Log.throwException(NXTExecutionEtoolsCore.getDefault(), "No bootstrap port could be retrieved. Test run cannot proceed without this value. Aborting.");  //$NON-NLS-1$
                return;
            }

            // for the launch while we are here
            providerURL = "iiop://" + s.getHostname() + ":" + iiop_port;  //$NON-NLS-1$ //$NON-NLS-2$

            // Calls the base class version on purpose. The override would return the host
            // launcher, but the launcher must wrap the real test class.
            String sMemberClassName = super.getLaunchedClassName();
            
            print("was root: " + wasRoot, 4003); //$NON-NLS-1$
            print("provider url: " + providerURL, 4005);  //$NON-NLS-1$
            
            //1. Generate launchers
            //------------------------- 
            if(isRemoteDriver)
            {   String jndi_path = getEjbTdJndiName(this.tpco.getCtaEjbProj().getName());
	            // Generate local test case launcher :
	            NXTTestLaunchers.add_LI_Launcher(appserver_ip, iiop_port, ATTR_HOSTLAUNCHER_NAME, ATTR_HOSTLAUNCHER_PACKAGE, ATTR_EJBLAUNCHER_NAME, ATTR_EJBLAUNCHER_PACKAGE, 
	                    jndi_path, ATTR_EJBLAUNCHER_INITMETHODNAME, ATTR_EJBLAUNCHER_RUNMETHODNAME, sMemberClassName, ctaClient,
	                    new SubProgressMonitor(monitor, 1, SubProgressMonitor.PREPEND_MAIN_LABEL_TO_SUBTASK));
	        } else
            {   NXTTestLaunchers.add_RI_Launcher(
                        ATTR_HOSTLAUNCHER_NAME,
                        ATTR_HOSTLAUNCHER_PACKAGE,
                        sMemberClassName,
                        ctaClient,
                        new SubProgressMonitor(monitor, 1, SubProgressMonitor.PREPEND_MAIN_LABEL_TO_SUBTASK));
            }
            
            // build the generated projects again now that the launchers are added
            this.buildAllCreatedTestProjects(new SubProgressMonitor(monitor, 1, SubProgressMonitor.PREPEND_MAIN_LABEL_TO_SUBTASK));
            
            // 2. retrieve sut module used in TS editor
            final IProjectModule sutmodule = ServerUtil.getModuleProject(sutEar);
            // Both modules are looked up before the configuration changes below, which need them.
            final IModule testModule = ServerUtil.getModuleProject(testEar);
            

            //3. remove sut project from configuration
            if (serverConfControl.containsEarProject(sutmodule, s))
            {
                // After removal the configuration is checked again, and an SUT EAR still present
                // is reported through Log.throwException.
                this.serverConfControl.removeEarProject(sutmodule, s, servUtil.isWAS6Server(s), new SubProgressMonitor(monitor, 1, SubProgressMonitor.PREPEND_MAIN_LABEL_TO_SUBTASK) );
                if (serverConfControl.containsEarProject(sutmodule, s))
                {
                    Log.throwException(NXTExecutionEtoolsCore.getDefault(),"Removal of sut ear project from Server config failed");
                }
            }
            else
            {
                monitor.worked(1);
            }
            
            //4. add test project to configuration
            this.serverConfControl.addEarProject(testModule, s, servUtil.isWAS6Server(s), new SubProgressMonitor(monitor, 1, SubProgressMonitor.PREPEND_MAIN_LABEL_TO_SUBTASK));
            print("added: " + testModule.getName() + " to " + s.getName(), 4006);    //$NON-NLS-1$ //$NON-NLS-2$
            
            // publish project + restart
            if (servUtil.isWAS5Server(s))
            {   
                // Only WAS 5 servers are published and restarted here. For a server already
                // stopped, the attach wizard listener is registered before the restart, and the
                // method waits for that wizard to close afterwards.
                NXTAppServerControl.getInstance().publishServer(s, new SubProgressMonitor(monitor, 10, SubProgressMonitor.PREPEND_MAIN_LABEL_TO_SUBTASK));
                
                // 4: server stopped
                if ( s.getServerState()==4 )
                {
                    NXTSrvProfAttachWizardListener.setListenedServer(s);
                }
    
                NXTAppServerControl.getInstance().restartServer(s, false, new SubProgressMonitor(monitor, 10, SubProgressMonitor.PREPEND_MAIN_LABEL_TO_SUBTASK));
                
                if ( s.getServerState()==4 )
                {
                    NXTSrvProfAttachWizardListener.waitUntilWizardClosed();
                }
            }
            else
            {   monitor.worked(10);
            }
        } else
        {   Log.throwException(NXTExecutionEtoolsCore.getDefault(), "No server available server for test run");
        }
    }
    
    
    
    public void preRun(IProgressMonitor monitor) throws CoreException
    {
        // The base class work runs first. Deploy code is generated only when setup requested the
        // CTA EJB project.
        super.preRun(monitor);
        //Generate Deploy code J2EE plumbings
        NXTDeployCodeGenerationControl generator = new NXTDeployCodeGenerationControl();
        
        if(tpco.isCreateCTAejbprojActivated())
        {
            generator.generateDeployCodeInEjbProject(tpco.getCtaEjbProj(),
                    new SubProgressMonitor(monitor, 1, SubProgressMonitor.PREPEND_MAIN_LABEL_TO_SUBTASK));
        }    
        
        try
        {
            // Any exception from preparing the server, checked or not, is reported through
            // Log.throwException.
            prepareTestLaunchOnAppServer(new SubProgressMonitor(monitor, 1, SubProgressMonitor.PREPEND_MAIN_LABEL_TO_SUBTASK));
        } 
        catch (Exception e1)
        {
            Log.throwException(NXTExecutionEtoolsCore.getDefault(), "Unable to setup project for execution", e1);
        }
    }

    public void postRun(IProgressMonitor monitor) throws CoreException
    {
        // After the base class cleanup the test EAR module is removed from the server
        // configuration and the removal is logged.
        super.postRun(monitor);
        
        IServer s = getSelectedServer();
        
        this.serverConfControl.removeEarProject(ServerUtil.getModuleProject(this.tpco.getTestEarProj()), 
                s, servUtil.isWAS6Server(s), new SubProgressMonitor(monitor, 1, SubProgressMonitor.PREPEND_MAIN_LABEL_TO_SUBTASK));
        print("removed: " + this.tpco.getTestEarProj().getName() + " from " + s.getName(), 4007); //$NON-NLS-1$ //$NON-NLS-2$
    }
    
    /**
     * Get the name of the SUT EAR project from the default deployment
     * stored in the test suite.
     * @param suite
     * @return EAR project name
     */
    protected String getSutEarName(final TPFTestSuite suite) throws CoreException 
    {
        //deal with Applications
        TPFDeployment deployment = null;
        
        // Resolves the default deployment of the suite's resource, then the location of its remote
        // J2EE artifact, and reads the EAR name stored there. A CoreException from these calls
        // reaches the caller.
        deployment = DeploymentUtils.getDefaultDeployment(TestSuiteUtils.getTestSuiteResource(suite));
        
        CFGLocation cfgLoc = DeploymentFacade.getLocationForArtifact(deployment,
                DeploymentFacade.getRemoteJ2EEArtifact(deployment));
        
        return EARLocationFacade.getEARLocationEarName(cfgLoc);
    }
    
       
    /**
     * Get the projet file of the ear corresponding to the ear file
     * stored in the test suite.
     * @param suite
     * @return EAR IProject or null if error
     */
    protected IProject getSutEarProject(final TPFTestSuite suite)  {
        
        IProject project = null;
        
        //deal with Applications
        try {            
            // getProject returns a handle even for a project that does not exist, so a non-null
            // result does not prove the EAR is in the workspace. validateSelectedEar checks that.
            String val = getSutEarName(suite);
            if (val!=null)
            {   project = ResourcesPlugin.getWorkspace().getRoot().getProject(val);
            }
        }
        catch (CoreException e)
        {   print( "Failed to find EAR sut project in workspace",4018);
            project = null;
        }
        return project;
    }
    
    
    /*
     * Returns the EAR location of the remote J2EE artifact of the default
     * deployment, or null if it cannot be found
     */
    private CFGLocation getEARLocation(final TPFTestSuite suite)
    {
        // Each missing piece (deployment, artifact, or an EAR location) becomes a CoreException
        // with its own message. The catch logs it under code 4008 and returns null.
        TPFDeployment deployment = null;
        
        try
        {
            deployment = DeploymentUtils.getDefaultDeployment(TestSuiteUtils.getTestSuiteResource(suite));
            
            if (deployment==null)
            {   IStatus status = new Status(
                    IStatus.ERROR,
                    NXTExecutionEtoolsCore.getPluginId(),
                    IStatus.ERROR,
                    "Unable to find deployment", //$NON-NLS-1$
	                    null);
	            throw new CoreException(status);
            }

            CFGArtifact art = DeploymentFacade.getRemoteJ2EEArtifact(deployment);
            
            if (art==null)
            {   IStatus status = new Status(
                    IStatus.ERROR,
                    NXTExecutionEtoolsCore.getPluginId(),
                    IStatus.ERROR,
                    "Unable to find artifact", //$NON-NLS-1$
                    null);
                throw new CoreException(status);
            }
            
            CFGLocation cfgLoc = DeploymentFacade.getLocationForArtifact(deployment,art);

            if (cfgLoc==null || (! EARLocationFacade.isEARLocation(cfgLoc) ) )
            {   IStatus status = new Status(
                    IStatus.ERROR,
                    NXTExecutionEtoolsCore.getPluginId(),
                    IStatus.ERROR,
                    "Unable to find location", //$NON-NLS-1$
                    null);
                throw new CoreException(status);
            }
            
            return cfgLoc;
        }
        catch (CoreException e)
        {   Log.error( NXTExecutionEtoolsCore.getDefault(), 
                    4008 , "Problem while analyzing deployment", e); //$NON-NLS-1$
            return null;
        }
    }
    
    /**
     * We must have a deployed EAR that exists in the workspace
     */
    protected boolean validateSelectedEar()
    {
        final TPFTestSuite testSuite = getTestSuite();
        String val = null;
        try
        {   val = getSutEarName(testSuite);
        } 
        catch (CoreException e1)
        {
            Log.error( NXTExecutionEtoolsCore.getDefault(),   
                       4009, 
                       "getting SUT EAR failed",    //$NON-NLS-1$
                       e1);
        } 
        if(val == null || val.length() == 0)
        {
            return false;
        }
        
        final IProject proj = ResourcesPlugin.getWorkspace().getRoot().getProject(val);
        // The name must resolve to a project that exists in the workspace.
        if(!proj.exists())
        {   return false;
        }
        
        
        return true;
    }
    
    
    /**
     * Get the IServer using the deployment information stores in the test
     * suite
     * @return Server or null
     */
    protected IServer getSelectedServer()
    {   final String serverId = EARLocationFacade.getEARLocationServerConf(getEARLocation(getTestSuite()));
        final NXTAppServerControl servControl = NXTAppServerControl.getInstance();
        return servControl.getServerFromName(serverId);
    }
    
    protected IContainer getExpandedTestScriptFolder()
    {   IContainer result = null;
    
	    // The expanded test script goes into the EJB module in remote-driver mode, where the
	    // driver bean loads the test class, and into the application client module otherwise.
	    if(isRemoteDriver)
	    {
	        result = tpco.getCtaEjbProj().getFolder("ejbModule"); //$NON-NLS-1$
	    } else
	    {
	        result = tpco.getCtaCltProj().getFolder("appClientModule"); //$NON-NLS-1$
	    }  
	    return result;
    }
    
    /**
     * Get the correct JNDI name for the type of EJB testing driver
     * Home Object.
     */
    public static String getEjbTdJndiName(String ejbTdProjectName)
    {   String path = "ejb/" + ejbTdProjectName + "/" + ATTR_EJBLAUNCHER_PACKAGE + "/" + ATTR_EJBLAUNCHER_NAME + "Home"; //$NON-NLS-2$ //$NON-NLS-3$
                            
        return path;
    }
    
    protected String getJ2EEWriter()
    {   IServer s = this.getSelectedServer();
    
	    // Any server that is not WAS 6, a null server included, gets the 5.x writer.
	    if (servUtil.isWAS6Server(s))
	    {   return ATTR_J2EE_WRITER6x;
	    }
	    return ATTR_J2EE_WRITER5x;
    }
    
    /**
     * Get the classpath entries computed thru AST stuff
     */
    public String[] getClasspathEntriesThruAST()
    {
        // Null until computeClasspathAndJvmOptionsThruAST has run during setup.
        return this.classpathEntriesThruAST;
    }

    /**
     * Set the classpath computed thru AST stuff
     * @param classpathEntries
     */
    public void setClasspathEntriesThruAST(String[] classpathEntries)
    {
        this.classpathEntriesThruAST = classpathEntries;
    }

    /**
     * Get jvm options computed thru AST stuff
     */
    public List getJvmOptionsThruAST()
    {
        // Null until computeClasspathAndJvmOptionsThruAST has run during setup.
        return this.jvmOptionsThruAST;
    }

    /**
     * Set the jvm options computed thru AST stuff
     * @param jvmOptions
     */
    public void setJvmOptionsThruAST(List jvmOptions)
    {   jvmOptionsThruAST = jvmOptions;
    }
        
    /**
     * Produces "public void runTest(String name, String sessionID)"; the LI launcher calls this
     * signature with the test class name and a session id.
     */
    private static final String ATTR_EJBLAUNCHER_RUNBM_PROTO = "public void " + ATTR_EJBLAUNCHER_RUNMETHODNAME + "(String name, String sessionID)";  //$NON-NLS-1$//$NON-NLS-2$ 
	/**
	 * The generated body opens a log on the bean field wrter (set by the init body) and the
	 * session id. It then loads the named class, finds run(NXTLog), creates it as a TestCase and
	 * invokes it. Any Throwable is logged, and exit always runs in the finally block.
	 */
	private static final String ATTR_EJBLAUNCHER_RUNBM_SOURCECODE = 
	        "{" + EOL + 
            "NXTLog log = new NXTLogImpl(wrter, sessionID, new NXTClassGetterImplEJB());" + EOL + //$NON-NLS-1$ 
            "log.start();" + EOL + //$NON-NLS-1$ 
            "try {" + EOL + //$NON-NLS-1$ 
            "\t// Load the Test Case class" + EOL + //$NON-NLS-1$ 
            "\tClass c = Class.forName(name);" + EOL + //$NON-NLS-1$ 
            "\tMethod m = c.getMethod(\"run\", new Class[] {NXTLog.class});" +  EOL +     //$NON-NLS-1$
            "\tTestCase tc = (TestCase) c.newInstance();" + EOL +                          //$NON-NLS-1$       
            "\t// Invoke the test" + EOL +                                                 //$NON-NLS-1$
            "\tm.invoke(tc, new Object[] {log});" + EOL +                                  //$NON-NLS-1$
            "} catch(Throwable e) {" + EOL +                                                //$NON-NLS-1$
            "\tlog.logException(e);" + EOL +                                               //$NON-NLS-1$
            "} finally {" + EOL +                                                           //$NON-NLS-1$
            "\tlog.exit();" + EOL +                                                        //$NON-NLS-1$
            "}\n\t" +                                                                       //$NON-NLS-1$
            "}";                                                                            //$NON-NLS-1$
    /**
     * Produces "public void initTest()", which must run before runTest because it creates the
     * writer runTest logs through.
     */
    private String getATTR_EJBLAUNCHER_INITBM_PROTO()
    {   return "public void " + ATTR_EJBLAUNCHER_INITMETHODNAME + "()"; //$NON-NLS-1$ //$NON-NLS-2$
    }
    /**
     * The generated init body creates the writer class chosen by getJ2EEWriter, opens it and
     * writes one fixed event. The writer class therefore depends on the selected server when the
     * source is generated.
     */
    private String getATTR_EJBLAUNCHER_INITBM_SOURCECODE()
    {
        return
        "{" + EOL +                                                                                                                                                                         //$NON-NLS-1$
		"wrter = new "+ATTR_J2EE_WRITER_PACK+ '.' + getJ2EEWriter() + "();" + EOL +                                                                                                   //$NON-NLS-1$
		"wrter.open();" + EOL +                                                                                                                                                         //$NON-NLS-1$
		"StringBuffer buffer = new StringBuffer(128);" + EOL +                                                                                                                          //$NON-NLS-1$
		"buffer.append(\"<toto></toto>\");" + EOL +                                                                                                                                     //$NON-NLS-1$
		"wrter.writeEvent(buffer.toString());" + EOL +                                                                                                                                             //$NON-NLS-1$
		"}";                                                                                                                                                                               //$NON-NLS-1$
    }
    
    /**
     * Reads the last counter from incrementFile when it exists, adds one, writes it back and
     * returns the prefix plus the counter in hex. A read failure is logged under 4010, and the
     * in-memory value is then used.
     */
    private String generateUniqueExecutionShortProjectName(String exectype)
    {
	    /* read back last number + increment + store the new value used			*/
	    if (incrementFile.exists())
	    {   ObjectInputStream is = null;
	        try
	        {   FileInputStream ois = new FileInputStream(incrementFile);
	            is = new ObjectInputStream(ois);
	            incrementNumber = (Long)is.readObject();
	        }
	        catch (Exception e)
	        {   Log.error( NXTExecutionEtoolsCore.getDefault(), 4010, "Unable to read " + incrementFile.getAbsolutePath(), e); //$NON-NLS-1$
	        }
	        finally
	        {   try
	            {   is.close();
	            } 
	            catch (Exception e)
	            { // nothing to do, close is mandatory but it could fail
	            }
	        }
	    }     
        // Example: a stored value of 25 becomes 26, which is saved and returned as "T1a" for
        // prefix "T".
        incrementNumber = new Long(incrementNumber.longValue()+1);
        ObjectOutputStream os = null;
        try 
        {
            FileOutputStream oos = new FileOutputStream(incrementFile);
            os = new ObjectOutputStream(oos);
            // The new value is written before the name is returned. If the write fails (logged
            // under 4011), the name is still returned, but the file is not updated.
            os.writeObject(incrementNumber);
        }
        catch (Exception e)
        {
            Log.error( NXTExecutionEtoolsCore.getDefault(), 4011, "Unable to write " + incrementFile.getAbsolutePath(), e); //$NON-NLS-1$
        }
        finally
        {   try { os.close(); } catch (Exception e) {}
        }
        return exectype + Long.toHexString(incrementNumber.longValue());
    }
}
