/*
 * Wraps the UML2 clear-structural-feature action so that each overridden getter first calls
 * synchronizeFeature with its Ecore feature and a null value, forwarding to a VizElementImpl
 * delegate, before returning the inherited value. Creation of owned comments, bindings, template
 * signature, name expression, handlers, conditions and the object pin is delegated to
 * VizUML2FactoryImpl.createOwnedElement. Activation, dirty/clean marking and synchronization
 * switching pass straight to the delegate. eIsSet and eAllContents give the delegate's answer
 * priority over the inherited EMF behavior.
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
import org.eclipse.uml2.Comment;
import org.eclipse.uml2.Constraint;
import org.eclipse.uml2.ExceptionHandler;
import org.eclipse.uml2.InputPin;
import org.eclipse.uml2.StringExpression;
import org.eclipse.uml2.StructuralFeature;
import org.eclipse.uml2.StructuredActivityNode;
import org.eclipse.uml2.TemplateBinding;
import org.eclipse.uml2.TemplateSignature;
import org.eclipse.uml2.UML2Package;
import org.eclipse.uml2.VisibilityKind;
import org.eclipse.uml2.impl.ClearStructuralFeatureActionImpl;

/**
 * An implementation of the model object '<em><b>Clear
 * Structural Feature Action</b></em>'.
 */
public class VizClearStructuralFeatureActionImpl extends ClearStructuralFeatureActionImpl implements
		IVizElement, InternalVizElement {

	/**
	 * Holds all synchronization, activation and dirty-state handling for this element. It is
	 * created in the constructor and replaceable via setVizDelegate, and every forwarding method
	 * uses the current value.
	 */
	private VizElementImpl fVDelegate;

	protected VizClearStructuralFeatureActionImpl() {
		super();
		// The delegate is constructed around this element, so anything it calls back on the
		// element goes through the overrides in this class.
		fVDelegate = new VizElementImpl(this);

	}

	public EList getEAnnotations() {
		// Synchronization must happen before the read: the delegate is asked to sync the
		// annotations feature (value null), and only afterwards is the inherited list returned.
		// All getters in this class keep this order.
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
		// Reads the comment list through super, bypassing the overridden getOwnedComments, so the
		// list reaches the factory without a synchronizeFeature call. The integer argument goes
		// through unchanged.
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
		// The template signature is a single value, so the factory is given the feature object
		// rather than a list to add to.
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
		// The handler list comes from super.getHandlers(), so creating a handler does not
		// synchronize the handler feature first.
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
		// Precondition and postcondition creators both pass their inherited lists directly,
		// skipping the synchronization their getters perform.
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

	public StructuralFeature getStructuralFeature() {
		// Synchronized through the StructuralFeatureAction feature, not one defined for clear
		// actions; no create method exists for it here.
		synchronizeFeature(UML2Package.eINSTANCE.getStructuralFeatureAction_StructuralFeature(),
				null);
		return super.getStructuralFeature();
	}

	public InputPin getObject() {
		synchronizeFeature(UML2Package.eINSTANCE.getStructuralFeatureAction_Object(), null);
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
		// The object pin is passed as the StructuralFeatureAction object feature with its own
		// integer argument, so the factory sets a single value instead of adding to a list.
		return (InputPin) VizUML2FactoryImpl.createOwnedElement(this, UML2Package.eINSTANCE
				.getStructuralFeatureAction_Object(), eClass,
				29);
	}

	/**
	 * Activation state is held by the delegate alone; after a setVizDelegate call, isActivated,
	 * getVizAdapter and getVizRef answer from the new delegate.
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
	 * Dirty and clean marks are forwarded as given; this class stores neither.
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
	 * Every overridden getter funnels through here, so swapping the delegate changes
	 * synchronization for all reads at once.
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
	 * Overwrites the constructor's delegate; the previous delegate's activation and dirty state
	 * are not carried over.
	 */
	public void setVizDelegate(VizElementImpl delegate) {
		fVDelegate = delegate;
	}

	/**
	 * The delegate can only add to what counts as set: if it reports the feature set the answer is
	 * true, otherwise the inherited EMF check decides. A structural feature unset in EMF but
	 * reported set by the delegate returns true.
	 */
	public boolean eIsSet(EStructuralFeature feature) {
		if (!fVDelegate.eIsSet(feature))
			return super.eIsSet(feature);
		return true;
	}

	public TreeIterator eAllContents() {
		// Null from the delegate selects the inherited content traversal; a non-null iterator is
		// returned in its place.
		TreeIterator retVal = fVDelegate.eAllContents();
		if (retVal != null) {
			return retVal;
		}
		return super.eAllContents();
	}

} // VizClearStructuralFeatureActionImpl
