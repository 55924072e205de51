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
import org.eclipse.uml2.impl.GeneralOrderingImpl;

/**
*
* <!-- begin-user-doc --> A representation of the model object '<em><b>General Ordering</b></em>'. <!--
* end-user-doc -->
*
* <p>
* The following features are implemented:
* <ul>
* <li>{@link com.ibm.xtools.uml2.viz.internal.model.VizGeneralOrderingImpl#getEAnnotations <em>EAnnotations</em>}</li>
* <li>{@link com.ibm.xtools.uml2.viz.internal.model.VizGeneralOrderingImpl#getOwnedComments <em>Owned Comments</em>}</li>
* <li>{@link com.ibm.xtools.uml2.viz.internal.model.VizGeneralOrderingImpl#getTemplateBindings <em>Template Bindings</em>}</li>
* <li>{@link com.ibm.xtools.uml2.viz.internal.model.VizGeneralOrderingImpl#getOwnedTemplateSignature <em>Owned Template Signature</em>}</li>
* <li>{@link com.ibm.xtools.uml2.viz.internal.model.VizGeneralOrderingImpl#getName <em>Name</em>}</li>
* <li>{@link com.ibm.xtools.uml2.viz.internal.model.VizGeneralOrderingImpl#getVisibility <em>Visibility</em>}</li>
* <li>{@link com.ibm.xtools.uml2.viz.internal.model.VizGeneralOrderingImpl#getClientDependencies <em>Client Dependencies</em>}</li>
* <li>{@link com.ibm.xtools.uml2.viz.internal.model.VizGeneralOrderingImpl#getNameExpression <em>Name Expression</em>}</li>
* <li>{@link com.ibm.xtools.uml2.viz.internal.model.VizGeneralOrderingImpl#getBefore <em>Before</em>}</li>
* <li>{@link com.ibm.xtools.uml2.viz.internal.model.VizGeneralOrderingImpl#getAfter <em>After</em>}</li>
* </ul>
* </p>
*/
public class VizGeneralOrderingImpl
	extends GeneralOrderingImpl
	implements IVizElement, InternalVizElement {


	/**
	 * The delegate that implements the viz element behaviour.
	 */
	private VizElementImpl fVDelegate = new VizElementImpl(this);

	/**
	 * Protected so instances come from the package factory, which can wire the viz delegate before
	 * the element is used.
	 */
	protected VizGeneralOrderingImpl() {
		super();
	}

	/**
	 * <!-- begin-user-doc -->
	 * Synchronizes the feature before returning it.
	 * <!-- end-user-doc -->
	 */
	public EList getEAnnotations() {
		// Synchronize first so the delegate can update the stored annotations before they are
		// returned; null means no value is pushed.
		synchronizeFeature(org.eclipse.emf.ecore.EcorePackage.eINSTANCE
			.getEModelElement_EAnnotations(), null);
		return super.getEAnnotations();
	}
	
	/**
	 * <!-- begin-user-doc -->
	 * Synchronizes the feature before returning it.
	 * <!-- end-user-doc -->
	 */
	public EList getOwnedComments() {
		synchronizeFeature(org.eclipse.uml2.UML2Package.eINSTANCE
			.getElement_OwnedComment(), null);
		return super.getOwnedComments();
	}

	/**
	 * <!-- begin-user-doc -->
	 * Creates an owned element of the given class.
	 * <!-- end-user-doc -->
	 */
	public org.eclipse.uml2.Comment createOwnedComment(EClass eClass) {
		// Uses the superclass list directly so creation does not re-enter synchronization for
		// owned comments. The trailing number is an argument the factory interprets, and it must
		// match the one the sibling classes pass for comments.
		return (org.eclipse.uml2.Comment) VizUML2FactoryImpl
			.createOwnedElement(
				this,
				super.getOwnedComments(),
				eClass,
				3);
	}
	
	/**
	 * <!-- begin-user-doc -->
	 * Synchronizes the feature before returning it.
	 * <!-- end-user-doc -->
	 */
	public EList getTemplateBindings() {
		synchronizeFeature(org.eclipse.uml2.UML2Package.eINSTANCE
			.getTemplateableElement_TemplateBinding(), null);
		return super.getTemplateBindings();
	}

	/**
	 * <!-- begin-user-doc -->
	 * Creates an owned element of the given class.
	 * <!-- end-user-doc -->
	 */
	public org.eclipse.uml2.TemplateBinding createTemplateBinding(
			EClass eClass) {
		// Passes the unsynchronized list plus the value used for template bindings across all
		// these classes.
		return (org.eclipse.uml2.TemplateBinding) VizUML2FactoryImpl
			.createOwnedElement(
				this,
				super.getTemplateBindings(),
				eClass,
				4);
	}
	
	/**
	 * <!-- begin-user-doc -->
	 * Synchronizes the feature before returning it.
	 * <!-- end-user-doc -->
	 */
	public org.eclipse.uml2.TemplateSignature getOwnedTemplateSignature() {
		synchronizeFeature(org.eclipse.uml2.UML2Package.eINSTANCE
			.getTemplateableElement_OwnedTemplateSignature(), null);
		return super.getOwnedTemplateSignature();
	}

	/**
	 * <!-- begin-user-doc -->
	 * Creates an owned element of the given class.
	 * <!-- end-user-doc -->
	 */
	public org.eclipse.uml2.TemplateSignature createOwnedTemplateSignature(
			EClass eClass) {
		// A single-valued containment has no list to pass, so the feature is passed instead.
		return (org.eclipse.uml2.TemplateSignature) VizUML2FactoryImpl
			.createOwnedElement(
				this,
				org.eclipse.uml2.UML2Package.eINSTANCE
					.getTemplateableElement_OwnedTemplateSignature(),
				eClass,
				5);
	}
	
	/**
	 * <!-- begin-user-doc -->
	 * Synchronizes the feature before returning it.
	 * <!-- end-user-doc -->
	 */
	public String getName() {
		synchronizeFeature(org.eclipse.uml2.UML2Package.eINSTANCE
			.getNamedElement_Name(), null);
		return super.getName();
	}
	
	/**
	 * <!-- begin-user-doc -->
	 * Synchronizes the feature before returning it.
	 * <!-- end-user-doc -->
	 */
	public org.eclipse.uml2.VisibilityKind getVisibility() {
		synchronizeFeature(org.eclipse.uml2.UML2Package.eINSTANCE
			.getNamedElement_Visibility(), null);
		return super.getVisibility();
	}
	
	/**
	 * <!-- begin-user-doc -->
	 * Synchronizes the feature before returning it.
	 * <!-- end-user-doc -->
	 */
	public EList getClientDependencies() {
		synchronizeFeature(org.eclipse.uml2.UML2Package.eINSTANCE
			.getNamedElement_ClientDependency(), null);
		return super.getClientDependencies();
	}
	
	/**
	 * <!-- begin-user-doc -->
	 * Synchronizes the feature before returning it.
	 * <!-- end-user-doc -->
	 */
	public org.eclipse.uml2.StringExpression getNameExpression() {
		synchronizeFeature(org.eclipse.uml2.UML2Package.eINSTANCE
			.getNamedElement_NameExpression(), null);
		return super.getNameExpression();
	}

	/**
	 * <!-- begin-user-doc -->
	 * Creates an owned element of the given class.
	 * <!-- end-user-doc -->
	 */
	public org.eclipse.uml2.StringExpression createNameExpression(
			EClass eClass) {
		// Passes the feature, not a list, because a name expression holds a single value.
		return (org.eclipse.uml2.StringExpression) VizUML2FactoryImpl
			.createOwnedElement(
				this,
				org.eclipse.uml2.UML2Package.eINSTANCE
					.getNamedElement_NameExpression(),
				eClass,
				10);
	}
	
	/**
	 * <!-- begin-user-doc -->
	 * Synchronizes the feature before returning it.
	 * <!-- end-user-doc -->
	 */
	public org.eclipse.uml2.EventOccurrence getBefore() {
		// Both ends of the ordering are synchronized on read, so before and after are each
		// refreshed separately.
		synchronizeFeature(org.eclipse.uml2.UML2Package.eINSTANCE
			.getGeneralOrdering_Before(), null);
		return super.getBefore();
	}
	
	/**
	 * <!-- begin-user-doc -->
	 * Synchronizes the feature before returning it.
	 * <!-- end-user-doc -->
	 */
	public org.eclipse.uml2.EventOccurrence getAfter() {
		synchronizeFeature(org.eclipse.uml2.UML2Package.eINSTANCE
			.getGeneralOrdering_After(), null);
		return super.getAfter();
	}
	/**
	 * <!-- begin-user-doc -->
	 * Delegate to the part of the viz element that implements IVizElement
	 * <!-- end-user-doc -->
	 */
	public void activate(IVizAdapter adapter, VizRef vizRef) {
		fVDelegate.activate(adapter, vizRef);
	}

	/**
	 * <!-- begin-user-doc -->
	 * Delegate to the part of the viz element that implements IVizElement
	 * <!-- end-user-doc -->
	 */
	public IVizAdapter getVizAdapter() {
		return fVDelegate.getVizAdapter();
	}

	/**
	 * <!-- begin-user-doc -->
	 * Delegate to the part of the viz element that implements IVizElement
	 * <!-- end-user-doc -->
	 */
	public VizRef getVizRef() {
		return fVDelegate.getVizRef();
	}

	/**
	 * <!-- begin-user-doc -->
	 * Delegate to the part of the viz element that implements IVizElement
	 * <!-- end-user-doc -->
	 */
	public boolean isActivated() {
		return fVDelegate.isActivated();
	}

	/**
	 * <!-- begin-user-doc -->
	 * Delegate to the part of the viz element implementation that implements InternalVizElement
	 * <!-- end-user-doc -->
	 */
	public void setDirty(EStructuralFeature feature, Object value) {
		// Marks the feature as changed in the delegate; setClean clears that mark for a feature.
		fVDelegate.setDirty(feature, value);
		
	}

	/**
	 * <!-- begin-user-doc -->
	 * Delegate to the part of the viz element implementation that implements InternalVizElement
	 * <!-- end-user-doc -->
	 */
	public void setClean(EStructuralFeature feature) {
		fVDelegate.setClean(feature);

	}

	/**
	 * <!-- begin-user-doc -->
	 * Delegate to the part of the viz element implementation that implements InternalVizElement
	 * <!-- end-user-doc -->
	 */
	public void enableSynchronization(boolean enable) {
		fVDelegate.enableSynchronization(enable);
	}
	
	/**
	 * <!-- begin-user-doc -->
	 * Delegate to the part of the viz element implementation that implements InternalVizElement
	 * <!-- end-user-doc -->
	 */
	public void synchronizeFeature(EStructuralFeature feature, Object value) {
		// All synchronizing getters route through here, so replacing the delegate affects all of
		// them.
		fVDelegate.synchronizeFeature(feature, value);
	}

	/**
	 * <!-- begin-user-doc -->
	 * Delegate to the part of the viz element implementation that implements InternalVizElement
	 * <!-- end-user-doc -->
	 */
	public void deactivate() {
		fVDelegate.deactivate();
	}

	/**
	 * <!-- begin-user-doc -->
	 * Returns the viz delegate
	 * <!-- end-user-doc -->
	 */
	public VizElementImpl getDelegate() {
		return fVDelegate;
	}
	
	/**
	 * <!-- begin-user-doc -->
	 * Replaces the viz delegate
	 * <!-- end-user-doc -->
	 */
	public void setVizDelegate(VizElementImpl delegate) {
		// Replaces the delegate used by all later viz calls; a null delegate makes them throw a
		// NullPointerException.
		fVDelegate = delegate;
	}
	
	
	/**
	 * <!-- begin-user-doc -->
	 * Checks the viz delegate and if still empty, uses the super class method to determine if the feature is set
	 * <!-- end-user-doc -->
	 */
	public boolean eIsSet(EStructuralFeature feature) {
		// The delegate takes precedence; otherwise the superclass decides whether the feature is
		// set, so the result is the logical OR of the two.
		if (!fVDelegate.eIsSet(feature))
			return super.eIsSet(feature);
		
		return true;
	}
	
	/**
	 * <!-- begin-user-doc -->
	 * Uses the viz delegate's contents iterator if it has one, otherwise
	 * the super class method.
	 * <!-- end-user-doc -->
	 */
	public TreeIterator eAllContents() {
		// A null iterator from the delegate means fall back to the default containment traversal.
		TreeIterator retVal = fVDelegate.eAllContents();
		if (retVal != null)
			return retVal;
		return super.eAllContents();
	}
} //VizGeneralOrderingImpl
