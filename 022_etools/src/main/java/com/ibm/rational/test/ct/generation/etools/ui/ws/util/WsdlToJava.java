package com.ibm.rational.test.ct.generation.etools.ui.ws.util;

import com.ibm.rational.test.ct.generation.etools.NXTGenerationEtoolsPlugin;
import com.ibm.rational.test.ct.infrastructure.java.util.JavaProjectHelper;
import com.ibm.rational.test.ct.infrastructure.log.Log;

import java.io.File;
import java.util.Calendar;
import java.util.Vector;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.SubProgressMonitor;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jem.internal.plugin.JavaEMFNature;

/**
 * Each instance owns its own temporary Java project, created in the constructor and deleted by
 * clean(). undo() removes only the resources that were recorded as newly created.
 */
public abstract class WsdlToJava implements IWsdlToJava {

	private IProject tstProject= null;
	private final Vector undoFileList= new Vector();
	protected String packageName= null;
	protected final Vector stubsVector= new Vector();
	protected final Vector interfacesVector= new Vector();
	protected final Vector locatorsVector= new Vector();
	private final String runtimeId;
	protected JavaEMFNature javaEMFNature= null;
	protected IJavaProject javaTempProject= null;
	protected String outputDirectory= null;
	/**
	 * These flags record whether update() made each change itself, so that undo() removes only
	 * what it added.
	 */
	private boolean containerEntryIsSet= false;
	private boolean sourceFolderIsCreated= false;

	/**
	 * Method to be provided by sub-classes to append the specified container
	 * entry to the testProject's classpath
	 * 
	 * @param tstProject is the test project on witch the modification is done
	 * @param monitor
	 * @return a boolean set to true if the container entry has been added,
	 *         which means it has to be undone when undo() is called. It's set
	 *         to false if the container entry was already in the classpath
	 * @throws JavaModelException
	 */
	abstract protected boolean addContainerEntry(IProject tstProject,
			IProgressMonitor monitor) throws JavaModelException;

	/**
	 * Method to be provided by sub-classes to remove the specified
	 * container entry from the classpath of the test project
	 * 
	 * @param tstProject
	 * @param monitor
	 * @throws JavaModelException
	 */
	abstract protected void removeContainerEntry(IProject tstProject, IProgressMonitor monitor) throws JavaModelException;

	/**
	 * Initialize the temp Java project
	 * 
	 * @param runtimeId String identifier for the J2EE runtime to add in the temp project
	 * @param monitor IProgressMonitor to show the progress on long running tasks
	 */
	protected WsdlToJava(String runtimeId, IProgressMonitor monitor) {
		this.runtimeId= runtimeId;

		if (monitor == null) {
			monitor= new NullProgressMonitor();
		}
		
		String tempProjectName = null;
		try {
			// The name is unique per millisecond. The leading dot keeps it apart from ordinary
			// project names.
			tempProjectName = ".cta_exec_" + Calendar.getInstance().getTimeInMillis(); //$NON-NLS-1$
			javaTempProject = JavaProjectHelper.createJavaProject(tempProjectName) ;
			IProject tempProject = javaTempProject.getProject() ;
			JavaProjectHelper.addSourceFolder(tempProject, "JavaSource"); //$NON-NLS-1$
			outputDirectory = tempProject.getLocation().append("JavaSource").toString(); //$NON-NLS-1$
			javaEMFNature = JavaEMFNature.createRuntime(tempProject);
		} catch (CoreException e) {
			// On failure javaTempProject may stay null, which makes a later clean() throw a
			// NullPointerException.
			Log.error(NXTGenerationEtoolsPlugin.getDefault(), 8431,
				"Error during creation of temp Java project" + outputDirectory , e) ;//$NON-NLS-1$
		}
	}

	/**
	 * Moves recursively the directory content from source to destination,
	 * pushing the generated files in tstProject and filling up undoFileList
	 * progressively
	 * 
	 * @param source
	 * @param destination
	 * @param destinationPath
	 */
	private void move(File source, File destination, IPath destinationPath) {
		// Files move into the tree before their parent directory is deleted. Directories are
		// recorded before their contents, so undoFileList stays in parent-first order.
		if(!source.exists()) return;
		
		if (source.isDirectory()) {
			if (!destination.exists()) {
				destination.mkdir();
				undoFileList.add(tstProject.getFolder(destinationPath));
			}

			String[] fileList= source.list();
			for (int i= 0; i < fileList.length; i++) {
				move(new File(source, fileList[i]), new File(destination,
						fileList[i]), destinationPath.append(fileList[i]));
			}
			// This delete succeeds only once the directory is empty, which is why non-.java files
			// are deleted below.
			source.delete();
		}

		if (source.isFile()) {
			if (source.getName().endsWith(".java")) { //$NON-NLS-1$
				// A .java file that replaces an existing file is not recorded, so undo() never
				// deletes files that existed before.
				if (destination.exists()) {
					destination.delete();
					source.renameTo(destination);
				} else {
					source.renameTo(destination);
					undoFileList.add(tstProject.getFile(destinationPath));
				}
			} else {
				source.delete();
			}
		}
	}

	/**
	 * Deletes the file and all the hierarchy if it's a folder
	 * 
	 * @param file
	 */
	private void delete(File file) {
		if (file.exists()) {
			if (file.isDirectory()) {
				String[] fileList= file.list();
				for (int i= 0; i < fileList.length; i++) {
					delete(new File(file, fileList[i]));
				}
			}
			file.delete();
		}
	}

	public String getPackageName() {
		return packageName;
	}

	public String[] getStubs() {
		return (String[]) stubsVector.toArray(new String[0]);
	}

	public String[] getInterfaces() {
		return (String[]) interfacesVector.toArray(new String[0]);
	}

	public String[] getLocators() {
		return (String[]) locatorsVector.toArray(new String[0]);
	}

	/**
	 * The auxClass argument is not read here. clean() always runs afterwards, so the temporary
	 * project is gone whether or not the copy succeeded.
	 */
	public void update(IProject tstProject, String auxClass, IProgressMonitor monitor) {
		this.tstProject= tstProject;

		if (monitor == null) {
			monitor= new NullProgressMonitor();
		}

		try {
			// ---- Add the source folder and container entry
			// ---------------------------------------

			sourceFolderIsCreated= JavaProjectHelper.addSourceFolder(tstProject, "JavaSource");
			// Each step reports one unit of work to the caller's monitor, so three units in total.
			containerEntryIsSet= addContainerEntry(tstProject, new SubProgressMonitor(monitor, 1, SubProgressMonitor.PREPEND_MAIN_LABEL_TO_SUBTASK));
			// ---- Fill up the source folder
			// ------------------------------------------------------------------------------

			move(new File(outputDirectory), tstProject.getLocation().append("JavaSource").toFile(), new Path("JavaSource"));
			monitor.worked(1);

			tstProject.refreshLocal(IResource.DEPTH_INFINITE, new SubProgressMonitor(monitor, 1, SubProgressMonitor.PREPEND_MAIN_LABEL_TO_SUBTASK));

		} catch (Exception e) {
			Log.error(NXTGenerationEtoolsPlugin.getDefault(), 8432, "Error during files update from temporary project to test project.", e); //$NON-NLS-1$
		} finally {
			clean(monitor);
		}
	}

	public void clean(IProgressMonitor monitor) {
		try {
			javaTempProject.getProject().delete(true, monitor) ;
		} catch (CoreException e) {
			Log.error(NXTGenerationEtoolsPlugin.getDefault(), -1,
				"Error deleting temporary project", e) ;//$NON-NLS-1$
		}		
	}

	public void undo(IProgressMonitor monitor) {
		if (monitor == null) {
			monitor= new NullProgressMonitor();
		}

		try {
			boolean shouldRefreshTestProject= false;

			// ---- Clear the generated files from tstProject
			// ----------------------------------------------------

			for (int i= undoFileList.size(); i > 0; i--) {
				IResource resource= (IResource) undoFileList.get(i - 1);
				if (resource != null && resource.exists()) {
					resource.delete(true, new SubProgressMonitor(monitor, 1, SubProgressMonitor.PREPEND_MAIN_LABEL_TO_SUBTASK));
					shouldRefreshTestProject= true;
				}
			}
			// The list is cleared, so a second undo() finds no files to delete. The flags are not
			// reset, so the folder and container steps would run again.
			undoFileList.clear();

			// ---- Remove source folder and container entry
			// ------------------------------------------------------------
			if (sourceFolderIsCreated) {
				JavaProjectHelper.deleteSourceFolder(tstProject, "JavaSource");
				shouldRefreshTestProject= true;
			}

			if (containerEntryIsSet) {
				removeContainerEntry(tstProject, new SubProgressMonitor(monitor, 1, SubProgressMonitor.PREPEND_MAIN_LABEL_TO_SUBTASK));
				shouldRefreshTestProject= true;
			}

			if (shouldRefreshTestProject) {
				tstProject.refreshLocal(IResource.DEPTH_INFINITE, new SubProgressMonitor(monitor, 1, SubProgressMonitor.PREPEND_MAIN_LABEL_TO_SUBTASK));
			}

		} catch (Exception e) {
			Log.error(NXTGenerationEtoolsPlugin.getDefault(), 8433, "Error during test project cleanup.", e); //$NON-NLS-1$
		}
	}

	/**
	 * Returns parent-first order: the reverse of the list is taken, so the last recorded entry
	 * comes first.
	 */
	public IResource[] getGeneratedResources() {
		IResource[] fileList= new IResource[undoFileList.size()];
		for (int i= 0; i < fileList.length; i++) {
			fileList[i]= (IResource) undoFileList.get(fileList.length - (i + 1)); // Looping
																				  // downward
																				  // to
																				  // have
																				  // root
																				  // objects
																				  // in
																				  // first
																				  // positions
		}
		return fileList;
	}

	public String getRuntimeId() {
		return runtimeId;
	}

}
