/*
 * Makes a UML2 deployment specification lazily synchronized with an outside source through a
 * shared visualization delegate. Each overridden getter first calls synchronizeFeature with its
 * structural feature and a null value, then returns what the superclass holds. Each create method
 * hands this element, a target, the requested EClass and a feature-specific integer to
 * VizUML2FactoryImpl.createOwnedElement. Activation, dirty and clean marking, synchronization
 * switching, eIsSet and eAllContents are all forwarded to one VizElementImpl. That delegate is the
 * only state shared between the synchronizing getters and the activation methods, so replacing it
 * changes what every getter talks to.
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
import org.eclipse.uml2.impl.DeploymentSpecificationImpl;

public class VizDeploymentSpecificationImpl
		extends DeploymentSpecificationImpl
		implements IVizElement, InternalVizElement {

	/**
	 * Every synchronizeFeature call in this class goes through this delegate, which is built with
	 * a reference back to this element. setVizDelegate can replace it.
	 */
	private VizElementImpl fVDelegate = new VizElementImpl(this);
	
	protected VizDeploymentSpecificationImpl() {
		super();
	}

	/**
	 * Synchronization runs before the read, so the returned list reflects the outside source at
	 * call time. Swapping the two lines would return stale contents. The same order holds in every
	 * getter below.
	 */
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

	/**
	 * The list comes from super.getOwnedComments(), not this.getOwnedComments(), so creating a
	 * comment does not trigger a synchronizeFeature call. The integer passed last differs for each
	 * create method and must stay matched to its feature.
	 */
	public Comment createOwnedComment(EClass eClass) {
		return (Comment) VizUML2FactoryImpl.createOwnedElement(this, super.getOwnedComments(), eClass, 3);
	}

	@Override
	public EList getTemplateBindings() {
		synchronizeFeature(UML2Package.eINSTANCE.getTemplateableElement_TemplateBinding(), null);
		return super.getTemplateBindings();
	}

	public TemplateBinding createTemplateBinding(EClass eClass) {
		return (TemplateBinding) VizUML2FactoryImpl.createOwnedElement(this, super.getTemplateBindings(), eClass, 4);
	}

	@Override
	public TemplateSignature getOwnedTemplateSignature() {
		synchronizeFeature(UML2Package.eINSTANCE.getTemplateableElement_OwnedTemplateSignature(), null);
		return super.getOwnedTemplateSignature();
	}

	/**
	 * An owned template signature is single-valued and has no list to add to, so the feature
	 * object itself is passed as the target. createNameExpression does the same for its
	 * single-valued feature.
	 */
	public TemplateSignature createOwnedTemplateSignature(EClass eClass) {
		return (TemplateSignature) VizUML2FactoryImpl.createOwnedElement(this, UML2Package.eINSTANCE.getTemplateableElement_OwnedTemplateSignature(), eClass, 5);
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
		synchronizeFeature(UML2Package.eINSTANCE.getNamedElement_ClientDependency(), null);
		return super.getClientDependencies();
	}

	@Override
	public StringExpression getNameExpression() {
		synchronizeFeature(UML2Package.eINSTANCE.getNamedElement_NameExpression(), null);
		return super.getNameExpression();
	}

	public StringExpression createNameExpression(EClass eClass) {
		return (StringExpression) VizUML2FactoryImpl.createOwnedElement(this, UML2Package.eINSTANCE.getNamedElement_NameExpression(), eClass, 10);
	}

	@Override
	public EList getOwnedRules() {
		synchronizeFeature(UML2Package.eINSTANCE.getNamespace_OwnedRule(), null);
		return super.getOwnedRules();
	}

	public Constraint createOwnedRule(EClass eClass) {
		return (Constraint) VizUML2FactoryImpl.createOwnedElement(this, super.getOwnedRules(), eClass, 12);
	}

	@Override
	public EList getElementImports() {
		synchronizeFeature(UML2Package.eINSTANCE.getNamespace_ElementImport(), null);
		return super.getElementImports();
	}

	public ElementImport createElementImport(EClass eClass) {
		return (ElementImport) VizUML2FactoryImpl.createOwnedElement(this, super.getElementImports(), eClass, 14);
	}

	@Override
	public EList getPackageImports() {
		synchronizeFeature(UML2Package.eINSTANCE.getNamespace_PackageImport(), null);
		return super.getPackageImports();
	}

	public PackageImport createPackageImport(EClass eClass) {
		return (PackageImport) VizUML2FactoryImpl.createOwnedElement(this, super.getPackageImports(), eClass, 15);
	}

	@Override
	public TemplateParameter getTemplateParameter() {
		synchronizeFeature(UML2Package.eINSTANCE.getParameterableElement_TemplateParameter(), null);
		return super.getTemplateParameter();
	}

	@Override
	public TemplateParameter getOwningParameter() {
		synchronizeFeature(UML2Package.eINSTANCE.getParameterableElement_OwningParameter(), null);
		return super.getOwningParameter();
	}

	/**
	 * This visibility is a separate feature from the one getVisibility reads. Each getter
	 * synchronizes only its own feature before returning it.
	 */
	@Override
	public VisibilityKind getPackageableElement_visibility() {
		synchronizeFeature(UML2Package.eINSTANCE.getPackageableElement_PackageableElement_visibility(), null);
		return super.getPackageableElement_visibility();
	}

	@Override
	public boolean isLeaf() {
		synchronizeFeature(UML2Package.eINSTANCE.getRedefinableElement_IsLeaf(), null);
		return super.isLeaf();
	}

	@Override
	public boolean isAbstract() {
		synchronizeFeature(UML2Package.eINSTANCE.getClassifier_IsAbstract(), null);
		return super.isAbstract();
	}

	@Override
	public EList getGeneralizations() {
		synchronizeFeature(UML2Package.eINSTANCE.getClassifier_Generalization(), null);
		return super.getGeneralizations();
	}

	public Generalization createGeneralization(EClass eClass) {
		return (Generalization) VizUML2FactoryImpl.createOwnedElement(this, super.getGeneralizations(), eClass, 26);
	}

	@Override
	public EList getRedefinedClassifiers() {
		synchronizeFeature(UML2Package.eINSTANCE.getClassifier_RedefinedClassifier(), null);
		return super.getRedefinedClassifiers();
	}

	@Override
	public EList getSubstitutions() {
		synchronizeFeature(UML2Package.eINSTANCE.getClassifier_Substitution(), null);
		return super.getSubstitutions();
	}

	/**
	 * Like the other list-based create methods, this reads the substitutions through super to skip
	 * the synchronizing getter.
	 */
	public Substitution createSubstitution(EClass eClass) {
		return (Substitution) VizUML2FactoryImpl.createOwnedElement(this, super.getSubstitutions(), eClass, 29);
	}

	@Override
	public EList getPowertypeExtents() {
		synchronizeFeature(UML2Package.eINSTANCE.getClassifier_PowertypeExtent(), null);
		return super.getPowertypeExtents();
	}

	@Override
	public EList getOwnedUseCases() {
		synchronizeFeature(UML2Package.eINSTANCE.getClassifier_OwnedUseCase(), null);
		return super.getOwnedUseCases();
	}

	public UseCase createOwnedUseCase(EClass eClass) {
		return (UseCase) VizUML2FactoryImpl.createOwnedElement(this, super.getOwnedUseCases(), eClass, 31);
	}

	@Override
	public CollaborationOccurrence getRepresentation() {
		synchronizeFeature(UML2Package.eINSTANCE.getClassifier_Representation(), null);
		return super.getRepresentation();
	}

	@Override
	public EList getOccurrences() {
		synchronizeFeature(UML2Package.eINSTANCE.getClassifier_Occurrence(), null);
		return super.getOccurrences();
	}

	public CollaborationOccurrence createOccurrence(EClass eClass) {
		return (CollaborationOccurrence) VizUML2FactoryImpl.createOwnedElement(this, super.getOccurrences(), eClass, 34);
	}

	@Override
	public String getFileName() {
		synchronizeFeature(UML2Package.eINSTANCE.getArtifact_FileName(), null);
		return super.getFileName();
	}

	@Override
	public EList getNestedArtifacts() {
		synchronizeFeature(UML2Package.eINSTANCE.getArtifact_NestedArtifact(), null);
		return super.getNestedArtifacts();
	}

	/**
	 * Nested artifacts, manifestations, operations and attributes below each pair a synchronizing
	 * getter with a create method. Each create method passes its own integer: 36 through 39 here.
	 */
	public Artifact createNestedArtifact(EClass eClass) {
		return (Artifact) VizUML2FactoryImpl.createOwnedElement(this, super.getNestedArtifacts(), eClass, 36);
	}

	@Override
	public EList getManifestations() {
		synchronizeFeature(UML2Package.eINSTANCE.getArtifact_Manifestation(), null);
		return super.getManifestations();
	}

	public Manifestation createManifestation(EClass eClass) {
		return (Manifestation) VizUML2FactoryImpl.createOwnedElement(this, super.getManifestations(), eClass, 37);
	}

	@Override
	public EList getOwnedOperations() {
		synchronizeFeature(UML2Package.eINSTANCE.getArtifact_OwnedOperation(), null);
		return super.getOwnedOperations();
	}

	public Operation createOwnedOperation(EClass eClass) {
		return (Operation) VizUML2FactoryImpl.createOwnedElement(this, super.getOwnedOperations(), eClass, 38);
	}

	@Override
	public EList getOwnedAttributes() {
		synchronizeFeature(UML2Package.eINSTANCE.getArtifact_OwnedAttribute(), null);
		return super.getOwnedAttributes();
	}

	public Property createOwnedAttribute(EClass eClass) {
		return (Property) VizUML2FactoryImpl.createOwnedElement(this, super.getOwnedAttributes(), eClass, 39);
	}

	/**
	 * The deployment and execution locations are plain string features. They are synchronized the
	 * same way as the inherited features and have no create method.
	 */
	@Override
	public String getDeploymentLocation() {
		synchronizeFeature(UML2Package.eINSTANCE.getDeploymentSpecification_DeploymentLocation(), null);
		return super.getDeploymentLocation();
	}

	@Override
	public String getExecutionLocation() {
		synchronizeFeature(UML2Package.eINSTANCE.getDeploymentSpecification_ExecutionLocation(), null);
		return super.getExecutionLocation();
	}

	/**
	 * The adapter and reference are kept by the delegate, and later getVizAdapter and getVizRef
	 * calls return them from it. deactivate undoes the activation through the same delegate.
	 */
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

	/**
	 * The feature and its value are recorded by the delegate. This class keeps no per-feature
	 * state of its own.
	 */
	public void setDirty(EStructuralFeature feature, Object value) {
		fVDelegate.setDirty(feature, value);
	}

	public void setClean(EStructuralFeature feature) {
		fVDelegate.setClean(feature);
	}

	public void enableSynchronization(boolean option) {
		fVDelegate.enableSynchronization(option);
	}

	/**
	 * Every overridden getter in this class funnels through here with a null value.
	 */
	public void synchronizeFeature(EStructuralFeature feature, Object value) {
		fVDelegate.synchronizeFeature(feature, value);
	}

	/**
	 * Synchronizes the use-case feature before returning the superclass list, matching the other
	 * getters.
	 */
	public EList getUseCases() {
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
	 * After this call, every getter, eIsSet and eAllContents use the new delegate. The previous
	 * delegate is not deactivated here.
	 */
	public void setVizDelegate(VizElementImpl vizDelegate) {
		this.fVDelegate = vizDelegate;
	}

	/**
	 * Returns true whenever the delegate reports the feature as set. Only when it does not does
	 * the superclass decide from the stored value.
	 */
	@Override
	public boolean eIsSet(EStructuralFeature eFeature) {
		if (!fVDelegate.eIsSet(eFeature)) {
			return super.eIsSet(eFeature);
		}
		return true;
	}

	/**
	 * Get the all contents tree iterator of this element.
	 * 
	 * @return the tree iterator.
	 */	
	public TreeIterator eAllContents() {
		// A null iterator from the delegate means it supplies none, so the superclass's
		// containment-tree iterator is returned instead.
		TreeIterator retVal = fVDelegate.eAllContents();
		if (retVal != null) {
			return retVal;
		}
		else {
			return super.eAllContents();
		}
	}
}
