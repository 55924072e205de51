/*
 * Wraps the EMF UML2 state invariant implementation so every overridden getter first calls
 * synchronizeFeature on a per-instance viz delegate and then returns the inherited value. This
 * covers the interaction fragment features and the invariant constraint. Children are created
 * through VizUML2FactoryImpl.createOwnedElement, while activation, dirty tracking and
 * synchronization control are forwarded to the same delegate. eIsSet and eAllContents ask the
 * delegate first and fall back to the inherited behavior.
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
import org.eclipse.uml2.Constraint;
import org.eclipse.uml2.GeneralOrdering;
import org.eclipse.uml2.Interaction;
import org.eclipse.uml2.InteractionOperand;
import org.eclipse.uml2.StringExpression;
import org.eclipse.uml2.TemplateBinding;
import org.eclipse.uml2.TemplateSignature;
import org.eclipse.uml2.UML2Package;
import org.eclipse.uml2.VisibilityKind;
import org.eclipse.uml2.impl.StateInvariantImpl;

/** 
 * StateInvariant whose features are synchronized through a viz delegate before they are read.
 */
public class VizStateInvariantImpl
		extends
			StateInvariantImpl
		implements
			IVizElement,
			InternalVizElement {

	/**
	 * Holds the viz state for this element. It is created eagerly with a reference back to this
	 * object and can be replaced through setVizDelegate.
	 */
	private VizElementImpl fVDelegate = new VizElementImpl(this);

	protected VizStateInvariantImpl() {
		super();
	}

	/**
	 * Synchronization must run before the inherited read, otherwise the returned list would be the
	 * one stored before the delegate acted on this feature.
	 */
	public EList getEAnnotations() {
		synchronizeFeature(EcorePackage.eINSTANCE
					.getEModelElement_EAnnotations(), null);
		return super.getEAnnotations();
	}

	public EList getOwnedComments() {
		synchronizeFeature(UML2Package.eINSTANCE
					.getElement_OwnedComment(), null);
		return super.getOwnedComments();
	}

	/**
	 * Reads the inherited list directly, so creating a comment does not synchronize the owned
	 * comments first. The cast requires the factory to return a Comment for the given class.
	 */
	public Comment createOwnedComment(EClass ref) {
		return (Comment) VizUML2FactoryImpl.createOwnedElement(this, super.getOwnedComments(), ref, 3);
	}

	public EList getTemplateBindings() {
		synchronizeFeature(UML2Package.eINSTANCE
					.getTemplateableElement_TemplateBinding(), null);
		return super.getTemplateBindings();
	}

	public TemplateBinding createTemplateBinding(EClass ref) {
		return (TemplateBinding) VizUML2FactoryImpl.createOwnedElement(this, super.getTemplateBindings(), ref, 4);
	}

	public TemplateSignature getOwnedTemplateSignature() {
		synchronizeFeature(UML2Package.eINSTANCE
					.getTemplateableElement_OwnedTemplateSignature(), null);
		return super.getOwnedTemplateSignature();
	}

	public TemplateSignature createOwnedTemplateSignature(EClass ref) {
		return (TemplateSignature) VizUML2FactoryImpl.createOwnedElement(
				this,
				UML2Package.eINSTANCE.getTemplateableElement_OwnedTemplateSignature(),
				ref, 5);
	}

	public String getName() {
		synchronizeFeature(UML2Package.eINSTANCE
					.getNamedElement_Name(), null);
		return super.getName();
	}

	public VisibilityKind getVisibility() {
		synchronizeFeature(UML2Package.eINSTANCE
					.getNamedElement_Visibility(), null);
		return super.getVisibility();
	}

	public EList getClientDependencies() {
		synchronizeFeature(UML2Package.eINSTANCE
					.getNamedElement_ClientDependency(), null);
		return super.getClientDependencies();
	}

	public StringExpression getNameExpression() {
		synchronizeFeature(UML2Package.eINSTANCE
					.getNamedElement_NameExpression(), null);
		return super.getNameExpression();
	}

	public StringExpression createNameExpression(EClass ref) {
		return (StringExpression) VizUML2FactoryImpl.createOwnedElement(this,
				UML2Package.eINSTANCE.getNamedElement_NameExpression(), ref,
				10);
	}

	/**
	 * The covered feature is synchronized like any other before the inherited list is returned.
	 */
	public EList getCovereds() {
		synchronizeFeature(UML2Package.eINSTANCE
					.getInteractionFragment_Covered(), null);
		return super.getCovereds();
	}

	public EList getGeneralOrderings() {
		synchronizeFeature(UML2Package.eINSTANCE
					.getInteractionFragment_GeneralOrdering(), null);
		return super.getGeneralOrderings();
	}

	/**
	 * Hands the factory the inherited general orderings list directly, so no synchronization of
	 * that list happens as part of creation.
	 */
	public GeneralOrdering createGeneralOrdering(EClass ref) {
		return (GeneralOrdering) VizUML2FactoryImpl.createOwnedElement(this, super.getGeneralOrderings(), ref, 12);
	}

	public Interaction getEnclosingInteraction() {
		synchronizeFeature(UML2Package.eINSTANCE
					.getInteractionFragment_EnclosingInteraction(), null);
		return super.getEnclosingInteraction();
	}

	public InteractionOperand getEnclosingOperand() {
		synchronizeFeature(UML2Package.eINSTANCE
					.getInteractionFragment_EnclosingOperand(), null);
		return super.getEnclosingOperand();
	}

	public Constraint getInvariant() {
		synchronizeFeature(UML2Package.eINSTANCE
					.getStateInvariant_Invariant(), null);
		return super.getInvariant();
	}

	/**
	 * The invariant is a single Constraint, so its creator passes the feature rather than a list,
	 * as createNameExpression does.
	 */
	public Constraint createInvariant(EClass ref) {
		return (Constraint) VizUML2FactoryImpl.createOwnedElement(this,
				UML2Package.eINSTANCE.getStateInvariant_Invariant(), ref,
				15);
	}

	/**
	 * Activation and every method down to deactivate only forward to fVDelegate, so replacing the
	 * delegate changes their behavior too.
	 */
	public void activate(IVizAdapter adapter, VizRef ref) {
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

	public void setDirty(EStructuralFeature feature, Object newValue) {
		fVDelegate.setDirty(feature, newValue);
	}

	public void setClean(EStructuralFeature feature) {
		fVDelegate.setClean(feature);
	}

	public void enableSynchronization(boolean enable) {
		fVDelegate.enableSynchronization(enable);
	}

	/**
	 * Every getter above funnels through here with a null value.
	 */
	public void synchronizeFeature(EStructuralFeature feature, Object newValue) {
		fVDelegate.synchronizeFeature(feature, newValue);
	}

	public void deactivate() {
		fVDelegate.deactivate();
	}

	public VizElementImpl getDelegate() {
		return fVDelegate;
	}

	/**
	 * Later getters and forwarded calls use the supplied delegate. This method carries nothing
	 * over from the one it replaces.
	 */
	public void setVizDelegate(VizElementImpl vizDelegateImpl) {
		fVDelegate = vizDelegateImpl;
	}

	/**
	 * Returns true whenever the delegate reports the feature set. The inherited check runs only
	 * when the delegate returns false.
	 */
	public boolean eIsSet(EStructuralFeature feature) {
		if (!fVDelegate.eIsSet(feature)) {
			return super.eIsSet(feature);
		}
		return true;
	}

	/**
	 * Prefers the delegate's iterator; a null from the delegate selects the inherited traversal.
	 */
	public TreeIterator eAllContents() {
		TreeIterator retVal = fVDelegate.eAllContents();
		return (retVal != null) ? retVal : super.eAllContents();
	}
}
