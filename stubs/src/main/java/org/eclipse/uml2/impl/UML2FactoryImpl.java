/*
 * Stands in for the UML2 1.x API (org.eclipse.uml2), which no registry serves: a working
 * replacement built on EMF.
 */
package org.eclipse.uml2.impl;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EDataType;
import org.eclipse.emf.ecore.EEnum;
import org.eclipse.emf.ecore.EEnumLiteral;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.impl.EFactoryImpl;
import org.eclipse.uml2.Abstraction;
import org.eclipse.uml2.AcceptCallAction;
import org.eclipse.uml2.AcceptEventAction;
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
import org.eclipse.uml2.UML2Package;
import org.eclipse.uml2.Usage;
import org.eclipse.uml2.UseCase;
import org.eclipse.uml2.ValuePin;
import org.eclipse.uml2.Variable;

/**
 * Creates the instances of the UML2 metaclasses.
 */
public class UML2FactoryImpl extends EFactoryImpl implements UML2Factory {

	/**
	 * The factory of the package (the package is built first if need be).
	 */
	public static UML2Factory init() {
		return (UML2Factory) UML2Package.eINSTANCE.getEFactoryInstance();
	}

	public UML2FactoryImpl() {
		super();
	}

	public EObject create(EClass eClass) {
		// Unlike a generated EMF factory, which picks the class to build by classifier id alone,
		// this stub first checks the package and hands an EClass from any other package to
		// EFactoryImpl.create, which builds a generic dynamic EObject.
		if (eClass.getEPackage() != UML2Package.eINSTANCE) {
			return super.create(eClass);
		}
		UML2Package p = UML2Package.eINSTANCE;
		if (eClass == p.getComment()) {
			return createComment();
		}
		if (eClass == p.getStringExpression()) {
			return createStringExpression();
		}
		if (eClass == p.getGeneralization()) {
			return createGeneralization();
		}
		if (eClass == p.getGeneralizationSet()) {
			return createGeneralizationSet();
		}
		if (eClass == p.getElementImport()) {
			return createElementImport();
		}
		if (eClass == p.getPackageImport()) {
			return createPackageImport();
		}
		if (eClass == p.getPackageMerge()) {
			return createPackageMerge();
		}
		if (eClass == p.getProfileApplication()) {
			return createProfileApplication();
		}
		if (eClass == p.getPackage()) {
			return createPackage();
		}
		if (eClass == p.getModel()) {
			return createModel();
		}
		if (eClass == p.getProfile()) {
			return createProfile();
		}
		if (eClass == p.getConstraint()) {
			return createConstraint();
		}
		if (eClass == p.getOpaqueExpression()) {
			return createOpaqueExpression();
		}
		if (eClass == p.getExpression()) {
			return createExpression();
		}
		if (eClass == p.getLiteralBoolean()) {
			return createLiteralBoolean();
		}
		if (eClass == p.getLiteralInteger()) {
			return createLiteralInteger();
		}
		if (eClass == p.getLiteralString()) {
			return createLiteralString();
		}
		if (eClass == p.getLiteralUnlimitedNatural()) {
			return createLiteralUnlimitedNatural();
		}
		if (eClass == p.getLiteralNull()) {
			return createLiteralNull();
		}
		if (eClass == p.getInstanceValue()) {
			return createInstanceValue();
		}
		if (eClass == p.getTimeExpression()) {
			return createTimeExpression();
		}
		if (eClass == p.getDuration()) {
			return createDuration();
		}
		if (eClass == p.getInterval()) {
			return createInterval();
		}
		if (eClass == p.getTimeInterval()) {
			return createTimeInterval();
		}
		if (eClass == p.getDurationInterval()) {
			return createDurationInterval();
		}
		if (eClass == p.getIntervalConstraint()) {
			return createIntervalConstraint();
		}
		if (eClass == p.getTimeConstraint()) {
			return createTimeConstraint();
		}
		if (eClass == p.getDurationConstraint()) {
			return createDurationConstraint();
		}
		if (eClass == p.getInteractionConstraint()) {
			return createInteractionConstraint();
		}
		if (eClass == p.getInstanceSpecification()) {
			return createInstanceSpecification();
		}
		if (eClass == p.getEnumerationLiteral()) {
			return createEnumerationLiteral();
		}
		if (eClass == p.getSlot()) {
			return createSlot();
		}
		if (eClass == p.getProperty()) {
			return createProperty();
		}
		if (eClass == p.getExtensionEnd()) {
			return createExtensionEnd();
		}
		if (eClass == p.getPort()) {
			return createPort();
		}
		if (eClass == p.getOperation()) {
			return createOperation();
		}
		if (eClass == p.getParameter()) {
			return createParameter();
		}
		if (eClass == p.getParameterSet()) {
			return createParameterSet();
		}
		if (eClass == p.getReception()) {
			return createReception();
		}
		if (eClass == p.getDataType()) {
			return createDataType();
		}
		if (eClass == p.getPrimitiveType()) {
			return createPrimitiveType();
		}
		if (eClass == p.getEnumeration()) {
			return createEnumeration();
		}
		if (eClass == p.getClass_()) {
			return createClass();
		}
		if (eClass == p.getAssociation()) {
			return createAssociation();
		}
		if (eClass == p.getAssociationClass()) {
			return createAssociationClass();
		}
		if (eClass == p.getExtension()) {
			return createExtension();
		}
		if (eClass == p.getCommunicationPath()) {
			return createCommunicationPath();
		}
		if (eClass == p.getInterface()) {
			return createInterface();
		}
		if (eClass == p.getSignal()) {
			return createSignal();
		}
		if (eClass == p.getStereotype()) {
			return createStereotype();
		}
		if (eClass == p.getActor()) {
			return createActor();
		}
		if (eClass == p.getUseCase()) {
			return createUseCase();
		}
		if (eClass == p.getInclude()) {
			return createInclude();
		}
		if (eClass == p.getExtend()) {
			return createExtend();
		}
		if (eClass == p.getExtensionPoint()) {
			return createExtensionPoint();
		}
		if (eClass == p.getDependency()) {
			return createDependency();
		}
		if (eClass == p.getAbstraction()) {
			return createAbstraction();
		}
		if (eClass == p.getUsage()) {
			return createUsage();
		}
		if (eClass == p.getPermission()) {
			return createPermission();
		}
		if (eClass == p.getRealization()) {
			return createRealization();
		}
		if (eClass == p.getSubstitution()) {
			return createSubstitution();
		}
		if (eClass == p.getImplementation()) {
			return createImplementation();
		}
		if (eClass == p.getManifestation()) {
			return createManifestation();
		}
		if (eClass == p.getInformationFlow()) {
			return createInformationFlow();
		}
		if (eClass == p.getInformationItem()) {
			return createInformationItem();
		}
		if (eClass == p.getComponent()) {
			return createComponent();
		}
		if (eClass == p.getArtifact()) {
			return createArtifact();
		}
		if (eClass == p.getDeploymentSpecification()) {
			return createDeploymentSpecification();
		}
		if (eClass == p.getDeployment()) {
			return createDeployment();
		}
		if (eClass == p.getNode()) {
			return createNode();
		}
		if (eClass == p.getDevice()) {
			return createDevice();
		}
		if (eClass == p.getExecutionEnvironment()) {
			return createExecutionEnvironment();
		}
		if (eClass == p.getCollaboration()) {
			return createCollaboration();
		}
		if (eClass == p.getCollaborationOccurrence()) {
			return createCollaborationOccurrence();
		}
		if (eClass == p.getConnector()) {
			return createConnector();
		}
		if (eClass == p.getConnectorEnd()) {
			return createConnectorEnd();
		}
		if (eClass == p.getActivity()) {
			return createActivity();
		}
		if (eClass == p.getInteraction()) {
			return createInteraction();
		}
		if (eClass == p.getStateMachine()) {
			return createStateMachine();
		}
		if (eClass == p.getProtocolStateMachine()) {
			return createProtocolStateMachine();
		}
		if (eClass == p.getProtocolConformance()) {
			return createProtocolConformance();
		}
		if (eClass == p.getAnyTrigger()) {
			return createAnyTrigger();
		}
		if (eClass == p.getCallTrigger()) {
			return createCallTrigger();
		}
		if (eClass == p.getSignalTrigger()) {
			return createSignalTrigger();
		}
		if (eClass == p.getChangeTrigger()) {
			return createChangeTrigger();
		}
		if (eClass == p.getTimeTrigger()) {
			return createTimeTrigger();
		}
		if (eClass == p.getRegion()) {
			return createRegion();
		}
		if (eClass == p.getPseudostate()) {
			return createPseudostate();
		}
		if (eClass == p.getConnectionPointReference()) {
			return createConnectionPointReference();
		}
		if (eClass == p.getState()) {
			return createState();
		}
		if (eClass == p.getFinalState()) {
			return createFinalState();
		}
		if (eClass == p.getTransition()) {
			return createTransition();
		}
		if (eClass == p.getProtocolTransition()) {
			return createProtocolTransition();
		}
		if (eClass == p.getTemplateSignature()) {
			return createTemplateSignature();
		}
		if (eClass == p.getRedefinableTemplateSignature()) {
			return createRedefinableTemplateSignature();
		}
		if (eClass == p.getTemplateParameter()) {
			return createTemplateParameter();
		}
		if (eClass == p.getClassifierTemplateParameter()) {
			return createClassifierTemplateParameter();
		}
		if (eClass == p.getOperationTemplateParameter()) {
			return createOperationTemplateParameter();
		}
		if (eClass == p.getConnectableElementTemplateParameter()) {
			return createConnectableElementTemplateParameter();
		}
		if (eClass == p.getTemplateBinding()) {
			return createTemplateBinding();
		}
		if (eClass == p.getTemplateParameterSubstitution()) {
			return createTemplateParameterSubstitution();
		}
		if (eClass == p.getLifeline()) {
			return createLifeline();
		}
		if (eClass == p.getMessage()) {
			return createMessage();
		}
		if (eClass == p.getGeneralOrdering()) {
			return createGeneralOrdering();
		}
		if (eClass == p.getEventOccurrence()) {
			return createEventOccurrence();
		}
		if (eClass == p.getStop()) {
			return createStop();
		}
		if (eClass == p.getExecutionOccurrence()) {
			return createExecutionOccurrence();
		}
		if (eClass == p.getStateInvariant()) {
			return createStateInvariant();
		}
		if (eClass == p.getCombinedFragment()) {
			return createCombinedFragment();
		}
		if (eClass == p.getInteractionOperand()) {
			return createInteractionOperand();
		}
		if (eClass == p.getInteractionOccurrence()) {
			return createInteractionOccurrence();
		}
		if (eClass == p.getPartDecomposition()) {
			return createPartDecomposition();
		}
		if (eClass == p.getGate()) {
			return createGate();
		}
		if (eClass == p.getContinuation()) {
			return createContinuation();
		}
		if (eClass == p.getControlFlow()) {
			return createControlFlow();
		}
		if (eClass == p.getObjectFlow()) {
			return createObjectFlow();
		}
		if (eClass == p.getActivityPartition()) {
			return createActivityPartition();
		}
		if (eClass == p.getInterruptibleActivityRegion()) {
			return createInterruptibleActivityRegion();
		}
		if (eClass == p.getExceptionHandler()) {
			return createExceptionHandler();
		}
		if (eClass == p.getInputPin()) {
			return createInputPin();
		}
		if (eClass == p.getOutputPin()) {
			return createOutputPin();
		}
		if (eClass == p.getValuePin()) {
			return createValuePin();
		}
		if (eClass == p.getActivityParameterNode()) {
			return createActivityParameterNode();
		}
		if (eClass == p.getCentralBufferNode()) {
			return createCentralBufferNode();
		}
		if (eClass == p.getDataStoreNode()) {
			return createDataStoreNode();
		}
		if (eClass == p.getExpansionNode()) {
			return createExpansionNode();
		}
		if (eClass == p.getInitialNode()) {
			return createInitialNode();
		}
		if (eClass == p.getActivityFinalNode()) {
			return createActivityFinalNode();
		}
		if (eClass == p.getFlowFinalNode()) {
			return createFlowFinalNode();
		}
		if (eClass == p.getDecisionNode()) {
			return createDecisionNode();
		}
		if (eClass == p.getMergeNode()) {
			return createMergeNode();
		}
		if (eClass == p.getForkNode()) {
			return createForkNode();
		}
		if (eClass == p.getJoinNode()) {
			return createJoinNode();
		}
		if (eClass == p.getStructuredActivityNode()) {
			return createStructuredActivityNode();
		}
		if (eClass == p.getConditionalNode()) {
			return createConditionalNode();
		}
		if (eClass == p.getLoopNode()) {
			return createLoopNode();
		}
		if (eClass == p.getExpansionRegion()) {
			return createExpansionRegion();
		}
		if (eClass == p.getClause()) {
			return createClause();
		}
		if (eClass == p.getVariable()) {
			return createVariable();
		}
		if (eClass == p.getCallBehaviorAction()) {
			return createCallBehaviorAction();
		}
		if (eClass == p.getCallOperationAction()) {
			return createCallOperationAction();
		}
		if (eClass == p.getSendSignalAction()) {
			return createSendSignalAction();
		}
		if (eClass == p.getBroadcastSignalAction()) {
			return createBroadcastSignalAction();
		}
		if (eClass == p.getSendObjectAction()) {
			return createSendObjectAction();
		}
		if (eClass == p.getApplyFunctionAction()) {
			return createApplyFunctionAction();
		}
		if (eClass == p.getPrimitiveFunction()) {
			return createPrimitiveFunction();
		}
		if (eClass == p.getAcceptEventAction()) {
			return createAcceptEventAction();
		}
		if (eClass == p.getAcceptCallAction()) {
			return createAcceptCallAction();
		}
		if (eClass == p.getReplyAction()) {
			return createReplyAction();
		}
		if (eClass == p.getRaiseExceptionAction()) {
			return createRaiseExceptionAction();
		}
		if (eClass == p.getCreateObjectAction()) {
			return createCreateObjectAction();
		}
		if (eClass == p.getDestroyObjectAction()) {
			return createDestroyObjectAction();
		}
		if (eClass == p.getTestIdentityAction()) {
			return createTestIdentityAction();
		}
		if (eClass == p.getReadSelfAction()) {
			return createReadSelfAction();
		}
		if (eClass == p.getReadExtentAction()) {
			return createReadExtentAction();
		}
		if (eClass == p.getReclassifyObjectAction()) {
			return createReclassifyObjectAction();
		}
		if (eClass == p.getReadIsClassifiedObjectAction()) {
			return createReadIsClassifiedObjectAction();
		}
		if (eClass == p.getStartOwnedBehaviorAction()) {
			return createStartOwnedBehaviorAction();
		}
		if (eClass == p.getReadStructuralFeatureAction()) {
			return createReadStructuralFeatureAction();
		}
		if (eClass == p.getClearStructuralFeatureAction()) {
			return createClearStructuralFeatureAction();
		}
		if (eClass == p.getAddStructuralFeatureValueAction()) {
			return createAddStructuralFeatureValueAction();
		}
		if (eClass == p.getRemoveStructuralFeatureValueAction()) {
			return createRemoveStructuralFeatureValueAction();
		}
		if (eClass == p.getTimeObservationAction()) {
			return createTimeObservationAction();
		}
		if (eClass == p.getDurationObservationAction()) {
			return createDurationObservationAction();
		}
		if (eClass == p.getReadVariableAction()) {
			return createReadVariableAction();
		}
		if (eClass == p.getClearVariableAction()) {
			return createClearVariableAction();
		}
		if (eClass == p.getAddVariableValueAction()) {
			return createAddVariableValueAction();
		}
		if (eClass == p.getRemoveVariableValueAction()) {
			return createRemoveVariableValueAction();
		}
		if (eClass == p.getReadLinkAction()) {
			return createReadLinkAction();
		}
		if (eClass == p.getCreateLinkAction()) {
			return createCreateLinkAction();
		}
		if (eClass == p.getCreateLinkObjectAction()) {
			return createCreateLinkObjectAction();
		}
		if (eClass == p.getDestroyLinkAction()) {
			return createDestroyLinkAction();
		}
		if (eClass == p.getClearAssociationAction()) {
			return createClearAssociationAction();
		}
		if (eClass == p.getReadLinkObjectEndAction()) {
			return createReadLinkObjectEndAction();
		}
		if (eClass == p.getReadLinkObjectEndQualifierAction()) {
			return createReadLinkObjectEndQualifierAction();
		}
		if (eClass == p.getLinkEndData()) {
			return createLinkEndData();
		}
		if (eClass == p.getLinkEndCreationData()) {
			return createLinkEndCreationData();
		}
		if (eClass == p.getQualifierValue()) {
			return createQualifierValue();
		}
		throw new IllegalArgumentException("The class '" + eClass.getName() + "' is not a valid classifier"); //$NON-NLS-1$ //$NON-NLS-2$
	}

	public Comment createComment() {
		return new CommentImpl();
	}

	public StringExpression createStringExpression() {
		return new StringExpressionImpl();
	}

	public Generalization createGeneralization() {
		return new GeneralizationImpl();
	}

	public GeneralizationSet createGeneralizationSet() {
		return new GeneralizationSetImpl();
	}

	public ElementImport createElementImport() {
		return new ElementImportImpl();
	}

	public PackageImport createPackageImport() {
		return new PackageImportImpl();
	}

	public PackageMerge createPackageMerge() {
		return new PackageMergeImpl();
	}

	public ProfileApplication createProfileApplication() {
		return new ProfileApplicationImpl();
	}

	public org.eclipse.uml2.Package createPackage() {
		return new PackageImpl();
	}

	public Model createModel() {
		return new ModelImpl();
	}

	public Profile createProfile() {
		return new ProfileImpl();
	}

	public Constraint createConstraint() {
		return new ConstraintImpl();
	}

	public OpaqueExpression createOpaqueExpression() {
		return new OpaqueExpressionImpl();
	}

	public Expression createExpression() {
		return new ExpressionImpl();
	}

	public LiteralBoolean createLiteralBoolean() {
		return new LiteralBooleanImpl();
	}

	public LiteralInteger createLiteralInteger() {
		return new LiteralIntegerImpl();
	}

	public LiteralString createLiteralString() {
		return new LiteralStringImpl();
	}

	public LiteralUnlimitedNatural createLiteralUnlimitedNatural() {
		return new LiteralUnlimitedNaturalImpl();
	}

	public LiteralNull createLiteralNull() {
		return new LiteralNullImpl();
	}

	public InstanceValue createInstanceValue() {
		return new InstanceValueImpl();
	}

	public TimeExpression createTimeExpression() {
		return new TimeExpressionImpl();
	}

	public Duration createDuration() {
		return new DurationImpl();
	}

	public Interval createInterval() {
		return new IntervalImpl();
	}

	public TimeInterval createTimeInterval() {
		return new TimeIntervalImpl();
	}

	public DurationInterval createDurationInterval() {
		return new DurationIntervalImpl();
	}

	public IntervalConstraint createIntervalConstraint() {
		return new IntervalConstraintImpl();
	}

	public TimeConstraint createTimeConstraint() {
		return new TimeConstraintImpl();
	}

	public DurationConstraint createDurationConstraint() {
		return new DurationConstraintImpl();
	}

	public InteractionConstraint createInteractionConstraint() {
		return new InteractionConstraintImpl();
	}

	public InstanceSpecification createInstanceSpecification() {
		return new InstanceSpecificationImpl();
	}

	public EnumerationLiteral createEnumerationLiteral() {
		return new EnumerationLiteralImpl();
	}

	public Slot createSlot() {
		return new SlotImpl();
	}

	public Property createProperty() {
		return new PropertyImpl();
	}

	public ExtensionEnd createExtensionEnd() {
		return new ExtensionEndImpl();
	}

	public Port createPort() {
		return new PortImpl();
	}

	public Operation createOperation() {
		return new OperationImpl();
	}

	public Parameter createParameter() {
		return new ParameterImpl();
	}

	public ParameterSet createParameterSet() {
		return new ParameterSetImpl();
	}

	public Reception createReception() {
		return new ReceptionImpl();
	}

	public DataType createDataType() {
		return new DataTypeImpl();
	}

	public PrimitiveType createPrimitiveType() {
		return new PrimitiveTypeImpl();
	}

	public Enumeration createEnumeration() {
		return new EnumerationImpl();
	}

	public org.eclipse.uml2.Class createClass() {
		return new ClassImpl();
	}

	public Association createAssociation() {
		return new AssociationImpl();
	}

	public AssociationClass createAssociationClass() {
		return new AssociationClassImpl();
	}

	public Extension createExtension() {
		return new ExtensionImpl();
	}

	public CommunicationPath createCommunicationPath() {
		return new CommunicationPathImpl();
	}

	public Interface createInterface() {
		return new InterfaceImpl();
	}

	public Signal createSignal() {
		return new SignalImpl();
	}

	public Stereotype createStereotype() {
		return new StereotypeImpl();
	}

	public Actor createActor() {
		return new ActorImpl();
	}

	public UseCase createUseCase() {
		return new UseCaseImpl();
	}

	public Include createInclude() {
		return new IncludeImpl();
	}

	public Extend createExtend() {
		return new ExtendImpl();
	}

	public ExtensionPoint createExtensionPoint() {
		return new ExtensionPointImpl();
	}

	public Dependency createDependency() {
		return new DependencyImpl();
	}

	public Abstraction createAbstraction() {
		return new AbstractionImpl();
	}

	public Usage createUsage() {
		return new UsageImpl();
	}

	public Permission createPermission() {
		return new PermissionImpl();
	}

	public Realization createRealization() {
		return new RealizationImpl();
	}

	public Substitution createSubstitution() {
		return new SubstitutionImpl();
	}

	public Implementation createImplementation() {
		return new ImplementationImpl();
	}

	public Manifestation createManifestation() {
		return new ManifestationImpl();
	}

	public InformationFlow createInformationFlow() {
		return new InformationFlowImpl();
	}

	public InformationItem createInformationItem() {
		return new InformationItemImpl();
	}

	public Component createComponent() {
		return new ComponentImpl();
	}

	public Artifact createArtifact() {
		return new ArtifactImpl();
	}

	public DeploymentSpecification createDeploymentSpecification() {
		return new DeploymentSpecificationImpl();
	}

	public Deployment createDeployment() {
		return new DeploymentImpl();
	}

	public Node createNode() {
		return new NodeImpl();
	}

	public Device createDevice() {
		return new DeviceImpl();
	}

	public ExecutionEnvironment createExecutionEnvironment() {
		return new ExecutionEnvironmentImpl();
	}

	public Collaboration createCollaboration() {
		return new CollaborationImpl();
	}

	public CollaborationOccurrence createCollaborationOccurrence() {
		return new CollaborationOccurrenceImpl();
	}

	public Connector createConnector() {
		return new ConnectorImpl();
	}

	public ConnectorEnd createConnectorEnd() {
		return new ConnectorEndImpl();
	}

	public Activity createActivity() {
		return new ActivityImpl();
	}

	public Interaction createInteraction() {
		return new InteractionImpl();
	}

	public StateMachine createStateMachine() {
		return new StateMachineImpl();
	}

	public ProtocolStateMachine createProtocolStateMachine() {
		return new ProtocolStateMachineImpl();
	}

	public ProtocolConformance createProtocolConformance() {
		return new ProtocolConformanceImpl();
	}

	public AnyTrigger createAnyTrigger() {
		return new AnyTriggerImpl();
	}

	public CallTrigger createCallTrigger() {
		return new CallTriggerImpl();
	}

	public SignalTrigger createSignalTrigger() {
		return new SignalTriggerImpl();
	}

	public ChangeTrigger createChangeTrigger() {
		return new ChangeTriggerImpl();
	}

	public TimeTrigger createTimeTrigger() {
		return new TimeTriggerImpl();
	}

	public Region createRegion() {
		return new RegionImpl();
	}

	public Pseudostate createPseudostate() {
		return new PseudostateImpl();
	}

	public ConnectionPointReference createConnectionPointReference() {
		return new ConnectionPointReferenceImpl();
	}

	public State createState() {
		return new StateImpl();
	}

	public FinalState createFinalState() {
		return new FinalStateImpl();
	}

	public Transition createTransition() {
		return new TransitionImpl();
	}

	public ProtocolTransition createProtocolTransition() {
		return new ProtocolTransitionImpl();
	}

	public TemplateSignature createTemplateSignature() {
		return new TemplateSignatureImpl();
	}

	public RedefinableTemplateSignature createRedefinableTemplateSignature() {
		return new RedefinableTemplateSignatureImpl();
	}

	public TemplateParameter createTemplateParameter() {
		return new TemplateParameterImpl();
	}

	public ClassifierTemplateParameter createClassifierTemplateParameter() {
		return new ClassifierTemplateParameterImpl();
	}

	public OperationTemplateParameter createOperationTemplateParameter() {
		return new OperationTemplateParameterImpl();
	}

	public ConnectableElementTemplateParameter createConnectableElementTemplateParameter() {
		return new ConnectableElementTemplateParameterImpl();
	}

	public TemplateBinding createTemplateBinding() {
		return new TemplateBindingImpl();
	}

	public TemplateParameterSubstitution createTemplateParameterSubstitution() {
		return new TemplateParameterSubstitutionImpl();
	}

	public Lifeline createLifeline() {
		return new LifelineImpl();
	}

	public Message createMessage() {
		return new MessageImpl();
	}

	public GeneralOrdering createGeneralOrdering() {
		return new GeneralOrderingImpl();
	}

	public EventOccurrence createEventOccurrence() {
		return new EventOccurrenceImpl();
	}

	public Stop createStop() {
		return new StopImpl();
	}

	public ExecutionOccurrence createExecutionOccurrence() {
		return new ExecutionOccurrenceImpl();
	}

	public StateInvariant createStateInvariant() {
		return new StateInvariantImpl();
	}

	public CombinedFragment createCombinedFragment() {
		return new CombinedFragmentImpl();
	}

	public InteractionOperand createInteractionOperand() {
		return new InteractionOperandImpl();
	}

	public InteractionOccurrence createInteractionOccurrence() {
		return new InteractionOccurrenceImpl();
	}

	public PartDecomposition createPartDecomposition() {
		return new PartDecompositionImpl();
	}

	public Gate createGate() {
		return new GateImpl();
	}

	public Continuation createContinuation() {
		return new ContinuationImpl();
	}

	public ControlFlow createControlFlow() {
		return new ControlFlowImpl();
	}

	public ObjectFlow createObjectFlow() {
		return new ObjectFlowImpl();
	}

	public ActivityPartition createActivityPartition() {
		return new ActivityPartitionImpl();
	}

	public InterruptibleActivityRegion createInterruptibleActivityRegion() {
		return new InterruptibleActivityRegionImpl();
	}

	public ExceptionHandler createExceptionHandler() {
		return new ExceptionHandlerImpl();
	}

	public InputPin createInputPin() {
		return new InputPinImpl();
	}

	public OutputPin createOutputPin() {
		return new OutputPinImpl();
	}

	public ValuePin createValuePin() {
		return new ValuePinImpl();
	}

	public ActivityParameterNode createActivityParameterNode() {
		return new ActivityParameterNodeImpl();
	}

	public CentralBufferNode createCentralBufferNode() {
		return new CentralBufferNodeImpl();
	}

	public DataStoreNode createDataStoreNode() {
		return new DataStoreNodeImpl();
	}

	public ExpansionNode createExpansionNode() {
		return new ExpansionNodeImpl();
	}

	public InitialNode createInitialNode() {
		return new InitialNodeImpl();
	}

	public ActivityFinalNode createActivityFinalNode() {
		return new ActivityFinalNodeImpl();
	}

	public FlowFinalNode createFlowFinalNode() {
		return new FlowFinalNodeImpl();
	}

	public DecisionNode createDecisionNode() {
		return new DecisionNodeImpl();
	}

	public MergeNode createMergeNode() {
		return new MergeNodeImpl();
	}

	public ForkNode createForkNode() {
		return new ForkNodeImpl();
	}

	public JoinNode createJoinNode() {
		return new JoinNodeImpl();
	}

	public StructuredActivityNode createStructuredActivityNode() {
		return new StructuredActivityNodeImpl();
	}

	public ConditionalNode createConditionalNode() {
		return new ConditionalNodeImpl();
	}

	public LoopNode createLoopNode() {
		return new LoopNodeImpl();
	}

	public ExpansionRegion createExpansionRegion() {
		return new ExpansionRegionImpl();
	}

	public Clause createClause() {
		return new ClauseImpl();
	}

	public Variable createVariable() {
		return new VariableImpl();
	}

	public CallBehaviorAction createCallBehaviorAction() {
		return new CallBehaviorActionImpl();
	}

	public CallOperationAction createCallOperationAction() {
		return new CallOperationActionImpl();
	}

	public SendSignalAction createSendSignalAction() {
		return new SendSignalActionImpl();
	}

	public BroadcastSignalAction createBroadcastSignalAction() {
		return new BroadcastSignalActionImpl();
	}

	public SendObjectAction createSendObjectAction() {
		return new SendObjectActionImpl();
	}

	public ApplyFunctionAction createApplyFunctionAction() {
		return new ApplyFunctionActionImpl();
	}

	public PrimitiveFunction createPrimitiveFunction() {
		return new PrimitiveFunctionImpl();
	}

	public AcceptEventAction createAcceptEventAction() {
		return new AcceptEventActionImpl();
	}

	public AcceptCallAction createAcceptCallAction() {
		return new AcceptCallActionImpl();
	}

	public ReplyAction createReplyAction() {
		return new ReplyActionImpl();
	}

	public RaiseExceptionAction createRaiseExceptionAction() {
		return new RaiseExceptionActionImpl();
	}

	public CreateObjectAction createCreateObjectAction() {
		return new CreateObjectActionImpl();
	}

	public DestroyObjectAction createDestroyObjectAction() {
		return new DestroyObjectActionImpl();
	}

	public TestIdentityAction createTestIdentityAction() {
		return new TestIdentityActionImpl();
	}

	public ReadSelfAction createReadSelfAction() {
		return new ReadSelfActionImpl();
	}

	public ReadExtentAction createReadExtentAction() {
		return new ReadExtentActionImpl();
	}

	public ReclassifyObjectAction createReclassifyObjectAction() {
		return new ReclassifyObjectActionImpl();
	}

	public ReadIsClassifiedObjectAction createReadIsClassifiedObjectAction() {
		return new ReadIsClassifiedObjectActionImpl();
	}

	public StartOwnedBehaviorAction createStartOwnedBehaviorAction() {
		return new StartOwnedBehaviorActionImpl();
	}

	public ReadStructuralFeatureAction createReadStructuralFeatureAction() {
		return new ReadStructuralFeatureActionImpl();
	}

	public ClearStructuralFeatureAction createClearStructuralFeatureAction() {
		return new ClearStructuralFeatureActionImpl();
	}

	public AddStructuralFeatureValueAction createAddStructuralFeatureValueAction() {
		return new AddStructuralFeatureValueActionImpl();
	}

	public RemoveStructuralFeatureValueAction createRemoveStructuralFeatureValueAction() {
		return new RemoveStructuralFeatureValueActionImpl();
	}

	public TimeObservationAction createTimeObservationAction() {
		return new TimeObservationActionImpl();
	}

	public DurationObservationAction createDurationObservationAction() {
		return new DurationObservationActionImpl();
	}

	public ReadVariableAction createReadVariableAction() {
		return new ReadVariableActionImpl();
	}

	public ClearVariableAction createClearVariableAction() {
		return new ClearVariableActionImpl();
	}

	public AddVariableValueAction createAddVariableValueAction() {
		return new AddVariableValueActionImpl();
	}

	public RemoveVariableValueAction createRemoveVariableValueAction() {
		return new RemoveVariableValueActionImpl();
	}

	public ReadLinkAction createReadLinkAction() {
		return new ReadLinkActionImpl();
	}

	public CreateLinkAction createCreateLinkAction() {
		return new CreateLinkActionImpl();
	}

	public CreateLinkObjectAction createCreateLinkObjectAction() {
		return new CreateLinkObjectActionImpl();
	}

	public DestroyLinkAction createDestroyLinkAction() {
		return new DestroyLinkActionImpl();
	}

	public ClearAssociationAction createClearAssociationAction() {
		return new ClearAssociationActionImpl();
	}

	public ReadLinkObjectEndAction createReadLinkObjectEndAction() {
		return new ReadLinkObjectEndActionImpl();
	}

	public ReadLinkObjectEndQualifierAction createReadLinkObjectEndQualifierAction() {
		return new ReadLinkObjectEndQualifierActionImpl();
	}

	public LinkEndData createLinkEndData() {
		return new LinkEndDataImpl();
	}

	public LinkEndCreationData createLinkEndCreationData() {
		return new LinkEndCreationDataImpl();
	}

	public QualifierValue createQualifierValue() {
		return new QualifierValueImpl();
	}

	/**
	 * The enumerator of an enumeration literal, else the default conversion.
	 */
	public Object createFromString(EDataType eDataType, String initialValue) {
		if (eDataType instanceof EEnum && initialValue != null) {
			EEnumLiteral literal = ((EEnum) eDataType).getEEnumLiteralByLiteral(initialValue);
			if (literal == null) {
				throw new IllegalArgumentException("The value '" + initialValue + "' is not a literal of '" + eDataType.getName() + "'"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			}
			return literal.getInstance();
		}
		return super.createFromString(eDataType, initialValue);
	}
}
