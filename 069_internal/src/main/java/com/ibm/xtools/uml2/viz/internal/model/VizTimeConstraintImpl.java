/*
 * Wraps the EMF UML2 time constraint so that each overridden getter first calls synchronizeFeature
 * on a VizElementImpl delegate for the matching feature, with a null value, and then returns the
 * superclass's value. Creation of owned comments, template bindings, template signatures, name
 * expressions and the specification goes through VizUML2FactoryImpl.createOwnedElement. The
 * visualization interface methods, eIsSet and eAllContents consult the same delegate, so its state
 * is shared by reads, creation and queries.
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
import org.eclipse.uml2.impl.TimeConstraintImpl;

public class VizTimeConstraintImpl extends TimeConstraintImpl implements IVizElement,
		InternalVizElement {

	/**
	 * The element passes itself to its delegate at construction; setVizDelegate can later replace
	 * it, and every forwarding method uses whichever instance the field holds at call time.
	 */
	private VizElementImpl fVDelegate = new VizElementImpl(this);

	protected VizTimeConstraintImpl() {
		super();
	}

	@Override
	public EList getEAnnotations() {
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
		// The list is taken from super.getOwnedComments(), so this creation path makes no
		// synchronizeFeature call for the comment feature.
		return (Comment) VizUML2FactoryImpl.createOwnedElement(this, super.getOwnedComments(),
			eClass,
			3);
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
		return (TemplateBinding) VizUML2FactoryImpl.createOwnedElement(this, super.getTemplateBindings(),
			eClass,
			4);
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
		// Single-valued, so the feature rather than a list is passed, with integer 5.
		return (TemplateSignature) VizUML2FactoryImpl.createOwnedElement(this,
				UML2Package.eINSTANCE.getTemplateableElement_OwnedTemplateSignature(),
				eClass,
				5);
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
		synchronizeFeature(
			UML2Package.eINSTANCE.getNamedElement_ClientDependency(),
			null);
		return super.getClientDependencies();
	}

	@Override
	public StringExpression getNameExpression() {
		synchronizeFeature(
			UML2Package.eINSTANCE.getNamedElement_NameExpression(),
			null);
		return super.getNameExpression();
	}

	@Override
	public StringExpression createNameExpression(EClass eClass) {
		return (StringExpression) VizUML2FactoryImpl.createOwnedElement(this,
				UML2Package.eINSTANCE.getNamedElement_NameExpression(),
				eClass,
				10);
	}

	@Override
	public TemplateParameter getTemplateParameter() {
		// Both template parameter references are synchronized separately, since each getter names
		// its own feature.
		synchronizeFeature(
			UML2Package.eINSTANCE.getParameterableElement_TemplateParameter(),
			null);
		return super.getTemplateParameter();
	}

	@Override
	public TemplateParameter getOwningParameter() {
		synchronizeFeature(
			UML2Package.eINSTANCE.getParameterableElement_OwningParameter(),
			null);
		return super.getOwningParameter();
	}

	@Override
	public VisibilityKind getPackageableElement_visibility() {
		// A separate feature from getVisibility above, so each is synchronized on its own before
		// its own value is read.
		synchronizeFeature(
			UML2Package.eINSTANCE.getPackageableElement_PackageableElement_visibility(),
			null);
		return super.getPackageableElement_visibility();
	}

	@Override
	public Namespace getNamespace() {
		// Uses the Constraint namespace feature, not a NamedElement one, to match the feature the
		// superclass returns here.
		synchronizeFeature(UML2Package.eINSTANCE.getConstraint_Namespace(), null);
		return super.getNamespace();
	}

	@Override
	public ValueSpecification getSpecification() {
		synchronizeFeature(
			UML2Package.eINSTANCE.getConstraint_Specification(),
			null);
		return super.getSpecification();
	}

	@Override
	public ValueSpecification createSpecification(EClass eClass) {
		// The specification is a single owned value, so it is created by feature, with integer 16.
		return (ValueSpecification) VizUML2FactoryImpl.createOwnedElement(this,
				UML2Package.eINSTANCE.getConstraint_Specification(),
				eClass,
				16);
	}

	@Override
	public EList getConstrainedElements() {
		// The constrained elements list is synchronized before it is returned; no creator exists
		// for it in this class.
		synchronizeFeature(
			UML2Package.eINSTANCE.getConstraint_ConstrainedElement(),
			null);
		return super.getConstrainedElements();
	}

	public void activate(IVizAdapter adapter, VizRef vizRef) {
		// Hands the adapter and reference to the delegate, which getVizAdapter, getVizRef and
		// isActivated then report.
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
		fVDelegate = delegate;
	}

	@Override
	public boolean eIsSet(EStructuralFeature feature) {
		// True when the delegate reports the feature set; otherwise the EMF answer decides, so
		// delegate false and superclass true still yields true.
		if (!fVDelegate.eIsSet(feature)) {
			return super.eIsSet(feature);
		}
		return true;
	}

	@Override
	public TreeIterator eAllContents() {
		// The delegate's iterator wins when it is non-null; otherwise the standard EMF containment
		// traversal is returned.
		TreeIterator retVal = fVDelegate.eAllContents();
		if (retVal != null) {
			return retVal;
		}
		return super.eAllContents();
	}

}
