/*
 * Stands in for the UML2 1.x API (org.eclipse.uml2), which no registry serves: a working
 * replacement built on EMF.
 */
package org.eclipse.uml2;

import java.util.Set;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;

/**
 * The 'Property' metaclass.
 */
public interface Property extends StructuralFeature, ConnectableElement, DeploymentTarget {

	/**
	 * The 'isDerived' attribute.
	 */
	boolean isDerived();

	void setIsDerived(boolean value);

	/**
	 * The 'isDerivedUnion' attribute.
	 */
	boolean isDerivedUnion();

	void setIsDerivedUnion(boolean value);

	/**
	 * The 'aggregation' attribute.
	 */
	AggregationKind getAggregation();

	void setAggregation(AggregationKind value);

	/**
	 * The 'class_' derived reference.
	 */
	org.eclipse.uml2.Class getClass_();

	/**
	 * The 'owningAssociation' container reference.
	 */
	Association getOwningAssociation();

	void setOwningAssociation(Association value);

	/**
	 * The 'redefinedProperty' reference list.
	 */
	EList getRedefinedProperties();

	/**
	 * The 'subsettedProperty' reference list.
	 */
	EList getSubsettedProperties();

	/**
	 * The 'datatype' container reference.
	 */
	DataType getDatatype();

	void setDatatype(DataType value);

	/**
	 * The 'association' reference.
	 */
	Association getAssociation();

	void setAssociation(Association value);

	/**
	 * The 'defaultValue' containment reference.
	 */
	ValueSpecification getDefaultValue();

	void setDefaultValue(ValueSpecification value);

	/**
	 * Creates an instance of the class and adds it to (or sets it as) the 'defaultValue'.
	 */
	ValueSpecification createDefaultValue(EClass eClass);

	/**
	 * The 'qualifier' containment reference list.
	 */
	EList getQualifiers();

	/**
	 * Creates an instance of the class and adds it to (or sets it as) the 'qualifier'.
	 */
	Property createQualifier(EClass eClass);

	Property createQualifier();

	/**
	 * The 'associationEnd' container reference.
	 */
	Property getAssociationEnd();

	void setAssociationEnd(Property value);

	boolean isComposite();

	/** The default value as a string, or null. */
	String getDefault();

	/** The classifiers that own this property through subsets: its owner if a classifier. */
	Set subsettingContext();
}
