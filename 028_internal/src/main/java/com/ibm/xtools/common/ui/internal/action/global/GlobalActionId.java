package com.ibm.xtools.common.ui.internal.action.global;

/**
 * The ids of the global (retargetable) workbench actions that parts give
 * handlers for; they are the ids of the workbench's own actions.
 */
public final class GlobalActionId {

	private GlobalActionId() {
		// static members only
	}

	/**
	 * The workbench looks handlers up by these strings, so changing one leaves its action without
	 * a handler.
	 */
	public static final String UNDO = "undo"; //$NON-NLS-1$

	public static final String REDO = "redo"; //$NON-NLS-1$

	public static final String CUT = "cut"; //$NON-NLS-1$

	public static final String COPY = "copy"; //$NON-NLS-1$

	public static final String PASTE = "paste"; //$NON-NLS-1$

	public static final String DELETE = "delete"; //$NON-NLS-1$

	public static final String RENAME = "rename"; //$NON-NLS-1$

	public static final String MOVE = "move"; //$NON-NLS-1$

	public static final String FIND = "find"; //$NON-NLS-1$

	public static final String PRINT = "print"; //$NON-NLS-1$

	public static final String PROPERTIES = "properties"; //$NON-NLS-1$

	public static final String REFRESH = "refresh"; //$NON-NLS-1$

	public static final String SAVE = "save"; //$NON-NLS-1$

	public static final String REVERT = "revert"; //$NON-NLS-1$

	public static final String CLOSE = "close"; //$NON-NLS-1$

	public static final String BOOKMARK = "bookmark"; //$NON-NLS-1$

	public static final String OPEN_PROJECT = "openProject"; //$NON-NLS-1$

	public static final String CLOSE_PROJECT = "closeProject"; //$NON-NLS-1$
}
