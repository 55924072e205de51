package com.ibm.xtools.common.ui.internal.actions;

import com.ibm.xtools.common.core.internal.services.explorer.IElementAttributeDescriptor;
import com.ibm.xtools.common.core.internal.viewers.explorer.ViewerElementFilteringService;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.dialogs.ListSelectionDialog;

/**
 * The action of an explorer view that lets the user choose its filters
 * among the filterable attributes of its filtering service.
 */
public class ExplorerFilterSettingsAction extends Action {

	private final ViewerElementFilteringService filteringService;

	private final Shell shell;

	/**
	 * Creates the action.
	 *
	 * @param text the action's text
	 * @param filteringService the view's filtering service
	 * @param shell the shell of the dialog
	 * @param viewId the view's id
	 */
	public ExplorerFilterSettingsAction(String text, ViewerElementFilteringService filteringService, Shell shell,
			String viewId) {
		super(text);
		// The id is made from the view's id, so each view has its own id. For example, "v" gives
		// "v.filterSettings".
		setId(viewId + ".filterSettings"); //$NON-NLS-1$
		this.filteringService = filteringService;
		this.shell = shell;
	}

	/**
	 * Shows the filterable attributes, the active filters checked, and applies
	 * the new choice.
	 *
	 * @see org.eclipse.jface.action.IAction#run()
	 */
	public void run() {
		IElementAttributeDescriptor[] descriptors = filteringService.getAttributeDescriptors();
		ListSelectionDialog dialog = new ListSelectionDialog(shell, descriptors, ArrayContentProvider.getInstance(),
			new LabelProvider() {

				public String getText(Object element) {
					return ((IElementAttributeDescriptor) element).getText();
				}

				public Image getImage(Object element) {
					return ((IElementAttributeDescriptor) element).getImage();
				}
			}, getText());
		// An active id with no matching descriptor is ignored. A descriptor whose id is not active
		// starts unchecked.
		List active = Arrays.asList(filteringService.getFilterCriterionIds());
		List initial = new ArrayList();
		for (int i = 0; i < descriptors.length; i++) {
			if (active.contains(descriptors[i].getId())) {
				initial.add(descriptors[i]);
			}
		}
		dialog.setInitialElementSelections(initial);
		// Cancel or closing the dialog leaves the filters as they were.
		if (dialog.open() != Window.OK) {
			return;
		}
		// The result is the checked descriptors. If none are checked, an empty array of ids is
		// passed on.
		Object[] chosen = dialog.getResult();
		String[] ids = new String[chosen.length];
		for (int i = 0; i < chosen.length; i++) {
			ids[i] = ((IElementAttributeDescriptor) chosen[i]).getId();
		}
		filteringService.setFilterCriterionIds(ids, true);
	}

	/**
	 * Nothing is held beyond the view's life.
	 */
	public void dispose() {
		// the filtering service belongs to the view
	}
}
