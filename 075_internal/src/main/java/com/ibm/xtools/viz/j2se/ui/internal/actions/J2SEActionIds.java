package com.ibm.xtools.viz.j2se.ui.internal.actions;

/**
 * Action ids used to register and look up the J2SE diagram actions; each value equals its constant
 * name, so ids must stay unique across the set.
 */
public class J2SEActionIds {

	/** Add Field Action ID */
	public static final String J2SE_ACTION_ADD_FIELD = "J2SE_ACTION_ADD_FIELD";//$NON-NLS-1$

	/** Add Method Action ID */
	public static final String J2SE_ACTION_ADD_METHOD = "J2SE_ACTION_ADD_METHOD";//$NON-NLS-1$

	/** Add Field and Method Action ID */
	public static final String J2SE_ACTION_MENU_ADD = "J2SE_ACTION_MENU_ADD";//$NON-NLS-1$
	
	/** Refactor Menu includes Refactor Actions */
	public static final String J2SE_ACTION_MENU_REFACTOR = "J2SE_ACTION_MENU_REFACTOR";//$NON-NLS-1$
	
	/** Navigate to source */
	public static final String J2SE_ACTION_NAVIGATE_TO_SOURCE = "J2SE_ACTION_NAVIGATE_TO_SOURCE";//$NON-NLS-1$
	
	/** Auto navigate to source */
	public static final String J2SE_AUTO_NAVIGATE_TO_SOURCE = "J2SE_AUTO_NAVIGATE_TO_SOURCE";//$NON-NLS-1$
	
	/** Delete Member Action ID */
	public static final String J2SE_DELETE_JAVA_MEMBER = "J2SE_DELETE_JAVA_MEMBER";//$NON-NLS-1$
	
	/** Open */
	public static final String J2SE_ACTION_OPEN = "J2SE_ACTION_OPEN";//$NON-NLS-1$
	
	/** Open in Package Explorer */
	public static final String J2SE_ACTION_OPEN_IN_PACKAGE_EXPLORER = "J2SE_ACTION_OPEN_IN_PACKAGE_EXPLORER";//$NON-NLS-1$

	/** Open With */
	public static final String J2SE_ACTION_OPEN_WITH_MENU = "J2SE_ACTION_OPEN_WITH_MENU";//$NON-NLS-1$

	/** Make Association Target */
	public static final String J2SE_ACTION_MAKE_ASSOCIATION_TARGET = "J2SE_ACTION_MAKE_ASSOCIATION_TARGET";//$NON-NLS-1$
	
	/** Unmake Association Target */
	public static final String J2SE_ACTION_UNMAKE_ASSOCIATION_TARGET = "J2SE_ACTION_UNMAKE_ASSOCIATION_TARGET";//$NON-NLS-1$

	/** Change Collection Type */
	public static final String J2SE_CHANGE_COLLECTION_TYPE = "J2SE_CHANGE_COLLECTION_TYPE";//$NON-NLS-1$

	/** Open Interaction diagram */
	public static final String J2SE_ACTION_OPEN_INTERACTION = "J2SE_ACTION_OPEN_INTERACTION";//$NON-NLS-1$
	
	/** Delete from Project */
	public static final String J2SE_ACTION_DELETE_FROM_PROJECT = "J2SE_ACTION_DELETE_FROM_PROJECT";//$NON-NLS-1$

	/** Add class for package action ID */
	public static final String J2SE_ACTION_ADD_CLASS_FOR_PACKAGE = "J2SE_ACTION_ADD_CLASS_FOR_PACKAGE";//$NON-NLS-1$

	/** Add interface for package action ID */
	public static final String J2SE_ACTION_ADD_INTERFACE_FOR_PACKAGE = "J2SE_ACTION_ADD_INTERFACE_FOR_PACKAGE";//$NON-NLS-1$
}
