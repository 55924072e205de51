/*
 * Extends the UML2 artifact implementation so that each overridden model accessor first asks a
 * VizElementImpl delegate to synchronize the matching structural feature, and only then returns
 * the value kept by the superclass. The create methods for owned elements go through
 * VizUML2FactoryImpl.createOwnedElement, passing this artifact, the target list or feature, the
 * requested EClass and a fixed integer. Activation, dirty and clean marking, the synchronization
 * switch, and the viz adapter and reference are all forwarded to that delegate. The delegate is
 * built with this instance and can be replaced, and it also gets the first say in eIsSet and
 * eAllContents.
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
import org.eclipse.uml2.Artifact;
import org.eclipse.uml2.CollaborationOccurrence;
import org.eclipse.uml2.Comment;
import org.eclipse.uml2.Constraint;
import org.eclipse.uml2.ElementImport;
import org.eclipse.uml2.Generalization;
import org.eclipse.uml2.Manifestation;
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
import org.eclipse.uml2.impl.ArtifactImpl;

public class VizArtifactImpl extends ArtifactImpl implements IVizElement,
		InternalVizElement {
	/**
	 * Holds all viz state for this element and is handed this object at construction. After
	 * setVizDelegate swaps it, every forwarding method and every synchronized accessor uses the
	 * new instance.
	 */
	private VizElementImpl fVDelegate = new VizElementImpl(this);

	/**
	 * Being protected, the constructor cannot be called with new from code outside the package or
	 * a subclass.
	 */
	protected VizArtifactImpl() {
	}

	public EList getEAnnotations() {
		// Every accessor below uses the same order: synchronize the feature, then read from super.
		// Each passes null as the old value, so the read follows whatever the delegate's
		// synchronization changes.
		synchronizeFeature(EcorePackage.eINSTANCE.getEModelElement_EAnnotations(),
			null);
		return super.getEAnnotations();
	}

	public EList getOwnedComments() {
		synchronizeFeature(UML2Package.eINSTANCE.getElement_OwnedComment(),
			null);
		return super.getOwnedComments();
	}

	public Comment createOwnedComment(EClass eClass) {
		// Reads the list through super.getOwnedComments() rather than getOwnedComments(), so
		// preparing the argument does not run another synchronize on the feature. The factory's
		// result is cast to Comment, so a different type would throw ClassCastException.
		return (Comment)VizUML2FactoryImpl.createOwnedElement(this,
				super.getOwnedComments(), eClass, 3);
	}

	public EList getTemplateBindings() {
		synchronizeFeature(UML2Package.eINSTANCE
			.getTemplateableElement_TemplateBinding(), null);
		return super.getTemplateBindings();
	}

	public TemplateBinding createTemplateBinding(EClass eClass) {
		return (TemplateBinding)VizUML2FactoryImpl.createOwnedElement(this,
				super.getTemplateBindings(), eClass, 4);
	}

	public TemplateSignature getOwnedTemplateSignature() {
		synchronizeFeature(UML2Package.eINSTANCE
			.getTemplateableElement_OwnedTemplateSignature(), null);
		return super.getOwnedTemplateSignature();
	}

	public TemplateSignature createOwnedTemplateSignature(EClass eClass) {
		// Unlike the list-based create methods, this passes the feature itself, because the owned
		// template signature holds a single value rather than a list, as
		// getOwnedTemplateSignature's return type shows.
		return (TemplateSignature)VizUML2FactoryImpl.createOwnedElement(this,
				UML2Package.eINSTANCE
					.getTemplateableElement_OwnedTemplateSignature(),
				eClass, 5);
	}

	public String getName() {
		synchronizeFeature(UML2Package.eINSTANCE.getNamedElement_Name(),
			null);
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
		// Like the template signature above, the name expression is single-valued, so the factory
		// gets the feature rather than a list.
		return (StringExpression)VizUML2FactoryImpl.createOwnedElement(this,
				UML2Package.eINSTANCE.getNamedElement_NameExpression(),
				eClass, 10);
	}

	public EList getOwnedRules() {
		synchronizeFeature(UML2Package.eINSTANCE.getNamespace_OwnedRule(),
			null);
		return super.getOwnedRules();
	}

	public Constraint createOwnedRule(EClass eClass) {
		return (Constraint)VizUML2FactoryImpl.createOwnedElement(this,
				super.getOwnedRules(), eClass, 12);
	}

	public EList getElementImports() {
		synchronizeFeature(UML2Package.eINSTANCE.getNamespace_ElementImport(),
			null);
		return super.getElementImports();
	}

	public ElementImport createElementImport(EClass eClass) {
		return (ElementImport)VizUML2FactoryImpl.createOwnedElement(this,
				super.getElementImports(), eClass, 14);
	}

	public EList getPackageImports() {
		synchronizeFeature(UML2Package.eINSTANCE.getNamespace_PackageImport(),
			null);
		return super.getPackageImports();
	}

	public PackageImport createPackageImport(EClass eClass) {
		return (PackageImport)VizUML2FactoryImpl.createOwnedElement(this,
				super.getPackageImports(), eClass, 15);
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
		// This is a separate feature from the NamedElement visibility synchronized in
		// getVisibility, so each accessor synchronizes only its own feature.
		synchronizeFeature(UML2Package.eINSTANCE
			.getPackageableElement_PackageableElement_visibility(), null);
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

	public Generalization createGeneralization(EClass eClass) {
		// Follows the same pattern as the other create methods: the superclass list is read
		// without synchronization, and the factory result is cast to the declared return type.
		return (Generalization)VizUML2FactoryImpl.createOwnedElement(this,
				super.getGeneralizations(), eClass, 26);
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

	public Substitution createSubstitution(EClass eClass) {
		return (Substitution)VizUML2FactoryImpl.createOwnedElement(this,
				super.getSubstitutions(), eClass, 29);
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

	public UseCase createOwnedUseCase(EClass eClass) {
		return (UseCase)VizUML2FactoryImpl.createOwnedElement(this,
				super.getOwnedUseCases(), eClass, 31);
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

	public CollaborationOccurrence createOccurrence(EClass eClass) {
		return (CollaborationOccurrence)VizUML2FactoryImpl.createOwnedElement(
				this, super.getOccurrences(), eClass, 34);
	}

	public String getFileName() {
		synchronizeFeature(UML2Package.eINSTANCE.getArtifact_FileName(),
			null);
		return super.getFileName();
	}

	public EList getNestedArtifacts() {
		synchronizeFeature(UML2Package.eINSTANCE
			.getArtifact_NestedArtifact(), null);
		return super.getNestedArtifacts();
	}

	public Artifact createNestedArtifact(EClass eClass) {
		// Nested artifacts are created through the same factory route. The new element is
		// requested with the caller's EClass, so the factory decides which concrete class is
		// built.
		return (Artifact)VizUML2FactoryImpl.createOwnedElement(this,
				super.getNestedArtifacts(), eClass, 36);
	}

	public EList getManifestations() {
		synchronizeFeature(UML2Package.eINSTANCE.getArtifact_Manifestation(),
			null);
		return super.getManifestations();
	}

	public Manifestation createManifestation(EClass eClass) {
		return (Manifestation)VizUML2FactoryImpl.createOwnedElement(this,
				super.getManifestations(), eClass, 37);
	}

	public EList getOwnedOperations() {
		synchronizeFeature(UML2Package.eINSTANCE
			.getArtifact_OwnedOperation(), null);
		return super.getOwnedOperations();
	}

	public Operation createOwnedOperation(EClass eClass) {
		return (Operation)VizUML2FactoryImpl.createOwnedElement(this,
				super.getOwnedOperations(), eClass, 38);
	}

	public EList getOwnedAttributes() {
		synchronizeFeature(UML2Package.eINSTANCE
			.getArtifact_OwnedAttribute(), null);
		return super.getOwnedAttributes();
	}

	public Property createOwnedAttribute(EClass eClass) {
		return (Property)VizUML2FactoryImpl.createOwnedElement(this,
				super.getOwnedAttributes(), eClass, 39);
	}

	public void activate(IVizAdapter adapter, VizRef ref) {
		// Stores nothing itself; the adapter and reference passed here are what getVizAdapter and
		// getVizRef later return from the delegate.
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

	public void setDirty(EStructuralFeature feature, Object oldValue) {
		// The feature and its old value go straight to the delegate, and this class keeps no copy
		// of its own.
		fVDelegate.setDirty(feature, oldValue);
	}

	public void setClean(EStructuralFeature feature) {
		fVDelegate.setClean(feature);
	}

	public void enableSynchronization(boolean enable) {
		// The flag is held only by the delegate, so replacing the delegate through setVizDelegate
		// also replaces this setting.
		fVDelegate.enableSynchronization(enable);
	}

	public void synchronizeFeature(EStructuralFeature feature, Object oldValue) {
		// Every model accessor above calls this before reading from the superclass. The delegate
		// alone decides what, if anything, is done for the feature.
		fVDelegate.synchronizeFeature(feature, oldValue);
	}

	public EList getUseCases() {
		// Follows the same synchronize-then-read order as the other classifier accessors.
		synchronizeFeature(UML2Package.eINSTANCE.getClassifier_UseCase(),
			null);
		return super.getUseCases();
	}

	public void deactivate() {
		fVDelegate.deactivate();
	}

	public VizElementImpl getDelegate() {
		// Returns the current delegate. A caller that keeps this reference will not see a later
		// replacement made through setVizDelegate.
		return fVDelegate;
	}

	public void setVizDelegate(VizElementImpl delegate) {
		// No null check is made. The delegate must be non-null, because every forwarding method,
		// eIsSet and eAllContents dereference it.
		fVDelegate = delegate;
	}

	public boolean eIsSet(EStructuralFeature feature) {
		// The delegate is asked first. For example, if it reports true, true is returned without
		// consulting the superclass. Only a false from the delegate lets the superclass's own
		// check decide.
		if (fVDelegate.eIsSet(feature)) {
			return true;
		}
		else {
			return super.eIsSet(feature);
		}
	}

	public TreeIterator eAllContents() {
		// A null result means the delegate supplies no iterator, so the superclass's containment
		// walk is used instead. A non-null iterator replaces that walk entirely.
		TreeIterator retVal = fVDelegate.eAllContents();
		if (retVal != null) {
			return retVal;
		}
		else {
			return super.eAllContents();
		}
	}

}
