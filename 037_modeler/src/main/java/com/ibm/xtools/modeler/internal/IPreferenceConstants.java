package com.ibm.xtools.modeler.internal;

/**
 * Defines the preference keys used by the modeler.
 * 
 */
public interface IPreferenceConstants {

    // Model Explorer
    /**
	 * Show Stereotype field's name
	 */
    public static final String MODEL_EXPLORER_STEREO_TYPE_FIELD_NAME = "modelexplorerstereotype"; //$NON-NLS-1$

    /**
	 * Repair Model field's name.
	 */
    public static final String MODEL_EXPLORER_REPAIR_FIELD_NAME = "modelexplorerrepair"; //$NON-NLS-1$

    /**
	 * Show Inter-Model Warning Dialog field's name.
	 */
    public static final String MODEL_EXPLORER_WARN_INTERMODEL_FIELD_NAME = "modelexplorerwarnintermodel"; //$NON-NLS-1$

    /**
	 * Show Views With Filter Warning Dialog field's name.
	 */
    public static final String MODEL_EXPLORER_WARN_FILTERED_FIELD_NAME = "modelexplorerwarnfiltered"; //$NON-NLS-1$

    // Properties View
    /**
     * Show suppressed properties field name.
     */
    public static final String PROPERTIES_SHOW_SUPPRESSED_FIELD_NAME = "propertiesview.showsuppressed"; //$NON-NLS-1$

    /**
     * Show the alias control in the General tab.
     */
    public static final String PROPERTIES_ALIAS_ON_GENERAL_TAB_FIELD_NAME = "propertiesview.aliasongeneraltab"; //$NON-NLS-1$

    // Miscellaneous
    /**
	 * Show warnings on applications of non-released profiles
	 */
    public static final String MISC_WARN_NON_RELEASED_PROFILE_FIELD_NAME = "misc.warnnonreleasedprofile"; //$NON-NLS-1$

    /**
     * Constant that defines whether to open the default diagram when a package is opened in the ModelExplorer
     */
    public static final String OPEN_DEFAULT_DIAGRAM_ON_PACKAGE_OPEN = "DiagramCreationPreference.open_default_diagram_on_package_open"; //$NON-NLS-1$

}
