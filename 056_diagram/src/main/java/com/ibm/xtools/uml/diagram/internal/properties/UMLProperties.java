/*
 * Collects the string keys used by the UML diagram's property sheet and edit parts. The first
 * group derives ids from notation style attributes through the metamodel utility, so those values
 * exist only at run time and are computed when the interface is first initialized. The remaining
 * ids and the edit part names are literal compile-time constants, which the compiler copies into
 * every class that uses them, so changing one takes effect only after those classes are rebuilt.
 */
package com.ibm.xtools.uml.diagram.internal.properties;

import com.ibm.xtools.emf.msl.internal.MetaModelUtil;
import com.ibm.xtools.umlnotation.UmlnotationPackage;

/**
 * Declares no methods, so classes implement it, as the descriptor factory does, just to use these
 * names unqualified.
 */
public interface UMLProperties
{

	// Properties Sheet Categories begin

	public static final String ID_VISIBILITYSTYLE = MetaModelUtil
			.getID(UmlnotationPackage.eINSTANCE.getUMLListStyle_ShowListVisibility());

	/**
	 * Each derived id follows its style attribute in the notation package, so renaming that
	 * attribute changes the id and any mapping keyed by the old value stops matching.
	 */
	public static final String ID_SHOWSIGNATURE = MetaModelUtil.getID(UmlnotationPackage.eINSTANCE
			.getUMLListStyle_ShowListSignature());

	public static final String ID_COMPARTMENTSTEREOTYPESTYLE = MetaModelUtil.getID(UmlnotationPackage.eINSTANCE
			.getUMLListStyle_ShowListStereotype());

	public static final String ID_SHAPESTEREOTYPESTYLE = MetaModelUtil
			.getID(UmlnotationPackage.eINSTANCE.getUMLStereotypeStyle_ShowStereotype());

	public static final String ID_SHOWPARENTNAME = MetaModelUtil.getID(UmlnotationPackage.eINSTANCE
			.getUMLNameStyle_ShowParentName());

	public static final String ID_USECLASSSHAPE = MetaModelUtil.getID(UmlnotationPackage.eINSTANCE
			.getUMLClassifierStyle_UseClassifierShape());

	public static final String ID_SHOWWHITEBOX = MetaModelUtil.getID(UmlnotationPackage.eINSTANCE
			.getUMLComponentStyle_ShowWhiteBox());

	public static final String ID_USEALIASNAME = MetaModelUtil.getID(UmlnotationPackage.eINSTANCE
			.getUMLDiagramStyle_UseAliasName());

	/**
	 * These compartment ids hold the same strings as SIGNAL_COMPARTMENT, ATTRIBUTE_COMPARTMENT and
	 * OPERATION_COMPARTMENT below, so string-keyed lookups treat each pair as one key; the
	 * enumeration literal id does not equal ENUMERATION_COMPARTMENT.
	 */
	public static final String ID_SHOWSIGNALRECEPTIONCOMPARTMENT = "SignalCompartment"; //$NON-NLS-1$

	/**
	 * The descriptor factory uses this both as the descriptor id and as the key for finding the
	 * compartment's edit part.
	 */
	public static final String ID_SHOWATTRIBUTECOMPARTMENT = "AttributeCompartment"; //$NON-NLS-1$

	public static final String ID_SHOWOPERATIONCOMPARTMENT = "OperationCompartment"; //$NON-NLS-1$

	public static final String ID_SHOWENUMERATIONLITERALCOMPARTMENT = "EnumerationLiteralCompartment"; //$NON-NLS-1$

	// Properties Sheet Categories end

	public static final String OWNED_ELEMENT = "OwnedElement"; //$NON-NLS-1$

	public static final String ID_ROLE_CONSTRAINT = "RoleConstraint"; //$NON-NLS-1$

	/* Edit Part names for use from UML diagram */
	public static final String NAME_LABEL = "NameLabel";
	public static final String KIND_LABEL = "KindLabel";
	public static final String FROMMULTIPLICITY_LABEL = "FromMultiplicityLabel";
	public static final String TOMULTIPLICITY_LABEL = "ToMultiplicityLabel";
	public static final String FROMROLE_LABEL = "FromRoleLabel";
	public static final String TOROLE_LABEL = "ToRoleLabel";
	public static final String TO_QUALIFIER_LABEL = "ToQualifierLabel";
	public static final String FROM_QUALIFIER_LABEL = "FromQualifierLabel";
	public static final String FROM_CONSTRAINT_LABEL = "FromConstraintLabel";
	public static final String TO_CONSTRAINT_LABEL = "ToConstraintLabel";
	public static final String ASSOCIATION_CLASS = "AssociationClass";
	public static final String QUALIFIER_COMPARTMENT = "QualifierCompartment";
	public static final String ATTRIBUTE_COMPARTMENT = "AttributeCompartment";
	public static final String OPERATION_COMPARTMENT = "OperationCompartment";
	public static final String ENUMERATION_COMPARTMENT = "EnumerationCompartment";
	/**
	 * TEMPLATE_COMPARTMENT and IMAGE_COMPARTMENT have no matching sheet category id above.
	 */
	public static final String TEMPLATE_COMPARTMENT = "TemplateCompartment";
	public static final String SIGNAL_COMPARTMENT = "SignalCompartment";
	public static final String IMAGE_COMPARTMENT = "ImageCompartment";
	public static final String FROM_CONSTRAINT_COMPARTMENT = "FromConstraintCompartment";
	public static final String TO_CONSTRAINT_COMPARTMENT = "ToConstraintCompartment";
}
