/*
 * Extends the UML2 template-parameter implementation so that it also acts as a visualization
 * element, with that role handled by one VizElementImpl delegate. Before returning any inherited
 * value, each overridden getter calls synchronizeFeature with the matching UML2 or Ecore feature
 * and a null old base value. Comments are created from the inherited owned-comments list, while
 * the owned parametered element and owned default are created by passing their structural feature
 * to VizUML2FactoryImpl.createOwnedElement, because each holds a single element rather than a
 * list. The visualization methods forward to the delegate, and eIsSet and eAllContents prefer the
 * delegate's answer.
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
import org.eclipse.uml2.ParameterableElement;
import org.eclipse.uml2.TemplateSignature;
import org.eclipse.uml2.UML2Package;
import org.eclipse.uml2.impl.TemplateParameterImpl;

/**
 * Visualizable's implementation of model object
 * '<em><b>Template Parameter</b></em>'.
 */
public class VizTemplateParameterImpl
		extends TemplateParameterImpl
		implements IVizElement, InternalVizElement {

	/**
	 * Shared by every visualization method and by the synchronizing getters; it is replaced only
	 * through setVizDelegate.
	 */
	private VizElementImpl fVDelegate;

	protected VizTemplateParameterImpl() {

		super();

		// The delegate is bound to this parameter, so each parameter owns a separate
		// VizElementImpl.
		fVDelegate = new VizElementImpl(VizTemplateParameterImpl.this);
	}

	public EList getEAnnotations() {

		synchronizeFeature(
			EcorePackage.eINSTANCE.getEModelElement_EAnnotations(),
			null);

		return super.getEAnnotations();
	}

	public EList getOwnedComments() {

		synchronizeFeature(
			UML2Package.eINSTANCE.getElement_OwnedComment(),
			null);

		return super.getOwnedComments();
	}

	public Comment createOwnedComment(EClass eClass) {

		// Uses the inherited list, so no synchronizeFeature call on the owned-comment feature
		// happens before creation.
		return (Comment) VizUML2FactoryImpl.createOwnedElement(VizTemplateParameterImpl.this,
			super.getOwnedComments(), eClass,
			3);
	}

	public TemplateSignature getSignature() {

		synchronizeFeature(
			UML2Package.eINSTANCE.getTemplateParameter_Signature(),
			null);

		return super.getSignature();
	}

	public ParameterableElement getParameteredElement() {

		synchronizeFeature(
			UML2Package.eINSTANCE.getTemplateParameter_ParameteredElement(),
			null);

		return super.getParameteredElement();
	}

	public ParameterableElement getOwnedParameteredElement() {

		synchronizeFeature(
			UML2Package.eINSTANCE.getTemplateParameter_OwnedParameteredElement(),
			null);

		return super.getOwnedParameteredElement();
	}

	public ParameterableElement createOwnedParameteredElement(EClass eClass) {

		// The feature object is passed instead of a list because getOwnedParameteredElement
		// returns one element, not an EList.
		return (ParameterableElement) VizUML2FactoryImpl.createOwnedElement(
			VizTemplateParameterImpl.this,
			UML2Package.eINSTANCE.getTemplateParameter_OwnedParameteredElement(), eClass,
			6);
	}

	public ParameterableElement getDefault() {

		synchronizeFeature(
			UML2Package.eINSTANCE.getTemplateParameter_Default(),
			null);

		return super.getDefault();
	}

	public ParameterableElement getOwnedDefault() {

		synchronizeFeature(
			UML2Package.eINSTANCE.getTemplateParameter_OwnedDefault(),
			null);

		return super.getOwnedDefault();
	}

	public ParameterableElement createOwnedDefault(EClass eClass) {

		// Like createOwnedParameteredElement, this passes the single-valued owned-default feature
		// rather than a list.
		return (ParameterableElement) VizUML2FactoryImpl.createOwnedElement(
			VizTemplateParameterImpl.this,
			UML2Package.eINSTANCE.getTemplateParameter_OwnedDefault(), eClass,
			8);
	}

	/**
	 * Activation state lives only in the delegate; isActivated, getVizAdapter and getVizRef report
	 * what it holds.
	 */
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

	public void setDirty(EStructuralFeature feature, Object oldBaseValue) {

		fVDelegate.setDirty(feature, oldBaseValue);
	}

	public void setClean(EStructuralFeature feature) {

		fVDelegate.setClean(feature);
	}

	public void enableSynchronization(boolean enable) {

		fVDelegate.enableSynchronization(enable);
	}

	/**
	 * Called with a null old base value by every getter in this class before it reads the
	 * inherited value.
	 */
	public void synchronizeFeature(EStructuralFeature feature, Object oldBaseValue) {

		fVDelegate.synchronizeFeature(feature, oldBaseValue);
	}

	public void deactivate() {

		fVDelegate.deactivate();
	}

	public VizElementImpl getDelegate() {

		return fVDelegate;
	}

	/**
	 * A null delegate would make every forwarding method throw NullPointerException, so callers
	 * must pass a real instance.
	 */
	public void setVizDelegate(VizElementImpl vizElementDelegate) {

		fVDelegate = vizElementDelegate;
	}

	public boolean eIsSet(EStructuralFeature feature) {

		// the base implementation is consulted only when the delegate does not report the feature as set
		if (!fVDelegate.eIsSet(feature)) {
			return super.eIsSet(feature);
		}

		return true;
	}

	public TreeIterator eAllContents() {

		// Returns the delegate's iterator when it is not null; otherwise the inherited containment
		// traversal is used.
		TreeIterator retVal = fVDelegate.eAllContents();

		if (retVal != null) {
			return retVal;
		}

		return super.eAllContents();
	}
} // VizTemplateParameterImpl
