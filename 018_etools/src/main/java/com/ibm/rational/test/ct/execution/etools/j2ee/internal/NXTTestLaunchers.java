/*
 * Generates launcher source for an application client project in two variants, writes it as a
 * compilation unit, and makes it the client's manifest main class. Each public method configures a
 * template generator, takes source text from generateDriver, and hands it to doSaveCode.
 * doSaveCode creates the package and file under appClientModule, rewrites META-INF/MANIFEST.MF
 * directly on disk and refreshes that file in the workspace. Failures in either step are passed to
 * Log.throwException.
 */
package com.ibm.rational.test.ct.execution.etools.j2ee.internal;

import com.ibm.etools.j2ee.commonarchivecore.helpers.ArchiveManifestImpl;
import com.ibm.rational.test.ct.execution.etools.NXTExecutionEtoolsCore;
import com.ibm.rational.test.ct.execution.etools.j2ee.internal.launchers.TopLILauncherGenerator;
import com.ibm.rational.test.ct.execution.etools.j2ee.internal.launchers.TopRILauncherGenerator;
import com.ibm.rational.test.ct.infrastructure.log.Log;

import java.io.FileOutputStream;
import java.io.InputStream;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.SubProgressMonitor;
import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.IPackageFragment;
import org.eclipse.jdt.core.IPackageFragmentRoot;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.core.JavaModelException;

public class NXTTestLaunchers {

	/**
	 * Appended to the launcher name to form the file name, e.g. "Launcher" becomes
	 * "Launcher.java".
	 */
	private static final String _JAVA_EXTENSION = ".java"; //$NON-NLS-1$

	/**
	 * Constructor
	 */
	public NXTTestLaunchers() {
	}

	/**
	 * Add RI Launcher
	 * 
	 * @param appClientLauncherName
	 * @param appClientPackageName
	 * @param behaviorFullyQualifiedName
	 * @param appClientProj
	 * @param monitor
	 * @throws CoreException
	 */
	public static void add_RI_Launcher(String appClientLauncherName, String appClientPackageName, String behaviorFullyQualifiedName,
			IProject appClientProj, IProgressMonitor monitor) throws CoreException {

		// The RI variant needs only the launcher name, its package and the behavior class that the
		// generated main instantiates and runs.
		TopRILauncherGenerator gen = new TopRILauncherGenerator();
		gen.setAppCltLauncherName(appClientLauncherName);
		gen.setAppCltLauncherPackageName(appClientPackageName);
		gen.setBehaviorFullyQualifiedName(behaviorFullyQualifiedName);

		String code = gen.generateDriver();

		doSaveCode(code, appClientProj, appClientLauncherName, appClientPackageName, monitor);
	}

	/**
	 * Add LI Launcher
	 * 
	 * @param hostServerName
	 * @param portNumber
	 * @param appClientLauncherName
	 * @param appClientPackageName
	 * @param ejbFullyQualifiedName
	 * @param ejbName
	 * @param ejbJNDIname
	 * @param ejbRunMethodParam
	 * @param ejbRunMethodName
	 * @param ejbInitMethodName
	 * @param appClientProj
	 * @param monitor
	 * @throws CoreException
	 */
	public static void add_LI_Launcher(String hostServerName, String portNumber, String appClientLauncherName, String appClientPackageName,
			String ejbFullyQualifiedName, String ejbName, String ejbJNDIname, String ejbRunMethodParam, String ejbRunMethodName,
			String ejbInitMethodName, IProject appClientProj, IProgressMonitor monitor) throws CoreException {

		TopLILauncherGenerator gen = new TopLILauncherGenerator();
		gen.setAppCltLauncherName(appClientLauncherName);
		gen.setAppCltLauncherPackageName(appClientPackageName);
		// The literals "init" and "run" match the calls the LI template's main makes on the
		// launcher instance: instance.init() and then instance.run("0").
		gen.setEjbInvocation(ejbName, ejbFullyQualifiedName, "init", //$NON-NLS-1$
                "run", //$NON-NLS-1$
                hostServerName, portNumber, ejbJNDIname,
                ejbRunMethodParam, ejbRunMethodName, ejbInitMethodName);
		String code = gen.generateDriver();

		doSaveCode(code, appClientProj, appClientLauncherName, appClientPackageName, monitor);
	}

	/**
	 * Save code
	 * 
	 * @param code
	 * @param appClientProj
	 * @param appClientLauncherName
	 * @param appClientPackageName
	 * @param monitor
	 * @throws CoreException
	 */
	protected static void doSaveCode(String code, IProject appClientProj, String appClientLauncherName, String appClientPackageName,
			IProgressMonitor monitor) throws CoreException {
		try {
			// The source root is taken to be the appClientModule folder of the project, and the
			// package fragment root is derived from it.
			IFolder folder = appClientProj.getFolder(new Path("appClientModule")); //$NON-NLS-1$
			IPackageFragmentRoot root = JavaCore.create(appClientProj).getPackageFragmentRoot(folder);
			ICompilationUnit compilationUnit = null;
			try {
				// With force set to true, an existing package is reused and an existing launcher
				// file of the same name is overwritten.
				IPackageFragment pack = root.createPackageFragment(appClientPackageName, true, new SubProgressMonitor(monitor, 1));
				compilationUnit = pack.createCompilationUnit(appClientLauncherName + _JAVA_EXTENSION, code, true, new SubProgressMonitor(
						monitor, 1));
			} catch (JavaModelException e) {
				Log.throwException(NXTExecutionEtoolsCore.getDefault(), "test client compilation unit creation failed", e); //$NON-NLS-1$
			}

			// The manifest path is relative to the project. getFullPath then yields a
			// workspace-relative path such as /Proj/appClientModule/META-INF/MANIFEST.MF, which is
			// appended to the workspace root location to reach the file on disk.
			final IPath manifestPath = new Path("appClientModule/META-INF/MANIFEST.MF"); //$NON-NLS-1$
			final IFile manifestFile = appClientProj.getFile(manifestPath);
			final String file = manifestFile.getFullPath().toString();

			ArchiveManifestImpl manifest = new ArchiveManifestImpl();

			try {
				InputStream manifestIn = manifestFile.getContents();
				manifest.read(manifestIn);
				manifestIn = null;
				// The main class is the package and the launcher name joined by a dot, e.g. "p.q"
				// and "Launcher" give "p.q.Launcher".
				manifest.setMainClass(appClientPackageName + '.' + appClientLauncherName);
				// The write goes through a plain FileOutputStream rather than the resource API, so
				// the workspace does not see it until the refresh below.
				manifest.write(new FileOutputStream(ResourcesPlugin.getWorkspace().getRoot().getLocation() + file));
				manifest = null;
				// A DEPTH_ZERO refresh resynchronizes only the manifest file itself with its new
				// on-disk contents.
				appClientProj.getFile(manifestPath).refreshLocal(IResource.DEPTH_ZERO, null);

			} catch (Exception e1) {
				Log.throwException(NXTExecutionEtoolsCore.getDefault(), "setting test client main class failed", e1); //$NON-NLS-1$
			}
		} finally {
			// Runs on every exit path, including after the logging calls above.
			monitor.done();
		}
	}
}
