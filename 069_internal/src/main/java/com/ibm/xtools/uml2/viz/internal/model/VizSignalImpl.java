/*
 * Wraps the UML2 signal implementation in the same way as the other viz model elements. Each
 * overridden getter, from element and namespace features through classifier and signal features,
 * first calls synchronizeFeature with its UML2 or Ecore feature and a null context, then returns
 * the value held by SignalImpl. Creation of owned elements goes through
 * VizUML2FactoryImpl.createOwnedElement. The creators pass either the raw inherited list or, for
 * single-valued containments, the feature object, plus an integer argument. A single
 * VizElementImpl delegate, replaceable through setVizDelegate, holds activation and dirty or clean
 * state and also decides eIsSet and eAllContents.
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
import org.eclipse.uml2.impl.SignalImpl;

public class VizSignalImpl extends SignalImpl implements IVizElement,
		InternalVizElement {

	/**
	 * Created per instance around this element. Every getter and every forwarded IVizElement or
	 * InternalVizElement method dereferences it, so it must stay non-null.
	 */
	private VizElementImpl fVDelegate = new VizElementImpl(this);

	/**
	 * Protected, so only code in this package or in subclasses can create signals of this type.
	 */
	protected VizSignalImpl() {
		super();
	}

	public EList getEAnnotations() {
		// The synchronize step runs before the inherited read, so the returned list reflects
		// whatever the delegate applied for this feature first.
		synchronizeFeature(
				EcorePackage.eINSTANCE.getEModelElement_EAnnotations(), null);
		return super.getEAnnotations();
	}

	public EList getOwnedComments() {
		synchronizeFeature(UML2Package.eINSTANCE.getElement_OwnedComment(),
				null);

		return super.getOwnedComments();
	}

	public Comment createOwnedComment(EClass eClass) {
		// Uses super.getOwnedComments() rather than the overriding getter, so adding a comment
		// does not run a synchronization of the comment list. The factory result is cast to
		// Comment.
		return (Comment) VizUML2FactoryImpl.createOwnedElement(this, super
				.getOwnedComments(), eClass, 3);
	}

	public EList getTemplateBindings() {
		synchronizeFeature(UML2Package.eINSTANCE
				.getTemplateableElement_TemplateBinding(), null);

		return super.getTemplateBindings();
	}

	public TemplateBinding createTemplateBinding(EClass eClass) {
		return (TemplateBinding) VizUML2FactoryImpl.createOwnedElement(this,
				super.getTemplateBindings(), eClass, 4);
	}

	public TemplateSignature getOwnedTemplateSignature() {
		synchronizeFeature(UML2Package.eINSTANCE
				.getTemplateableElement_OwnedTemplateSignature(), null);

		return super.getOwnedTemplateSignature();
	}

	public TemplateSignature createOwnedTemplateSignature(EClass eClass) {
		// The owned template signature is a single value, so the feature object is handed to the
		// factory instead of a list.
		return (TemplateSignature) VizUML2FactoryImpl.createOwnedElement(this,
				UML2Package.eINSTANCE.getTemplateableElement_OwnedTemplateSignature(),
				eClass, 5);
	}

	public String getName() {
		synchronizeFeature(UML2Package.eINSTANCE.getNamedElement_Name(), null);

		return super.getName();
	}

	public VisibilityKind getVisibility() {
		synchronizeFeature(
				UML2Package.eINSTANCE.getNamedElement_Visibility(), null);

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
		// Follows the single-valued form as well, passing the name expression feature rather than
		// a list.
		return (StringExpression) VizUML2FactoryImpl.createOwnedElement(this,
				UML2Package.eINSTANCE.getNamedElement_NameExpression(), eClass,
				10);
	}

	public EList getOwnedRules() {
		synchronizeFeature(UML2Package.eINSTANCE.getNamespace_OwnedRule(),
				null);

		return super.getOwnedRules();
	}

	public Constraint createOwnedRule(EClass eClass) {
		// Owned rules are added to the raw inherited list, and the result is cast to Constraint,
		// so a factory product of another type throws ClassCastException.
		return (Constraint) VizUML2FactoryImpl.createOwnedElement(this, super
				.getOwnedRules(), eClass, 12);
	}

	public EList getElementImports() {
		synchronizeFeature(UML2Package.eINSTANCE
				.getNamespace_ElementImport(), null);

		return super.getElementImports();
	}

	public ElementImport createElementImport(EClass eClass) {
		return (ElementImport) VizUML2FactoryImpl.createOwnedElement(this,
				super.getElementImports(), eClass, 14);
	}

	public EList getPackageImports() {
		synchronizeFeature(UML2Package.eINSTANCE
				.getNamespace_PackageImport(), null);

		return super.getPackageImports();
	}

	public PackageImport createPackageImport(EClass eClass) {
		return (PackageImport) VizUML2FactoryImpl.createOwnedElement(this,
				super.getPackageImports(), eClass, 15);
	}

	/**
	 * Only the template parameter feature is synchronized here. The owning parameter is
	 * synchronized separately, only when getOwningParameter is called.
	 */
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
		// This visibility has its own feature, distinct from the one getVisibility uses, so
		// reading either one synchronizes only that feature.
		synchronizeFeature(UML2Package.eINSTANCE
				.getPackageableElement_PackageableElement_visibility(), null);

		return super.getPackageableElement_visibility();
	}

	public boolean isLeaf() {
		synchronizeFeature(
				UML2Package.eINSTANCE.getRedefinableElement_IsLeaf(), null);

		return super.isLeaf();
	}

	public boolean isAbstract() {
		synchronizeFeature(UML2Package.eINSTANCE.getClassifier_IsAbstract(),
				null);

		return super.isAbstract();
	}

	public EList getGeneralizations() {
		synchronizeFeature(UML2Package.eINSTANCE
				.getClassifier_Generalization(), null);

		return super.getGeneralizations();
	}

	public Generalization createGeneralization(EClass eClass) {
		// Generalizations go through the raw list, which skips the synchronization that
		// getGeneralizations would perform.
		return (Generalization) VizUML2FactoryImpl.createOwnedElement(this,
				super.getGeneralizations(), eClass, 26);
	}

	public EList getRedefinedClassifiers() {
		synchronizeFeature(UML2Package.eINSTANCE
				.getClassifier_RedefinedClassifier(), null);

		return super.getRedefinedClassifiers();
	}

	public EList getSubstitutions() {
		synchronizeFeature(
				UML2Package.eINSTANCE.getClassifier_Substitution(), null);

		return super.getSubstitutions();
	}

	public Substitution createSubstitution(EClass eClass) {
		return (Substitution) VizUML2FactoryImpl.createOwnedElement(this,
				super.getSubstitutions(), eClass, 29);
	}

	public EList getPowertypeExtents() {
		synchronizeFeature(UML2Package.eINSTANCE
				.getClassifier_PowertypeExtent(), null);

		return super.getPowertypeExtents();
	}

	public EList getOwnedUseCases() {
		synchronizeFeature(
				UML2Package.eINSTANCE.getClassifier_OwnedUseCase(), null);

		return super.getOwnedUseCases();
	}

	public UseCase createOwnedUseCase(EClass eClass) {
		return (UseCase) VizUML2FactoryImpl.createOwnedElement(this, super
				.getOwnedUseCases(), eClass, 31);
	}

	public CollaborationOccurrence getRepresentation() {
		synchronizeFeature(
				UML2Package.eINSTANCE.getClassifier_Representation(), null);

		return super.getRepresentation();
	}

	public EList getOccurrences() {
		synchronizeFeature(
				UML2Package.eINSTANCE.getClassifier_Occurrence(), null);

		return super.getOccurrences();
	}

	public CollaborationOccurrence createOccurrence(EClass eClass) {
		// Occurrences use the list form, and the factory result is cast to
		// CollaborationOccurrence.
		return (CollaborationOccurrence) VizUML2FactoryImpl
				.createOwnedElement(this, super.getOccurrences(), eClass, 34);
	}

	public EList getOwnedAttributes() {
		synchronizeFeature(UML2Package.eINSTANCE
				.getSignal_OwnedAttribute(), null);

		return super.getOwnedAttributes();
	}

	public Property createOwnedAttribute(EClass eClass) {
		// Owned attributes of the signal are created into the raw inherited list and cast to
		// Property.
		return (Property) VizUML2FactoryImpl.createOwnedElement(this, super
				.getOwnedAttributes(), eClass, 35);
	}

	public void activate(IVizAdapter adapter, VizRef vizRef) {
		// Activation state lives only in the delegate; this element keeps no adapter or reference
		// itself.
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

	public void setDirty(EStructuralFeature feature, Object newValue) {
		// Forwarded unchanged, so the feature and pending value are recorded by the delegate
		// rather than in this object's fields.
		fVDelegate.setDirty(feature, newValue);
	}

	public void setClean(EStructuralFeature feature) {
		fVDelegate.setClean(feature);
	}

	public void enableSynchronization(boolean enabled) {
		fVDelegate.enableSynchronization(enabled);
	}

	public void synchronizeFeature(EStructuralFeature feature, Object context) {
		// All getters in this class route through this method, so overriding it in a subclass
		// intercepts every read.
		fVDelegate.synchronizeFeature(feature, context);
	}

	public EList getUseCases() {
		// Follows the same synchronize-then-read order as the other getters, even though it sits
		// among the delegate methods.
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
		// Replaces the delegate for all later calls. A null argument makes the next getter or
		// forwarded call throw NullPointerException.
		fVDelegate = delegate;
	}

	/**
	 * A feature counts as set if either the delegate or the model itself
	 * reports it as set.
	 */
	public boolean eIsSet(EStructuralFeature feature) {
		// Example: if the delegate says false and SignalImpl has no owned attributes set, the
		// result is false. If the delegate says true, SignalImpl is not asked.
		if (!(fVDelegate.eIsSet(feature))) {
			return super.eIsSet(feature);
		}
		return true;
	}

	/**
	 * Uses the delegate's iterator when it supplies one, otherwise the
	 * default containment iterator.
	 */
	public TreeIterator eAllContents() {
		TreeIterator retVal = fVDelegate.eAllContents();
		// A non-null delegate iterator fully replaces the inherited containment traversal. The
		// inherited one is used only when the delegate returns null.
		if (retVal != null)
			return retVal;
		return super.eAllContents();
	}

}
