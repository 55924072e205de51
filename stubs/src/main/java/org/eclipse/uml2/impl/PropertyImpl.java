/*
 * Stands in for the UML2 1.x API (org.eclipse.uml2), which no registry serves: a working
 * replacement built on EMF.
 */
package org.eclipse.uml2.impl;

import java.util.Iterator;
import java.util.Set;

import org.eclipse.emf.common.util.ECollections;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.common.util.UniqueEList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.uml2.AggregationKind;
import org.eclipse.uml2.Association;
import org.eclipse.uml2.DataType;
import org.eclipse.uml2.Deployment;
import org.eclipse.uml2.PackageableElement;
import org.eclipse.uml2.Property;
import org.eclipse.uml2.TemplateParameter;
import org.eclipse.uml2.UML2Package;
import org.eclipse.uml2.ValueSpecification;

/**
 * Implementation of the 'Property' metaclass.
 */
public class PropertyImpl extends StructuralFeatureImpl implements Property {

	protected PropertyImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return UML2Package.eINSTANCE.getProperty();
	}

	public EList getDeployments() {
		return (EList) eGet(UML2Package.eINSTANCE.getDeploymentTarget_Deployment(), true);
	}

	public Deployment createDeployment(EClass eClass) {
		Deployment created = (Deployment) eClass.getEPackage().getEFactoryInstance().create(eClass);
		getDeployments().add(created);
		return created;
	}

	public Deployment createDeployment() {
		return createDeployment(UML2Package.eINSTANCE.getDeployment());
	}

	public TemplateParameter getTemplateParameter() {
		return (TemplateParameter) eGet(UML2Package.eINSTANCE.getParameterableElement_TemplateParameter(), true);
	}

	public void setTemplateParameter(TemplateParameter value) {
		eSet(UML2Package.eINSTANCE.getParameterableElement_TemplateParameter(), value);
	}

	public TemplateParameter getOwningParameter() {
		return (TemplateParameter) eGet(UML2Package.eINSTANCE.getParameterableElement_OwningParameter(), true);
	}

	public void setOwningParameter(TemplateParameter value) {
		eSet(UML2Package.eINSTANCE.getParameterableElement_OwningParameter(), value);
	}

	public EList getEnds() {
		return (EList) eGet(UML2Package.eINSTANCE.getConnectableElement_End(), true);
	}

	public boolean isDerived() {
		return ((Boolean) eGet(UML2Package.eINSTANCE.getProperty_IsDerived(), true)).booleanValue();
	}

	public void setIsDerived(boolean value) {
		eSet(UML2Package.eINSTANCE.getProperty_IsDerived(), Boolean.valueOf(value));
	}

	public boolean isDerivedUnion() {
		return ((Boolean) eGet(UML2Package.eINSTANCE.getProperty_IsDerivedUnion(), true)).booleanValue();
	}

	public void setIsDerivedUnion(boolean value) {
		eSet(UML2Package.eINSTANCE.getProperty_IsDerivedUnion(), Boolean.valueOf(value));
	}

	public AggregationKind getAggregation() {
		return (AggregationKind) eGet(UML2Package.eINSTANCE.getProperty_Aggregation(), true);
	}

	public void setAggregation(AggregationKind value) {
		eSet(UML2Package.eINSTANCE.getProperty_Aggregation(), value);
	}

	public Association getOwningAssociation() {
		return (Association) eGet(UML2Package.eINSTANCE.getProperty_OwningAssociation(), true);
	}

	public void setOwningAssociation(Association value) {
		eSet(UML2Package.eINSTANCE.getProperty_OwningAssociation(), value);
	}

	public EList getRedefinedProperties() {
		return (EList) eGet(UML2Package.eINSTANCE.getProperty_RedefinedProperty(), true);
	}

	public EList getSubsettedProperties() {
		return (EList) eGet(UML2Package.eINSTANCE.getProperty_SubsettedProperty(), true);
	}

	public DataType getDatatype() {
		return (DataType) eGet(UML2Package.eINSTANCE.getProperty_Datatype(), true);
	}

	public void setDatatype(DataType value) {
		eSet(UML2Package.eINSTANCE.getProperty_Datatype(), value);
	}

	public Association getAssociation() {
		return (Association) eGet(UML2Package.eINSTANCE.getProperty_Association(), true);
	}

	public void setAssociation(Association value) {
		eSet(UML2Package.eINSTANCE.getProperty_Association(), value);
	}

	public ValueSpecification getDefaultValue() {
		return (ValueSpecification) eGet(UML2Package.eINSTANCE.getProperty_DefaultValue(), true);
	}

	public void setDefaultValue(ValueSpecification value) {
		eSet(UML2Package.eINSTANCE.getProperty_DefaultValue(), value);
	}

	public ValueSpecification createDefaultValue(EClass eClass) {
		ValueSpecification created = (ValueSpecification) eClass.getEPackage().getEFactoryInstance().create(eClass);
		setDefaultValue(created);
		return created;
	}

	public EList getQualifiers() {
		return (EList) eGet(UML2Package.eINSTANCE.getProperty_Qualifier(), true);
	}

	public Property createQualifier(EClass eClass) {
		Property created = (Property) eClass.getEPackage().getEFactoryInstance().create(eClass);
		getQualifiers().add(created);
		return created;
	}

	public Property createQualifier() {
		return createQualifier(UML2Package.eINSTANCE.getProperty());
	}

	public Property getAssociationEnd() {
		return (Property) eGet(UML2Package.eINSTANCE.getProperty_AssociationEnd(), true);
	}

	public void setAssociationEnd(Property value) {
		eSet(UML2Package.eINSTANCE.getProperty_AssociationEnd(), value);
	}

	public EList getDeployedElements() {
		EList result = new UniqueEList();
		for (Iterator i = getDeployments().iterator(); i.hasNext();) {
			for (Iterator j = ((Deployment) i.next()).getDeployedArtifacts().iterator(); j.hasNext();) {
				Object a = j.next();
				if (a instanceof PackageableElement) {
					result.add(a);
				}
			}
		}
		return ECollections.unmodifiableEList(result);
	}

	public org.eclipse.uml2.Class getClass_() {
		return eContainer() instanceof org.eclipse.uml2.Class ? (org.eclipse.uml2.Class) eContainer() : null;
	}

	public boolean isComposite() {
		return getAggregation() == AggregationKind.COMPOSITE_LITERAL;
	}

	public String getDefault() {
		ValueSpecification v = getDefaultValue();
		return v == null ? null : v.stringValue();
	}

	public Set subsettingContext() {
		return UML2Operations.asSet(getFeaturingClassifiers());
	}

	protected Object eGetDerived(EStructuralFeature feature) {
		if (feature == UML2Package.eINSTANCE.getDeploymentTarget_DeployedElement()) {
			return getDeployedElements();
		}
		if (feature == UML2Package.eINSTANCE.getProperty_Class_()) {
			return getClass_();
		}
		return super.eGetDerived(feature);
	}
}
