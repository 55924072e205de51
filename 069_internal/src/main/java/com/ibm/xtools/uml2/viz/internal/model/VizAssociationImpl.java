/*
 * Extends the UML2 association implementation so that reads of its features first pass through a
 * per-instance VizElementImpl delegate. Each overridden getter calls synchronizeFeature with that
 * feature's metadata object and null, and only then returns the value held by the inherited
 * implementation. The create methods give the new child's container to
 * VizUML2FactoryImpl.createOwnedElement: an inherited list for many-valued features, the
 * containment feature itself for single-valued ones. Activation, dirty and clean marking and the
 * synchronization switch are forwarded unchanged to the delegate, which also gets first say in
 * eIsSet and eAllContents.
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
import org.eclipse.uml2.CollaborationOccurrence;
import org.eclipse.uml2.Comment;
import org.eclipse.uml2.Constraint;
import org.eclipse.uml2.ElementImport;
import org.eclipse.uml2.Generalization;
import org.eclipse.uml2.PackageImport;
import org.eclipse.uml2.Property;
import org.eclipse.uml2.StringExpression;
import org.eclipse.uml2.Substitution;
import org.eclipse.uml2.TemplateBinding;
import org.eclipse.uml2.TemplateParameter;
import org.eclipse.uml2.TemplateSignature;
import org.eclipse.uml2.UML2Package;
import org.eclipse.uml2.UseCase;
import org.eclipse.uml2.VisibilityKind;
import org.eclipse.uml2.impl.AssociationImpl;

public class VizAssociationImpl
	extends AssociationImpl
	implements IVizElement, InternalVizElement {

	/**
	 * Receives every synchronization and lifecycle call made by this element. It is built with
	 * this element as its argument and can be replaced through setVizDelegate, after which all
	 * later calls go to the new instance.
	 */
	private VizElementImpl fVDelegate = new VizElementImpl(this);

	/**
	 * Protected, so instances come only from this package or from subclasses.
	 */
	protected VizAssociationImpl() {
		super();
	}

	// Element
	public EList getEAnnotations() {
		// Synchronization has to run before the inherited getter, so anything it changes for the
		// feature is already present in the list this call returns.
		synchronizeFeature(EcorePackage.eINSTANCE.getEModelElement_EAnnotations(), null);
		return super.getEAnnotations();
	}

	public EList getOwnedComments() {
		synchronizeFeature(UML2Package.eINSTANCE.getElement_OwnedComment(), null);
		return super.getOwnedComments();
	}

	public Comment createOwnedComment(EClass eClass) {
		// Passes super.getOwnedComments() rather than the override, so fetching the target list
		// does not trigger a second synchronizeFeature call. The cast fails unless the factory
		// builds a Comment for eClass.
		return (Comment) VizUML2FactoryImpl.createOwnedElement(this, super.getOwnedComments(), eClass,
			3);
	}

	// TemplateableElement
	public EList getTemplateBindings() {
		synchronizeFeature(UML2Package.eINSTANCE.getTemplateableElement_TemplateBinding(), null);
		return super.getTemplateBindings();
	}

	public TemplateBinding createTemplateBinding(EClass eClass) {
		return (TemplateBinding) VizUML2FactoryImpl.createOwnedElement(this, super
			.getTemplateBindings(), eClass, 4);
	}

	public TemplateSignature getOwnedTemplateSignature() {
		synchronizeFeature(UML2Package.eINSTANCE.getTemplateableElement_OwnedTemplateSignature(), null);
		return super.getOwnedTemplateSignature();
	}

	public TemplateSignature createOwnedTemplateSignature(EClass eClass) {
		// The owned template signature holds at most one value, so the containment feature is
		// passed instead of a list.
		return (TemplateSignature) VizUML2FactoryImpl.createOwnedElement(this, UML2Package.eINSTANCE
			.getTemplateableElement_OwnedTemplateSignature(), eClass,
			5);
	}

	// NamedElement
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
		// Same single-valued case as the template signature: the name-expression feature is
		// passed, not a list.
		return (StringExpression) VizUML2FactoryImpl.createOwnedElement(this, UML2Package.eINSTANCE
			.getNamedElement_NameExpression(), eClass, 10);
	}

	// Namespace
	public EList getOwnedRules() {
		synchronizeFeature(UML2Package.eINSTANCE.getNamespace_OwnedRule(), null);
		return super.getOwnedRules();
	}

	public Constraint createOwnedRule(EClass eClass) {
		return (Constraint) VizUML2FactoryImpl.createOwnedElement(this, super.getOwnedRules(), eClass,
			12);
	}

	public EList getElementImports() {
		synchronizeFeature(UML2Package.eINSTANCE.getNamespace_ElementImport(), null);
		return super.getElementImports();
	}

	public ElementImport createElementImport(EClass eClass) {
		return (ElementImport) VizUML2FactoryImpl.createOwnedElement(this, super.getElementImports(),
			eClass, 14);
	}

	public EList getPackageImports() {
		synchronizeFeature(UML2Package.eINSTANCE.getNamespace_PackageImport(), null);
		return super.getPackageImports();
	}

	public PackageImport createPackageImport(EClass eClass) {
		return (PackageImport) VizUML2FactoryImpl.createOwnedElement(this, super.getPackageImports(),
			eClass, 15);
	}

	// ParameterableElement
	public TemplateParameter getTemplateParameter() {
		// The template parameter and the owning parameter below are separate features, so each
		// getter synchronizes only its own.
		synchronizeFeature(UML2Package.eINSTANCE.getParameterableElement_TemplateParameter(), null);
		return super.getTemplateParameter();
	}

	public TemplateParameter getOwningParameter() {
		synchronizeFeature(UML2Package.eINSTANCE.getParameterableElement_OwningParameter(), null);
		return super.getOwningParameter();
	}

	// PackageableElement
	public VisibilityKind getPackageableElement_visibility() {
		// Uses the PackageableElement visibility feature, not the NamedElement one that
		// getVisibility synchronizes, so each visibility getter triggers only its own feature.
		synchronizeFeature(UML2Package.eINSTANCE.getPackageableElement_PackageableElement_visibility(), null);
		return super.getPackageableElement_visibility();
	}

	// RedefinableElement
	public boolean isLeaf() {
		synchronizeFeature(UML2Package.eINSTANCE.getRedefinableElement_IsLeaf(), null);
		return super.isLeaf();
	}

	// Classifier
	public boolean isAbstract() {
		synchronizeFeature(UML2Package.eINSTANCE.getClassifier_IsAbstract(), null);
		return super.isAbstract();
	}

	public EList getGeneralizations() {
		synchronizeFeature(UML2Package.eINSTANCE.getClassifier_Generalization(), null);
		return super.getGeneralizations();
	}

	public Generalization createGeneralization(EClass eClass) {
		return (Generalization) VizUML2FactoryImpl.createOwnedElement(this, super
			.getGeneralizations(), eClass, 26);
	}

	public EList getRedefinedClassifiers() {
		synchronizeFeature(UML2Package.eINSTANCE.getClassifier_RedefinedClassifier(), null);
		return super.getRedefinedClassifiers();
	}

	public EList getSubstitutions() {
		synchronizeFeature(UML2Package.eINSTANCE.getClassifier_Substitution(), null);
		return super.getSubstitutions();
	}

	public Substitution createSubstitution(EClass eClass) {
		return (Substitution) VizUML2FactoryImpl.createOwnedElement(this, super.getSubstitutions(),
			eClass, 29);
	}

	public EList getPowertypeExtents() {
		synchronizeFeature(UML2Package.eINSTANCE.getClassifier_PowertypeExtent(), null);
		return super.getPowertypeExtents();
	}

	public EList getOwnedUseCases() {
		synchronizeFeature(UML2Package.eINSTANCE.getClassifier_OwnedUseCase(), null);
		return super.getOwnedUseCases();
	}

	public UseCase createOwnedUseCase(EClass eClass) {
		return (UseCase) VizUML2FactoryImpl.createOwnedElement(this, super.getOwnedUseCases(),
			eClass, 31);
	}

	public CollaborationOccurrence getRepresentation() {
		synchronizeFeature(UML2Package.eINSTANCE.getClassifier_Representation(), null);
		return super.getRepresentation();
	}

	public EList getOccurrences() {
		synchronizeFeature(UML2Package.eINSTANCE.getClassifier_Occurrence(), null);
		return super.getOccurrences();
	}

	public CollaborationOccurrence createOccurrence(EClass eClass) {
		return (CollaborationOccurrence) VizUML2FactoryImpl.createOwnedElement(this, super
			.getOccurrences(), eClass, 34);
	}

	// Association
	public boolean isDerived() {
		synchronizeFeature(UML2Package.eINSTANCE.getAssociation_IsDerived(), null);
		return super.isDerived();
	}

	public EList getOwnedEnds() {
		synchronizeFeature(UML2Package.eINSTANCE.getAssociation_OwnedEnd(), null);
		return super.getOwnedEnds();
	}

	public Property createOwnedEnd(EClass eClass) {
		// Owned ends are created into the inherited list, reached through super so that no
		// synchronization is triggered first.
		return (Property) VizUML2FactoryImpl.createOwnedElement(this, super.getOwnedEnds(), eClass,
			37);
	}

	public EList getMemberEnds() {
		// Member ends get the synchronization hook but no create method here.
		synchronizeFeature(UML2Package.eINSTANCE.getAssociation_MemberEnd(), null);
		return super.getMemberEnds();
	}

	// VizElement
	public void activate(IVizAdapter adaptee, VizRef vizRef) {
		// Stores nothing locally; getVizAdapter, getVizRef and isActivated all report whatever the
		// delegate holds after this call.
		fVDelegate.activate(adaptee, vizRef);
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

	public void enableSynchronization(boolean flag) {
		fVDelegate.enableSynchronization(flag);
	}

	public void synchronizeFeature(EStructuralFeature feature, Object oldVRefValue) {
		// The getters in this class always pass null as the old value.
		fVDelegate.synchronizeFeature(feature, oldVRefValue);
	}

	public EList getUseCases() {
		// Behaves like the other getters despite where it sits. The Classifier use-case feature it
		// synchronizes is distinct from the owned use-case feature read by getOwnedUseCases.
		synchronizeFeature(UML2Package.eINSTANCE.getClassifier_UseCase(), null);
		return super.getUseCases();
	}

	public void deactivate() {
		fVDelegate.deactivate();
	}

	public VizElementImpl getDelegate() {
		return fVDelegate;
	}

	public void setVizDelegate(VizElementImpl delegate) {
		// Nothing is carried over from the old delegate. From here on, activation state, the
		// reference and synchronization all come from the new instance.
		fVDelegate = delegate;
	}

	// /////////////////////////////////////////////////////////////////////////
	// //
	// Special Implementation of Eobject Methods
	// //
	// /////////////////////////////////////////////////////////////////////////

	public boolean eIsSet(EStructuralFeature eStructuralFeature) {
		// A feature counts as set if either the delegate or the inherited EMF logic says so. For
		// example, an empty comment list that the delegate reports as set still yields true.
		if (!fVDelegate.eIsSet(eStructuralFeature)) {
			return super.eIsSet(eStructuralFeature);
		}
		return true;
	}

	public TreeIterator eAllContents() {
		// A null from the delegate means it supplies no iterator, and the standard EMF traversal
		// of contained objects is used instead.
		TreeIterator retVal = fVDelegate.eAllContents();
		if (retVal != null) {
			return retVal;
		} else {
			return super.eAllContents();
		}
	}

}
