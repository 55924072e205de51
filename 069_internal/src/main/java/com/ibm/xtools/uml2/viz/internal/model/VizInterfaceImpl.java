/*
 * Wraps the UML2 interface implementation so that each overridden read of a model feature first
 * goes through a VizElementImpl delegate. Each getter calls synchronizeFeature with the matching
 * UML2Package or EcorePackage feature and a null value, then returns the inherited value. Each
 * create method hands construction of a new owned element to
 * VizUML2FactoryImpl.createOwnedElement, with this interface as owner. The activation, dirty and
 * clean marking and synchronization switching of InternalVizElement all forward to that one
 * delegate, the only state the class adds to what it inherits. eIsSet and eAllContents let the
 * delegate answer first and fall back to the EMF behaviour.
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
import org.eclipse.uml2.Classifier;
import org.eclipse.uml2.CollaborationOccurrence;
import org.eclipse.uml2.Comment;
import org.eclipse.uml2.Constraint;
import org.eclipse.uml2.ElementImport;
import org.eclipse.uml2.Generalization;
import org.eclipse.uml2.Operation;
import org.eclipse.uml2.PackageImport;
import org.eclipse.uml2.Property;
import org.eclipse.uml2.ProtocolStateMachine;
import org.eclipse.uml2.Reception;
import org.eclipse.uml2.StringExpression;
import org.eclipse.uml2.Substitution;
import org.eclipse.uml2.TemplateBinding;
import org.eclipse.uml2.TemplateParameter;
import org.eclipse.uml2.TemplateSignature;
import org.eclipse.uml2.UML2Package;
import org.eclipse.uml2.UseCase;
import org.eclipse.uml2.VisibilityKind;
import org.eclipse.uml2.impl.InterfaceImpl;

/**
 * Both viz interfaces are met by forwarding to fVDelegate, while the UML2 data itself stays in the
 * InterfaceImpl fields; the getters below only wrap the inherited values.
 */
public class VizInterfaceImpl extends InterfaceImpl implements IVizElement,
		InternalVizElement {

	/**
	 * Built in the field initializer with this element, so the delegate exists before the
	 * constructor body runs and before any getter can call synchronizeFeature; setVizDelegate can
	 * swap it later.
	 */
	private VizElementImpl fVDelegate = new VizElementImpl(this);

	/**
	 * Protected, so instances come from this package or a subclass; the body adds nothing beyond
	 * the delegate set up in the field initializer.
	 */
	protected VizInterfaceImpl() {
	}

	public EList getEAnnotations() {
		// Every getter keeps this order: synchronize the feature through the delegate with a null
		// value first, then read the inherited field, so the returned value reflects whatever the
		// delegate did for that feature.
		synchronizeFeature(EcorePackage.eINSTANCE.getEModelElement_EAnnotations(), null);
		return super.getEAnnotations();
	}

	public EList getOwnedComments() {
		synchronizeFeature(UML2Package.eINSTANCE.getElement_OwnedComment(),
				null);
		return super.getOwnedComments();
	}

	public Comment createOwnedComment(EClass eClass) {
		// Passes super.getOwnedComments() rather than getOwnedComments(), so creating an element
		// does not trigger a synchronizeFeature call for the list it is added to; the trailing
		// integer differs per create method (3 here, 4 for template bindings) and is passed
		// through unchanged.
		return (Comment) VizUML2FactoryImpl.createOwnedElement(this,
				super.getOwnedComments(), eClass, 3);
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
		// A single-valued containment such as the template signature has no list to append to, so
		// the feature itself goes to the factory instead; createNameExpression and createProtocol
		// follow the same pattern.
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

	public EList getOwnedRules() {
		synchronizeFeature(
				UML2Package.eINSTANCE.getNamespace_OwnedRule(), null);
		return super.getOwnedRules();
	}

	public Constraint createOwnedRule(EClass eClass) {
		return (Constraint) VizUML2FactoryImpl.createOwnedElement(this,
				super.getOwnedRules(), eClass, 12);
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
		return (Generalization) VizUML2FactoryImpl.createOwnedElement(this,
				super.getGeneralizations(), eClass, 26);
	}

	/**
	 * Features the interface only refers to, such as redefined classifiers, substitution targets
	 * aside, get a synchronizing getter but no create method.
	 */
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
		return (Substitution) VizUML2FactoryImpl.createOwnedElement(this,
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
		return (UseCase) VizUML2FactoryImpl.createOwnedElement(this,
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
		return (CollaborationOccurrence) VizUML2FactoryImpl
				.createOwnedElement(this, super.getOccurrences(), eClass, 34);
	}

	public EList getOwnedAttributes() {
		synchronizeFeature(UML2Package.eINSTANCE
				.getInterface_OwnedAttribute(), null);
		return super.getOwnedAttributes();
	}

	public Property createOwnedAttribute(EClass eClass) {
		return (Property) VizUML2FactoryImpl.createOwnedElement(this,
				super.getOwnedAttributes(), eClass, 35);
	}

	public EList getOwnedOperations() {
		synchronizeFeature(UML2Package.eINSTANCE
				.getInterface_OwnedOperation(), null);
		return super.getOwnedOperations();
	}

	public Operation createOwnedOperation(EClass eClass) {
		return (Operation) VizUML2FactoryImpl.createOwnedElement(this,
				super.getOwnedOperations(), eClass, 36);
	}

	public EList getRedefinedInterfaces() {
		synchronizeFeature(UML2Package.eINSTANCE
				.getInterface_RedefinedInterface(), null);
		return super.getRedefinedInterfaces();
	}

	public EList getNestedClassifiers() {
		synchronizeFeature(UML2Package.eINSTANCE
				.getInterface_NestedClassifier(), null);
		return super.getNestedClassifiers();
	}

	public Classifier createNestedClassifier(EClass eClass) {
		return (Classifier) VizUML2FactoryImpl.createOwnedElement(this,
				super.getNestedClassifiers(), eClass, 38);
	}

	public EList getOwnedReceptions() {
		synchronizeFeature(UML2Package.eINSTANCE
				.getInterface_OwnedReception(), null);
		return super.getOwnedReceptions();
	}

	public Reception createOwnedReception(EClass eClass) {
		return (Reception) VizUML2FactoryImpl.createOwnedElement(this,
				super.getOwnedReceptions(), eClass, 39);
	}

	public ProtocolStateMachine getProtocol() {
		synchronizeFeature(UML2Package.eINSTANCE.getInterface_Protocol(),
				null);
		return super.getProtocol();
	}

	public ProtocolStateMachine createProtocol(EClass eClass) {
		return (ProtocolStateMachine) VizUML2FactoryImpl.createOwnedElement(
				this, UML2Package.eINSTANCE.getInterface_Protocol(), eClass, 40);
	}

	/**
	 * Synchronizes Classifier_UseCase, a different feature from the Classifier_OwnedUseCase list
	 * that createOwnedUseCase adds to.
	 */
	public EList getUseCases() {
		synchronizeFeature(UML2Package.eINSTANCE.getClassifier_UseCase(),
				null);
		return super.getUseCases();
	}

	///////////////////////////////////////
	// InternalVizElement implementation //
	///////////////////////////////////////

	public void activate(IVizAdapter adapter, VizRef vizRef) {
		// The adapter and VizRef are held only by the delegate, so getVizAdapter, getVizRef and
		// isActivated all ask it rather than this object.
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
		fVDelegate.setDirty(feature, newValue);
	}

	public void setClean(EStructuralFeature feature) {
		fVDelegate.setClean(feature);
	}

	public void enableSynchronization(boolean enableFlag) {
		fVDelegate.enableSynchronization(enableFlag);
	}

	/**
	 * Every overridden getter funnels through this method, so replacing the delegate with
	 * setVizDelegate changes the synchronization behaviour of all of them at once.
	 */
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
		// After this assignment every forwarding method, eIsSet and eAllContents use the new
		// delegate; the one built by the field initializer is no longer referenced here.
		fVDelegate = delegate;
	}

	/*
	 * VizElement implementation
	 */

	public boolean eIsSet(EStructuralFeature feature) {
		// A feature counts as set if the delegate or EMF says so: delegate true returns true
		// without consulting super, while delegate false and super true also returns true.
		if (!fVDelegate.eIsSet(feature)) {
			return super.eIsSet(feature);
		}
		return true;
	}

	public TreeIterator eAllContents() {
		// A non-null iterator from the delegate takes precedence; EMF's own containment walk runs
		// only when the delegate returns null.
		TreeIterator retVal = fVDelegate.eAllContents();
		if (retVal != null) {
			return retVal;
		}
		return super.eAllContents();
	}
}
