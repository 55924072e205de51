/*
 * Extends the EMF UML2 expansion region implementation so that each read of a modeled feature is
 * preceded by a synchronizeFeature call on a VizElementImpl delegate. New contained elements are
 * created through VizUML2FactoryImpl. The getters cover the inherited element, namespace, activity
 * node, action, structured node and region features, always synchronizing first and then returning
 * the superclass value. The lifecycle calls (activate, deactivate, dirty and clean marking,
 * enabling synchronization) go straight to that delegate. The delegate also gets first say in
 * eIsSet and eAllContents. The delegate is the only added state, and setVizDelegate can replace
 * it.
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
import org.eclipse.uml2.ExpansionKind;
import org.eclipse.uml2.PackageImport;
import org.eclipse.uml2.StringExpression;
import org.eclipse.uml2.StructuredActivityNode;
import org.eclipse.uml2.TemplateBinding;
import org.eclipse.uml2.TemplateSignature;
import org.eclipse.uml2.UML2Package;
import org.eclipse.uml2.Variable;
import org.eclipse.uml2.VisibilityKind;
import org.eclipse.uml2.impl.ExpansionRegionImpl;

public class VizExpansionRegionImpl
		extends ExpansionRegionImpl
		implements IVizElement, InternalVizElement {
	/**
	 * Built by the field initializer with this instance, before the constructor body runs, so each
	 * getter can reach it from construction on. Every forwarding method reads the field anew, so a
	 * delegate set through setVizDelegate applies to the next call.
	 */
	private VizElementImpl fVDelegate = new VizElementImpl(this);

	/**
	 * Protected and empty, so only subclasses or classes in this package create instances; setup
	 * happens in the field initializer.
	 */
	protected VizExpansionRegionImpl()
		{/* empty */
		}

	/**
	 * The synchronizing call must come first. Fetching the inherited list before it would return
	 * the list before the delegate had acted on this feature.
	 */
	public EList getEAnnotations() {
		synchronizeFeature(EcorePackage.eINSTANCE.getEModelElement_EAnnotations(),
			null);
		return super.getEAnnotations();
	}

	public EList getOwnedComments() {
		synchronizeFeature(UML2Package.eINSTANCE.getElement_OwnedComment(), null);
		return super.getOwnedComments();
	}

	/**
	 * The list handed to the factory comes from super.getOwnedComments(), so creation does not
	 * pass through the synchronizing getter. The factory returns an element that is cast to
	 * Comment; any other kind throws ClassCastException.
	 */
	public Comment createOwnedComment(EClass eClass) {

		return (Comment) VizUML2FactoryImpl.createOwnedElement(this, super
			.getOwnedComments(), eClass, 3);
	}

	public EList getTemplateBindings() {
		synchronizeFeature(
			UML2Package.eINSTANCE.getTemplateableElement_TemplateBinding(), null);
		return super.getTemplateBindings();
	}

	public TemplateBinding createTemplateBinding(EClass eClass) {

		return (TemplateBinding) VizUML2FactoryImpl
			.createOwnedElement(this, super.getTemplateBindings(), eClass,
				4);
	}

	public TemplateSignature getOwnedTemplateSignature() {
		synchronizeFeature(UML2Package.eINSTANCE
			.getTemplateableElement_OwnedTemplateSignature(), null);
		return super.getOwnedTemplateSignature();
	}

	/**
	 * A single-valued containment is passed to the factory as its EStructuralFeature, because
	 * there is no list to append to. createNameExpression below works the same way.
	 */
	public TemplateSignature createOwnedTemplateSignature(EClass eClass) {

		return (TemplateSignature) VizUML2FactoryImpl
			.createOwnedElement(
				this,
				UML2Package.eINSTANCE
					.getTemplateableElement_OwnedTemplateSignature(),
				eClass,
				5);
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
		synchronizeFeature(
			UML2Package.eINSTANCE.getNamedElement_ClientDependency(), null);
		return super.getClientDependencies();
	}

	public StringExpression getNameExpression() {
		synchronizeFeature(UML2Package.eINSTANCE.getNamedElement_NameExpression(),
			null);
		return super.getNameExpression();
	}

	public StringExpression createNameExpression(EClass eClass) {

		return (StringExpression) VizUML2FactoryImpl.createOwnedElement(this,
			UML2Package.eINSTANCE.getNamedElement_NameExpression(), eClass,
			10);
	}

	public boolean isLeaf() {
		synchronizeFeature(UML2Package.eINSTANCE.getRedefinableElement_IsLeaf(),
			null);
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
		synchronizeFeature(UML2Package.eINSTANCE.getActivityNode_RedefinedElement(),
			null);
		return super.getRedefinedElements();
	}

	public StructuredActivityNode getInStructuredNode() {
		synchronizeFeature(
			UML2Package.eINSTANCE.getActivityNode_InStructuredNode(), null);
		return super.getInStructuredNode();
	}

	public EList getInPartitions() {
		synchronizeFeature(UML2Package.eINSTANCE.getActivityNode_InPartition(),
			null);
		return super.getInPartitions();
	}

	public EList getInInterruptibleRegions() {
		synchronizeFeature(
			UML2Package.eINSTANCE.getActivityNode_InInterruptibleRegion(), null);
		return super.getInInterruptibleRegions();
	}

	/**
	 * Exception handlers come from the executable-node level of the hierarchy. They are
	 * synchronized in the same way as the element and namespace features.
	 */
	public EList getHandlers() {
		synchronizeFeature(UML2Package.eINSTANCE.getExecutableNode_Handler(), null);
		return super.getHandlers();
	}

	/**
	 * Like the other list-valued creators in this class, it hands the factory the raw inherited
	 * list together with the EClass and a literal number. The result is cast to ExceptionHandler.
	 */
	public ExceptionHandler createHandler(EClass eClass) {

		return (ExceptionHandler) VizUML2FactoryImpl
			.createOwnedElement(this, super.getHandlers(), eClass,
				21);
	}

	/**
	 * Even a plain String attribute goes through synchronization. A caller never reads the effect
	 * text without the delegate being asked about it first.
	 */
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
	 * Preconditions and postconditions are separate containment lists, each with its own getter
	 * and its own creator. A constraint made here lands only in the precondition list.
	 */
	public Constraint createLocalPrecondition(EClass eClass) {

		return (Constraint) VizUML2FactoryImpl
			.createOwnedElement(this, super.getLocalPreconditions(), eClass,
				26);
	}

	public EList getLocalPostconditions() {
		synchronizeFeature(UML2Package.eINSTANCE.getAction_LocalPostcondition(),
			null);
		return super.getLocalPostconditions();
	}

	public Constraint createLocalPostcondition(EClass eClass) {

		return (Constraint) VizUML2FactoryImpl
			.createOwnedElement(this, super.getLocalPostconditions(), eClass,
				27);
	}

	/**
	 * The namespace features (owned rules and element and package imports) come from a different
	 * level of the hierarchy. Each one still has its own synchronizing getter and a factory-based
	 * creator.
	 */
	public EList getOwnedRules() {
		synchronizeFeature(UML2Package.eINSTANCE.getNamespace_OwnedRule(), null);
		return super.getOwnedRules();
	}

	public Constraint createOwnedRule(EClass eClass) {

		return (Constraint) VizUML2FactoryImpl.createOwnedElement(this, super
			.getOwnedRules(), eClass, 12);
	}

	public EList getElementImports() {
		synchronizeFeature(UML2Package.eINSTANCE.getNamespace_ElementImport(),
			null);
		return super.getElementImports();
	}

	public ElementImport createElementImport(EClass eClass) {

		return (ElementImport) VizUML2FactoryImpl.createOwnedElement(this, super
			.getElementImports(), eClass, 14);
	}

	public EList getPackageImports() {
		synchronizeFeature(UML2Package.eINSTANCE.getNamespace_PackageImport(),
			null);
		return super.getPackageImports();
	}

	public PackageImport createPackageImport(EClass eClass) {

		return (PackageImport) VizUML2FactoryImpl.createOwnedElement(this, super
			.getPackageImports(), eClass, 15);
	}

	/**
	 * Reads the activity that owns this node as an activity group, which is separate from
	 * getActivity above. Each is synchronized under its own feature.
	 */
	public Activity getActivityGroup_activity() {
		synchronizeFeature(
			UML2Package.eINSTANCE.getActivityGroup_ActivityGroup_activity(), null);
		return super.getActivityGroup_activity();
	}

	public EList getVariables() {
		synchronizeFeature(
			UML2Package.eINSTANCE.getStructuredActivityNode_Variable(), null);
		return super.getVariables();
	}

	public Variable createVariable(EClass eClass) {

		return (Variable) VizUML2FactoryImpl.createOwnedElement(this, super
			.getVariables(), eClass, 35);
	}

	/**
	 * Contained nodes and edges belong to the structured-node level. Reading either list
	 * synchronizes only that feature, not the other.
	 */
	public EList getContainedNodes() {
		synchronizeFeature(
			UML2Package.eINSTANCE.getStructuredActivityNode_ContainedNode(), null);
		return super.getContainedNodes();
	}

	/**
	 * The new node is added to the inherited contained-node list, not through getContainedNodes.
	 * The cast to ActivityNode applies to whatever the factory returns.
	 */
	public ActivityNode createContainedNode(EClass eClass) {

		return (ActivityNode) VizUML2FactoryImpl
			.createOwnedElement(this, super.getContainedNodes(), eClass,
				36);
	}

	public EList getContainedEdges() {
		synchronizeFeature(
			UML2Package.eINSTANCE.getStructuredActivityNode_ContainedEdge(), null);
		return super.getContainedEdges();
	}

	public ActivityEdge createContainedEdge(EClass eClass) {

		return (ActivityEdge) VizUML2FactoryImpl
			.createOwnedElement(this, super.getContainedEdges(), eClass,
				37);
	}

	public boolean isMustIsolate() {
		synchronizeFeature(
			UML2Package.eINSTANCE.getStructuredActivityNode_MustIsolate(), null);
		return super.isMustIsolate();
	}

	/**
	 * Mode and the input and output element lists are the only features that belong to the
	 * expansion region itself. They are read the same way as all the inherited ones.
	 */
	public ExpansionKind getMode() {
		synchronizeFeature(UML2Package.eINSTANCE.getExpansionRegion_Mode(), null);
		return super.getMode();
	}

	public EList getOutputElements() {
		synchronizeFeature(
			UML2Package.eINSTANCE.getExpansionRegion_OutputElement(), null);
		return super.getOutputElements();
	}

	public EList getInputElements() {
		synchronizeFeature(
			UML2Package.eINSTANCE.getExpansionRegion_InputElement(), null);
		return super.getInputElements();
	}

	/**
	 * The activation arguments are stored only by the delegate. Later calls to getVizAdapter,
	 * getVizRef and isActivated return whatever the delegate reports.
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

	/**
	 * Dirty and clean state is kept per feature inside the delegate; this class keeps no copy of
	 * its own.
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
	 * Each getter in this class passes null as the value. Outside callers can supply a value,
	 * which is forwarded unchanged.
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
	 * The old delegate is dropped without being deactivated here, so the caller decides what
	 * happens to it.
	 */
	public void setVizDelegate(VizElementImpl delegate) {
		fVDelegate = delegate;
	}

	/**
	 * A feature counts as set if the delegate says so, whatever the inherited slot holds. For
	 * example, an empty contained-node list still reports true when the delegate reports true for
	 * that feature.
	 */
	public boolean eIsSet(EStructuralFeature feature) {
		if (!fVDelegate.eIsSet(feature)) {
			return super.eIsSet(feature);
		}
		return true;
	}

	/**
	 * A null from the delegate is the signal to fall back on the standard EMF containment
	 * traversal. Any non-null iterator it returns is used in place of that traversal.
	 */
	public TreeIterator eAllContents() {
		TreeIterator retVal = fVDelegate.eAllContents();
		if (retVal != null) {
			return retVal;
		}
		return super.eAllContents();
	}
}
