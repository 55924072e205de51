/*
 * A UML2 communication path model object whose feature reads first ask a per-object delegate to
 * synchronize that feature, then return the value stored by the inherited implementation. Each
 * overridden getter passes the feature's metadata from the Ecore or UML2 package, with a null
 * context, to synchronizeFeature before calling the super getter. Each create method hands
 * creation to VizUML2FactoryImpl.createOwnedElement, giving it either the inherited list or the
 * single-valued feature, plus the requested EClass and a fixed integer. Visualization state calls,
 * eIsSet and eAllContents all go through the same delegate field, which can be swapped at run
 * time.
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
import org.eclipse.uml2.impl.CommunicationPathImpl;

/**
 * <!-- begin-user-doc --> An implementation of the model object '<em><b>Communication Path</b></em>'. <!--
 * end-user-doc -->
 * <p>
 * The following features are implemented:
 * <ul>
 * <li>{@link com.ibm.xtools.uml2.viz.internal.model.VizCommunicationPathImpl#getMemberEnds
 * <em>Member End</em>}</li>
 * <li>{@link com.ibm.xtools.uml2.viz.internal.model.VizCommunicationPathImpl#getPackageableElement_visibility
 * <em>Packageable Element visibility</em>}</li>
 * <li>{@link com.ibm.xtools.uml2.viz.internal.model.VizCommunicationPathImpl#getTemplateParameter
 * <em>Template Parameter</em>}</li>
 * <li>{@link com.ibm.xtools.uml2.viz.internal.model.VizCommunicationPathImpl#getOwningParameter
 * <em>Owning Parameter</em>}</li>
 * <li>{@link com.ibm.xtools.uml2.viz.internal.model.VizCommunicationPathImpl#getOwnedEnds
 * <em>Owned End</em>}</li>
 * <li>{@link com.ibm.xtools.uml2.viz.internal.model.VizCommunicationPathImpl#isDerived
 * <em>Derived</em>}</li>
 * <li>{@link com.ibm.xtools.uml2.viz.internal.model.VizCommunicationPathImpl#getUseCases
 * <em>Use Case</em>}</li>
 * <li>{@link com.ibm.xtools.uml2.viz.internal.model.VizCommunicationPathImpl#getOccurrences
 * <em>Occurrence</em>}</li>
 * <li>{@link com.ibm.xtools.uml2.viz.internal.model.VizCommunicationPathImpl#getRepresentation
 * <em>Representation</em>}</li>
 * <li>{@link com.ibm.xtools.uml2.viz.internal.model.VizCommunicationPathImpl#getOwnedUseCases
 * <em>Owned Use Case</em>}</li>
 * <li>{@link com.ibm.xtools.uml2.viz.internal.model.VizCommunicationPathImpl#getPowertypeExtents
 * <em>Powertype Extent</em>}</li>
 * <li>{@link com.ibm.xtools.uml2.viz.internal.model.VizCommunicationPathImpl#getSubstitutions
 * <em>Substitution</em>}</li>
 * <li>{@link com.ibm.xtools.uml2.viz.internal.model.VizCommunicationPathImpl#getRedefinedClassifiers
 * <em>Redefined Classifier</em>}</li>
 * <li>{@link com.ibm.xtools.uml2.viz.internal.model.VizCommunicationPathImpl#getGeneralizations
 * <em>Generalization</em>}</li>
 * <li>{@link com.ibm.xtools.uml2.viz.internal.model.VizCommunicationPathImpl#isAbstract
 * <em>Abstract</em>}</li>
 * <li>{@link com.ibm.xtools.uml2.viz.internal.model.VizCommunicationPathImpl#isLeaf <em>Leaf</em>}
 * </li>
 * <li>{@link com.ibm.xtools.uml2.viz.internal.model.VizCommunicationPathImpl#getPackageImports
 * <em>Package Import</em>}</li>
 * <li>{@link com.ibm.xtools.uml2.viz.internal.model.VizCommunicationPathImpl#getElementImports
 * <em>Element Import</em>}</li>
 * <li>{@link com.ibm.xtools.uml2.viz.internal.model.VizCommunicationPathImpl#getOwnedRules
 * <em>Owned Rule</em>}</li>
 * <li>{@link com.ibm.xtools.uml2.viz.internal.model.VizCommunicationPathImpl#getNameExpression
 * <em>Name Expression</em>}</li>
 * <li>{@link com.ibm.xtools.uml2.viz.internal.model.VizCommunicationPathImpl#getClientDependencies
 * <em>Client Dependency</em>}</li>
 * <li>{@link com.ibm.xtools.uml2.viz.internal.model.VizCommunicationPathImpl#getVisibility
 * <em>Visibility</em>}</li>
 * <li>{@link com.ibm.xtools.uml2.viz.internal.model.VizCommunicationPathImpl#getName <em>Name</em>}
 * </li>
 * <li>{@link com.ibm.xtools.uml2.viz.internal.model.VizCommunicationPathImpl#getOwnedTemplateSignature
 * <em>Owned Template Signature</em>}</li>
 * <li>{@link com.ibm.xtools.uml2.viz.internal.model.VizCommunicationPathImpl#getTemplateBindings
 * <em>Template Binding</em>}</li>
 * <li>{@link com.ibm.xtools.uml2.viz.internal.model.VizCommunicationPathImpl#getOwnedComments
 * <em>Owned Comment</em>}</li>
 * <li>{@link com.ibm.xtools.uml2.viz.internal.model.VizCommunicationPathImpl#getEAnnotations
 * <em>EAnnotations</em>}</li>
 * </ul>
 * </p>
 */
public class VizCommunicationPathImpl extends CommunicationPathImpl implements
		IVizElement, InternalVizElement {

	/**
	 * Built with this object as its owner, so one delegate exists per instance from construction
	 * onward. Every synchronizing getter and every IVizElement or InternalVizElement method reads
	 * this field on each call, so a replacement made through setVizDelegate takes effect at once
	 * for all of them.
	 */
	private VizElementImpl fVDelegate = new VizElementImpl(this);

	/**
	 * Protected, so instances can be created only from this package or from subclasses; the
	 * delegate field is already set by its initializer when this body runs.
	 */
	protected VizCommunicationPathImpl() {
	}

	public EList getEAnnotations() {
		// Synchronizing before the super call means the returned live list is whatever the
		// delegate left in the inherited storage. The same sync-then-read order repeats in every
		// getter below, each with its own feature.
		synchronizeFeature(EcorePackage.eINSTANCE.getEModelElement_EAnnotations(), null);
		return super.getEAnnotations();
	}

	public EList getOwnedComments() {
		synchronizeFeature(UML2Package.eINSTANCE.getElement_OwnedComment(), null);
		return super.getOwnedComments();
	}

	/**
	 * Passes the inherited list from super.getOwnedComments() rather than calling this class's
	 * getter, so creating a comment does not trigger a synchronization of the owned comment
	 * feature first. The factory's result is cast to Comment, so it must return a Comment for the
	 * given EClass.
	 */
	public Comment createOwnedComment(EClass eClass) {
		return (Comment) VizUML2FactoryImpl.createOwnedElement(this, super.getOwnedComments(),
			eClass, 3);
	}

	public EList getTemplateBindings() {
		synchronizeFeature(UML2Package.eINSTANCE.getTemplateableElement_TemplateBinding(), null);
		return super.getTemplateBindings();
	}

	/**
	 * Like the other list-based create methods, this gives the factory the raw inherited template
	 * binding list and skips the synchronizing getter.
	 */
	public TemplateBinding createTemplateBinding(EClass eClass) {
		return (TemplateBinding) VizUML2FactoryImpl.createOwnedElement(this,
			super.getTemplateBindings(), eClass, 4);
	}

	public TemplateSignature getOwnedTemplateSignature() {
		synchronizeFeature(UML2Package.eINSTANCE.getTemplateableElement_OwnedTemplateSignature(),
			null);
		return super.getOwnedTemplateSignature();
	}

	/**
	 * The owned template signature holds a single value, so the factory receives the feature
	 * object instead of a list to place the new element into.
	 */
	public TemplateSignature createOwnedTemplateSignature(EClass eClass) {
		return (TemplateSignature) VizUML2FactoryImpl.createOwnedElement(this,
			UML2Package.eINSTANCE.getTemplateableElement_OwnedTemplateSignature(), eClass, 5);
	}

	/**
	 * The name returned is read only after the delegate has had the chance to synchronize the name
	 * feature.
	 */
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

	/**
	 * Single-valued like the template signature, so the name expression feature is passed to the
	 * factory rather than a list.
	 */
	public StringExpression createNameExpression(EClass eClass) {
		return (StringExpression) VizUML2FactoryImpl.createOwnedElement(this,
			UML2Package.eINSTANCE.getNamedElement_NameExpression(), eClass, 10);
	}

	public EList getOwnedRules() {
		synchronizeFeature(UML2Package.eINSTANCE.getNamespace_OwnedRule(), null);
		return super.getOwnedRules();
	}

	public Constraint createOwnedRule(EClass eClass) {
		return (Constraint) VizUML2FactoryImpl.createOwnedElement(this, super.getOwnedRules(),
			eClass, 12);
	}

	public EList getElementImports() {
		synchronizeFeature(UML2Package.eINSTANCE.getNamespace_ElementImport(), null);
		return super.getElementImports();
	}

	public ElementImport createElementImport(EClass eClass) {
		return (ElementImport) VizUML2FactoryImpl.createOwnedElement(this,
			super.getElementImports(), eClass, 14);
	}

	public EList getPackageImports() {
		synchronizeFeature(UML2Package.eINSTANCE.getNamespace_PackageImport(), null);
		return super.getPackageImports();
	}

	public PackageImport createPackageImport(EClass eClass) {
		return (PackageImport) VizUML2FactoryImpl.createOwnedElement(this,
			super.getPackageImports(), eClass, 15);
	}

	/**
	 * The template parameter and owning parameter getters synchronize separate features, so
	 * reading one does not synchronize the other.
	 */
	public TemplateParameter getTemplateParameter() {
		synchronizeFeature(UML2Package.eINSTANCE.getParameterableElement_TemplateParameter(), null);
		return super.getTemplateParameter();
	}

	public TemplateParameter getOwningParameter() {
		synchronizeFeature(UML2Package.eINSTANCE.getParameterableElement_OwningParameter(), null);
		return super.getOwningParameter();
	}

	/**
	 * Synchronizes the packageable element visibility feature, which is distinct from the named
	 * element visibility read by getVisibility.
	 */
	public VisibilityKind getPackageableElement_visibility() {
		synchronizeFeature(UML2Package.eINSTANCE.getPackageableElement_PackageableElement_visibility(), null);
		return super.getPackageableElement_visibility();
	}

	/**
	 * Boolean reads follow the same order; the primitive returned is the inherited value after
	 * synchronization.
	 */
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
	 * Generalizations, substitutions, owned use cases, occurrences and owned ends each have a
	 * create method that passes the inherited list to the factory, as the owned comment path does.
	 */
	public Generalization createGeneralization(EClass eClass) {
		return (Generalization) VizUML2FactoryImpl.createOwnedElement(this,
			super.getGeneralizations(), eClass, 26);
	}

	/**
	 * Redefined classifiers, powertype extents, use cases, client dependencies and member ends are
	 * only synchronized and read here; this class adds no create method for them.
	 */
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
		return (CollaborationOccurrence) VizUML2FactoryImpl.createOwnedElement(this,
			super.getOccurrences(), eClass, 34);
	}

	/**
	 * Derived is an association-level flag, synchronized through its own association feature
	 * before the inherited value is returned.
	 */
	public boolean isDerived() {
		synchronizeFeature(UML2Package.eINSTANCE.getAssociation_IsDerived(), null);
		return super.isDerived();
	}

	public EList getOwnedEnds() {
		synchronizeFeature(UML2Package.eINSTANCE.getAssociation_OwnedEnd(), null);
		return super.getOwnedEnds();
	}

	public Property createOwnedEnd(EClass eClass) {
		return (Property) VizUML2FactoryImpl.createOwnedElement(this, super.getOwnedEnds(),
			eClass, 37);
	}

	/**
	 * Member ends are synchronized separately from owned ends, so reading getOwnedEnds does not
	 * synchronize this list.
	 */
	public EList getMemberEnds() {
		synchronizeFeature(UML2Package.eINSTANCE.getAssociation_MemberEnd(), null);
		return super.getMemberEnds();
	}

	/**
	 * Forwards to the delegate, which keeps the adapter and reference that getVizAdapter and
	 * getVizRef later return.
	 */
	public void activate(IVizAdapter adapter, VizRef vizRef) {
		this.fVDelegate.activate(adapter, vizRef);
	}

	public IVizAdapter getVizAdapter() {
		return this.fVDelegate.getVizAdapter();
	}

	public VizRef getVizRef() {
		return this.fVDelegate.getVizRef();
	}

	public boolean isActivated() {
		return this.fVDelegate.isActivated();
	}

	/**
	 * Passes the feature and its previous value to the delegate unchanged; setClean below forwards
	 * only the feature.
	 */
	public void setDirty(EStructuralFeature feature, Object oldValue) {
		this.fVDelegate.setDirty(feature, oldValue);
	}

	public void setClean(EStructuralFeature feature) {
		this.fVDelegate.setClean(feature);
	}

	/**
	 * The flag is handed straight to the delegate; how it changes later synchronizeFeature calls
	 * is decided there.
	 */
	public void enableSynchronization(boolean enableSynch) {
		this.fVDelegate.enableSynchronization(enableSynch);
	}

	/**
	 * The single hook that every getter above calls; all of them pass a null context.
	 */
	public void synchronizeFeature(EStructuralFeature feature, Object context) {
		this.fVDelegate.synchronizeFeature(feature, context);
	}

	public EList getUseCases() {
		synchronizeFeature(UML2Package.eINSTANCE.getClassifier_UseCase(), null);
		return super.getUseCases();
	}

	public void deactivate() {
		this.fVDelegate.deactivate();
	}

	public VizElementImpl getDelegate() {
		return fVDelegate;
	}

	/**
	 * After this call, every forwarding method and every getter's synchronization uses the new
	 * object; passing null would make each of them throw a NullPointerException.
	 */
	public void setVizDelegate(VizElementImpl delegate) {
		fVDelegate = delegate;
	}

	/**
	 * The feature counts as set if either the delegate reports it set or the inherited storage
	 * does. For example, a delegate answer of true returns true without asking super, while false
	 * returns whatever super.eIsSet reports.
	 */
	public boolean eIsSet(EStructuralFeature eFeature) {
		if (!fVDelegate.eIsSet(eFeature)) {
			return super.eIsSet(eFeature);
		}
		return true;
	}

	/**
	 * A null from the delegate means it supplies no iterator of its own, so the inherited
	 * traversal is used; any non-null iterator is returned as is.
	 */
	public TreeIterator eAllContents() {
		TreeIterator retVal = fVDelegate.eAllContents();

		if (retVal != null) {
			return retVal;
		}

		return super.eAllContents();
	}

} //VizCommunicationPathImpl
