/*
 * Supplies UML2 model elements as Viz implementation objects. Each element create method here
 * overrides its UML2 factory counterpart and instantiates a matching Viz class, so callers still
 * see only the ordinary UML2 interfaces. The inherited generic create(EClass) path, which
 * EMF-generated factories route to these per-type methods, yields the Viz objects too. getInstance
 * builds one shared copy of the factory on first use. The two createOwnedElement helpers use that
 * shared copy to build a child of a given metaclass, announce it to the owner's listeners, and
 * then attach it to the owner while the owner's synchronization is switched off.
 */
package com.ibm.xtools.uml2.viz.internal.model;

import com.ibm.xtools.viz.core.internal.IVizElement;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.uml2.Abstraction;
import org.eclipse.uml2.AcceptCallAction;
import org.eclipse.uml2.AcceptEventAction;
import org.eclipse.uml2.Action;
import org.eclipse.uml2.Activity;
import org.eclipse.uml2.ActivityFinalNode;
import org.eclipse.uml2.ActivityParameterNode;
import org.eclipse.uml2.ActivityPartition;
import org.eclipse.uml2.Actor;
import org.eclipse.uml2.AddStructuralFeatureValueAction;
import org.eclipse.uml2.AddVariableValueAction;
import org.eclipse.uml2.AnyTrigger;
import org.eclipse.uml2.ApplyFunctionAction;
import org.eclipse.uml2.Artifact;
import org.eclipse.uml2.Association;
import org.eclipse.uml2.AssociationClass;
import org.eclipse.uml2.BroadcastSignalAction;
import org.eclipse.uml2.CallBehaviorAction;
import org.eclipse.uml2.CallOperationAction;
import org.eclipse.uml2.CallTrigger;
import org.eclipse.uml2.CentralBufferNode;
import org.eclipse.uml2.ChangeTrigger;
import org.eclipse.uml2.ClassifierTemplateParameter;
import org.eclipse.uml2.Clause;
import org.eclipse.uml2.ClearAssociationAction;
import org.eclipse.uml2.ClearStructuralFeatureAction;
import org.eclipse.uml2.ClearVariableAction;
import org.eclipse.uml2.Collaboration;
import org.eclipse.uml2.CollaborationOccurrence;
import org.eclipse.uml2.CombinedFragment;
import org.eclipse.uml2.Comment;
import org.eclipse.uml2.CommunicationPath;
import org.eclipse.uml2.Component;
import org.eclipse.uml2.ConditionalNode;
import org.eclipse.uml2.ConnectableElementTemplateParameter;
import org.eclipse.uml2.ConnectionPointReference;
import org.eclipse.uml2.Connector;
import org.eclipse.uml2.ConnectorEnd;
import org.eclipse.uml2.Constraint;
import org.eclipse.uml2.Continuation;
import org.eclipse.uml2.ControlFlow;
import org.eclipse.uml2.CreateLinkAction;
import org.eclipse.uml2.CreateLinkObjectAction;
import org.eclipse.uml2.CreateObjectAction;
import org.eclipse.uml2.DataStoreNode;
import org.eclipse.uml2.DataType;
import org.eclipse.uml2.DecisionNode;
import org.eclipse.uml2.Dependency;
import org.eclipse.uml2.Deployment;
import org.eclipse.uml2.DeploymentSpecification;
import org.eclipse.uml2.DestroyLinkAction;
import org.eclipse.uml2.DestroyObjectAction;
import org.eclipse.uml2.Device;
import org.eclipse.uml2.Duration;
import org.eclipse.uml2.DurationConstraint;
import org.eclipse.uml2.DurationInterval;
import org.eclipse.uml2.DurationObservationAction;
import org.eclipse.uml2.ElementImport;
import org.eclipse.uml2.Enumeration;
import org.eclipse.uml2.EnumerationLiteral;
import org.eclipse.uml2.EventOccurrence;
import org.eclipse.uml2.ExceptionHandler;
import org.eclipse.uml2.ExecutionEnvironment;
import org.eclipse.uml2.ExecutionOccurrence;
import org.eclipse.uml2.ExpansionNode;
import org.eclipse.uml2.ExpansionRegion;
import org.eclipse.uml2.Expression;
import org.eclipse.uml2.Extend;
import org.eclipse.uml2.Extension;
import org.eclipse.uml2.ExtensionEnd;
import org.eclipse.uml2.ExtensionPoint;
import org.eclipse.uml2.FinalState;
import org.eclipse.uml2.FlowFinalNode;
import org.eclipse.uml2.ForkNode;
import org.eclipse.uml2.Gate;
import org.eclipse.uml2.GeneralOrdering;
import org.eclipse.uml2.Generalization;
import org.eclipse.uml2.GeneralizationSet;
import org.eclipse.uml2.Implementation;
import org.eclipse.uml2.Include;
import org.eclipse.uml2.InformationFlow;
import org.eclipse.uml2.InformationItem;
import org.eclipse.uml2.InitialNode;
import org.eclipse.uml2.InputPin;
import org.eclipse.uml2.InstanceSpecification;
import org.eclipse.uml2.InstanceValue;
import org.eclipse.uml2.Interaction;
import org.eclipse.uml2.InteractionConstraint;
import org.eclipse.uml2.InteractionOccurrence;
import org.eclipse.uml2.InteractionOperand;
import org.eclipse.uml2.Interface;
import org.eclipse.uml2.InterruptibleActivityRegion;
import org.eclipse.uml2.Interval;
import org.eclipse.uml2.IntervalConstraint;
import org.eclipse.uml2.JoinNode;
import org.eclipse.uml2.Lifeline;
import org.eclipse.uml2.LinkEndCreationData;
import org.eclipse.uml2.LinkEndData;
import org.eclipse.uml2.LiteralBoolean;
import org.eclipse.uml2.LiteralInteger;
import org.eclipse.uml2.LiteralNull;
import org.eclipse.uml2.LiteralString;
import org.eclipse.uml2.LiteralUnlimitedNatural;
import org.eclipse.uml2.LoopNode;
import org.eclipse.uml2.Manifestation;
import org.eclipse.uml2.MergeNode;
import org.eclipse.uml2.Message;
import org.eclipse.uml2.Model;
import org.eclipse.uml2.Node;
import org.eclipse.uml2.ObjectFlow;
import org.eclipse.uml2.OpaqueExpression;
import org.eclipse.uml2.Operation;
import org.eclipse.uml2.OperationTemplateParameter;
import org.eclipse.uml2.OutputPin;
import org.eclipse.uml2.PackageImport;
import org.eclipse.uml2.PackageMerge;
import org.eclipse.uml2.Parameter;
import org.eclipse.uml2.ParameterSet;
import org.eclipse.uml2.PartDecomposition;
import org.eclipse.uml2.Permission;
import org.eclipse.uml2.Port;
import org.eclipse.uml2.PrimitiveFunction;
import org.eclipse.uml2.PrimitiveType;
import org.eclipse.uml2.Profile;
import org.eclipse.uml2.ProfileApplication;
import org.eclipse.uml2.Property;
import org.eclipse.uml2.ProtocolConformance;
import org.eclipse.uml2.ProtocolStateMachine;
import org.eclipse.uml2.ProtocolTransition;
import org.eclipse.uml2.Pseudostate;
import org.eclipse.uml2.QualifierValue;
import org.eclipse.uml2.RaiseExceptionAction;
import org.eclipse.uml2.ReadExtentAction;
import org.eclipse.uml2.ReadIsClassifiedObjectAction;
import org.eclipse.uml2.ReadLinkAction;
import org.eclipse.uml2.ReadLinkObjectEndAction;
import org.eclipse.uml2.ReadLinkObjectEndQualifierAction;
import org.eclipse.uml2.ReadSelfAction;
import org.eclipse.uml2.ReadStructuralFeatureAction;
import org.eclipse.uml2.ReadVariableAction;
import org.eclipse.uml2.Realization;
import org.eclipse.uml2.Reception;
import org.eclipse.uml2.ReclassifyObjectAction;
import org.eclipse.uml2.RedefinableTemplateSignature;
import org.eclipse.uml2.Region;
import org.eclipse.uml2.RemoveStructuralFeatureValueAction;
import org.eclipse.uml2.RemoveVariableValueAction;
import org.eclipse.uml2.ReplyAction;
import org.eclipse.uml2.SendObjectAction;
import org.eclipse.uml2.SendSignalAction;
import org.eclipse.uml2.Signal;
import org.eclipse.uml2.SignalTrigger;
import org.eclipse.uml2.Slot;
import org.eclipse.uml2.StartOwnedBehaviorAction;
import org.eclipse.uml2.State;
import org.eclipse.uml2.StateInvariant;
import org.eclipse.uml2.StateMachine;
import org.eclipse.uml2.Stereotype;
import org.eclipse.uml2.Stop;
import org.eclipse.uml2.StringExpression;
import org.eclipse.uml2.StructuredActivityNode;
import org.eclipse.uml2.Substitution;
import org.eclipse.uml2.TemplateBinding;
import org.eclipse.uml2.TemplateParameter;
import org.eclipse.uml2.TemplateParameterSubstitution;
import org.eclipse.uml2.TemplateSignature;
import org.eclipse.uml2.TestIdentityAction;
import org.eclipse.uml2.TimeConstraint;
import org.eclipse.uml2.TimeExpression;
import org.eclipse.uml2.TimeInterval;
import org.eclipse.uml2.TimeObservationAction;
import org.eclipse.uml2.TimeTrigger;
import org.eclipse.uml2.Transition;
import org.eclipse.uml2.UML2Factory;
import org.eclipse.uml2.Usage;
import org.eclipse.uml2.UseCase;
import org.eclipse.uml2.ValuePin;
import org.eclipse.uml2.Variable;
import org.eclipse.uml2.impl.UML2FactoryImpl;

/**
 * Subclass of the generated UML2 factory; any method not overridden below, such as the value
 * conversion methods, keeps its inherited behaviour unchanged.
 */
public class VizUML2FactoryImpl
	extends UML2FactoryImpl {

	/**
	 * Shared factory that getInstance returns. It stays null until the first getInstance call, and
	 * it is assigned only there and only while null, so once set it is never replaced.
	 */
	private static UML2Factory INSTANCE;
	
	/**
	 * Pattern for every create method in this class: one new Viz object per call, returned under
	 * the UML2 interface type. Nothing is cached or pooled, so two calls always give two distinct,
	 * unowned elements that the caller must still place in a container.
	 */
	public Comment createComment() {
		Comment result = new VizCommentImpl();
		return result;
	}

	/**
	 * OpaqueExpression and Expression below each get their own Viz class. A caller asking for one
	 * never receives the other, even though both are value specifications.
	 */
	public OpaqueExpression createOpaqueExpression() {
		OpaqueExpression result = new VizOpaqueExpressionImpl();
		return result;
	}

	public Expression createExpression() {
		Expression result = new VizExpressionImpl();
		return result;
	}
	
	/**
	 * The UML2 Class is written out in full because the simple name Class already means
	 * java.lang.Class, which every Java file sees without an import.
	 */
	public org.eclipse.uml2.Class createClass() {
		org.eclipse.uml2.Class result = new VizClassImpl();
		return result;
	}

	/**
	 * Property, Operation and Parameter are the usual members built inside a class; each maps to
	 * its own Viz implementation here.
	 */
	public Property createProperty() {
		Property result = new VizPropertyImpl();
		return result;
	}

	public Operation createOperation() {
		Operation result = new VizOperationImpl();
		return result;
	}

	public Parameter createParameter() {
		Parameter result = new VizParameterImpl();
		return result;
	}
	
	/**
	 * Written out in full for the same reason as createClass: the simple name Package would mean
	 * java.lang.Package.
	 */
	public org.eclipse.uml2.Package createPackage() {
		org.eclipse.uml2.Package result = new VizPackageImpl();
		return result;
	}

	/**
	 * Enumeration, DataType and EnumerationLiteral are separate overrides. So an enumeration built
	 * here is a VizEnumerationImpl, not a VizDataTypeImpl, although Enumeration specialises
	 * DataType in UML2.
	 */
	public Enumeration createEnumeration() {
		Enumeration result = new VizEnumerationImpl();
		return result;
	}

	public DataType createDataType() {
		DataType result = new VizDataTypeImpl();
		return result;
	}

	public EnumerationLiteral createEnumerationLiteral() {
		EnumerationLiteral result = new VizEnumerationLiteralImpl();
		return result;
	}
			
	public PrimitiveType createPrimitiveType() {
		PrimitiveType result = new VizPrimitiveTypeImpl();
		return result;
	}

	public Constraint createConstraint() {
		Constraint result = new VizConstraintImpl();
		return result;
	}

	/**
	 * First of the five literal value kinds: boolean, string, null, integer and unlimited natural.
	 * Each one has its own override. Through create(EClass), the metaclass decides which override
	 * runs; for example, the LiteralInteger metaclass leads to createLiteralInteger and a
	 * VizLiteralIntegerImpl.
	 */
	public LiteralBoolean createLiteralBoolean() {
		LiteralBoolean result = new VizLiteralBooleanImpl();
		return result;
	}

	public LiteralString createLiteralString() {
		LiteralString result = new VizLiteralStringImpl();
		return result;
	}
	
	public LiteralNull createLiteralNull() {
		LiteralNull result = new VizLiteralNullImpl();
		return result;
	}

	public LiteralInteger createLiteralInteger() {
		LiteralInteger result = new VizLiteralIntegerImpl();
		return result;
	}
	
	public LiteralUnlimitedNatural createLiteralUnlimitedNatural() {
		LiteralUnlimitedNatural result = new VizLiteralUnlimitedNaturalImpl();
		return result;
	}
	
	/**
	 * Relationship and import elements from here to createSubstitution each produce a Viz object,
	 * so a relationship and its ends can all come from this factory.
	 */
	public Generalization createGeneralization() {
		Generalization result = new VizGeneralizationImpl();
		return result;
	}
		
	public InstanceSpecification createInstanceSpecification() {
		InstanceSpecification result = new VizInstanceSpecificationImpl();
		return result;
	}

	public Slot createSlot() {
		Slot result = new VizSlotImpl();
		return result;
	}
	
	public InstanceValue createInstanceValue() {
		InstanceValue result = new VizInstanceValueImpl();
		return result;
	}
	
	public ElementImport createElementImport() {
		ElementImport result = new VizElementImportImpl();
		return result;
	}

	public PackageImport createPackageImport() {
		PackageImport result = new VizPackageImportImpl();
		return result;
	}
	
	/**
	 * Association and AssociationClass (further down) are independent overrides. Asking for an
	 * association class never goes through this method, and the reverse also holds.
	 */
	public Association createAssociation() {
		Association result = new VizAssociationImpl();
		return result;
	}

	public PackageMerge createPackageMerge() {
		PackageMerge result = new VizPackageMergeImpl();
		return result;
	}

	/**
	 * Profile machinery (stereotype, profile, profile application, extension, extension end) is
	 * built as Viz objects like every other metaclass here.
	 */
	public Stereotype createStereotype() {
		Stereotype result = new VizStereotypeImpl();
		return result;
	}

	public Profile createProfile() {
		Profile result = new VizProfileImpl();
		return result;
	}

	public ProfileApplication createProfileApplication() {
		ProfileApplication result = new VizProfileApplicationImpl();
		return result;
	}

	public Extension createExtension() {
		Extension result = new VizExtensionImpl();
		return result;
	}

	public ExtensionEnd createExtensionEnd() {
		ExtensionEnd result = new VizExtensionEndImpl();
		return result;
	}

	public Permission createPermission() {
		Permission result = new VizPermissionImpl();
		return result;
	}

	public Dependency createDependency() {
		Dependency result = new VizDependencyImpl();
		return result;
	}

	public Usage createUsage() {
		Usage result = new VizUsageImpl();
		return result;
	}

	public Abstraction createAbstraction() {
		Abstraction result = new VizAbstractionImpl();
		return result;
	}

	public Realization createRealization() {
		Realization result = new VizRealizationImpl();
		return result;
	}

	public Substitution createSubstitution() {
		Substitution result = new VizSubstitutionImpl();
		return result;
	}

	public Activity createActivity() {
		Activity result = new VizActivityImpl();
		return result;
	}

	public AssociationClass createAssociationClass() {
		AssociationClass result = new VizAssociationClassImpl();
		return result;
	}

	/**
	 * Model gets its own Viz class, separate from createPackage, so a model root created through
	 * this factory is a VizModelImpl.
	 */
	public Model createModel() {
		Model result = new VizModelImpl();
		return result;
	}
		
	public InformationItem createInformationItem() {
		InformationItem result = new VizInformationItemImpl();
		return result;
	}
	
	public InformationFlow createInformationFlow() {
		InformationFlow result = new VizInformationFlowImpl();
		return result;
	}
	
	public GeneralizationSet createGeneralizationSet() {
		GeneralizationSet result = new VizGeneralizationSetImpl();
		return result;
	}
	
	public ConnectorEnd createConnectorEnd() {
		ConnectorEnd result = new VizConnectorEndImpl();
		return result;
	}
	
	public Connector createConnector() {
		Connector result = new VizConnectorImpl();
		return result;
	}

	public Interface createInterface() {
		Interface result = new VizInterfaceImpl();
		return result;
	}

	public Implementation createImplementation() {
		Implementation result = new VizImplementationImpl();
		return result;
	}
	
	/**
	 * Use case elements (actor, extend, use case, extension point, include) follow the same
	 * one-line pattern as every other create method.
	 */
	public Actor createActor() {
		Actor result = new VizActorImpl();
		return result;
	}
	
	public Extend createExtend() {
		Extend result = new VizExtendImpl();
		return result;
	}
	
	public UseCase createUseCase() {
		UseCase result = new VizUseCaseImpl();
		return result;
	}

	public ExtensionPoint createExtensionPoint() {
		ExtensionPoint result = new VizExtensionPointImpl();
		return result;
	}
	
	public Include createInclude() {
		Include result = new VizIncludeImpl();
		return result;
	}

	public Artifact createArtifact() {
		Artifact result = new VizArtifactImpl();
		return result;
	}
	
	public Manifestation createManifestation() {
		Manifestation result = new VizManifestationImpl();
		return result;
	}
	
	/**
	 * Activity content starts here: actions, flows, control nodes and pins. Each kind returns a
	 * distinct Viz class, so the concrete class type alone tells apart, for example, an input pin
	 * from a value pin.
	 */
	public Action createAction() {
		Action result = new VizActionImpl();
		return result;
	}
	
	public ControlFlow createControlFlow() {
		ControlFlow result = new VizControlFlowImpl();
		return result;
	}
	
	public ObjectFlow createObjectFlow() {
		ObjectFlow result = new VizObjectFlowImpl();
		return result;
	}
	
	public InitialNode createInitialNode() {
		InitialNode result = new VizInitialNodeImpl();
		return result;
	}

	public ActivityFinalNode createActivityFinalNode() {
		ActivityFinalNode result = new VizActivityFinalNodeImpl();
		return result;
	}

	public DecisionNode createDecisionNode() {
		DecisionNode result = new VizDecisionNodeImpl();
		return result;
	}

	public MergeNode createMergeNode() {
		MergeNode result = new VizMergeNodeImpl();
		return result;
	}

	public OutputPin createOutputPin() {
		OutputPin result = new VizOutputPinImpl();
		return result;
	}

	public InputPin createInputPin() {
		InputPin result = new VizInputPinImpl();
		return result;
	}
	
	public ActivityParameterNode createActivityParameterNode() {
		ActivityParameterNode result = new VizActivityParameterNodeImpl();
		return result;
	}
	
	public ValuePin createValuePin() {
		ValuePin result = new VizValuePinImpl();
		return result;
	}
	
	public CollaborationOccurrence createCollaborationOccurrence() {
		CollaborationOccurrence result = new VizCollaborationOccurrenceImpl();
		return result;
	}
	
	public Collaboration createCollaboration() {
		Collaboration result = new VizCollaborationImpl();
		return result;
	}
	
	/**
	 * Interaction elements from here through createStop (lifelines, messages, orderings,
	 * occurrences, invariants, stops) are all built as Viz objects.
	 */
	public Interaction createInteraction() {
		Interaction result = new VizInteractionImpl();
		return result;
	}
	
	public Lifeline createLifeline() {
		Lifeline result = new VizLifelineImpl();
		return result;
	}
	
	public Message createMessage() {
		Message result = new VizMessageImpl();
		return result;
	}
	
	public GeneralOrdering createGeneralOrdering() {
		GeneralOrdering result = new VizGeneralOrderingImpl();
		return result;
	}
	
	public EventOccurrence createEventOccurrence() {
		EventOccurrence result = new VizEventOccurrenceImpl();
		return result;
	}
	
	public ExecutionOccurrence createExecutionOccurrence() {
		ExecutionOccurrence result = new VizExecutionOccurrenceImpl();
		return result;
	}
	
	public StateInvariant createStateInvariant() {
		StateInvariant result = new VizStateInvariantImpl();
		return result;
	}
	
	public Stop createStop() {
		Stop result = new VizStopImpl();
		return result;
	}
	
	public Port createPort() {
		Port result = new VizPortImpl();
		return result;
	}
	
	/**
	 * The five trigger kinds (call, change, signal, time and any) are spread over this block. Each
	 * is a separate override; none shares an implementation class with another.
	 */
	public CallTrigger createCallTrigger() {
		CallTrigger result = new VizCallTriggerImpl();
		return result;
	}

	public ChangeTrigger createChangeTrigger() {
		ChangeTrigger result = new VizChangeTriggerImpl();
		return result;
	}
	
	public Reception createReception() {
		Reception result = new VizReceptionImpl();
		return result;
	}
		
	public Signal createSignal() {
		Signal result = new VizSignalImpl();
		return result;
	}
	
	public SignalTrigger createSignalTrigger() {
		SignalTrigger result = new VizSignalTriggerImpl();
		return result;
	}
	
	public TimeTrigger createTimeTrigger() {
		TimeTrigger result = new VizTimeTriggerImpl();
		return result;
	}
	
	public AnyTrigger createAnyTrigger() {
		AnyTrigger result = new VizAnyTriggerImpl();
		return result;
	}
	
	public Variable createVariable() {
		Variable result = new VizVariableImpl();
		return result;
	}
	
	public StructuredActivityNode createStructuredActivityNode() {
		StructuredActivityNode result = new VizStructuredActivityNodeImpl();
		return result;
	}
	
	public ConditionalNode createConditionalNode() {
		ConditionalNode result = new VizConditionalNodeImpl();
		return result;
	}
	
	public Clause createClause() {
		Clause result = new VizClauseImpl();
		return result;
	}
	
	public LoopNode createLoopNode() {
		LoopNode result = new VizLoopNodeImpl();
		return result;
	}
	
	/**
	 * Template support begins here: signatures, parameters, bindings and substitutions. Each of
	 * the three specialised template parameter kinds below maps to its own Viz class, not to the
	 * plain template parameter one.
	 */
	public TemplateSignature createTemplateSignature() {
		TemplateSignature result = new VizTemplateSignatureImpl();
		return result;
	}
	
	public TemplateParameter createTemplateParameter() {
		TemplateParameter result = new VizTemplateParameterImpl();
		return result;
	}
	
	public StringExpression createStringExpression() {
		StringExpression result = new VizStringExpressionImpl();
		return result;
	}
	
	public TemplateBinding createTemplateBinding() {
		TemplateBinding result = new VizTemplateBindingImpl();
		return result;
	}
	
	public TemplateParameterSubstitution createTemplateParameterSubstitution() {
		TemplateParameterSubstitution result = new VizTemplateParameterSubstitutionImpl();
		return result;
	}
	
	public OperationTemplateParameter createOperationTemplateParameter() {
		OperationTemplateParameter result = new VizOperationTemplateParameterImpl();
		return result;
	}
	
	public ClassifierTemplateParameter createClassifierTemplateParameter() {
		ClassifierTemplateParameter result = new VizClassifierTemplateParameterImpl();
		return result;
	}

	public RedefinableTemplateSignature createRedefinableTemplateSignature() {
		RedefinableTemplateSignature result = new VizRedefinableTemplateSignatureImpl();
		return result;
	}
	
	public ConnectableElementTemplateParameter createConnectableElementTemplateParameter() {
		ConnectableElementTemplateParameter result = new VizConnectableElementTemplateParameterImpl();
		return result;
	}
	
	/**
	 * State machine elements through createFinalState. Note that FinalState has its own override,
	 * so it does not come out as a plain VizStateImpl.
	 */
	public StateMachine createStateMachine() {
		StateMachine result = new VizStateMachineImpl();
		return result;
	}

	public Region createRegion() {
		Region result = new VizRegionImpl();
		return result;
	}
	
	public Pseudostate createPseudostate() {
		Pseudostate result = new VizPseudostateImpl();
		return result;
	}
	
	public State createState() {
		State result = new VizStateImpl();
		return result;
	}
	
	public ConnectionPointReference createConnectionPointReference() {
		ConnectionPointReference result = new VizConnectionPointReferenceImpl();
		return result;
	}
	
	public Transition createTransition() {
		Transition result = new VizTransitionImpl();
		return result;
	}
	
	public FinalState createFinalState() {
		FinalState result = new VizFinalStateImpl();
		return result;
	}
	
	/**
	 * Further activity nodes (fork, join, flow final, central buffer) and partitions, again one
	 * Viz class per metaclass.
	 */
	public ForkNode createForkNode() {
		ForkNode result = new VizForkNodeImpl();
		return result;
	}
	
	public JoinNode createJoinNode() {
		JoinNode result = new VizJoinNodeImpl();
		return result;
	}
	
	public FlowFinalNode createFlowFinalNode() {
		FlowFinalNode result = new VizFlowFinalNodeImpl();
		return result;
	}
	
	public CentralBufferNode createCentralBufferNode() {
		CentralBufferNode result = new VizCentralBufferNodeImpl();
		return result;
	}
	
	public ActivityPartition createActivityPartition() {
		ActivityPartition result = new VizActivityPartitionImpl();
		return result;
	}
	
	/**
	 * The long run of action kinds from here through createRaiseExceptionAction covers object,
	 * feature, link, variable, invocation, event and reply actions. Every one returns a Viz object
	 * typed as its UML2 action interface.
	 */
	public CreateObjectAction createCreateObjectAction() {
		CreateObjectAction result = new VizCreateObjectActionImpl();
		return result;
	}
	
	public DestroyObjectAction createDestroyObjectAction() {
		DestroyObjectAction result = new VizDestroyObjectActionImpl();
		return result;
	}
	
	public TestIdentityAction createTestIdentityAction() {
		TestIdentityAction result = new VizTestIdentityActionImpl();
		return result;
	}
	
	public ReadSelfAction createReadSelfAction() {
		ReadSelfAction result = new VizReadSelfActionImpl();
		return result;
	}
	
	public ReadStructuralFeatureAction createReadStructuralFeatureAction() {
		ReadStructuralFeatureAction result = new VizReadStructuralFeatureActionImpl();
		return result;
	}
	
	public ClearStructuralFeatureAction createClearStructuralFeatureAction() {
		ClearStructuralFeatureAction result = new VizClearStructuralFeatureActionImpl();
		return result;
	}
	
	public RemoveStructuralFeatureValueAction createRemoveStructuralFeatureValueAction() {
		RemoveStructuralFeatureValueAction result = new VizRemoveStructuralFeatureValueActionImpl();
		return result;
	}

	public AddStructuralFeatureValueAction createAddStructuralFeatureValueAction() {
		AddStructuralFeatureValueAction result = new VizAddStructuralFeatureValueActionImpl();
		return result;
	}
	
	/**
	 * LinkEndData and LinkEndCreationData (below) are helper elements owned by link actions rather
	 * than actions themselves. They are built through this factory like any action.
	 */
	public LinkEndData createLinkEndData() {
		LinkEndData result = new VizLinkEndDataImpl();
		return result;
	}
	
	public ReadLinkAction createReadLinkAction() {
		ReadLinkAction result = new VizReadLinkActionImpl();
		return result;
	}
	
	public LinkEndCreationData createLinkEndCreationData() {
		LinkEndCreationData result = new VizLinkEndCreationDataImpl();
		return result;
	}
	
	public CreateLinkAction createCreateLinkAction() {
		CreateLinkAction result = new VizCreateLinkActionImpl();
		return result;
	}
	
	public DestroyLinkAction createDestroyLinkAction() {
		DestroyLinkAction result = new VizDestroyLinkActionImpl();
		return result;
	}
	
	public ClearAssociationAction createClearAssociationAction() {
		ClearAssociationAction result = new VizClearAssociationActionImpl();
		return result;
	}
	
	public ReadVariableAction createReadVariableAction() {
		ReadVariableAction result = new VizReadVariableActionImpl();
		return result;
	}
	
	public ClearVariableAction createClearVariableAction() {
		ClearVariableAction result = new VizClearVariableActionImpl();
		return result;
	}
	
	public AddVariableValueAction createAddVariableValueAction() {
		AddVariableValueAction result = new VizAddVariableValueActionImpl();
		return result;
	}
	
	public RemoveVariableValueAction createRemoveVariableValueAction() {
		RemoveVariableValueAction result = new VizRemoveVariableValueActionImpl();
		return result;
	}
	
	public ApplyFunctionAction createApplyFunctionAction() {
		ApplyFunctionAction result = new VizApplyFunctionActionImpl();
		return result;
	}
	
	public PrimitiveFunction createPrimitiveFunction() {
		PrimitiveFunction result = new VizPrimitiveFunctionImpl();
		return result;
	}
	
	public SendSignalAction createSendSignalAction() {
		SendSignalAction result = new VizSendSignalActionImpl();
		return result;
	}
	
	public BroadcastSignalAction createBroadcastSignalAction() {
		BroadcastSignalAction result = new VizBroadcastSignalActionImpl();
		return result;
	}
	
	public SendObjectAction createSendObjectAction() {
		SendObjectAction result = new VizSendObjectActionImpl();
		return result;
	}
	
	public CallOperationAction createCallOperationAction() {
		CallOperationAction result = new VizCallOperationActionImpl();
		return result;
	}
	
	public CallBehaviorAction createCallBehaviorAction() {
		CallBehaviorAction result = new VizCallBehaviorActionImpl();
		return result;
	}

	/**
	 * Interaction fragments such as occurrences, gates, decompositions, operands, constraints,
	 * combined fragments and continuations are built here.
	 */
	public InteractionOccurrence createInteractionOccurrence() {
		InteractionOccurrence result = new VizInteractionOccurrenceImpl();
		return result;
	}
	
	public Gate createGate() {
		Gate result = new VizGateImpl();
		return result;
	}
	
	public PartDecomposition createPartDecomposition() {
		PartDecomposition result = new VizPartDecompositionImpl();
		return result;
	}
	
	public InteractionOperand createInteractionOperand() {
		InteractionOperand result = new VizInteractionOperandImpl();
		return result;
	}

	public InteractionConstraint createInteractionConstraint() {
		InteractionConstraint result = new VizInteractionConstraintImpl();
		return result;
	}
	
	public CombinedFragment createCombinedFragment() {
		CombinedFragment result = new VizCombinedFragmentImpl();
		return result;
	}
	
	public Continuation createContinuation() {
		Continuation result = new VizContinuationImpl();
		return result;
	}
	
	public ExpansionNode createExpansionNode() {
		ExpansionNode result = new VizExpansionNodeImpl();
		return result;
	}
	
	public ExpansionRegion createExpansionRegion() {
		ExpansionRegion result = new VizExpansionRegionImpl();
		return result;
	}
	
	public ExceptionHandler createExceptionHandler() {
		ExceptionHandler result = new VizExceptionHandlerImpl();
		return result;
	}
	
	public ProtocolConformance createProtocolConformance() {
		ProtocolConformance result = new VizProtocolConformanceImpl();
		return result;
	}
	
	public ProtocolStateMachine createProtocolStateMachine() {
		ProtocolStateMachine result = new VizProtocolStateMachineImpl();
		return result;
	}
	
	public ProtocolTransition createProtocolTransition() {
		ProtocolTransition result = new VizProtocolTransitionImpl();
		return result;
	}
	
	public Component createComponent() {
		Component result = new VizComponentImpl();
		return result;
	}

	/**
	 * Time and duration elements from here through createDurationConstraint each have a Viz
	 * implementation. Duration, interval and constraint variants are kept as separate classes.
	 */
	public TimeExpression createTimeExpression() {
		TimeExpression result = new VizTimeExpressionImpl();
		return result;
	}
	public Duration createDuration() {
		Duration result = new VizDurationImpl();
		return result;
	}
	
	public TimeObservationAction createTimeObservationAction() {
		TimeObservationAction result = new VizTimeObservationActionImpl();
		return result;
	}
	
	public DurationInterval createDurationInterval() {
		DurationInterval result = new VizDurationIntervalImpl();
		return result;
	}
	
	public Interval createInterval() {
		Interval result = new VizIntervalImpl();
		return result;
	}
	
	public TimeConstraint createTimeConstraint() {
		TimeConstraint result = new VizTimeConstraintImpl();
		return result;
	}
	
	public IntervalConstraint createIntervalConstraint() {
		IntervalConstraint result = new VizIntervalConstraintImpl();
		return result;
	}

	public TimeInterval createTimeInterval() {
		TimeInterval result = new VizTimeIntervalImpl();
		return result;
	}

	public DurationObservationAction createDurationObservationAction() {
		DurationObservationAction result = new VizDurationObservationActionImpl();
		return result;
	}

	public DurationConstraint createDurationConstraint() {
		DurationConstraint result = new VizDurationConstraintImpl();
		return result;
	}
	
	public ReadExtentAction createReadExtentAction() {
		ReadExtentAction result = new VizReadExtentActionImpl();
		return result;
	}
	
	public ReclassifyObjectAction createReclassifyObjectAction() {
		ReclassifyObjectAction result = new VizReclassifyObjectActionImpl();
		return result;
	}
	
	public ReadIsClassifiedObjectAction createReadIsClassifiedObjectAction() {
		ReadIsClassifiedObjectAction result = new VizReadIsClassifiedObjectActionImpl();
		return result;
	}
	
	public StartOwnedBehaviorAction createStartOwnedBehaviorAction() {
		StartOwnedBehaviorAction result = new VizStartOwnedBehaviorActionImpl();
		return result;
	}
	
	public QualifierValue createQualifierValue() {
		QualifierValue result = new VizQualifierValueImpl();
		return result;
	}
	
	public ReadLinkObjectEndAction createReadLinkObjectEndAction() {
		ReadLinkObjectEndAction result = new VizReadLinkObjectEndActionImpl();
		return result;
	}
	
	public ReadLinkObjectEndQualifierAction createReadLinkObjectEndQualifierAction() {
		ReadLinkObjectEndQualifierAction result = new VizReadLinkObjectEndQualifierActionImpl();
		return result;
	}
	
	public CreateLinkObjectAction createCreateLinkObjectAction() {
		CreateLinkObjectAction result = new VizCreateLinkObjectActionImpl();
		return result;
	}
	
	public AcceptEventAction createAcceptEventAction() {
		AcceptEventAction result = new VizAcceptEventActionImpl();
		return result;
	}
	
	public AcceptCallAction createAcceptCallAction() {
		AcceptCallAction result = new VizAcceptCallActionImpl();
		return result;
	}
	
	public ReplyAction createReplyAction() {
		ReplyAction result = new VizReplyActionImpl();
		return result;
	}
	
	public RaiseExceptionAction createRaiseExceptionAction() {
		RaiseExceptionAction result = new VizRaiseExceptionActionImpl();
		return result;
	}
	
	/**
	 * Deployment elements (deployment, node, device, execution environment, communication path
	 * and, last, deployment specification) close the list of overrides.
	 */
	public Deployment createDeployment() {
		Deployment result = new VizDeploymentImpl();
		return result;
	}
	
	public Node createNode() {
		Node result = new VizNodeImpl();
		return result;
	}
	
	public Device createDevice() {
		Device result = new VizDeviceImpl();
		return result;
	}
	
	public ExecutionEnvironment createExecutionEnvironment() {
		ExecutionEnvironment result = new VizExecutionEnvironmentImpl();
		return result;
	}

	public CommunicationPath createCommunicationPath() {
		CommunicationPath result = new VizCommunicationPathImpl();
		return result;
	}

	/**
	 * DataStoreNode, InterruptibleActivityRegion and ParameterSet are further activity-related
	 * kinds, handled the same way.
	 */
	public DataStoreNode createDataStoreNode() {
		DataStoreNode result = new VizDataStoreNodeImpl();
		return result;
	}

	public InterruptibleActivityRegion createInterruptibleActivityRegion() {
		InterruptibleActivityRegion result = new VizInterruptibleActivityRegionImpl();
		return result;
	}
	
	public ParameterSet createParameterSet() {
		ParameterSet result = new VizParameterSetImpl();
		return result;
	}
	
	public DeploymentSpecification createDeploymentSpecification() {
		DeploymentSpecification result = new VizDeploymentSpecificationImpl();
		return result;
	}
	
	/**
	 * Returns the shared factory, building it on the first call; every later call returns that
	 * same object. The declared type is UML2Factory, so callers use it like any UML2 factory while
	 * still receiving Viz elements.
	 */
	public static UML2Factory getInstance() {
		if (INSTANCE == null) {
			INSTANCE = new VizUML2FactoryImpl();
		}
		return INSTANCE;
	}
	
	/**
	 * Updates both the element's containment feature and the element, ensuring
	 * that all appropriate notifications are sent. In particular, it will
	 * send a notification through the containment feature before setting
	 * the containmentFeature.
	 * 
	 * @param objectToModify
	 * @param containmentFeature
	 * @param eClass
	 * @param position
	 * @return The new value.
	 */
	public static EObject createOwnedElement(IVizElement objectToModify, EStructuralFeature containmentFeature, EClass eClass, int position) {
		// The generic create is inherited. For a UML2 metaclass overridden above, it ends in the
		// matching Viz create method. EMF-generated factories throw IllegalArgumentException for a
		// class they cannot instantiate, such as an abstract metaclass, and in that case nothing
		// below runs and the owner is untouched.
		EObject result = VizUML2FactoryImpl.getInstance().create(eClass);
		// The cast requires objectToModify to also be an InternalEObject, or a ClassCastException
		// is thrown before any notification. eNotificationRequired is false when delivery is off
		// or no adapters are attached, and then no notification object is built.
		if (((InternalEObject)objectToModify).eNotificationRequired()) {
			// The notification is sent before the child is attached, with old value null and the
			// new child as new value. In this five-argument ENotificationImpl constructor, the int
			// argument fills the feature-ID slot, so listeners see the position parameter through
			// getFeatureID. No list index is carried.
			objectToModify.eNotify(new ENotificationImpl((InternalEObject)objectToModify, Notification.CREATE, position, null, result));
		}
		// The order is notify, then disable synchronization, then modify, then re-enable. The
		// CREATE notification therefore goes out while synchronization is still on, and the
		// containment change itself happens while it is off.
		objectToModify.enableSynchronization(false);
		// isMany chooses how to attach the child. For a many-valued feature the child is appended
		// to the end of the current list, whatever position holds. For a single-valued one it is
		// set directly.
		if (containmentFeature.isMany()) {
			((EList)objectToModify.eGet(containmentFeature)).add(result);
		} else {
			// For a single-valued containment, eSet replaces any child already held there. For
			// example, if the feature held child A, after this call it holds the new result and A
			// is no longer contained through it.
			objectToModify.eSet(containmentFeature, result);
		}
		// Restored after the add or set, so the owner is left with synchronization on when the
		// method returns normally.
		objectToModify.enableSynchronization(true);
		// The new element is returned already contained by objectToModify, so callers can go on to
		// fill in its own features.
		return result;
	}
	

	/**
	 * Updates both the element's containment feature and the element, ensuring
	 * that all appropriate notifications are sent. In particular, it will
	 * send a notification through the containment feature before setting
	 * the containmentFeature.
	 * 
	 * @param objectToModify
	 * @param containmentFeature
	 * @param eClass
	 * @param position
	 * @return The new value.
	 */
	public static EObject createOwnedElement(IVizElement objectToModify, EList containmentFeature, EClass eClass, int position) {
		// Same sequence as the overload above, except that the caller passes the list to add to
		// directly instead of a feature. The containment feature is therefore not looked up, and
		// no single-valued branch exists.
		EObject result = VizUML2FactoryImpl.getInstance().create(eClass);
		// As above, the notification is built only when objectToModify has delivery on with
		// adapters attached, and its int argument goes into the feature-ID slot.
		if (((InternalEObject)objectToModify).eNotificationRequired()) {
			objectToModify.eNotify(new ENotificationImpl((InternalEObject)objectToModify, Notification.CREATE, position, null, result));
		}
		// Synchronization is turned off only around the add, so the notification above is still
		// sent with it on.
		objectToModify.enableSynchronization(false);
		// The list is used exactly as given. The new child is appended at the end, and whether it
		// gains a container depends on the list being a containment list.
		containmentFeature.add(result);
		objectToModify.enableSynchronization(true);
		return result;
	}

}
