package com.ibm.xtools.uml.core.internal.util;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.uml2.CombinedFragment;
import org.eclipse.uml2.Connector;
import org.eclipse.uml2.ConnectorKind;
import org.eclipse.uml2.InteractionOperator;
import org.eclipse.uml2.Message;
import org.eclipse.uml2.MessageSort;
import org.eclipse.uml2.UML2Package;

import com.ibm.xtools.common.core.internal.util.Trace;
import com.ibm.xtools.msl.core.internal.command.AbstractModelCommand;
import com.ibm.xtools.uml.core.internal.UmlCoreDebugOptions;
import com.ibm.xtools.uml.core.internal.UmlCorePlugin;
import com.ibm.xtools.uml.core.internal.commands.CreateUMLElementCommand;
import com.ibm.xtools.uml.core.internal.l10n.ResourceManager;

/**
 * The types of the UML elements that the tools create: each names the UML2
 * metaclass of the new element, the name shown to the user and, for some, the
 * stereotype the element gets (a Refine is an abstraction stereotyped
 * &laquo;Refine&raquo;). The diagram types name no metaclass. Its name is its
 * semantic hint.
 */
public class UMLType
	extends com.ibm.xtools.uml.core.internal.util.AbstractUMLType {

	/**
	 * UMLType and each nested class keep their own fixed serialVersionUID. Changing one makes
	 * serialized instances of that class unreadable.
	 */
	private static final long serialVersionUID = 1L;

	/** All the values, in the order they were made. */
	private static final List values = new ArrayList();

	/**
	 * A plain type: the class of the values that need no more than their
	 * metaclass and stereotype.
	 */
	public static class AbstractUMLType
		extends UMLType {

		/**
		 * Inside UMLType, the simple name AbstractUMLType means this nested class, not the
		 * top-level class of the same name that UMLType extends. The constants below that say new
		 * AbstractUMLType(...) therefore make instances of this nested class.
		 */
		private static final long serialVersionUID = 1L;

		/**
		 * @param eClass the metaclass, or null
		 * @param name the name (not localized)
		 * @param displayName the name shown
		 * @param stereotypeName the stereotype's qualified name, or null
		 */
		protected AbstractUMLType(EClass eClass, String name, String displayName,
				String stereotypeName) {
			// Goes to the four-argument UMLType constructor, so the value gets the next ordinal
			// and joins the shared list of values.
			super(eClass, name, displayName, stereotypeName);
		}
	}

	/**
	 * The type of activity nodes and behaviours created in activities.
	 */
	public static class ActivityNodeType
		extends UMLType {

		private static final long serialVersionUID = 1L;

		/**
		 * @param eClass the metaclass
		 * @param name the name (not localized)
		 * @param displayName the name shown
		 */
		protected ActivityNodeType(EClass eClass, String name, String displayName) {
			// There is no stereotype, because the three-argument constructor passes null. The
			// class adds no setup of its own, so ACTIVITY, DOACTION_ACTIVITY, ENTRY_ACTIVITY and
			// EXIT_ACTIVITY differ only in name and display name; all of them make an Activity.
			super(eClass, name, displayName);
		}
	}

	/**
	 * The type of combined fragments of an interaction operator.
	 */
	public static class CombinedFragmentType
		extends UMLType {

		private static final long serialVersionUID = 1L;

		/**
		 * Transient: not written when the type is serialized. A deserialized copy holds null here
		 * and then sets no operator in initializeElement.
		 */
		private final transient InteractionOperator operator;

		/**
		 * @param eClass the metaclass
		 * @param name the name (not localized)
		 * @param displayName the name shown
		 * @param stereotypeName the stereotype's qualified name, or null
		 * @param operator the operator of the new fragments
		 */
		protected CombinedFragmentType(EClass eClass, String name, String displayName,
				String stereotypeName, InteractionOperator operator) {
			super(eClass, name, displayName, stereotypeName);
			this.operator = operator;
		}

		/**
		 * @return the operator of the new fragments
		 */
		public InteractionOperator getInteractionOperator() {
			// Null if null was passed, or for a copy that came from deserialization.
			return operator;
		}

		/**
		 * Runs the plain setup first, then sets the operator. The instanceof test skips elements
		 * of other metaclasses instead of failing with a ClassCastException. A null operator
		 * leaves the fragment's own default.
		 */
		public void initializeElement(EObject element) {
			super.initializeElement(element);
			if (element instanceof CombinedFragment && operator != null) {
				((CombinedFragment) element).setInteractionOperator(operator);
			}
		}
	}

	/**
	 * The type of connectors of a kind.
	 */
	public static class ConnectorType
		extends UMLType {

		private static final long serialVersionUID = 1L;

		/**
		 * Transient like the operator of CombinedFragmentType. Null is also the value for
		 * INTERACTION_CONNECTOR, which sets no kind.
		 */
		private final transient ConnectorKind kind;

		/**
		 * @param eClass the metaclass
		 * @param name the name (not localized)
		 * @param displayName the name shown
		 * @param stereotypeName the stereotype's qualified name, or null
		 * @param kind the kind of the new connectors, or null
		 */
		protected ConnectorType(EClass eClass, String name, String displayName,
				String stereotypeName, ConnectorKind kind) {
			super(eClass, name, displayName, stereotypeName);
			this.kind = kind;
		}

		/**
		 * @return the kind of the new connectors, or null
		 */
		public ConnectorKind getConnectorKind() {
			// Null for INTERACTION_CONNECTOR and for deserialized copies.
			return kind;
		}

		/**
		 * Same order as in CombinedFragmentType: plain setup first, then the kind. With a null
		 * kind the connector keeps the kind it was created with.
		 */
		public void initializeElement(EObject element) {
			super.initializeElement(element);
			if (element instanceof Connector && kind != null) {
				((Connector) element).setKind(kind);
			}
		}
	}

	/**
	 * The type of messages of a sort.
	 */
	public static class MessageType
		extends UMLType {

		private static final long serialVersionUID = 1L;

		/**
		 * Transient; a deserialized copy holds null, as with the operator of CombinedFragmentType.
		 */
		private final transient MessageSort sort;

		/**
		 * @param eClass the metaclass
		 * @param name the name (not localized)
		 * @param displayName the name shown
		 * @param stereotypeName the stereotype's qualified name, or null
		 * @param sort the sort of the new messages
		 */
		protected MessageType(EClass eClass, String name, String displayName,
				String stereotypeName, MessageSort sort) {
			super(eClass, name, displayName, stereotypeName);
			this.sort = sort;
		}

		/**
		 * @return the sort of the new messages
		 */
		public MessageSort getMessageSort() {
			return sort;
		}

		/**
		 * MESSAGE, CREATE_MESSAGE, DESTROY_MESSAGE, RETURN_MESSAGE, MESSAGE_FWD and MESSAGE_REV
		 * all set the synchronous call sort here. They differ by stereotype, or only by name.
		 */
		public void initializeElement(EObject element) {
			super.initializeElement(element);
			if (element instanceof Message && sort != null) {
				((Message) element).setMessageSort(sort);
			}
		}
	}

	/** Abstraction. */
	public static final UMLType ABSTRACTION = new AbstractUMLType(
		UML2Package.eINSTANCE.getAbstraction(), "ABSTRACTION", ResourceManager.getI18NString("UMLType.ABSTRACTION"), null); //$NON-NLS-1$ //$NON-NLS-2$

	/** Refine. */
	public static final UMLType ABSTRACTION_REFINE = new AbstractUMLType(
		UML2Package.eINSTANCE.getAbstraction(), "ABSTRACTION_REFINE", ResourceManager.getI18NString("UMLType.ABSTRACTION_REFINE"), "Standard::Refine"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$

	/** Trace. */
	public static final UMLType ABSTRACTION_TRACE = new AbstractUMLType(
		UML2Package.eINSTANCE.getAbstraction(), "ABSTRACTION_TRACE", ResourceManager.getI18NString("UMLType.ABSTRACTION_TRACE"), "Standard::Trace"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$

	/** Derive. */
	public static final UMLType DERIVED_ABSTRACTION = new AbstractUMLType(
		UML2Package.eINSTANCE.getAbstraction(), "DERIVED_ABSTRACTION", ResourceManager.getI18NString("UMLType.DERIVED_ABSTRACTION"), "Standard::Derive"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$

	/** Activity. */
	public static final ActivityNodeType ACTIVITY = new ActivityNodeType(
		UML2Package.eINSTANCE.getActivity(), "ACTIVITY", ResourceManager.getI18NString("UMLType.ACTIVITY")); //$NON-NLS-1$ //$NON-NLS-2$

	/** Do Activity. */
	public static final ActivityNodeType DOACTION_ACTIVITY = new ActivityNodeType(
		UML2Package.eINSTANCE.getActivity(), "DOACTION_ACTIVITY", ResourceManager.getI18NString("UMLType.DOACTION_ACTIVITY")); //$NON-NLS-1$ //$NON-NLS-2$

	/** Entry Activity. */
	public static final ActivityNodeType ENTRY_ACTIVITY = new ActivityNodeType(
		UML2Package.eINSTANCE.getActivity(), "ENTRY_ACTIVITY", ResourceManager.getI18NString("UMLType.ENTRY_ACTIVITY")); //$NON-NLS-1$ //$NON-NLS-2$

	/** Exit Activity. */
	public static final ActivityNodeType EXIT_ACTIVITY = new ActivityNodeType(
		UML2Package.eINSTANCE.getActivity(), "EXIT_ACTIVITY", ResourceManager.getI18NString("UMLType.EXIT_ACTIVITY")); //$NON-NLS-1$ //$NON-NLS-2$

	/** Actor. */
	public static final UMLType ACTOR = new AbstractUMLType(
		UML2Package.eINSTANCE.getActor(), "ACTOR", ResourceManager.getI18NString("UMLType.ACTOR"), null); //$NON-NLS-1$ //$NON-NLS-2$

	/** Artifact. */
	public static final UMLType ARTIFACT = new AbstractUMLType(
		UML2Package.eINSTANCE.getArtifact(), "ARTIFACT", ResourceManager.getI18NString("UMLType.ARTIFACT"), null); //$NON-NLS-1$ //$NON-NLS-2$

	/** Association Class. */
	public static final UMLType ASSOCIATION_CLASS = new AbstractUMLType(
		UML2Package.eINSTANCE.getAssociationClass(), "ASSOCIATION_CLASS", ResourceManager.getI18NString("UMLType.ASSOCIATION_CLASS"), null); //$NON-NLS-1$ //$NON-NLS-2$

	/** Bidirectional Association. */
	public static final UMLType BIDIRECTIONAL_ASSOCIATION = new AbstractUMLType(
		UML2Package.eINSTANCE.getAssociation(), "BIDIRECTIONAL_ASSOCIATION", ResourceManager.getI18NString("UMLType.BIDIRECTIONAL_ASSOCIATION"), null); //$NON-NLS-1$ //$NON-NLS-2$

	/** Uninavigable Association. */
	public static final UMLType UNINAVIGABLE_ASSOCIATION = new AbstractUMLType(
		UML2Package.eINSTANCE.getAssociation(), "UNINAVIGABLE_ASSOCIATION", ResourceManager.getI18NString("UMLType.UNINAVIGABLE_ASSOCIATION"), null); //$NON-NLS-1$ //$NON-NLS-2$

	/** Composition Association. */
	public static final UMLType COMPOSITION_ASSOCIATION = new AbstractUMLType(
		UML2Package.eINSTANCE.getAssociation(), "COMPOSITION_ASSOCIATION", ResourceManager.getI18NString("UMLType.COMPOSITION_ASSOCIATION"), null); //$NON-NLS-1$ //$NON-NLS-2$

	/** Shared Association. */
	public static final UMLType SHARED_ASSOCIATION = new AbstractUMLType(
		UML2Package.eINSTANCE.getAssociation(), "SHARED_ASSOCIATION", ResourceManager.getI18NString("UMLType.SHARED_ASSOCIATION"), null); //$NON-NLS-1$ //$NON-NLS-2$

	/** Attribute. */
	public static final UMLType ATTRIBUTE = new AbstractUMLType(
		UML2Package.eINSTANCE.getProperty(), "ATTRIBUTE", ResourceManager.getI18NString("UMLType.ATTRIBUTE"), null); //$NON-NLS-1$ //$NON-NLS-2$

	/** Binding. */
	public static final UMLType BINDING = new AbstractUMLType(
		UML2Package.eINSTANCE.getTemplateBinding(), "BINDING", ResourceManager.getI18NString("UMLType.BINDING"), null); //$NON-NLS-1$ //$NON-NLS-2$

	/** Class. */
	public static final UMLType CLASS = new AbstractUMLType(
		UML2Package.eINSTANCE.getClass_(), "CLASS", ResourceManager.getI18NString("UMLType.CLASS"), null); //$NON-NLS-1$ //$NON-NLS-2$

	/** Collaboration. */
	public static final UMLType COLLABORATION = new AbstractUMLType(
		UML2Package.eINSTANCE.getCollaboration(), "COLLABORATION", ResourceManager.getI18NString("UMLType.COLLABORATION"), null); //$NON-NLS-1$ //$NON-NLS-2$

	/** Collaboration Occurrence. */
	public static final UMLType COLLABORATION_OCCURRENCE = new AbstractUMLType(
		UML2Package.eINSTANCE.getCollaborationOccurrence(), "COLLABORATION_OCCURRENCE", ResourceManager.getI18NString("UMLType.COLLABORATION_OCCURRENCE"), null); //$NON-NLS-1$ //$NON-NLS-2$

	/** Comment. */
	public static final UMLType COMMENT = new AbstractUMLType(
		UML2Package.eINSTANCE.getComment(), "COMMENT", ResourceManager.getI18NString("UMLType.COMMENT"), null); //$NON-NLS-1$ //$NON-NLS-2$

	/** URL. */
	public static final UMLType URL = new AbstractUMLType(
		UML2Package.eINSTANCE.getComment(), "URL", ResourceManager.getI18NString("UMLType.URL"), "Default::URL"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$

	/** Component. */
	public static final UMLType COMPONENT = new AbstractUMLType(
		UML2Package.eINSTANCE.getComponent(), "COMPONENT", ResourceManager.getI18NString("UMLType.COMPONENT"), null); //$NON-NLS-1$ //$NON-NLS-2$

	/** Subsystem. */
	public static final UMLType SUBSYSTEM = new AbstractUMLType(
		UML2Package.eINSTANCE.getComponent(), "SUBSYSTEM", ResourceManager.getI18NString("UMLType.SUBSYSTEM"), "Standard::Subsystem"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$

	/** Component Instance. */
	public static final UMLType COMPONENT_INSTANCE = new AbstractUMLType(
		UML2Package.eINSTANCE.getInstanceSpecification(), "COMPONENT_INSTANCE", ResourceManager.getI18NString("UMLType.COMPONENT_INSTANCE"), null); //$NON-NLS-1$ //$NON-NLS-2$

	/** Node Instance. */
	public static final UMLType NODE_INSTANCE = new AbstractUMLType(
		UML2Package.eINSTANCE.getInstanceSpecification(), "NODE_INSTANCE", ResourceManager.getI18NString("UMLType.NODE_INSTANCE"), null); //$NON-NLS-1$ //$NON-NLS-2$

	/** Instance Specification. */
	public static final UMLType INSTANCE_SPECIFICATION = new AbstractUMLType(
		UML2Package.eINSTANCE.getInstanceSpecification(), "INSTANCE_SPECIFICATION", ResourceManager.getI18NString("UMLType.INSTANCE_SPECIFICATION"), null); //$NON-NLS-1$ //$NON-NLS-2$

	/** Constraint. */
	public static final UMLType CONSTRAINT = new AbstractUMLType(
		UML2Package.eINSTANCE.getConstraint(), "CONSTRAINT", ResourceManager.getI18NString("UMLType.CONSTRAINT"), null); //$NON-NLS-1$ //$NON-NLS-2$

	/** Dependency. */
	public static final UMLType DEPENDENCY = new AbstractUMLType(
		UML2Package.eINSTANCE.getDependency(), "DEPENDENCY", ResourceManager.getI18NString("UMLType.DEPENDENCY"), null); //$NON-NLS-1$ //$NON-NLS-2$

	/** Usage. */
	public static final UMLType USAGE = new AbstractUMLType(
		UML2Package.eINSTANCE.getUsage(), "USAGE", ResourceManager.getI18NString("UMLType.USAGE"), null); //$NON-NLS-1$ //$NON-NLS-2$

	/** Instantiate. */
	public static final UMLType INSTANTIATE = new AbstractUMLType(
		UML2Package.eINSTANCE.getUsage(), "INSTANTIATE", ResourceManager.getI18NString("UMLType.INSTANTIATE"), "Standard::Instantiate"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$

	/** Permission. */
	public static final UMLType PERMISSION = new AbstractUMLType(
		UML2Package.eINSTANCE.getPermission(), "PERMISSION", ResourceManager.getI18NString("UMLType.PERMISSION"), null); //$NON-NLS-1$ //$NON-NLS-2$

	/** Realization. */
	public static final UMLType REALIZATION = new AbstractUMLType(
		UML2Package.eINSTANCE.getRealization(), "REALIZATION", ResourceManager.getI18NString("UMLType.REALIZATION"), null); //$NON-NLS-1$ //$NON-NLS-2$

	/** Implementation. */
	public static final UMLType IMPLEMENT = new AbstractUMLType(
		UML2Package.eINSTANCE.getImplementation(), "IMPLEMENT", ResourceManager.getI18NString("UMLType.IMPLEMENT"), null); //$NON-NLS-1$ //$NON-NLS-2$

	/** Substitution. */
	public static final UMLType SUBSTITUTION = new AbstractUMLType(
		UML2Package.eINSTANCE.getSubstitution(), "SUBSTITUTION", ResourceManager.getI18NString("UMLType.SUBSTITUTION"), null); //$NON-NLS-1$ //$NON-NLS-2$

	/** Manifestation. */
	public static final UMLType MANIFESTATION = new AbstractUMLType(
		UML2Package.eINSTANCE.getManifestation(), "MANIFESTATION", ResourceManager.getI18NString("UMLType.MANIFESTATION"), null); //$NON-NLS-1$ //$NON-NLS-2$

	/** Element Import. */
	public static final UMLType ELEMENT_IMPORT = new AbstractUMLType(
		UML2Package.eINSTANCE.getElementImport(), "ELEMENT_IMPORT", ResourceManager.getI18NString("UMLType.ELEMENT_IMPORT"), null); //$NON-NLS-1$ //$NON-NLS-2$

	/** Package Import. */
	public static final UMLType PACKAGE_IMPORT = new AbstractUMLType(
		UML2Package.eINSTANCE.getPackageImport(), "PACKAGE_IMPORT", ResourceManager.getI18NString("UMLType.PACKAGE_IMPORT"), null); //$NON-NLS-1$ //$NON-NLS-2$

	/** Enumeration. */
	public static final UMLType ENUMERATION = new AbstractUMLType(
		UML2Package.eINSTANCE.getEnumeration(), "ENUMERATION", ResourceManager.getI18NString("UMLType.ENUMERATION"), null); //$NON-NLS-1$ //$NON-NLS-2$

	/** Enumeration Literal. */
	public static final UMLType ENUMERATION_LITERAL = new AbstractUMLType(
		UML2Package.eINSTANCE.getEnumerationLiteral(), "ENUMERATION_LITERAL", ResourceManager.getI18NString("UMLType.ENUMERATION_LITERAL"), null); //$NON-NLS-1$ //$NON-NLS-2$

	/** Execution Occurrence. */
	public static final UMLType EXECUTION_OCCURRENCE = new AbstractUMLType(
		UML2Package.eINSTANCE.getExecutionOccurrence(), "EXECUTION_OCCURRENCE", ResourceManager.getI18NString("UMLType.EXECUTION_OCCURRENCE"), null); //$NON-NLS-1$ //$NON-NLS-2$

	/** Extend. */
	public static final UMLType EXTEND = new AbstractUMLType(
		UML2Package.eINSTANCE.getExtend(), "EXTEND", ResourceManager.getI18NString("UMLType.EXTEND"), null); //$NON-NLS-1$ //$NON-NLS-2$

	/** Include. */
	public static final UMLType INCLUDE = new AbstractUMLType(
		UML2Package.eINSTANCE.getInclude(), "INCLUDE", ResourceManager.getI18NString("UMLType.INCLUDE"), null); //$NON-NLS-1$ //$NON-NLS-2$

	/** Extension Point. */
	public static final UMLType EXTENSION_POINT = new AbstractUMLType(
		UML2Package.eINSTANCE.getExtensionPoint(), "EXTENSION_POINT", ResourceManager.getI18NString("UMLType.EXTENSION_POINT"), null); //$NON-NLS-1$ //$NON-NLS-2$

	/** Generalization. */
	public static final UMLType GENERALIZATION = new AbstractUMLType(
		UML2Package.eINSTANCE.getGeneralization(), "GENERALIZATION", ResourceManager.getI18NString("UMLType.GENERALIZATION"), null); //$NON-NLS-1$ //$NON-NLS-2$

	/** Interaction. */
	public static final UMLType INTERACTION = new AbstractUMLType(
		UML2Package.eINSTANCE.getInteraction(), "INTERACTION", ResourceManager.getI18NString("UMLType.INTERACTION"), null); //$NON-NLS-1$ //$NON-NLS-2$

	/** Interaction Operand. */
	public static final UMLType INTERACTIONOPERAND = new AbstractUMLType(
		UML2Package.eINSTANCE.getInteractionOperand(), "INTERACTIONOPERAND", ResourceManager.getI18NString("UMLType.INTERACTIONOPERAND"), null); //$NON-NLS-1$ //$NON-NLS-2$

	/** Interaction Constraint. */
	public static final UMLType INTERACTION_CONSTRAINT = new AbstractUMLType(
		UML2Package.eINSTANCE.getInteractionConstraint(), "INTERACTION_CONSTRAINT", ResourceManager.getI18NString("UMLType.INTERACTION_CONSTRAINT"), null); //$NON-NLS-1$ //$NON-NLS-2$

	/** Interaction Occurrence. */
	public static final UMLType INTERACTION_OCCURRENCE = new AbstractUMLType(
		UML2Package.eINSTANCE.getInteractionOccurrence(), "INTERACTION_OCCURRENCE", ResourceManager.getI18NString("UMLType.INTERACTION_OCCURRENCE"), null); //$NON-NLS-1$ //$NON-NLS-2$

	/** Lifeline. */
	public static final UMLType LIFELINE_2_0 = new AbstractUMLType(
		UML2Package.eINSTANCE.getLifeline(), "LIFELINE_2_0", ResourceManager.getI18NString("UMLType.LIFELINE_2_0"), null); //$NON-NLS-1$ //$NON-NLS-2$

	/** Stop. */
	public static final UMLType STOP_NODE = new AbstractUMLType(
		UML2Package.eINSTANCE.getStop(), "STOP_NODE", ResourceManager.getI18NString("UMLType.STOP_NODE"), null); //$NON-NLS-1$ //$NON-NLS-2$

	/** Interface. */
	public static final UMLType INTERFACE = new AbstractUMLType(
		UML2Package.eINSTANCE.getInterface(), "INTERFACE", ResourceManager.getI18NString("UMLType.INTERFACE"), null); //$NON-NLS-1$ //$NON-NLS-2$

	/** Node. */
	public static final UMLType NODE = new AbstractUMLType(
		UML2Package.eINSTANCE.getNode(), "NODE", ResourceManager.getI18NString("UMLType.NODE"), null); //$NON-NLS-1$ //$NON-NLS-2$

	/** Operation. */
	public static final UMLType OPERATION = new AbstractUMLType(
		UML2Package.eINSTANCE.getOperation(), "OPERATION", ResourceManager.getI18NString("UMLType.OPERATION"), null); //$NON-NLS-1$ //$NON-NLS-2$

	/** Package. */
	public static final UMLType PACKAGE = new AbstractUMLType(
		UML2Package.eINSTANCE.getPackage(), "PACKAGE", ResourceManager.getI18NString("UMLType.PACKAGE"), null); //$NON-NLS-1$ //$NON-NLS-2$

	/** Part. */
	public static final UMLType PART = new AbstractUMLType(
		UML2Package.eINSTANCE.getProperty(), "PART", ResourceManager.getI18NString("UMLType.PART"), null); //$NON-NLS-1$ //$NON-NLS-2$

	/** Port. */
	public static final UMLType PORT = new AbstractUMLType(
		UML2Package.eINSTANCE.getPort(), "PORT", ResourceManager.getI18NString("UMLType.PORT"), null); //$NON-NLS-1$ //$NON-NLS-2$

	/** Primitive Function. */
	public static final UMLType PRIMITIVE_FUNCTION = new AbstractUMLType(
		UML2Package.eINSTANCE.getPrimitiveFunction(), "PRIMITIVE_FUNCTION", ResourceManager.getI18NString("UMLType.PRIMITIVE_FUNCTION"), null); //$NON-NLS-1$ //$NON-NLS-2$

	/** Primitive Type. */
	public static final UMLType PRIMITIVE_TYPE = new AbstractUMLType(
		UML2Package.eINSTANCE.getPrimitiveType(), "PRIMITIVE_TYPE", ResourceManager.getI18NString("UMLType.PRIMITIVE_TYPE"), null); //$NON-NLS-1$ //$NON-NLS-2$

	/** Signal. */
	public static final UMLType SIGNAL = new AbstractUMLType(
		UML2Package.eINSTANCE.getSignal(), "SIGNAL", ResourceManager.getI18NString("UMLType.SIGNAL"), null); //$NON-NLS-1$ //$NON-NLS-2$

	/** State Machine. */
	public static final UMLType STATE_MACHINE = new AbstractUMLType(
		UML2Package.eINSTANCE.getStateMachine(), "STATE_MACHINE", ResourceManager.getI18NString("UMLType.STATE_MACHINE"), null); //$NON-NLS-1$ //$NON-NLS-2$

	/** Stereotype. */
	public static final UMLType STEREOTYPE = new AbstractUMLType(
		UML2Package.eINSTANCE.getStereotype(), "STEREOTYPE", ResourceManager.getI18NString("UMLType.STEREOTYPE"), null); //$NON-NLS-1$ //$NON-NLS-2$

	/** Template Parameter. */
	public static final UMLType TEMPLATE_PARAMETER = new AbstractUMLType(
		UML2Package.eINSTANCE.getTemplateParameter(), "TEMPLATE_PARAMETER", ResourceManager.getI18NString("UMLType.TEMPLATE_PARAMETER"), null); //$NON-NLS-1$ //$NON-NLS-2$

	/** Use Case. */
	public static final UMLType USE_CASE = new AbstractUMLType(
		UML2Package.eINSTANCE.getUseCase(), "USE_CASE", ResourceManager.getI18NString("UMLType.USE_CASE"), null); //$NON-NLS-1$ //$NON-NLS-2$

	/** Assembly Connector. */
	public static final ConnectorType ASSEMBLY_CONNECTOR = new ConnectorType(
		UML2Package.eINSTANCE.getConnector(), "ASSEMBLY_CONNECTOR", ResourceManager.getI18NString("UMLType.ASSEMBLY_CONNECTOR"), null, ConnectorKind.ASSEMBLY_LITERAL); //$NON-NLS-1$ //$NON-NLS-2$

	/** Interaction Connector. */
	public static final ConnectorType INTERACTION_CONNECTOR = new ConnectorType(
		UML2Package.eINSTANCE.getConnector(), "INTERACTION_CONNECTOR", ResourceManager.getI18NString("UMLType.INTERACTION_CONNECTOR"), null, null); //$NON-NLS-1$ //$NON-NLS-2$

	/** Message. */
	public static final MessageType MESSAGE = new MessageType(
		UML2Package.eINSTANCE.getMessage(), "MESSAGE", ResourceManager.getI18NString("UMLType.MESSAGE"), null, MessageSort.SYNCH_CALL_LITERAL); //$NON-NLS-1$ //$NON-NLS-2$

	/** Asynchronous Message. */
	public static final MessageType ASYNCHRONOUS_MESSAGE = new MessageType(
		UML2Package.eINSTANCE.getMessage(), "ASYNCHRONOUS_MESSAGE", ResourceManager.getI18NString("UMLType.ASYNCHRONOUS_MESSAGE"), null, MessageSort.ASYNCH_CALL_LITERAL); //$NON-NLS-1$ //$NON-NLS-2$

	/** Sync Signal Message. */
	public static final MessageType SYNC_SIGNAL_MESSAGE = new MessageType(
		UML2Package.eINSTANCE.getMessage(), "SYNC_SIGNAL_MESSAGE", ResourceManager.getI18NString("UMLType.SYNC_SIGNAL_MESSAGE"), null, MessageSort.SYNCH_SIGNAL_LITERAL); //$NON-NLS-1$ //$NON-NLS-2$

	/** Create Message. */
	public static final MessageType CREATE_MESSAGE = new MessageType(
		UML2Package.eINSTANCE.getMessage(), "CREATE_MESSAGE", ResourceManager.getI18NString("UMLType.CREATE_MESSAGE"), "Standard::Create", MessageSort.SYNCH_CALL_LITERAL); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$

	/** Destroy Message. */
	public static final MessageType DESTROY_MESSAGE = new MessageType(
		UML2Package.eINSTANCE.getMessage(), "DESTROY_MESSAGE", ResourceManager.getI18NString("UMLType.DESTROY_MESSAGE"), "Standard::Destroy", MessageSort.SYNCH_CALL_LITERAL); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$

	/** Return Message. */
	public static final MessageType RETURN_MESSAGE = new MessageType(
		UML2Package.eINSTANCE.getMessage(), "RETURN_MESSAGE", ResourceManager.getI18NString("UMLType.RETURN_MESSAGE"), null, MessageSort.SYNCH_CALL_LITERAL); //$NON-NLS-1$ //$NON-NLS-2$

	/** Forward Message. */
	public static final MessageType MESSAGE_FWD = new MessageType(
		UML2Package.eINSTANCE.getMessage(), "MESSAGE_FWD", ResourceManager.getI18NString("UMLType.MESSAGE_FWD"), null, MessageSort.SYNCH_CALL_LITERAL); //$NON-NLS-1$ //$NON-NLS-2$

	/** Reverse Message. */
	public static final MessageType MESSAGE_REV = new MessageType(
		UML2Package.eINSTANCE.getMessage(), "MESSAGE_REV", ResourceManager.getI18NString("UMLType.MESSAGE_REV"), null, MessageSort.SYNCH_CALL_LITERAL); //$NON-NLS-1$ //$NON-NLS-2$

	/** Alt Combined Fragment. */
	public static final CombinedFragmentType ALT_COMBINED_FRAGMENT = new CombinedFragmentType(
		UML2Package.eINSTANCE.getCombinedFragment(), "ALT_COMBINED_FRAGMENT", ResourceManager.getI18NString("UMLType.ALT_COMBINED_FRAGMENT"), null, InteractionOperator.ALT_LITERAL); //$NON-NLS-1$ //$NON-NLS-2$

	/** Assert Combined Fragment. */
	public static final CombinedFragmentType ASSERT_COMBINED_FRAGMENT = new CombinedFragmentType(
		UML2Package.eINSTANCE.getCombinedFragment(), "ASSERT_COMBINED_FRAGMENT", ResourceManager.getI18NString("UMLType.ASSERT_COMBINED_FRAGMENT"), null, InteractionOperator.ASSERT_LITERAL); //$NON-NLS-1$ //$NON-NLS-2$

	/** Break Combined Fragment. */
	public static final CombinedFragmentType BREAK_COMBINED_FRAGMENT = new CombinedFragmentType(
		UML2Package.eINSTANCE.getCombinedFragment(), "BREAK_COMBINED_FRAGMENT", ResourceManager.getI18NString("UMLType.BREAK_COMBINED_FRAGMENT"), null, InteractionOperator.BREAK_LITERAL); //$NON-NLS-1$ //$NON-NLS-2$

	/** Consider Combined Fragment. */
	public static final CombinedFragmentType CONSIDER_COMBINED_FRAGMENT = new CombinedFragmentType(
		UML2Package.eINSTANCE.getCombinedFragment(), "CONSIDER_COMBINED_FRAGMENT", ResourceManager.getI18NString("UMLType.CONSIDER_COMBINED_FRAGMENT"), null, InteractionOperator.CONSIDER_LITERAL); //$NON-NLS-1$ //$NON-NLS-2$

	/** Critical Region Combined Fragment. */
	public static final CombinedFragmentType CRITICAL_REGION_COMBINED_FRAGMENT = new CombinedFragmentType(
		UML2Package.eINSTANCE.getCombinedFragment(), "CRITICAL_REGION_COMBINED_FRAGMENT", ResourceManager.getI18NString("UMLType.CRITICAL_REGION_COMBINED_FRAGMENT"), null, InteractionOperator.CRITICAL_LITERAL); //$NON-NLS-1$ //$NON-NLS-2$

	/** Ignore Combined Fragment. */
	public static final CombinedFragmentType IGNORE_COMBINED_FRAGMENT = new CombinedFragmentType(
		UML2Package.eINSTANCE.getCombinedFragment(), "IGNORE_COMBINED_FRAGMENT", ResourceManager.getI18NString("UMLType.IGNORE_COMBINED_FRAGMENT"), null, InteractionOperator.IGNORE_LITERAL); //$NON-NLS-1$ //$NON-NLS-2$

	/** Loop Combined Fragment. */
	public static final CombinedFragmentType LOOP_COMBINED_FRAGMENT = new CombinedFragmentType(
		UML2Package.eINSTANCE.getCombinedFragment(), "LOOP_COMBINED_FRAGMENT", ResourceManager.getI18NString("UMLType.LOOP_COMBINED_FRAGMENT"), null, InteractionOperator.LOOP_LITERAL); //$NON-NLS-1$ //$NON-NLS-2$

	/** Neg Combined Fragment. */
	public static final CombinedFragmentType NEG_COMBINED_FRAGMENT = new CombinedFragmentType(
		UML2Package.eINSTANCE.getCombinedFragment(), "NEG_COMBINED_FRAGMENT", ResourceManager.getI18NString("UMLType.NEG_COMBINED_FRAGMENT"), null, InteractionOperator.NEG_LITERAL); //$NON-NLS-1$ //$NON-NLS-2$

	/** Opt Combined Fragment. */
	public static final CombinedFragmentType OPT_COMBINED_FRAGMENT = new CombinedFragmentType(
		UML2Package.eINSTANCE.getCombinedFragment(), "OPT_COMBINED_FRAGMENT", ResourceManager.getI18NString("UMLType.OPT_COMBINED_FRAGMENT"), null, InteractionOperator.OPT_LITERAL); //$NON-NLS-1$ //$NON-NLS-2$

	/** Par Combined Fragment. */
	public static final CombinedFragmentType PAR_COMBINED_FRAGMENT = new CombinedFragmentType(
		UML2Package.eINSTANCE.getCombinedFragment(), "PAR_COMBINED_FRAGMENT", ResourceManager.getI18NString("UMLType.PAR_COMBINED_FRAGMENT"), null, InteractionOperator.PAR_LITERAL); //$NON-NLS-1$ //$NON-NLS-2$

	/** Seq Combined Fragment. */
	public static final CombinedFragmentType SEQ_COMBINED_FRAGMENT = new CombinedFragmentType(
		UML2Package.eINSTANCE.getCombinedFragment(), "SEQ_COMBINED_FRAGMENT", ResourceManager.getI18NString("UMLType.SEQ_COMBINED_FRAGMENT"), null, InteractionOperator.SEQ_LITERAL); //$NON-NLS-1$ //$NON-NLS-2$

	/** Strict Combined Fragment. */
	public static final CombinedFragmentType STRICT_COMBINED_FRAGMENT = new CombinedFragmentType(
		UML2Package.eINSTANCE.getCombinedFragment(), "STRICT_COMBINED_FRAGMENT", ResourceManager.getI18NString("UMLType.STRICT_COMBINED_FRAGMENT"), null, InteractionOperator.STRICT_LITERAL); //$NON-NLS-1$ //$NON-NLS-2$

	/** Activity Diagram. */
	public static final UMLType ACTIVITY_DIAGRAM = new AbstractUMLType(
		null, "ACTIVITY_DIAGRAM", ResourceManager.getI18NString("UMLType.ACTIVITY_DIAGRAM"), null); //$NON-NLS-1$ //$NON-NLS-2$

	/** Class Diagram. */
	public static final UMLType CLASS_DIAGRAM = new AbstractUMLType(
		null, "CLASS_DIAGRAM", ResourceManager.getI18NString("UMLType.CLASS_DIAGRAM"), null); //$NON-NLS-1$ //$NON-NLS-2$

	/** Communication Diagram. */
	public static final UMLType COMMUNICATION_DIAGRAM = new AbstractUMLType(
		null, "COMMUNICATION_DIAGRAM", ResourceManager.getI18NString("UMLType.COMMUNICATION_DIAGRAM"), null); //$NON-NLS-1$ //$NON-NLS-2$

	/** Component Diagram. */
	public static final UMLType COMPONENT_DIAGRAM = new AbstractUMLType(
		null, "COMPONENT_DIAGRAM", ResourceManager.getI18NString("UMLType.COMPONENT_DIAGRAM"), null); //$NON-NLS-1$ //$NON-NLS-2$

	/** Deployment Diagram. */
	public static final UMLType DEPLOYMENT_DIAGRAM = new AbstractUMLType(
		null, "DEPLOYMENT_DIAGRAM", ResourceManager.getI18NString("UMLType.DEPLOYMENT_DIAGRAM"), null); //$NON-NLS-1$ //$NON-NLS-2$

	/** Freeform Diagram. */
	public static final UMLType FREEFORM_DIAGRAM = new AbstractUMLType(
		null, "FREEFORM_DIAGRAM", ResourceManager.getI18NString("UMLType.FREEFORM_DIAGRAM"), null); //$NON-NLS-1$ //$NON-NLS-2$

	/** Sequence Diagram. */
	public static final UMLType SEQUENCE_ROLE_DIAGRAM = new AbstractUMLType(
		null, "SEQUENCE_ROLE_DIAGRAM", ResourceManager.getI18NString("UMLType.SEQUENCE_ROLE_DIAGRAM"), null); //$NON-NLS-1$ //$NON-NLS-2$

	/** State Machine Diagram. */
	public static final UMLType STATE_CHART_DIAGRAM = new AbstractUMLType(
		null, "STATE_CHART_DIAGRAM", ResourceManager.getI18NString("UMLType.STATE_CHART_DIAGRAM"), null); //$NON-NLS-1$ //$NON-NLS-2$

	/** Composite Structure Diagram. */
	public static final UMLType STRUCTURE_DIAGRAM = new AbstractUMLType(
		null, "STRUCTURE_DIAGRAM", ResourceManager.getI18NString("UMLType.STRUCTURE_DIAGRAM"), null); //$NON-NLS-1$ //$NON-NLS-2$

	/** Use Case Diagram. */
	public static final UMLType USE_CASE_DIAGRAM = new AbstractUMLType(
		null, "USE_CASE_DIAGRAM", ResourceManager.getI18NString("UMLType.USE_CASE_DIAGRAM"), null); //$NON-NLS-1$ //$NON-NLS-2$


	/**
	 * @param eClass the metaclass, or null
	 * @param name the name (not localized)
	 * @param displayName the name shown
	 */
	protected UMLType(EClass eClass, String name, String displayName) {
		// Passes a null stereotype.
		this(eClass, name, displayName, null);
	}

	/**
	 * @param eClass the metaclass, or null
	 * @param name the name (not localized)
	 * @param displayName the name shown
	 * @param stereotypeName the stereotype's qualified name, or null
	 */
	protected UMLType(EClass eClass, String name, String displayName, String stereotypeName) {
		// The size of values before the add becomes this value's ordinal, so the ordinal equals
		// its index in values: ABSTRACTION gets 0 and ABSTRACTION_REFINE gets 1. Static fields are
		// set up in textual order, so values must stay declared above the constants. Declared
		// below them, it would still be null when the first constant is built.
		super(eClass, name, displayName, stereotypeName, values.size());
		// Every construction adds here, including values that subclasses make after class setup.
		// No value is ever removed.
		values.add(this);
	}

	/**
	 * @return all the values (read only)
	 */
	public static List getEnumeratedValues() {
		// This is a read-only view, not a copy. Values added later show up in it, and any attempt
		// to modify it throws UnsupportedOperationException.
		return Collections.unmodifiableList(values);
	}

	protected List getValues() {
		// Gives the base class the same shared view of all the values.
		return getEnumeratedValues();
	}

	/**
	 * A command that creates an element of this type in the context, in the
	 * given containment feature or the first one that can hold it.
	 * 
	 * @param label the command's label
	 * @param elementContext the owner of the new element
	 * @param feature the containment feature, or null
	 * @return the command
	 */
	public AbstractModelCommand getCreateCommand(String label, EObject elementContext,
			EReference feature) {
		// Each call makes a new command. A null feature is passed on unchanged.
		return new CreateUMLElementCommand(label, elementContext, this, feature);
	}

	/**
	 * @return whether the type is offered as a filter of elements: it names
	 *         a metaclass and is the first type of its metaclass and
	 *         stereotype
	 */
	public boolean isFilterable() {
		// Diagram types name no metaclass, so they are never filterable.
		if (getEClass() == null) {
			return false;
		}
		// The first value in declaration order with the same metaclass and stereotype decides.
		// BIDIRECTIONAL_ASSOCIATION is filterable. UNINAVIGABLE_ASSOCIATION,
		// COMPOSITION_ASSOCIATION and SHARED_ASSOCIATION are not, since they come after it with
		// the same metaclass and no stereotype. ABSTRACTION_REFINE is filterable because its
		// stereotype differs from that of ABSTRACTION. Reordering the constants changes which
		// types are offered.
		for (int i = 0; i < values.size(); i++) {
			UMLType type = (UMLType) values.get(i);
			// Stereotype names are compared with equals, and two null names count as equal.
			if (type.getEClass() == getEClass()
				&& (type.getStereotypeName() == null ? getStereotypeName() == null
					: type.getStereotypeName().equals(getStereotypeName()))) {
				// Returns at the first match, whichever type it is. This type is in values, so the
				// loop always ends here.
				return type == this;
			}
		}
		return false;
	}

	/**
	 * Sets up an element just made of this type, before it is named and
	 * stereotyped.
	 * 
	 * @param element the new element
	 */
	public void initializeElement(EObject element) {
		// plain types set nothing more
	}

	/**
	 * Traces the creation of an element of this type.
	 */
	protected void trace() {
		// The message uses the name, not the display name, so it reads the same in every locale.
		Trace.trace(UmlCorePlugin.getDefault(), UmlCoreDebugOptions.METHODS_ENTERING,
			"Creating an element of type " + getName()); //$NON-NLS-1$
	}
}
