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
		// The change is written in the domain of the notation view. A view with no notation view,
		// or with no domain, falls back to MEditingDomain.INSTANCE.
		MEditingDomain domain = view.getNotationView() == null ? null
			: MEditingDomain.getEditingDomain(view.getNotationView());
		if (domain == null)
			domain = MEditingDomain.INSTANCE;
		return domain.runAsWrite(runnable);
	}
}
