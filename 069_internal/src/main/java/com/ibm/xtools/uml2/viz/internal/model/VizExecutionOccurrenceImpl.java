/*
 * Wraps the UML2 execution occurrence implementation so that reading any overridden feature first
 * asks a VizElementImpl delegate to synchronize that feature, then returns the inherited value.
 * The features covered include the start and finish event occurrences and the behaviors. Child
 * creation goes through VizUML2FactoryImpl.createOwnedElement with the inherited list or feature,
 * bypassing the synchronizing getters. Activation, dirty tracking and synchronization control are
 * forwarded to the single delegate field, and eIsSet and eAllContents merge its answers with the
 * inherited ones.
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
import org.eclipse.uml2.Comment;
import org.eclipse.uml2.EventOccurrence;
import org.eclipse.uml2.GeneralOrdering;
import org.eclipse.uml2.Interaction;
import org.eclipse.uml2.InteractionOperand;
import org.eclipse.uml2.StringExpression;
import org.eclipse.uml2.TemplateBinding;
import org.eclipse.uml2.TemplateSignature;
import org.eclipse.uml2.UML2Package;
import org.eclipse.uml2.VisibilityKind;
import org.eclipse.uml2.impl.ExecutionOccurrenceImpl;

/*
 * Execution occurrence whose features are synchronized on demand through a
 * viz delegate before they are read.
 */
public class VizExecutionOccurrenceImpl extends ExecutionOccurrenceImpl implements IVizElement,
		InternalVizElement {

	/**
	 * Protected, so only subclasses and classes in this package construct it; the delegate field
	 * is set after super() returns.
	 */
	protected VizExecutionOccurrenceImpl() {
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
		return (Comment) VizUML2FactoryImpl.createOwnedElement(this, super.getOwnedComments(),
			eClass, 3);
	}

	public EList getTemplateBindings() {
		synchronizeFeature(UML2Package.eINSTANCE.getTemplateableElement_TemplateBinding(), null);
		return super.getTemplateBindings();
	}

	public TemplateBinding createTemplateBinding(EClass eClass) {
		return (TemplateBinding) VizUML2FactoryImpl.createOwnedElement(this,
			super.getTemplateBindings(), eClass, 4);
	}

	public TemplateSignature getOwnedTemplateSignature() {
		synchronizeFeature(UML2Package.eINSTANCE.getTemplateableElement_OwnedTemplateSignature(),
			null);
		return super.getOwnedTemplateSignature();
	}

	public TemplateSignature createOwnedTemplateSignature(EClass eClass) {
		// The template signature is single-valued, so the feature object is passed instead of a
		// list.
		return (TemplateSignature) VizUML2FactoryImpl.createOwnedElement(this,
			UML2Package.eINSTANCE.getTemplateableElement_OwnedTemplateSignature(), eClass, 5);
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
		return (StringExpression) VizUML2FactoryImpl.createOwnedElement(this,
			UML2Package.eINSTANCE.getNamedElement_NameExpression(), eClass, 10);
	}

	public EList getCovereds() {
		// Synchronized before each read; there is no create method for covered elements here.
		synchronizeFeature(UML2Package.eINSTANCE.getInteractionFragment_Covered(), null);
		return super.getCovereds();
	}

	public EList getGeneralOrderings() {
		synchronizeFeature(UML2Package.eINSTANCE.getInteractionFragment_GeneralOrdering(), null);
		return super.getGeneralOrderings();
	}

	public GeneralOrdering createGeneralOrdering(EClass eClass) {
		// Uses super.getGeneralOrderings(), so creating an ordering does not synchronize that list
		// first.
		return (GeneralOrdering) VizUML2FactoryImpl.createOwnedElement(this,
			super.getGeneralOrderings(), eClass, 12);
	}

	public Interaction getEnclosingInteraction() {
		// Enclosing interaction and enclosing operand are separate features, each synchronized
		// only by its own getter.
		synchronizeFeature(UML2Package.eINSTANCE.getInteractionFragment_EnclosingInteraction(),
			null);
		return super.getEnclosingInteraction();
	}

	public InteractionOperand getEnclosingOperand() {
		synchronizeFeature(UML2Package.eINSTANCE.getInteractionFragment_EnclosingOperand(), null);
		return super.getEnclosingOperand();
	}

	public EventOccurrence getStart() {
		// Start and finish are synchronized independently; reading one does not refresh the other.
		synchronizeFeature(UML2Package.eINSTANCE.getExecutionOccurrence_Start(), null);
		return super.getStart();
	}

	public EventOccurrence getFinish() {
		synchronizeFeature(UML2Package.eINSTANCE.getExecutionOccurrence_Finish(), null);
		return super.getFinish();
	}

	public EList getBehaviors() {
		// Behaviors are only read here; no create method is offered for them.
		synchronizeFeature(UML2Package.eINSTANCE.getExecutionOccurrence_Behavior(), null);
		return super.getBehaviors();
	}

	public void activate(IVizAdapter vizAdapter, VizRef vizRef) {
		fVDelegate.activate(vizAdapter, vizRef);
	}

	public com.ibm.xtools.viz.core.internal.IVizAdapter getVizAdapter() {
		return fVDelegate.getVizAdapter();
	}

	public com.ibm.xtools.viz.core.internal.vizref.VizRef getVizRef() {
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
		// The delegate decides what disabling changes; the getters above still call
		// synchronizeFeature each time.
		fVDelegate.enableSynchronization(enabled);
	}

	public void synchronizeFeature(EStructuralFeature feature, Object handback) {
		// Every synchronizing getter in this class reaches the delegate through this method.
		fVDelegate.synchronizeFeature(feature, handback);
	}

	public void deactivate() {
		fVDelegate.deactivate();
	}

	public VizElementImpl getDelegate() {
		return fVDelegate;
	}

	public void setVizDelegate(VizElementImpl vizDelegate) {
		// Later forwarded calls go to the new delegate; the old one is not deactivated here, and a
		// null argument makes the next forwarded call throw.
		fVDelegate = vizDelegate;
	}

	// A feature counts as set if either the delegate or the model reports it so.
	public boolean eIsSet(EStructuralFeature feature) {
		// super.eIsSet is consulted only when the delegate answers false, so a true from the
		// delegate wins without checking the model.
		if (!fVDelegate.eIsSet(feature)) {
			return super.eIsSet(feature);
		}
		return true;
	}

	// The delegate's iterator takes precedence; fall back to the model's own contents.
	public TreeIterator eAllContents() {
		TreeIterator retVal = fVDelegate.eAllContents();
		// A null iterator from the delegate selects the inherited traversal.
		if (retVal != null) {
			return retVal;
		}
		return super.eAllContents();
	}

	/**
	 * Initialized after the superclass constructor returns, with this element passed to the
	 * delegate it serves.
	 */
	private VizElementImpl fVDelegate = new VizElementImpl(this);

}
