/*
 * Wraps the UML2 interval constraint so that each overridden read, from name and visibility to the
 * specification and constrained elements, first sends the matching feature to a VizElementImpl
 * delegate via synchronizeFeature and then returns the inherited value. Owned comments, template
 * bindings, the template signature, the name expression and the specification are created through
 * VizUML2FactoryImpl with this constraint as owner. Activation state, dirty and clean marking, and
 * synchronization switching all live in the delegate, which eIsSet and eAllContents also consult
 * before EMF.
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
import org.eclipse.uml2.Namespace;
import org.eclipse.uml2.StringExpression;
import org.eclipse.uml2.TemplateBinding;
import org.eclipse.uml2.TemplateParameter;
import org.eclipse.uml2.TemplateSignature;
import org.eclipse.uml2.UML2Package;
import org.eclipse.uml2.ValueSpecification;
import org.eclipse.uml2.VisibilityKind;
import org.eclipse.uml2.impl.IntervalConstraintImpl;

public class VizIntervalConstraintImpl extends IntervalConstraintImpl
		implements IVizElement, InternalVizElement {

	/**
	 * Initialized with this constraint before the constructor body runs, so it is ready before the
	 * first synchronizing getter call.
	 */
	private VizElementImpl fVDelegate = new VizElementImpl(this);

	protected VizIntervalConstraintImpl() {
	}

	public EList getEAnnotations() {
		synchronizeFeature(EcorePackage.eINSTANCE.getEModelElement_EAnnotations(), null);
		return super.getEAnnotations();
	}

	public EList getOwnedComments() {
		synchronizeFeature(UML2Package.eINSTANCE.getElement_OwnedComment(),
				null);
		return super.getOwnedComments();
	}

	public Comment createOwnedComment(EClass eClass) {
		return (Comment) VizUML2FactoryImpl.createOwnedElement(this,
				super.getOwnedComments(), eClass, 3);
	}

	public EList getTemplateBindings() {
		synchronizeFeature(UML2Package.eINSTANCE
				.getTemplateableElement_TemplateBinding(), null);
		return super.getTemplateBindings();
	}

	public TemplateBinding createTemplateBinding(EClass eClass) {
		// List-valued features hand the factory the inherited list from super, not the
		// synchronizing getter, so creation does not trigger a synchronizeFeature call.
		return (TemplateBinding) VizUML2FactoryImpl.createOwnedElement(this,
				super.getTemplateBindings(), eClass, 4);
	}

	public TemplateSignature getOwnedTemplateSignature() {
		synchronizeFeature(UML2Package.eINSTANCE
				.getTemplateableElement_OwnedTemplateSignature(), null);
		return super.getOwnedTemplateSignature();
	}

	public TemplateSignature createOwnedTemplateSignature(EClass eClass) {
		return (TemplateSignature) VizUML2FactoryImpl
				.createOwnedElement(
						this,
						UML2Package.eINSTANCE
								.getTemplateableElement_OwnedTemplateSignature(),
						eClass, 5);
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
		return (StringExpression) VizUML2FactoryImpl
				.createOwnedElement(
						this,
						UML2Package.eINSTANCE.getNamedElement_NameExpression(),
						eClass, 10);
	}

	public TemplateParameter getTemplateParameter() {
		synchronizeFeature(UML2Package.eINSTANCE
				.getParameterableElement_TemplateParameter(), null);
		return super.getTemplateParameter();
	}

	public TemplateParameter getOwningParameter() {
		synchronizeFeature(UML2Package.eINSTANCE
				.getParameterableElement_OwningParameter(), null);
		return super.getOwningParameter();
	}

	public VisibilityKind getPackageableElement_visibility() {
		synchronizeFeature(UML2Package.eINSTANCE
				.getPackageableElement_PackageableElement_visibility(), null);
		return super.getPackageableElement_visibility();
	}

	/**
	 * Synchronizes Constraint_Namespace rather than a generic namespace feature, so the delegate
	 * sees the constraint-specific owner.
	 */
	public Namespace getNamespace() {
		synchronizeFeature(UML2Package.eINSTANCE.getConstraint_Namespace(),
				null);
		return super.getNamespace();
	}

	public ValueSpecification getSpecification() {
		synchronizeFeature(UML2Package.eINSTANCE
				.getConstraint_Specification(), null);
		return super.getSpecification();
	}

	public ValueSpecification createSpecification(EClass eClass) {
		// The specification holds at most one value, so the factory receives the
		// Constraint_Specification feature instead of a list, with 16 passed through unchanged.
		return (ValueSpecification) VizUML2FactoryImpl.createOwnedElement(this,
				UML2Package.eINSTANCE.getConstraint_Specification(), eClass, 16);
	}

	/**
	 * Constrained elements are only referenced, so they have a synchronizing getter but no create
	 * method.
	 */
	public EList getConstrainedElements() {
		synchronizeFeature(UML2Package.eINSTANCE
				.getConstraint_ConstrainedElement(), null);
		return super.getConstrainedElements();
	}

	/////////////////////////
	// IVizElement methods //
	/////////////////////////

	public void activate(IVizAdapter adapter, VizRef vizRef) {
		// The adapter and VizRef live only in the delegate; the three readers after this method
		// return what it reports.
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

	///////////////////////////////////////
	// InternalVizElement implementation //
	///////////////////////////////////////

	public void setDirty(EStructuralFeature feature, Object newValue) {
		fVDelegate.setDirty(feature, newValue);
	}

	public void setClean(EStructuralFeature feature) {
		fVDelegate.setClean(feature);
	}

	public void enableSynchronization(boolean enableFlag) {
		// Passes the flag straight through; whether later synchronizeFeature calls take effect is
		// decided inside the delegate.
		fVDelegate.enableSynchronization(enableFlag);
	}

	public void synchronizeFeature(EStructuralFeature feature, Object newValue) {
		fVDelegate.synchronizeFeature(feature, newValue);
	}

	public void deactivate() {
		fVDelegate.deactivate();
	}

	public VizElementImpl getDelegate() {
		return fVDelegate;
	}

	public void setVizDelegate(VizElementImpl delegate) {
		// From here on every forwarding method, eIsSet and eAllContents use the new delegate in
		// place of the one from the field initializer.
		fVDelegate = delegate;
	}

	/*
	 * VizElement implementation
	 */

	public boolean eIsSet(EStructuralFeature feature) {
		// True as soon as the delegate reports the feature set; otherwise the answer is EMF's own
		// eIsSet.
		if (!fVDelegate.eIsSet(feature)) {
			return super.eIsSet(feature);
		}
		return true;
	}

	public TreeIterator eAllContents() {
		// A null iterator from the delegate is the only case that reaches EMF's default
		// containment walk.
		TreeIterator retVal = fVDelegate.eAllContents();
		if (retVal != null) {
			return retVal;
		}
		return super.eAllContents();
	}
}
