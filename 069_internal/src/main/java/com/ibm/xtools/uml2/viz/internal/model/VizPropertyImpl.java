package com.ibm.xtools.uml2.viz.internal.model;

import com.ibm.xtools.viz.core.internal.IVizAdapter;
import com.ibm.xtools.viz.core.internal.IVizElement;
import com.ibm.xtools.viz.core.internal.InternalVizElement;
import com.ibm.xtools.viz.core.internal.VizElementImpl;
import com.ibm.xtools.viz.core.internal.vizref.VizRef;

import org.eclipse.emf.common.util.EList;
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
import org.eclipse.uml2.impl.PropertyImpl;

/**
 * An implementation of an UML property that is associated with
 *         a viz model
 * @generated
 */
public class VizPropertyImpl extends PropertyImpl implements IVizElement,
		InternalVizElement {
	/**
	 * This element's viz delegate
	 * @generated
	 */
	private VizElementImpl fVDelegate = new VizElementImpl(this);

	/**
	 * 
	 * @generated
	 */
	protected VizPropertyImpl() {
		super();
	}

	/**
	 * @generated
	 */
	public EList getEAnnotations() {
		synchronizeFeature(
				EcorePackage.eINSTANCE.getEModelElement_EAnnotations(), null);
		return super.getEAnnotations();
	}

	/**
	 * @generated
	 */
	public EList getOwnedComments() {
		synchronizeFeature(UML2Package.eINSTANCE.getElement_OwnedComment(),
				null);
		return super.getOwnedComments();
	}

	/**
	 * @generated
	 */
	public Comment createOwnedComment(EClass eClass) {
		return (Comment) VizUML2FactoryImpl.createOwnedElement(this,
				super.getOwnedComments(), eClass, 3);
	}

	/**
	 * @generated
	 */
	public EList getTemplateBindings() {
		synchronizeFeature(UML2Package.eINSTANCE
				.getTemplateableElement_TemplateBinding(), null);
		return super.getTemplateBindings();
	}

	/**
	 * @generated
	 */
	public TemplateBinding createTemplateBinding(EClass eClass) {
		return (TemplateBinding) VizUML2FactoryImpl.createOwnedElement(this,
				super.getTemplateBindings(), eClass, 4);
	}

	/**
	 * @generated
	 */
	public TemplateSignature getOwnedTemplateSignature() {
		synchronizeFeature(UML2Package.eINSTANCE
				.getTemplateableElement_OwnedTemplateSignature(), null);
		return super.getOwnedTemplateSignature();
	}

	/**
	 * @generated
	 */
	public TemplateSignature createOwnedTemplateSignature(EClass eClass) {
		return (TemplateSignature) VizUML2FactoryImpl.createOwnedElement(this,
				UML2Package.eINSTANCE
						.getTemplateableElement_OwnedTemplateSignature(),
				eClass, 5);
	}

	/**
	 * @generated
	 */
	public String getName() {
		synchronizeFeature(UML2Package.eINSTANCE.getNamedElement_Name(), null);
		return super.getName();
	}

	/**
	 * @generated
	 */
	public VisibilityKind getVisibility() {
		synchronizeFeature(UML2Package.eINSTANCE.getNamedElement_Visibility(),
				null);
		return super.getVisibility();
	}

	/**
	 * @generated
	 */
	public EList getClientDependencies() {
		synchronizeFeature(UML2Package.eINSTANCE
				.getNamedElement_ClientDependency(), null);
		return super.getClientDependencies();
	}

	/**
	 * @generated
	 */
	public StringExpression getNameExpression() {
		synchronizeFeature(UML2Package.eINSTANCE
				.getNamedElement_NameExpression(), null);
		return super.getNameExpression();
	}

	/**
	 * @generated
	 */
	public StringExpression createNameExpression(EClass eClass) {
		return (StringExpression) VizUML2FactoryImpl.createOwnedElement(this,
				UML2Package.eINSTANCE.getNamedElement_NameExpression(),
				eClass, 10);
	}

	/**
	 * @generated
	 */
	public boolean isLeaf() {
		synchronizeFeature(UML2Package.eINSTANCE.getRedefinableElement_IsLeaf(),
				null);
		return super.isLeaf();
	}

	/**
	 * @generated
	 */
	public boolean isStatic() {
		synchronizeFeature(UML2Package.eINSTANCE.getFeature_IsStatic(), null);
		return super.isStatic();
	}

	/**
	 * @generated
	 */
	public Type getType() {
		synchronizeFeature(UML2Package.eINSTANCE.getTypedElement_Type(), null);
		return super.getType();
	}

	/**
	 * @generated
	 */
	public boolean isOrdered() {
		synchronizeFeature(UML2Package.eINSTANCE
				.getMultiplicityElement_IsOrdered(), null);
		return super.isOrdered();
	}

	/**
	 * @generated
	 */
	public boolean isUnique() {
		synchronizeFeature(UML2Package.eINSTANCE
				.getMultiplicityElement_IsUnique(), null);
		return super.isUnique();
	}

	/**
	 * @generated
	 */
	public ValueSpecification getUpperValue() {
		synchronizeFeature(UML2Package.eINSTANCE
				.getMultiplicityElement_UpperValue(), null);
		return super.getUpperValue();
	}

	/**
	 * @generated
	 */
	public ValueSpecification createUpperValue(EClass eClass) {
		return (ValueSpecification) VizUML2FactoryImpl.createOwnedElement(this,
				UML2Package.eINSTANCE.getMultiplicityElement_UpperValue(),
				eClass, 8);
	}

	/**
	 * @generated
	 */
	public ValueSpecification getLowerValue() {
		synchronizeFeature(UML2Package.eINSTANCE
				.getMultiplicityElement_LowerValue(), null);
		return super.getLowerValue();
	}

	/**
	 * @generated
	 */
	public ValueSpecification createLowerValue(EClass eClass) {
		return (ValueSpecification) VizUML2FactoryImpl.createOwnedElement(this,
				UML2Package.eINSTANCE.getMultiplicityElement_LowerValue(),
				eClass, 9);
	}

	/**
	 * @generated
	 */
	public boolean isReadOnly() {
		synchronizeFeature(UML2Package.eINSTANCE
				.getStructuralFeature_IsReadOnly(), null);
		return super.isReadOnly();
	}

	/**
	 * @generated
	 */
	public TemplateParameter getTemplateParameter() {
		synchronizeFeature(UML2Package.eINSTANCE
				.getParameterableElement_TemplateParameter(), null);
		return super.getTemplateParameter();
	}

	/**
	 * @generated
	 */
	public TemplateParameter getOwningParameter() {
		synchronizeFeature(UML2Package.eINSTANCE
				.getParameterableElement_OwningParameter(), null);
		return super.getOwningParameter();
	}

	/**
	 * @generated
	 */
	public EList getEnds() {
		synchronizeFeature(UML2Package.eINSTANCE.getConnectableElement_End(),
				null);
		return super.getEnds();
	}

	/**
	 * @generated
	 */
	public EList getDeployments() {
		synchronizeFeature(UML2Package.eINSTANCE
				.getDeploymentTarget_Deployment(), null);
		return super.getDeployments();
	}

	/**
	 * @generated
	 */
	public Deployment createDeployment(EClass eClass) {
		return (Deployment) VizUML2FactoryImpl.createOwnedElement(this,
				super.getDeployments(), eClass, 11);
	}

	/**
	 * @generated
	 */
	public boolean isDerived() {
		synchronizeFeature(UML2Package.eINSTANCE.getProperty_IsDerived(), null);
		return super.isDerived();
	}

	/**
	 * @generated
	 */
	public org.eclipse.uml2.Class getClass_() {
		synchronizeFeature(UML2Package.eINSTANCE.getProperty_Class_(), null);
		return super.getClass_();
	}

	/**
	 * @generated
	 */
	public boolean isDerivedUnion() {
		synchronizeFeature(UML2Package.eINSTANCE.getProperty_IsDerivedUnion(),
				null);
		return super.isDerivedUnion();
	}

	/**
	 * @generated
	 */
	public Association getOwningAssociation() {
		synchronizeFeature(UML2Package.eINSTANCE
				.getProperty_OwningAssociation(), null);
		return super.getOwningAssociation();
	}

	/**
	 * @generated
	 */
	public EList getRedefinedProperties() {
		synchronizeFeature(UML2Package.eINSTANCE
				.getProperty_RedefinedProperty(), null);
		return super.getRedefinedProperties();
	}

	/**
	 * @generated
	 */
	public EList getSubsettedProperties() {
		synchronizeFeature(UML2Package.eINSTANCE
				.getProperty_SubsettedProperty(), null);
		return super.getSubsettedProperties();
	}

	/**
	 * @generated
	 */
	public DataType getDatatype() {
		synchronizeFeature(UML2Package.eINSTANCE.getProperty_Datatype(), null);
		return super.getDatatype();
	}

	/**
	 * @generated
	 */
	public Association getAssociation() {
		synchronizeFeature(UML2Package.eINSTANCE.getProperty_Association(),
				null);
		return super.getAssociation();
	}

	/**
	 * @generated
	 */
	public AggregationKind getAggregation() {
		synchronizeFeature(UML2Package.eINSTANCE.getProperty_Aggregation(),
				null);
		return super.getAggregation();
	}

	/**
	 * @generated
	 */
	public ValueSpecification getDefaultValue() {
		synchronizeFeature(UML2Package.eINSTANCE.getProperty_DefaultValue(),
				null);
		return super.getDefaultValue();
	}

	/**
	 * @generated
	 */
	public ValueSpecification createDefaultValue(EClass eClass) {
		return (ValueSpecification) VizUML2FactoryImpl.createOwnedElement(this,
				UML2Package.eINSTANCE.getProperty_DefaultValue(), eClass, 40);
	}

	/**
	 * @generated
	 */
	public EList getQualifiers() {
		synchronizeFeature(UML2Package.eINSTANCE.getProperty_Qualifier(), null);
		return super.getQualifiers();
	}

	/**
	 * @generated
	 */
	public Property createQualifier(EClass eClass) {
		return (Property) VizUML2FactoryImpl.createOwnedElement(this,
				super.getQualifiers(), eClass, 41);
	}

	/**
	 * @generated
	 */
	public Property getAssociationEnd() {
		synchronizeFeature(UML2Package.eINSTANCE.getProperty_AssociationEnd(),
				null);
		return super.getAssociationEnd();
	}

	/**
	 * @see com.ibm.xtools.viz.core.internal.InternalVizElement#activate(com.ibm.xtools.viz.core.internal.IVizAdapter,
	 *      com.ibm.xtools.viz.core.internal.vizref.VizRef)
	 * @generated
	 */
	public void activate(IVizAdapter adapter, VizRef ref) {
		fVDelegate.activate(adapter, ref);
	}

	/**
	 * @see com.ibm.xtools.viz.core.internal.IVizElement#getVizAdapter()
	 * @generated
	 */
	public IVizAdapter getVizAdapter() {
		return fVDelegate.getVizAdapter();
	}

	/**
	 * @see com.ibm.xtools.viz.core.internal.IVizElement#getVizRef()
	 * @generated
	 */
	public VizRef getVizRef() {
		return fVDelegate.getVizRef();
	}

	/**
	 * @see com.ibm.xtools.viz.core.internal.IVizElement#isActivated()
	 * @generated
	 */
	public boolean isActivated() {
		return fVDelegate.isActivated();
	}

	/**
	 * @see com.ibm.xtools.viz.core.internal.IVizElement#setDirty(org.eclipse.emf.ecore.EStructuralFeature,
	 *      java.lang.Object)
	 * @generated
	 */
	public void setDirty(EStructuralFeature feature, Object value) {
		fVDelegate.setDirty(feature, value);
	}

	/**
	 * @see com.ibm.xtools.viz.core.internal.IVizElement#setClean(org.eclipse.emf.ecore.EStructuralFeature)
	 * @generated
	 */
	public void setClean(EStructuralFeature feature) {
		fVDelegate.setClean(feature);
	}

	/**
	 * @see com.ibm.xtools.viz.core.internal.InternalVizElement#enableSynchronization(boolean)
	 * @generated
	 */
	public void enableSynchronization(boolean enable) {
		fVDelegate.enableSynchronization(enable);
	}

	/**
	 * This is the delegated method that ensures a feature is properly
	 * synchronized from viz, prior to being accessed in the model.
	 * 
	 * @see fVDelegate
	 * @generated
	 */
	public void synchronizeFeature(EStructuralFeature feature, Object value) {
		fVDelegate.synchronizeFeature(feature, value);
	}

	/**
	 * @see com.ibm.xtools.viz.core.internal.IVizElement#deactivate()
	 * @generated
	 */
	public void deactivate() {
		fVDelegate.deactivate();
	}

	/**
	 * @see com.ibm.xtools.viz.core.internal.InternalVizElement#getDelegate()
	 * @generated NOT
	 */
	public VizElementImpl getDelegate() {
		return fVDelegate;
	}

	/**
	 * @see com.ibm.xtools.viz.core.internal.InternalVizElement#setVizDelegate(com.ibm.xtools.viz.core.internal.VizElementImpl)
	 * @generated NOT
	 */
	public void setVizDelegate(VizElementImpl pDelegate) {
		fVDelegate = pDelegate;
	}


	/** 
	 * This method checks if a feature is set.
	 * 
	 * <p> This special form is used on operations or attributes which do not
	 * require synchronization, but should not return true.
	 * @generated NOT
	 */
	public boolean eIsSet(EStructuralFeature feature) {
		if (!fVDelegate.eIsSet(feature)) {
			return super.eIsSet(feature);
		}
		return true;
	}
	
	/**
	 * @generated NOT
	 */

	public org.eclipse.emf.common.util.TreeIterator eAllContents() {
		org.eclipse.emf.common.util.TreeIterator retVal = (fVDelegate.eAllContents());
		if (retVal != null) {
			return retVal;
		} else {
			return super.eAllContents();
		}
	}

}
