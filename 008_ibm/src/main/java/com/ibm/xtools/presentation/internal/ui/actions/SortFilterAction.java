package com.ibm.xtools.presentation.internal.ui.actions;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.Request;
import org.eclipse.gef.commands.CompoundCommand;
import org.eclipse.jface.window.Window;
import org.eclipse.ui.IWorkbenchPage;

import com.ibm.xtools.notation.Filtering;
import com.ibm.xtools.presentation.internal.commands.EtoolsProxyCommand;
import com.ibm.xtools.presentation.internal.commands.SetPropertyCommand;
import com.ibm.xtools.presentation.internal.editparts.GraphicalEditPart;
import com.ibm.xtools.presentation.internal.editpolicies.SortFilterCompartmentItemsEditPolicy;
import com.ibm.xtools.presentation.internal.editpolicies.SortFilterContentEditPolicy;
import com.ibm.xtools.presentation.internal.properties.Properties;
import com.ibm.xtools.presentation.internal.ui.dialogs.sortfilter.SortFilterDialog;

/**
 * Sort and Filter of the selected shape: asks the shape's sort and filter
 * policy for its page, shows the items of its list compartments in the sort
 * and filter dialog, and hides from each compartment the items left
 * unchecked there (its filtering style's filtered objects).
 */
public class SortFilterAction
	extends PresentationAction {

	/** The id of the action. */
	public static final String ID = "sortFilterAction"; //$NON-NLS-1$

	/** The role of the shapes' sort and filter policy. */
	public static final String SORT_FILTER_POLICY_ROLE = "SortFilterPolicy"; //$NON-NLS-1$

	/**
	 * @param workbenchPage the page of the diagram editor
	 */
	public SortFilterAction(IWorkbenchPage workbenchPage) {
		super(workbenchPage);
	}

	/**
	 * Sets the text and id.
	 */
	public void init() {
		super.init();
		setId(ID);
		setText("Sort and &Filter..."); //$NON-NLS-1$
	}

	/**
	 * The action asks the policy, not a request.
	 */
	protected Request createTargetRequest() {
		// A null request means the inherited getCommand returns null. This action builds its
		// command in doRun instead.
		return null;
	}

	/**
	 * Enabled on one shape that has a sort and filter policy.
	 */
	protected boolean calculateEnabled() {
		// Enablement rests on the policy alone, not on a command.
		return getPolicy() != null;
	}

	private SortFilterCompartmentItemsEditPolicy getPolicy() {
		List parts = getOperationSet();
		// There must be exactly one selected edit part, and it must have a policy of this class
		// under the role. Otherwise the result is null.
		Object policy = parts.size() == 1 ? ((EditPart) parts.get(0))
			.getEditPolicy(SORT_FILTER_POLICY_ROLE) : null;
		return policy instanceof SortFilterCompartmentItemsEditPolicy ? (SortFilterCompartmentItemsEditPolicy) policy
			: null;
	}

	/**
	 * Opens the dialog and, on OK, sets what each compartment hides.
	 */
	protected void doRun(IProgressMonitor progressMonitor) {
		SortFilterCompartmentItemsEditPolicy policy = getPolicy();
		if (policy == null) {
			return;
		}
		SortFilterDialog dialog = new SortFilterDialog(getWorkbenchPage()
			.getWorkbenchWindow().getShell(), policy.getRootPage());
		if (dialog.open() != Window.OK) {
			return;
		}
		CompoundCommand command = new CompoundCommand(getText());
		// The dialog's map takes each compartment's content policy to the list of items left
		// unchecked there.
		for (Iterator i = dialog.getHiddenElements().entrySet().iterator(); i
			.hasNext();) {
			Map.Entry entry = (Map.Entry) i.next();
			List hidden = (List) entry.getValue();
			// A compartment whose hidden list is unchanged gets no command, so an OK without
			// changes adds nothing to undo.
			if (hidden.equals(SortFilterDialog
				.getFilteredObjects((SortFilterContentEditPolicy) entry.getKey()))) {
				continue;
			}
			GraphicalEditPart compartment = (GraphicalEditPart) ((SortFilterContentEditPolicy) entry
				.getKey()).getHost();
			// The items to hide and the filtering style are set together. The same compartment
			// view gets both commands.
			command.add(new EtoolsProxyCommand(new SetPropertyCommand(
				compartment.getView(), Properties.ID_FILTERED_OBJECTS, getText(),
				hidden)));
			command.add(new EtoolsProxyCommand(new SetPropertyCommand(
				compartment.getView(), Properties.ID_FILTERING, getText(),
				hidden.isEmpty() ? Filtering.NONE_LITERAL
					: Filtering.MANUAL_LITERAL)));
		}
		// When nothing changed, no command runs and no empty entry reaches the stack.
		if (!command.isEmpty()) {
			execute(command, progressMonitor);
		}
	}
}
