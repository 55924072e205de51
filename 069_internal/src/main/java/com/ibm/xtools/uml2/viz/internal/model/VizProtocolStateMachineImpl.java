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
import org.eclipse.uml2.Behavior;
import org.eclipse.uml2.BehavioralFeature;
import org.eclipse.uml2.BehavioredClassifier;
import org.eclipse.uml2.Classifier;
import org.eclipse.uml2.CollaborationOccurrence;
import org.eclipse.uml2.Comment;
import org.eclipse.uml2.Connector;
import org.eclipse.uml2.Constraint;
import org.eclipse.uml2.ElementImport;
import org.eclipse.uml2.Generalization;
import org.eclipse.uml2.Implementation;
import org.eclipse.uml2.Operation;
import org.eclipse.uml2.PackageImport;
import org.eclipse.uml2.Parameter;
import org.eclipse.uml2.ParameterSet;
import org.eclipse.uml2.Port;
import org.eclipse.uml2.Property;
import org.eclipse.uml2.ProtocolConformance;
import org.eclipse.uml2.Pseudostate;
import org.eclipse.uml2.Reception;
import org.eclipse.uml2.Region;
import org.eclipse.uml2.StateMachine;
import org.eclipse.uml2.StringExpression;
import org.eclipse.uml2.Substitution;
import org.eclipse.uml2.TemplateBinding;
import org.eclipse.uml2.TemplateParameter;
import org.eclipse.uml2.TemplateSignature;
import org.eclipse.uml2.Trigger;
import org.eclipse.uml2.UML2Package;
import org.eclipse.uml2.UseCase;
import org.eclipse.uml2.VisibilityKind;
import org.eclipse.uml2.impl.ProtocolStateMachineImpl;

/**
 * <!-- begin-user-doc --> A protocol state machine whose features are
 * synchronized through a Viz delegate before they are read.
 * <!-- end-user-doc -->
 */
public class VizProtocolStateMachineImpl
		extends ProtocolStateMachineImpl
		implements IVizElement, InternalVizElement {
	/* Delegate to which all Viz requests will be forwarded */
	private VizElementImpl fVDelegate = new VizElementImpl(this);

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated NOT
	 */
	protected VizProtocolStateMachineImpl() {
		super();
	}

	//Redefined methods
	public EList getEAnnotations() {
		synchronizeFeature(
			EcorePackage.eINSTANCE.getEModelElement_EAnnotations(),
			null);
		return super.getEAnnotations();
	}

	//Redefined methods
	public EList getOwnedComments() {
		synchronizeFeature(
			UML2Package.eINSTANCE.getElement_OwnedComment(),
			null);
		return super.getOwnedComments();
	}

	//Redefined methods
	public Comment createOwnedComment(EClass eClass) {
		return (Comment) VizUML2FactoryImpl.createOwnedElement(
			this,
			super.getOwnedComments(),
			eClass,
			3);
	}

	//Redefined methods
	public EList getTemplateBindings() {
		synchronizeFeature(
			UML2Package.eINSTANCE.getTemplateableElement_TemplateBinding(),
			null);
		return super.getTemplateBindings();
	}

	//Redefined methods
	public TemplateBinding createTemplateBinding(EClass eClass) {
		return (TemplateBinding) VizUML2FactoryImpl.createOwnedElement(
			this,
			super.getTemplateBindings(),
			eClass,
			4);
	}

	//Redefined methods
	public TemplateSignature getOwnedTemplateSignature() {
		synchronizeFeature(
			UML2Package.eINSTANCE.getTemplateableElement_OwnedTemplateSignature(),
			null);
		return super.getOwnedTemplateSignature();
	}

	//Redefined methods
	public TemplateSignature createOwnedTemplateSignature(EClass eClass) {
		return (TemplateSignature) VizUML2FactoryImpl.createOwnedElement(
			this,
			UML2Package.eINSTANCE.getTemplateableElement_OwnedTemplateSignature(),
			eClass,
			5);
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated NOT
	 */
	public String getName() {
		synchronizeFeature(
			UML2Package.eINSTANCE.getNamedElement_Name(),
			null);
		return super.getName();
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated NOT
	 */
	public VisibilityKind getVisibility() {
		synchronizeFeature(
			UML2Package.eINSTANCE.getNamedElement_Visibility(),
			null);
		return super.getVisibility();
	}

	//Redefined methods
	public EList getClientDependencies() {
		synchronizeFeature(
			UML2Package.eINSTANCE.getNamedElement_ClientDependency(),
			null);
		return super.getClientDependencies();
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated NOT
	 */
	public StringExpression getNameExpression() {
		synchronizeFeature(
			UML2Package.eINSTANCE.getNamedElement_NameExpression(),
			null);
		return super.getNameExpression();
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated NOT
	 */
	public StringExpression createNameExpression(EClass eClass) {
		return (StringExpression) VizUML2FactoryImpl.createOwnedElement(
			this,
			UML2Package.eINSTANCE.getNamedElement_NameExpression(),
			eClass,
			10);
	}

	//Redefined methods
	public EList getOwnedRules() {
		synchronizeFeature(
			UML2Package.eINSTANCE.getNamespace_OwnedRule(),
			null);
		return super.getOwnedRules();
	}

	//Redefined methods
	public Constraint createOwnedRule(EClass eClass) {
		return (Constraint) VizUML2FactoryImpl.createOwnedElement(
			this,
			super.getOwnedRules(),
			eClass,
			12);
	}

	//Redefined methods
	public EList getElementImports() {
		synchronizeFeature(
			UML2Package.eINSTANCE.getNamespace_ElementImport(),
			null);
		return super.getElementImports();
	}

	//Redefined methods
	public ElementImport createElementImport(EClass eClass) {
		return (ElementImport) VizUML2FactoryImpl.createOwnedElement(
			this,
			super.getElementImports(),
			eClass,
			14);
	}

	//Redefined methods
	public EList getPackageImports() {
		synchronizeFeature(
			UML2Package.eINSTANCE.getNamespace_PackageImport(),
			null);
		return super.getPackageImports();
	}

	//Redefined methods
	public PackageImport createPackageImport(EClass eClass) {
		return (PackageImport) VizUML2FactoryImpl.createOwnedElement(
			this,
			super.getPackageImports(),
			eClass,
			15);
	}

	//Redefined methods
	public TemplateParameter getTemplateParameter() {
		synchronizeFeature(
			UML2Package.eINSTANCE.getParameterableElement_TemplateParameter(),
			null);
		return super.getTemplateParameter();
	}

	//Redefined methods
	public TemplateParameter getOwningParameter() {
		synchronizeFeature(
			UML2Package.eINSTANCE.getParameterableElement_OwningParameter(),
			null);
		return super.getOwningParameter();
	}

	//Redefined methods
	public VisibilityKind getPackageableElement_visibility() {
		synchronizeFeature(
			UML2Package.eINSTANCE.getPackageableElement_PackageableElement_visibility(),
			null);
		return super.getPackageableElement_visibility();
	}

	//Redefined methods
	public boolean isLeaf() {
		synchronizeFeature(
			UML2Package.eINSTANCE.getRedefinableElement_IsLeaf(),
			null);
		return super.isLeaf();
	}

	//Redefined methods
	public boolean isAbstract() {
		synchronizeFeature(
			UML2Package.eINSTANCE.getClassifier_IsAbstract(),
			null);
		return super.isAbstract();
	}

	//Redefined methods
	public EList getGeneralizations() {
		synchronizeFeature(
			UML2Package.eINSTANCE.getClassifier_Generalization(),
			null);
		return super.getGeneralizations();
	}

	//Redefined methods
	public Generalization createGeneralization(EClass eClass) {
		return (Generalization) VizUML2FactoryImpl.createOwnedElement(
			this,
			super.getGeneralizations(),
			eClass,
			26);
	}

	//Redefined methods
	public EList getRedefinedClassifiers() {
		synchronizeFeature(
			UML2Package.eINSTANCE.getClassifier_RedefinedClassifier(),
			null);
		return super.getRedefinedClassifiers();
	}

	//Redefined methods
	public EList getSubstitutions() {
		synchronizeFeature(
			UML2Package.eINSTANCE.getClassifier_Substitution(),
			null);
		return super.getSubstitutions();
	}

	//Redefined methods
	public Substitution createSubstitution(EClass eClass) {
		return (Substitution) VizUML2FactoryImpl.createOwnedElement(
			this,
			super.getSubstitutions(),
			eClass,
			29);
	}

	//Redefined methods
	public EList getPowertypeExtents() {
		synchronizeFeature(
			UML2Package.eINSTANCE.getClassifier_PowertypeExtent(),
			null);
		return super.getPowertypeExtents();
	}

	//Redefined methods
	public EList getOwnedUseCases() {
		synchronizeFeature(
			UML2Package.eINSTANCE.getClassifier_OwnedUseCase(),
			null);
		return super.getOwnedUseCases();
	}

	//Redefined methods
	public UseCase createOwnedUseCase(EClass eClass) {
		return (UseCase) VizUML2FactoryImpl.createOwnedElement(
			this,
			super.getOwnedUseCases(),
			eClass,
			31);
	}

	//Redefined methods
	public CollaborationOccurrence getRepresentation() {
		synchronizeFeature(
			UML2Package.eINSTANCE.getClassifier_Representation(),
			null);
		return super.getRepresentation();
	}

	//Redefined methods
	public EList getOccurrences() {
		synchronizeFeature(
			UML2Package.eINSTANCE.getClassifier_Occurrence(),
			null);
		return super.getOccurrences();
	}

	//Redefined methods
	public CollaborationOccurrence createOccurrence(EClass eClass) {
		return (CollaborationOccurrence) VizUML2FactoryImpl
			.createOwnedElement(
				this,
				super.getOccurrences(),
				eClass,
				34);
	}

	//Redefined methods
	public EList getOwnedAttributes() {
		synchronizeFeature(
			UML2Package.eINSTANCE.getStructuredClassifier_OwnedAttribute(),
			null);
		return super.getOwnedAttributes();
	}

	//Redefined methods
	public Property createOwnedAttribute(EClass eClass) {
		return (Property) VizUML2FactoryImpl.createOwnedElement(
			this,
			super.getOwnedAttributes(),
			eClass,
			35);
	}

	//Redefined methods
	public EList getOwnedConnectors() {
		synchronizeFeature(
			UML2Package.eINSTANCE.getStructuredClassifier_OwnedConnector(),
			null);
		return super.getOwnedConnectors();
	}

	//Redefined methods
	public Connector createOwnedConnector(EClass eClass) {
		return (Connector) VizUML2FactoryImpl.createOwnedElement(
			this,
			super.getOwnedConnectors(),
			eClass,
			38);
	}

	//Redefined methods
	public EList getOwnedPorts() {
		synchronizeFeature(
			UML2Package.eINSTANCE.getEncapsulatedClassifier_OwnedPort(),
			null);
		return super.getOwnedPorts();
	}

	//Redefined methods
	public Port createOwnedPort(EClass eClass) {
		return (Port) VizUML2FactoryImpl.createOwnedElement(
			this,
			super.getOwnedPorts(),
			eClass,
			39);
	}

	//Redefined methods
	public EList getOwnedBehaviors() {
		synchronizeFeature(
			UML2Package.eINSTANCE.getBehavioredClassifier_OwnedBehavior(),
			null);
		return super.getOwnedBehaviors();
	}

	//Redefined methods
	public Behavior createOwnedBehavior(EClass eClass) {
		return (Behavior) VizUML2FactoryImpl.createOwnedElement(
			this,
			super.getOwnedBehaviors(),
			eClass,
			eClass().getFeatureID(UML2Package.eINSTANCE.getBehavioredClassifier_OwnedBehavior()));
	}

	//Redefined methods
	public Behavior getClassifierBehavior() {
		synchronizeFeature(
			UML2Package.eINSTANCE.getBehavioredClassifier_ClassifierBehavior(),
			null);
		return super.getClassifierBehavior();
	}

	//Redefined methods
	public EList getImplementations() {
		synchronizeFeature(
			UML2Package.eINSTANCE.getBehavioredClassifier_Implementation(),
			null);
		return super.getImplementations();
	}

	//Redefined methods
	public Implementation createImplementation(EClass eClass) {
		return (Implementation) VizUML2FactoryImpl.createOwnedElement(
			this,
			super.getImplementations(),
			eClass,
			37);
	}

	//Redefined methods
	public EList getOwnedStateMachines() {
		synchronizeFeature(
			UML2Package.eINSTANCE.getBehavioredClassifier_OwnedStateMachine(),
			null);
		return super.getOwnedStateMachines();
	}

	//Redefined methods
	public StateMachine createOwnedStateMachine(EClass eClass) {
		return (StateMachine) VizUML2FactoryImpl.createOwnedElement(
			this,
			super.getOwnedStateMachines(),
			eClass,
			39);
	}

	//Redefined methods
	public EList getOwnedOperations() {
		synchronizeFeature(
			UML2Package.eINSTANCE.getClass_OwnedOperation(),
			null);
		return super.getOwnedOperations();
	}

	//Redefined methods
	public Operation createOwnedOperation(EClass eClass) {
		return (Operation) VizUML2FactoryImpl.createOwnedElement(
			this,
			super.getOwnedOperations(),
			eClass,
			45);
	}

	//Redefined methods
	public EList getNestedClassifiers() {
		synchronizeFeature(
			UML2Package.eINSTANCE.getClass_NestedClassifier(),
			null);
		return super.getNestedClassifiers();
	}

	//Redefined methods
	public Classifier createNestedClassifier(EClass eClass) {
		return (Classifier) VizUML2FactoryImpl.createOwnedElement(
			this,
			super.getNestedClassifiers(),
			eClass,
			48);
	}

	//Redefined methods
	public boolean isActive() {
		synchronizeFeature(
			UML2Package.eINSTANCE.getClass_IsActive(),
			null);
		return super.isActive();
	}

	//Redefined methods
	public EList getOwnedReceptions() {
		synchronizeFeature(
			UML2Package.eINSTANCE.getClass_OwnedReception(),
			null);
		return super.getOwnedReceptions();
	}

	//Redefined methods
	public Reception createOwnedReception(EClass eClass) {
		return (Reception) VizUML2FactoryImpl.createOwnedElement(
			this,
			super.getOwnedReceptions(),
			eClass,
			50);
	}

	//Redefined methods
	public boolean isReentrant() {
		synchronizeFeature(
			UML2Package.eINSTANCE.getBehavior_IsReentrant(),
			null);
		return super.isReentrant();
	}

	//Redefined methods
	public BehavioredClassifier getContext() {
		synchronizeFeature(
			UML2Package.eINSTANCE.getBehavior_Context(),
			null);
		return super.getContext();
	}

	//Redefined methods
	public EList getRedefinedBehaviors() {
		synchronizeFeature(
			UML2Package.eINSTANCE.getBehavior_RedefinedBehavior(),
			null);
		return super.getRedefinedBehaviors();
	}

	//Redefined methods
	public BehavioralFeature getSpecification() {
		synchronizeFeature(
			UML2Package.eINSTANCE.getBehavior_Specification(),
			null);
		return super.getSpecification();
	}

	//Redefined methods
	public EList getParameters() {
		synchronizeFeature(
			UML2Package.eINSTANCE.getBehavior_Parameter(),
			null);
		return super.getParameters();
	}

	//Redefined methods
	public Parameter createParameter(EClass eClass) {
		return (Parameter) VizUML2FactoryImpl.createOwnedElement(
			this,
			super.getParameters(),
			eClass,
			55);
	}

	//Redefined methods
	public EList getPreconditions() {
		synchronizeFeature(
			UML2Package.eINSTANCE.getBehavior_Precondition(),
			null);
		return super.getPreconditions();
	}

	//Redefined methods
	public EList getPostconditions() {
		synchronizeFeature(
			UML2Package.eINSTANCE.getBehavior_Postcondition(),
			null);
		return super.getPostconditions();
	}

	//Redefined methods
	public EList getRegions() {
		synchronizeFeature(
			UML2Package.eINSTANCE.getStateMachine_Region(),
			null);
		return super.getRegions();
	}

	//Redefined methods
	public Region createRegion(EClass eClass) {
		return (Region) VizUML2FactoryImpl.createOwnedElement(
			this,
			super.getRegions(),
			eClass,
			61);
	}

	//Redefined methods
	public EList getConnectionPoints() {
		synchronizeFeature(
			UML2Package.eINSTANCE.getStateMachine_ConnectionPoint(),
			null);
		return super.getConnectionPoints();
	}

	//Redefined methods
	public Pseudostate createConnectionPoint(EClass eClass) {
		return (Pseudostate) VizUML2FactoryImpl.createOwnedElement(
			this,
			super.getConnectionPoints(),
			eClass,
			62);
	}

	//Redefined methods
	public StateMachine getExtendedStateMachine() {
		synchronizeFeature(
			UML2Package.eINSTANCE.getStateMachine_ExtendedStateMachine(),
			null);
		return super.getExtendedStateMachine();
	}

	//Redefined methods
	public BehavioredClassifier getStateMachine_redefinitionContext() {
		synchronizeFeature(
			UML2Package.eINSTANCE.getStateMachine_StateMachine_redefinitionContext(),
			null);
		return super.getStateMachine_redefinitionContext();
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated NOT
	 */
	public EList getConformances() {
		synchronizeFeature(
			UML2Package.eINSTANCE.getProtocolStateMachine_Conformance(),
			null);
		return super.getConformances();
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated NOT
	 */
	public ProtocolConformance createConformance(EClass eClass) {
		return (ProtocolConformance) VizUML2FactoryImpl.createOwnedElement(
			this,
			super.getConformances(),
			eClass,
			65);
	}

	//Redefined methods
	public void activate(IVizAdapter adapter, VizRef ref) {
		fVDelegate.activate(adapter, ref);
	}

	//Redefined methods
	public IVizAdapter getVizAdapter() {
		return fVDelegate.getVizAdapter();
	}

	//Redefined methods
	public VizRef getVizRef() {
		return fVDelegate.getVizRef();
	}

	//Redefined methods
	public boolean isActivated() {
		return fVDelegate.isActivated();
	}

	//Redefined methods
	public void setDirty(EStructuralFeature feature, Object value) {
		fVDelegate.setDirty(feature, value);
	}

	//Redefined methods
	public void setClean(EStructuralFeature feature) {
		fVDelegate.setClean(feature);
	}

	//Redefined methods
	public void enableSynchronization(boolean enable) {
		fVDelegate.enableSynchronization(enable);
	}

	//Redefined methods
	public void synchronizeFeature(EStructuralFeature feature, Object value) {
		fVDelegate.synchronizeFeature(feature, value);
	}

	/**
	 * @generated NOT <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 */
	public EList getUseCases() {
		synchronizeFeature(
			UML2Package.eINSTANCE.getClassifier_UseCase(),
			null);
		return super.getUseCases();
	}

	/**
	 * @generated NOT <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 */
	public EList getOwnedTriggers() {
		synchronizeFeature(
			UML2Package.eINSTANCE.getBehavioredClassifier_OwnedTrigger(),
			null);
		return super.getOwnedTriggers();
	}

	/**
	 * @generated NOT <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 */
	public Trigger createOwnedTrigger(EClass eClass) {
		return (Trigger) VizUML2FactoryImpl.createOwnedElement(
			this,
			super.getOwnedTriggers(),
			eClass,
			38);
	}

	/**
	 * @generated NOT <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 */
	public EList getOwnedParameterSets() {
		synchronizeFeature(
			UML2Package.eINSTANCE.getBehavior_OwnedParameterSet(),
			null);
		return super.getOwnedParameterSets();
	}

	/**
	 * @generated NOT <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 */
	public ParameterSet createOwnedParameterSet(EClass eClass) {
		return (ParameterSet) VizUML2FactoryImpl.createOwnedElement(
			this,
			super.getOwnedParameterSets(),
			eClass,
			60);
	}

	/**
	 * @generated NOT <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 */
	public void deactivate() {
		fVDelegate.deactivate();
	}

	/**
	 * @generated NOT <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 */
	public VizElementImpl getDelegate() {
		return fVDelegate;
	}

	/**
	 * @generated NOT <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 */
	public void setVizDelegate(VizElementImpl delegate) {
		fVDelegate = delegate;
	}

	/**
	 * @generated NOT <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 */
	public boolean eIsSet(EStructuralFeature feature) {

		if (!fVDelegate.eIsSet(feature)) {
			return super.eIsSet(feature);

		} else {
			return true;
		}

	}

	/**
	 * @generated NOT <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 */
	public TreeIterator eAllContents() {
		TreeIterator retVal = fVDelegate.eAllContents();
		if (retVal != null) {
			return retVal;

		} else {
			return super.eAllContents();
		}

	}

} //VizProtocolStateMachineImpl
