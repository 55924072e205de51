/*
 * Extends the UML2 output pin implementation so that reads of its features first pass through a
 * VizElementImpl delegate. Each overridden getter hands its structural feature to
 * synchronizeFeature with a null value, and only then returns what the inherited implementation
 * holds. This way the delegate acts on a feature before any value for it leaves the object. The
 * create methods build owned children through VizUML2FactoryImpl.createOwnedElement rather than
 * the inherited creation path. Activation, dirty and clean marking, synchronization switching,
 * eIsSet and eAllContents all go to the same delegate, which is the only state these methods
 * share.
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
import org.eclipse.uml2.Behavior;
import org.eclipse.uml2.Comment;
import org.eclipse.uml2.ObjectNodeOrderingKind;
import org.eclipse.uml2.StringExpression;
import org.eclipse.uml2.StructuredActivityNode;
import org.eclipse.uml2.TemplateBinding;
import org.eclipse.uml2.TemplateSignature;
import org.eclipse.uml2.Type;
import org.eclipse.uml2.UML2Package;
import org.eclipse.uml2.ValueSpecification;
import org.eclipse.uml2.VisibilityKind;
import org.eclipse.uml2.impl.OutputPinImpl;

/**
 * <!-- begin-user-doc --> An implementation of the model object
 * '<em><b>Output Pin</b></em>'.
 * <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 * <ul>
 * <li>{@link org.eclipse.uml2.impl.OutputPinImpl#getOwnedComments
 * <em>Owned Comment</em>}</li>
 * <li>{@link org.eclipse.uml2.impl.OutputPinImpl#getTemplateBindings
 * <em>Template Binding</em>}</li>
 * <li>{@link org.eclipse.uml2.impl.OutputPinImpl#getOwnedTemplateSignature
 * <em>Owned Template Signature</em>}</li>
 * <li>{@link org.eclipse.uml2.impl.OutputPinImpl#getName <em>Name</em>}</li>
 * <li>{@link org.eclipse.uml2.impl.OutputPinImpl#getVisibility
 * <em>Visibility</em>}</li>
 * <li>{@link org.eclipse.uml2.impl.OutputPinImpl#getClientDependencies
 * <em>Client Dependency</em>}</li>
 * <li>{@link org.eclipse.uml2.impl.OutputPinImpl#getNameExpression
 * <em>Name Expression</em>}</li>
 * <li>{@link org.eclipse.uml2.impl.OutputPinImpl#isLeaf <em>Is Leaf</em>}
 * </li>
 * <li>{@link org.eclipse.uml2.impl.OutputPinImpl#getOutgoings
 * <em>Outgoing</em>}</li>
 * <li>{@link org.eclipse.uml2.impl.OutputPinImpl#getIncomings
 * <em>Incoming</em>}</li>
 * <li>{@link org.eclipse.uml2.impl.OutputPinImpl#getActivity
 * <em>Activity</em>}</li>
 * <li>{@link org.eclipse.uml2.impl.OutputPinImpl#getRedefinedElements
 * <em>Redefined Element</em>}</li>
 * <li>{@link org.eclipse.uml2.impl.OutputPinImpl#getInStructuredNode
 * <em>In Structured Node</em>}</li>
 * <li>{@link org.eclipse.uml2.impl.OutputPinImpl#getInPartitions
 * <em>In Partition</em>}</li>
 * <li>{@link org.eclipse.uml2.impl.OutputPinImpl#getInInterruptibleRegions
 * <em>In Interruptible Region</em>}</li>
 * <li>{@link org.eclipse.uml2.impl.OutputPinImpl#getType <em>Type</em>}
 * </li>
 * <li>{@link org.eclipse.uml2.impl.OutputPinImpl#getOrdering
 * <em>Ordering</em>}</li>
 * <li>{@link org.eclipse.uml2.impl.OutputPinImpl#getUpperBound
 * <em>Upper Bound</em>}</li>
 * <li>{@link org.eclipse.uml2.impl.OutputPinImpl#getInStates <em>In State</em>}
 * </li>
 * <li>{@link org.eclipse.uml2.impl.OutputPinImpl#getSelection <em>Selection</em>}
 * </li>
 * </ul>
 * </p>
 * 
 */

public class VizOutputPinImpl extends OutputPinImpl implements IVizElement,
		InternalVizElement {

	/**
	 * Delegate built around this pin. Every viz method and every synchronizing getter reads this
	 * field at the moment of the call, so replacing it through setVizDelegate redirects all of
	 * them at once.
	 */
	private VizElementImpl fVDelegate = new VizElementImpl(this);

	protected VizOutputPinImpl() {
		super();
	}

	@SuppressWarnings("unchecked")
	public EList getEAnnotations() {
		// Synchronizing must come before reading. If the two steps were swapped, the list returned
		// would be the one held before the delegate had handled the annotations feature. The
		// feature comes from EcorePackage rather than UML2Package because annotations belong to
		// EModelElement.
		synchronizeFeature(EcorePackage.eINSTANCE.getEModelElement_EAnnotations(), null);
		return super.getEAnnotations();
	}

	@SuppressWarnings("unchecked")
	public EList getOwnedComments() {
		synchronizeFeature(UML2Package.eINSTANCE.getElement_OwnedComment(), null);
		return super.getOwnedComments();
	}

	public Comment createOwnedComment(EClass ecClass) {
		// The list is taken from super rather than from the overriding getter, so creating a
		// comment does not itself call synchronizeFeature for owned comments. The factory receives
		// this pin, that list, the requested EClass and the literal 3.
		return (Comment) VizUML2FactoryImpl.createOwnedElement(this, super.getOwnedComments(), ecClass, 3);
	}

	@SuppressWarnings("unchecked")
	public EList getTemplateBindings() {
		synchronizeFeature(UML2Package.eINSTANCE.getTemplateableElement_TemplateBinding(), null);
		return super.getTemplateBindings();
	}

	public TemplateBinding createTemplateBinding(EClass ecEClass) {
		// Follows the same pattern as createOwnedComment: the inherited list is passed straight to
		// the factory, with no synchronization step.
		return (TemplateBinding) VizUML2FactoryImpl.createOwnedElement(this, super.getTemplateBindings(), ecEClass, 4);
	}

	public TemplateSignature getOwnedTemplateSignature() {
		synchronizeFeature(UML2Package.eINSTANCE.getTemplateableElement_OwnedTemplateSignature(), null);
		return super.getOwnedTemplateSignature();
	}

	public TemplateSignature createOwnedTemplateSignature(EClass ecEClass) {
		// Single-valued children such as the owned template signature are created differently from
		// list-valued ones. The structural feature itself goes to createOwnedElement, not a list.
		return (TemplateSignature) VizUML2FactoryImpl.createOwnedElement(this, UML2Package.eINSTANCE.getTemplateableElement_OwnedTemplateSignature(), ecEClass, 5);
	}

	public String getName() {
		synchronizeFeature(UML2Package.eINSTANCE.getNamedElement_Name(), null);
		return super.getName();
	}

	public VisibilityKind getVisibility() {
		synchronizeFeature(UML2Package.eINSTANCE.getNamedElement_Visibility(), null);
		return super.getVisibility();
	}

	@SuppressWarnings("unchecked")
	public EList getClientDependencies() {
		synchronizeFeature(UML2Package.eINSTANCE.getNamedElement_ClientDependency(), null);
		return super.getClientDependencies();
	}

	public StringExpression getNameExpression() {
		synchronizeFeature(UML2Package.eINSTANCE.getNamedElement_NameExpression(), null);
		return super.getNameExpression();
	}

	public StringExpression createNameExpression(EClass ecEClass) {
		// Like the template signature, the name expression is single-valued, so the feature rather
		// than a list is handed to the factory.
		return (StringExpression) VizUML2FactoryImpl.createOwnedElement(this, UML2Package.eINSTANCE.getNamedElement_NameExpression(), ecEClass, 10);
	}

	public boolean isLeaf() {
		synchronizeFeature(UML2Package.eINSTANCE.getRedefinableElement_IsLeaf(), null);
		return super.isLeaf();
	}

	@SuppressWarnings("unchecked")
	public EList getOutgoings() {
		synchronizeFeature(UML2Package.eINSTANCE.getActivityNode_Outgoing(), null);
		return super.getOutgoings();
	}

	@SuppressWarnings("unchecked")
	public EList getIncomings() {
		synchronizeFeature(UML2Package.eINSTANCE.getActivityNode_Incoming(), null);
		return super.getIncomings();
	}

	public Activity getActivity() {
		synchronizeFeature(UML2Package.eINSTANCE.getActivityNode_Activity(), null);
		return super.getActivity();
	}

	@SuppressWarnings("unchecked")
	public EList getRedefinedElements() {
		// Redefined elements are synchronized through the ActivityNode feature, not the
		// RedefinableElement one, so the delegate sees the activity-node variant.
		synchronizeFeature(UML2Package.eINSTANCE.getActivityNode_RedefinedElement(), null);
		return super.getRedefinedElements();
	}

	public StructuredActivityNode getInStructuredNode() {
		synchronizeFeature(UML2Package.eINSTANCE.getActivityNode_InStructuredNode(), null);
		return super.getInStructuredNode();
	}

	@SuppressWarnings("unchecked")
	public EList getInPartitions() {
		synchronizeFeature(UML2Package.eINSTANCE.getActivityNode_InPartition(), null);
		return super.getInPartitions();
	}

	@SuppressWarnings("unchecked")
	public EList getInInterruptibleRegions() {
		synchronizeFeature(UML2Package.eINSTANCE.getActivityNode_InInterruptibleRegion(), null);
		return super.getInInterruptibleRegions();
	}

	public Type getType() {
		synchronizeFeature(UML2Package.eINSTANCE.getTypedElement_Type(), null);
		return super.getType();
	}

	public ObjectNodeOrderingKind getOrdering() {
		synchronizeFeature(UML2Package.eINSTANCE.getObjectNode_Ordering(), null);
		return super.getOrdering();
	}

	public ValueSpecification getUpperBound() {
		synchronizeFeature(UML2Package.eINSTANCE.getObjectNode_UpperBound(), null);
		return super.getUpperBound();
	}

	public ValueSpecification createUpperBound(EClass ecEClass) {
		// Creates the object node's upperBound, which is a separate feature from the multiplicity
		// upperValue created further down.
		return (ValueSpecification) VizUML2FactoryImpl.createOwnedElement(this, UML2Package.eINSTANCE.getObjectNode_UpperBound(), ecEClass, 23);
	}

	@SuppressWarnings("unchecked")
	public EList getInStates() {
		synchronizeFeature(UML2Package.eINSTANCE.getObjectNode_InState(), null);
		return super.getInStates();
	}

	public Behavior getSelection() {
		synchronizeFeature(UML2Package.eINSTANCE.getObjectNode_Selection(), null);
		return super.getSelection();
	}

	public void activate(IVizAdapter ta, VizRef vr) {
		// Stores the adapter and reference in the delegate. getVizAdapter, getVizRef and
		// isActivated read back whatever the delegate now holds.
		fVDelegate.activate(ta, vr);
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
		// Both the feature and its value go to the delegate. setClean below takes only the
		// feature.
		fVDelegate.setDirty(feature, value);
	}
	
	public void setClean(EStructuralFeature feature) {
		fVDelegate.setClean(feature);
	}
	
	public void enableSynchronization (boolean enable) {
		// The flag is forwarded unchanged. Any effect it has on later synchronizeFeature calls
		// depends on the delegate.
		fVDelegate.enableSynchronization(enable);
	}

	public void synchronizeFeature(EStructuralFeature feature, Object value) {
		// All synchronizing getters in this class come through here with a null value. A caller
		// that has an actual value can pass it in directly.
		fVDelegate.synchronizeFeature(feature, value);
	}

	public boolean isOrdered() {
		// The MultiplicityElement features are synchronized in the same way as the features listed
		// in the class comment.
		synchronizeFeature(UML2Package.eINSTANCE.getMultiplicityElement_IsOrdered(), null);
		return super.isOrdered();
	}

	public boolean isUnique() {
		synchronizeFeature(UML2Package.eINSTANCE.getMultiplicityElement_IsUnique(), null);
		return super.isUnique();
	}

	public ValueSpecification getUpperValue() {
		synchronizeFeature(UML2Package.eINSTANCE.getMultiplicityElement_UpperValue(), null);
		return super.getUpperValue();
	}

	public ValueSpecification createUpperValue(EClass ecEClass) {
		// Here the last argument is not a literal. It is computed with eClass().getFeatureID for
		// the upperValue feature, so it follows this pin's own EClass.
		return (ValueSpecification) VizUML2FactoryImpl.createOwnedElement(this, UML2Package.eINSTANCE.getMultiplicityElement_UpperValue(), ecEClass, eClass().getFeatureID(UML2Package.eINSTANCE.getMultiplicityElement_UpperValue()));
	}

	public ValueSpecification getLowerValue() {
		synchronizeFeature(UML2Package.eINSTANCE.getMultiplicityElement_LowerValue(), null);
		return super.getLowerValue();
	}

	public ValueSpecification createLowerValue(EClass ecEClass) {
		// Uses the same computed-ID approach as createUpperValue, this time for the lowerValue
		// feature.
		return (ValueSpecification) VizUML2FactoryImpl.createOwnedElement(this, UML2Package.eINSTANCE.getMultiplicityElement_LowerValue(), ecEClass, eClass().getFeatureID(UML2Package.eINSTANCE.getMultiplicityElement_LowerValue()));
	}

	public void deactivate() {
		fVDelegate.deactivate();
	}

	public VizElementImpl getDelegate() {
		return fVDelegate;
	}
	public void setVizDelegate(VizElementImpl delegate)
	{
		// After this assignment the earlier delegate is no longer reached by any method here. The
		// initializer's delegate was created with this, while a delegate passed in is used as
		// given.
		this.fVDelegate = delegate;
	}

	public boolean eIsSet(EStructuralFeature eStructuralFeature) {
		// A feature counts as set whenever the delegate reports it set, even if the inherited
		// fields hold nothing. The inherited check decides only when the delegate answers false.
		if (fVDelegate.eIsSet(eStructuralFeature)) {
			return true;
		}
		return super.eIsSet(eStructuralFeature);
	}

	public TreeIterator eAllContents() {
		TreeIterator retVal = fVDelegate.eAllContents();
		// If the delegate returns null, the inherited containment traversal is used. Any non-null
		// iterator from the delegate replaces that traversal entirely.
		return (retVal!=null)?retVal:super.eAllContents();
	}

}
