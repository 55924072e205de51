/*
 * Turns the ids of the data diagram's context-menu contributions into actions and menus.
 * createAction compares the id with each known action id in turn and builds the matching handler
 * for the page's active part. createMenuManager does the same for the add-database group. Any id
 * neither method knows goes to the base provider.
 */
package com.ibm.xtools.viz.datamodel.ui.internal.providers;

import com.ibm.xtools.common.ui.internal.services.contributionitem.AbstractContributionItemProvider;
import com.ibm.xtools.common.ui.internal.util.IWorkbenchPartDescriptor;
import com.ibm.xtools.viz.datamodel.ui.internal.actions.AddColumnActionHandler;
import com.ibm.xtools.viz.datamodel.ui.internal.actions.AddDatabaseMenu;
import com.ibm.xtools.viz.datamodel.ui.internal.actions.AddForeignKeyActionHandler;
import com.ibm.xtools.viz.datamodel.ui.internal.actions.AddPrimaryKeyActionHandler;
import com.ibm.xtools.viz.datamodel.ui.internal.actions.AddSchemaActionHandler;
import com.ibm.xtools.viz.datamodel.ui.internal.actions.AddStoredProcActionHandler;
import com.ibm.xtools.viz.datamodel.ui.internal.actions.AddTableActionHandler;
import com.ibm.xtools.viz.datamodel.ui.internal.actions.AddUdfActionHandler;
import com.ibm.xtools.viz.datamodel.ui.internal.actions.AddViewActionHandler;
import com.ibm.xtools.viz.datamodel.ui.internal.actions.CreateEjbActionHandler;
import com.ibm.xtools.viz.datamodel.ui.internal.actions.DataActionIds;

import org.eclipse.jface.action.IAction;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.ui.IWorkbenchPart;

/**
 * Contributes the Database menu of the data diagrams' context menu and its
 * actions (column, foreign key, primary key, schema, stored procedure,
 * table, user-defined function, view, and Create EJB), by the ids that the
 * actions give themselves.
 */
public class DataContributionItemProvider
	extends AbstractContributionItemProvider {

	/**
	 * Makes the data diagram action of the id, for the active part of the
	 * page.
	 * 
	 * @see com.ibm.xtools.common.ui.internal.services.contributionitem.AbstractContributionItemProvider#createAction(java.lang.String, com.ibm.xtools.common.ui.internal.util.IWorkbenchPartDescriptor)
	 */
	protected IAction createAction(String actionId,
			IWorkbenchPartDescriptor partDescriptor) {
		// Each handler is bound to the part that is active on the descriptor's page when the
		// action is made, so an action made while another part is active acts on that part.
		IWorkbenchPart part = partDescriptor.getPartPage().getActivePart();
		IAction action = null;
		// The ids are tested with equals in a fixed order and the first match wins; a null
		// actionId would throw a NullPointerException here.
		if (actionId.equals(DataActionIds.ACTIONMENU_ADDCOLUMN_KEY)) {
			action = new AddColumnActionHandler(part);
		} else if (actionId.equals(DataActionIds.ACTIONMENU_ADD_FOREIGN_KEY_KEY)) {
			action = new AddForeignKeyActionHandler(part);
		} else if (actionId.equals(DataActionIds.ACTIONMENU_ADD_PRIMARY_KEY_KEY)) {
			action = new AddPrimaryKeyActionHandler(part);
		} else if (actionId.equals(DataActionIds.ACTIONMENU_ADD_SCHEMA_KEY)) {
			action = new AddSchemaActionHandler(part);
		} else if (actionId.equals(DataActionIds.ACTIONMENU_ADD_STOREDPROC_KEY)) {
			action = new AddStoredProcActionHandler(part);
		} else if (actionId.equals(DataActionIds.ACTIONMENU_ADD_TABLE_KEY)) {
			action = new AddTableActionHandler(part);
		} else if (actionId.equals(DataActionIds.ACTIONMENU_ADD_UDF_KEY)) {
			action = new AddUdfActionHandler(part);
		} else if (actionId.equals(DataActionIds.ACTIONMENU_ADD_VIEW_KEY)) {
			action = new AddViewActionHandler(part);
		} else if (actionId.equals("CreateEJBMenuKey")) { //$NON-NLS-1$
			action = new CreateEjbActionHandler(part);
		}
		// With an unknown id, for example one contributed by another plug-in, action is still null
		// here, so the base provider decides what to return.
		return action != null ? action : super.createAction(actionId, partDescriptor);
	}

	/**
	 * Makes the Database menu.
	 * 
	 * @see com.ibm.xtools.common.ui.internal.services.contributionitem.AbstractContributionItemProvider#createMenuManager(java.lang.String, com.ibm.xtools.common.ui.internal.util.IWorkbenchPartDescriptor)
	 */
	protected IMenuManager createMenuManager(String menuId,
			IWorkbenchPartDescriptor partDescriptor) {
		// Only the add-database group id yields a menu of this plug-in, and a new AddDatabaseMenu
		// is made on every call.
		if (menuId.equals(DataActionIds.ACTIONMENU_ADD_DATABASE_GROUP)) {
			return new AddDatabaseMenu();
		}
		return super.createMenuManager(menuId, partDescriptor);
	}
}
