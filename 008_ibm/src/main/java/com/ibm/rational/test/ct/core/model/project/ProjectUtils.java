package com.ibm.rational.test.ct.core.model.project;

import com.ibm.rational.test.ct.core.ModelException;
import com.ibm.rational.test.ct.core.NXTCore;
import com.ibm.rational.test.ct.core.facade.deployment.LocationUtils;
import com.ibm.rational.test.ct.core.facade.execution.ExecutionUtils;
import com.ibm.rational.test.ct.core.facade.execution.NXTTestSuiteEventInfo;
import com.ibm.rational.test.ct.core.model.resource.EMFResourceUtils;
import com.ibm.rational.test.ct.core.model.resource.ResourceUtils;
import com.ibm.rational.test.ct.infrastructure.java.util.JavaProjectHelper;
import com.ibm.rational.test.ct.infrastructure.log.Log;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.hyades.models.common.configuration.CFGLocation;
import org.eclipse.jdt.core.IClassFile;
import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IPackageFragment;
import org.eclipse.jdt.core.JavaModelException;

/**
 * Project rules according to folder structure.
 */
public class ProjectUtils extends ResourceUtils 
{
	/**
	 * newXT project definition file.
	 */
	public static final String TEST_PROJECT_DEFINITION_FILE = ".newxt";
	
	/**
	 * Default Local Location file name, without extension.
	 */
	private static final String LOCAL_LOCATION_NAME = "local";
	/**
	 * Default Local Location file name.
	 */
	private static final String LOCAL_LOCATION_FILE = "local.location";
	/**
	 * Default (original) Workbench Location without extension.
	 */
	private static final String DEFAULT_WORKBENCH_LOCATION_NAME = "defaultWorkbench";
	/**
	 * Default (original) Workbench Location file name.
	 */
	private static final String DEFAULT_WORKBENCH_LOCATION_FILE = "defaultWorkbench.location";
	
	/**
	 * Loads the project's associated NeXT model.
	 * @param projectModelFile The project model file.
	 * @return The project's associated NeXT model.
	 * @throws ModelException If there is an error loading the model.
	 */
	private static NXTProject loadNXTProject(IFile projectModelFile) throws ModelException
	{
		// The cast assumes the persister returns an NXTProject for the definition file.
		return (NXTProject)NXTCore.getDefault().getDefaultModelPersister().getEObject(projectModelFile);
	}

	/**
	 * Save the model into the file associated to it by the model persister.
	 * @param project The model.
	 * @throws ModelException If there is an error while saving the model.
	 */
	public static void saveNXTProject(NXTProject project) throws ModelException
	{	
		NXTCore.getDefault().getDefaultModelPersister().saveResource(project);
	}
	
	/**
	 * Create a NeXT model for the specified project and register it into the model persister.
	 * @param projectModelFile The project file to register the model to.
	 * @return The created model.
	 * @throws ModelException If there is an error while registrating the new model.
	 */
	private static NXTProject createNXTProject(IFile projectModelFile) throws ModelException
	{
		NXTProject project = ProjectFactory.eINSTANCE.createNXTProject();
		// Registering ties the new model to its file so that a later saveResource on either the
		// model or the file finds it; nothing is written to disk here.
		NXTCore.getDefault().getDefaultModelPersister().registerResource(project,projectModelFile);
		return project;
	}
	
	/**
	 * Return the file containing the project's model.
	 * @param project The project.
	 * @return The project model file.
	 */
	private static IFile getNXTProjectFile(IProject project)
	{
		// The definition file sits at the root of the project.
		return project.getFile(new Path(TEST_PROJECT_DEFINITION_FILE));
	}
	
	/**
	 * Return the project's associated NeXT project model.
	 * If it does not exist (project file does not exist), create it.
	 * If it was not loaded from the file, load it.
	 * @param project The project.
	 * @return The project's model.
	 * @throws ModelException If an error occurs during project model creation or loading.
	 */
	public static NXTProject getNXTProject(IProject project) throws ModelException
	{
		IFile projectFile = getNXTProjectFile(project);
		// If the project model file exists
		if (projectFile.exists())
		{
			// Load its model
			return loadNXTProject(projectFile);
		}
		// The project model file does not exist
		// Create an empty model
		return createNXTProject(projectFile);
	}

	/**
	 * Save a project's associated model into its file.
	 * @param project
	 * @throws ModelException
	 */
	public static void saveNXTProject(IProject project) throws ModelException
	{
		// Saves by file, so it only works once the model was loaded or registered through
		// getNXTProject.
		NXTCore.getDefault().getDefaultModelPersister().saveResource(getNXTProjectFile(project));
	}
	
	/**
	 * If it exists, delete the project file associated to a given project, and unregister its path from the model persister.
	 * @param project The project.
	 * @throws CoreException If an error occurs while deleting the project file.
	 */
	public static void destroyNXTProject(IProject project, IProgressMonitor monitor) throws CoreException
	{
		IFile projectFile = getNXTProjectFile(project);
		// If the project file exists
		if (projectFile.exists())
		{
			// Delete it
			projectFile.delete(true, monitor);
		}
		// Unregisters even when no file existed, since a model can be registered without ever
		// having been saved.
		NXTCore.getDefault().getDefaultModelPersister().unregisterResource(projectFile);
	}
	
	/**
	 * A project is a Test Project if it contains the test project definition file.
	 * @param project The project to test
	 * @return True if the project has the Test Project definition file in it, false otherwise.
	 */
	public static boolean isNeXTProject(IProject project)
	{
		// A closed project cannot be queried through the workspace API, so the file system is
		// checked directly; a registered but unsaved model is only seen while the project is open.
		if (project.isOpen()) {
			IFile projectFile = getNXTProjectFile(project);
			// Return true if the project file exists
			if (projectFile.exists())
				return true;
			// Return true if the project file is registered into the model persister
			return NXTCore.getDefault().getDefaultModelPersister().isRegistered(projectFile);
		} else {
			IPath projectLocation = project.getLocation();
			// A project with no local location cannot hold the definition file.
			if (projectLocation == null)
				return false;
			IPath projectFilePath = projectLocation.append(TEST_PROJECT_DEFINITION_FILE);
			return new File(projectFilePath.toOSString()).exists();
		}
	}
	
	/**
	 * Given a NeXTProject instance (model), return the corresponding IProject.
	 * @param project The NXTProject instance.
	 * @return The IProject instance associated to the NeXTProject instance.
	 */
	public static IProject getProject(NXTProject project)
	{
		IFile projectFile = EMFResourceUtils.getFile(project);
		// Null when the model is not attached to a file resource.
		return projectFile != null ? projectFile.getProject() : null;
	}
	
	/**
	 * Create a stub file according to the stub file naming rules for the specified Java compilation unit.
	 * The stub file is added to the specified java project according to the project's stub naming conventions (package).
	 * @param javaProject The project to which the stub is added.
	 * @param stubCode The Java compilation unit representing the Java source code file. 
	 * @return The IFile to which corresponds the new stub.
	 * @throws CoreException In case of unhandled error during stub file creation.
	 */
	public static IFile createStubFile(IJavaProject javaProject, ICompilationUnit stubCode) throws CoreException
	{
		// Use the same package name for the stub source code
		String stubPackageName = "";
		try {
			// Takes the first package declaration; a compilation unit in the default package has
			// none, and keeps the empty package name.
			if (stubCode.getPackageDeclarations().length > 0)
				stubPackageName = stubCode.getPackageDeclarations()[0].getElementName();
			IPackageFragment stubPackage = JavaProjectHelper.createPackage(javaProject,stubPackageName,"Stub");
			// If the package was not created
			if (stubPackage == null) return null;
			// The cast assumes the package maps to a folder rather than to the project root.
			IFolder stubFolder = (IFolder) stubPackage.getCorrespondingResource();		
			return stubFolder.getFile(stubCode.getElementName());
		} catch (JavaModelException e) {
			Log.throwException(NXTCore.getDefault(),
				"Unable to create package " + stubPackageName
						+ "\n Reason: " + e.getJavaModelStatus().getMessage(),
				e);
		}
		// Reached only if Log.throwException returns without throwing.
		return null;
	}
	
	/**
	 * Create a stub file according to the stub file naming rules for the specified Java class.
	 * The stub file is added to the specified java project according to the project's stub naming conventions (package).
	 * @param javaProject The project to which the stub is added.
	 * @param stubClass The Java class representing the Java source code file. 
	 * @return The IFile to which corresponds the new stub.
	 * @throws CoreException In case of unhandled error during stub file creation.
	 */
	public static IFile createStubFile(IJavaProject javaProject, IClassFile stubClass) throws CoreException
	{
		// Use the same package name for the stub source code
		String stubPackageName = "";
		try {
			stubPackageName = stubClass.getType().getPackageFragment().getElementName();
			IPackageFragment stubPackage = JavaProjectHelper.createPackage(javaProject,stubPackageName,"Stub");
			// If the package was not created
			if (stubPackage == null) return null;
			IFolder stubFolder = (IFolder) stubPackage.getCorrespondingResource();		
			String stubCodeFileName = stubClass.getElementName();
			// Swaps the 6-character ".class" suffix for ".java", e.g. "Foo.class" becomes
			// "Foo.java"; other names are kept as they are.
			if (stubCodeFileName.endsWith(".class"))
				stubCodeFileName = stubCodeFileName.substring(0,stubCodeFileName.length()-6) + ".java";
			return stubFolder.getFile(stubCodeFileName);
		} catch (JavaModelException e) {	
			Log.throwException(NXTCore.getDefault(),
				"Unable to create package " + stubPackageName
						+ "\n Reason: " + e.getJavaModelStatus().getMessage(),
				e);
		}
		return null;
	}
	
	/**
	 * Create a behavior compilation unit in the project's behavior package.
	 * @param javaProject The project to which the behavior is added.
	 * @param behaviorContent The Java source code of the behavior.
	 * @param packageName The package of the behavior.
	 * @param behaviorFileName The file name of the behavior; ".java" is appended if missing.
	 * @return The created compilation unit, or null if it could not be created.
	 * @throws CoreException In case of unhandled error during behavior file creation.
	 */
	public static ICompilationUnit createBehaviorFile(IJavaProject javaProject, String behaviorContent, String packageName, String behaviorFileName) throws CoreException
	{
		IPackageFragment behaviorPackage = JavaProjectHelper.createPackage(javaProject,packageName,"Behavior");
		// If the package was not created
		if (behaviorPackage == null) return null;
		try {	
			// Appends the extension only when missing, so "Foo" and "Foo.java" name the same unit.
			if (!behaviorFileName.endsWith(".java"))
				behaviorFileName = behaviorFileName + ".java";
			// Force is true, so an existing unit with the same name is overwritten.
			return behaviorPackage.createCompilationUnit(behaviorFileName, behaviorContent, true, null);
		} catch (JavaModelException e) {	
			Log.throwException(NXTCore.getDefault(),
				"Unable to create behavior script file " + packageName
						+ "\n Reason: " + e.getJavaModelStatus().getMessage(),
				e);
		}
		return null;
	}

	/**
	 * Return a non-existing fully qualified name for a new behavior file. 
	 * The transformation mecanism follows these rules:
	 * <UL>
	 * <LI>if the fully qualified name does not exist: do not change it</LI>
	 * <LI>if the fully qualified name already exists: append _x, where x is a number starting from 1</LI>
	 * </UL>
	 * @param javaProject
	 * @param packageName
	 * @param behaviorName
	 * @return A non existing fully qualified name according to transformation mecanism, or an empty string.
	 * @throws CoreException
	 */
	public static String getFinalBehaviorName(IJavaProject javaProject, String packageName, String behaviorName) throws CoreException
	{
		String newBehaviorName = behaviorName;
		IPackageFragment behaviorPackage = JavaProjectHelper.createPackage(javaProject,packageName,"Behavior");
		// If the package was not created
		if (behaviorPackage == null) {
			Log.throwException(NXTCore.getDefault(),
					"Unable to get package " + packageName);
			// Empty string signals failure when logging does not throw.
			return "";
		}
		if (!newBehaviorName.endsWith(".java"))
			newBehaviorName = newBehaviorName + ".java";
		// check if file exists
		boolean exists = behaviorPackage.getCompilationUnit(newBehaviorName).exists();
		// Suffixes start at 1 and grow until a free name is found, e.g. with Foo and Foo_1 taken
		// the result is Foo_2. The first candidate is always Foo_1, never Foo_1_1.
		int number = 1;
		String radical = newBehaviorName.substring(0, newBehaviorName.length() - ".java".length());
		while (exists) {
			newBehaviorName = radical + "_" + String.valueOf(number) + ".java";
			exists = behaviorPackage.getCompilationUnit(newBehaviorName).exists();
			number++;
		}
		// The result is returned without the ".java" extension.
		return newBehaviorName.substring(0, newBehaviorName.length() - ".java".length());
	}

	/**
	 * Return the Test Run folder of a project.
	 * @param project The project.
	 * @return The project's Test Run folder.
	 */
	public static IFolder getTestRunFolder(IProject project)
	{
		// The folder handles below are computed from fixed names and may not exist yet.
		return project.getFolder(new Path("Run"));
	}
	
	/**
	 * Return the Behavior folder of a project.
	 * @param project The project.
	 * @return The project's Behavior folder.
	 */
	public static IFolder getBehaviorFolder(IProject project)
	{
		return project.getFolder(new Path("Behavior"));
	}
	
	/**
	 * Return the Stub folder of a project.
	 * @param project The project.
	 * @return The project's Stub folder.
	 */
	public static IFolder getStubFolder(IProject project)
	{
		return project.getFolder(new Path("Stub"));
	}
	
	
	/**
	 * Return the TestSuite folder of the project.
	 * @param project The project.
	 * @return The project's Test Suite folder.
	 */
	public static IFolder getTestSuiteFolder(IProject project)
	{
		return project.getFolder(new Path("Test Suite"));
	}
		
	/**
	 * Return the Locations folder of a project.
	 * @param project The project.
	 * @return The project's Locations folder.
	 */
	public static IFolder getLocationsFolder(IProject project)
	{
		return project.getFolder(new Path("Locations"));
	}
	
	/**
	 * Return the Artifacts folder of a project.
	 * @param project The project.
	 * @return The project's Artifacts folder.
	 */
	public static IFolder getArtifactsFolder(IProject project)
	{
		// Artifacts and Deployments are nested inside the Test Suite folder.
		return project.getFolder(new Path("Test Suite").append("Artifacts"));
	}
	
	/**
	 * Return the Deployments folder of a project.
	 * @param project The project.
	 * @return The project's Deployments folder.
	 */
	public static IFolder getDeploymentsFolder(IProject project)
	{
		return project.getFolder(new Path("Test Suite").append("Deployments"));
	}

	
	/**
	 * Return the Local Location file resource of a project.
	 * @param project The project.
	 * @return The project's Local Location file.
	 */
	public static IFile getLocalLocationResource(IProject project)
	{
		return getLocationsFolder(project).getFile(new Path(LOCAL_LOCATION_FILE));
	}

	/**
	 * Return the Local Location of a project. 
	 * @param project The project.
	 * @return The project's Local Location. If it does not exist, create and return it.
	 */
	public static CFGLocation getLocalLocation(IProject project) throws CoreException
	{
		IFile locationFile = getLocalLocationResource(project);
		try {
			if (locationFile.exists())
				return LocationUtils.loadLocation(locationFile);
			// Creates the Locations folder first so the location file can be written; the
			// instanceof check guards against a parent that is the project itself.
			if (!locationFile.getParent().exists()
				&& (locationFile.getParent() instanceof IFolder))
				((IFolder) locationFile.getParent()).create(
						true, //force
						true, // local
						null);
			// Created only when the file is missing; an existing file is always loaded, never
			// replaced.
			return LocationUtils.createLocalLocation(locationFile.getParent(), LOCAL_LOCATION_NAME);
		} catch(ModelException me) {
			Log.throwException(NXTCore.getDefault(),
					"Unhandled exception when retrieving Test Project Local Location",
					me);
		}
		return null;
	}
	

	/**
	 * Return the Default Workbench Location file resource of a project.
	 * @param project The project.
	 * @return The project's Default Workbench Location file.
	 */
	public static IFile getDefaultWorkbenchLocationResource(IProject project)
	{
		return getLocationsFolder(project).getFile(new Path(DEFAULT_WORKBENCH_LOCATION_FILE));
	}

	/**
	 * Return the Default (original) Workbench Location of a project. 
	 * @param project The project.
	 * @return The project's Default Workbench Location. If it does not exist, create and return it.
	 */
	public static CFGLocation getDefaultWorkbenchLocation(IProject project) throws CoreException
	{
		IFile locationFile = getDefaultWorkbenchLocationResource(project);
		try {
			if (locationFile.exists())
				return LocationUtils.loadLocation(locationFile);
			// Same folder creation as the local location case before writing the file.
			if (!locationFile.getParent().exists()
				&& (locationFile.getParent() instanceof IFolder))
				((IFolder) locationFile.getParent()).create(
						true, //force
						true, // local
						null);
			return LocationUtils.createWorkbenchLocation(locationFile.getParent(), DEFAULT_WORKBENCH_LOCATION_NAME);
		} catch(ModelException me) {
			Log.throwException(NXTCore.getDefault(),
					"Unhandled exception when retrieving Test Project Default Workbench Location",
					me);
		}
		return null;
	}
	


	/**
	 * Return a list of all test suites that have been executed for a given project.
	 * This list corresponds to all test suites stored in the "Run" folder.
	 * @param project The project.
	 * @return An array containing the Test Suite executions.
	 * @throws CoreException In case of nested resource access errors not 
	 * 			due to non-existing files and folders.  
	 */
	public static NXTTestSuiteEventInfo[] getTestSuiteEventInfos(IProject project, IProgressMonitor monitor) throws CoreException
	{
		// Precondition: the project must hold or have registered a definition file, otherwise
		// IllegalArgumentException.
		if (!isNeXTProject(project))
			throw new IllegalArgumentException("argument is not a Test Project");
		// members() throws CoreException if the Run folder does not exist.
		IResource[] executionResources = getTestRunFolder(project).members();
		// One work unit per member, including non-execution files, so progress reaches the total.
		monitor.beginTask(NXTCore.getString("ProjectUtils.searchExecutionsTask"), executionResources.length);
		List executionLogs = new ArrayList(executionResources.length);
		try {
			for (int i=0; i<executionResources.length; i++) {
				if (executionResources[i] instanceof IFile) {
					IFile executionFile = (IFile)(executionResources[i]);
					// Only files with the "execution" extension are read; each may yield several
					// event infos.
					if ("execution".equals(executionFile.getFileExtension())) {
						NXTTestSuiteEventInfo[] executionInfos = ExecutionUtils.loadExecutionFile(executionFile);
						for (int j=0; j<executionInfos.length; j++)
							executionLogs.add(executionInfos[j]);
					}
				}
				monitor.worked(1);
			}
		} finally {
			// Done runs even when loading an execution file throws.
			monitor.done();
		}
		return (NXTTestSuiteEventInfo[])executionLogs.toArray(new NXTTestSuiteEventInfo[executionLogs.size()]);
	}

}
