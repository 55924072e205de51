/*
 * Resolves type names and signatures against a context type's Java project, and supplies that
 * type's compilation unit AST and text buffer. A signature is reduced to a plain type name. That
 * name becomes a primitive code, or it is resolved through the context type's imports or as a
 * fully qualified project type. Results are cached per signature and per fully qualified name for
 * the helper's lifetime. The AST is parsed once on demand unless a provider supplies it. The text
 * buffer is acquired on demand and must be released through discard.
 */
package com.ibm.xtools.viz.j2se.internal.sync;

import com.ibm.xtools.common.core.internal.util.Trace;
import com.ibm.xtools.viz.j2se.internal.J2SEVizDebugOptions;
import com.ibm.xtools.viz.j2se.internal.J2SEVizPlugin;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.ITypeHierarchy;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jdt.core.Signature;
import org.eclipse.jdt.core.dom.AST;
import org.eclipse.jdt.core.dom.ASTNode;
import org.eclipse.jdt.core.dom.ASTParser;
import org.eclipse.jdt.core.dom.CompilationUnit;
import org.eclipse.jdt.core.dom.PrimitiveType;
import org.eclipse.jdt.internal.corext.textmanipulation.TextBuffer;
import org.eclipse.core.runtime.Assert;

/**
 * Internal -- This is intended for internal use only and should not be
 * referenced or subclassed.
 */
public class SyncHelper
{

	/**
	 * Maps signature strings to findTypeBySignature results; entries are never removed.
	 */
	private Map cachedSignatures = new HashMap();
	/**
	 * Keyed by "package.Type" and shared by findTypeByFullyQualifiedName and findType(package,
	 * name), so either method can hit entries the other stored.
	 */
	private Map cachedQualifiedNames = new HashMap();
	private IType contextType;
	private IJavaProject project;
	/**
	 * Parsed once by getAST and returned on later calls.
	 */
	private CompilationUnit astRoot;
	private ASTProvider astProvider;
	/**
	 * Acquired by getTextBuffer and held until discard releases it.
	 */
	private TextBuffer buffer;
	/**
	 * Hierarchy built for the last source type given to confirmSuperType, reused while that same
	 * type is queried.
	 */
	private ITypeHierarchy superTypeHierarchy;

	/**
	 * Lets code in this package supply the AST; when set, getAST returns its result instead of
	 * parsing.
	 */
	interface ASTProvider
	{

		CompilationUnit getAST();
	}

	/**
	 * Lookup result: type holds a reference type, primType a primitive, and both stay null when
	 * nothing resolved.
	 */
	public static class TypeInfo
	{

		public IType type;

		public PrimitiveType.Code primType;

		public TypeInfo()
		{

			// do nothing
		}

		public TypeInfo(IType type)
		{

			this.type = type;
		}

		public TypeInfo(PrimitiveType.Code primType)
		{

			this.primType = primType;
		}
	}

	public SyncHelper(IType contextType)
	{

		this.contextType = contextType;
		this.project = contextType.getJavaProject();
	}

	/**
	 * Call once the buffer is no longer needed; a later getTextBuffer acquires a fresh one.
	 */
	public void discard()
	{

		if (buffer != null)
		{
			TextBuffer.release(buffer);
		}
		buffer = null;
	}

	/**
	 * @param typeFullyQualifiedName
	 *            Must not be null
	 */
	public TypeInfo findTypeByFullyQualifiedName(String typeFullyQualifiedName)
	{

		TypeInfo info = (TypeInfo) cachedQualifiedNames
				.get(typeFullyQualifiedName);
		if (info != null)
		{
			return info;
		}
		// A primitive name such as "int" yields its code and is never looked up in the project.
		PrimitiveType.Code primType = PrimitiveType
				.toCode(typeFullyQualifiedName);
		if (primType != null)
		{
			info = new TypeInfo(primType);
		}
		else
		{
			try
			{
				IType res = project.findType(typeFullyQualifiedName);
				info = new TypeInfo(res);
			}
			catch (JavaModelException e)
			{
				Trace.catching(J2SEVizPlugin.getDefault(),
					J2SEVizDebugOptions.EXCEPTIONS_CATCHING, getClass(),
					"findType", e); //$NON-NLS-1$
				// Nothing is cached on failure, so the next call with the same name tries the
				// project again.
				return null;
			}
		}
		cachedQualifiedNames.put(typeFullyQualifiedName, info);
		return info;
	}

	public TypeInfo findType(String packageName, String typeQualifiedName)
	{

		try
		{
			// Builds the same key form as findTypeByFullyQualifiedName, e.g. "java.util" and "Map"
			// give "java.util.Map".
			String fullyQualifiedName = new StringBuffer(String.valueOf(packageName))
			.append(".").append(typeQualifiedName).toString(); //$NON-NLS-1$
			TypeInfo info = (TypeInfo) cachedQualifiedNames
					.get(fullyQualifiedName);
			if (info != null)
			{
				return info;
			}

			IType res = project.findType(packageName, typeQualifiedName);
			info = new TypeInfo(res);
			cachedQualifiedNames.put(fullyQualifiedName, info);
			return info;
		}
		catch (JavaModelException e)
		{
			Trace.catching(J2SEVizPlugin.getDefault(),
				J2SEVizDebugOptions.EXCEPTIONS_CATCHING, getClass(),
				"findType", e); //$NON-NLS-1$
		}
		return null;
	}

	public TypeInfo findType(String typeName)
	{

		// For a binary context type the name is treated as fully qualified instead of being
		// resolved against the type's imports.
		if (contextType.isBinary())
		{
			return findTypeByFullyQualifiedName(typeName);
		}
		PrimitiveType.Code primType = PrimitiveType.toCode(typeName);
		if (primType != null)
		{
			return new TypeInfo(primType);
		}
		try
		{
			// Each entry is a package and type-name pair; only the first is used, so an ambiguous
			// name takes the first candidate.
			String[][] typeNames = contextType.resolveType(typeName);
			if (typeNames != null && typeNames.length > 0)
			{
				return findType(typeNames[0][0], typeNames[0][1]);
			}
		}
		catch (JavaModelException e)
		{
			Trace.catching(J2SEVizPlugin.getDefault(),
				J2SEVizDebugOptions.EXCEPTIONS_CATCHING, getClass(),
				"findTypeBySignature", e); //$NON-NLS-1$
		}
		// An unresolved name yields an empty TypeInfo, not null, so findTypeBySignature still
		// caches it.
		return new TypeInfo();
	}

	public TypeInfo findTypeBySignature(String signature)
	{

		TypeInfo info = (TypeInfo) cachedSignatures.get(signature);
		if (info != null)
		{
			return info;
		}

		// For example "[QString;" becomes "String[]", the cut at '[' leaves "String", and findType
		// then resolves it relative to the context type.
		char[] signatureChars = Signature.toCharArray(signature.toCharArray());
		String typeName = Signature.toQualifiedName(new String[]
		{new String(signatureChars)});

		int bracketIndex = typeName.indexOf('[');
		if (bracketIndex != -1)
		{
			typeName = typeName.substring(0, bracketIndex);
		}
		typeName.trim();
		info = findType(typeName);
		if (info != null)
		{
			cachedSignatures.put(signature, info);
		}
		return info;
	}

	public CompilationUnit getAST()
	{

		// A provider takes precedence over the cached AST and over parsing.
		if (astProvider != null)
		{
			return astProvider.getAST();
		}
		if (astRoot != null)
		{
			return astRoot;
		}
		ICompilationUnit compUnit = contextType.getCompilationUnit();
		if (compUnit == null)
		{
			return null;
		}
		try
		{
			// Only probes whether source exists; the returned text is discarded.
			compUnit.getSource(); // no AST when the source is unavailable
		}
		catch (JavaModelException e)
		{
			return null;
		}
		// parse at the JLS2 language level
		ASTParser parser = ASTParser.newParser(AST.JLS2);
		parser.setSource(compUnit);
		// Bindings are requested so nodes of the returned AST can be resolved to types.
		parser.setResolveBindings(true);
		ASTNode result = parser.createAST(null);
		astRoot = (CompilationUnit) result;
		return astRoot;
	}

	void setASTProvider(ASTProvider astProvider)
	{

		this.astProvider = astProvider;
	}

	public TextBuffer getTextBuffer()
	{

		if (buffer != null)
		{
			return buffer;
		}
		ICompilationUnit cu = contextType.getCompilationUnit();
		if (cu == null)
		{
			return null;
		}

		try
		{
			// The buffer is taken for the primary compilation unit's file; on CoreException buffer
			// stays null and null is returned.
			buffer = TextBuffer.acquire((IFile) cu.getPrimary()
					.getResource());
		}
		catch (CoreException e)
		{
			Trace.catching(J2SEVizPlugin.getDefault(),
				J2SEVizDebugOptions.EXCEPTIONS_CATCHING, getClass(),
				"getTextBuffer", e); //$NON-NLS-1$
		}
		return buffer;
	}

	/**
	 * Resolves the super type of a source type through its super type
	 * hierarchy when both types are source types in the same compilation
	 * unit; otherwise the given super type is returned unchanged.
	 */
	public IType confirmSuperType(IType sourceType, IType superType,
			boolean isImplementation, int superTypePosHint)
	{

		IType resolvedSuperType = null;
		
		// When a type is binary or the two lie in different compilation units, no hierarchy is
		// built and superType comes back as given.
		if (sourceType.isBinary() || superType.isBinary()
				|| !superType.getCompilationUnit().equals(sourceType.getCompilationUnit()))
		{
			resolvedSuperType = superType;
		}
		else
		{
			IType[] superTypes = null;
			
			try {
				// The hierarchy is rebuilt only when a different source type is queried.
				if (superTypeHierarchy == null || !superTypeHierarchy.getType().equals(sourceType)) {
					superTypeHierarchy = sourceType.newSupertypeHierarchy(new NullProgressMonitor());
				}
				if (!isImplementation && !sourceType.isInterface()) {
					// A non-interface type taking part in an extends relation resolves to the
					// hierarchy's superclass, ignoring the position hint.
					resolvedSuperType = superTypeHierarchy.getSuperclass(sourceType);
				}
				else {
					superTypes = superTypeHierarchy.getSuperInterfaces(sourceType);
					// superTypePosHint must index the matching super interface, and its simple
					// name must equal superType's, or the assertion fails.
					Assert.isTrue(superTypes[superTypePosHint].getElementName().equals(superType.getElementName()));
					resolvedSuperType = superTypes[superTypePosHint];
				}
			}
			catch (JavaModelException e) {
				// On a model failure resolvedSuperType stays null, so null is returned.
				Trace.catching(J2SEVizPlugin.getDefault(),
						J2SEVizDebugOptions.EXCEPTIONS_CATCHING,
						getClass(), "confirmGeneralizationType", e); //$NON-NLS-1$
			}
		}
		return resolvedSuperType;
	}
}
