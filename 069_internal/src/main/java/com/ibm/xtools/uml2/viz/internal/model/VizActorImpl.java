/*
 * Makes a UML2 actor whose property reads first pass through a visualization delegate. Each
 * overridden getter hands its Ecore feature to synchronizeFeature, which forwards it to the
 * VizElementImpl held in fVDelegate, and only then returns the value stored by the inherited
 * ActorImpl. The create methods build owned children through
 * VizUML2FactoryImpl.createOwnedElement. They give it the owning list from the superclass or, for
 * single-valued properties, the feature itself. Activation, dirty and clean marking,
 * synchronization switching and deactivation are forwarded unchanged to the delegate, which also
 * gets first say in eIsSet and eAllContents.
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
import org.eclipse.uml2.StringExpression;
import org.eclipse.uml2.Substitution;
import org.eclipse.uml2.TemplateBinding;
import org.eclipse.uml2.TemplateParameter;
import org.eclipse.uml2.TemplateSignature;
import org.eclipse.uml2.UML2Package;
import org.eclipse.uml2.UseCase;
import org.eclipse.uml2.VisibilityKind;
import org.eclipse.uml2.impl.ActorImpl;

public class VizActorImpl extends ActorImpl
implements IVizElement, InternalVizElement {

	/**
	 * Delegate built around this actor when the object is constructed. Every IVizElement call,
	 * each synchronizing getter, eIsSet and eAllContents all go through whatever instance this
	 * field holds, so setVizDelegate changes the behaviour of all of them at once.
	 */
	private VizElementImpl fVDelegate = new VizElementImpl(this);
	
	/**
	 * Protected, so instances can only be created from this package or from subclasses; it adds
	 * nothing beyond the field initialiser above.
	 */
	protected VizActorImpl() {
	}
	
	public EList getEAnnotations() {
			// The hook runs before the inherited getter reads the field, so the returned list
			// reflects whatever state the delegate leaves. Every getter in this class passes null
			// for the value argument, so only the feature tells the delegate which property is
			// being read.
			synchronizeFeature(EcorePackage.eINSTANCE
					.getEModelElement_EAnnotations(), null);
			return super.getEAnnotations();
	}
	public EList getOwnedComments() {
			synchronizeFeature(UML2Package.eINSTANCE
					.getElement_OwnedComment(), null);
			return super.getOwnedComments();
	}
	public Comment createOwnedComment(EClass ecoreClass) {
			// Reads the list through super rather than through getOwnedComments, so creating a
			// comment triggers no synchronization call. The factory receives the owner, the target
			// list, the requested EClass and a fixed integer, and a ClassCastException follows if
			// it returns anything but a Comment.
			return (Comment) VizUML2FactoryImpl.createOwnedElement(
					this, super.getOwnedComments(), ecoreClass,
					3);
	}
	public EList getTemplateBindings() {
			synchronizeFeature(UML2Package.eINSTANCE
					.getTemplateableElement_TemplateBinding(), null);
			return super.getTemplateBindings();
	}
	public TemplateBinding createTemplateBinding(EClass ecoreClass) {
			return (TemplateBinding) VizUML2FactoryImpl.createOwnedElement(
					this, super.getTemplateBindings(), ecoreClass,
					4);
	}
	public TemplateSignature getOwnedTemplateSignature() {
			synchronizeFeature(UML2Package.eINSTANCE
					.getTemplateableElement_OwnedTemplateSignature(), null);
			return super.getOwnedTemplateSignature();
	}
	public TemplateSignature createOwnedTemplateSignature(EClass ecoreClass) {
			// Unlike the list-based creators, this passes the feature object itself, because the
			// property holds a single TemplateSignature and there is no list to add to.
			return (TemplateSignature) VizUML2FactoryImpl
					.createOwnedElement(
							this,
							UML2Package.eINSTANCE
									.getTemplateableElement_OwnedTemplateSignature(),
							ecoreClass, 5);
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
	public StringExpression createNameExpression(EClass ecoreClass) {
			// Same single-valued form as createOwnedTemplateSignature, here for the name
			// expression.
			return (StringExpression) VizUML2FactoryImpl.createOwnedElement(
					this,
					UML2Package.eINSTANCE.getNamedElement_NameExpression(),
					ecoreClass, 10);
	}
	public EList getOwnedRules() {
			synchronizeFeature(UML2Package.eINSTANCE
					.getNamespace_OwnedRule(), null);
			return super.getOwnedRules();
	}
	public Constraint createOwnedRule(EClass ecoreClass) {
			return (Constraint) VizUML2FactoryImpl.createOwnedElement(
					this, super.getOwnedRules(), ecoreClass,
					12);
	}
	public EList getElementImports() {
			synchronizeFeature(UML2Package.eINSTANCE
					.getNamespace_ElementImport(), null);
			return super.getElementImports();
	}
	public ElementImport createElementImport(EClass ecoreClass) {
			return (ElementImport) VizUML2FactoryImpl.createOwnedElement(
					this, super.getElementImports(), ecoreClass,
					14);
	}
	public EList getPackageImports() {
			synchronizeFeature(UML2Package.eINSTANCE
					.getNamespace_PackageImport(), null);
			return super.getPackageImports();
	}
	public PackageImport createPackageImport(EClass ecoreClass) {
			return (PackageImport) VizUML2FactoryImpl.createOwnedElement(
					this, super.getPackageImports(), ecoreClass,
					15);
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
			// This feature is separate from the NamedElement visibility feature used by
			// getVisibility, so the two reads reach the delegate as distinct features.
			synchronizeFeature(UML2Package.eINSTANCE
					.getPackageableElement_PackageableElement_visibility(),
					null);
			return super.getPackageableElement_visibility();
	}
	public boolean isLeaf() {
			synchronizeFeature(UML2Package.eINSTANCE
					.getRedefinableElement_IsLeaf(), null);
			return super.isLeaf();
	}
	public boolean isAbstract() {
			synchronizeFeature(UML2Package.eINSTANCE
					.getClassifier_IsAbstract(), null);
			return super.isAbstract();
	}
	public EList getGeneralizations() {
			synchronizeFeature(UML2Package.eINSTANCE
					.getClassifier_Generalization(), null);
			return super.getGeneralizations();
	}
	public Generalization createGeneralization(EClass ecoreClass) {
			// Generalizations, substitutions, owned use cases and occurrences are all created the
			// same way: the superclass list, the requested EClass and a constant for each
			// property.
			return (Generalization) VizUML2FactoryImpl.createOwnedElement(
					this, super.getGeneralizations(), ecoreClass,
					26);
	}
	public EList getRedefinedClassifiers() {
			synchronizeFeature(UML2Package.eINSTANCE
					.getClassifier_RedefinedClassifier(), null);
			return super.getRedefinedClassifiers();
	}
	public EList getSubstitutions() {
			synchronizeFeature(UML2Package.eINSTANCE
					.getClassifier_Substitution(), null);
			return super.getSubstitutions();
	}
	public Substitution createSubstitution(EClass ecoreClass) {
			return (Substitution) VizUML2FactoryImpl.createOwnedElement(
					this, super.getSubstitutions(), ecoreClass,
					29);
	}
	public EList getPowertypeExtents() {
			synchronizeFeature(UML2Package.eINSTANCE
					.getClassifier_PowertypeExtent(), null);
			return super.getPowertypeExtents();
	}
	public EList getOwnedUseCases() {
			synchronizeFeature(UML2Package.eINSTANCE
					.getClassifier_OwnedUseCase(), null);
			return super.getOwnedUseCases();
	}
	public UseCase createOwnedUseCase(EClass ecoreClass) {
			return (UseCase) VizUML2FactoryImpl.createOwnedElement(
					this, super.getOwnedUseCases(), ecoreClass,
					31);
	}
	public CollaborationOccurrence getRepresentation() {
			synchronizeFeature(UML2Package.eINSTANCE
					.getClassifier_Representation(), null);
			return super.getRepresentation();
	}
	public EList getOccurrences() {
			synchronizeFeature(UML2Package.eINSTANCE
					.getClassifier_Occurrence(), null);
			return super.getOccurrences();
	}
	public CollaborationOccurrence createOccurrence(EClass ecoreClass) {
			return (CollaborationOccurrence) VizUML2FactoryImpl
					.createOwnedElement(this, super.getOccurrences(),
							ecoreClass, 34);
	}
	/**
	 * Activation and the other IVizElement methods down to deactivate add no logic here. The
	 * adapter, reference and activation state are read back from the delegate, so they follow
	 * whichever delegate the field holds.
	 */
	public void activate(IVizAdapter vizAdapter, VizRef vRef) {fVDelegate.activate(vizAdapter,vRef);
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
		fVDelegate.setDirty(feature,newValue);

	}

	public void setClean(EStructuralFeature feature) {
		fVDelegate.setClean(feature);

	}

	public void enableSynchronization(boolean enable) {
		fVDelegate.enableSynchronization(enable);

	}

	public void synchronizeFeature(EStructuralFeature feature, Object value) {
		fVDelegate.synchronizeFeature(feature,value);

	}
	
	
	public EList getUseCases() {
		// Synchronizes on the Classifier use-case feature, which differs from the owned-use-case
		// feature used by getOwnedUseCases.
		synchronizeFeature(UML2Package.eINSTANCE
				.getClassifier_UseCase(), null);
		return super.getUseCases();
}
	public void deactivate() {
		fVDelegate.deactivate();

	}

	public VizElementImpl getDelegate() {
		return fVDelegate;
	}

	public void setVizDelegate(VizElementImpl delegate) {
		// Replacing the delegate takes effect at once for every forwarding method, and this object
		// no longer refers to the previous delegate.
		fVDelegate = delegate;

	}
	public boolean eIsSet(EStructuralFeature feature) {
		// A feature counts as set whenever the delegate reports it set, even if the inherited
		// state says otherwise. The standard ActorImpl check decides only when the delegate says
		// no.
		if (!fVDelegate.eIsSet(feature))
			return super.eIsSet(feature);
		return true;
	}

	/*
	 * Prefers the delegate's iterator when it supplies one.
	 */
	public TreeIterator eAllContents() {
		TreeIterator retVal = fVDelegate.eAllContents();
		// A null iterator from the delegate means it offers none, and the standard EMF traversal
		// of contained objects is used instead.
		if (retVal != null)
			return retVal;
		return super.eAllContents();
	}
}
