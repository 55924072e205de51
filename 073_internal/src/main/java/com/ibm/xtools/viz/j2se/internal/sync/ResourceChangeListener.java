/*
 * Turns workspace and Java model notifications into sync requesters, whose constructors queue
 * themselves with the update session. startListening registers one shared instance for post-change
 * resource events and for Java element changes. A visitor walks each resource delta: a changed
 * .java file yields a change requester and a removed one yields a deletion requester. A removed
 * folder yields a package deletion requester. Element events for a saved compilation unit also
 * yield a change requester. Trace output appears only when the TRACE_RESOURCE_DELTAS system
 * property is set.
 */
package com.ibm.xtools.viz.j2se.internal.sync;

import com.ibm.xtools.common.core.internal.util.Trace;
import com.ibm.xtools.viz.j2se.internal.J2SEVizDebugOptions;
import com.ibm.xtools.viz.j2se.internal.J2SEVizPlugin;

import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IResourceChangeEvent;
import org.eclipse.core.resources.IResourceChangeListener;
import org.eclipse.core.resources.IResourceDelta;
import org.eclipse.core.resources.IResourceDeltaVisitor;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.jdt.core.ElementChangedEvent;
import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.IElementChangedListener;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.core.JavaModelException;

/**
 * Synchronizes the UML model with the Java model. 
 */
public class ResourceChangeListener implements IResourceChangeListener,
	IElementChangedListener {

	static final int WANTED_EVENT_TYPE = IResourceChangeEvent.POST_CHANGE;

	private static ResourceChangeListener instance;

	/**
	 * The instance is created on first use without synchronization.
	 */
	public static ResourceChangeListener getInstance() {
		if (instance == null)
			instance = new ResourceChangeListener();
		return instance;
	}

	public static void startListening() {
		trace("startListening()"); //$NON-NLS-1$
		ResourcesPlugin.getWorkspace().addResourceChangeListener(
			getInstance(),
			WANTED_EVENT_TYPE);
		JavaCore.addElementChangedListener(getInstance());
	}

	/**
	 * Only the top-level delta is checked, so events rooted at a project or package produce no
	 * requester here.
	 */
	public void elementChanged(ElementChangedEvent event) {
		if (event.getDelta().getElement() instanceof ICompilationUnit) {
			try {
				ICompilationUnit cu = (ICompilationUnit) event.getDelta().getElement();
				// While an editor holds unsaved edits this is true and the event is skipped; after
				// a save it turns false and a change requester is created.
				if (!cu.hasUnsavedChanges())
				{
					// Only synchronize once the changes are saved
					new CompilationUnitChangeSyncRequester(cu);
				}
			} catch (JavaModelException e) {
			}
		}
	}

	public void resourceChanged(IResourceChangeEvent event) {
		// The delta is traced before the event type check, so ignored events are traced as well.
		traceDelta(event.getDelta());
		if (event.getType() != WANTED_EVENT_TYPE)
			return; // ignore this event
		try {
			event.getDelta().accept(new IResourceDeltaVisitor()
			{

				public boolean visit(IResourceDelta delta)
					throws CoreException
				{
					IResource resource = delta.getResource();
					if (resource.getType() == IResource.FILE
						&& "java".equalsIgnoreCase(resource.getFileExtension())) //$NON-NLS-1$
					{
						if (delta.getKind() == IResourceDelta.CHANGED)
							new CompilationUnitChangeSyncRequester(delta);
						else if (delta.getKind() == IResourceDelta.REMOVED)
							new CompilationUnitDeletionSyncRequester(delta);
						// A .java file has no children to visit, so the walk stops here.
						return false;
					} else if (resource instanceof IFolder
						&& delta.getKind() == IResourceDelta.REMOVED)
					{
						// The requester's constructor queues itself only when the folder maps to a
						// package fragment whose parent still exists.
						new PackageDeletionSyncRequester(delta);
					}
					// The walk continues into the folder's children, so files removed along with
					// it also get deletion requesters.
					return true;
				}
			});
		} catch (CoreException e) {
			Trace.catching(J2SEVizPlugin.getDefault(),
				J2SEVizDebugOptions.EXCEPTIONS_CATCHING, getClass(),
				"resourceChanged", e); //$NON-NLS-1$
		}
	}

	void traceDelta(IResourceDelta delta) {
		if (System.getProperty("TRACE_RESOURCE_DELTAS") != null) //$NON-NLS-1$
			trace(delta.toString());
	}

	private static void trace(String s) {
		doTrace("JDTListener: " + s); //$NON-NLS-1$
	}

	/**
	 * Each message goes both to the plugin trace and to standard output.
	 */
	private static void doTrace(String s) {
		if (System.getProperty("TRACE_RESOURCE_DELTAS") != null) { //$NON-NLS-1$
			Trace.trace(J2SEVizPlugin.getDefault(), s);
			System.out.println(s);
		}
	}

}
