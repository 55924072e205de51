/*
 * Extends the UML2 enumeration so that every model feature it overrides, from annotations and
 * names through namespace imports, classifier relationships, data-type attributes and operations
 * to owned literals, is synchronized through a VizElementImpl delegate before the superclass value
 * is returned. Creators such as createOwnedLiteral or createGeneralization hand construction to
 * VizUML2FactoryImpl.createOwnedElement, giving it the raw superclass list or, for single-valued
 * containment, the feature object, plus a fixed integer. Lifecycle, dirty/clean marking and
 * synchronizeFeature forward to the delegate, and eIsSet and eAllContents check the delegate
 * before EMF's own behaviour.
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
import org.eclipse.uml2.EnumerationLiteral;
import org.eclipse.uml2.Generalization;
import org.eclipse.uml2.Operation;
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
import org.eclipse.uml2.impl.EnumerationImpl;

/**
 * EnumerationImpl that synchronizes its features through a
 * VizElementImpl delegate before they are read.
 */
public class VizEnumerationImpl extends EnumerationImpl
		implements IVizElement, InternalVizElement {

	/**
	 * The delegate is the only state this class adds; all synchronization and viz state lives in
	 * it.
	 */
	private VizElementImpl fVDelegate = new VizElementImpl(this);

	protected VizEnumerationImpl() {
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

	/**
	 * Creation uses super.getOwnedComments(), so the comment list is not synchronized first; 3 is
	 * passed to the factory as is.
	 */
	public Comment createOwnedComment(EClass eClass) {
		return (Comment) VizUML2FactoryImpl.createOwnedElement(this, super.getOwnedComments(),
			eClass, 3);
	}

	public EList getTemplateBindings() {
		synchronizeFeature(UML2Package.eINSTANCE.getTemplateableElement_TemplateBinding(), null);
		return super.getTemplateBindings();
	}

	public TemplateBinding createTemplateBinding(EClass eClass) {
		return (TemplateBinding) VizUML2FactoryImpl.createOwnedElement(this, super
			.getTemplateBindings(), eClass, 4);
	}

	public TemplateSignature getOwnedTemplateSignature() {
		synchronizeFeature(UML2Package.eINSTANCE.getTemplateableElement_OwnedTemplateSignature(),
			null);
		return super.getOwnedTemplateSignature();
	}

	/**
	 * The signature is a single containment reference, so the feature object rather than a list
	 * goes to createOwnedElement.
	 */
	public TemplateSignature createOwnedTemplateSignature(EClass eClass) {
		return (TemplateSignature) VizUML2FactoryImpl.createOwnedElement(this, UML2Package.eINSTANCE
			.getTemplateableElement_OwnedTemplateSignature(), eClass,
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
		return (StringExpression) VizUML2FactoryImpl.createOwnedElement(this, UML2Package.eINSTANCE
			.getNamedElement_NameExpression(), eClass, 10);
	}

	public EList getOwnedRules() {
		synchronizeFeature(UML2Package.eINSTANCE.getNamespace_OwnedRule(), null);
		return super.getOwnedRules();
	}

	/**
	 * Rules, element imports and package imports are each created into the superclass list without
	 * a prior synchronizeFeature call for that list.
	 */
	public Constraint createOwnedRule(EClass eClass) {
		return (Constraint) VizUML2FactoryImpl.createOwnedElement(this, super.getOwnedRules(),
			eClass, 12);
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

	public TemplateParameter getTemplateParameter() {
		synchronizeFeature(UML2Package.eINSTANCE.getParameterableElement_TemplateParameter(), null);
		return super.getTemplateParameter();
	}

	public TemplateParameter getOwningParameter() {
		synchronizeFeature(UML2Package.eINSTANCE.getParameterableElement_OwningParameter(), null);
		return super.getOwningParameter();
	}

	/**
	 * Synchronizes the PackageableElement visibility feature, separate from the NamedElement
	 * visibility handled by getVisibility, so the two are synchronized independently.
	 */
	public VisibilityKind getPackageableElement_visibility() {
		synchronizeFeature(UML2Package.eINSTANCE.getPackageableElement_PackageableElement_visibility(), null);
		return super.getPackageableElement_visibility();
	}

	public boolean isLeaf() {
		synchronizeFeature(UML2Package.eINSTANCE.getRedefinableElement_IsLeaf(), null);
		return super.isLeaf();
	}

	public boolean isAbstract() {
		synchronizeFeature(UML2Package.eINSTANCE.getClassifier_IsAbstract(), null);
		return super.isAbstract();
	}

	public EList getGeneralizations() {
		synchronizeFeature(UML2Package.eINSTANCE.getClassifier_Generalization(), null);
		return super.getGeneralizations();
	}

	/**
	 * Generalizations, substitutions, use cases, occurrences, attributes, operations and literals
	 * all follow one pattern: the superclass list plus a different integer for each creator go to
	 * the factory.
	 */
	public Generalization createGeneralization(EClass eClass) {
		return (Generalization) VizUML2FactoryImpl.createOwnedElement(this,
			super.getGeneralizations(), eClass, 26);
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

	/**
	 * Powertype extents, redefined classifiers and the representation have getters only in this
	 * class; they are synchronized before reading but have no create method here.
	 */
	public EList getPowertypeExtents() {
		synchronizeFeature(UML2Package.eINSTANCE.getClassifier_PowertypeExtent(), null);
		return super.getPowertypeExtents();
	}

	public EList getOwnedUseCases() {
		synchronizeFeature(UML2Package.eINSTANCE.getClassifier_OwnedUseCase(), null);
		return super.getOwnedUseCases();
	}

	public UseCase createOwnedUseCase(EClass eClass) {
		return (UseCase) VizUML2FactoryImpl.createOwnedElement(this, super.getOwnedUseCases(), eClass,
			31);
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
		return (CollaborationOccurrence) VizUML2FactoryImpl.createOwnedElement(this,
			super.getOccurrences(), eClass, 34);
	}

	public EList getOwnedAttributes() {
		// Owned attributes and operations are keyed on the DataType features, not on Enumeration
		// ones.
		synchronizeFeature(UML2Package.eINSTANCE.getDataType_OwnedAttribute(), null);
		return super.getOwnedAttributes();
	}

	public Property createOwnedAttribute(EClass eClass) {
		return (Property) VizUML2FactoryImpl.createOwnedElement(this, super.getOwnedAttributes(),
			eClass, 35);
	}

	public EList getOwnedOperations() {
		synchronizeFeature(UML2Package.eINSTANCE.getDataType_OwnedOperation(), null);
		return super.getOwnedOperations();
	}

	public Operation createOwnedOperation(EClass eClass) {
		return (Operation) VizUML2FactoryImpl.createOwnedElement(this, super.getOwnedOperations(),
			eClass, 36);
	}

	/**
	 * The enumeration's own literal feature is synchronized before the list is returned, just like
	 * the inherited features.
	 */
	public EList getOwnedLiterals() {
		synchronizeFeature(UML2Package.eINSTANCE.getEnumeration_OwnedLiteral(), null);
		return super.getOwnedLiterals();
	}

	/**
	 * The factory receives the superclass literal list and the integer 37; no synchronization of
	 * the list comes before it.
	 */
	public EnumerationLiteral createOwnedLiteral(EClass eClass) {
		return (EnumerationLiteral) VizUML2FactoryImpl.createOwnedElement(this,
			super.getOwnedLiterals(), eClass, 37);
	}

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

	public void synchronizeFeature(EStructuralFeature feature, Object value) {
		fVDelegate.synchronizeFeature(feature, value);
	}

	public EList getUseCases() {
		// Sits among the delegation methods but behaves like the other getters: the Classifier
		// use-case feature is synchronized before the superclass list is returned.
		synchronizeFeature(UML2Package.eINSTANCE.getClassifier_UseCase(), null);
		return super.getUseCases();
	}

	public void deactivate() {
		fVDelegate.deactivate();
	}

	public VizElementImpl getDelegate() {
		return fVDelegate;
	}

	/**
	 * Swapping the delegate redirects every getter, eIsSet and eAllContents to the new object; a
	 * null argument makes those calls throw NullPointerException.
	 */
	public void setVizDelegate(VizElementImpl delegate) {
		fVDelegate = delegate;
	}

	public boolean eIsSet(EStructuralFeature feature) {
		// Short-circuits to true when the delegate reports the feature as set; for example, a
		// delegate answering false for name leaves the decision to EMF's default check of the
		// stored name.
		if (!fVDelegate.eIsSet(feature)) {
			return super.eIsSet(feature);
		}
		return true;
	}

	public TreeIterator eAllContents() {
		TreeIterator retVal = fVDelegate.eAllContents();
		// The delegate may return null to mean it offers no iterator, in which case EMF's standard
		// traversal of contained elements is returned.
		if (retVal != null) {
			return retVal;
		}
		return super.eAllContents();
	}

} //VizEnumerationImpl
