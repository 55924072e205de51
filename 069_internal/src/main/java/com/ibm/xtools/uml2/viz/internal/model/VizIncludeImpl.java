/*
 * Extends the EMF UML2 Include relationship between use cases so that every read of a modelled
 * feature first passes through a per-instance VizElementImpl delegate. Getters call
 * synchronizeFeature with their feature and a null value and then return the inherited result,
 * while create methods route construction through VizUML2FactoryImpl.createOwnedElement.
 * Activation, dirty marking and synchronization control are forwarded directly to the delegate.
 * eIsSet and eAllContents let the delegate answer before the EMF defaults.
 */
package com.ibm.xtools.uml2.viz.internal.model;

import com.ibm.xtools.viz.core.internal.IVizElement;
import com.ibm.xtools.viz.core.internal.InternalVizElement;
import com.ibm.xtools.viz.core.internal.VizElementImpl;
import com.ibm.xtools.viz.core.internal.vizref.VizRef;

import org.eclipse.uml2.UML2Package;
import org.eclipse.uml2.impl.IncludeImpl;

/**
 * The viz-aware implementation of the model object '<em><b>Include</b></em>'.
 */
public class VizIncludeImpl
		extends IncludeImpl
		implements IVizElement, InternalVizElement {

	/**
	* An implementation specific delegate for most of the Viz functionality.
	*/
	private VizElementImpl fVDelegate = new VizElementImpl(this);

	/**
	* The default constructor.
	*/
	protected VizIncludeImpl() {
		// fVDelegate is assigned after this super() call, so any overridden method reached during
		// the inherited constructor would find a null delegate.
		super();
	}

	/**
	 * Synchronizing before returning means the annotations list handed back reflects whatever the
	 * delegate did for this feature; a caller that keeps the list does not trigger any later
	 * synchronization.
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
		// Uses super.getOwnedComments() so that the overriding getter's synchronization is skipped
		// while the factory fills the list.
		return (org.eclipse.uml2.Comment) VizUML2FactoryImpl
			.createOwnedElement(this, super.getOwnedComments(), eClass,
				3);
	}

	public org.eclipse.emf.common.util.EList getTemplateBindings() {
		synchronizeFeature(UML2Package.eINSTANCE
			.getTemplateableElement_TemplateBinding(), null);
		return super.getTemplateBindings();
	}

	public org.eclipse.uml2.TemplateBinding createTemplateBinding(
			org.eclipse.emf.ecore.EClass eClass) {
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
		// The factory receives the feature itself instead of a list here; the integer is passed on
		// without being interpreted in this class.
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

	/**
	 * The including use case and the added use case (getAddition) are synchronized as two separate
	 * features, so reading one does not refresh the other.
	 */
	public org.eclipse.uml2.UseCase getIncludingCase() {
		synchronizeFeature(UML2Package.eINSTANCE
			.getInclude_IncludingCase(), null);
		return super.getIncludingCase();
	}

	public org.eclipse.uml2.UseCase getAddition() {
		synchronizeFeature(UML2Package.eINSTANCE.getInclude_Addition(), null);
		return super.getAddition();
	}

	/**
	 * All activation state goes to the delegate; this element keeps no copy of the adapter or the
	 * reference.
	 */
	public void activate(com.ibm.xtools.viz.core.internal.IVizAdapter vizAdapter, com.ibm.xtools.viz.core.internal.vizref.VizRef vizRef) {
		fVDelegate.activate(vizAdapter, vizRef);
	}

	public com.ibm.xtools.viz.core.internal.IVizAdapter getVizAdapter() {
		return fVDelegate.getVizAdapter();
	}

	public VizRef getVizRef() {
		return fVDelegate.getVizRef();
	}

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
	 * Called with null by every getter above, so a delegate change made through setVizDelegate
	 * takes effect on the next getter call.
	 */
	public void synchronizeFeature(org.eclipse.emf.ecore.EStructuralFeature feature, Object newValue) {
		fVDelegate.synchronizeFeature(feature, newValue);
	}

	public void deactivate() {
		fVDelegate.deactivate();
	}

	public VizElementImpl getDelegate() {
		return fVDelegate;
	}

	/**
	 * Each forwarding method reads fVDelegate on every call, so a null argument leads to a
	 * NullPointerException on the next delegated call.
	 */
	public void setVizDelegate(VizElementImpl vizDelegate) {
		fVDelegate = vizDelegate;
	}

	public boolean eIsSet(org.eclipse.emf.ecore.EStructuralFeature feature) {
		// The delegate's true answer wins outright; only when it answers false does the inherited
		// EMF check run, so the result is the logical OR of the two.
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
		if (retVal != null) {
			return retVal;
		}
		return super.eAllContents();
	}

} //VizIncludeImpl
