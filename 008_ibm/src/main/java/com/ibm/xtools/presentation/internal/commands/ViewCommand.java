package com.ibm.xtools.presentation.internal.commands;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.emf.ecore.EObject;

import com.ibm.xtools.msl.core.internal.command.AbstractModelCommand;
import com.ibm.xtools.presentation.internal.view.IView;

/**
 * The base of the commands that change a view: the view is given by an
 * adapter, so that it may be made by an earlier command of the same
 * composite. Runs in a write of the editing domain of the view and undoes.
 */
abstract class ViewCommand
	extends AbstractModelCommand {

	private IAdaptable viewAdapter;

	/**
	 * @param label the label
	 * @param viewAdapter adapts to the view
	 */
	ViewCommand(String label, IAdaptable viewAdapter) {
		super(label, null);
		this.viewAdapter = viewAdapter;
	}

	/**
	 * @return what adapts to the view
	 */
	public IAdaptable getViewAdapter() {
		return viewAdapter;
	}

	/**
	 * @param viewAdapter what adapts to the view
	 */
	public void setViewAdapter(IAdaptable viewAdapter) {
		this.viewAdapter = viewAdapter;
	}

	/**
	 * @return the view, or <code>null</code>
	 */
	protected IView getView() {
		// Resolved again on every call, so the result follows what the adapter gives at that
		// moment.
		if (viewAdapter == null) {
			return null;
		}
		// An adapter that is itself a view is used directly, without getAdapter.
		if (viewAdapter instanceof IView) {
			return (IView) viewAdapter;
		}
		return (IView) viewAdapter.getAdapter(IView.class);
	}

	/**
	 * Runs in the editing domain of the view.
	 */
	protected com.ibm.xtools.emf.msl.internal.MEditingDomain getEditingDomain() {
		IView view = getView();
		// With no view, null is passed on to MEditingDomain.getEditingDomain.
		EObject notationView = view == null ? null : view.getNotationView();
		return com.ibm.xtools.emf.msl.internal.MEditingDomain
			.getEditingDomain(notationView);
	}

	public boolean isExecutable() {
		// Only checks that an adapter is set. An adapter that yields no view still passes and gets
		// an error result from doExecute.
		return viewAdapter != null;
	}
}
