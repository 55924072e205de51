package com.ibm.rational.test.ct.infrastructure.ui;

/**
 * Noms de champs liés aux Images 
 */
public class SharedImageConstants {

	/**
	 * Paths are relative to the bundle root and meant for CommonPluginImages lookups.
	 */
	public final static String ICON_DIR = "icons/"; //$NON-NLS-1$
	public final static String OBJ_DIR = "icons/obj16/"; //$NON-NLS-1$
	
	public final static String INT_OBJ_PATH = "icons/obj16/int_obj.gif"; //$NON-NLS-1$
	public final static String ABSTRACT_CLASS_PATH = "icons/obj16/class_default_obj.gif"; //$NON-NLS-1$
	public final static String CLASS_OBJ_PATH = "icons/obj16/class_obj.gif"; //$NON-NLS-1$
	public final static String OCC_MATCH_PATH = "icons/obj16/occ_match.gif"; //$NON-NLS-1$
	public final static String FOLDER_OBJ_PATH = "icons/obj16/fldr_obj.gif"; //$NON-NLS-1$
	
}
