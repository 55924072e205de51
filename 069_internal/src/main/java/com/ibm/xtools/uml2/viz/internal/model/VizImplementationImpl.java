/*
 * Extends the EMF UML2 Implementation relationship so that it takes part in visualization
 * synchronization through a VizElementImpl delegate built for each instance. Each overridden
 * getter first calls synchronizeFeature with its own structural feature and a null value, then
 * returns the inherited value, so the delegate acts before any read. The create methods pass
 * element construction to VizUML2FactoryImpl.createOwnedElement, handing over either the inherited
 * list or the feature object along with a fixed integer. The IVizElement and InternalVizElement
 * methods forward unchanged to the delegate. eIsSet and eAllContents let the delegate answer first
 * and fall back to the inherited EMF behavior.
 */
package com.ibm.xtools.uml2.viz.internal.model;

import com.ibm.xtools.viz.core.internal.IVizElement;
import com.ibm.xtools.viz.core.internal.InternalVizElement;
import com.ibm.xtools.viz.core.internal.VizElementImpl;
import com.ibm.xtools.viz.core.internal.vizref.VizRef;

import org.eclipse.uml2.UML2Package;
import org.eclipse.uml2.impl.ImplementationImpl;

/**
 * The viz-aware implementation of the model object '<em><b>Implementation</b></em>'.
 */
public class VizImplementationImpl
		extends ImplementationImpl
		implements IVizElement, InternalVizElement {

	/**
	* An implementation specific delegate for most of the Viz functionality.
	*/
	private VizElementImpl fVDelegate = new VizElementImpl(this);

	/**
	* The default constructor.
	*/
	protected VizImplementationImpl() {
		// Field initializers run only after this super() call returns, so fVDelegate is still null
		// while the inherited constructor executes; overridden methods that use the delegate must
		// not be reached from there.
		super();
	}

	/**
	 * The synchronizeFeature call has to come before the inherited read; if the order were
	 * reversed, the caller would get the list as it stood before the delegate acted on this
	 * feature.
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
		// Passes the inherited list instead of calling getOwnedComments(), so this path never
		// calls synchronizeFeature for the owned-comment feature; the trailing integer goes to the
		// factory unchanged.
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
		// Hands the factory the feature object rather than a list, unlike the comment and
		// template-binding creators; createNameExpression and createMapping below follow the same
		// form.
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
	 * Synchronizes the PackageableElement visibility feature, which is separate from the
	 * NamedElement one in getVisibility, so reading either value does not synchronize the other.
	 */
	public org.eclipse.uml2.VisibilityKind getPackageableElement_visibility() {
		synchronizeFeature(UML2Package.eINSTANCE
			.getPackageableElement_PackageableElement_visibility(), null);
		return super.getPackageableElement_visibility();
	}

	public org.eclipse.emf.common.util.EList getClients() {
		synchronizeFeature(UML2Package.eINSTANCE.getDependency_Client(), null);
		return super.getClients();
	}

	public org.eclipse.emf.common.util.EList getSuppliers() {
		synchronizeFeature(UML2Package.eINSTANCE.getDependency_Supplier(),
			null);
		return super.getSuppliers();
	}

	public org.eclipse.uml2.OpaqueExpression getMapping() {
		synchronizeFeature(UML2Package.eINSTANCE.getAbstraction_Mapping(),
			null);
		return super.getMapping();
	}

	public org.eclipse.uml2.OpaqueExpression createMapping(
			org.eclipse.emf.ecore.EClass eClass) {
		// Same shape as createNameExpression, using the abstraction mapping feature and its own
		// integer argument.
		return (org.eclipse.uml2.OpaqueExpression) VizUML2FactoryImpl
			.createOwnedElement(this, UML2Package.eINSTANCE
				.getAbstraction_Mapping(), eClass,
				19);
	}

	public org.eclipse.uml2.Component getAbstraction() {
		synchronizeFeature(UML2Package.eINSTANCE
			.getRealization_Abstraction(), null);
		return super.getAbstraction();
	}

	public org.eclipse.uml2.Classifier getRealizingClassifier() {
		synchronizeFeature(UML2Package.eINSTANCE
			.getRealization_RealizingClassifier(), null);
		return super.getRealizingClassifier();
	}

	public org.eclipse.uml2.Interface getContract() {
		synchronizeFeature(UML2Package.eINSTANCE.getImplementation_Contract(),
			null);
		return super.getContract();
	}

	public org.eclipse.uml2.BehavioredClassifier getImplementingClassifier() {
		synchronizeFeature(UML2Package.eINSTANCE
			.getImplementation_ImplementingClassifier(), null);
		return super.getImplementingClassifier();
	}

	/**
	 * Activation is held only by the delegate, so after setVizDelegate swaps it, isActivated,
	 * getVizAdapter and getVizRef answer from the new delegate.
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
	 * Every getter override in this class goes through this method, so swapping the delegate also
	 * changes which object those getters synchronize against.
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
	 * None of the forwarding methods checks for null, so passing null here makes the next
	 * delegated call on this element throw NullPointerException.
	 */
	public void setVizDelegate(VizElementImpl vizDelegate) {
		fVDelegate = vizDelegate;
	}

	public boolean eIsSet(org.eclipse.emf.ecore.EStructuralFeature feature) {
		// The delegate takes priority. If it reports the feature as set, the result is true
		// without asking EMF, so a feature still holding its default value can count as set. If it
		// reports false, the inherited check decides.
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

} //VizImplementationImpl
