package com.ibm.xtools.common.ui.internal.action;

import com.ibm.xtools.common.core.internal.util.Log;
import com.ibm.xtools.common.core.internal.util.Trace;
import com.ibm.xtools.common.ui.internal.CommonUIDebugOptions;
import com.ibm.xtools.common.ui.internal.CommonUIPlugin;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.ui.ISelectionListener;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchPart;

/**
 * The base of actions of a part or of a page: the action runs
 * {@link #doRun} through the action manager and, if it is a selection
 * listener, refreshes its enablement when the selection changes.
 */
public abstract class AbstractActionHandler extends Action implements IRepeatableAction, ISelectionListener {

	/** The page the action works in. */
	private final IWorkbenchPage workbenchPage;

	/** The part the action belongs to, or <code>null</code> for a page action. */
	private IWorkbenchPart workbenchPart;

	/** Whether the action listens to the selection. */
	private boolean listening = false;

	/**
	 * Creates an action of a part.
	 *
	 * @param workbenchPart the part
	 */
	protected AbstractActionHandler(IWorkbenchPart workbenchPart) {
		super();
		this.workbenchPart = workbenchPart;
		// The part must have a site; a null part fails here.
		this.workbenchPage = workbenchPart.getSite().getPage();
		// isSelectionListener is overridable and is called from the constructor, before a
		// subclass's fields are set. Its answer must not depend on them.
		listen();
	}

	/**
	 * Creates an action of a page; it works on the active part.
	 *
	 * @param workbenchPage the page
	 */
	protected AbstractActionHandler(IWorkbenchPage workbenchPage) {
		super();
		this.workbenchPart = null;
		this.workbenchPage = workbenchPage;
		listen();
	}

	private void listen() {
		// A null page, possible only through the page constructor, registers nothing.
		if (isSelectionListener() && workbenchPage != null) {
			workbenchPage.addSelectionListener(this);
			listening = true;
		}
	}

	/**
	 * Stops listening to the selection.
	 */
	public void dispose() {
		// Only removes a listener that listen added, so calling dispose twice does no harm.
		if (listening) {
			workbenchPage.removeSelectionListener(this);
			listening = false;
		}
	}

	/**
	 * Answers whether the action refreshes when the selection changes.
	 *
	 * @return <code>false</code> by default
	 */
	protected boolean isSelectionListener() {
		return false;
	}

	/**
	 * @return the page
	 */
	protected IWorkbenchPage getWorkbenchPage() {
		return workbenchPage;
	}

	/**
	 * @return the part, else the page's active part
	 */
	protected IWorkbenchPart getWorkbenchPart() {
		// A page action looks up the active part on every call, so its part and selection follow
		// the user's focus.
		return workbenchPart != null ? workbenchPart : (workbenchPage == null ? null : workbenchPage.getActivePart());
	}

	/**
	 * Binds the action to a part; it then works on that part, not on the
	 * page's active part.
	 *
	 * @param part the part
	 */
	protected void setWorkbenchPart(IWorkbenchPart part) {
		this.workbenchPart = part;
	}

	/**
	 * @return the selection of the part
	 */
	protected ISelection getSelection() {
		IWorkbenchPart part = getWorkbenchPart();
		// A part without a selection provider gives the empty selection, never null.
		if (part != null && part.getSite().getSelectionProvider() != null) {
			return part.getSite().getSelectionProvider().getSelection();
		}
		return StructuredSelection.EMPTY;
	}

	/**
	 * @return the selection if structured, else the empty selection
	 */
	protected IStructuredSelection getStructuredSelection() {
		ISelection selection = getSelection();
		return selection instanceof IStructuredSelection ? (IStructuredSelection) selection : StructuredSelection.EMPTY;
	}

	/**
	 * Refreshes the action when the selection of its part changes.
	 *
	 * @see org.eclipse.ui.ISelectionListener#selectionChanged(org.eclipse.ui.IWorkbenchPart, org.eclipse.jface.viewers.ISelection)
	 */
	public void selectionChanged(IWorkbenchPart part, ISelection selection) {
		// A page action refreshes on every selection change; a part action only on changes in its
		// own part.
		if (workbenchPart == null || workbenchPart == part) {
			refresh();
		}
	}

	/**
	 * Runs the action through the action manager.
	 *
	 * @see org.eclipse.jface.action.IAction#run()
	 */
	public void run() {
		ActionManager.getDefault().run(this);
	}

	/**
	 * @see IRepeatableAction#getLabel()
	 */
	public String getLabel() {
		return getText();
	}

	/**
	 * @see IRepeatableAction#isRepeatable()
	 */
	public boolean isRepeatable() {
		return false;
	}

	/**
	 * @see IRepeatableAction#isRunnable()
	 */
	public boolean isRunnable() {
		// A disabled action is neither set up nor run by the manager.
		return isEnabled();
	}

	/**
	 * @see IRepeatableAction#refresh()
	 */
	public void refresh() {
		// nothing to update by default
	}

	/**
	 * @see IRepeatableAction#setup()
	 */
	public boolean setup() {
		return true;
	}

	/**
	 * @see IRepeatableAction#run(org.eclipse.core.runtime.IProgressMonitor)
	 */
	public void run(IProgressMonitor progressMonitor) {
		try {
			doRun(progressMonitor);
		} catch (RuntimeException e) {
			handle(e);
		}
	}

	/**
	 * @see IRepeatableAction#repeat(org.eclipse.core.runtime.IProgressMonitor)
	 */
	public void repeat(IProgressMonitor progressMonitor) {
		run(progressMonitor);
	}

	/**
	 * @see IRepeatableAction#getWorkIndicatorType()
	 */
	public WorkIndicatorType getWorkIndicatorType() {
		return WorkIndicatorType.BUSY;
	}

	/**
	 * Does the action's work.
	 *
	 * @param progressMonitor the monitor of the work
	 */
	protected abstract void doRun(IProgressMonitor progressMonitor);

	/**
	 * Logs an exception of the action and shows it to the user.
	 *
	 * @param exception the exception
	 */
	protected void handle(Exception exception) {
		Trace.catching(CommonUIPlugin.getDefault(), CommonUIDebugOptions.EXCEPTIONS_CATCHING, getClass(), "handle", //$NON-NLS-1$
			exception);
		Log.error(CommonUIPlugin.getDefault(), 9, String.valueOf(exception.getMessage()), exception);
		// With no page there is no shell, so the exception is only traced and logged.
		if (workbenchPage != null) {
			MessageDialog.openError(workbenchPage.getWorkbenchWindow().getShell(), String.valueOf(removeMnemonics(String
				.valueOf(getText()))), String.valueOf(exception.getLocalizedMessage()));
		}
	}
}
