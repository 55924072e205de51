/*
 * Adds a visualization layer to the EMF UML2 extension end, whose overridden getters cover
 * named-element, multiplicity, structural-feature and property features. Each getter first calls
 * synchronizeFeature for its own feature with a null value and then returns the inherited value.
 * Create methods build owned children through VizUML2FactoryImpl.createOwnedElement, passing
 * either a containment list or a single-valued feature. Activation, dirty and clean marks and
 * deactivation are forwarded to the VizElementImpl in fVDelegate, which also decides eIsSet and
 * eAllContents ahead of the superclass.
 */
package com.ibm.xtools.uml2.viz.internal.model;

import com.ibm.xtools.viz.core.internal.IVizAdapter;
import com.ibm.xtools.viz.core.internal.IVizElement;
import com.ibm.xtools.viz.core.internal.InternalVizElement;
import com.ibm.xtools.viz.core.internal.VizElementImpl;
import com.ibm.xtools.viz.core.internal.vizref.VizRef;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.common.util.TreeIterator;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.EcorePackage;
import org.eclipse.uml2.AggregationKind;
import org.eclipse.uml2.Association;
import org.eclipse.uml2.Comment;
import org.eclipse.uml2.DataType;
import org.eclipse.uml2.Deployment;
import org.eclipse.uml2.Property;
import org.eclipse.uml2.StringExpression;
import org.eclipse.uml2.TemplateBinding;
import org.eclipse.uml2.TemplateParameter;
import org.eclipse.uml2.TemplateSignature;
import org.eclipse.uml2.Type;
import org.eclipse.uml2.UML2Package;
import org.eclipse.uml2.ValueSpecification;
import org.eclipse.uml2.VisibilityKind;
import org.eclipse.uml2.impl.ExtensionEndImpl;

public class VizExtensionEndImpl
		extends ExtensionEndImpl
		implements IVizElement, InternalVizElement {

	/**
	 * Set in the constructor and replaceable only through setVizDelegate; each synchronizing
	 * getter and interface method dereferences it without a null check.
	 */
	private VizElementImpl fVDelegate;

	/**
	 * Protected, so instances are made by subclasses or from within this package; the delegate is
	 * given this instance as its owner.
	 */
	protected VizExtensionEndImpl() {
		super();
		fVDelegate = new VizElementImpl(this);
	}

	/**
	 * Synchronizing first means the list returned is the one in place after the delegate has
	 * handled EAnnotations; every getter below keeps this order.
	 */
	public EList getEAnnotations() {
		// Listening/Synchronizer code for feature 'EAnnotations'
		synchronizeFeature(EcorePackage.eINSTANCE.getEModelElement_EAnnotations(),
			null);
		return super.getEAnnotations();
	}

	public EList getOwnedComments() {
		// Listening/Synchronizer code for feature 'OwnedComment'
		synchronizeFeature(UML2Package.eINSTANCE.getElement_OwnedComment(),
			null);
		return super.getOwnedComments();
	}

	public Comment createOwnedComment(EClass eClass) {
		// Uses super.getOwnedComments, so building a comment does not trigger synchronization of
		// the OwnedComment feature; the integer is forwarded to the factory unchanged.
		return (Comment) VizUML2FactoryImpl.createOwnedElement(this, super
			.getOwnedComments(), eClass, 3);
	}

	public EList getTemplateBindings() {
		// Listening/Synchronizer code for feature 'TemplateBinding'
		synchronizeFeature(UML2Package.eINSTANCE
			.getTemplateableElement_TemplateBinding(), null);
		return super.getTemplateBindings();
	}

	public TemplateBinding createTemplateBinding(EClass eClass) {
		return (TemplateBinding) VizUML2FactoryImpl.createOwnedElement(this,
			super.getTemplateBindings(), eClass, 4);
	}

	public TemplateSignature getOwnedTemplateSignature() {
		// Listening/Synchronizer code for feature 'OwnedTemplateSignature'
		synchronizeFeature(UML2Package.eINSTANCE
			.getTemplateableElement_OwnedTemplateSignature(), null);
		return super.getOwnedTemplateSignature();
	}

	public TemplateSignature createOwnedTemplateSignature(EClass eClass) {
		return (TemplateSignature) VizUML2FactoryImpl.createOwnedElement(this,
			UML2Package.eINSTANCE.getTemplateableElement_OwnedTemplateSignature(),
			eClass, 5);
	}

	public String getName() {
		// Listening/Synchronizer code for feature 'Name'
		synchronizeFeature(UML2Package.eINSTANCE.getNamedElement_Name(), null);
		return super.getName();
	}

	public VisibilityKind getVisibility() {
		// Listening/Synchronizer code for feature 'Visibility'
		synchronizeFeature(UML2Package.eINSTANCE.getNamedElement_Visibility(),
			null);
		return super.getVisibility();
	}

	public EList getClientDependencies() {
		// Listening/Synchronizer code for feature 'ClientDependency'
		synchronizeFeature(UML2Package.eINSTANCE
			.getNamedElement_ClientDependency(), null);
		return super.getClientDependencies();
	}

	public StringExpression getNameExpression() {
		// Listening/Synchronizer code for feature 'NameExpression'
		synchronizeFeature(UML2Package.eINSTANCE
			.getNamedElement_NameExpression(), null);
		return super.getNameExpression();
	}

	public StringExpression createNameExpression(EClass eClass) {
		return (StringExpression) VizUML2FactoryImpl.createOwnedElement(this,
			UML2Package.eINSTANCE.getNamedElement_NameExpression(), eClass, 10);
	}

	/**
	 * Primitive getters synchronize the same way; the boolean is read from the superclass after
	 * synchronizeFeature returns, so any change made to the flag during that call is what the
	 * caller sees.
	 */
	public boolean isLeaf() {
		// Listening/Synchronizer code for feature 'IsLeaf'
		synchronizeFeature(UML2Package.eINSTANCE.getRedefinableElement_IsLeaf(),
			null);
		return super.isLeaf();
	}

	public boolean isStatic() {
		// Listening/Synchronizer code for feature 'IsStatic'
		synchronizeFeature(UML2Package.eINSTANCE.getFeature_IsStatic(), null);
		return super.isStatic();
	}

	public Type getType() {
		// Listening/Synchronizer code for feature 'Type'
		synchronizeFeature(UML2Package.eINSTANCE.getTypedElement_Type(), null);
		return super.getType();
	}

	public boolean isOrdered() {
		// Listening/Synchronizer code for feature 'IsOrdered'
		synchronizeFeature(UML2Package.eINSTANCE
			.getMultiplicityElement_IsOrdered(), null);
		return super.isOrdered();
	}

	public boolean isUnique() {
		// Listening/Synchronizer code for feature 'IsUnique'
		synchronizeFeature(UML2Package.eINSTANCE
			.getMultiplicityElement_IsUnique(), null);
		return super.isUnique();
	}

	/**
	 * Upper and lower bounds are single-valued containments, so their create methods give the
	 * factory the multiplicity feature itself rather than a list.
	 */
	public ValueSpecification getUpperValue() {
		// Listening/Synchronizer code for feature 'UpperValue'
		synchronizeFeature(UML2Package.eINSTANCE
			.getMultiplicityElement_UpperValue(), null);
		return super.getUpperValue();
	}

	public ValueSpecification createUpperValue(EClass eClass) {
		// A created object that is not a ValueSpecification fails the cast with
		// ClassCastException; createLowerValue and createDefaultValue follow the same rule.
		return (ValueSpecification) VizUML2FactoryImpl.createOwnedElement(this,
			UML2Package.eINSTANCE.getMultiplicityElement_UpperValue(), eClass, 8);
	}

	public ValueSpecification getLowerValue() {
		// Listening/Synchronizer code for feature 'LowerValue'
		synchronizeFeature(UML2Package.eINSTANCE
			.getMultiplicityElement_LowerValue(), null);
		return super.getLowerValue();
	}

	public ValueSpecification createLowerValue(EClass eClass) {
		return (ValueSpecification) VizUML2FactoryImpl.createOwnedElement(this,
			UML2Package.eINSTANCE.getMultiplicityElement_LowerValue(), eClass, 9);
	}

	public boolean isReadOnly() {
		// Listening/Synchronizer code for feature 'IsReadOnly'
		synchronizeFeature(UML2Package.eINSTANCE
			.getStructuralFeature_IsReadOnly(), null);
		return super.isReadOnly();
	}

	public TemplateParameter getTemplateParameter() {
		// Listening/Synchronizer code for feature 'TemplateParameter'
		synchronizeFeature(UML2Package.eINSTANCE
			.getParameterableElement_TemplateParameter(), null);
		return super.getTemplateParameter();
	}

	public TemplateParameter getOwningParameter() {
		// Listening/Synchronizer code for feature 'OwningParameter'
		synchronizeFeature(UML2Package.eINSTANCE
			.getParameterableElement_OwningParameter(), null);
		return super.getOwningParameter();
	}

	public EList getEnds() {
		// Listening/Synchronizer code for feature 'End'
		synchronizeFeature(UML2Package.eINSTANCE.getConnectableElement_End(),
			null);
		return super.getEnds();
	}

	/**
	 * Reading deployments synchronizes the DeploymentTarget_Deployment feature, whereas
	 * createDeployment below takes the list through super and does not.
	 */
	public EList getDeployments() {
		// Listening/Synchronizer code for feature 'Deployment'
		synchronizeFeature(UML2Package.eINSTANCE.getDeploymentTarget_Deployment(),
			null);
		return super.getDeployments();
	}

	public Deployment createDeployment(EClass eClass) {
		return (Deployment) VizUML2FactoryImpl.createOwnedElement(this, super
			.getDeployments(), eClass, 11);
	}

	public boolean isDerived() {
		// Listening/Synchronizer code for feature 'IsDerived'
		synchronizeFeature(UML2Package.eINSTANCE.getProperty_IsDerived(), null);
		return super.isDerived();
	}

	/**
	 * The trailing underscore keeps this distinct from the final Object.getClass(), and the return
	 * type is fully qualified so it is not confused with java.lang.Class; the result is a UML
	 * class read after synchronizing Property_Class_.
	 */
	public org.eclipse.uml2.Class getClass_() {
		// Listening/Synchronizer code for feature 'Class_'
		synchronizeFeature(UML2Package.eINSTANCE.getProperty_Class_(), null);
		return super.getClass_();
	}

	public boolean isDerivedUnion() {
		// Listening/Synchronizer code for feature 'IsDerivedUnion'
		synchronizeFeature(UML2Package.eINSTANCE.getProperty_IsDerivedUnion(),
			null);
		return super.isDerivedUnion();
	}

	public Association getOwningAssociation() {
		// Listening/Synchronizer code for feature 'OwningAssociation'
		synchronizeFeature(UML2Package.eINSTANCE
			.getProperty_OwningAssociation(), null);
		return super.getOwningAssociation();
	}

	public EList getRedefinedProperties() {
		// Listening/Synchronizer code for feature 'RedefinedProperty'
		synchronizeFeature(UML2Package.eINSTANCE
			.getProperty_RedefinedProperty(), null);
		return super.getRedefinedProperties();
	}

	public EList getSubsettedProperties() {
		// Listening/Synchronizer code for feature 'SubsettedProperty'
		synchronizeFeature(UML2Package.eINSTANCE
			.getProperty_SubsettedProperty(), null);
		return super.getSubsettedProperties();
	}

	public DataType getDatatype() {
		// Listening/Synchronizer code for feature 'Datatype'
		synchronizeFeature(UML2Package.eINSTANCE.getProperty_Datatype(), null);
		return super.getDatatype();
	}

	public Association getAssociation() {
		// Listening/Synchronizer code for feature 'Association'
		synchronizeFeature(UML2Package.eINSTANCE.getProperty_Association(), null);
		return super.getAssociation();
	}

	public AggregationKind getAggregation() {
		// Listening/Synchronizer code for feature 'Aggregation'
		synchronizeFeature(UML2Package.eINSTANCE.getProperty_Aggregation(), null);
		return super.getAggregation();
	}

	public ValueSpecification getDefaultValue() {
		// Listening/Synchronizer code for feature 'DefaultValue'
		synchronizeFeature(UML2Package.eINSTANCE.getProperty_DefaultValue(),
			null);
		return super.getDefaultValue();
	}

	/**
	 * The default value is single-valued, so the Property_DefaultValue feature is passed to the
	 * factory rather than a list.
	 */
	public ValueSpecification createDefaultValue(EClass eClass) {
		return (ValueSpecification) VizUML2FactoryImpl.createOwnedElement(this,
			UML2Package.eINSTANCE.getProperty_DefaultValue(), eClass, 40);
	}

	public EList getQualifiers() {
		// Listening/Synchronizer code for feature 'Qualifier'
		synchronizeFeature(UML2Package.eINSTANCE.getProperty_Qualifier(), null);
		return super.getQualifiers();
	}

	/**
	 * Qualifiers form a list, so super.getQualifiers is passed without synchronizing; the factory
	 * result must be a Property or the cast fails.
	 */
	public Property createQualifier(EClass eClass) {
		return (Property) VizUML2FactoryImpl.createOwnedElement(this, super
			.getQualifiers(), eClass, 41);
	}

	/**
	 * Last synchronizing getter; the methods after it only forward to the delegate.
	 */
	public Property getAssociationEnd() {
		// Listening/Synchronizer code for feature 'AssociationEnd'
		synchronizeFeature(UML2Package.eINSTANCE.getProperty_AssociationEnd(),
			null);
		return super.getAssociationEnd();
	}

	// IVizElement delegate methods...
	public void activate(IVizAdapter adapter, VizRef ref) {
		// Activation state is held by the delegate, so getVizAdapter, getVizRef and isActivated
		// answer from whichever delegate fVDelegate holds when called.
		fVDelegate.activate(adapter, ref);
	}

	public IVizAdapter getVizAdapter() {
		return fVDelegate.getVizAdapter();
	}

	public VizRef getVizRef() {
		return fVDelegate.getVizRef();
	}

	public boolean isActivated() {
		return fVDelegate.isActivated();
	}

	// Synchronizer Methods (delegate)...
	public void setDirty(EStructuralFeature feature, Object newValue) {
		// Per-feature dirty and clean marks live in the delegate, not in fields of this class.
		fVDelegate.setDirty(feature, newValue);
	}

	public void setClean(EStructuralFeature feature) {
		fVDelegate.setClean(feature);
	}

	public void enableSynchronization(boolean flag) {
		fVDelegate.enableSynchronization(flag);
	}

	/**
	 * Called by every overridden getter above with null as newValue.
	 */
	public void synchronizeFeature(EStructuralFeature feature, Object newValue) {
		fVDelegate.synchronizeFeature(feature, newValue);
	}

	// InternalVizElement interface methods
	public void deactivate() {
		fVDelegate.deactivate();
	}

	public VizElementImpl getDelegate() {
		return fVDelegate;
	}

	/**
	 * All later calls use the new delegate; null makes the next getter or forwarding call throw
	 * NullPointerException.
	 */
	public void setVizDelegate(VizElementImpl value) {
		fVDelegate = value;
	}

	/**
	 * Delegate first: if it reports Aggregation set, true is returned even where
	 * ExtensionEndImpl.eIsSet would say false; if it reports false, the answer is exactly
	 * ExtensionEndImpl.eIsSet for that feature.
	 */
	public boolean eIsSet(EStructuralFeature eFeature) {
		if (!fVDelegate.eIsSet(eFeature)) {
			return super.eIsSet(eFeature);
		}
		return true;
	}

	public TreeIterator eAllContents() {
		TreeIterator retVal = null;
		// A non-null iterator from the delegate wins outright; only a null result falls back to
		// the traversal inherited from ExtensionEndImpl.
		retVal = fVDelegate.eAllContents();
		if (retVal != null) {
			return retVal;
		}
		return super.eAllContents();
	}

} // VizExtensionEndImpl
