package com.ibm.xtools.viz.ui.internal.help;

/**
 * Defines the Help Context IDs
 */
public interface IHelpContextIds {

	/**
	 * The common prefix that is appended to the front of the help contexts.
	 */
	public static final String PREFIX = "com.ibm.xtools.viz.ui."; //$NON-NLS-1$

	// Wizard help context:
	public static final String VZ_U_SHOW_FIELDS_AS_DB = PREFIX + "vz_u_show_fields_as_db"; //$NON-NLS-1$
	/**
	 * Every ID is PREFIX plus a lowercase suffix, so each resolves to a context under the same
	 * plugin namespace.
	 */
	public static final String VZ_U_SHOW_RELSHIPS_DB = PREFIX + "vz_u_show_relships_db"; //$NON-NLS-1$
	public static final String VZ_U_SHOW_REL_ELE_DB = PREFIX + "vz_u_show_rel_ele_db"; //$NON-NLS-1$
	public static final String VZ_U_JAVA_FIELD_DB = PREFIX + "vz_u_java_field_db"; //$NON-NLS-1$
	public static final String VZ_U_JAVA_METHOD_DB = PREFIX + "vz_u_java_method_db"; //$NON-NLS-1$

	// Preference page help contexts:
	public static final String VZ_U_UMLV_PAGE_PREF = PREFIX + "vz_u_umlv_page_pref"; //$NON-NLS-1$
	/**
	 * Renaming any of these strings breaks the link to its help entry, even though the code still
	 * compiles.
	 */
	public static final String VZ_U_APPEAR_PAGE_PREF = PREFIX + "vz_u_appear_page_pref"; //$NON-NLS-1$
	public static final String VZ_U_CONN_PAGE_PREF = PREFIX + "vz_u_conn_page_pref"; //$NON-NLS-1$
	public static final String VZ_U_SHP_PAGE_PREF = PREFIX + "vz_u_shp_page_pref"; //$NON-NLS-1$
	public static final String VZ_U_CLASSIF_PAGE_PREF = PREFIX + "vz_u_classif_page_pref"; //$NON-NLS-1$
	/**
	 * The _DB suffix marks dialog contexts and _PAGE_PREF marks preference page contexts; new IDs
	 * should keep that pattern.
	 */
	public static final String VZ_U_J_UML_PAGE_PREF = PREFIX + "vz_u_j_uml_page_pref"; //$NON-NLS-1$
	public static final String VZ_U_EJB_PAGE_PREF = PREFIX + "vz_u_ejb_page_pref"; //$NON-NLS-1$
	public static final String VZ_U_UPDATE_PAGE_PREF = PREFIX + "vz_u_update_page_pref"; //$NON-NLS-1$
	public static final String VZ_U_MODELING_PAGE_PREF = PREFIX + "vz_u_modeling_page_pref"; //$NON-NLS-1$
	public static final String VZ_U_FIELD_PAGE_PREF = PREFIX + "vz_u_field_page_pref"; //$NON-NLS-1$
	public static final String VZ_U_METHOD_PAGE_PREF = PREFIX + "vz_u_method_page_pref"; //$NON-NLS-1$
}
