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
import org.eclipse.uml2.Behavior;
import org.eclipse.uml2.Comment;
import org.eclipse.uml2.StringExpression;
import org.eclipse.uml2.StructuredActivityNode;
import org.eclipse.uml2.TemplateBinding;
import org.eclipse.uml2.TemplateSignature;
import org.eclipse.uml2.UML2Package;
import org.eclipse.uml2.VisibilityKind;
import org.eclipse.uml2.impl.DecisionNodeImpl;

/**
 * Visual DecisionNode implementation
 *
 */
public class VizDecisionNodeImpl 
	extends DecisionNodeImpl
	implements IVizElement, InternalVizElement {

	/**
	 * Field initializers run only after super() returns, so this field is still null while the
	 * superclass constructor runs. An overridden getter reached from that constructor would
	 * dereference null.
	 */
	private VizElementImpl fVDelegate = new VizElementImpl(this);

	/**
	 * Constructor
	 */
	protected VizDecisionNodeImpl() {
		super();
	}

	/**
	 * Override of {@link EModelElement#getEAnnotations}
	 * 
	 * @ordered
	 */
	public EList getEAnnotations() {

		// Synchronization runs before the stored value is read. Swapping the two statements would
		// return the value from before this call. Every getter below keeps the same order and
		// passes null as the old value.
		synchronizeFeature(EcorePackage.eINSTANCE.getEModelElement_EAnnotations(),
			null);

		return super.getEAnnotations();
	}

	/**
	 * Override of {@link Element#getOwnedComments}
	 * 
	 * @ordered
	 */
	public EList getOwnedComments() {

		synchronizeFeature(UML2Package.eINSTANCE.getElement_OwnedComment(),
			null);

		return super.getOwnedComments();
	}

	/**
	 * Override of {@link Element#createOwnedComment}
	 */
	public Comment createOwnedComment(EClass eClass) {
		// The list is read through super rather than getOwnedComments(), so creating a comment
		// does not itself trigger synchronization of the owned-comment feature.
		return (Comment) VizUML2FactoryImpl.createOwnedElement(this,
			super.getOwnedComments(), eClass, 3);
	}

	/**
	 * Override of {@link TemplateableElement#getTemplateBindings}
	 * 
	 * @ordered
	 */
	public EList getTemplateBindings() {

		synchronizeFeature(UML2Package.eINSTANCE
			.getTemplateableElement_TemplateBinding(), null);

		return super.getTemplateBindings();
	}

	/**
	 * Override of {@link TemplateableElement#createTemplateBinding}
	 */
	public TemplateBinding createTemplateBinding(EClass eClass) {
		return (TemplateBinding) VizUML2FactoryImpl.createOwnedElement(this,
			super.getTemplateBindings(), eClass,
			4);
	}

	/**
	 * Override of {@link TemplateableElement#getOwnedTemplateSignature}
	 * 
	 * @ordered
	 */
	public TemplateSignature getOwnedTemplateSignature() {

		synchronizeFeature(UML2Package.eINSTANCE
			.getTemplateableElement_OwnedTemplateSignature(), null);

		return super.getOwnedTemplateSignature();
	}

	/**
	 * Override of {@link TemplateableElement#createOwnedTemplateSignature}
	 */
	public TemplateSignature createOwnedTemplateSignature(EClass eClass) {
		// The owned template signature is single-valued, so the feature itself is passed in place
		// of a list.
		return (TemplateSignature) VizUML2FactoryImpl.createOwnedElement(this,
			UML2Package.eINSTANCE
				.getTemplateableElement_OwnedTemplateSignature(), eClass,
			5);
	}

	/**
	 * Override of {@link NamedElement#getName}
	 * 
	 * @ordered
	 */
	public String getName() {

		synchronizeFeature(UML2Package.eINSTANCE.getNamedElement_Name(), null);

		return super.getName();
	}

	/**
	 * Override of {@link NamedElement#getVisibility}
	 * 
	 * @ordered
	 */
	public VisibilityKind getVisibility() {

		synchronizeFeature(UML2Package.eINSTANCE.getNamedElement_Visibility(),
			null);

		return super.getVisibility();
	}

	/**
	 * Override of {@link NamedElement#getClientDependencies}
	 * 
	 * @ordered
	 */
	public EList getClientDependencies() {

		synchronizeFeature(UML2Package.eINSTANCE
			.getNamedElement_ClientDependency(), null);

		return super.getClientDependencies();
	}

	/**
	 * Override of {@link NamedElement#getNameExpression}
	 * 
	 * @ordered
	 */
	public StringExpression getNameExpression() {

		synchronizeFeature(UML2Package.eINSTANCE
			.getNamedElement_NameExpression(), null);

		return super.getNameExpression();
	}

	/**
	 * Override of {@link NamedElement#createNameExpression}
	 */
	public StringExpression createNameExpression(EClass eClass) {
		return (StringExpression) VizUML2FactoryImpl.createOwnedElement(this,
			UML2Package.eINSTANCE.getNamedElement_NameExpression(), eClass,
			10);
	}

	/**
	 * Override of {@link RedefinableElement#isLeaf}
	 * 
	 * @ordered
	 */
	public boolean isLeaf() {

		synchronizeFeature(UML2Package.eINSTANCE.getRedefinableElement_IsLeaf(),
			null);

		return super.isLeaf();
	}

	/**
	 * Override of {@link ActivityNode#getOutgoings}
	 * 
	 * @ordered
	 */
	public EList getOutgoings() {

		synchronizeFeature(UML2Package.eINSTANCE.getActivityNode_Outgoing(),
			null);

		return super.getOutgoings();
	}

	/**
	 * Override of {@link ActivityNode#getIncomings}
	 * 
	 * @ordered
	 */
	public EList getIncomings() {

		synchronizeFeature(UML2Package.eINSTANCE.getActivityNode_Incoming(),
			null);

		return super.getIncomings();
	}

	/**
	 * Override of {@link ActivityNode#getActivity}
	 * 
	 * @ordered
	 */
	public Activity getActivity() {

		synchronizeFeature(UML2Package.eINSTANCE.getActivityNode_Activity(),
			null);

		return super.getActivity();
	}

	/**
	 * Override of {@link ActivityNode#getRedefinedElements}
	 * 
	 * @ordered
	 */
	public EList getRedefinedElements() {

		synchronizeFeature(UML2Package.eINSTANCE
			.getActivityNode_RedefinedElement(), null);

		return super.getRedefinedElements();
	}

	/**
	 * Override of {@link ActivityNode#getInStructuredNode}
	 * 
	 * @ordered
	 */
	public StructuredActivityNode getInStructuredNode() {

		synchronizeFeature(UML2Package.eINSTANCE
			.getActivityNode_InStructuredNode(), null);

		return super.getInStructuredNode();
	}

	/**
	 * Override of {@link ActivityNode#getInPartitions}
	 * 
	 * @ordered
	 */
	public EList getInPartitions() {

		synchronizeFeature(UML2Package.eINSTANCE.getActivityNode_InPartition(),
			null);

		return super.getInPartitions();
	}

	/**
	 * Override of {@link ActivityNode#getInInterruptibleRegions}
	 * 
	 * @ordered
	 */
	public EList getInInterruptibleRegions() {

		synchronizeFeature(UML2Package.eINSTANCE
			.getActivityNode_InInterruptibleRegion(), null);

		return super.getInInterruptibleRegions();
	}

	/**
	 * Override of {@link DecisionNode#getDecisionInput}
	 * 
	 * @ordered
	 */
	public Behavior getDecisionInput() {

		synchronizeFeature(UML2Package.eINSTANCE
			.getDecisionNode_DecisionInput(), null);

		return super.getDecisionInput();
	}

	//
	//  Implementation of IVizElement delegated to VizElementImpl
	//

	/**
	 * @param adapter
	 *            a non-<code>null</code> instance of {@link IVizAdapter} that
	 *            will be used to coordinate synchronization requests
	 * @param vizRef
	 *            a non-<code>null</code> {@link VizRef} giving access to
	 *            core-visual model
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

	public void enableSynchronization(boolean enable) {
		fVDelegate.enableSynchronization(enable);
	}

	/**
	 * Every overridden getter calls this method, so overriding it in a subclass changes how all of
	 * them synchronize.
	 */
	public void synchronizeFeature(EStructuralFeature feature, Object oldValue) {
		fVDelegate.synchronizeFeature(feature, oldValue);
	}

	public void deactivate() {
		fVDelegate.deactivate();
	}

	//
	//  Implementation of InternalVizElement delegated to VizElementImpl
	//

	public VizElementImpl getDelegate() {
		return fVDelegate;
	}

	public void setVizDelegate(VizElementImpl delegate) {
		// This replaces the delegate used by every forwarding method below and by eIsSet and
		// eAllContents. It must not be null, because each of them dereferences it without a check.
		fVDelegate = delegate;
	}

	/* Override of {@link EObject#eIsSet} */
	public boolean eIsSet(EStructuralFeature eFeature) {
		// A feature counts as set when the delegate reports it set. The superclass is asked only
		// when the delegate answers false, so the result is true if either one reports the feature
		// set.
		boolean retVal = fVDelegate.eIsSet(eFeature);

		if (!retVal) {
			retVal = super.eIsSet(eFeature);
		}

		return retVal;
	}

	/* Override of {@link EObject#eAllContents} */
	public TreeIterator eAllContents() {
		// A non-null iterator from the delegate replaces the inherited containment walk entirely.
		// Null means the delegate offers none, and the superclass iterator is used.
		TreeIterator retVal = fVDelegate.eAllContents();
		if (retVal != null) {
			return retVal;
		}
		return super.eAllContents();
	}

} // end of VizDecisionNodeImpl
