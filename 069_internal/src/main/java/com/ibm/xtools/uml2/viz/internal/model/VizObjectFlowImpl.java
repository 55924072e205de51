/*
 * Wraps the UML2 object flow implementation so that its name, edge and flow getters first call
 * synchronizeFeature on a VizElementImpl delegate with the feature and a null value, then return
 * the superclass value. Owned children such as guards and weights are built through
 * VizUML2FactoryImpl.createOwnedElement. The visualization interface methods forward to the same
 * delegate, which also answers eIsSet first and may supply the content iterator.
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
import org.eclipse.uml2.Behavior;
import org.eclipse.uml2.Comment;
import org.eclipse.uml2.InterruptibleActivityRegion;
import org.eclipse.uml2.StringExpression;
import org.eclipse.uml2.StructuredActivityNode;
import org.eclipse.uml2.TemplateBinding;
import org.eclipse.uml2.TemplateSignature;
import org.eclipse.uml2.UML2Package;
import org.eclipse.uml2.ValueSpecification;
import org.eclipse.uml2.VisibilityKind;
import org.eclipse.uml2.impl.ObjectFlowImpl;

/**
 * Object-flow edge whose visualization state is held in one replaceable delegate; there are no
 * extra fields beyond that reference.
 */
public class VizObjectFlowImpl extends ObjectFlowImpl
	implements IVizElement, InternalVizElement {

	/**
	 * The visualization delegate element
	 */
	private VizElementImpl fVDelegate = new VizElementImpl(this);

	protected VizObjectFlowImpl() {
		super();
	}

	public EList getEAnnotations() {
		synchronizeFeature(EcorePackage.eINSTANCE.getEModelElement_EAnnotations(),
			null);
		return super.getEAnnotations();
	}

	public EList getOwnedComments() {
		synchronizeFeature(UML2Package.eINSTANCE.getElement_OwnedComment(),
			null);
		return super.getOwnedComments();
	}

	/**
	 * Passes the superclass comment list directly, so creating a comment does not synchronize the
	 * owned-comment feature first.
	 */
	public Comment createOwnedComment(EClass eClass) {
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

	/**
	 * The template signature is a single containment, so the factory receives the feature object
	 * rather than a list.
	 */
	public TemplateSignature createOwnedTemplateSignature(EClass eClass) {
		return (TemplateSignature) VizUML2FactoryImpl.createOwnedElement(this,
			UML2Package.eINSTANCE
				.getTemplateableElement_OwnedTemplateSignature(), eClass,
			5);
	}

	public String getName() {
		synchronizeFeature(UML2Package.eINSTANCE.getNamedElement_Name(), null);
		return super.getName();
	}

	public VisibilityKind getVisibility() {
		synchronizeFeature(UML2Package.eINSTANCE
			.getNamedElement_Visibility(), null);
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
			UML2Package.eINSTANCE.getNamedElement_NameExpression(), eClass,
			10);
	}

	public boolean isLeaf() {
		synchronizeFeature(UML2Package.eINSTANCE
			.getRedefinableElement_IsLeaf(), null);
		return super.isLeaf();
	}

	/**
	 * The owning activity, source and target are synchronized only when they are read. Nothing
	 * here synchronizes them when the edge is created or moved.
	 */
	public Activity getActivity() {
		synchronizeFeature(UML2Package.eINSTANCE.getActivityEdge_Activity(),
			null);
		return super.getActivity();
	}

	public ActivityNode getSource() {
		synchronizeFeature(UML2Package.eINSTANCE.getActivityEdge_Source(),
			null);
		return super.getSource();
	}

	public ActivityNode getTarget() {
		synchronizeFeature(UML2Package.eINSTANCE.getActivityEdge_Target(),
			null);
		return super.getTarget();
	}

	public ValueSpecification getGuard() {
		synchronizeFeature(UML2Package.eINSTANCE.getActivityEdge_Guard(), null);
		return super.getGuard();
	}

	/**
	 * The guard is a single-valued containment, so the factory receives the guard feature itself.
	 * getGuard above synchronizes that same feature before reading it.
	 */
	public ValueSpecification createGuard(EClass eClass) {
		return (ValueSpecification) VizUML2FactoryImpl.createOwnedElement(this,
			UML2Package.eINSTANCE.getActivityEdge_Guard(), eClass,
			17);
	}

	public EList getRedefinedElements() {
		synchronizeFeature(UML2Package.eINSTANCE
			.getActivityEdge_RedefinedElement(), null);
		return super.getRedefinedElements();
	}

	public StructuredActivityNode getInStructuredNode() {
		synchronizeFeature(UML2Package.eINSTANCE
			.getActivityEdge_InStructuredNode(), null);
		return super.getInStructuredNode();
	}

	public EList getInPartitions() {
		synchronizeFeature(UML2Package.eINSTANCE
			.getActivityEdge_InPartition(), null);
		return super.getInPartitions();
	}

	public ValueSpecification getWeight() {
		synchronizeFeature(UML2Package.eINSTANCE.getActivityEdge_Weight(),
			null);
		return super.getWeight();
	}

	/**
	 * Same pattern as createGuard but for the weight feature, with its own integer passed to the
	 * factory unchanged.
	 */
	public ValueSpecification createWeight(EClass eClass) {
		return (ValueSpecification) VizUML2FactoryImpl.createOwnedElement(this,
			UML2Package.eINSTANCE.getActivityEdge_Weight(), eClass,
			21);
	}

	public InterruptibleActivityRegion getInterrupts() {
		synchronizeFeature(UML2Package.eINSTANCE
			.getActivityEdge_Interrupts(), null);
		return super.getInterrupts();
	}

	/**
	 * Both multiplicity flags are synchronized individually, so reading isMulticast does not
	 * synchronize isMultireceive.
	 */
	public boolean isMulticast() {
		synchronizeFeature(UML2Package.eINSTANCE
			.getObjectFlow_IsMulticast(), null);
		return super.isMulticast();
	}

	public boolean isMultireceive() {
		synchronizeFeature(UML2Package.eINSTANCE
			.getObjectFlow_IsMultireceive(), null);
		return super.isMultireceive();
	}

	/**
	 * The transformation and selection behaviours are references only, so there is no create
	 * method for either of them.
	 */
	public Behavior getTransformation() {
		synchronizeFeature(UML2Package.eINSTANCE
			.getObjectFlow_Transformation(), null);
		return super.getTransformation();
	}

	public Behavior getSelection() {
		synchronizeFeature(UML2Package.eINSTANCE.getObjectFlow_Selection(),
			null);
		return super.getSelection();
	}

	/**
	 * Activation data goes to whichever delegate the field holds at the time. After
	 * setVizDelegate, the accessors below read from the new delegate.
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

	public void enableSynchronization(boolean enabled) {
		fVDelegate.enableSynchronization(enabled);
	}

	/**
	 * Every getter in this class funnels through this single method, so an override here changes
	 * the behaviour of all of them.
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
	 * Replaces the delegate without copying any state from the old one. Passing null would make
	 * every later forwarding call throw a NullPointerException.
	 */
	public void setVizDelegate(VizElementImpl delegate) {
		fVDelegate = delegate;
	}

	/**
	 * True whenever the delegate reports the feature set; only otherwise is the superclass EMF
	 * check consulted.
	 */
	public boolean eIsSet(EStructuralFeature feature) {
		if (fVDelegate.eIsSet(feature)) {
			return true;
		}
		return super.eIsSet(feature);
	}

	/**
	 * A null iterator from the delegate means it offers none, so the superclass containment
	 * traversal is used instead.
	 */
	public TreeIterator eAllContents() {
		TreeIterator retVal = fVDelegate.eAllContents();
		if (retVal != null) {
			return retVal;
		}
		return super.eAllContents();
	}

}
