/*
 * Wraps a UML2 collaboration occurrence so that it works with a visualization delegate. Each shown
 * model getter first calls synchronizeFeature with its own feature and then returns the inherited
 * value. Each create method hands the new element to VizUML2FactoryImpl.createOwnedElement. It
 * passes either the inherited containment list or, for a single-valued containment, the feature
 * itself. Activation, dirty and clean marks and the synchronization switch all go to the same
 * VizElementImpl, so swapping it through setVizDelegate changes how every method behaves at once.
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
import org.eclipse.uml2.Collaboration;
import org.eclipse.uml2.Comment;
import org.eclipse.uml2.Dependency;
import org.eclipse.uml2.StringExpression;
import org.eclipse.uml2.TemplateBinding;
import org.eclipse.uml2.TemplateSignature;
import org.eclipse.uml2.UML2Package;
import org.eclipse.uml2.VisibilityKind;
import org.eclipse.uml2.impl.CollaborationOccurrenceImpl;

public class VizCollaborationOccurrenceImpl
		extends CollaborationOccurrenceImpl
		implements IVizElement, InternalVizElement {
	/**
	 * Created in the constructor and replaceable through setVizDelegate. Every getter and every
	 * IVizElement method reads this field at call time, so a null here makes each of them throw.
	 */
	private VizElementImpl fVDelegate;

	protected VizCollaborationOccurrenceImpl() {
		super();
		// Built only after super() has finished, and handed this element, so the delegate sees a
		// fully constructed superclass part.
		fVDelegate = new VizElementImpl(this);
	}

	public EList getEAnnotations() {
		// Synchronizing before the inherited read means whatever the delegate does for this
		// feature is finished before the list is returned; every read path in this class passes
		// null as the new value.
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
		// Uses super.getOwnedComments() rather than the overriding getter, so creating a comment
		// does not first trigger a synchronization of the owned-comment feature.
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
		// The owned template signature holds at most one element, so the feature itself goes to
		// the factory instead of a list.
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
		return (StringExpression) VizUML2FactoryImpl.createOwnedElement(this,
				UML2Package.eINSTANCE.getNamedElement_NameExpression(), eClass,
				10);
	}

	public Collaboration getType() {
		// The collaboration type is synchronized like any other feature before the inherited
		// reference is returned.
		synchronizeFeature(
				UML2Package.eINSTANCE.getCollaborationOccurrence_Type(), null);
		return super.getType();
	}

	public EList getRoleBindings() {
		synchronizeFeature(
				UML2Package.eINSTANCE.getCollaborationOccurrence_RoleBinding(),
				null);
		return super.getRoleBindings();
	}

	public Dependency createRoleBinding(EClass eClass) {
		// Role bindings are created into the inherited list directly, which skips the
		// synchronization done by getRoleBindings.
		return (Dependency) VizUML2FactoryImpl.createOwnedElement(this,
				super.getRoleBindings(), eClass,
				12);
	}

	public void activate(IVizAdapter vizAdapter, VizRef vizRef) {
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
	 * Forwarded unchanged; this class keeps no dirty or clean state of its own.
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
		// The single route by which every getter above reaches the delegate, so overriding it
		// changes all of them together.
		fVDelegate.synchronizeFeature(eStructuralFeature, newValue);
	}

	public void deactivate() {
		fVDelegate.deactivate();
	}

	public VizElementImpl getDelegate() {
		return fVDelegate;
	}

	public void setVizDelegate(VizElementImpl vDelegate) {
		// Later calls go only to the new delegate; this class does nothing further with the
		// previous one.
		this.fVDelegate = vDelegate;
	}

	/** A feature counts as set if either the delegate or the model has it set. */
	public boolean eIsSet(EStructuralFeature feature) {
		// Example: the delegate reports true for the name feature while the inherited state is
		// unset, and the result is true. The inherited eIsSet is consulted only when the delegate
		// reports false.
		if (!fVDelegate.eIsSet(feature))
			return super.eIsSet(feature);
		else
			return true;
	}

	/** Uses the delegate's contents when it provides them. */
	public TreeIterator eAllContents() {
		TreeIterator retVal = fVDelegate.eAllContents();
		// A null from the delegate is the only case that falls back to the inherited tree
		// iterator.
		if (retVal != null)
			return retVal;
		return super.eAllContents();
	}
}
