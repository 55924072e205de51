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
import org.eclipse.uml2.impl.GeneralizationSetImpl;

/**
*
* <!-- begin-user-doc --> A representation of the model object '<em><b>Generalization Set</b></em>'. <!--
* end-user-doc -->
*
* <p>
* The following features are implemented:
* <ul>
* <li>{@link com.ibm.xtools.uml2.viz.internal.model.VizGeneralizationSetImpl#getEAnnotations <em>EAnnotations</em>}</li>
* <li>{@link com.ibm.xtools.uml2.viz.internal.model.VizGeneralizationSetImpl#getOwnedComments <em>Owned Comments</em>}</li>
* <li>{@link com.ibm.xtools.uml2.viz.internal.model.VizGeneralizationSetImpl#getTemplateBindings <em>Template Bindings</em>}</li>
* <li>{@link com.ibm.xtools.uml2.viz.internal.model.VizGeneralizationSetImpl#getOwnedTemplateSignature <em>Owned Template Signature</em>}</li>
* <li>{@link com.ibm.xtools.uml2.viz.internal.model.VizGeneralizationSetImpl#getName <em>Name</em>}</li>
* <li>{@link com.ibm.xtools.uml2.viz.internal.model.VizGeneralizationSetImpl#getVisibility <em>Visibility</em>}</li>
* <li>{@link com.ibm.xtools.uml2.viz.internal.model.VizGeneralizationSetImpl#getClientDependencies <em>Client Dependencies</em>}</li>
* <li>{@link com.ibm.xtools.uml2.viz.internal.model.VizGeneralizationSetImpl#getNameExpression <em>Name Expression</em>}</li>
* <li>{@link com.ibm.xtools.uml2.viz.internal.model.VizGeneralizationSetImpl#getTemplateParameter <em>Template Parameter</em>}</li>
* <li>{@link com.ibm.xtools.uml2.viz.internal.model.VizGeneralizationSetImpl#getOwningParameter <em>Owning Parameter</em>}</li>
* <li>{@link com.ibm.xtools.uml2.viz.internal.model.VizGeneralizationSetImpl#getPackageableElement_visibility <em>Packageable Element visibility</em>}</li>
* <li>{@link com.ibm.xtools.uml2.viz.internal.model.VizGeneralizationSetImpl#isCovering <em>Is Covering</em>}</li>
* <li>{@link com.ibm.xtools.uml2.viz.internal.model.VizGeneralizationSetImpl#isDisjoint <em>Is Disjoint</em>}</li>
* <li>{@link com.ibm.xtools.uml2.viz.internal.model.VizGeneralizationSetImpl#getPowertype <em>Powertype</em>}</li>
* <li>{@link com.ibm.xtools.uml2.viz.internal.model.VizGeneralizationSetImpl#getGeneralizations <em>Generalizations</em>}</li>
* </ul>
* </p>
*/
public class VizGeneralizationSetImpl
	extends GeneralizationSetImpl
	implements IVizElement, InternalVizElement {


	/**
	 * The delegate that implements the viz element behaviour.
	 */
	private VizElementImpl fVDelegate = new VizElementImpl(this);

	/**
	 * Protected so instances come from the package factory, which can wire the viz delegate before
	 * the element is used.
	 */
	protected VizGeneralizationSetImpl() {
		super();
	}

	/**
	 * <!-- begin-user-doc -->
	 * Synchronizes the feature before returning it.
	 * <!-- end-user-doc -->
	 */
	public EList getEAnnotations() {
		// Synchronize first so the delegate can refresh stored annotations; null pushes no value.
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
		// Uses the unsynchronized superclass list so creating a comment does not re-enter
		// synchronization for that feature. The trailing number is the same one the sibling
		// classes pass for comments.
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
		// Passes the raw list plus the value used for template bindings across all these classes.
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
		// Single-valued containment, so the feature is passed rather than a list.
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
		// Single-valued like the template signature; the feature is passed with the value used for
		// name expressions.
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
	public org.eclipse.uml2.TemplateParameter getTemplateParameter() {
		synchronizeFeature(org.eclipse.uml2.UML2Package.eINSTANCE
			.getParameterableElement_TemplateParameter(), null);
		return super.getTemplateParameter();
	}
	
	/**
	 * <!-- begin-user-doc -->
	 * Synchronizes the feature before returning it.
	 * <!-- end-user-doc -->
	 */
	public org.eclipse.uml2.TemplateParameter getOwningParameter() {
		synchronizeFeature(org.eclipse.uml2.UML2Package.eINSTANCE
			.getParameterableElement_OwningParameter(), null);
		return super.getOwningParameter();
	}
	
	/**
	 * <!-- begin-user-doc -->
	 * Synchronizes the feature before returning it.
	 * <!-- end-user-doc -->
	 */
	public org.eclipse.uml2.VisibilityKind getPackageableElement_visibility() {
		// This visibility is a separate feature from getVisibility, so each one is synchronized on
		// its own.
		synchronizeFeature(org.eclipse.uml2.UML2Package.eINSTANCE
			.getPackageableElement_PackageableElement_visibility(), null);
		return super.getPackageableElement_visibility();
	}
	
	/**
	 * <!-- begin-user-doc -->
	 * Synchronizes the feature before returning it.
	 * <!-- end-user-doc -->
	 */
	public boolean isCovering() {
		// Both flags, covering and disjoint, are synchronized on read, so stored defaults are not
		// returned unchecked.
		synchronizeFeature(org.eclipse.uml2.UML2Package.eINSTANCE
			.getGeneralizationSet_IsCovering(), null);
		return super.isCovering();
	}
	
	/**
	 * <!-- begin-user-doc -->
	 * Synchronizes the feature before returning it.
	 * <!-- end-user-doc -->
	 */
	public boolean isDisjoint() {
		synchronizeFeature(org.eclipse.uml2.UML2Package.eINSTANCE
			.getGeneralizationSet_IsDisjoint(), null);
		return super.isDisjoint();
	}
	
	/**
	 * <!-- begin-user-doc -->
	 * Synchronizes the feature before returning it.
	 * <!-- end-user-doc -->
	 */
	public org.eclipse.uml2.Classifier getPowertype() {
		synchronizeFeature(org.eclipse.uml2.UML2Package.eINSTANCE
			.getGeneralizationSet_Powertype(), null);
		return super.getPowertype();
	}
	
	/**
	 * <!-- begin-user-doc -->
	 * Synchronizes the feature before returning it.
	 * <!-- end-user-doc -->
	 */
	public EList getGeneralizations() {
		// The generalizations list is synchronized before returning, so callers see the delegate's
		// current membership.
		synchronizeFeature(org.eclipse.uml2.UML2Package.eINSTANCE
			.getGeneralizationSet_Generalization(), null);
		return super.getGeneralizations();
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
		// Replaces the delegate for all later calls; a null delegate makes them throw a
		// NullPointerException.
		fVDelegate = delegate;
	}
	
	
	/**
	 * <!-- begin-user-doc -->
	 * Checks the viz delegate and if still empty, uses the super class method to determine if the feature is set
	 * <!-- end-user-doc -->
	 */
	public boolean eIsSet(EStructuralFeature feature) {
		// The delegate is consulted first; the result is true when either it or the superclass
		// reports the feature set.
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
		// A null iterator from the delegate falls back to the superclass traversal.
		TreeIterator retVal = fVDelegate.eAllContents();
		if (retVal != null)
			return retVal;
		return super.eAllContents();
	}
} //VizGeneralizationSetImpl
