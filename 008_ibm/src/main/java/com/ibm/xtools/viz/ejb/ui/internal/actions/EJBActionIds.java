package com.ibm.xtools.viz.ejb.ui.internal.actions;

/**
 * Ids of the EJB actions and menus.
 */
public interface EJBActionIds {

	static final String ACTIONMENU_NEW = "newMenu"; //$NON-NLS-1$

	static final String ACTIONMENU_RUN = "runMenu"; //$NON-NLS-1$

	static final String ACTIONMENU_DEBUG = "debugMenu"; //$NON-NLS-1$

	static final String ACTIONMENU_PROFILE = "profileMenu"; //$NON-NLS-1$

	static final String ACTIONMENU_COMPONENTTEST = "componentTestMenu"; //$NON-NLS-1$

	static final String ACTIONMENU_OPENWITH = "openWithMenu"; //$NON-NLS-1$

	static final String ACTIONMENU_EJBTORDBMAPPING = "EJBToRDBMapping"; //$NON-NLS-1$

	static final String ACTION_CREATE_CMP_FIELD = "createCMPField"; //$NON-NLS-1$

	static final String ACTION_ADD_CMP_FIELD_TO_KEY = "addCMPFieldToKey"; //$NON-NLS-1$

	static final String ACTION_REMOVE_CMP_FIELD_FROM_KEY = "removeCMPFieldFromKey"; //$NON-NLS-1$

	static final String ACTION_EDIT_CMP_FIELD = "editCMPField"; //$NON-NLS-1$

	static final String ACTION_EDIT_METHOD_PERMISSION = "editMethodPermission"; //$NON-NLS-1$

	static final String ACTION_CREATE_EJB = "createEJB"; //$NON-NLS-1$

	static final String ACTION_EDIT_CMP_RELATIONSHIP = "editCMPRelationship"; //$NON-NLS-1$

	static final String ACTION_EDIT_EXCLUDE_LIST = "editEJBExcludeListEJBMethodItem"; //$NON-NLS-1$

	static final String EJB_ACTION_DELETE_FROM_DD = "deleteFromDD"; //$NON-NLS-1$

	static final String ACTION_FILTER_RELATIONSHIP_NAME = "relationshipNameFilterAction"; //$NON-NLS-1$

	static final String ACTION_EDIT_SECURITY_IDENTITY = "editSecurityIdentity"; //$NON-NLS-1$

	static final String ACTION_ADD_CLIENT_VIEW = "addClientView"; //$NON-NLS-1$

	static final String ACTION_REMOVE_CLIENT_VIEW = "removeClientView"; //$NON-NLS-1$

	static final String ACTION_COMBINE_METHOD_PERMISSIONS = "combineMethodPermissions"; //$NON-NLS-1$

	static final String ACTION_LINK_TO_SECURITYROLE = "linkToSecurityRole"; //$NON-NLS-1$

	static final String ACTION_CREATE_RUN_AS_IDENTITY = "createRunAsIdentity"; //$NON-NLS-1$

	static final String ACTION_CREATE_SECURITY_ROLE_REFERENCE = "createSecurityRoleReference"; //$NON-NLS-1$

	static final String ACTION_CREATE_SECURITY_ROLE = "createSecurityRole"; //$NON-NLS-1$

	static final String ACTION_CREATE_METHOD_PERMISSION = "createMethodPermission"; //$NON-NLS-1$

	static final String ACTION_CREATE_EXCLUDE_LIST = "createExcludeList"; //$NON-NLS-1$

	static final String ACTION_CREATE_QUERY = "createQuery"; //$NON-NLS-1$

	static final String ACTION_CREATE_FINDER = "createFinder"; //$NON-NLS-1$

	static final String ACTION_SHOW_IN_J2EE_TREE = "showInJ2EETree"; //$NON-NLS-1$

	static final String ACTION_OPEN_WITH_DD_EDITOR = "openWithDDEditor";//$NON-NLS-1$

	static final String ACTION_OPEN_WITH_EJB_BEAN_JAVA_EDITOR = "openWithEJBBeanJavaEditor";//$NON-NLS-1$

	static final String ACTION_OPEN_WITH_EJB_HOME_INTERFACE_JAVA_EDITOR = "openWithEJBHomeInterfaceJavaEditor";//$NON-NLS-1$

	static final String ACTION_OPEN_WITH_EJB_REMOTE_INTERFACE_JAVA_EDITOR = "openWithEJBRemoteInterfaceJavaEditor";//$NON-NLS-1$

	static final String ACTION_OPEN_WITH_EJB_LOCAL_HOME_INTERFACE_JAVA_EDITOR = "openWithEJBLocalHomeInterfaceJavaEditor";//$NON-NLS-1$

	static final String ACTION_OPEN_WITH_EJB_LOCAL_INTERFACE_JAVA_EDITOR = "openWithEJBLocalInterfaceJavaEditor";//$NON-NLS-1$

	/**
	 * Id of the Run On Server action.
	 */
	static final String ACTION_RUN_ON_SERVER = "runOnServer"; //$NON-NLS-1$

	/**
	 * Id of the Debug On Server action.
	 */
	static final String ACTION_DEBUG_ON_SERVER = "debugOnServer"; //$NON-NLS-1$

	/**
	 * Id of the Profile On Server action.
	 */
	static final String ACTION_PROFILE_ON_SERVER = "profileOnServer"; //$NON-NLS-1$

	/**
	 * Id of the Generate Session Facade action.
	 */
	static final String ACTION_GENERATE_SESSION_FACADE = "generateSessionFacade"; //$NON-NLS-1$

	/**
	 * Id of the Generate Map action.
	 */
	static final String ACTION_GENERATE_MAP = "GenerateMap"; //$NON-NLS-1$

	/**
	 * Id of the Generate Test Client action.
	 */
	static final String ACTION_GENERATE_TEST_CLIENT = "generateTestClient"; //$NON-NLS-1$

	/**
	 * Id of the Open With Map Editor action.
	 */
	static final String ACTION_OPEN_WITH_MAP_EDITOR = "openWithMapEditor";//$NON-NLS-1$
}
