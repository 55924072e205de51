package com.ibm.xtools.viz.j2se.ui.internal.actions;

import com.ibm.xtools.viz.j2se.ui.internal.parts.JavaElementSelectionSite;

import org.eclipse.jface.action.IContributionItem;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.action.Separator;
import org.eclipse.jdt.ui.IContextMenuConstants;
import org.eclipse.ui.IWorkbenchSite;
import org.eclipse.ui.actions.ActionContext;

/**
 * The Java refactoring actions, working on the Java elements of a diagram's
 * selection, for the Refactor menu of the diagram editor.
 */
public class RefactorActionGroup
	extends org.eclipse.jdt.ui.actions.RefactorActionGroup {

	/** The site whose selection is the diagram's Java elements. */
	private final JavaElementSelectionSite javaSite;

	/**
	 * Creates the group.
	 * 
	 * @param site the site of the diagram editor
	 */
	public RefactorActionGroup(IWorkbenchSite site) {
		// Wraps the editor's site so the Java tools' actions see Java elements, not edit parts.
		this(new JavaElementSelectionSite(site));
	}

	private RefactorActionGroup(JavaElementSelectionSite javaSite) {
		// The wrapper's provider is passed, so the actions follow the converted selection.
		super(javaSite, javaSite.getSelectionProvider());
		this.javaSite = javaSite;
	}

	/**
	 * Fills a menu with the refactoring actions that apply to the current
	 * selection.
	 * 
	 * @param menu the Refactor menu
	 */
	public void populateWithMenuItems(IMenuManager menu) {
		// The context must be set before filling, or the actions would work on an old or empty
		// selection.
		setContext(new ActionContext(javaSite.getSelectionProvider().getSelection()));
		MenuManager parent = new MenuManager();
		// The Java refactoring submenu goes into this group, so the group must exist first.
		parent.add(new Separator(IContextMenuConstants.GROUP_REORGANIZE));
		fillContextMenu(parent);
		// Only the submenu's items are copied into the menu, not the submenu itself. With no
		// submenu, the menu is left unchanged.
		IContributionItem item = parent.find(MENU_ID);
		if (item instanceof IMenuManager) {
			IContributionItem[] items = ((IMenuManager) item).getItems();
			for (int i = 0; i < items.length; i++) {
				menu.add(items[i]);
			}
		}
	}
}
