package com.ibm.rational.test.ct.execution.etools.j2ee;

import com.ibm.etools.appclient.appclientproject.ApplicationClientNatureRuntime;
import com.ibm.etools.ear.earproject.EARNatureRuntime;
import com.ibm.etools.ejb.ejbproject.EJBNatureRuntime;
import com.ibm.itp.wt.nature.J2EEWebNatureRuntime;
import com.ibm.rational.test.ct.execution.etools.NXTExecutionEtoolsCore;
import com.ibm.rational.test.ct.infrastructure.etools.projects.NXTJ2eeProjectManagement;
import com.ibm.rational.test.ct.infrastructure.log.Log;
import com.ibm.rational.test.ct.infrastructure.util.FileUtil;
import com.ibm.wtp.emf.workbench.ProjectUtilities;

import java.io.File;
import java.net.URL;
import java.util.ArrayList;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.SubProgressMonitor;
import org.eclipse.jdt.core.IClasspathEntry;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IPackageFragmentRoot;
import org.eclipse.jdt.core.JavaModelException;
import org.osgi.framework.Bundle;

/**
 * 
 * Allow to create test projects (EAR, EJB). 
 * 
 * Given : 
 * 
 * <ul>
 *  	<li> a user EAR project and multiple EJB projects
 * </ul>
 * 
 * This class allow to create test projects:
 * 
 * <ul>
 *  	<li> a test EAR project referencing the user modules
 *  	<li> an EJB project for the EJB parts of the generated agents 
 *  	<li> a Client project for the client parts of the generated agents
 * </ul>
 * 
 * 
 *
 */

@SuppressWarnings("nls")
public class NXTJ2eeTestProjectCreation 
{
   // J2EE project management 
   private NXTJ2eeProjectManagement projMgr = null;
   
   // Original J2EE projects
   private IProject    userEarProj     	= null;
   
   private IProject[]    userEjbProjList 	= null;
   private IProject[]    userEjbCltProjList = null;
   private IProject[]    userWebProjList = null;
   private IProject[]    userCltProjList  = null;

   /** Activate the creation of CTA Ejb proj */
   private boolean createCTAejbprojActivated = false;   
      
   // Generated test EAR project
   private IProject testEarProj      	= null;
   
   // Test Projects
   private IProject[]    testEjbProjList 	= null;
   private IProject[]    testWebProjList  	= null;
   private IProject[]    testCltProjList  	= null;
   private IProject      ctaCltProj   		= null;
   private IProject      ctaEjbProj   		= null;
   
   private String        testProjPrefix    	= null; 
   private String        serverTargetRuntimeID	= null;
   
   private static final byte EJB_TYPE    = 0;
   private static final byte WEB_TYPE    = 1;
   private static final byte APPCLT_TYPE = 2;   
   private static final byte JAVA_TYPE   = 3;
   
   public static final String ATTR_DEFAULT_TEST_PREFIX     = "Test_";
   public static final String ATTR_CTAEJB_PROJECTNAME      = "Ejb";
   public static final String ATTR_CTACLT_PROJECTNAME      = "Clt";

   // Wizard behaviour
   private static final boolean do_real_TestWebcreation    = false;
   private static final boolean do_real_TestCltcreation    = false;
   private static final boolean do_real_TestEjbcreation    = false;
   
   /**
    * Constructor 
    */
   public NXTJ2eeTestProjectCreation()
   {
	   projMgr = NXTJ2eeProjectManagement.getInstance();
       testProjPrefix = ATTR_DEFAULT_TEST_PREFIX ;
   }
	            
   /**
    * Execute the test project generation
    * @param pm
    * @throws CoreException
    */

   public void execute (IProgressMonitor pm) 
       throws CoreException
   {
	   // Exit if there is no user EAR
	   if (userEarProj == null)
		  return;
	   
	   try
	   {
		   // Six units of work: three direct worked(1) calls and sub-monitors for EAR creation,
		   // CTA client and test EJB; the optional CTA EJB and web and client sub-monitors add
		   // past that total.
		   pm.beginTask(NXTExecutionEtoolsCore.getString("NXTJ2eeTestProjectCreation.execute.pm"), 6); //$NON-NLS-1$
		   
		   // 1. Create EAR test project
		   testEarProj = null;
		   // Returns null when the user EAR has none, but the following steps use the result
		   // without a null check.
		   testEarProj = createTestEARProject ( new SubProgressMonitor(pm, 1) );
		   
		   // 1.b. Copy deployment setting file of original EAR if any
		   copyDeploymentSettingsOfOriginalEAR ( new SubProgressMonitor(pm, 1) );

		   // 1.c. Copy in the test EAR project all runtime Jar file 
		   copyAllruntimeJarFilesInProject ( testEarProj );
		   
		   // Counts the runtime jar copy, which takes no monitor of its own.
		   pm.worked(1);
		   
		   // 2. Create CTA Client project
		   ctaCltProj = createCTACltProject (testEarProj, new SubProgressMonitor(pm, 1) );

		   // 3. Create CTA EJB Project 
		   if (isCreateCTAejbprojActivated())
		   {
		      // Only here is ctaEjbProj assigned; while the option is off it stays as it was, and
		      // later steps branch on the same flag.
		      ctaEjbProj = createCTAEjbProject ( testEarProj, new SubProgressMonitor(pm, 1) );
		   }
		   
		   // 4. Add EJB client dependencies to CTA projects

		   addJarDepToCTAProjects();
		   
		   // 5. Create Test EJB Projects 
		   testEjbProjList = createTestEjbProjectList(testEarProj, new SubProgressMonitor(pm, 1) );

		   // 6. Create Test Web Projects
		   testWebProjList = createTestWebProjectList(testEarProj, new SubProgressMonitor(pm, 1) );

		   // 7. Create Test Client Projects
		   testCltProjList = createTestCltProjectList(testEarProj, new SubProgressMonitor(pm, 1) );
		   
		   // Must run after the test EJB list is built, since it adds utility jar dependencies to
		   // each non-null entry of that list.
		   checkAllruntimeJarFiles();

		   pm.worked(1);
	   }
	   finally
	   {
		   // Runs even when a step throws, so the monitor is always closed while projects created
		   // so far stay in place.
		   pm.done();
	   }
   }

   /**
    *  Delete all generated projects : 
    *  
    *   1. Delete generated CTA projects (ejb proj, client proj)
    *   2. Delete EAR project
    *   
    *   @param pm
    *   @throws CoreException
    */
   public void deleteAllGeneratedTestProjects (IProgressMonitor pm )
	 throws CoreException
   {
	   try
	   {
		   IProject[] testProjectList = getAllGeneratedTestProjects();
		   // One unit per CTA project plus one for the test EAR, for example 3 when both CTA
		   // projects exist.
		   pm.beginTask(NXTExecutionEtoolsCore.getString("NXTJ2eeTestProjectCreation.deleteAllGeneratedTestProjects.pm"), testProjectList.length + 1 ); //$NON-NLS-1$
		   
		   for (int i=0; i<testProjectList.length; i++)
			   projMgr.deleteProject ( testProjectList[i], new SubProgressMonitor(pm,1) );

		   // The EAR goes last, after the CTA module projects that were created inside it.
		   projMgr.deleteEARProject ( getTestEarProj(), new SubProgressMonitor(pm, 1) );
	   }
	   finally
	   {
		   pm.done();
	   }
   }
   
   /**
    * @return all generated test projects.
    *         
    */
   public IProject[] getAllGeneratedTestProjects() {
	   
	   // Counts non-null CTA projects first so the array has no null slots; the result holds 0 to
	   // 2 entries, EJB before client.
	   int projectCounter=0;
	   int projectNumber=0;

	   // Get project number
	   if ( getCtaEjbProj() != null ) ++projectNumber;
	   if ( getCtaCltProj() != null ) ++projectNumber;
	   
	   // Fill project array
	   IProject[] projects = new IProject[projectNumber];
	   
	   if ( getCtaEjbProj() != null ) { projects[projectCounter]=getCtaEjbProj(); ++projectCounter;}
	   if ( getCtaCltProj() != null ) { projects[projectCounter]=getCtaCltProj(); ++projectCounter;}
	   
	   return projects;
   }
   
   /**
    * Set the user ear project
    * @param proj
    */
   public void setUserEarProj ( IProject proj )
   {
	   userEarProj = null;
	   userEarProj = proj;
   }
   
   /**
    * Set the list of user EJB proj
    * @param projList
    */
   public void setUserEjbProjects ( IProject[] projList )
   {
	   userEjbProjList = null;
	   userEjbProjList = projList;
   }
   
   /**
    * Set the list of user WEB proj
    * @param projList
    */
   public void setUserWebProjects ( IProject[] projList )
   {
	   userWebProjList = null;
	   userWebProjList = projList;
   }   

   /**
    * Set the list of client proj
    * @param projList
    */
   public void setUserCltProjects ( IProject[] projList )
   {
	   userCltProjList = null;
	   userCltProjList = projList;
   }
   
   /**
    * Set the list of ejb client proj
    * @param projList
    */
   public void setUserEjbCltProjects ( IProject[] projList )
   {
	   userEjbCltProjList = null;
	   userEjbCltProjList = projList;
   }
   
   /**
    * @return the user ear project
    */
   public IProject getUserEarProj ()
   {
	   return userEarProj;
   }
   
   /**
    * @return the user EJB projects
    */
   public IProject[] getUserEjbProjects ()
   {
	   return userEjbProjList;
   }

   /**
    * @return the list of client project referenced by user EJB
    */
   public IProject[] getUserEjbCltProjects ()
   {
	   return userEjbCltProjList;
   }   
   
   /**
    * @return the user WEB project
    */
   public IProject[] getUserWebProjects ()
   {
	   return userWebProjList;
   }
   
   /**
    * @return the user client project
    */
   public IProject[] getUserCltProjects ()
   {
	   return userCltProjList;
   }
   
   /**
    * Set the prefix name which will used as head of the test project names.
    * @param prefix
    */
   public void setTestProjectsPrefix ( String prefix )
   {
	   testProjPrefix = null;
	   testProjPrefix = prefix;
   }
   
   /**
    * @return the EAR test project.
    */
   public IProject getTestEarProj ()
   {
	   return testEarProj;
   }
   
   /**
    * @return the CTA Client Project.
    */
   public IProject getCtaCltProj ()
   {
	   return ctaCltProj;
   }

   /**
    * @return the CTA Ejb Project.
    */
   public IProject getCtaEjbProj ()
   {
	   return ctaEjbProj;
   }
   
   /**
    * @return the list of the test EJB project.
    */
   public IProject[] getTestEjbProjects ()
   {
	   return testEjbProjList;
   }
   
   /**
    * @return the list of the test WEB project.
    */
   public IProject[] getTestWebProjects ()
   {
	   return testWebProjList;
   }

   /**
    * @return the list of the test CLIENT project.
    */
   public IProject[] getTestCltProjects ()
   {
	   return testCltProjList;
   }

   /**
    * Get server runtime id to bind project
    * @return the String corresponding to the server runtime id
    */
   public String getServerTargetRuntimeID() {
       return this.serverTargetRuntimeID;
   }
   
   /**
    * Set server runtime id to bind project
    * @param id, the String corresponding to the server runtime id
    */
   public void setServerTargetRuntimeID(String id) {
       this.serverTargetRuntimeID = id;
   }

   /**
    * Create EAR Test Project 
    * @param mon
    * @return the EAR test project
    * @throws CoreException
    */
   
   protected IProject createTestEARProject ( IProgressMonitor mon )
       throws CoreException
   {
	   IProject fICTEarProj = null;
	   try
	   {
		   // Nothing to do if any orginal EAR
		   if (userEarProj == null)
			   return null;
		   
		   // The test EAR gets the J2EE version of the user EAR.
		   EARNatureRuntime earRuntime = EARNatureRuntime.getRuntime(userEarProj);
		   
		   int j2EEVersion = earRuntime.getJ2EEVersion();
		   
		   // The name is the prefix followed by the user EAR name, for example "Test_" plus
		   // "MyEar" gives "Test_MyEar".
		   fICTEarProj = projMgr.createEARProject( 
			   new String(testProjPrefix + userEarProj.getName()), 
			   j2EEVersion, getServerTargetRuntimeID(), mon);
		   
		   if (fICTEarProj != null)
		   {
			   // import of the original Ear JAR files
			   IResource[] members = userEarProj.members();
			   IFile aFile = null;
			   // Only jar files directly under the user EAR root are copied; folders and other
			   // files are skipped.
			   for (int mbrs = 0; mbrs < members.length; mbrs++) {
				   if (members[mbrs] instanceof IFile) {
					   aFile = (IFile) members[mbrs];
					   if ("jar".equals(aFile.getFileExtension())) {
						   // copy the file into the ear project 
						   aFile.copy(fICTEarProj.getFullPath().append(aFile.getName()),
								   true, null);
						   IFile localearFile = fICTEarProj.getFile(aFile.getName());
						   localearFile.refreshLocal(IResource.DEPTH_INFINITE, null);
					   }
				   }
			   }
		   }
	   }
	   finally
	   {
		mon.done();
	   }
	   return fICTEarProj;
   }
   
   /**
    * copy the dmgr configuration into the generated test ear.
    * 
    * @param mon
    * 
    */
   protected void copyDeploymentSettingsOfOriginalEAR ( IProgressMonitor mon ) 
   	throws CoreException
   {
	  IProject currentEARProj = getUserEarProj();
	  IProject generatedEARproj = getTestEarProj();
	  
	   // Nothing is copied when the user EAR has no META-INF/ibmconfig folder.
	   IFolder currentTargetfolder = currentEARProj.getFolder("META-INF/ibmconfig");
	   
		  if (currentTargetfolder.exists()) {
		      IFolder generated = generatedEARproj.getFolder("META-INF/ibmconfig");
		      currentTargetfolder.copy(generated.getFullPath(), true,
		        new SubProgressMonitor(mon, 1));
		      IFile serverCfg = generated.getFile("cells/defaultCell/applications/defaultApp/deployments/defaultApp/deployment.xml");
		      // After the copy, this one deployment file is removed from the test EAR.
		      serverCfg.delete(true, new SubProgressMonitor(mon, 1));
		  }
   }
    
   /**
    * Copies each jar named in tabJarImport from the install folder of its bundle into the EAR
    * project location on disk, then refreshes it. A failure on one jar is passed to
    * Log.throwException.
    */
   protected void copyAllruntimeJarFilesInProject (IProject earProj) throws CoreException
   {
    	  // copy all files
    	  // by taking each plugin full path install
    	  // then giving the jar file locating path
    	  // then copy file from the full path to the project path
    	  for (int i=0; i<tabJarImport.length; i++)
	      {
    		  String fileShortName = tabJarImport[i][0];
    		  String bundleName = tabJarImport[i][1];
		      try  
		      {
	    		  // run time install plugin
			      Bundle bundle = Platform.getBundle(bundleName);
			      // get the full path of the install
			      URL url = bundle.getEntry("/"); //$NON-NLS-1$
			      URL resolved = Platform.resolve (url);
			      Path filePathRT = new Path(resolved.getPath());
			      
			      // Paths are built with '/', for example the bundle root plus "/junit.jar".
			      String src = new String(filePathRT.toString() + '/' + fileShortName);
			      String dest = new String(earProj.getLocation().toString() + '/' + fileShortName);
			      FileUtil.copyFile(new File(src), new File(dest));
			      IFile localFile = earProj.getFile(fileShortName);  
			      localFile.refreshLocal(IResource.DEPTH_INFINITE, null);
		      }
		      catch (Exception currentException)
		      {
		  		Log.throwException(NXTExecutionEtoolsCore.getDefault(), "Copy of install file failed :"+fileShortName , currentException); //$NON-NLS-1$
		      }
	      }
   }
	   
   /**
    * Adds the jar files of all additionnal runtime files in the generated runtime project.
    * @throws CoreException
    */
   protected void checkAllruntimeJarFiles ( ) throws CoreException
   {
	   // Lists the runtime jar names and then every jar at the root of the test EAR; a name found
	   // in both appears twice.
	   ArrayList<String> arrayList = new ArrayList<String> ();

	   // Add additional runtime library
	   for (int i=0; i<tabJarImport.length; i++)
		   arrayList.add( tabJarImport[i][0] );
	   
	   // Add the jar files found in the test EAR
	   IResource[] members = testEarProj.members();
	   IFile aFile = null;
	   for (int mbrs = 0; mbrs < members.length; mbrs++) {
		   if (members[mbrs] instanceof IFile) {
			   aFile = (IFile) members[mbrs];
			   String extension = aFile.getFileExtension();
			   if ("jar".equals(extension)) {
				   arrayList.add ( aFile.getName() );
			   }
		   }
	   }
	    	    
 	   // Tracking down test ejb projects
       if ( testEjbProjList != null && testEjbProjList.length != 0 )
       {
    	   for (int i=0; i<testEjbProjList.length; i++)
    	   {
    		   IProject proj = testEjbProjList[i];
               if ( proj != null )
               {
            	   projMgr.addCheckedUtilJARDependency ( proj, arrayList, testEarProj );
               }
    	   }
       }
       
		  // Only one CTA project gets the jars, which one depending on the same flag that
		  // controlled its creation.
		  if (isCreateCTAejbprojActivated()) {
			  // Tracking down CTA Ejb Project
			  projMgr.addCheckedUtilJARDependency ( getCtaEjbProj(), arrayList, testEarProj);
			  
		  } else {
			  // Tracking down CTA Clt project
			  projMgr.addCheckedUtilJARDependency ( getCtaCltProj(), arrayList, testEarProj);
	   }
   }
   
   /**
    * Link the user EJB projects to an EAR test project
    * @param 	An IProject
    * @param    An IProgressMonitor
    * @return   An array of IProject
    * @throws   CoreException
    */
   protected IProject[] createTestEjbProjectList ( IProject prj, IProgressMonitor mon )
   throws CoreException 
   {
	   try
	   {
		   // Check there is any user EJB projects 
		   if ( userEjbProjList == null || userEjbProjList.length == 0 )
			   return new IProject[0];
	
		   // Set monitor task
		   mon.beginTask ( "" , userEjbProjList.length );
		   
		   IProject projToClone   = null;
		   EJBNatureRuntime runtime  = null;
			   
		   // Create Test EJB projects
		   testEjbProjList = null;
		   // The array is sized to the user list but never filled here, so every entry stays null;
		   // later loops skip null entries.
		   testEjbProjList = new IProject[userEjbProjList.length];

		   
		   for (int i=0; i<userEjbProjList.length; i++)
		   {
			   // User EJB 
			   projToClone = userEjbProjList[i];
			   runtime = EJBNatureRuntime.getRuntime ( projToClone );
			   runtime.getEJBClientJARProject();
			   
			   // The user EJB project itself is linked into the test EAR; no new project is
			   // created.
			   addProjectRefToEarProject(EJB_TYPE,projToClone,prj,null);
		   }
		   
	   }
	   finally
	   {
		   mon.done();
	   }
	   
	   // return results
	   return testEjbProjList;
   }
   
   /**
    * Link the user Web projects to an EAR test project
    * @param 	An IProject
    * @param    An IProgressMonitor
    * @return   An array of IProject
    * @throws   CoreException
    */
   protected IProject[] createTestWebProjectList ( IProject earProj, IProgressMonitor mon )
   throws CoreException
   {
	   try 
	   {
		   // Check there is any user Web projects 
		   if ( userWebProjList == null || userWebProjList.length == 0 )
			   return new IProject[0];
		   
		   // Set monitor task
		   mon.beginTask ( "" , userWebProjList.length );
		   
		   IProject       projToClone  = null;
		   J2EEWebNatureRuntime runtime   = null;
		   String         contextRoot  = null;
		   
		   // Create Test Web projects
		   testWebProjList = null;
		   testWebProjList = new IProject[userWebProjList.length];
		   
		   for (int i=0; i<userWebProjList.length; i++)
		   {
			   // User Web project 
			   projToClone = userWebProjList[i];
			   
			   // Getting J2EE WEB version
			   runtime = J2EEWebNatureRuntime.getRuntime ( projToClone );
			   runtime.getJ2EEVersion(); 
			   runtime.getModuleVersion();
			   
			   // Getting Web context
			   contextRoot = runtime.getContextRoot();	
			   // Both branches below make the same call, so the context root changes nothing.
			   addProjectRefToEarProject(WEB_TYPE,projToClone,earProj,contextRoot);
		   }
		   
	   }
	   finally
	   {
		   mon.done();
	   }
		   
	   // return results
	   return testWebProjList;
   }

   /**
    * Link the user client projects to an EAR test project
    * @param 	An IProject
    * @param    An IProgressMonitor
    * @return   An array of IProject
    * @throws   CoreException
    */
   protected IProject[] createTestCltProjectList ( IProject earProj, IProgressMonitor mon )
   throws CoreException
   {
	   try
	   {
		   // Check there is any user client projects 
		   if ( userCltProjList == null || userCltProjList.length == 0 )
			   return new IProject[0];
	   
		   IProject                 projToClone  = null;
		   ApplicationClientNatureRuntime runtime   = null;
		   
		   // Set monitor task
		   mon.beginTask ( "" , userCltProjList.length );
		   
		   // Create test client projects
		   testCltProjList = null;
		   testCltProjList = new IProject[userCltProjList.length];
		   
		   for (int i=0; i<userCltProjList.length; i++)
		   {
			   // User client project 
			   projToClone = userCltProjList[i];
			   
			   // Getting J2EE version
			   runtime = ApplicationClientNatureRuntime.getRuntime ( projToClone );
			   runtime.getJ2EEVersion(); 
			   
			   addProjectRefToEarProject(APPCLT_TYPE,projToClone,earProj,null);
		   }
	   }
	   finally
	   {
		   mon.done();
	   }
	   
	   // return values
	   return testCltProjList;
   }
   
   /**
    * Add test Web, EJB and Client projects to the test EAR
    * @param projectType
    * @param moduleProject
    * @param earProject
    * @param contextRoot
    */
   private void addProjectRefToEarProject (
		byte projectType,
		IProject moduleProject, 
		IProject earProject, 
		String contextRoot )
   {
	    // EJB, application client and plain Java modules are linked the same way; an unknown type
	    // does nothing.
	    switch (projectType) 
	    {
		    case EJB_TYPE : 
		    case APPCLT_TYPE: 
		    case JAVA_TYPE:
			   projMgr.linkClientProjectToEARProject( moduleProject, earProject );
		       break;
		       
		    case WEB_TYPE:
		       if ( contextRoot == null )
		           projMgr.linkDynamicWebProjectToEARProject( 
		        		   moduleProject, earProject );
		       else 
			        projMgr.linkDynamicWebProjectToEARProject (
			       			moduleProject, earProject );
		       break;
	    	   
		    default:
		       break;
		}
		    
   }
   
   /**
    * Returns the raw classpath without the source entries whose paths lie inside the project.
    */
   private IClasspathEntry[] getFilteredEjbProjectClassPath ( IProject proj)
       throws CoreException
   {
       IJavaProject javaProj = ProjectUtilities.getJavaProject(proj);
       IClasspathEntry[] cp = null;
       if (javaProj != null && javaProj.exists()) {
           try {
                   cp = javaProj.getRawClasspath();
           } 
           catch (JavaModelException jme) 
           {
	           Log.throwException(NXTExecutionEtoolsCore.getDefault(),"Getting ejb project classpath failed" , jme );  //$NON-NLS-1$
           }
       }
       
       // The new array is one shorter than the raw classpath, so this assumes exactly one
       // in-project source entry. With none the last slot overflows, and with more the tail stays
       // null.
       IClasspathEntry[] newcp = new IClasspathEntry[cp.length -1];
       int count  = 0;
       boolean bIsSrcEntry = false; 

       // Keep every entry except the source entries located in the project itself
       for ( int i=0; i<cp.length; i++) 
       {
           bIsSrcEntry = cp[i].getContentKind() == IPackageFragmentRoot.K_SOURCE && (proj.getFullPath().isPrefixOf ( cp[i].getPath() ));
           if ( bIsSrcEntry == false  ) 
               newcp[count++] = cp[i];
       }
       return newcp;
   }

   private void addJarDepToCTAProjects()
   	  throws CoreException
   {
	   // Adds client deps to CTA projects 
	   if (isCreateCTAejbprojActivated()) {
		   // With the option on, the CTA client depends on the CTA EJB; otherwise it depends
		   // directly on each user EJB project.
		   if ( ctaEjbProj != null )
			   projMgr.addCheckedJARDependency ( ctaCltProj, ctaEjbProj, testEarProj );
	   } else {
		   if (ctaCltProj != null && userEjbProjList != null) {
			   // Nothing is added when no user EJB project list is set.
			   for (int i=0; i<userEjbProjList.length; i++) {
				   IProject proj = userEjbProjList[i];
				   projMgr.addCheckedJARDependency ( ctaCltProj, proj, testEarProj );
			   }
		   }
	   }	            

   }
   
   protected IProject createCTACltProject ( IProject earProj, IProgressMonitor mon )
   	throws CoreException
   {
	   EARNatureRuntime earRuntime =EARNatureRuntime.getRuntime(earProj);
	   int j2EEVersion = earRuntime.getJ2EEVersion();

	   IProject ctaclt=null;
	   // The name is the prefix, the user EAR name and "Clt", for example "Test_MyEarClt".
	   String ctaCltProjectName = testProjPrefix + userEarProj.getName() + ATTR_CTACLT_PROJECTNAME;
	   
	   ctaclt= projMgr.createClientProject(ctaCltProjectName, j2EEVersion, earProj, getServerTargetRuntimeID(), mon);
	  
	   return ctaclt;
   }   
   
   protected IProject createCTAEjbProject ( IProject earProj, IProgressMonitor mon )
   	throws CoreException
   {
	   EARNatureRuntime earRuntime =EARNatureRuntime.getRuntime(earProj);
	   int j2EEVersion = earRuntime.getJ2EEVersion();

	   IProject ctaejb = null;
	   // ctaEjbProj
	   String ctaEjbProjectName = testProjPrefix + userEarProj.getName() + ATTR_CTAEJB_PROJECTNAME;

	   ctaejb = projMgr.createEJBProject(ctaEjbProjectName, j2EEVersion, false, earProj, getServerTargetRuntimeID(), new  SubProgressMonitor(mon,1));
	return ctaejb;	   
   }
   
   /**
    * Run after stub generation. It makes the chosen CTA project depend on every user EJB, maps
    * each user EJB client jar into the test EAR, and adds dependencies from the test EJB projects.
    */
   public void postStub_EjbProjectsLinksCreation ( )
           throws CoreException
   {
	   IProject beanClientProj = null;
	   
	   // Adds utility jar to the EAR for projects
	   if ( userEjbProjList != null )
	   {
		   // Add UserEJB -> User EJB client dependencies
		   for (int i=0; i<userEjbProjList.length; i++)
		   {
			   if (isCreateCTAejbprojActivated() ) {
			      projMgr.addCheckedJARDependency ( ctaEjbProj, userEjbProjList[i], testEarProj );
			   } else {
				   projMgr.addCheckedJARDependency ( ctaCltProj, userEjbProjList[i], testEarProj );

			   }
		   }
	   }
	   
	   // Adds test EJB project to user EJB project.
       if ( userEjbProjList != null && userEjbProjList.length != 0 && testEjbProjList!= null ) 
       {
           for (int i=0; i<getUserEjbProjects().length; i++) 
           {
        	   IProject userProj = userEjbProjList[i];
        	   EJBNatureRuntime userEJBRuntime =  EJBNatureRuntime.getRuntime(userProj);
        	   beanClientProj = userEJBRuntime.getDefinedEJBClientJARProject();
               if ( beanClientProj != null )
               {
            	   EARNatureRuntime originalEarRuntime =EARNatureRuntime.getRuntime(userEarProj);
            	   // Reuses the URI the jar has in the user EAR, or falls back to the project name
            	   // plus ".jar", for example "MyClient.jar".
            	   String earUri =originalEarRuntime.getJARUri(beanClientProj);
            	   if (earUri == null)
            	   {
            		   earUri = new String(beanClientProj.getName().concat(".jar"));
            	   }
            	   projMgr.addUtilityJarMapping ( beanClientProj,earUri, testEarProj );
               }

               // Test and user EJB lists are matched by index, so they must be the same length.
               IProject testProj = testEjbProjList[i];
               if ( testProj != null )
               {
            	   projMgr.addCheckedJARDependency ( testProj, userProj, testEarProj );
               }
           }
       }
   }

   /**
 * @return isCreateCTAejbprojActivated
 */
public boolean isCreateCTAejbprojActivated() {
	return createCTAejbprojActivated;
}

/**
 * @param createCTAejbprojActivated
 */
public void setCreateCTAejbprojActivated(boolean createCTAejbprojActivated) {
	this.createCTAejbprojActivated = createCTAejbprojActivated;
}

   
	/** 
	 * The content to place in utility jar
	 */
	final static String[][] tabJarImport = { 
		{"junit.jar", 		 "org.junit"},
		{"common.runner.jar","org.eclipse.hyades.test.common"},
	    {"hexl.jar", 		 "org.eclipse.hyades.execution.local"},
	    {"hexr.jar", 		 "org.eclipse.hyades.execution.remote"},
	    {"hexcore.jar", 	 "org.eclipse.hyades.execution.core"},
		{"runtime.jar",      "com.ibm.rational.test.ct.execution.runtime" } 
	};
   
}
