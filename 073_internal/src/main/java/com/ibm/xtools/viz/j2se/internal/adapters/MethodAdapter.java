/*
 * Turns Java methods into UML2 model elements: an Operation on the owning classifier, and an
 * Interaction that models the method body as a sequence of messages between lifelines.
 * MethodAdapter is the entry point: adapt picks a path by the requested EClass, and each path
 * first checks SemanticCache under a VizRef key and stores its result there. resolve rebuilds an
 * element from a VizRef. InteractionBuilder holds the state of one build: a scope list of AST
 * nodes whose properties carry name-to-element and element-to-lifeline maps, and a stack of open
 * interaction fragments. NewInteractionVisitor drives the builder as it enters and leaves
 * statements, and ArgumentExpressionVisitor turns call arguments into message arguments; fragments
 * and scopes must be closed in the reverse order they were opened.
 */
package com.ibm.xtools.viz.j2se.internal.adapters;

import com.ibm.xtools.common.core.internal.util.Trace;
import com.ibm.xtools.common.core.service.IOperation;
import com.ibm.xtools.common.core.service.IProviderChangeListener;
import com.ibm.xtools.emf.msl.exceptions.MSLRuntimeException;
import com.ibm.xtools.emf.msl.internal.EObjectUtil;
import com.ibm.xtools.emf.msl.internal.OperationUtil;
import com.ibm.xtools.viz.core.internal.IVizAdapter;
import com.ibm.xtools.viz.core.internal.IVizElement;
import com.ibm.xtools.viz.core.internal.cache.SemanticCache;
import com.ibm.xtools.viz.core.internal.cache.VizRefSemanticKey;
import com.ibm.xtools.viz.core.internal.services.AdaptOperation;
import com.ibm.xtools.viz.core.internal.services.IUMLVisualizationProvider;
import com.ibm.xtools.viz.core.internal.services.ResolveOperation;
import com.ibm.xtools.viz.core.internal.util.VizCoreUtil;
import com.ibm.xtools.viz.core.internal.vizref.VizRef;
import com.ibm.xtools.viz.j2se.internal.J2SEVizDebugOptions;
import com.ibm.xtools.viz.j2se.internal.J2SEVizPlugin;
import com.ibm.xtools.viz.j2se.internal.l10n.J2SEResourceManager;
import com.ibm.xtools.viz.j2se.internal.sync.SyncHelper;
import com.ibm.xtools.viz.j2se.internal.util.Util;
import com.ibm.xtools.viz.j2se.internal.vizrefhandlers.MethodVizRefHandler;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Stack;
import java.util.StringTokenizer;
import java.util.Vector;
import java.util.WeakHashMap;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.jdt.core.Flags;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IMethod;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.ITypeHierarchy;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jdt.core.Signature;
import org.eclipse.jdt.core.dom.ASTNode;
import org.eclipse.jdt.core.dom.ASTVisitor;
import org.eclipse.jdt.core.dom.AnonymousClassDeclaration;
import org.eclipse.jdt.core.dom.ArrayAccess;
import org.eclipse.jdt.core.dom.ArrayCreation;
import org.eclipse.jdt.core.dom.ArrayInitializer;
import org.eclipse.jdt.core.dom.Assignment;
import org.eclipse.jdt.core.dom.Block;
import org.eclipse.jdt.core.dom.BodyDeclaration;
import org.eclipse.jdt.core.dom.BooleanLiteral;
import org.eclipse.jdt.core.dom.CastExpression;
import org.eclipse.jdt.core.dom.CatchClause;
import org.eclipse.jdt.core.dom.CharacterLiteral;
import org.eclipse.jdt.core.dom.ClassInstanceCreation;
import org.eclipse.jdt.core.dom.ConditionalExpression;
import org.eclipse.jdt.core.dom.ConstructorInvocation;
import org.eclipse.jdt.core.dom.DoStatement;
import org.eclipse.jdt.core.dom.Expression;
import org.eclipse.jdt.core.dom.FieldAccess;
import org.eclipse.jdt.core.dom.ForStatement;
import org.eclipse.jdt.core.dom.IMethodBinding;
import org.eclipse.jdt.core.dom.ITypeBinding;
import org.eclipse.jdt.core.dom.IVariableBinding;
import org.eclipse.jdt.core.dom.IfStatement;
import org.eclipse.jdt.core.dom.InfixExpression;
import org.eclipse.jdt.core.dom.InstanceofExpression;
import org.eclipse.jdt.core.dom.MethodDeclaration;
import org.eclipse.jdt.core.dom.MethodInvocation;
import org.eclipse.jdt.core.dom.Modifier;
import org.eclipse.jdt.core.dom.NullLiteral;
import org.eclipse.jdt.core.dom.NumberLiteral;
import org.eclipse.jdt.core.dom.ParenthesizedExpression;
import org.eclipse.jdt.core.dom.PostfixExpression;
import org.eclipse.jdt.core.dom.PrefixExpression;
import org.eclipse.jdt.core.dom.PrimitiveType;
import org.eclipse.jdt.core.dom.QualifiedName;
import org.eclipse.jdt.core.dom.ReturnStatement;
import org.eclipse.jdt.core.dom.SimpleName;
import org.eclipse.jdt.core.dom.SingleVariableDeclaration;
import org.eclipse.jdt.core.dom.Statement;
import org.eclipse.jdt.core.dom.StringLiteral;
import org.eclipse.jdt.core.dom.SuperConstructorInvocation;
import org.eclipse.jdt.core.dom.SuperFieldAccess;
import org.eclipse.jdt.core.dom.SuperMethodInvocation;
import org.eclipse.jdt.core.dom.SwitchCase;
import org.eclipse.jdt.core.dom.SwitchStatement;
import org.eclipse.jdt.core.dom.ThisExpression;
import org.eclipse.jdt.core.dom.TryStatement;
import org.eclipse.jdt.core.dom.TypeDeclaration;
import org.eclipse.jdt.core.dom.TypeLiteral;
import org.eclipse.jdt.core.dom.VariableDeclaration;
import org.eclipse.jdt.core.dom.VariableDeclarationFragment;
import org.eclipse.jdt.core.dom.WhileStatement;
import org.eclipse.jdt.core.manipulation.SharedASTProviderCore;
import org.eclipse.jdt.internal.corext.refactoring.structure.ASTNodeSearchUtil;
import org.eclipse.core.runtime.Assert;
import org.eclipse.uml2.Classifier;
import org.eclipse.uml2.Collaboration;
import org.eclipse.uml2.CombinedFragment;
import org.eclipse.uml2.ConnectableElement;
import org.eclipse.uml2.Connector;
import org.eclipse.uml2.ConnectorEnd;
import org.eclipse.uml2.EventOccurrence;
import org.eclipse.uml2.ExecutionOccurrence;
import org.eclipse.uml2.Gate;
import org.eclipse.uml2.InstanceSpecification;
import org.eclipse.uml2.InstanceValue;
import org.eclipse.uml2.Interaction;
import org.eclipse.uml2.InteractionConstraint;
import org.eclipse.uml2.InteractionFragment;
import org.eclipse.uml2.InteractionOccurrence;
import org.eclipse.uml2.InteractionOperand;
import org.eclipse.uml2.InteractionOperator;
import org.eclipse.uml2.Interface;
import org.eclipse.uml2.Lifeline;
import org.eclipse.uml2.LiteralBoolean;
import org.eclipse.uml2.LiteralInteger;
import org.eclipse.uml2.LiteralString;
import org.eclipse.uml2.Message;
import org.eclipse.uml2.MessageEnd;
import org.eclipse.uml2.MessageSort;
import org.eclipse.uml2.MultiplicityElement;
import org.eclipse.uml2.NamedElement;
import org.eclipse.uml2.OpaqueExpression;
import org.eclipse.uml2.Operation;
import org.eclipse.uml2.Parameter;
import org.eclipse.uml2.ParameterDirectionKind;
import org.eclipse.uml2.Property;
import org.eclipse.uml2.Slot;
import org.eclipse.uml2.StructuredClassifier;
import org.eclipse.uml2.Type;
import org.eclipse.uml2.TypedElement;
import org.eclipse.uml2.UML2Package;
import org.eclipse.uml2.ValuePin;
import org.eclipse.uml2.ValueSpecification;
import org.eclipse.uml2.VisibilityKind;

/**
 * Acts both as the visualization adapter for Java methods and as a provider that answers adapt and
 * resolve service operations.
 */
public class MethodAdapter
				implements IVizAdapter, IUMLVisualizationProvider
{

	// Constants
	public interface Constants {

		/**
		 * Prefix for names given to unnamed intermediate values, such as a call result used
		 * directly as the target of another call; createSyntheticVariableName appends a
		 * per-builder counter, giving "_synthetic$0", "_synthetic$1" and so on.
		 */
		public static String SYNTHETIC_VAR_PREFIX = "_synthetic$"; //$NON-NLS-1$
		/**
		 * Prefix for names given to anonymous class instantiations used as call targets or
		 * arguments, numbered the same way by createAnonymousClassName.
		 */
		public static String ANONYMOUS_CLASS_PREFIX = "_anonymous$"; //$NON-NLS-1$
		/**
		 * Keyword placed on return messages and name passed for return gates; the INT_ variants
		 * below are localized display strings read from the resource manager at class load.
		 */
		public static String MESSAGE_RETURN = "return"; //$NON-NLS-1$
		public static String INT_MESSAGE_RETURN = J2SEResourceManager.getI18NString("MethodAdapter.MESSAGE_RETURN"); //$NON-NLS-1$
		/**
		 * Keyword placed on construction messages built by createConstructMessage.
		 */
		public static String MESSAGE_CREATE = "create"; //$NON-NLS-1$
		public static String INT_MESSAGE_CREATE = J2SEResourceManager.getI18NString("MethodAdapter.MESSAGE_CREATE"); //$NON-NLS-1$
		/**
		 * Keyword placed on destruction messages built by createDestroyMessage.
		 */
		public static String MESSAGE_DESTROY = "destroy"; //$NON-NLS-1$
		public static String INT_MESSAGE_DESTROY = J2SEResourceManager.getI18NString("MethodAdapter.MESSAGE_DESTROY"); //$NON-NLS-1$
		/**
		 * Name of the property and lifeline that stand for the receiving object in instance
		 * methods that are not constructors, and the role name given to super method invocations.
		 */
		public static String IDENTIFIER_SELF = "self"; //$NON-NLS-1$
		public static String IDENTIFIER_SUPER = "super"; //$NON-NLS-1$
		/**
		 * Guard labels for the final operand of an if chain or switch default, and for the try and
		 * finally operands of a try statement.
		 */
		public static String CONDITION_ELSE = "else"; //$NON-NLS-1$
		public static String CONDITION_TRY = "try"; //$NON-NLS-1$
		public static String CONDITION_FINALLY = "finally"; //$NON-NLS-1$
		/**
		 * Compared against when building array discriminators to decide whether a comma separator
		 * is needed.
		 */
		public static String EMPTY_STRING = ""; //$NON-NLS-1$
		/**
		 * Language tag set on opaque expressions whose body is Java source text, such as guards,
		 * discriminators and argument expressions.
		 */
		public static String JAVA = "java"; //$NON-NLS-1$
		/**
		 * Primitive type name used as the type of lifeline selector expressions.
		 */
		public static String PRIMITIVE_INTEGER = "int"; //$NON-NLS-1$
		public static String PRIMITIVE_VOID = "void"; //$NON-NLS-1$
		public static String DELIMITER = "."; //$NON-NLS-1$
		/**
		 * Stands for an unknown array bound in multiplicities, and for a missing index in
		 * discriminators.
		 */
		public static String ASTERISK = "*"; //$NON-NLS-1$

	}

	// AST node property keys
	public interface Properties {

		// property for cached UML connectable elements
		public static String UML_CONNECTABLE_ELEMENT = "com.ibm.xtools.viz.j2se.internal.adapters.MethodAdapter.UML_CONNECTABLE_ELEMENT"; //$NON-NLS-1$
		// property for cached Java element classifiers
		public static String UML_CLASSIFIER = "com.ibm.xtools.viz.j2se.internal.adapters.MethodAdapter.UML_CLASSIFIER"; //$NON-NLS-1$
		// property for cached UML element names
		public static String UML_ELEMENT_NAME = "com.ibm.xtools.viz.j2se.internal.adapters.MethodAdapter.UML_ELEMENT_NAME"; //$NON-NLS-1$
		// property for cached UML context elements
		public static String ELEMENT_CONTEXT = "com.ibm.xtools.viz.j2se.internal.adapters.MethodAdapter.ELEMENT_CONTEXT"; //$NON-NLS-1$
		// property for cached lifelines in context
		public static String ELEMENT_CONTEXT_LIFELINES = "com.ibm.xtools.viz.j2se.internal.adapters.MethodAdapter.ELEMENT_CONTEXT_LIFELINES"; //$NON-NLS-1$
		// Property for cached discriminator
		public static String DISCRIMINATOR = "com.ibm.xtools.viz.j2se.internal.adapters.MethodAdapter.DISCRIMINATOR"; //$NON-NLS-1$
		// Property for cached message execution occurrence
		public static String MSG_EXECUTION_OCCURRENCE = "com.ibm.xtools.viz.j2se.internal.adapters.MethodAdapter.MSG_EXECUTION_OCCURRENCE"; //$NON-NLS-1$

	}

	// Inner classes
	public static class Visibility {

		/**
		 * Only parameter declarations and body declarations carry modifiers here; any other node
		 * kind, such as a variable declaration fragment or an expression, yields null, so callers
		 * that set visibility from arbitrary nodes can store null.
		 */
		public static final VisibilityKind getVisibility(ASTNode node) {
			if (node.getNodeType() == ASTNode.SINGLE_VARIABLE_DECLARATION) {
				SingleVariableDeclaration param = (SingleVariableDeclaration) node;
				int flags = param.getModifiers();
				return getVisibility(flags);
			} else if (node instanceof BodyDeclaration) {
				BodyDeclaration bodyDecl = (BodyDeclaration) node;
				int flags = bodyDecl.getModifiers();
				return getVisibility(flags);
			}

			return null;
		}

		/**
		 * Checks public, then protected, then private, and falls back to package visibility when
		 * none is set; for example, flags for "static final" give PACKAGE_LITERAL.
		 */
		public static final VisibilityKind getVisibility(int flags) {
			if (Modifier.isPublic(flags)) {
				return VisibilityKind.PUBLIC_LITERAL;
			} else if (Modifier.isProtected(flags)) {
				return VisibilityKind.PROTECTED_LITERAL;
			} else if (Modifier.isPrivate(flags)) {
				return VisibilityKind.PRIVATE_LITERAL;
			} else {
				return VisibilityKind.PACKAGE_LITERAL;
			}
		}
		
	}

	// Protected static fields
	// UML2 package
	protected static UML2Package uml2 = UML2Package.eINSTANCE;
	// Static self reference
	static MethodAdapter instance;

	// Public methods
	// Constructor
	public MethodAdapter() {
		// Each construction replaces the shared instance, so getInstance, the activate calls below
		// and the builder's MethodAdapter.instance all refer to the most recently built adapter,
		// which need not be this one.
		instance = this;
	}

	// Get instance
	public static MethodAdapter getInstance() {
		// Returns the last constructed adapter; when none exists yet, the constructor call both
		// creates one and registers it as the shared instance.
		return instance != null ? instance : new MethodAdapter();
	}

	/*
	 * JavaMethod project natures and accessibility are same as JavaType
	 */
	public static boolean isMethodSupported(IMethod method) {
		// A method is supported exactly when ClassAdapter supports its declaring type.
		return ClassAdapter.isTypeSupported(method.getDeclaringType());
	}

	// Sync semantic element from Java element
	public boolean synchronizeFeature(EObject element, EStructuralFeature slot,
					Object hint)
	{
		// Re-reads the Java method behind an adapted element and regenerates one feature; when the
		// VizRef no longer resolves to a method, false is returned and the model is left
		// untouched.
		VizRef vr = ((IVizElement) element).getVizRef();
		IMethod method = (IMethod) MethodVizRefHandler.getInstance()
						.resolveToPSMElement(vr);
		if (method == null) {
			return false;
		}
		try {
			// Edits run inside an unchecked operation that is completed on success and abandoned
			// on a runtime exception. Only Operation owned parameters and InteractionOccurrence
			// refersTo are regenerated; any other slot still completes and returns true.
			OperationUtil.startUnchecked();
			if (uml2.getOperation_OwnedParameter() == slot) {
				// A new SyncHelper for the declaring type is passed in so parameter type
				// signatures are resolved relative to that type.
				createParameters(method, (Operation) element, new SyncHelper(
								method.getDeclaringType()));
			}
			if (uml2.getInteractionOccurrence_RefersTo() == slot) {
				syncInteractionOccurrence_RefersTo(element, method);
			}
			OperationUtil.complete();
			return true;
		} catch (RuntimeException e) {
			OperationUtil.abandon();
			// Failures are traced under a label that includes the hint, and false tells the caller
			// the feature was not synchronized.
			Trace.catching(J2SEVizPlugin.getDefault(),
							J2SEVizDebugOptions.EXCEPTIONS_CATCHING, getClass(),
							"synchronizeSlot" + hint, e); //$NON-NLS-1$
			return false;
		}
	}

	private void syncInteractionOccurrence_RefersTo(EObject element, IMethod method) {
		// Points the occurrence at the method's Interaction, taken from the cache or built fresh
		// by adaptToUML2Interaction; if that returns null, the reference is set to null.
		InteractionOccurrence interacOccur = (InteractionOccurrence) element;
		
		Interaction interac = (Interaction) adaptToUML2Interaction(method);

		
		interacOccur.setRefersTo(interac);
	}

	// Create UML Operation feature from PSM
	Operation adapt(IMethod method, List opers, int position,
					SyncHelper helper)
	{
		// Variant that inserts a new Operation into a caller-supplied list at a position; a null
		// method, list or helper gives null.
		if (method == null || opers == null || helper == null) {
			return null;
		}

		// The VizRef identifies the method together with the target EClass, the same key used by
		// the other adapt paths, so all of them share one cached Operation. On a cache hit,
		// position is ignored and the list is not touched.
		VizRef vr = MethodVizRefHandler.getInstance().createVizRef(method);
		VizCoreUtil.setAdaptedEClass(vr, uml2.getOperation());
		EObject operElement = SemanticCache.getCachedElement(new VizRefSemanticKey(vr));
		if (operElement != null) {
			return (Operation) operElement;
		}

		operElement = create(uml2.getOperation());
		// A position at or below the list size inserts there; a larger one appends. For example,
		// with 3 elements, position 5 puts the Operation at index 3.
		if (position <= opers.size()) {
			opers.add(position, operElement);
		} else {
			opers.add(operElement);
		}
		Operation oper = (Operation) operElement;
		oper.setName(method.getElementName());
		syncProperties(method, oper, helper);

		// When parameters cannot be built, null is returned before activation and caching, so the
		// Operation already added to the list is neither bound to its VizRef nor cached.
		if (!createParameters(method, oper, helper)) {
			return null;
		}

		((IVizElement) operElement).activate(instance, vr);
		// Caching after activation lets later lookups with an equal VizRef key find this element.
		SemanticCache.cache(operElement);

		return oper;
	}

	// Create UML Operation feature from PSM
	Operation adapt(IMethod method, EObject container, EReference feature,
					SyncHelper helper)
	{
		// Variant that creates the Operation through EObjectUtil under the given container feature
		// and names it after the method; a null argument gives null.
		if (method == null || container == null || feature == null
						|| helper == null)
		{
			return null;
		}

		VizRef vr = MethodVizRefHandler.getInstance().createVizRef(method);
		VizCoreUtil.setAdaptedEClass(vr, uml2.getOperation());
		EObject operElement = SemanticCache.getCachedElement(new VizRefSemanticKey(vr));
		if (operElement != null) {
			return (Operation) operElement;
		}

		// The container and feature decide where the Operation lives, unlike the list variant
		// above, which inserts it by position.
		operElement = EObjectUtil.create(container, feature, uml2.getOperation(),
						method.getElementName());
		Operation oper = (Operation) operElement;
		syncProperties(method, oper, helper);

		if (!createParameters(method, oper, helper)) {
			return null;
		}

		((IVizElement) operElement).activate(instance, vr);
		SemanticCache.cache(operElement);

		return oper;
	}

	// Create the parameters of the method
	protected boolean createParameters(IMethod method, Operation oper,
					SyncHelper helper)
	{
		// Builds the return parameter (except for constructors) and then one parameter per Java
		// parameter in declaration order. INOUT is requested for each, and createParameter adjusts
		// the direction by type. Returns false only when the Java model throws.
		boolean success = true;
		boolean discardSyncHelper = false;
		try {
			// Use provided sync helper, or create one, if not supplied
			if (helper == null) {
				// A helper created here is owned by this call and discarded in the finally block;
				// a helper supplied by the caller is left for the caller to discard.
				helper = new SyncHelper(method.getDeclaringType());
				discardSyncHelper = true;
			}
			// getReturnType gives a JDT type signature string, such as "V" for void or "I" for
			// int; the helper turns it into a type or a primitive.
			String signature = method.getReturnType();
			Parameter param;
			// ignore return parameter for constructor
			if (!method.isConstructor()) {
				// Any return type, void included, is passed on; whether a return parameter results
				// depends on what the helper resolves for the signature.
				createParameter(signature, oper,
								ParameterDirectionKind.RETURN_LITERAL, helper);
			}
			// The signature and name arrays are parallel, so index i pairs the type of a parameter
			// with its name.
			String[] signatures = method.getParameterTypes();
			String[] names = method.getParameterNames();
			for (int i = 0; i < signatures.length; i++) {
				signature = signatures[i];
				param = createParameter(signature, oper,
								ParameterDirectionKind.INOUT_LITERAL, helper);
				// A parameter whose type neither a type nor a primitive resolves comes back null
				// and is skipped, while later parameters are still created at their own positions.
				// Afterwards the owned-parameter feature is marked clean.
				if (param != null) {
					param.setName(names[i]);
				}
			}
			((IVizElement) oper)
							.setClean(UML2Package.eINSTANCE
											.getOperation_OwnedParameter());
		} catch (JavaModelException e) {
			// On a Java model failure, the parameters created so far stay on the Operation and
			// false is returned.
			Trace.catching(J2SEVizPlugin.getDefault(),
							J2SEVizDebugOptions.EXCEPTIONS_CATCHING, getClass(),
							"adapt", e); //$NON-NLS-1$
			success = false;
		}finally{
			// Only a helper created by this call is discarded; discarding in finally covers both
			// the success and the failure path.
			if ( discardSyncHelper && helper != null ) {
				helper.discard();
			}
		}

		return success;
	}

	/**
	 * Copies visibility, static and abstract from the Java method onto the Operation, writing each
	 * one only when it differs from the current value.
	 */
	public void syncProperties(IMethod method, Operation oper, SyncHelper helper) {
		try {
			// Methods declared in an interface are always made public, whatever their flags say;
			// otherwise Util maps the JDT flags.
			VisibilityKind visibility = method.getDeclaringType().isInterface() ? VisibilityKind.PUBLIC_LITERAL
							: Util.getVisibility(method.getFlags());
			if (!visibility.equals(oper.getVisibility())) {
				oper.setVisibility(visibility);
			}
			// Each flag is read fresh from the method, and a flag is set only on a mismatch, so a
			// second sync of an unchanged method writes nothing.
			boolean isStatic = Flags.isStatic(method.getFlags());
			if (isStatic != oper.isStatic()) {
				oper.setIsStatic(isStatic);
			}
			boolean isAbstract = Flags.isAbstract(method.getFlags());
			if (isAbstract != oper.isAbstract())
				oper.setIsAbstract(isAbstract);
		} catch (JavaModelException e) {
			// A Java model failure is traced and leaves any properties already synced in place;
			// the helper is only used in the trace label.
			Trace.catching(J2SEVizPlugin.getDefault(),
							J2SEVizDebugOptions.EXCEPTIONS_CATCHING, getClass(),
							"syncProperties" + helper, e); //$NON-NLS-1$
		}
	}

	// Create a parameter for the method
	private Parameter createParameter(String signature, Operation container,
					ParameterDirectionKind direction, SyncHelper helper)
	{
		// The helper resolves the signature either to a Java type, to a primitive, or to neither;
		// in the last case no parameter is created and null is returned.
		SyncHelper.TypeInfo info = helper.findTypeBySignature(signature);
		Type umlParamType = null;

		// Reference types are adapted through ClassAdapter to a UML classifier.
		if (info.type != null) {
			umlParamType = (Type) ClassAdapter.getInstance().adapt(info.type,
							null);

			// Coerce IN direction to INOUT direction for parameters that are references to classifiers
			if (direction == ParameterDirectionKind.IN_LITERAL) {
				// A reference-typed IN parameter becomes INOUT. For example, "String s" requested
				// as INOUT by createParameters stays INOUT; RETURN is never changed.
				direction = ParameterDirectionKind.INOUT_LITERAL;
			}			
		} else if (info.primType != null) {
			// Primitive types are adapted through PrimitiveTypeAdapter.
			umlParamType = (Type) PrimitiveTypeAdapter.getInstance().adapt(
							info.primType, null);

			// Coerce INOUT direction to IN direction for parameters that are primitive types (pass-by-value)
			if (direction == ParameterDirectionKind.INOUT_LITERAL) {
				// A primitive INOUT parameter becomes IN; for example, "int x" requested as INOUT
				// ends up IN.
				direction = ParameterDirectionKind.IN_LITERAL;
			}
			
		} else {
			return null;
		}

		// Return parameters go into the return-result feature and all others into the
		// formal-parameter feature of the operation.
		EReference parameterList = null;
		if (direction == ParameterDirectionKind.RETURN_LITERAL) {
			parameterList = uml2.getBehavioralFeature_ReturnResult();
		} else {
			parameterList = uml2.getBehavioralFeature_FormalParameter();
		}

		Parameter param = null;
		if (direction == ParameterDirectionKind.RETURN_LITERAL) {
			param = (Parameter) EObjectUtil.create(container,
					uml2.getBehavioralFeature_ReturnResult(), uml2.getParameter());
		} else {
			param = (Parameter) EObjectUtil.create(container,
					parameterList, uml2.getParameter());
		}
		// Direction, type and multiplicity are set after creation, so they reflect any coercion
		// made above.
		param.setDirection(direction);
		param.setType(umlParamType);
		// Multiplicity is derived by Util from the raw type signature.
		Util.setMultiplicity(param, signature, false);

		return param;
	}

	// Create Visualization Field Reference
	protected VizRef createVisualizerReference(InteractionFragment fragment,
					IMethod method, EClass kind)
	{
		// Binds a fragment, such as an InteractionOccurrence, to the method under the given
		// EClass, activates it with the shared adapter and caches it, so the fragment can later be
		// resolved back to the method.
		VizRef vr = MethodVizRefHandler.getInstance().createVizRef(method);
		VizCoreUtil.setAdaptedEClass(vr, kind);
		IVizElement vizElement = (IVizElement) fragment;
		vizElement.activate(instance, vr);
		SemanticCache.cache(fragment);

		return vr;
	}

	// Create EObject features and set common properties
	EObject create(EClass eClass) {
		// Returns a detached element of the given class made by VizCoreUtil; the caller must
		// attach it to a container.
		return VizCoreUtil.create(eClass);
	}

	// Create Visualization Field Reference
	public static VizRef[] createVizRefs(IMethod method) {
		// Builds the two VizRefs a method can be adapted under: index 0 for its Operation and
		// index 1 for its Interaction.
		VizRef[] vrs = new VizRef[2];

		vrs[0] = MethodVizRefHandler.getInstance().createVizRef(method);
		VizCoreUtil.setAdaptedEClass(vrs[0], uml2.getOperation());

		vrs[1] = MethodVizRefHandler.getInstance().createVizRef(method);
		VizCoreUtil.setAdaptedEClass(vrs[1], uml2.getInteraction());

		return vrs;
	}

	// IVizAdapter
	public EObject adapt(Object object, EClass langKind) {
		// Non-method input fails the assertion.
		Assert.isTrue(object instanceof IMethod);
		IMethod method = (IMethod) object;

		EObject retVal = null;

		// A null kind defaults to Operation; any kind other than Operation or Interaction gives
		// null.
		if (langKind == null || uml2.getOperation() == langKind) {
			retVal = adaptToUML2Operation(method);
		} else if (uml2.getInteraction() == langKind) {
			retVal = adaptToUML2Interaction(method);
		}

		return retVal;
	}

	// Adapt Java element to UML2 Operation
	protected EObject adaptToUML2Operation(IMethod method) {
		// Finds or creates the Operation for a method inside the UML classifier adapted from its
		// declaring type.
		EObject umlMethod = null;

		VizRef vr;

		SyncHelper helper = null;
		try {
			// The cache is checked first, so a method that was adapted before returns its existing
			// Operation without touching the classifier.
			vr = MethodVizRefHandler.getInstance().createVizRef(method);
			VizCoreUtil.setAdaptedEClass(vr, uml2.getOperation());
			umlMethod = SemanticCache.getCachedElement(new VizRefSemanticKey(vr));
			if (umlMethod != null) {
				return umlMethod;
			}

			// The helper is made for the declaring type and is discarded in the finally block on
			// every path, including early returns.
			IType type = method.getDeclaringType();
			helper = new SyncHelper(type);
			// Adapt parent type to proper UML Class or Interface
			Classifier classifier = (Classifier) ClassAdapter.getInstance()
							.adapt(type, null);

			// Synchronization on the classifier is switched off only while the operation is
			// inserted, and switched back on right after.
			Assert.isTrue(classifier instanceof IVizElement);

			EReference operations = null;
			((IVizElement) classifier).enableSynchronization(false);

			// create the operation within the appropriate classifier
			if (classifier instanceof org.eclipse.uml2.Class) {
				// Classes and interfaces keep operations in different features; a classifier that
				// is neither leaves the feature null.
				operations = uml2.getClass_OwnedOperation();
			} else if (classifier instanceof Interface) {
				operations = uml2.getInterface_OwnedOperation();
			}

			// The Operation is created by EObjectUtil in the chosen feature and named after the
			// method.
			umlMethod = EObjectUtil.create(classifier, operations, uml2
							.getOperation(), method.getElementName());
			((IVizElement) classifier).enableSynchronization(true);

			Operation oper = (Operation) umlMethod;
			// Properties and parameters are filled in before activation, so the element is
			// complete when it is cached.
			syncProperties(method, oper, helper);

			// When parameters fail, null is returned and the Operation is neither activated nor
			// cached.
			if (!createParameters(method, oper, helper)) {
				return null;
			}

			((IVizElement) umlMethod).activate(instance, vr);
			SemanticCache.cache(umlMethod);
			return umlMethod;
		} catch (Exception e) {
			// Any failure along the way is traced, and null is returned.
			Trace.catching(J2SEVizPlugin.getDefault(),
							J2SEVizDebugOptions.EXCEPTIONS_CATCHING, getClass(),
							"adaptToUML2Operation", e); //$NON-NLS-1$
		}finally{
			if ( helper != null ) {
				helper.discard();
			}
		}

		return null;
	}

	// Adapt Java element to UML2 Interaction
	protected EObject adaptToUML2Interaction(IMethod method) {
		try {
			// Builds the model for a method body: the classifier holds a nested Collaboration
			// named after the method, which owns an Interaction. The Interaction's specification
			// is the method's Operation and its context is the Collaboration.
			VizRef vr = MethodVizRefHandler.getInstance().createVizRef(method);
			VizCoreUtil.setAdaptedEClass(vr, uml2.getInteraction());
			// A cached Interaction is returned as is; nothing is rebuilt.
			EObject methodElement = SemanticCache.getCachedElement(new VizRefSemanticKey(vr));
			if (methodElement != null) {
				return methodElement;
			}
			Collaboration umlCollaboration = null;
			Interaction umlInteraction = null;

			// Adapt method to UML Operation (will also sync signature)
			Operation umlOperation = (Operation) adaptToUML2Operation(method);
			// The Operation's container is the owning classifier; if adaptToUML2Operation returned
			// null, this line throws and the catch below returns null.
			Classifier umlClassifier = (Classifier) umlOperation.eContainer();

			EReference collection = null;
			((IVizElement) umlClassifier).enableSynchronization(false);
			// The nested-classifier feature depends on whether the owner is a class or an
			// interface; any other kind gives null.
			if (umlClassifier instanceof org.eclipse.uml2.Class) {
				collection = uml2.getClass_NestedClassifier();
			} else if (umlClassifier instanceof Interface) {
				collection = uml2.getInterface_NestedClassifier();
			} else {
				return null;
			}
			((IVizElement) umlClassifier).enableSynchronization(true);
		
			// Create UML Collaboration
			String methodName = method.getElementName();
			// A cache miss creates a new Collaboration named after the method, so overloaded
			// methods produce collaborations with the same name.
			umlCollaboration = (Collaboration) EObjectUtil.create(umlClassifier, collection, uml2
							.getCollaboration(), methodName);
			// The Interaction goes into the Collaboration's owned behaviors.
			collection = uml2.getBehavioredClassifier_OwnedBehavior();

			// Create UML Interaction
			umlInteraction = (Interaction) EObjectUtil.create(umlCollaboration, collection,
							uml2.getInteraction(), methodName);

			// Set reference to corresponding UML Operation as method
			// signature
			umlInteraction.setSpecification(umlOperation);

			// Set UML Interaction's context to be corresponding UML
			// Collaboration
			umlInteraction.setContext(umlCollaboration);

			// The last argument turns on lifeline destruction at scope ends; the build fills the
			// Interaction's lifelines, fragments and messages before it is activated and cached.
			InteractionBuilder builder = new InteractionBuilder(this, method, umlCollaboration,
							umlInteraction, umlClassifier, true);
			builder.buildInteraction();

			((IVizElement) umlInteraction).activate(instance, vr);
			// The Interaction is cached only after the build has finished.
			SemanticCache.cache(umlInteraction);
			return umlInteraction;
		} catch (Exception e) {
			Trace.catching(J2SEVizPlugin.getDefault(),
							J2SEVizDebugOptions.EXCEPTIONS_CATCHING, getClass(),
							"adaptToUML2Interaction", e); //$NON-NLS-1$
		}

		return null;
	}

	// IVizAdapter - resolve method to UML2 element
	public EObject resolve(VizRef vr) {
		// A null VizRef fails the assertion; a cache hit returns at once.
		Assert.isNotNull(vr);
		VizRefSemanticKey key = new VizRefSemanticKey(vr);
		EObject el = SemanticCache.getCachedElement(key);
		if (el != null) {
			return el;
		}

		// Resolving the owning classifier through the first supporting VizRef and reading its
		// owned operations is done for its side effect; the list itself is not used.
		EObject source = ClassAdapter.getInstance().resolve(vr.getSupportingVizRefs()[0]);
		if (source instanceof org.eclipse.uml2.Class) {
			((org.eclipse.uml2.Class) source).getOwnedOperations();
		} else if (source instanceof Interface) {
			((Interface) source).getOwnedOperations();
		}
		// Checks the cache again, since resolving the owner may have cached this element.
		EObject resolved = SemanticCache.getCachedElement(key);
		if (resolved == null) {
			// As a last resort, the Java method is looked up again and adapted under the EClass
			// recorded in the VizRef, which picks Operation or Interaction.
			Object psmElement = MethodVizRefHandler.getInstance().resolveToPSMElement(vr);
			if (psmElement != null) {
				EClass adaptedEClass = VizCoreUtil.getAdaptedEClass(vr);
				resolved = adapt(psmElement, adaptedEClass);
			}
		}
		return resolved;
	}

	/**
	 * Listeners are only checked for null and are not stored, so this provider sends no change
	 * events.
	 */
	public void addProviderChangeListener(IProviderChangeListener listener) {
		Assert.isNotNull(listener);
	}

	/**
	 * Returns true for adapt and resolve operations and false for everything else.
	 */
	public boolean provides(IOperation operation) {
		if (!(operation instanceof AdaptOperation)
						&& !(operation instanceof ResolveOperation))
			return false;
		return true;
	}

	public void removeProviderChangeListener(IProviderChangeListener listener) {
		Assert.isNotNull(listener);
	}

	// Interaction Builder
	public final static class InteractionBuilder {

		/**
		 * When true, closing a scope emits destroy messages for lifelines local to it, and a
		 * non-anonymous instance creation emits destroy and create messages.
		 */
		private boolean displayGC;
		/**
		 * When true, calls become InteractionOccurrences with gates instead of
		 * ExecutionOccurrences; the constructor sets it to false.
		 */
		protected boolean displayIO;
		// Scoping variables
		protected LinkedList scope;
		// UML Interaction Fragment Stack
		private Stack fragmentStack;
		/**
		 * Maps AST nodes to the synthetic names made for them; weak keys let entries go away
		 * together with the AST.
		 */
		private Map nodeSyntheticVarMap;
		private Map nodeAnonymousClassMap;
		/**
		 * Counters that make generated names unique within one build; each generated name uses the
		 * current value and then increments it.
		 */
		private int syntheticVarNum;
		private int anonymousClassNum;
		/**
		 * Lifeline of the analysed object, set while visiting the method declaration; it sends
		 * calls and receives the entry message.
		 */
		protected Lifeline thisLifeline;
		private IMethod javaMethod;
		/**
		 * Type hierarchy of the declaring type within its project, set by buildInteraction and
		 * used by findMember to find inherited fields.
		 */
		private ITypeHierarchy javaProjectTypeHierarchy; 
		protected MethodDeclaration methodDecl;
		private Collaboration umlCollaboration;
		private Interaction umlInteraction;
		private Classifier umlClassifier;
		/**
		 * Instance specification created for the Interaction; argument instance values hang off
		 * its slots.
		 */
		protected InstanceSpecification umlInstanceSpecification;
		/**
		 * Created on first use by processMessageArguments and then retargeted for each call.
		 */
		protected ArgumentExpressionVisitor argumentVisitor;
		/**
		 * Adapter used to create detached elements and to adapt operations and parameters.
		 */
		final MethodAdapter methodAdapter;

		// Constructor
		public InteractionBuilder(MethodAdapter adapter,
						IMethod javaMethod,
						Collaboration umlCollaboration,
						Interaction umlInteraction, Classifier umlClassifier,
						boolean displayGC)
		{
			// Every field is first reset, and then the arguments are assigned; the initial true
			// for displayGC is overwritten by the argument.
			methodAdapter = adapter;
			this.displayGC = true;
			this.displayIO = false;
			this.scope = new LinkedList();
			this.fragmentStack = new Stack();
			this.nodeSyntheticVarMap = new WeakHashMap();
			this.nodeAnonymousClassMap = new WeakHashMap();
			this.syntheticVarNum = 0;
			this.anonymousClassNum = 0;
			this.thisLifeline = null;
			this.javaMethod = null;
			this.javaProjectTypeHierarchy = null;
			this.methodDecl = null;
			this.umlCollaboration = null;
			this.umlInteraction = null;
			this.umlClassifier = null;
			this.umlInstanceSpecification = null;
			this.argumentVisitor = null;
			this.javaMethod = javaMethod;
			this.umlCollaboration = umlCollaboration;
			this.umlInteraction = umlInteraction;
			this.umlClassifier = umlClassifier;
			this.displayGC = displayGC;
		}

		// Protected methods
		protected String getClassifierRoleName(ASTNode expression) {
			// Derives the role name for a node. For example, "a.b" gives "b", "this.x" gives "x",
			// and "arr[i][j]" recurses down to "arr". "Foo f = new Foo()" climbs to the fragment
			// and gives "f", a creation or call used directly as a call target or argument gets a
			// synthetic name, and a super call gives "self".
			String varName = null;
			// Optimize lookup by checking for cached type binding name
			WeakReference nameRef = (WeakReference) expression.getProperty(
							Properties.UML_ELEMENT_NAME);
			// A name cached on the node by an earlier call is returned without recomputation.
			if (nameRef != null) {
				return (String) nameRef.get();
			}

			if (expression != null) {
				int nodeType = expression.getNodeType();
				// Only the last segment of a qualified name is used, so "Outer.field" and "field"
				// give the same name.
				if (nodeType == ASTNode.QUALIFIED_NAME) {
					varName = ((QualifiedName) expression).getName()
									.getIdentifier();
				} else if (nodeType == ASTNode.SIMPLE_NAME) {
					varName = ((SimpleName) expression).getIdentifier();
				} else if (nodeType == ASTNode.FIELD_ACCESS) {
					varName = ((FieldAccess) expression).getName().toString();
				} else if (nodeType == ASTNode.SUPER_FIELD_ACCESS) {
					varName = ((SuperFieldAccess) expression).getName()
									.toString();
				} else if (nodeType == ASTNode.THIS_EXPRESSION) {
					// Both branches use the text of the expression, giving "this" or "Outer.this".
					if (((ThisExpression) expression).getQualifier() == null) {
						varName = expression.toString();
					} else {
						varName = expression.toString();
					}
				} else if (nodeType == ASTNode.PARENTHESIZED_EXPRESSION) {
					varName = getClassifierRoleName(((ParenthesizedExpression)expression).getExpression());
				} else if (nodeType == ASTNode.ARRAY_ACCESS) {
					varName = getClassifierRoleName(((ArrayAccess) expression)
									.getArray());
				} else if (nodeType == ASTNode.CLASS_INSTANCE_CREATION) {
					// One level of parentheses or cast is skipped. If the enclosing node is then a
					// method invocation, the creation is a call target or argument and gets a
					// generated name; otherwise it takes the name of what encloses it, such as an
					// assignment's left side.
					ASTNode parent = expression.getParent();
					if (parent.getNodeType() == ASTNode.PARENTHESIZED_EXPRESSION || 
							parent.getNodeType() == ASTNode.CAST_EXPRESSION) {
						parent = parent.getParent();
					}
					if (parent.getNodeType() == ASTNode.METHOD_INVOCATION) {
						if ((((ClassInstanceCreation) expression)
										.getAnonymousClassDeclaration() == null)) {
							// Looking up the map before generating means repeated calls for the
							// same node return the same name instead of drawing a new number.
							varName = (String) nodeSyntheticVarMap
											.get(expression);
							if (varName == null) {
								varName = createSyntheticVariableName(expression);
							}
						} else {
							varName = (String) nodeAnonymousClassMap
											.get(expression);
							if (varName == null) {
								varName = createAnonymousClassName(expression);
							}
						}
					} else {
						// For example, "x = new Foo()" names the creation after the assignment,
						// which in turn gives "x".
						varName = getClassifierRoleName(parent);
					}
				} else if (nodeType == ASTNode.VARIABLE_DECLARATION_FRAGMENT
								|| nodeType == ASTNode.SINGLE_VARIABLE_DECLARATION)
				{
					// Declarations are named after the declared variable.
					varName = ((VariableDeclaration) expression).getName()
									.toString();
				} else if (nodeType == ASTNode.ASSIGNMENT) {
					Expression lhs = ((Assignment) expression)
									.getLeftHandSide();
					varName = getClassifierRoleName(lhs);
				} else if (nodeType == ASTNode.METHOD_DECLARATION) {
					// A method declaration stands for the method's return value.
					varName = Constants.MESSAGE_RETURN;
				} else if (nodeType == ASTNode.METHOD_INVOCATION) {
					// For a chained call such as "a.b().c()", the inner "a.b()" is the target of
					// c(), so its parent is a method invocation and it gets a synthetic name;
					// otherwise the name comes from the enclosing node.
					ASTNode parent = expression.getParent();
					if (parent.getNodeType() == ASTNode.PARENTHESIZED_EXPRESSION || 
							parent.getNodeType() == ASTNode.CAST_EXPRESSION) {
						parent = parent.getParent();
					}
					if (parent.getNodeType() == ASTNode.METHOD_INVOCATION) {
						varName = (String) nodeSyntheticVarMap.get(expression);
						if (varName == null) {
							varName = createSyntheticVariableName(expression);
						}
					} else {
						varName = getClassifierRoleName(parent);
					}
				} else if (nodeType == ASTNode.SUPER_METHOD_INVOCATION) {
					// Super calls are sent to the object itself.
					varName = Constants.IDENTIFIER_SELF;
				} else if (nodeType == ASTNode.CONDITIONAL_EXPRESSION) {
					// A conditional expression is named only when it is directly assigned;
					// otherwise varName stays null and falls through to the map lookups below.
					if ( expression.getParent().getNodeType() == ASTNode.ASSIGNMENT) {
						varName = getClassifierRoleName(expression.getParent());
					}
				} else if (nodeType == ASTNode.CAST_EXPRESSION) {
					// A cast takes the name of the expression being cast.
					Expression expr = ((CastExpression) expression).getExpression(); 
					varName = getClassifierRoleName(expr);
				}
			}
			// Node kinds not handled above may still have a name generated earlier for them.
			if (varName == null) {
				varName = (String) nodeSyntheticVarMap.get(expression);
			}
			if (varName == null) {
				varName = (String) nodeAnonymousClassMap.get(expression);
			}
			// Only non-null names are cached, so a node with no name is worked out again on the
			// next call.
			if (varName != null) {
				expression.setProperty(Properties.UML_ELEMENT_NAME,
								new WeakReference(varName));
			}

			return varName;
		}

		/**
		 * Returns the type binding for a node along the same cases as getClassifierRoleName. When
		 * the parent is a cast, the cast's type is used, so "(List) obj" gives List and not obj's
		 * declared type.
		 */
		protected ITypeBinding getClassifierRoleType(ASTNode node) {
			ITypeBinding expressionType = null;
			
			ASTNode expression = node;
			// The cast expression then matches CAST_EXPRESSION below and resolves to its cast
			// type.
			if (expression.getParent().getNodeType() == ASTNode.CAST_EXPRESSION) {
				expression = expression.getParent();
			}

			if (expression != null) {
				int nodeType = expression.getNodeType();
				if (nodeType == ASTNode.QUALIFIED_NAME
								|| nodeType == ASTNode.SIMPLE_NAME
								|| nodeType == ASTNode.SUPER_FIELD_ACCESS
								|| nodeType == ASTNode.FIELD_ACCESS
								|| nodeType == ASTNode.THIS_EXPRESSION
								|| nodeType == ASTNode.PARENTHESIZED_EXPRESSION
								|| nodeType == ASTNode.ARRAY_ACCESS
								|| nodeType == ASTNode.CAST_EXPRESSION) {
					expressionType = ((Expression) expression)
									.resolveTypeBinding();
				} else if (nodeType == ASTNode.CLASS_INSTANCE_CREATION) {
					// An assigned creation takes the type of the left side; for example, "l = new
					// ArrayList()" with "List l" gives List.
					if (expression.getParent().getNodeType() == ASTNode.ASSIGNMENT) {
						expressionType = getClassifierRoleType(expression.getParent());
					} else {
						expressionType = ((Expression) expression)
										.resolveTypeBinding();
					}
				} else if (nodeType == ASTNode.SINGLE_VARIABLE_DECLARATION
								|| nodeType == ASTNode.VARIABLE_DECLARATION_FRAGMENT)
				{
					// Declarations use the declared variable's type from its binding.
					expressionType = ((VariableDeclaration) expression)
									.resolveBinding().getType();
				} else if (nodeType == ASTNode.ASSIGNMENT) {
					Expression lhs = ((Assignment) expression)
									.getLeftHandSide();
					expressionType = getClassifierRoleType(lhs);
				} else if (nodeType == ASTNode.METHOD_DECLARATION) {
					// A method declaration gives its return type, matching the "return" role name.
					expressionType = ((MethodDeclaration) expression)
									.getReturnType().resolveBinding();
				} else if (nodeType == ASTNode.METHOD_INVOCATION) {
					// A call gives the declared return type of the resolved method.
					expressionType = ((MethodInvocation) expression)
									.resolveMethodBinding().getReturnType();
				} else if (nodeType == ASTNode.TYPE_DECLARATION) {
					// A type declaration gives its own binding; this is how the "self" classifier
					// is found from the method's parent.
					expressionType = ((TypeDeclaration) expression)
									.resolveBinding();
				}
			}

			return expressionType;
		}

		/**
		 * Returns the UML classifier for a node's type. A classifier cached on the node is reused,
		 * and a node whose type cannot be determined gives null without caching.
		 */
		protected Classifier getUML2Classifier(ASTNode expression) {
			Classifier classifier = null;
			// Optimize lookup by checking for cached type binding name
			WeakReference classifierRef = (WeakReference) expression.getProperty(
							Properties.UML_CLASSIFIER);
			if (classifierRef != null) {
				return (Classifier) classifierRef.get();
			}

			// Create classifier for Java element
			ITypeBinding expressionType = getClassifierRoleType(expression);
			// The classifier is stored on the node so later lookups for the same node skip binding
			// resolution and adaptation.
			if (classifier == null && expressionType != null) {
				classifier = getUML2Classifier(expressionType);
				classifierRef = new WeakReference(classifier);
				expression.setProperty(Properties.UML_CLASSIFIER,
								classifierRef);
			}

			return classifier;
		}

		/**
		 * Prefers the Operation that the adapter makes for the matching IMethod, so messages share
		 * the cached Operation.
		 */
		protected Operation getUML2Operation(IMethodBinding methodBind) {
			Operation operation = null;
			// Obtain matching IMethod for supplied method binding
			IMethod method = getJavaMethod(methodBind);
			// With no IMethod, such as for an implicit default constructor, no adaptation is
			// attempted.
			if (method != null) {
				// Get UML Operation for this Java method
				operation = (Operation) MethodAdapter.instance.adapt(method,
								uml2.getOperation());
			}
			// The fallback Operation is detached and named from the binding; parameters and
			// properties are added only when an IMethod is known.
			if (operation == null) {
				// Construct Operation from binding information
				operation = (Operation) methodAdapter.create(uml2
								.getOperation());
				operation.setName(methodBind.getName());
				if (method != null) {
					methodAdapter.syncProperties(method, operation, null);
					methodAdapter.createParameters(method, operation, null);
				}
			}

			return operation;
		}

		/*
		 * Returns matching IMethod for supplied IMethodBinding record
		 */
		protected IMethod getJavaMethod(IMethodBinding methodBind) {
			// Maps a method binding to a Java model method: the declaring type is found in the
			// project by qualified name, and a type that is not found fails the legality
			// assertion.
			IMethod method = null;
			try {
				IJavaProject prj = getJavaProject();
				ITypeBinding typeBind = methodBind.getDeclaringClass();
				IType type = prj.findType(typeBind.getQualifiedName());
				Assert.isLegal(type != null);
				ITypeBinding[] paramTypeBindings = methodBind
								.getParameterTypes();
				String[] paramTypeSigs = new String[paramTypeBindings.length];
				// Parameter types become signatures in binary or source form depending on the
				// declaring type; for example, java.lang.String gives "Ljava.lang.String;" for a
				// binary type and "Qjava.lang.String;" for a source type.
				for (int i = 0; i < paramTypeBindings.length; i++) {
					paramTypeSigs[i] = Signature.createTypeSignature(
									paramTypeBindings[i].getQualifiedName(),
									type.isBinary());
				}
				// getMethod only makes a handle; exists() tells whether such a method is really
				// declared.
				method = type.getMethod(methodBind.getName(), paramTypeSigs);
				// When the handle does not exist, similar methods are searched for. A
				// zero-argument constructor with no candidates is an implicit default constructor
				// and gives null; any other case must yield exactly one candidate.
				if (!method.exists()) {
					IMethod[] candidates = type.findMethods(method);
					if (candidates == null
									&& method.isConstructor()
									&& method.getNumberOfParameters() == 0)
					{
						// Default constructor (exists in binding, not
						// Java model)
						return null;
					}
					Assert
									.isTrue(
													candidates != null
																	&& candidates.length == 1,
													"Could not resolve binding to unique method: " + methodBind); //$NON-NLS-1$
					method = candidates[0];
				}
			} catch (JavaModelException e) {
				// A Java model failure is traced, and whatever handle had been obtained so far is
				// returned.
				Trace
								.catching(J2SEVizPlugin.getDefault(),
												J2SEVizDebugOptions.EXCEPTIONS_CATCHING,
												getClass(),
												"getIMethodForMethodBinding", e); //$NON-NLS-1$
			}

			return method;
		}

		/*
		 * Returns matching IMethod for supplied ASTNode
		 */
		protected IMethod getJavaMethod(ASTNode node) {
			// Same lookup as the binding version, but the parameter signatures, method name and
			// type name come from getSignatures.
			IMethod method = null;
			try {
				IJavaProject prj = getJavaProject();
				ArrayList signatures = getSignatures(node);
				if (signatures != null) {
					// The last two entries are taken off in reverse order: first the declaring
					// type name, then the method name. For example, ["I", "QString;", "put",
					// "pkg.Store"] gives type "pkg.Store", method "put" and parameters ["I",
					// "QString;"].
					String typeName = (String) signatures.remove(signatures
									.size() - 1);
					String methodName = (String) signatures.remove(signatures
									.size() - 1);
					IType type = prj.findType(typeName);
					Assert.isNotNull(type);
					String[] signaturesArray = new String[signatures.size()];
					signatures.toArray(signaturesArray);
					method = type.getMethod(methodName, signaturesArray);
					if (!method.exists()) {
						IMethod[] candidates = type.findMethods(method);
						if (candidates == null
										&& method.isConstructor()
										&& method.getNumberOfParameters() == 0)
						{
							// Default constructor (exists in binding,
							// not Java model)
							return null;
						}
						Assert
										.isTrue(
														candidates != null
																		&& candidates.length == 1,
														"Could not resolve binding to unique method: " + methodName); //$NON-NLS-1$
						method = candidates[0];
					}
				}
			} catch (JavaModelException e) {
				Trace
								.catching(J2SEVizPlugin.getDefault(),
												J2SEVizDebugOptions.EXCEPTIONS_CATCHING,
												getClass(),
												"getIMethodForMethodBinding", e); //$NON-NLS-1$
			}

			return method;
		}

		/**
		 * Supports instance creations, method and super method invocations, and constructor and
		 * super constructor invocations; any other node, or a binding that does not resolve, fails
		 * the assertion.
		 */
		protected ArrayList getSignatures(ASTNode node) {
			ArrayList signatures = null;
			IMethodBinding methodBinding = null;
			int nodeType = node.getNodeType();
			if (nodeType == ASTNode.CLASS_INSTANCE_CREATION) {
				methodBinding = ((ClassInstanceCreation) node)
								.resolveConstructorBinding();
			} else if (nodeType == ASTNode.METHOD_INVOCATION) {
				methodBinding = ((MethodInvocation) node).resolveMethodBinding();
			} else if (nodeType == ASTNode.SUPER_METHOD_INVOCATION) {
				methodBinding = ((SuperMethodInvocation) node)
								.resolveMethodBinding();
			} else if (nodeType == ASTNode.CONSTRUCTOR_INVOCATION) {
				methodBinding = ((ConstructorInvocation) node)
								.resolveConstructorBinding();
			} else if (nodeType == ASTNode.SUPER_CONSTRUCTOR_INVOCATION) {
				methodBinding = ((SuperConstructorInvocation) node)
								.resolveConstructorBinding();
			}
			if (methodBinding != null) {
				// Signatures use binary form when the declaring class does not come from source.
				boolean isBinary = !methodBinding.getDeclaringClass()
								.isFromSource();
				ITypeBinding[] parameterTypeBindings = methodBinding
								.getParameterTypes();
				// The list holds the parameter signatures first, then the method name, then the
				// declaring class's qualified name; getJavaMethod(ASTNode) depends on this order.
				signatures = new ArrayList(parameterTypeBindings.length + 2);
				for (int i = 0; i < parameterTypeBindings.length; i++) {
					signatures.add(Signature.createTypeSignature(
									parameterTypeBindings[i].getQualifiedName(),
									isBinary));
				}
				signatures.add(methodBinding.getName());
				signatures.add(methodBinding.getDeclaringClass()
								.getQualifiedName());
				signatures.trimToSize();
				return signatures;
			}
			Assert.isTrue(false);
			return signatures;
		}

		/**
		 * Maps a primitive type name to a JDT primitive code, for example "int" to
		 * PrimitiveType.INT, and adapts that code to a UML primitive type.
		 */
		protected Type getUML2PrimitiveType(String typeName) {
			Object primType = PrimitiveType.toCode(typeName);
			return (Type) PrimitiveTypeAdapter.getInstance().adapt(primType, null);
		}

		// Accessor methods
		protected boolean displayGC() {
			return this.displayGC;
		}

		protected Stack getFragmentStack() {
			return this.fragmentStack;
		}

		/**
		 * Makes a node the innermost scope. Pushing the node already on top does nothing, which
		 * keeps a node that is visited twice from being stacked twice.
		 */
		protected void pushContext(ASTNode context) {
			// Maps are created only when missing, so a node that is pushed again keeps the names
			// and lifelines it already holds.
			if (context != getContext()) {
				if (context.getProperty(Properties.ELEMENT_CONTEXT) == null) {
					context.setProperty(Properties.ELEMENT_CONTEXT,
									new WeakHashMap());
				}
				if (context
								.getProperty(Properties.ELEMENT_CONTEXT_LIFELINES) == null)
				{
					context.setProperty(Properties.ELEMENT_CONTEXT_LIFELINES,
									new LinkedHashMap());
				}
				// ELEMENT_CONTEXT maps names to connectable elements, and
				// ELEMENT_CONTEXT_LIFELINES maps each element to its lifelines in insertion order.
				scope.add(context);
			}
		}

		/**
		 * Closes the innermost scope, which must be the given node; a mismatch fails the assertion
		 * and leaves the scope list unchanged.
		 */
		protected boolean popContext(ASTNode verifyContext) {
			Object peekObject = getContext();
			if (peekObject != verifyContext) {
				Assert.isTrue(false, "Invalid state of cached scopes"); //$NON-NLS-1$
				return false;
			}
			// Destruction happens before removal because createDestroyMessage tests locality
			// against the current scope, which must still be this one for the receive end to
			// become a Stop.
			if (displayGC() && !getFragmentStack().empty()) {
				destroyLifelines(verifyContext);
			}
			// Removing the node from the scope list leaves its maps on the node; getParentContext
			// can still find it as an ancestor later.
			scope.removeLast();
			return true;
		}

		/**
		 * Registers an element by name in the innermost scope. A later element with the same name
		 * replaces the earlier entry there, and null is ignored.
		 */
		protected void addToContext(ConnectableElement connectableElement) {
			// Add reference to context
			if (connectableElement == null) {
				return;
			}
			String elementName = connectableElement.getName();
			ASTNode context = getContext();
			Map contextElements = (Map) context
							.getProperty(Properties.ELEMENT_CONTEXT);
			contextElements.put(elementName, connectableElement);
			// Add context back onto existing context
			context.setProperty(Properties.ELEMENT_CONTEXT, contextElements);
		}

		/**
		 * The root scope is the method's parent type declaration, pushed first by the visitor;
		 * elements kept there stay visible after inner scopes close.
		 */
		protected void addToRootContext(ConnectableElement connectableElement) {
			// Add reference to context
			if (connectableElement == null) {
				return;
			}
			String elementName = connectableElement.getName();
			ASTNode context = getMethodDeclaration().getParent();
			Map contextElements = (Map) context.getProperty(Properties.ELEMENT_CONTEXT);
			contextElements.put(elementName, connectableElement);
			// Add context back onto existing context
			context.setProperty(Properties.ELEMENT_CONTEXT, contextElements);
		}

		/**
		 * Adds a lifeline to an element in the current scope unless that scope already holds the
		 * lifeline under any element; a null lifeline registers only the element's name.
		 */
		protected void addToContext(ConnectableElement element, Lifeline lifeline) {
			if (lifeline == null) {
				addToContext(element);
				return;
			}
			ASTNode context = getContext();
			Map elementLifelines = (Map) context
							.getProperty(Properties.ELEMENT_CONTEXT_LIFELINES);
			// Checking every element's set keeps a lifeline from belonging to two elements in one
			// scope.
			boolean containsLifeline = false;
			Iterator it = elementLifelines.values().iterator();
			while (it.hasNext() && !containsLifeline) {
				Set lines = (Set) it.next();
				containsLifeline = lines.contains(lifeline);
			}
			if (!containsLifeline) {
				Set lifelines = (Set) elementLifelines.get(element);
				if (lifelines == null) {
					lifelines = new LinkedHashSet();
				}
				lifelines.add(lifeline);
				elementLifelines.put(element, lifelines);
			}
		}

		/**
		 * Same as the scope version, but records into the root scope, so the lifeline is not
		 * destroyed when inner scopes close.
		 */
		protected void addToRootContext(ConnectableElement element, Lifeline lifeline) {
			if (lifeline == null) {
				addToRootContext(element);
				return;
			}
			ASTNode context = getMethodDeclaration().getParent();
			Map elementLifelines = (Map) context
			.getProperty(Properties.ELEMENT_CONTEXT_LIFELINES);
			boolean containsLifeline = false;
			Iterator it = elementLifelines.values().iterator();
			while (it.hasNext() && !containsLifeline) {
				Set lines = (Set) it.next();
				containsLifeline = lines.contains(lifeline);
			}
			if (!containsLifeline) {
				Set lifelines = (Set) elementLifelines.get(element);
				if (lifelines == null) {
					lifelines = new LinkedHashSet();
				}
				lifelines.add(lifeline);
				elementLifelines.put(element, lifelines);
			}
		}

		/**
		 * Removes the lifeline from the element in the current scope only, and drops the element's
		 * entry once its set is empty.
		 */
		protected void removeFromContext(ConnectableElement element, Lifeline lifeline) {
			ASTNode context = getContext();
			Map elementLifelines = (Map) context
							.getProperty(Properties.ELEMENT_CONTEXT_LIFELINES);
			Set lifelines = (Set) elementLifelines.get(element);
			if (lifelines != null) {
				lifelines.remove(lifeline);
				if (lifelines.isEmpty()) {
					elementLifelines.remove(element);
				}
			}
		}

		/**
		 * Removes the name entry from the given scope.
		 */
		protected void removeFromContext(ASTNode context,
						ConnectableElement connectableElement)
		{
			Map contextElements = (Map) context
							.getProperty(Properties.ELEMENT_CONTEXT);
			contextElements.remove(connectableElement.getName());
		}

		/**
		 * Clears both maps from the node, so getParentContext no longer stops at it.
		 */
		protected void removeContext(ASTNode context) {
			// Remove context element collection
			context.setProperty(Properties.ELEMENT_CONTEXT, null);
			// Remove context element lifeline collection
			context.setProperty(Properties.ELEMENT_CONTEXT_LIFELINES, null);
		}

		/**
		 * Hands lifelines that survive a closing scope to the nearest ancestor scope, merging them
		 * with the element's existing set; at the root scope there is no ancestor and nothing
		 * happens.
		 */
		protected void addLifelinesToParentContext(ConnectableElement element,
						Set lifelines)
		{
			ASTNode context = getContext();
			ASTNode parentContext = getParentContext(context);
			if (parentContext != null) {
				Map parentLifelines = (Map) parentContext
								.getProperty(Properties.ELEMENT_CONTEXT_LIFELINES);
				Set elementLifelines = (Set) parentLifelines.get(element);
				if (elementLifelines == null) {
					elementLifelines = new LinkedHashSet();
				}
				elementLifelines.addAll(lifelines);
				parentLifelines.put(element, elementLifelines);
			}
		}

		/**
		 * Returns the innermost scope, or null when no scope is open.
		 */
		protected ASTNode getContext() {
			ASTNode retVal = null;

			if (!scope.isEmpty()) {
				retVal = (ASTNode) scope.getLast();
			}
			return retVal;
		}

		/**
		 * Walks AST parents up to the nearest node that carries scope maps, so nodes never pushed
		 * are skipped; returns null above the root. The walk follows the AST, not the scope list.
		 */
		protected ASTNode getParentContext(ASTNode context) {
			ASTNode parentContext = context.getParent();
			if (parentContext != null
							&& parentContext
											.getProperty(Properties.ELEMENT_CONTEXT) == null)
			{
				parentContext = getParentContext(parentContext);
			}
			return parentContext;
		}

		/**
		 * Finds a lifeline for the element across the current and enclosing scopes. With a null
		 * discriminator it matches a lifeline without a selector; otherwise the selector body must
		 * be equal, so "arr[i]" matches only the lifeline with selector "i".
		 */
		protected Lifeline getExistingLifeline(ConnectableElement element,
						String discriminator)
		{
			// Determine if a lifeline currently exists for this connectable element
			Set lifelines = getExistingLifelines(element);
			Lifeline retVal = null;
			if (lifelines != null) {
				Iterator it = lifelines.iterator();
				while (it.hasNext() && retVal == null) {
					Lifeline lifeline = (Lifeline) it.next();
					OpaqueExpression discExpression = lifeline
									.getSelector();
					if (discExpression == null && discriminator == null) {
						retVal = lifeline;
					} else {
						if (discExpression != null
										&& discExpression.getBody().equals(discriminator)) {
							retVal = lifeline;
						}
					}
				}
			}
			// A lifeline that is found is also marked as covered by the active fragment as a side
			// effect.
			if (retVal != null) {
				addCoveredLifeline(getActiveFragment(), retVal);
			}

			return retVal;
		}

		/**
		 * Collects the element's lifelines from the current scope outward, innermost first,
		 * without duplicates.
		 */
		protected Set getExistingLifelines(ConnectableElement element) {

			ASTNode context = getContext();
			Set lifelines = new LinkedHashSet();
			while (context != null) {
				Map contextLifelines = (Map) context
								.getProperty(Properties.ELEMENT_CONTEXT_LIFELINES);
				Set local = (Set) contextLifelines.get(element);
				if (local != null) {
					lifelines.addAll(local);
				}
				context = getParentContext(context);
			}

			return lifelines;
		}

		// Determine if a lifeline exists in the set of
		// context variables (i.e. "local" to the
		// current context)
		protected boolean isLocalToContext(Lifeline lifeline, ASTNode context) {

			// A lifeline is local when its name, or any token of its selector split on spaces and
			// commas, is declared in that scope; for example, "arr" with selector "i,j" is local
			// to a block that declares j.
			boolean retVal = false;
			String elementName = lifeline.getName();
			String discriminator = lifeline.getSelector() == null ? null
							: lifeline.getSelector().getBody();

			Map contextElements = (Map) context
							.getProperty(Properties.ELEMENT_CONTEXT);
			retVal = contextElements.containsKey(elementName);

			// Tokenizing stops at the first match.
			if (discriminator != null) {
				StringTokenizer tokenizer = new StringTokenizer(discriminator,
								" ,", false); //$NON-NLS-1$
				while (!retVal && tokenizer.hasMoreTokens()) {
					String token = tokenizer.nextToken();
					retVal |= contextElements.containsKey(token);
				}
			}

			return retVal;
		}

		/**
		 * Set once per build by the visitor; it is null until the method declaration has been
		 * visited, and stays null for abstract or interface methods.
		 */
		public Lifeline getThisLifeline() {
			return thisLifeline;
		}

		public void setThisLifeline(Lifeline lifeline) {
			thisLifeline = lifeline;
		}

		protected Interaction getUML2Interaction() {
			return umlInteraction;
		}

		protected Collaboration getUML2Collaboration() {
			return umlCollaboration;
		}

		protected Classifier getUML2Classifier() {
			return umlClassifier;
		}

		protected InstanceSpecification getUML2InstanceSpecification() {
			return umlInstanceSpecification;
		}

		protected IMethod getJavaMethod() {
			return javaMethod;
		}
		/**
		 * Project of the method being analysed, used to look up types by name.
		 */
		protected IJavaProject getJavaProject() {
			IMethod method = getJavaMethod();
			return method.getJavaProject();
		}

		protected IType getJavaType() {
			return getJavaMethod().getDeclaringType();
		}

		/**
		 * Null until buildInteraction has run.
		 */
		protected ITypeHierarchy getJavaTypeHierarchy() {
			return javaProjectTypeHierarchy;
		}
		protected Resource getModel() {
			Interaction interaction = getUML2Interaction();
			return interaction.eResource();
		}

		protected void setMethodDeclaration(MethodDeclaration node) {
			methodDecl = node;
		}

		protected MethodDeclaration getMethodDeclaration() {
			return methodDecl;
		}

		// Find connectable element for method binding
		protected ConnectableElement findConnectableElement(ASTNode node) {
			// Optimize lookup by checking for cached type binding name
			WeakReference elementRef = (WeakReference) node.getProperty(
							Properties.UML_CONNECTABLE_ELEMENT);
			// An element cached on the node is returned without searching again.
			if (elementRef != null) {
				return (ConnectableElement) elementRef.get();
			}

			// The name is looked up from the innermost scope outward, stopping at the first scope
			// that knows it.
			String variableName = getClassifierRoleName(node);
			ASTNode context = getContext();
			ConnectableElement element = null;
			// Iterate up context stack to find element
			while (element == null && context != null) {
				Map contextElements = (Map) context
								.getProperty(Properties.ELEMENT_CONTEXT);
				element = (ConnectableElement) contextElements
								.get(variableName);
				if (element == null) {
					context = getParentContext(context);
				}
			}
			// Check for lifeline representing a class member behavior property
			if (element == null && variableName != null) {
				// Falls back to class attributes, so fields used in the method map to the
				// classifier's Property instead of a new one.
				element = findMember(node);
			}
			// Only a found element is cached, so a miss is searched again next time.
			if (element != null) {
				node.setProperty(Properties.UML_CONNECTABLE_ELEMENT,
								new WeakReference(element));
			}

			return element;
		}

		// Find Connectable Element in method scope
		protected ConnectableElement findMember(ASTNode node) {
			// Searches class attributes for a node's name. When the node is under an assignment,
			// the left side decides which classifier to search.
			ConnectableElement element = null;
			Classifier clsfr = getUML2Classifier();
			String variableName = getClassifierRoleName(node);
			ASTNode testNode = node.getParent().getNodeType() == ASTNode.ASSIGNMENT ? ((Assignment) node
							.getParent()).getLeftHandSide()
							: node;
			if (testNode.getNodeType() == ASTNode.FIELD_ACCESS) {
				// possibly synthesized field access of a field in another IType
				IVariableBinding binding = ((FieldAccess) testNode)
								.resolveFieldBinding();
				// A field access searches the class that declares the bound field, which can be
				// another type.
				clsfr = getUML2Classifier(binding.getDeclaringClass());
			} else if (testNode.getNodeType() == ASTNode.SUPER_FIELD_ACCESS) {
				// possibly synthesized field access of a field in another IType
				IVariableBinding binding = ((SuperFieldAccess) testNode)
								.resolveFieldBinding();
				clsfr = getUML2Classifier(binding.getDeclaringClass());
			} else if (testNode.getNodeType() == ASTNode.SIMPLE_NAME) {
				// field accesses have no qualifying expression. First, check to see if it is a declared field
				// of the analyzed IType
				IType type = getJavaType();
				// A simple name searches the analysed type first, then its supertypes in hierarchy
				// order, and the first type that declares the field wins; if none does, null is
				// returned.
				if (!type.getField(variableName).exists()) {
					// Otherwise, check its supertypes for a field of the same name
					IType[] supers = getJavaTypeHierarchy().getAllSupertypes(
									type);
					boolean foundType = false;
					for (int i = 0; i < supers.length; i++) {
						type = supers[i];
						if (type.getField(variableName).exists()) {
							foundType = true;
							break;
						}
					}
					if (!foundType) {
						return null;
					}
				}
				// The type that declares the field is adapted so its attributes can be searched.
				clsfr = (Classifier) ClassAdapter.getInstance().adapt(type, null);
			}
			// Search for class attribute
			List attributes = null;
			// Structured classifiers and interfaces keep attributes in different features; the
			// first attribute whose name matches is returned.
			if (clsfr instanceof StructuredClassifier) {
				attributes = (List) clsfr.eGet(uml2
								.getStructuredClassifier_OwnedAttribute());
			} else if (clsfr instanceof Interface) {
				attributes = (List) clsfr.eGet(uml2
								.getInterface_OwnedAttribute());
			}
			Iterator it = attributes.iterator();
			while (it.hasNext()) {
				EObject elt = (EObject) it.next();
				if (variableName.equals(((NamedElement) elt).getName())) {
					element = (ConnectableElement) elt;
					break;
				}
			}

			return element;
		}

		/**
		 * Arrays are unwrapped to their element type, so String[][] maps to the classifier for
		 * String; a null binding fails the assertion.
		 */
		protected Classifier getUML2Classifier(ITypeBinding binding) {
			Assert.isNotNull(binding);
 			if (binding.isArray()) {
				return getUML2Classifier(binding.getElementType());
			}
			Classifier classifier = null;
			try {
				// Primitives go through the primitive adapter; other types are found in the
				// project by qualified name and adapted by ClassAdapter.
				if (binding.isPrimitive()) {
					classifier = (Classifier) getUML2PrimitiveType(binding.getQualifiedName());
				} else {			
					IType type = getJavaProject().findType(binding.getQualifiedName());
					classifier = (Classifier) ClassAdapter.getInstance().adapt(type, null); 
				}
				return classifier;
			} catch (JavaModelException jme) {
				Trace
				.catching(J2SEVizPlugin.getDefault(),
								J2SEVizDebugOptions.EXCEPTIONS_CATCHING, this.getClass(),
								"findUMLClassifier", jme); //$NON-NLS-1$
				// A Java model failure is traced and then rethrown as a runtime exception, so it
				// ends the enclosing build.
				throw new MSLRuntimeException("Unexpected exception accessing Java model ", jme);
			}
		}

		/**
		 * The argument visitor is created once per builder and retargeted to the current message
		 * and fragment before each argument list; a null list adds nothing.
		 */
		protected void processMessageArguments(Message umlMessage,
						List arguments, InteractionFragment interacOccur)
		{
			if (arguments != null) {
				// Process arguments
				argumentVisitor = argumentVisitor != null ? argumentVisitor
								: new ArgumentExpressionVisitor(this, umlMessage,
												interacOccur);
				// Each argument is visited in order, so message arguments keep the order of the
				// Java call.
				argumentVisitor.setContext(umlMessage, interacOccur);
				Iterator it = arguments.iterator();
				while (it.hasNext()) {
					Expression arg = (Expression) it.next();
					arg.accept(argumentVisitor);
				}
			}
		}

		// Create construct message and interaction fragment
		protected Message createConstructMessage(Lifeline from, Lifeline to,
						IMethodBinding methodBind, List arguments)
		{
			// Builds a creation message: a connector, a send event on the sender and a receive
			// event on the new object.
			Connector connector = getConnector(from, to);
			EventOccurrence sendEventOccur = createEventOccurrence(uml2
							.getEventOccurrence());
			EventOccurrence receiveEventOccur = createEventOccurrence(uml2
							.getEventOccurrence());
			// The message is signed by the constructor's Operation, then re-sorted to a
			// synchronous signal and marked with the create keyword.
			Message umlMessage = createCallMessage(methodBind);
			umlMessage.setMessageSort(MessageSort.SYNCH_SIGNAL_LITERAL);
			umlMessage.setSendEvent(sendEventOccur);
			umlMessage.setReceiveEvent(receiveEventOccur);
			umlMessage.addKeyword(Constants.MESSAGE_CREATE);
			umlMessage.setConnector(connector);

			// Process arguments
			processMessageArguments(umlMessage, arguments, null);

			// Send comes before receive in the fragment list, and each is marked as covered by its
			// own lifeline.
			addFragment(sendEventOccur);
			addCoveredLifeline(sendEventOccur, from);
			addFragment(receiveEventOccur);
			addCoveredLifeline(receiveEventOccur, to);

			// The execution occurrence starts and finishes on the same receive event, giving it
			// zero length.
			ExecutionOccurrence execOccur = createExecutionOccurrence();
			execOccur.setStart(receiveEventOccur);
			execOccur.setFinish(receiveEventOccur);

			addMessage(umlMessage);

			return umlMessage;
		}

		// Create destroy message and interaction fragment
		protected Message createDestroyMessage(Lifeline from, Lifeline to) {
			// Builds a destroy message with no signature; destroyLifelines uses the same lifeline
			// as both sender and receiver.
			Message umlMessage = null;
			// Locality is tested against the current scope, which must still be the closing scope
			// when called from popContext.
			boolean localToScope = isLocalToContext(to, getContext());

			Connector connector = getConnector(from, to);
			EventOccurrence sendEventOccur = createEventOccurrence(uml2
							.getEventOccurrence());
			// A lifeline local to the current scope ends with a Stop; otherwise the receive end is
			// a plain event occurrence.
			EventOccurrence receiveEventOccur = createEventOccurrence(localToScope ? uml2
							.getStop()
							: uml2.getEventOccurrence());
			umlMessage = createCallMessage((IMethodBinding) null);
			umlMessage.setMessageSort(MessageSort.SYNCH_SIGNAL_LITERAL);
			umlMessage.setSendEvent(sendEventOccur);
			umlMessage.setReceiveEvent(receiveEventOccur);
			umlMessage.addKeyword(Constants.MESSAGE_DESTROY);
			umlMessage.setConnector(connector);

			addFragment(sendEventOccur);
			addCoveredLifeline(sendEventOccur, from);
			addFragment(receiveEventOccur);
			addCoveredLifeline(receiveEventOccur, to);

			ExecutionOccurrence execOccur = createExecutionOccurrence();
			execOccur.setStart(receiveEventOccur);
			execOccur.setFinish(receiveEventOccur);

			addMessage(umlMessage);

			return umlMessage;
		}

		// Create call message and interaction fragment
		protected Message createCallMessage(ASTNode node) {
			// Builds a call with its nested activation: the send event, an execution or
			// interaction occurrence, the message, the arguments, and then the return event and
			// return message.
			int nodeType = node.getNodeType();
			Lifeline from = null;
			Lifeline to = null;
			IMethodBinding methodBind = null;
			List arguments = null;

			if (nodeType == ASTNode.METHOD_INVOCATION) {
				// Determine sending and receiving lifelines
				from = getThisLifeline();
				// A call with no receiver expression has a null expression, and getLifeline maps
				// that to this lifeline.
				to = getLifeline(((MethodInvocation) node).getExpression());
				methodBind = ((MethodInvocation) node).resolveMethodBinding();
				arguments = ((MethodInvocation) node).arguments();
			} else if (nodeType == ASTNode.SUPER_METHOD_INVOCATION) {
				// Get super method invocation message and interaction fragment
				from = getThisLifeline();
				// A super call is received by the lifeline named "self" by getClassifierRoleName.
				to = getLifeline(node);
				methodBind = ((SuperMethodInvocation) node).resolveMethodBinding();
				arguments = ((SuperMethodInvocation) node).arguments();
			} else {
				Assert.isLegal(false, "Cannot create call message for node: " //$NON-NLS-1$
								+ node);
			}
			// If message is invoked statically, remove it from local context and add to root context
			if (to != getThisLifeline() && Modifier.isStatic(methodBind.getModifiers())) {
				ConnectableElement connectableElement = (ConnectableElement) to.getRepresents();
				removeFromContext(connectableElement, to);
				removeFromContext(getContext(), connectableElement);
				addToRootContext(connectableElement);
				addToRootContext(connectableElement, to);
			}
			Connector connector = getConnector(from, to);
			EventOccurrence sendEventOccur = createEventOccurrence(uml2
							.getEventOccurrence());
			InteractionFragment interacOccur = null;
			MessageEnd receiveEventOccur = null;
			MessageEnd returnGate = null;
			// With interaction occurrences, the call is received and returned through gates;
			// otherwise an execution occurrence spans from a receive event to a return event.
			if (displayIO) {
				interacOccur = createInteractionOccurrence(node);
				receiveEventOccur = createGate((InteractionOccurrence) interacOccur,
								methodBind.getName());
				returnGate = createGate((InteractionOccurrence) interacOccur,
								Constants.MESSAGE_RETURN);
			} else {
				// The execution occurrence is named after the called method found through
				// getJavaMethod(ASTNode).
				interacOccur = createExecutionOccurrence(node);
				receiveEventOccur = createEventOccurrence(uml2.getEventOccurrence());
				returnGate = createEventOccurrence(uml2.getEventOccurrence());
			}
			Message umlMessage = createCallMessage(methodBind);
			// Super calls are named with a "super." prefix, for example "super.init".
			if (nodeType == ASTNode.SUPER_METHOD_INVOCATION) {
				umlMessage.setName("super." + umlMessage.getName()); //$NON-NLS-1$
			}

			umlMessage.setSendEvent(sendEventOccur);
			umlMessage.setReceiveEvent(receiveEventOccur);
			umlMessage.setConnector(connector);

			// Send comes before the occurrence, and the receive event comes after it, in the
			// enclosing fragment list.
			addFragment(sendEventOccur);
			addFragment(interacOccur);
			addCoveredLifeline(sendEventOccur, from);
			addCoveredLifeline(interacOccur, to);
			if (!displayIO) {
				addFragment((EventOccurrence) receiveEventOccur);
				addCoveredLifeline((EventOccurrence) receiveEventOccur, to);
				((ExecutionOccurrence) interacOccur)
								.setStart((EventOccurrence) receiveEventOccur);
			}
			addMessage(umlMessage);

			// The call node becomes a scope and the occurrence becomes the open fragment while
			// arguments are handled, so lifelines found for arguments nest under this call.
			pushContext(node);
			openInteractionFragment(interacOccur);

			// Process arguments
			processMessageArguments(umlMessage, arguments, interacOccur);

			// Closing copies the covered lifelines out to the enclosing fragment, and popping may
			// destroy lifelines local to the call.
			closeInteractionFragment(node);
			popContext(node);

			// The return event comes after the argument fragments, and it finishes the execution
			// occurrence.
			if (!displayIO) {
				addFragment((EventOccurrence) returnGate);
				addCoveredLifeline((EventOccurrence) returnGate, to);
				((ExecutionOccurrence) interacOccur)
								.setFinish((EventOccurrence) returnGate);
			}

			// Create return fragments and return message
			EventOccurrence target = createEventOccurrence(uml2.getEventOccurrence());
			// The return message goes from the return event or gate to a new event on the sender's
			// lifeline, and it is named after the called method.
			addFragment(target);
			addCoveredLifeline(target, from);
			Message umlReturn = createReturnMessage(returnGate, target, null);
			String methodName = methodBind == null ? "" //$NON-NLS-1$ 
							: methodBind.getName();
			umlReturn.setName(methodName);
			addMessage(umlReturn);

			return umlMessage;
		}

		// Create call message
		protected Message createCallMessage(IMethodBinding methodBind) {
			// Creates a detached synchronous call message; a null binding leaves it without name
			// or signature, which return and destroy messages rely on before they re-sort it.
			String methodName = methodBind == null ? "" //$NON-NLS-1$ 
							: methodBind.getName();
			Trace
							.trace(
											J2SEVizPlugin.getDefault(),
											"Creating Message for " //$NON-NLS-1$ 
															+ methodName);
			Message umlMessage = (Message) EObjectUtil.create(uml2.getMessage());
			umlMessage.setMessageSort(MessageSort.SYNCH_CALL_LITERAL);
			if (methodBind != null) {
				umlMessage.setName(methodName);
				Operation operation = getUML2Operation(methodBind);
				umlMessage.setSignature(operation);
			}

			return umlMessage;
		}

		// Create interaction occurrence for method
		protected InteractionOccurrence createInteractionOccurrence(ASTNode node)
		{
			// Creates a detached occurrence named after the called method and bound through
			// createVisualizerReference to that method's Interaction.
			InteractionOccurrence umlInteracOccur = null;
			IMethod method = getJavaMethod(node);
			Trace
							.trace(
											J2SEVizPlugin.getDefault(),
											"Creating InteractionOccurrence for " //$NON-NLS-1$
															+ method.getElementName());
			umlInteracOccur = (InteractionOccurrence) EObjectUtil.create(uml2
							.getInteractionOccurrence());
			umlInteracOccur.setName(method.getElementName());

			// Create Visualization Field Reference to interactionOccurrence
			methodAdapter.createVisualizerReference(umlInteracOccur, method,
							uml2.getInteraction());

			return umlInteracOccur;
		}

		// Create return message
		protected Message createReturnMessage(MessageEnd from, MessageEnd to,
						Expression returnObject)
		{
			// A return message is a signatureless synchronous signal with the return keyword; its
			// name is set by the caller.
			Message umlMessage = createCallMessage((IMethodBinding) null);
			umlMessage.setMessageSort(MessageSort.SYNCH_SIGNAL_LITERAL);
			umlMessage.setSendEvent(from);
			umlMessage.setReceiveEvent(to);
			umlMessage.addKeyword(Constants.MESSAGE_RETURN);
			return umlMessage;
		}

		// Create behavior property for the node and add it to the collaboration
		protected ConnectableElement createBehaviorProperty(ASTNode node) {
			// Creates a Property for a node's variable and appends it to the collaboration's
			// attributes; createConnectableElement has already registered it in the current or
			// root scope.
			List collaborationAttributes = (List) getUML2Collaboration().
							eGet(uml2.getStructuredClassifier_OwnedAttribute());
			Property property = (Property) createConnectableElement(node, uml2.getProperty());
			collaborationAttributes.add(property);

			return property;
		}

		// Create interaction parameters for method
		protected void createInteractionParameters(MethodDeclaration node) {
			// Pairs the i-th Java parameter with the i-th formal parameter of the Operation, so
			// both lists must have the same order and length.
			Operation operation = (Operation) getUML2Interaction().eGet(
							uml2.getBehavior_Specification());
			List formalParameters = (List) operation.eGet(uml2
							.getBehavioralFeature_FormalParameter());
			List parameters = node.parameters();
			List collaborationAttributes = (List) getUML2Collaboration().
							eGet(uml2.getStructuredClassifier_OwnedAttribute());

			// Each parameter gives an Interaction parameter, a collaboration Property and a
			// connector from the formal to the Interaction parameter; a third end joins the
			// Property to that connector, and the Property becomes a collaboration role.
			int count = parameters.size();
			for (int i = 0; i < count; i++) {
				SingleVariableDeclaration jdtParameter = (SingleVariableDeclaration) parameters
								.get(i);
				Parameter umlParameter = (Parameter) createInteractionParameter(jdtParameter);
				Property collaborationProperty = (Property) createConnectableElement(jdtParameter,
								uml2.getProperty());
				Parameter formalParameter = (Parameter) formalParameters.get(i);
				Connector connector = createConnector(formalParameter, umlParameter);
				createConnectorEnd(collaborationProperty, connector);
				collaborationAttributes.add(collaborationProperty);
				addCollaborationRole(collaborationProperty);
			}
		}

		protected ConnectableElement createInteractionParameter(
						SingleVariableDeclaration declaration)
		{
			Classifier classifier = getUML2Classifier(declaration);
			// A final parameter is IN and any other is INOUT; unlike createParameter, this rule
			// looks only at the modifier and not at the type.
			ParameterDirectionKind direction = Modifier.isFinal(declaration.getModifiers()) ?
							ParameterDirectionKind.IN_LITERAL :
							ParameterDirectionKind.INOUT_LITERAL;
				EReference parameters = uml2.getBehavior_Parameter();
			Parameter parameter = (Parameter) EObjectUtil.create(getUML2Interaction(), parameters,
							uml2.getParameter());
			parameter.setType(classifier);
			parameter.setVisibility(Visibility.getVisibility(declaration));
			parameter.setDirection(direction);
			setElementMultiplicity((MultiplicityElement) parameter, declaration);

			return parameter;
		}

		/**
		 * Creates a named, typed element for a node, with multiplicity and visibility taken from
		 * the node.
		 */
		protected ConnectableElement createConnectableElement(ASTNode node,
						EClass kind)
		{

			String variableName = getClassifierRoleName(node);
			Classifier clsrfBase = getUML2Classifier(node);

			Trace.trace(J2SEVizPlugin.getDefault(),
							"Creating Connectable Element for: " + variableName); //$NON-NLS-1$
			ConnectableElement element = (ConnectableElement) methodAdapter.create(kind);
			element.setName(variableName);
			((TypedElement) element).setType(clsrfBase);
			setElementMultiplicity((MultiplicityElement) element, node);
			element.setVisibility(Visibility.getVisibility(node));
			// Qualified names are registered at the root scope; all other names go to the current
			// scope.
			if (node.getNodeType() == ASTNode.QUALIFIED_NAME) {
				addToRootContext(element);
			} else {
				addToContext(element);
			}

			// Caching the element on the node lets findConnectableElement return it without a name
			// lookup.
			node.setProperty(Properties.UML_CONNECTABLE_ELEMENT,
				new WeakReference(element));

			return element;
		}

		protected Connector createConnector(ConnectableElement source,
						ConnectableElement target)
		{
			// Each new connector gets exactly one end per role, in source then target order.
			Connector connector = (Connector) EObjectUtil.create(getUML2Collaboration(), uml2
							.getStructuredClassifier_OwnedConnector(), uml2.getConnector());
			createConnectorEnd(source, connector);
			createConnectorEnd(target, connector);

			return connector;
		}

		protected ConnectorEnd createConnectorEnd(ConnectableElement element,
						Connector connector)
		{
			ConnectorEnd end = (ConnectorEnd) EObjectUtil.create(connector, uml2.getConnector_End(),
							uml2.getConnectorEnd());
			end.setRole(element);

			return end;
		}

		/**
		 * Reuses a collaboration connector whose ends include both roles; for a self call both
		 * roles are the same element, so any connector touching it matches. A new connector is
		 * created otherwise.
		 */
		protected Connector getConnector(Lifeline from, Lifeline to) {
			Connector connector = null;
			EStructuralFeature represents = uml2.getLifeline_Represents();
			ConnectableElement source = (ConnectableElement) from.eGet(represents);
			ConnectableElement target = (ConnectableElement) to.eGet(represents);
			// Attempt to find connector between sending and receiving elements
			List connectorList = (List) getUML2Collaboration().
							eGet(uml2.getStructuredClassifier_OwnedConnector());
			Iterator connectors = connectorList.iterator();
			// The search stops at the first match.
			while (connectors.hasNext() && connector == null) {
				Connector conn = (Connector) connectors.next();
				List roles = new Vector();
				Iterator ends = ((List) conn.getEnds()).iterator();
				while (ends.hasNext()) {
					roles.add(((EObject) ends.next()).eGet(uml2
									.getConnectorEnd_Role()));
				}
				if (roles.contains(source) && roles.contains(target)) {
					connector = conn;
				}
			}
			if (connector == null) {
				connector = createConnector(source, target);
			}
			return connector;
		}

		/**
		 * Adds the element to the collaboration's roles.
		 */
		protected void addCollaborationRole(ConnectableElement element) {
			List collaborationRoles = (List) getUML2Collaboration().
							eGet(uml2.getCollaboration_CollaborationRole());
			collaborationRoles.add(element);
		}

		/**
		 * Derives multiplicity from the node's type; a node with no type binding is left
		 * unchanged.
		 */
		protected void setElementMultiplicity(MultiplicityElement element,
						ASTNode node)
		{
			ITypeBinding typeBind = getClassifierRoleType(node);
			if (typeBind == null) {
				return;
			}
			// Any array is ordered and non-unique, with a lower bound of 0.
			if (typeBind.isArray()) {
				element.setIsOrdered(true);
				element.setIsUnique(false);
				LiteralInteger lower = (LiteralInteger) element.createLowerValue(uml2
								.getLiteralInteger());
				lower.setValue(0);
			}
			// Declarations refine the bounds from the initializer or the dimension count, counting
			// both array types and C-style extra dimensions such as "int a[]".
			if (node.getNodeType() == ASTNode.VARIABLE_DECLARATION_FRAGMENT
							|| node.getNodeType() == ASTNode.SINGLE_VARIABLE_DECLARATION)
			{
				VariableDeclaration varDecl = (VariableDeclaration) node;
				if (varDecl.getExtraDimensions() > 0 || typeBind.isArray()) {
					element.setIsOrdered(true);
					element.setIsUnique(false);
					Expression initializer = varDecl.getInitializer();
					if (initializer != null
									&& initializer.getNodeType() == ASTNode.ARRAY_CREATION) {
						List dimensions = ((ArrayCreation) initializer)
										.dimensions();
						// Dimension expressions are joined with commas for both bounds; for
						// example, "new int[2][3]" gives "2,3". An initializer with no dimension
						// expressions gives an empty bound.
						if (dimensions.size() != 1) {
							StringBuffer buf = new StringBuffer();
							int count = dimensions.size();
							for (int i = 0; i < count; i++) {
								Expression dimension = (Expression) dimensions
												.get(i);
								buf.append(dimension);
								if (i < count - 1) {
									buf.append(","); //$NON-NLS-1$
								}
							}
							String bound = buf.toString();
							org.eclipse.uml2.Expression lower = (org.eclipse.uml2.Expression) element
											.createLowerValue(uml2.getExpression());
							lower.setBody(bound);
							lower.setLanguage(Constants.JAVA);
							org.eclipse.uml2.Expression upper = (org.eclipse.uml2.Expression) element
											.createUpperValue(uml2.getExpression());
							upper.setBody(bound);
							upper.setLanguage(Constants.JAVA);
							return;
						}
						// A single number literal gives equal integer bounds, so "new int[5]"
						// gives 5..5; the token is parsed as a decimal int.
						Expression dimension = (Expression) dimensions.get(0);
						if (dimension.getNodeType() == ASTNode.NUMBER_LITERAL) {
							int size = Integer
											.parseInt(((NumberLiteral) dimension)
															.getToken());
							LiteralInteger lower = (LiteralInteger) element
											.createLowerValue(uml2.getLiteralInteger());
							lower.setValue(size);
							LiteralInteger upper = (LiteralInteger) element
											.createUpperValue(uml2.getLiteralInteger());
							upper.setValue(size);
						} else {
							// Any other single dimension keeps its Java text, so "new int[n]"
							// gives "n" for both bounds.
							org.eclipse.uml2.Expression lower = (org.eclipse.uml2.Expression) element
											.createLowerValue(uml2.getExpression());
							lower.setBody(dimension.toString());
							lower.setLanguage(Constants.JAVA);
							org.eclipse.uml2.Expression upper = (org.eclipse.uml2.Expression) element
											.createUpperValue(uml2.getExpression());
							upper.setBody(dimension.toString());
							upper.setLanguage(Constants.JAVA);
						}
					} else if (typeBind.isArray()) {
						// Without an initializer, one asterisk is written per dimension; for
						// example, "int[][] m" gives "*,*".
						int dimensions = 0;
						while (typeBind.isArray()) {
							dimensions++;
							typeBind = typeBind.getElementType();
						}
						StringBuffer buf = new StringBuffer();
						for (int i = 0; i < dimensions - 1; i++) {
							buf.append(Constants.ASTERISK);
							buf.append(","); //$NON-NLS-1$
						}
						buf.append(Constants.ASTERISK);
						String bound = buf.toString();
						org.eclipse.uml2.Expression lower = (org.eclipse.uml2.Expression) element
										.createLowerValue(uml2.getExpression());
						lower.setBody(bound);
						lower.setLanguage(Constants.JAVA);
						org.eclipse.uml2.Expression upper = (org.eclipse.uml2.Expression) element
										.createUpperValue(uml2.getExpression());
						upper.setBody(bound);
						upper.setLanguage(Constants.JAVA);
					}
				}
			}
		}

		/**
		 * Creates an actual gate on the occurrence; the name argument is not applied to the gate.
		 */
		protected Gate createGate(InteractionOccurrence fragment, String name) {
			EReference gates = uml2.getInteractionOccurrence_ActualGate();
			return (Gate) EObjectUtil.create(fragment, gates, uml2.getGate());
		}

		protected Gate createGate(Interaction fragment, String name) {
			EReference gates = uml2.getInteraction_FormalGate();
			return (Gate) EObjectUtil.create(fragment, gates, uml2.getGate());
		}

		protected Gate createGate(CombinedFragment fragment, String name) {
			EReference gates = uml2.getCombinedFragment_CfragmentGate();
			return (Gate) EObjectUtil.create(fragment, gates, uml2.getGate());
		}

		// Create event occurrence
		protected EventOccurrence createEventOccurrence(EClass kind) {
			// Creates a detached event occurrence of the given class; destroy messages pass the
			// Stop class.
			return (EventOccurrence) EObjectUtil.create(kind);
		}

		// Create execution occurrence
		protected ExecutionOccurrence createExecutionOccurrence() {
			// Creates a detached, unnamed execution occurrence.
			ExecutionOccurrence execOccur = (ExecutionOccurrence) EObjectUtil.create(uml2
							.getExecutionOccurrence());
			return execOccur;
		}

		// Create execution occurrence for method
		protected ExecutionOccurrence createExecutionOccurrence(ASTNode node) {
			// Creates a detached execution occurrence named after the called method.
			ExecutionOccurrence umlExecOccur = null;
			IMethod method = getJavaMethod(node);
			Trace
							.trace(
											J2SEVizPlugin.getDefault(),
											"Creating ExecutionOccurrence for " //$NON-NLS-1$
															+ method.getElementName());
			umlExecOccur = (ExecutionOccurrence) EObjectUtil.create(uml2
							.getExecutionOccurrence());
			umlExecOccur.setName(method.getElementName());

			return umlExecOccur;
		}

		/**
		 * For example, the first call in a build gives "_synthetic$0" and the next "_synthetic$1";
		 * the name is remembered for the node.
		 */
		protected String createSyntheticVariableName(ASTNode node) {
			String syntheticVarName = new String(
							Constants.SYNTHETIC_VAR_PREFIX)
							+ syntheticVarNum;
			syntheticVarNum++;
			nodeSyntheticVarMap.put(node, syntheticVarName);
			return syntheticVarName;
		}

		/**
		 * Same scheme as synthetic names, with its own counter and map.
		 */
		protected String createAnonymousClassName(ASTNode node) {
			String anonymousClassName = new String(
							Constants.ANONYMOUS_CLASS_PREFIX)
							+ anonymousClassNum;
			anonymousClassNum++;
			nodeAnonymousClassMap.put(node, anonymousClassName);
			return anonymousClassName;

		}

		/**
		 * The pushed fragment becomes the container that addFragment and getActiveFragment use.
		 */
		protected void openInteractionFragment(InteractionFragment fragment) {
			getFragmentStack().push(fragment);
		}

		/**
		 * Pops the top fragment and copies its covered lifelines into the new top, except
		 * lifelines local to the node's scope; the node must carry scope maps.
		 */
		protected void closeInteractionFragment(ASTNode node) {
			InteractionFragment fragment = (InteractionFragment) getFragmentStack()
							.pop();
			InteractionFragment container = getActiveFragment();
			if (container != null) {
				copyCoveredLifelines(fragment, container, node);
			}
		}

		// Open Combined Fragment
		protected CombinedFragment openCombinedFragment(InteractionOperator oprtor)
		{
			// The fragment is added to the current container before it is pushed, so it is both a
			// child of the old top and the new top; it covers this lifeline.
			CombinedFragment fragment = (CombinedFragment) EObjectUtil.create(uml2
							.getCombinedFragment());
			fragment.setInteractionOperator(oprtor);
			addFragment(fragment);
			openInteractionFragment(fragment);
			addCoveredLifeline(fragment, getThisLifeline());

			return fragment;
		}

		// Check if the node enclosed within the body block of the method declaration
		protected boolean checkInMethodBodyBlock() {
			// Tells whether the current scope sits directly in the method body. A block counts
			// when its scope parent is the method declaration; for other nodes, the scope two
			// levels up must be the method declaration.
			boolean retVal = false;
			ASTNode context = getContext();
			ASTNode parentContext = getParentContext(context);
			// For example, for "return x;" at the top of the body, the scope is the
			// ReturnStatement, then the body Block, then the MethodDeclaration, giving true;
			// inside an if, the IfStatement scope comes between them and the result is false.
			if (context.getNodeType() == ASTNode.BLOCK) {
				retVal = parentContext.equals(methodDecl);
			} else {
				if (parentContext != null) {
					parentContext = getParentContext(parentContext);
					retVal = parentContext == null ? false : parentContext
									.equals(methodDecl);
				}
			}
			return retVal;
		}

		// Close Combined Fragment
		protected void closeCombinedFragment(ASTNode node) {
			// Asserts that the top of the stack is a combined fragment before closing it.
			InteractionFragment fragment = (InteractionFragment) getFragmentStack()
							.peek();
			Assert.isTrue(fragment instanceof CombinedFragment);
			closeInteractionFragment(node);
		}

		// Open InteractionOperand
		protected InteractionOperand openInteractionOperand(
						CombinedFragment fragment)
		{
			// The operand is created in the fragment's operand list rather than through
			// addFragment.
			InteractionOperand operand = null;
			EReference operands = uml2.getCombinedFragment_Operand();
			operand = (InteractionOperand) EObjectUtil.create(fragment, operands, uml2
							.getInteractionOperand());
			// It gets a detached, empty guard that callers fill with min, max or a specification.
			InteractionConstraint guard = (InteractionConstraint) methodAdapter.create(
							uml2.getInteractionConstraint());
			operand.setGuard(guard);

			// Populate interaction operand context information
			openInteractionFragment(operand);
			addCoveredLifeline(operand, getThisLifeline());
			return operand;
		}

		// Close InteractionOperand
		protected void closeInteractionOperand(ASTNode node) {
			InteractionFragment fragment = (InteractionFragment) getFragmentStack()
							.peek();
			Assert.isTrue(fragment instanceof InteractionOperand);
			closeInteractionFragment(node);
		}

		/**
		 * Returns null when no fragment is open.
		 */
		protected InteractionFragment getActiveFragment() {
			return getFragmentStack().empty() ? null
							: (InteractionFragment) getFragmentStack().peek();
		}

		/**
		 * Operands pass up all their lifelines; other fragments keep back lifelines local to the
		 * given scope.
		 */
		protected void copyCoveredLifelines(InteractionFragment fragment,
						InteractionFragment container, ASTNode context)
		{
			EReference covereds = uml2.getInteractionFragment_Covered();
			List from = (List) fragment.eGet(covereds);
			Iterator it = from.iterator();
			while (it.hasNext()) {
				Lifeline lifeline = (Lifeline) it.next();
				if (fragment instanceof InteractionOperand
								|| !isLocalToContext(lifeline, context)) {
					// Lifelines already covered by the container are added again through
					// addCoveredLifeline.
					addCoveredLifeline(container, lifeline);
				}
			}
		}

		/**
		 * Returns the fragment most recently added to the lifeline's covered-by list.
		 */
		protected InteractionFragment getLastCoveredBy(Lifeline lifeline) {
			EReference coveredBys = uml2.getLifeline_CoveredBy();
			List fragments = (List) lifeline.eGet(coveredBys);
			return (InteractionFragment) fragments.get(fragments.size() - 1);
		}

		/**
		 * Records the fragment in the lifeline's covered-by list.
		 */
		protected void addCoveredLifeline(InteractionFragment fragment,
						Lifeline lifeline) {
			EReference ref = uml2.getLifeline_CoveredBy();
			List coveredBys = (List) lifeline.eGet(ref);
			coveredBys.add(fragment);
		}

		/**
		 * Gives the lifeline that stands for a node: null or "this" gives this lifeline, and other
		 * nodes find or create their element and then reuse or create a lifeline that matches the
		 * discriminator.
		 */
		protected Lifeline getLifeline(ASTNode node) {
			if (node == null || node.getNodeType() == ASTNode.THIS_EXPRESSION) {
				return getThisLifeline();
			}
			// A variable seen for the first time gets a new behavior property in the current
			// scope.
			ConnectableElement connectableElement = findConnectableElement(node);
			if (connectableElement == null) {
				connectableElement = createBehaviorProperty(node);
			}
			// The discriminator separates lifelines for different elements of one array, such as
			// "arr[0]" and "arr[i]".
			String discriminator = getDiscriminator(node);
			Lifeline lifeline = getExistingLifeline(connectableElement,
							discriminator);
			if (lifeline == null) {
				Trace.trace(J2SEVizPlugin.getDefault(),
								"Creating lifeline for \"" //$NON-NLS-1$
												+ connectableElement.getName()
												+ "\""); //$NON-NLS-1$
				// A new lifeline is named after the element and stored in the Interaction's
				// lifelines.
				EReference lifelines = uml2.getInteraction_Lifeline();
				lifeline = (Lifeline) EObjectUtil.create(getUML2Interaction(),
						lifelines, uml2.getLifeline(), connectableElement.getName());
				lifeline.setRepresents(connectableElement);
				// The selector holds the discriminator text as a Java expression typed int.
				if (discriminator != null) {
					OpaqueExpression discriminatorExpression = (OpaqueExpression) methodAdapter.create(uml2
									.getOpaqueExpression());
					discriminatorExpression.setBody(discriminator);
					discriminatorExpression.setLanguage(Constants.JAVA);
					discriminatorExpression.setType(getUML2PrimitiveType(
									Constants.PRIMITIVE_INTEGER));
					lifeline.setSelector(discriminatorExpression);
				}
			}
			// Qualified names go to the root scope so they outlive inner scopes, matching
			// createConnectableElement.
			if (node.getNodeType() == ASTNode.QUALIFIED_NAME) {
				addToRootContext(connectableElement, lifeline);
			} else {
				addToContext(connectableElement, lifeline);
			}
			// The lifeline is marked as covered by the active fragment, even when an existing one
			// was reused.
			addCoveredLifeline(getActiveFragment(), lifeline);

			return lifeline;
		}

		/**
		 * Splits each element's lifelines in the closing scope into local ones to destroy and
		 * others that are handed up to the parent scope.
		 */
		protected void destroyLifelines(ASTNode context) {
			Map contextLifelines = (Map) context
							.getProperty(Properties.ELEMENT_CONTEXT_LIFELINES);
			Iterator elements = contextLifelines.keySet().iterator();
			Set destroyedLifelines = new LinkedHashSet();
			while (elements.hasNext()) {
				ConnectableElement element = (ConnectableElement) elements
								.next();
				Set elementLifelines = (Set) contextLifelines.get(element);
				Iterator lifelines = elementLifelines.iterator();
				while (lifelines.hasNext()) {
					Lifeline lifeline = (Lifeline) lifelines.next();
					// Locality uses the lifeline's name and selector tokens, as in
					// isLocalToContext.
					if (isLocalToContext(lifeline, context)) {
						destroyedLifelines.add(lifeline);
					}
				}
				// The removal uses all lifelines collected so far, and what remains is handed up.
				elementLifelines.removeAll(destroyedLifelines);
				addLifelinesToParentContext(element, elementLifelines);
			}
			// Destroy messages are emitted in reverse order of discovery, so the lifelines found
			// last are destroyed first.
			List destroyedList = new ArrayList(destroyedLifelines);
			Collections.reverse(destroyedList);
			elements = destroyedList.iterator();
			while (elements.hasNext()) {
				Lifeline lifeline = (Lifeline) elements.next();
				// Each destroy message goes from the lifeline to itself.
				createDestroyMessage(lifeline, lifeline);
			}
		}

		/**
		 * Adds a fragment next to the open one. An open Interaction or operand receives it
		 * directly; any other open fragment, such as a call's execution occurrence, has it added
		 * to the enclosing operand or Interaction as a sibling.
		 */
		protected void addFragment(InteractionFragment fragment) {
			InteractionFragment interacFragment = (InteractionFragment) getFragmentStack()
							.peek();
			List fragments = null;
			// The stack must not be empty, since peek would throw.
			if (interacFragment instanceof Interaction) {
				fragments = (List) interacFragment.eGet(uml2
								.getInteraction_Fragment());
			} else if (interacFragment instanceof InteractionOperand) {
				fragments = (List) interacFragment.eGet(uml2
								.getInteractionOperand_Fragment());
			} else {
				// A fragment with neither an enclosing operand nor an enclosing interaction fails
				// the legality assertion.
				EObject enclosingObject = null;
				if (interacFragment.getEnclosingOperand() != null) {
					EReference operand = uml2
									.getInteractionFragment_EnclosingOperand();
					enclosingObject = (EObject) interacFragment.eGet(operand);
					fragments = (List) enclosingObject.eGet(uml2
									.getInteractionOperand_Fragment());
				} else if (interacFragment.getEnclosingInteraction() != null) {
					EReference interaction = uml2
									.getInteractionFragment_EnclosingInteraction();
					enclosingObject = (EObject) interacFragment.eGet(interaction);
					fragments = (List) enclosingObject.eGet(uml2
									.getInteraction_Fragment());
				} else {
					Assert.isLegal(false);
				}
			}
			fragments.add(fragment);
		}

		/**
		 * Messages always belong to the Interaction, whatever fragment is open.
		 */
		protected void addMessage(Message message) {
			List messages = (List) getUML2Interaction().eGet(
							uml2.getInteraction_Message());
			messages.add(message);
		}

		/**
		 * Gives the selector text for a node, working through array accesses and assignments; the
		 * result is stored on the node.
		 */
		protected String getDiscriminator(ASTNode node) {
			String discriminator = (String) node
							.getProperty(Properties.DISCRIMINATOR);
			if (discriminator == null) {
				int nodeType = node.getNodeType();
				// Nested accesses build outward. For example, "m[i][j]" gives "i" for the inner
				// "m[i]" and then "i,j"; a missing index gives "*".
				if (nodeType == ASTNode.ARRAY_ACCESS) {
					ArrayAccess access = (ArrayAccess) node;
					if (access.getArray().getNodeType() == ASTNode.ARRAY_ACCESS) {
						discriminator = getDiscriminator(access.getArray());
					}
					if (discriminator == null) {
						discriminator = new String();
					}
					StringBuffer buf = new StringBuffer(discriminator);
					if (!discriminator.equals(Constants.EMPTY_STRING)) {
						buf.append(","); //$NON-NLS-1$
					}
					buf
									.append(access.getIndex() == null ? Constants.ASTERISK
													: access.getIndex().toString());
					discriminator = buf.toString();
				} else if (nodeType == ASTNode.ASSIGNMENT) {
					// An assignment uses its left side, so "a[k] = x" gives "k".
					ASTNode lhs = ((Assignment) node).getLeftHandSide();
					discriminator = getDiscriminator(lhs);
				} else if (node.getParent().getNodeType() == ASTNode.ASSIGNMENT) {
					ASTNode other = ((Assignment) node.getParent())
									.getRightHandSide();
					if (node == other) {
						discriminator = getDiscriminator(node.getParent());
					}
				}
				// The result is stored on the node, null included.
				node.setProperty(Properties.DISCRIMINATOR, discriminator);
			}
			return discriminator;
		}

		// Build interaction
		public void buildInteraction() {
			// Runs one build. The method's declaration is found in the shared AST (waiting for it
			// if needed), the type hierarchy and instance specification are set up, and the
			// visitor is run over the declaration.
			try {
				// Obtain MethodDeclaration for IMethod
				IMethod javaMethod = getJavaMethod();
				// The declaration node must come from the same AST that the visitor walks, because
				// scope maps and cached names are stored as properties on those nodes.
				MethodDeclaration reqMethodDecl = ASTNodeSearchUtil.getMethodDeclarationNode(javaMethod,
								SharedASTProviderCore.getAST(javaMethod.getTypeRoot(), SharedASTProviderCore.WAIT_YES, null));
				setMethodDeclaration(reqMethodDecl);
				// Determine type hierarchy for Java project
				ITypeHierarchy hierarchy = getJavaType().newTypeHierarchy(
								getJavaProject(), null);
				// Stored before the visitor runs, so findMember can search inherited fields.
				javaProjectTypeHierarchy = hierarchy;
				
				// Create Collaboration UML instance specification
				umlInstanceSpecification = createInstanceSpecification(getUML2Interaction());

				// Any exception during the build is traced, and the Interaction is left as far as
				// it was built.
				ASTVisitor interactionVisitor =
					new NewInteractionVisitor(this);
				reqMethodDecl.accept(interactionVisitor);

			} catch (Exception e) {
				Trace.catching(J2SEVizPlugin.getDefault(),
								J2SEVizDebugOptions.EXCEPTIONS_CATCHING, getClass(),
								"buildInteraction", e); //$NON-NLS-1$
			}
		}

		/**
		 * Creates a detached instance specification; a null classifier leaves it unclassified and
		 * unnamed.
		 */
		protected InstanceSpecification createInstanceSpecification(
						Classifier clsfr)
		{
			InstanceSpecification spec = (InstanceSpecification) EObjectUtil.create(uml2
							.getInstanceSpecification());
			List classifiers = (List) spec.eGet(uml2.getInstanceSpecification_Classifier());
			if (clsfr != null) {
				classifiers.add(clsfr);
				spec.setName(clsfr.getName());
			}
			return spec;
		}

		/**
		 * Returns a new InstanceValue named after the property and pointing to the same instance
		 * as the property's slot value, so repeated uses of one variable share an instance.
		 */
		protected ValueSpecification createInstanceValue(Property element,
						InstanceSpecification instanceSpec)
		{
			Slot slot = getSlot(element, instanceSpec);
			InstanceValue slotValue = getSlotValue(element, slot);
			InstanceValue value = (InstanceValue) EObjectUtil.create(uml2
							.getInstanceValue());
			value.setName(element.getName());
			value.setInstance(slotValue.getInstance());
			return value;
		}

		/**
		 * Finds the slot whose defining feature is the property, or creates one in the
		 * specification.
		 */
		protected Slot getSlot(Property element, InstanceSpecification instanceSpec)
		{
			Slot retVal = null;
			EReference specSlots = uml2.getInstanceSpecification_Slot();
			Iterator slots = ((List) instanceSpec.eGet(specSlots)).iterator();
			while (slots.hasNext() && retVal == null) {
				Slot slot = (Slot) slots.next();
				if (slot.getDefiningFeature().equals(element)) {
					retVal = slot;
				}
			}
			if (retVal == null) {
				retVal = (Slot) EObjectUtil.create(instanceSpec, specSlots, uml2
								.getSlot());
				retVal.setDefiningFeature(element);
			}
			return retVal;
		}

		/**
		 * Reuses a slot's value when it holds exactly one; with zero or several, a new value is
		 * created together with a new instance specification of the property's type.
		 */
		protected InstanceValue getSlotValue(Property element, Slot slot) {
			InstanceValue retVal = null;
			EReference slotValues = uml2.getSlot_Value();
			List values = (List) slot.eGet(slotValues);
			if (values.size() == 1) {
				retVal = (InstanceValue) values.get(0);
			} else {
				retVal = (InstanceValue) EObjectUtil.create(slot, slotValues, uml2
								.getInstanceValue(), element.getName());
				InstanceSpecification spec = createInstanceSpecification((Classifier) element
								.getType());
				retVal.setInstance(spec);
			}
			return retVal;
		}

		// Inner Classes
		// AST Expression Visitor adds methods arguments to interaction
		protected static class ArgumentExpressionVisitor extends ASTVisitor {

			/**
			 * Message that receives arguments, and the occurrence being called; both are replaced
			 * by setContext for each call.
			 */
			private Message context;
			private InteractionFragment interacOccur;
			/**
			 * Builder that supplies lookups, scopes and element creation.
			 */
			final InteractionBuilder builder;

			// Constructors
			protected ArgumentExpressionVisitor(InteractionBuilder builder,
							Message context, InteractionFragment interacOccur)
			{
				// Both fields are reset and then assigned from the arguments.
				this.builder = builder;
				this.context = null;
				this.interacOccur = null;
				this.context = context;
				this.interacOccur = interacOccur;
			}

			// Protected methods
			protected ArgumentExpressionVisitor setContext(Message context,
							InteractionFragment interacOccur)
			{
				// Returns itself so callers can chain calls.
				this.context = context;
				this.interacOccur = interacOccur;
				return this;
			}

			/**
			 * Stands for an element that is not a Property by its name as a Java expression.
			 */
			private ValueSpecification createOpaqueExpression(ConnectableElement element) {
				OpaqueExpression expression = (OpaqueExpression) EObjectUtil
								.create(uml2.getOpaqueExpression());
				expression.setBody(element.getName());
				expression.setLanguage(Constants.JAVA);
				return expression;
			}

			/**
			 * Turns a variable-like argument into a message argument, creating a behavior property
			 * when the name is new.
			 */
			private void addArgument(Expression node) {
				ConnectableElement element = builder.findConnectableElement(node);
				if (element == null) {
					element = builder.createBehaviorProperty(node);
				}
				// Only direct children of the current scope become arguments; createCallMessage
				// pushes the call node, so for "f(a[b])" the access "a[b]" is added but b inside
				// it is not.
				if (node.getParent() == builder.getContext()) {
					ValueSpecification argument = element instanceof Property ?
									builder.createInstanceValue((Property) element,
													builder.getUML2InstanceSpecification()) :
									createOpaqueExpression(element);
					List arguments = (List) context.eGet(uml2.getMessage_Argument());
					arguments.add(argument);
					// A second, separate value is built for the pin when there is an occurrence
					// and interaction occurrences are shown; the pin also puts the argument's
					// lifeline under the occurrence.
					if (interacOccur != null) {
						argument = element instanceof Property ?
										builder.createInstanceValue((Property) element,
														builder.getUML2InstanceSpecification()) :
										createOpaqueExpression(element);
						if (builder.displayIO) {
							Lifeline lifeline = builder.getLifeline(node);
							builder.addCoveredLifeline(interacOccur, lifeline);
							builder.addToContext(element, lifeline);
							ValuePin pin = (ValuePin) EObjectUtil.create(interacOccur,
											uml2.getInteractionOccurrence_Argument(), uml2
															.getValuePin(), element.getName());
							pin.setValue(argument);
						}
					}
				}
			}

			// AST Visitor methods
			public void endVisit(ArrayAccess node) {
				// After the children are visited, the index element is linked to the array's
				// lifeline for this discriminator; for "arr[i]", i's element gets the lifeline
				// selected by "i", so that lifeline is local to i's scope.
				ConnectableElement element = builder.findConnectableElement(node);
				ConnectableElement index = builder.findConnectableElement(node
								.getIndex());
				Lifeline lifeline = builder.getExistingLifeline(element, builder
								.getDiscriminator(node));
				builder.addToContext(index, lifeline);
			}

			/**
			 * Returning true visits the children; false skips them and produces nothing for that
			 * subtree unless the method adds an argument itself.
			 */
			public boolean visit(ArrayAccess node) {
				Assert.isNotNull(node);
				return true;
			}

			/**
			 * Array creations and initializers add no argument.
			 */
			public boolean visit(ArrayCreation node) {
				Assert.isNotNull(node);
				return false;
			}

			public boolean visit(ArrayInitializer node) {
				Assert.isNotNull(node);
				return false;
			}

			/**
			 * The assignment's sides are visited first, and the whole assignment is then added in
			 * endVisit.
			 */
			public boolean visit(Assignment node) {
				Assert.isNotNull(node);
				return true;
			}

			/**
			 * The assignment takes its name from its left side.
			 */
			public void endVisit(Assignment node) {
				addArgument(node);
			}

			/**
			 * Literals are created directly in the message's argument list.
			 */
			public boolean visit(BooleanLiteral node) {
				EReference arguments = uml2.getMessage_Argument();
				context.getArguments();
				LiteralBoolean literal = (LiteralBoolean) EObjectUtil.create(context,
								arguments, uml2.getLiteralBoolean());
				literal.setValue(node.booleanValue());
				return false;
			}

			public boolean visit(CastExpression node) {
				Assert.isNotNull(node);
				return true;
			}

			/**
			 * The character is kept in its escaped source form, such as "'\n'".
			 */
			public boolean visit(CharacterLiteral node) {
				EReference arguments = uml2.getMessage_Argument();
				context.getArguments();
				org.eclipse.uml2.Expression expr = (org.eclipse.uml2.Expression) EObjectUtil
								.create(context, arguments, uml2.getExpression());
				expr.setBody(node.getEscapedValue());
				return false;
			}

			/**
			 * An instance creation argument is added under its synthetic or anonymous name.
			 */
			public boolean visit(ClassInstanceCreation node) {
				addArgument(node);
				return false;
			}

			/**
			 * Conditional, infix and instanceof expressions are skipped entirely.
			 */
			public boolean visit(ConditionalExpression node) {
				Assert.isNotNull(node);
				return false;
			}

			public boolean visit(FieldAccess node) {
				addArgument(node);
				return false;
			}

			public boolean visit(InfixExpression node) {
				Assert.isNotNull(node);
				return false;
			}

			public boolean visit(InstanceofExpression node) {
				Assert.isNotNull(node);
				return false;
			}

			/**
			 * A call argument is recorded as its Java source text, such as "list.size()"; its own
			 * call message is built separately by NewInteractionVisitor.
			 */
			public boolean visit(MethodInvocation node) {
				EReference arguments = uml2.getMessage_Argument();
				context.getArguments();
				org.eclipse.uml2.Expression expr = (org.eclipse.uml2.Expression) EObjectUtil
								.create(context, arguments, uml2.getExpression());
				expr.setBody(node.toString());
				expr.setLanguage(Constants.JAVA);
				return false;
			}

			/**
			 * A null literal becomes a LiteralNull argument.
			 */
			public boolean visit(NullLiteral node) {
				Assert.isNotNull(node);
				EReference arguments = uml2.getMessage_Argument();
				context.getArguments();
				EObjectUtil.create(context, arguments, uml2.getLiteralNull());
				return false;
			}

			/**
			 * Numbers keep their source token, such as "10L" or "0x1F".
			 */
			public boolean visit(NumberLiteral node) {
				EReference arguments = uml2.getMessage_Argument();
				context.getArguments();
				org.eclipse.uml2.Expression expr = (org.eclipse.uml2.Expression) EObjectUtil
								.create(context, arguments, uml2.getExpression());
				expr.setBody(node.getToken());
				expr.setLanguage(Constants.JAVA);
				return false;
			}

			/**
			 * Parentheses, postfix and prefix expressions are visited through to their operands.
			 */
			public boolean visit(ParenthesizedExpression node) {
				Assert.isNotNull(node);
				return true;
			}

			public boolean visit(PostfixExpression node) {
				Assert.isNotNull(node);
				return true;
			}

			public boolean visit(PrefixExpression node) {
				Assert.isNotNull(node);
				return true;
			}

			/**
			 * Names and field accesses are added as arguments and not visited further.
			 */
			public boolean visit(QualifiedName node) {
				addArgument(node);
				return false;
			}

			public boolean visit(SimpleName node) {
				addArgument(node);
				return false;
			}

			/**
			 * Strings keep their unescaped value.
			 */
			public boolean visit(StringLiteral node) {
				EReference arguments = uml2.getMessage_Argument();
				context.getArguments();
				LiteralString literal = (LiteralString) EObjectUtil.create(context,
								arguments, uml2.getLiteralString());
				literal.setValue(node.getLiteralValue());
				return false;
			}

			public boolean visit(SuperFieldAccess node) {
				addArgument(node);
				return false;
			}

			public boolean visit(ThisExpression node) {
				addArgument(node);
				return false;
			}

			/**
			 * A type literal gives its qualified name, so "String.class" gives "java.lang.String".
			 */
			public boolean visit(TypeLiteral node) {
				EReference arguments = uml2.getMessage_Argument();
				context.getArguments();
				org.eclipse.uml2.Expression expr = (org.eclipse.uml2.Expression) EObjectUtil
								.create(context, arguments, uml2.getExpression());
				expr.setLanguage(Constants.JAVA);
				ITypeBinding literalTypeBinding = node.getType().resolveBinding();
				expr.setBody(literalTypeBinding.getQualifiedName());
				return false;
			}

			/**
			 * Super call arguments add nothing.
			 */
			public boolean visit(SuperMethodInvocation node) {
				Assert.isNotNull(node);
				return false;
			}

		}

		// AST Visitor adds elements to interaction
		protected static class NewInteractionVisitor extends ASTVisitor{
			
			/**
			 * Builder that receives all scope, fragment and message operations.
			 */
			final InteractionBuilder builder;
			
			/**
			 * Holds only the builder; all state lives there.
			 */
			protected NewInteractionVisitor(InteractionBuilder builder ){
				this.builder = builder;				
			}

			/**
			 * Opens a loop fragment and its operand and leaves both open for the caller's endVisit
			 * to close; -1 leaves a bound unset.
			 */
			private void processLoop(int minInt, int maxInt,
							Expression conditionExpr)
			{
				// The loop fragment covers this lifeline, and so does its operand.
				CombinedFragment loopFragment = builder
								.openCombinedFragment(InteractionOperator.LOOP_LITERAL);
				InteractionOperand operand = builder.openInteractionOperand(loopFragment);
				InteractionConstraint operandConstraint = operand.getGuard();
				// For example, a do loop passes a minimum of 1, since its body runs at least once.
				if (minInt != -1) {
					LiteralInteger minSpec = (LiteralInteger) operandConstraint
									.createMinint(uml2.getLiteralInteger());
					minSpec.setValue(minInt);
				}
				if (maxInt != -1) {
					LiteralInteger maxSpec = (LiteralInteger) operandConstraint
									.createMaxint(uml2.getLiteralInteger());
					maxSpec.setValue(maxInt);
				}
				// The guard specification holds the loop condition's source text.
				if (conditionExpr != null) {
					OpaqueExpression constraintSpec = (org.eclipse.uml2.Expression) operandConstraint
									.createSpecification(uml2
													.getExpression());
					constraintSpec.setBody(conditionExpr.toString());
					constraintSpec.setLanguage(Constants.JAVA);
					operandConstraint.setSpecification(constraintSpec);
				}
			}

			/**
			 * Builds one combined fragment with one operand per condition. Two or more conditions
			 * give alt and one gives opt; for example, an if, else-if, else chain gives alt with
			 * guards "a", "b" and "else". Both arrays must be the same length.
			 */
			private CombinedFragment processCondition(String[] conditionExpression,
							Object[] conditionBody)
			{
				Assert.isTrue(conditionExpression.length == conditionBody.length);
				int nConditions = conditionExpression.length;
				CombinedFragment conditionFragment = null;
				// A single condition, such as a lone if, gives opt.
				if (nConditions > 1) {
					conditionFragment = builder
									.openCombinedFragment(InteractionOperator.ALT_LITERAL);
				} else {
					conditionFragment = builder
									.openCombinedFragment(InteractionOperator.OPT_LITERAL);
				}
				for (int i = 0; i < nConditions; i++) {
					InteractionOperand conditionOperand = builder
									.openInteractionOperand(conditionFragment);
					InteractionConstraint operandConstraint = conditionOperand
									.getGuard();
					// The guard specification is created for every operand, and a null condition
					// leaves it unattached to the guard.
					org.eclipse.uml2.Expression constraintSpec = (org.eclipse.uml2.Expression) operandConstraint
									.createSpecification(uml2.getExpression());
					if (conditionExpression[i] != null) {
						constraintSpec.setBody(conditionExpression[i]);
						constraintSpec.setLanguage(Constants.JAVA);
						operandConstraint.setSpecification(constraintSpec);
					}
					// A body is either a single statement, visited with this visitor, or a list of
					// switch statements, handled by processStatements.
					if (conditionBody[i] != null) {
						if (conditionBody[i] instanceof Statement) {
							((Statement) conditionBody[i]).accept(this);
						} else if (conditionBody[i] instanceof List) {
							processStatements((List) conditionBody[i]);
						}
					}
					// Operands close against the current scope, which the statement's handler
					// pushed before calling this.
					builder.closeInteractionOperand(builder.getContext());
				}
				// The combined fragment is closed once all operands are done.
				builder.closeCombinedFragment(builder.getContext());
				return conditionFragment;
			}

			/**
			 * Handles statement lists that may contain switch cases. When there is more than one
			 * case, statements are grouped per case, and each group is flushed as its own opt
			 * fragment at a break, at the next case or at the end of the list. Case labels are joined
			 * with " || ", for example "x == 1 || x == 2". With at most one case, statements are
			 * visited directly.
			 */
			private void processStatements(List statements) {
				// Single-element arrays give processCondition the array shape it needs for one
				// group.
				String[] condition = new String[1];
				List[] body = new Vector[1];
				int nCaseStatements = 0;
				Iterator jPre = statements.iterator();
				while (jPre.hasNext()) {
					Statement iterStatement = (Statement) jPre.next();
					if (iterStatement.getNodeType() == ASTNode.SWITCH_CASE) {
						nCaseStatements++;
					}
				}
				// A first pass counts case labels, and grouping is used only when there are more
				// than one.
				boolean bMultipleCaseStatements = nCaseStatements > 1;
				Iterator i = statements.iterator();
				while (i.hasNext()) {
					Statement iterStatement = (Statement) i.next();
					if (iterStatement.getNodeType() == ASTNode.SWITCH_CASE) {
						SwitchCase caseStatement = (SwitchCase) iterStatement;
						SwitchStatement switchStatement = (SwitchStatement) caseStatement
										.getParent();
						// At a new label, a pending group (fallthrough without a break) is flushed
						// as its own fragment.
						if (body[0] != null) {
							Assert.isTrue(bMultipleCaseStatements);
							processCondition(condition, body);
							body[0] = null;
						}
						// Default labels add no term to the condition.
						if (!caseStatement.isDefault()) {
							if (condition[0] != null) {
								condition[0] += " || "; //$NON-NLS-1$
							} else {
								condition[0] = new String();
							}
							condition[0] += switchStatement.getExpression()
											.toString()
											+ " == " //$NON-NLS-1$
											+ caseStatement.getExpression()
															.toString();
						}
						// A group list is started at the first label.
						if (body[0] == null) {
							body[0] = new Vector();
						}
					} else if (iterStatement.getNodeType() == ASTNode.BREAK_STATEMENT)
					{
						// A break flushes the current group.
						if (bMultipleCaseStatements) {
							processCondition(condition, body);
							body[0] = null;
						}
					} else {
						// Statements are collected into the group when grouping; otherwise they
						// are visited directly.
						if (bMultipleCaseStatements) {
							body[0].add(iterStatement);
						} else {
							iterStatement.accept(this);
						}
					}
				}
				// A group still pending at the end of the list is flushed.
				if (bMultipleCaseStatements && body[0] != null) {
					processCondition(condition, body);
				}
			}

			/**
			 * Assigning null, for example "x = null" or "a[i] = null", ends the matching existing
			 * lifeline with a destroy message from this lifeline and removes it from the current
			 * scope; with no such lifeline nothing happens.
			 */
			protected void processNodeStart(Assignment node) {
				Expression lhs = node.getLeftHandSide();
				Expression rhs = node.getRightHandSide();
				
				// lifeline is destroyed when null is assigned
				if (rhs.getNodeType() == ASTNode.NULL_LITERAL) {
					// The element is looked up from the left side, and the lifeline is matched by
					// the assignment's discriminator.
					ConnectableElement elt = builder.findConnectableElement(lhs);
					// The discriminator comes from the left side, so only the lifeline selected by
					// that index is affected.
					String discriminator = builder.getDiscriminator(node);
					Lifeline lifeline = builder.getExistingLifeline(elt, discriminator);
					if (lifeline != null) {
						builder.createDestroyMessage(
										builder.getThisLifeline(), lifeline);
						builder.removeFromContext(elt, lifeline);
					}					
				}
			}

			/**
			 * Array creations and initializers need no start handling.
			 */
			protected void processNodeStart(ArrayCreation node) {
				Assert.isNotNull(node);
			}

			protected void processNodeStart(ArrayInitializer node) {
				Assert.isNotNull(node);
			}

			/**
			 * Each block is a scope, so variables declared in it become local lifelines that are
			 * destroyed when it closes.
			 */
			protected void processNodeStart(Block node) {
				builder.pushContext(node);
			}

			/**
			 * Popping can emit destroy messages for the block's local lifelines.
			 */
			protected void processNodeEnd(Block node) {
				builder.popContext( node);
			}

			/**
			 * The return statement is a scope, so calls in the returned expression nest under it.
			 */
			protected void processNodeStart(ReturnStatement node) {
				builder.pushContext(node);
			}

			/**
			 * Builds the return from the method: an event on this lifeline and a new formal gate
			 * of the Interaction, joined by a return message named after the method.
			 */
			protected void processNodeEnd(ReturnStatement node) {
				EventOccurrence from = builder.createEventOccurrence(uml2
								.getEventOccurrence());
				MessageEnd to = (MessageEnd) builder.createGate(builder.getUML2Interaction(),
								Constants.MESSAGE_RETURN);
				Message umlReturn = builder.createReturnMessage(from, to, node
								.getExpression());
				// The name comes from the method declaration's binding; an unresolved binding
				// gives an empty name.
				IMethodBinding methodBind = builder.getMethodDeclaration().resolveBinding();
				String methodName = methodBind == null ? "" //$NON-NLS-1$
								: methodBind.getName();
				umlReturn.setName(methodName);
				// The return event is added to the active fragment and marked as covered by this
				// lifeline.
				builder.addFragment(from);
				builder.addCoveredLifeline(from, builder.getThisLifeline());
				// If the node enclosed within the body block of the method declaration
				if (builder.checkInMethodBodyBlock()) {
					// Set finish of the corresponding execution occurrence of method invocation
					ExecutionOccurrence execOccur = (ExecutionOccurrence) builder.getMethodDeclaration()
									.getProperty(Properties.MSG_EXECUTION_OCCURRENCE);
					builder.getMethodDeclaration().setProperty(Properties.MSG_EXECUTION_OCCURRENCE,
									null);
					execOccur.setFinish(from);
				} else {
					// A return nested inside a branch or loop loses the return keyword and leaves
					// the method's execution occurrence open.
					umlReturn.removeKeyword(Constants.MESSAGE_RETURN);
				}
				builder.addMessage(umlReturn);
				// The scope is popped after the message is added, so destruction of local
				// lifelines follows the return.
				builder.popContext(node);
			}

			/**
			 * A do loop runs at least once, so its minimum is 1 and it has no maximum; the body is
			 * visited after this because visit returns true.
			 */
			protected void processNodeStart(DoStatement node) {
				builder.pushContext(node);
				// The scope is pushed before the loop opens, so lifelines local to the loop are
				// destroyed inside the operand.
				processLoop(1, -1, node.getExpression());
			}

			/**
			 * The scope is popped first, while the operand is still open, and then the operand and
			 * fragment are closed with the body and the statement as their scopes.
			 */
			protected void processNodeEnd(DoStatement node) {
				builder.popContext(node);
				builder.closeInteractionOperand(node.getBody());
				builder.closeCombinedFragment(node);
			}

			/**
			 * Collapses an if, else-if, else chain into one fragment; visit returns false, so
			 * branches are visited only through processCondition, and calls inside the conditions
			 * produce no messages.
			 */
			protected void processNodeStart(IfStatement node) {
				builder.pushContext(node);
				ArrayList conditionsList = new ArrayList();
				ArrayList bodiesList = new ArrayList();
				// The guard text is the condition's source text.
				conditionsList.add(node.getExpression().toString());
				bodiesList.add(node.getThenStatement());
				Statement elseStatement = node.getElseStatement();
				// Each else-if adds a condition, and a final else adds the "else" guard.
				while (elseStatement != null) {
					if (elseStatement.getNodeType() == ASTNode.IF_STATEMENT) {
						IfStatement ifStatement = (IfStatement) elseStatement;
						conditionsList.add(ifStatement.getExpression()
										.toString());
						bodiesList.add(ifStatement.getThenStatement());
						elseStatement = ifStatement.getElseStatement();
					} else {
						conditionsList.add(Constants.CONDITION_ELSE);
						bodiesList.add(elseStatement);
						elseStatement = null;
					}
				}
				String[] conditions = new String[conditionsList.size()];
				conditionsList.toArray(conditions);
				Statement[] bodies = new Statement[bodiesList.size()];
				bodiesList.toArray(bodies);
				// The statement stays pushed until endVisit pops it.
				processCondition(conditions, bodies);
			}

			protected void processNodeEnd(IfStatement node) {
				builder.popContext( node);
			}

			/**
			 * Models a try statement as one fragment with operands for try, each catch and
			 * finally, marked with the "disruptable" keyword.
			 */
			protected void processNodeStart(TryStatement node) {
				builder.pushContext(node);
				// The count includes try, each catch clause and an optional finally; with no catch
				// and no finally it is 1 and the fragment is opt.
				int numConditions = node.catchClauses().size() + 1;
				if (node.getFinally() != null) {
					numConditions++;
				}
				int index = 0;
				String[] conditions = new String[numConditions];
				Statement[] bodies = new Statement[numConditions];
				conditions[index] = Constants.CONDITION_TRY;
				bodies[index] = node.getBody();
				Iterator clauses = node.catchClauses().iterator();
				while (clauses.hasNext()) {
					index++;
					CatchClause clause = (CatchClause) clauses.next();
					// A catch guard is the exception declaration's text, such as "IOException e".
					conditions[index] = clause.getException().toString();
					bodies[index] = clause.getBody();
				}
				if (node.getFinally() != null) {
					index++;
					conditions[index] = Constants.CONDITION_FINALLY;
					bodies[index] = node.getFinally();
				}
				CombinedFragment tryCatchFragment = processCondition(conditions,
								bodies);
				// The keyword marks the fragment as a try region.
				tryCatchFragment.addKeyword("disruptable"); //$NON-NLS-1$
			}

			protected void processNodeEnd(TryStatement node) {
				builder.popContext(node);
			}

			/**
			 * Models a conditional expression as an opt fragment with two operands, the condition
			 * and "else"; visit returns false, so the condition itself is not visited.
			 */
			protected void processNodeStart(ConditionalExpression node) {
				builder.pushContext(node);
				Expression condition = node.getExpression();
				Expression thenExpression = node.getThenExpression();
				Expression elseExpression = node.getElseExpression();
				// Each guard specification is created under its guard, and each branch is visited
				// inside its own operand.
				CombinedFragment conditionFragment = builder
								.openCombinedFragment(InteractionOperator.OPT_LITERAL);
				// add Then statement
				InteractionOperand conditionOperand = builder
								.openInteractionOperand(conditionFragment);
				InteractionConstraint operandConstraint = conditionOperand.getGuard();
				org.eclipse.uml2.Expression constraintSpec = (org.eclipse.uml2.Expression) operandConstraint
								.createSpecification(uml2.getExpression());
				constraintSpec.setBody(condition.toString());
				constraintSpec.setLanguage(Constants.JAVA);
				// accept 'then' statement.
				thenExpression.accept(this);
				builder.closeInteractionOperand(node);
				// add else statement
				conditionOperand = builder.openInteractionOperand(conditionFragment);
				operandConstraint = conditionOperand.getGuard();
				constraintSpec = (org.eclipse.uml2.Expression) operandConstraint
								.createSpecification(uml2.getExpression());
				constraintSpec.setBody(Constants.CONDITION_ELSE);
				constraintSpec.setLanguage(Constants.JAVA);
				// accept else statement
				elseExpression.accept(this);
				builder.closeInteractionOperand(node);
				// The fragment is closed here; endVisit only pops the scope.
				builder.closeCombinedFragment(node);
			}

			protected void processNodeEnd(ConditionalExpression node) {
				builder.popContext( node);
			}

			/**
			 * Builds a loop whose guard text mirrors the for header. For example, "for (int i = 0;
			 * i < n; i++)" gives "int i=0; i < n; i++".
			 */
			protected void processNodeStart(ForStatement node) {
				builder.pushContext( node);
				// Initializers are visited before the loop fragment is opened, so calls in them
				// happen once, before the loop.
				StringBuffer conditionExpr = new StringBuffer();
				Iterator it = node.initializers().iterator();
				while (it.hasNext()) {
					Expression initializer = (Expression) it.next();
					conditionExpr.append(initializer);
					if (it.hasNext()) {
						conditionExpr.append(", "); //$NON-NLS-1$
					}
					initializer.accept(this);
				}
				// The body is pushed as a scope before the operand opens, so its local lifelines
				// stay inside the loop.
				CombinedFragment loopFragment = builder
								.openCombinedFragment(InteractionOperator.LOOP_LITERAL);
				builder.pushContext(node.getBody());
				InteractionOperand operand = builder.openInteractionOperand(loopFragment);
				// The guard text always gets a semicolon after the initializers, even when there
				// are none.
				if (!conditionExpr.toString().endsWith(";")) { //$NON-NLS-1$
					conditionExpr.append(";"); //$NON-NLS-1$
				}
				conditionExpr.append(" "); //$NON-NLS-1$
				// The condition and the updaters are visited inside the operand, so calls in them
				// appear within the loop.
				if (node.getExpression() != null) {
					conditionExpr.append(node.getExpression());
					node.getExpression().accept(this);
				}
				conditionExpr.append("; "); //$NON-NLS-1$
				it = node.updaters().iterator();
				while (it.hasNext()) {
					Expression updater = (Expression) it.next();
					conditionExpr.append(updater);
					if (it.hasNext()) {
						conditionExpr.append(","); //$NON-NLS-1$
					}
					updater.accept(this);
				}
				InteractionConstraint operandConstraint = operand.getGuard();
				OpaqueExpression constraintSpec = (org.eclipse.uml2.Expression) operandConstraint
								.createSpecification(uml2.getExpression());
				constraintSpec.setBody(conditionExpr.toString());
				constraintSpec.setLanguage(Constants.JAVA);
				operandConstraint.setSpecification(constraintSpec);
				// The body is visited explicitly because visit returns false; a block body pushes
				// itself again, which does nothing since it is already on top, and pops itself in
				// endVisit.
				node.getBody().accept(this);
				// A body that is not a block is still on top and is popped here.
				if (builder.getContext() == node.getBody()) {
					builder.popContext(node.getBody());
				}
			}

			/**
			 * The operand closes with the body as its scope, then the statement is popped and the
			 * fragment closed.
			 */
			protected void processNodeEnd(ForStatement node) {
				builder.closeInteractionOperand(node.getBody());
				builder.popContext( node);
				builder.closeCombinedFragment(node);
			}

			/**
			 * A while loop has neither a minimum nor a maximum; its condition becomes the guard.
			 */
			protected void processNodeStart(WhileStatement node) {
				builder.pushContext( node);
				processLoop(-1, -1, node.getExpression());
			}

			/**
			 * Same closing order as do: pop the scope, then close the operand and the fragment.
			 */
			protected void processNodeEnd(WhileStatement node) {
				builder.popContext(node);
				builder.closeInteractionOperand(node.getBody());
				builder.closeCombinedFragment(node);
			}

			/**
			 * Translates a switch into one alt or opt fragment. Consecutive labels without a break
			 * merge into one condition, for example "k == 1 || k == 2". The default label becomes
			 * "else". A default that follows other labels opens a second body, which collects the
			 * remaining statements up to the break. A body is recorded at a break, and a trailing
			 * case without a break has its body recorded after the last statement.
			 */
			protected void processNodeStart(SwitchStatement node) {
				// For example, "switch (k) { case 1: case 2: a(); break; default: b(); }" gives
				// conditions "k == 1 || k == 2" and "else", with bodies [case 1, case 2, a(),
				// break] and [default, b()], so an alt fragment results.
				builder.pushContext(node);
				List conditionStatements = node.statements();
				Vector conditions = new Vector();
				Vector bodies = new Vector();
				// The prefix is reused for every label, so each term repeats the switch
				// expression.
				String switchExpression = node.getExpression().toString()
								+ " == "; //$NON-NLS-1$
				List caseBlock = null;
				List defaultCaseBlock = null;
				for (int i = 0; i < conditionStatements.size(); i++) {
					Statement conditionStatement = (Statement) conditionStatements
									.get(i);
					if (conditionStatement.getNodeType() == ASTNode.SWITCH_CASE) {
						SwitchCase caseStatement = (SwitchCase) conditionStatement;
						// The first label of a group starts a new condition, and a default that
						// starts a group gives "else".
						if (caseBlock == null) {
							caseBlock = new Vector();
							if (caseStatement.getExpression() != null) {
								conditions.add(switchExpression
												+ caseStatement.getExpression()
																.toString());
							} else {
								conditions.add(Constants.CONDITION_ELSE);
							}
						} else {
							// A further non-default label joins the last condition with " || ".
							if (!caseStatement.isDefault()) {
								String lastCase = (String) conditions
												.lastElement();
								lastCase += " || " + switchExpression; //$NON-NLS-1$
								lastCase += caseStatement.getExpression()
												.toString();
								conditions.set(conditions.size() - 1, lastCase);
							} else {
								// A default that follows other labels adds "else" and opens a
								// second body, which collects the statements that follow.
								conditions.add(Constants.CONDITION_ELSE);
								defaultCaseBlock = new Vector();
							}
						}
						caseBlock.add(conditionStatement);
					} else if (conditionStatement.getNodeType() == ASTNode.BREAK_STATEMENT)
					{
						// A break ends the group: its body and any default body are recorded.
						caseBlock.add(conditionStatement);
						bodies.add(caseBlock);
						if (defaultCaseBlock != null) {
							bodies.add(defaultCaseBlock);
						}
						caseBlock = null;
						defaultCaseBlock = null;
					} else {
						// Statements go into the current group and, after a default, into the
						// default body too.
						caseBlock.add(conditionStatement);
						if (defaultCaseBlock != null) {
							defaultCaseBlock.add(conditionStatement);
						}
					}
				}
				// A trailing group without a break is recorded here.
				if (caseBlock != null) {
					bodies.add(caseBlock);
					if (defaultCaseBlock != null) {
						bodies.add(defaultCaseBlock);
					}
				}
				String[] conditionsArr = new String[conditions.size()];
				List[] bodiesArr = new List[bodies.size()];
				conditions.toArray(conditionsArr);
				bodies.toArray(bodiesArr);
				// Each body is a list of statements, so processCondition hands it to
				// processStatements.
				processCondition(conditionsArr, bodiesArr);
			}

			/**
			 * Only the scope remains to pop, since processCondition closed the fragment.
			 */
			protected void processNodeEnd(SwitchStatement node) {
				builder.popContext( node);
			}

			/**
			 * Handles a creation after its arguments have been visited, since visit returns true.
			 */
			protected void processNodeEnd(ClassInstanceCreation node) {
				Lifeline lifeline = null;
				// destroy the lifeline represented by the variable to which an object is allocated if the
				// variable is a
				// non-anonymous class
				if (node.getAnonymousClassDeclaration() == null) {
					// Creating a new object into a variable that already has a lifeline for the
					// same discriminator destroys the old lifeline first, so "x = new Foo()" in a
					// loop ends the previous Foo.
					ConnectableElement connectableElem = builder
								.findConnectableElement(node);
					if (connectableElem != null) {
						lifeline = builder.getExistingLifeline(
										connectableElem, builder.getDiscriminator(node));
						// The old lifeline is removed only from the current scope.
						if (lifeline != null && builder.displayGC()) {
							builder.createDestroyMessage(
											builder.thisLifeline, lifeline);
							builder.removeFromContext(connectableElem, lifeline);
						}
					}
				}
				// Create construct message and interaction fragment from ASTNode
				// Optimized, for construction purposes, to only create message for type instantiations 
				// NOT anonymous inner class declarations
				lifeline = builder.getLifeline(node);
				// Anonymous class instantiations get a lifeline but no create message.
				if (node.getAnonymousClassDeclaration() == null) {
					if (builder.displayGC()) {
						// The creation node is a scope while the create message and its arguments
						// are built.
						builder.pushContext(node);
						builder.createConstructMessage(
										builder.thisLifeline, lifeline, node.resolveConstructorBinding(),
										node.arguments());
						builder.popContext(node);
					}
				}
			}

			/**
			 * Each declared variable gets a behavior property unless one is already known; a name
			 * that matches an element in an enclosing scope or an attribute of the analysed
			 * classifier reuses that element.
			 */
			protected void processNodeStart(SingleVariableDeclaration node) {
				if (builder.findConnectableElement(node) == null) {
					builder.createBehaviorProperty(node);
				}
			}

			/**
			 * Same handling for variable declaration fragments, such as "int a = 1, b;".
			 */
			protected void processNodeStart(VariableDeclarationFragment node) {
				if (builder.findConnectableElement(node) == null) {
					builder.createBehaviorProperty(node);
				}
			}

			/**
			 * Opens the method: its type declaration becomes the root scope, and the Interaction's
			 * parameters are built.
			 */
			protected void processNodeStart(MethodDeclaration node) {
				// Push Java element context
				builder.pushContext( node.getParent());
				// Create interaction parameters
				builder.createInteractionParameters(node);
				// Add synthetic variable defining "self" able for method invocations where qualifying
				// expression is empty (signifying invocations on "this"
				// Create "self" property and add it to the context
				IMethodBinding methodBind = builder.methodDecl.resolveBinding();				
				// The self classifier comes from the type declaration's binding.
				Classifier clsrfBase = builder.getUML2Classifier(node.getParent());				
				// Instance methods that are not constructors use "self"; static methods and
				// constructors use the class name.
				String selfLifelineName = !Modifier.isStatic(node.getModifiers()) && !node.isConstructor()
								? Constants.IDENTIFIER_SELF
								: clsrfBase.getName();
				EReference properties = uml2.getStructuredClassifier_OwnedAttribute();
				// The self property is created in the collaboration's attributes and registered by
				// name in the root scope.
				Property selfProperty = (Property) EObjectUtil.create(builder
								.getUML2Collaboration(), properties, uml2.getProperty(),
								selfLifelineName);
				selfProperty.setType(clsrfBase);
				// Only concrete methods of classes get a self lifeline, a method scope and an
				// entry message; abstract and interface methods produce parameters only.
				builder.addToContext(selfProperty);
				// Create "self" lifeline and add it to the context
				if (!Modifier.isAbstract(node.getModifiers())
								&& !((TypeDeclaration)node.getParent()).isInterface()) {
					EReference lifelines = uml2.getInteraction_Lifeline();
					// The self lifeline is created in the Interaction and becomes this lifeline,
					// the sender of calls.
					Lifeline selfLifeline = (Lifeline) EObjectUtil.create(builder.getUML2Interaction(), lifelines,
									uml2.getLifeline(), selfLifelineName);
					selfLifeline.setRepresents(selfProperty);
					builder.addToContext(selfProperty, selfLifeline);
					builder.setThisLifeline(selfLifeline);
					// Open method interaction fragment
					builder.pushContext( node);
					builder.openInteractionFragment(builder.getUML2Interaction());
					Gate umlEnterGate = builder.createGate(builder
							.getUML2Interaction(), builder.getUML2Interaction().getName());
					EventOccurrence eventOccur = builder.createEventOccurrence(uml2.getEventOccurrence());
					Message umlMessage = builder.createCallMessage(methodBind);
					// The execution occurrence is stored on the method node so a top-level return
					// or the end of a void method can finish it.
					ExecutionOccurrence execOccur = builder.createExecutionOccurrence();
					// Set execution occurrence as a property of ASTNode
					builder.getContext().setProperty(Properties.MSG_EXECUTION_OCCURRENCE,
									execOccur);
					// The entry message goes from a new formal gate of the Interaction to an event
					// on self, and that event starts the execution occurrence.
					umlMessage.setSendEvent(umlEnterGate);
					umlMessage.setReceiveEvent(eventOccur);
					execOccur.setStart(eventOccur);
					builder.addFragment(eventOccur);
					builder.addCoveredLifeline(eventOccur, selfLifeline);
					builder.addFragment(execOccur);
					builder.addCoveredLifeline(execOccur, selfLifeline);
					builder.addMessage(umlMessage);
				}
			}

			/**
			 * Closes what the start handler opened; for abstract or interface methods only the
			 * root scope is popped.
			 */
			protected void processNodeEnd(MethodDeclaration node) {
				if (!Modifier.isAbstract(node.getModifiers()) && 
								!((TypeDeclaration) node.getParent()).isInterface()) {
					// create "exit" message returning control back to caller
					// Check the return type
					if ((node.getReturnType().resolveBinding()).getName().equals("void")) {
						// A void method gets an exit event on self, a return message to a new
						// formal gate, and the end of its execution occurrence; non-void methods
						// end through their return statements.
						EventOccurrence from = builder.createEventOccurrence(uml2
										.getEventOccurrence());
						builder.addFragment(from);
						builder.addCoveredLifeline(from, builder.getThisLifeline());
						MessageEnd to = (MessageEnd) builder.createGate(builder.getUML2Interaction(),
										Constants.MESSAGE_RETURN);
						// The return message is named after the method, taken from its binding.
						Message umlReturn = builder.createReturnMessage(from, to, null);
						IMethodBinding methodBind = node.resolveBinding();
						String methodName = methodBind == null ? "" //$NON-NLS-1$
										: methodBind.getName();
						umlReturn.setName(methodName);
						// Set finish of the corresponding execution occurrence of method invocation
						ExecutionOccurrence execOccur = (ExecutionOccurrence) builder.getContext()
										.getProperty(Properties.MSG_EXECUTION_OCCURRENCE);
						builder.getContext().setProperty(Properties.MSG_EXECUTION_OCCURRENCE,
										null);
						// The method's execution occurrence is finished at the exit event.
						execOccur.setFinish(from);
						builder.addMessage(umlReturn);
					}
					// Pop Java element as context
					builder.popContext(node);
					// The method scope has been popped while the Interaction was still open, so
					// destroy messages land in it; the Interaction is then taken off the stack.
					builder.closeInteractionFragment(node.getBody());
				}
				// The root scope is popped last.
				builder.popContext(node.getParent());
			}

			protected void processNodeStart(MethodInvocation node) {
				Assert.isNotNull(node);
			}

			/**
			 * Builds the call after its children, so in "a.f(b.g())" the message for g comes
			 * before the one for f.
			 */
			protected void processNodeEnd(MethodInvocation node) {
				builder.createCallMessage(node);
			}

			protected void processNodeStart(SuperMethodInvocation node) {
				Assert.isNotNull(node);
			}

			/**
			 * Super calls are handled the same way as ordinary calls.
			 */
			protected void processNodeEnd(SuperMethodInvocation node) {
				builder.createCallMessage(node);
			}

			/**
			 * Block and method handling is split into start and end hooks around the visit of the
			 * children.
			 */
			public void endVisit(Block node) {
				processNodeEnd(node);
			}

			public void endVisit(MethodDeclaration node) {
				processNodeEnd(node);
			}

			/**
			 * Returning true lets the visitor continue into the block's statements.
			 */
			public boolean visit(Block node) {
				processNodeStart(node);
				return true;
			}

			public boolean visit(MethodDeclaration node) {
				processNodeStart(node);
				return true;
			}

			public boolean visit(VariableDeclarationFragment node) {
				processNodeStart(node);
				return true;
			}

			public boolean visit(SingleVariableDeclaration node) {
				processNodeStart(node);
				return true;
			}

			/**
			 * Calls are handled in endVisit, after receiver and arguments.
			 */
			public void endVisit(MethodInvocation node) {
				processNodeEnd(node);
			}

			public boolean visit(MethodInvocation node) {
				processNodeStart(node);
				return true;
			}

			public void endVisit(ClassInstanceCreation node) {
				processNodeEnd(node);
			}

			/**
			 * Only the children are visited here; the creation itself is handled in endVisit.
			 */
			public boolean visit(ClassInstanceCreation node) {
				Assert.isNotNull(node);
				return true;
			}

			public void endVisit(DoStatement node) {
				processNodeEnd(node);
			}

			public void endVisit(ForStatement node) {
				processNodeEnd(node);
			}

			public void endVisit(IfStatement node) {
				processNodeEnd(node);
			}

			public boolean visit(DoStatement node) {
				processNodeStart(node);
				return true;
			}

			/**
			 * For, if, switch, try and conditional nodes return false because their start handlers
			 * visit the children themselves.
			 */
			public boolean visit(ForStatement node) {
				processNodeStart(node);
				return false;
			}

			/**
			 * The if handler visits the branches through processCondition.
			 */
			public boolean visit(IfStatement node) {
				processNodeStart(node);
				return false;
			}

			public void endVisit(SwitchStatement node) {
				processNodeEnd(node);
			}

			public void endVisit(WhileStatement node) {
				processNodeEnd(node);
			}

			/**
			 * The switch handler visits the statement groups through processCondition.
			 */
			public boolean visit(SwitchStatement node) {
				processNodeStart(node);
				return false;
			}

			/**
			 * A while body is visited normally, inside the operand opened by the start handler.
			 */
			public boolean visit(WhileStatement node) {
				processNodeStart(node);
				return true;
			}

			public void endVisit(ReturnStatement node) {
				processNodeEnd(node);
			}

			/**
			 * Returning true visits the returned expression inside the return statement's scope.
			 */
			public boolean visit(ReturnStatement node) {
				processNodeStart(node);
				return true;
			}

			/**
			 * Null assignments are handled first, and then the sides are visited.
			 */
			public boolean visit(Assignment node) {
				processNodeStart(node);
				return true;
			}

			/**
			 * Anonymous class bodies are not visited, so their methods produce no messages.
			 */
			public boolean visit(AnonymousClassDeclaration node) {
				Assert.isNotNull(node);
				return false;
			}

			public void endVisit(ConditionalExpression node) {
				processNodeEnd(node);
			}

			/**
			 * The conditional handler visits both branches itself.
			 */
			public boolean visit(ConditionalExpression node) {
				processNodeStart(node);
				return false;
			}

			/**
			 * Array creations and initializers are visited so calls inside them still produce
			 * messages.
			 */
			public boolean visit(ArrayCreation node) {
				processNodeStart(node);
				return true;
			}

			public boolean visit(ArrayInitializer node) {
				processNodeStart(node);
				return true;
			}

			public void endVisit(SuperMethodInvocation node) {
				processNodeEnd(node);
			}

			public boolean visit(SuperMethodInvocation node) {
				processNodeStart(node);
				return true;
			}

			public void endVisit(TryStatement node) {
				processNodeEnd(node);
			}

			/**
			 * The try handler visits the try, catch and finally bodies through processCondition.
			 */
			public boolean visit(TryStatement node) {
				processNodeStart(node);
				return false;
			}
			
		}
	}

	// IVizAdapter - Can adapt Java methods to UML2 Operations and Interactions
	public boolean canAdapt(Object object, EClass langKind) {
		// Accepts only Java methods asked for as an Operation or an Interaction; a null kind is
		// refused here, although adapt treats it as Operation.
		if (object instanceof IMethod
						&& ((langKind == uml2.getOperation()) || (langKind == uml2
										.getInteraction()))) {
			return true;
		}
		return false;
	}

	public boolean canResolve(VizRef vr) {
		// Decides only from the EClass recorded in the VizRef.
		EClass langKind = VizCoreUtil.getAdaptedEClass(vr);
		if (langKind == uml2.getOperation()
						|| langKind == uml2.getInteraction()) {
			return true;
		} else {
			return false;
		}
	}

	// IVizAdapter - Verify that all Property features are set consistently
	public void verifyFeatureContents(EObject eObj, EStructuralFeature sf, Object hint) {

	}

	// Sync parameter names to match method signature 
	public void syncParameterNames(IMethod method, Operation oper, SyncHelper helper)
	{
		// Renames non-return parameters in order to match the Java names, changing only names that
		// differ.
		try {
			List operParams = oper.getOwnedParameters();
			String[] names = method.getParameterNames();
			// i counts only non-return parameters; for example, [return, a, b] with names ["x",
			// "y"] renames a to x and b to y.
			int i = 0;
			for (Iterator iter = operParams.iterator(); iter.hasNext();) {
				Parameter param = (Parameter) iter.next();
				if (param != null
								&& ParameterDirectionKind.RETURN_LITERAL != param
												.getDirection()) {
					// The list must hold no more non-return parameters than the method has names,
					// since names[i] is read for each one.
					if (!param.getName().equals(names[i])) {
						param.setName(names[i]);
					}
					i++;
				}
			}
		} catch (JavaModelException e) {
			Trace.catching(J2SEVizPlugin.getDefault(),
							J2SEVizDebugOptions.EXCEPTIONS_CATCHING, getClass(),
							"syncParameterNames", e); //$NON-NLS-1$
		}
	}
}
