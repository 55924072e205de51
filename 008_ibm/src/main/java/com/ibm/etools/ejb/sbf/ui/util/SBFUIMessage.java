package com.ibm.etools.ejb.sbf.ui.util;

import com.ibm.wtp.common.Messages;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * 
 * Provides access to keyed messages in a resource bundle.
 */
public class SBFUIMessage	extends Messages
{
	/**
	 * Each constant is a key into the sbf_ui properties bundle, not display text; the numbers must
	 * match the keys in that file.
	 */
	public static final String IMAGE_LOAD_ERROR = "0"; //$NON-NLS-1$
	public static final String FACADE_NAME_LABEL = "1"; //$NON-NLS-1$
	public static final String FACADE_PACKAGE_NAME_LABEL = "2"; //$NON-NLS-1$
	public static final String FACADE_SOURCE_FOLDER_LABEL = "3"; //$NON-NLS-1$
	public static final String SELECT_VALUE_OBJECT_LABEL = "4"; //$NON-NLS-1$
	public static final String SELECT_VALUE_OBJECT_CONTENT_LABEL = "5"; //$NON-NLS-1$
	public static final String VALUE_OBJECT_SELECTION_TITLE = "6"; //$NON-NLS-1$
	public static final String VALUE_OBJECT_NAME_BINDING_TITLE= "7"; //$NON-NLS-1$
	public static final String VALUE_OBJECT_NAME_BINDING_LABEL= "8"; //$NON-NLS-1$
	public static final String CREATE_DATAGRAPH_TITLE = "9"; //$NON-NLS-1$
	public static final String CREATE_DATAGRAPH_CONTENT_LABEL = "10"; //$NON-NLS-1$
	public static final String DATAGRAPH_CREATION_ADVANCE_LABEL_HIDE = "11"; //$NON-NLS-1$
	public static final String DATAGRAPH_CREATION_ADVANCE_LABEL_SHOW = "12"; //$NON-NLS-1$
	public static final String SBF_MAIN_PAGE_TITLE = "13"; //$NON-NLS-1$
	public static final String SBF_MAIN_PAGE_DESC = "14"; //$NON-NLS-1$	
	public static final String COLUMN_HEADING_CMP_ENTITY = "15"; //$NON-NLS-1$
	public static final String COLUMN_HEADING_SDO_NAME = "16"; //$NON-NLS-1$
	public static final String COLUMN_HEADING_CONTAINED = "17"; //$NON-NLS-1$	
	public static final String COLUMN_HEADING_READ_ONLY = "18"; //$NON-NLS-1$	
	public static final String COLUMN_HEADING_CMR_ENTITY = "19"; //$NON-NLS-1$	
	public static final String AVAILABLE_CMP_BEANS_LABEL = "20"; //$NON-NLS-1$	
	public static final String CREATE_SESSION_BEAN_FACADE_TITLE = "21"; //$NON-NLS-1$	
		
	/**
	 * Single shared instance; the static accessors delegate to it, so the bundle is set up once
	 * per class load.
	 */
	private static SBFUIMessage INSTANCE = new SBFUIMessage();

private SBFUIMessage() {
	super();
}
/**
 * Returns the message for the given key.
 */
public static String getResourceString(String key) {
    // Looks the key up through the inherited Messages support using the bundle set by
    // initializeBundle.
    return INSTANCE.doGetResourceString(key);
}
/**
 * Returns the message for the given key, filled in with the given arguments.
 */
public static String getResourceString(String key, Object[] args) {
    // Same lookup as the one-argument form, then fills the message with args.
    return INSTANCE.doGetResourceString(key, args);
}
/**
 * Loads the resource bundle.
 */
protected void initializeBundle() {
	// If the bundle is missing, the exception is swallowed and resourceBundle keeps its previous
	// value, so later lookups run without a loaded bundle.
	try {
		resourceBundle = ResourceBundle.getBundle("com.ibm.etools.ejb.sbf.ui.properties.sbf_ui");
	} catch (MissingResourceException x) {
		//Bundle stays unset when it cannot be found.
	}
}
}
