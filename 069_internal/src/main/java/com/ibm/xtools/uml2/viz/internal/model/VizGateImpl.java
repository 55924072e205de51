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
import org.eclipse.uml2.impl.GateImpl;

/**
*
* <!-- begin-user-doc --> A representation of the model object '<em><b>Gate</b></em>'. <!--
* end-user-doc -->
*
* <p>
* The following features are implemented:
* <ul>
* <li>{@link com.ibm.xtools.uml2.viz.internal.model.VizGateImpl#getEAnnotations <em>EAnnotations</em>}</li>
* <li>{@link com.ibm.xtools.uml2.viz.internal.model.VizGateImpl#getOwnedComments <em>Owned Comments</em>}</li>
* <li>{@link com.ibm.xtools.uml2.viz.internal.model.VizGateImpl#getTemplateBindings <em>Template Bindings</em>}</li>
* <li>{@link com.ibm.xtools.uml2.viz.internal.model.VizGateImpl#getOwnedTemplateSignature <em>Owned Template Signature</em>}</li>
* <li>{@link com.ibm.xtools.uml2.viz.internal.model.VizGateImpl#getName <em>Name</em>}</li>
* <li>{@link com.ibm.xtools.uml2.viz.internal.model.VizGateImpl#getVisibility <em>Visibility</em>}</li>
* <li>{@link com.ibm.xtools.uml2.viz.internal.model.VizGateImpl#getClientDependencies <em>Client Dependencies</em>}</li>
* <li>{@link com.ibm.xtools.uml2.viz.internal.model.VizGateImpl#getNameExpression <em>Name Expression</em>}</li>
* <li>{@link com.ibm.xtools.uml2.viz.internal.model.VizGateImpl#getReceiveMessage <em>Receive Message</em>}</li>
* <li>{@link com.ibm.xtools.uml2.viz.internal.model.VizGateImpl#getSendMessage <em>Send Message</em>}</li>
* </ul>
* </p>
*/
public class VizGateImpl
	extends GateImpl
	implements IVizElement, InternalVizElement {


	/**
	 * The delegate that implements the viz element behaviour.
	 */
	private VizElementImpl fVDelegate = new VizElementImpl(this);

	/**
	 * Protected so instances come from the package factory, which can wire the viz delegate before
	 * the element is used.
	 */
	protected VizGateImpl() {
		super();
	}

	/**
	 * <!-- begin-user-doc -->
	 * Synchronizes the feature before returning it.
	 * <!-- end-user-doc -->
	 */
	public EList getEAnnotations() {
		// Synchronize first so the delegate can bring the feature up to date before the superclass
		// returns the stored list; a null value asks for a sync without supplying one.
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
		// Passes the raw superclass list, not getOwnedComments(), so creating a child does not
		// trigger another synchronization of the same feature. The trailing number is an argument
		// the factory interprets, and it must match the one the sibling classes pass for comments.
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
		// Same pattern as comments: the unsynchronized list is handed to the factory along with
		// the value used for template bindings.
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
		// A single-valued containment has no list to pass, so the feature itself is given to the
		// factory instead.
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
		// Single-valued like the template signature, so the feature is passed rather than a list.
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
	public org.eclipse.uml2.Message getReceiveMessage() {
		// Message references are synchronized on read like every other listed feature, so a stale
		// end is never returned while synchronization is enabled.
		synchronizeFeature(org.eclipse.uml2.UML2Package.eINSTANCE
			.getMessageEnd_ReceiveMessage(), null);
		return super.getReceiveMessage();
	}
	
	/**
	 * <!-- begin-user-doc -->
	 * Synchronizes the feature before returning it.
	 * <!-- end-user-doc -->
	 */
	public org.eclipse.uml2.Message getSendMessage() {
		synchronizeFeature(org.eclipse.uml2.UML2Package.eINSTANCE
			.getMessageEnd_SendMessage(), null);
		return super.getSendMessage();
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
		// Every synchronizing getter routes through here, so swapping the delegate changes how all
		// of them sync.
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
		// Replaces the delegate that every viz call uses from then on. Passing null makes every
		// later getter and viz call throw a NullPointerException.
		fVDelegate = delegate;
	}
	
	
	/**
	 * <!-- begin-user-doc -->
	 * Checks the viz delegate and if still empty, uses the super class method to determine if the feature is set
	 * <!-- end-user-doc -->
	 */
	public boolean eIsSet(EStructuralFeature feature) {
		// The delegate is asked first. A feature counts as set if either the delegate or the
		// superclass says so, so the delegate can report features the stored model does not yet
		// hold.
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
		// A null iterator from the delegate means it offers none; only then is the default EMF
		// containment traversal used.
		TreeIterator retVal = fVDelegate.eAllContents();
		if (retVal != null)
			return retVal;
		return super.eAllContents();
	}
} //VizGateImpl
