/*
 * Wraps the UML2 time observation action implementation so that each overridden getter first asks
 * a delegate to synchronize the feature being read, then returns the superclass value. This covers
 * the features inherited through named, redefinable, activity-node, executable-node, action and
 * structural-feature levels, plus the now expressions. Create methods add new children through
 * VizUML2FactoryImpl.createOwnedElement. They pass the superclass list for multi-valued
 * containments and the feature itself for single-valued ones. Activation, dirty and clean tracking
 * and the synchronization switch live in the delegate, which this class forwards to. The delegate
 * is also consulted first for eIsSet and eAllContents.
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
import org.eclipse.uml2.TimeExpression;
import org.eclipse.uml2.UML2Package;
import org.eclipse.uml2.VisibilityKind;
import org.eclipse.uml2.impl.TimeObservationActionImpl;

public class VizTimeObservationActionImpl extends TimeObservationActionImpl implements IVizElement, InternalVizElement {

	/**
	 * Built around this instance at field initialization. Every forwarding and synchronizing call
	 * below goes through this field, so swapping it with setVizDelegate changes the behaviour of
	 * all of them.
	 */
	private VizElementImpl fVDelegate = new VizElementImpl(this);

	/**
	 * Protected, so only this package or subclasses can construct instances.
	 */
	protected VizTimeObservationActionImpl() {
		
	}
	
	public EList getEAnnotations() {
		// Synchronizing before the super read lets the delegate update the stored value that is
		// then returned. The impact scope is null in every getter of this class.
		synchronizeFeature(EcorePackage.eINSTANCE.getEModelElement_EAnnotations(), null);
		return super.getEAnnotations();		
	}

	public EList getOwnedComments() {
		synchronizeFeature(UML2Package.eINSTANCE.getElement_OwnedComment(), null);
		return super.getOwnedComments();		
	}

	public Comment createOwnedComment(EClass eClass) {
		// Takes the list from super.getOwnedComments() instead of the overriding getter, so
		// creating a comment does not trigger a synchronization of that feature first.
		return (Comment) VizUML2FactoryImpl.createOwnedElement(this, super.getOwnedComments(), eClass, 3);
	}

	public EList getTemplateBindings() {
		synchronizeFeature(UML2Package.eINSTANCE.getTemplateableElement_TemplateBinding(), null);
		return super.getTemplateBindings();		
	}

	public TemplateBinding createTemplateBinding(EClass eClass) {
		return (TemplateBinding) VizUML2FactoryImpl.createOwnedElement(this, super.getTemplateBindings(), eClass, 4);
	}

	public TemplateSignature getOwnedTemplateSignature() {
		synchronizeFeature(UML2Package.eINSTANCE.getTemplateableElement_OwnedTemplateSignature(), null);
		return super.getOwnedTemplateSignature();		
	}

	public TemplateSignature createOwnedTemplateSignature(EClass eClass) {
		// The signature is single-valued, so the feature is passed in place of a list.
		return (TemplateSignature) VizUML2FactoryImpl.createOwnedElement(this, UML2Package.eINSTANCE.getTemplateableElement_OwnedTemplateSignature(), eClass, 5);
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

	public StringExpression createNameExpression(EClass eClass) {
		return (StringExpression) VizUML2FactoryImpl.createOwnedElement(this, UML2Package.eINSTANCE.getNamedElement_NameExpression(), eClass, 10);
	}

	public boolean isLeaf() {
		// Even a primitive flag is synchronized before reading, so isLeaf reflects the delegate's
		// view like the reference-valued getters.
		synchronizeFeature(UML2Package.eINSTANCE.getRedefinableElement_IsLeaf(), null);
		return super.isLeaf();		
	}

	public EList getOutgoings() {
		// Outgoing and incoming edges are synchronized independently, so reading one side does not
		// refresh the other.
		synchronizeFeature(UML2Package.eINSTANCE.getActivityNode_Outgoing(), null);
		return super.getOutgoings();		
	}

	public EList getIncomings() {
		synchronizeFeature(UML2Package.eINSTANCE.getActivityNode_Incoming(), null);
		return super.getIncomings();		
	}

	public Activity getActivity() {
		// The owning activity is a container reference, not a contained child, yet it is
		// synchronized through the same path as owned features.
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
		// Handlers are list-valued, so createHandler adds to the superclass list directly,
		// bypassing this getter's synchronization.
		synchronizeFeature(UML2Package.eINSTANCE.getExecutableNode_Handler(), null);
		return super.getHandlers();		
	}

	public ExceptionHandler createHandler(EClass eClass) {
		return (ExceptionHandler) VizUML2FactoryImpl.createOwnedElement(this, super.getHandlers(), eClass, 21);
	}

	public String getEffect() {
		// The effect string is synchronized on each read, like the other attributes.
		synchronizeFeature(UML2Package.eINSTANCE.getAction_Effect(), null);
		return super.getEffect();		
	}

	public EList getLocalPreconditions() {
		synchronizeFeature(UML2Package.eINSTANCE.getAction_LocalPrecondition(), null);
		return super.getLocalPreconditions();		
	}

	public Constraint createLocalPrecondition(EClass eClass) {
		// Preconditions and postconditions use separate lists, so each create method adds only to
		// its own list and neither touches the other feature.
		return (Constraint) VizUML2FactoryImpl.createOwnedElement(this, super.getLocalPreconditions(), eClass, 26);
	}

	public EList getLocalPostconditions() {
		synchronizeFeature(UML2Package.eINSTANCE.getAction_LocalPostcondition(), null);
		return super.getLocalPostconditions();		
	}

	public Constraint createLocalPostcondition(EClass eClass) {
		return (Constraint) VizUML2FactoryImpl.createOwnedElement(this, super.getLocalPostconditions(), eClass, 27);
	}

	public StructuralFeature getStructuralFeature() {
		synchronizeFeature(UML2Package.eINSTANCE.getStructuralFeatureAction_StructuralFeature(), null);
		return super.getStructuralFeature();		
	}

	public InputPin getObject() {
		// The object pin is single-valued; createObject therefore passes the feature rather than a
		// list.
		synchronizeFeature(UML2Package.eINSTANCE.getStructuralFeatureAction_Object(), null);
		return super.getObject();		
	}

	public InputPin createObject(EClass eClass) {
		return (InputPin) VizUML2FactoryImpl.createOwnedElement(this, UML2Package.eINSTANCE.getStructuralFeatureAction_Object(), eClass, 29);
	}

	public InputPin getValue() {
		// The value pin comes from the write-structural-feature level and follows the same
		// synchronize-then-read order as the other getters.
		synchronizeFeature(UML2Package.eINSTANCE.getWriteStructuralFeatureAction_Value(), null);
		return super.getValue();		
	}

	public InputPin createValue(EClass eClass) {
		return (InputPin) VizUML2FactoryImpl.createOwnedElement(this, UML2Package.eINSTANCE.getWriteStructuralFeatureAction_Value(), eClass, 30);
	}

	public EList getNows() {
		// Now is list-valued here, so createNow appends a new time expression to the superclass
		// list instead of replacing one.
		synchronizeFeature(UML2Package.eINSTANCE.getTimeObservationAction_Now(), null);
		return super.getNows();		
	}

	public TimeExpression createNow(EClass eClass) {
		return (TimeExpression) VizUML2FactoryImpl.createOwnedElement(this, super.getNows(), eClass, 31);
	}

	public void activate(IVizAdapter adapter, VizRef ref) {
		// Only forwards to the delegate; this class keeps no activation state of its own.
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

	public void setDirty(EStructuralFeature feature, Object impactScope) {
		fVDelegate.setDirty(feature, impactScope);		
	}
	
	public void setClean(EStructuralFeature feature) {
		fVDelegate.setClean(feature);		
	}

	public void enableSynchronization(boolean enable) {
		fVDelegate.enableSynchronization(enable);		
	}

	public void synchronizeFeature(EStructuralFeature feature, Object impactScope) {
		fVDelegate.synchronizeFeature(feature, impactScope);		
	}

	public void deactivate() {
		fVDelegate.deactivate();		
	}

	public VizElementImpl getDelegate() {
		return fVDelegate;
	}

	public void setVizDelegate(VizElementImpl delegate) {
		// Replaces the delegate without deactivating the previous one, so callers needing that
		// must call deactivate first.
		fVDelegate = delegate;
	}

	public boolean eIsSet(EStructuralFeature feature) {
		// The delegate's answer wins when true. Otherwise the inherited check decides, so a
		// feature set only in superclass storage still reports as set.
		if(fVDelegate.eIsSet(feature)) {
			return true;
		} else {
			return super.eIsSet(feature);
		}
	}

	public TreeIterator eAllContents() {
		// When the delegate returns null, the inherited traversal of contained objects is used
		// instead.
		TreeIterator retVal = fVDelegate.eAllContents();
		if(retVal!=null) {
			return retVal;
		}
		return super.eAllContents();
	}

}
