/*
 * Connects a UML2 comment to a visualization delegate. It does so the same way as the other Viz
 * model classes: a getter first calls synchronizeFeature for its feature, and only then returns
 * the inherited body, annotated elements, body expression or other value. Create methods pass new
 * owned elements to VizUML2FactoryImpl.createOwnedElement. All activation, dirty and clean marks
 * and synchronization control go to one VizElementImpl that setVizDelegate can replace.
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
import org.eclipse.uml2.StringExpression;
import org.eclipse.uml2.TemplateBinding;
import org.eclipse.uml2.TemplateSignature;
import org.eclipse.uml2.UML2Package;
import org.eclipse.uml2.impl.CommentImpl;

public class VizCommentImpl
		extends CommentImpl
		implements IVizElement, InternalVizElement {
	/**
	 * Read by every synchronizing getter and IVizElement method, so it must hold a delegate from
	 * construction onward.
	 */
	private VizElementImpl fVDelegate;

	protected VizCommentImpl() {
		super();
		// Created after super() returns and given this comment.
		fVDelegate = new VizElementImpl(this);
	}

	public EList getEAnnotations() {
		// Synchronization precedes the inherited read so the delegate has handled this feature
		// before the value is returned.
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
		// Uses the inherited list directly, so creating a nested comment does not synchronize the
		// owned-comment feature first.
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
		// Single-valued containment: the feature, not a list, is handed to the factory.
		return (TemplateSignature) VizUML2FactoryImpl.createOwnedElement(this,
				UML2Package.eINSTANCE
						.getTemplateableElement_OwnedTemplateSignature(),
				eClass, 5);
	}

	public String getBody() {
		// The body string goes through the same synchronize-then-read step as the reference
		// features.
		synchronizeFeature(
				UML2Package.eINSTANCE.getComment_Body(), null);
		return super.getBody();
	}

	public EList getAnnotatedElements() {
		// Annotated elements are synchronized before the inherited list is returned.
		synchronizeFeature(
				UML2Package.eINSTANCE.getComment_AnnotatedElement(), null);
		return super.getAnnotatedElements();
	}

	public StringExpression getBodyExpression() {
		// The body expression getter follows the same order as the body getter.
		synchronizeFeature(
				UML2Package.eINSTANCE.getComment_BodyExpression(), null);
		return super.getBodyExpression();
	}

	public StringExpression createBodyExpression(EClass eClass) {
		// The body expression holds at most one element, so it is created by feature rather than
		// by list.
		return (StringExpression) VizUML2FactoryImpl.createOwnedElement(this,
				UML2Package.eINSTANCE.getComment_BodyExpression(), eClass,
				8);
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
	 * Dirty and clean marks are not stored here; they are passed on unchanged.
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
		// Single path from every getter to the delegate.
		fVDelegate.synchronizeFeature(eStructuralFeature, newValue);
	}

	public void deactivate() {
		fVDelegate.deactivate();
	}

	public VizElementImpl getDelegate() {
		return fVDelegate;
	}

	public void setVizDelegate(VizElementImpl vDelegate) {
		// Later calls use only the new delegate.
		this.fVDelegate = vDelegate;
	}

	/** A feature counts as set if either the delegate or the model has it set. */
	public boolean eIsSet(EStructuralFeature feature) {
		// True as soon as the delegate says so; the inherited check runs only when the delegate
		// reports false.
		if (!fVDelegate.eIsSet(feature))
			return super.eIsSet(feature);
		else
			return true;
	}

	/** Uses the delegate's contents when it provides them. */
	public TreeIterator eAllContents() {
		TreeIterator retVal = fVDelegate.eAllContents();
		// A null from the delegate selects the inherited tree iterator.
		if (retVal != null)
			return retVal;
		return super.eAllContents();
	}
}
