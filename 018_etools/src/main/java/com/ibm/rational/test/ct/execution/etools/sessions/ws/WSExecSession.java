/*
 * Runs web services test suites as a Java execution session and accepts only the wsTestSuite test
 * type. After the inherited script expansion, expandTestScript() finds the test suite's project
 * and its package fragment root named JavaSource. It then copies every compilation unit that is
 * not a test script, package by package, into the execution project, replacing any copy already
 * there. postRun() does the inherited post-run work first and then calls the launch history
 * changer. Stub type checks are left to the superclass.
 */
package com.ibm.rational.test.ct.execution.etools.sessions.ws;

import com.ibm.rational.test.ct.core.facade.test.TestSuiteUtils;
import com.ibm.rational.test.ct.core.model.behavior.BehaviorUtils;
import com.ibm.rational.test.ct.execution.etools.NXTExecutionEtoolsCore;
import com.ibm.rational.test.ct.execution.sessions.java.NXTJavaExecutionSession;
import com.ibm.rational.test.ct.infrastructure.java.util.JavaProjectHelper;
import com.ibm.rational.test.ct.infrastructure.log.Log;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.SubProgressMonitor;
import org.eclipse.debug.core.ILaunch;
import org.eclipse.hyades.models.common.testprofile.TPFTestSuite;
import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IPackageFragment;
import org.eclipse.jdt.core.IPackageFragmentRoot;
import org.eclipse.jdt.core.JavaCore;

/**
 * Execution session for web services test suites.
 */
public class WSExecSession extends NXTJavaExecutionSession
{
	/**
	 * Constructor for WSExecSession.
	 * @param test
	 * @param launch
	 * @throws CoreException
	 */
	public WSExecSession(TPFTestSuite test, ILaunch launch) throws CoreException
	{
		super(test, launch);
	}

	protected boolean isValidTestType(String var)
	{
		// The literal comes first in equals, so a null type string returns false instead of
		// throwing.
		return "com.ibm.rational.test.ct.wsTestSuite".equals(var);
	}
	
	protected boolean isValidStubType(String value)
	{
		/* the default behavior is to pass this to our only ancestor. */
		return super.isValidStubType(value);
	}

	public void postRun(IProgressMonitor monitor) throws CoreException 
	{
		super.postRun(monitor);
		HistoryChanger changer = new HistoryChanger();
		changer.setMostRecentTestLaunchConfigToTop();
	}
	
	protected void expandTestScript() throws CoreException 
	{
		super.expandTestScript();

		//copy the JAVA files needed to run the application into the workspace
		IResource testResource = TestSuiteUtils.getTestSuiteResource(getTestSuite());
		// The suite's workspace project is wrapped as a Java project so that its package fragment
		// roots can be listed.
		IJavaProject javaProject = JavaCore.create(testResource.getProject());
		// A NullProgressMonitor is passed, so this copy reports no progress to any caller.
		copyEmittedJavaResources(javaProject, new NullProgressMonitor());
	}
	/**
	 * Copies the non test script Java files of each package under the given root into the execution project.
	 * @param dst
	 * @param monitor
	 * @throws CoreException
	 */

	private void copyJavas(IPackageFragmentRoot dst, IProgressMonitor monitor) throws CoreException 
	{
		// The total is fixed at 20 work units, whatever the number of files.
		monitor.beginTask(NXTExecutionEtoolsCore.getString("WSExecSession.copyJavas.progressMonitor", dst.getElementName()), 20 ) ;
		try
		{
			
			IJavaElement[] children = dst.getChildren();
			for( int x = 0; x < children.length; x++)
			{				
				// Only package fragments are handled; any other child of the root is ignored.
				if(children[x] instanceof IPackageFragment){
					IPackageFragment srcpf = (IPackageFragment) children[x];
					// Packages without Java resources are skipped, so no empty destination package
					// is created for them.
					if(srcpf.containsJavaResources())
					{
						// A package with the same name is created in the inherited execution
						// project, under that project's relative path.
						IPackageFragment dstpf = JavaProjectHelper.createPackage(execProject, srcpf.getElementName(),
								execProject.getProject().getProjectRelativePath().toString());
						ICompilationUnit javas[] = srcpf.getCompilationUnits();
						for (int j = 0; j < javas.length; j++){
							IResource f = javas[j].getUnderlyingResource();
							if( f!=null && f instanceof IFile){

								// Test scripts stay where they are; only supporting Java sources
								// are copied.
								if( !BehaviorUtils.isTestScript((IFile) f))
								{
								
									IResource r = javas[j].getUnderlyingResource();
									// The target is the destination package's full path plus the
									// source file name, so Helper.java in package a.b goes to the
									// destination a.b package as Helper.java.
									IPath tmpPath= dstpf.getPath().append(r.getName());
									IResource  fdst = ResourcesPlugin.getWorkspace().getRoot().findMember(tmpPath);
									// Any existing file at the target is deleted first, because
									// IResource.copy fails when the destination already exists.
									if( fdst!=null && fdst.exists())
										fdst.delete(true, new SubProgressMonitor(monitor, 1));
									f.copy(tmpPath, true, new SubProgressMonitor(monitor, 1));
									monitor.worked( 1 );
								}
							}
						} // for over java's
					}
				}				
			}
		} 
		finally
		{
			// done() runs in finally, so the monitor is closed even when a copy throws.
			monitor.done();
		}  
	}
	/**
	 * Copies the Java files of the "JavaSource" package fragment root.
	 * 
	 * @param behTestProject
	 * @param progressMonitor
	 * @throws CoreException
	 */
	private void copyEmittedJavaResources(IJavaProject behTestProject, IProgressMonitor progressMonitor) 
		throws CoreException 
	{
		progressMonitor.beginTask(NXTExecutionEtoolsCore.getString("WSExecSession.copyEmittedJavaResources.progressMonitor"), 20);
		try
		{
					
			//scan the project and store the directories we want
			IPackageFragmentRoot utilJavaSrcdir = null;
			
			IPackageFragmentRoot ppf[] = behTestProject.getAllPackageFragmentRoots();
			for(int i = 0; i< ppf.length; i++){
				String ppn = ppf[i].getElementName();
				
		
				// The match is on the exact element name; if several roots share it, the last one
				// found wins.
				if(ppn.equals("JavaSource"))
					utilJavaSrcdir = ppf[i];

			}
				
			
			if( utilJavaSrcdir == null )
			{
				// With no such root, Log.throwException is called and nothing is copied; the
				// finally block still closes the monitor.
				Log.throwException(NXTExecutionEtoolsCore.getDefault(), "Could not find the Util Package Fragment Root");
			}
			else
			{
				// The copy is given 10 of this task's 20 units as a sub-monitor.
				copyJavas(utilJavaSrcdir, new SubProgressMonitor(progressMonitor, 10));
			}
		} 
		finally
		{
			progressMonitor.done();
		}
		
	}
}
