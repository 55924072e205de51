package com.ibm.xtools.common.ui.internal.resources;

import com.ibm.xtools.common.core.internal.util.Log;
import com.ibm.xtools.common.core.internal.util.Trace;
import com.ibm.xtools.common.ui.internal.CommonUIDebugOptions;
import com.ibm.xtools.common.ui.internal.CommonUIPlugin;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IMarkerDelta;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IResourceChangeEvent;
import org.eclipse.core.resources.IResourceChangeListener;
import org.eclipse.core.resources.IResourceDelta;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IStatus;

/**
 * Tells file observers of the changes of their files (content, deletion,
 * move, rename, markers), and asks the team provider whether files can be
 * edited or saved.
 */
public final class FileChangeManager implements IResourceChangeListener {

	/** The shared instance. */
	private static FileChangeManager instance;

	/** The observed files, by observer. */
	private final Map observers = new HashMap();

	private FileChangeManager() {
		super();
	}

	/**
	 * @return the shared instance
	 */
	public static synchronized FileChangeManager getInstance() {
		if (instance == null) {
			instance = new FileChangeManager();
		}
		return instance;
	}

	/**
	 * Observes a file for an observer; the first observer makes the manager
	 * listen to the workspace.
	 *
	 * @param observer the observer
	 * @param file the file
	 */
	public synchronized void addFileObserver(IFileObserver observer, IFile file) {
		// The workspace listener is registered only when the map goes from empty to one entry.
		// Re-adding an observer already present just replaces its file and registers nothing new.
		if (observers.isEmpty()) {
			ResourcesPlugin.getWorkspace().addResourceChangeListener(this, IResourceChangeEvent.POST_CHANGE);
		}
		// Each observer follows one file: observing a second file replaces the first.
		observers.put(observer, file);
	}

	/**
	 * Stops observing for an observer; the last one makes the manager stop
	 * listening.
	 *
	 * @param observer the observer
	 */
	public synchronized void removeFileObserver(IFileObserver observer) {
		// remove gives null for an observer that is not observed, so removing an unknown observer
		// never unregisters the listener.
		if (observers.remove(observer) != null && observers.isEmpty()) {
			ResourcesPlugin.getWorkspace().removeResourceChangeListener(this);
		}
	}

	/**
	 * Brings a file in step with the file system.
	 *
	 * @param file the file
	 */
	public void refreshLocal(IFile file) {
		try {
			// DEPTH_ZERO refreshes the file alone. A failure is traced and logged, never thrown to
			// the caller.
			file.refreshLocal(IResource.DEPTH_ZERO, null);
		} catch (CoreException e) {
			handle(e, "refreshLocal"); //$NON-NLS-1$
		}
	}

	/**
	 * Asks the team provider whether files can be edited, telling the user
	 * why not.
	 *
	 * @param files the files
	 * @param title the title of the message shown when they cannot
	 * @return <code>true</code> if they can be edited
	 */
	public boolean okToEdit(IFile[] files, String title) {
		return FileModificationValidator.getInstance().okToEdit(files, title);
	}

	/**
	 * Asks the team provider, without prompting the user, whether a file can
	 * be written.
	 *
	 * @param file the file
	 * @return <code>true</code> if it can
	 */
	public boolean okToSave(IFile file) {
		// A null context lets validateEdit decide without prompting; the status is only tested,
		// never shown.
		IStatus status = ResourcesPlugin.getWorkspace().validateEdit(new IFile[] {file}, null);
		return status.isOK();
	}

	/**
	 * Tells the observers of the changes of their files.
	 *
	 * @see org.eclipse.core.resources.IResourceChangeListener#resourceChanged(org.eclipse.core.resources.IResourceChangeEvent)
	 */
	public void resourceChanged(IResourceChangeEvent event) {
		IResourceDelta root = event.getDelta();
		if (root == null) {
			return;
		}
		List entries;
		// The entries are copied under the lock and notified outside it. Observers may then add or
		// remove themselves, and notify may re-put a moved file, while this loop runs.
		synchronized (this) {
			entries = new ArrayList(observers.entrySet());
		}
		for (Iterator i = entries.iterator(); i.hasNext();) {
			Map.Entry entry = (Map.Entry) i.next();
			IFile file = (IFile) entry.getValue();
			// findMember gives null when the file's path is not in this delta, so only touched
			// files are reported.
			IResourceDelta delta = root.findMember(file.getFullPath());
			if (delta != null) {
				notify((IFileObserver) entry.getKey(), file, delta);
			}
		}
	}

	private void notify(IFileObserver observer, IFile file, IResourceDelta delta) {
		// A removed file is told only of its deletion, move or rename. Content and marker changes
		// in the same delta are not reported for it.
		if (delta.getKind() == IResourceDelta.REMOVED) {
			if ((delta.getFlags() & IResourceDelta.MOVED_TO) != 0) {
				IPath to = delta.getMovedToPath();
				IFile newFile = ResourcesPlugin.getWorkspace().getRoot().getFile(to);
				// The observer now follows the new file, so later events are matched against the
				// new path.
				synchronized (this) {
					observers.put(observer, newFile);
				}
				// The same parent folder means only the name changed. For example, /p/a/x.emx to
				// /p/a/y.emx is a rename, and /p/a/x.emx to /p/b/x.emx is a move.
				if (to.removeLastSegments(1).equals(file.getFullPath().removeLastSegments(1))) {
					observer.handleFileRenamed(file, newFile);
				} else {
					observer.handleFileMoved(file, newFile);
				}
			} else {
				observer.handleFileDeleted(file);
			}
			return;
		}
		// Only content changes count here; a delta carrying just marker flags skips
		// handleFileChanged.
		if (delta.getKind() == IResourceDelta.CHANGED && (delta.getFlags() & IResourceDelta.CONTENT) != 0) {
			observer.handleFileChanged(file);
		}
		if ((delta.getFlags() & IResourceDelta.MARKERS) != 0) {
			IMarkerDelta[] markers = delta.getMarkerDeltas();
			for (int i = 0; i < markers.length; i++) {
				// Marker deltas other than ADDED and REMOVED are reported as changes.
				switch (markers[i].getKind()) {
					case IResourceDelta.ADDED:
						observer.handleMarkerAdded(markers[i].getMarker());
						break;
					case IResourceDelta.REMOVED:
						// The attributes from before the deletion are passed along, because the
						// marker itself no longer exists.
						observer.handleMarkerDeleted(markers[i].getMarker(), markers[i].getAttributes());
						break;
					default:
						observer.handleMarkerChanged(markers[i].getMarker());
				}
			}
		}
	}

	private void handle(CoreException e, String methodName) {
		Trace.catching(CommonUIPlugin.getDefault(), CommonUIDebugOptions.EXCEPTIONS_CATCHING, getClass(), methodName, e);
		Log.error(CommonUIPlugin.getDefault(), 9, e.getMessage(), e);
	}
}
