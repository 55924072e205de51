/*
 * Extends the EMF UML2 InformationFlow element so that its realizations, conveyed classifiers and
 * inherited named, templateable and parameterable features are synchronized through a
 * VizElementImpl delegate owned by each instance. Each getter override calls synchronizeFeature
 * with its feature and a null value before returning the inherited value. The create methods build
 * owned comments, template bindings, template signatures and name expressions through
 * VizUML2FactoryImpl.createOwnedElement. The IVizElement and InternalVizElement methods pass
 * straight to the delegate. eIsSet and eAllContents consult the delegate before the inherited
 * behavior.
 */
package com.ibm.xtools.uml2.viz.internal.model;

import com.ibm.xtools.viz.core.internal.IVizElement;
import com.ibm.xtools.viz.core.internal.InternalVizElement;
import com.ibm.xtools.viz.core.internal.VizElementImpl;
import com.ibm.xtools.viz.core.internal.vizref.VizRef;

import org.eclipse.uml2.UML2Package;
import org.eclipse.uml2.impl.InformationFlowImpl;

/**
 * The viz-aware implementation of the model object '<em><b>Information Flow</b></em>'.
 */
public class VizInformationFlowImpl
		extends InformationFlowImpl
		implements IVizElement, InternalVizElement {

	/**
	* An implementation specific delegate for most of the Viz functionality.
	*/
	private VizElementImpl fVDelegate = new VizElementImpl(this);

	/**
	* The default constructor.
	*/
	protected VizInformationFlowImpl() {
		// The delegate field is not yet assigned while super() runs; Java initializes it only
		// after the inherited constructor has returned.
		super();
	}

	/**
	 * The synchronization step must precede the inherited read, otherwise the returned annotations
	 * would not include what the delegate did for this feature.
	 */
	public org.eclipse.emf.common.util.EList getEAnnotations() {
		synchronizeFeature(org.eclipse.emf.ecore.EcorePackage.eINSTANCE
			.getEModelElement_EAnnotations(), null);
		return super.getEAnnotations();
	}

	public org.eclipse.emf.common.util.EList getOwnedComments() {
		synchronizeFeature(UML2Package.eINSTANCE.getElement_OwnedComment(),
			null);
		return super.getOwnedComments();
	}

	public org.eclipse.uml2.Comment createOwnedComment(
			org.eclipse.emf.ecore.EClass eClass) {
		// Gives the factory the inherited owned-comment list directly, bypassing the synchronizing
		// getOwnedComments override; the integer argument is passed on as is.
		return (org.eclipse.uml2.Comment) VizUML2FactoryImpl
			.createOwnedElement(this, super.getOwnedComments(), eClass,
				3);
	}

	/**
	 * Realizations and conveyed classifiers are two independent features, each synchronized only
	 * when its own getter is called.
	 */
	public org.eclipse.emf.common.util.EList getRealizations() {
		synchronizeFeature(UML2Package.eINSTANCE
			.getInformationFlow_Realization(), null);
		return super.getRealizations();
	}

	public org.eclipse.emf.common.util.EList getConveyeds() {
		synchronizeFeature(
			UML2Package.eINSTANCE.getInformationFlow_Conveyed(), null);
		return super.getConveyeds();
	}

	/**
	 * Activates this Viz element by passing the adapter and reference
	 * to the delegate.
	 * 
	 * @param vizAdapter The IVizAdapter to which this element is attached
	 * @param vizRef The Viz reference for this element
	 */
	public void activate(com.ibm.xtools.viz.core.internal.IVizAdapter vizAdapter, com.ibm.xtools.viz.core.internal.vizref.VizRef vizRef) {
		fVDelegate.activate(vizAdapter, vizRef);
	}

	/**
	 * Getting the adapter or reference does no synchronization; both come straight from whatever
	 * delegate is currently installed.
	 */
	public com.ibm.xtools.viz.core.internal.IVizAdapter getVizAdapter() {
		return fVDelegate.getVizAdapter();
	}

	public VizRef getVizRef() {
		return fVDelegate.getVizRef();
	}

	/**
	 * Reports the delegate's state only, so it changes when setVizDelegate installs a different
	 * delegate, even though no activate call was made on this element.
	 */
	public boolean isActivated() {
		return fVDelegate.isActivated();
	}

	public void setDirty(org.eclipse.emf.ecore.EStructuralFeature feature, Object newValue) {
		fVDelegate.setDirty(feature, newValue);
	}

	public void setClean(org.eclipse.emf.ecore.EStructuralFeature feature) {
		fVDelegate.setClean(feature);
	}

	public void enableSynchronization(boolean enable) {
		fVDelegate.enableSynchronization(enable);
	}

	/**
	 * The getters here and below all route through this method, so they always synchronize against
	 * the delegate installed at the time of the call.
	 */
	public void synchronizeFeature(org.eclipse.emf.ecore.EStructuralFeature feature, Object newValue) {
		fVDelegate.synchronizeFeature(feature, newValue);
	}

	public org.eclipse.emf.common.util.EList getTemplateBindings() {
		synchronizeFeature(UML2Package.eINSTANCE
			.getTemplateableElement_TemplateBinding(), null);
		return super.getTemplateBindings();
	}

	public org.eclipse.uml2.TemplateBinding createTemplateBinding(
			org.eclipse.emf.ecore.EClass eClass) {
		// Like createOwnedComment, this passes the inherited list and not the overriding getter,
		// so creating a binding does not synchronize the template-binding feature.
		return (org.eclipse.uml2.TemplateBinding) VizUML2FactoryImpl
			.createOwnedElement(this, super.getTemplateBindings(), eClass,
				4);
	}

	public org.eclipse.uml2.TemplateSignature getOwnedTemplateSignature() {
		synchronizeFeature(UML2Package.eINSTANCE
			.getTemplateableElement_OwnedTemplateSignature(), null);
		return super.getOwnedTemplateSignature();
	}

	public org.eclipse.uml2.TemplateSignature createOwnedTemplateSignature(
			org.eclipse.emf.ecore.EClass eClass) {
		// This passes the feature descriptor rather than a list, the same form used by
		// createNameExpression further down.
		return (org.eclipse.uml2.TemplateSignature) VizUML2FactoryImpl
			.createOwnedElement(this, UML2Package.eINSTANCE
				.getTemplateableElement_OwnedTemplateSignature(), eClass,
				5);
	}

	public java.lang.String getName() {
		synchronizeFeature(UML2Package.eINSTANCE.getNamedElement_Name(), null);
		return super.getName();
	}

	public org.eclipse.uml2.VisibilityKind getVisibility() {
		synchronizeFeature(UML2Package.eINSTANCE
			.getNamedElement_Visibility(), null);
		return super.getVisibility();
	}

	public org.eclipse.emf.common.util.EList getClientDependencies() {
		synchronizeFeature(UML2Package.eINSTANCE
			.getNamedElement_ClientDependency(), null);
		return super.getClientDependencies();
	}

	public org.eclipse.uml2.StringExpression getNameExpression() {
		synchronizeFeature(UML2Package.eINSTANCE
			.getNamedElement_NameExpression(), null);
		return super.getNameExpression();
	}

	public org.eclipse.uml2.StringExpression createNameExpression(
			org.eclipse.emf.ecore.EClass eClass) {
		return (org.eclipse.uml2.StringExpression) VizUML2FactoryImpl
			.createOwnedElement(this, UML2Package.eINSTANCE
				.getNamedElement_NameExpression(), eClass,
				10);
	}

	public org.eclipse.uml2.TemplateParameter getTemplateParameter() {
		synchronizeFeature(UML2Package.eINSTANCE
			.getParameterableElement_TemplateParameter(), null);
		return super.getTemplateParameter();
	}

	public org.eclipse.uml2.TemplateParameter getOwningParameter() {
		synchronizeFeature(UML2Package.eINSTANCE
			.getParameterableElement_OwningParameter(), null);
		return super.getOwningParameter();
	}

	/**
	 * This is a separate feature from the NamedElement visibility in getVisibility; each of the
	 * two getters synchronizes only its own feature.
	 */
	public org.eclipse.uml2.VisibilityKind getPackageableElement_visibility() {
		synchronizeFeature(UML2Package.eINSTANCE
			.getPackageableElement_PackageableElement_visibility(), null);
		return super.getPackageableElement_visibility();
	}

	public void deactivate() {
		fVDelegate.deactivate();
	}

	public VizElementImpl getDelegate() {
		return fVDelegate;
	}

	/**
	 * Replaces the delegate with no null check. Every later forwarding call and synchronizing
	 * getter uses the new object, and a null value throws on the first one.
	 */
	public void setVizDelegate(VizElementImpl vizDelegate) {
		fVDelegate = vizDelegate;
	}

	public boolean eIsSet(org.eclipse.emf.ecore.EStructuralFeature feature) {
		// For example, if the delegate answers false for the name feature, the result is whatever
		// the inherited EMF check returns for name; if it answers true, the result is true
		// regardless.
		if (!fVDelegate.eIsSet(feature)) {
			return super.eIsSet(feature);
		}
		return true;
	}

	/**
	 * Returns the delegate's content iterator if it provides one, otherwise
	 * the default iterator over the containment tree of this element.
	 */
	public org.eclipse.emf.common.util.TreeIterator eAllContents() {
		org.eclipse.emf.common.util.TreeIterator retVal = fVDelegate
			.eAllContents();
		// Any non-null iterator from the delegate replaces the containment walk entirely; nothing
		// from the inherited iterator is merged in.
		if (retVal != null) {
			return retVal;
		}
		return super.eAllContents();
	}

} //VizInformationFlowImpl
