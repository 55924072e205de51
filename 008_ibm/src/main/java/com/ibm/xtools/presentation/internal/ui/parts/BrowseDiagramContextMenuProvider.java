package com.ibm.xtools.presentation.internal.ui.parts;

import org.eclipse.gef.EditPartViewer;
import org.eclipse.gef.ContextMenuProvider;
import org.eclipse.gef.ui.actions.ActionRegistry;
import org.eclipse.gef.ui.actions.GEFActionConstants;
import org.eclipse.jface.action.GroupMarker;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.Separator;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.ui.actions.ActionFactory;

import com.ibm.xtools.presentation.internal.editparts.DiagramEditPart;

/**
 * The context menu of a browse diagram: the standard groups with the
 * editor's select all and print actions, a group for visualizing the
 * selection otherwise and a group for keeping the diagram (as a file or an
 * image), which subclasses fill.
 */
public class BrowseDiagramContextMenuProvider
	extends ContextMenuProvider {

	/** The group for visualizing the selection in other diagrams. */
	public static final String BROWSE_DIAGRAM_VIZ_GROUP = "browseDiagramVizGroup"; //$NON-NLS-1$

	/** The group for keeping the diagram. */
	public static final String BROWSE_DIAGRAM_FILE_GROUP = "browseDiagramFileGroup"; //$NON-NLS-1$

	/** The actions of the editor. */
	protected final ActionRegistry registry;

	/** The browse diagram editor. */
	protected final BrowseDiagramEditor editorPart;

	/**
	 * @param viewer the diagram viewer
	 * @param registry the actions of the editor
	 * @param editorPart the browse diagram editor
	 */
	public BrowseDiagramContextMenuProvider(EditPartViewer viewer,
			ActionRegistry registry, BrowseDiagramEditor editorPart) {
		super(viewer);
		this.registry = registry;
		this.editorPart = editorPart;
	}

	/**
	 * Builds the menu for the viewer's selection.
	 */
	public void buildContextMenu(IMenuManager menu) {
		GEFActionConstants.addStandardActionGroups(menu);
		// Both groups are added before the subclass hooks run, so they can append to them.
		menu.add(new Separator(BROWSE_DIAGRAM_VIZ_GROUP));
		menu.add(new Separator(BROWSE_DIAGRAM_FILE_GROUP));
		IStructuredSelection selection = getStructuredSelection();
		addRegistryAction(menu, GEFActionConstants.GROUP_EDIT,
			ActionFactory.SELECT_ALL.getId());
		addRegistryAction(menu, GEFActionConstants.GROUP_PRINT,
			ActionFactory.PRINT.getId());
		contributeBrowseDiagramViz(registry, menu, BROWSE_DIAGRAM_VIZ_GROUP,
			selection);
		contributeBrowseDiagramFileSubmenu(registry, menu,
			BROWSE_DIAGRAM_FILE_GROUP, selection);
	}

	private IStructuredSelection getStructuredSelection() {
		ISelection selection = getViewer().getSelection();
		return selection instanceof IStructuredSelection ? (IStructuredSelection) selection
			: StructuredSelection.EMPTY;
	}

	private void addRegistryAction(IMenuManager menu, String groupId,
			String actionId) {
		IAction action = registry == null ? null : registry.getAction(actionId);
		// Disabled actions are left out of the menu, not shown greyed.
		if (action != null && action.isEnabled()) {
			registerActionInGroup(action, groupId, menu);
		}
	}

	/**
	 * Adds the actions that visualize the selection otherwise; none by
	 * default.
	 * 
	 * @param actionRegistry the actions of the editor
	 * @param menu the menu
	 * @param groupId the group to add to
	 * @param selection the selected edit parts
	 */
	protected void contributeBrowseDiagramViz(ActionRegistry actionRegistry,
			IMenuManager menu, String groupId, IStructuredSelection selection) {
		// none by default
	}

	/**
	 * Adds the actions that keep the diagram; none by default.
	 * 
	 * @param actionRegistry the actions of the editor
	 * @param menu the menu
	 * @param groupId the group to add to
	 * @param selection the selected edit parts
	 */
	protected void contributeBrowseDiagramFileSubmenu(
			ActionRegistry actionRegistry, IMenuManager menu, String groupId,
			IStructuredSelection selection) {
		// none by default
	}

	/**
	 * @param selection the selected edit parts
	 * @return whether the diagram itself is selected (nothing else is)
	 */
	protected boolean isDiagramSelected(IStructuredSelection selection) {
		// An empty selection also counts as the diagram. && binds tighter than ||, so the size
		// check applies only to a non-empty selection.
		return selection.isEmpty() || selection.size() == 1
			&& selection.getFirstElement() instanceof DiagramEditPart;
	}

	/**
	 * Adds an action to a group of the menu, making the group if the menu
	 * has none of that id.
	 * 
	 * @param action the action
	 * @param groupId the group
	 * @param menu the menu
	 */
	protected void registerActionInGroup(IAction action, String groupId,
			IMenuManager menu) {
		// appendToGroup throws when the group is missing, so it is made first.
		if (menu.find(groupId) == null) {
			menu.add(new GroupMarker(groupId));
		}
		menu.appendToGroup(groupId, action);
	}
}
