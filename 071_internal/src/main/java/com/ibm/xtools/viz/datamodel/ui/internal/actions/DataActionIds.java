/*
 * Defines string constants that identify data-model actions and menus, with no behavior of its
 * own. Most entries come in pairs: a plain id and a matching id ending in Key. The actions in this
 * package pass the Key form to setId, as OpenAction does with DATA_ACTION_OPEN_KEY. Each constant
 * is a compile-time String, so its value is inlined into the classes that use it, and changing a
 * value needs those classes rebuilt.
 */
package com.ibm.xtools.viz.datamodel.ui.internal.actions;

public class DataActionIds {
	
	/**
	 * keep the string Id for action
	 */
	
	public static final String DATA_ACTION_OPEN="data_action_open";//$NON-NLS-N$
	
	public static final String DATA_ACTION_OPEN_KEY="data_action_open_Key";//$NON-NLS-N$
	
	public static final String ACTIONMENU_SHOWNIN_DATA_DEFINATION = "showInDataDefination";//$NON-NLS-N$
	
	public static final String ACTIONMENU_SHOWNIN_DATA_DEFINATION_KEY = "showInDataDefinationKey";//$NON-NLS-N$
	
	/**
	 * Has no Key partner, unlike most ids here.
	 */
	public static final String ACTIONMENU_DELETE_FROM_PROJECT = "deleteFromProject";//$NON-NLS-N$
	
	/**
	 * Menu group id rather than an action id; it has no Key partner, and its value uses
	 * underscores and a menu_id suffix unlike the action ids.
	 */
	public static final String ACTIONMENU_ADD_DATABASE_GROUP = "add_data_menu_id";//$NON-NLS-N$
	
	public static final String ACTIONMENU_ADDCOLUMN = "addColumn";//$NON-NLS-N$
	
	public static final String ACTIONMENU_ADDCOLUMN_KEY = "addColumnKey";//$NON-NLS-N$
	
	public static final String ACTIONMENU_ADD_FOREIGN_KEY = "addForeignKey";//$NON-NLS-N$
	
	public static final String ACTIONMENU_ADD_FOREIGN_KEY_KEY = "addForeignKeyKey";//$NON-NLS-N$
	
	public static final String ACTIONMENU_ADD_PRIMARY_KEY = "addPrimaryKey";//$NON-NLS-N$
	
	public static final String ACTIONMENU_ADD_PRIMARY_KEY_KEY = "addPrimaryKeyKey";//$NON-NLS-N$
	
	public static final String ACTIONMENU_CREATE_EJB = "CreateEJB";//$NON-NLS-N$
	
	/**
	 * Despite its name, this is the Key partner of ACTIONMENU_CREATE_EJB, as its value shows.
	 */
	public static final String ACTIONMENU_MAPTORDB_KEY = "CreateEJBKey";//$NON-NLS-N$
	
	public static final String ACTIONMENU_DELETE_FROM_TABLE = "deleteFromTable";//$NON-NLS-N$
	
	public static final String ACTIONMENU_DELETE_FROM_TABLE_KEY = "deleteFromTableKey";//$NON-NLS-N$
	
	public static final String ACTIONMENU_ADD_TABLE = "addTable";//$NON-NLS-N$
	
	public static final String ACTIONMENU_ADD_TABLE_KEY = "addTableKey";//$NON-NLS-N$
	
	public static final String ACTIONMENU_ADD_VIEW = "addView";//$NON-NLS-N$
	
	public static final String ACTIONMENU_ADD_VIEW_KEY = "addViewKey";//$NON-NLS-N$
	
	public static final String ACTIONMENU_ADD_UDF = "addUDF";//$NON-NLS-N$
	
	public static final String ACTIONMENU_ADD_UDF_KEY = "addUDFKey";//$NON-NLS-N$
	
	public static final String ACTIONMENU_ADD_STOREDPROC = "addStoredProc";//$NON-NLS-N$
	
	public static final String ACTIONMENU_ADD_STOREDPROC_KEY = "addStoredProcKey";//$NON-NLS-N$
	
	public static final String ACTIONMENU_ADD_SCHEMA = "addSchema";//$NON-NLS-N$

	public static final String ACTIONMENU_ADD_SCHEMA_KEY = "addSchemaKey";//$NON-NLS-N$
	
	public static final String ACTIONMENU_REMOVECOLUMN = "removeColumn";//$NON-NLS-N$
	
	public static final String ACTIONMENU_REMOVECOLUMN_KEY = "removeColumnKey";//$NON-NLS-N$
	
	public static final String ACTIONMENU_REMOVE_FOREIGN_COL = "removeForeignColumn";//$NON-NLS-N$
	
	public static final String ACTIONMENU_REMOVE_FOREIGN_COL_KEY = "removeForeignColumnKey";//$NON-NLS-N$
	
	/**
	 * Second menu group id, paired by value with ACTIONMENU_ADD_DATABASE_GROUP as the edit group
	 * next to the add group.
	 */
	public static final String ACTIONMENU_EDIT_DATABASE_GROUP = "data_edit_menu_id";//$NON-NLS-N$
	
	public static final String ACTIONMENU_UPDATE_TABLE = "updateTable";//$NON-NLS-N$
	
	public static final String ACTIONMENU_UPDATE_TABLE_KEY = "updateTableKey";//$NON-NLS-N$
	
	public static final String ACTIONMENU_UPDATE_COLUMN = "updateColumn";//$NON-NLS-N$
	
	public static final String ACTIONMENU_UPDATE_COLUMN_KEY = "updateColumnKey";//$NON-NLS-N$
	
	public static final String ACTIONMENU_UPDATE_PR_COLUMN = "updatePrColumn";//$NON-NLS-N$
	
	public static final String ACTIONMENU_UPDATE_PR_COLUMN_KEY = "updatePrColumnKey";//$NON-NLS-N$
	
	public static final String ACTIONMENU_UPDATE_FR_COLUMN = "updateFrColumn";//$NON-NLS-N$
	
	public static final String ACTIONMENU_UPDATE_FR_COLUMN_KEY = "updateFrColumnKey";//$NON-NLS-N$
	
	public static final String ACTIONMENU_UPDATE_VIEW = "updateView";//$NON-NLS-N$
	
	public static final String ACTIONMENU_UPDATE_VIEW_KEY = "updateViewKey";//$NON-NLS-N$
	
	/**
	 * Holds the same value as ACTIONMENU_UPDATE_TABLE, and its Key below equals
	 * ACTIONMENU_UPDATE_TABLE_KEY, so the two pairs are interchangeable by value.
	 */
	public static final String ACTIONMENU_TABLE = "updateTable";//$NON-NLS-N$
	
	public static final String ACTIONMENU_TABLE_KEY = "updateTableKey";//$NON-NLS-N$
	
	public static final String ACTIONMENU_SCHEMA = "updateSchema";//$NON-NLS-N$
	
	public static final String ACTIONMENU_SCHEMA_KEY = "updateSchemaKey";//$NON-NLS-N$
	
	/**
	 * Same value as ACTIONMENU_UPDATE_VIEW; likewise its Key equals ACTIONMENU_UPDATE_VIEW_KEY.
	 */
	public static final String ACTIONMENU_VIEW = "updateView";//$NON-NLS-N$
	
	public static final String ACTIONMENU_VIEW_KEY = "updateViewKey";//$NON-NLS-N$
	
	public static final String ACTIONMENU_DATABASE = "updateDatabase";//$NON-NLS-N$
	
	public static final String ACTIONMENU_DATABASE_KEY = "updateDatabaseKey";//$NON-NLS-N$
	
	public static final String ACTIONMENU_UDF = "updateUDF";//$NON-NLS-N$
	
	public static final String ACTIONMENU_UDF_KEY = "updateUDFKey";//$NON-NLS-N$
	
	public static final String ACTIONMENU_STOREPROC = "updateStoreProc";//$NON-NLS-N$
	
	public static final String ACTIONMENU_STOREPROC_KEY = "updateStoreProcKey";//$NON-NLS-N$	
	
	/**
	 * Value equals the constant's own name; this pair and the DATA_ACTION_OPEN pair end their Key
	 * values in _Key, while the menu ids append Key with no underscore.
	 */
	public static final String DATA_ACTION_OPEN_WITH_MENU = "DATA_ACTION_OPEN_WITH_MENU";//$NON-NLS-N$
	
	public static final String DATA_ACTION_OPEN_WITH_MENU_KEY = "DATA_ACTION_OPEN_WITH_MENU_Key";//$NON-NLS-N$
	
	
	
	
	/**
	 * Private constructor keeps the class from being instantiated, so it serves only as a holder
	 * for the constants.
	 */
	private DataActionIds()
	{
		
	}

}
