package com.ibm.xtools.common.ui.internal.action;

import com.ibm.xtools.common.core.internal.util.Log;
import com.ibm.xtools.common.core.internal.util.Trace;
import com.ibm.xtools.common.ui.internal.CommonUIDebugOptions;
import com.ibm.xtools.common.ui.internal.CommonUIPlugin;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.widgets.Event;
import org.eclipse.ui.IActionDelegate2;
import org.eclipse.ui.IEditorActionDelegate;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IObjectActionDelegate;
import org.eclipse.ui.IViewActionDelegate;
import org.eclipse.ui.IViewPart;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.IWorkbenchWindowActionDelegate;

/**
 * The base of action delegates (window, view, editor and object
 * contributions): it keeps the action, the part, the window and the
 * selection it is given, and runs {@link #doRun} through the action manager,
 * which shows the work indicator the delegate asks for.
 */
public abstract class AbstractActionDelegate implements IActionDelegate2, IWorkbenchWindowActionDelegate,
		IObjectActionDelegate, IViewActionDelegate, IEditorActionDelegate, IRepeatableAction {

	/**
	 * Whether {@link #setup()} completed for the current run.
	 */
	private boolean setupDone = false;

	/** The action delegated to this. */
	private IAction action;

	/** The part the action belongs to, if any. */
	private IWorkbenchPart workbenchPart;

	/** The window the action belongs to, if any. */
	private IWorkbenchWindow workbenchWindow;

	/** The current selection. */
	private ISelection selection = StructuredSelection.EMPTY;

	/**
	 * Creates the delegate.
	 */
	protected AbstractActionDelegate() {
		super();
	}

	/**
	 * Removes the mnemonics (the <code>&amp;</code>) from a label.
	 *
	 * @param text the label
	 * @return the label without mnemonics
	 */
	public static String removeMnemonics(String text) {
		return Action.removeMnemonics(text);
	}

	/**
	 * @see org.eclipse.ui.IActionDelegate2#init(org.eclipse.jface.action.IAction)
	 */
	public void init(IAction anAction) {
		// Each later call that passes an action replaces this one (selection change, active part
		// or editor, run), so getAction returns the latest.
		this.action = anAction;
	}

	/**
	 * @see org.eclipse.ui.IWorkbenchWindowActionDelegate#init(org.eclipse.ui.IWorkbenchWindow)
	 */
	public void init(IWorkbenchWindow window) {
		this.workbenchWindow = window;
	}

	/**
	 * @see org.eclipse.ui.IViewActionDelegate#init(org.eclipse.ui.IViewPart)
	 */
	public void init(IViewPart view) {
		this.workbenchPart = view;
	}

	/**
	 * @see org.eclipse.ui.IObjectActionDelegate#setActivePart(org.eclipse.jface.action.IAction, org.eclipse.ui.IWorkbenchPart)
	 */
	public void setActivePart(IAction anAction, IWorkbenchPart targetPart) {
		this.action = anAction;
		// Object and editor contributions get their part here. A window contribution has none and
		// works on its window's active part.
		this.workbenchPart = targetPart;
	}

	/**
	 * @see org.eclipse.ui.IEditorActionDelegate#setActiveEditor(org.eclipse.jface.action.IAction, org.eclipse.ui.IEditorPart)
	 */
	public void setActiveEditor(IAction anAction, IEditorPart targetEditor) {
		this.action = anAction;
		this.workbenchPart = targetEditor;
	}

	/**
	 * Keeps the selection.
	 *
	 * @see org.eclipse.ui.IActionDelegate#selectionChanged(org.eclipse.jface.action.IAction, org.eclipse.jface.viewers.ISelection)
	 */
	public void selectionChanged(IAction anAction, ISelection aSelection) {
		this.action = anAction;
		// A null selection is stored as the empty selection, so getSelection never returns null.
		this.selection = aSelection == null ? StructuredSelection.EMPTY : aSelection;
	}

	/**
	 * @see org.eclipse.ui.IActionDelegate2#runWithEvent(org.eclipse.jface.action.IAction, org.eclipse.swt.widgets.Event)
	 */
	public void runWithEvent(IAction anAction, Event event) {
		// The event is ignored; this does the same as run.
		run(anAction);
	}

	/**
	 * Runs the delegate through the action manager.
	 *
	 * @see org.eclipse.ui.IActionDelegate#run(org.eclipse.jface.action.IAction)
	 */
	public void run(IAction anAction) {
		this.action = anAction;
		// Cleared before each run so isSetup reports only a setup done for this run. A repeat does
		// not pass through here and keeps the flag of the last run.
		setupDone = false;
		// The manager calls setup only if isRunnable is true, and does not run the delegate if
		// setup fails. It keeps the delegate for repeating only if isRepeatable.
		ActionManager.getDefault().run(this);
	}

	/**
	 * @see org.eclipse.ui.IWorkbenchWindowActionDelegate#dispose()
	 */
	public void dispose() {
		// Only the part and window are dropped; the action and selection stay.
		workbenchPart = null;
		workbenchWindow = null;
	}

	/**
	 * @return the action delegated to this
	 */
	protected IAction getAction() {
		return action;
	}

	/**
	 * @return the part the action belongs to, else the active part of its
	 *         window
	 */
	protected IWorkbenchPart getWorkbenchPart() {
		// A window contribution with no part of its own takes its window's active part, which can
		// differ between calls.
		if (workbenchPart == null && workbenchWindow != null && workbenchWindow.getPartService() != null) {
			return workbenchWindow.getPartService().getActivePart();
		}
		return workbenchPart;
	}

	/**
	 * @return the window the action belongs to, else the window of its part
	 */
	protected IWorkbenchWindow getWorkbenchWindow() {
		if (workbenchWindow == null && workbenchPart != null) {
			// With no window of its own, the window comes from the part's site.
			return workbenchPart.getSite().getWorkbenchWindow();
		}
		return workbenchWindow;
	}

	/**
	 * @return the current selection
	 */
	protected ISelection getSelection() {
		return selection;
	}

	/**
	 * @return the current selection if it is structured, else the empty selection
	 */
	protected IStructuredSelection getStructuredSelection() {
		ISelection aSelection = getSelection();
		return aSelection instanceof IStructuredSelection ? (IStructuredSelection) aSelection : StructuredSelection.EMPTY;
	}

	/**
	 * @see IRepeatableAction#getLabel()
	 */
	public String getLabel() {
		// Null until an action is given; handle then shows "null" as the title.
		return action == null ? null : action.getText();
	}

	/**
	 * Not repeatable by default.
	 *
	 * @see IRepeatableAction#isRepeatable()
	 */
	public boolean isRepeatable() {
		return false;
	}

	/**
	 * @see IRepeatableAction#isRunnable()
	 */
	public boolean isRunnable() {
		return true;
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
		// Subclasses that check more call this last, so the flag is set only when their own checks
		// passed.
		setupDone = true;
		return true;
	}

	/**
	 * @return whether {@link #setup()} completed (subclasses that ask first
	 *         call it last) since the action was last run from its menu
	 */
	protected boolean isSetup() {
		return setupDone;
	}

	/**
	 * Runs {@link #doRun}, handling the exceptions it throws.
	 *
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
	 * The busy cursor by default.
	 *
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
		IWorkbenchWindow window = getWorkbenchWindow();
		// With neither a window nor a part, the exception is only traced and logged, not shown.
		if (window != null) {
			// String.valueOf keeps a null label or message out of the dialog; they show as "null".
			MessageDialog.openError(window.getShell(), String.valueOf(removeMnemonics(String.valueOf(getLabel()))),
				String.valueOf(exception.getLocalizedMessage()));
		}
	}
}
