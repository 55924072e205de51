/*
 * Defines the string ids for the class diagram's actions, menus and groups in one place, so
 * actions and their contributors agree on the same keys. Fields declared in an interface are
 * implicitly public, static and final, so any class can read them without implementing it. The ids
 * fall into groups: compartment visibility, filters, show-as, add-element, gravity, and
 * sort/filter.
 */
package com.ibm.xtools.uml.diagrams.clazz.internal.ui.actions;

public interface ClassActionIds {
	/**
	 * These compartment ids are the ones the attribute, operation, signal and enumeration
	 * compartment actions pass to setId.
	 */
	static final String ACTION_COMPARTMENT_ATTRIBUTE = "attributeCompartmentAction";//$NON-NLS-1$
	static final String ACTION_COMPARTMENT_OPERATION = "operationCompartmentAction";//$NON-NLS-1$
	static final String ACTION_COMPARTMENT_SIGNAL = "signalCompartmentAction";//$NON-NLS-1$
	static final String ACTION_COMPARTMENT_ENUMERATION = "enumerationCompartmentAction";//$NON-NLS-1$
	
	/**
	 * The class shape id is the one UseClassShapeAction assigns to itself.
	 */
	static final String ACTION_FILTER_CLASSSHAPE = "classShapeFilterAction";//$NON-NLS-1$
	static final String ACTION_FILTER_SIGNAL_RECEPTION_SIGNATURE = "signalReceptionSignatureFilterAction";//$NON-NLS-1$
	
	/**
	 * The association id is passed to the superclass by ShowAsAssociationAction, along with its
	 * localized label and tooltip.
	 */
	static final String ACTION_SHOW_AS_ASSOCIATION = "showAsAssociationAction";//$NON-NLS-1$
	static final String ACTION_SHOW_AS_ATTRIBUTE = "showAsAttributeAction";//$NON-NLS-1$
	
	/**
	 * The add-element ids that follow each pair one UML element type with its own
	 * "addUmlAdd…Action" key.
	 */
	static final String ACTION_ADD_UML_ADD_PACKAGE = "addUmlAddPackageAction";//$NON-NLS-1$
	
	static final String ACTION_ADD_UML_ADD_SUBSYSTEM = "addUmlAddSubsystemAction";	//$NON-NLS-1$
	
	static final String ACTION_ADD_UML_ADD_SIGNAL = "addUmlAddSignalAction";	//$NON-NLS-1$
	
	static final String ACTION_ADD_UML_ADD_INTERFACE = "addUmlAddInterfaceAction";	//$NON-NLS-1$
	
	static final String ACTION_ADD_UML_ADD_ENUMERATION = "addUmlAddEnumerationAction";	//$NON-NLS-1$
	
	static final String ACTION_ADD_UML_ADD_CLASS = "addUmlAddClassAction";	//$NON-NLS-1$
	
	static final String ACTION_ADD_UML_ADD_ARTIFACT = "addUmlAddArtifactAction";	//$NON-NLS-1$
	
	static final String ACTION_ADD_UML_ADD_TEMPLATE_PARAMETER = "addUmlAddTemplateParameterAction";	//$NON-NLS-1$
	
	static final String ACTION_ADD_UML_ADD_OPERATION = "addUmlAddOperationAction";	//$NON-NLS-1$
	
	static final String ACTION_ADD_UML_ADD_ENUMERATION_LITERAL = "addUmlAddEnumerationLiteralAction";	//$NON-NLS-1$
	
	static final String ACTION_ADD_UML_ADD_ATTRIBUTE = "addUmlAddAttributeAction";	//$NON-NLS-1$
	
	static final String ACTION_ADD_UML_ADD_ACTIVITY = "addUmlAddActivityAction"; //$NON-NLS-1$
	
	static final String ACTION_ADD_UML_ADD_INTERACTION = "addUmlAddInteractionAction"; //$NON-NLS-1$
	
	static final String ACTION_ADD_UML_ADD_CONSTRAINT = "addUmlAddConstraintAction"; //$NON-NLS-1$

	/**
	 * The gravity group, menu and west/east action ids live together here, so the menu and its
	 * entries share one set of keys.
	 */
	static final String GROUP_GRAVITY_MENU= "InterfaceSocketPosition";//$NON-NLS-1$
	
	static final String ACTIONMENU_GRAVITY = "GravityActionMenu";//$NON-NLS-1$
	static final String ACTION_GRAVITY_WEST = "GravityWestAction";//$NON-NLS-1$
	static final String ACTION_GRAVITY_EAST = "GravityEastAction";	//$NON-NLS-1$
	
	/**
	 * This id names the class sort and filter action.
	 */
	static final String ACTION_SORTFILTER_CLASS = "actionSortFilterClass"; //$NON-NLS-1$

}
