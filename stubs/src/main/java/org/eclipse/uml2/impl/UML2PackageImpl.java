/*
 * Stands in for the UML2 1.x API (org.eclipse.uml2), which no registry serves: a working
 * replacement built on EMF.
 */
package org.eclipse.uml2.impl;

import java.util.List;

import org.eclipse.emf.common.util.Enumerator;
import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EClassifier;
import org.eclipse.emf.ecore.EEnum;
import org.eclipse.emf.ecore.EEnumLiteral;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.EcoreFactory;
import org.eclipse.emf.ecore.EcorePackage;
import org.eclipse.emf.ecore.impl.EPackageImpl;
import org.eclipse.uml2.Abstraction;
import org.eclipse.uml2.AcceptCallAction;
import org.eclipse.uml2.AcceptEventAction;
import org.eclipse.uml2.Action;
import org.eclipse.uml2.Activity;
import org.eclipse.uml2.ActivityEdge;
import org.eclipse.uml2.ActivityFinalNode;
import org.eclipse.uml2.ActivityGroup;
import org.eclipse.uml2.ActivityNode;
import org.eclipse.uml2.ActivityParameterNode;
import org.eclipse.uml2.ActivityPartition;
import org.eclipse.uml2.Actor;
import org.eclipse.uml2.AddStructuralFeatureValueAction;
import org.eclipse.uml2.AddVariableValueAction;
import org.eclipse.uml2.AggregationKind;
import org.eclipse.uml2.AnyTrigger;
import org.eclipse.uml2.ApplyFunctionAction;
import org.eclipse.uml2.Artifact;
import org.eclipse.uml2.Association;
import org.eclipse.uml2.AssociationClass;
import org.eclipse.uml2.Behavior;
import org.eclipse.uml2.BehavioralFeature;
import org.eclipse.uml2.BehavioredClassifier;
import org.eclipse.uml2.BroadcastSignalAction;
import org.eclipse.uml2.CallAction;
import org.eclipse.uml2.CallBehaviorAction;
import org.eclipse.uml2.CallConcurrencyKind;
import org.eclipse.uml2.CallOperationAction;
import org.eclipse.uml2.CallTrigger;
import org.eclipse.uml2.CentralBufferNode;
import org.eclipse.uml2.ChangeTrigger;
import org.eclipse.uml2.Classifier;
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
import org.eclipse.uml2.ConnectableElement;
import org.eclipse.uml2.ConnectableElementTemplateParameter;
import org.eclipse.uml2.ConnectionPointReference;
import org.eclipse.uml2.Connector;
import org.eclipse.uml2.ConnectorEnd;
import org.eclipse.uml2.ConnectorKind;
import org.eclipse.uml2.Constraint;
import org.eclipse.uml2.Continuation;
import org.eclipse.uml2.ControlFlow;
import org.eclipse.uml2.ControlNode;
import org.eclipse.uml2.CreateLinkAction;
import org.eclipse.uml2.CreateLinkObjectAction;
import org.eclipse.uml2.CreateObjectAction;
import org.eclipse.uml2.DataStoreNode;
import org.eclipse.uml2.DataType;
import org.eclipse.uml2.DecisionNode;
import org.eclipse.uml2.Dependency;
import org.eclipse.uml2.DeployedArtifact;
import org.eclipse.uml2.Deployment;
import org.eclipse.uml2.DeploymentSpecification;
import org.eclipse.uml2.DeploymentTarget;
import org.eclipse.uml2.DestroyLinkAction;
import org.eclipse.uml2.DestroyObjectAction;
import org.eclipse.uml2.Device;
import org.eclipse.uml2.DirectedRelationship;
import org.eclipse.uml2.Duration;
import org.eclipse.uml2.DurationConstraint;
import org.eclipse.uml2.DurationInterval;
import org.eclipse.uml2.DurationObservationAction;
import org.eclipse.uml2.Element;
import org.eclipse.uml2.ElementImport;
import org.eclipse.uml2.EncapsulatedClassifier;
import org.eclipse.uml2.Enumeration;
import org.eclipse.uml2.EnumerationLiteral;
import org.eclipse.uml2.EventOccurrence;
import org.eclipse.uml2.ExceptionHandler;
import org.eclipse.uml2.ExecutableNode;
import org.eclipse.uml2.ExecutionEnvironment;
import org.eclipse.uml2.ExecutionOccurrence;
import org.eclipse.uml2.ExpansionKind;
import org.eclipse.uml2.ExpansionNode;
import org.eclipse.uml2.ExpansionRegion;
import org.eclipse.uml2.Expression;
import org.eclipse.uml2.Extend;
import org.eclipse.uml2.Extension;
import org.eclipse.uml2.ExtensionEnd;
import org.eclipse.uml2.ExtensionPoint;
import org.eclipse.uml2.Feature;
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
import org.eclipse.uml2.InteractionFragment;
import org.eclipse.uml2.InteractionOccurrence;
import org.eclipse.uml2.InteractionOperand;
import org.eclipse.uml2.InteractionOperator;
import org.eclipse.uml2.Interface;
import org.eclipse.uml2.InterruptibleActivityRegion;
import org.eclipse.uml2.Interval;
import org.eclipse.uml2.IntervalConstraint;
import org.eclipse.uml2.InvocationAction;
import org.eclipse.uml2.JoinNode;
import org.eclipse.uml2.Lifeline;
import org.eclipse.uml2.LinkAction;
import org.eclipse.uml2.LinkEndCreationData;
import org.eclipse.uml2.LinkEndData;
import org.eclipse.uml2.LiteralBoolean;
import org.eclipse.uml2.LiteralInteger;
import org.eclipse.uml2.LiteralNull;
import org.eclipse.uml2.LiteralSpecification;
import org.eclipse.uml2.LiteralString;
import org.eclipse.uml2.LiteralUnlimitedNatural;
import org.eclipse.uml2.LoopNode;
import org.eclipse.uml2.Manifestation;
import org.eclipse.uml2.MergeNode;
import org.eclipse.uml2.Message;
import org.eclipse.uml2.MessageEnd;
import org.eclipse.uml2.MessageSort;
import org.eclipse.uml2.Model;
import org.eclipse.uml2.MultiplicityElement;
import org.eclipse.uml2.NamedElement;
import org.eclipse.uml2.Namespace;
import org.eclipse.uml2.Node;
import org.eclipse.uml2.ObjectFlow;
import org.eclipse.uml2.ObjectNode;
import org.eclipse.uml2.ObjectNodeOrderingKind;
import org.eclipse.uml2.OpaqueExpression;
import org.eclipse.uml2.Operation;
import org.eclipse.uml2.OperationTemplateParameter;
import org.eclipse.uml2.OutputPin;
import org.eclipse.uml2.PackageImport;
import org.eclipse.uml2.PackageMerge;
import org.eclipse.uml2.PackageableElement;
import org.eclipse.uml2.Parameter;
import org.eclipse.uml2.ParameterDirectionKind;
import org.eclipse.uml2.ParameterEffectKind;
import org.eclipse.uml2.ParameterSet;
import org.eclipse.uml2.ParameterableElement;
import org.eclipse.uml2.PartDecomposition;
import org.eclipse.uml2.Permission;
import org.eclipse.uml2.Pin;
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
import org.eclipse.uml2.PseudostateKind;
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
import org.eclipse.uml2.RedefinableElement;
import org.eclipse.uml2.RedefinableTemplateSignature;
import org.eclipse.uml2.Region;
import org.eclipse.uml2.Relationship;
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
import org.eclipse.uml2.StructuralFeature;
import org.eclipse.uml2.StructuralFeatureAction;
import org.eclipse.uml2.StructuredActivityNode;
import org.eclipse.uml2.StructuredClassifier;
import org.eclipse.uml2.Substitution;
import org.eclipse.uml2.TemplateBinding;
import org.eclipse.uml2.TemplateParameter;
import org.eclipse.uml2.TemplateParameterSubstitution;
import org.eclipse.uml2.TemplateSignature;
import org.eclipse.uml2.TemplateableElement;
import org.eclipse.uml2.TestIdentityAction;
import org.eclipse.uml2.TimeConstraint;
import org.eclipse.uml2.TimeExpression;
import org.eclipse.uml2.TimeInterval;
import org.eclipse.uml2.TimeObservationAction;
import org.eclipse.uml2.TimeTrigger;
import org.eclipse.uml2.Transition;
import org.eclipse.uml2.TransitionKind;
import org.eclipse.uml2.Trigger;
import org.eclipse.uml2.Type;
import org.eclipse.uml2.TypedElement;
import org.eclipse.uml2.Usage;
import org.eclipse.uml2.UseCase;
import org.eclipse.uml2.ValuePin;
import org.eclipse.uml2.ValueSpecification;
import org.eclipse.uml2.Variable;
import org.eclipse.uml2.VariableAction;
import org.eclipse.uml2.Vertex;
import org.eclipse.uml2.VisibilityKind;
import org.eclipse.uml2.WriteStructuralFeatureAction;
import org.eclipse.uml2.WriteVariableAction;
import org.eclipse.uml2.UML2Package;

/**
 * The UML2 metamodel, built with the Ecore factory when first used.
 */
public class UML2PackageImpl extends EPackageImpl implements UML2Package {

	private EClass elementEClass;
	private EClass templateableElementEClass;
	private EClass namedElementEClass;
	private EClass commentEClass;
	private EClass stringExpressionEClass;
	private EClass namespaceEClass;
	private EClass parameterableElementEClass;
	private EClass packageableElementEClass;
	private EClass typeEClass;
	private EClass redefinableElementEClass;
	private EClass typedElementEClass;
	private EClass multiplicityElementEClass;
	private EClass classifierEClass;
	private EClass featureEClass;
	private EClass structuralFeatureEClass;
	private EClass behavioralFeatureEClass;
	private EClass relationshipEClass;
	private EClass directedRelationshipEClass;
	private EClass generalizationEClass;
	private EClass generalizationSetEClass;
	private EClass elementImportEClass;
	private EClass packageImportEClass;
	private EClass packageMergeEClass;
	private EClass profileApplicationEClass;
	private EClass packageEClass;
	private EClass modelEClass;
	private EClass profileEClass;
	private EClass constraintEClass;
	private EClass valueSpecificationEClass;
	private EClass opaqueExpressionEClass;
	private EClass expressionEClass;
	private EClass literalSpecificationEClass;
	private EClass literalBooleanEClass;
	private EClass literalIntegerEClass;
	private EClass literalStringEClass;
	private EClass literalUnlimitedNaturalEClass;
	private EClass literalNullEClass;
	private EClass instanceValueEClass;
	private EClass timeExpressionEClass;
	private EClass durationEClass;
	private EClass intervalEClass;
	private EClass timeIntervalEClass;
	private EClass durationIntervalEClass;
	private EClass intervalConstraintEClass;
	private EClass timeConstraintEClass;
	private EClass durationConstraintEClass;
	private EClass interactionConstraintEClass;
	private EClass deploymentTargetEClass;
	private EClass instanceSpecificationEClass;
	private EClass enumerationLiteralEClass;
	private EClass slotEClass;
	private EClass connectableElementEClass;
	private EClass propertyEClass;
	private EClass extensionEndEClass;
	private EClass portEClass;
	private EClass operationEClass;
	private EClass parameterEClass;
	private EClass parameterSetEClass;
	private EClass receptionEClass;
	private EClass dataTypeEClass;
	private EClass primitiveTypeEClass;
	private EClass enumerationEClass;
	private EClass structuredClassifierEClass;
	private EClass encapsulatedClassifierEClass;
	private EClass behavioredClassifierEClass;
	private EClass classEClass;
	private EClass associationEClass;
	private EClass associationClassEClass;
	private EClass extensionEClass;
	private EClass communicationPathEClass;
	private EClass interfaceEClass;
	private EClass signalEClass;
	private EClass stereotypeEClass;
	private EClass actorEClass;
	private EClass useCaseEClass;
	private EClass includeEClass;
	private EClass extendEClass;
	private EClass extensionPointEClass;
	private EClass dependencyEClass;
	private EClass abstractionEClass;
	private EClass usageEClass;
	private EClass permissionEClass;
	private EClass realizationEClass;
	private EClass substitutionEClass;
	private EClass implementationEClass;
	private EClass manifestationEClass;
	private EClass informationFlowEClass;
	private EClass informationItemEClass;
	private EClass componentEClass;
	private EClass artifactEClass;
	private EClass deployedArtifactEClass;
	private EClass deploymentSpecificationEClass;
	private EClass deploymentEClass;
	private EClass nodeEClass;
	private EClass deviceEClass;
	private EClass executionEnvironmentEClass;
	private EClass collaborationEClass;
	private EClass collaborationOccurrenceEClass;
	private EClass connectorEClass;
	private EClass connectorEndEClass;
	private EClass behaviorEClass;
	private EClass activityEClass;
	private EClass interactionEClass;
	private EClass stateMachineEClass;
	private EClass protocolStateMachineEClass;
	private EClass protocolConformanceEClass;
	private EClass triggerEClass;
	private EClass anyTriggerEClass;
	private EClass callTriggerEClass;
	private EClass signalTriggerEClass;
	private EClass changeTriggerEClass;
	private EClass timeTriggerEClass;
	private EClass regionEClass;
	private EClass vertexEClass;
	private EClass pseudostateEClass;
	private EClass connectionPointReferenceEClass;
	private EClass stateEClass;
	private EClass finalStateEClass;
	private EClass transitionEClass;
	private EClass protocolTransitionEClass;
	private EClass templateSignatureEClass;
	private EClass redefinableTemplateSignatureEClass;
	private EClass templateParameterEClass;
	private EClass classifierTemplateParameterEClass;
	private EClass operationTemplateParameterEClass;
	private EClass connectableElementTemplateParameterEClass;
	private EClass templateBindingEClass;
	private EClass templateParameterSubstitutionEClass;
	private EClass interactionFragmentEClass;
	private EClass lifelineEClass;
	private EClass messageEClass;
	private EClass messageEndEClass;
	private EClass generalOrderingEClass;
	private EClass eventOccurrenceEClass;
	private EClass stopEClass;
	private EClass executionOccurrenceEClass;
	private EClass stateInvariantEClass;
	private EClass combinedFragmentEClass;
	private EClass interactionOperandEClass;
	private EClass interactionOccurrenceEClass;
	private EClass partDecompositionEClass;
	private EClass gateEClass;
	private EClass continuationEClass;
	private EClass activityNodeEClass;
	private EClass activityEdgeEClass;
	private EClass controlFlowEClass;
	private EClass objectFlowEClass;
	private EClass activityGroupEClass;
	private EClass activityPartitionEClass;
	private EClass interruptibleActivityRegionEClass;
	private EClass executableNodeEClass;
	private EClass exceptionHandlerEClass;
	private EClass objectNodeEClass;
	private EClass pinEClass;
	private EClass inputPinEClass;
	private EClass outputPinEClass;
	private EClass valuePinEClass;
	private EClass activityParameterNodeEClass;
	private EClass centralBufferNodeEClass;
	private EClass dataStoreNodeEClass;
	private EClass expansionNodeEClass;
	private EClass controlNodeEClass;
	private EClass initialNodeEClass;
	private EClass activityFinalNodeEClass;
	private EClass flowFinalNodeEClass;
	private EClass decisionNodeEClass;
	private EClass mergeNodeEClass;
	private EClass forkNodeEClass;
	private EClass joinNodeEClass;
	private EClass actionEClass;
	private EClass structuredActivityNodeEClass;
	private EClass conditionalNodeEClass;
	private EClass loopNodeEClass;
	private EClass expansionRegionEClass;
	private EClass clauseEClass;
	private EClass variableEClass;
	private EClass invocationActionEClass;
	private EClass callActionEClass;
	private EClass callBehaviorActionEClass;
	private EClass callOperationActionEClass;
	private EClass sendSignalActionEClass;
	private EClass broadcastSignalActionEClass;
	private EClass sendObjectActionEClass;
	private EClass applyFunctionActionEClass;
	private EClass primitiveFunctionEClass;
	private EClass acceptEventActionEClass;
	private EClass acceptCallActionEClass;
	private EClass replyActionEClass;
	private EClass raiseExceptionActionEClass;
	private EClass createObjectActionEClass;
	private EClass destroyObjectActionEClass;
	private EClass testIdentityActionEClass;
	private EClass readSelfActionEClass;
	private EClass readExtentActionEClass;
	private EClass reclassifyObjectActionEClass;
	private EClass readIsClassifiedObjectActionEClass;
	private EClass startOwnedBehaviorActionEClass;
	private EClass structuralFeatureActionEClass;
	private EClass readStructuralFeatureActionEClass;
	private EClass writeStructuralFeatureActionEClass;
	private EClass clearStructuralFeatureActionEClass;
	private EClass addStructuralFeatureValueActionEClass;
	private EClass removeStructuralFeatureValueActionEClass;
	private EClass timeObservationActionEClass;
	private EClass durationObservationActionEClass;
	private EClass variableActionEClass;
	private EClass readVariableActionEClass;
	private EClass writeVariableActionEClass;
	private EClass clearVariableActionEClass;
	private EClass addVariableValueActionEClass;
	private EClass removeVariableValueActionEClass;
	private EClass linkActionEClass;
	private EClass readLinkActionEClass;
	private EClass createLinkActionEClass;
	private EClass createLinkObjectActionEClass;
	private EClass destroyLinkActionEClass;
	private EClass clearAssociationActionEClass;
	private EClass readLinkObjectEndActionEClass;
	private EClass readLinkObjectEndQualifierActionEClass;
	private EClass linkEndDataEClass;
	private EClass linkEndCreationDataEClass;
	private EClass qualifierValueEClass;
	private EReference element_OwnedCommentFeature;
	private EReference templateableElement_TemplateBindingFeature;
	private EReference templateableElement_OwnedTemplateSignatureFeature;
	private EAttribute namedElement_NameFeature;
	private EAttribute namedElement_VisibilityFeature;
	private EReference namedElement_ClientDependencyFeature;
	private EReference namedElement_NameExpressionFeature;
	private EAttribute comment_BodyFeature;
	private EReference comment_AnnotatedElementFeature;
	private EReference comment_BodyExpressionFeature;
	private EReference stringExpression_SubExpressionFeature;
	private EReference stringExpression_OwningExpressionFeature;
	private EReference namespace_ElementImportFeature;
	private EReference namespace_PackageImportFeature;
	private EReference namespace_OwnedRuleFeature;
	private EReference parameterableElement_TemplateParameterFeature;
	private EReference parameterableElement_OwningParameterFeature;
	private EAttribute packageableElement_PackageableElement_visibilityFeature;
	private EAttribute redefinableElement_IsLeafFeature;
	private EReference typedElement_TypeFeature;
	private EAttribute multiplicityElement_IsOrderedFeature;
	private EAttribute multiplicityElement_IsUniqueFeature;
	private EReference multiplicityElement_UpperValueFeature;
	private EReference multiplicityElement_LowerValueFeature;
	private EAttribute classifier_IsAbstractFeature;
	private EReference classifier_GeneralizationFeature;
	private EReference classifier_PowertypeExtentFeature;
	private EReference classifier_RedefinedClassifierFeature;
	private EReference classifier_SubstitutionFeature;
	private EReference classifier_RepresentationFeature;
	private EReference classifier_OccurrenceFeature;
	private EReference classifier_OwnedUseCaseFeature;
	private EReference classifier_UseCaseFeature;
	private EReference classifier_AttributeFeature;
	private EAttribute feature_IsStaticFeature;
	private EAttribute structuralFeature_IsReadOnlyFeature;
	private EAttribute behavioralFeature_IsAbstractFeature;
	private EReference behavioralFeature_MethodFeature;
	private EAttribute behavioralFeature_ConcurrencyFeature;
	private EReference behavioralFeature_FormalParameterFeature;
	private EReference behavioralFeature_ReturnResultFeature;
	private EReference behavioralFeature_RaisedExceptionFeature;
	private EAttribute generalization_IsSubstitutableFeature;
	private EReference generalization_GeneralFeature;
	private EReference generalization_SpecificFeature;
	private EReference generalization_GeneralizationSetFeature;
	private EAttribute generalizationSet_IsCoveringFeature;
	private EAttribute generalizationSet_IsDisjointFeature;
	private EReference generalizationSet_PowertypeFeature;
	private EReference generalizationSet_GeneralizationFeature;
	private EAttribute elementImport_VisibilityFeature;
	private EAttribute elementImport_AliasFeature;
	private EReference elementImport_ImportedElementFeature;
	private EReference elementImport_ImportingNamespaceFeature;
	private EAttribute packageImport_VisibilityFeature;
	private EReference packageImport_ImportedPackageFeature;
	private EReference packageImport_ImportingNamespaceFeature;
	private EReference packageMerge_MergingPackageFeature;
	private EReference packageMerge_MergedPackageFeature;
	private EReference profileApplication_ImportedProfileFeature;
	private EReference package_OwnedMemberFeature;
	private EReference package_PackageMergeFeature;
	private EReference package_AppliedProfileFeature;
	private EReference package_PackageExtensionFeature;
	private EAttribute model_ViewpointFeature;
	private EReference profile_MetaclassReferenceFeature;
	private EReference profile_MetamodelReferenceFeature;
	private EReference constraint_ConstrainedElementFeature;
	private EReference constraint_SpecificationFeature;
	private EReference constraint_NamespaceFeature;
	private EAttribute opaqueExpression_BodyFeature;
	private EAttribute opaqueExpression_LanguageFeature;
	private EReference opaqueExpression_BehaviorFeature;
	private EAttribute expression_SymbolFeature;
	private EReference expression_OperandFeature;
	private EAttribute literalBoolean_ValueFeature;
	private EAttribute literalInteger_ValueFeature;
	private EAttribute literalString_ValueFeature;
	private EAttribute literalUnlimitedNatural_ValueFeature;
	private EReference instanceValue_InstanceFeature;
	private EAttribute timeExpression_FirstTimeFeature;
	private EReference timeExpression_EventFeature;
	private EAttribute duration_FirstTimeFeature;
	private EReference duration_EventFeature;
	private EReference interval_MinFeature;
	private EReference interval_MaxFeature;
	private EReference interactionConstraint_MinintFeature;
	private EReference interactionConstraint_MaxintFeature;
	private EReference deploymentTarget_DeploymentFeature;
	private EReference deploymentTarget_DeployedElementFeature;
	private EReference instanceSpecification_SlotFeature;
	private EReference instanceSpecification_ClassifierFeature;
	private EReference instanceSpecification_SpecificationFeature;
	private EReference enumerationLiteral_EnumerationFeature;
	private EReference slot_DefiningFeatureFeature;
	private EReference slot_ValueFeature;
	private EReference slot_OwningInstanceFeature;
	private EReference connectableElement_EndFeature;
	private EAttribute property_IsDerivedFeature;
	private EAttribute property_IsDerivedUnionFeature;
	private EAttribute property_AggregationFeature;
	private EReference property_Class_Feature;
	private EReference property_OwningAssociationFeature;
	private EReference property_RedefinedPropertyFeature;
	private EReference property_SubsettedPropertyFeature;
	private EReference property_DatatypeFeature;
	private EReference property_AssociationFeature;
	private EReference property_DefaultValueFeature;
	private EReference property_QualifierFeature;
	private EReference property_AssociationEndFeature;
	private EAttribute port_IsBehaviorFeature;
	private EAttribute port_IsServiceFeature;
	private EReference port_RedefinedPortFeature;
	private EReference port_ProtocolFeature;
	private EReference operation_OwnedParameterFeature;
	private EReference operation_Class_Feature;
	private EReference operation_DatatypeFeature;
	private EAttribute operation_IsQueryFeature;
	private EReference operation_PreconditionFeature;
	private EReference operation_PostconditionFeature;
	private EReference operation_RedefinedOperationFeature;
	private EReference operation_BodyConditionFeature;
	private EReference parameter_DefaultValueFeature;
	private EAttribute parameter_DirectionFeature;
	private EReference parameter_OperationFeature;
	private EAttribute parameter_IsExceptionFeature;
	private EAttribute parameter_IsStreamFeature;
	private EAttribute parameter_EffectFeature;
	private EReference parameter_ParameterSetFeature;
	private EReference parameterSet_ParameterFeature;
	private EReference parameterSet_ConditionFeature;
	private EReference reception_SignalFeature;
	private EReference dataType_OwnedAttributeFeature;
	private EReference dataType_OwnedOperationFeature;
	private EReference enumeration_OwnedLiteralFeature;
	private EReference structuredClassifier_OwnedAttributeFeature;
	private EReference structuredClassifier_OwnedConnectorFeature;
	private EReference encapsulatedClassifier_OwnedPortFeature;
	private EReference behavioredClassifier_OwnedBehaviorFeature;
	private EReference behavioredClassifier_ClassifierBehaviorFeature;
	private EReference behavioredClassifier_ImplementationFeature;
	private EReference behavioredClassifier_OwnedTriggerFeature;
	private EReference behavioredClassifier_OwnedStateMachineFeature;
	private EReference class_OwnedOperationFeature;
	private EReference class_NestedClassifierFeature;
	private EAttribute class_IsActiveFeature;
	private EReference class_OwnedReceptionFeature;
	private EAttribute association_IsDerivedFeature;
	private EReference association_OwnedEndFeature;
	private EReference association_MemberEndFeature;
	private EReference association_EndTypeFeature;
	private EReference interface_OwnedAttributeFeature;
	private EReference interface_OwnedOperationFeature;
	private EReference interface_RedefinedInterfaceFeature;
	private EReference interface_NestedClassifierFeature;
	private EReference interface_OwnedReceptionFeature;
	private EReference interface_ProtocolFeature;
	private EReference signal_OwnedAttributeFeature;
	private EReference useCase_IncludeFeature;
	private EReference useCase_ExtendFeature;
	private EReference useCase_ExtensionPointFeature;
	private EReference useCase_SubjectFeature;
	private EReference include_AdditionFeature;
	private EReference include_IncludingCaseFeature;
	private EReference extend_ExtendedCaseFeature;
	private EReference extend_ConditionFeature;
	private EReference extend_ExtensionLocationFeature;
	private EReference extend_ExtensionFeature;
	private EReference extensionPoint_UseCaseFeature;
	private EReference dependency_ClientFeature;
	private EReference dependency_SupplierFeature;
	private EReference abstraction_MappingFeature;
	private EReference realization_AbstractionFeature;
	private EReference realization_RealizingClassifierFeature;
	private EReference substitution_ContractFeature;
	private EReference substitution_SubstitutingClassifierFeature;
	private EReference implementation_ContractFeature;
	private EReference implementation_ImplementingClassifierFeature;
	private EReference manifestation_UtilizedElementFeature;
	private EReference informationFlow_RealizationFeature;
	private EReference informationFlow_ConveyedFeature;
	private EReference informationItem_RepresentedFeature;
	private EAttribute component_IsIndirectlyInstantiatedFeature;
	private EReference component_RealizationFeature;
	private EReference component_OwnedMemberFeature;
	private EReference component_RequiredFeature;
	private EReference component_ProvidedFeature;
	private EAttribute artifact_FileNameFeature;
	private EReference artifact_NestedArtifactFeature;
	private EReference artifact_ManifestationFeature;
	private EReference artifact_OwnedOperationFeature;
	private EReference artifact_OwnedAttributeFeature;
	private EAttribute deploymentSpecification_DeploymentLocationFeature;
	private EAttribute deploymentSpecification_ExecutionLocationFeature;
	private EReference deployment_DeployedArtifactFeature;
	private EReference deployment_LocationFeature;
	private EReference deployment_ConfigurationFeature;
	private EReference node_NestedNodeFeature;
	private EReference collaboration_CollaborationRoleFeature;
	private EReference collaborationOccurrence_TypeFeature;
	private EReference collaborationOccurrence_RoleBindingFeature;
	private EReference connector_TypeFeature;
	private EReference connector_RedefinedConnectorFeature;
	private EReference connector_EndFeature;
	private EAttribute connector_KindFeature;
	private EReference connector_ContractFeature;
	private EReference connectorEnd_RoleFeature;
	private EReference connectorEnd_PartWithPortFeature;
	private EAttribute behavior_IsReentrantFeature;
	private EReference behavior_ContextFeature;
	private EReference behavior_RedefinedBehaviorFeature;
	private EReference behavior_SpecificationFeature;
	private EReference behavior_ParameterFeature;
	private EReference behavior_PreconditionFeature;
	private EReference behavior_PostconditionFeature;
	private EReference behavior_OwnedParameterSetFeature;
	private EAttribute activity_BodyFeature;
	private EAttribute activity_LanguageFeature;
	private EReference activity_EdgeFeature;
	private EReference activity_GroupFeature;
	private EReference activity_NodeFeature;
	private EReference activity_ActionFeature;
	private EAttribute activity_IsSingleExecutionFeature;
	private EAttribute activity_IsReadOnlyFeature;
	private EReference interaction_LifelineFeature;
	private EReference interaction_MessageFeature;
	private EReference interaction_FragmentFeature;
	private EReference interaction_FormalGateFeature;
	private EReference stateMachine_RegionFeature;
	private EReference stateMachine_ConnectionPointFeature;
	private EReference stateMachine_ExtendedStateMachineFeature;
	private EReference stateMachine_StateMachine_redefinitionContextFeature;
	private EReference protocolStateMachine_ConformanceFeature;
	private EReference protocolConformance_SpecificMachineFeature;
	private EReference protocolConformance_GeneralMachineFeature;
	private EReference trigger_PortFeature;
	private EReference callTrigger_OperationFeature;
	private EReference signalTrigger_SignalFeature;
	private EReference changeTrigger_ChangeExpressionFeature;
	private EAttribute timeTrigger_IsRelativeFeature;
	private EReference timeTrigger_WhenFeature;
	private EReference region_SubvertexFeature;
	private EReference region_TransitionFeature;
	private EReference region_StateFeature;
	private EReference region_ExtendedRegionFeature;
	private EReference region_StateMachineFeature;
	private EReference vertex_ContainerFeature;
	private EReference vertex_OutgoingFeature;
	private EReference vertex_IncomingFeature;
	private EAttribute pseudostate_KindFeature;
	private EReference connectionPointReference_EntryFeature;
	private EReference connectionPointReference_ExitFeature;
	private EReference state_SubmachineFeature;
	private EReference state_ConnectionFeature;
	private EReference state_RedefinedStateFeature;
	private EReference state_DeferrableTriggerFeature;
	private EReference state_RegionFeature;
	private EReference state_EntryFeature;
	private EReference state_ExitFeature;
	private EReference state_DoActivityFeature;
	private EReference state_StateInvariantFeature;
	private EAttribute transition_KindFeature;
	private EReference transition_ContainerFeature;
	private EReference transition_SourceFeature;
	private EReference transition_TargetFeature;
	private EReference transition_RedefinedTransitionFeature;
	private EReference transition_TriggerFeature;
	private EReference transition_GuardFeature;
	private EReference transition_EffectFeature;
	private EReference protocolTransition_PostConditionFeature;
	private EReference protocolTransition_PreConditionFeature;
	private EReference templateSignature_ParameterFeature;
	private EReference templateSignature_OwnedParameterFeature;
	private EReference templateSignature_NestedSignatureFeature;
	private EReference templateSignature_NestingSignatureFeature;
	private EReference templateSignature_TemplateFeature;
	private EReference templateParameter_SignatureFeature;
	private EReference templateParameter_ParameteredElementFeature;
	private EReference templateParameter_OwnedParameteredElementFeature;
	private EReference templateParameter_DefaultFeature;
	private EReference templateParameter_OwnedDefaultFeature;
	private EAttribute classifierTemplateParameter_AllowSubstitutableFeature;
	private EReference templateBinding_BoundElementFeature;
	private EReference templateBinding_SignatureFeature;
	private EReference templateBinding_ParameterSubstitutionFeature;
	private EReference templateParameterSubstitution_FormalFeature;
	private EReference templateParameterSubstitution_TemplateBindingFeature;
	private EReference templateParameterSubstitution_ActualFeature;
	private EReference templateParameterSubstitution_OwnedActualFeature;
	private EReference interactionFragment_CoveredFeature;
	private EReference interactionFragment_GeneralOrderingFeature;
	private EReference interactionFragment_EnclosingInteractionFeature;
	private EReference interactionFragment_EnclosingOperandFeature;
	private EReference lifeline_RepresentsFeature;
	private EReference lifeline_InteractionFeature;
	private EReference lifeline_SelectorFeature;
	private EReference lifeline_DecomposedAsFeature;
	private EReference lifeline_CoveredByFeature;
	private EAttribute message_MessageSortFeature;
	private EReference message_ReceiveEventFeature;
	private EReference message_SendEventFeature;
	private EReference message_ConnectorFeature;
	private EReference message_InteractionFeature;
	private EReference message_ArgumentFeature;
	private EReference message_SignatureFeature;
	private EReference messageEnd_SendMessageFeature;
	private EReference messageEnd_ReceiveMessageFeature;
	private EReference generalOrdering_BeforeFeature;
	private EReference generalOrdering_AfterFeature;
	private EReference eventOccurrence_StartExecFeature;
	private EReference eventOccurrence_FinishExecFeature;
	private EReference eventOccurrence_ToAfterFeature;
	private EReference eventOccurrence_ToBeforeFeature;
	private EReference executionOccurrence_StartFeature;
	private EReference executionOccurrence_FinishFeature;
	private EReference executionOccurrence_BehaviorFeature;
	private EReference stateInvariant_InvariantFeature;
	private EAttribute combinedFragment_InteractionOperatorFeature;
	private EReference combinedFragment_OperandFeature;
	private EReference combinedFragment_CfragmentGateFeature;
	private EReference interactionOperand_GuardFeature;
	private EReference interactionOperand_FragmentFeature;
	private EReference interactionOccurrence_RefersToFeature;
	private EReference interactionOccurrence_ActualGateFeature;
	private EReference interactionOccurrence_ArgumentFeature;
	private EAttribute continuation_SettingFeature;
	private EReference activityNode_OutgoingFeature;
	private EReference activityNode_IncomingFeature;
	private EReference activityNode_InPartitionFeature;
	private EReference activityNode_InStructuredNodeFeature;
	private EReference activityNode_ActivityFeature;
	private EReference activityNode_RedefinedElementFeature;
	private EReference activityNode_InInterruptibleRegionFeature;
	private EReference activityEdge_ActivityFeature;
	private EReference activityEdge_SourceFeature;
	private EReference activityEdge_TargetFeature;
	private EReference activityEdge_RedefinedElementFeature;
	private EReference activityEdge_InPartitionFeature;
	private EReference activityEdge_GuardFeature;
	private EReference activityEdge_WeightFeature;
	private EReference activityEdge_InterruptsFeature;
	private EReference activityEdge_InStructuredNodeFeature;
	private EAttribute objectFlow_IsMulticastFeature;
	private EAttribute objectFlow_IsMultireceiveFeature;
	private EReference objectFlow_TransformationFeature;
	private EReference objectFlow_SelectionFeature;
	private EReference activityGroup_ActivityGroup_activityFeature;
	private EAttribute activityPartition_IsDimensionFeature;
	private EAttribute activityPartition_IsExternalFeature;
	private EReference activityPartition_ContainedEdgeFeature;
	private EReference activityPartition_ContainedNodeFeature;
	private EReference activityPartition_SubgroupFeature;
	private EReference activityPartition_SuperPartitionFeature;
	private EReference activityPartition_RepresentsFeature;
	private EReference interruptibleActivityRegion_InterruptingEdgeFeature;
	private EReference interruptibleActivityRegion_ContainedNodeFeature;
	private EReference executableNode_HandlerFeature;
	private EReference exceptionHandler_ProtectedNodeFeature;
	private EReference exceptionHandler_HandlerBodyFeature;
	private EReference exceptionHandler_ExceptionInputFeature;
	private EReference exceptionHandler_ExceptionTypeFeature;
	private EAttribute objectNode_OrderingFeature;
	private EReference objectNode_UpperBoundFeature;
	private EReference objectNode_InStateFeature;
	private EReference objectNode_SelectionFeature;
	private EReference valuePin_ValueFeature;
	private EReference activityParameterNode_ParameterFeature;
	private EReference expansionNode_RegionAsOutputFeature;
	private EReference expansionNode_RegionAsInputFeature;
	private EReference decisionNode_DecisionInputFeature;
	private EAttribute joinNode_IsCombineDuplicateFeature;
	private EReference joinNode_JoinSpecFeature;
	private EAttribute action_EffectFeature;
	private EReference action_LocalPreconditionFeature;
	private EReference action_LocalPostconditionFeature;
	private EReference structuredActivityNode_VariableFeature;
	private EReference structuredActivityNode_ContainedNodeFeature;
	private EReference structuredActivityNode_ContainedEdgeFeature;
	private EAttribute structuredActivityNode_MustIsolateFeature;
	private EAttribute conditionalNode_IsDeterminateFeature;
	private EAttribute conditionalNode_IsAssuredFeature;
	private EReference conditionalNode_ClauseFeature;
	private EReference conditionalNode_ResultFeature;
	private EAttribute loopNode_IsTestedFirstFeature;
	private EReference loopNode_BodyPartFeature;
	private EReference loopNode_SetupPartFeature;
	private EReference loopNode_DeciderFeature;
	private EReference loopNode_TestFeature;
	private EReference loopNode_ResultFeature;
	private EReference loopNode_LoopVariableFeature;
	private EReference loopNode_BodyOutputFeature;
	private EReference loopNode_LoopVariableInputFeature;
	private EAttribute expansionRegion_ModeFeature;
	private EReference expansionRegion_InputElementFeature;
	private EReference expansionRegion_OutputElementFeature;
	private EReference clause_TestFeature;
	private EReference clause_BodyFeature;
	private EReference clause_PredecessorClauseFeature;
	private EReference clause_SuccessorClauseFeature;
	private EReference clause_DeciderFeature;
	private EReference clause_BodyOutputFeature;
	private EReference variable_ScopeFeature;
	private EReference invocationAction_ArgumentFeature;
	private EReference invocationAction_OnPortFeature;
	private EAttribute callAction_IsSynchronousFeature;
	private EReference callAction_ResultFeature;
	private EReference callBehaviorAction_BehaviorFeature;
	private EReference callOperationAction_OperationFeature;
	private EReference callOperationAction_TargetFeature;
	private EReference sendSignalAction_TargetFeature;
	private EReference sendSignalAction_SignalFeature;
	private EReference broadcastSignalAction_SignalFeature;
	private EReference sendObjectAction_TargetFeature;
	private EReference sendObjectAction_RequestFeature;
	private EReference applyFunctionAction_FunctionFeature;
	private EReference applyFunctionAction_ArgumentFeature;
	private EReference applyFunctionAction_ResultFeature;
	private EAttribute primitiveFunction_BodyFeature;
	private EAttribute primitiveFunction_LanguageFeature;
	private EReference acceptEventAction_TriggerFeature;
	private EReference acceptEventAction_ResultFeature;
	private EReference acceptCallAction_ReturnInformationFeature;
	private EReference replyAction_ReplyToCallFeature;
	private EReference replyAction_ReplyValueFeature;
	private EReference replyAction_ReturnInformationFeature;
	private EReference raiseExceptionAction_ExceptionFeature;
	private EReference createObjectAction_ClassifierFeature;
	private EReference createObjectAction_ResultFeature;
	private EAttribute destroyObjectAction_IsDestroyLinksFeature;
	private EAttribute destroyObjectAction_IsDestroyOwnedObjectsFeature;
	private EReference destroyObjectAction_TargetFeature;
	private EReference testIdentityAction_FirstFeature;
	private EReference testIdentityAction_SecondFeature;
	private EReference testIdentityAction_ResultFeature;
	private EReference readSelfAction_ResultFeature;
	private EReference readExtentAction_ResultFeature;
	private EReference readExtentAction_ClassifierFeature;
	private EAttribute reclassifyObjectAction_IsReplaceAllFeature;
	private EReference reclassifyObjectAction_OldClassifierFeature;
	private EReference reclassifyObjectAction_NewClassifierFeature;
	private EReference reclassifyObjectAction_ObjectFeature;
	private EAttribute readIsClassifiedObjectAction_IsDirectFeature;
	private EReference readIsClassifiedObjectAction_ClassifierFeature;
	private EReference readIsClassifiedObjectAction_ResultFeature;
	private EReference readIsClassifiedObjectAction_ObjectFeature;
	private EReference startOwnedBehaviorAction_ObjectFeature;
	private EReference structuralFeatureAction_StructuralFeatureFeature;
	private EReference structuralFeatureAction_ObjectFeature;
	private EReference readStructuralFeatureAction_ResultFeature;
	private EReference writeStructuralFeatureAction_ValueFeature;
	private EAttribute addStructuralFeatureValueAction_IsReplaceAllFeature;
	private EReference addStructuralFeatureValueAction_InsertAtFeature;
	private EReference timeObservationAction_NowFeature;
	private EReference durationObservationAction_DurationFeature;
	private EReference variableAction_VariableFeature;
	private EReference readVariableAction_ResultFeature;
	private EReference writeVariableAction_ValueFeature;
	private EAttribute addVariableValueAction_IsReplaceAllFeature;
	private EReference addVariableValueAction_InsertAtFeature;
	private EReference linkAction_EndDataFeature;
	private EReference readLinkAction_ResultFeature;
	private EReference createLinkObjectAction_ResultFeature;
	private EReference clearAssociationAction_ObjectFeature;
	private EReference clearAssociationAction_AssociationFeature;
	private EReference readLinkObjectEndAction_ObjectFeature;
	private EReference readLinkObjectEndAction_EndFeature;
	private EReference readLinkObjectEndAction_ResultFeature;
	private EReference readLinkObjectEndQualifierAction_ObjectFeature;
	private EReference readLinkObjectEndQualifierAction_ResultFeature;
	private EReference readLinkObjectEndQualifierAction_QualifierFeature;
	private EReference linkEndData_ValueFeature;
	private EReference linkEndData_EndFeature;
	private EReference linkEndData_QualifierFeature;
	private EAttribute linkEndCreationData_IsReplaceAllFeature;
	private EReference linkEndCreationData_InsertAtFeature;
	private EReference qualifierValue_QualifierFeature;
	private EReference qualifierValue_ValueFeature;
	private EEnum visibilityKindEEnum;
	private EEnum aggregationKindEEnum;
	private EEnum parameterDirectionKindEEnum;
	private EEnum callConcurrencyKindEEnum;
	private EEnum messageSortEEnum;
	private EEnum interactionOperatorEEnum;
	private EEnum objectNodeOrderingKindEEnum;
	private EEnum pseudostateKindEEnum;
	private EEnum connectorKindEEnum;
	private EEnum transitionKindEEnum;
	private EEnum parameterEffectKindEEnum;
	private EEnum expansionKindEEnum;

	private static UML2Package instance;

	private UML2PackageImpl() {
		// The package gets a new UML2FactoryImpl of its own, where the UML2 library's package
		// passes the shared UML2Factory.eINSTANCE. The EMF EPackageImpl constructor that takes a
		// namespace URI also puts the package in the global EPackage registry. So the package is
		// registered here, before build fills it.
		super(eNS_URI, new UML2FactoryImpl());
	}

	/**
	 * Builds the package on first use and registers it under its namespace URI.
	 */
	public static synchronized UML2Package init() {
		// The stub checks only its own static field. The UML2 library's init also looks in the
		// global EPackage registry for a package already registered under the namespace URI and
		// returns that one. In this stub, a package that other code registered under the same URI
		// is not reused: a new one is built and replaces it in the registry.
		if (instance != null) {
			return instance;
		}
		UML2PackageImpl p = new UML2PackageImpl();
		instance = p;
		p.build();
		p.freeze();
		EPackage.Registry.INSTANCE.put(eNS_URI, p);
		return p;
	}

	private EClass cls(String name, boolean isAbstract, java.lang.Class instanceClass) {
		EClass c = EcoreFactory.eINSTANCE.createEClass();
		c.setName(name);
		c.setAbstract(isAbstract);
		c.setInstanceClass(instanceClass);
		getEClassifiers().add(c);
		return c;
	}

	private EAttribute attr(EClass owner, String name, EClassifier type, String defaultValue) {
		EAttribute a = EcoreFactory.eINSTANCE.createEAttribute();
		a.setName(name);
		a.setEType(type);
		a.setUnsettable(false);
		if (defaultValue != null) {
			a.setDefaultValueLiteral(defaultValue);
		}
		owner.getEStructuralFeatures().add(a);
		return a;
	}

	/**
	 * No reference made here gets a lower bound above zero, so every reference is optional. The
	 * UML2 library's metamodel gives ends such as a generalization's general a lower bound of 1,
	 * so validation by lower bound passes here where the library would report a missing value.
	 */
	private EReference ref(EClass owner, String name, EClass type, boolean many, boolean containment, boolean derived) {
		EReference r = EcoreFactory.eINSTANCE.createEReference();
		r.setName(name);
		r.setEType(type);
		r.setUpperBound(many ? -1 : 1);
		r.setContainment(containment);
		r.setResolveProxies(!containment);
		if (derived) {
			r.setDerived(true);
			r.setTransient(true);
			r.setVolatile(true);
			r.setChangeable(false);
		}
		owner.getEStructuralFeatures().add(r);
		return r;
	}

	private static void opposite(EReference a, EReference b) {
		a.setEOpposite(b);
		b.setEOpposite(a);
	}

	private EEnum enumeration(String name, java.lang.Class instanceClass, List values) {
		EEnum e = EcoreFactory.eINSTANCE.createEEnum();
		e.setName(name);
		e.setInstanceClass(instanceClass);
		for (int i = 0; i < values.size(); ++i) {
			Enumerator v = (Enumerator) values.get(i);
			EEnumLiteral l = EcoreFactory.eINSTANCE.createEEnumLiteral();
			l.setName(v.getName());
			l.setLiteral(v.getLiteral());
			l.setValue(v.getValue());
			l.setInstance(v);
			e.getELiterals().add(l);
		}
		getEClassifiers().add(e);
		return e;
	}

	private void build() {
		setName(eNAME);
		setNsPrefix(eNS_PREFIX);
		setNsURI(eNS_URI);
		EcorePackage ecore = EcorePackage.eINSTANCE;
		elementEClass = cls("Element", true, Element.class);
		templateableElementEClass = cls("TemplateableElement", true, TemplateableElement.class);
		namedElementEClass = cls("NamedElement", true, NamedElement.class);
		commentEClass = cls("Comment", false, Comment.class);
		stringExpressionEClass = cls("StringExpression", false, StringExpression.class);
		namespaceEClass = cls("Namespace", true, Namespace.class);
		parameterableElementEClass = cls("ParameterableElement", true, ParameterableElement.class);
		packageableElementEClass = cls("PackageableElement", true, PackageableElement.class);
		typeEClass = cls("Type", true, Type.class);
		redefinableElementEClass = cls("RedefinableElement", true, RedefinableElement.class);
		typedElementEClass = cls("TypedElement", true, TypedElement.class);
		multiplicityElementEClass = cls("MultiplicityElement", true, MultiplicityElement.class);
		classifierEClass = cls("Classifier", true, Classifier.class);
		featureEClass = cls("Feature", true, Feature.class);
		structuralFeatureEClass = cls("StructuralFeature", true, StructuralFeature.class);
		behavioralFeatureEClass = cls("BehavioralFeature", true, BehavioralFeature.class);
		relationshipEClass = cls("Relationship", true, Relationship.class);
		directedRelationshipEClass = cls("DirectedRelationship", true, DirectedRelationship.class);
		generalizationEClass = cls("Generalization", false, Generalization.class);
		generalizationSetEClass = cls("GeneralizationSet", false, GeneralizationSet.class);
		elementImportEClass = cls("ElementImport", false, ElementImport.class);
		packageImportEClass = cls("PackageImport", false, PackageImport.class);
		packageMergeEClass = cls("PackageMerge", false, PackageMerge.class);
		profileApplicationEClass = cls("ProfileApplication", false, ProfileApplication.class);
		packageEClass = cls("Package", false, org.eclipse.uml2.Package.class);
		modelEClass = cls("Model", false, Model.class);
		profileEClass = cls("Profile", false, Profile.class);
		constraintEClass = cls("Constraint", false, Constraint.class);
		valueSpecificationEClass = cls("ValueSpecification", true, ValueSpecification.class);
		opaqueExpressionEClass = cls("OpaqueExpression", false, OpaqueExpression.class);
		expressionEClass = cls("Expression", false, Expression.class);
		literalSpecificationEClass = cls("LiteralSpecification", true, LiteralSpecification.class);
		literalBooleanEClass = cls("LiteralBoolean", false, LiteralBoolean.class);
		literalIntegerEClass = cls("LiteralInteger", false, LiteralInteger.class);
		literalStringEClass = cls("LiteralString", false, LiteralString.class);
		literalUnlimitedNaturalEClass = cls("LiteralUnlimitedNatural", false, LiteralUnlimitedNatural.class);
		literalNullEClass = cls("LiteralNull", false, LiteralNull.class);
		instanceValueEClass = cls("InstanceValue", false, InstanceValue.class);
		timeExpressionEClass = cls("TimeExpression", false, TimeExpression.class);
		durationEClass = cls("Duration", false, Duration.class);
		intervalEClass = cls("Interval", false, Interval.class);
		timeIntervalEClass = cls("TimeInterval", false, TimeInterval.class);
		durationIntervalEClass = cls("DurationInterval", false, DurationInterval.class);
		intervalConstraintEClass = cls("IntervalConstraint", false, IntervalConstraint.class);
		timeConstraintEClass = cls("TimeConstraint", false, TimeConstraint.class);
		durationConstraintEClass = cls("DurationConstraint", false, DurationConstraint.class);
		interactionConstraintEClass = cls("InteractionConstraint", false, InteractionConstraint.class);
		deploymentTargetEClass = cls("DeploymentTarget", true, DeploymentTarget.class);
		instanceSpecificationEClass = cls("InstanceSpecification", false, InstanceSpecification.class);
		enumerationLiteralEClass = cls("EnumerationLiteral", false, EnumerationLiteral.class);
		slotEClass = cls("Slot", false, Slot.class);
		connectableElementEClass = cls("ConnectableElement", true, ConnectableElement.class);
		propertyEClass = cls("Property", false, Property.class);
		extensionEndEClass = cls("ExtensionEnd", false, ExtensionEnd.class);
		portEClass = cls("Port", false, Port.class);
		operationEClass = cls("Operation", false, Operation.class);
		parameterEClass = cls("Parameter", false, Parameter.class);
		parameterSetEClass = cls("ParameterSet", false, ParameterSet.class);
		receptionEClass = cls("Reception", false, Reception.class);
		dataTypeEClass = cls("DataType", false, DataType.class);
		primitiveTypeEClass = cls("PrimitiveType", false, PrimitiveType.class);
		enumerationEClass = cls("Enumeration", false, Enumeration.class);
		structuredClassifierEClass = cls("StructuredClassifier", true, StructuredClassifier.class);
		encapsulatedClassifierEClass = cls("EncapsulatedClassifier", true, EncapsulatedClassifier.class);
		behavioredClassifierEClass = cls("BehavioredClassifier", true, BehavioredClassifier.class);
		classEClass = cls("Class", false, org.eclipse.uml2.Class.class);
		associationEClass = cls("Association", false, Association.class);
		associationClassEClass = cls("AssociationClass", false, AssociationClass.class);
		extensionEClass = cls("Extension", false, Extension.class);
		communicationPathEClass = cls("CommunicationPath", false, CommunicationPath.class);
		interfaceEClass = cls("Interface", false, Interface.class);
		signalEClass = cls("Signal", false, Signal.class);
		stereotypeEClass = cls("Stereotype", false, Stereotype.class);
		actorEClass = cls("Actor", false, Actor.class);
		useCaseEClass = cls("UseCase", false, UseCase.class);
		includeEClass = cls("Include", false, Include.class);
		extendEClass = cls("Extend", false, Extend.class);
		extensionPointEClass = cls("ExtensionPoint", false, ExtensionPoint.class);
		dependencyEClass = cls("Dependency", false, Dependency.class);
		abstractionEClass = cls("Abstraction", false, Abstraction.class);
		usageEClass = cls("Usage", false, Usage.class);
		permissionEClass = cls("Permission", false, Permission.class);
		realizationEClass = cls("Realization", false, Realization.class);
		substitutionEClass = cls("Substitution", false, Substitution.class);
		implementationEClass = cls("Implementation", false, Implementation.class);
		manifestationEClass = cls("Manifestation", false, Manifestation.class);
		informationFlowEClass = cls("InformationFlow", false, InformationFlow.class);
		informationItemEClass = cls("InformationItem", false, InformationItem.class);
		componentEClass = cls("Component", false, Component.class);
		artifactEClass = cls("Artifact", false, Artifact.class);
		deployedArtifactEClass = cls("DeployedArtifact", true, DeployedArtifact.class);
		deploymentSpecificationEClass = cls("DeploymentSpecification", false, DeploymentSpecification.class);
		deploymentEClass = cls("Deployment", false, Deployment.class);
		nodeEClass = cls("Node", false, Node.class);
		deviceEClass = cls("Device", false, Device.class);
		executionEnvironmentEClass = cls("ExecutionEnvironment", false, ExecutionEnvironment.class);
		collaborationEClass = cls("Collaboration", false, Collaboration.class);
		collaborationOccurrenceEClass = cls("CollaborationOccurrence", false, CollaborationOccurrence.class);
		connectorEClass = cls("Connector", false, Connector.class);
		connectorEndEClass = cls("ConnectorEnd", false, ConnectorEnd.class);
		behaviorEClass = cls("Behavior", true, Behavior.class);
		activityEClass = cls("Activity", false, Activity.class);
		interactionEClass = cls("Interaction", false, Interaction.class);
		stateMachineEClass = cls("StateMachine", false, StateMachine.class);
		protocolStateMachineEClass = cls("ProtocolStateMachine", false, ProtocolStateMachine.class);
		protocolConformanceEClass = cls("ProtocolConformance", false, ProtocolConformance.class);
		triggerEClass = cls("Trigger", true, Trigger.class);
		anyTriggerEClass = cls("AnyTrigger", false, AnyTrigger.class);
		callTriggerEClass = cls("CallTrigger", false, CallTrigger.class);
		signalTriggerEClass = cls("SignalTrigger", false, SignalTrigger.class);
		changeTriggerEClass = cls("ChangeTrigger", false, ChangeTrigger.class);
		timeTriggerEClass = cls("TimeTrigger", false, TimeTrigger.class);
		regionEClass = cls("Region", false, Region.class);
		vertexEClass = cls("Vertex", true, Vertex.class);
		pseudostateEClass = cls("Pseudostate", false, Pseudostate.class);
		connectionPointReferenceEClass = cls("ConnectionPointReference", false, ConnectionPointReference.class);
		stateEClass = cls("State", false, State.class);
		finalStateEClass = cls("FinalState", false, FinalState.class);
		transitionEClass = cls("Transition", false, Transition.class);
		protocolTransitionEClass = cls("ProtocolTransition", false, ProtocolTransition.class);
		templateSignatureEClass = cls("TemplateSignature", false, TemplateSignature.class);
		redefinableTemplateSignatureEClass = cls("RedefinableTemplateSignature", false, RedefinableTemplateSignature.class);
		templateParameterEClass = cls("TemplateParameter", false, TemplateParameter.class);
		classifierTemplateParameterEClass = cls("ClassifierTemplateParameter", false, ClassifierTemplateParameter.class);
		operationTemplateParameterEClass = cls("OperationTemplateParameter", false, OperationTemplateParameter.class);
		connectableElementTemplateParameterEClass = cls("ConnectableElementTemplateParameter", false, ConnectableElementTemplateParameter.class);
		templateBindingEClass = cls("TemplateBinding", false, TemplateBinding.class);
		templateParameterSubstitutionEClass = cls("TemplateParameterSubstitution", false, TemplateParameterSubstitution.class);
		interactionFragmentEClass = cls("InteractionFragment", true, InteractionFragment.class);
		lifelineEClass = cls("Lifeline", false, Lifeline.class);
		messageEClass = cls("Message", false, Message.class);
		messageEndEClass = cls("MessageEnd", true, MessageEnd.class);
		generalOrderingEClass = cls("GeneralOrdering", false, GeneralOrdering.class);
		eventOccurrenceEClass = cls("EventOccurrence", false, EventOccurrence.class);
		stopEClass = cls("Stop", false, Stop.class);
		executionOccurrenceEClass = cls("ExecutionOccurrence", false, ExecutionOccurrence.class);
		stateInvariantEClass = cls("StateInvariant", false, StateInvariant.class);
		combinedFragmentEClass = cls("CombinedFragment", false, CombinedFragment.class);
		interactionOperandEClass = cls("InteractionOperand", false, InteractionOperand.class);
		interactionOccurrenceEClass = cls("InteractionOccurrence", false, InteractionOccurrence.class);
		partDecompositionEClass = cls("PartDecomposition", false, PartDecomposition.class);
		gateEClass = cls("Gate", false, Gate.class);
		continuationEClass = cls("Continuation", false, Continuation.class);
		activityNodeEClass = cls("ActivityNode", true, ActivityNode.class);
		activityEdgeEClass = cls("ActivityEdge", true, ActivityEdge.class);
		controlFlowEClass = cls("ControlFlow", false, ControlFlow.class);
		objectFlowEClass = cls("ObjectFlow", false, ObjectFlow.class);
		activityGroupEClass = cls("ActivityGroup", true, ActivityGroup.class);
		activityPartitionEClass = cls("ActivityPartition", false, ActivityPartition.class);
		interruptibleActivityRegionEClass = cls("InterruptibleActivityRegion", false, InterruptibleActivityRegion.class);
		executableNodeEClass = cls("ExecutableNode", true, ExecutableNode.class);
		exceptionHandlerEClass = cls("ExceptionHandler", false, ExceptionHandler.class);
		objectNodeEClass = cls("ObjectNode", true, ObjectNode.class);
		pinEClass = cls("Pin", true, Pin.class);
		inputPinEClass = cls("InputPin", false, InputPin.class);
		outputPinEClass = cls("OutputPin", false, OutputPin.class);
		valuePinEClass = cls("ValuePin", false, ValuePin.class);
		activityParameterNodeEClass = cls("ActivityParameterNode", false, ActivityParameterNode.class);
		centralBufferNodeEClass = cls("CentralBufferNode", false, CentralBufferNode.class);
		dataStoreNodeEClass = cls("DataStoreNode", false, DataStoreNode.class);
		expansionNodeEClass = cls("ExpansionNode", false, ExpansionNode.class);
		controlNodeEClass = cls("ControlNode", true, ControlNode.class);
		initialNodeEClass = cls("InitialNode", false, InitialNode.class);
		activityFinalNodeEClass = cls("ActivityFinalNode", false, ActivityFinalNode.class);
		flowFinalNodeEClass = cls("FlowFinalNode", false, FlowFinalNode.class);
		decisionNodeEClass = cls("DecisionNode", false, DecisionNode.class);
		mergeNodeEClass = cls("MergeNode", false, MergeNode.class);
		forkNodeEClass = cls("ForkNode", false, ForkNode.class);
		joinNodeEClass = cls("JoinNode", false, JoinNode.class);
		actionEClass = cls("Action", true, Action.class);
		structuredActivityNodeEClass = cls("StructuredActivityNode", false, StructuredActivityNode.class);
		conditionalNodeEClass = cls("ConditionalNode", false, ConditionalNode.class);
		loopNodeEClass = cls("LoopNode", false, LoopNode.class);
		expansionRegionEClass = cls("ExpansionRegion", false, ExpansionRegion.class);
		clauseEClass = cls("Clause", false, Clause.class);
		variableEClass = cls("Variable", false, Variable.class);
		invocationActionEClass = cls("InvocationAction", true, InvocationAction.class);
		callActionEClass = cls("CallAction", true, CallAction.class);
		callBehaviorActionEClass = cls("CallBehaviorAction", false, CallBehaviorAction.class);
		callOperationActionEClass = cls("CallOperationAction", false, CallOperationAction.class);
		sendSignalActionEClass = cls("SendSignalAction", false, SendSignalAction.class);
		broadcastSignalActionEClass = cls("BroadcastSignalAction", false, BroadcastSignalAction.class);
		sendObjectActionEClass = cls("SendObjectAction", false, SendObjectAction.class);
		applyFunctionActionEClass = cls("ApplyFunctionAction", false, ApplyFunctionAction.class);
		primitiveFunctionEClass = cls("PrimitiveFunction", false, PrimitiveFunction.class);
		acceptEventActionEClass = cls("AcceptEventAction", false, AcceptEventAction.class);
		acceptCallActionEClass = cls("AcceptCallAction", false, AcceptCallAction.class);
		replyActionEClass = cls("ReplyAction", false, ReplyAction.class);
		raiseExceptionActionEClass = cls("RaiseExceptionAction", false, RaiseExceptionAction.class);
		createObjectActionEClass = cls("CreateObjectAction", false, CreateObjectAction.class);
		destroyObjectActionEClass = cls("DestroyObjectAction", false, DestroyObjectAction.class);
		testIdentityActionEClass = cls("TestIdentityAction", false, TestIdentityAction.class);
		readSelfActionEClass = cls("ReadSelfAction", false, ReadSelfAction.class);
		readExtentActionEClass = cls("ReadExtentAction", false, ReadExtentAction.class);
		reclassifyObjectActionEClass = cls("ReclassifyObjectAction", false, ReclassifyObjectAction.class);
		readIsClassifiedObjectActionEClass = cls("ReadIsClassifiedObjectAction", false, ReadIsClassifiedObjectAction.class);
		startOwnedBehaviorActionEClass = cls("StartOwnedBehaviorAction", false, StartOwnedBehaviorAction.class);
		structuralFeatureActionEClass = cls("StructuralFeatureAction", true, StructuralFeatureAction.class);
		readStructuralFeatureActionEClass = cls("ReadStructuralFeatureAction", false, ReadStructuralFeatureAction.class);
		writeStructuralFeatureActionEClass = cls("WriteStructuralFeatureAction", true, WriteStructuralFeatureAction.class);
		clearStructuralFeatureActionEClass = cls("ClearStructuralFeatureAction", false, ClearStructuralFeatureAction.class);
		addStructuralFeatureValueActionEClass = cls("AddStructuralFeatureValueAction", false, AddStructuralFeatureValueAction.class);
		removeStructuralFeatureValueActionEClass = cls("RemoveStructuralFeatureValueAction", false, RemoveStructuralFeatureValueAction.class);
		timeObservationActionEClass = cls("TimeObservationAction", false, TimeObservationAction.class);
		durationObservationActionEClass = cls("DurationObservationAction", false, DurationObservationAction.class);
		variableActionEClass = cls("VariableAction", true, VariableAction.class);
		readVariableActionEClass = cls("ReadVariableAction", false, ReadVariableAction.class);
		writeVariableActionEClass = cls("WriteVariableAction", true, WriteVariableAction.class);
		clearVariableActionEClass = cls("ClearVariableAction", false, ClearVariableAction.class);
		addVariableValueActionEClass = cls("AddVariableValueAction", false, AddVariableValueAction.class);
		removeVariableValueActionEClass = cls("RemoveVariableValueAction", false, RemoveVariableValueAction.class);
		linkActionEClass = cls("LinkAction", true, LinkAction.class);
		readLinkActionEClass = cls("ReadLinkAction", false, ReadLinkAction.class);
		createLinkActionEClass = cls("CreateLinkAction", false, CreateLinkAction.class);
		createLinkObjectActionEClass = cls("CreateLinkObjectAction", false, CreateLinkObjectAction.class);
		destroyLinkActionEClass = cls("DestroyLinkAction", false, DestroyLinkAction.class);
		clearAssociationActionEClass = cls("ClearAssociationAction", false, ClearAssociationAction.class);
		readLinkObjectEndActionEClass = cls("ReadLinkObjectEndAction", false, ReadLinkObjectEndAction.class);
		readLinkObjectEndQualifierActionEClass = cls("ReadLinkObjectEndQualifierAction", false, ReadLinkObjectEndQualifierAction.class);
		linkEndDataEClass = cls("LinkEndData", false, LinkEndData.class);
		linkEndCreationDataEClass = cls("LinkEndCreationData", false, LinkEndCreationData.class);
		qualifierValueEClass = cls("QualifierValue", false, QualifierValue.class);
		visibilityKindEEnum = enumeration("VisibilityKind", VisibilityKind.class, VisibilityKind.VALUES);
		aggregationKindEEnum = enumeration("AggregationKind", AggregationKind.class, AggregationKind.VALUES);
		parameterDirectionKindEEnum = enumeration("ParameterDirectionKind", ParameterDirectionKind.class, ParameterDirectionKind.VALUES);
		callConcurrencyKindEEnum = enumeration("CallConcurrencyKind", CallConcurrencyKind.class, CallConcurrencyKind.VALUES);
		messageSortEEnum = enumeration("MessageSort", MessageSort.class, MessageSort.VALUES);
		interactionOperatorEEnum = enumeration("InteractionOperator", InteractionOperator.class, InteractionOperator.VALUES);
		objectNodeOrderingKindEEnum = enumeration("ObjectNodeOrderingKind", ObjectNodeOrderingKind.class, ObjectNodeOrderingKind.VALUES);
		pseudostateKindEEnum = enumeration("PseudostateKind", PseudostateKind.class, PseudostateKind.VALUES);
		connectorKindEEnum = enumeration("ConnectorKind", ConnectorKind.class, ConnectorKind.VALUES);
		transitionKindEEnum = enumeration("TransitionKind", TransitionKind.class, TransitionKind.VALUES);
		parameterEffectKindEEnum = enumeration("ParameterEffectKind", ParameterEffectKind.class, ParameterEffectKind.VALUES);
		expansionKindEEnum = enumeration("ExpansionKind", ExpansionKind.class, ExpansionKind.VALUES);
		elementEClass.getESuperTypes().add(ecore.getEModelElement());
		templateableElementEClass.getESuperTypes().add(elementEClass);
		namedElementEClass.getESuperTypes().add(templateableElementEClass);
		commentEClass.getESuperTypes().add(templateableElementEClass);
		stringExpressionEClass.getESuperTypes().add(templateableElementEClass);
		namespaceEClass.getESuperTypes().add(namedElementEClass);
		parameterableElementEClass.getESuperTypes().add(elementEClass);
		packageableElementEClass.getESuperTypes().add(namedElementEClass);
		packageableElementEClass.getESuperTypes().add(parameterableElementEClass);
		typeEClass.getESuperTypes().add(packageableElementEClass);
		redefinableElementEClass.getESuperTypes().add(namedElementEClass);
		typedElementEClass.getESuperTypes().add(namedElementEClass);
		multiplicityElementEClass.getESuperTypes().add(elementEClass);
		classifierEClass.getESuperTypes().add(namespaceEClass);
		classifierEClass.getESuperTypes().add(typeEClass);
		classifierEClass.getESuperTypes().add(redefinableElementEClass);
		featureEClass.getESuperTypes().add(redefinableElementEClass);
		structuralFeatureEClass.getESuperTypes().add(featureEClass);
		structuralFeatureEClass.getESuperTypes().add(typedElementEClass);
		structuralFeatureEClass.getESuperTypes().add(multiplicityElementEClass);
		behavioralFeatureEClass.getESuperTypes().add(namespaceEClass);
		behavioralFeatureEClass.getESuperTypes().add(featureEClass);
		relationshipEClass.getESuperTypes().add(elementEClass);
		directedRelationshipEClass.getESuperTypes().add(relationshipEClass);
		generalizationEClass.getESuperTypes().add(directedRelationshipEClass);
		generalizationSetEClass.getESuperTypes().add(packageableElementEClass);
		elementImportEClass.getESuperTypes().add(directedRelationshipEClass);
		packageImportEClass.getESuperTypes().add(directedRelationshipEClass);
		packageMergeEClass.getESuperTypes().add(directedRelationshipEClass);
		profileApplicationEClass.getESuperTypes().add(packageImportEClass);
		packageEClass.getESuperTypes().add(namespaceEClass);
		packageEClass.getESuperTypes().add(packageableElementEClass);
		modelEClass.getESuperTypes().add(packageEClass);
		profileEClass.getESuperTypes().add(packageEClass);
		constraintEClass.getESuperTypes().add(packageableElementEClass);
		valueSpecificationEClass.getESuperTypes().add(typedElementEClass);
		valueSpecificationEClass.getESuperTypes().add(parameterableElementEClass);
		opaqueExpressionEClass.getESuperTypes().add(valueSpecificationEClass);
		expressionEClass.getESuperTypes().add(opaqueExpressionEClass);
		literalSpecificationEClass.getESuperTypes().add(valueSpecificationEClass);
		literalBooleanEClass.getESuperTypes().add(literalSpecificationEClass);
		literalIntegerEClass.getESuperTypes().add(literalSpecificationEClass);
		literalStringEClass.getESuperTypes().add(literalSpecificationEClass);
		literalUnlimitedNaturalEClass.getESuperTypes().add(literalSpecificationEClass);
		literalNullEClass.getESuperTypes().add(literalSpecificationEClass);
		instanceValueEClass.getESuperTypes().add(valueSpecificationEClass);
		timeExpressionEClass.getESuperTypes().add(valueSpecificationEClass);
		durationEClass.getESuperTypes().add(valueSpecificationEClass);
		intervalEClass.getESuperTypes().add(valueSpecificationEClass);
		timeIntervalEClass.getESuperTypes().add(intervalEClass);
		durationIntervalEClass.getESuperTypes().add(intervalEClass);
		intervalConstraintEClass.getESuperTypes().add(constraintEClass);
		timeConstraintEClass.getESuperTypes().add(intervalConstraintEClass);
		durationConstraintEClass.getESuperTypes().add(intervalConstraintEClass);
		interactionConstraintEClass.getESuperTypes().add(constraintEClass);
		deploymentTargetEClass.getESuperTypes().add(namedElementEClass);
		instanceSpecificationEClass.getESuperTypes().add(packageableElementEClass);
		instanceSpecificationEClass.getESuperTypes().add(deploymentTargetEClass);
		enumerationLiteralEClass.getESuperTypes().add(instanceSpecificationEClass);
		slotEClass.getESuperTypes().add(elementEClass);
		connectableElementEClass.getESuperTypes().add(namedElementEClass);
		connectableElementEClass.getESuperTypes().add(parameterableElementEClass);
		propertyEClass.getESuperTypes().add(structuralFeatureEClass);
		propertyEClass.getESuperTypes().add(connectableElementEClass);
		propertyEClass.getESuperTypes().add(deploymentTargetEClass);
		extensionEndEClass.getESuperTypes().add(propertyEClass);
		portEClass.getESuperTypes().add(propertyEClass);
		operationEClass.getESuperTypes().add(behavioralFeatureEClass);
		operationEClass.getESuperTypes().add(typedElementEClass);
		operationEClass.getESuperTypes().add(multiplicityElementEClass);
		operationEClass.getESuperTypes().add(parameterableElementEClass);
		parameterEClass.getESuperTypes().add(connectableElementEClass);
		parameterEClass.getESuperTypes().add(typedElementEClass);
		parameterEClass.getESuperTypes().add(multiplicityElementEClass);
		parameterSetEClass.getESuperTypes().add(namedElementEClass);
		receptionEClass.getESuperTypes().add(behavioralFeatureEClass);
		dataTypeEClass.getESuperTypes().add(classifierEClass);
		primitiveTypeEClass.getESuperTypes().add(dataTypeEClass);
		enumerationEClass.getESuperTypes().add(dataTypeEClass);
		structuredClassifierEClass.getESuperTypes().add(classifierEClass);
		encapsulatedClassifierEClass.getESuperTypes().add(structuredClassifierEClass);
		behavioredClassifierEClass.getESuperTypes().add(classifierEClass);
		classEClass.getESuperTypes().add(encapsulatedClassifierEClass);
		classEClass.getESuperTypes().add(behavioredClassifierEClass);
		associationEClass.getESuperTypes().add(classifierEClass);
		associationEClass.getESuperTypes().add(relationshipEClass);
		associationClassEClass.getESuperTypes().add(classEClass);
		associationClassEClass.getESuperTypes().add(associationEClass);
		extensionEClass.getESuperTypes().add(associationEClass);
		communicationPathEClass.getESuperTypes().add(associationEClass);
		interfaceEClass.getESuperTypes().add(classifierEClass);
		signalEClass.getESuperTypes().add(classifierEClass);
		stereotypeEClass.getESuperTypes().add(classEClass);
		actorEClass.getESuperTypes().add(behavioredClassifierEClass);
		useCaseEClass.getESuperTypes().add(behavioredClassifierEClass);
		includeEClass.getESuperTypes().add(namedElementEClass);
		includeEClass.getESuperTypes().add(directedRelationshipEClass);
		extendEClass.getESuperTypes().add(namedElementEClass);
		extendEClass.getESuperTypes().add(directedRelationshipEClass);
		extensionPointEClass.getESuperTypes().add(redefinableElementEClass);
		dependencyEClass.getESuperTypes().add(packageableElementEClass);
		dependencyEClass.getESuperTypes().add(directedRelationshipEClass);
		abstractionEClass.getESuperTypes().add(dependencyEClass);
		usageEClass.getESuperTypes().add(dependencyEClass);
		permissionEClass.getESuperTypes().add(dependencyEClass);
		realizationEClass.getESuperTypes().add(abstractionEClass);
		substitutionEClass.getESuperTypes().add(realizationEClass);
		implementationEClass.getESuperTypes().add(realizationEClass);
		manifestationEClass.getESuperTypes().add(abstractionEClass);
		informationFlowEClass.getESuperTypes().add(packageableElementEClass);
		informationFlowEClass.getESuperTypes().add(directedRelationshipEClass);
		informationItemEClass.getESuperTypes().add(classifierEClass);
		componentEClass.getESuperTypes().add(classEClass);
		artifactEClass.getESuperTypes().add(classifierEClass);
		artifactEClass.getESuperTypes().add(deployedArtifactEClass);
		deployedArtifactEClass.getESuperTypes().add(namedElementEClass);
		deploymentSpecificationEClass.getESuperTypes().add(artifactEClass);
		deploymentEClass.getESuperTypes().add(dependencyEClass);
		nodeEClass.getESuperTypes().add(classEClass);
		nodeEClass.getESuperTypes().add(deploymentTargetEClass);
		deviceEClass.getESuperTypes().add(nodeEClass);
		executionEnvironmentEClass.getESuperTypes().add(nodeEClass);
		collaborationEClass.getESuperTypes().add(behavioredClassifierEClass);
		collaborationEClass.getESuperTypes().add(structuredClassifierEClass);
		collaborationOccurrenceEClass.getESuperTypes().add(namedElementEClass);
		connectorEClass.getESuperTypes().add(featureEClass);
		connectorEndEClass.getESuperTypes().add(multiplicityElementEClass);
		behaviorEClass.getESuperTypes().add(classEClass);
		activityEClass.getESuperTypes().add(behaviorEClass);
		interactionEClass.getESuperTypes().add(behaviorEClass);
		interactionEClass.getESuperTypes().add(interactionFragmentEClass);
		stateMachineEClass.getESuperTypes().add(behaviorEClass);
		protocolStateMachineEClass.getESuperTypes().add(stateMachineEClass);
		protocolConformanceEClass.getESuperTypes().add(directedRelationshipEClass);
		triggerEClass.getESuperTypes().add(namedElementEClass);
		anyTriggerEClass.getESuperTypes().add(triggerEClass);
		callTriggerEClass.getESuperTypes().add(triggerEClass);
		signalTriggerEClass.getESuperTypes().add(triggerEClass);
		changeTriggerEClass.getESuperTypes().add(triggerEClass);
		timeTriggerEClass.getESuperTypes().add(triggerEClass);
		regionEClass.getESuperTypes().add(namespaceEClass);
		regionEClass.getESuperTypes().add(redefinableElementEClass);
		vertexEClass.getESuperTypes().add(namedElementEClass);
		pseudostateEClass.getESuperTypes().add(vertexEClass);
		connectionPointReferenceEClass.getESuperTypes().add(vertexEClass);
		stateEClass.getESuperTypes().add(namespaceEClass);
		stateEClass.getESuperTypes().add(redefinableElementEClass);
		stateEClass.getESuperTypes().add(vertexEClass);
		finalStateEClass.getESuperTypes().add(stateEClass);
		transitionEClass.getESuperTypes().add(redefinableElementEClass);
		protocolTransitionEClass.getESuperTypes().add(transitionEClass);
		templateSignatureEClass.getESuperTypes().add(elementEClass);
		redefinableTemplateSignatureEClass.getESuperTypes().add(redefinableElementEClass);
		redefinableTemplateSignatureEClass.getESuperTypes().add(templateSignatureEClass);
		templateParameterEClass.getESuperTypes().add(elementEClass);
		classifierTemplateParameterEClass.getESuperTypes().add(templateParameterEClass);
		operationTemplateParameterEClass.getESuperTypes().add(templateParameterEClass);
		connectableElementTemplateParameterEClass.getESuperTypes().add(templateParameterEClass);
		templateBindingEClass.getESuperTypes().add(directedRelationshipEClass);
		templateParameterSubstitutionEClass.getESuperTypes().add(elementEClass);
		interactionFragmentEClass.getESuperTypes().add(namedElementEClass);
		lifelineEClass.getESuperTypes().add(namedElementEClass);
		messageEClass.getESuperTypes().add(namedElementEClass);
		messageEndEClass.getESuperTypes().add(namedElementEClass);
		generalOrderingEClass.getESuperTypes().add(namedElementEClass);
		eventOccurrenceEClass.getESuperTypes().add(interactionFragmentEClass);
		eventOccurrenceEClass.getESuperTypes().add(messageEndEClass);
		stopEClass.getESuperTypes().add(eventOccurrenceEClass);
		executionOccurrenceEClass.getESuperTypes().add(interactionFragmentEClass);
		stateInvariantEClass.getESuperTypes().add(interactionFragmentEClass);
		combinedFragmentEClass.getESuperTypes().add(interactionFragmentEClass);
		interactionOperandEClass.getESuperTypes().add(namespaceEClass);
		interactionOperandEClass.getESuperTypes().add(interactionFragmentEClass);
		interactionOccurrenceEClass.getESuperTypes().add(interactionFragmentEClass);
		partDecompositionEClass.getESuperTypes().add(interactionOccurrenceEClass);
		gateEClass.getESuperTypes().add(messageEndEClass);
		continuationEClass.getESuperTypes().add(interactionFragmentEClass);
		activityNodeEClass.getESuperTypes().add(redefinableElementEClass);
		activityEdgeEClass.getESuperTypes().add(redefinableElementEClass);
		controlFlowEClass.getESuperTypes().add(activityEdgeEClass);
		objectFlowEClass.getESuperTypes().add(activityEdgeEClass);
		activityGroupEClass.getESuperTypes().add(elementEClass);
		activityPartitionEClass.getESuperTypes().add(namedElementEClass);
		activityPartitionEClass.getESuperTypes().add(activityGroupEClass);
		interruptibleActivityRegionEClass.getESuperTypes().add(activityGroupEClass);
		executableNodeEClass.getESuperTypes().add(activityNodeEClass);
		exceptionHandlerEClass.getESuperTypes().add(elementEClass);
		objectNodeEClass.getESuperTypes().add(activityNodeEClass);
		objectNodeEClass.getESuperTypes().add(typedElementEClass);
		pinEClass.getESuperTypes().add(objectNodeEClass);
		pinEClass.getESuperTypes().add(multiplicityElementEClass);
		inputPinEClass.getESuperTypes().add(pinEClass);
		outputPinEClass.getESuperTypes().add(pinEClass);
		valuePinEClass.getESuperTypes().add(inputPinEClass);
		activityParameterNodeEClass.getESuperTypes().add(objectNodeEClass);
		centralBufferNodeEClass.getESuperTypes().add(objectNodeEClass);
		dataStoreNodeEClass.getESuperTypes().add(centralBufferNodeEClass);
		expansionNodeEClass.getESuperTypes().add(objectNodeEClass);
		controlNodeEClass.getESuperTypes().add(activityNodeEClass);
		initialNodeEClass.getESuperTypes().add(controlNodeEClass);
		activityFinalNodeEClass.getESuperTypes().add(controlNodeEClass);
		flowFinalNodeEClass.getESuperTypes().add(controlNodeEClass);
		decisionNodeEClass.getESuperTypes().add(controlNodeEClass);
		mergeNodeEClass.getESuperTypes().add(controlNodeEClass);
		forkNodeEClass.getESuperTypes().add(controlNodeEClass);
		joinNodeEClass.getESuperTypes().add(controlNodeEClass);
		actionEClass.getESuperTypes().add(executableNodeEClass);
		structuredActivityNodeEClass.getESuperTypes().add(actionEClass);
		structuredActivityNodeEClass.getESuperTypes().add(namespaceEClass);
		structuredActivityNodeEClass.getESuperTypes().add(activityGroupEClass);
		conditionalNodeEClass.getESuperTypes().add(structuredActivityNodeEClass);
		loopNodeEClass.getESuperTypes().add(structuredActivityNodeEClass);
		expansionRegionEClass.getESuperTypes().add(structuredActivityNodeEClass);
		clauseEClass.getESuperTypes().add(elementEClass);
		variableEClass.getESuperTypes().add(connectableElementEClass);
		variableEClass.getESuperTypes().add(typedElementEClass);
		variableEClass.getESuperTypes().add(multiplicityElementEClass);
		invocationActionEClass.getESuperTypes().add(actionEClass);
		callActionEClass.getESuperTypes().add(invocationActionEClass);
		callBehaviorActionEClass.getESuperTypes().add(callActionEClass);
		callOperationActionEClass.getESuperTypes().add(callActionEClass);
		sendSignalActionEClass.getESuperTypes().add(invocationActionEClass);
		broadcastSignalActionEClass.getESuperTypes().add(invocationActionEClass);
		sendObjectActionEClass.getESuperTypes().add(invocationActionEClass);
		applyFunctionActionEClass.getESuperTypes().add(actionEClass);
		primitiveFunctionEClass.getESuperTypes().add(packageableElementEClass);
		acceptEventActionEClass.getESuperTypes().add(actionEClass);
		acceptCallActionEClass.getESuperTypes().add(acceptEventActionEClass);
		replyActionEClass.getESuperTypes().add(actionEClass);
		raiseExceptionActionEClass.getESuperTypes().add(actionEClass);
		createObjectActionEClass.getESuperTypes().add(actionEClass);
		destroyObjectActionEClass.getESuperTypes().add(actionEClass);
		testIdentityActionEClass.getESuperTypes().add(actionEClass);
		readSelfActionEClass.getESuperTypes().add(actionEClass);
		readExtentActionEClass.getESuperTypes().add(actionEClass);
		reclassifyObjectActionEClass.getESuperTypes().add(actionEClass);
		readIsClassifiedObjectActionEClass.getESuperTypes().add(actionEClass);
		startOwnedBehaviorActionEClass.getESuperTypes().add(actionEClass);
		structuralFeatureActionEClass.getESuperTypes().add(actionEClass);
		readStructuralFeatureActionEClass.getESuperTypes().add(structuralFeatureActionEClass);
		writeStructuralFeatureActionEClass.getESuperTypes().add(structuralFeatureActionEClass);
		clearStructuralFeatureActionEClass.getESuperTypes().add(structuralFeatureActionEClass);
		addStructuralFeatureValueActionEClass.getESuperTypes().add(writeStructuralFeatureActionEClass);
		removeStructuralFeatureValueActionEClass.getESuperTypes().add(writeStructuralFeatureActionEClass);
		timeObservationActionEClass.getESuperTypes().add(writeStructuralFeatureActionEClass);
		durationObservationActionEClass.getESuperTypes().add(writeStructuralFeatureActionEClass);
		variableActionEClass.getESuperTypes().add(actionEClass);
		readVariableActionEClass.getESuperTypes().add(variableActionEClass);
		writeVariableActionEClass.getESuperTypes().add(variableActionEClass);
		clearVariableActionEClass.getESuperTypes().add(variableActionEClass);
		addVariableValueActionEClass.getESuperTypes().add(writeVariableActionEClass);
		removeVariableValueActionEClass.getESuperTypes().add(writeVariableActionEClass);
		linkActionEClass.getESuperTypes().add(actionEClass);
		readLinkActionEClass.getESuperTypes().add(linkActionEClass);
		createLinkActionEClass.getESuperTypes().add(linkActionEClass);
		createLinkObjectActionEClass.getESuperTypes().add(createLinkActionEClass);
		destroyLinkActionEClass.getESuperTypes().add(linkActionEClass);
		clearAssociationActionEClass.getESuperTypes().add(actionEClass);
		readLinkObjectEndActionEClass.getESuperTypes().add(actionEClass);
		readLinkObjectEndQualifierActionEClass.getESuperTypes().add(actionEClass);
		linkEndDataEClass.getESuperTypes().add(elementEClass);
		linkEndCreationDataEClass.getESuperTypes().add(linkEndDataEClass);
		qualifierValueEClass.getESuperTypes().add(elementEClass);
		// In this stub, Element's only own feature is ownedComment, along with the annotations it
		// inherits from EModelElement. The UML2 library's Element also declares the derived
		// ownedElement and owner features. Reflective lookups of those names with
		// getEStructuralFeature therefore give null here rather than a feature.
		element_OwnedCommentFeature = ref(elementEClass, "ownedComment", commentEClass, true, true, false);
		templateableElement_TemplateBindingFeature = ref(templateableElementEClass, "templateBinding", templateBindingEClass, true, true, false);
		templateableElement_OwnedTemplateSignatureFeature = ref(templateableElementEClass, "ownedTemplateSignature", templateSignatureEClass, false, true, false);
		// NamedElement has no qualifiedName feature in this stub, unlike the UML2 library, where
		// qualifiedName is a derived attribute of NamedElement. A reflective lookup of
		// qualifiedName on any EClass built here gives null.
		namedElement_NameFeature = attr(namedElementEClass, "name", ecore.getEString(), null);
		namedElement_VisibilityFeature = attr(namedElementEClass, "visibility", visibilityKindEEnum, "public");
		namedElement_ClientDependencyFeature = ref(namedElementEClass, "clientDependency", dependencyEClass, true, false, false);
		namedElement_NameExpressionFeature = ref(namedElementEClass, "nameExpression", stringExpressionEClass, false, true, false);
		comment_BodyFeature = attr(commentEClass, "body", ecore.getEString(), null);
		comment_AnnotatedElementFeature = ref(commentEClass, "annotatedElement", elementEClass, true, false, false);
		comment_BodyExpressionFeature = ref(commentEClass, "bodyExpression", stringExpressionEClass, false, true, false);
		stringExpression_SubExpressionFeature = ref(stringExpressionEClass, "subExpression", stringExpressionEClass, true, true, false);
		stringExpression_OwningExpressionFeature = ref(stringExpressionEClass, "owningExpression", stringExpressionEClass, false, false, false);
		// Namespace gets only elementImport, packageImport and ownedRule here. The UML2 library's
		// Namespace also declares the derived member, importedMember and ownedMember features,
		// which a reflective lookup on Namespace does not find in this stub.
		namespace_ElementImportFeature = ref(namespaceEClass, "elementImport", elementImportEClass, true, true, false);
		namespace_PackageImportFeature = ref(namespaceEClass, "packageImport", packageImportEClass, true, true, false);
		namespace_OwnedRuleFeature = ref(namespaceEClass, "ownedRule", constraintEClass, true, true, false);
		parameterableElement_TemplateParameterFeature = ref(parameterableElementEClass, "templateParameter", templateParameterEClass, false, false, false);
		parameterableElement_OwningParameterFeature = ref(parameterableElementEClass, "owningParameter", templateParameterEClass, false, false, false);
		packageableElement_PackageableElement_visibilityFeature = attr(packageableElementEClass, "packageableElement_visibility", visibilityKindEEnum, "public");
		redefinableElement_IsLeafFeature = attr(redefinableElementEClass, "isLeaf", ecore.getEBoolean(), "false");
		typedElement_TypeFeature = ref(typedElementEClass, "type", typeEClass, false, false, false);
		multiplicityElement_IsOrderedFeature = attr(multiplicityElementEClass, "isOrdered", ecore.getEBoolean(), "false");
		multiplicityElement_IsUniqueFeature = attr(multiplicityElementEClass, "isUnique", ecore.getEBoolean(), "true");
		multiplicityElement_UpperValueFeature = ref(multiplicityElementEClass, "upperValue", valueSpecificationEClass, false, true, false);
		multiplicityElement_LowerValueFeature = ref(multiplicityElementEClass, "lowerValue", valueSpecificationEClass, false, true, false);
		classifier_IsAbstractFeature = attr(classifierEClass, "isAbstract", ecore.getEBoolean(), "false");
		classifier_GeneralizationFeature = ref(classifierEClass, "generalization", generalizationEClass, true, true, false);
		classifier_PowertypeExtentFeature = ref(classifierEClass, "powertypeExtent", generalizationSetEClass, true, false, false);
		classifier_RedefinedClassifierFeature = ref(classifierEClass, "redefinedClassifier", classifierEClass, true, false, false);
		classifier_SubstitutionFeature = ref(classifierEClass, "substitution", substitutionEClass, true, true, false);
		classifier_RepresentationFeature = ref(classifierEClass, "representation", collaborationOccurrenceEClass, false, false, false);
		classifier_OccurrenceFeature = ref(classifierEClass, "occurrence", collaborationOccurrenceEClass, true, true, false);
		classifier_OwnedUseCaseFeature = ref(classifierEClass, "ownedUseCase", useCaseEClass, true, true, false);
		classifier_UseCaseFeature = ref(classifierEClass, "useCase", useCaseEClass, true, false, false);
		classifier_AttributeFeature = ref(classifierEClass, "attribute", propertyEClass, true, false, true);
		feature_IsStaticFeature = attr(featureEClass, "isStatic", ecore.getEBoolean(), "false");
		structuralFeature_IsReadOnlyFeature = attr(structuralFeatureEClass, "isReadOnly", ecore.getEBoolean(), "false");
		behavioralFeature_IsAbstractFeature = attr(behavioralFeatureEClass, "isAbstract", ecore.getEBoolean(), "false");
		behavioralFeature_MethodFeature = ref(behavioralFeatureEClass, "method", behaviorEClass, true, false, false);
		behavioralFeature_ConcurrencyFeature = attr(behavioralFeatureEClass, "concurrency", callConcurrencyKindEEnum, "sequential");
		behavioralFeature_FormalParameterFeature = ref(behavioralFeatureEClass, "formalParameter", parameterEClass, true, true, false);
		behavioralFeature_ReturnResultFeature = ref(behavioralFeatureEClass, "returnResult", parameterEClass, true, true, false);
		behavioralFeature_RaisedExceptionFeature = ref(behavioralFeatureEClass, "raisedException", typeEClass, true, false, false);
		generalization_IsSubstitutableFeature = attr(generalizationEClass, "isSubstitutable", ecore.getEBoolean(), "true");
		generalization_GeneralFeature = ref(generalizationEClass, "general", classifierEClass, false, false, false);
		generalization_SpecificFeature = ref(generalizationEClass, "specific", classifierEClass, false, false, false);
		generalization_GeneralizationSetFeature = ref(generalizationEClass, "generalizationSet", generalizationSetEClass, true, false, false);
		generalizationSet_IsCoveringFeature = attr(generalizationSetEClass, "isCovering", ecore.getEBoolean(), "false");
		generalizationSet_IsDisjointFeature = attr(generalizationSetEClass, "isDisjoint", ecore.getEBoolean(), "false");
		generalizationSet_PowertypeFeature = ref(generalizationSetEClass, "powertype", classifierEClass, false, false, false);
		generalizationSet_GeneralizationFeature = ref(generalizationSetEClass, "generalization", generalizationEClass, true, false, false);
		elementImport_VisibilityFeature = attr(elementImportEClass, "visibility", visibilityKindEEnum, "public");
		elementImport_AliasFeature = attr(elementImportEClass, "alias", ecore.getEString(), null);
		elementImport_ImportedElementFeature = ref(elementImportEClass, "importedElement", packageableElementEClass, false, false, false);
		elementImport_ImportingNamespaceFeature = ref(elementImportEClass, "importingNamespace", namespaceEClass, false, false, false);
		packageImport_VisibilityFeature = attr(packageImportEClass, "visibility", visibilityKindEEnum, "public");
		packageImport_ImportedPackageFeature = ref(packageImportEClass, "importedPackage", packageEClass, false, false, false);
		packageImport_ImportingNamespaceFeature = ref(packageImportEClass, "importingNamespace", namespaceEClass, false, false, false);
		packageMerge_MergingPackageFeature = ref(packageMergeEClass, "mergingPackage", packageEClass, false, false, false);
		packageMerge_MergedPackageFeature = ref(packageMergeEClass, "mergedPackage", packageEClass, false, false, false);
		profileApplication_ImportedProfileFeature = ref(profileApplicationEClass, "importedProfile", profileEClass, false, false, false);
		package_OwnedMemberFeature = ref(packageEClass, "ownedMember", packageableElementEClass, true, true, false);
		package_PackageMergeFeature = ref(packageEClass, "packageMerge", packageMergeEClass, true, true, false);
		package_AppliedProfileFeature = ref(packageEClass, "appliedProfile", profileApplicationEClass, true, false, false);
		package_PackageExtensionFeature = ref(packageEClass, "packageExtension", packageMergeEClass, true, true, false);
		model_ViewpointFeature = attr(modelEClass, "viewpoint", ecore.getEString(), null);
		profile_MetaclassReferenceFeature = ref(profileEClass, "metaclassReference", elementImportEClass, true, false, false);
		profile_MetamodelReferenceFeature = ref(profileEClass, "metamodelReference", packageImportEClass, true, false, false);
		constraint_ConstrainedElementFeature = ref(constraintEClass, "constrainedElement", elementEClass, true, false, false);
		constraint_SpecificationFeature = ref(constraintEClass, "specification", valueSpecificationEClass, false, true, false);
		constraint_NamespaceFeature = ref(constraintEClass, "namespace", namespaceEClass, false, false, false);
		opaqueExpression_BodyFeature = attr(opaqueExpressionEClass, "body", ecore.getEString(), null);
		opaqueExpression_LanguageFeature = attr(opaqueExpressionEClass, "language", ecore.getEString(), null);
		opaqueExpression_BehaviorFeature = ref(opaqueExpressionEClass, "behavior", behaviorEClass, false, false, false);
		expression_SymbolFeature = attr(expressionEClass, "symbol", ecore.getEString(), null);
		expression_OperandFeature = ref(expressionEClass, "operand", valueSpecificationEClass, true, true, false);
		literalBoolean_ValueFeature = attr(literalBooleanEClass, "value", ecore.getEBoolean(), "false");
		literalInteger_ValueFeature = attr(literalIntegerEClass, "value", ecore.getEInt(), "0");
		literalString_ValueFeature = attr(literalStringEClass, "value", ecore.getEString(), null);
		literalUnlimitedNatural_ValueFeature = attr(literalUnlimitedNaturalEClass, "value", ecore.getEInt(), "0");
		instanceValue_InstanceFeature = ref(instanceValueEClass, "instance", instanceSpecificationEClass, false, false, false);
		timeExpression_FirstTimeFeature = attr(timeExpressionEClass, "firstTime", ecore.getEBoolean(), "true");
		timeExpression_EventFeature = ref(timeExpressionEClass, "event", namedElementEClass, false, false, false);
		duration_FirstTimeFeature = attr(durationEClass, "firstTime", ecore.getEBoolean(), "true");
		duration_EventFeature = ref(durationEClass, "event", namedElementEClass, true, false, false);
		interval_MinFeature = ref(intervalEClass, "min", valueSpecificationEClass, true, false, false);
		interval_MaxFeature = ref(intervalEClass, "max", valueSpecificationEClass, true, false, false);
		interactionConstraint_MinintFeature = ref(interactionConstraintEClass, "minint", valueSpecificationEClass, false, true, false);
		interactionConstraint_MaxintFeature = ref(interactionConstraintEClass, "maxint", valueSpecificationEClass, false, true, false);
		deploymentTarget_DeploymentFeature = ref(deploymentTargetEClass, "deployment", deploymentEClass, true, true, false);
		deploymentTarget_DeployedElementFeature = ref(deploymentTargetEClass, "deployedElement", packageableElementEClass, true, false, true);
		instanceSpecification_SlotFeature = ref(instanceSpecificationEClass, "slot", slotEClass, true, true, false);
		instanceSpecification_ClassifierFeature = ref(instanceSpecificationEClass, "classifier", classifierEClass, true, false, false);
		instanceSpecification_SpecificationFeature = ref(instanceSpecificationEClass, "specification", valueSpecificationEClass, false, true, false);
		enumerationLiteral_EnumerationFeature = ref(enumerationLiteralEClass, "enumeration", enumerationEClass, false, false, false);
		slot_DefiningFeatureFeature = ref(slotEClass, "definingFeature", structuralFeatureEClass, false, false, false);
		slot_ValueFeature = ref(slotEClass, "value", valueSpecificationEClass, true, true, false);
		slot_OwningInstanceFeature = ref(slotEClass, "owningInstance", instanceSpecificationEClass, false, false, false);
		connectableElement_EndFeature = ref(connectableElementEClass, "end", connectorEndEClass, true, false, false);
		property_IsDerivedFeature = attr(propertyEClass, "isDerived", ecore.getEBoolean(), "false");
		property_IsDerivedUnionFeature = attr(propertyEClass, "isDerivedUnion", ecore.getEBoolean(), "false");
		property_AggregationFeature = attr(propertyEClass, "aggregation", aggregationKindEEnum, "none");
		property_Class_Feature = ref(propertyEClass, "class_", classEClass, false, false, true);
		property_OwningAssociationFeature = ref(propertyEClass, "owningAssociation", associationEClass, false, false, false);
		property_RedefinedPropertyFeature = ref(propertyEClass, "redefinedProperty", propertyEClass, true, false, false);
		property_SubsettedPropertyFeature = ref(propertyEClass, "subsettedProperty", propertyEClass, true, false, false);
		property_DatatypeFeature = ref(propertyEClass, "datatype", dataTypeEClass, false, false, false);
		property_AssociationFeature = ref(propertyEClass, "association", associationEClass, false, false, false);
		property_DefaultValueFeature = ref(propertyEClass, "defaultValue", valueSpecificationEClass, false, true, false);
		property_QualifierFeature = ref(propertyEClass, "qualifier", propertyEClass, true, true, false);
		property_AssociationEndFeature = ref(propertyEClass, "associationEnd", propertyEClass, false, false, false);
		port_IsBehaviorFeature = attr(portEClass, "isBehavior", ecore.getEBoolean(), "false");
		port_IsServiceFeature = attr(portEClass, "isService", ecore.getEBoolean(), "true");
		port_RedefinedPortFeature = ref(portEClass, "redefinedPort", portEClass, true, false, false);
		port_ProtocolFeature = ref(portEClass, "protocol", protocolStateMachineEClass, false, false, false);
		operation_OwnedParameterFeature = ref(operationEClass, "ownedParameter", parameterEClass, true, true, false);
		operation_Class_Feature = ref(operationEClass, "class_", classEClass, false, false, false);
		operation_DatatypeFeature = ref(operationEClass, "datatype", dataTypeEClass, false, false, false);
		operation_IsQueryFeature = attr(operationEClass, "isQuery", ecore.getEBoolean(), "false");
		operation_PreconditionFeature = ref(operationEClass, "precondition", constraintEClass, true, false, false);
		operation_PostconditionFeature = ref(operationEClass, "postcondition", constraintEClass, true, false, false);
		operation_RedefinedOperationFeature = ref(operationEClass, "redefinedOperation", operationEClass, true, false, false);
		operation_BodyConditionFeature = ref(operationEClass, "bodyCondition", constraintEClass, false, false, false);
		parameter_DefaultValueFeature = ref(parameterEClass, "defaultValue", valueSpecificationEClass, false, true, false);
		parameter_DirectionFeature = attr(parameterEClass, "direction", parameterDirectionKindEEnum, "in");
		parameter_OperationFeature = ref(parameterEClass, "operation", operationEClass, false, false, false);
		parameter_IsExceptionFeature = attr(parameterEClass, "isException", ecore.getEBoolean(), "false");
		parameter_IsStreamFeature = attr(parameterEClass, "isStream", ecore.getEBoolean(), "false");
		parameter_EffectFeature = attr(parameterEClass, "effect", parameterEffectKindEEnum, "create");
		parameter_ParameterSetFeature = ref(parameterEClass, "parameterSet", parameterSetEClass, true, false, false);
		parameterSet_ParameterFeature = ref(parameterSetEClass, "parameter", parameterEClass, true, false, false);
		parameterSet_ConditionFeature = ref(parameterSetEClass, "condition", constraintEClass, true, true, false);
		reception_SignalFeature = ref(receptionEClass, "signal", signalEClass, false, false, false);
		dataType_OwnedAttributeFeature = ref(dataTypeEClass, "ownedAttribute", propertyEClass, true, true, false);
		dataType_OwnedOperationFeature = ref(dataTypeEClass, "ownedOperation", operationEClass, true, true, false);
		enumeration_OwnedLiteralFeature = ref(enumerationEClass, "ownedLiteral", enumerationLiteralEClass, true, true, false);
		structuredClassifier_OwnedAttributeFeature = ref(structuredClassifierEClass, "ownedAttribute", propertyEClass, true, true, false);
		structuredClassifier_OwnedConnectorFeature = ref(structuredClassifierEClass, "ownedConnector", connectorEClass, true, true, false);
		encapsulatedClassifier_OwnedPortFeature = ref(encapsulatedClassifierEClass, "ownedPort", portEClass, true, true, false);
		behavioredClassifier_OwnedBehaviorFeature = ref(behavioredClassifierEClass, "ownedBehavior", behaviorEClass, true, true, false);
		behavioredClassifier_ClassifierBehaviorFeature = ref(behavioredClassifierEClass, "classifierBehavior", behaviorEClass, false, false, false);
		behavioredClassifier_ImplementationFeature = ref(behavioredClassifierEClass, "implementation", implementationEClass, true, true, false);
		behavioredClassifier_OwnedTriggerFeature = ref(behavioredClassifierEClass, "ownedTrigger", triggerEClass, true, true, false);
		behavioredClassifier_OwnedStateMachineFeature = ref(behavioredClassifierEClass, "ownedStateMachine", stateMachineEClass, true, true, false);
		class_OwnedOperationFeature = ref(classEClass, "ownedOperation", operationEClass, true, true, false);
		class_NestedClassifierFeature = ref(classEClass, "nestedClassifier", classifierEClass, true, true, false);
		class_IsActiveFeature = attr(classEClass, "isActive", ecore.getEBoolean(), "false");
		class_OwnedReceptionFeature = ref(classEClass, "ownedReception", receptionEClass, true, true, false);
		association_IsDerivedFeature = attr(associationEClass, "isDerived", ecore.getEBoolean(), "false");
		association_OwnedEndFeature = ref(associationEClass, "ownedEnd", propertyEClass, true, true, false);
		association_MemberEndFeature = ref(associationEClass, "memberEnd", propertyEClass, true, false, false);
		association_EndTypeFeature = ref(associationEClass, "endType", typeEClass, true, false, true);
		interface_OwnedAttributeFeature = ref(interfaceEClass, "ownedAttribute", propertyEClass, true, true, false);
		interface_OwnedOperationFeature = ref(interfaceEClass, "ownedOperation", operationEClass, true, true, false);
		interface_RedefinedInterfaceFeature = ref(interfaceEClass, "redefinedInterface", interfaceEClass, true, false, false);
		interface_NestedClassifierFeature = ref(interfaceEClass, "nestedClassifier", classifierEClass, true, true, false);
		interface_OwnedReceptionFeature = ref(interfaceEClass, "ownedReception", receptionEClass, true, true, false);
		interface_ProtocolFeature = ref(interfaceEClass, "protocol", protocolStateMachineEClass, false, true, false);
		signal_OwnedAttributeFeature = ref(signalEClass, "ownedAttribute", propertyEClass, true, true, false);
		useCase_IncludeFeature = ref(useCaseEClass, "include", includeEClass, true, true, false);
		useCase_ExtendFeature = ref(useCaseEClass, "extend", extendEClass, true, true, false);
		useCase_ExtensionPointFeature = ref(useCaseEClass, "extensionPoint", extensionPointEClass, true, true, false);
		useCase_SubjectFeature = ref(useCaseEClass, "subject", classifierEClass, true, false, false);
		include_AdditionFeature = ref(includeEClass, "addition", useCaseEClass, false, false, false);
		include_IncludingCaseFeature = ref(includeEClass, "includingCase", useCaseEClass, false, false, false);
		extend_ExtendedCaseFeature = ref(extendEClass, "extendedCase", useCaseEClass, false, false, false);
		extend_ConditionFeature = ref(extendEClass, "condition", constraintEClass, false, true, false);
		extend_ExtensionLocationFeature = ref(extendEClass, "extensionLocation", extensionPointEClass, true, false, false);
		extend_ExtensionFeature = ref(extendEClass, "extension", useCaseEClass, false, false, false);
		extensionPoint_UseCaseFeature = ref(extensionPointEClass, "useCase", useCaseEClass, false, false, false);
		dependency_ClientFeature = ref(dependencyEClass, "client", namedElementEClass, true, false, false);
		dependency_SupplierFeature = ref(dependencyEClass, "supplier", namedElementEClass, true, false, false);
		abstraction_MappingFeature = ref(abstractionEClass, "mapping", opaqueExpressionEClass, false, true, false);
		realization_AbstractionFeature = ref(realizationEClass, "abstraction", componentEClass, false, false, false);
		realization_RealizingClassifierFeature = ref(realizationEClass, "realizingClassifier", classifierEClass, false, false, false);
		substitution_ContractFeature = ref(substitutionEClass, "contract", classifierEClass, false, false, false);
		substitution_SubstitutingClassifierFeature = ref(substitutionEClass, "substitutingClassifier", classifierEClass, false, false, false);
		implementation_ContractFeature = ref(implementationEClass, "contract", interfaceEClass, false, false, false);
		implementation_ImplementingClassifierFeature = ref(implementationEClass, "implementingClassifier", behavioredClassifierEClass, false, false, false);
		manifestation_UtilizedElementFeature = ref(manifestationEClass, "utilizedElement", packageableElementEClass, false, false, false);
		informationFlow_RealizationFeature = ref(informationFlowEClass, "realization", relationshipEClass, true, false, false);
		informationFlow_ConveyedFeature = ref(informationFlowEClass, "conveyed", classifierEClass, true, false, false);
		informationItem_RepresentedFeature = ref(informationItemEClass, "represented", classifierEClass, true, false, false);
		component_IsIndirectlyInstantiatedFeature = attr(componentEClass, "isIndirectlyInstantiated", ecore.getEBoolean(), "true");
		component_RealizationFeature = ref(componentEClass, "realization", realizationEClass, true, true, false);
		component_OwnedMemberFeature = ref(componentEClass, "ownedMember", packageableElementEClass, true, true, false);
		component_RequiredFeature = ref(componentEClass, "required", interfaceEClass, true, false, true);
		component_ProvidedFeature = ref(componentEClass, "provided", interfaceEClass, true, false, true);
		artifact_FileNameFeature = attr(artifactEClass, "fileName", ecore.getEString(), null);
		artifact_NestedArtifactFeature = ref(artifactEClass, "nestedArtifact", artifactEClass, true, true, false);
		artifact_ManifestationFeature = ref(artifactEClass, "manifestation", manifestationEClass, true, true, false);
		artifact_OwnedOperationFeature = ref(artifactEClass, "ownedOperation", operationEClass, true, true, false);
		artifact_OwnedAttributeFeature = ref(artifactEClass, "ownedAttribute", propertyEClass, true, true, false);
		deploymentSpecification_DeploymentLocationFeature = attr(deploymentSpecificationEClass, "deploymentLocation", ecore.getEString(), null);
		deploymentSpecification_ExecutionLocationFeature = attr(deploymentSpecificationEClass, "executionLocation", ecore.getEString(), null);
		deployment_DeployedArtifactFeature = ref(deploymentEClass, "deployedArtifact", deployedArtifactEClass, true, false, false);
		deployment_LocationFeature = ref(deploymentEClass, "location", deploymentTargetEClass, false, false, false);
		deployment_ConfigurationFeature = ref(deploymentEClass, "configuration", deploymentSpecificationEClass, true, true, false);
		node_NestedNodeFeature = ref(nodeEClass, "nestedNode", nodeEClass, true, true, false);
		collaboration_CollaborationRoleFeature = ref(collaborationEClass, "collaborationRole", connectableElementEClass, true, false, false);
		collaborationOccurrence_TypeFeature = ref(collaborationOccurrenceEClass, "type", collaborationEClass, false, false, false);
		collaborationOccurrence_RoleBindingFeature = ref(collaborationOccurrenceEClass, "roleBinding", dependencyEClass, true, true, false);
		connector_TypeFeature = ref(connectorEClass, "type", associationEClass, false, false, false);
		connector_RedefinedConnectorFeature = ref(connectorEClass, "redefinedConnector", connectorEClass, true, false, false);
		connector_EndFeature = ref(connectorEClass, "end", connectorEndEClass, true, true, false);
		connector_KindFeature = attr(connectorEClass, "kind", connectorKindEEnum, "assembly");
		connector_ContractFeature = ref(connectorEClass, "contract", behaviorEClass, true, false, false);
		connectorEnd_RoleFeature = ref(connectorEndEClass, "role", connectableElementEClass, false, false, false);
		connectorEnd_PartWithPortFeature = ref(connectorEndEClass, "partWithPort", propertyEClass, false, false, false);
		behavior_IsReentrantFeature = attr(behaviorEClass, "isReentrant", ecore.getEBoolean(), "false");
		behavior_ContextFeature = ref(behaviorEClass, "context", behavioredClassifierEClass, false, false, false);
		behavior_RedefinedBehaviorFeature = ref(behaviorEClass, "redefinedBehavior", behaviorEClass, true, false, false);
		behavior_SpecificationFeature = ref(behaviorEClass, "specification", behavioralFeatureEClass, false, false, false);
		behavior_ParameterFeature = ref(behaviorEClass, "parameter", parameterEClass, true, true, false);
		behavior_PreconditionFeature = ref(behaviorEClass, "precondition", constraintEClass, true, false, false);
		behavior_PostconditionFeature = ref(behaviorEClass, "postcondition", constraintEClass, true, false, false);
		behavior_OwnedParameterSetFeature = ref(behaviorEClass, "ownedParameterSet", parameterSetEClass, true, true, false);
		activity_BodyFeature = attr(activityEClass, "body", ecore.getEString(), null);
		activity_LanguageFeature = attr(activityEClass, "language", ecore.getEString(), null);
		activity_EdgeFeature = ref(activityEClass, "edge", activityEdgeEClass, true, true, false);
		activity_GroupFeature = ref(activityEClass, "group", activityGroupEClass, true, true, false);
		activity_NodeFeature = ref(activityEClass, "node", activityNodeEClass, true, true, false);
		activity_ActionFeature = ref(activityEClass, "action", actionEClass, true, false, true);
		activity_IsSingleExecutionFeature = attr(activityEClass, "isSingleExecution", ecore.getEBoolean(), "false");
		activity_IsReadOnlyFeature = attr(activityEClass, "isReadOnly", ecore.getEBoolean(), "false");
		interaction_LifelineFeature = ref(interactionEClass, "lifeline", lifelineEClass, true, true, false);
		interaction_MessageFeature = ref(interactionEClass, "message", messageEClass, true, true, false);
		interaction_FragmentFeature = ref(interactionEClass, "fragment", interactionFragmentEClass, true, true, false);
		interaction_FormalGateFeature = ref(interactionEClass, "formalGate", gateEClass, true, true, false);
		stateMachine_RegionFeature = ref(stateMachineEClass, "region", regionEClass, true, true, false);
		stateMachine_ConnectionPointFeature = ref(stateMachineEClass, "connectionPoint", pseudostateEClass, true, true, false);
		stateMachine_ExtendedStateMachineFeature = ref(stateMachineEClass, "extendedStateMachine", stateMachineEClass, false, false, false);
		stateMachine_StateMachine_redefinitionContextFeature = ref(stateMachineEClass, "stateMachine_redefinitionContext", behavioredClassifierEClass, false, false, false);
		protocolStateMachine_ConformanceFeature = ref(protocolStateMachineEClass, "conformance", protocolConformanceEClass, true, true, false);
		protocolConformance_SpecificMachineFeature = ref(protocolConformanceEClass, "specificMachine", protocolStateMachineEClass, false, false, false);
		protocolConformance_GeneralMachineFeature = ref(protocolConformanceEClass, "generalMachine", protocolStateMachineEClass, false, false, false);
		trigger_PortFeature = ref(triggerEClass, "port", portEClass, true, false, false);
		callTrigger_OperationFeature = ref(callTriggerEClass, "operation", operationEClass, false, false, false);
		signalTrigger_SignalFeature = ref(signalTriggerEClass, "signal", signalEClass, true, false, false);
		changeTrigger_ChangeExpressionFeature = ref(changeTriggerEClass, "changeExpression", valueSpecificationEClass, false, true, false);
		timeTrigger_IsRelativeFeature = attr(timeTriggerEClass, "isRelative", ecore.getEBoolean(), "false");
		timeTrigger_WhenFeature = ref(timeTriggerEClass, "when", valueSpecificationEClass, false, true, false);
		region_SubvertexFeature = ref(regionEClass, "subvertex", vertexEClass, true, true, false);
		region_TransitionFeature = ref(regionEClass, "transition", transitionEClass, true, true, false);
		region_StateFeature = ref(regionEClass, "state", stateEClass, false, false, false);
		region_ExtendedRegionFeature = ref(regionEClass, "extendedRegion", regionEClass, false, false, false);
		region_StateMachineFeature = ref(regionEClass, "stateMachine", stateMachineEClass, false, false, false);
		vertex_ContainerFeature = ref(vertexEClass, "container", regionEClass, false, false, false);
		vertex_OutgoingFeature = ref(vertexEClass, "outgoing", transitionEClass, true, false, false);
		vertex_IncomingFeature = ref(vertexEClass, "incoming", transitionEClass, true, false, false);
		pseudostate_KindFeature = attr(pseudostateEClass, "kind", pseudostateKindEEnum, "initial");
		connectionPointReference_EntryFeature = ref(connectionPointReferenceEClass, "entry", pseudostateEClass, true, false, false);
		connectionPointReference_ExitFeature = ref(connectionPointReferenceEClass, "exit", pseudostateEClass, true, false, false);
		state_SubmachineFeature = ref(stateEClass, "submachine", stateMachineEClass, false, false, false);
		state_ConnectionFeature = ref(stateEClass, "connection", connectionPointReferenceEClass, true, true, false);
		state_RedefinedStateFeature = ref(stateEClass, "redefinedState", stateEClass, false, false, false);
		state_DeferrableTriggerFeature = ref(stateEClass, "deferrableTrigger", triggerEClass, true, false, false);
		state_RegionFeature = ref(stateEClass, "region", regionEClass, true, true, false);
		state_EntryFeature = ref(stateEClass, "entry", activityEClass, false, true, false);
		state_ExitFeature = ref(stateEClass, "exit", activityEClass, false, true, false);
		state_DoActivityFeature = ref(stateEClass, "doActivity", activityEClass, false, true, false);
		state_StateInvariantFeature = ref(stateEClass, "stateInvariant", constraintEClass, false, true, false);
		transition_KindFeature = attr(transitionEClass, "kind", transitionKindEEnum, "external");
		transition_ContainerFeature = ref(transitionEClass, "container", regionEClass, false, false, false);
		transition_SourceFeature = ref(transitionEClass, "source", vertexEClass, false, false, false);
		transition_TargetFeature = ref(transitionEClass, "target", vertexEClass, false, false, false);
		transition_RedefinedTransitionFeature = ref(transitionEClass, "redefinedTransition", transitionEClass, false, false, false);
		transition_TriggerFeature = ref(transitionEClass, "trigger", triggerEClass, true, false, false);
		transition_GuardFeature = ref(transitionEClass, "guard", constraintEClass, false, true, false);
		transition_EffectFeature = ref(transitionEClass, "effect", activityEClass, false, true, false);
		protocolTransition_PostConditionFeature = ref(protocolTransitionEClass, "postCondition", constraintEClass, false, true, false);
		protocolTransition_PreConditionFeature = ref(protocolTransitionEClass, "preCondition", constraintEClass, false, false, false);
		templateSignature_ParameterFeature = ref(templateSignatureEClass, "parameter", templateParameterEClass, true, false, false);
		templateSignature_OwnedParameterFeature = ref(templateSignatureEClass, "ownedParameter", templateParameterEClass, true, true, false);
		templateSignature_NestedSignatureFeature = ref(templateSignatureEClass, "nestedSignature", templateSignatureEClass, true, false, false);
		templateSignature_NestingSignatureFeature = ref(templateSignatureEClass, "nestingSignature", templateSignatureEClass, false, false, false);
		templateSignature_TemplateFeature = ref(templateSignatureEClass, "template", templateableElementEClass, false, false, false);
		templateParameter_SignatureFeature = ref(templateParameterEClass, "signature", templateSignatureEClass, false, false, false);
		templateParameter_ParameteredElementFeature = ref(templateParameterEClass, "parameteredElement", parameterableElementEClass, false, false, false);
		templateParameter_OwnedParameteredElementFeature = ref(templateParameterEClass, "ownedParameteredElement", parameterableElementEClass, false, true, false);
		templateParameter_DefaultFeature = ref(templateParameterEClass, "default", parameterableElementEClass, false, false, false);
		templateParameter_OwnedDefaultFeature = ref(templateParameterEClass, "ownedDefault", parameterableElementEClass, false, true, false);
		classifierTemplateParameter_AllowSubstitutableFeature = attr(classifierTemplateParameterEClass, "allowSubstitutable", ecore.getEBoolean(), "true");
		templateBinding_BoundElementFeature = ref(templateBindingEClass, "boundElement", templateableElementEClass, false, false, false);
		templateBinding_SignatureFeature = ref(templateBindingEClass, "signature", templateSignatureEClass, false, false, false);
		templateBinding_ParameterSubstitutionFeature = ref(templateBindingEClass, "parameterSubstitution", templateParameterSubstitutionEClass, true, true, false);
		templateParameterSubstitution_FormalFeature = ref(templateParameterSubstitutionEClass, "formal", templateParameterEClass, false, false, false);
		templateParameterSubstitution_TemplateBindingFeature = ref(templateParameterSubstitutionEClass, "templateBinding", templateBindingEClass, false, false, false);
		templateParameterSubstitution_ActualFeature = ref(templateParameterSubstitutionEClass, "actual", parameterableElementEClass, true, false, false);
		templateParameterSubstitution_OwnedActualFeature = ref(templateParameterSubstitutionEClass, "ownedActual", parameterableElementEClass, true, true, false);
		interactionFragment_CoveredFeature = ref(interactionFragmentEClass, "covered", lifelineEClass, true, false, false);
		interactionFragment_GeneralOrderingFeature = ref(interactionFragmentEClass, "generalOrdering", generalOrderingEClass, true, true, false);
		interactionFragment_EnclosingInteractionFeature = ref(interactionFragmentEClass, "enclosingInteraction", interactionEClass, false, false, false);
		interactionFragment_EnclosingOperandFeature = ref(interactionFragmentEClass, "enclosingOperand", interactionOperandEClass, false, false, false);
		lifeline_RepresentsFeature = ref(lifelineEClass, "represents", connectableElementEClass, false, false, false);
		lifeline_InteractionFeature = ref(lifelineEClass, "interaction", interactionEClass, false, false, false);
		lifeline_SelectorFeature = ref(lifelineEClass, "selector", opaqueExpressionEClass, false, true, false);
		lifeline_DecomposedAsFeature = ref(lifelineEClass, "decomposedAs", partDecompositionEClass, false, false, false);
		lifeline_CoveredByFeature = ref(lifelineEClass, "coveredBy", interactionFragmentEClass, true, false, false);
		message_MessageSortFeature = attr(messageEClass, "messageSort", messageSortEEnum, "synchCall");
		message_ReceiveEventFeature = ref(messageEClass, "receiveEvent", messageEndEClass, false, false, false);
		message_SendEventFeature = ref(messageEClass, "sendEvent", messageEndEClass, false, false, false);
		message_ConnectorFeature = ref(messageEClass, "connector", connectorEClass, false, false, false);
		message_InteractionFeature = ref(messageEClass, "interaction", interactionEClass, false, false, false);
		message_ArgumentFeature = ref(messageEClass, "argument", valueSpecificationEClass, true, true, false);
		message_SignatureFeature = ref(messageEClass, "signature", namedElementEClass, false, false, false);
		messageEnd_SendMessageFeature = ref(messageEndEClass, "sendMessage", messageEClass, false, false, false);
		messageEnd_ReceiveMessageFeature = ref(messageEndEClass, "receiveMessage", messageEClass, false, false, false);
		generalOrdering_BeforeFeature = ref(generalOrderingEClass, "before", eventOccurrenceEClass, false, false, false);
		generalOrdering_AfterFeature = ref(generalOrderingEClass, "after", eventOccurrenceEClass, false, false, false);
		eventOccurrence_StartExecFeature = ref(eventOccurrenceEClass, "startExec", executionOccurrenceEClass, true, false, false);
		eventOccurrence_FinishExecFeature = ref(eventOccurrenceEClass, "finishExec", executionOccurrenceEClass, true, false, false);
		eventOccurrence_ToAfterFeature = ref(eventOccurrenceEClass, "toAfter", generalOrderingEClass, true, false, false);
		eventOccurrence_ToBeforeFeature = ref(eventOccurrenceEClass, "toBefore", generalOrderingEClass, true, false, false);
		executionOccurrence_StartFeature = ref(executionOccurrenceEClass, "start", eventOccurrenceEClass, false, false, false);
		executionOccurrence_FinishFeature = ref(executionOccurrenceEClass, "finish", eventOccurrenceEClass, false, false, false);
		executionOccurrence_BehaviorFeature = ref(executionOccurrenceEClass, "behavior", behaviorEClass, true, false, false);
		stateInvariant_InvariantFeature = ref(stateInvariantEClass, "invariant", constraintEClass, false, true, false);
		combinedFragment_InteractionOperatorFeature = attr(combinedFragmentEClass, "interactionOperator", interactionOperatorEEnum, "seq");
		combinedFragment_OperandFeature = ref(combinedFragmentEClass, "operand", interactionOperandEClass, true, true, false);
		combinedFragment_CfragmentGateFeature = ref(combinedFragmentEClass, "cfragmentGate", gateEClass, true, true, false);
		interactionOperand_GuardFeature = ref(interactionOperandEClass, "guard", interactionConstraintEClass, false, true, false);
		interactionOperand_FragmentFeature = ref(interactionOperandEClass, "fragment", interactionFragmentEClass, true, true, false);
		interactionOccurrence_RefersToFeature = ref(interactionOccurrenceEClass, "refersTo", interactionEClass, false, false, false);
		interactionOccurrence_ActualGateFeature = ref(interactionOccurrenceEClass, "actualGate", gateEClass, true, true, false);
		interactionOccurrence_ArgumentFeature = ref(interactionOccurrenceEClass, "argument", inputPinEClass, true, true, false);
		continuation_SettingFeature = attr(continuationEClass, "setting", ecore.getEBoolean(), "true");
		activityNode_OutgoingFeature = ref(activityNodeEClass, "outgoing", activityEdgeEClass, true, false, false);
		activityNode_IncomingFeature = ref(activityNodeEClass, "incoming", activityEdgeEClass, true, false, false);
		activityNode_InPartitionFeature = ref(activityNodeEClass, "inPartition", activityPartitionEClass, true, false, false);
		activityNode_InStructuredNodeFeature = ref(activityNodeEClass, "inStructuredNode", structuredActivityNodeEClass, false, false, false);
		activityNode_ActivityFeature = ref(activityNodeEClass, "activity", activityEClass, false, false, false);
		activityNode_RedefinedElementFeature = ref(activityNodeEClass, "redefinedElement", activityNodeEClass, true, false, false);
		activityNode_InInterruptibleRegionFeature = ref(activityNodeEClass, "inInterruptibleRegion", interruptibleActivityRegionEClass, true, false, false);
		activityEdge_ActivityFeature = ref(activityEdgeEClass, "activity", activityEClass, false, false, false);
		activityEdge_SourceFeature = ref(activityEdgeEClass, "source", activityNodeEClass, false, false, false);
		activityEdge_TargetFeature = ref(activityEdgeEClass, "target", activityNodeEClass, false, false, false);
		activityEdge_RedefinedElementFeature = ref(activityEdgeEClass, "redefinedElement", activityEdgeEClass, true, false, false);
		activityEdge_InPartitionFeature = ref(activityEdgeEClass, "inPartition", activityPartitionEClass, true, false, false);
		activityEdge_GuardFeature = ref(activityEdgeEClass, "guard", valueSpecificationEClass, false, true, false);
		activityEdge_WeightFeature = ref(activityEdgeEClass, "weight", valueSpecificationEClass, false, true, false);
		activityEdge_InterruptsFeature = ref(activityEdgeEClass, "interrupts", interruptibleActivityRegionEClass, false, false, false);
		activityEdge_InStructuredNodeFeature = ref(activityEdgeEClass, "inStructuredNode", structuredActivityNodeEClass, false, false, false);
		objectFlow_IsMulticastFeature = attr(objectFlowEClass, "isMulticast", ecore.getEBoolean(), "false");
		objectFlow_IsMultireceiveFeature = attr(objectFlowEClass, "isMultireceive", ecore.getEBoolean(), "false");
		objectFlow_TransformationFeature = ref(objectFlowEClass, "transformation", behaviorEClass, false, false, false);
		objectFlow_SelectionFeature = ref(objectFlowEClass, "selection", behaviorEClass, false, false, false);
		activityGroup_ActivityGroup_activityFeature = ref(activityGroupEClass, "activityGroup_activity", activityEClass, false, false, false);
		activityPartition_IsDimensionFeature = attr(activityPartitionEClass, "isDimension", ecore.getEBoolean(), "false");
		activityPartition_IsExternalFeature = attr(activityPartitionEClass, "isExternal", ecore.getEBoolean(), "false");
		activityPartition_ContainedEdgeFeature = ref(activityPartitionEClass, "containedEdge", activityEdgeEClass, true, false, false);
		activityPartition_ContainedNodeFeature = ref(activityPartitionEClass, "containedNode", activityNodeEClass, true, false, false);
		activityPartition_SubgroupFeature = ref(activityPartitionEClass, "subgroup", activityPartitionEClass, true, true, false);
		activityPartition_SuperPartitionFeature = ref(activityPartitionEClass, "superPartition", activityPartitionEClass, false, false, false);
		activityPartition_RepresentsFeature = ref(activityPartitionEClass, "represents", elementEClass, false, false, false);
		interruptibleActivityRegion_InterruptingEdgeFeature = ref(interruptibleActivityRegionEClass, "interruptingEdge", activityEdgeEClass, true, false, false);
		interruptibleActivityRegion_ContainedNodeFeature = ref(interruptibleActivityRegionEClass, "containedNode", activityNodeEClass, true, false, false);
		executableNode_HandlerFeature = ref(executableNodeEClass, "handler", exceptionHandlerEClass, true, true, false);
		exceptionHandler_ProtectedNodeFeature = ref(exceptionHandlerEClass, "protectedNode", executableNodeEClass, false, false, false);
		exceptionHandler_HandlerBodyFeature = ref(exceptionHandlerEClass, "handlerBody", executableNodeEClass, false, false, false);
		exceptionHandler_ExceptionInputFeature = ref(exceptionHandlerEClass, "exceptionInput", objectNodeEClass, false, false, false);
		exceptionHandler_ExceptionTypeFeature = ref(exceptionHandlerEClass, "exceptionType", classifierEClass, true, false, false);
		objectNode_OrderingFeature = attr(objectNodeEClass, "ordering", objectNodeOrderingKindEEnum, "FIFO");
		objectNode_UpperBoundFeature = ref(objectNodeEClass, "upperBound", valueSpecificationEClass, false, true, false);
		objectNode_InStateFeature = ref(objectNodeEClass, "inState", stateEClass, true, false, false);
		objectNode_SelectionFeature = ref(objectNodeEClass, "selection", behaviorEClass, false, false, false);
		valuePin_ValueFeature = ref(valuePinEClass, "value", valueSpecificationEClass, false, true, false);
		activityParameterNode_ParameterFeature = ref(activityParameterNodeEClass, "parameter", parameterEClass, false, false, false);
		expansionNode_RegionAsOutputFeature = ref(expansionNodeEClass, "regionAsOutput", expansionRegionEClass, false, false, false);
		expansionNode_RegionAsInputFeature = ref(expansionNodeEClass, "regionAsInput", expansionRegionEClass, false, false, false);
		decisionNode_DecisionInputFeature = ref(decisionNodeEClass, "decisionInput", behaviorEClass, false, false, false);
		joinNode_IsCombineDuplicateFeature = attr(joinNodeEClass, "isCombineDuplicate", ecore.getEBoolean(), "true");
		joinNode_JoinSpecFeature = ref(joinNodeEClass, "joinSpec", valueSpecificationEClass, false, true, false);
		action_EffectFeature = attr(actionEClass, "effect", ecore.getEString(), null);
		action_LocalPreconditionFeature = ref(actionEClass, "localPrecondition", constraintEClass, true, true, false);
		action_LocalPostconditionFeature = ref(actionEClass, "localPostcondition", constraintEClass, true, true, false);
		structuredActivityNode_VariableFeature = ref(structuredActivityNodeEClass, "variable", variableEClass, true, true, false);
		structuredActivityNode_ContainedNodeFeature = ref(structuredActivityNodeEClass, "containedNode", activityNodeEClass, true, true, false);
		structuredActivityNode_ContainedEdgeFeature = ref(structuredActivityNodeEClass, "containedEdge", activityEdgeEClass, true, true, false);
		structuredActivityNode_MustIsolateFeature = attr(structuredActivityNodeEClass, "mustIsolate", ecore.getEBoolean(), "false");
		conditionalNode_IsDeterminateFeature = attr(conditionalNodeEClass, "isDeterminate", ecore.getEBoolean(), "false");
		conditionalNode_IsAssuredFeature = attr(conditionalNodeEClass, "isAssured", ecore.getEBoolean(), "false");
		conditionalNode_ClauseFeature = ref(conditionalNodeEClass, "clause", clauseEClass, true, true, false);
		conditionalNode_ResultFeature = ref(conditionalNodeEClass, "result", outputPinEClass, true, true, false);
		loopNode_IsTestedFirstFeature = attr(loopNodeEClass, "isTestedFirst", ecore.getEBoolean(), "false");
		loopNode_BodyPartFeature = ref(loopNodeEClass, "bodyPart", activityNodeEClass, true, false, false);
		loopNode_SetupPartFeature = ref(loopNodeEClass, "setupPart", activityNodeEClass, true, false, false);
		loopNode_DeciderFeature = ref(loopNodeEClass, "decider", outputPinEClass, false, false, false);
		loopNode_TestFeature = ref(loopNodeEClass, "test", activityNodeEClass, true, false, false);
		loopNode_ResultFeature = ref(loopNodeEClass, "result", outputPinEClass, true, true, false);
		loopNode_LoopVariableFeature = ref(loopNodeEClass, "loopVariable", outputPinEClass, true, true, false);
		loopNode_BodyOutputFeature = ref(loopNodeEClass, "bodyOutput", outputPinEClass, true, false, false);
		loopNode_LoopVariableInputFeature = ref(loopNodeEClass, "loopVariableInput", inputPinEClass, true, true, false);
		expansionRegion_ModeFeature = attr(expansionRegionEClass, "mode", expansionKindEEnum, "iterative");
		expansionRegion_InputElementFeature = ref(expansionRegionEClass, "inputElement", expansionNodeEClass, true, false, false);
		expansionRegion_OutputElementFeature = ref(expansionRegionEClass, "outputElement", expansionNodeEClass, true, false, false);
		clause_TestFeature = ref(clauseEClass, "test", activityNodeEClass, true, false, false);
		clause_BodyFeature = ref(clauseEClass, "body", activityNodeEClass, true, false, false);
		clause_PredecessorClauseFeature = ref(clauseEClass, "predecessorClause", clauseEClass, true, false, false);
		clause_SuccessorClauseFeature = ref(clauseEClass, "successorClause", clauseEClass, true, false, false);
		clause_DeciderFeature = ref(clauseEClass, "decider", outputPinEClass, false, false, false);
		clause_BodyOutputFeature = ref(clauseEClass, "bodyOutput", outputPinEClass, true, false, false);
		variable_ScopeFeature = ref(variableEClass, "scope", structuredActivityNodeEClass, false, false, false);
		invocationAction_ArgumentFeature = ref(invocationActionEClass, "argument", inputPinEClass, true, true, false);
		invocationAction_OnPortFeature = ref(invocationActionEClass, "onPort", portEClass, false, false, false);
		callAction_IsSynchronousFeature = attr(callActionEClass, "isSynchronous", ecore.getEBoolean(), "true");
		callAction_ResultFeature = ref(callActionEClass, "result", outputPinEClass, true, true, false);
		callBehaviorAction_BehaviorFeature = ref(callBehaviorActionEClass, "behavior", behaviorEClass, false, false, false);
		callOperationAction_OperationFeature = ref(callOperationActionEClass, "operation", operationEClass, false, false, false);
		callOperationAction_TargetFeature = ref(callOperationActionEClass, "target", inputPinEClass, false, true, false);
		sendSignalAction_TargetFeature = ref(sendSignalActionEClass, "target", inputPinEClass, false, true, false);
		sendSignalAction_SignalFeature = ref(sendSignalActionEClass, "signal", signalEClass, false, false, false);
		broadcastSignalAction_SignalFeature = ref(broadcastSignalActionEClass, "signal", signalEClass, false, false, false);
		sendObjectAction_TargetFeature = ref(sendObjectActionEClass, "target", inputPinEClass, false, true, false);
		sendObjectAction_RequestFeature = ref(sendObjectActionEClass, "request", inputPinEClass, false, true, false);
		applyFunctionAction_FunctionFeature = ref(applyFunctionActionEClass, "function", primitiveFunctionEClass, false, false, false);
		applyFunctionAction_ArgumentFeature = ref(applyFunctionActionEClass, "argument", inputPinEClass, true, true, false);
		applyFunctionAction_ResultFeature = ref(applyFunctionActionEClass, "result", outputPinEClass, true, true, false);
		primitiveFunction_BodyFeature = attr(primitiveFunctionEClass, "body", ecore.getEString(), null);
		primitiveFunction_LanguageFeature = attr(primitiveFunctionEClass, "language", ecore.getEString(), null);
		acceptEventAction_TriggerFeature = ref(acceptEventActionEClass, "trigger", triggerEClass, true, false, false);
		acceptEventAction_ResultFeature = ref(acceptEventActionEClass, "result", outputPinEClass, true, true, false);
		acceptCallAction_ReturnInformationFeature = ref(acceptCallActionEClass, "returnInformation", outputPinEClass, false, true, false);
		replyAction_ReplyToCallFeature = ref(replyActionEClass, "replyToCall", callTriggerEClass, false, false, false);
		replyAction_ReplyValueFeature = ref(replyActionEClass, "replyValue", inputPinEClass, true, true, false);
		replyAction_ReturnInformationFeature = ref(replyActionEClass, "returnInformation", inputPinEClass, false, true, false);
		raiseExceptionAction_ExceptionFeature = ref(raiseExceptionActionEClass, "exception", inputPinEClass, false, true, false);
		createObjectAction_ClassifierFeature = ref(createObjectActionEClass, "classifier", classifierEClass, false, false, false);
		createObjectAction_ResultFeature = ref(createObjectActionEClass, "result", outputPinEClass, false, true, false);
		destroyObjectAction_IsDestroyLinksFeature = attr(destroyObjectActionEClass, "isDestroyLinks", ecore.getEBoolean(), "false");
		destroyObjectAction_IsDestroyOwnedObjectsFeature = attr(destroyObjectActionEClass, "isDestroyOwnedObjects", ecore.getEBoolean(), "false");
		destroyObjectAction_TargetFeature = ref(destroyObjectActionEClass, "target", inputPinEClass, false, true, false);
		testIdentityAction_FirstFeature = ref(testIdentityActionEClass, "first", inputPinEClass, false, true, false);
		testIdentityAction_SecondFeature = ref(testIdentityActionEClass, "second", inputPinEClass, false, true, false);
		testIdentityAction_ResultFeature = ref(testIdentityActionEClass, "result", outputPinEClass, false, true, false);
		readSelfAction_ResultFeature = ref(readSelfActionEClass, "result", outputPinEClass, false, true, false);
		readExtentAction_ResultFeature = ref(readExtentActionEClass, "result", outputPinEClass, false, true, false);
		readExtentAction_ClassifierFeature = ref(readExtentActionEClass, "classifier", classifierEClass, false, false, false);
		reclassifyObjectAction_IsReplaceAllFeature = attr(reclassifyObjectActionEClass, "isReplaceAll", ecore.getEBoolean(), "false");
		reclassifyObjectAction_OldClassifierFeature = ref(reclassifyObjectActionEClass, "oldClassifier", classifierEClass, true, false, false);
		reclassifyObjectAction_NewClassifierFeature = ref(reclassifyObjectActionEClass, "newClassifier", classifierEClass, true, false, false);
		reclassifyObjectAction_ObjectFeature = ref(reclassifyObjectActionEClass, "object", inputPinEClass, false, true, false);
		readIsClassifiedObjectAction_IsDirectFeature = attr(readIsClassifiedObjectActionEClass, "isDirect", ecore.getEBoolean(), "false");
		readIsClassifiedObjectAction_ClassifierFeature = ref(readIsClassifiedObjectActionEClass, "classifier", classifierEClass, false, false, false);
		readIsClassifiedObjectAction_ResultFeature = ref(readIsClassifiedObjectActionEClass, "result", outputPinEClass, false, true, false);
		readIsClassifiedObjectAction_ObjectFeature = ref(readIsClassifiedObjectActionEClass, "object", inputPinEClass, false, true, false);
		startOwnedBehaviorAction_ObjectFeature = ref(startOwnedBehaviorActionEClass, "object", inputPinEClass, false, true, false);
		structuralFeatureAction_StructuralFeatureFeature = ref(structuralFeatureActionEClass, "structuralFeature", structuralFeatureEClass, false, false, false);
		structuralFeatureAction_ObjectFeature = ref(structuralFeatureActionEClass, "object", inputPinEClass, false, true, false);
		readStructuralFeatureAction_ResultFeature = ref(readStructuralFeatureActionEClass, "result", outputPinEClass, false, true, false);
		writeStructuralFeatureAction_ValueFeature = ref(writeStructuralFeatureActionEClass, "value", inputPinEClass, false, true, false);
		addStructuralFeatureValueAction_IsReplaceAllFeature = attr(addStructuralFeatureValueActionEClass, "isReplaceAll", ecore.getEBoolean(), "false");
		addStructuralFeatureValueAction_InsertAtFeature = ref(addStructuralFeatureValueActionEClass, "insertAt", inputPinEClass, false, true, false);
		timeObservationAction_NowFeature = ref(timeObservationActionEClass, "now", timeExpressionEClass, true, true, false);
		durationObservationAction_DurationFeature = ref(durationObservationActionEClass, "duration", durationEClass, true, true, false);
		variableAction_VariableFeature = ref(variableActionEClass, "variable", variableEClass, false, false, false);
		readVariableAction_ResultFeature = ref(readVariableActionEClass, "result", outputPinEClass, false, true, false);
		writeVariableAction_ValueFeature = ref(writeVariableActionEClass, "value", inputPinEClass, false, true, false);
		addVariableValueAction_IsReplaceAllFeature = attr(addVariableValueActionEClass, "isReplaceAll", ecore.getEBoolean(), "false");
		addVariableValueAction_InsertAtFeature = ref(addVariableValueActionEClass, "insertAt", inputPinEClass, false, true, false);
		linkAction_EndDataFeature = ref(linkActionEClass, "endData", linkEndDataEClass, true, true, false);
		readLinkAction_ResultFeature = ref(readLinkActionEClass, "result", outputPinEClass, false, true, false);
		createLinkObjectAction_ResultFeature = ref(createLinkObjectActionEClass, "result", outputPinEClass, false, true, false);
		clearAssociationAction_ObjectFeature = ref(clearAssociationActionEClass, "object", inputPinEClass, false, true, false);
		clearAssociationAction_AssociationFeature = ref(clearAssociationActionEClass, "association", associationEClass, false, false, false);
		readLinkObjectEndAction_ObjectFeature = ref(readLinkObjectEndActionEClass, "object", inputPinEClass, false, true, false);
		readLinkObjectEndAction_EndFeature = ref(readLinkObjectEndActionEClass, "end", propertyEClass, false, false, false);
		readLinkObjectEndAction_ResultFeature = ref(readLinkObjectEndActionEClass, "result", outputPinEClass, false, true, false);
		readLinkObjectEndQualifierAction_ObjectFeature = ref(readLinkObjectEndQualifierActionEClass, "object", inputPinEClass, false, true, false);
		readLinkObjectEndQualifierAction_ResultFeature = ref(readLinkObjectEndQualifierActionEClass, "result", outputPinEClass, false, true, false);
		readLinkObjectEndQualifierAction_QualifierFeature = ref(readLinkObjectEndQualifierActionEClass, "qualifier", propertyEClass, false, false, false);
		linkEndData_ValueFeature = ref(linkEndDataEClass, "value", inputPinEClass, false, false, false);
		linkEndData_EndFeature = ref(linkEndDataEClass, "end", propertyEClass, false, false, false);
		linkEndData_QualifierFeature = ref(linkEndDataEClass, "qualifier", qualifierValueEClass, true, true, false);
		linkEndCreationData_IsReplaceAllFeature = attr(linkEndCreationDataEClass, "isReplaceAll", ecore.getEBoolean(), "false");
		linkEndCreationData_InsertAtFeature = ref(linkEndCreationDataEClass, "insertAt", inputPinEClass, false, false, false);
		qualifierValue_QualifierFeature = ref(qualifierValueEClass, "qualifier", propertyEClass, false, false, false);
		qualifierValue_ValueFeature = ref(qualifierValueEClass, "value", inputPinEClass, false, false, false);
		opposite(templateableElement_TemplateBindingFeature, templateBinding_BoundElementFeature);
		opposite(templateableElement_OwnedTemplateSignatureFeature, templateSignature_TemplateFeature);
		opposite(namedElement_ClientDependencyFeature, dependency_ClientFeature);
		opposite(stringExpression_SubExpressionFeature, stringExpression_OwningExpressionFeature);
		opposite(namespace_ElementImportFeature, elementImport_ImportingNamespaceFeature);
		opposite(namespace_PackageImportFeature, packageImport_ImportingNamespaceFeature);
		opposite(namespace_OwnedRuleFeature, constraint_NamespaceFeature);
		opposite(parameterableElement_TemplateParameterFeature, templateParameter_ParameteredElementFeature);
		opposite(parameterableElement_OwningParameterFeature, templateParameter_OwnedParameteredElementFeature);
		opposite(classifier_GeneralizationFeature, generalization_SpecificFeature);
		opposite(classifier_PowertypeExtentFeature, generalizationSet_PowertypeFeature);
		opposite(classifier_SubstitutionFeature, substitution_SubstitutingClassifierFeature);
		opposite(classifier_UseCaseFeature, useCase_SubjectFeature);
		opposite(behavioralFeature_MethodFeature, behavior_SpecificationFeature);
		opposite(generalization_GeneralizationSetFeature, generalizationSet_GeneralizationFeature);
		opposite(packageMerge_MergingPackageFeature, package_PackageMergeFeature);
		opposite(deploymentTarget_DeploymentFeature, deployment_LocationFeature);
		opposite(instanceSpecification_SlotFeature, slot_OwningInstanceFeature);
		opposite(enumerationLiteral_EnumerationFeature, enumeration_OwnedLiteralFeature);
		opposite(connectableElement_EndFeature, connectorEnd_RoleFeature);
		opposite(property_OwningAssociationFeature, association_OwnedEndFeature);
		opposite(property_DatatypeFeature, dataType_OwnedAttributeFeature);
		opposite(property_AssociationFeature, association_MemberEndFeature);
		opposite(property_QualifierFeature, property_AssociationEndFeature);
		opposite(operation_OwnedParameterFeature, parameter_OperationFeature);
		opposite(operation_Class_Feature, class_OwnedOperationFeature);
		opposite(operation_DatatypeFeature, dataType_OwnedOperationFeature);
		opposite(parameter_ParameterSetFeature, parameterSet_ParameterFeature);
		opposite(behavioredClassifier_OwnedBehaviorFeature, behavior_ContextFeature);
		opposite(behavioredClassifier_ImplementationFeature, implementation_ImplementingClassifierFeature);
		opposite(useCase_IncludeFeature, include_IncludingCaseFeature);
		opposite(useCase_ExtendFeature, extend_ExtensionFeature);
		opposite(useCase_ExtensionPointFeature, extensionPoint_UseCaseFeature);
		opposite(realization_AbstractionFeature, component_RealizationFeature);
		opposite(activity_EdgeFeature, activityEdge_ActivityFeature);
		opposite(activity_GroupFeature, activityGroup_ActivityGroup_activityFeature);
		opposite(activity_NodeFeature, activityNode_ActivityFeature);
		opposite(interaction_LifelineFeature, lifeline_InteractionFeature);
		opposite(interaction_MessageFeature, message_InteractionFeature);
		opposite(interaction_FragmentFeature, interactionFragment_EnclosingInteractionFeature);
		opposite(stateMachine_RegionFeature, region_StateMachineFeature);
		opposite(protocolStateMachine_ConformanceFeature, protocolConformance_SpecificMachineFeature);
		opposite(region_SubvertexFeature, vertex_ContainerFeature);
		opposite(region_TransitionFeature, transition_ContainerFeature);
		opposite(region_StateFeature, state_RegionFeature);
		opposite(vertex_OutgoingFeature, transition_SourceFeature);
		opposite(vertex_IncomingFeature, transition_TargetFeature);
		opposite(templateSignature_OwnedParameterFeature, templateParameter_SignatureFeature);
		opposite(templateSignature_NestedSignatureFeature, templateSignature_NestingSignatureFeature);
		opposite(templateBinding_ParameterSubstitutionFeature, templateParameterSubstitution_TemplateBindingFeature);
		opposite(interactionFragment_CoveredFeature, lifeline_CoveredByFeature);
		opposite(interactionFragment_EnclosingOperandFeature, interactionOperand_FragmentFeature);
		opposite(message_ReceiveEventFeature, messageEnd_ReceiveMessageFeature);
		opposite(message_SendEventFeature, messageEnd_SendMessageFeature);
		opposite(generalOrdering_BeforeFeature, eventOccurrence_ToAfterFeature);
		opposite(generalOrdering_AfterFeature, eventOccurrence_ToBeforeFeature);
		opposite(eventOccurrence_StartExecFeature, executionOccurrence_StartFeature);
		opposite(eventOccurrence_FinishExecFeature, executionOccurrence_FinishFeature);
		opposite(activityNode_OutgoingFeature, activityEdge_SourceFeature);
		opposite(activityNode_IncomingFeature, activityEdge_TargetFeature);
		opposite(activityNode_InPartitionFeature, activityPartition_ContainedNodeFeature);
		opposite(activityNode_InStructuredNodeFeature, structuredActivityNode_ContainedNodeFeature);
		opposite(activityNode_InInterruptibleRegionFeature, interruptibleActivityRegion_ContainedNodeFeature);
		opposite(activityEdge_InPartitionFeature, activityPartition_ContainedEdgeFeature);
		opposite(activityEdge_InterruptsFeature, interruptibleActivityRegion_InterruptingEdgeFeature);
		opposite(activityEdge_InStructuredNodeFeature, structuredActivityNode_ContainedEdgeFeature);
		opposite(activityPartition_SubgroupFeature, activityPartition_SuperPartitionFeature);
		opposite(executableNode_HandlerFeature, exceptionHandler_ProtectedNodeFeature);
		opposite(expansionNode_RegionAsOutputFeature, expansionRegion_OutputElementFeature);
		opposite(expansionNode_RegionAsInputFeature, expansionRegion_InputElementFeature);
		opposite(structuredActivityNode_VariableFeature, variable_ScopeFeature);
		opposite(clause_PredecessorClauseFeature, clause_SuccessorClauseFeature);
	}

	public EClass getElement() {
		return elementEClass;
	}

	public EClass getTemplateableElement() {
		return templateableElementEClass;
	}

	public EClass getNamedElement() {
		return namedElementEClass;
	}

	public EClass getComment() {
		return commentEClass;
	}

	public EClass getStringExpression() {
		return stringExpressionEClass;
	}

	public EClass getNamespace() {
		return namespaceEClass;
	}

	public EClass getParameterableElement() {
		return parameterableElementEClass;
	}

	public EClass getPackageableElement() {
		return packageableElementEClass;
	}

	public EClass getType() {
		return typeEClass;
	}

	public EClass getRedefinableElement() {
		return redefinableElementEClass;
	}

	public EClass getTypedElement() {
		return typedElementEClass;
	}

	public EClass getMultiplicityElement() {
		return multiplicityElementEClass;
	}

	public EClass getClassifier() {
		return classifierEClass;
	}

	public EClass getFeature() {
		return featureEClass;
	}

	public EClass getStructuralFeature() {
		return structuralFeatureEClass;
	}

	public EClass getBehavioralFeature() {
		return behavioralFeatureEClass;
	}

	public EClass getRelationship() {
		return relationshipEClass;
	}

	public EClass getDirectedRelationship() {
		return directedRelationshipEClass;
	}

	public EClass getGeneralization() {
		return generalizationEClass;
	}

	public EClass getGeneralizationSet() {
		return generalizationSetEClass;
	}

	public EClass getElementImport() {
		return elementImportEClass;
	}

	public EClass getPackageImport() {
		return packageImportEClass;
	}

	public EClass getPackageMerge() {
		return packageMergeEClass;
	}

	public EClass getProfileApplication() {
		return profileApplicationEClass;
	}

	public EClass getPackage() {
		return packageEClass;
	}

	public EClass getModel() {
		return modelEClass;
	}

	public EClass getProfile() {
		return profileEClass;
	}

	public EClass getConstraint() {
		return constraintEClass;
	}

	public EClass getValueSpecification() {
		return valueSpecificationEClass;
	}

	public EClass getOpaqueExpression() {
		return opaqueExpressionEClass;
	}

	public EClass getExpression() {
		return expressionEClass;
	}

	public EClass getLiteralSpecification() {
		return literalSpecificationEClass;
	}

	public EClass getLiteralBoolean() {
		return literalBooleanEClass;
	}

	public EClass getLiteralInteger() {
		return literalIntegerEClass;
	}

	public EClass getLiteralString() {
		return literalStringEClass;
	}

	public EClass getLiteralUnlimitedNatural() {
		return literalUnlimitedNaturalEClass;
	}

	public EClass getLiteralNull() {
		return literalNullEClass;
	}

	public EClass getInstanceValue() {
		return instanceValueEClass;
	}

	public EClass getTimeExpression() {
		return timeExpressionEClass;
	}

	public EClass getDuration() {
		return durationEClass;
	}

	public EClass getInterval() {
		return intervalEClass;
	}

	public EClass getTimeInterval() {
		return timeIntervalEClass;
	}

	public EClass getDurationInterval() {
		return durationIntervalEClass;
	}

	public EClass getIntervalConstraint() {
		return intervalConstraintEClass;
	}

	public EClass getTimeConstraint() {
		return timeConstraintEClass;
	}

	public EClass getDurationConstraint() {
		return durationConstraintEClass;
	}

	public EClass getInteractionConstraint() {
		return interactionConstraintEClass;
	}

	public EClass getDeploymentTarget() {
		return deploymentTargetEClass;
	}

	public EClass getInstanceSpecification() {
		return instanceSpecificationEClass;
	}

	public EClass getEnumerationLiteral() {
		return enumerationLiteralEClass;
	}

	public EClass getSlot() {
		return slotEClass;
	}

	public EClass getConnectableElement() {
		return connectableElementEClass;
	}

	public EClass getProperty() {
		return propertyEClass;
	}

	public EClass getExtensionEnd() {
		return extensionEndEClass;
	}

	public EClass getPort() {
		return portEClass;
	}

	public EClass getOperation() {
		return operationEClass;
	}

	public EClass getParameter() {
		return parameterEClass;
	}

	public EClass getParameterSet() {
		return parameterSetEClass;
	}

	public EClass getReception() {
		return receptionEClass;
	}

	public EClass getDataType() {
		return dataTypeEClass;
	}

	public EClass getPrimitiveType() {
		return primitiveTypeEClass;
	}

	public EClass getEnumeration() {
		return enumerationEClass;
	}

	public EClass getStructuredClassifier() {
		return structuredClassifierEClass;
	}

	public EClass getEncapsulatedClassifier() {
		return encapsulatedClassifierEClass;
	}

	public EClass getBehavioredClassifier() {
		return behavioredClassifierEClass;
	}

	public EClass getClass_() {
		return classEClass;
	}

	public EClass getAssociation() {
		return associationEClass;
	}

	public EClass getAssociationClass() {
		return associationClassEClass;
	}

	public EClass getExtension() {
		return extensionEClass;
	}

	public EClass getCommunicationPath() {
		return communicationPathEClass;
	}

	public EClass getInterface() {
		return interfaceEClass;
	}

	public EClass getSignal() {
		return signalEClass;
	}

	public EClass getStereotype() {
		return stereotypeEClass;
	}

	public EClass getActor() {
		return actorEClass;
	}

	public EClass getUseCase() {
		return useCaseEClass;
	}

	public EClass getInclude() {
		return includeEClass;
	}

	public EClass getExtend() {
		return extendEClass;
	}

	public EClass getExtensionPoint() {
		return extensionPointEClass;
	}

	public EClass getDependency() {
		return dependencyEClass;
	}

	public EClass getAbstraction() {
		return abstractionEClass;
	}

	public EClass getUsage() {
		return usageEClass;
	}

	public EClass getPermission() {
		return permissionEClass;
	}

	public EClass getRealization() {
		return realizationEClass;
	}

	public EClass getSubstitution() {
		return substitutionEClass;
	}

	public EClass getImplementation() {
		return implementationEClass;
	}

	public EClass getManifestation() {
		return manifestationEClass;
	}

	public EClass getInformationFlow() {
		return informationFlowEClass;
	}

	public EClass getInformationItem() {
		return informationItemEClass;
	}

	public EClass getComponent() {
		return componentEClass;
	}

	public EClass getArtifact() {
		return artifactEClass;
	}

	public EClass getDeployedArtifact() {
		return deployedArtifactEClass;
	}

	public EClass getDeploymentSpecification() {
		return deploymentSpecificationEClass;
	}

	public EClass getDeployment() {
		return deploymentEClass;
	}

	public EClass getNode() {
		return nodeEClass;
	}

	public EClass getDevice() {
		return deviceEClass;
	}

	public EClass getExecutionEnvironment() {
		return executionEnvironmentEClass;
	}

	public EClass getCollaboration() {
		return collaborationEClass;
	}

	public EClass getCollaborationOccurrence() {
		return collaborationOccurrenceEClass;
	}

	public EClass getConnector() {
		return connectorEClass;
	}

	public EClass getConnectorEnd() {
		return connectorEndEClass;
	}

	public EClass getBehavior() {
		return behaviorEClass;
	}

	public EClass getActivity() {
		return activityEClass;
	}

	public EClass getInteraction() {
		return interactionEClass;
	}

	public EClass getStateMachine() {
		return stateMachineEClass;
	}

	public EClass getProtocolStateMachine() {
		return protocolStateMachineEClass;
	}

	public EClass getProtocolConformance() {
		return protocolConformanceEClass;
	}

	public EClass getTrigger() {
		return triggerEClass;
	}

	public EClass getAnyTrigger() {
		return anyTriggerEClass;
	}

	public EClass getCallTrigger() {
		return callTriggerEClass;
	}

	public EClass getSignalTrigger() {
		return signalTriggerEClass;
	}

	public EClass getChangeTrigger() {
		return changeTriggerEClass;
	}

	public EClass getTimeTrigger() {
		return timeTriggerEClass;
	}

	public EClass getRegion() {
		return regionEClass;
	}

	public EClass getVertex() {
		return vertexEClass;
	}

	public EClass getPseudostate() {
		return pseudostateEClass;
	}

	public EClass getConnectionPointReference() {
		return connectionPointReferenceEClass;
	}

	public EClass getState() {
		return stateEClass;
	}

	public EClass getFinalState() {
		return finalStateEClass;
	}

	public EClass getTransition() {
		return transitionEClass;
	}

	public EClass getProtocolTransition() {
		return protocolTransitionEClass;
	}

	public EClass getTemplateSignature() {
		return templateSignatureEClass;
	}

	public EClass getRedefinableTemplateSignature() {
		return redefinableTemplateSignatureEClass;
	}

	public EClass getTemplateParameter() {
		return templateParameterEClass;
	}

	public EClass getClassifierTemplateParameter() {
		return classifierTemplateParameterEClass;
	}

	public EClass getOperationTemplateParameter() {
		return operationTemplateParameterEClass;
	}

	public EClass getConnectableElementTemplateParameter() {
		return connectableElementTemplateParameterEClass;
	}

	public EClass getTemplateBinding() {
		return templateBindingEClass;
	}

	public EClass getTemplateParameterSubstitution() {
		return templateParameterSubstitutionEClass;
	}

	public EClass getInteractionFragment() {
		return interactionFragmentEClass;
	}

	public EClass getLifeline() {
		return lifelineEClass;
	}

	public EClass getMessage() {
		return messageEClass;
	}

	public EClass getMessageEnd() {
		return messageEndEClass;
	}

	public EClass getGeneralOrdering() {
		return generalOrderingEClass;
	}

	public EClass getEventOccurrence() {
		return eventOccurrenceEClass;
	}

	public EClass getStop() {
		return stopEClass;
	}

	public EClass getExecutionOccurrence() {
		return executionOccurrenceEClass;
	}

	public EClass getStateInvariant() {
		return stateInvariantEClass;
	}

	public EClass getCombinedFragment() {
		return combinedFragmentEClass;
	}

	public EClass getInteractionOperand() {
		return interactionOperandEClass;
	}

	public EClass getInteractionOccurrence() {
		return interactionOccurrenceEClass;
	}

	public EClass getPartDecomposition() {
		return partDecompositionEClass;
	}

	public EClass getGate() {
		return gateEClass;
	}

	public EClass getContinuation() {
		return continuationEClass;
	}

	public EClass getActivityNode() {
		return activityNodeEClass;
	}

	public EClass getActivityEdge() {
		return activityEdgeEClass;
	}

	public EClass getControlFlow() {
		return controlFlowEClass;
	}

	public EClass getObjectFlow() {
		return objectFlowEClass;
	}

	public EClass getActivityGroup() {
		return activityGroupEClass;
	}

	public EClass getActivityPartition() {
		return activityPartitionEClass;
	}

	public EClass getInterruptibleActivityRegion() {
		return interruptibleActivityRegionEClass;
	}

	public EClass getExecutableNode() {
		return executableNodeEClass;
	}

	public EClass getExceptionHandler() {
		return exceptionHandlerEClass;
	}

	public EClass getObjectNode() {
		return objectNodeEClass;
	}

	public EClass getPin() {
		return pinEClass;
	}

	public EClass getInputPin() {
		return inputPinEClass;
	}

	public EClass getOutputPin() {
		return outputPinEClass;
	}

	public EClass getValuePin() {
		return valuePinEClass;
	}

	public EClass getActivityParameterNode() {
		return activityParameterNodeEClass;
	}

	public EClass getCentralBufferNode() {
		return centralBufferNodeEClass;
	}

	public EClass getDataStoreNode() {
		return dataStoreNodeEClass;
	}

	public EClass getExpansionNode() {
		return expansionNodeEClass;
	}

	public EClass getControlNode() {
		return controlNodeEClass;
	}

	public EClass getInitialNode() {
		return initialNodeEClass;
	}

	public EClass getActivityFinalNode() {
		return activityFinalNodeEClass;
	}

	public EClass getFlowFinalNode() {
		return flowFinalNodeEClass;
	}

	public EClass getDecisionNode() {
		return decisionNodeEClass;
	}

	public EClass getMergeNode() {
		return mergeNodeEClass;
	}

	public EClass getForkNode() {
		return forkNodeEClass;
	}

	public EClass getJoinNode() {
		return joinNodeEClass;
	}

	public EClass getAction() {
		return actionEClass;
	}

	public EClass getStructuredActivityNode() {
		return structuredActivityNodeEClass;
	}

	public EClass getConditionalNode() {
		return conditionalNodeEClass;
	}

	public EClass getLoopNode() {
		return loopNodeEClass;
	}

	public EClass getExpansionRegion() {
		return expansionRegionEClass;
	}

	public EClass getClause() {
		return clauseEClass;
	}

	public EClass getVariable() {
		return variableEClass;
	}

	public EClass getInvocationAction() {
		return invocationActionEClass;
	}

	public EClass getCallAction() {
		return callActionEClass;
	}

	public EClass getCallBehaviorAction() {
		return callBehaviorActionEClass;
	}

	public EClass getCallOperationAction() {
		return callOperationActionEClass;
	}

	public EClass getSendSignalAction() {
		return sendSignalActionEClass;
	}

	public EClass getBroadcastSignalAction() {
		return broadcastSignalActionEClass;
	}

	public EClass getSendObjectAction() {
		return sendObjectActionEClass;
	}

	public EClass getApplyFunctionAction() {
		return applyFunctionActionEClass;
	}

	public EClass getPrimitiveFunction() {
		return primitiveFunctionEClass;
	}

	public EClass getAcceptEventAction() {
		return acceptEventActionEClass;
	}

	public EClass getAcceptCallAction() {
		return acceptCallActionEClass;
	}

	public EClass getReplyAction() {
		return replyActionEClass;
	}

	public EClass getRaiseExceptionAction() {
		return raiseExceptionActionEClass;
	}

	public EClass getCreateObjectAction() {
		return createObjectActionEClass;
	}

	public EClass getDestroyObjectAction() {
		return destroyObjectActionEClass;
	}

	public EClass getTestIdentityAction() {
		return testIdentityActionEClass;
	}

	public EClass getReadSelfAction() {
		return readSelfActionEClass;
	}

	public EClass getReadExtentAction() {
		return readExtentActionEClass;
	}

	public EClass getReclassifyObjectAction() {
		return reclassifyObjectActionEClass;
	}

	public EClass getReadIsClassifiedObjectAction() {
		return readIsClassifiedObjectActionEClass;
	}

	public EClass getStartOwnedBehaviorAction() {
		return startOwnedBehaviorActionEClass;
	}

	public EClass getStructuralFeatureAction() {
		return structuralFeatureActionEClass;
	}

	public EClass getReadStructuralFeatureAction() {
		return readStructuralFeatureActionEClass;
	}

	public EClass getWriteStructuralFeatureAction() {
		return writeStructuralFeatureActionEClass;
	}

	public EClass getClearStructuralFeatureAction() {
		return clearStructuralFeatureActionEClass;
	}

	public EClass getAddStructuralFeatureValueAction() {
		return addStructuralFeatureValueActionEClass;
	}

	public EClass getRemoveStructuralFeatureValueAction() {
		return removeStructuralFeatureValueActionEClass;
	}

	public EClass getTimeObservationAction() {
		return timeObservationActionEClass;
	}

	public EClass getDurationObservationAction() {
		return durationObservationActionEClass;
	}

	public EClass getVariableAction() {
		return variableActionEClass;
	}

	public EClass getReadVariableAction() {
		return readVariableActionEClass;
	}

	public EClass getWriteVariableAction() {
		return writeVariableActionEClass;
	}

	public EClass getClearVariableAction() {
		return clearVariableActionEClass;
	}

	public EClass getAddVariableValueAction() {
		return addVariableValueActionEClass;
	}

	public EClass getRemoveVariableValueAction() {
		return removeVariableValueActionEClass;
	}

	public EClass getLinkAction() {
		return linkActionEClass;
	}

	public EClass getReadLinkAction() {
		return readLinkActionEClass;
	}

	public EClass getCreateLinkAction() {
		return createLinkActionEClass;
	}

	public EClass getCreateLinkObjectAction() {
		return createLinkObjectActionEClass;
	}

	public EClass getDestroyLinkAction() {
		return destroyLinkActionEClass;
	}

	public EClass getClearAssociationAction() {
		return clearAssociationActionEClass;
	}

	public EClass getReadLinkObjectEndAction() {
		return readLinkObjectEndActionEClass;
	}

	public EClass getReadLinkObjectEndQualifierAction() {
		return readLinkObjectEndQualifierActionEClass;
	}

	public EClass getLinkEndData() {
		return linkEndDataEClass;
	}

	public EClass getLinkEndCreationData() {
		return linkEndCreationDataEClass;
	}

	public EClass getQualifierValue() {
		return qualifierValueEClass;
	}

	public EReference getElement_OwnedComment() {
		return element_OwnedCommentFeature;
	}

	public EReference getTemplateableElement_TemplateBinding() {
		return templateableElement_TemplateBindingFeature;
	}

	public EReference getTemplateableElement_OwnedTemplateSignature() {
		return templateableElement_OwnedTemplateSignatureFeature;
	}

	public EAttribute getNamedElement_Name() {
		return namedElement_NameFeature;
	}

	public EAttribute getNamedElement_Visibility() {
		return namedElement_VisibilityFeature;
	}

	public EReference getNamedElement_ClientDependency() {
		return namedElement_ClientDependencyFeature;
	}

	public EReference getNamedElement_NameExpression() {
		return namedElement_NameExpressionFeature;
	}

	public EAttribute getComment_Body() {
		return comment_BodyFeature;
	}

	public EReference getComment_AnnotatedElement() {
		return comment_AnnotatedElementFeature;
	}

	public EReference getComment_BodyExpression() {
		return comment_BodyExpressionFeature;
	}

	public EReference getStringExpression_SubExpression() {
		return stringExpression_SubExpressionFeature;
	}

	public EReference getStringExpression_OwningExpression() {
		return stringExpression_OwningExpressionFeature;
	}

	public EReference getNamespace_ElementImport() {
		return namespace_ElementImportFeature;
	}

	public EReference getNamespace_PackageImport() {
		return namespace_PackageImportFeature;
	}

	public EReference getNamespace_OwnedRule() {
		return namespace_OwnedRuleFeature;
	}

	public EReference getParameterableElement_TemplateParameter() {
		return parameterableElement_TemplateParameterFeature;
	}

	public EReference getParameterableElement_OwningParameter() {
		return parameterableElement_OwningParameterFeature;
	}

	public EAttribute getPackageableElement_PackageableElement_visibility() {
		return packageableElement_PackageableElement_visibilityFeature;
	}

	public EAttribute getRedefinableElement_IsLeaf() {
		return redefinableElement_IsLeafFeature;
	}

	public EReference getTypedElement_Type() {
		return typedElement_TypeFeature;
	}

	public EAttribute getMultiplicityElement_IsOrdered() {
		return multiplicityElement_IsOrderedFeature;
	}

	public EAttribute getMultiplicityElement_IsUnique() {
		return multiplicityElement_IsUniqueFeature;
	}

	public EReference getMultiplicityElement_UpperValue() {
		return multiplicityElement_UpperValueFeature;
	}

	public EReference getMultiplicityElement_LowerValue() {
		return multiplicityElement_LowerValueFeature;
	}

	public EAttribute getClassifier_IsAbstract() {
		return classifier_IsAbstractFeature;
	}

	public EReference getClassifier_Generalization() {
		return classifier_GeneralizationFeature;
	}

	public EReference getClassifier_PowertypeExtent() {
		return classifier_PowertypeExtentFeature;
	}

	public EReference getClassifier_RedefinedClassifier() {
		return classifier_RedefinedClassifierFeature;
	}

	public EReference getClassifier_Substitution() {
		return classifier_SubstitutionFeature;
	}

	public EReference getClassifier_Representation() {
		return classifier_RepresentationFeature;
	}

	public EReference getClassifier_Occurrence() {
		return classifier_OccurrenceFeature;
	}

	public EReference getClassifier_OwnedUseCase() {
		return classifier_OwnedUseCaseFeature;
	}

	public EReference getClassifier_UseCase() {
		return classifier_UseCaseFeature;
	}

	public EReference getClassifier_Attribute() {
		return classifier_AttributeFeature;
	}

	public EAttribute getFeature_IsStatic() {
		return feature_IsStaticFeature;
	}

	public EAttribute getStructuralFeature_IsReadOnly() {
		return structuralFeature_IsReadOnlyFeature;
	}

	public EAttribute getBehavioralFeature_IsAbstract() {
		return behavioralFeature_IsAbstractFeature;
	}

	public EReference getBehavioralFeature_Method() {
		return behavioralFeature_MethodFeature;
	}

	public EAttribute getBehavioralFeature_Concurrency() {
		return behavioralFeature_ConcurrencyFeature;
	}

	public EReference getBehavioralFeature_FormalParameter() {
		return behavioralFeature_FormalParameterFeature;
	}

	public EReference getBehavioralFeature_ReturnResult() {
		return behavioralFeature_ReturnResultFeature;
	}

	public EReference getBehavioralFeature_RaisedException() {
		return behavioralFeature_RaisedExceptionFeature;
	}

	public EAttribute getGeneralization_IsSubstitutable() {
		return generalization_IsSubstitutableFeature;
	}

	public EReference getGeneralization_General() {
		return generalization_GeneralFeature;
	}

	public EReference getGeneralization_Specific() {
		return generalization_SpecificFeature;
	}

	public EReference getGeneralization_GeneralizationSet() {
		return generalization_GeneralizationSetFeature;
	}

	public EAttribute getGeneralizationSet_IsCovering() {
		return generalizationSet_IsCoveringFeature;
	}

	public EAttribute getGeneralizationSet_IsDisjoint() {
		return generalizationSet_IsDisjointFeature;
	}

	public EReference getGeneralizationSet_Powertype() {
		return generalizationSet_PowertypeFeature;
	}

	public EReference getGeneralizationSet_Generalization() {
		return generalizationSet_GeneralizationFeature;
	}

	public EAttribute getElementImport_Visibility() {
		return elementImport_VisibilityFeature;
	}

	public EAttribute getElementImport_Alias() {
		return elementImport_AliasFeature;
	}

	public EReference getElementImport_ImportedElement() {
		return elementImport_ImportedElementFeature;
	}

	public EReference getElementImport_ImportingNamespace() {
		return elementImport_ImportingNamespaceFeature;
	}

	public EAttribute getPackageImport_Visibility() {
		return packageImport_VisibilityFeature;
	}

	public EReference getPackageImport_ImportedPackage() {
		return packageImport_ImportedPackageFeature;
	}

	public EReference getPackageImport_ImportingNamespace() {
		return packageImport_ImportingNamespaceFeature;
	}

	public EReference getPackageMerge_MergingPackage() {
		return packageMerge_MergingPackageFeature;
	}

	public EReference getPackageMerge_MergedPackage() {
		return packageMerge_MergedPackageFeature;
	}

	public EReference getProfileApplication_ImportedProfile() {
		return profileApplication_ImportedProfileFeature;
	}

	public EReference getPackage_OwnedMember() {
		return package_OwnedMemberFeature;
	}

	public EReference getPackage_PackageMerge() {
		return package_PackageMergeFeature;
	}

	public EReference getPackage_AppliedProfile() {
		return package_AppliedProfileFeature;
	}

	public EReference getPackage_PackageExtension() {
		return package_PackageExtensionFeature;
	}

	public EAttribute getModel_Viewpoint() {
		return model_ViewpointFeature;
	}

	public EReference getProfile_MetaclassReference() {
		return profile_MetaclassReferenceFeature;
	}

	public EReference getProfile_MetamodelReference() {
		return profile_MetamodelReferenceFeature;
	}

	public EReference getConstraint_ConstrainedElement() {
		return constraint_ConstrainedElementFeature;
	}

	public EReference getConstraint_Specification() {
		return constraint_SpecificationFeature;
	}

	public EReference getConstraint_Namespace() {
		return constraint_NamespaceFeature;
	}

	public EAttribute getOpaqueExpression_Body() {
		return opaqueExpression_BodyFeature;
	}

	public EAttribute getOpaqueExpression_Language() {
		return opaqueExpression_LanguageFeature;
	}

	public EReference getOpaqueExpression_Behavior() {
		return opaqueExpression_BehaviorFeature;
	}

	public EAttribute getExpression_Symbol() {
		return expression_SymbolFeature;
	}

	public EReference getExpression_Operand() {
		return expression_OperandFeature;
	}

	public EAttribute getLiteralBoolean_Value() {
		return literalBoolean_ValueFeature;
	}

	public EAttribute getLiteralInteger_Value() {
		return literalInteger_ValueFeature;
	}

	public EAttribute getLiteralString_Value() {
		return literalString_ValueFeature;
	}

	public EAttribute getLiteralUnlimitedNatural_Value() {
		return literalUnlimitedNatural_ValueFeature;
	}

	public EReference getInstanceValue_Instance() {
		return instanceValue_InstanceFeature;
	}

	public EAttribute getTimeExpression_FirstTime() {
		return timeExpression_FirstTimeFeature;
	}

	public EReference getTimeExpression_Event() {
		return timeExpression_EventFeature;
	}

	public EAttribute getDuration_FirstTime() {
		return duration_FirstTimeFeature;
	}

	public EReference getDuration_Event() {
		return duration_EventFeature;
	}

	public EReference getInterval_Min() {
		return interval_MinFeature;
	}

	public EReference getInterval_Max() {
		return interval_MaxFeature;
	}

	public EReference getInteractionConstraint_Minint() {
		return interactionConstraint_MinintFeature;
	}

	public EReference getInteractionConstraint_Maxint() {
		return interactionConstraint_MaxintFeature;
	}

	public EReference getDeploymentTarget_Deployment() {
		return deploymentTarget_DeploymentFeature;
	}

	public EReference getDeploymentTarget_DeployedElement() {
		return deploymentTarget_DeployedElementFeature;
	}

	public EReference getInstanceSpecification_Slot() {
		return instanceSpecification_SlotFeature;
	}

	public EReference getInstanceSpecification_Classifier() {
		return instanceSpecification_ClassifierFeature;
	}

	public EReference getInstanceSpecification_Specification() {
		return instanceSpecification_SpecificationFeature;
	}

	public EReference getEnumerationLiteral_Enumeration() {
		return enumerationLiteral_EnumerationFeature;
	}

	public EReference getSlot_DefiningFeature() {
		return slot_DefiningFeatureFeature;
	}

	public EReference getSlot_Value() {
		return slot_ValueFeature;
	}

	public EReference getSlot_OwningInstance() {
		return slot_OwningInstanceFeature;
	}

	public EReference getConnectableElement_End() {
		return connectableElement_EndFeature;
	}

	public EAttribute getProperty_IsDerived() {
		return property_IsDerivedFeature;
	}

	public EAttribute getProperty_IsDerivedUnion() {
		return property_IsDerivedUnionFeature;
	}

	public EAttribute getProperty_Aggregation() {
		return property_AggregationFeature;
	}

	public EReference getProperty_Class_() {
		return property_Class_Feature;
	}

	public EReference getProperty_OwningAssociation() {
		return property_OwningAssociationFeature;
	}

	public EReference getProperty_RedefinedProperty() {
		return property_RedefinedPropertyFeature;
	}

	public EReference getProperty_SubsettedProperty() {
		return property_SubsettedPropertyFeature;
	}

	public EReference getProperty_Datatype() {
		return property_DatatypeFeature;
	}

	public EReference getProperty_Association() {
		return property_AssociationFeature;
	}

	public EReference getProperty_DefaultValue() {
		return property_DefaultValueFeature;
	}

	public EReference getProperty_Qualifier() {
		return property_QualifierFeature;
	}

	public EReference getProperty_AssociationEnd() {
		return property_AssociationEndFeature;
	}

	public EAttribute getPort_IsBehavior() {
		return port_IsBehaviorFeature;
	}

	public EAttribute getPort_IsService() {
		return port_IsServiceFeature;
	}

	public EReference getPort_RedefinedPort() {
		return port_RedefinedPortFeature;
	}

	public EReference getPort_Protocol() {
		return port_ProtocolFeature;
	}

	public EReference getOperation_OwnedParameter() {
		return operation_OwnedParameterFeature;
	}

	public EReference getOperation_Class_() {
		return operation_Class_Feature;
	}

	public EReference getOperation_Datatype() {
		return operation_DatatypeFeature;
	}

	public EAttribute getOperation_IsQuery() {
		return operation_IsQueryFeature;
	}

	public EReference getOperation_Precondition() {
		return operation_PreconditionFeature;
	}

	public EReference getOperation_Postcondition() {
		return operation_PostconditionFeature;
	}

	public EReference getOperation_RedefinedOperation() {
		return operation_RedefinedOperationFeature;
	}

	public EReference getOperation_BodyCondition() {
		return operation_BodyConditionFeature;
	}

	public EReference getParameter_DefaultValue() {
		return parameter_DefaultValueFeature;
	}

	public EAttribute getParameter_Direction() {
		return parameter_DirectionFeature;
	}

	public EReference getParameter_Operation() {
		return parameter_OperationFeature;
	}

	public EAttribute getParameter_IsException() {
		return parameter_IsExceptionFeature;
	}

	public EAttribute getParameter_IsStream() {
		return parameter_IsStreamFeature;
	}

	public EAttribute getParameter_Effect() {
		return parameter_EffectFeature;
	}

	public EReference getParameter_ParameterSet() {
		return parameter_ParameterSetFeature;
	}

	public EReference getParameterSet_Parameter() {
		return parameterSet_ParameterFeature;
	}

	public EReference getParameterSet_Condition() {
		return parameterSet_ConditionFeature;
	}

	public EReference getReception_Signal() {
		return reception_SignalFeature;
	}

	public EReference getDataType_OwnedAttribute() {
		return dataType_OwnedAttributeFeature;
	}

	public EReference getDataType_OwnedOperation() {
		return dataType_OwnedOperationFeature;
	}

	public EReference getEnumeration_OwnedLiteral() {
		return enumeration_OwnedLiteralFeature;
	}

	public EReference getStructuredClassifier_OwnedAttribute() {
		return structuredClassifier_OwnedAttributeFeature;
	}

	public EReference getStructuredClassifier_OwnedConnector() {
		return structuredClassifier_OwnedConnectorFeature;
	}

	public EReference getEncapsulatedClassifier_OwnedPort() {
		return encapsulatedClassifier_OwnedPortFeature;
	}

	public EReference getBehavioredClassifier_OwnedBehavior() {
		return behavioredClassifier_OwnedBehaviorFeature;
	}

	public EReference getBehavioredClassifier_ClassifierBehavior() {
		return behavioredClassifier_ClassifierBehaviorFeature;
	}

	public EReference getBehavioredClassifier_Implementation() {
		return behavioredClassifier_ImplementationFeature;
	}

	public EReference getBehavioredClassifier_OwnedTrigger() {
		return behavioredClassifier_OwnedTriggerFeature;
	}

	public EReference getBehavioredClassifier_OwnedStateMachine() {
		return behavioredClassifier_OwnedStateMachineFeature;
	}

	public EReference getClass_OwnedOperation() {
		return class_OwnedOperationFeature;
	}

	public EReference getClass_NestedClassifier() {
		return class_NestedClassifierFeature;
	}

	public EAttribute getClass_IsActive() {
		return class_IsActiveFeature;
	}

	public EReference getClass_OwnedReception() {
		return class_OwnedReceptionFeature;
	}

	public EAttribute getAssociation_IsDerived() {
		return association_IsDerivedFeature;
	}

	public EReference getAssociation_OwnedEnd() {
		return association_OwnedEndFeature;
	}

	public EReference getAssociation_MemberEnd() {
		return association_MemberEndFeature;
	}

	public EReference getAssociation_EndType() {
		return association_EndTypeFeature;
	}

	public EReference getInterface_OwnedAttribute() {
		return interface_OwnedAttributeFeature;
	}

	public EReference getInterface_OwnedOperation() {
		return interface_OwnedOperationFeature;
	}

	public EReference getInterface_RedefinedInterface() {
		return interface_RedefinedInterfaceFeature;
	}

	public EReference getInterface_NestedClassifier() {
		return interface_NestedClassifierFeature;
	}

	public EReference getInterface_OwnedReception() {
		return interface_OwnedReceptionFeature;
	}

	public EReference getInterface_Protocol() {
		return interface_ProtocolFeature;
	}

	public EReference getSignal_OwnedAttribute() {
		return signal_OwnedAttributeFeature;
	}

	public EReference getUseCase_Include() {
		return useCase_IncludeFeature;
	}

	public EReference getUseCase_Extend() {
		return useCase_ExtendFeature;
	}

	public EReference getUseCase_ExtensionPoint() {
		return useCase_ExtensionPointFeature;
	}

	public EReference getUseCase_Subject() {
		return useCase_SubjectFeature;
	}

	public EReference getInclude_Addition() {
		return include_AdditionFeature;
	}

	public EReference getInclude_IncludingCase() {
		return include_IncludingCaseFeature;
	}

	public EReference getExtend_ExtendedCase() {
		return extend_ExtendedCaseFeature;
	}

	public EReference getExtend_Condition() {
		return extend_ConditionFeature;
	}

	public EReference getExtend_ExtensionLocation() {
		return extend_ExtensionLocationFeature;
	}

	public EReference getExtend_Extension() {
		return extend_ExtensionFeature;
	}

	public EReference getExtensionPoint_UseCase() {
		return extensionPoint_UseCaseFeature;
	}

	public EReference getDependency_Client() {
		return dependency_ClientFeature;
	}

	public EReference getDependency_Supplier() {
		return dependency_SupplierFeature;
	}

	public EReference getAbstraction_Mapping() {
		return abstraction_MappingFeature;
	}

	public EReference getRealization_Abstraction() {
		return realization_AbstractionFeature;
	}

	public EReference getRealization_RealizingClassifier() {
		return realization_RealizingClassifierFeature;
	}

	public EReference getSubstitution_Contract() {
		return substitution_ContractFeature;
	}

	public EReference getSubstitution_SubstitutingClassifier() {
		return substitution_SubstitutingClassifierFeature;
	}

	public EReference getImplementation_Contract() {
		return implementation_ContractFeature;
	}

	public EReference getImplementation_ImplementingClassifier() {
		return implementation_ImplementingClassifierFeature;
	}

	public EReference getManifestation_UtilizedElement() {
		return manifestation_UtilizedElementFeature;
	}

	public EReference getInformationFlow_Realization() {
		return informationFlow_RealizationFeature;
	}

	public EReference getInformationFlow_Conveyed() {
		return informationFlow_ConveyedFeature;
	}

	public EReference getInformationItem_Represented() {
		return informationItem_RepresentedFeature;
	}

	public EAttribute getComponent_IsIndirectlyInstantiated() {
		return component_IsIndirectlyInstantiatedFeature;
	}

	public EReference getComponent_Realization() {
		return component_RealizationFeature;
	}

	public EReference getComponent_OwnedMember() {
		return component_OwnedMemberFeature;
	}

	public EReference getComponent_Required() {
		return component_RequiredFeature;
	}

	public EReference getComponent_Provided() {
		return component_ProvidedFeature;
	}

	public EAttribute getArtifact_FileName() {
		return artifact_FileNameFeature;
	}

	public EReference getArtifact_NestedArtifact() {
		return artifact_NestedArtifactFeature;
	}

	public EReference getArtifact_Manifestation() {
		return artifact_ManifestationFeature;
	}

	public EReference getArtifact_OwnedOperation() {
		return artifact_OwnedOperationFeature;
	}

	public EReference getArtifact_OwnedAttribute() {
		return artifact_OwnedAttributeFeature;
	}

	public EAttribute getDeploymentSpecification_DeploymentLocation() {
		return deploymentSpecification_DeploymentLocationFeature;
	}

	public EAttribute getDeploymentSpecification_ExecutionLocation() {
		return deploymentSpecification_ExecutionLocationFeature;
	}

	public EReference getDeployment_DeployedArtifact() {
		return deployment_DeployedArtifactFeature;
	}

	public EReference getDeployment_Location() {
		return deployment_LocationFeature;
	}

	public EReference getDeployment_Configuration() {
		return deployment_ConfigurationFeature;
	}

	public EReference getNode_NestedNode() {
		return node_NestedNodeFeature;
	}

	public EReference getCollaboration_CollaborationRole() {
		return collaboration_CollaborationRoleFeature;
	}

	public EReference getCollaborationOccurrence_Type() {
		return collaborationOccurrence_TypeFeature;
	}

	public EReference getCollaborationOccurrence_RoleBinding() {
		return collaborationOccurrence_RoleBindingFeature;
	}

	public EReference getConnector_Type() {
		return connector_TypeFeature;
	}

	public EReference getConnector_RedefinedConnector() {
		return connector_RedefinedConnectorFeature;
	}

	public EReference getConnector_End() {
		return connector_EndFeature;
	}

	public EAttribute getConnector_Kind() {
		return connector_KindFeature;
	}

	public EReference getConnector_Contract() {
		return connector_ContractFeature;
	}

	public EReference getConnectorEnd_Role() {
		return connectorEnd_RoleFeature;
	}

	public EReference getConnectorEnd_PartWithPort() {
		return connectorEnd_PartWithPortFeature;
	}

	public EAttribute getBehavior_IsReentrant() {
		return behavior_IsReentrantFeature;
	}

	public EReference getBehavior_Context() {
		return behavior_ContextFeature;
	}

	public EReference getBehavior_RedefinedBehavior() {
		return behavior_RedefinedBehaviorFeature;
	}

	public EReference getBehavior_Specification() {
		return behavior_SpecificationFeature;
	}

	public EReference getBehavior_Parameter() {
		return behavior_ParameterFeature;
	}

	public EReference getBehavior_Precondition() {
		return behavior_PreconditionFeature;
	}

	public EReference getBehavior_Postcondition() {
		return behavior_PostconditionFeature;
	}

	public EReference getBehavior_OwnedParameterSet() {
		return behavior_OwnedParameterSetFeature;
	}

	public EAttribute getActivity_Body() {
		return activity_BodyFeature;
	}

	public EAttribute getActivity_Language() {
		return activity_LanguageFeature;
	}

	public EReference getActivity_Edge() {
		return activity_EdgeFeature;
	}

	public EReference getActivity_Group() {
		return activity_GroupFeature;
	}

	public EReference getActivity_Node() {
		return activity_NodeFeature;
	}

	public EReference getActivity_Action() {
		return activity_ActionFeature;
	}

	public EAttribute getActivity_IsSingleExecution() {
		return activity_IsSingleExecutionFeature;
	}

	public EAttribute getActivity_IsReadOnly() {
		return activity_IsReadOnlyFeature;
	}

	public EReference getInteraction_Lifeline() {
		return interaction_LifelineFeature;
	}

	public EReference getInteraction_Message() {
		return interaction_MessageFeature;
	}

	public EReference getInteraction_Fragment() {
		return interaction_FragmentFeature;
	}

	public EReference getInteraction_FormalGate() {
		return interaction_FormalGateFeature;
	}

	public EReference getStateMachine_Region() {
		return stateMachine_RegionFeature;
	}

	public EReference getStateMachine_ConnectionPoint() {
		return stateMachine_ConnectionPointFeature;
	}

	public EReference getStateMachine_ExtendedStateMachine() {
		return stateMachine_ExtendedStateMachineFeature;
	}

	public EReference getStateMachine_StateMachine_redefinitionContext() {
		return stateMachine_StateMachine_redefinitionContextFeature;
	}

	public EReference getProtocolStateMachine_Conformance() {
		return protocolStateMachine_ConformanceFeature;
	}

	public EReference getProtocolConformance_SpecificMachine() {
		return protocolConformance_SpecificMachineFeature;
	}

	public EReference getProtocolConformance_GeneralMachine() {
		return protocolConformance_GeneralMachineFeature;
	}

	public EReference getTrigger_Port() {
		return trigger_PortFeature;
	}

	public EReference getCallTrigger_Operation() {
		return callTrigger_OperationFeature;
	}

	public EReference getSignalTrigger_Signal() {
		return signalTrigger_SignalFeature;
	}

	public EReference getChangeTrigger_ChangeExpression() {
		return changeTrigger_ChangeExpressionFeature;
	}

	public EAttribute getTimeTrigger_IsRelative() {
		return timeTrigger_IsRelativeFeature;
	}

	public EReference getTimeTrigger_When() {
		return timeTrigger_WhenFeature;
	}

	public EReference getRegion_Subvertex() {
		return region_SubvertexFeature;
	}

	public EReference getRegion_Transition() {
		return region_TransitionFeature;
	}

	public EReference getRegion_State() {
		return region_StateFeature;
	}

	public EReference getRegion_ExtendedRegion() {
		return region_ExtendedRegionFeature;
	}

	public EReference getRegion_StateMachine() {
		return region_StateMachineFeature;
	}

	public EReference getVertex_Container() {
		return vertex_ContainerFeature;
	}

	public EReference getVertex_Outgoing() {
		return vertex_OutgoingFeature;
	}

	public EReference getVertex_Incoming() {
		return vertex_IncomingFeature;
	}

	public EAttribute getPseudostate_Kind() {
		return pseudostate_KindFeature;
	}

	public EReference getConnectionPointReference_Entry() {
		return connectionPointReference_EntryFeature;
	}

	public EReference getConnectionPointReference_Exit() {
		return connectionPointReference_ExitFeature;
	}

	public EReference getState_Submachine() {
		return state_SubmachineFeature;
	}

	public EReference getState_Connection() {
		return state_ConnectionFeature;
	}

	public EReference getState_RedefinedState() {
		return state_RedefinedStateFeature;
	}

	public EReference getState_DeferrableTrigger() {
		return state_DeferrableTriggerFeature;
	}

	public EReference getState_Region() {
		return state_RegionFeature;
	}

	public EReference getState_Entry() {
		return state_EntryFeature;
	}

	public EReference getState_Exit() {
		return state_ExitFeature;
	}

	public EReference getState_DoActivity() {
		return state_DoActivityFeature;
	}

	public EReference getState_StateInvariant() {
		return state_StateInvariantFeature;
	}

	public EAttribute getTransition_Kind() {
		return transition_KindFeature;
	}

	public EReference getTransition_Container() {
		return transition_ContainerFeature;
	}

	public EReference getTransition_Source() {
		return transition_SourceFeature;
	}

	public EReference getTransition_Target() {
		return transition_TargetFeature;
	}

	public EReference getTransition_RedefinedTransition() {
		return transition_RedefinedTransitionFeature;
	}

	public EReference getTransition_Trigger() {
		return transition_TriggerFeature;
	}

	public EReference getTransition_Guard() {
		return transition_GuardFeature;
	}

	public EReference getTransition_Effect() {
		return transition_EffectFeature;
	}

	public EReference getProtocolTransition_PostCondition() {
		return protocolTransition_PostConditionFeature;
	}

	public EReference getProtocolTransition_PreCondition() {
		return protocolTransition_PreConditionFeature;
	}

	public EReference getTemplateSignature_Parameter() {
		return templateSignature_ParameterFeature;
	}

	public EReference getTemplateSignature_OwnedParameter() {
		return templateSignature_OwnedParameterFeature;
	}

	public EReference getTemplateSignature_NestedSignature() {
		return templateSignature_NestedSignatureFeature;
	}

	public EReference getTemplateSignature_NestingSignature() {
		return templateSignature_NestingSignatureFeature;
	}

	public EReference getTemplateSignature_Template() {
		return templateSignature_TemplateFeature;
	}

	public EReference getTemplateParameter_Signature() {
		return templateParameter_SignatureFeature;
	}

	public EReference getTemplateParameter_ParameteredElement() {
		return templateParameter_ParameteredElementFeature;
	}

	public EReference getTemplateParameter_OwnedParameteredElement() {
		return templateParameter_OwnedParameteredElementFeature;
	}

	public EReference getTemplateParameter_Default() {
		return templateParameter_DefaultFeature;
	}

	public EReference getTemplateParameter_OwnedDefault() {
		return templateParameter_OwnedDefaultFeature;
	}

	public EAttribute getClassifierTemplateParameter_AllowSubstitutable() {
		return classifierTemplateParameter_AllowSubstitutableFeature;
	}

	public EReference getTemplateBinding_BoundElement() {
		return templateBinding_BoundElementFeature;
	}

	public EReference getTemplateBinding_Signature() {
		return templateBinding_SignatureFeature;
	}

	public EReference getTemplateBinding_ParameterSubstitution() {
		return templateBinding_ParameterSubstitutionFeature;
	}

	public EReference getTemplateParameterSubstitution_Formal() {
		return templateParameterSubstitution_FormalFeature;
	}

	public EReference getTemplateParameterSubstitution_TemplateBinding() {
		return templateParameterSubstitution_TemplateBindingFeature;
	}

	public EReference getTemplateParameterSubstitution_Actual() {
		return templateParameterSubstitution_ActualFeature;
	}

	public EReference getTemplateParameterSubstitution_OwnedActual() {
		return templateParameterSubstitution_OwnedActualFeature;
	}

	public EReference getInteractionFragment_Covered() {
		return interactionFragment_CoveredFeature;
	}

	public EReference getInteractionFragment_GeneralOrdering() {
		return interactionFragment_GeneralOrderingFeature;
	}

	public EReference getInteractionFragment_EnclosingInteraction() {
		return interactionFragment_EnclosingInteractionFeature;
	}

	public EReference getInteractionFragment_EnclosingOperand() {
		return interactionFragment_EnclosingOperandFeature;
	}

	public EReference getLifeline_Represents() {
		return lifeline_RepresentsFeature;
	}

	public EReference getLifeline_Interaction() {
		return lifeline_InteractionFeature;
	}

	public EReference getLifeline_Selector() {
		return lifeline_SelectorFeature;
	}

	public EReference getLifeline_DecomposedAs() {
		return lifeline_DecomposedAsFeature;
	}

	public EReference getLifeline_CoveredBy() {
		return lifeline_CoveredByFeature;
	}

	public EAttribute getMessage_MessageSort() {
		return message_MessageSortFeature;
	}

	public EReference getMessage_ReceiveEvent() {
		return message_ReceiveEventFeature;
	}

	public EReference getMessage_SendEvent() {
		return message_SendEventFeature;
	}

	public EReference getMessage_Connector() {
		return message_ConnectorFeature;
	}

	public EReference getMessage_Interaction() {
		return message_InteractionFeature;
	}

	public EReference getMessage_Argument() {
		return message_ArgumentFeature;
	}

	public EReference getMessage_Signature() {
		return message_SignatureFeature;
	}

	public EReference getMessageEnd_SendMessage() {
		return messageEnd_SendMessageFeature;
	}

	public EReference getMessageEnd_ReceiveMessage() {
		return messageEnd_ReceiveMessageFeature;
	}

	public EReference getGeneralOrdering_Before() {
		return generalOrdering_BeforeFeature;
	}

	public EReference getGeneralOrdering_After() {
		return generalOrdering_AfterFeature;
	}

	public EReference getEventOccurrence_StartExec() {
		return eventOccurrence_StartExecFeature;
	}

	public EReference getEventOccurrence_FinishExec() {
		return eventOccurrence_FinishExecFeature;
	}

	public EReference getEventOccurrence_ToAfter() {
		return eventOccurrence_ToAfterFeature;
	}

	public EReference getEventOccurrence_ToBefore() {
		return eventOccurrence_ToBeforeFeature;
	}

	public EReference getExecutionOccurrence_Start() {
		return executionOccurrence_StartFeature;
	}

	public EReference getExecutionOccurrence_Finish() {
		return executionOccurrence_FinishFeature;
	}

	public EReference getExecutionOccurrence_Behavior() {
		return executionOccurrence_BehaviorFeature;
	}

	public EReference getStateInvariant_Invariant() {
		return stateInvariant_InvariantFeature;
	}

	public EAttribute getCombinedFragment_InteractionOperator() {
		return combinedFragment_InteractionOperatorFeature;
	}

	public EReference getCombinedFragment_Operand() {
		return combinedFragment_OperandFeature;
	}

	public EReference getCombinedFragment_CfragmentGate() {
		return combinedFragment_CfragmentGateFeature;
	}

	public EReference getInteractionOperand_Guard() {
		return interactionOperand_GuardFeature;
	}

	public EReference getInteractionOperand_Fragment() {
		return interactionOperand_FragmentFeature;
	}

	public EReference getInteractionOccurrence_RefersTo() {
		return interactionOccurrence_RefersToFeature;
	}

	public EReference getInteractionOccurrence_ActualGate() {
		return interactionOccurrence_ActualGateFeature;
	}

	public EReference getInteractionOccurrence_Argument() {
		return interactionOccurrence_ArgumentFeature;
	}

	public EAttribute getContinuation_Setting() {
		return continuation_SettingFeature;
	}

	public EReference getActivityNode_Outgoing() {
		return activityNode_OutgoingFeature;
	}

	public EReference getActivityNode_Incoming() {
		return activityNode_IncomingFeature;
	}

	public EReference getActivityNode_InPartition() {
		return activityNode_InPartitionFeature;
	}

	public EReference getActivityNode_InStructuredNode() {
		return activityNode_InStructuredNodeFeature;
	}

	public EReference getActivityNode_Activity() {
		return activityNode_ActivityFeature;
	}

	public EReference getActivityNode_RedefinedElement() {
		return activityNode_RedefinedElementFeature;
	}

	public EReference getActivityNode_InInterruptibleRegion() {
		return activityNode_InInterruptibleRegionFeature;
	}

	public EReference getActivityEdge_Activity() {
		return activityEdge_ActivityFeature;
	}

	public EReference getActivityEdge_Source() {
		return activityEdge_SourceFeature;
	}

	public EReference getActivityEdge_Target() {
		return activityEdge_TargetFeature;
	}

	public EReference getActivityEdge_RedefinedElement() {
		return activityEdge_RedefinedElementFeature;
	}

	public EReference getActivityEdge_InPartition() {
		return activityEdge_InPartitionFeature;
	}

	public EReference getActivityEdge_Guard() {
		return activityEdge_GuardFeature;
	}

	public EReference getActivityEdge_Weight() {
		return activityEdge_WeightFeature;
	}

	public EReference getActivityEdge_Interrupts() {
		return activityEdge_InterruptsFeature;
	}

	public EReference getActivityEdge_InStructuredNode() {
		return activityEdge_InStructuredNodeFeature;
	}

	public EAttribute getObjectFlow_IsMulticast() {
		return objectFlow_IsMulticastFeature;
	}

	public EAttribute getObjectFlow_IsMultireceive() {
		return objectFlow_IsMultireceiveFeature;
	}

	public EReference getObjectFlow_Transformation() {
		return objectFlow_TransformationFeature;
	}

	public EReference getObjectFlow_Selection() {
		return objectFlow_SelectionFeature;
	}

	public EReference getActivityGroup_ActivityGroup_activity() {
		return activityGroup_ActivityGroup_activityFeature;
	}

	public EAttribute getActivityPartition_IsDimension() {
		return activityPartition_IsDimensionFeature;
	}

	public EAttribute getActivityPartition_IsExternal() {
		return activityPartition_IsExternalFeature;
	}

	public EReference getActivityPartition_ContainedEdge() {
		return activityPartition_ContainedEdgeFeature;
	}

	public EReference getActivityPartition_ContainedNode() {
		return activityPartition_ContainedNodeFeature;
	}

	public EReference getActivityPartition_Subgroup() {
		return activityPartition_SubgroupFeature;
	}

	public EReference getActivityPartition_SuperPartition() {
		return activityPartition_SuperPartitionFeature;
	}

	public EReference getActivityPartition_Represents() {
		return activityPartition_RepresentsFeature;
	}

	public EReference getInterruptibleActivityRegion_InterruptingEdge() {
		return interruptibleActivityRegion_InterruptingEdgeFeature;
	}

	public EReference getInterruptibleActivityRegion_ContainedNode() {
		return interruptibleActivityRegion_ContainedNodeFeature;
	}

	public EReference getExecutableNode_Handler() {
		return executableNode_HandlerFeature;
	}

	public EReference getExceptionHandler_ProtectedNode() {
		return exceptionHandler_ProtectedNodeFeature;
	}

	public EReference getExceptionHandler_HandlerBody() {
		return exceptionHandler_HandlerBodyFeature;
	}

	public EReference getExceptionHandler_ExceptionInput() {
		return exceptionHandler_ExceptionInputFeature;
	}

	public EReference getExceptionHandler_ExceptionType() {
		return exceptionHandler_ExceptionTypeFeature;
	}

	public EAttribute getObjectNode_Ordering() {
		return objectNode_OrderingFeature;
	}

	public EReference getObjectNode_UpperBound() {
		return objectNode_UpperBoundFeature;
	}

	public EReference getObjectNode_InState() {
		return objectNode_InStateFeature;
	}

	public EReference getObjectNode_Selection() {
		return objectNode_SelectionFeature;
	}

	public EReference getValuePin_Value() {
		return valuePin_ValueFeature;
	}

	public EReference getActivityParameterNode_Parameter() {
		return activityParameterNode_ParameterFeature;
	}

	public EReference getExpansionNode_RegionAsOutput() {
		return expansionNode_RegionAsOutputFeature;
	}

	public EReference getExpansionNode_RegionAsInput() {
		return expansionNode_RegionAsInputFeature;
	}

	public EReference getDecisionNode_DecisionInput() {
		return decisionNode_DecisionInputFeature;
	}

	public EAttribute getJoinNode_IsCombineDuplicate() {
		return joinNode_IsCombineDuplicateFeature;
	}

	public EReference getJoinNode_JoinSpec() {
		return joinNode_JoinSpecFeature;
	}

	public EAttribute getAction_Effect() {
		return action_EffectFeature;
	}

	public EReference getAction_LocalPrecondition() {
		return action_LocalPreconditionFeature;
	}

	public EReference getAction_LocalPostcondition() {
		return action_LocalPostconditionFeature;
	}

	public EReference getStructuredActivityNode_Variable() {
		return structuredActivityNode_VariableFeature;
	}

	public EReference getStructuredActivityNode_ContainedNode() {
		return structuredActivityNode_ContainedNodeFeature;
	}

	public EReference getStructuredActivityNode_ContainedEdge() {
		return structuredActivityNode_ContainedEdgeFeature;
	}

	public EAttribute getStructuredActivityNode_MustIsolate() {
		return structuredActivityNode_MustIsolateFeature;
	}

	public EAttribute getConditionalNode_IsDeterminate() {
		return conditionalNode_IsDeterminateFeature;
	}

	public EAttribute getConditionalNode_IsAssured() {
		return conditionalNode_IsAssuredFeature;
	}

	public EReference getConditionalNode_Clause() {
		return conditionalNode_ClauseFeature;
	}

	public EReference getConditionalNode_Result() {
		return conditionalNode_ResultFeature;
	}

	public EAttribute getLoopNode_IsTestedFirst() {
		return loopNode_IsTestedFirstFeature;
	}

	public EReference getLoopNode_BodyPart() {
		return loopNode_BodyPartFeature;
	}

	public EReference getLoopNode_SetupPart() {
		return loopNode_SetupPartFeature;
	}

	public EReference getLoopNode_Decider() {
		return loopNode_DeciderFeature;
	}

	public EReference getLoopNode_Test() {
		return loopNode_TestFeature;
	}

	public EReference getLoopNode_Result() {
		return loopNode_ResultFeature;
	}

	public EReference getLoopNode_LoopVariable() {
		return loopNode_LoopVariableFeature;
	}

	public EReference getLoopNode_BodyOutput() {
		return loopNode_BodyOutputFeature;
	}

	public EReference getLoopNode_LoopVariableInput() {
		return loopNode_LoopVariableInputFeature;
	}

	public EAttribute getExpansionRegion_Mode() {
		return expansionRegion_ModeFeature;
	}

	public EReference getExpansionRegion_InputElement() {
		return expansionRegion_InputElementFeature;
	}

	public EReference getExpansionRegion_OutputElement() {
		return expansionRegion_OutputElementFeature;
	}

	public EReference getClause_Test() {
		return clause_TestFeature;
	}

	public EReference getClause_Body() {
		return clause_BodyFeature;
	}

	public EReference getClause_PredecessorClause() {
		return clause_PredecessorClauseFeature;
	}

	public EReference getClause_SuccessorClause() {
		return clause_SuccessorClauseFeature;
	}

	public EReference getClause_Decider() {
		return clause_DeciderFeature;
	}

	public EReference getClause_BodyOutput() {
		return clause_BodyOutputFeature;
	}

	public EReference getVariable_Scope() {
		return variable_ScopeFeature;
	}

	public EReference getInvocationAction_Argument() {
		return invocationAction_ArgumentFeature;
	}

	public EReference getInvocationAction_OnPort() {
		return invocationAction_OnPortFeature;
	}

	public EAttribute getCallAction_IsSynchronous() {
		return callAction_IsSynchronousFeature;
	}

	public EReference getCallAction_Result() {
		return callAction_ResultFeature;
	}

	public EReference getCallBehaviorAction_Behavior() {
		return callBehaviorAction_BehaviorFeature;
	}

	public EReference getCallOperationAction_Operation() {
		return callOperationAction_OperationFeature;
	}

	public EReference getCallOperationAction_Target() {
		return callOperationAction_TargetFeature;
	}

	public EReference getSendSignalAction_Target() {
		return sendSignalAction_TargetFeature;
	}

	public EReference getSendSignalAction_Signal() {
		return sendSignalAction_SignalFeature;
	}

	public EReference getBroadcastSignalAction_Signal() {
		return broadcastSignalAction_SignalFeature;
	}

	public EReference getSendObjectAction_Target() {
		return sendObjectAction_TargetFeature;
	}

	public EReference getSendObjectAction_Request() {
		return sendObjectAction_RequestFeature;
	}

	public EReference getApplyFunctionAction_Function() {
		return applyFunctionAction_FunctionFeature;
	}

	public EReference getApplyFunctionAction_Argument() {
		return applyFunctionAction_ArgumentFeature;
	}

	public EReference getApplyFunctionAction_Result() {
		return applyFunctionAction_ResultFeature;
	}

	public EAttribute getPrimitiveFunction_Body() {
		return primitiveFunction_BodyFeature;
	}

	public EAttribute getPrimitiveFunction_Language() {
		return primitiveFunction_LanguageFeature;
	}

	public EReference getAcceptEventAction_Trigger() {
		return acceptEventAction_TriggerFeature;
	}

	public EReference getAcceptEventAction_Result() {
		return acceptEventAction_ResultFeature;
	}

	public EReference getAcceptCallAction_ReturnInformation() {
		return acceptCallAction_ReturnInformationFeature;
	}

	public EReference getReplyAction_ReplyToCall() {
		return replyAction_ReplyToCallFeature;
	}

	public EReference getReplyAction_ReplyValue() {
		return replyAction_ReplyValueFeature;
	}

	public EReference getReplyAction_ReturnInformation() {
		return replyAction_ReturnInformationFeature;
	}

	public EReference getRaiseExceptionAction_Exception() {
		return raiseExceptionAction_ExceptionFeature;
	}

	public EReference getCreateObjectAction_Classifier() {
		return createObjectAction_ClassifierFeature;
	}

	public EReference getCreateObjectAction_Result() {
		return createObjectAction_ResultFeature;
	}

	public EAttribute getDestroyObjectAction_IsDestroyLinks() {
		return destroyObjectAction_IsDestroyLinksFeature;
	}

	public EAttribute getDestroyObjectAction_IsDestroyOwnedObjects() {
		return destroyObjectAction_IsDestroyOwnedObjectsFeature;
	}

	public EReference getDestroyObjectAction_Target() {
		return destroyObjectAction_TargetFeature;
	}

	public EReference getTestIdentityAction_First() {
		return testIdentityAction_FirstFeature;
	}

	public EReference getTestIdentityAction_Second() {
		return testIdentityAction_SecondFeature;
	}

	public EReference getTestIdentityAction_Result() {
		return testIdentityAction_ResultFeature;
	}

	public EReference getReadSelfAction_Result() {
		return readSelfAction_ResultFeature;
	}

	public EReference getReadExtentAction_Result() {
		return readExtentAction_ResultFeature;
	}

	public EReference getReadExtentAction_Classifier() {
		return readExtentAction_ClassifierFeature;
	}

	public EAttribute getReclassifyObjectAction_IsReplaceAll() {
		return reclassifyObjectAction_IsReplaceAllFeature;
	}

	public EReference getReclassifyObjectAction_OldClassifier() {
		return reclassifyObjectAction_OldClassifierFeature;
	}

	public EReference getReclassifyObjectAction_NewClassifier() {
		return reclassifyObjectAction_NewClassifierFeature;
	}

	public EReference getReclassifyObjectAction_Object() {
		return reclassifyObjectAction_ObjectFeature;
	}

	public EAttribute getReadIsClassifiedObjectAction_IsDirect() {
		return readIsClassifiedObjectAction_IsDirectFeature;
	}

	public EReference getReadIsClassifiedObjectAction_Classifier() {
		return readIsClassifiedObjectAction_ClassifierFeature;
	}

	public EReference getReadIsClassifiedObjectAction_Result() {
		return readIsClassifiedObjectAction_ResultFeature;
	}

	public EReference getReadIsClassifiedObjectAction_Object() {
		return readIsClassifiedObjectAction_ObjectFeature;
	}

	public EReference getStartOwnedBehaviorAction_Object() {
		return startOwnedBehaviorAction_ObjectFeature;
	}

	public EReference getStructuralFeatureAction_StructuralFeature() {
		return structuralFeatureAction_StructuralFeatureFeature;
	}

	public EReference getStructuralFeatureAction_Object() {
		return structuralFeatureAction_ObjectFeature;
	}

	public EReference getReadStructuralFeatureAction_Result() {
		return readStructuralFeatureAction_ResultFeature;
	}

	public EReference getWriteStructuralFeatureAction_Value() {
		return writeStructuralFeatureAction_ValueFeature;
	}

	public EAttribute getAddStructuralFeatureValueAction_IsReplaceAll() {
		return addStructuralFeatureValueAction_IsReplaceAllFeature;
	}

	public EReference getAddStructuralFeatureValueAction_InsertAt() {
		return addStructuralFeatureValueAction_InsertAtFeature;
	}

	public EReference getTimeObservationAction_Now() {
		return timeObservationAction_NowFeature;
	}

	public EReference getDurationObservationAction_Duration() {
		return durationObservationAction_DurationFeature;
	}

	public EReference getVariableAction_Variable() {
		return variableAction_VariableFeature;
	}

	public EReference getReadVariableAction_Result() {
		return readVariableAction_ResultFeature;
	}

	public EReference getWriteVariableAction_Value() {
		return writeVariableAction_ValueFeature;
	}

	public EAttribute getAddVariableValueAction_IsReplaceAll() {
		return addVariableValueAction_IsReplaceAllFeature;
	}

	public EReference getAddVariableValueAction_InsertAt() {
		return addVariableValueAction_InsertAtFeature;
	}

	public EReference getLinkAction_EndData() {
		return linkAction_EndDataFeature;
	}

	public EReference getReadLinkAction_Result() {
		return readLinkAction_ResultFeature;
	}

	public EReference getCreateLinkObjectAction_Result() {
		return createLinkObjectAction_ResultFeature;
	}

	public EReference getClearAssociationAction_Object() {
		return clearAssociationAction_ObjectFeature;
	}

	public EReference getClearAssociationAction_Association() {
		return clearAssociationAction_AssociationFeature;
	}

	public EReference getReadLinkObjectEndAction_Object() {
		return readLinkObjectEndAction_ObjectFeature;
	}

	public EReference getReadLinkObjectEndAction_End() {
		return readLinkObjectEndAction_EndFeature;
	}

	public EReference getReadLinkObjectEndAction_Result() {
		return readLinkObjectEndAction_ResultFeature;
	}

	public EReference getReadLinkObjectEndQualifierAction_Object() {
		return readLinkObjectEndQualifierAction_ObjectFeature;
	}

	public EReference getReadLinkObjectEndQualifierAction_Result() {
		return readLinkObjectEndQualifierAction_ResultFeature;
	}

	public EReference getReadLinkObjectEndQualifierAction_Qualifier() {
		return readLinkObjectEndQualifierAction_QualifierFeature;
	}

	public EReference getLinkEndData_Value() {
		return linkEndData_ValueFeature;
	}

	public EReference getLinkEndData_End() {
		return linkEndData_EndFeature;
	}

	public EReference getLinkEndData_Qualifier() {
		return linkEndData_QualifierFeature;
	}

	public EAttribute getLinkEndCreationData_IsReplaceAll() {
		return linkEndCreationData_IsReplaceAllFeature;
	}

	public EReference getLinkEndCreationData_InsertAt() {
		return linkEndCreationData_InsertAtFeature;
	}

	public EReference getQualifierValue_Qualifier() {
		return qualifierValue_QualifierFeature;
	}

	public EReference getQualifierValue_Value() {
		return qualifierValue_ValueFeature;
	}
}
