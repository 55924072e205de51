package com.ibm.xtools.transform.uml2.java.marker;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IMarker;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IResourceChangeEvent;
import org.eclipse.core.resources.IResourceChangeListener;
import org.eclipse.core.resources.IResourceDelta;
import org.eclipse.core.resources.IResourceDeltaVisitor;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.resources.WorkspaceJob;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Plugin;
import org.eclipse.core.runtime.Status;
import org.osgi.framework.BundleContext;

/**
 * The plug-in that warns about hand edits of generated Java files: while it
 * listens, a Java file holding generated members (Javadoc tag
 * <code>@generated</code>) that changes gets a warning marker saying that
 * the next UML to Java run replaces the members still marked generated. The
 * transformation stops the listening while it writes the files and clears
 * the warnings of the files it regenerates.
 */
public class JavaMarkerPlugin
	extends Plugin {

	/** The marker type of the warnings. */
	static final String WARNING_MARKER = "com.ibm.xtools.transform.uml2.java.marker.warning"; //$NON-NLS-1$

	private static final String GENERATED = "@generated"; //$NON-NLS-1$

	/** Times the listening is stopped (the stops nest). */
	private static int stopped;

	private final IResourceChangeListener listener = new IResourceChangeListener() {

		public void resourceChanged(IResourceChangeEvent event) {
			if (isListening() && event.getDelta() != null) {
				try {
					event.getDelta().accept(new IResourceDeltaVisitor() {

						public boolean visit(IResourceDelta delta) {
							if (delta.getKind() == IResourceDelta.CHANGED
								&& (delta.getFlags() & IResourceDelta.CONTENT) != 0
								&& delta.getResource() instanceof IFile
								&& "java".equals(delta.getResource().getFileExtension())) { //$NON-NLS-1$
								warnIfGenerated((IFile) delta.getResource());
							}
							return true;
						}
					});
				} catch (CoreException e) {
					getLog().log(e.getStatus());
				}
			}
		}
	};

	/**
	 * Starts listening to the workspace.
	 */
	public void start(BundleContext context)
		throws Exception {
		super.start(context);
		ResourcesPlugin.getWorkspace().addResourceChangeListener(listener, IResourceChangeEvent.POST_CHANGE);
	}

	/**
	 * Stops listening to the workspace.
	 */
	public void stop(BundleContext context)
		throws Exception {
		ResourcesPlugin.getWorkspace().removeResourceChangeListener(listener);
		super.stop(context);
	}

	/**
	 * Stops the warnings (while the transformation writes files).
	 */
	public static synchronized void stopListening() {
		stopped++;
	}

	/**
	 * Resumes the warnings after {@link #stopListening()}.
	 */
	public static synchronized void startListening() {
		if (stopped > 0) {
			stopped--;
		}
	}

	private static synchronized boolean isListening() {
		return stopped == 0;
	}

	/**
	 * Removes the warnings of a file.
	 * 
	 * @param file
	 *            the file
	 */
	public static void clearWarnings(IFile file) {
		if (file == null || !file.exists()) {
			return;
		}
		try {
			file.deleteMarkers(WARNING_MARKER, false, IResource.DEPTH_ZERO);
		} catch (CoreException e) {
			// a file whose markers cannot be removed keeps them
		}
	}

	private static void warnIfGenerated(final IFile file) {
		try {
			if (file.findMarkers(WARNING_MARKER, false, IResource.DEPTH_ZERO).length > 0 || !contains(file, GENERATED)) {
				return;
			}
			WorkspaceJob job = new WorkspaceJob("Generated file warning") { //$NON-NLS-1$

				public IStatus runInWorkspace(IProgressMonitor monitor) {
					try {
						if (file.exists() && file.findMarkers(WARNING_MARKER, false, IResource.DEPTH_ZERO).length == 0) {
							IMarker marker = file.createMarker(WARNING_MARKER);
							marker.setAttribute(IMarker.SEVERITY, IMarker.SEVERITY_WARNING);
							marker.setAttribute(IMarker.MESSAGE,
								"Generated file edited: the next UML to Java transformation replaces the members still marked @generated"); //$NON-NLS-1$
						}
					} catch (CoreException e) {
						// a file that cannot be marked gets no warning
					}
					return Status.OK_STATUS;
				}
			};
			job.setRule(ResourcesPlugin.getWorkspace().getRuleFactory().markerRule(file));
			job.setSystem(true);
			job.schedule();
		} catch (CoreException e) {
			// a file that cannot be read or marked gets no warning
		} catch (IOException e) {
			// idem
		}
	}

	private static boolean contains(IFile file, String text)
		throws CoreException, IOException {
		InputStream in = file.getContents(true);
		try {
			Reader reader = new InputStreamReader(in, file.getCharset());
			StringBuffer contents = new StringBuffer();
			char[] buffer = new char[4096];
			for (int n = reader.read(buffer); n > 0; n = reader.read(buffer)) {
				contents.append(buffer, 0, n);
			}
			return contents.indexOf(text) >= 0;
		} finally {
			in.close();
		}
	}
}
