/*
 * Extends the EMF UML2 test-identity action so that reading its modelled features first passes
 * through a VizElementImpl delegate. Each overridden getter calls synchronizeFeature with the
 * matching UML2 or Ecore feature and a null value, then returns the value held by the superclass.
 * The create methods hand the building of owned children to VizUML2FactoryImpl.createOwnedElement,
 * passing either the containment list or the feature, plus a fixed integer. The IVizElement and
 * InternalVizElement methods forward to the same delegate, which is also asked first by eIsSet and
 * eAllContents.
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
import org.eclipse.uml2.StringExpression;
import org.eclipse.uml2.StructuredActivityNode;
import org.eclipse.uml2.TemplateBinding;
import org.eclipse.uml2.TemplateSignature;
import org.eclipse.uml2.UML2Package;
import org.eclipse.uml2.VisibilityKind;
import org.eclipse.uml2.impl.TestIdentityActionImpl;

public class VizTestIdentityActionImpl extends TestIdentityActionImpl implements IVizElement,
		InternalVizElement {

	/**
	 * Built with this element as its owner when the object is constructed. Every forwarding method
	 * below reads this field at call time, so after setVizDelegate swaps it, all later calls go to
	 * the new instance.
	 */
	private VizElementImpl fVDelegate = new VizElementImpl(this);

	/**
	 * Protected, so code outside this package can only reach it through a subclass.
	 */
	protected VizTestIdentityActionImpl() {
		super();
	}

	@Override
	public EList getEAnnotations() {
		// The delegate is told about the feature before super.getEAnnotations() runs, so the list
		// returned reflects whatever the delegate did for it; the value argument is null, as in
		// every getter of this class.
		synchronizeFeature(EcorePackage.eINSTANCE.getEModelElement_EAnnotations(), null);
		return super.getEAnnotations();
	}

	@Override
	public EList getOwnedComments() {
		synchronizeFeature(UML2Package.eINSTANCE.getElement_OwnedComment(), null);
		return super.getOwnedComments();
	}

	@Override
	public Comment createOwnedComment(EClass eClass) {
		// The list comes from super.getOwnedComments() rather than the overridden getter, so
		// creating a comment makes no synchronizeFeature call for the comment feature.
		return (Comment) VizUML2FactoryImpl.createOwnedElement(this, super.getOwnedComments(),
			eClass,
			3);
	}

	@Override
	public EList getTemplateBindings() {
		synchronizeFeature(
			UML2Package.eINSTANCE.getTemplateableElement_TemplateBinding(),
			null);
		return super.getTemplateBindings();
	}

	@Override
	public TemplateBinding createTemplateBinding(EClass eClass) {
		return (TemplateBinding) VizUML2FactoryImpl.createOwnedElement(this, super.getTemplateBindings(),
			eClass,
			4);
	}

	@Override
	public TemplateSignature getOwnedTemplateSignature() {
		synchronizeFeature(
			UML2Package.eINSTANCE.getTemplateableElement_OwnedTemplateSignature(),
			null);
		return super.getOwnedTemplateSignature();
	}

	@Override
	public TemplateSignature createOwnedTemplateSignature(EClass eClass) {
		// A single-valued containment has no list to add to, so the feature itself is passed; each
		// creator passes its own integer, here 5.
		return (TemplateSignature) VizUML2FactoryImpl.createOwnedElement(this,
				UML2Package.eINSTANCE.getTemplateableElement_OwnedTemplateSignature(),
				eClass,
				5);
	}

	@Override
	public String getName() {
		synchronizeFeature(UML2Package.eINSTANCE.getNamedElement_Name(), null);
		return super.getName();
	}

	@Override
	public VisibilityKind getVisibility() {
		synchronizeFeature(UML2Package.eINSTANCE.getNamedElement_Visibility(), null);
		return super.getVisibility();
	}

	@Override
	public EList getClientDependencies() {
		synchronizeFeature(
			UML2Package.eINSTANCE.getNamedElement_ClientDependency(),
			null);
		return super.getClientDependencies();
	}

	@Override
	public StringExpression getNameExpression() {
		synchronizeFeature(
			UML2Package.eINSTANCE.getNamedElement_NameExpression(),
			null);
		return super.getNameExpression();
	}

	@Override
	public StringExpression createNameExpression(EClass eClass) {
		return (StringExpression) VizUML2FactoryImpl.createOwnedElement(this,
				UML2Package.eINSTANCE.getNamedElement_NameExpression(),
				eClass,
				10);
	}

	@Override
	public boolean isLeaf() {
		// A boolean attribute follows the same sync-then-read order as the reference getters.
		synchronizeFeature(
			UML2Package.eINSTANCE.getRedefinableElement_IsLeaf(),
			null);
		return super.isLeaf();
	}

	@Override
	public EList getOutgoings() {
		synchronizeFeature(UML2Package.eINSTANCE.getActivityNode_Outgoing(), null);
		return super.getOutgoings();
	}

	@Override
	public EList getIncomings() {
		synchronizeFeature(UML2Package.eINSTANCE.getActivityNode_Incoming(), null);
		return super.getIncomings();
	}

	@Override
	public Activity getActivity() {
		// The owning activity is a reference toward the container, and it is synchronized like the
		// owned features.
		synchronizeFeature(UML2Package.eINSTANCE.getActivityNode_Activity(), null);
		return super.getActivity();
	}

	@Override
	public EList getRedefinedElements() {
		synchronizeFeature(
			UML2Package.eINSTANCE.getActivityNode_RedefinedElement(),
			null);
		return super.getRedefinedElements();
	}

	@Override
	public StructuredActivityNode getInStructuredNode() {
		synchronizeFeature(
			UML2Package.eINSTANCE.getActivityNode_InStructuredNode(),
			null);
		return super.getInStructuredNode();
	}

	@Override
	public EList getInPartitions() {
		synchronizeFeature(
			UML2Package.eINSTANCE.getActivityNode_InPartition(),
			null);
		return super.getInPartitions();
	}

	@Override
	public EList getInInterruptibleRegions() {
		synchronizeFeature(
			UML2Package.eINSTANCE.getActivityNode_InInterruptibleRegion(),
			null);
		return super.getInInterruptibleRegions();
	}

	@Override
	public EList getHandlers() {
		synchronizeFeature(UML2Package.eINSTANCE.getExecutableNode_Handler(), null);
		return super.getHandlers();
	}

	@Override
	public ExceptionHandler createHandler(EClass eClass) {
		// Handlers are a list feature, so the list is passed directly and fetched through super,
		// which skips the getHandlers sync.
		return (ExceptionHandler) VizUML2FactoryImpl.createOwnedElement(this, super.getHandlers(),
			eClass,
			21);
	}

	@Override
	public String getEffect() {
		synchronizeFeature(
			UML2Package.eINSTANCE.getAction_Effect(),
			null);
		return super.getEffect();
	}

	@Override
	public EList getLocalPreconditions() {
		synchronizeFeature(
			UML2Package.eINSTANCE.getAction_LocalPrecondition(),
			null);
		return super.getLocalPreconditions();
	}

	@Override
	public Constraint createLocalPrecondition(EClass eClass) {
		// Preconditions and postconditions use separate lists and separate integers, 26 here and
		// 27 below, so the two creators are not interchangeable.
		return (Constraint) VizUML2FactoryImpl.createOwnedElement(this, super.getLocalPreconditions(),
			eClass,
			26);
	}

	@Override
	public EList getLocalPostconditions() {
		synchronizeFeature(
			UML2Package.eINSTANCE.getAction_LocalPostcondition(),
			null);
		return super.getLocalPostconditions();
	}

	@Override
	public Constraint createLocalPostcondition(EClass eClass) {
		return (Constraint) VizUML2FactoryImpl.createOwnedElement(this, super.getLocalPostconditions(),
			eClass,
			27);
	}

	@Override
	public InputPin getFirst() {
		synchronizeFeature(
			UML2Package.eINSTANCE.getTestIdentityAction_First(),
			null);
		return super.getFirst();
	}

	@Override
	public InputPin createFirst(EClass eClass) {
		// First, second and result are single pins, so each is created by feature, with integers
		// 28, 29 and 30.
		return (InputPin) VizUML2FactoryImpl.createOwnedElement(this,
				UML2Package.eINSTANCE.getTestIdentityAction_First(),
				eClass,
				28);
	}

	@Override
	public InputPin getSecond() {
		synchronizeFeature(
			UML2Package.eINSTANCE.getTestIdentityAction_Second(),
			null);
		return super.getSecond();
	}

	@Override
	public InputPin createSecond(EClass eClass) {
		return (InputPin) VizUML2FactoryImpl.createOwnedElement(this,
				UML2Package.eINSTANCE.getTestIdentityAction_Second(),
				eClass,
				29);
	}

	@Override
	public OutputPin getResult() {
		synchronizeFeature(
			UML2Package.eINSTANCE.getTestIdentityAction_Result(),
			null);
		return super.getResult();
	}

	@Override
	public OutputPin createResult(EClass eClass) {
		return (OutputPin) VizUML2FactoryImpl.createOwnedElement(this,
				UML2Package.eINSTANCE.getTestIdentityAction_Result(),
				eClass,
				30);
	}

	public void activate(IVizAdapter adapter, VizRef vizRef) {
		// Hands the adapter and reference to the delegate; getVizAdapter, getVizRef and
		// isActivated then answer from the delegate's state.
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
	 * Every getter above goes through this method, so a call made through this element and one
	 * made on the delegate behave the same; the value is passed on unchanged.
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

	public void setVizDelegate(VizElementImpl delegate) {
		// Replaces the delegate wholesale; state held by the old delegate is not carried over by
		// this method.
		fVDelegate = delegate;
	}

	@Override
	public boolean eIsSet(EStructuralFeature feature) {
		// A feature counts as set if the delegate reports it set; only when the delegate reports
		// false is the EMF superclass asked. For example, delegate false and superclass true gives
		// true, and both false gives false.
		if (!fVDelegate.eIsSet(feature)) {
			return super.eIsSet(feature);
		}
		return true;
	}

	@Override
	public TreeIterator eAllContents() {
		// A non-null iterator from the delegate takes precedence; null means the delegate supplies
		// none, and the standard EMF containment walk is used instead.
		TreeIterator retVal = fVDelegate.eAllContents();
		if (retVal != null) {
			return retVal;
		}
		return super.eAllContents();
	}

}
