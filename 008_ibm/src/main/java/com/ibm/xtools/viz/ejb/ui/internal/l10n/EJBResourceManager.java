/*
 * Serves as the EJB visualization UI's resource manager: string constants name image files,
 * localized messages are read from the base class's bundle, and resource loading is tied to the
 * UMLEjbUIPlugin instance. getInstance hands out one shared object that the private constructor
 * records. getI18NString and getString look up message keys. initializeResources sets up messages
 * before images. Some image constants carry a subfolder prefix such as etools/, dtools/ or
 * elcl16/.
 */
package com.ibm.xtools.viz.ejb.ui.internal.l10n;

import com.ibm.xtools.common.core.internal.l10n.AbstractResourceManager;
import com.ibm.xtools.viz.ejb.ui.internal.UMLEjbUIPlugin;

import java.util.MissingResourceException;

import org.eclipse.core.runtime.Plugin;

public final class EJBResourceManager extends AbstractResourceManager {

	public static final String MESSAGE_DRIVEN_BEAN = "message_bean_obj.gif"; //$NON-NLS-1$

	public static final String CMP11_BEAN = "11_cmpbean_obj.gif"; //$NON-NLS-1$	

	public static final String CMP20_BEAN = "20_cmpbean_obj.gif"; //$NON-NLS-1$	

	public static final String BMP_BEAN = "bmpEntity_obj.gif"; //$NON-NLS-1$	

	public static final String SESSION_BEAN = "sessionBean_obj.gif"; //$NON-NLS-1$	

	public static final String EJB = "newejb_wiz.gif"; //$NON-NLS-1$

	public static final String METHOD_PERMISSION = "methPermission_obj.gif"; //$NON-NLS-1$

	/**
	 * Names the same file as METHOD_PERMISSION, so both keys resolve to the same image file.
	 */
	public static final String EXCLUDE_LIST = "methPermission_obj.gif"; //$NON-NLS-1$

	public static final String SHOW_REL_NAME = "elcl16/show_reltnshipname.gif"; //$NON-NLS-1$

	public static final String BIDIRECTIONAL_RELATIONSHIP = "ejb_relationship.gif"; //$NON-NLS-1$

	public static final String UNIDIRECTIONAL_RELATIONSHIP = "ejb_relationship_directed.gif"; //$NON-NLS-1$

	public static final String EJB_RELATIONSHIP = "relationship_role_obj.gif"; //$NON-NLS-1$

	public static final String GENERALIZATION = "inhrelejb_obj.gif"; //$NON-NLS-1$

	public static final String EJB_REFERENCE = "ejb_reference.gif"; //$NON-NLS-1$

	public static final String EJB_LOCAL_REFERENCE = "ejb_local_ref_obj.gif"; //$NON-NLS-1$

	public static final String EJB_CMP_FIELD = "attributeKey_obj.gif"; //$NON-NLS-1$

	/**
	 * Same file name as EJB_CMP_FIELD, which is the only image that initializeImageResources
	 * caches up front.
	 */
	public static final String EJB_PRIMARY_KEY_FIELD = "attributeKey_obj.gif"; //$NON-NLS-1$

	public static final String EJB_JAR_11 = "11_ejbjar_obj.gif";     //$NON-NLS-1$

	public static final String EJB_JAR_20 = "20_ejbjar_obj.gif"; //$NON-NLS-1$

	public static final String EJB_PRIMARY_KEY_CLASS = "primary_key_class.gif"; //$NON-NLS-1$

	public static final String EJB_LOCAL_HOME_CLASS = "local_home_interface.gif"; //$NON-NLS-1$

	public static final String EJB_HOME_CLASS = "home_interface.gif"; //$NON-NLS-1$

	public static final String EJB_REMOTE_CLASS = "remote_interface.gif";     //$NON-NLS-1$

	public static final String EJB_LOCAL_CLASS = "local_interface.gif";         //$NON-NLS-1$

	public static final String EJB_BEAN_CLASS = "bean_class.gif";   //$NON-NLS-1$

	/**
	 * The E_ constants point into the etools/ subfolder, and the D_ constants below repeat the
	 * same file names under dtools/, giving one pair per action.
	 */
	public static final String E_ADD_CLIENT_VIEW = "etools/new_clientview.gif"; //$NON-NLS-1$	

	public static final String E_DELETE_CLIENT_VIEW = "etools/new_delclientview.gif";    //$NON-NLS-1$

	public static final String E_TEST_CLIENT = "etools/new_compntest.gif";   //$NON-NLS-1$

	public static final String E_SESSION_FACADE = "etools/createsessnfacade.gif";  //$NON-NLS-1$

	public static final String D_ADD_CLIENT_VIEW = "dtools/new_clientview.gif"; //$NON-NLS-1$	

	public static final String D_DELETE_CLIENT_VIEW = "dtools/new_delclientview.gif";    //$NON-NLS-1$

	public static final String D_TEST_CLIENT = "dtools/new_compntest.gif";   //$NON-NLS-1$

	public static final String D_SESSION_FACADE = "dtools/createsessnfacade.gif";  //$NON-NLS-1$

	public static final String EJB_HOME_METHOD = "home_interface_overlay_obj.gif"; //$NON-NLS-1$

	public static final String EJB_LOCAL_HOME_METHOD = "local_home_interface_overlay_obj.gif"; //$NON-NLS-1$

	public static final String EJB_REMOTE_METHOD = "remote_interface_overlay_obj.gif"; //$NON-NLS-1$

	public static final String EJB_LOCAL_METHOD = "local_interface_overlay_obj.gif"; //$NON-NLS-1$

	public static final String EJB_SECURITY_ROLE_REF = "security_role_reference.gif";      //$NON-NLS-1$

	public static final String EJB_ROLE_NAME = "securityrole_obj.gif";       //$NON-NLS-1$

	public static final String RUN_AS_IDENTITY = "security_identity_obj.gif";	    //$NON-NLS-1$	

	public static final String QUERY = "query_method_obj.gif";	  //$NON-NLS-1$

	public static final String FINDER = "ejb_finder_descriptor.gif"; //$NON-NLS-1$

	public static final String J2EE_HIERARCHY = "j2ee_view.gif"; //$NON-NLS-1$

	public static final String EJB_VIEW = "ejb_view.gif"; //$NON-NLS-1$

	public static final String JAR_DEPENDENCY = "jardependency.gif"; //$NON-NLS-1$

	public static final String IMG_RUN_ON_SERVER = "run_on_server.gif"; //$NON-NLS-1$

	public static final String IMG_DEBUG_ON_SERVER = "debug_on_server.gif"; //$NON-NLS-1$

	public static final String IMG_PROFILE_ON_SERVER = "profile_on_server.gif"; //$NON-NLS-1$

	public static final String IMG_LAUNCH_RUN = "launch_run.gif"; //$NON-NLS-1$

	public static final String IMG_LAUNCH_DEBUG = "launch_debug.gif"; //$NON-NLS-1$

	public static final String IMG_LAUNCH_PROFILE = "launch_profile.gif"; //$NON-NLS-1$

	public static final String IMG_EJB_RDB_MAP = "ejb_rdbmapping_obj.gif"; //$NON-NLS-1$

	public static final String IMG_EJB_RDB_MAP_WIZ = "ejb_rdbmapping_wiz.gif"; //$NON-NLS-1$

	public static final String WEB_SERVICE = "webservicedesc.gif";//$NON-NLS-1$

	public static final String SERVICE_REFERENCE = "serviceref.gif"; //$NON-NLS-1$

	public static final String EJB_METHOD_ELEMENT = "MethodElement.gif"; //$NON-NLS-1$
	 
	/**
	 * Set only by the constructor, so it stays null until the first getInstance call.
	 */
	private static EJBResourceManager instance;

	/**
	 * Returns the stored instance. On the first call it builds one whose constructor stores itself
	 * in instance, so later calls reuse that object.
	 */
	public static EJBResourceManager getInstance() {
		return instance == null ? new EJBResourceManager() : instance;
	}

	private EJBResourceManager() {
		instance = this;		
	}

	/**
	 * Entry point for static callers: it fetches the shared manager and uses the base class's
	 * one-argument getString for the key.
	 */
	public static String getI18NString(String key) {
		return getInstance().getString(key);
	}

	/**
	 * Load up any resources to be used by the plug-in, such as messages and
	 * images.
	 */
	protected void initializeResources() {
		// Messages are set up before images. The image step is overridden below to add the cached
		// CMP field image after the base class's own image setup.
		initializeMessageResources();
		initializeImageResources();
	}

	/**
	 * Looks the key up directly in the messages bundle. A MissingResourceException is caught and
	 * the caller's defaultValue returned, e.g. getString("absent", "x") yields "x".
	 */
	public String getString(String key, String defaultValue) {
		try {
			return getMessagesBundle().getString(key);
		} catch (MissingResourceException e) {
			return defaultValue;
		}
	}	

	/**
	 * Supplies UMLEjbUIPlugin's default instance as the plug-in this manager belongs to.
	 */
	protected Plugin getPlugin() {
		return UMLEjbUIPlugin.getDefault();
	}

	protected void initializeImageResources() {
		super.initializeImageResources();

		// Caches the attribute-key image after the base setup; the same file also backs
		// EJB_PRIMARY_KEY_FIELD.
		createCachedImage(EJB_CMP_FIELD);	
	}
}
