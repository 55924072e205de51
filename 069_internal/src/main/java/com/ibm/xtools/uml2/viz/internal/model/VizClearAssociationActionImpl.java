/*
 * Wraps the UML2 clear-association action so that reads of its model features go through a
 * VizElementImpl delegate first. Each overridden getter passes its Ecore feature and a null value
 * to synchronizeFeature, which forwards to the delegate, and then returns the inherited value. The
 * create methods hand off to VizUML2FactoryImpl.createOwnedElement with either the live inherited
 * list or the feature object. Activation, dirty/clean marking and synchronization switching are
 * forwarded to the delegate unchanged. eIsSet and eAllContents ask the delegate first and fall
 * back to the inherited EMF result.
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
import org.eclipse.uml2.Activity;
import org.eclipse.uml2.Association;
import org.eclipse.uml2.Comment;
import org.eclipse.uml2.Constraint;
import org.eclipse.uml2.ExceptionHandler;
import org.eclipse.uml2.InputPin;
import org.eclipse.uml2.StringExpression;
import org.eclipse.uml2.StructuredActivityNode;
import org.eclipse.uml2.TemplateBinding;
import org.eclipse.uml2.TemplateSignature;
import org.eclipse.uml2.UML2Package;
import org.eclipse.uml2.VisibilityKind;
import org.eclipse.uml2.impl.ClearAssociationActionImpl;

/**
 * An implementation of the model object '<em><b>Clear Association Action</b></em>'.
 */
public class VizClearAssociationActionImpl extends ClearAssociationActionImpl implements IVizElement,
		InternalVizElement {

	/**
	 * Receives every synchronization, activation and dirty-state call. It is created per instance
	 * in the constructor and can be swapped through setVizDelegate, so all forwarding methods act
	 * on whichever delegate was set last.
	 */
	private VizElementImpl fVDelegate;

	protected VizClearAssociationActionImpl() {
		super();
		// The delegate is built around this element itself, so calls it makes back into the
		// element reach these overridden methods.
		fVDelegate = new VizElementImpl(this);

	}

	public EList getEAnnotations() {
		// Synchronize first, then read. The null value goes to synchronizeFeature with the
		// annotations feature, so any update the delegate makes to that feature is done before the
		// inherited list is fetched. Every getter below follows the same order.
		synchronizeFeature(EcorePackage.eINSTANCE.getEModelElement_EAnnotations(), null);
		return super.getEAnnotations();
	}

	public EList getOwnedComments() {
		synchronizeFeature(UML2Package.eINSTANCE.getElement_OwnedComment(), null);
		return super.getOwnedComments();
	}

	/**
	 * Creates an instance of a '<em><b>Owned Comment</b></em>'.
	 * 
	 * @param eClass
	 *            Type: Comment.
	 * @return A new instance of Comment.
	 */
	public Comment createOwnedComment(EClass eClass) {
		// Takes the list from super.getOwnedComments() rather than the overridden getter, so
		// handing the list to the factory does not trigger synchronizeFeature. The integer is
		// passed to createOwnedElement unchanged.
		return (Comment) VizUML2FactoryImpl.createOwnedElement(this, super.getOwnedComments(),
				eClass, 3);
	}

	public EList getTemplateBindings() {
		synchronizeFeature(UML2Package.eINSTANCE.getTemplateableElement_TemplateBinding(), null);
		return super.getTemplateBindings();
	}

	/**
	 * Creates an instance of a '<em><b>Template Binding</b></em>'.
	 * 
	 * @param eClass
	 *            Type: TemplateBinding.
	 * @return A new instance of TemplateBinding.
	 */
	public TemplateBinding createTemplateBinding(EClass eClass) {
		return (TemplateBinding) VizUML2FactoryImpl.createOwnedElement(this, super
				.getTemplateBindings(), eClass,
				4);
	}

	public TemplateSignature getOwnedTemplateSignature() {
		synchronizeFeature(UML2Package.eINSTANCE.getTemplateableElement_OwnedTemplateSignature(),
				null);
		return super.getOwnedTemplateSignature();
	}

	/**
	 * Creates an instance of a '<em><b>Owned Template Signature</b></em>'.
	 * 
	 * @param eClass
	 *            Type: TemplateSignature.
	 * @return A new instance of TemplateSignature.
	 */
	public TemplateSignature createOwnedTemplateSignature(EClass eClass) {
		// For this single-valued feature the factory receives the feature object instead of a
		// list, unlike the list-based create methods for comments and bindings.
		return (TemplateSignature) VizUML2FactoryImpl.createOwnedElement(this, UML2Package.eINSTANCE
				.getTemplateableElement_OwnedTemplateSignature(), eClass,
				5);
	}

	public String getName() {
		synchronizeFeature(UML2Package.eINSTANCE.getNamedElement_Name(), null);
		return super.getName();
	}

	public VisibilityKind getVisibility() {
		synchronizeFeature(UML2Package.eINSTANCE.getNamedElement_Visibility(), null);
		return super.getVisibility();
	}

	public EList getClientDependencies() {
		synchronizeFeature(UML2Package.eINSTANCE.getNamedElement_ClientDependency(), null);
		return super.getClientDependencies();
	}

	public StringExpression getNameExpression() {
		synchronizeFeature(UML2Package.eINSTANCE.getNamedElement_NameExpression(), null);
		return super.getNameExpression();
	}

	/**
	 * Creates an instance of a '<em><b>Name Expression</b></em>'.
	 * 
	 * @param eClass
	 *            Type: StringExpression.
	 * @return A new instance of StringExpression.
	 */
	public StringExpression createNameExpression(EClass eClass) {
		return (StringExpression) VizUML2FactoryImpl.createOwnedElement(this, UML2Package.eINSTANCE
				.getNamedElement_NameExpression(), eClass,
				10);
	}

	public boolean isLeaf() {
		synchronizeFeature(UML2Package.eINSTANCE.getRedefinableElement_IsLeaf(), null);
		return super.isLeaf();
	}

	public EList getOutgoings() {
		synchronizeFeature(UML2Package.eINSTANCE.getActivityNode_Outgoing(), null);
		return super.getOutgoings();
	}

	public EList getIncomings() {
		synchronizeFeature(UML2Package.eINSTANCE.getActivityNode_Incoming(), null);
		return super.getIncomings();
	}

	public Activity getActivity() {
		synchronizeFeature(UML2Package.eINSTANCE.getActivityNode_Activity(), null);
		return super.getActivity();
	}

	public EList getRedefinedElements() {
		synchronizeFeature(UML2Package.eINSTANCE.getActivityNode_RedefinedElement(), null);
		return super.getRedefinedElements();
	}

	public StructuredActivityNode getInStructuredNode() {
		synchronizeFeature(UML2Package.eINSTANCE.getActivityNode_InStructuredNode(), null);
		return super.getInStructuredNode();
	}

	public EList getInPartitions() {
		synchronizeFeature(UML2Package.eINSTANCE.getActivityNode_InPartition(), null);
		return super.getInPartitions();
	}

	public EList getInInterruptibleRegions() {
		synchronizeFeature(UML2Package.eINSTANCE.getActivityNode_InInterruptibleRegion(), null);
		return super.getInInterruptibleRegions();
	}

	public EList getHandlers() {
		synchronizeFeature(UML2Package.eINSTANCE.getExecutableNode_Handler(), null);
		return super.getHandlers();
	}

	/**
	 * Creates an instance of a '<em><b>Handler</b></em>'.
	 * 
	 * @param eClass
	 *            Type: ExceptionHandler.
	 * @return A new instance of ExceptionHandler.
	 */
	public ExceptionHandler createHandler(EClass eClass) {
		// Like the other list-based creators, this reads the handler list through super and so
		// skips synchronization of the handler feature.
		return (ExceptionHandler) VizUML2FactoryImpl.createOwnedElement(this, super.getHandlers(),
				eClass, 21);
	}

	public String getEffect() {
		synchronizeFeature(UML2Package.eINSTANCE.getAction_Effect(), null);
		return super.getEffect();
	}

	public EList getLocalPreconditions() {
		synchronizeFeature(UML2Package.eINSTANCE.getAction_LocalPrecondition(), null);
		return super.getLocalPreconditions();
	}

	/**
	 * Creates an instance of a '<em><b>Local Precondition</b></em>'.
	 * 
	 * @param eClass
	 *            Type: Constraint.
	 * @return A new instance of Constraint.
	 */
	public Constraint createLocalPrecondition(EClass eClass) {
		return (Constraint) VizUML2FactoryImpl.createOwnedElement(this, super
				.getLocalPreconditions(), eClass,
				26);
	}

	public EList getLocalPostconditions() {
		synchronizeFeature(UML2Package.eINSTANCE.getAction_LocalPostcondition(), null);
		return super.getLocalPostconditions();
	}

	/**
	 * Creates an instance of a '<em><b>Local Postcondition</b></em>'.
	 * 
	 * @param eClass
	 *            Type: Constraint.
	 * @return A new instance of Constraint.
	 */
	public Constraint createLocalPostcondition(EClass eClass) {
		return (Constraint) VizUML2FactoryImpl.createOwnedElement(this, super
				.getLocalPostconditions(), eClass,
				27);
	}

	public InputPin getObject() {
		synchronizeFeature(UML2Package.eINSTANCE.getClearAssociationAction_Object(), null);
		return super.getObject();
	}

	/**
	 * Creates an instance of a '<em><b>Object</b></em>'.
	 * 
	 * @param eClass
	 *            Type: InputPin.
	 * @return A new instance of InputPin.
	 */
	public InputPin createObject(EClass eClass) {
		// The object pin is passed as the ClearAssociationAction object feature, not as a list, so
		// the factory is given the feature to set rather than a collection to add to.
		return (InputPin) VizUML2FactoryImpl.createOwnedElement(this, UML2Package.eINSTANCE
				.getClearAssociationAction_Object(), eClass,
				28);
	}

	/**
	 * Only synchronized and read here; no create method accompanies this getter.
	 */
	public Association getAssociation() {
		synchronizeFeature(UML2Package.eINSTANCE.getClearAssociationAction_Association(), null);
		return super.getAssociation();
	}

	/**
	 * Activation state lives only in the delegate. After setVizDelegate, isActivated,
	 * getVizAdapter and getVizRef report the new delegate's state, not the old one's.
	 */
	public void activate(IVizAdapter adapter, VizRef ref) {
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

	/**
	 * setDirty and setClean forward unchanged; this class keeps no record of which features are
	 * dirty.
	 */
	public void setDirty(EStructuralFeature feature, Object value) {
		fVDelegate.setDirty(feature, value);
	}

	public void setClean(EStructuralFeature feature) {
		fVDelegate.setClean(feature);
	}

	public void enableSynchronization(boolean enable) {
		fVDelegate.enableSynchronization(enable);
	}

	/**
	 * Every overridden getter routes through this method, so changing the delegate changes how all
	 * reads are synchronized at once.
	 */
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
	 * Replaces the delegate created in the constructor; nothing here copies the old delegate's
	 * state across.
	 */
	public void setVizDelegate(VizElementImpl delegate) {
		fVDelegate = delegate;
	}

	/**
	 * A feature counts as set whenever the delegate says so; only when the delegate reports it
	 * unset does the inherited EMF check decide. For example, a name left unset in EMF but
	 * reported set by the delegate yields true.
	 */
	public boolean eIsSet(EStructuralFeature feature) {
		if (!fVDelegate.eIsSet(feature))
			return super.eIsSet(feature);
		return true;
	}

	public TreeIterator eAllContents() {
		// A null iterator from the delegate means fall back to the inherited traversal of
		// contained objects; any non-null iterator fully replaces that traversal.
		TreeIterator retVal = fVDelegate.eAllContents();
		if (retVal != null) {
			return retVal;
		}
		return super.eAllContents();
	}

} // VizClearAssociationActionImpl
