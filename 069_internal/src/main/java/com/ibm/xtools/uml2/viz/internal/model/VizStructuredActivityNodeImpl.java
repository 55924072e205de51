/*
 * Gives a UML2 structured activity node the same visualization wrapping. Every overridden getter
 * first calls synchronizeFeature with its own feature and a null value, then returns the inherited
 * value. These getters cover names and visibility, edges, partitions, handlers, pre- and
 * postconditions, namespace imports, variables, and contained nodes and edges. Each create method
 * hands the owning list, or for single-valued features the feature itself, to
 * VizUML2FactoryImpl.createOwnedElement together with an integer constant, then casts the result.
 * Lifecycle and dirty-tracking calls go straight to the single delegate, which eIsSet and
 * eAllContents also consult before the superclass.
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
import org.eclipse.uml2.ActivityEdge;
import org.eclipse.uml2.ActivityNode;
import org.eclipse.uml2.Comment;
import org.eclipse.uml2.Constraint;
import org.eclipse.uml2.ElementImport;
import org.eclipse.uml2.ExceptionHandler;
import org.eclipse.uml2.PackageImport;
import org.eclipse.uml2.StringExpression;
import org.eclipse.uml2.StructuredActivityNode;
import org.eclipse.uml2.TemplateBinding;
import org.eclipse.uml2.TemplateSignature;
import org.eclipse.uml2.UML2Package;
import org.eclipse.uml2.Variable;
import org.eclipse.uml2.VisibilityKind;
import org.eclipse.uml2.impl.StructuredActivityNodeImpl;

public class VizStructuredActivityNodeImpl extends StructuredActivityNodeImpl
		implements IVizElement, InternalVizElement {

	/**
	 * Built with this node as its argument once super() has returned, so it is null during
	 * superclass construction. Every forwarding method below reads this field at call time, so a
	 * later setVizDelegate affects all of them.
	 */
	private VizElementImpl fVDelegate = new VizElementImpl(this);

	protected VizStructuredActivityNodeImpl() {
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
		return (Comment)VizUML2FactoryImpl.createOwnedElement(this, super.getOwnedComments(), eClass, 3);
	}
	
	public EList getTemplateBindings() {
		synchronizeFeature(UML2Package.eINSTANCE.getTemplateableElement_TemplateBinding(), null);
		return super.getTemplateBindings();
	}
	
	public TemplateBinding createTemplateBinding(EClass eClass) {
		return (TemplateBinding)VizUML2FactoryImpl.createOwnedElement(this, super.getTemplateBindings(), eClass, 4);
	}
	
	public TemplateSignature getOwnedTemplateSignature() {
		synchronizeFeature(UML2Package.eINSTANCE.getTemplateableElement_OwnedTemplateSignature(), null);
		return super.getOwnedTemplateSignature();
	}
	
	public TemplateSignature createOwnedTemplateSignature(EClass eClass) {
		return (TemplateSignature)VizUML2FactoryImpl.createOwnedElement(this, UML2Package.eINSTANCE.getTemplateableElement_OwnedTemplateSignature(), eClass, 5);
	}
	
	/**
	 * The synchronize call must come before super.getName(), because the value returned is
	 * whatever the superclass holds once that call has finished.
	 */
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
		// The name expression is single-valued, so the factory gets the feature rather than a list
		// to add the new expression to.
		return (StringExpression)VizUML2FactoryImpl.createOwnedElement(this, UML2Package.eINSTANCE.getNamedElement_NameExpression(), eClass, 10);
	}
	
	/**
	 * Primitive attributes follow the same order as references and lists: synchronize first, then
	 * read.
	 */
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
	
	/**
	 * Container-side references, such as the owning activity and the enclosing structured node,
	 * are synchronized the same way as contained lists.
	 */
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
		// As with the other list-based creators, the list comes from super.getHandlers(), so no
		// synchronize call runs for handlers when one is created.
		return (ExceptionHandler)VizUML2FactoryImpl.createOwnedElement(this, super.getHandlers(), eClass, 21);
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
		// Preconditions and postconditions are kept in separate lists; the postcondition creator
		// below mirrors this one with the other list and its own constant.
		return (Constraint)VizUML2FactoryImpl.createOwnedElement(this, super.getLocalPreconditions(), eClass, 26);
	}
	
	public EList getLocalPostconditions() {
		synchronizeFeature(UML2Package.eINSTANCE.getAction_LocalPostcondition(), null);
		return super.getLocalPostconditions();
	}
	
	public Constraint createLocalPostcondition(EClass eClass) {
		return (Constraint)VizUML2FactoryImpl.createOwnedElement(this, super.getLocalPostconditions(), eClass, 27);
	}
	
	public EList getOwnedRules() {
		synchronizeFeature(UML2Package.eINSTANCE.getNamespace_OwnedRule(), null);
		return super.getOwnedRules();
	}
	
	public Constraint createOwnedRule(EClass eClass) {
		return (Constraint)VizUML2FactoryImpl.createOwnedElement(this, super.getOwnedRules(), eClass, 12);
	}
	
	public EList getElementImports() {
		synchronizeFeature(UML2Package.eINSTANCE.getNamespace_ElementImport(), null);
		return super.getElementImports();
	}
	
	public ElementImport createElementImport(EClass eClass) {
		return (ElementImport)VizUML2FactoryImpl.createOwnedElement(this, super.getElementImports(), eClass, 14);
	}
	
	public EList getPackageImports() {
		synchronizeFeature(UML2Package.eINSTANCE.getNamespace_PackageImport(), null);
		return super.getPackageImports();
	}
	
	public PackageImport createPackageImport(EClass eClass) {
		return (PackageImport)VizUML2FactoryImpl.createOwnedElement(this, super.getPackageImports(), eClass, 15);
	}
	
	/**
	 * Reads the activity through the activity-group feature, which is synchronized separately from
	 * getActivity above.
	 */
	public Activity getActivityGroup_activity() {
		synchronizeFeature(UML2Package.eINSTANCE.getActivityGroup_ActivityGroup_activity(), null);
		return super.getActivityGroup_activity();
	}
	
	public EList getVariables() {
		synchronizeFeature(UML2Package.eINSTANCE.getStructuredActivityNode_Variable(), null);
		return super.getVariables();
	}
	
	public Variable createVariable(EClass eClass) {
		return (Variable)VizUML2FactoryImpl.createOwnedElement(this, super.getVariables(), eClass, 35);
	}
	
	public EList getContainedNodes() {
		synchronizeFeature(UML2Package.eINSTANCE.getStructuredActivityNode_ContainedNode(), null);
		return super.getContainedNodes();
	}
	
	public ActivityNode createContainedNode(EClass eClass) {
		// Contained nodes and contained edges each have their own list and creator, and the
		// factory receives each list directly from the superclass.
		return (ActivityNode)VizUML2FactoryImpl.createOwnedElement(this, super.getContainedNodes(), eClass, 36);
	}
	
	public EList getContainedEdges() {
		synchronizeFeature(UML2Package.eINSTANCE.getStructuredActivityNode_ContainedEdge(), null);
		return super.getContainedEdges();
	}
	
	public ActivityEdge createContainedEdge(EClass eClass) {
		return (ActivityEdge)VizUML2FactoryImpl.createOwnedElement(this, super.getContainedEdges(), eClass, 37);
	}
	
	public boolean isMustIsolate() {
		synchronizeFeature(UML2Package.eINSTANCE.getStructuredActivityNode_MustIsolate(), null);
		return super.isMustIsolate();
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
	 * The feature and its previous value are passed to the delegate unchanged, as is the feature
	 * given to setClean.
	 */
	public void setDirty(EStructuralFeature feature, Object oldValue) {
		fVDelegate.setDirty(feature, oldValue);
	}

	public void setClean(EStructuralFeature feature) {
		fVDelegate.setClean(feature);
	}

	/**
	 * The flag is forwarded unchanged. Every getter in this class still calls synchronizeFeature
	 * regardless of it, leaving any suppression to the delegate.
	 */
	public void enableSynchronization(boolean enable) {
		fVDelegate.enableSynchronization(enable);
	}

	/**
	 * All synchronizing getters above route through this single method with a null new value.
	 */
	public void synchronizeFeature(EStructuralFeature feature, Object newValue) {
		fVDelegate.synchronizeFeature(feature, newValue);
	}

	public void deactivate() {
		fVDelegate.deactivate();
	}

	public VizElementImpl getDelegate() {
		return fVDelegate;
	}

	/**
	 * Swaps the delegate used by every forwarding method here; passing null would make each
	 * synchronizing getter throw NullPointerException.
	 */
	public void setVizDelegate(VizElementImpl delegate) {
		fVDelegate = delegate;
	}

	/**
	 * Returns true as soon as the delegate reports the feature set; only a false from the delegate
	 * defers to the inherited check.
	 */
	public boolean eIsSet(EStructuralFeature feature) {
		if (!fVDelegate.eIsSet(feature)) {
			return super.eIsSet(feature);
		}
		return true;
	}

	/**
	 * A non-null iterator from the delegate wins outright; otherwise the superclass walks the real
	 * containment tree.
	 */
	public TreeIterator eAllContents() {
		TreeIterator retVal = fVDelegate.eAllContents();
		if (retVal != null)
			return retVal;
		return super.eAllContents();
	}
}
