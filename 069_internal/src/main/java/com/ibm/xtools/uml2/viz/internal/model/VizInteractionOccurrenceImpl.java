/*
 * Extends the UML2 interaction occurrence implementation so that reading a feature first asks a
 * VizElementImpl delegate to synchronize it, and creating an owned child goes through
 * VizUML2FactoryImpl.createOwnedElement. Each overridden getter calls synchronizeFeature with its
 * feature and a null value, then returns the inherited value, so the delegate always runs before
 * the stored data is read. Activation, dirty tracking and synchronization control are forwarded to
 * the same delegate, which also answers first in eIsSet and eAllContents.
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
import org.eclipse.uml2.InputPin;
import org.eclipse.uml2.Interaction;
import org.eclipse.uml2.InteractionOperand;
import org.eclipse.uml2.StringExpression;
import org.eclipse.uml2.TemplateBinding;
import org.eclipse.uml2.TemplateSignature;
import org.eclipse.uml2.UML2Package;
import org.eclipse.uml2.VisibilityKind;
import org.eclipse.uml2.impl.InteractionOccurrenceImpl;

public class VizInteractionOccurrenceImpl
		extends InteractionOccurrenceImpl
		implements IVizElement, InternalVizElement {

	/**
	 * Holds the viz state for this element and is built with this object as its owner;
	 * setVizDelegate can replace it, and every forwarding method then uses the new instance.
	 */
	private VizElementImpl fVDelegate = new VizElementImpl(this);

	protected VizInteractionOccurrenceImpl() {
		super();
	}

	@Override
	public EList getEAnnotations() {
		// Synchronization runs before the inherited getter so the returned list reflects anything
		// the delegate has just updated; every getter below repeats this order with a null value.
		synchronizeFeature(
			EcorePackage.eINSTANCE.getEModelElement_EAnnotations(), null);
		return super.getEAnnotations();
	}

	@Override
	public EList getOwnedComments() {
		synchronizeFeature(
			UML2Package.eINSTANCE.getElement_OwnedComment(), null);
		return super.getOwnedComments();
	}

	@Override
	public Comment createOwnedComment(EClass eClass) {
		// Hands the factory the inherited list from super.getOwnedComments() rather than the
		// overridden getter, so creating a comment does not synchronize that feature first; the
		// cast means the factory must return a Comment.
		return (Comment) VizUML2FactoryImpl
			.createOwnedElement(
				this,
				super.getOwnedComments(),
				eClass,
				3);
	}

	@Override
	public EList getTemplateBindings() {
		synchronizeFeature(
			UML2Package.eINSTANCE.getTemplateableElement_TemplateBinding(),
			null);
		return super.getTemplateBindings();
	}

	@Override
	public TemplateBinding createTemplateBinding(EClass eClass) {
		return (TemplateBinding) VizUML2FactoryImpl
			.createOwnedElement(
				this,
				super.getTemplateBindings(),
				eClass,
				4);
	}

	@Override
	public TemplateSignature getOwnedTemplateSignature() {
		synchronizeFeature(
			UML2Package.eINSTANCE.getTemplateableElement_OwnedTemplateSignature(),
			null);
		return super.getOwnedTemplateSignature();
	}

	public TemplateSignature createOwnedTemplateSignature(EClass eClass) {
		// This feature holds a single value, so the factory gets the feature itself instead of a
		// list, unlike the list-based create methods.
		return (TemplateSignature) VizUML2FactoryImpl
			.createOwnedElement(
				this,
				UML2Package.eINSTANCE
					.getTemplateableElement_OwnedTemplateSignature(),
				eClass,
				5);
	}

	@Override
	public String getName() {
		synchronizeFeature(
			UML2Package.eINSTANCE.getNamedElement_Name(), null);
		return super.getName();
	}

	@Override
	public VisibilityKind getVisibility() {
		synchronizeFeature(
			UML2Package.eINSTANCE.getNamedElement_Visibility(), null);
		return super.getVisibility();
	}

	@Override
	public EList getClientDependencies() {
		synchronizeFeature(
			UML2Package.eINSTANCE.getNamedElement_ClientDependency(), null);
		return super.getClientDependencies();
	}

	@Override
	public StringExpression getNameExpression() {
		synchronizeFeature(
			UML2Package.eINSTANCE.getNamedElement_NameExpression(), null);
		return super.getNameExpression();
	}

	@Override
	public StringExpression createNameExpression(EClass eClass) {
		return (StringExpression) VizUML2FactoryImpl
			.createOwnedElement(
				this,
				UML2Package.eINSTANCE.getNamedElement_NameExpression(),
				eClass,
				10);
	}

	@Override
	public EList getCovereds() {
		synchronizeFeature(
			UML2Package.eINSTANCE.getInteractionFragment_Covered(), null);
		return super.getCovereds();
	}

	@Override
	public EList getGeneralOrderings() {
		synchronizeFeature(UML2Package.eINSTANCE
			.getInteractionFragment_GeneralOrdering(), null);
		return super.getGeneralOrderings();
	}

	@Override
	public GeneralOrdering createGeneralOrdering(EClass eClass) {
		return (GeneralOrdering) VizUML2FactoryImpl
			.createOwnedElement(
				this,
				super.getGeneralOrderings(),
				eClass,
				12);
	}

	@Override
	public Interaction getEnclosingInteraction() {
		synchronizeFeature(UML2Package.eINSTANCE
			.getInteractionFragment_EnclosingInteraction(), null);
		return super.getEnclosingInteraction();
	}

	@Override
	public InteractionOperand getEnclosingOperand() {
		synchronizeFeature(UML2Package.eINSTANCE
			.getInteractionFragment_EnclosingOperand(), null);
		return super.getEnclosingOperand();
	}

	@Override
	public Interaction getRefersTo() {
		synchronizeFeature(
			UML2Package.eINSTANCE.getInteractionOccurrence_RefersTo(), null);
		return super.getRefersTo();
	}

	@Override
	public EList getActualGates() {
		synchronizeFeature(
			UML2Package.eINSTANCE.getInteractionOccurrence_ActualGate(), null);
		return super.getActualGates();
	}

	@Override
	public Gate createActualGate(EClass eClass) {
		return (Gate) VizUML2FactoryImpl
			.createOwnedElement(
				this,
				super.getActualGates(),
				eClass,
				16);
	}

	@Override
	public EList getArguments() {
		synchronizeFeature(
			UML2Package.eINSTANCE.getInteractionOccurrence_Argument(), null);
		return super.getArguments();
	}

	@Override
	public InputPin createArgument(EClass eClass) {
		return (InputPin) VizUML2FactoryImpl
			.createOwnedElement(
				this,
				super.getArguments(),
				eClass,
				17);
	}

	/**
	 * Forwards the parent adapter and reference to the delegate; getVizAdapter, getVizRef and
	 * isActivated below read back what the delegate then holds.
	 */
	public void activate(IVizAdapter parentAdapter, VizRef vizRef) {
		fVDelegate.activate(parentAdapter, vizRef);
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
	 * Records the feature and its prior value with the delegate; setClean below clears that record
	 * for one feature.
	 */
	public void setDirty(EStructuralFeature feature, Object oldValue) {
		fVDelegate.setDirty(
			feature, oldValue);
	}

	public void setClean(EStructuralFeature feature) {
		fVDelegate.setClean(feature);
	}

	/**
	 * The flag goes to the delegate, which handles every synchronizeFeature call the getters make.
	 */
	public void enableSynchronization(boolean enable) {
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

	/**
	 * Swaps in a new delegate outright; the previous instance is simply dropped, with no
	 * deactivate call on it.
	 */
	public void setVizDelegate(VizElementImpl element) {
		fVDelegate = element;
	}

	@Override
	public boolean eIsSet(EStructuralFeature feature) {
		// A feature counts as set when either the delegate or the inherited EMF check says so; the
		// inherited check runs only when the delegate reports false.
		if (!fVDelegate.eIsSet(feature))
			return super.eIsSet(feature);
		return true;
	}

	@Override
	public TreeIterator eAllContents() {
		// A non-null iterator from the delegate replaces the inherited containment walk; only a
		// null result falls back to super.
		TreeIterator retVal = fVDelegate.eAllContents();
		if (retVal != null)
			return retVal;
		return super.eAllContents();
	}

}
