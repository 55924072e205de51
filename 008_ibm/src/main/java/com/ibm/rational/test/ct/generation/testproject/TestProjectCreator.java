/*
 * Creates and configures a Java test project from an ITestProjectDescription. create() makes the
 * workspace project from the description's name and path, adds three natures, sets the output
 * folder to bin, adds the Test Suite and Run folders and rebuilds the classpath. It then calls
 * createNXTProject, which loads the project model for that project, adds one scope resource per
 * Java element in the description, appends the CT classpath container and saves the model. Errors
 * in that second step go to Log.throwException with the project name.
 */
package com.ibm.rational.test.ct.generation.testproject;

import com.ibm.rational.test.ct.core.ModelException;
import com.ibm.rational.test.ct.core.model.project.NXTProject;
import com.ibm.rational.test.ct.core.model.project.NXTScopeResource;
import com.ibm.rational.test.ct.core.model.project.ProjectFactory;
import com.ibm.rational.test.ct.core.model.project.ProjectUtils;
import com.ibm.rational.test.ct.generation.NXTGenerationPlugin;
import com.ibm.rational.test.ct.infrastructure.java.util.JavaProjectHelper;
import com.ibm.rational.test.ct.infrastructure.log.Log;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.Path;
import org.eclipse.emf.common.util.EList;
import org.eclipse.jdt.core.IClasspathEntry;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.launching.JavaRuntime;

/**
 * Helper class to create a test project descriptor.
 */
public class TestProjectCreator {
	
    /**
     * Creates a Java project.
     */
	public static IJavaProject create(ITestProjectDescription testProjectDesc) throws CoreException{
		// Create the java project
		IProject project = JavaProjectHelper.createProject(testProjectDesc.getName(), testProjectDesc.getPath());
		
		// Add the natures (CT Core image, Java and Builder)
		JavaProjectHelper.addNatureToProject(project, "com.ibm.rational.test.ct.core.ctimagenature");
		JavaProjectHelper.addNatureToProject(project, "org.eclipse.jdt.core.javanature");
		JavaProjectHelper.addNatureToProject(project, "com.ibm.rational.test.ct.core.ctbuildernature");
		
	    IJavaProject javaProject = JavaCore.create(project);
	    // The output folder is the project's full path plus bin, for example /MyTests/bin for a
	    // project named MyTests.
	    javaProject.setOutputLocation(project.getFullPath().append("bin"), null);
	    
	    // Create folders
	    JavaProjectHelper.createFolder(project, "Test Suite");
	    JavaProjectHelper.createFolder(project, "Run");
	    
	    // Setup the classpath
	    javaProject.setRawClasspath(new IClasspathEntry[0], null);
	    // The raw classpath was just emptied, so the entries end up as the Behavior and Stub
	    // source folders with no exclusions, the default JRE container, and later the CT
	    // container.
	    JavaProjectHelper.addSourceContainer(javaProject, "Behavior", new Path[0]);
	    JavaProjectHelper.addSourceContainer(javaProject, "Stub", new Path[0]);
	    JavaProjectHelper.addToClasspath(javaProject, JavaRuntime.getDefaultJREContainerEntry());
		
		// Create the NXT Project
		createNXTProject(javaProject, testProjectDesc);

		return javaProject;
	}

    /**
     * Creates an NXT Project from a Java project.
     */	
	private static void createNXTProject(IJavaProject ijp, ITestProjectDescription testProjectDesc) throws CoreException{
		try{
			NXTProject nxtpProject = null;
			try{
				// A ModelException from this lookup is reported through Log.throwException with
				// the Java project's name.
				nxtpProject = ProjectUtils.getNXTProject(ijp.getProject());
			}catch(ModelException e){
				Log.throwException(NXTGenerationPlugin.getDefault(), "Unable to retrieve the NXTproject from the java project " + ijp.getElementName(), e);
			}
			// sresources is the model's own scope list, so each add below changes what
			// saveNXTProject writes.
			EList sresources = nxtpProject.getScopeResources();
			List prescources = testProjectDesc.getScopeResources();
			List requiredProjects = new ArrayList();
			// create the scope resources
			for (Iterator iterator = prescources.iterator(); iterator.hasNext();) {
				NXTScopeResource resource = ProjectFactory.eINSTANCE.createNXTScopeResource();
				// Every entry of the description's scope list is cast to IJavaElement; any other
				// type throws ClassCastException, which the outer catch handles.
				IJavaElement el = (IJavaElement)iterator.next();
				resource.setJavaElement(el);
				sresources.add(resource);	
				// update the list of required projects
				IJavaProject prjFragment = resource.getJavaElement().getJavaProject();
				// Owning projects are kept without duplicates: three elements from two projects
				// give two entries.
				if(!requiredProjects.contains(prjFragment)) requiredProjects.add(prjFragment);
			}
			// add the CT classpath container
			JavaProjectHelper.addToClasspath(ijp, JavaCore.newContainerEntry(new Path("com.ibm.rational.test.ct.classPathContainer")));
			// save the project.
			ProjectUtils.saveNXTProject(ijp.getProject());
		}catch(Exception e){
			// Any failure above, including a cast, model or save error, is reported here with the
			// project name.
			Log.throwException(NXTGenerationPlugin.getDefault(), "Unable to create the NXTproject from the java project " + ijp.getElementName(), e);
		}
	}
}
