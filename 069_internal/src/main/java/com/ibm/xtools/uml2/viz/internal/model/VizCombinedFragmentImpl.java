/*
 * Gives a UML2 combined fragment the same visualization behaviour as the other Viz model classes.
 * Every shown getter first asks the delegate to synchronize its feature and then returns the
 * inherited value. This covers the fragment's own operator, operands and gates, and the
 * interaction-fragment features it inherits: covered lifelines, general orderings and the
 * enclosing interaction or operand. Operands, gates, orderings, comments and template bindings are
 * created through VizUML2FactoryImpl.createOwnedElement into the inherited lists. Lifecycle calls
 * such as activate and deactivate pass straight through to one replaceable VizElementImpl.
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
import org.eclipse.uml2.Comment;
import org.eclipse.uml2.Gate;
import org.eclipse.uml2.GeneralOrdering;
import org.eclipse.uml2.Interaction;
import org.eclipse.uml2.InteractionOperand;
import org.eclipse.uml2.InteractionOperator;
import org.eclipse.uml2.StringExpression;
import org.eclipse.uml2.TemplateBinding;
import org.eclipse.uml2.TemplateSignature;
import org.eclipse.uml2.UML2Package;
import org.eclipse.uml2.VisibilityKind;
import org.eclipse.uml2.impl.CombinedFragmentImpl;

public class VizCombinedFragmentImpl
		extends CombinedFragmentImpl
		implements IVizElement, InternalVizElement {
	/**
	 * Shared by every synchronizing getter and every IVizElement method; it is created in the
	 * constructor and may later be swapped with setVizDelegate.
	 */
	private VizElementImpl fVDelegate;

	protected VizCombinedFragmentImpl() {
		super();
		// Runs after super(), so the delegate is handed an element whose inherited part is already
		// set up.
		fVDelegate = new VizElementImpl(this);
	}

	public EList getEAnnotations() {
		// The order matters: synchronization is requested first, so any work the delegate does for
		// the feature is complete before the inherited value is read.
		synchronizeFeature(
				EcorePackage.eINSTANCE.getEModelElement_EAnnotations(), null);
		return super.getEAnnotations();
	}

	public EList getOwnedComments() {
		synchronizeFeature(
				UML2Package.eINSTANCE.getElement_OwnedComment(), null);
		return super.getOwnedComments();
	}

	public Comment createOwnedComment(EClass eClass) {
		// Passing super.getOwnedComments() avoids the synchronizing override, so creation does not
		// cause an extra synchronization of the comment feature.
		return (Comment) VizUML2FactoryImpl.createOwnedElement(this,
				super.getOwnedComments(), eClass,
				3);
	}

	public EList getTemplateBindings() {
		synchronizeFeature(
				UML2Package.eINSTANCE.getTemplateableElement_TemplateBinding(),
				null);
		return super.getTemplateBindings();
	}

	public TemplateBinding createTemplateBinding(EClass eClass) {
		// Same pattern as comments: the inherited template-binding list is used directly.
		return (TemplateBinding) VizUML2FactoryImpl.createOwnedElement(this,
				super.getTemplateBindings(), eClass,
				4);
	}

	public TemplateSignature getOwnedTemplateSignature() {
		synchronizeFeature(
				UML2Package.eINSTANCE
						.getTemplateableElement_OwnedTemplateSignature(), null);
		return super.getOwnedTemplateSignature();
	}

	public TemplateSignature createOwnedTemplateSignature(EClass eClass) {
		// A single-valued containment, so the factory receives the feature rather than a list.
		return (TemplateSignature) VizUML2FactoryImpl.createOwnedElement(this,
				UML2Package.eINSTANCE
						.getTemplateableElement_OwnedTemplateSignature(),
				eClass,
				5);
	}

	public String getName() {
		synchronizeFeature(
				UML2Package.eINSTANCE.getNamedElement_Name(), null);
		return super.getName();
	}

	public VisibilityKind getVisibility() {
		synchronizeFeature(
				UML2Package.eINSTANCE.getNamedElement_Visibility(), null);
		return super.getVisibility();
	}

	public EList getClientDependencies() {
		synchronizeFeature(
				UML2Package.eINSTANCE.getNamedElement_ClientDependency(), null);
		return super.getClientDependencies();
	}

	public StringExpression getNameExpression() {
		synchronizeFeature(
				UML2Package.eINSTANCE.getNamedElement_NameExpression(), null);
		return super.getNameExpression();
	}

	public StringExpression createNameExpression(EClass eClass) {
		// The name expression is single-valued as well and is passed to the factory by its
		// feature.
		return (StringExpression) VizUML2FactoryImpl.createOwnedElement(this,
				UML2Package.eINSTANCE.getNamedElement_NameExpression(), eClass,
				10);
	}

	public EList getCovereds() {
		// Each interaction-fragment getter below follows the same order: synchronize the feature
		// with null as the new value, then return the inherited result.
		synchronizeFeature(
				UML2Package.eINSTANCE.getInteractionFragment_Covered(), null);
		return super.getCovereds();
	}

	public EList getGeneralOrderings() {
		synchronizeFeature(
				UML2Package.eINSTANCE.getInteractionFragment_GeneralOrdering(),
				null);
		return super.getGeneralOrderings();
	}

	public GeneralOrdering createGeneralOrdering(EClass eClass) {
		// General orderings go straight into the inherited list, bypassing the synchronizing
		// getGeneralOrderings.
		return (GeneralOrdering) VizUML2FactoryImpl.createOwnedElement(this,
				super.getGeneralOrderings(), eClass,
				12);
	}

	public Interaction getEnclosingInteraction() {
		// Container references are synchronized too, so both the enclosing interaction and the
		// enclosing operand come back only after the delegate has handled them.
		synchronizeFeature(
				UML2Package.eINSTANCE.getInteractionFragment_EnclosingInteraction(),
				null);
		return super.getEnclosingInteraction();
	}

	public InteractionOperand getEnclosingOperand() {
		synchronizeFeature(
				UML2Package.eINSTANCE.getInteractionFragment_EnclosingOperand(),
				null);
		return super.getEnclosingOperand();
	}

	public InteractionOperator getInteractionOperator() {
		// The operator is an enumeration value but goes through the same synchronize-then-read
		// step as the reference features.
		synchronizeFeature(
				UML2Package.eINSTANCE.getCombinedFragment_InteractionOperator(),
				null);
		return super.getInteractionOperator();
	}

	public EList getOperands() {
		synchronizeFeature(
				UML2Package.eINSTANCE.getCombinedFragment_Operand(), null);
		return super.getOperands();
	}

	public InteractionOperand createOperand(EClass eClass) {
		// New operands are added to the inherited operand list without first synchronizing the
		// operand feature.
		return (InteractionOperand) VizUML2FactoryImpl.createOwnedElement(this,
				super.getOperands(), eClass,
				16);
	}

	public EList getCfragmentGates() {
		synchronizeFeature(
				UML2Package.eINSTANCE.getCombinedFragment_CfragmentGate(),
				null);
		return super.getCfragmentGates();
	}

	public Gate createCfragmentGate(EClass eClass) {
		// Gates follow the operand pattern, using the inherited gate list.
		return (Gate) VizUML2FactoryImpl.createOwnedElement(this,
				super.getCfragmentGates(), eClass,
				17);
	}

	public void activate(IVizAdapter vizAdapter, VizRef vizRef) {
		// Activation is held entirely by the delegate; after setVizDelegate, isActivated reports
		// the new delegate's state.
		fVDelegate.activate(vizAdapter, vizRef);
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

	/**
	 * No dirty tracking happens in this class; the feature and value are forwarded as given.
	 */
	public void setDirty(EStructuralFeature eStructuralFeature, Object newValue) {
		fVDelegate.setDirty(eStructuralFeature, newValue);
	}

	public void setClean(EStructuralFeature eStructuralFeature) {
		fVDelegate.setClean(eStructuralFeature);
	}

	public void enableSynchronization(boolean enabled) {
		fVDelegate.enableSynchronization(enabled);
	}

	public void synchronizeFeature(EStructuralFeature eStructuralFeature,
			Object newValue) {
		// Every getter funnels through here, so a subclass override changes synchronization for
		// all features at once.
		fVDelegate.synchronizeFeature(eStructuralFeature, newValue);
	}

	public void deactivate() {
		fVDelegate.deactivate();
	}

	public VizElementImpl getDelegate() {
		return fVDelegate;
	}

	public void setVizDelegate(VizElementImpl vDelegate) {
		// Replaces the delegate for all later calls.
		this.fVDelegate = vDelegate;
	}

	/** A feature counts as set if either the delegate or the model has it set. */
	public boolean eIsSet(EStructuralFeature feature) {
		// Example: the delegate reports false for the operand feature, so the answer comes from
		// the inherited eIsSet on the fragment's own operand list.
		if (!fVDelegate.eIsSet(feature))
			return super.eIsSet(feature);
		else
			return true;
	}

	/** Uses the delegate's contents when it provides them. */
	public TreeIterator eAllContents() {
		// Only a null result from the delegate leads to the inherited tree iterator.
		TreeIterator retVal = fVDelegate.eAllContents();
		if (retVal != null)
			return retVal;
		return super.eAllContents();
	}
}
