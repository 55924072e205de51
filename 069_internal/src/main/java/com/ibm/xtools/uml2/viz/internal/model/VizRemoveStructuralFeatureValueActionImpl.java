/*
 * Gives a UML2 remove-structural-feature-value action a visualization side by pairing it with one
 * VizElementImpl delegate per instance. Each overridden feature getter first hands its feature to
 * the delegate through synchronizeFeature, then returns the value held by the inherited EMF
 * implementation. Create methods route new owned children through
 * VizUML2FactoryImpl.createOwnedElement instead of the inherited creation code. Activation, dirty
 * and clean marking and the synchronization switch are forwarded unchanged, so that state is read
 * from the delegate rather than from this object. eIsSet and eAllContents ask the delegate first
 * and fall back to the EMF behaviour.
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
import org.eclipse.uml2.impl.RemoveStructuralFeatureValueActionImpl;

public class VizRemoveStructuralFeatureValueActionImpl
		extends
			RemoveStructuralFeatureValueActionImpl
		implements
			IVizElement,
			InternalVizElement {

	/**
	 * Source of all visualization state this object reports. It is created in the constructor and
	 * can be swapped through setVizDelegate, after which every synchronizing getter and lifecycle
	 * call uses the new delegate.
	 */
	private VizElementImpl fVDelegate;

	protected VizRemoveStructuralFeatureValueActionImpl() {
		// Built at construction so that the synchronizing getters work from the first call; the
		// delegate is given this object as its element.
		fVDelegate = new VizElementImpl(this);
	}

	public EList getEAnnotations() {
		// The delegate is called before the inherited getter so that anything it does to the
		// feature is done before the value is read. Every getter in this class passes null as the
		// value.
		synchronizeFeature(EcorePackage.eINSTANCE.getEModelElement_EAnnotations(), null);
		return super.getEAnnotations();
	}

	public EList getOwnedComments() {
		synchronizeFeature(UML2Package.eINSTANCE.getElement_OwnedComment(), null);
		return super.getOwnedComments();
	}

	public Comment createOwnedComment(EClass eClass) {
		// The list comes from super.getOwnedComments() and not the overriding getter, so this call
		// adds no synchronizeFeature step of its own. The trailing int goes to the factory
		// unchanged.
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
		// The template signature is a single-valued feature, so the factory receives the feature
		// object, not a list as in createOwnedComment and createTemplateBinding.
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

	/**
	 * Same pattern as the other list getters: synchronize the handler feature, then return the
	 * inherited list.
	 */
	public EList getHandlers() {
		synchronizeFeature(
				UML2Package.eINSTANCE.getExecutableNode_Handler(), null);
		return super.getHandlers();
	}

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

	/**
	 * Preconditions and postconditions use separate inherited lists and separate int arguments, so
	 * each create method adds only to its own list.
	 */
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
	 * The referenced structural feature is synchronized like any other feature before the
	 * inherited reference is returned.
	 */
	public StructuralFeature getStructuralFeature() {
		synchronizeFeature(UML2Package.eINSTANCE
				.getStructuralFeatureAction_StructuralFeature(), null);
		return super.getStructuralFeature();
	}

	public InputPin getObject() {
		synchronizeFeature(UML2Package.eINSTANCE
				.getStructuralFeatureAction_Object(), null);
		return super.getObject();
	}

	/**
	 * Single-valued pin, so the feature is passed rather than a list. The value pin below follows
	 * the same rule.
	 */
	public InputPin createObject(EClass eClass) {
		return (InputPin) VizUML2FactoryImpl.createOwnedElement(this,
				UML2Package.eINSTANCE.getStructuralFeatureAction_Object(),
				eClass, 29);
	}

	public InputPin getValue() {
		synchronizeFeature(UML2Package.eINSTANCE
				.getWriteStructuralFeatureAction_Value(), null);
		return super.getValue();
	}

	public InputPin createValue(EClass eClass) {
		return (InputPin) VizUML2FactoryImpl.createOwnedElement(this,
				UML2Package.eINSTANCE.getWriteStructuralFeatureAction_Value(),
				eClass, 30);
	}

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

	/**
	 * Dirty and clean marking is kept only in the delegate; this object keeps no per-feature
	 * flags.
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
	 * All getters above call this method, not the delegate directly, so a subclass that overrides
	 * it changes the synchronization of every getter.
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
	 * Replaces the delegate outright. Activation and dirty state reported afterwards come from the
	 * new delegate.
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
		// True when the delegate reports the feature as set, even if EMF holds a default. For
		// example, a name unset in EMF but set in the delegate gives true. Otherwise EMF decides.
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
		// A non-null iterator from the delegate replaces EMF's own containment walk; null means
		// fall back to the inherited traversal.
		TreeIterator retVal = fVDelegate.eAllContents();
		if (retVal != null)
			return retVal;
		else
			return super.eAllContents();
	}

}
