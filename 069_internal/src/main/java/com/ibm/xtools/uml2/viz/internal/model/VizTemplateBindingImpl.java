/*
 * Extends the UML2 template-binding implementation so that it also acts as a visualization
 * element, and hands that whole role to one VizElementImpl delegate. Each overridden getter first
 * calls synchronizeFeature with the feature it reads and a null old base value, then returns the
 * value the inherited implementation stores. Owned comments and parameter substitutions are
 * created through VizUML2FactoryImpl.createOwnedElement with this binding as owner. The
 * IVizElement and InternalVizElement methods forward straight to the delegate, and eIsSet and
 * eAllContents let the delegate's answer take precedence over the inherited one.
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
import org.eclipse.uml2.TemplateParameterSubstitution;
import org.eclipse.uml2.TemplateSignature;
import org.eclipse.uml2.TemplateableElement;
import org.eclipse.uml2.UML2Package;
import org.eclipse.uml2.impl.TemplateBindingImpl;

/**
 * Visualizable's implementation of model object
 * '<em><b>Template Binding</b></em>'.
 */
public class VizTemplateBindingImpl
		extends TemplateBindingImpl
		implements IVizElement, InternalVizElement {

	/**
	 * The one delegate that every visualization method forwards to; it is set in the constructor
	 * and can be replaced only through setVizDelegate.
	 */
	private VizElementImpl fVDelegate;

	protected VizTemplateBindingImpl() {

		super();

		// The delegate is given this binding itself, so each binding object gets its own
		// VizElementImpl.
		fVDelegate = new VizElementImpl(VizTemplateBindingImpl.this);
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

		// Passes the inherited owned-comments list directly, so unlike getOwnedComments no
		// synchronizeFeature call runs before the comment is created.
		return (Comment) VizUML2FactoryImpl.createOwnedElement(VizTemplateBindingImpl.this,
			super.getOwnedComments(), eClass,
			3);
	}

	public TemplateableElement getBoundElement() {

		synchronizeFeature(
			UML2Package.eINSTANCE.getTemplateBinding_BoundElement(),
			null);

		return super.getBoundElement();
	}

	public TemplateSignature getSignature() {

		synchronizeFeature(
			UML2Package.eINSTANCE.getTemplateBinding_Signature(),
			null);

		return super.getSignature();
	}

	public EList getParameterSubstitutions() {

		synchronizeFeature(
			UML2Package.eINSTANCE.getTemplateBinding_ParameterSubstitution(),
			null);

		return super.getParameterSubstitutions();
	}

	public TemplateParameterSubstitution createParameterSubstitution(EClass eClass) {

		return (TemplateParameterSubstitution) VizUML2FactoryImpl.createOwnedElement(
			VizTemplateBindingImpl.this, super.getParameterSubstitutions(), eClass,
			9);
	}

	/**
	 * The adapter and reference are held by the delegate; getVizAdapter, getVizRef and isActivated
	 * below read them back from it rather than from this class.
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
	 * Every overridden getter in this class routes through here, so a change here affects what
	 * happens before each feature read.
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
	 * Replaces the delegate for all later calls; it must not be null, since every forwarding
	 * method dereferences it.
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

		// The delegate's iterator wins whenever it returns one; the inherited traversal is used
		// only when it returns null.
		TreeIterator retVal = fVDelegate.eAllContents();

		if (retVal != null) {
			return retVal;
		}

		return super.eAllContents();
	}
} // VizTemplateBindingImpl
