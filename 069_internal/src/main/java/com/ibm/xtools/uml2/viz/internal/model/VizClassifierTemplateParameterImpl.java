/*
 * Wraps the EMF UML2 ClassifierTemplateParameter implementation with the same delegate pattern.
 * Each overridden model getter first sends its feature and a null old value to synchronizeFeature,
 * then returns the inherited value. The create methods build owned comments, parametered elements
 * and defaults through VizUML2FactoryImpl.createOwnedElement. All visualization calls, including
 * eIsSet and eAllContents, go to or first consult the VizElementImpl in fVDelegate.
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
import org.eclipse.uml2.impl.ClassifierTemplateParameterImpl;

public class VizClassifierTemplateParameterImpl extends
		ClassifierTemplateParameterImpl implements IVizElement,
		InternalVizElement {

	/**
	 * Holds the delegate that receives every synchronization, activation and dirty-state call. The
	 * instance is created with this parameter as its owner and can be swapped through
	 * setVizDelegate.
	 */
	private VizElementImpl fVDelegate = new VizElementImpl(this);

	protected VizClassifierTemplateParameterImpl() {
		super();
	}

	public EList getEAnnotations() {
		this.synchronizeFeature(EcorePackage.eINSTANCE
				.getEModelElement_EAnnotations(), null);
		return super.getEAnnotations();
	}	
	
	public EList getOwnedComments() {
		this.synchronizeFeature(UML2Package.eINSTANCE.getElement_OwnedComment(),
				null);
		return super.getOwnedComments();
	}

	/**
	 * Uses the superclass list directly so that building the argument does not run another
	 * synchronization.
	 */
	public Comment createOwnedComment(EClass eClass) {
		return (Comment) VizUML2FactoryImpl.createOwnedElement(
				this, super.getOwnedComments(), eClass,
				3);
	}

	public TemplateSignature getSignature() {
		this.synchronizeFeature(UML2Package.eINSTANCE
				.getTemplateParameter_Signature(), null);
		return super.getSignature();
	}

	/**
	 * The referenced parametered element and the owned one are separate features. Each getter
	 * synchronizes only its own feature before reading it.
	 */
	public ParameterableElement getParameteredElement() {
		this.synchronizeFeature(UML2Package.eINSTANCE
				.getTemplateParameter_ParameteredElement(), null);
		return super.getParameteredElement();
	}

	public ParameterableElement getOwnedParameteredElement() {
		this.synchronizeFeature(UML2Package.eINSTANCE
				.getTemplateParameter_OwnedParameteredElement(), null);
		return super.getOwnedParameteredElement();
	}

	/**
	 * The owned parametered element is single-valued, so the factory is given the feature rather
	 * than a list; the integer passes through unchanged.
	 */
	public ParameterableElement createOwnedParameteredElement(EClass eClass) {
		return (ParameterableElement) VizUML2FactoryImpl.createOwnedElement(
				this, UML2Package.eINSTANCE
						.getTemplateParameter_OwnedParameteredElement(),
				eClass, 6);
	}

	public ParameterableElement getDefault() {
		this.synchronizeFeature(UML2Package.eINSTANCE
				.getTemplateParameter_Default(), null);
		return super.getDefault();
	}

	public ParameterableElement getOwnedDefault() {
		this.synchronizeFeature(UML2Package.eINSTANCE
				.getTemplateParameter_OwnedDefault(), null);
		return super.getOwnedDefault();
	}

	/**
	 * Same single-valued pattern as createOwnedParameteredElement, applied to the owned default.
	 */
	public ParameterableElement createOwnedDefault(EClass eClass) {
		return (ParameterableElement) VizUML2FactoryImpl.createOwnedElement(
				this, UML2Package.eINSTANCE
						.getTemplateParameter_OwnedDefault(), eClass,
				8);
	}
	
	/**
	 * The substitutable flag is read only after its feature has been offered to the delegate.
	 */
	public boolean isAllowSubstitutable() {
		this.synchronizeFeature(UML2Package.eINSTANCE
				.getClassifierTemplateParameter_AllowSubstitutable(), null);
		return super.isAllowSubstitutable();
	}

	public void activate(IVizAdapter adapter, VizRef vref) {
		fVDelegate.activate(adapter, vref);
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

	public void setDirty(EStructuralFeature feature, Object oldValue) {
		fVDelegate.setDirty(feature, oldValue);
	}

	public void setClean(EStructuralFeature feature) {
		fVDelegate.setClean(feature);
	}

	public void enableSynchronization(boolean enable) {
		fVDelegate.enableSynchronization(enable);
	}

	public void synchronizeFeature(EStructuralFeature feature, Object oldValue) {
		fVDelegate.synchronizeFeature(feature, oldValue);
	}

	public void deactivate() {
		fVDelegate.deactivate();
	}

	public VizElementImpl getDelegate() {
		return fVDelegate;
	}

	public void setVizDelegate(VizElementImpl vizDelegate) {
		fVDelegate = vizDelegate;
	}

	/**
	 * The delegate's answer takes precedence. A true from it makes the feature count as set, and
	 * only a false falls back to the inherited EMF test.
	 */
	public boolean eIsSet(EStructuralFeature eStructuralFeature) {
		if (!fVDelegate.eIsSet(eStructuralFeature))
			return super.eIsSet(eStructuralFeature);
		else
			return true;
	}

	/**
	 * Uses the delegate's content iterator when it provides one, otherwise
	 * the default one.
	 */
	@Override
	public TreeIterator eAllContents() {
		// No synchronizeFeature call precedes this; the delegate alone decides whether to supply
		// an iterator.
		TreeIterator retVal = fVDelegate.eAllContents();
		if(retVal!=null){
			return retVal;
		}
		return super.eAllContents();
	}
}
