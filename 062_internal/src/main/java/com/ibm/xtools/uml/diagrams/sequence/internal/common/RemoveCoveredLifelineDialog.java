package com.ibm.xtools.uml.diagrams.sequence.internal.common;

import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.dialogs.ListSelectionDialog;

import com.ibm.xtools.uml.diagrams.sequence.internal.editparts.RectangularFragment;

/**
 * Dialog to select the lifelines a fragment is no longer to cover.
 */
public class RemoveCoveredLifelineDialog
	extends ListSelectionDialog {

	/**
	 * Lists the lifeline edit parts the fragment covers.
	 */
	public static class StructuredContentProvider
		implements IStructuredContentProvider {

		public void dispose() {
			// nothing to release
		}

		public void inputChanged(Viewer v, Object oldInput, Object newInput) {
			// the elements are read from the input each time
		}

		/**
		 * @return the covered lifeline edit parts of a rectangular fragment;
		 *         none for any other input
		 */
		public Object[] getElements(Object inputElement) {
			// Any other input lists nothing, and the dialog shows an empty list.
			if (!(inputElement instanceof RectangularFragment))
				return new Object[0];
			// The covered parts are read from the fragment each time, as a new array.
			return ((RectangularFragment) inputElement)
				.getCoveredLifelineEditParts().toArray();
		}
	}

	/**
	 * Shows each lifeline by its name, as the add dialog does.
	 */
	public static class ListDialogLabelProvider
		extends AddCoveredLifelineDialog.ListDialogLabelProvider {
		// same text as when adding
	}

	/**
	 * @param parentShell the parent shell
	 * @param input the fragment
	 * @param contentProvider lists the covered lifelines
	 * @param labelProvider names them
	 * @param message the title
	 */
	public RemoveCoveredLifelineDialog(Shell parentShell, Object input,
			IStructuredContentProvider contentProvider,
			ILabelProvider labelProvider, String message) {
		super(parentShell, input, contentProvider, labelProvider, message);
		// The message given is shown as the title, not in the message area.
		setTitle(message);
		// The message area is left empty, since the title already says what to choose.
		setMessage(""); //$NON-NLS-1$
	}
}
