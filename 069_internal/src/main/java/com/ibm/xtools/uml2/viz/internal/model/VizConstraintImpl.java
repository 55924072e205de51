/*
 * Extends the UML2 constraint implementation so that each overridden feature read is preceded by a
 * synchronizeFeature call to a visualization delegate. The read covers naming, template, parameter
 * and constraint-specific features such as the namespace, the specification and the constrained
 * elements. After that call the superclass value is returned unchanged. Creation of owned children
 * goes through VizUML2FactoryImpl.createOwnedElement, and the IVizElement operations forward
 * one-to-one to the delegate in fVDelegate. eIsSet and eAllContents give the delegate the first
 * answer.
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
import org.eclipse.uml2.impl.ConstraintImpl;

/**
 * VizConstraint Implementation
 * 
 */
public class VizConstraintImpl extends ConstraintImpl implements IVizElement, InternalVizElement {

	protected VizConstraintImpl() {
		super();
	}

	/**
	 * Assigned after the superclass constructor completes, and read by every getter through
	 * synchronizeFeature. setVizDelegate may swap it later.
	 */
	private VizElementImpl fVDelegate = new VizElementImpl(this);

	public EList getEAnnotations() {
		synchronizeFeature(EcorePackage.eINSTANCE.getEModelElement_EAnnotations(), null);
		return super.getEAnnotations();
	}

	public EList getOwnedComments() {
		// The comment list is synchronized before it is returned, so callers see what the delegate
		// has left in it.
		synchronizeFeature(UML2Package.eINSTANCE.getElement_OwnedComment(), null);
		return super.getOwnedComments();
	}

	public Comment createOwnedComment(EClass eClass) {
		// Going through super.getOwnedComments() skips the synchronizing override, so creating a
		// comment does not first synchronize the comment list.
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
		return (TemplateSignature) VizUML2FactoryImpl.createOwnedElement(this,
				UML2Package.eINSTANCE.getTemplateableElement_OwnedTemplateSignature(), eClass,
				5);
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
				UML2Package.eINSTANCE.getNamedElement_NameExpression(), eClass,
				10);
	}

	public TemplateParameter getTemplateParameter() {
		// The template parameter and the owning parameter are separate features, and each is
		// synchronized under its own metaobject before the superclass read.
		synchronizeFeature(UML2Package.eINSTANCE.getParameterableElement_TemplateParameter(), null);
		return super.getTemplateParameter();
	}

	public TemplateParameter getOwningParameter() {
		synchronizeFeature(UML2Package.eINSTANCE.getParameterableElement_OwningParameter(), null);
		return super.getOwningParameter();
	}

	public VisibilityKind getPackageableElement_visibility() {
		// This visibility is a feature distinct from the one getVisibility reads, so it is
		// synchronized separately under the packageable-element metaobject.
		synchronizeFeature(UML2Package.eINSTANCE.getPackageableElement_PackageableElement_visibility(),
				null);
		return super.getPackageableElement_visibility();
	}

	public Namespace getNamespace() {
		// The owning namespace is synchronized through the constraint-specific feature rather than
		// a general namespace feature.
		synchronizeFeature(UML2Package.eINSTANCE.getConstraint_Namespace(), null);
		return super.getNamespace();
	}

	public ValueSpecification getSpecification() {
		synchronizeFeature(UML2Package.eINSTANCE.getConstraint_Specification(), null);
		return super.getSpecification();
	}

	public ValueSpecification createSpecification(EClass eClass) {
		// The specification is single-valued, so the factory receives the containment feature and
		// a fixed integer rather than a list.
		return (ValueSpecification) VizUML2FactoryImpl.createOwnedElement(this,
				UML2Package.eINSTANCE.getConstraint_Specification(), eClass,
				16);
	}

	public EList getConstrainedElements() {
		// Constrained elements are synchronized as one list feature before the superclass returns
		// the list.
		synchronizeFeature(UML2Package.eINSTANCE.getConstraint_ConstrainedElement(), null);
		return super.getConstrainedElements();
	}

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

	public void setDirty(EStructuralFeature feature, Object value) {
		// Dirty and clean marking are kept by the delegate only. This class records nothing
		// itself, so both calls go to whichever delegate is current.
		fVDelegate.setDirty(feature, value);
	}

	public void setClean(EStructuralFeature feature) {
		fVDelegate.setClean(feature);
	}

	public void enableSynchronization(boolean enable) {
		fVDelegate.enableSynchronization(enable);
	}

	public void synchronizeFeature(EStructuralFeature feature, Object value) {
		fVDelegate.synchronizeFeature(feature, value);
	}

	public void deactivate() {
		fVDelegate.deactivate();
	}

	public VizElementImpl getDelegate() {
		return fVDelegate;
	}

	public void setVizDelegate(VizElementImpl delegate) {
		// Swaps the delegate for all later calls without deactivating the previous one.
		this.fVDelegate = delegate;
	}

	public boolean eIsSet(EStructuralFeature feature) {
		// Reports true as soon as the delegate says the feature is set. Only a false answer falls
		// through to the inherited EMF check.
		if (!fVDelegate.eIsSet(feature)) {
			return super.eIsSet(feature);
		} else {
			return true;
		}
	}

	public TreeIterator eAllContents() {
		// A non-null iterator from the delegate is returned as is. A null answer selects the
		// default EMF containment traversal.
		org.eclipse.emf.common.util.TreeIterator retVal = fVDelegate.eAllContents();
		if (retVal != null) {
			return retVal;
		} else {
			return super.eAllContents();
		}
	}
}
