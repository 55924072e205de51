package com.ibm.xtools.presentation.internal.editpolicies;

import com.ibm.xtools.emf.msl.internal.MEditingDomain;
import com.ibm.xtools.emf.msl.internal.MRunnable;
import com.ibm.xtools.presentation.internal.view.IView;

/**
 * Runs the model changes of the edit policies' commands.
 */
final class ViewWriter {

	/**
	 * Not instantiated.
	 */
	private ViewWriter() {
		// static only
	}

	/**
	 * Runs a change in a write of the editing domain of a view.
	 * 
	 * @param view the view changed
	 * @param runnable the change
	 * @return what the change returns
	 */
	static Object write(IView view, MRunnable runnable) {
		return getDomain(view).runAsWrite(runnable);
	}

	/**
	 * Runs a change that keeps views in step with their elements, in an
	 * unchecked write: outside an undo interval it makes none, so it does not
	 * end the redo of the commands undone before it.
	 * 
	 * @param view the view changed
	 * @param runnable the change
	 * @return what the change returns
	 */
	static Object keepInStep(IView view, MRunnable runnable) {
		return getDomain(view).runAsUnchecked(runnable);
	}

	/**
	 * @param view a view
	 * @return the editing domain of the view (the shared one if it has none)
	 */
	private static MEditingDomain getDomain(IView view) {
		MEditingDomain domain = view.getNotationView() == null ? null
			: MEditingDomain.getEditingDomain(view.getNotationView());
		return domain == null ? MEditingDomain.INSTANCE : domain;
	}
}
