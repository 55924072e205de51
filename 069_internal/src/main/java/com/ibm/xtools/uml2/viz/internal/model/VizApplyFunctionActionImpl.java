/*
 * Extends the UML2 ApplyFunctionAction implementation so that each overridden getter calls
 * synchronizeFeature for its Ecore or UML2 feature with a null kind before returning the inherited
 * value. That call and all activation and dirty-state calls are forwarded to the VizElementImpl
 * held in fVDelegate. Create methods for comments, bindings, signatures, name expressions,
 * handlers, constraints and pins route through VizUML2FactoryImpl.createOwnedElement. eIsSet
 * returns true whenever the delegate reports a feature set, and eAllContents prefers the
 * delegate's iterator over the inherited one.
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
import org.eclipse.uml2.OutputPin;
import org.eclipse.uml2.PrimitiveFunction;
import org.eclipse.uml2.StringExpression;
import org.eclipse.uml2.StructuredActivityNode;
import org.eclipse.uml2.TemplateBinding;
import org.eclipse.uml2.TemplateSignature;
import org.eclipse.uml2.UML2Package;
import org.eclipse.uml2.VisibilityKind;
import org.eclipse.uml2.impl.ApplyFunctionActionImpl;

public class VizApplyFunctionActionImpl extends ApplyFunctionActionImpl implements IVizElement,
        InternalVizElement {

	/**
	 * Created per instance with this element as owner; setVizDelegate can swap it, after which all
	 * forwarding uses the new instance.
	 */
	private VizElementImpl fVDelegate = new VizElementImpl(this);

	protected VizApplyFunctionActionImpl() {
		super();
	}

	/**
	 * Each getter synchronizes before reading so the delegate acts before the stored value is
	 * returned. The read goes through super because calling this.getEAnnotations() would recurse.
	 */
	public EList getEAnnotations() {
		synchronizeFeature(EcorePackage.eINSTANCE.getEModelElement_EAnnotations(), null);
		return super.getEAnnotations();
	}

	public EList getOwnedComments() {
		synchronizeFeature(UML2Package.eINSTANCE.getElement_OwnedComment(), null);
		return super.getOwnedComments();
	}

	/**
	 * The raw inherited list is passed, so creating a comment does not trigger the synchronization
	 * in getOwnedComments. The trailing integer is passed to the factory unchanged.
	 */
	public Comment createOwnedComment(EClass eClass) {
		return (Comment) VizUML2FactoryImpl.createOwnedElement(this,
			super.getOwnedComments(), eClass, 3);
	}

	public EList getTemplateBindings() {
		synchronizeFeature(UML2Package.eINSTANCE.getTemplateableElement_TemplateBinding(), null);
		return super.getTemplateBindings();
	}

	public TemplateBinding createTemplateBinding(EClass eClass) {
		return (TemplateBinding) VizUML2FactoryImpl.createOwnedElement(this,
			super.getTemplateBindings(), eClass, 4);
	}

	public TemplateSignature getOwnedTemplateSignature() {
		synchronizeFeature(UML2Package.eINSTANCE.getTemplateableElement_OwnedTemplateSignature(),
			null);
		return super.getOwnedTemplateSignature();
	}

	/**
	 * Single-valued children get the feature object instead of a list; createNameExpression below
	 * follows the same form.
	 */
	public TemplateSignature createOwnedTemplateSignature(EClass eClass) {
		return (TemplateSignature) VizUML2FactoryImpl.createOwnedElement(this,
			UML2Package.eINSTANCE.getTemplateableElement_OwnedTemplateSignature(), eClass,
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

	public StringExpression createNameExpression(EClass eClass) {
		return (StringExpression) VizUML2FactoryImpl.createOwnedElement(this,
			UML2Package.eINSTANCE.getNamedElement_NameExpression(), eClass,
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

	public ExceptionHandler createHandler(EClass eClass) {
		return (ExceptionHandler) VizUML2FactoryImpl.createOwnedElement(this,
			super.getHandlers(), eClass, 21);
	}

	public String getEffect() {
		synchronizeFeature(UML2Package.eINSTANCE.getAction_Effect(), null);
		return super.getEffect();
	}

	public EList getLocalPreconditions() {
		synchronizeFeature(UML2Package.eINSTANCE.getAction_LocalPrecondition(), null);
		return super.getLocalPreconditions();
	}

	public Constraint createLocalPrecondition(EClass eClass) {
		return (Constraint) VizUML2FactoryImpl.createOwnedElement(this,
			super.getLocalPreconditions(), eClass, 26);
	}

	public EList getLocalPostconditions() {
		synchronizeFeature(UML2Package.eINSTANCE.getAction_LocalPostcondition(), null);
		return super.getLocalPostconditions();
	}

	public Constraint createLocalPostcondition(EClass eClass) {
		return (Constraint) VizUML2FactoryImpl.createOwnedElement(this,
			super.getLocalPostconditions(), eClass, 27);
	}

	/**
	 * The function is a referenced PrimitiveFunction with no create method here, so only reading
	 * it is synchronized.
	 */
	public PrimitiveFunction getFunction() {
		synchronizeFeature(UML2Package.eINSTANCE.getApplyFunctionAction_Function(), null);
		return super.getFunction();
	}

	/**
	 * Arguments and results are list-valued, so their create methods below pass the inherited
	 * lists rather than the feature objects.
	 */
	public EList getArguments() {
		synchronizeFeature(UML2Package.eINSTANCE.getApplyFunctionAction_Argument(), null);
		return super.getArguments();
	}

	/**
	 * Uses super.getArguments(), so the argument list is not synchronized as part of creating a
	 * new input pin.
	 */
	public InputPin createArgument(EClass eClass) {
		return (InputPin) VizUML2FactoryImpl.createOwnedElement(this,
			super.getArguments(), eClass, 29);
	}

	public EList getResults() {
		synchronizeFeature(UML2Package.eINSTANCE.getApplyFunctionAction_Result(), null);
		return super.getResults();
	}

	/**
	 * Same form as createArgument, but for the result list and OutputPin elements.
	 */
	public OutputPin createResult(EClass eClass) {
		return (OutputPin) VizUML2FactoryImpl.createOwnedElement(this,
			super.getResults(), eClass, 30);
	}

	/**
	 * Forwards to fVDelegate, as do all methods through setVizDelegate; their rules are those of
	 * VizElementImpl.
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

	public void setDirty(EStructuralFeature feature, Object kind) {
		fVDelegate.setDirty(feature, kind);
	}

	public void setClean(EStructuralFeature feature) {
		fVDelegate.setClean(feature);
	}

	public void enableSynchronization(boolean enable) {
		fVDelegate.enableSynchronization(enable);
	}

	/**
	 * Each getter in this class calls this with a null kind before reading its feature.
	 */
	public void synchronizeFeature(EStructuralFeature feature, Object kind) {
		fVDelegate.synchronizeFeature(feature, kind);
	}

	public void deactivate() {
		fVDelegate.deactivate();
	}

	public VizElementImpl getDelegate() {
		return fVDelegate;
	}

	/**
	 * Replaces the delegate for all later calls; a null here would make every getter throw
	 * NullPointerException.
	 */
	public void setVizDelegate(VizElementImpl vizElementImpl) {
		fVDelegate = vizElementImpl;
	}

	/**
	 * Returns true if the delegate reports the feature set, even when super would not; super
	 * decides only when the delegate reports false.
	 */
	public boolean eIsSet(EStructuralFeature feature) {
		if(!fVDelegate.eIsSet(feature)) {
			return super.eIsSet(feature);
		}
		return true;
	}

	/**
	 * A null result from the delegate selects the inherited EMF content traversal.
	 */
	public TreeIterator eAllContents() {
		TreeIterator retVal = fVDelegate.eAllContents();
		if(retVal != null) {
			return retVal;
		} else {
			return super.eAllContents();
		}
	}

} //VizApplyFunctionActionImpl
