/*
 * Wraps a UML2 control flow edge so that each overridden property read first goes through a shared
 * visualization delegate. Each overridden getter calls synchronizeFeature with that feature's
 * metadata and a null value, and only then returns what the inherited implementation holds.
 * Creation methods pass new children to VizUML2FactoryImpl.createOwnedElement instead of building
 * them directly. The lifecycle calls, dirty and clean marking, and the eIsSet and eAllContents
 * queries are all forwarded to the one VizElementImpl in fVDelegate, which setVizDelegate can
 * replace.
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
import org.eclipse.uml2.ActivityNode;
import org.eclipse.uml2.Comment;
import org.eclipse.uml2.InterruptibleActivityRegion;
import org.eclipse.uml2.StringExpression;
import org.eclipse.uml2.StructuredActivityNode;
import org.eclipse.uml2.TemplateBinding;
import org.eclipse.uml2.TemplateSignature;
import org.eclipse.uml2.UML2Package;
import org.eclipse.uml2.ValueSpecification;
import org.eclipse.uml2.VisibilityKind;
import org.eclipse.uml2.impl.ControlFlowImpl;

public class VizControlFlowImpl
		extends ControlFlowImpl
		implements IVizElement, InternalVizElement {
	/**
	 * Receives every synchronization and lifecycle call from this element. It is built around this
	 * object, and setVizDelegate can replace it, so each forwarding method uses whatever instance
	 * is current when it runs.
	 */
	private VizElementImpl fVDelegate = new VizElementImpl(this);

	/**
	 * Protected, so only this package and subclasses can construct one; the delegate field is
	 * filled in by its initializer once super() returns.
	 */
	protected VizControlFlowImpl() {
		super();
	}

	@Override
	public EList getEAnnotations() {
		// The delegate gets its turn before the inherited list is read. Every getter below keeps
		// this sync-then-read order; reading first would return the value from before
		// synchronization.
		synchronizeFeature(
				EcorePackage.eINSTANCE.getEModelElement_EAnnotations(), null);
		return super.getEAnnotations();
	}

	@Override
	public EList getOwnedComments() {
		synchronizeFeature(
				UML2Package.eINSTANCE.getElement_OwnedComment(), null);
		return super.getOwnedComments();
	}

	@Override
	public Comment createOwnedComment(EClass eClass) {
		// Passes super.getOwnedComments() rather than the override, so building the list argument
		// does not trigger a second synchronizeFeature call.
		return (Comment) VizUML2FactoryImpl.createOwnedElement(this,
				super.getOwnedComments(), eClass, 3);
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
		return (TemplateBinding) VizUML2FactoryImpl.createOwnedElement(this,
				super.getTemplateBindings(), eClass, 4);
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
		// The owned template signature holds a single value rather than a list, so the factory
		// receives the feature itself instead of a list, unlike the comment and binding cases
		// above.
		return (TemplateSignature) VizUML2FactoryImpl.createOwnedElement(this,
				UML2Package.eINSTANCE
						.getTemplateableElement_OwnedTemplateSignature(),
				eClass, 5);
	}

	@Override
	public String getName() {
		synchronizeFeature(
				UML2Package.eINSTANCE.getNamedElement_Name(), null);
		return super.getName();
	}

	@Override
	public VisibilityKind getVisibility() {
		synchronizeFeature(
				UML2Package.eINSTANCE.getNamedElement_Visibility(), null);
		return super.getVisibility();
	}

	@Override
	public EList getClientDependencies() {
		synchronizeFeature(
				UML2Package.eINSTANCE.getNamedElement_ClientDependency(), null);
		return super.getClientDependencies();
	}

	@Override
	public StringExpression getNameExpression() {
		synchronizeFeature(
				UML2Package.eINSTANCE.getNamedElement_NameExpression(), null);
		return super.getNameExpression();
	}

	@Override
	public StringExpression createNameExpression(EClass eClass) {
		return (StringExpression) VizUML2FactoryImpl.createOwnedElement(this,
				UML2Package.eINSTANCE.getNamedElement_NameExpression(), eClass,
				10);
	}

	@Override
	public boolean isLeaf() {
		synchronizeFeature(
				UML2Package.eINSTANCE.getRedefinableElement_IsLeaf(), null);
		return super.isLeaf();
	}

	@Override
	public Activity getActivity() {
		// From here on the synchronized features are the ActivityEdge ones (activity, source,
		// target, guard, weight, partitions, interrupts) rather than the general element features
		// above.
		synchronizeFeature(
				UML2Package.eINSTANCE.getActivityEdge_Activity(), null);
		return super.getActivity();
	}

	@Override
	public ActivityNode getSource() {
		synchronizeFeature(
				UML2Package.eINSTANCE.getActivityEdge_Source(), null);
		return super.getSource();
	}

	@Override
	public ActivityNode getTarget() {
		synchronizeFeature(
				UML2Package.eINSTANCE.getActivityEdge_Target(), null);
		return super.getTarget();
	}

	@Override
	public ValueSpecification getGuard() {
		synchronizeFeature(
				UML2Package.eINSTANCE.getActivityEdge_Guard(), null);
		return super.getGuard();
	}

	@Override
	public ValueSpecification createGuard(EClass eClass) {
		// Like the name expression, the guard holds a single value, so the feature itself is
		// handed to the factory rather than a list.
		return (ValueSpecification) VizUML2FactoryImpl.createOwnedElement(this,
				UML2Package.eINSTANCE.getActivityEdge_Guard(), eClass, 17);
	}

	@Override
	public EList getRedefinedElements() {
		synchronizeFeature(
				UML2Package.eINSTANCE.getActivityEdge_RedefinedElement(), null);
		return super.getRedefinedElements();
	}

	@Override
	public StructuredActivityNode getInStructuredNode() {
		synchronizeFeature(
				UML2Package.eINSTANCE.getActivityEdge_InStructuredNode(), null);
		return super.getInStructuredNode();
	}

	@Override
	public EList getInPartitions() {
		synchronizeFeature(
				UML2Package.eINSTANCE.getActivityEdge_InPartition(), null);
		return super.getInPartitions();
	}

	@Override
	public ValueSpecification getWeight() {
		synchronizeFeature(
				UML2Package.eINSTANCE.getActivityEdge_Weight(), null);
		return super.getWeight();
	}

	@Override
	public ValueSpecification createWeight(EClass eClass) {
		return (ValueSpecification) VizUML2FactoryImpl.createOwnedElement(this,
				UML2Package.eINSTANCE.getActivityEdge_Weight(), eClass, 21);
	}

	@Override
	public InterruptibleActivityRegion getInterrupts() {
		synchronizeFeature(
				UML2Package.eINSTANCE.getActivityEdge_Interrupts(), null);
		return super.getInterrupts();
	}

	@Override
	public void activate(IVizAdapter adapter, VizRef ref) {
		// These lifecycle and state methods are plain forwards; what activation stores and how the
		// dirty and clean states behave is decided entirely by VizElementImpl.
		fVDelegate.activate(adapter, ref);
	}

	@Override
	public IVizAdapter getVizAdapter() {
		return fVDelegate.getVizAdapter();
	}

	@Override
	public VizRef getVizRef() {
		return fVDelegate.getVizRef();
	}

	@Override
	public boolean isActivated() {
		return fVDelegate.isActivated();
	}

	@Override
	public void setDirty(EStructuralFeature feature, Object value) {
		fVDelegate.setDirty(feature, value);
	}

	@Override
	public void setClean(EStructuralFeature feature) {
		fVDelegate.setClean(feature);
	}

	@Override
	public void enableSynchronization(boolean enable) {
		fVDelegate.enableSynchronization(enable);
	}

	@Override
	public void synchronizeFeature(EStructuralFeature feature, Object value) {
		fVDelegate.synchronizeFeature(feature, value);
	}

	@Override
	public void deactivate() {
		fVDelegate.deactivate();
	}

	@Override
	public VizElementImpl getDelegate() {
		return fVDelegate;
	}

	@Override
	public void setVizDelegate(VizElementImpl delegate) {
		// Replacing the delegate redirects every later forward, including the synchronizeFeature
		// calls made by the getters. Nothing is copied from the previous delegate here.
		fVDelegate = delegate;
	}

	// A feature counts as set if the delegate reports it set.
	@Override
	public boolean eIsSet(EStructuralFeature feature) {
		// If the delegate reports the feature unset, the answer comes from the inherited EMF
		// check. A feature that either side considers set therefore yields true.
		if (!fVDelegate.eIsSet(feature)) {
			return super.eIsSet(feature);
		}
		return true;
	}

	// Prefer the delegate's contents iterator when it supplies one.
	@Override
	public TreeIterator eAllContents() {
		TreeIterator retVal = fVDelegate.eAllContents();
		// A null from the delegate means it supplies no iterator, so traversal falls back to the
		// inherited walk over contained objects.
		if (retVal != null) {
			return retVal;
		}
		return super.eAllContents();
	}
}
