/*
 * Extends the EMF UML2 read-self action implementation so that each overridden reader first hands
 * its feature to a VizElementImpl delegate through synchronizeFeature and only then returns the
 * inherited value. Each creation method sends the new child through
 * VizUML2FactoryImpl.createOwnedElement instead of the inherited creator. The IVizElement and
 * InternalVizElement methods (activation, dirty and clean marking, switching synchronization) all
 * forward to one delegate field. eIsSet and eAllContents consult that same field first. Because
 * reads, queries and the interface calls share this one delegate, replacing it with setVizDelegate
 * changes how every method behaves at once.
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
import org.eclipse.uml2.OutputPin;
import org.eclipse.uml2.StringExpression;
import org.eclipse.uml2.StructuredActivityNode;
import org.eclipse.uml2.TemplateBinding;
import org.eclipse.uml2.TemplateSignature;
import org.eclipse.uml2.UML2Package;
import org.eclipse.uml2.VisibilityKind;
import org.eclipse.uml2.impl.ReadSelfActionImpl;

public class VizReadSelfActionImpl extends ReadSelfActionImpl
		implements IVizElement, InternalVizElement {

	/**
	 * Built in the field initializer with this element passed in, so it exists before the
	 * constructor body runs; setVizDelegate is the only place that replaces it.
	 */
	private VizElementImpl fVDelegate = new VizElementImpl(this);

	/**
	 * Being protected, this constructor can only be called from this package or a subclass; it
	 * adds nothing to the inherited construction.
	 */
	protected VizReadSelfActionImpl() {
		super();
	}

	@Override
	public EList getEAnnotations() {
		// The delegate receives the feature, with null as the value, before the inherited list is
		// fetched. Every getter below keeps this call-then-read order, so anything the delegate
		// sets on the feature is already in place when super returns it.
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
		// The target list comes from super.getOwnedComments(), so no synchronizeFeature call is
		// made for this feature before the child is added. The factory's result is cast to
		// Comment, and a ClassCastException follows if it returns any other type.
		return (Comment) VizUML2FactoryImpl.createOwnedElement(this, super.getOwnedComments(), eClass,
				3);
	}

	@Override
	public EList getTemplateBindings() {
		synchronizeFeature(UML2Package.eINSTANCE.getTemplateableElement_TemplateBinding(), null);
		return super.getTemplateBindings();
	}

	@Override
	public TemplateBinding createTemplateBinding(EClass eClass) {
		// Like createOwnedComment, this reads the list through super and skips the
		// synchronizeFeature step that getTemplateBindings performs.
		return (TemplateBinding) VizUML2FactoryImpl.createOwnedElement(this,
				super.getTemplateBindings(), eClass, 4);
	}

	@Override
	public TemplateSignature getOwnedTemplateSignature() {
		synchronizeFeature(UML2Package.eINSTANCE.getTemplateableElement_OwnedTemplateSignature(),
				null);
		return super.getOwnedTemplateSignature();
	}

	@Override
	public TemplateSignature createOwnedTemplateSignature(EClass eClass) {
		// Unlike the list-based creators, this single-valued child is created by passing the
		// feature object itself to the factory rather than a list.
		return (TemplateSignature) VizUML2FactoryImpl.createOwnedElement(this,
				UML2Package.eINSTANCE.getTemplateableElement_OwnedTemplateSignature(), eClass, 5);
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
		synchronizeFeature(UML2Package.eINSTANCE.getNamedElement_ClientDependency(), null);
		return super.getClientDependencies();
	}

	@Override
	public StringExpression getNameExpression() {
		synchronizeFeature(UML2Package.eINSTANCE.getNamedElement_NameExpression(), null);
		return super.getNameExpression();
	}

	@Override
	public StringExpression createNameExpression(EClass eClass) {
		return (StringExpression) VizUML2FactoryImpl.createOwnedElement(this,
				UML2Package.eINSTANCE.getNamedElement_NameExpression(), eClass, 10);
	}

	@Override
	public boolean isLeaf() {
		synchronizeFeature(UML2Package.eINSTANCE.getRedefinableElement_IsLeaf(), null);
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
		synchronizeFeature(UML2Package.eINSTANCE.getActivityNode_Activity(), null);
		return super.getActivity();
	}

	@Override
	public EList getRedefinedElements() {
		synchronizeFeature(UML2Package.eINSTANCE.getActivityNode_RedefinedElement(), null);
		return super.getRedefinedElements();
	}

	@Override
	public StructuredActivityNode getInStructuredNode() {
		synchronizeFeature(UML2Package.eINSTANCE.getActivityNode_InStructuredNode(), null);
		return super.getInStructuredNode();
	}

	@Override
	public EList getInPartitions() {
		synchronizeFeature(UML2Package.eINSTANCE.getActivityNode_InPartition(), null);
		return super.getInPartitions();
	}

	@Override
	public EList getInInterruptibleRegions() {
		synchronizeFeature(UML2Package.eINSTANCE.getActivityNode_InInterruptibleRegion(), null);
		return super.getInInterruptibleRegions();
	}

	@Override
	public EList getHandlers() {
		synchronizeFeature(UML2Package.eINSTANCE.getExecutableNode_Handler(), null);
		return super.getHandlers();
	}

	@Override
	public ExceptionHandler createHandler(EClass eClass) {
		// The handler list is read through super, so the delegate is not consulted before the new
		// handler is added.
		return (ExceptionHandler) VizUML2FactoryImpl.createOwnedElement(this, super.getHandlers(),
				eClass, 21);
	}

	@Override
	public String getEffect() {
		synchronizeFeature(UML2Package.eINSTANCE.getAction_Effect(), null);
		return super.getEffect();
	}

	@Override
	public EList getLocalPreconditions() {
		synchronizeFeature(UML2Package.eINSTANCE.getAction_LocalPrecondition(), null);
		return super.getLocalPreconditions();
	}

	@Override
	public Constraint createLocalPrecondition(EClass eClass) {
		// Preconditions and postconditions are two separate lists, and each is read through super
		// before the factory adds the new Constraint.
		return (Constraint) VizUML2FactoryImpl.createOwnedElement(this,
				super.getLocalPreconditions(), eClass, 26);
	}

	@Override
	public EList getLocalPostconditions() {
		synchronizeFeature(UML2Package.eINSTANCE.getAction_LocalPostcondition(), null);
		return super.getLocalPostconditions();
	}

	@Override
	public Constraint createLocalPostcondition(EClass eClass) {
		return (Constraint) VizUML2FactoryImpl.createOwnedElement(this,
				super.getLocalPostconditions(), eClass, 27);
	}

	@Override
	public OutputPin getResult() {
		synchronizeFeature(UML2Package.eINSTANCE.getReadSelfAction_Result(), null);
		return super.getResult();
	}

	@Override
	public OutputPin createResult(EClass eClass) {
		// The result pin holds a single value, so it is created by passing the feature object, as
		// createNameExpression does.
		return (OutputPin) VizUML2FactoryImpl.createOwnedElement(this,
				UML2Package.eINSTANCE.getReadSelfAction_Result(), eClass, 28);
	}

	/**
	 * Activation is forwarded to the delegate together with the adapter and reference; the getters
	 * below return whatever the delegate holds.
	 */
	public void activate(IVizAdapter vizAdapter, VizRef ref) {
		fVDelegate.activate(vizAdapter, ref);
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
	 * The feature and its previous value go to the delegate unchanged; this class keeps no dirty
	 * state of its own.
	 */
	public void setDirty(EStructuralFeature feature, Object oldValue) {
		fVDelegate.setDirty(feature, oldValue);
	}

	public void setClean(EStructuralFeature feature) {
		fVDelegate.setClean(feature);
	}

	public void enableSynchronization(boolean enable) {
		fVDelegate.enableSynchronization(enable);
	}

	/**
	 * Every getter above calls this with a null value. It only forwards, so whatever rule decides
	 * when to synchronize lives in the delegate.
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
	 * This swaps the delegate used by every forwarding method, eIsSet and eAllContents. The old
	 * delegate is simply dropped, and nothing is copied across to the new one.
	 */
	public void setVizDelegate(VizElementImpl e) {
		this.fVDelegate = e;
	}

	// The delegate is asked first; the EMF state is only consulted if it reports the feature unset.
	@Override
	public boolean eIsSet(EStructuralFeature feature) {
		// For example, if the delegate reports name as set while the inherited state holds no
		// name, the result is true. It is false only when both the delegate and the inherited
		// state report unset.
		if (!fVDelegate.eIsSet(feature)) {
			return super.eIsSet(feature);
		}
		return true;
	}

	// Prefer the delegate's iterator, falling back to the default contents.
	@Override
	public TreeIterator eAllContents() {
		TreeIterator itr = fVDelegate.eAllContents();
		// A null iterator from the delegate is the only signal to fall back. Any non-null
		// iterator, even an empty one, is returned as it is, and the inherited tree is not walked.
		if (itr != null) {
			return itr;
		}
		return super.eAllContents();
	}

} //VizReadSelfActionImpl
