package com.ibm.xtools.modeler.internal.ui.actions;

/**
 * Modeler Workbench Action IDs
 */
public class ModelerActionConstants {

	/* Global Ids */
	public static final String REPEAT = "com.ibm.xtools.modeler.edit.repeat"; //$NON-NLS-1$
	
	/* General use constants */
	public static final String MODE_EXPLORER_CONTEXT_MENU_ID = "com.ibm.xtools.modeler.ModelExplorerContextMenu";	 //$NON-NLS-1$
	/**
	 * Names of menu groups used when contributing actions to context menus.
	 */
	public static final String REST_GROUP = "restGroup"; //$NON-NLS-1$
	public static final String VISUALIZE_GROUP = "visualizeGroup"; //$NON-NLS-1$
	public static final String SHORTCUT_GROUP = "shortcutGroup"; //$NON-NLS-1$
	public static final String PROFILE_GROUP = "profileGroup"; //$NON-NLS-1$
	public static final String ADDITIONS_END_TEXT = "additions-end"; //$NON-NLS-1$

	/**
	 * Holds constants only.
	 */
	private ModelerActionConstants() {
		// Defeat instantiation
	}

}
