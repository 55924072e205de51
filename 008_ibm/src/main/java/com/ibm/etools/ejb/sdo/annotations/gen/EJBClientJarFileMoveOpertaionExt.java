/*
 * Moves the Java package named by the EJB project's SDO model from that project's /gen/src source
 * root to the same root in its client project. execute first stores the monitor, then initialize
 * resolves both projects from the data model, builds both root paths, creates the destination
 * folders and wraps the projects as Java projects. moveSDOUtilPackage then reads those fields, so
 * initialize must run first. Failures are logged instead of thrown.
 */
package com.ibm.etools.ejb.sdo.annotations.gen;

import com.ibm.etools.ejb.operations.EJBClientProjectDataModel;
import com.ibm.etools.ejb.sdo.WsSdoModel.ProjectSDOModel;
import com.ibm.etools.ejb.sdo.WsSdoModel.WsSdoModelFactory;
import com.ibm.wtp.common.logger.proxy.Logger;
import com.ibm.wtp.common.operation.WTPOperation;
import com.ibm.wtp.common.operation.WTPOperationDataModel;
import com.ibm.wtp.emf.workbench.ProjectUtilities;

import java.lang.reflect.InvocationTargetException;

import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IPackageFragment;
import org.eclipse.jdt.core.IPackageFragmentRoot;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.core.JavaModelException;

/**
 * Moves the generated SDO utility package from the EJB project to its client project.
 */
public class EJBClientJarFileMoveOpertaionExt extends WTPOperation {
	protected IProject sourceEJBProject;
	protected IProject destClientProject;
	protected IJavaProject sourceJavaProject;
	private ProjectSDOModel projectSDOModel;
	protected IJavaProject destJavaProject;
	protected IPath sourceFragmentPath;
	protected IPath destFragmentPath;
	private IProgressMonitor progressMonitor;
	/**
	 * Appended after "/" plus a project name; for a project named Client this gives
	 * /Client/gen/src. The field is public and not final, so reassigning it moves both roots.
	 */
	public static String GEN_SRC_FOLDER = "/gen/src";

	/**
	 * Constructor for EJBClientJarFileMoveOpertaionExt.
	 */
	public EJBClientJarFileMoveOpertaionExt(WTPOperationDataModel dataModel) {
		super(dataModel);
	}

	/**
	 * Constructor for EJBClientJarFileMoveOpertaionExt.
	 */
	public EJBClientJarFileMoveOpertaionExt() {
		super();
	}

	protected void execute(IProgressMonitor progressMonitor) throws CoreException, InvocationTargetException, InterruptedException {

		// Kept in a field so that movePackage can pass it to the move call.
		this.progressMonitor = progressMonitor;
		initialize();
		moveSDOUtilPackage();
	}

	private EJBClientProjectDataModel getEJBClientProjectDataModel() {
		return (EJBClientProjectDataModel) getOperationDataModel();
	}

	protected void initialize() {
		EJBClientProjectDataModel dataModel = getEJBClientProjectDataModel();
		sourceEJBProject = getProject(dataModel.getStringProperty("EditModelOperationDataModel.PROJECT_NAME"));
		destClientProject = getProject(dataModel.getStringProperty("EJBClientProjectDataModel.CLIENT_PROJECT_NAME"));

		projectSDOModel = WsSdoModelFactory.eINSTANCE.getProjectSDOModel(sourceEJBProject);

		sourceFragmentPath = new Path("/" + sourceEJBProject.getName() + GEN_SRC_FOLDER);
		destFragmentPath = new Path("/" + destClientProject.getName() + GEN_SRC_FOLDER);
		try {
			// rootPath and createPath are the same object here, and mkdirs relies on that identity
			// to register the deepest folder as a source entry. A failure is logged and
			// initialization continues.
			mkdirs(destFragmentPath, destFragmentPath, getWorkspace().getRoot());
		} catch (CoreException e) {
			Logger.getLogger().logError(e);
		}

		sourceJavaProject = JavaCore.create(sourceEJBProject);
		destJavaProject = JavaCore.create(destClientProject);
	}

	private IProject getProject(String projName) {
		return getWorkspace().getRoot().getProject(projName);
	}

	private void moveSDOUtilPackage() {

		movePackage(projectSDOModel.getSDOUtilPackageJavaPackage());
	}

	private void movePackage(String pkgName) {

		// If the SDO model names no utility package, nothing is moved.
		if (pkgName == null)
			return;
		try {
			// If the source root, the fragment or the destination root cannot be found, the method
			// returns without moving anything and without logging.
			IPackageFragmentRoot sourceRoot = sourceJavaProject.findPackageFragmentRoot(sourceFragmentPath);
			if (sourceRoot != null) {
				IPackageFragment fragment = sourceRoot.getPackageFragment(pkgName);
				if (fragment != null) {
					IPackageFragmentRoot destRoot = destJavaProject.findPackageFragmentRoot(destFragmentPath);
					if (destRoot != null) {
						// The null sibling and null rename keep the package name; force true
						// replaces an existing package of the same name in the client root.
						fragment.move(destRoot, null, null, true, progressMonitor);
					}
				}
			}
		} catch (JavaModelException e) {
			// The exception is logged and not rethrown, so execute still completes normally.
			Logger.getLogger().logError(e);
		}
	}

	/**
	 * Creates the missing folders of createPath; the folder at rootPath becomes a source entry of the client project.
	 */
	protected void mkdirs(IPath rootPath, IPath createPath, IWorkspaceRoot root) throws CoreException {

		// Single-segment paths are project paths and are never created. For /Client/gen/src the
		// recursion creates /Client/gen, then /Client/gen/src, and stops at /Client.
		if (createPath.segmentCount() > 1) {
			IFolder folder = root.getFolder(createPath);
			if (!folder.exists()) {
				// The parent is created before the child because creating a folder requires its
				// parent to exist.
				mkdirs(rootPath, createPath.removeLastSegments(1), root); // parent
																		  // folder
				folder.create(true, true, null);
				// This is an identity test. Recursive calls pass a new path from
				// removeLastSegments, so only the outermost, newly created folder is added to the
				// classpath. A folder that already existed is not added again.
				if (rootPath == createPath) {
					// add folders that are source roots to the classpath
					ProjectUtilities.appendJavaClassPath(destClientProject, JavaCore.newSourceEntry(folder.getFullPath()));
				}
			}
		}
	}

}
