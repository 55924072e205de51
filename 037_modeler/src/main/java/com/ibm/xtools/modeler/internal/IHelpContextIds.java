package com.ibm.xtools.modeler.internal;

/**
 * Constants for using context-sensitive help in Modeler UI components.
 * 
 */
public interface IHelpContextIds {

    /** The helpset prefix */
    static final String PREFIX = "com.ibm.xtools.modeler."; //$NON-NLS-1$

    /**
	 *  The default context id
	 */
    static final String DEFAULT_CS_HELP = PREFIX + "help.default_cs_help"; //$NON-NLS-1$

    /**
	 *  The context id used for the Validate Element Dialog
	 */
    static final String PX_U_VALIDATE_DLG = PREFIX + "px_u_validate_dg"; //$NON-NLS-1$

    /**
	 *  Context ID for New Model Wizard Dialog
	 */
    static final String PX_U_NEW_MDL_WIZARD = PREFIX + "px_u_new_mdl_wizard"; //$NON-NLS-1$

    /**
     * Context ID for Model Explorer View
     */
    static final String PX_U_MDL_EXPLORER = PREFIX + "px_u_mdl_explorer"; //$NON-NLS-1$

    /**
	 *  The context id used for the URL Input Dialog
	 */
    static final String RS_U_URL_INPUT = PREFIX + "rs_u_url_input"; //$NON-NLS-1$

    /**
	 *  The context id used for the Select Element For Template Parameter
	 */
    static final String RS_U_TMPLT_PARAM_SELECTION = PREFIX + "rs_u_tmplt_param_selection"; //$NON-NLS-1$

    /**
     * Context ID for Model Explorer View
     */
    static final String RS_U_MDL_EXPLORER = PREFIX + "rs_u_mdl_explorer"; //$NON-NLS-1$

    /**
    * Context ID for Stereotype Properties Tab
    */
    static final String RS_U_STEREOTYPE_PROP_PAGE = PREFIX + "help.default_cs_help"; //$NON-NLS-1$


    /**
    * Context ID for Multiplicity Properties Tab
    */
    static final String RS_U_MULTIPLICITY_PROP_PAGE = PREFIX + "help.default_cs_help"; //$NON-NLS-1$


    /**
    * Context ID for End 1 Multiplicity Properties Tab
    */
    static final String RS_U_END_1_MULTIPLICITY_PROP_PAGE = PREFIX + "help.default_cs_help"; //$NON-NLS-1$

    /**
    * Context ID for End 2 Multiplicity Properties Tab
    */
    static final String RS_U_END_2_MULTIPLICITY_PROP_PAGE = PREFIX + "help.default_cs_help"; //$NON-NLS-1$

    /**
     * Context ID for Applied Profiles Tab
     */
    static final String RS_U_APPLIED_PROFILES_PROP_PAGE = PREFIX + "help.default_cs_help"; //$NON-NLS-1$

    /**
     * Context ID for the Eclipse Preferences dialog box
     */
    static final String ECLIPSE_PREF_DEFAULT = "org.eclipse.ui.preference_dialog_context"; //$NON-NLS-1$

    /**
     * Interface fields are implicitly public static final. These IDs repeat the full default help
     * ID literally instead of building it from PREFIX, so changing PREFIX does not change them.
     * Every ID in this block resolves to the default context-sensitive help ID.
     */
    String contextHelpIDLocationRegistry = "com.ibm.xtools.modeler.help.default_cs_help"; //$NON-NLS-1$
    String contextHelpIDUnresolvedReferences = "com.ibm.xtools.modeler.help.default_cs_help"; //$NON-NLS-1$
    String contextHelpIDCheckExternalReferences = "com.ibm.xtools.modeler.help.default_cs_help"; //$NON-NLS-1$
    String contextHelpIDCheckArtifactReferences = "com.ibm.xtools.modeler.help.default_cs_help"; //$NON-NLS-1$
    String contextHelpIDLocationRegistryImportConflict = "com.ibm.xtools.modeler.help.default_cs_help"; //$NON-NLS-1$
    String contextHelpIDConfirmDeleteComponent = "com.ibm.xtools.modeler.help.default_cs_help"; //$NON-NLS-1$
    String contextHelpIDURefConfirmCancelDialog = "com.ibm.xtools.modeler.help.default_cs_help"; //$NON-NLS-1$
    String contextHelpIDUniformReferenceImportExportDialog = "com.ibm.xtools.modeler.help.default_cs_help"; //$NON-NLS-1$
    String contextHelpIDUniformReferenceImportExportApplyChangesDialog = "com.ibm.xtools.modeler.help.default_cs_help"; //$NON-NLS-1$
    String contextHelpIDUniformReferenceImportExportError = "com.ibm.xtools.modeler.help.default_cs_help"; //$NON-NLS-1$
    String contextHelpIDUniformReferenceBrowseReferenceDialog = "com.ibm.xtools.modeler.help.default_cs_help"; //$NON-NLS-1$
    String contextHelpIDUniformReferenceLocationNotUniqueDialog = "com.ibm.xtools.modeler.help.default_cs_help"; //$NON-NLS-1$
    String contextHelpIDUniformReferenceDirectoryConflictDialog = "com.ibm.xtools.modeler.help.default_cs_help"; //$NON-NLS-1$
    String contextHelpIDUniformReferenceCanNotCreateLocationDialog = "com.ibm.xtools.modeler.help.default_cs_help"; //$NON-NLS-1$
    String contextHelpIDUniformReferenceLocationInvalidDialog = "com.ibm.xtools.modeler.help.default_cs_help"; //$NON-NLS-1$
    String contextHelpIDUniformReferenceFullPathInvalidDialog = "com.ibm.xtools.modeler.help.default_cs_help"; //$NON-NLS-1$
    String contextHelpIDUniformReferenceApplyChangesFailedDialog = "com.ibm.xtools.modeler.help.default_cs_help"; //$NON-NLS-1$
    String contextHelpIDUniformReferenceNameNotUniqueDialog = "com.ibm.xtools.modeler.help.default_cs_help"; //$NON-NLS-1$
    String contextHelpIDUniformReferenceNameEmptyDialog = "com.ibm.xtools.modeler.help.default_cs_help"; //$NON-NLS-1$

}
