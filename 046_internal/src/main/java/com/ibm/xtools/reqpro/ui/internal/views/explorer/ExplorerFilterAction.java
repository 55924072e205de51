package com.ibm.xtools.reqpro.ui.internal.views.explorer;

import com.ibm.xtools.reqpro.ui.internal.l10n.ResourceManager;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.custom.BusyIndicator;
import org.eclipse.swt.widgets.Display;

/**
 * Allows the user to filter elements shown in the Explorer via the ExplorerFilterDialog. See the ExplorerFilter class
 * for implementation of the filter itself.
 * 
 */
public class ExplorerFilterAction extends Action {

	private RequirementExplorer requirementExplorer = null;

	/**
	 * Constructor
	 * <p>
	 * 
	 * @param requirementsExplorer
	 *            The explorer in which the action applies.
	 */
	public ExplorerFilterAction(RequirementExplorer requirementsExplorer) {
		
		requirementExplorer = requirementsExplorer;
		setText(ResourceManager.getI18NString("FilterAction.text")); //$NON-NLS-1$
		setToolTipText(ResourceManager.getI18NString("FilterAction.toolTip")); //$NON-NLS-1$
		setEnabled(true);
	}

	/**
	 * Display the ExplorersFilterDialog with appropriate settings pre-loaded and set the viewer configuration based on
	 * the user's response.
	 * 
	 * @see org.eclipse.jface.action.IAction#run()
	 */
	public void run() {
		// The dialog is given the explorer's own filter instance, so settings it changes reach
		// this explorer.
		ExplorerFilter filter = requirementExplorer.getFilter();
		ExplorerFilterDialog dialog = new ExplorerFilterDialog(filter);

		int result = dialog.open();
		// Only OK refreshes; a cancelled dialog leaves the tree as it was.
		if (result == Window.OK) {
			// The refresh reruns the filter and content provider over the whole tree, so a busy
			// cursor is shown while it runs.
			BusyIndicator.showWhile(Display.getDefault(), new Runnable() {
				public void run() {
					requirementExplorer.refresh();
				}
			});
		}
	}
}
