/*
 * Wraps the EMF UML2 expression implementation so that reads of its model features first pass
 * through a visualization delegate. Each overridden getter calls synchronizeFeature with the
 * feature's metadata and a null value, then returns what the superclass holds, and each create
 * method hands construction to VizUML2FactoryImpl.createOwnedElement. Activation, dirty and clean
 * marking, synchronization switching and deactivation are forwarded to the VizElementImpl in
 * fVDelegate. That delegate also gives the first answer in eIsSet and eAllContents.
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
import org.eclipse.uml2.Behavior;
import org.eclipse.uml2.Comment;
import org.eclipse.uml2.StringExpression;
import org.eclipse.uml2.TemplateBinding;
import org.eclipse.uml2.TemplateParameter;
import org.eclipse.uml2.TemplateSignature;
import org.eclipse.uml2.Type;
import org.eclipse.uml2.UML2Package;
import org.eclipse.uml2.ValueSpecification;
import org.eclipse.uml2.VisibilityKind;
import org.eclipse.uml2.impl.ExpressionImpl;

public class VizExpressionImpl
		extends ExpressionImpl
		implements IVizElement, InternalVizElement {

	/**
	 * Bound to this object in the constructor and replaceable through setVizDelegate; every
	 * forwarding method and synchronizing getter dereferences it without a null check, so it must
	 * not be null.
	 */
	private VizElementImpl fVDelegate;

	/**
	 * Protected, so instances are made by subclasses or from within this package; the delegate
	 * receives this instance as its owner.
	 */
	protected VizExpressionImpl() {
		super();
		fVDelegate = new VizElementImpl(this);
	}

	/**
	 * Synchronizing before the superclass read means the returned list is the one in place after
	 * the delegate has handled the EAnnotations feature; every getter below keeps this order.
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
		// Takes the list through super, so creating a comment triggers no synchronizeFeature call;
		// the list, EClass and integer go to the factory unchanged, and a result that is not a
		// Comment fails the cast with ClassCastException.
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
		// The template signature is a single-valued containment, so the factory is given the
		// structural feature rather than a list.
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

	public Type getType() {
		// Listening/Synchronizer code for feature 'Type'
		synchronizeFeature(UML2Package.eINSTANCE.getTypedElement_Type(), null);
		return super.getType();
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

	public String getBody() {
		// Listening/Synchronizer code for feature 'Body'
		synchronizeFeature(UML2Package.eINSTANCE.getOpaqueExpression_Body(), null);
		return super.getBody();
	}

	public String getLanguage() {
		// Listening/Synchronizer code for feature 'Language'
		synchronizeFeature(UML2Package.eINSTANCE.getOpaqueExpression_Language(),
			null);
		return super.getLanguage();
	}

	public Behavior getBehavior() {
		// Listening/Synchronizer code for feature 'Behavior'
		synchronizeFeature(UML2Package.eINSTANCE.getOpaqueExpression_Behavior(),
			null);
		return super.getBehavior();
	}

	public String getSymbol() {
		// Listening/Synchronizer code for feature 'Symbol'
		synchronizeFeature(UML2Package.eINSTANCE.getExpression_Symbol(), null);
		return super.getSymbol();
	}

	/**
	 * createOperand below reads the same list through super, so only this public getter
	 * synchronizes the Operand feature.
	 */
	public EList getOperands() {
		// Listening/Synchronizer code for feature 'Operand'
		synchronizeFeature(UML2Package.eINSTANCE.getExpression_Operand(), null);
		return super.getOperands();
	}

	public ValueSpecification createOperand(EClass eClass) {
		return (ValueSpecification) VizUML2FactoryImpl.createOwnedElement(this,
			super.getOperands(), eClass, 19);
	}

	// IVizElement delegate methods...
	public void activate(IVizAdapter adapter, VizRef ref) {
		// Activation state lives in the delegate, so getVizAdapter, getVizRef and isActivated
		// answer from whichever delegate fVDelegate holds at the time of the call.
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
		// Per-feature dirty and clean marks are kept by the delegate rather than in any field of
		// this class.
		fVDelegate.setDirty(feature, newValue);
	}

	public void setClean(EStructuralFeature feature) {
		fVDelegate.setClean(feature);
	}

	public void enableSynchronization(boolean flag) {
		fVDelegate.enableSynchronization(flag);
	}

	/**
	 * Entry point used by every overridden getter in this class, each passing null as newValue.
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
	 * All later calls go through the new value; null here makes the next forwarding call or getter
	 * throw NullPointerException.
	 */
	public void setVizDelegate(VizElementImpl value) {
		fVDelegate = value;
	}

	/**
	 * Asks the delegate first and the superclass only when the delegate says unset; for example, a
	 * delegate answer of true for Name yields true even if ExpressionImpl.eIsSet would report
	 * false, while false defers entirely to ExpressionImpl.eIsSet.
	 */
	public boolean eIsSet(EStructuralFeature eFeature) {
		if (!fVDelegate.eIsSet(eFeature)) {
			return super.eIsSet(eFeature);
		}
		return true;
	}

	public TreeIterator eAllContents() {
		TreeIterator retVal = null;
		// A non-null iterator from the delegate is returned as is; only a null result falls back
		// to the content traversal inherited from the superclass.
		retVal = fVDelegate.eAllContents();
		if (retVal != null) {
			return retVal;
		}
		return super.eAllContents();
	}

} // VizExpressionImpl
