/*
 * Static helpers that edit a project's raw Java classpath to add, remove or detect the runtime
 * container entry, matching it only by its first two path segments. addContainerEntry also
 * rewrites JRE container entries to a caller-given subpath. removeContainerEntry drops the runtime
 * entry and resets JRE entries whose first two segments match to the bare JRE container. Each
 * method rebuilds the entry list in its original order and writes it back with setRawClasspath.
 * Failures are logged with a numeric code and end in false or no change.
 */
package com.ibm.rational.test.ct.generation.etools.ui.ws.util;

import com.ibm.rational.test.ct.generation.etools.NXTGenerationEtoolsPlugin;
import com.ibm.rational.test.ct.infrastructure.log.Log;

import java.util.Vector;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.jdt.core.IClasspathEntry;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.core.JavaModelException;

public class WasContainer {
	/**
	 * Only the first two segments are compared, so an entry with any third segment counts as
	 * present; the third segment is taken from wasSubPath when the entry is added.
	 */
	private static final IPath WAS_RUNTIME_PATH = new Path("com.ibm.wtp.server.java.core.container") //$NON-NLS-1$
			.append("com.ibm.ws.ast.st.runtime.core.runtimeTarget.v60"); //$NON-NLS-1$
	private static final IPath WAS_JRE_PATH = new Path("org.eclipse.jdt.launching.JRE_CONTAINER") //$NON-NLS-1$
			.append("org.eclipse.jdt.internal.debug.ui.launcher.StandardVMType"); //$NON-NLS-1$

	/**
	 * Add the container entry in the classpath
	 * 
	 * @param project IProject source
	 * @return true if the container entry has been added on this call 
	 */
	public static boolean addContainerEntry(IProject project, String jreSubPath, String wasSubPath) {
		try {
			IJavaProject javaProject = JavaCore.create(project);
			IClasspathEntry[] entries = javaProject.getRawClasspath();
			Vector vector = new Vector();
			
			for (int i= 0; i < entries.length; i++) {
				if (entries[i].getEntryKind() == IClasspathEntry.CPE_CONTAINER) {
					// An entry already under the runtime container returns false before
					// setRawClasspath is called, so the classpath, including its JRE entries, is
					// left untouched.
					if (WAS_RUNTIME_PATH.segment(0).equals(entries[i].getPath().segment(0)) &&
						WAS_RUNTIME_PATH.segment(1).equals(entries[i].getPath().segment(1))){
						return false;
					}
					
					// Only the first JRE segment is compared, so any JRE container entry, with or
					// without a VM type segment, becomes the two-segment JRE path plus jreSubPath;
					// a null jreSubPath keeps the original entry.
					if (WAS_JRE_PATH.segment(0).equals(entries[i].getPath().segment(0)) && 
						jreSubPath != null) {
						vector.add(JavaCore.newContainerEntry(WAS_JRE_PATH.append(jreSubPath)));
						continue;
					}
				}
				vector.add(entries[i]);
			}
			
			// The runtime entry is appended after all kept entries, so it ends up last on the
			// classpath.
			vector.add(JavaCore.newContainerEntry(WAS_RUNTIME_PATH.append(wasSubPath)));
			javaProject.setRawClasspath((IClasspathEntry[])vector.toArray(new IClasspathEntry[0]), new NullProgressMonitor());
			return true;
		} catch (Exception e) {
			// Any exception is logged and the method returns false, the same result as the
			// already-present case.
			Log.error(NXTGenerationEtoolsPlugin.getDefault(), 8421, "Error adding container entry", e); //$NON-NLS-1$
		}
		return false;
	}
	
	/**
	 * Remove the container entry in the classpath
	 * 
	 * @param project IProject source
	 */
	public static void removeContainerEntry(IProject project) {
		try {
			IJavaProject javaProject = JavaCore.create(project);
			IClasspathEntry[] entries = javaProject.getRawClasspath();
			Vector vector = new Vector();
			
			for (int i= 0; i < entries.length; i++) {
				if (entries[i].getEntryKind() == IClasspathEntry.CPE_CONTAINER) {
					if (WAS_RUNTIME_PATH.segment(0).equals(entries[i].getPath().segment(0)) &&
						WAS_RUNTIME_PATH.segment(1).equals(entries[i].getPath().segment(1))){
						continue;
					}

					// Unlike in addContainerEntry, both JRE segments must match here, so a bare
					// JRE container entry is kept unchanged.
					if (WAS_JRE_PATH.segment(0).equals(entries[i].getPath().segment(0)) &&
						WAS_JRE_PATH.segment(1).equals(entries[i].getPath().segment(1))) {
						// Reset to the one-segment JRE container path, dropping the VM type and
						// any subpath.
						vector.add(JavaCore.newContainerEntry(new Path(WAS_JRE_PATH.segment(0))));
						continue;
					}
				}
				vector.add(entries[i]);
			}
			
			// The classpath is written back even when no entry changed.
			javaProject.setRawClasspath((IClasspathEntry[])vector.toArray(new IClasspathEntry[0]), new NullProgressMonitor());
		} catch (Exception e) {
			Log.error(NXTGenerationEtoolsPlugin.getDefault(), 8422, "Error removing container entry", e); //$NON-NLS-1$
		}
	}

	/**
	 * Look for the container entry in the project
	 * 
	 * @param project IProject source
	 * 
	 * @return true if the container entry is found
	 */
	public static boolean hasContainerEntry(IProject project) {
		try {
			IJavaProject javaProject = JavaCore.create(project);
			IClasspathEntry[] entries = javaProject.getRawClasspath();
			
			for (int i= 0; i < entries.length; i++) {
				// Uses the same two-segment match as the other methods; only JavaModelException is
				// caught here.
				if (entries[i].getEntryKind() == IClasspathEntry.CPE_CONTAINER) {
					if (WAS_RUNTIME_PATH.segment(0).equals(entries[i].getPath().segment(0)) &&
						WAS_RUNTIME_PATH.segment(1).equals(entries[i].getPath().segment(1))){
						return true;
					}
				}
			}
		} catch (JavaModelException e) {
			Log.error(NXTGenerationEtoolsPlugin.getDefault(), 8423, "Error looking for container entry", e); //$NON-NLS-1$
		}
		return false;
	}
}
