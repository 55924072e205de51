/*
 * Makes the UML2 clear-variable action usable as a visualization element. Each overridden getter
 * first hands its metamodel feature, with a null value, to synchronizeFeature, and only then
 * returns what the inherited getter holds. Each create method passes the new child to
 * VizUML2FactoryImpl.createOwnedElement together with this owner. All visualization behaviour
 * lives in a single VizElementImpl delegate. The interface methods go straight to it, and eIsSet
 * and eAllContents consult it before falling back to the inherited EMF behaviour.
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
import org.eclipse.uml2.StringExpression;
import org.eclipse.uml2.StructuredActivityNode;
import org.eclipse.uml2.TemplateBinding;
import org.eclipse.uml2.TemplateSignature;
import org.eclipse.uml2.UML2Package;
import org.eclipse.uml2.Variable;
import org.eclipse.uml2.VisibilityKind;
import org.eclipse.uml2.impl.ClearVariableActionImpl;

/**
 * Storage comes from the plain implementation; the only state added here is the delegate
 * reference, so every IVizElement and InternalVizElement answer depends on which delegate is
 * installed.
 */
public class VizClearVariableActionImpl
		extends ClearVariableActionImpl
		implements IVizElement, InternalVizElement {
	
	/**
	 * Built with this instance as its owner. Every getter below dereferences it, so it must stay
	 * non-null for the object to be usable.
	 */
	private VizElementImpl fVDelegate = 
		new VizElementImpl(this);
	
	protected VizClearVariableActionImpl() {
		super();
	}

	/**
	 * Same order in every getter below: synchronize the one feature, then read the inherited
	 * field. Any update the delegate makes during synchronization is therefore in place before the
	 * value is read.
	 */
	public EList getEAnnotations() {
		synchronizeFeature(
			EcorePackage.eINSTANCE.getEModelElement_EAnnotations(), null);
		return super.getEAnnotations();
	}

	public EList getOwnedComments() {
		synchronizeFeature(
			UML2Package.eINSTANCE.getElement_OwnedComment(), null);
		return super.getOwnedComments();
	}

	public Comment createOwnedComment(EClass eClass) {
		// Passes the raw inherited list rather than calling getOwnedComments(), so creating a
		// comment does not first synchronize the comment feature. The trailing integer is passed
		// through as given.
		return (Comment)VizUML2FactoryImpl.createOwnedElement(
			this, super.getOwnedComments(), eClass, 3);
	}

	public EList getTemplateBindings() {
		synchronizeFeature(
			UML2Package.eINSTANCE.getTemplateableElement_TemplateBinding(), null);
		return super.getTemplateBindings();
	}

	public TemplateBinding createTemplateBinding(EClass eClass) {
		return (TemplateBinding)VizUML2FactoryImpl.createOwnedElement(
			this, super.getTemplateBindings(), eClass, 4);
	}

	public TemplateSignature getOwnedTemplateSignature() {
		synchronizeFeature(
			UML2Package.eINSTANCE.getTemplateableElement_OwnedTemplateSignature(), null);
		return super.getOwnedTemplateSignature();
	}

	public TemplateSignature createOwnedTemplateSignature(EClass eClass) {
		// The owned template signature is single-valued, so the factory receives the feature
		// itself instead of a list to append to.
		return (TemplateSignature)VizUML2FactoryImpl.createOwnedElement(
			this, 
			UML2Package.eINSTANCE.getTemplateableElement_OwnedTemplateSignature(), 
			eClass, 
			5);
	}

	public String getName() {
		synchronizeFeature(
			UML2Package.eINSTANCE.getNamedElement_Name(), null);
		return super.getName();
	}

	public VisibilityKind getVisibility() {
		synchronizeFeature(
			UML2Package.eINSTANCE.getNamedElement_Visibility(), null);
		return super.getVisibility();
	}

	public EList getClientDependencies() {
		synchronizeFeature(
			UML2Package.eINSTANCE.getNamedElement_ClientDependency(), null);
		return super.getClientDependencies();
	}

	public StringExpression getNameExpression() {
		synchronizeFeature(
			UML2Package.eINSTANCE.getNamedElement_NameExpression(), null);
		return super.getNameExpression();
	}

	public StringExpression createNameExpression(EClass eClass) {
		// Like the template signature, the name expression holds one value, so the feature is
		// passed rather than a list.
		return (StringExpression)VizUML2FactoryImpl.createOwnedElement(
			this, 
			UML2Package.eINSTANCE.getNamedElement_NameExpression(), 
			eClass, 
			10);
	}

	public boolean isLeaf() {
		synchronizeFeature(
			UML2Package.eINSTANCE.getRedefinableElement_IsLeaf(), null);
		return super.isLeaf();
	}

	public EList getOutgoings() {
		synchronizeFeature(
			UML2Package.eINSTANCE.getActivityNode_Outgoing(), null);
		return super.getOutgoings();
	}

	public EList getIncomings() {
		synchronizeFeature(
			UML2Package.eINSTANCE.getActivityNode_Incoming(), null);
		return super.getIncomings();
	}

	public Activity getActivity() {
		synchronizeFeature(
			UML2Package.eINSTANCE.getActivityNode_Activity(), null);
		return super.getActivity();
	}

	public EList getRedefinedElements() {
		synchronizeFeature(
			UML2Package.eINSTANCE.getActivityNode_RedefinedElement(), null);
		return super.getRedefinedElements();
	}

	public StructuredActivityNode getInStructuredNode() {
		synchronizeFeature(
			UML2Package.eINSTANCE.getActivityNode_InStructuredNode(), null);
		return super.getInStructuredNode();
	}

	public EList getInPartitions() {
		synchronizeFeature(
			UML2Package.eINSTANCE.getActivityNode_InPartition(), null);
		return super.getInPartitions();
	}

	public EList getInInterruptibleRegions() {
		synchronizeFeature(
			UML2Package.eINSTANCE.getActivityNode_InInterruptibleRegion(), null);
		return super.getInInterruptibleRegions();
	}

	public EList getHandlers() {
		synchronizeFeature(
			UML2Package.eINSTANCE.getExecutableNode_Handler(), null);
		return super.getHandlers();
	}

	public ExceptionHandler createHandler(EClass eClass) {
		// Handlers follow the list form, so the new handler is added to the unsynchronized
		// inherited list.
		return (ExceptionHandler)VizUML2FactoryImpl.createOwnedElement(
			this, super.getHandlers(), eClass, 21);
	}

	public String getEffect() {
		synchronizeFeature(
			UML2Package.eINSTANCE.getAction_Effect(), null);
		return super.getEffect();
	}

	public EList getLocalPreconditions() {
		synchronizeFeature(
			UML2Package.eINSTANCE.getAction_LocalPrecondition(), null);
		return super.getLocalPreconditions();
	}

	public Constraint createLocalPrecondition(EClass eClass) {
		return (Constraint)VizUML2FactoryImpl.createOwnedElement(
			this, super.getLocalPreconditions(), eClass, 26);
	}

	public EList getLocalPostconditions() {
		synchronizeFeature(
			UML2Package.eINSTANCE.getAction_LocalPostcondition(), null);
		return super.getLocalPostconditions();
	}

	public Constraint createLocalPostcondition(EClass eClass) {
		return (Constraint)VizUML2FactoryImpl.createOwnedElement(
			this, super.getLocalPostconditions(), eClass, 27);
	}

	/**
	 * The only variable-action feature here. Like the rest, it is synchronized on every read, so
	 * two calls in a row trigger two synchronizations.
	 */
	public Variable getVariable() {
		synchronizeFeature(
			UML2Package.eINSTANCE.getVariableAction_Variable(), null);
		return super.getVariable();
	}

	/**
	 * Everything from here to deactivate only forwards. Replacing the delegate therefore replaces
	 * the adapter, the reference, the activation flag and the dirty tracking all at once.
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

	public void setDirty(EStructuralFeature feature, Object newValue) {
		fVDelegate.setDirty(feature, newValue);
	}
	
	public void setClean(EStructuralFeature feature) {
		fVDelegate.setClean(feature);
	}

	public void enableSynchronization(boolean enable) {
		fVDelegate.enableSynchronization(enable);
	}
	
	public void synchronizeFeature(
		EStructuralFeature feature, Object newValue) {
		fVDelegate.synchronizeFeature(feature, newValue);
	}

	public void deactivate() {
		fVDelegate.deactivate();
	}
	
	/**
	 * @return Returns the fVDelegate.
	 */
	public VizElementImpl getDelegate() {
		return fVDelegate;
	}
	
	/**
	 * @param delegate The fVDelegate to set.
	 */
	public void setVizDelegate(VizElementImpl delegate) {
		// There is no null check. After a null is set, every overridden getter and forwarding
		// method throws NullPointerException.
		this.fVDelegate = delegate;
	}
	
	/**
	 * Asks the delegate first and falls back to the inherited check.
	 */
	public boolean eIsSet(EStructuralFeature eFeature) {
		// Example: if the delegate answers false for the name feature, the inherited check
		// decides. If it answers true, the result is true without consulting the inherited state
		// at all.
		boolean isSet = fVDelegate.eIsSet(eFeature);
		if (!isSet)
			return super.eIsSet(eFeature);
		return true;
	}

	/**
	 * Uses the delegate's iterator when it provides one.
	 */
	public TreeIterator eAllContents() {
		TreeIterator retVal = fVDelegate.eAllContents();
		// A null from the delegate means it offers no iterator, and the standard EMF containment
		// walk is used instead.
		if (retVal != null)
			return retVal;
		return super.eAllContents();
	}

}
