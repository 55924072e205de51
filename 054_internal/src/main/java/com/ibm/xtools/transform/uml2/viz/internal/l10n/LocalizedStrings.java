/*
 * Holds the catalog keys that ResourceManager.getI18NString turns into the text shown by this
 * plug-in's dialogs, preference page, transform rules and commands.
 */
package com.ibm.xtools.transform.uml2.viz.internal.l10n;

/**
 * 
 * Keys for localized strings in this plug-in.
 */
public final class LocalizedStrings {
	public static final String WARNING_DIALOG_TITLE = "Morph.ReplaceUMLWarningTitle"; //$NON-NLS-1$
	public static final String WARNING_DIALOG_MSG = "Morph.ReplaceUMLWarningMessage"; //$NON-NLS-1$
	public static final String WARNING_DIALOG_TOGGLE_LABEL = "Morph.ReplaceUMLToggleLabel";//$NON-NLS-1$
	/**
	 * This key is looked up first, and the localized result, not the key itself, becomes the
	 * preference store key in MorphPlugin and MorphPreferencePage.
	 */
	public static final String PREFERENCE_KEY = "Morph.PreferencesReplaceLabel";		//$NON-NLS-1$
	/**
	 * MorphTransform passes five of these rule-name strings when it registers its rules: all
	 * except the refresh-connectors, warning-dialog and validate-edit keys.
	 */
	public static final String PREMOROPH_RULE_NAME = "Morph.PreMorphRule"; //$NON-NLS-1$
	public static final String MORPHDIAGRAMS_RULE_NAME = "Morph.MorphDiagramsRule"; //$NON-NLS-1$
	public static final String MORPHTOPICDIAGRAMS_RULE_NAME = "Morph.MorphTopicDiagramsRule"; //$NON-NLS-1$
	public static final String REFRESHCONNECTORS_RULE_NAME = "Morph.RefreshConnectorsRule"; //$NON-NLS-1$
	public static final String MORPHREQUIREMENTLINKAGE_RULE_NAME = "Morph.MorphRequirementLinkageRule"; //$NON-NLS-1$
	public static final String DELETEUMLOBJECTS_RULE_NAME = "Morph.DeleteUMLObjectsRule"; //$NON-NLS-1$
	public static final String MORPHWARNINGDIALOG_RULE_NAME = "Morph.MorphWarningDialogRule"; //$NON-NLS-1$
	public static final String MORPHVALIDATEEDIT_RULE = "Morph.MorphValidateEditRule"; //$NON-NLS-1$
    public static final String MORPHREQLINKAGE_CMD = "Morph.MorphRequirementLinkageCommand"; //$NON-NLS-1$
	public static final String REPLACEUMLELEMENTS_CMD = "Morph.ReplaceUMLElementsCommand"; //$NON-NLS-1$
	/**
	 * This is the checkbox label key. It differs from PREFERENCE_KEY only by "Preference" against
	 * "Preferences", so the two are easy to mix up.
	 */
	public static final String PREFENCES_REPLACE_LABEL = "Morph.PreferenceReplaceLabel"; //$NON-NLS-1$	
	public static final String NOTREPLACED_ELEMENTS_TEMPLATE = "Morph.NotReplacedElementsTemplate"; //$NON-NLS-1$
}
