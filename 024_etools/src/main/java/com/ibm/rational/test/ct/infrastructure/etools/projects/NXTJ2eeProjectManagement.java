/*
 * Creates, deletes, links and unlinks J2EE projects in the Eclipse workspace and edits their JAR
 * dependencies. It does this by filling tooling data models with string-keyed properties and
 * running the matching operation or command. Creation methods set the project name, runtime target
 * and ADD_SERVER_TARGET, run with the caller's monitor, then look the project up by name in the
 * workspace root. Linking and unlinking go through two protected helpers that build EAR module add
 * or remove commands. Dependency edits use a JARDependencyDataModel whose manipulation type
 * chooses between add and remove.
 */
package com.ibm.rational.test.ct.infrastructure.etools.projects;

import com.ibm.etools.appclient.operations.AppClientProjectCreationDataModel;
import com.ibm.etools.appclient.operations.AppClientProjectCreationOperation;
import com.ibm.etools.application.Module;
import com.ibm.etools.application.operations.EARProjectCreationDataModel;
import com.ibm.etools.application.operations.EARProjectCreationOperation;
import com.ibm.etools.ear.earproject.AddModuleToEARProjectCommand;
import com.ibm.etools.ear.earproject.AddUtilityJARMapCommand;
import com.ibm.etools.ear.earproject.EARNatureRuntime;
import com.ibm.etools.ear.earproject.RemoveModuleFromEARProjectCommand;
import com.ibm.etools.ear.earproject.RemoveUtilityJARMapCommand;
import com.ibm.etools.ejb.operations.EJBProjectCreationDataModel;
import com.ibm.etools.ejb.operations.EJBProjectCreationOperation;
import com.ibm.itp.wt.nature.WebNatureRuntimeUtilities;
import com.ibm.iwt.webproject.operations.WebProjectCreationDataModel;
import com.ibm.iwt.webproject.operations.WebProjectCreationOperation;
import com.ibm.rational.test.ct.infrastructure.etools.InfrastructureEtoolsPlugin;
import com.ibm.rational.test.ct.infrastructure.log.Log;
import com.ibm.wtp.j2ee.common.operations.JARDependencyDataModel;
import com.ibm.wtp.j2ee.common.operations.JARDependencyOperation;

import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.jdt.core.IClasspathEntry;

public class NXTJ2eeProjectManagement {
	
	/**
	 * These suffixes are appended to a project name to form its module URI in the EAR: web
	 * projects become name.war, and EJB and client projects become name.jar.
	 */
	private static final String WAR_SUFFIX = ".war"; //$NON-NLS-1$
	private static final String JAR_SUFFIX = ".jar"; //$NON-NLS-1$
	/**
	 * Created lazily by getInstance and then shared by every caller.
	 */
	private static  NXTJ2eeProjectManagement instance=null;

	
	private NXTJ2eeProjectManagement() {
	}
	
	public static NXTJ2eeProjectManagement getInstance() {
		if (instance==null)
			instance=new NXTJ2eeProjectManagement();
		return instance;
	}
	
	////////////////////////////////
	////  project creation/deletion 
	////////////////////////////////
	
	public IProject createEARProject(String projectName,int earVersion,String runtimeTargetId,IProgressMonitor monitor) throws CoreException {
		EARProjectCreationDataModel model = new EARProjectCreationDataModel();
		// Property keys are plain strings, so a misspelt key compiles fine; each key must match
		// the data model's property name exactly.
		model.setProperty("EditModelOperationDataModel.PROJECT_NAME",projectName); //$NON-NLS-1$
		model.setIntProperty("EARProjectCreationDataModel.EAR_VERSION",earVersion); //$NON-NLS-1$
		model.setProperty("ServerTargetDataModel.RUNTIME_TARGET_ID", runtimeTargetId); //$NON-NLS-1$
		model.setProperty("J2EEProjectCreationDataModel.ADD_SERVER_TARGET", Boolean.TRUE); //$NON-NLS-1$
		EARProjectCreationOperation operation = new EARProjectCreationOperation(model);
		try {
			// Any exception from the operation, not only CoreException, is routed to
			// Log.throwException with the project name appended.
			operation.run(monitor);
		} catch (Exception e) {
			Log.throwException(InfrastructureEtoolsPlugin.getDefault(),"ear project creation failed"+projectName,e); //$NON-NLS-1$
		} 
		IWorkspaceRoot root = ResourcesPlugin.getWorkspace().getRoot();
		IProject newProject = root.getProject(projectName);
		// Tags the new project with the NXTEARMarker type. createMarker throws CoreException if
		// the project does not exist or is not open.
		newProject.createMarker(NXTEarProjectUtil.NXTEARMarker);
		// Returns a fresh handle for the same name, which is equal to newProject.
		return root.getProject(projectName);
	}
	
	/**
	 * Convenience overload that passes null classpath entries.
	 */
	public IProject createEJBProject(String projectName,int j2eeVersion,boolean client, IProject earProject,String runtimeTargetId,IProgressMonitor monitor) throws CoreException {
		return createEJBProject(projectName,j2eeVersion,client, earProject, null, runtimeTargetId, monitor);
	}
	
	/**
	 * earProject.getName() is called before anything runs, so earProject must be non-null.
	 * EAR_CREATE is true and client goes through as IS_CLIENT.
	 */
	public IProject createEJBProject(String projectName,int j2eeVersion,boolean client, IProject earProject,IClasspathEntry[] classPathEntries, String runtimeTargetId,IProgressMonitor monitor) throws CoreException {
		EJBProjectCreationDataModel model = new EJBProjectCreationDataModel();
		model.setProperty("EditModelOperationDataModel.PROJECT_NAME",projectName); //$NON-NLS-1$
		model.setProperty("J2EEModuleCreationDataModel.EAR_PROJECT_NAME", earProject.getName()); //$NON-NLS-1$
		model.setBooleanProperty("J2EEModuleCreationDataModel.EAR_CREATE", true); //$NON-NLS-1$
		model.setBooleanProperty("EJBProjectCreationDataModel.IS_CLIENT",client); //$NON-NLS-1$
		model.setIntProperty("J2EEModuleCreationDataModel.J2EE_VERSION", j2eeVersion); //$NON-NLS-1$
		model.setProperty("ServerTargetDataModel.RUNTIME_TARGET_ID", runtimeTargetId); //$NON-NLS-1$
		model.setProperty("J2EEProjectCreationDataModel.ADD_SERVER_TARGET", Boolean.TRUE); //$NON-NLS-1$
		EJBProjectCreationOperation operation = new EJBProjectCreationOperation(model);
		try {
			operation.run(monitor);
		} catch (Exception e) {
			Log.throwException(InfrastructureEtoolsPlugin.getDefault(),"ejb project creation failed : "+projectName,e); //$NON-NLS-1$
		}
		
		// The result is a workspace handle looked up by name, not an object obtained from the
		// operation.
		return ResourcesPlugin.getWorkspace().getRoot().getProject(projectName);
	}
	
	/**
	 * Follows the same sequence as createEJBProject. It also sets the context root for the web
	 * module in the EAR and a module version alongside the J2EE version.
	 */
	public IProject createDynamicWebProject(String projectName,int j2eeVersion,int moduleVersion,IProject earProject,String contextRoot,String runtimeTargetId,IProgressMonitor monitor) throws CoreException {
		WebProjectCreationDataModel model = new WebProjectCreationDataModel();
		model.setProperty("EditModelOperationDataModel.PROJECT_NAME",projectName); //$NON-NLS-1$
		model.setProperty("J2EEModuleCreationDataModel.EAR_PROJECT_NAME", earProject.getName()); //$NON-NLS-1$
		model.setProperty("AddWebModuleToEARDataModel.CONTEXT_ROOT",contextRoot); //$NON-NLS-1$
		model.setBooleanProperty("J2EEModuleCreationDataModel.EAR_CREATE", true); //$NON-NLS-1$
		model.setIntProperty("J2EEModuleCreationDataModel.J2EE_VERSION", j2eeVersion); //$NON-NLS-1$
		model.setIntProperty("J2EEModuleCreationDataModel.J2EE_MODULE_VERSION", moduleVersion); //$NON-NLS-1$
		model.setProperty("ServerTargetDataModel.RUNTIME_TARGET_ID", runtimeTargetId); //$NON-NLS-1$
		model.setProperty("J2EEProjectCreationDataModel.ADD_SERVER_TARGET", Boolean.TRUE); //$NON-NLS-1$
		WebProjectCreationOperation operation = new WebProjectCreationOperation(model);
		try {
			operation.run(monitor);
		} catch (Exception e) {
			Log.throwException(InfrastructureEtoolsPlugin.getDefault(),"dynamic web project creation failed : "+projectName,e); //$NON-NLS-1$
		}
		
		return ResourcesPlugin.getWorkspace().getRoot().getProject(projectName);
	}
	
	/**
	 * Same sequence for an application client project; no module version or context root is set.
	 */
	public IProject createClientProject(String projectName,int j2eeVersion,IProject earProject,String runtimeTargetId,IProgressMonitor monitor) throws CoreException {
		AppClientProjectCreationDataModel model = new AppClientProjectCreationDataModel();
		model.setProperty("EditModelOperationDataModel.PROJECT_NAME",projectName); //$NON-NLS-1$
		model.setProperty("J2EEModuleCreationDataModel.EAR_PROJECT_NAME", earProject.getName()); //$NON-NLS-1$
		model.setBooleanProperty("J2EEModuleCreationDataModel.EAR_CREATE", true); //$NON-NLS-1$
		model.setIntProperty("J2EEModuleCreationDataModel.J2EE_VERSION", j2eeVersion); //$NON-NLS-1$
		model.setProperty("ServerTargetDataModel.RUNTIME_TARGET_ID", runtimeTargetId); //$NON-NLS-1$
		model.setProperty("J2EEProjectCreationDataModel.ADD_SERVER_TARGET", Boolean.TRUE); //$NON-NLS-1$
		AppClientProjectCreationOperation operation = new AppClientProjectCreationOperation(model);
		try {
			operation.run(monitor);
		} catch (Exception e) {
			Log.throwException(InfrastructureEtoolsPlugin.getDefault(),"client project creation failed : "+projectName,e); //$NON-NLS-1$
		}
		
		return ResourcesPlugin.getWorkspace().getRoot().getProject(projectName);
	}

	/**
	 * deleteEARProject, deleteEJBProject, deleteWebProject and deleteCltProject all delegate
	 * unchanged to deleteProject.
	 */
	public void deleteEARProject(IProject p,IProgressMonitor monitor) throws CoreException{
		deleteProject(p,monitor);
	}
	
	public void deleteEJBProject(IProject p,IProgressMonitor monitor) throws CoreException{
		deleteProject(p,monitor);
	}
	
	public void deleteWebProject(IProject p,IProgressMonitor monitor) throws CoreException{
		deleteProject(p,monitor);
	}

	public void deleteCltProject(IProject p,IProgressMonitor monitor) throws CoreException{
		deleteProject(p,monitor);
	}
	
	public void deleteProject(IProject p,IProgressMonitor monitor) throws CoreException {
		try {
			// A null project is skipped. delete(true, true, monitor) removes the contents from
			// disk and forces deletion even when resources are out of sync.
			if (p!=null) p.delete(true,true,monitor);
		} catch(CoreException e) {
			Log.throwException(InfrastructureEtoolsPlugin.getDefault(),"project deletion failed",e); //$NON-NLS-1$
		} finally {
			// done() runs in finally, so the monitor is closed even when p is null or deletion
			// fails; the monitor must therefore be non-null.
			monitor.done();
        }
	}
	
	/////////////////////
	// project linking
	/////////////////////
	
	public void linkEJBProjectToEARProject(IProject ejbProject, IProject earProject) {
		linkProjectToEARProject(ejbProject,earProject,JAR_SUFFIX,null);
	}
	
	public void linkDynamicWebProjectToEARProject(IProject webProject,IProject earProject) {
		// The web module reuses the context root already held by the web project's nature runtime
		// and is added as name.war. EJB and client modules pass a null context root and use
		// name.jar.
		linkProjectToEARProject(webProject,earProject,WAR_SUFFIX,WebNatureRuntimeUtilities.getRuntime(webProject).getContextRoot());
	}	

	public void linkClientProjectToEARProject(IProject cltProject,IProject earProject) {
		linkProjectToEARProject(cltProject,earProject,JAR_SUFFIX,null);
	}

	/**
	 * Every unlink variant delegates to unlinkProjectFromEARProject, which finds the module for
	 * the project in the EAR's nature runtime.
	 */
	public void unlinkEJBProjectFromEARProject(IProject ejbProject, IProject earProject) throws CoreException {
		unlinkProjectFromEARProject(ejbProject,earProject);
	}
	
	public void unlinkDynamicWebProjectFromEARProject(IProject webProject,IProject earProject) throws CoreException {
		unlinkProjectFromEARProject(webProject,earProject);
	}	

	public void unlinkClientProjectFromEARProject(IProject cltProject, IProject earProject) throws CoreException {
		unlinkProjectFromEARProject(cltProject,earProject);
	}
	
	//////////////////////////////////
	// dependencies 
	/////////////////////////////////
	public void addCheckedJARDependency(IProject sourceProject,IProject destinationProject, IProject referenceEARProject) throws CoreException {
		// Builds a dependency model keyed by the source project, the referenced project and the
		// EAR. It runs the model through a NullProgressMonitor, so no progress is reported.
		JARDependencyDataModel model = new JARDependencyDataModel();
		model.setProperty("UpdateManifestDataModel.PROJECT_NAME",sourceProject.getName()); //$NON-NLS-1$
		model.setProperty("AbstractJARDependencyDataModel.REFERENCED_PROJECT_NAME", destinationProject.getName()); //$NON-NLS-1$
		model.setProperty("AbstractJARDependencyDataModel.EAR_PROJECT_NAME", referenceEARProject.getName()); //$NON-NLS-1$
		// 0: add the dependency
		model.setIntProperty("AbstractJARDependencyDataModel.JAR_MANIPULATION_TYPE",0); //$NON-NLS-1$
		JARDependencyOperation operation = new JARDependencyOperation(model);
		try {
			operation.run(new NullProgressMonitor());
		} catch (Exception e) {
			Log.throwException(InfrastructureEtoolsPlugin.getDefault(),"checking in jar-dependency failed",e); //$NON-NLS-1$
		}
	}
	
	/**
	 * Mirror of addCheckedJARDependency; only the manipulation type differs, 1 instead of 0.
	 */
	public void removeCheckedJARDependency(IProject sourceProject,IProject destinationProject, IProject referenceEARProject) throws CoreException {
		JARDependencyDataModel model = new JARDependencyDataModel();
		model.setProperty("UpdateManifestDataModel.PROJECT_NAME",sourceProject.getName()); //$NON-NLS-1$
		model.setProperty("AbstractJARDependencyDataModel.REFERENCED_PROJECT_NAME", destinationProject.getName()); //$NON-NLS-1$
		model.setProperty("AbstractJARDependencyDataModel.EAR_PROJECT_NAME", referenceEARProject.getName()); //$NON-NLS-1$
		// 1: remove the dependency
		model.setIntProperty("AbstractJARDependencyDataModel.JAR_MANIPULATION_TYPE",1); //$NON-NLS-1$
		JARDependencyOperation operation = new JARDependencyOperation(model);
		try {
			operation.run(new NullProgressMonitor());
		} catch (Exception e) {
			Log.throwException(InfrastructureEtoolsPlugin.getDefault(),"unchecking in jar-dependency failed",e); //$NON-NLS-1$
		}
	}
	
	public void addCheckedUtilJARDependency(IProject sourceProject,List l,IProject referenceEARProject)  throws CoreException {
		JARDependencyDataModel model = new JARDependencyDataModel();
		model.setProperty("UpdateManifestDataModel.PROJECT_NAME",sourceProject.getName()); //$NON-NLS-1$
		// The whole list l is passed as CLASSPATH_LIST instead of a single referenced project
		// name; its contents are not checked here.
		model.setProperty("UpdateManifestDataModel.CLASSPATH_LIST",l); //$NON-NLS-1$
		model.setProperty("AbstractJARDependencyDataModel.EAR_PROJECT_NAME", referenceEARProject.getName()); //$NON-NLS-1$
		// Manipulation type 0 adds, as in addCheckedJARDependency.
		model.setIntProperty("AbstractJARDependencyDataModel.JAR_MANIPULATION_TYPE",0); //$NON-NLS-1$
		JARDependencyOperation operation = new JARDependencyOperation(model);
		try {
			operation.run(new NullProgressMonitor());
		} catch (Exception e) {
			Log.throwException(InfrastructureEtoolsPlugin.getDefault(),"checking in jar util-dependency failed"+sourceProject.getName()+" in "+referenceEARProject.getName(),e); //$NON-NLS-1$ //$NON-NLS-2$
		}
	}
	
	/////////////////////
	// helper methods
	////////////////////
	
	protected void linkProjectToEARProject(IProject project,IProject referenceEARProject,String jarSuffix,String contextRoot) {
		// The module URI is the project name plus the suffix; for example, project Orders with
		// JAR_SUFFIX gives Orders.jar. The command runs at once through execute().
		new AddModuleToEARProjectCommand(
				project,
				referenceEARProject, 
				new String(project.getName()+jarSuffix),
				contextRoot,
				null).execute();
	}
	
	
	
	protected void unlinkProjectFromEARProject(IProject project, IProject referenceEARProject) throws CoreException {
		// The EAR's nature runtime is needed to map the project to its Module. A null runtime is
		// reported through Log.throwException with the EAR name.
		EARNatureRuntime earRuntime=EARNatureRuntime.getRuntime(referenceEARProject);
		if (earRuntime==null)
			Log.throwException(InfrastructureEtoolsPlugin.getDefault(),"null ear nature - project unlink failed : "+referenceEARProject.getName()); //$NON-NLS-1$

		Module module=earRuntime.getModule(project);
		// The module found for the project goes to the remove command, which runs immediately.
		new RemoveModuleFromEARProjectCommand(module,referenceEARProject).execute();
	}

	//////////////////////////////////
	// utility variable jar methods
	/////////////////////////////////
	public void addUtilityJarMapping(IProject project, String variable,IProject earProject) {
    	// Registers variable as a utility JAR mapping for project in the EAR. The command takes
    	// the EAR first, then the variable, then the project.
    	new AddUtilityJARMapCommand(earProject, variable, project).execute();
	}

	public void deleteUtilityJarMapping(IProject project, String variable,IProject earProject) {
		// Removes a mapping made by addUtilityJarMapping, using the same argument order.
		new RemoveUtilityJARMapCommand(earProject,variable, project ).execute();
	}
}
