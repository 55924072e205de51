/*
 * Gives a UML2 value pin the same synchronized-read behaviour, covering its element, named,
 * activity-node, typed, object-node, multiplicity and value-pin features. Each overridden accessor
 * calls synchronizeFeature for its own feature with a null old value and then returns the
 * inherited value. Create methods delegate construction to VizUML2FactoryImpl.createOwnedElement.
 * createUpperValue and createLowerValue compute their last argument from this pin's EClass rather
 * than writing it as a literal. Visualization calls, eIsSet and eAllContents go to a replaceable
 * VizElementImpl delegate.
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
import org.eclipse.uml2.Activity;
import org.eclipse.uml2.Behavior;
import org.eclipse.uml2.Comment;
import org.eclipse.uml2.ObjectNodeOrderingKind;
import org.eclipse.uml2.StringExpression;
import org.eclipse.uml2.StructuredActivityNode;
import org.eclipse.uml2.TemplateBinding;
import org.eclipse.uml2.TemplateSignature;
import org.eclipse.uml2.Type;
import org.eclipse.uml2.UML2Package;
import org.eclipse.uml2.ValueSpecification;
import org.eclipse.uml2.VisibilityKind;
import org.eclipse.uml2.impl.ValuePinImpl;

/**
 * Every IVizElement and InternalVizElement method here forwards to fVDelegate. The only state kept
 * locally is the reference to that delegate.
 */
public class VizValuePinImpl extends ValuePinImpl implements IVizElement,
        InternalVizElement {
    
    /**
     * Used by every getter, forwarding method, eIsSet and eAllContents. setVizDelegate is the only
     * method that reassigns it, and none of them checks it for null.
     */
    private VizElementImpl fVDelegate = new VizElementImpl(this);

    /**
	 * Constructor
	 */
	protected VizValuePinImpl() {
		super();
	}

	/**
	 * @see org.eclipse.emf.ecore.EModelElement#getEAnnotations()
	 * 
	 */
	public EList getEAnnotations() {
		// The Ecore feature is used because annotations come from EModelElement, not from the UML2
		// metamodel. Synchronization runs before the inherited list is read.
		synchronizeFeature(EcorePackage.eINSTANCE.getEModelElement_EAnnotations(), null);
		return super.getEAnnotations();
	}

	/**
	 * @see org.eclipse.uml2.Element#getOwnedComments()
	 * 
	 */
	public EList getOwnedComments() {
		synchronizeFeature(UML2Package.eINSTANCE.getElement_OwnedComment(), null);
		return super.getOwnedComments();
	}

	/**
	 * @see org.eclipse.uml2.Element#createOwnedComment(EClass)
	 * 
	 */
	public Comment createOwnedComment(EClass eClass) {

		// Uses the inherited list directly, so creating a comment does not first synchronize the
		// owned-comment feature.
		return (Comment)VizUML2FactoryImpl.createOwnedElement(this, super.getOwnedComments(), eClass, 3);
	}
	/**
	 * @see org.eclipse.uml2.TemplateableElement#getTemplateBindings()
	 * 
	 */
	public EList getTemplateBindings() {
		synchronizeFeature(UML2Package.eINSTANCE.getTemplateableElement_TemplateBinding(), null);
		return super.getTemplateBindings();
	}

	/**
	 * @see org.eclipse.uml2.TemplateableElement#createTemplateBinding(EClass)
	 * 
	 */
	public TemplateBinding createTemplateBinding(EClass eClass) {

		return (TemplateBinding)VizUML2FactoryImpl.createOwnedElement(this, super.getTemplateBindings(), eClass, 4);
	}
	/**
	 * @see org.eclipse.uml2.TemplateableElement#getOwnedTemplateSignature()
	 * 
	 */
	public TemplateSignature getOwnedTemplateSignature() {
		synchronizeFeature(UML2Package.eINSTANCE.getTemplateableElement_OwnedTemplateSignature(), null);
		return super.getOwnedTemplateSignature();
	}

	/**
	 * @see org.eclipse.uml2.TemplateableElement#createOwnedTemplateSignature(EClass)
	 * 
	 */
	public TemplateSignature createOwnedTemplateSignature(EClass eClass) {

		// The template signature is single-valued, so the feature is passed in place of a list.
		return (TemplateSignature)VizUML2FactoryImpl.createOwnedElement(this, UML2Package.eINSTANCE.getTemplateableElement_OwnedTemplateSignature(), eClass, 5);
	}
	/**
	 * @see org.eclipse.uml2.NamedElement#getName()
	 * 
	 */
	public String getName() {
		synchronizeFeature(UML2Package.eINSTANCE.getNamedElement_Name(), null);
		return super.getName();
	}

	/**
	 * @see org.eclipse.uml2.NamedElement#getVisibility()
	 * 
	 */
	public VisibilityKind getVisibility() {
		synchronizeFeature(UML2Package.eINSTANCE.getNamedElement_Visibility(), null);
		return super.getVisibility();
	}

	/**
	 * @see org.eclipse.uml2.NamedElement#getClientDependencies()
	 * 
	 */
	public EList getClientDependencies() {
		synchronizeFeature(UML2Package.eINSTANCE.getNamedElement_ClientDependency(), null);
		return super.getClientDependencies();
	}

	/**
	 * @see org.eclipse.uml2.NamedElement#getNameExpression()
	 * 
	 */
	public StringExpression getNameExpression() {
		synchronizeFeature(UML2Package.eINSTANCE.getNamedElement_NameExpression(), null);
		return super.getNameExpression();
	}

	/**
	 * @see org.eclipse.uml2.NamedElement#createNameExpression(EClass)
	 * 
	 */
	public StringExpression createNameExpression(EClass eClass) {

		// Same single-valued form as createOwnedTemplateSignature, here for the name expression.
		return (StringExpression)VizUML2FactoryImpl.createOwnedElement(this, UML2Package.eINSTANCE.getNamedElement_NameExpression(), eClass, 10);
	}
	/**
	 * @see org.eclipse.uml2.RedefinableElement#isLeaf()
	 * 
	 */
	public boolean isLeaf() {
		synchronizeFeature(UML2Package.eINSTANCE.getRedefinableElement_IsLeaf(), null);
		return super.isLeaf();
	}

	/**
	 * @see org.eclipse.uml2.ActivityNode#getOutgoings()
	 * 
	 */
	public EList getOutgoings() {
		// Outgoing and incoming edges are separate features. Each getter synchronizes only its
		// own.
		synchronizeFeature(UML2Package.eINSTANCE.getActivityNode_Outgoing(), null);
		return super.getOutgoings();
	}

	/**
	 * @see org.eclipse.uml2.ActivityNode#getIncomings()
	 * 
	 */
	public EList getIncomings() {
		synchronizeFeature(UML2Package.eINSTANCE.getActivityNode_Incoming(), null);
		return super.getIncomings();
	}

	/**
	 * @see org.eclipse.uml2.ActivityNode#getActivity()
	 * 
	 */
	public Activity getActivity() {
		// Single-valued references such as the owning activity and the enclosing structured node
		// are synchronized in the same way as the list features.
		synchronizeFeature(UML2Package.eINSTANCE.getActivityNode_Activity(), null);
		return super.getActivity();
	}

	/**
	 * @see org.eclipse.uml2.ActivityNode#getRedefinedElements()
	 * 
	 */
	public EList getRedefinedElements() {
		synchronizeFeature(UML2Package.eINSTANCE.getActivityNode_RedefinedElement(), null);
		return super.getRedefinedElements();
	}

	/**
	 * @see org.eclipse.uml2.ActivityNode#getInStructuredNode()
	 * 
	 */
	public StructuredActivityNode getInStructuredNode() {
		synchronizeFeature(UML2Package.eINSTANCE.getActivityNode_InStructuredNode(), null);
		return super.getInStructuredNode();
	}

	/**
	 * @see org.eclipse.uml2.ActivityNode#getInPartitions()
	 * 
	 */
	public EList getInPartitions() {
		synchronizeFeature(UML2Package.eINSTANCE.getActivityNode_InPartition(), null);
		return super.getInPartitions();
	}

	/**
	 * @see org.eclipse.uml2.ActivityNode#getInInterruptibleRegions()
	 * 
	 */
	public EList getInInterruptibleRegions() {
		synchronizeFeature(UML2Package.eINSTANCE.getActivityNode_InInterruptibleRegion(), null);
		return super.getInInterruptibleRegions();
	}

	/**
	 * @see org.eclipse.uml2.TypedElement#getType()
	 * 
	 */
	public Type getType() {
		// The pin's type is synchronized before being read, like every other model getter here.
		synchronizeFeature(UML2Package.eINSTANCE.getTypedElement_Type(), null);
		return super.getType();
	}

	/**
	 * @see org.eclipse.uml2.ObjectNode#getOrdering()
	 * 
	 */
	public ObjectNodeOrderingKind getOrdering() {
		synchronizeFeature(UML2Package.eINSTANCE.getObjectNode_Ordering(), null);
		return super.getOrdering();
	}

	/**
	 * @see org.eclipse.uml2.ObjectNode#getUpperBound()
	 * 
	 */
	public ValueSpecification getUpperBound() {
		synchronizeFeature(UML2Package.eINSTANCE.getObjectNode_UpperBound(), null);
		return super.getUpperBound();
	}

	/**
	 * @see org.eclipse.uml2.ObjectNode#createUpperBound(EClass)
	 * 
	 */
	public ValueSpecification createUpperBound(EClass eClass) {

		// Upper bound is single-valued, so the ObjectNode_UpperBound feature is handed to the
		// factory rather than a list.
		return (ValueSpecification)VizUML2FactoryImpl.createOwnedElement(this, UML2Package.eINSTANCE.getObjectNode_UpperBound(), eClass, 23);
	}
	/**
	 * @see org.eclipse.uml2.ObjectNode#getInStates()
	 * 
	 */
	public EList getInStates() {
		synchronizeFeature(UML2Package.eINSTANCE.getObjectNode_InState(), null);
		return super.getInStates();
	}

	/**
	 * @see org.eclipse.uml2.ObjectNode#getSelection()
	 * 
	 */
	public Behavior getSelection() {
		synchronizeFeature(UML2Package.eINSTANCE.getObjectNode_Selection(), null);
		return super.getSelection();
	}

	/**
	 * @see org.eclipse.uml2.ValuePin#getValue()
	 * 
	 */
	public ValueSpecification getValue() {
		// Reads the pin's value specification after synchronizing the ValuePin_Value feature.
		synchronizeFeature(UML2Package.eINSTANCE.getValuePin_Value(), null);
		return super.getValue();
	}

	/**
	 * @see org.eclipse.uml2.ValuePin#createValue(EClass)
	 * 
	 */
	public ValueSpecification createValue(EClass eClass) {

		// Passes the ValuePin_Value feature because the value is single-valued. The cast assumes
		// the factory returns a ValueSpecification.
		return (ValueSpecification)VizUML2FactoryImpl.createOwnedElement(this, UML2Package.eINSTANCE.getValuePin_Value(), eClass, 32);
	}
	/**
	 * @see com.ibm.xtools.viz.core.internal.IVizElement#activate(IVizAdapter, VizRef)
	 * 
	 */
	public void activate(IVizAdapter adapter, VizRef ref) {
		// The adapter and reference live in the delegate. The getters below read them back from
		// whichever delegate is current.
		fVDelegate.activate(adapter, ref);
	}

	/**
	 * @see com.ibm.xtools.viz.core.internal.IVizElement#getVizAdapter()
	 * 
	 */
	public IVizAdapter getVizAdapter() {
		return fVDelegate.getVizAdapter();
	}

	/**
	 * @see com.ibm.xtools.viz.core.internal.IVizElement#getVizRef()
	 * 
	 */
	public VizRef getVizRef() {
		return fVDelegate.getVizRef();
	}

	/**
	 * @see com.ibm.xtools.viz.core.internal.IVizElement#isActivated()
	 * 
	 */
	public boolean isActivated() {
		return fVDelegate.isActivated();
	}

	/**
	 * @see com.ibm.xtools.viz.core.internal.IVizElement#setDirty(EStructuralFeature, Object)
	 * 
	 */
	public void setDirty(EStructuralFeature feature, Object oldValue) {
		// Unlike the getters, which pass null, this forwards the feature's previous value supplied
		// by the caller.
		fVDelegate.setDirty(feature, oldValue);
	}

	/**
	 * @see com.ibm.xtools.viz.core.internal.IVizElement#setClean(EStructuralFeature)
	 * 
	 */
	public void setClean(EStructuralFeature feature) {
		fVDelegate.setClean(feature);
	}

	/**
	 * @see com.ibm.xtools.viz.core.internal.IVizElement#enableSynchronization(boolean)
	 * 
	 */
	public void enableSynchronization(boolean enableSynchronization) {
		fVDelegate.enableSynchronization(enableSynchronization);
	}

	/**
	 * @see com.ibm.xtools.viz.core.internal.InternalVizElement#synchronizeFeature(EStructuralFeature, Object)
	 * 
	 */
	public void synchronizeFeature(EStructuralFeature feature, Object oldValue) {
		// All model getters in this class funnel through here. Changing this method changes every
		// synchronized read at once.
		fVDelegate.synchronizeFeature(feature, oldValue);
	}

	/**
	 * isOrdered, isUnique and the multiplicity value getters below follow the same
	 * synchronize-then-read order for the MultiplicityElement features.
	 */
	public boolean isOrdered() {
		synchronizeFeature(UML2Package.eINSTANCE.getMultiplicityElement_IsOrdered(), null);
		return super.isOrdered();
	}

	public boolean isUnique() {
		synchronizeFeature(UML2Package.eINSTANCE.getMultiplicityElement_IsUnique(), null);
		return super.isUnique();
	}

	public ValueSpecification getUpperValue() {
		synchronizeFeature(UML2Package.eINSTANCE.getMultiplicityElement_UpperValue(), null);
		return super.getUpperValue();
	}

	public ValueSpecification createUpperValue(EClass eClass) {

		// The last argument is computed at run time as this pin's EClass feature ID for
		// MultiplicityElement_UpperValue, rather than written as a literal. EMF's getFeatureID
		// returns -1 when the feature is not part of that EClass.
		return (ValueSpecification)VizUML2FactoryImpl.createOwnedElement(this, UML2Package.eINSTANCE.getMultiplicityElement_UpperValue(), eClass, eClass().getFeatureID(UML2Package.eINSTANCE.getMultiplicityElement_UpperValue()));
	}

	public ValueSpecification getLowerValue() {
		synchronizeFeature(UML2Package.eINSTANCE.getMultiplicityElement_LowerValue(), null);
		return super.getLowerValue();
	}

	public ValueSpecification createLowerValue(EClass eClass) {

		// Mirrors createUpperValue for the lower value. It looks up
		// MultiplicityElement_LowerValue's feature ID in this pin's EClass.
		return (ValueSpecification)VizUML2FactoryImpl.createOwnedElement(this, UML2Package.eINSTANCE.getMultiplicityElement_LowerValue(), eClass, eClass().getFeatureID(UML2Package.eINSTANCE.getMultiplicityElement_LowerValue()));
	}

	/**
	 * @see com.ibm.xtools.viz.core.internal.IVizElement#deactivate()
	 */
	public void deactivate() {
		// Goes to the current delegate, the same one that activate used unless setVizDelegate was
		// called in between.
		fVDelegate.deactivate();
	}

	/* (non-Javadoc)
	 * @see com.ibm.xtools.viz.core.internal.InternalVizElement#getDelegate()
	 */
	public VizElementImpl getDelegate() {
		// Returns the field itself, so the caller shares the delegate with this pin.
		return fVDelegate;
	}

	/* (non-Javadoc)
	 * @see com.ibm.xtools.viz.core.internal.InternalVizElement#setVizDelegate(com.ibm.xtools.viz.core.internal.VizElementImpl)
	 */
	public void setVizDelegate(VizElementImpl vizDelegate) {
		// All later synchronization and forwarding use the new object. A null value makes later
		// getters throw NullPointerException.
		fVDelegate = vizDelegate;
	}
	
	/**
	 * The delegate reporting true overrides the stored value. Only when it reports false does EMF
	 * decide from the actual feature value.
	 */
	public boolean eIsSet(EStructuralFeature feature) {
		if(!fVDelegate.eIsSet(feature)) {
			return super.eIsSet(feature);
		}
		return true;
	}

	/**
	 * The delegate's iterator takes priority. A null return selects the inherited EMF tree walk
	 * over this pin's contents.
	 */
	public TreeIterator eAllContents() {
		TreeIterator retVal = fVDelegate.eAllContents();
		if(retVal != null) {
			return retVal;
		}
		return super.eAllContents();
	}

}
