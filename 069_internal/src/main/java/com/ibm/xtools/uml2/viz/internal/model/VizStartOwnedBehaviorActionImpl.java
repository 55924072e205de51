/*
 * Applies the delegate-backed read pattern to a UML2 start-owned-behavior action, which inherits
 * features from named, redefinable, activity-node, executable-node and action levels. Each of
 * those getters calls synchronizeFeature for its own feature before reading the inherited value.
 * Contained children, which are comments, template parts, name expression, handlers, local
 * conditions and the object input pin, are created through VizUML2FactoryImpl. Raw inherited lists
 * are used for many-valued features and the feature itself for single-valued ones. Visualization
 * state, eIsSet and eAllContents are handled by the per-instance delegate.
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
import org.eclipse.uml2.impl.StartOwnedBehaviorActionImpl;

public class VizStartOwnedBehaviorActionImpl
		extends StartOwnedBehaviorActionImpl
		implements IVizElement,
			InternalVizElement {

	/**
	 * Owned by this action from construction. Every getter's synchronize step and every
	 * IVizElement method reads this field.
	 */
	private VizElementImpl fVDelegate = new VizElementImpl(this);

	protected VizStartOwnedBehaviorActionImpl() {
		super();
	}

	public EList getEAnnotations() {
		synchronizeFeature(EcorePackage.eINSTANCE.getEModelElement_EAnnotations(), null);
		return super.getEAnnotations();
	}

	public EList getOwnedComments() {
		synchronizeFeature(UML2Package.eINSTANCE.getElement_OwnedComment(), null);
		return super.getOwnedComments();
	}

	public Comment createOwnedComment(EClass eClass) {
		// Hands over the raw inherited list, so creating a comment skips the synchronize step that
		// getOwnedComments() would run.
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
		// Single-valued containment passes the feature itself rather than a list. The integer
		// argument differs for each created feature and is passed through as given.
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
		// Even a plain boolean attribute is synchronized before it is read, not only references
		// and lists.
		synchronizeFeature(UML2Package.eINSTANCE.getRedefinableElement_IsLeaf(), null);
		return super.isLeaf();
	}

	public EList getOutgoings() {
		// Each activity-node feature has its own synchronize call, so reading both outgoing and
		// incoming edges makes two separate delegate calls.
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
		// Like the other create methods, this adds to the list from super.getHandlers() without
		// first synchronizing it.
		return (ExceptionHandler) VizUML2FactoryImpl.createOwnedElement(this, super.getHandlers(), eClass, 21);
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
		// Preconditions and postconditions go into separate inherited lists with different integer
		// arguments (26 and 27), so the two create methods are not interchangeable.
		return (Constraint) VizUML2FactoryImpl.createOwnedElement(this, super.getLocalPreconditions(), eClass, 26);
	}

	public EList getLocalPostconditions() {
		synchronizeFeature(UML2Package.eINSTANCE.getAction_LocalPostcondition(), null);
		return super.getLocalPostconditions();
	}

	public Constraint createLocalPostcondition(EClass eClass) {
		return (Constraint) VizUML2FactoryImpl.createOwnedElement(this, super.getLocalPostconditions(), eClass, 27);
	}

	public InputPin getObject() {
		synchronizeFeature(UML2Package.eINSTANCE.getStartOwnedBehaviorAction_Object(), null);
		return super.getObject();
	}

	public InputPin createObject(EClass eClass) {
		// The object pin is single-valued, so the feature is passed instead of a list, matching
		// createOwnedTemplateSignature and createNameExpression.
		return (InputPin) VizUML2FactoryImpl.createOwnedElement(this, UML2Package.eINSTANCE.getStartOwnedBehaviorAction_Object(), eClass, 28);
	}

	public void activate(IVizAdapter vizAdapter, VizRef vizRef) {
		// Forwards both arguments unchanged. getVizAdapter and getVizRef below also read from the
		// delegate, not from fields of this class.
		fVDelegate.activate(vizAdapter, vizRef);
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
  
	public void setDirty(EStructuralFeature feature, Object flags) {
		fVDelegate.setDirty(feature, flags);
	}

	public void setClean(EStructuralFeature feature) {
		fVDelegate.setClean(feature);
	}

	public void enableSynchronization(boolean enable) {
		fVDelegate.enableSynchronization(enable);
	}
  
	public void synchronizeFeature(EStructuralFeature feature, Object sync) {
		fVDelegate.synchronizeFeature(feature, sync);
	}
  
	public void deactivate() {
		fVDelegate.deactivate();
	}

	public VizElementImpl getDelegate() {
		return fVDelegate;
	}
	
	public void setVizDelegate(VizElementImpl delegate) {
		// There is no null check. After a null is set, every getter above fails in its synchronize
		// step before reaching super.
		fVDelegate = delegate;
	}

	public boolean eIsSet(EStructuralFeature eStructuralFeature) {
		// Returns true if the delegate reports the feature set; otherwise the inherited eIsSet
		// decides.
		return !fVDelegate.eIsSet(eStructuralFeature) ? super.eIsSet(eStructuralFeature) : true;
	}

	public TreeIterator eAllContents() {
		TreeIterator treeIterator = fVDelegate.eAllContents();
		// A non-null delegate iterator replaces the inherited containment walk entirely. Null
		// falls back to super.eAllContents().
		return treeIterator != null ? treeIterator : super.eAllContents();
	}

}
