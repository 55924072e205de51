/*
 * Incremental project builder that turns resource deltas for Java and WSDL files into listener
 * notifications. build walks the delta with a visitor. For each removed, moved or content-changed
 * file, the visitor asks the core dependency registry which elements depend on that file. It then
 * fetches the listeners for each dependency's type from one registry shared by every builder
 * instance and calls the matching javaFile method. Full builds, and incremental builds without a
 * delta, do nothing. Exceptions from the visitor and from each listener are logged, so one failure
 * stops neither the walk nor the other listeners.
 */
package com.ibm.rational.test.ct.core.java.monitor;

import com.ibm.rational.test.ct.core.NXTCore;
import com.ibm.rational.test.ct.core.builder.NXTBuilder;
import com.ibm.rational.test.ct.core.dependency.IDependentElement;
import com.ibm.rational.test.ct.core.dependency.elements.FileWorkspaceElement;
import com.ibm.rational.test.ct.infrastructure.log.Log;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IResourceDelta;
import org.eclipse.core.resources.IResourceDeltaVisitor;
import org.eclipse.core.resources.IncrementalProjectBuilder;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;

public class NXTSUTBuilder extends IncrementalProjectBuilder {
	/**
	 * Created when the class loads, so each type's listeners are instantiated on first use and
	 * reused by later builds.
	 */
	static JavaSUTChangeListenerRegistry javaSUTChangeListenerRegistry = new JavaSUTChangeListenerRegistry();

	static void print(int level, String msg) {
		Log.info(NXTCore.getDefault(), level, "CTA-SUT-Builder: " + msg); //$NON-NLS-1$
	}
	
	/**
	 * Discards its message, so the debug calls in the visitor produce no output.
	 */
	static void debug(String msg) {
	}

	protected IProject[] build(int kind, Map args, IProgressMonitor monitor) throws CoreException {
		if (kind == IncrementalProjectBuilder.FULL_BUILD) {
			fullBuild(monitor);
		} 
		else {
			IResourceDelta delta = getDelta(getProject());
			// getDelta returns null when no earlier build state exists, and this falls back to
			// fullBuild, which does nothing.
			if (delta == null) {
				fullBuild(monitor);
			} else {
				incrementalBuild(delta, monitor);
			}
		}
		// Returning null asks the platform for no deltas of other projects on later builds.
		return null;
	}

	private void incrementalBuild(IResourceDelta delta, IProgressMonitor monitor) throws CoreException {
		print(15, "Examing SUT changes in project " + getProject() + "...");
		ResourceDeltaVisitor visitor = new ResourceDeltaVisitor(monitor);
		try {
			// A total of -1 marks the work as unknown in length, and each visited delta then
			// reports one unit.
			monitor.beginTask(NXTCore.getString("NXTSUTBuilder.taskName"), -1);
			delta.accept(visitor);
		}
		finally {
			monitor.done();
		}
	}

	private void fullBuild(IProgressMonitor monitor) {
	}
	
	private class ResourceDeltaVisitor implements IResourceDeltaVisitor {
		private IProgressMonitor monitor;

		public ResourceDeltaVisitor(IProgressMonitor monitor) {
			this.monitor = monitor;
		}

		public boolean visit(IResourceDelta delta) {
			try {
				switch (delta.getKind()) {
					// A move shows up as a REMOVED delta on the old path with a moved-to path set,
					// which is how moves are told apart from deletes. ADDED deltas, including the
					// new side of a move, are ignored.
					case IResourceDelta.REMOVED:
						IResource resource = delta.getResource();
						debug("Processing removal of resource " + resource.getFullPath());
						if (resource.getType() == IResource.FILE) {
							IFile file = (IFile) resource;
							if (NXTBuilder.isJavaFile(file) || NXTBuilder.isWsdlFile(file)) {
								IPath movedTo = delta.getMovedToPath();
								if (movedTo != null) {
									processJavaFileMoved(file, movedTo);
								}
								else {
									processJavaFileDeleted(file);
								}
							}
						}
						break;

					case IResourceDelta.CHANGED:
						// Only content, replacement or type changes count; deltas carrying only
						// other flags, such as marker changes, are skipped.
						if ((delta.getFlags() & (IResourceDelta.CONTENT | IResourceDelta.REPLACED | IResourceDelta.TYPE)) != 0) {
							resource = delta.getResource();
							debug("Processing change of resource " + resource.getFullPath());
							if (resource.getType() == IResource.FILE) {
								IFile file = (IFile) resource;
								if (NXTBuilder.isJavaFile(file) || NXTBuilder.isWsdlFile(file)) {
									processJavaFileChanged(file);
								}
							}
						}
						break;
				}
			}
			catch (Throwable e) {
				Log.error(NXTCore.getDefault(), 6, "Unexpected exception in CTA-SUT-Builder Resource Delta Visitor", e);
			}
			finally {
				// One unit is reported for every visited delta, handled or not.
				monitor.worked(1);
			}
			// Returning true even after an error keeps the walk going into folders and the files
			// below them.
			return true; // visit the children
		}
				
		/**
		 * Each dependent element is paired with the listeners for its own dependency type. For
		 * example, a file with two dependents of different types notifies two separate listener
		 * lists. A type with no listeners yields an empty list and no calls.
		 */
		private void processJavaFileChanged(IFile file) {
			FileWorkspaceElement element = new FileWorkspaceElement(file);
			List dependentElements = NXTCore.getDefault().getDependencyRegistry().getDependentElements(element);
			Iterator it = dependentElements.iterator();
			while (it.hasNext()) {
				IDependentElement dep = (IDependentElement) it.next();
				
				List listeners = javaSUTChangeListenerRegistry.getListeners(dep.getDependencyType());
				Iterator iter = listeners.iterator();
				while (iter.hasNext()) {
					IJavaSUTChangeListener l = (IJavaSUTChangeListener) iter.next();
					try {
						l.javaFileChanged(file, dep.getElement(), dep.getDependencyType());
					}
					catch (Throwable e) {
						Log.error(NXTCore.getDefault(), -1, "Unhandled exception in JavaSUTChangeListener " + l.getClass().getName(), e); //$NON-NLS-1$
					}
				}
			}
		}
		
		/**
		 * Same fan-out as processJavaFileChanged, calling javaFileDeleted instead.
		 */
		private void processJavaFileDeleted(IFile file) {
			FileWorkspaceElement element = new FileWorkspaceElement(file);
			List dependentElements = NXTCore.getDefault().getDependencyRegistry().getDependentElements(element);
			Iterator it = dependentElements.iterator();
			while (it.hasNext()) {
				IDependentElement dep = (IDependentElement) it.next();
				
				List listeners = javaSUTChangeListenerRegistry.getListeners(dep.getDependencyType());
				Iterator iter = listeners.iterator();
				while (iter.hasNext()) {
					IJavaSUTChangeListener l = (IJavaSUTChangeListener) iter.next();
					try {
						l.javaFileDeleted(file, dep.getElement(), dep.getDependencyType());
					}
					catch (Throwable e) {
						Log.error(NXTCore.getDefault(), -1, "Unhandled exception in JavaSUTChangeListener " + l.getClass().getName(), e); //$NON-NLS-1$
					}
				}
			}
		}

		/**
		 * Listeners receive the handle of the removed old file together with the destination path.
		 */
		private void processJavaFileMoved(IFile file, IPath movedTo) {
			FileWorkspaceElement element = new FileWorkspaceElement(file);
			List dependentElements = NXTCore.getDefault().getDependencyRegistry().getDependentElements(element);
			Iterator it = dependentElements.iterator();
			while (it.hasNext()) {
				IDependentElement dep = (IDependentElement) it.next();
				
				List listeners = javaSUTChangeListenerRegistry.getListeners(dep.getDependencyType());
				Iterator iter = listeners.iterator();
				while (iter.hasNext()) {
					IJavaSUTChangeListener l = (IJavaSUTChangeListener) iter.next();
					try {
						l.javaFileMoved(file, movedTo, dep.getElement(), dep.getDependencyType());
					}
					catch (Throwable e) {
						Log.error(NXTCore.getDefault(), -1, "Unhandled exception in JavaSUTChangeListener " + l.getClass().getName(), e); //$NON-NLS-1$
					}
				}
			}
		}
	}
}
