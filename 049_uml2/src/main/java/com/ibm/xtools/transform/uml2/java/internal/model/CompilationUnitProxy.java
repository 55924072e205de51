package com.ibm.xtools.transform.uml2.java.internal.model;

import com.ibm.xtools.transform.merge.internal.java.JavaMergeUtil;
import com.ibm.xtools.transform.merge.internal.java.MarkupGenerator;
import com.ibm.xtools.transform.uml2.java.internal.L10N;
import com.ibm.xtools.transform.uml2.java.internal.Log;
import com.ibm.xtools.transform.uml2.java.internal.UML2JavaTransform;
import com.ibm.xtools.transform.uml2.java.internal.renaming.RenameUtil;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.IMethod;
import org.eclipse.jdt.core.IPackageFragment;
import org.eclipse.jdt.core.IPackageFragmentRoot;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jdt.core.Signature;
import org.eclipse.jdt.core.dom.AST;
import org.eclipse.jdt.core.dom.ASTNode;
import org.eclipse.jdt.core.dom.ASTParser;
import org.eclipse.jdt.core.dom.CompilationUnit;
import org.eclipse.jdt.core.formatter.CodeFormatter;
import org.eclipse.jdt.core.jdom.IDOMCompilationUnit;
import org.eclipse.jdt.core.jdom.IDOMFactory;
import org.eclipse.jdt.core.jdom.IDOMImport;
import org.eclipse.jdt.core.jdom.IDOMMethod;
import org.eclipse.jdt.core.jdom.IDOMPackage;
import org.eclipse.jdt.core.jdom.IDOMType;
import org.eclipse.jdt.ui.CodeGeneration;
import org.eclipse.jface.text.Document;
import org.eclipse.text.edits.TextEdit;
import org.eclipse.uml2.Classifier;
import org.eclipse.uml2.EnumerationLiteral;
import org.eclipse.uml2.NamedElement;
import org.eclipse.uml2.Property;

/**
 * Wraps one generated Java compilation unit: it builds the unit as a JDOM tree (package, one
 * primary type, imports), then marks it up, formats it, merges it with any existing file and
 * writes it under the source root.
 */
public class CompilationUnitProxy
{
	public static final String delim = System.getProperty("line.separator", "\n");

	public static final String defaultComment = new StringBuffer("/**").append(delim).append(" *").append(delim)
		.append("*/").toString();

	// JDT objects for this compilation unit
	private IPackageFragmentRoot sourceRoot;

	private ICompilationUnit jdtUnit;

	// DOM objects for this compilation unit
	private IDOMPackage domPackage;

	private IDOMCompilationUnit domUnit;

	private IDOMType domType;

	// Keeps a list of imports to be added for this compilation unit
	private ImportList imports = new ImportList();

	/**
	 * One parser is shared by every instance, and hasSyntaxError resets its source and kind on
	 * each call, so the calls must not overlap across threads.
	 */
	private static ASTParser parser = ASTParser.newParser(AST.JLS2);

	/**
	 * Returns true when methodBody, placed inside a dummy method, does not parse as class body
	 * declarations. For example "return 0;" passes, while "return 0" fails because of the missing
	 * semicolon.
	 */
	public static boolean hasSyntaxError(String methodBody)
	{
		// Use an astparser to check for syntax errors; a malformed class body
		// is reported as a CompilationUnit instead of a type declaration
		String testContents = new StringBuffer("public void test() {").append(methodBody).append("}").toString();
		parser.setSource(testContents.toCharArray());
		parser.setKind(ASTParser.K_CLASS_BODY_DECLARATIONS);
		ASTNode ast = parser.createAST(new NullProgressMonitor());
		// With K_CLASS_BODY_DECLARATIONS a successful parse yields a TypeDeclaration, and a
		// failure yields a CompilationUnit that carries the problems.
		return ast instanceof CompilationUnit;
	}

	public CompilationUnitProxy(IPackageFragmentRoot sourceRoot, String packageName, String compilationUnitName)
	{
		// Store the root
		this.sourceRoot = sourceRoot;

		// Create the DOM structure
		domPackage = getFactory().createPackage();
		domPackage.setName(packageName);
		domUnit = getFactory().createCompilationUnit();
		domType = getFactory().createType();
		domType.setName(compilationUnitName);
		domUnit.addChild(domType);

		// Get the jdt root for this unit
		IPackageFragment frag = sourceRoot.getPackageFragment(packageName);
		// The JDT handle is taken from the DOM unit's name, which follows from the type added just
		// above, so the type must be added before this line.
		jdtUnit = frag.getCompilationUnit(domUnit.getName());

	}

	// Adds an import for qualifiedName unless it is unqualified, in the same package
	// as this unit, in java.lang, or already imported
	public void addImport(String qualifiedName)
	{
		// A name with no dot is in the default package and cannot be imported, so it is skipped.
		int lastIndex = qualifiedName.lastIndexOf('.');
		if (lastIndex < 0)
		{
			return;
		}
		String packageName = qualifiedName.substring(0, lastIndex);
		if (domPackage.getName().equals(packageName) || "java.lang".equals(packageName))
		{
			return;
		}

		// check if the import has already been added
		if (domUnit.getChild(qualifiedName) != null)
		{
			return;
		}

		// Add the import (at the end)
		IDOMImport domImport = getFactory().createImport();
		domImport.setName(qualifiedName);
		// Inserting the import as a sibling before the type keeps every import above the type
		// declaration.
		domType.insertSibling(domImport);
		return;
	}

	public ImportList getImports()
	{
		return imports;
	}

	private IDOMFactory getFactory()
	{
		return UML2JavaTransform.getFactory();
	}

	public IFile getFile()
	{
		return (IFile) jdtUnit.getResource();
	}

	/**
	 * Returns null, after logging, when the underlying resource does not exist.
	 */
	public IFile getFullPath()
	{
		IFile file = null;
		try
		{
			file = (IFile) jdtUnit.getCorrespondingResource();
		}
		catch (JavaModelException jme)
		{
			// A JavaModelException is thrown if the resource does not exist.
			Log.Error.getUnitResource(jme, jdtUnit.toString());
		}
		return file;
	}

	public IType getJavaType()
	{
		return jdtUnit.findPrimaryType();
	}

	public IDOMType getType()
	{
		return domType;
	}

	public IDOMPackage getPackage()
	{
		return domPackage;
	}

	/**
	 * Formats the whole source as a compilation unit. The source comes back unchanged when the
	 * formatter returns no edit. If applying the edit fails, the error is logged and whatever the
	 * document holds is returned.
	 */
	private String format(CodeFormatter formatter, String source)
	{
		int kind = CodeFormatter.K_COMPILATION_UNIT;
		int length = source.length();
		TextEdit text = formatter.format(kind, source, 0, length, 0, delim);
		if (text == null)
		{
			return source;
		}

		Document document = new Document(source);
		try
		{
			text.apply(document);
		}
		catch (Exception ex)
		{
			Log.Error.formatUnit(ex,domUnit.getName());
		}
		source = document.get();
		return source;
	}

	// Marks up, formats and merges, if necessary, this compilation unit's source,
	// then writes it into its package under the source root
	public void generate(CodeFormatter formatter, MarkupGenerator markupGenerator, IProgressMonitor monitor)
	{
		// jdtPackage is where we're going
		IPackageFragment jdtPackage = null;
		try
		{
			jdtPackage = sourceRoot.createPackageFragment(domPackage.getName(), false, monitor);
		}
		catch (JavaModelException jme)
		{
			Log.Error.createPackage(jme,domPackage.getName());
			return;
		}
		// Markup the content of the compilation unit.
		String unitSource = domUnit.getContents();
		try
		{
			// If the content template fails, the error is logged and the raw DOM contents are
			// used.
			unitSource = CodeGeneration.getCompilationUnitContent(jdtUnit, null, unitSource, delim);
		}
		catch (CoreException ex)
		{
			Log.Error.getUnitContent(ex, domUnit.getName());
		}

		IDOMCompilationUnit unitNode = getFactory().createCompilationUnit(unitSource, domUnit.getName());

		// Add informational markup to unit
		markupGenerator.addGeneratedMarkup(unitNode);

		unitSource = unitNode.getContents();

		// format the source
		unitSource = format(formatter, unitSource);
		unitNode = getFactory().createCompilationUnit(unitSource, domUnit.getName());

		// Look for an existing compilation unit for which
		// we will attempt to merge content.
		try
		{
			unitNode = merge(jdtPackage, unitNode);
		}
		catch (Exception e)
		{
			Log.Error.mergeUnit(e, domPackage.getName(), domUnit.getName());
			return;
		}

		// Parsing a source with errors can leave the merged node unable to give its contents,
		// which shows up as a NullPointerException and is reported as a file containing errors.
		try
		{
			unitSource = unitNode.getContents();
		}
		catch (NullPointerException e)
		{
			Log.Error.fileContainsErrors(domPackage.getName(),domUnit.getName());
			return;
		}

		try
		{
			// Passing true replaces any existing file with the merged source.
			ICompilationUnit jdtCompilationUnit = jdtPackage.createCompilationUnit(unitNode.getName(), unitSource, true,
				monitor);
			if (jdtCompilationUnit.hasUnsavedChanges())
			{
				jdtCompilationUnit.commitWorkingCopy(true, monitor);
			}
		}
		catch (JavaModelException jme)
		{
			Log.Error.createUnit(jme, domPackage.getName(), domUnit.getName());
		}
	}

	/**
	 * Merges the source from the unit with that of an existing compilation unit. If an existing
	 * compilation unit is not found, the unit is returned as is.
	 */
	private IDOMCompilationUnit merge(IPackageFragment jdtPackage, IDOMCompilationUnit unitNode) throws Exception
	{
		ICompilationUnit jdtCompilationUnit = jdtPackage.getCompilationUnit(unitNode.getName());

		if (!jdtCompilationUnit.exists())
		{
			return unitNode;
		}

		String fileSource = jdtCompilationUnit.getBuffer().getContents();
		String unitName = jdtCompilationUnit.getElementName();
		IDOMCompilationUnit fileNode = getFactory().createCompilationUnit(fileSource, unitName);
		return JavaMergeUtil.merge(unitNode, fileNode);
	}

	// Generate the String contents of a constructor
	public String getConstructorBody(String className, String desc)
	{
		String unitSource = "";

		try
		{
			// Get the Eclipse generated method contents
			String template = CodeGeneration.getMethodBodyContent(jdtUnit, className, desc, true, unitSource, delim);

			// If there's a syntax error we need to do something.
			// We use the AST parser to find the error. If the generated
			// source + delim contains syntax errors, then we have an issue
			// in the desc, as delim shouldn't be a problem. In that case
			// we use a stub constructor.
			if (hasSyntaxError(new StringBuffer(String.valueOf(template)).append(delim).toString()))
			{
				// unitSource is always the empty string here, so the stub begins with the
				// delimiter.
				return new StringBuffer(unitSource).append(delim).append(
					L10N.Code.defaultConstructorStub()).append(delim).
					append(L10N.Code.syntaxError()).toString();
			}
			return template;
		}
		catch (CoreException ex)
		{
			Log.Error.getMethodBody(ex, className, desc);
		}
		return unitSource;
	}

	// Gets the method body for methods
	// - generated from operations
	// - generated from accessors
	public String getMethodBody(String typeName, String methodName, String returnTypeName)
	{
		// The type stub is passed in as the default body, so the template fills it in.
		String unitSource = getMethodBody(returnTypeName);
		try
		{
			unitSource = CodeGeneration.getMethodBodyContent(jdtUnit, typeName, methodName, false, unitSource, delim);

			unitSource = validateMethodBody(unitSource);
		}
		catch (CoreException ex)
		{
			Log.Error.getMethodBody(ex, typeName, methodName);
		}

		return unitSource;
	}

	// Gets the method body for methods
	// - generated from accessors
	public String getGetterBody(String typeName, String methodName, String fieldName, String returnTypeName)
	{
		String unitSource = null;
		try
		{
			// If the getter template fails, the body falls back to the default return stub for the
			// return type.
			unitSource = CodeGeneration.getGetterMethodBodyContent(jdtUnit, typeName, methodName, fieldName, delim);

			unitSource = validateMethodBody(unitSource);
		}
		catch (CoreException ex)
		{
			Log.Error.getMethodBody(ex, typeName, methodName);
			unitSource = getMethodBody(returnTypeName);
		}

		return unitSource;
	}

	// Gets the method body for methods
	// - generated from accessors
	public String getSetterBody(String typeName, String methodName, String fieldName, String argumentName)
	{
		String unitSource = null;
		try
		{
			unitSource = CodeGeneration.getSetterMethodBodyContent(jdtUnit, typeName, methodName, fieldName,
				argumentName, delim);

			unitSource = validateMethodBody(unitSource);
		}
		catch (CoreException ex)
		{
			Log.Error.getMethodBody(ex, typeName, methodName);
			unitSource = getMethodBody("void");
		}

		return unitSource;
	}
	
	// Helper method to validate "unitSource" for syntax problems.
	// Calls to validateMethodBody from getMethodBody will also be subject to scrutiny.
	private String validateMethodBody(String unitSource)
	{
		// The body is checked twice. If it parses only with a newline appended, it likely ended in
		// a // comment, so the newline is added. If it still fails, the stub and error message go
		// first and the bad body is kept after them.
		if (hasSyntaxError(unitSource))
		{
			if (hasSyntaxError(new StringBuffer(String.valueOf(unitSource)).append(delim).toString()))
			{
				unitSource = new StringBuffer(String.valueOf(L10N.Code.defaultMethodStub())).append(delim).
					append(L10N.Code.syntaxError()).append(delim).append(unitSource).toString();
			}
			else
			{
				unitSource = new StringBuffer(String.valueOf(unitSource)).append(delim).toString();
			}
		}
		// Otherwise, there is no syntax error. Just return the method body as given to us.
		return unitSource;
	}

	// Generates a stub for methods that have a return type.
	private String getMethodBody(String returnType)
	{
		String stub;

		if ("void".equals(returnType))
		{
			stub = " ";
		}
		else if ("byte".equals(returnType))
		{
			stub = "return 0;";
		}
		else if ("short".equals(returnType))
		{
			stub = "return 0;";
		}
		else if ("int".equals(returnType))
		{
			stub = "return 0;";
		}
		else if ("long".equals(returnType))
		{
			stub = "return 0;";
		}
		else if ("float".equals(returnType))
		{
			stub = "return 0;";
		}
		else if ("double".equals(returnType))
		{
			stub = "return 0;";
		}
		else if ("char".equals(returnType))
		{
			stub = "return 0;";
		}
		else if ("boolean".equals(returnType))
		{
			stub = "return false;";
		}
		else
		{
			stub = "return null;";
		}

		return stub;
	}

	// Generate a getter comment according to Eclipse standards
	// Standards implemented:
	// - Return class name is API Name of Attribute/operation return type
	public String getGetterComment(IDOMType owner, IDOMMethod getter, String fieldAPIName, String returnTypeAPIName)
	{
		String className = owner.getName();
		String methodName = getter.getName();
		try
		{
			return CodeGeneration.getGetterComment(jdtUnit, className, methodName, fieldAPIName, returnTypeAPIName,
				fieldAPIName, delim);
		}
		catch (CoreException ce)
		{
			Log.Error.getComment(ce, className, methodName);
			return CompilationUnitProxy.defaultComment;
		}
	}

	// Generate a setter comment according to Eclipse standards
	// Standards implemented:
	// - Argument class name is API Name of Attribute/operation return type
	// - Argument name is API Name of Attribute
	public String getSetterComment(IDOMType owner, IDOMMethod setter, String fieldAPIName, String argTypeAPIName,
			String argNameAPIName)
	{
		String className = owner.getName();
		String methodName = setter.getName();
		try
		{
			return CodeGeneration.getSetterComment(jdtUnit, className, methodName, fieldAPIName, argTypeAPIName,
				argNameAPIName, fieldAPIName, delim);
		}
		catch (CoreException ce)
		{
			Log.Error.getComment(ce, className, methodName);
			return CompilationUnitProxy.defaultComment;
		}
	}

	// Generate a method comment according to Eclipse standards
	public String getMethodComment(IDOMType owner, IDOMMethod method)
	{
		String className = owner.getName();
		String methodName = method.getName();
		String[] parameterNames = method.getParameterNames();
		if (parameterNames == null)
		{
			parameterNames = new String[0];
		}
		String[] exceptionTypes = new String[0];
		String returnType = null;
		if (!method.isConstructor())
		{
			String returnTypeName = method.getReturnType();
			// The return type is turned into an unresolved type signature, for example "int"
			// becomes "QI;"-style text, as CodeGeneration expects. A constructor passes null
			// instead.
			returnType = Signature.createTypeSignature(returnTypeName.toCharArray(), false);
		}
		IMethod overrideMethod = null;
		try
		{
			return CodeGeneration.getMethodComment(jdtUnit, className, methodName, parameterNames, exceptionTypes,
				returnType, overrideMethod, delim);
		}
		catch (CoreException ce)
		{
			Log.Error.getComment(ce, className, methodName);
			return CompilationUnitProxy.defaultComment;
		}
	}

	public String getMethodComment(IDOMType owner, NamedElement operation, IDOMMethod method)
	{
		String comment = ElementComment.getComment(operation);
		if (comment != null)
		{
			return comment;
		}
		else
		{
			return this.getMethodComment(owner, method);
		}
	}

	public String getFieldComment(IDOMType owner, Property field)
	{
		String comment = ElementComment.getComment(field);
		if (comment != null)
		{
			return comment;
		}
		// Model element names are made valid Java names before they reach the template, so the
		// comment matches the generated declaration.
		String typeName = RenameUtil.getValidName(field.getType(), false);
		String fieldName = RenameUtil.getValidName(field, true);
		try
		{
			return CodeGeneration.getFieldComment(jdtUnit, typeName, fieldName, delim);
		}
		catch (CoreException ce)
		{
			Log.Error.getComment(ce, typeName, fieldName);
			return CompilationUnitProxy.defaultComment;
		}
	}

	public String getFieldComment(IDOMType owner, EnumerationLiteral literal)
	{
		String comment = ElementComment.getComment(literal);
		if (comment != null)
		{
			return comment;
		}

		String typeName = null;
		// A literal with no specification is described as Object, matching how Import types such
		// literals.
		if (literal.getSpecification() == null)
		{
			typeName = "Object";
		}
		else
		{
			typeName = RenameUtil.getValidName(literal.getSpecification().getType(), false);
		}
		String fieldName = RenameUtil.getValidName(literal, true);
		try
		{
			return CodeGeneration.getFieldComment(jdtUnit, typeName, fieldName, delim);
		}
		catch (CoreException ce)
		{
			Log.Error.getComment(ce, typeName, fieldName);
			return CompilationUnitProxy.defaultComment;
		}
	}

	/**
	 * Returns a <code>String</code> with the type comment from the model if present or a
	 * default value according to Eclipse standards.
	 */

	public String getTypeComment(Classifier type)
	{
		String comment = ElementComment.getComment(type);
		if (comment != null)
			return comment;
		String typeName = domUnit.getName();
		try
		{
			return CodeGeneration.getTypeComment(jdtUnit, typeName, delim);
		}
		catch (CoreException ce)
		{
			Log.Error.getComment(ce, typeName);
			return CompilationUnitProxy.defaultComment;
		}
	}

}
