/*
 * Stand-in for the Hyades/TPTP test navigator extension (org.eclipse.hyades.test.ui.IHyadesTestNavigatorProvider).
 */
package org.eclipse.hyades.test.ui;

import org.eclipse.core.runtime.IExecutableExtension;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.ITreeContentProvider;

/**
 * Shows some elements in the test navigator: their children, labels and verdicts.
 */
public interface IHyadesTestNavigatorProvider extends ITreeContentProvider, ILabelProvider, IExecutableExtension {

	/**
	 * The verdict of an element, as a TPFVerdict value, or -1 when it has none.
	 */
	int getVerdict(Object element);

	void dispose();
}
