/*
 * Same pairing of a UML2 model object with a VizElementImpl delegate, here for a
 * remove-variable-value action. Each feature getter calls synchronizeFeature on the delegate with
 * a null value, then returns the inherited EMF value. Create methods hand new owned children to
 * VizUML2FactoryImpl.createOwnedElement. Lifecycle, dirty-state and synchronization switches pass
 * straight to the delegate. eIsSet and eAllContents give the delegate priority and use EMF only
 * when it reports nothing.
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
import org.eclipse.uml2.StructuredActivityNode;
import org.eclipse.uml2.TemplateBinding;
import org.eclipse.uml2.TemplateSignature;
import org.eclipse.uml2.UML2Package;
import org.eclipse.uml2.Variable;
import org.eclipse.uml2.VisibilityKind;
import org.eclipse.uml2.impl.RemoveVariableValueActionImpl;

public class VizRemoveVariableValueActionImpl
		extends
			RemoveVariableValueActionImpl
		implements
			IVizElement,
			InternalVizElement {

	/**
	 * Holds activation, dirty and synchronization state for this element. Every synchronizing
	 * getter depends on it, and it can be swapped through setVizDelegate.
	 */
	private VizElementImpl fVDelegate;

	protected VizRemoveVariableValueActionImpl() {
		// Created at construction so that getters called straight after creation already have a
		// delegate to synchronize through.
		fVDelegate = new VizElementImpl(this);
	}

	public EList getEAnnotations() {
		// Synchronize before reading: the inherited getter runs only after the delegate has seen
		// the feature, so the returned list is read after that step.
		synchronizeFeature(EcorePackage.eINSTANCE.getEModelElement_EAnnotations(), null);
		return super.getEAnnotations();
	}

	public EList getOwnedComments() {
		synchronizeFeature(UML2Package.eINSTANCE.getElement_OwnedComment(), null);
		return super.getOwnedComments();
	}

	public Comment createOwnedComment(EClass eClass) {
		// The inherited list is passed directly, so the overriding getter's synchronizeFeature
		// call is not made here. The int argument goes to the factory unchanged.
		return (Comment) VizUML2FactoryImpl.createOwnedElement(this,
				super.getOwnedComments(), eClass,
				3);
	}

	public EList getTemplateBindings() {
		synchronizeFeature(UML2Package.eINSTANCE
				.getTemplateableElement_TemplateBinding(), null);
		return super.getTemplateBindings();
	}

	public TemplateBinding createTemplateBinding(EClass eClass) {
		return (TemplateBinding) VizUML2FactoryImpl.createOwnedElement(this,
				super.getTemplateBindings(), eClass,
				4);
	}

	public TemplateSignature getOwnedTemplateSignature() {
		synchronizeFeature(UML2Package.eINSTANCE
				.getTemplateableElement_OwnedTemplateSignature(), null);
		return super.getOwnedTemplateSignature();
	}

	public TemplateSignature createOwnedTemplateSignature(EClass eClass) {
		// Name expression and template signature are single-valued, so the factory gets the
		// feature object instead of an existing list.
		return (TemplateSignature) VizUML2FactoryImpl.createOwnedElement(this,
				UML2Package.eINSTANCE
						.getTemplateableElement_OwnedTemplateSignature(),
				eClass, 5);
	}

	public String getName() {
		synchronizeFeature(UML2Package.eINSTANCE.getNamedElement_Name(), null);
		return super.getName();
	}

	public VisibilityKind getVisibility() {
		synchronizeFeature(UML2Package.eINSTANCE.getNamedElement_Visibility(),
				null);
		return super.getVisibility();
	}

	public EList getClientDependencies() {
		synchronizeFeature(UML2Package.eINSTANCE
				.getNamedElement_ClientDependency(), null);
		return super.getClientDependencies();
	}

	public StringExpression getNameExpression() {
		synchronizeFeature(UML2Package.eINSTANCE
				.getNamedElement_NameExpression(), null);
		return super.getNameExpression();
	}

	public StringExpression createNameExpression(EClass eClass) {
		return (StringExpression) VizUML2FactoryImpl.createOwnedElement(this,
				UML2Package.eINSTANCE.getNamedElement_NameExpression(),
				eClass, 10);
	}

	/**
	 * Even a boolean attribute is synchronized through the delegate before the inherited flag is
	 * returned.
	 */
	public boolean isLeaf() {
		synchronizeFeature(UML2Package.eINSTANCE.getRedefinableElement_IsLeaf(),
				null);
		return super.isLeaf();
	}

	public EList getOutgoings() {
		synchronizeFeature(UML2Package.eINSTANCE.getActivityNode_Outgoing(),
				null);
		return super.getOutgoings();
	}

	public EList getIncomings() {
		synchronizeFeature(UML2Package.eINSTANCE.getActivityNode_Incoming(),
				null);
		return super.getIncomings();
	}

	public Activity getActivity() {
		synchronizeFeature(UML2Package.eINSTANCE.getActivityNode_Activity(),
				null);
		return super.getActivity();
	}

	public EList getRedefinedElements() {
		synchronizeFeature(UML2Package.eINSTANCE
				.getActivityNode_RedefinedElement(), null);
		return super.getRedefinedElements();
	}

	public StructuredActivityNode getInStructuredNode() {
		synchronizeFeature(UML2Package.eINSTANCE
				.getActivityNode_InStructuredNode(), null);
		return super.getInStructuredNode();
	}

	public EList getInPartitions() {
		synchronizeFeature(
				UML2Package.eINSTANCE.getActivityNode_InPartition(), null);
		return super.getInPartitions();
	}

	public EList getInInterruptibleRegions() {
		synchronizeFeature(UML2Package.eINSTANCE
				.getActivityNode_InInterruptibleRegion(), null);
		return super.getInInterruptibleRegions();
	}

	public EList getHandlers() {
		synchronizeFeature(
				UML2Package.eINSTANCE.getExecutableNode_Handler(), null);
		return super.getHandlers();
	}

	/**
	 * New handlers go into the inherited handler list, read without the synchronizing getter.
	 */
	public ExceptionHandler createHandler(EClass eClass) {
		return (ExceptionHandler) VizUML2FactoryImpl.createOwnedElement(this,
				super.getHandlers(), eClass,
				21);
	}

	public String getEffect() {
		synchronizeFeature(UML2Package.eINSTANCE.getAction_Effect(), null);
		return super.getEffect();
	}

	public EList getLocalPreconditions() {
		synchronizeFeature(UML2Package.eINSTANCE.getAction_LocalPrecondition(),
				null);
		return super.getLocalPreconditions();
	}

	public Constraint createLocalPrecondition(EClass eClass) {
		return (Constraint) VizUML2FactoryImpl.createOwnedElement(this,
				super.getLocalPreconditions(), eClass,
				26);
	}

	public EList getLocalPostconditions() {
		synchronizeFeature(
				UML2Package.eINSTANCE.getAction_LocalPostcondition(), null);
		return super.getLocalPostconditions();
	}

	public Constraint createLocalPostcondition(EClass eClass) {
		return (Constraint) VizUML2FactoryImpl.createOwnedElement(this,
				super.getLocalPostconditions(), eClass,
				27);
	}

	/**
	 * The variable reference is synchronized by its own feature before the inherited value is
	 * returned.
	 */
	public Variable getVariable() {
		synchronizeFeature(UML2Package.eINSTANCE.getVariableAction_Variable(),
				null);
		return super.getVariable();
	}

	public InputPin getValue() {
		synchronizeFeature(UML2Package.eINSTANCE
				.getWriteVariableAction_Value(), null);
		return super.getValue();
	}

	/**
	 * The value pin is single-valued, so the factory gets the write-variable value feature. The
	 * int argument is passed through unchanged.
	 */
	public InputPin createValue(EClass eClass) {
		return (InputPin) VizUML2FactoryImpl.createOwnedElement(this,
				UML2Package.eINSTANCE.getWriteVariableAction_Value(), eClass,
				29);
	}

	/**
	 * The adapter and reference are stored in the delegate, and later getVizAdapter and getVizRef
	 * calls read them from there.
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

	public void setDirty(EStructuralFeature feature, Object value) {
		fVDelegate.setDirty(feature, value);
	}

	public void setClean(EStructuralFeature feature) {
		fVDelegate.setClean(feature);
	}

	/**
	 * Passed straight to the delegate; any effect on the synchronizing getters comes from there,
	 * since this class has no flag of its own.
	 */
	public void enableSynchronization(boolean enable) {
		fVDelegate.enableSynchronization(enable);
	}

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
	 * Swapping the delegate also swaps the state behind isActivated, getVizRef and the dirty
	 * marks.
	 */
	public void setVizDelegate(VizElementImpl delegate) {
		fVDelegate = delegate;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.emf.ecore.impl.EObjectImpl#eIsSet(org.eclipse.emf.ecore.EStructuralFeature)
	 */
	public boolean eIsSet(EStructuralFeature feature) {
		// The delegate's answer wins when it is true. Otherwise EMF's own check decides, so a
		// feature counts as set if either side reports it.
		if (!fVDelegate.eIsSet(feature))
			return super.eIsSet(feature);
		else
			return true;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.emf.ecore.impl.EObjectImpl#eAllContents()
	 */
	public TreeIterator eAllContents() {
		// A null iterator from the delegate means EMF's default containment traversal is used
		// instead.
		TreeIterator retVal = fVDelegate.eAllContents();
		if (retVal != null)
			return retVal;
		else
			return super.eAllContents();
	}

}
