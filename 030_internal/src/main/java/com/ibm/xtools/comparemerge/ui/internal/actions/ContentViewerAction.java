package com.ibm.xtools.comparemerge.ui.internal.actions;

import com.ibm.xtools.comparemerge.ui.internal.panes.IContentViewerPane;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Platform;
import org.eclipse.jface.action.Action;

/**
 * An action of a content viewer pane's tool bar. Subclasses do their work in
 * {@link #doRun(IProgressMonitor)}; a failure is logged.
 */
public abstract class ContentViewerAction
	extends Action
	implements IDisposableAction {

	private final IContentViewerPane _contentViewerPane;

	/**
	 * @param contentViewerPane the pane whose tool bar holds the action
	 */
	protected ContentViewerAction(IContentViewerPane contentViewerPane) {
		// No text yet, and shown as a check box, so the action shows an on/off state.
		super(null, AS_CHECK_BOX);
		_contentViewerPane = contentViewerPane;
	}

	/**
	 * @return the pane whose tool bar holds the action
	 */
	protected IContentViewerPane getContentViewerPane() {
		return _contentViewerPane;
	}

	public void run() {
		try {
			// run has no monitor to pass, so the work gets one that reports nowhere and is never
			// cancelled.
			doRun(new NullProgressMonitor());
		}
		catch (CoreException e) {
			// A CoreException is logged under the bundle of the concrete class and not rethrown.
			// Other exceptions pass through.
			Platform.getLog(getClass()).log(e.getStatus());
		}
	}

	/**
	 * Does the work of the action.
	 * 
	 * @param monitor the progress monitor
	 * @throws CoreException if the work fails
	 */
	protected abstract void doRun(IProgressMonitor monitor)
		throws CoreException;

	/**
	 * Brings the action's state up to date.
	 */
	public abstract void refresh();

	/**
	 * Nothing to release here. Subclasses that add listeners override this.
	 */
	public void dispose() {
	}
}
