/*
 * Wraps the UML2 abstraction implementation so that its features can be fed through a
 * VizElementImpl delegate. Each overridden getter first calls synchronizeFeature with the matching
 * UML2 or Ecore feature and a null value, then returns the inherited value. Each create method
 * hands construction to VizUML2FactoryImpl.createOwnedElement. Activation, dirty and clean
 * marking, switching synchronization on or off, and deactivation all go to the one delegate field,
 * which also gets first say in eIsSet and eAllContents.
 */
package com.ibm.xtools.uml2.viz.internal.model;

import com.ibm.xtools.viz.core.internal.IVizAdapter;
import com.ibm.xtools.viz.core.internal.IVizElement;
import com.ibm.xtools.viz.core.internal.InternalVizElement;
import com.ibm.xtools.viz.core.internal.VizElementImpl;
import com.ibm.xtools.viz.core.internal.vizref.VizRef;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.common.util.TreeIterator;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.uml2.UML2Package;
import org.eclipse.uml2.impl.AbstractionImpl;

public class VizAbstractionImpl
	extends AbstractionImpl
	implements IVizElement, InternalVizElement {

	/**
	 * Every forwarding method below reads this field; it is built with this element as its
	 * argument during field initialization, and setVizDelegate can replace it.
	 */
	private	VizElementImpl fVDelegate = new VizElementImpl(this);

	protected VizAbstractionImpl() {
		super();
		
	}

	/**
	 * The synchronize call has to come before the super call; otherwise the list would be read
	 * before the delegate could act on the annotations feature.
	 */
	public EList/*<EAnnotation>*/ getEAnnotations() {
		synchronizeFeature(org.eclipse.emf.ecore.EcorePackage.eINSTANCE.getEModelElement_EAnnotations(), null);
		return super.getEAnnotations();
	}

	public org.eclipse.emf.common.util.EList/*<Comment>*/ getOwnedComments() {
		synchronizeFeature(UML2Package.eINSTANCE.getElement_OwnedComment(), null);
		return super.getOwnedComments();
	}

	/**
	 * Passes super.getOwnedComments() rather than this.getOwnedComments(), so getting the target
	 * list skips the synchronizing override; the factory receives this element, the list and the
	 * number 3 unchanged.
	 */
	public org.eclipse.uml2.Comment createOwnedComment( org.eclipse.emf.ecore.EClass eClass ) {
		return (org.eclipse.uml2.Comment) com.ibm.xtools.uml2.viz.internal.model.VizUML2FactoryImpl.createOwnedElement(
			this,
			super.getOwnedComments(),
			eClass,
			3);
	}

	public org.eclipse.emf.common.util.EList/*<TemplateBinding>*/ getTemplateBindings() {
		synchronizeFeature(UML2Package.eINSTANCE.getTemplateableElement_TemplateBinding(), null);
		return super.getTemplateBindings();
	}

	public org.eclipse.uml2.TemplateBinding createTemplateBinding( org.eclipse.emf.ecore.EClass eClass ) {
		return (org.eclipse.uml2.TemplateBinding) com.ibm.xtools.uml2.viz.internal.model.VizUML2FactoryImpl.createOwnedElement(
			this,
			super.getTemplateBindings(),
			eClass,
			4);
	}

	public org.eclipse.uml2.TemplateSignature getOwnedTemplateSignature() {
		synchronizeFeature(UML2Package.eINSTANCE.getTemplateableElement_OwnedTemplateSignature(), null);
		return super.getOwnedTemplateSignature();
	}

	/**
	 * An owned template signature holds one element, so the factory gets the feature itself rather
	 * than a list, in contrast to createOwnedComment.
	 */
	public org.eclipse.uml2.TemplateSignature createOwnedTemplateSignature( org.eclipse.emf.ecore.EClass eClass ) {
		return (org.eclipse.uml2.TemplateSignature) com.ibm.xtools.uml2.viz.internal.model.VizUML2FactoryImpl.createOwnedElement(
			this,
			UML2Package.eINSTANCE.getTemplateableElement_OwnedTemplateSignature(),
			eClass,
			5);
	}

	public String getName() {
		synchronizeFeature(UML2Package.eINSTANCE.getNamedElement_Name(), null);
		return super.getName();
	}

	public org.eclipse.uml2.VisibilityKind getVisibility() {
		synchronizeFeature(UML2Package.eINSTANCE.getNamedElement_Visibility(), null);
		return super.getVisibility();
	}

	public org.eclipse.emf.common.util.EList/*<Dependency>*/ getClientDependencies() {
		synchronizeFeature(UML2Package.eINSTANCE.getNamedElement_ClientDependency(), null);
		return super.getClientDependencies();
	}

	public org.eclipse.uml2.StringExpression getNameExpression() {
		synchronizeFeature(UML2Package.eINSTANCE.getNamedElement_NameExpression(), null);
		return super.getNameExpression();
	}

	public org.eclipse.uml2.StringExpression createNameExpression( org.eclipse.emf.ecore.EClass eClass ) {
		return (org.eclipse.uml2.StringExpression) com.ibm.xtools.uml2.viz.internal.model.VizUML2FactoryImpl.createOwnedElement(
			this,
			UML2Package.eINSTANCE.getNamedElement_NameExpression(),
			eClass,
			10);
	}

	public org.eclipse.uml2.TemplateParameter getTemplateParameter() {
		synchronizeFeature(UML2Package.eINSTANCE.getParameterableElement_TemplateParameter(), null);
		return super.getTemplateParameter();
	}

	public org.eclipse.uml2.TemplateParameter getOwningParameter() {
		synchronizeFeature(UML2Package.eINSTANCE.getParameterableElement_OwningParameter(), null);
		return super.getOwningParameter();
	}

	/**
	 * Packageable visibility has its own feature, separate from getVisibility, so each read
	 * synchronizes only its own feature.
	 */
	public org.eclipse.uml2.VisibilityKind getPackageableElement_visibility() {
		synchronizeFeature(UML2Package.eINSTANCE.getPackageableElement_PackageableElement_visibility(), null);
		return super.getPackageableElement_visibility();
	}

	public org.eclipse.emf.common.util.EList/*<NamedElement>*/ getClients() {
		synchronizeFeature(UML2Package.eINSTANCE.getDependency_Client(), null);
		return super.getClients();
	}

	public org.eclipse.emf.common.util.EList/*<PackageableElement>*/ getSuppliers() {
		synchronizeFeature(UML2Package.eINSTANCE.getDependency_Supplier(), null);
		return super.getSuppliers();
	}

	public org.eclipse.uml2.OpaqueExpression getMapping() {
		synchronizeFeature(UML2Package.eINSTANCE.getAbstraction_Mapping(), null);
		return super.getMapping();
	}

	/**
	 * Like the other single-valued creators, passes the mapping feature and the number 19 to the
	 * factory as given.
	 */
	public org.eclipse.uml2.OpaqueExpression createMapping( org.eclipse.emf.ecore.EClass eClass ) {
		return (org.eclipse.uml2.OpaqueExpression) com.ibm.xtools.uml2.viz.internal.model.VizUML2FactoryImpl.createOwnedElement(
			this,
			UML2Package.eINSTANCE.getAbstraction_Mapping(),
			eClass,
			19);
	}

	/**
	 * Binds the delegate to an adapter and reference; getVizAdapter, getVizRef and isActivated
	 * below read their answers back from the same delegate.
	 */
	public void activate(IVizAdapter adapter, VizRef vizRef) {
		fVDelegate.activate(adapter, vizRef);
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

	public void setDirty(EStructuralFeature feature, Object value) {
		fVDelegate.setDirty(feature, value);
	}

	public void setClean(EStructuralFeature feature) {
		fVDelegate.setClean(feature);
	}

	/**
	 * Passes the flag to the delegate; the getters above still call synchronizeFeature either way,
	 * so whether anything happens is up to the delegate.
	 */
	public void enableSynchronization(boolean enabled) {
		fVDelegate.enableSynchronization(enabled);
	}

	public void synchronizeFeature(EStructuralFeature feature, Object value) {
		fVDelegate.synchronizeFeature(feature, value);
	}

	public void deactivate() {
		fVDelegate.deactivate();
	}

	public VizElementImpl getDelegate() {
		return fVDelegate;
	}

	/**
	 * Replaces the delegate; since every method reads the field on each call, all later calls,
	 * including eIsSet and eAllContents, go to the new one.
	 */
	public void setVizDelegate(VizElementImpl delegate) {
		fVDelegate = delegate;
	}

	/**
	 * A feature counts as set whenever the delegate reports it set, and only when the delegate
	 * says no does the inherited EMF test decide. For example, a feature the delegate reports as
	 * set answers true even if its local field still holds the default.
	 */
	public boolean eIsSet(EStructuralFeature eStructuralFeature) {
		if(!fVDelegate.eIsSet(eStructuralFeature)) {
			return super.eIsSet(eStructuralFeature);
		}
		return true;
	}

	/**
	 * A non-null iterator from the delegate replaces the normal containment walk entirely, and
	 * null means fall back to super.eAllContents().
	 */
	public TreeIterator  eAllContents() {
		TreeIterator retVal = fVDelegate.eAllContents();
		if(retVal != null) {
			return retVal;
		}
		return super.eAllContents();
	}

}
