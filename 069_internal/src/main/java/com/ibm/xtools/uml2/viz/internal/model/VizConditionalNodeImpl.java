/*
 * Extends the UML2 conditional node so that each feature getter first asks a per-instance delegate
 * to synchronize that feature, then returns the value held by the inherited implementation. The
 * create methods pass VizUML2FactoryImpl.createOwnedElement the new child's class, an integer, and
 * either the raw inherited list or the feature object; the factory builds the owned element.
 * eIsSet and eAllContents let the delegate answer first and fall back to the superclass when it
 * reports nothing. The InternalVizElement methods forward unchanged to that same delegate, so
 * activation, dirty and clean marks and the synchronization switch are all held in one object.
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
import org.eclipse.uml2.Clause;
import org.eclipse.uml2.Comment;
import org.eclipse.uml2.Constraint;
import org.eclipse.uml2.ElementImport;
import org.eclipse.uml2.ExceptionHandler;
import org.eclipse.uml2.OutputPin;
import org.eclipse.uml2.PackageImport;
import org.eclipse.uml2.StringExpression;
import org.eclipse.uml2.StructuredActivityNode;
import org.eclipse.uml2.TemplateBinding;
import org.eclipse.uml2.TemplateSignature;
import org.eclipse.uml2.UML2Package;
import org.eclipse.uml2.Variable;
import org.eclipse.uml2.VisibilityKind;
import org.eclipse.uml2.impl.ConditionalNodeImpl;

/**
 * The model object implementation for 'Conditional Node' that synchronizes its features through a
 * viz-delegate before they are read.
 * 
 * @see ConditionalNodeImpl
 */
public class VizConditionalNodeImpl extends ConditionalNodeImpl implements
		IVizElement, InternalVizElement {

	/**
	 * The viz-delegate to use for this element
	 */
	private VizElementImpl fVDelegate = new VizElementImpl(this);

	/**
	 * Create a 'Conditional Node'
	 */
	protected VizConditionalNodeImpl() {
		// Field initializers run only after super() returns, so fVDelegate is created and bound to
		// this instance before any caller outside the constructor can reach a forwarding method.
		super();
	}

	/**
	 * @see org.eclipse.uml2.impl.ConditionalNodeImpl#eIsSet(org.eclipse.emf.ecore.EStructuralFeature)
	 */
	public boolean eIsSet(EStructuralFeature feature) {
		// A feature counts as set when the delegate reports it or the inherited storage does. The
		// delegate is asked first, so a feature it reports as set reads true even while the local
		// field still holds its default, such as an empty clauses list.
		if (!fVDelegate.eIsSet(feature))
			return super.eIsSet(feature);
		return true;
	}

	/**
	 * @see org.eclipse.uml2.impl.ConditionalNodeImpl#eAllContents()
	 */
	public TreeIterator eAllContents() {
		// A non-null iterator from the delegate replaces the inherited traversal entirely; only
		// null means fall back.
		TreeIterator retVal = fVDelegate.eAllContents();
		if (null != retVal)
			return retVal;

		// Reached only when the delegate returned null, giving the superclass's own containment
		// walk.
		return super.eAllContents();
	}

	/**
	 * @see org.eclipse.uml2.impl.ConditionalNodeImpl#getEAnnotations()
	 */
	public EList getEAnnotations() {
		// Synchronizing before the read puts any change the delegate makes to the annotations in
		// place before super returns the list. Every getter in this class passes null as the value
		// argument.
		synchronizeFeature(EcorePackage.eINSTANCE.getEModelElement_EAnnotations(), null);
		return super.getEAnnotations();
	}

	/**
	 * @see org.eclipse.uml2.impl.ConditionalNodeImpl#getOwnedComments()
	 */
	public EList getOwnedComments() {
		// Reading super afterwards rather than calling getOwnedComments again avoids re-entering
		// this override and synchronizing twice.
		synchronizeFeature(UML2Package.eINSTANCE.getElement_OwnedComment(), null);
		return super.getOwnedComments();
	}

	/**
	 * @see org.eclipse.uml2.impl.ConditionalNodeImpl#createOwnedComment(EClass)
	 */
	public Comment createOwnedComment(EClass eClass) {
		// Passing super.getOwnedComments() instead of getOwnedComments() gives the factory the raw
		// list without triggering a synchronization first; the trailing integer is passed through
		// as given.
		return (Comment) VizUML2FactoryImpl.createOwnedElement(this, super.getOwnedComments(),
			eClass, 3);
	}

	/**
	 * @see org.eclipse.uml2.impl.ConditionalNodeImpl#getTemplateBindings()
	 */
	public EList getTemplateBindings() {
		// Template bindings are synchronized on every call, so repeated reads each go through the
		// delegate.
		synchronizeFeature(UML2Package.eINSTANCE.getTemplateableElement_TemplateBinding(), null);
		return super.getTemplateBindings();
	}

	/**
	 * @see org.eclipse.uml2.impl.ConditionalNodeImpl#createTemplateBinding(EClass)
	 */
	public TemplateBinding createTemplateBinding(EClass eClass) {
		// As in createOwnedComment, the new binding goes into the inherited list, reached without
		// the synchronizing override.
		return (TemplateBinding) VizUML2FactoryImpl.createOwnedElement(this, super
			.getTemplateBindings(), eClass, 4);
	}

	/**
	 * @see org.eclipse.uml2.impl.ConditionalNodeImpl#getOwnedTemplateSignature()
	 */
	public TemplateSignature getOwnedTemplateSignature() {
		// This is a single-valued containment: the sync runs first, then the inherited reference
		// is returned, and that reference may be null.
		synchronizeFeature(
			UML2Package.eINSTANCE.getTemplateableElement_OwnedTemplateSignature(), null);
		return super.getOwnedTemplateSignature();
	}

	/**
	 * @see org.eclipse.uml2.impl.ConditionalNodeImpl#createOwnedTemplateSignature(EClass)
	 */
	public TemplateSignature createOwnedTemplateSignature(EClass eClass) {
		// A single reference has no list to add to, so the factory receives the feature object
		// itself. The list-valued create methods pass the list directly instead.
		return (TemplateSignature) VizUML2FactoryImpl.createOwnedElement(this, UML2Package.eINSTANCE
			.getTemplateableElement_OwnedTemplateSignature(), eClass,
			5);
	}

	/**
	 * @see org.eclipse.uml2.impl.ConditionalNodeImpl#getName()
	 */
	public String getName() {
		// The sync runs even when no name has been set, in which case the inherited value may be
		// null.
		synchronizeFeature(UML2Package.eINSTANCE.getNamedElement_Name(), null);
		return super.getName();
	}

	/**
	 * @see org.eclipse.uml2.impl.ConditionalNodeImpl#getVisibility()
	 */
	public VisibilityKind getVisibility() {
		// Visibility is an enumeration attribute; any update the delegate makes before the
		// inherited read is reflected in the result.
		synchronizeFeature(UML2Package.eINSTANCE.getNamedElement_Visibility(), null);
		return super.getVisibility();
	}

	/**
	 * @see org.eclipse.uml2.impl.ConditionalNodeImpl#getClientDependencies()
	 */
	public EList getClientDependencies() {
		synchronizeFeature(UML2Package.eINSTANCE.getNamedElement_ClientDependency(), null);
		return super.getClientDependencies();
	}

	/**
	 * @see org.eclipse.uml2.impl.ConditionalNodeImpl#getNameExpression()
	 */
	public StringExpression getNameExpression() {
		// A null result means no name expression is currently owned.
		synchronizeFeature(UML2Package.eINSTANCE.getNamedElement_NameExpression(), null);
		return super.getNameExpression();
	}

	/**
	 * @see org.eclipse.uml2.impl.ConditionalNodeImpl#createNameExpression(EClass)
	 */
	public StringExpression createNameExpression(EClass eClass) {
		// Like createOwnedTemplateSignature, this passes the feature rather than a list because
		// the name expression is a single reference.
		return (StringExpression) VizUML2FactoryImpl.createOwnedElement(this, UML2Package.eINSTANCE
			.getNamedElement_NameExpression(), eClass,
			10);
	}

	/**
	 * @see org.eclipse.uml2.impl.ConditionalNodeImpl#isLeaf()
	 */
	public boolean isLeaf() {
		// This is a primitive boolean attribute, so there is no null case, only the inherited
		// value after synchronization.
		synchronizeFeature(UML2Package.eINSTANCE.getRedefinableElement_IsLeaf(), null);
		return super.isLeaf();
	}

	/**
	 * @see org.eclipse.uml2.impl.ConditionalNodeImpl#getOutgoings()
	 */
	public EList getOutgoings() {
		// Outgoing and incoming edges are synchronized separately, each against its own feature,
		// so reading one side does not synchronize the other.
		synchronizeFeature(UML2Package.eINSTANCE.getActivityNode_Outgoing(), null);
		return super.getOutgoings();
	}

	/**
	 * @see org.eclipse.uml2.impl.ConditionalNodeImpl#getIncomings()
	 */
	public EList getIncomings() {
		synchronizeFeature(UML2Package.eINSTANCE.getActivityNode_Incoming(), null);
		return super.getIncomings();
	}

	/**
	 * @see org.eclipse.uml2.impl.ConditionalNodeImpl#getActivity()
	 */
	public Activity getActivity() {
		// The owning activity is synchronized before it is read and may be null.
		synchronizeFeature(UML2Package.eINSTANCE.getActivityNode_Activity(), null);
		return super.getActivity();
	}

	/**
	 * @see org.eclipse.uml2.impl.ConditionalNodeImpl#getRedefinedElements()
	 */
	public EList getRedefinedElements() {
		synchronizeFeature(UML2Package.eINSTANCE.getActivityNode_RedefinedElement(), null);
		return super.getRedefinedElements();
	}

	/**
	 * @see org.eclipse.uml2.impl.ConditionalNodeImpl#getInStructuredNode()
	 */
	public StructuredActivityNode getInStructuredNode() {
		// The enclosing structured node is synchronized before the inherited read; the result may
		// be null.
		synchronizeFeature(UML2Package.eINSTANCE.getActivityNode_InStructuredNode(), null);
		return super.getInStructuredNode();
	}

	/**
	 * @see org.eclipse.uml2.impl.ConditionalNodeImpl#getInPartitions()
	 */
	public EList getInPartitions() {
		synchronizeFeature(UML2Package.eINSTANCE.getActivityNode_InPartition(), null);
		return super.getInPartitions();
	}

	/**
	 * @see org.eclipse.uml2.impl.ConditionalNodeImpl#getInInterruptibleRegions()
	 */
	public EList getInInterruptibleRegions() {
		synchronizeFeature(UML2Package.eINSTANCE.getActivityNode_InInterruptibleRegion(), null);
		return super.getInInterruptibleRegions();
	}

	/**
	 * @see org.eclipse.uml2.impl.ConditionalNodeImpl#getHandlers()
	 */
	public EList getHandlers() {
		synchronizeFeature(UML2Package.eINSTANCE.getExecutableNode_Handler(), null);
		return super.getHandlers();
	}

	/**
	 * @see org.eclipse.uml2.impl.ConditionalNodeImpl#createHandler(EClass)
	 */
	public ExceptionHandler createHandler(EClass eClass) {
		// New handlers go into the raw inherited handler list, skipping the synchronization done
		// in getHandlers.
		return (ExceptionHandler) VizUML2FactoryImpl.createOwnedElement(this, super.getHandlers(),
			eClass, 21);
	}

	/**
	 * @see org.eclipse.uml2.impl.ConditionalNodeImpl#getEffect()
	 */
	public String getEffect() {
		// The effect is a string attribute and may be null after synchronization.
		synchronizeFeature(UML2Package.eINSTANCE.getAction_Effect(), null);
		return super.getEffect();
	}

	/**
	 * @see org.eclipse.uml2.impl.ConditionalNodeImpl#getLocalPreconditions()
	 */
	public EList getLocalPreconditions() {
		synchronizeFeature(UML2Package.eINSTANCE.getAction_LocalPrecondition(), null);
		return super.getLocalPreconditions();
	}

	/**
	 * @see org.eclipse.uml2.impl.ConditionalNodeImpl#createLocalPrecondition(EClass)
	 */
	public Constraint createLocalPrecondition(EClass eClass) {
		// The precondition and postcondition create methods differ only in the target list and in
		// the integer handed to the factory.
		return (Constraint) VizUML2FactoryImpl.createOwnedElement(this, super
			.getLocalPreconditions(), eClass,
			26);
	}

	/**
	 * @see org.eclipse.uml2.impl.ConditionalNodeImpl#getLocalPostconditions()
	 */
	public EList getLocalPostconditions() {
		synchronizeFeature(UML2Package.eINSTANCE.getAction_LocalPostcondition(), null);
		return super.getLocalPostconditions();
	}

	/**
	 * @see org.eclipse.uml2.impl.ConditionalNodeImpl#createLocalPostcondition(EClass)
	 */
	public Constraint createLocalPostcondition(EClass eClass) {
		return (Constraint) VizUML2FactoryImpl.createOwnedElement(this, super
			.getLocalPostconditions(), eClass,
			27);
	}

	/**
	 * @see org.eclipse.uml2.impl.ConditionalNodeImpl#getOwnedRules()
	 */
	public EList getOwnedRules() {
		synchronizeFeature(UML2Package.eINSTANCE.getNamespace_OwnedRule(), null);
		return super.getOwnedRules();
	}

	/**
	 * @see org.eclipse.uml2.impl.ConditionalNodeImpl#createOwnedRule(EClass)
	 */
	public Constraint createOwnedRule(EClass eClass) {
		// Owned rules share the Constraint type with the local conditions but go into the
		// namespace's rule list.
		return (Constraint) VizUML2FactoryImpl.createOwnedElement(this, super.getOwnedRules(),
			eClass, 12);
	}

	/**
	 * @see org.eclipse.uml2.impl.ConditionalNodeImpl#getElementImports()
	 */
	public EList getElementImports() {
		synchronizeFeature(UML2Package.eINSTANCE.getNamespace_ElementImport(), null);
		return super.getElementImports();
	}

	/**
	 * @see org.eclipse.uml2.impl.ConditionalNodeImpl#createElementImport(EClass)
	 */
	public ElementImport createElementImport(EClass eClass) {
		return (ElementImport) VizUML2FactoryImpl.createOwnedElement(this, super.getElementImports(),
			eClass, 14);
	}

	/**
	 * @see org.eclipse.uml2.impl.ConditionalNodeImpl#getPackageImports()
	 */
	public EList getPackageImports() {
		synchronizeFeature(UML2Package.eINSTANCE.getNamespace_PackageImport(), null);
		return super.getPackageImports();
	}

	/**
	 * @see org.eclipse.uml2.impl.ConditionalNodeImpl#createPackageImport(EClass)
	 */
	public PackageImport createPackageImport(EClass eClass) {
		return (PackageImport) VizUML2FactoryImpl.createOwnedElement(this, super.getPackageImports(),
			eClass, 15);
	}

	/**
	 * @see org.eclipse.uml2.impl.ConditionalNodeImpl#getActivityGroup_activity()
	 */
	public Activity getActivityGroup_activity() {
		// This synchronizes the activity-group side of the owning activity, which is a separate
		// feature from the one getActivity synchronizes.
		synchronizeFeature(UML2Package.eINSTANCE.getActivityGroup_ActivityGroup_activity(), null);
		return super.getActivityGroup_activity();
	}

	/**
	 * @see org.eclipse.uml2.impl.ConditionalNodeImpl#getVariables()
	 */
	public EList getVariables() {
		synchronizeFeature(UML2Package.eINSTANCE.getStructuredActivityNode_Variable(), null);
		return super.getVariables();
	}

	/**
	 * @see org.eclipse.uml2.impl.ConditionalNodeImpl#createVariable(EClass)
	 */
	public Variable createVariable(EClass eClass) {
		// New variables go into the raw inherited variable list without a preceding
		// synchronization.
		return (Variable) VizUML2FactoryImpl.createOwnedElement(this, super.getVariables(), eClass,
			35);
	}

	/**
	 * @see org.eclipse.uml2.impl.ConditionalNodeImpl#getContainedNodes()
	 */
	public EList getContainedNodes() {
		synchronizeFeature(UML2Package.eINSTANCE.getStructuredActivityNode_ContainedNode(), null);
		return super.getContainedNodes();
	}

	/**
	 * @see org.eclipse.uml2.impl.ConditionalNodeImpl#createContainedNode(EClass)
	 */
	public ActivityNode createContainedNode(EClass eClass) {
		// The factory receives the raw contained-node list; eClass chooses which concrete
		// ActivityNode subtype is created.
		return (ActivityNode) VizUML2FactoryImpl.createOwnedElement(this, super.getContainedNodes(),
			eClass, 36);
	}

	/**
	 * @see org.eclipse.uml2.impl.ConditionalNodeImpl#getContainedEdges()
	 */
	public EList getContainedEdges() {
		synchronizeFeature(UML2Package.eINSTANCE.getStructuredActivityNode_ContainedEdge(), null);
		return super.getContainedEdges();
	}

	/**
	 * @see org.eclipse.uml2.impl.ConditionalNodeImpl#createContainedEdge(EClass)
	 */
	public ActivityEdge createContainedEdge(EClass eClass) {
		return (ActivityEdge) VizUML2FactoryImpl.createOwnedElement(this, super.getContainedEdges(),
			eClass, 37);
	}

	/**
	 * @see org.eclipse.uml2.impl.ConditionalNodeImpl#isMustIsolate()
	 */
	public boolean isMustIsolate() {
		// The isMustIsolate, isDeterminate and isAssured getters each synchronize their own
		// boolean feature before the inherited primitive is read.
		synchronizeFeature(UML2Package.eINSTANCE.getStructuredActivityNode_MustIsolate(), null);
		return super.isMustIsolate();
	}

	/**
	 * @see org.eclipse.uml2.impl.ConditionalNodeImpl#isDeterminate()
	 */
	public boolean isDeterminate() {
		synchronizeFeature(UML2Package.eINSTANCE.getConditionalNode_IsDeterminate(), null);
		return super.isDeterminate();
	}

	/**
	 * @see org.eclipse.uml2.impl.ConditionalNodeImpl#isAssured()
	 */
	public boolean isAssured() {
		synchronizeFeature(UML2Package.eINSTANCE.getConditionalNode_IsAssured(), null);
		return super.isAssured();
	}

	/**
	 * @see org.eclipse.uml2.impl.ConditionalNodeImpl#getClauses()
	 */
	public EList getClauses() {
		// Clauses are synchronized before the list is returned; eIsSet can still report the
		// feature as set through the delegate while this list is empty.
		synchronizeFeature(UML2Package.eINSTANCE.getConditionalNode_Clause(), null);
		return super.getClauses();
	}

	/**
	 * @see org.eclipse.uml2.impl.ConditionalNodeImpl#createClause(EClass)
	 */
	public Clause createClause(EClass eClass) {
		return (Clause) VizUML2FactoryImpl.createOwnedElement(this, super.getClauses(), eClass,
			41);
	}

	/**
	 * @see org.eclipse.uml2.impl.ConditionalNodeImpl#getResults()
	 */
	public EList getResults() {
		synchronizeFeature(UML2Package.eINSTANCE.getConditionalNode_Result(), null);
		return super.getResults();
	}

	/**
	 * @see org.eclipse.uml2.impl.ConditionalNodeImpl#createResult(EClass)
	 */
	public OutputPin createResult(EClass eClass) {
		// The result pin goes into the inherited results list, and the return value is cast to
		// OutputPin.
		return (OutputPin) VizUML2FactoryImpl.createOwnedElement(this, super.getResults(), eClass,
			42);
	}

	/**
	 * @see com.ibm.xtools.viz.core.internal.InternalVizElement#activate(com.ibm.xtools.viz.core.internal.IVizAdapter,
	 *      com.ibm.xtools.viz.core.internal.vizref.VizRef)
	 */
	public void activate(IVizAdapter vizAdapter, VizRef vizRef) {
		// The adapter and reference are stored in the delegate; isActivated, getVizAdapter and
		// getVizRef read them back from there.
		fVDelegate.activate(vizAdapter, vizRef);
	}

	/**
	 * @see com.ibm.xtools.viz.core.internal.InternalVizElement#getVizAdapter()
	 */
	public IVizAdapter getVizAdapter() {
		return fVDelegate.getVizAdapter();
	}

	/**
	 * @see com.ibm.xtools.viz.core.internal.InternalVizElement#getVizRef()
	 */
	public VizRef getVizRef() {
		return fVDelegate.getVizRef();
	}

	/**
	 * @see com.ibm.xtools.viz.core.internal.InternalVizElement#isActivated()
	 */
	public boolean isActivated() {
		return fVDelegate.isActivated();
	}

	/**
	 * @see com.ibm.xtools.viz.core.internal.InternalVizElement#setDirty(org.eclipse.emf.ecore.EStructuralFeature,
	 *      java.lang.Object)
	 */
	public void setDirty(EStructuralFeature feature, Object value) {
		// Dirty marks are kept per feature in the delegate, along with the supplied value;
		// setClean clears one feature.
		fVDelegate.setDirty(feature, value);
	}

	/**
	 * @see com.ibm.xtools.viz.core.internal.InternalVizElement#setClean(org.eclipse.emf.ecore.EStructuralFeature)
	 */
	public void setClean(EStructuralFeature feature) {
		fVDelegate.setClean(feature);
	}

	/**
	 * @see com.ibm.xtools.viz.core.internal.InternalVizElement#enableSynchronization(boolean)
	 */
	public void enableSynchronization(boolean enable) {
		// The flag goes to the same delegate that every getter's synchronizeFeature call reaches.
		fVDelegate.enableSynchronization(enable);
	}
	
	/**
	 * @see com.ibm.xtools.viz.core.internal.InternalVizElement#synchronizeFeature(org.eclipse.emf.ecore.EStructuralFeature, java.lang.Object)
	 */
	public void synchronizeFeature(EStructuralFeature f, Object value) {
		// Every getter in this class funnels through here; the value argument is passed along
		// unchanged.
		fVDelegate.synchronizeFeature(f, value);
	}

	/**
	 * @see com.ibm.xtools.viz.core.internal.InternalVizElement#deactivate()
	 */
	public void deactivate() {
		fVDelegate.deactivate();
	}

	/**
	 * Return the viz-delegate to use for this element.
	 */
	public VizElementImpl getDelegate() {
		// This returns the live delegate rather than a copy, so callers share its state with this
		// element.
		return fVDelegate;
	}
	
	/**
	 * Replace the viz-delegate to use for this element.
	 */
	public void setVizDelegate(VizElementImpl delegate) {
		// Later forwarding calls go to the new delegate. Passing null would make every getter and
		// forwarding method throw NullPointerException.
		fVDelegate = delegate;
	}
}
