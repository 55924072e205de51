package com.ibm.xtools.viz.j2se.internal.providers;

import com.ibm.xtools.common.core.internal.command.ICommand;
import com.ibm.xtools.common.core.internal.util.Log;
import com.ibm.xtools.emf.msl.internal.ProxyUtil;
import com.ibm.xtools.emf.msl.internal.commands.MCommand;
import com.ibm.xtools.viz.core.internal.IVizElement;
import com.ibm.xtools.viz.core.internal.commands.UnexecutableCommand;
import com.ibm.xtools.viz.core.internal.delta.VizDelta;
import com.ibm.xtools.viz.core.internal.services.AbstractCodeProvider;
import com.ibm.xtools.viz.core.internal.services.ICodeProvider;
import com.ibm.xtools.viz.core.internal.vizref.VizRef;
import com.ibm.xtools.viz.core.internal.vizref.VizRefManager;
import com.ibm.xtools.viz.j2se.internal.J2SEVizPlugin;
import com.ibm.xtools.viz.j2se.internal.commands.EmitFieldCommand;
import com.ibm.xtools.viz.j2se.internal.commands.EmitMethodCommand;
import com.ibm.xtools.viz.j2se.internal.l10n.J2SEResourceManager;
import com.ibm.xtools.viz.j2se.internal.util.JavaElementMapper;
import com.ibm.xtools.viz.j2se.internal.util.SourceExtractor;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.emf.ecore.EAnnotation;
import org.eclipse.emf.ecore.EModelElement;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.jdt.core.Flags;
import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.Signature;
import org.eclipse.jdt.core.dom.AST;
import org.eclipse.jdt.core.dom.ASTNode;
import org.eclipse.jdt.core.dom.Block;
import org.eclipse.jdt.core.dom.Javadoc;
import org.eclipse.jdt.core.dom.MethodDeclaration;
import org.eclipse.jdt.core.dom.PrimitiveType;
import org.eclipse.jdt.core.dom.ReturnStatement;
import org.eclipse.jdt.core.dom.SimpleName;
import org.eclipse.jdt.core.dom.SingleVariableDeclaration;
import org.eclipse.jdt.core.dom.Type;
import org.eclipse.jdt.core.dom.TypeDeclaration;
import org.eclipse.jdt.core.dom.rewrite.ASTRewrite;
import org.eclipse.jdt.core.dom.rewrite.ListRewrite;
import org.eclipse.jdt.internal.corext.codemanipulation.CodeGenerationSettings;
import org.eclipse.jdt.core.dom.rewrite.ImportRewrite;
import org.eclipse.jdt.internal.corext.dom.ASTNodeFactory;
import org.eclipse.jdt.internal.corext.dom.ASTNodes;
import org.eclipse.jdt.internal.corext.refactoring.structure.CompilationUnitRewrite;
import org.eclipse.jdt.internal.ui.preferences.JavaPreferencesSettings;
import org.eclipse.jdt.ui.CodeGeneration;
import org.eclipse.core.runtime.Assert;
import org.eclipse.ltk.core.refactoring.TextChange;
import org.eclipse.text.edits.TextEdit;
import org.eclipse.text.edits.TextEditGroup;
import org.eclipse.uml2.Model;
import org.eclipse.uml2.NamedElement;
import org.eclipse.uml2.Operation;
import org.eclipse.uml2.Parameter;
import org.eclipse.uml2.ParameterDirectionKind;
import org.eclipse.uml2.Property;
import org.eclipse.uml2.UML2Package;
import org.eclipse.uml2.VisibilityKind;

/**
 * Provides an emitter that is capable of creating source-code elements (fields, methods) from
 * Viz elements resulting from operations performed on a diagram such that the change-deltas may be
 * emitted back into the Java source.
 * @see ICodeProvider
 */
public class JavaCodeProvider
	extends AbstractCodeProvider
	implements ICodeProvider
{

	/**
	 * Resolved once when the class loads; used as a MessageFormat pattern whose first argument is
	 * the parameter name.
	 */
	public static final String PARAMETER_MISSING_TYPE_ERROR = J2SEResourceManager.getI18NString("JavaCodeProvider.PARAMETER_MISSING_TYPE_ERROR_"); //$NON-NLS-1$

	/**
	 * EAnnotation associated with ClassDiagram field/method offsets
	 */
	public static final String VISUAL_EDIT = "VisualEdit"; //$NON-NLS-1$

	/**
	 * Key to Source text associated with ClassDiagram field/method
	 */
	public static final String SOURCE = "Source"; //$NON-NLS-1$

	/**
	 * Key to Collection Source Contents associated with ClassDiagram field/method
	 */
	public static final String COLLECTION_CONTENTS = "CollectionContents"; //$NON-NLS-1$

	private AST ast = null;

	private ICompilationUnit compilationUnit = null;

	private ImportRewrite importRewrite = null;

	private ASTRewrite astRewrite = null;

	private CompilationUnitRewrite cuRewrite = null;

	/**
	 * Returns whether the Java element backing the owner of the delta may be modified.
	 */
	public boolean isEditable(VizDelta delta) {
		// Defaults to editable, so an owner with no VizRef never blocks the edit.
		boolean retVal = true;
		IVizElement owner = (IVizElement) delta.getOwner();
		// without a VizRef the element is considered editable
		VizRef vr = owner.getVizRef();
		if (vr != null) {
			IJavaElement psmElement = (IJavaElement) VizRefManager.resolveToPSMElement(owner
				.getVizRef());
			// Assumes the VizRef resolves to a non-null Java element; a null result would throw
			// here.
			retVal = !psmElement.isReadOnly();
		}
		return retVal;
	}

	/**
	 * Creates the command that emits the given delta into the Java source.
	 */
	protected ICommand doEmit(VizDelta delta)
			throws Exception {
		// if the delta is a class diagram viz edit delta, handle viz edit
		// i.e. create the command containing the java code snippet into a predefined
		// JavaEmitter command and return the results
		if (isClassDiagramVizEditDelta(delta))
			return handleClassDiagramVizEditDelta(delta);
		// otherwise, return the regular handling of the delta
		ICommand retVal = UnexecutableCommand.getInstance();
		// The regular path handles only operation additions to a class or interface; every other
		// delta yields the unexecutable command.
		MCommand.Type type = delta.getType();
		EStructuralFeature feature = delta.getFeature();
		if (type == MCommand.ADD
			&& (feature == UML2Package.eINSTANCE.getClass_OwnedOperation() || feature == UML2Package.eINSTANCE
				.getInterface_OwnedOperation())) {
			IVizElement elt = (IVizElement) delta.getOwner();
			// The owner is assumed to carry a VizRef that resolves to an IType; unlike the
			// viz-edit handlers, neither is checked here.
			IType psmElement = (IType) VizRefManager.resolveToPSMElement(elt.getVizRef());
			// These fields are shared state for the helper methods below, so they must be set
			// before generateMethodDeclaration runs, and the provider must not emit two deltas at
			// once.
			this.compilationUnit = psmElement.getCompilationUnit();
			this.cuRewrite = new CompilationUnitRewrite(this.compilationUnit);
			this.astRewrite = this.cuRewrite.getASTRewrite();
			this.importRewrite = this.cuRewrite.getImportRewrite();
			this.ast = this.astRewrite.getAST();
			// Maps the Java type onto its declaration in the rewrite's AST root; when none is
			// found the unexecutable command is returned.
			TypeDeclaration typeDecl = (TypeDeclaration) JavaElementMapper.perform(psmElement,
				TypeDeclaration.class, this.cuRewrite.getRoot());
			if (null != typeDecl) {
				Operation operation = (Operation) delta.getValue();
				generateMethodDeclaration(typeDecl, operation);
				// The change is built only to pull the generated method text out of its edit; the
				// compilation unit itself is not written here.
				TextChange cuChange = this.cuRewrite.createChange();
				TextEdit edit = cuChange.getEdit();
				String methodSource = SourceExtractor.extractSource(edit);
				retVal = new EmitMethodCommand((IVizElement) operation, psmElement, methodSource);
			}
		}
		return retVal;
	}

	/**
	 * handle ClassDiagram VizEdit Delta by creating a JavaEmitter command method code snippet and
	 * covert the java model element into a string, which is passed as a preview for the command as
	 * a JavaEmitter command.
	 * @param delta the delta to emit
	 */
	protected static ICommand handleClassDiagramVizEditDelta(VizDelta delta) {
		// Field creation is tested first; a delta that is neither kind fails the assertion, and
		// null is returned if assertions do not stop execution.
		if (isClassDiagramFieldCreationDelta(delta))
			return handleClassDiagramFieldCreationDelta(delta);
		if (isClassDiagramMethodCreationDelta(delta))
			return handleClassDiagramMethodCreationDelta(delta);
		Assert.isTrue(false);
		return null;
	}

	/**
	 * handle ClassDiagram VizEdit Field Creation Delta by creating a JavaEmitter command field code
	 * snippet and pass the snippet as a preview for the command as a JavaEmitter command.
	 * @param delta the delta to emit
	 */
	private static ICommand handleClassDiagramFieldCreationDelta(VizDelta delta) {
		IVizElement owner = (IVizElement) delta.getOwner();
		VizRef vr = owner.getVizRef();
		if (vr != null) {
			Object psmElement = VizRefManager.resolveToPSMElement(vr);
			// A type without a compilation unit, for example one from a binary class file, cannot
			// take source edits, so it gets the unexecutable command.
			if (psmElement instanceof IType
				&& ((IType) psmElement).getCompilationUnit() != null) {
				EModelElement deltaValue = (EModelElement) delta.getValue();
				// The caller has already checked through isClassDiagramFieldCreationDelta that
				// this annotation exists; called without that check it may be null.
				EAnnotation vizAnnotation = deltaValue.getEAnnotation(VISUAL_EDIT);
				// The preview source and collection contents come from the annotation details and
				// may be null if those keys were never set.
				String previewString = (String) vizAnnotation.getDetails().get(SOURCE);
				String collectionContents = (String) vizAnnotation.getDetails().get(
					COLLECTION_CONTENTS);
				return new EmitFieldCommand((IVizElement) deltaValue, (IType) psmElement,
					previewString, collectionContents);
			}
		}
		return UnexecutableCommand.getInstance();
	}

	/**
	 * handle ClassDiagram VizEdit Method Creation Delta by creating a JavaEmitter command method
	 * code snippet and pass the snippet as a preview for the command as a JavaEmitter command.
	 * @param delta the delta to emit
	 */
	private static ICommand handleClassDiagramMethodCreationDelta(VizDelta delta) {
		IVizElement owner = (IVizElement) delta.getOwner();
		VizRef vr = owner.getVizRef();
		if (vr != null) {
			Object psmElement = VizRefManager.resolveToPSMElement(vr);
			// Same guard as for fields: only source types with a compilation unit can receive the
			// method text.
			if (psmElement instanceof IType
				&& ((IType) psmElement).getCompilationUnit() != null) {
				EModelElement deltaValue = (EModelElement) delta.getValue();
				EAnnotation vizAnnotation = deltaValue.getEAnnotation(VISUAL_EDIT);
				String previewString = (String) vizAnnotation.getDetails().get(SOURCE);
				return new EmitMethodCommand((IVizElement) deltaValue, (IType) psmElement,
					previewString);
			}
		}
		return UnexecutableCommand.getInstance();
	}

	/**
	 * delta if an add method ClassDiagram Feature
	 * @param delta the delta to inspect
	 */
	protected static boolean isClassDiagramMethodCreationDelta(VizDelta delta) {
		boolean retVal = false;
		MCommand.Type type = delta.getType();
		EStructuralFeature feature = delta.getFeature();
		// Only an Operation added to a class or interface, owned by an IVizElement with a VizRef
		// and carrying the VisualEdit annotation, counts as a diagram method creation.
		if (type == MCommand.ADD
			&& (feature == UML2Package.eINSTANCE.getClass_OwnedOperation() || feature == UML2Package.eINSTANCE
				.getInterface_OwnedOperation())
			&& (delta.getOwner() instanceof IVizElement)) {
			Object value = delta.getValue();
			VizRef vr = ((IVizElement) delta.getOwner()).getVizRef();
			if (value instanceof Operation) {
				EModelElement eObjAdded = (EModelElement) value;
				EAnnotation annotation = eObjAdded.getEAnnotation(VISUAL_EDIT);
				retVal = annotation != null && vr != null;
			}
		}
		return retVal;
	}

	/**
	 * delta if an add field ClassDiagram Feature
	 * @param delta the delta to inspect
	 */
	protected static boolean isClassDiagramFieldCreationDelta(VizDelta delta) {
		boolean retVal = false;
		MCommand.Type type = delta.getType();
		EStructuralFeature feature = delta.getFeature();
		// Fields count only when a Property is added as an owned attribute, with the same
		// annotation and VizRef requirements as methods.
		if (type == MCommand.ADD
			&& (feature == UML2Package.eINSTANCE.getStructuredClassifier_OwnedAttribute() || feature == UML2Package.eINSTANCE
				.getInterface_OwnedAttribute())
			&& (delta.getOwner() instanceof IVizElement)) {
			Object value = delta.getValue();
			VizRef vr = ((IVizElement) delta.getOwner()).getVizRef();
			if (value instanceof Property) {
				EModelElement eObjAdded = (EModelElement) value;
				EAnnotation annotation = eObjAdded.getEAnnotation(VISUAL_EDIT);
				retVal = annotation != null && vr != null;
			}
		}
		return retVal;
	}

	/**
	 * If it is a Java-version of a ClassDiagram delta
	 * @param delta the delta to inspect
	 */
	protected static boolean isClassDiagramVizEditDelta(VizDelta delta) {
		return (isClassDiagramFieldCreationDelta(delta) || isClassDiagramMethodCreationDelta(delta));
	}

	/**
	 * Satisfies an emit criteria is an add method element
	 */
	protected boolean matchesEmitCriteria(VizDelta delta) {
		// Viz-edit deltas always match; otherwise only operation additions owned by an IVizElement
		// are accepted.
		if (isClassDiagramVizEditDelta(delta))
			return true;
		boolean retVal = false;
		MCommand.Type type = delta.getType();
		EStructuralFeature feature = delta.getFeature();
		if (type == MCommand.ADD
			&& feature == UML2Package.eINSTANCE.getClass_OwnedOperation()) {
			retVal = delta.getOwner() instanceof IVizElement;
		} else if (type == MCommand.ADD
			&& feature == UML2Package.eINSTANCE.getInterface_OwnedOperation()) {
			retVal = delta.getOwner() instanceof IVizElement;
		}
		return retVal;
	}

	/**
	 * Return the names to the model element beginning with the outermost namespace and ending with
	 * the element itself (default package and models are ignored).
	 * @param element the element to extract the names
	 * @return the array of names
	 */
	private String[] extractNames(NamedElement element) {
		ArrayList namesList = new ArrayList();
		// allNamespaces runs from the nearest namespace outwards, so the element goes in at index
		// 0 and the reverse puts the outermost first.
		ArrayList hierarchy = new ArrayList(element.allNamespaces());
		hierarchy.add(0, element);
		// put the outermost namespace first
		Collections.reverse(hierarchy);
		for (Iterator namespaces = hierarchy.iterator(); namespaces.hasNext();) {
			// Entries may be unresolved proxies; they are resolved before their type and name are
			// checked.
			NamedElement namespace = (NamedElement) ProxyUtil
				.resolve((InternalEObject) namespaces.next());
			// Models and the default package give no segment, so for example Model > (default
			// package) > Foo produces just "Foo".
			if (!(namespace instanceof Model)
				&& !namespace.getName().equals("(default package)")) { //$NON-NLS-1$
				namesList.add(namespace.getName());
			}
		}
		String[] names = new String[namesList.size()];
		namesList.toArray(names);
		return names;
	}

	/**
	 * Return the qualified name to the model element (default package is ignored)
	 * @param element the element to extract the names
	 * @return the string name
	 */
	private String generateNameString(NamedElement element) {
		return Signature.toQualifiedName(extractNames(element));
	}

	/**
	 * Returns <code>true</code> if and only if the operation is a constructor.
	 * <p>
	 * An operation is a constructor if it is not abstract and is featured by a classifier which
	 * has the same name
	 * </p>
	 * @param operation the operation to check
	 * @return <code>true</code> only if the operation is a constructor
	 */
	private boolean isConstructor(Operation operation) {
		boolean retVal = false;
		// Abstract operations are never treated as constructors, even when their name matches the
		// classifier.
		if (!operation.isAbstract()) {
			Iterator featuringClassifiers = operation.getFeaturingClassifiers().iterator();
			String opName = operation.getName();
			// Stops at the first featuring classifier whose name equals the operation name.
			while (featuringClassifiers.hasNext() && !retVal)
				retVal = ((NamedElement) featuringClassifiers.next()).getName().equals(opName);
		}
		return retVal;
	}

	/**
	 * Evaluate the Java modifiers from the parameter.
	 * @param parameter the parameter to evaluate
	 * @return Modifiers encoded in an integer
	 */
	@SuppressWarnings("unchecked")
	private int evaluateModifiers(Parameter parameter) {
		int modifiers = 0;
		// Set final keyword if this is an IN parameter.
		if (parameter.getDirection().equals(ParameterDirectionKind.IN_LITERAL)) {
			modifiers |= Flags.AccFinal;
		}
		return modifiers;
	}

	/**
	 * Evaluate the Java type from a parameter.
	 * @param parameter the parameter to evaluate
	 * @return the resulting type
	 */
	@SuppressWarnings("unchecked")
	private Type evaluateType(Parameter parameter) {
		// A parameter with no type is logged and aborts generation with IllegalStateException,
		// since no Java type can be built for it.
		org.eclipse.uml2.Type paramType = (org.eclipse.uml2.Type) ProxyUtil.resolve((InternalEObject)parameter.getType());
		if (paramType == null) {
			String message = MessageFormat.format(PARAMETER_MISSING_TYPE_ERROR, parameter.getName());
			Log.error(J2SEVizPlugin.getDefault(),  0, message);
			throw new IllegalStateException(message);
		}
		String paramTypeName = paramType.getName();
		Type type = null;
		// Names such as "int" or "void" map to primitive codes; any other name becomes a simple
		// type and gets an import.
		PrimitiveType.Code paramTypeCode = PrimitiveType.toCode(paramTypeName);
		if (paramTypeCode == null) {
			// The name returned by the import rewrite is used, which is the qualified form when
			// the simple name clashes.
			type = ast.newSimpleType(ASTNodeFactory.newName(ast, addImportDeclaration(paramType)));
		} else {
			type = ast.newPrimitiveType(paramTypeCode);
		}
		return type;
	}

	/**
	 * Set the parameter properties evaluated from the UML parameter
	 * @param parameter the parameter to set
	 * @param umlParameter the parameter on which to base the set
	 */
	private void setParameterProperties(SingleVariableDeclaration parameter, Parameter umlParameter) {
		// Uses the AST of the current rewrite, so it is valid only inside doEmit after the rewrite
		// fields are set.
		parameter.setModifiers(evaluateModifiers(umlParameter));
		parameter.setName(ast.newSimpleName(umlParameter.getName()));
		parameter.setType(evaluateType(umlParameter));
	}

	/**
	 * Add an import declaration (if needed) and returns the simple name to use
	 * @param element the element to import
	 * @return the simple import name
	 */
	private String addImportDeclaration(NamedElement element) {
		// Returns the name to write in source: the simple name if the import was added, else the
		// qualified name when it clashes.
		return this.importRewrite.addImport(generateNameString(element));
	}

	/**
	 * Builds the method in the rewrite AST and queues its formatted source for insertion at the
	 * end of the type body; the returned node itself is not inserted.
	 */
	private MethodDeclaration generateMethodDeclaration(TypeDeclaration targetType,
			Operation operation)
			throws CoreException {
		TextEditGroup sigGroup = cuRewrite.createGroupDescription("Generate Java Method"); //$NON-NLS-1$
		MethodDeclaration method = this.ast.newMethodDeclaration();
		SimpleName methodName = generateMethodName(operation);
		method.setConstructor(isConstructor(operation));
		method.setModifiers(evaluateModifiers(operation));
		method.setName(methodName);
		addFormalParameters(method, operation);
		addRaisedExceptions(method, operation);
		Type returnType = null;
		Block body = null;
		String bodyStatement = "";
		// Constructors get no return type; every other operation gets one, void when no return
		// result exists.
		if (!isConstructor(operation)) {
			returnType = addReturnType(method, operation);
		}
		// Interfaces and abstract methods do not have bodies
		if (!targetType.isInterface() && !operation.isAbstract()) {
			body = this.ast.newBlock();
			// Only non-void returns get a default return statement, such as "return 0;" for int or
			// "return null;" for objects.
			if (returnType != null
				&& (!returnType.isPrimitiveType() || ((PrimitiveType) returnType)
					.getPrimitiveTypeCode() != PrimitiveType.VOID)) {
				ReturnStatement returnStatement = this.ast.newReturnStatement();
				returnStatement
					.setExpression(ASTNodeFactory.newDefaultExpression(this.ast, returnType, 0));
				bodyStatement = ASTNodes.asFormattedString(returnStatement, 0,
					String.valueOf('\n'), this.compilationUnit.getJavaProject().getOptions(true));
			}
			// The configured method body template wraps the return statement; when it yields null
			// the body stays empty.
			String todoString = CodeGeneration.getMethodBodyContent(this.compilationUnit,
				targetType.resolveBinding().getName(), methodName.getIdentifier(),
				isConstructor(operation), bodyStatement, String.valueOf('\n'));
			if (todoString != null) {
				// The template text is inserted verbatim as a placeholder instead of being parsed
				// into statements.
				ASTNode todoNode = this.astRewrite.createStringPlaceholder(todoString,
					ASTNode.RETURN_STATEMENT);
				body.statements().add(todoNode);
			}
		}
		method.setBody(body);
		CodeGenerationSettings settings = JavaPreferencesSettings.getCodeGenerationSettings(this.compilationUnit.getJavaProject());
		// Javadoc is added only when comment creation is enabled and the type is not anonymous.
		if (settings.createComments && !targetType.resolveBinding().isAnonymous()) {
			String javadocString = CodeGeneration.getMethodComment(this.compilationUnit,
				targetType.resolveBinding().getName(), method, null, String.valueOf('\n'));
			if (javadocString != null) {
				Javadoc javadoc = (Javadoc) this.astRewrite.createStringPlaceholder(javadocString,
					ASTNode.JAVADOC);
				method.setJavadoc(javadoc);
			}
		}
		// Requires an AST to compute the formatted string
		String methodSource = ASTNodes.asFormattedString(method, 0, String.valueOf('\n'), this.compilationUnit.getJavaProject().getOptions(true));
		if (methodSource != null) {
			// Create the new method declaration using the formatted string
			MethodDeclaration newMethod = (MethodDeclaration) this.astRewrite.createStringPlaceholder(
				methodSource, ASTNode.METHOD_DECLARATION);
			ListRewrite rewrite = this.astRewrite.getListRewrite(targetType,
				TypeDeclaration.BODY_DECLARATIONS_PROPERTY);
			rewrite.insertLast(newMethod, sigGroup);
		}
		return method;
	}

	private SimpleName generateMethodName(Operation operation) {
		return this.ast.newSimpleName(operation.getName());
	}

	@SuppressWarnings("unchecked")
	private int evaluateModifiers(Operation operation) {
		int modifiers = 0;
		VisibilityKind visibility = operation.getVisibility();
		// Package visibility sets no access flag, which gives default access in Java.
		if (visibility.equals(VisibilityKind.PUBLIC_LITERAL)) {
			modifiers |= Flags.AccPublic;
		} else if (visibility.equals(VisibilityKind.PROTECTED_LITERAL)) {
			modifiers |= Flags.AccProtected;
		} else if (visibility.equals(VisibilityKind.PRIVATE_LITERAL)) {
			modifiers |= Flags.AccPrivate;
		}
		if (operation.isStatic()) {
			modifiers |= Flags.AccStatic;
		}
		if (operation.isAbstract()) {
			modifiers |= Flags.AccAbstract;
		}
		return modifiers;
	}

	@SuppressWarnings("unchecked")
	private void addFormalParameters(MethodDeclaration method, Operation operation) {
		Iterator formalParameters = operation.getFormalParameters().iterator();
		while (formalParameters.hasNext()) {
			Parameter formalParameter = (Parameter) formalParameters.next();
			SingleVariableDeclaration parameter = this.ast.newSingleVariableDeclaration();
			// Each parameter is added to the method before its properties are set; a parameter
			// without a type throws there and stops generation.
			method.parameters().add(parameter);
			setParameterProperties(parameter, formalParameter);
		}
	}

	@SuppressWarnings("unchecked")
	private void addRaisedExceptions(MethodDeclaration method, Operation operation) {
		Iterator raisedExceptions = operation.getRaisedExceptions().iterator();
		while (raisedExceptions.hasNext()) {
			org.eclipse.uml2.Type raisedException = (org.eclipse.uml2.Type) raisedExceptions.next();
			if (raisedException instanceof NamedElement) {
				// Non-named exception types are skipped; each named one is imported and referenced
				// by the name the import rewrite returns.
				String exceptionName = addImportDeclaration((NamedElement) raisedException);
				method.thrownExceptions().add(ASTNodeFactory.newName(this.ast, exceptionName));
			}
		}
	}

	@SuppressWarnings("unchecked")
	private Type addReturnType(MethodDeclaration method, Operation operation) {
		List returnResults = operation.getReturnResults();
		Type result = null;
		if (!returnResults.isEmpty()) {
			// Only the first return result is used; further ones are ignored.
			Parameter returnParameter = (Parameter) returnResults.get(0);
			result = evaluateType(returnParameter);
		}
		// Stays null only when there are no return results, since evaluateType throws rather than
		// returning null.
		if (result == null) {
			result = this.ast.newPrimitiveType(PrimitiveType.VOID);
		}
		method.setReturnType(result);
		return result;
	}
}
