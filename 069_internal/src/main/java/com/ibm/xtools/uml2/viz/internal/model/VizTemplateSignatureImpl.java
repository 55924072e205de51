/*
 * Extends the UML2 template-signature implementation so that it also acts as a visualization
 * element, with that role handled by one VizElementImpl delegate. Each getter for parameters,
 * owned parameters, nested and nesting signatures, the template, annotations and comments first
 * calls synchronizeFeature with its feature and a null old base value, and only then returns the
 * inherited value. Owned comments and owned parameters are created with
 * VizUML2FactoryImpl.createOwnedElement from the inherited lists. The visualization interface
 * methods forward to the delegate, and eIsSet and eAllContents give the delegate's answer
 * priority.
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
import org.eclipse.uml2.TemplateParameter;
import org.eclipse.uml2.TemplateSignature;
import org.eclipse.uml2.TemplateableElement;
import org.eclipse.uml2.UML2Package;
import org.eclipse.uml2.impl.TemplateSignatureImpl;

/**
 * Visualizable's implementation of model object
 * '<em><b>Template Signature</b></em>'.
 */
public class VizTemplateSignatureImpl
		extends TemplateSignatureImpl
		implements IVizElement, InternalVizElement {

	/**
	 * The delegate that handles all visualization behaviour for this signature; it is replaced
	 * only by setVizDelegate.
	 */
	private VizElementImpl fVDelegate;

	protected VizTemplateSignatureImpl() {

		super();

		// The delegate is bound to this signature, giving every signature its own VizElementImpl.
		fVDelegate = new VizElementImpl(VizTemplateSignatureImpl.this);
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

		// Takes the inherited owned-comments list, skipping the synchronizing getOwnedComments
		// override.
		return (Comment) VizUML2FactoryImpl.createOwnedElement(VizTemplateSignatureImpl.this,
			super.getOwnedComments(), eClass,
			3);
	}

	/**
	 * Parameters and owned parameters are synchronized as separate features, one in each getter.
	 */
	public EList getParameters() {

		synchronizeFeature(
			UML2Package.eINSTANCE.getTemplateSignature_Parameter(),
			null);

		return super.getParameters();
	}

	public EList getOwnedParameters() {

		synchronizeFeature(
			UML2Package.eINSTANCE.getTemplateSignature_OwnedParameter(),
			null);

		return super.getOwnedParameters();
	}

	public TemplateParameter createOwnedParameter(EClass eClass) {

		// The new parameter goes into the inherited owned-parameters list, so the owned-parameter
		// feature is not synchronized first.
		return (TemplateParameter) VizUML2FactoryImpl.createOwnedElement(
			VizTemplateSignatureImpl.this, super.getOwnedParameters(),
			eClass, 5);
	}

	public EList getNestedSignatures() {

		synchronizeFeature(
			UML2Package.eINSTANCE.getTemplateSignature_NestedSignature(),
			null);

		return super.getNestedSignatures();
	}

	/**
	 * Synchronizes the nesting-signature feature, which is separate from the nested-signatures
	 * feature read by getNestedSignatures.
	 */
	public TemplateSignature getNestingSignature() {

		synchronizeFeature(
			UML2Package.eINSTANCE.getTemplateSignature_NestingSignature(),
			null);

		return super.getNestingSignature();
	}

	public TemplateableElement getTemplate() {

		synchronizeFeature(
			UML2Package.eINSTANCE.getTemplateSignature_Template(),
			null);

		return super.getTemplate();
	}

	/**
	 * The delegate keeps the adapter and reference passed here; getVizAdapter, getVizRef and
	 * isActivated read them back from it.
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
	 * Each getter in this class calls this first, always with a null old base value.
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
	 * Later calls go to the new delegate; a null value would make every forwarding method fail
	 * with NullPointerException.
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

		// Returned as is when the delegate supplies an iterator; the inherited traversal runs only
		// when the delegate returns null.
		TreeIterator retVal = fVDelegate.eAllContents();

		if (retVal != null) {
			return retVal;
		}

		return super.eAllContents();
	}
} // VizTemplateSignatureImpl
