/*
 * Gives the EMF UML2 extend relationship a visualization layer. Before any overridden getter
 * returns the superclass value, it calls synchronizeFeature for that feature with a null value,
 * and create methods build owned children through VizUML2FactoryImpl.createOwnedElement. All
 * visualization state, including activation and dirty marks, sits in the VizElementImpl held by
 * fVDelegate. That delegate also answers eIsSet and eAllContents before the superclass does.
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
import org.eclipse.uml2.Constraint;
import org.eclipse.uml2.StringExpression;
import org.eclipse.uml2.TemplateBinding;
import org.eclipse.uml2.TemplateSignature;
import org.eclipse.uml2.UML2Package;
import org.eclipse.uml2.UseCase;
import org.eclipse.uml2.VisibilityKind;
import org.eclipse.uml2.impl.ExtendImpl;

public class VizExtendImpl
		extends ExtendImpl
		implements IVizElement, InternalVizElement {

	/**
	 * Reassigned only by setVizDelegate; the synchronizing getters and all interface methods
	 * dereference it without a null check.
	 */
	private VizElementImpl fVDelegate;

	/**
	 * Protected, so instances are made by subclasses or from within this package; the delegate
	 * receives this instance as its owner.
	 */
	protected VizExtendImpl() {
		super();
		fVDelegate = new VizElementImpl(this);
	}

	public EList getEAnnotations() {
		// Listening/Synchronizer code for feature 'EAnnotations'
		synchronizeFeature(EcorePackage.eINSTANCE.getEModelElement_EAnnotations(),
			null);
		return super.getEAnnotations();
	}

	public EList getOwnedComments() {
		// Listening/Synchronizer code for feature 'OwnedComment'
		synchronizeFeature(UML2Package.eINSTANCE.getElement_OwnedComment(),
			null);
		return super.getOwnedComments();
	}

	public Comment createOwnedComment(EClass eClass) {
		// Passes the comment list obtained through super, bypassing the overridden
		// getOwnedComments and so its synchronizeFeature call; the integer argument is forwarded
		// to the factory unchanged.
		return (Comment) VizUML2FactoryImpl.createOwnedElement(this, super
			.getOwnedComments(), eClass, 3);
	}

	public EList getTemplateBindings() {
		// Listening/Synchronizer code for feature 'TemplateBinding'
		synchronizeFeature(UML2Package.eINSTANCE
			.getTemplateableElement_TemplateBinding(), null);
		return super.getTemplateBindings();
	}

	public TemplateBinding createTemplateBinding(EClass eClass) {
		return (TemplateBinding) VizUML2FactoryImpl.createOwnedElement(this,
			super.getTemplateBindings(), eClass, 4);
	}

	public TemplateSignature getOwnedTemplateSignature() {
		// Listening/Synchronizer code for feature 'OwnedTemplateSignature'
		synchronizeFeature(UML2Package.eINSTANCE
			.getTemplateableElement_OwnedTemplateSignature(), null);
		return super.getOwnedTemplateSignature();
	}

	public TemplateSignature createOwnedTemplateSignature(EClass eClass) {
		return (TemplateSignature) VizUML2FactoryImpl.createOwnedElement(this,
			UML2Package.eINSTANCE.getTemplateableElement_OwnedTemplateSignature(),
			eClass, 5);
	}

	public String getName() {
		// Listening/Synchronizer code for feature 'Name'
		synchronizeFeature(UML2Package.eINSTANCE.getNamedElement_Name(), null);
		return super.getName();
	}

	public VisibilityKind getVisibility() {
		// Listening/Synchronizer code for feature 'Visibility'
		synchronizeFeature(UML2Package.eINSTANCE.getNamedElement_Visibility(),
			null);
		return super.getVisibility();
	}

	public EList getClientDependencies() {
		// Listening/Synchronizer code for feature 'ClientDependency'
		synchronizeFeature(UML2Package.eINSTANCE
			.getNamedElement_ClientDependency(), null);
		return super.getClientDependencies();
	}

	public StringExpression getNameExpression() {
		// Listening/Synchronizer code for feature 'NameExpression'
		synchronizeFeature(UML2Package.eINSTANCE
			.getNamedElement_NameExpression(), null);
		return super.getNameExpression();
	}

	public StringExpression createNameExpression(EClass eClass) {
		return (StringExpression) VizUML2FactoryImpl.createOwnedElement(this,
			UML2Package.eINSTANCE.getNamedElement_NameExpression(), eClass, 10);
	}

	/**
	 * Both use-case references are returned only after synchronizeFeature has run for their own
	 * Extend feature, and neither has a matching create method in this class.
	 */
	public UseCase getExtendedCase() {
		// Listening/Synchronizer code for feature 'ExtendedCase'
		synchronizeFeature(UML2Package.eINSTANCE.getExtend_ExtendedCase(), null);
		return super.getExtendedCase();
	}

	public UseCase getExtension() {
		// Listening/Synchronizer code for feature 'Extension'
		synchronizeFeature(UML2Package.eINSTANCE.getExtend_Extension(), null);
		return super.getExtension();
	}

	public Constraint getCondition() {
		// Listening/Synchronizer code for feature 'Condition'
		synchronizeFeature(UML2Package.eINSTANCE.getExtend_Condition(), null);
		return super.getCondition();
	}

	/**
	 * The condition is a single-valued containment, so the factory receives the Extend_Condition
	 * feature instead of a list; a created object that is not a Constraint fails the cast with
	 * ClassCastException.
	 */
	public Constraint createCondition(EClass eClass) {
		return (Constraint) VizUML2FactoryImpl.createOwnedElement(this,
			UML2Package.eINSTANCE.getExtend_Condition(), eClass, 16);
	}

	/**
	 * This class defines no creator for extension locations; reads of the list still synchronize
	 * first.
	 */
	public EList getExtensionLocations() {
		// Listening/Synchronizer code for feature 'ExtensionLocation'
		synchronizeFeature(UML2Package.eINSTANCE
			.getExtend_ExtensionLocation(), null);
		return super.getExtensionLocations();
	}

	// IVizElement delegate methods...
	public void activate(IVizAdapter adapter, VizRef ref) {
		// Activation binds an adapter and reference in the delegate; the three queries below read
		// back that delegate state.
		fVDelegate.activate(adapter, ref);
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

	// Synchronizer Methods (delegate)...
	public void setDirty(EStructuralFeature feature, Object newValue) {
		// Dirty and clean marks for a feature are held by the delegate, not by fields of this
		// class.
		fVDelegate.setDirty(feature, newValue);
	}

	public void setClean(EStructuralFeature feature) {
		fVDelegate.setClean(feature);
	}

	public void enableSynchronization(boolean flag) {
		fVDelegate.enableSynchronization(flag);
	}

	public void synchronizeFeature(EStructuralFeature feature, Object newValue) {
		fVDelegate.synchronizeFeature(feature, newValue);
	}

	// InternalVizElement interface methods
	public void deactivate() {
		fVDelegate.deactivate();
	}

	public VizElementImpl getDelegate() {
		return fVDelegate;
	}

	/**
	 * Replaces the delegate for all later calls; a null value makes the next getter or forwarding
	 * call fail with NullPointerException.
	 */
	public void setVizDelegate(VizElementImpl value) {
		fVDelegate = value;
	}

	/**
	 * Delegate first: a true answer is final even if ExtendImpl would report the feature unset,
	 * and only a false answer defers to ExtendImpl.eIsSet.
	 */
	public boolean eIsSet(EStructuralFeature eFeature) {
		if (!fVDelegate.eIsSet(eFeature)) {
			return super.eIsSet(eFeature);
		}
		return true;
	}

	public TreeIterator eAllContents() {
		TreeIterator retVal = null;
		// The superclass traversal is used only when the delegate returns null; a non-null
		// iterator is returned unchanged.
		retVal = fVDelegate.eAllContents();
		if (retVal != null) {
			return retVal;
		}
		return super.eAllContents();
	}

} // VizExtendImpl
