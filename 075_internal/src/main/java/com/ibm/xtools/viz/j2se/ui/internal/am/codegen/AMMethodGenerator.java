package com.ibm.xtools.viz.j2se.ui.internal.am.codegen;

import com.ibm.xtools.common.core.internal.util.Trace;
import com.ibm.xtools.viz.j2se.ui.internal.UMLJDTUIDebugOptions;
import com.ibm.xtools.viz.j2se.ui.internal.UMLJDTUIPlugin;
import com.ibm.xtools.viz.j2se.ui.internal.am.preferences.AMPreferenceAdapter;
import com.ibm.xtools.viz.j2se.ui.internal.util.IAMUIConstants;
import com.ibm.xtools.viz.j2se.ui.internal.util.ParamData;
import com.ibm.xtools.viz.j2se.ui.internal.util.ParamList;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IMethod;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jdt.core.Signature;
import org.eclipse.jdt.internal.ui.JavaPlugin;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.uml2.Operation;
import org.eclipse.uml2.Parameter;
import org.eclipse.uml2.ParameterDirectionKind;
import org.eclipse.uml2.VisibilityKind;

/**
 * Code Generator for Element Creation.
 */
@SuppressWarnings("unchecked")
public class AMMethodGenerator extends
		com.ibm.xtools.viz.j2se.ui.internal.am.codegen.AMAbstractCodeGenerator {

	/**
	 * Indicates if import statement should be added or not.
	 */
	private boolean isAddImportStatement;

	/**
	 * The return type of the method/function/procedure. May be one of the
	 * primitive types byte, short, int, long, float, double, char or boolean,
	 * or it may be a reference type: either a class or an array type. Its
	 * initial value comes from the preferences.
	 */
	protected String methodReturnType = AMPreferenceAdapter.getMethodReturnType();

	/**
	 * The return type's dimensionality. If the return type is not an array,
	 * will be 0.
	 */
	protected int returnTypeDimensions = AMPreferenceAdapter
		.getMethodDimensions();

	/**
	 * The throws information for this method, expressed as a string.
	 */
	protected String throwsInfo = AMPreferenceAdapter.getMethodThrowsValue();

	/**
	 * The parameters information.
	 */
	protected ArrayList parametersList = new ArrayList();

	/**
	 * The throw list information.
	 */
	protected Collection throwList = Collections.EMPTY_LIST;

	/**
	 * Whether the element is an constructor
	 */
	protected boolean isConstructor = false;

	/**
	 * Whether the method is synchronized
	 */
	protected boolean isSynchronized = AMPreferenceAdapter
		.isMethodSynchronized();

	/**
	 * Whether the method is native
	 */
	protected boolean isNative = AMPreferenceAdapter.isMethodNative();

	/**
	 * Whether the method is abstract
	 */
	protected boolean isAbstract = AMPreferenceAdapter.isMethodAbstract();

	/**
	 * Whether the method is StrictFP
	 */
	protected boolean isStrictFP = AMPreferenceAdapter.isMethodStrictFP();

	/**
	 * Constructor.
	 * 
	 * @param contextType
	 *            The currently selected type element, presumably needed for
	 *            context-sensitive information such as JavaDoc; may be null.
	 */
	public AMMethodGenerator(IType contextType) {
		// Field initializers read their preference defaults before this body runs; the inherited
		// visibility and static/final flags are set here after super so they overwrite whatever
		// the base class assigned.
		super(contextType);
		isStatic = AMPreferenceAdapter.isMethodStatic();
		isFinal = AMPreferenceAdapter.isMethodFinal();
		isPublic = AMPreferenceAdapter.isMethodPublic();
		isProtected = AMPreferenceAdapter.isMethodProtected();
		isPrivate = AMPreferenceAdapter.isMethodPrivate();
		isPackage = AMPreferenceAdapter.isMethodPackage();
	}

	/**
	 * {@inheritDoc}
	 */
	protected String getNameDefinedTags() {
		return "JavaDocOnMethodTags"; //$NON-NLS-1$
	}

	/**
	 * {@inheritDoc}
	 */
	protected String getBaseNamePrefix() {
		return AMPreferenceAdapter.getMethodNamePrefix();
	}

	/**
	 * {@inheritDoc}
	 */
	protected String getBaseName() {
		return AMPreferenceAdapter.getMethodName();
	}

	/**
	 * {@inheritDoc}
	 */
	protected String getBaseNameSuffix() {
		return AMPreferenceAdapter.getMethodNameSuffix();
	}

	/**
	 * {@inheritDoc}
	 */
	public String[] getDefaultJavaDocTags() {
		return IAMUIConstants.METHOD_TAGS;
	}

	/**
	 * {@inheritDoc}
	 */
	protected void initialize() {
		super.initialize();
		// Runs after the base initialization; every later choice between short and qualified names
		// depends on this flag.
		initializeIsAddImportStatement();
	}

	private void initializeIsAddImportStatement() {
		IPreferenceStore store = JavaPlugin.getDefault().getPreferenceStore();
		// When the Java editor's content-assist setting adds imports, previews use simple names
		// plus import lines; otherwise they use fully qualified names and emit no imports.
		isAddImportStatement = store.getBoolean("content_assist_add_import"); //$NON-NLS-1$
	}

	/**
	 * Generates the element and sets the results in the back-pointer. Can
	 * generate any element of scope "operation".
	 * 
	 * @param forValidation
	 *            Whether this generator is being used to generate an instance
	 *            so that its "valid" method can be called. Some validation
	 *            requires knowing the return type before the parameters are set
	 *            up, so the simplest solution at this time is to set the
	 *            return type and then if this method isn't being called
	 *            specifically for validation, to also set the parameter list.
	 */
	public void generateElement(boolean forValidation) {
		// A generator that cannot function leaves the operation untouched rather than half-filling
		// it.
		if (!functional) {
			return;
		}; // would do nothing if code generation can't function anyway
		getNewOperationElement().setName(getGeneratedElementName());
		setOperationReturnTypeInfo();
		setOperationThrowsInfo();
		// Parameters are skipped during validation so the name, return type and modifiers can be
		// checked first.
		if (!forValidation) {
			setOperationParameters();
		}
		setOperationModifiers();
		setJavaDoc();
	}

	/**
	 * Sets the method's UML operation's Return Type information.
	 */
	private void setOperationReturnTypeInfo() {
		Operation newOperElem = getNewOperationElement();
		if (newOperElem != null) {
			if (!(getMethodReturnType().equals(""))) { //$NON-NLS-1$
				//*** handle array types
			}
		}
	}

	/**
	 * Sets the method's UML operation's Throws information.
	 */
	private void setOperationThrowsInfo() {
	}

	/**
	 * Sets the method's UML operation's Parameter information.
	 */
	private void setOperationParameters() {
		getNewOperationElement();
	}

	/**
	 * Sets the method's UML operation's modifier flags.
	 */
	private void setOperationModifiers() {
		Operation newOperElem = getNewOperationElement();
		if (newOperElem != null) {
			// Visibility priority is public, then private, then protected, else package, so if
			// several flags are set the earliest in that order wins.
			VisibilityKind methodVisibility = (isPublic() ? VisibilityKind.PUBLIC_LITERAL
				: (isPrivate() ? VisibilityKind.PRIVATE_LITERAL
					: (isProtected() ? VisibilityKind.PROTECTED_LITERAL
						: VisibilityKind.PACKAGE_LITERAL)));
			newOperElem.setVisibility(methodVisibility);
			// A UML leaf operation corresponds to a Java final method.
			newOperElem.setIsLeaf(isFinal());
			newOperElem.setIsStatic(isStatic());
		}
	}

	/**
	 * Validates the UI information for the method, ensuring its name is legal
	 * and not a duplicate, and that its signature is not that of an existing
	 * method.
	 * 
	 * @param methodName
	 *            The method's desired name.
	 * @param newParams
	 *            The method's parameter list, if any.
	 * @return Whether the proposed name is valid.
	 */
	public boolean validateUIInput(String methodName, ParamList newParams) {
		boolean validName = false;

		// newParams must not be null; an empty list yields an empty signature array, which looks
		// up the no-argument overload.
		ArrayList paramList = newParams.getArrayList();
		int paramListSize = paramList.size();
		String[] types = new String[paramListSize];

		for (int i = 0; i < paramListSize; i++) {
			// Each type becomes an unresolved signature, e.g. "int" gives "I" and "String" gives
			// "QString;", matching how source methods are keyed in the Java model.
			types[i] = Signature.createTypeSignature(
				((ParamData) paramList.get(i)).Type, false); // second param
			// is ignored
		}

		// The check uses the stored generated name, not methodName, so that field must already
		// hold the proposed name.
		if (generatedElementName != null) {
			IMethod method2BeCreated = selectedType.getMethod(
				generatedElementName, types);
			// Only an existing method with the same name and parameter types is a clash; overloads
			// with other types pass.
			if (method2BeCreated != null && method2BeCreated.exists()) {
				setErrorMessage(IAMUIConstants.ERROR_SIG_ALREADY_EXISTS_IN_CLASS);
			} else {
				setErrorMessage(null);
				validName = true;
			}
		} else {
			setErrorMessage(IAMUIConstants.ERROR_METHOD_NAME_REQUIRED);
		}

		return validName;
	}

	/**
	 * Builds a list of the types of UML operation's existing parameters. Built
	 * of string names of classes by their defined name. Only count operation
	 * elements whose direction is IN, OUT or INOUT.
	 * 
	 * @param operation
	 *            the input operation whose parameters is to be builded
	 * @return a String array holding the returned list of type names including
	 *         the INOUT and OUT
	 */
	String[] buildExistingParamList(Operation operation) {
		// Returns null, not an empty array, when no IN, OUT or INOUT parameter exists, so callers
		// must check for null.
		String[] inTypes = (String[]) null;
		List parameters = operation.getParameters();
		// Counting first with the same filter sizes the array exactly; the two direction tests
		// must stay identical or the fill loop overruns or leaves null slots.
		int totalInParams = countSigParams(parameters);
		if (totalInParams > 0) {
			int inTypesPos = 0;
			inTypes = new String[totalInParams];
			Iterator iter = parameters.iterator();
			while (iter.hasNext()) {
				Parameter parameter = (Parameter) iter.next();
				if (parameter != null
					&& (parameter.getDirection() == ParameterDirectionKind.IN_LITERAL
						|| parameter.getDirection() == ParameterDirectionKind.OUT_LITERAL || parameter
						.getDirection() == ParameterDirectionKind.INOUT_LITERAL)) {
					// Each counted parameter must have a type, or this throws.
					inTypes[inTypesPos] = parameter.getType().toString();
					inTypesPos++;
				}
			}
		}
		return inTypes;
	}

	/**
	 * Counts the number of parameters without counting the return parameter.
	 * Count parameter elements whose direction is IN, OUT or INOUT.
	 * 
	 * @param parameters
	 *            the List of parameter elements whose size is to be counted
	 * @return the count
	 */
	int countSigParams(List parameters) {
		// Parameters with direction RETURN and null entries are skipped, so a return-only
		// operation counts 0.
		int total = 0;
		Parameter parameter = null;
		Iterator iter = parameters.iterator();
		while (iter.hasNext()) {
			parameter = (Parameter) iter.next();
			if (parameter != null
				&& (parameter.getDirection() == ParameterDirectionKind.IN_LITERAL
					|| parameter.getDirection() == ParameterDirectionKind.OUT_LITERAL || parameter
					.getDirection() == ParameterDirectionKind.INOUT_LITERAL)) {
				total++;
			}
		}
		return total;
	}

	/**
	 * Creates the Java source for all the selected options in a way that will
	 * please the class's formatter and will look reasonable for UML diagramming
	 * tool.
	 */
	public String generatePreviewText() {
		StringBuffer preview = new StringBuffer();

		// Imports come first so the preview reads like a source file, with the method below them.
		generateImportsPreviewText(preview);
		generateMethodPreviewText(preview, isConstructor());

		return preview.toString();
	}

	/**
	 * Creates the Java source for method decl.
	 */
	public String getMethodPreviewText() {
		StringBuffer previewText = new StringBuffer(""); //$NON-NLS-1$
		generateMethodPreviewText(previewText, isConstructor());
		return previewText.toString();
	}

	/**
	 * Creates the Java source for imports.
	 */
	public String getImportsPreviewText() {
		StringBuffer previewText = new StringBuffer(""); //$NON-NLS-1$
		generateImportsPreviewText(previewText);
		return previewText.toString();
	}

	/**
	 * Creates the imports.
	 */
	private void generateImportsPreviewText(StringBuffer preview) {
		if (isAddImportStatement) {
			StringBuffer importStatements = generateImportStatements();
			if (importStatements.length() != 0) {
				preview.append(importStatements);
				// separate the import statements from the method declaration
				preview.append("\n"); //$NON-NLS-1$
			}
		}
	}

	/**
	 * Creates the Java source for all the selected options in a way that will
	 * please the class's formatter and will look reasonable for UML diagramming
	 * tool
	 * 
	 * @param preview:
	 *            The string buff that the preview text is generated and append
	 *            to
	 * @param constructor:
	 *            True if constructor method
	 */
	private void generateMethodPreviewText(StringBuffer preview,
			boolean constructor) {
		String retDim = numToDimString(getReturnTypeDimensions());
		// Interface methods get only visibility, no modifier keywords.
		preview.append(new StringBuffer(String.valueOf(getVisibilityString()))
			.append(" ").append( //$NON-NLS-1$
		isInInterface() ? "" : getModifierString()) //$NON-NLS-1$
			.toString());

		// Constructors have no return type, but the dimension suffix and a space still follow.
		if (!constructor) {
			preview.append(getMethodReturnType());
		}
		preview.append(new StringBuffer(String.valueOf(retDim)).append(" ") //$NON-NLS-1$
			.append(getGeneratedElementName()).toString());

		preview.append("("); //$NON-NLS-1$
		if (getParametersList() != null) {
			int len = getParametersList().size();
			if (len > 0) {
				ParamData parameterData = (ParamData) getParametersList().get(
					0);
				// Dim holds text; it must parse as an integer or this throws
				// NumberFormatException. Each parameter goes on its own indented line.
				preview.append(new StringBuffer("\n    ").append(getTypeFor(parameterData.Type)).append(numToDimString(Integer.parseInt(parameterData.Dim))).append(" ") //$NON-NLS-1$ //$NON-NLS-2$
					.append(parameterData.Name).toString());
				// Starting at 1 lets the separator go before every parameter but the first.
				for (int i = 1; i < len; i++) {
					parameterData = (ParamData) getParametersList().get(i);
					preview.append(new StringBuffer(",\n    ").append(getTypeFor(parameterData.Type)).append(numToDimString(Integer.parseInt(parameterData.Dim))).append(" ") //$NON-NLS-1$ //$NON-NLS-2$
						.append(parameterData.Name).toString());
				}
			}
		}
		preview.append(")"); //$NON-NLS-1$

		// add the throws info.
		if (getThrowList().size() > 0) {
			StringBuffer strThrow = new StringBuffer();
			Iterator it = getThrowList().iterator();
			while (it.hasNext()) {
				String s = (String) it.next();
				// A comma comes only between exceptions, so one exception gives "throws X " with
				// no trailing comma.
				if (strThrow.length() != 0) {
					strThrow.append(",\n\t"); //$NON-NLS-1$
				}
				strThrow.append(getTypeFor(s));
			}
			preview.append(new StringBuffer("\n throws ").append(strThrow.toString()).append(" ").toString()); //$NON-NLS-1$ //$NON-NLS-2$
		}

		// Interface and abstract methods end in a semicolon; all others get an empty body.
		if (isInInterface() || isAbstract()) {
			preview.append(";"); //$NON-NLS-1$
		} else {
			preview.append(" {\n\n}"); //$NON-NLS-1$
		}
		preview.append("\n"); //$NON-NLS-1$

	}

	/**
	 * The string representation of modifier of this method
	 * 
	 * @return The string representation
	 */
	protected String getModifierString() {
		StringBuffer result = new StringBuffer();
		// Keywords are emitted in this fixed order, each followed by one space, so the return type
		// can be appended directly.
		result.append(isAbstract() ? "abstract " : ""); //$NON-NLS-1$ //$NON-NLS-2$
		result.append(isFinal() ? "final " : ""); //$NON-NLS-1$ //$NON-NLS-2$
		result.append(isNative() ? "native " : ""); //$NON-NLS-1$ //$NON-NLS-2$
		result.append(isStatic() ? "static " : ""); //$NON-NLS-1$ //$NON-NLS-2$
		result.append(isStrictFP() ? "strictfp " : ""); //$NON-NLS-1$ //$NON-NLS-2$
		result.append(isSynchronized() ? "synchronized " : ""); //$NON-NLS-1$ //$NON-NLS-2$
		return result.toString();
	}

	/**
	 * Simple utility method for type-casting.
	 * 
	 * @return generatedElement cast to Operation.
	 */
	public Operation getNewOperationElement() {
		return (Operation) generatedElement;
	}

	/**
	 * Returns the return type of the method/procedure. May be one of the
	 * primitive types byte, short, int, long, float, double, char or boolean,
	 * or it may be a reference type: either a class or an array type.
	 * 
	 * @return methodReturnType
	 */
	public String getMethodReturnType() {
		// The return type is adjusted per the import setting, e.g. "java.util.Map$Entry" gives
		// "Entry" with imports on and "java.util.Map.Entry" with them off.
		return getTypeFor(methodReturnType);
	}

	public String getTypeFor(String type) {
		if (isAddImportStatement) {
			return getNonFullyQualifiedType(type);
		} else {
			return getFullyQualifiedType(type);
		}
	}

	private String getNonFullyQualifiedType(String type) {
		StringBuffer buffer = getRefinedType(type);

		int index = buffer.lastIndexOf("."); //$NON-NLS-1$

		// A name with no dot, or ending in a dot, is returned whole.
		if (index < 0 || index == (buffer.length() - 1)) {
			// no dot
			return buffer.toString();
		}

		// know that there is a "." and it isn't at the end of the
		// string...
		return buffer.substring(index + 1);
	}

	private String getFullyQualifiedType(String type) {
		return getRefinedType(type).toString();
	}

	private StringBuffer getRefinedType(String type) {
		StringBuffer refinedFieldTypeBuffer = new StringBuffer(type);
		// replace all '$' with '.' in case of embeded class.
		while (refinedFieldTypeBuffer.indexOf("$") != -1) { //$NON-NLS-1$

			int index = refinedFieldTypeBuffer.indexOf("$"); //$NON-NLS-1$

			refinedFieldTypeBuffer.deleteCharAt(index);
			refinedFieldTypeBuffer.insert(index, "."); //$NON-NLS-1$
		}
		return refinedFieldTypeBuffer;
	}

	public String getImportStatementForMethodReturnType() {
		// The raw type is used without the '$' replacement, unlike generateImportStatements.
		return getImportStatementForType(methodReturnType);
	}

	public String getImportStatementForType(String type) {
		StringBuffer buffer = new StringBuffer(type);
		int index = buffer.lastIndexOf(
			"."); //$NON-NLS-1$
		// A type with no package, such as "int", needs no import, so the result is an empty
		// string.
		if (index < 0 || index == (buffer.length() - 1)) {
			// no dot
			return ""; //$NON-NLS-1$
		}
		// know that there is a "." and it isn't at the end of the
		// string...
		StringBuffer importString = new StringBuffer("import "); //$NON-NLS-1$ 
		importString.append(buffer);
		importString.append(";"); //$NON-NLS-1$
		importString.append("\n"); //$NON-NLS-1$
		return importString.toString();
	}

	/**
	 * Sets the return type of the method/procedure. May be one of the primitive
	 * types byte, short, int, long, float, double, char or boolean, or it may
	 * be a reference type: either a class or an array type.
	 * 
	 * @param methodReturnType
	 *            the new return type
	 */
	public void setMethodReturnType(String methodReturnType) {
		this.methodReturnType = methodReturnType;
	}

	/**
	 * Returns the dimensionality of the return type. If the return type is not
	 * an array, will return 0.
	 */
	public int getReturnTypeDimensions() {
		return returnTypeDimensions;
	}

	/**
	 * Sets the dimensionality of the return type. If the type is not an array
	 * type the value must always be 0.
	 * 
	 * @param returnTypeDimensions
	 *            the dimensionality. Non-array types must always be 0.
	 */
	public void setReturnTypeDimensions(int returnTypeDimensions) {
		this.returnTypeDimensions = returnTypeDimensions;
	}

	/**
	 * Returns what exceptions this method can throw.
	 * 
	 * @return the throws information we currently know.
	 */
	public String getThrowsInfo() {
		return throwsInfo;
	}

	/**
	 * Sets the throws information for the method.
	 * 
	 * @param throwsInfo
	 *            the throws information.
	 */
	public void setThrowsInfo(String throwsInfo) {
		this.throwsInfo = throwsInfo;
	}

	/**
	 * Returns the throw list of the method.
	 * 
	 * @return list
	 */
	public Collection getThrowList() {
		return throwList;
	}

	/**
	 * Sets the throw list for the method.
	 * 
	 * @param list
	 *            the new throw list.
	 */
	public void setThrowList(Collection list) {
		throwList = list;
	}

	/**
	 * Returns the parameters, if any, for the method.
	 * 
	 * @return the method's parameter list. This is a List of ParamData
	 *         elements.
	 */
	public ArrayList getParametersList() {
		return parametersList;
	}

	/**
	 * Sets the parameters, if any, for the method.
	 * 
	 * @param parametersList
	 *            the method's parameters. Setting this to the empty list
	 *            indicates that the method has no parameters.
	 */
	public void setParametersList(ArrayList parametersList) {
		this.parametersList = parametersList;
	}

	/**
	 * Return whether this method is StrictFP or not.
	 * 
	 * @return return whether this method is StrictFP or not.
	 */
	public boolean isStrictFP() {
		return isStrictFP;
	}

	/**
	 * Return whether this method is Synchronized or not.
	 * 
	 * @return whether this method is Synchronized or not.
	 */
	public boolean isSynchronized() {
		return isSynchronized;
	}

	/**
	 * @return whether is constructor
	 */
	public boolean isConstructor() {
		return isConstructor;
	}

	/**
	 * Sets this method StrictFP or not.
	 * 
	 * @param isStrictFP
	 *            whether this method StrictFP or not.
	 */
	public void setIsStrictFP(boolean isStrictFP) {
		this.isStrictFP = isStrictFP;
	}

	/**
	 * Sets this method Synchronized or not.
	 * 
	 * @param isSynchronized
	 *            whether this method Synchronized or not.
	 */
	public void setIsSynchronized(boolean isSynchronized) {
		this.isSynchronized = isSynchronized;
	}

	/**
	 * Sets the whether the being generated method is constructor
	 * 
	 * @param isConstructor
	 */
	public void setIsConstructor(boolean isConstructor) {
		this.isConstructor = isConstructor;
	}

	/**
	 * Returns whether the being generated method is abstract
	 */
	public boolean isAbstract() {
		return isAbstract;
	}

	/**
	 * Returns whether the being generated method is native
	 */
	public boolean isNative() {
		return isNative;
	}

	/**
	 * Sets whether the being generated method is abstract
	 * 
	 * @param isAbstract
	 */
	public void setIsAbstract(boolean isAbstract) {
		this.isAbstract = isAbstract;
	}

	/**
	 * Sets whether the being generated method is native
	 * 
	 * @param isNative
	 */
	public void setIsNative(boolean isNative) {
		this.isNative = isNative;
	}

	//----------Helper methods----------------------------//

	/**
	 * Get all the method in the being selected type
	 */
	protected IJavaElement[] getContainedMembers() {
		// If the methods cannot be read, the failure is traced and null is returned, so callers
		// must handle null.
		Object[] os = (IJavaElement[]) null;
		try {
			os = getSelectedType().getMethods();
		} catch (JavaModelException e) {
			Trace.catching(UMLJDTUIPlugin.getDefault(),
				UMLJDTUIDebugOptions.EXCEPTIONS_CATCHING, getClass(),
				"getContainerMembers", e); //$NON-NLS-1$
		}

		return (org.eclipse.jdt.core.IJavaElement[]) os;
	}

	public StringBuffer generateImportStatements() {
		// Duplicate types produce duplicate import lines; nothing here removes repeats.
		StringBuffer importStatementsBuf = new StringBuffer();
		//add import for the method return type
		importStatementsBuf.append(generateImportStatement(methodReturnType));

		//add imports for the throws
		Iterator it = getThrowList().iterator();
		while (it.hasNext()) {
			String throwType = (String) it.next();
			importStatementsBuf.append(generateImportStatement(throwType));
		}

		//add imports for the parameters type 
		Iterator it1 = getParametersList().iterator();
		while (it1.hasNext()) {
			ParamData parameterData = (ParamData) it1.next();
			importStatementsBuf.append(generateImportStatement(parameterData.Type));
		}
		return importStatementsBuf;
	}

	private StringBuffer generateImportStatement(String type) {
		StringBuffer importStringBuf = new StringBuffer();
		StringBuffer typeStringBuf = getRefinedType(type);

		int index = typeStringBuf.lastIndexOf("."); //$NON-NLS-1$

		// Primitives and unqualified names produce an empty buffer, so they add nothing.
		if (index < 0 || index == (typeStringBuf.length() - 1)) {
			// no dot
			return importStringBuf;
		}
		importStringBuf.append("import "); //$NON-NLS-1$
		importStringBuf.append(typeStringBuf);
		importStringBuf.append(";"); //$NON-NLS-1$

		importStringBuf.append("\n"); //$NON-NLS-1$
		return importStringBuf;
	}
}
