/*
 * Extends the EMF UML2 state implementation so that each overridden feature getter first asks a
 * per-instance viz delegate to synchronize that feature, then returns the value held by the
 * inherited implementation. The create methods build owned children through
 * VizUML2FactoryImpl.createOwnedElement. They hand it either the inherited list or the containing
 * feature. Activation, dirty tracking and synchronization control are forwarded unchanged to the
 * same delegate, so that state is kept there rather than in this class. eIsSet and eAllContents
 * consult the delegate first and fall back to the inherited behavior.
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
import org.eclipse.uml2.ConnectionPointReference;
import org.eclipse.uml2.Constraint;
import org.eclipse.uml2.ElementImport;
import org.eclipse.uml2.PackageImport;
import org.eclipse.uml2.Region;
import org.eclipse.uml2.State;
import org.eclipse.uml2.StateMachine;
import org.eclipse.uml2.StringExpression;
import org.eclipse.uml2.TemplateBinding;
import org.eclipse.uml2.TemplateSignature;
import org.eclipse.uml2.UML2Package;
import org.eclipse.uml2.VisibilityKind;
import org.eclipse.uml2.impl.StateImpl;

/** 
 * State whose features are synchronized through a viz delegate before they are read.
 */
public class VizStateImpl
		extends
			StateImpl
		implements
			IVizElement,
			InternalVizElement {

	/**
	 * Created in the field initializer with a reference back to this element, so it exists before
	 * the constructor body or any getter runs. After setVizDelegate replaces it, every forwarded
	 * call and every getter uses the new instance.
	 */
	private VizElementImpl fVDelegate = new VizElementImpl(this);

	protected VizStateImpl() {
		super();
	}

	/**
	 * Every getter follows the same two steps: synchronizeFeature for the feature it reads, with a
	 * null new value, then the inherited read. Reversing them would return the value as it was
	 * stored before synchronization.
	 */
	public EList getEAnnotations() {
		synchronizeFeature(EcorePackage.eINSTANCE
					.getEModelElement_EAnnotations(), null);
		return super.getEAnnotations();
	}

	public EList getOwnedComments() {
		synchronizeFeature(UML2Package.eINSTANCE
					.getElement_OwnedComment(), null);
		return super.getOwnedComments();
	}

	/**
	 * Passes super.getOwnedComments() rather than getOwnedComments(), so creating a comment does
	 * not trigger synchronization of the list. The result is cast to Comment, so the factory must
	 * return one for the given class.
	 */
	public Comment createOwnedComment(EClass ref) {
		return (Comment) VizUML2FactoryImpl.createOwnedElement(this, super.getOwnedComments(), ref, 3);
	}

	public EList getTemplateBindings() {
		synchronizeFeature(UML2Package.eINSTANCE
					.getTemplateableElement_TemplateBinding(), null);
		return super.getTemplateBindings();
	}

	public TemplateBinding createTemplateBinding(EClass ref) {
		return (TemplateBinding) VizUML2FactoryImpl.createOwnedElement(this, super.getTemplateBindings(), ref, 4);
	}

	public TemplateSignature getOwnedTemplateSignature() {
		synchronizeFeature(UML2Package.eINSTANCE
					.getTemplateableElement_OwnedTemplateSignature(), null);
		return super.getOwnedTemplateSignature();
	}

	/**
	 * Single-valued containment children are created by passing the feature itself instead of a
	 * list. List-valued creators such as createTemplateBinding and createRegion pass the inherited
	 * list instead.
	 */
	public TemplateSignature createOwnedTemplateSignature(EClass ref) {
		return (TemplateSignature) VizUML2FactoryImpl.createOwnedElement(
				this,
				UML2Package.eINSTANCE.getTemplateableElement_OwnedTemplateSignature(),
				ref, 5);
	}

	public String getName() {
		synchronizeFeature(UML2Package.eINSTANCE
					.getNamedElement_Name(), null);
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

	public StringExpression createNameExpression(EClass ref) {
		return (StringExpression) VizUML2FactoryImpl.createOwnedElement(this,
				UML2Package.eINSTANCE.getNamedElement_NameExpression(), ref,
				10);
	}

	public boolean isLeaf() {
		synchronizeFeature(UML2Package.eINSTANCE
					.getRedefinableElement_IsLeaf(), null);
		return super.isLeaf();
	}

	public Region getContainer() {
		synchronizeFeature(UML2Package.eINSTANCE
					.getVertex_Container(), null);
		return super.getContainer();
	}

	public EList getOutgoings() {
		synchronizeFeature(UML2Package.eINSTANCE
					.getVertex_Outgoing(), null);
		return super.getOutgoings();
	}

	public EList getIncomings() {
		synchronizeFeature(UML2Package.eINSTANCE
					.getVertex_Incoming(), null);
		return super.getIncomings();
	}

	public StateMachine getSubmachine() {
		synchronizeFeature(UML2Package.eINSTANCE
					.getState_Submachine(), null);
		return super.getSubmachine();
	}

	public EList getConnections() {
		synchronizeFeature(UML2Package.eINSTANCE
					.getState_Connection(), null);
		return super.getConnections();
	}

	/**
	 * Like the other list-valued creators, this reads the inherited connections list directly,
	 * skipping the synchronization that getConnections would perform.
	 */
	public ConnectionPointReference createConnection(EClass ref) {
		return (ConnectionPointReference) VizUML2FactoryImpl.createOwnedElement(this, super.getConnections(), ref, 26);
	}

	public State getRedefinedState() {
		synchronizeFeature(UML2Package.eINSTANCE
					.getState_RedefinedState(), null);
		return super.getRedefinedState();
	}

	public EList getDeferrableTriggers() {
		synchronizeFeature(UML2Package.eINSTANCE
					.getState_DeferrableTrigger(), null);
		return super.getDeferrableTriggers();
	}

	public EList getRegions() {
		synchronizeFeature(UML2Package.eINSTANCE
					.getState_Region(), null);
		return super.getRegions();
	}

	public Region createRegion(EClass ref) {
		return (Region) VizUML2FactoryImpl.createOwnedElement(this, super.getRegions(), ref, 29);
	}

	public Activity getEntry() {
		synchronizeFeature(UML2Package.eINSTANCE
					.getState_Entry(), null);
		return super.getEntry();
	}

	public Activity createEntry(EClass ref) {
		return (Activity) VizUML2FactoryImpl.createOwnedElement(this,
				UML2Package.eINSTANCE.getState_Entry(), ref,
				30);
	}

	public Activity getExit() {
		synchronizeFeature(UML2Package.eINSTANCE
					.getState_Exit(), null);
		return super.getExit();
	}

	public Activity createExit(EClass ref) {
		return (Activity) VizUML2FactoryImpl.createOwnedElement(this,
				UML2Package.eINSTANCE.getState_Exit(), ref,
				31);
	}

	public Activity getDoActivity() {
		synchronizeFeature(UML2Package.eINSTANCE
					.getState_DoActivity(), null);
		return super.getDoActivity();
	}

	public Activity createDoActivity(EClass ref) {
		return (Activity) VizUML2FactoryImpl.createOwnedElement(this,
				UML2Package.eINSTANCE.getState_DoActivity(), ref,
				32);
	}

	public Constraint getStateInvariant() {
		synchronizeFeature(UML2Package.eINSTANCE
					.getState_StateInvariant(), null);
		return super.getStateInvariant();
	}

	public Constraint createStateInvariant(EClass ref) {
		return (Constraint) VizUML2FactoryImpl.createOwnedElement(this,
				UML2Package.eINSTANCE.getState_StateInvariant(), ref,
				33);
	}

	/**
	 * This and the lifecycle and dirty-tracking methods below forward straight to fVDelegate, so
	 * this class itself records nothing about activation or dirty features.
	 */
	public void activate(IVizAdapter adapter, VizRef ref) {
		fVDelegate.activate(adapter, ref);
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

	public void setDirty(EStructuralFeature feature, Object newValue) {
		fVDelegate.setDirty(feature, newValue);
	}

	public void setClean(EStructuralFeature feature) {
		fVDelegate.setClean(feature);
	}

	public void enableSynchronization(boolean enable) {
		fVDelegate.enableSynchronization(enable);
	}

	/**
	 * Called by every overridden getter with a null value. It is public, so callers can also
	 * request synchronization of a feature directly and may supply a new value.
	 */
	public void synchronizeFeature(EStructuralFeature feature, Object newValue) {
		fVDelegate.synchronizeFeature(feature, newValue);
	}

	public EList getOwnedRules() {
		synchronizeFeature(UML2Package.eINSTANCE
					.getNamespace_OwnedRule(), null);
		return super.getOwnedRules();
	}

	public Constraint createOwnedRule(EClass ref) {
		return (Constraint) VizUML2FactoryImpl.createOwnedElement(this, super.getOwnedRules(), ref, 12);
	}

	public EList getElementImports() {
		synchronizeFeature(UML2Package.eINSTANCE
					.getNamespace_ElementImport(), null);
		return super.getElementImports();
	}

	public ElementImport createElementImport(EClass ref) {
		return (ElementImport) VizUML2FactoryImpl.createOwnedElement(this, super.getElementImports(), ref, 14);
	}

	public EList getPackageImports() {
		synchronizeFeature(UML2Package.eINSTANCE
					.getNamespace_PackageImport(), null);
		return super.getPackageImports();
	}

	public PackageImport createPackageImport(EClass ref) {
		return (PackageImport) VizUML2FactoryImpl.createOwnedElement(this, super.getPackageImports(), ref, 15);
	}

	public void deactivate() {
		fVDelegate.deactivate();
	}

	public VizElementImpl getDelegate() {
		return fVDelegate;
	}

	/**
	 * Swaps in another delegate; this method carries nothing over from the previous one. Later
	 * getters and forwarded calls all go to the new instance.
	 */
	public void setVizDelegate(VizElementImpl vizDelegateImpl) {
		fVDelegate = vizDelegateImpl;
	}

	/**
	 * A feature counts as set when the delegate reports it set, even if the inherited state says
	 * otherwise. The inherited EMF check decides only when the delegate returns false. Example:
	 * delegate true, inherited false gives true; delegate false, inherited true gives true.
	 */
	public boolean eIsSet(EStructuralFeature feature) {
		if (!fVDelegate.eIsSet(feature)) {
			return super.eIsSet(feature);
		}
		return true;
	}

	/**
	 * A non-null iterator from the delegate is returned as is. A null return selects the inherited
	 * traversal of contained elements instead.
	 */
	public TreeIterator eAllContents() {
		TreeIterator retVal = fVDelegate.eAllContents();
		return (retVal != null) ? retVal : super.eAllContents();
	}
}
