/*
 * Gives the UML2 instance specification delegate-backed reads: a VizElementImpl in fVDelegate is
 * asked to synchronize each overridden feature before the inherited getter returns its value.
 * Besides named and templateable features, it covers the parameterable, packageable,
 * deployment-target and instance-specification features, such as slots, classifiers and
 * specification. Owned comments, template parts, the name expression, deployments, slots and the
 * specification are created through VizUML2FactoryImpl.createOwnedElement. Lifecycle, dirty-state
 * and synchronization calls are forwarded to the delegate, and eIsSet and eAllContents let the
 * delegate answer before the inherited code.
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
import org.eclipse.uml2.Deployment;
import org.eclipse.uml2.Slot;
import org.eclipse.uml2.StringExpression;
import org.eclipse.uml2.TemplateBinding;
import org.eclipse.uml2.TemplateParameter;
import org.eclipse.uml2.TemplateSignature;
import org.eclipse.uml2.UML2Package;
import org.eclipse.uml2.ValueSpecification;
import org.eclipse.uml2.VisibilityKind;
import org.eclipse.uml2.impl.InstanceSpecificationImpl;

public class VizInstanceSpecificationImpl
	extends InstanceSpecificationImpl
	implements IVizElement, InternalVizElement {

	/**
	 * Built with this instance as its element and replaced only through setVizDelegate.
	 */
	private VizElementImpl fVDelegate = new VizElementImpl(this);

	protected VizInstanceSpecificationImpl() {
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
		// Takes the inherited list directly, so no synchronizeFeature call happens while the
		// comment is created. The integer 3 is the same one the other viz classes pass for owned
		// comments.
		return (Comment) VizUML2FactoryImpl.createOwnedElement(
			this, super.getOwnedComments(), eClass, 3);
	}

	public EList getTemplateBindings() {
		synchronizeFeature(UML2Package.eINSTANCE.getTemplateableElement_TemplateBinding(), null);
		return super.getTemplateBindings();
	}

	public TemplateBinding createTemplateBinding(EClass eClass) {
		return (TemplateBinding) VizUML2FactoryImpl.createOwnedElement(
			this, super.getTemplateBindings(), eClass, 4);
	}

	public TemplateSignature getOwnedTemplateSignature() {
		synchronizeFeature(UML2Package.eINSTANCE.getTemplateableElement_OwnedTemplateSignature(),
			null);
		return super.getOwnedTemplateSignature();
	}

	public TemplateSignature createOwnedTemplateSignature(EClass eClass) {
		return (TemplateSignature) VizUML2FactoryImpl
			.createOwnedElement(
				this,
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
		return (StringExpression) VizUML2FactoryImpl.createOwnedElement(
			this, UML2Package.eINSTANCE.getNamedElement_NameExpression(), eClass, 10);
	}

	public TemplateParameter getTemplateParameter() {
		synchronizeFeature(UML2Package.eINSTANCE.getParameterableElement_TemplateParameter(), null);
		return super.getTemplateParameter();
	}

	public TemplateParameter getOwningParameter() {
		synchronizeFeature(UML2Package.eINSTANCE.getParameterableElement_OwningParameter(), null);
		return super.getOwningParameter();
	}

	public VisibilityKind getPackageableElement_visibility() {
		// Uses the PackageableElement-specific visibility feature, which differs from the
		// NamedElement visibility synchronized in getVisibility, so each getter refreshes only its
		// own feature.
		synchronizeFeature(
			UML2Package.eINSTANCE.getPackageableElement_PackageableElement_visibility(), null);
		return super.getPackageableElement_visibility();
	}

	public EList getDeployments() {
		synchronizeFeature(UML2Package.eINSTANCE.getDeploymentTarget_Deployment(), null);
		return super.getDeployments();
	}

	public Deployment createDeployment(EClass eClass) {
		// Deployments are a list feature, so, as with comments and template bindings, the
		// inherited list is passed rather than the feature object.
		return (Deployment) VizUML2FactoryImpl.createOwnedElement(
			this, super.getDeployments(), eClass, 11);
	}

	public EList getSlots() {
		synchronizeFeature(UML2Package.eINSTANCE.getInstanceSpecification_Slot(), null);
		return super.getSlots();
	}

	public Slot createSlot(EClass eClass) {
		// A slot created here does not trigger synchronization; a later call to getSlots does.
		return (Slot) VizUML2FactoryImpl.createOwnedElement(
			this, super.getSlots(), eClass, 16);
	}

	public EList getClassifiers() {
		// No create method is given for classifiers; only the read is synchronized.
		synchronizeFeature(UML2Package.eINSTANCE.getInstanceSpecification_Classifier(), null);
		return super.getClassifiers();
	}

	public ValueSpecification getSpecification() {
		synchronizeFeature(UML2Package.eINSTANCE.getInstanceSpecification_Specification(), null);
		return super.getSpecification();
	}

	public ValueSpecification createSpecification(EClass eClass) {
		// Specification is single-valued, so the factory receives the feature object, with 18 as
		// its trailing argument.
		return (ValueSpecification) VizUML2FactoryImpl.createOwnedElement(
			this, UML2Package.eINSTANCE.getInstanceSpecification_Specification(), eClass, 18);
	}

	/**
	 * activate
	 * @param vz 
	 * @param ref 
	 */
	public void activate(IVizAdapter vz, VizRef ref) {
		// Activation state is held only in the delegate; this class adds nothing to it.
		fVDelegate.activate(vz, ref);
	}

	/**
	 * get the VizAdapter
	 */
	public IVizAdapter getVizAdapter() {
		return fVDelegate.getVizAdapter();
	}

	/**
	 * get the VizRef
	 */
	public VizRef getVizRef() {
		return fVDelegate.getVizRef();
	}

	/**
	 * is activated?
	 */
	public boolean isActivated() {
		return fVDelegate.isActivated();
	}

	/**
	 * setDirty
	 * @param feature
	 * @param project
	 */
	public void setDirty(EStructuralFeature feature, Object project) {
		fVDelegate.setDirty(feature, project);
	}

	/**
	 * setClean
	 * @param feature
	 */
	public void setClean(EStructuralFeature feature) {
		fVDelegate.setClean(feature);
	}

	/**
	 * enableSynchronization
	 * @param b
	 */
	public void enableSynchronization(boolean b) {
		fVDelegate.enableSynchronization(b);
	}

	/**
	 * synchronizeFeature
	 * @param feature
	 * @param project
	 */
	public void synchronizeFeature(EStructuralFeature feature, Object project) {
		// Called by every overridden getter above with a null project, always before the matching
		// super getter.
		fVDelegate.synchronizeFeature(feature, project);
	}

	public void deactivate() {
		// Leaves fVDelegate in place, so later getter calls still reach the same delegate.
		fVDelegate.deactivate();
	}

	public VizElementImpl getDelegate() {
		return fVDelegate;
	}

	public void setVizDelegate(VizElementImpl delegate) {
		// After this call, every forwarded method, eIsSet and eAllContents use the new delegate;
		// passing null would make them throw NullPointerException.
		fVDelegate = delegate;
	}

	// a feature counts as set if either the delegate or the base model says so
	public boolean eIsSet(EStructuralFeature f) {
		// Inherited state is consulted only when the delegate answers false, so a delegate that
		// reports a feature as set overrides an unset base value.
		if (!fVDelegate.eIsSet(f))
			return super.eIsSet(f);
		else
			return true;
	}

	// the delegate may supply the contents; otherwise fall back to the default
	public TreeIterator eAllContents() {
		TreeIterator retVal = fVDelegate.eAllContents();
		// The delegate's iterator wins whenever it is non-null; only null selects the inherited
		// traversal.
		return retVal != null ? retVal : super.eAllContents();
	}

}
