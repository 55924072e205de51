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
import org.eclipse.uml2.impl.GeneralizationImpl;

/**
*
* <!-- begin-user-doc --> A representation of the model object '<em><b>Generalization</b></em>'. <!--
* end-user-doc -->
*
* <p>
* The following features are implemented:
* <ul>
* <li>{@link com.ibm.xtools.uml2.viz.internal.model.VizGeneralizationImpl#getEAnnotations <em>EAnnotations</em>}</li>
* <li>{@link com.ibm.xtools.uml2.viz.internal.model.VizGeneralizationImpl#getOwnedComments <em>Owned Comments</em>}</li>
* <li>{@link com.ibm.xtools.uml2.viz.internal.model.VizGeneralizationImpl#getSpecific <em>Specific</em>}</li>
* <li>{@link com.ibm.xtools.uml2.viz.internal.model.VizGeneralizationImpl#getGeneral <em>General</em>}</li>
* <li>{@link com.ibm.xtools.uml2.viz.internal.model.VizGeneralizationImpl#isSubstitutable <em>Is Substitutable</em>}</li>
* <li>{@link com.ibm.xtools.uml2.viz.internal.model.VizGeneralizationImpl#getGeneralizationSets <em>Generalization Sets</em>}</li>
* </ul>
* </p>
*/
public class VizGeneralizationImpl
	extends GeneralizationImpl
	implements IVizElement, InternalVizElement {


	/**
	 * The delegate that implements the viz element behaviour.
	 */
	private VizElementImpl fVDelegate = new VizElementImpl(this);

	/**
	 * Protected so instances come from the package factory, which can wire the viz delegate before
	 * the element is used.
	 */
	protected VizGeneralizationImpl() {
		super();
	}

	/**
	 * <!-- begin-user-doc -->
	 * Synchronizes the feature before returning it.
	 * <!-- end-user-doc -->
	 */
	public EList getEAnnotations() {
		// Synchronize before the superclass read so returned annotations reflect the delegate's
		// view.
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
		// The raw superclass list avoids a second synchronization of owned comments during
		// creation; the trailing number is the same one the sibling classes pass for comments.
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
	public org.eclipse.uml2.Classifier getSpecific() {
		synchronizeFeature(org.eclipse.uml2.UML2Package.eINSTANCE
			.getGeneralization_Specific(), null);
		return super.getSpecific();
	}
	
	/**
	 * <!-- begin-user-doc -->
	 * Synchronizes the feature before returning it.
	 * <!-- end-user-doc -->
	 */
	public org.eclipse.uml2.Classifier getGeneral() {
		synchronizeFeature(org.eclipse.uml2.UML2Package.eINSTANCE
			.getGeneralization_General(), null);
		return super.getGeneral();
	}
	
	/**
	 * <!-- begin-user-doc -->
	 * Synchronizes the feature before returning it.
	 * <!-- end-user-doc -->
	 */
	public boolean isSubstitutable() {
		// Even this boolean is synchronized first, so the returned flag reflects the delegate's
		// state rather than only the stored default.
		synchronizeFeature(org.eclipse.uml2.UML2Package.eINSTANCE
			.getGeneralization_IsSubstitutable(), null);
		return super.isSubstitutable();
	}
	
	/**
	 * <!-- begin-user-doc -->
	 * Synchronizes the feature before returning it.
	 * <!-- end-user-doc -->
	 */
	public EList getGeneralizationSets() {
		synchronizeFeature(org.eclipse.uml2.UML2Package.eINSTANCE
			.getGeneralization_GeneralizationSet(), null);
		return super.getGeneralizationSets();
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
		// Every synchronizing getter funnels here, so a replaced delegate changes all of them.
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
		// Replaces the delegate for all later calls; null makes them throw a NullPointerException.
		fVDelegate = delegate;
	}
	
	
	/**
	 * <!-- begin-user-doc -->
	 * Checks the viz delegate and if still empty, uses the super class method to determine if the feature is set
	 * <!-- end-user-doc -->
	 */
	public boolean eIsSet(EStructuralFeature feature) {
		// True if either the delegate or the superclass considers the feature set.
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
		// A null iterator from the delegate selects the default EMF traversal.
		TreeIterator retVal = fVDelegate.eAllContents();
		if (retVal != null)
			return retVal;
		return super.eAllContents();
	}
} //VizGeneralizationImpl
