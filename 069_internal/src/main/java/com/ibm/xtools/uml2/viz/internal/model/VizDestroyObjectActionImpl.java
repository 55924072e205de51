/*
 * Builds a destroy-object action model element that routes every property read through a viz
 * delegate before returning the stored value. Each overridden getter calls synchronizeFeature with
 * its metamodel feature and a null value, which forwards to the VizElementImpl in fVDelegate, and
 * then returns what the inherited DestroyObjectActionImpl holds. Each create method builds a
 * contained child through VizUML2FactoryImpl.createOwnedElement. It passes either the inherited
 * list or, for a single-valued feature, the feature itself. Activation, dirty and clean marking,
 * synchronization switching, eIsSet and eAllContents all go to that same delegate, so it is the
 * one shared state behind this element.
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
import org.eclipse.uml2.VisibilityKind;
import org.eclipse.uml2.impl.DestroyObjectActionImpl;

public class VizDestroyObjectActionImpl extends DestroyObjectActionImpl
		implements IVizElement, InternalVizElement {

	/**
	 * Built with this element as its owner during field initialization, so it exists before any
	 * getter can run; setVizDelegate may later swap it, and every forwarding method then uses the
	 * replacement.
	 */
	private VizElementImpl fVDelegate = new VizElementImpl(this);

	/**
	 * Protected, so only subclasses and code in this package can construct the element directly.
	 */
	protected VizDestroyObjectActionImpl() {
		super();
	}

	/**
	 * Synchronization runs before the inherited read; with the order reversed, the list would be
	 * fetched before the delegate had handled the feature.
	 */
	public EList getEAnnotations() {
		//EModelElement.eAnnotations
		synchronizeFeature(EcorePackage.eINSTANCE.getEModelElement_EAnnotations(), null);
		return super.getEAnnotations();
	}

	public EList getOwnedComments() {
		//Element.ownedComment
		synchronizeFeature(UML2Package.eINSTANCE.getElement_OwnedComment(), null);
		return super.getOwnedComments();
	}

	/**
	 * Passes super.getOwnedComments() rather than the overriding getter, so creating a comment
	 * does not itself trigger synchronizeFeature for ownedComment; the trailing number goes to
	 * createOwnedElement unchanged.
	 */
	public Comment createOwnedComment(EClass eClass) {
		return (Comment) VizUML2FactoryImpl.createOwnedElement(this,
				super.getOwnedComments(), eClass, 3);
	}

	public EList getTemplateBindings() {
		//TemplateableElement.templateBinding
		synchronizeFeature(UML2Package.eINSTANCE.getTemplateableElement_TemplateBinding(), null);
		return super.getTemplateBindings();
	}

	public TemplateBinding createTemplateBinding(EClass eClass) {
		return (TemplateBinding) VizUML2FactoryImpl.createOwnedElement(this,
				super.getTemplateBindings(), eClass, 4);
	}

	public TemplateSignature getOwnedTemplateSignature() {
		//TemplateableElement.ownedTemplateSignature
		synchronizeFeature(UML2Package.eINSTANCE.getTemplateableElement_OwnedTemplateSignature(),
				null);
		return super.getOwnedTemplateSignature();
	}

	/**
	 * Single-valued containment, so the feature object is passed in place of a list; the cast
	 * means a factory result of another type fails with ClassCastException.
	 */
	public TemplateSignature createOwnedTemplateSignature(EClass eClass) {
		return (TemplateSignature) VizUML2FactoryImpl.createOwnedElement(this,
				UML2Package.eINSTANCE.getTemplateableElement_OwnedTemplateSignature(), eClass,
				5);
	}

	public String getName() {
		//NamedElement.name
		synchronizeFeature(UML2Package.eINSTANCE.getNamedElement_Name(), null);
		return super.getName();
	}

	public VisibilityKind getVisibility() {
		//NamedElement.visibility
		synchronizeFeature(UML2Package.eINSTANCE.getNamedElement_Visibility(), null);
		return super.getVisibility();
	}

	public EList getClientDependencies() {
		//NamedElement.clientDependency
		synchronizeFeature(UML2Package.eINSTANCE.getNamedElement_ClientDependency(), null);
		return super.getClientDependencies();
	}

	public StringExpression getNameExpression() {
		//NamedElement.nameExpression
		synchronizeFeature(UML2Package.eINSTANCE.getNamedElement_NameExpression(), null);
		return super.getNameExpression();
	}

	public StringExpression createNameExpression(EClass eClass) {
		return (StringExpression) VizUML2FactoryImpl.createOwnedElement(this,
				UML2Package.eINSTANCE.getNamedElement_NameExpression(), eClass,
				10);
	}

	public boolean isLeaf() {
		//RedefinableElement.isLeaf
		synchronizeFeature(UML2Package.eINSTANCE.getRedefinableElement_IsLeaf(), null);
		return super.isLeaf();
	}

	public EList getOutgoings() {
		//ActivityNode.outgoing
		synchronizeFeature(UML2Package.eINSTANCE.getActivityNode_Outgoing(), null);
		return super.getOutgoings();
	}

	public EList getIncomings() {
		//ActivityNode.incoming
		synchronizeFeature(UML2Package.eINSTANCE.getActivityNode_Incoming(), null);
		return super.getIncomings();
	}

	public Activity getActivity() {
		//ActivityNode.activity
		synchronizeFeature(UML2Package.eINSTANCE.getActivityNode_Activity(), null);
		return super.getActivity();
	}

	public EList getRedefinedElements() {
		//ActivityNode.redefinedElement
		synchronizeFeature(UML2Package.eINSTANCE.getActivityNode_RedefinedElement(), null);
		return super.getRedefinedElements();
	}

	public StructuredActivityNode getInStructuredNode() {
		//ActivityNode.inStructuredNode
		synchronizeFeature(UML2Package.eINSTANCE.getActivityNode_InStructuredNode(), null);
		return super.getInStructuredNode();
	}

	public EList getInPartitions() {
		//ActivityNode.inPartition
		synchronizeFeature(UML2Package.eINSTANCE.getActivityNode_InPartition(), null);
		return super.getInPartitions();
	}

	public EList getInInterruptibleRegions() {
		//ActivityNode.inInterruptibleRegion
		synchronizeFeature(UML2Package.eINSTANCE.getActivityNode_InInterruptibleRegion(), null);
		return super.getInInterruptibleRegions();
	}

	public EList getHandlers() {
		//ExecutableNode.handler
		synchronizeFeature(UML2Package.eINSTANCE.getExecutableNode_Handler(), null);
		return super.getHandlers();
	}

	public ExceptionHandler createHandler(EClass eClass) {
		return (ExceptionHandler) VizUML2FactoryImpl.createOwnedElement(this, super.getHandlers(),
				eClass, 21);
	}

	public String getEffect() {
		//Action.effect
		synchronizeFeature(UML2Package.eINSTANCE.getAction_Effect(), null);
		return super.getEffect();
	}

	public EList getLocalPreconditions() {
		//Action.localPrecondition
		synchronizeFeature(UML2Package.eINSTANCE.getAction_LocalPrecondition(), null);
		return super.getLocalPreconditions();
	}

	public Constraint createLocalPrecondition(EClass eClass) {
		return (Constraint) VizUML2FactoryImpl.createOwnedElement(this,
				super.getLocalPreconditions(), eClass, 26);
	}

	public EList getLocalPostconditions() {
		//Action.localPostcondition
		synchronizeFeature(UML2Package.eINSTANCE.getAction_LocalPostcondition(), null);
		return super.getLocalPostconditions();
	}

	public Constraint createLocalPostcondition(EClass eClass) {
		return (Constraint) VizUML2FactoryImpl.createOwnedElement(this,
				super.getLocalPostconditions(), eClass, 27);
	}

	/**
	 * Target pin read, synchronized like the other getters with a null value.
	 */
	public InputPin getTarget() {
		//DestroyObjectAction.target
		synchronizeFeature(UML2Package.eINSTANCE.getDestroyObjectAction_Target(), null);
		return super.getTarget();
	}

	/**
	 * Same single-valued form as createOwnedTemplateSignature, keyed by the target feature.
	 */
	public InputPin createTarget(EClass eClass) {
		return (InputPin) VizUML2FactoryImpl.createOwnedElement(this,
				UML2Package.eINSTANCE.getDestroyObjectAction_Target(), eClass, 30);
	}

	/**
	 * Hands the adapter and reference to the delegate; getVizAdapter, getVizRef and isActivated
	 * below report what the delegate keeps from this call.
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
	 * Dirty and clean state is tracked per feature inside the delegate, not in this element.
	 */
	public void setDirty(EStructuralFeature feature, Object value) {
		fVDelegate.setDirty(feature, value);
	}

	public void setClean(EStructuralFeature feature) {
		fVDelegate.setClean(feature);
	}

	/**
	 * Switches the delegate's synchronization on or off; the getters keep calling
	 * synchronizeFeature either way, and the delegate decides what that call does.
	 */
	public void enableSynchronization(boolean enabled) {
		fVDelegate.enableSynchronization(enabled);
	}

	/**
	 * Single hook that every getter here calls, always with null as the value.
	 */
	public void synchronizeFeature(EStructuralFeature feature, Object value) {
		fVDelegate.synchronizeFeature(feature, value);
	}

	/**
	 * Boolean attributes follow the same pattern: synchronize first, then return the inherited
	 * field.
	 */
	public boolean isDestroyLinks() {
		//DestroyObjectAction.isDestroyLinks
		synchronizeFeature(UML2Package.eINSTANCE.getDestroyObjectAction_IsDestroyLinks(), null);
		return super.isDestroyLinks();
	}

	public boolean isDestroyOwnedObjects() {
		//DestroyObjectAction.isDestroyOwnedObjects
		synchronizeFeature(UML2Package.eINSTANCE.getDestroyObjectAction_IsDestroyOwnedObjects(),
				null);
		return super.isDestroyOwnedObjects();
	}

	public void deactivate() {
		fVDelegate.deactivate();
	}

	/**
	 * Returns the live delegate object, so changes made through it affect this element.
	 */
	public VizElementImpl getDelegate() {
		return fVDelegate;
	}

	/**
	 * Replaces the delegate without any check; every later forwarded call and getter
	 * synchronization goes to the new one.
	 */
	public void setVizDelegate(VizElementImpl delegate) {
		this.fVDelegate = delegate;
	}

	/**
	 * The feature counts as set if either side says so: delegate true returns true without asking
	 * super; delegate false and super true also returns true.
	 */
	public boolean eIsSet(EStructuralFeature feature) {
		boolean retVal = fVDelegate.eIsSet(feature);
		if (retVal == false) {
			retVal = super.eIsSet(feature);
		}
		return retVal;
	}

	/**
	 * A null iterator from the delegate means it offers none, and the inherited containment walk
	 * is used instead.
	 */
	public TreeIterator eAllContents() {
		TreeIterator retVal = fVDelegate.eAllContents();
		if (retVal != null) {
			return retVal;
		} else {
			return super.eAllContents();
		}
	}

}
