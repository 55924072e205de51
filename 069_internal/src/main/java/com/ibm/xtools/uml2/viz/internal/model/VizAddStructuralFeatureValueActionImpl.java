/*
 * Makes a UML2 AddStructuralFeatureValueAction whose property reads are routed through a
 * visualization delegate before the stored value is returned. Each getter passes its Ecore feature
 * to synchronizeFeature, which forwards it to the VizElementImpl in fVDelegate, and then returns
 * what the inherited AddStructuralFeatureValueActionImpl holds. Owned children are created through
 * VizUML2FactoryImpl.createOwnedElement: handlers and local pre- and postconditions go into lists,
 * while the object, value and insertAt pins are single-valued. The IVizElement and
 * InternalVizElement methods forward to the delegate unchanged, and the delegate is consulted
 * first by eIsSet and eAllContents.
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
import org.eclipse.uml2.Comment;
import org.eclipse.uml2.Constraint;
import org.eclipse.uml2.ExceptionHandler;
import org.eclipse.uml2.InputPin;
import org.eclipse.uml2.StringExpression;
import org.eclipse.uml2.StructuralFeature;
import org.eclipse.uml2.StructuredActivityNode;
import org.eclipse.uml2.TemplateBinding;
import org.eclipse.uml2.TemplateSignature;
import org.eclipse.uml2.UML2Package;
import org.eclipse.uml2.VisibilityKind;
import org.eclipse.uml2.impl.AddStructuralFeatureValueActionImpl;

public class VizAddStructuralFeatureValueActionImpl
		extends AddStructuralFeatureValueActionImpl
		implements IVizElement, InternalVizElement {

	/**
	 * One delegate per action, bound to this object at construction. All the forwarding methods
	 * below act on whichever delegate this field holds, and setVizDelegate can swap it later.
	 */
	private VizElementImpl fVDelegate = new VizElementImpl(this);

	protected VizAddStructuralFeatureValueActionImpl() {
	}

	public EList getEAnnotations() {
		// Synchronizing before calling super lets the delegate run before the stored value is
		// read; reversing the two would return the value as it stood before the hook.
		synchronizeFeature(EcorePackage.eINSTANCE.getEModelElement_EAnnotations(),
				null);
		return super.getEAnnotations();
	}

	public EList getOwnedComments() {
		synchronizeFeature(UML2Package.eINSTANCE.getElement_OwnedComment(), null);
		return super.getOwnedComments();
	}

	public Comment createOwnedComment(EClass ecoreClass) {
		// super.getOwnedComments is used so that fetching the target list does not itself call
		// synchronizeFeature. The result is cast to Comment, so a ClassCastException follows if
		// the factory returns any other kind of object.
		return (Comment) VizUML2FactoryImpl.createOwnedElement(this,
				super.getOwnedComments(), ecoreClass, 3);
	}

	public EList getTemplateBindings() {
		synchronizeFeature(UML2Package.eINSTANCE.getTemplateableElement_TemplateBinding(),
				null);
		return super.getTemplateBindings();
	}

	public TemplateBinding createTemplateBinding(EClass ecoreClass) {
		return (TemplateBinding) VizUML2FactoryImpl.createOwnedElement(this,
				super.getTemplateBindings(), ecoreClass, 4);
	}

	public TemplateSignature getOwnedTemplateSignature() {
		synchronizeFeature(UML2Package.eINSTANCE.getTemplateableElement_OwnedTemplateSignature(),
				null);
		return super.getOwnedTemplateSignature();
	}

	public TemplateSignature createOwnedTemplateSignature(EClass ecoreClass) {
		// Single-valued: the feature is passed in place of a list, as for the name expression and
		// the three pin creators further down.
		return (TemplateSignature) VizUML2FactoryImpl.createOwnedElement(this,
				UML2Package.eINSTANCE.getTemplateableElement_OwnedTemplateSignature(),
				ecoreClass, 5);
	}

	public String getName() {
		synchronizeFeature(UML2Package.eINSTANCE.getNamedElement_Name(), null);
		return super.getName();
	}

	public VisibilityKind getVisibility() {
		synchronizeFeature(UML2Package.eINSTANCE.getNamedElement_Visibility(),
				null);
		return super.getVisibility();
	}

	public EList getClientDependencies() {
		synchronizeFeature(UML2Package.eINSTANCE.getNamedElement_ClientDependency(),
				null);
		return super.getClientDependencies();
	}

	public StringExpression getNameExpression() {
		synchronizeFeature(UML2Package.eINSTANCE.getNamedElement_NameExpression(),
				null);
		return super.getNameExpression();
	}

	public StringExpression createNameExpression(EClass ecoreClass) {
		return (StringExpression) VizUML2FactoryImpl.createOwnedElement(this,
				UML2Package.eINSTANCE.getNamedElement_NameExpression(), ecoreClass,
				10);
	}

	public boolean isLeaf() {
		synchronizeFeature(UML2Package.eINSTANCE.getRedefinableElement_IsLeaf(),
				null);
		return super.isLeaf();
	}

	public EList getOutgoings() {
		// Outgoing, incoming, activity, redefined elements, structured node, partitions and
		// interruptible regions are each synchronized under the ActivityNode feature of the same
		// name before the inherited value is returned.
		synchronizeFeature(UML2Package.eINSTANCE.getActivityNode_Outgoing(), null);
		return super.getOutgoings();
	}

	public EList getIncomings() {
		synchronizeFeature(UML2Package.eINSTANCE.getActivityNode_Incoming(), null);
		return super.getIncomings();
	}

	public Activity getActivity() {
		synchronizeFeature(UML2Package.eINSTANCE.getActivityNode_Activity(), null);
		return super.getActivity();
	}

	public EList getRedefinedElements() {
		synchronizeFeature(UML2Package.eINSTANCE.getActivityNode_RedefinedElement(),
				null);
		return super.getRedefinedElements();
	}

	public StructuredActivityNode getInStructuredNode() {
		synchronizeFeature(UML2Package.eINSTANCE.getActivityNode_InStructuredNode(),
				null);
		return super.getInStructuredNode();
	}

	public EList getInPartitions() {
		synchronizeFeature(UML2Package.eINSTANCE.getActivityNode_InPartition(), null);
		return super.getInPartitions();
	}

	public EList getInInterruptibleRegions() {
		synchronizeFeature(UML2Package.eINSTANCE.getActivityNode_InInterruptibleRegion(),
				null);
		return super.getInInterruptibleRegions();
	}

	public EList getHandlers() {
		synchronizeFeature(UML2Package.eINSTANCE.getExecutableNode_Handler(), null);
		return super.getHandlers();
	}

	public ExceptionHandler createHandler(EClass ecoreClass) {
		// Handlers and the local pre- and postconditions are list-valued, so their creators take
		// the list from super along with the EClass and a fixed integer.
		return (ExceptionHandler) VizUML2FactoryImpl.createOwnedElement(this,
				super.getHandlers(), ecoreClass, 21);
	}

	public String getEffect() {
		synchronizeFeature(UML2Package.eINSTANCE.getAction_Effect(), null);
		return super.getEffect();
	}

	public EList getLocalPreconditions() {
		synchronizeFeature(UML2Package.eINSTANCE.getAction_LocalPrecondition(),
				null);
		return super.getLocalPreconditions();
	}

	public Constraint createLocalPrecondition(EClass ecoreClass) {
		return (Constraint) VizUML2FactoryImpl.createOwnedElement(this,
				super.getLocalPreconditions(), ecoreClass, 26);
	}

	public EList getLocalPostconditions() {
		synchronizeFeature(UML2Package.eINSTANCE.getAction_LocalPostcondition(),
				null);
		return super.getLocalPostconditions();
	}

	public Constraint createLocalPostcondition(EClass ecoreClass) {
		return (Constraint) VizUML2FactoryImpl.createOwnedElement(this,
				super.getLocalPostconditions(), ecoreClass, 27);
	}

	public StructuralFeature getStructuralFeature() {
		// The StructuralFeature returned here is a model element, distinct from the
		// EStructuralFeature argument used for synchronization.
		synchronizeFeature(UML2Package.eINSTANCE.getStructuralFeatureAction_StructuralFeature(),
				null);
		return super.getStructuralFeature();
	}

	public InputPin getObject() {
		synchronizeFeature(UML2Package.eINSTANCE.getStructuralFeatureAction_Object(),
				null);
		return super.getObject();
	}

	public InputPin createObject(EClass ecoreClass) {
		// Object, value and insertAt each hold a single InputPin, so their creators pass the
		// owning feature rather than a list, and the returned child is cast to InputPin.
		return (InputPin) VizUML2FactoryImpl.createOwnedElement(this,
				UML2Package.eINSTANCE.getStructuralFeatureAction_Object(),
				ecoreClass, 29);
	}

	public InputPin getValue() {
		synchronizeFeature(UML2Package.eINSTANCE.getWriteStructuralFeatureAction_Value(),
				null);
		return super.getValue();
	}

	public InputPin createValue(EClass ecoreClass) {
		return (InputPin) VizUML2FactoryImpl.createOwnedElement(this,
				UML2Package.eINSTANCE.getWriteStructuralFeatureAction_Value(),
				ecoreClass, 30);
	}

	public boolean isReplaceAll() {
		// Though this is a boolean attribute, it is synchronized the same way as the references
		// before the inherited flag is read.
		synchronizeFeature(UML2Package.eINSTANCE.getAddStructuralFeatureValueAction_IsReplaceAll(),
				null);
		return super.isReplaceAll();
	}

	public InputPin getInsertAt() {
		synchronizeFeature(UML2Package.eINSTANCE.getAddStructuralFeatureValueAction_InsertAt(),
				null);
		return super.getInsertAt();
	}

	public InputPin createInsertAt(EClass ecoreClass) {
		return (InputPin) VizUML2FactoryImpl.createOwnedElement(this,
				UML2Package.eINSTANCE.getAddStructuralFeatureValueAction_InsertAt(),
				ecoreClass, 32);
	}

	public void activate(IVizAdapter vizAdapter, VizRef vRef) {
		fVDelegate.activate(vizAdapter, vRef);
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

	public void setDirty(EStructuralFeature feature, Object newValue) {
		fVDelegate.setDirty(feature, newValue);
	}

	public void setClean(EStructuralFeature feature) {
		fVDelegate.setClean(feature);
	}

	public void enableSynchronization(boolean enable) {
		// Forwarded as is; whether later synchronizeFeature calls do anything once this is
		// switched off depends on the delegate.
		fVDelegate.enableSynchronization(enable);
	}

	public void synchronizeFeature(EStructuralFeature feature, Object value) {
		fVDelegate.synchronizeFeature(feature, value);
	}

	public void deactivate() {
		fVDelegate.deactivate();
	}

	public VizElementImpl getDelegate() {
		return fVDelegate;
	}

	public void setVizDelegate(VizElementImpl delegate) {
		// Later calls, including those made by the getters, go to the new delegate, and this
		// object drops the one built in the field initialiser.
		fVDelegate = delegate;
	}
	
	public boolean eIsSet(EStructuralFeature feature) {
		// The delegate can only widen the answer: its true wins, and its false defers to the
		// inherited eIsSet.
		if (!fVDelegate.eIsSet(feature))
			return super.eIsSet(feature);
		return true;
	}

	/*
	 * Prefers the delegate's iterator when it supplies one.
	 */
	public TreeIterator eAllContents() {
		TreeIterator retVal = fVDelegate.eAllContents();
		// A null result falls through to the standard EMF walk over this action's contained
		// objects.
		if ( retVal != null )
			return retVal;
		return super.eAllContents();
	}

}
