/*
 * Resolves Java type names and type signatures into TypeInfo holders, either a JDT IType or a
 * primitive-type code, relative to one context type, and remembers results per helper in two maps.
 * findTypeBySignature turns a signature into a dotted name, strips array brackets and passes it to
 * findType. findType uses a fully qualified lookup when the context type is binary; otherwise it
 * asks the context type to resolve the name and then looks it up by package and type name. The
 * helper also builds and keeps one DOM tree for the context type's compilation unit, unless an
 * ASTProvider is set. It likewise acquires a TextBuffer on demand, which discard releases.
 */
package com.ibm.xtools.viz.j2se.internal.sync;

import com.ibm.xtools.common.core.internal.util.Trace;
import com.ibm.xtools.viz.j2se.internal.J2SEVizDebugOptions;
import com.ibm.xtools.viz.j2se.internal.J2SEVizPlugin;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jdt.core.Signature;
import org.eclipse.jdt.core.dom.AST;
import org.eclipse.jdt.core.dom.ASTNode;
import org.eclipse.jdt.core.dom.ASTParser;
import org.eclipse.jdt.core.dom.CompilationUnit;
import org.eclipse.jdt.core.dom.PrimitiveType;
import org.eclipse.jdt.internal.corext.textmanipulation.TextBuffer;
import org.eclipse.jdt.internal.corext.util.JavaModelUtil;

/**
 * Helper class for synchronization of JDT and UML. 
 * Caches signature/type pairs.
 */

public class SyncHelper {
	/**
	 * When set through setASTProvider, getAST hands out this provider's tree and never parses or
	 * stores its own.
	 */
	interface ASTProvider {
		org.eclipse.jdt.core.dom.CompilationUnit getAST();
	}

	/**
	 * The constructors set at most one of type and primType; the no-argument form leaves both null
	 * and is what findType(String) returns when a name cannot be resolved.
	 */
	public static class TypeInfo {

		public IType type;
		public org.eclipse.jdt.core.dom.PrimitiveType.Code primType;

		/** A default (invalid) typeinfo */
		public TypeInfo() {
		}

		public TypeInfo(IType type) {
			this.type = type;
		}

		public TypeInfo(PrimitiveType.Code primType) {
			this.primType = primType;
		}
	}

	/**
	 * Keyed by the raw signature string; entries are never removed while the helper lives.
	 */
	private Map cachedSignatures = new HashMap(); // signature-type map
	/**
	 * Keyed by dotted name; shared by findTypeByFullyQualifiedName and the two-argument findType.
	 */
	private Map cachedQualifiedNames = new HashMap();
	private IType contextType;
	private IJavaProject project;
	private CompilationUnit astRoot;
	private SyncHelper.ASTProvider astProvider;
	private TextBuffer buffer;

	public SyncHelper(IType type) {
		this.contextType = type;
		this.project = type.getJavaProject();
	}

	/**
	 * Resetting the field makes a second discard do nothing and lets a later getTextBuffer acquire
	 * a new buffer.
	 */
	public void discard() {
		if (buffer != null)
			TextBuffer.release(buffer);
		buffer = null;
	}

	public TypeInfo findTypeByFullyQualifiedName(
			String typeFullyQualifiedName) {
		// look inside the cache
		TypeInfo info = (TypeInfo) cachedQualifiedNames
				.get(typeFullyQualifiedName);
		if (info != null)
			return info;

		// check for primitive types
		PrimitiveType.Code primType = PrimitiveType.toCode(typeFullyQualifiedName);
		// For example "int" yields the INT code and is cached as a primitive TypeInfo without
		// asking the project.
		if (primType != null) {
			info = new TypeInfo(primType);
		} else {
			try {
				IType res = this.project.findType(typeFullyQualifiedName);
				// A name the project cannot find still gets a TypeInfo, with a null type if
				// findType returns null, and is cached, so the miss is remembered.
				info = new TypeInfo(res);
			} catch (JavaModelException e) {
				Trace
						.catching(J2SEVizPlugin.getDefault(),
								J2SEVizDebugOptions.EXCEPTIONS_CATCHING,
								getClass(), "findType", e); //$NON-NLS-1$
				// Nothing is cached on failure, so a later call tries the lookup again.
				return null;
			}
		}
		cachedQualifiedNames.put(typeFullyQualifiedName, info);
		return info;
	}

	public TypeInfo findType(String packageName, String typeQualifiedName) {
		try {
			// For example "java.util" and "Map.Entry" give the key "java.util.Map.Entry"; an empty
			// package gives ".Foo", which never matches a key stored by
			// findTypeByFullyQualifiedName.
			String fullyQualifiedName = packageName+"."+typeQualifiedName; //$NON-NLS-1$
			TypeInfo info = (TypeInfo) cachedQualifiedNames.get(fullyQualifiedName);
			if (info != null)
				return info;
			IType res = this.project.findType(packageName, typeQualifiedName);
			info = new TypeInfo(res);
			cachedQualifiedNames.put(fullyQualifiedName, info);
			return info;
		} catch (JavaModelException e) {
			Trace
					.catching(J2SEVizPlugin.getDefault(),
							J2SEVizDebugOptions.EXCEPTIONS_CATCHING,
							getClass(), "findType", e); //$NON-NLS-1$
			return null;
		}
	}

	public TypeInfo findType(String typeName) {
		
		// Binary types are looked up by their fully qualified name
		if (contextType.isBinary())
			return findTypeByFullyQualifiedName(typeName);
		
		// Otherwise we can use JDT to help and do the task for us
		PrimitiveType.Code primType = PrimitiveType.toCode(typeName);

		// Primitive results here are created fresh each time and are not cached.
		if (primType != null)
			return new TypeInfo(primType);
		try {
			// Each row holds a package name and a type-qualified name; only the first row is used
			// when several candidates match.
			String[][] typeNames = contextType.resolveType(typeName);
			if ((typeNames != null) && (typeNames.length > 0))
				return findType(typeNames[0][0], typeNames[0][1]);
		} catch (JavaModelException e) {
			Trace.catching(J2SEVizPlugin.getDefault(),
					J2SEVizDebugOptions.EXCEPTIONS_CATCHING, getClass(),
					"findTypeBySignature", e); //$NON-NLS-1$
		}

		// Reached when the name does not resolve or resolution throws; the result is an empty
		// TypeInfo, not null.
		return new TypeInfo();
	}

	public TypeInfo findTypeBySignature(String signature) {
		// look inside the cache
		TypeInfo info = (TypeInfo) cachedSignatures.get(signature);
		if (info != null)
			return info;

		// For example "[QString;" becomes "String[]" and "[Ljava.lang.String;" becomes
		// "java.lang.String[]".
		char[] sign = Signature.toCharArray(signature.toCharArray());

		// With a single segment the name comes back unchanged.
		String typeName = Signature.toQualifiedName(new String[] { new String(sign) });

		// below code to remove array markers
		int i = typeName.indexOf('[');
		// Cutting at the first bracket turns "String[]" into "String", so array and element
		// signatures resolve to the same type.
		if (i != -1)
			typeName = typeName.substring(0, i);

		// remove whitespaces
		typeName.trim();

		info = findType(typeName);

		// findType returns null only when the package lookup throws, so unresolved names are
		// cached as empty TypeInfo.
		if (info != null)
			cachedSignatures.put(signature, info);

		return info;
	}

	/**
	 * The provider wins over a stored tree, and a stored tree wins over parsing.
	 */
	public org.eclipse.jdt.core.dom.CompilationUnit getAST() {
		if (astProvider != null)
			return astProvider.getAST();
		if (astRoot != null)
			return astRoot;
		ICompilationUnit compUnit = contextType.getCompilationUnit();
		if (compUnit == null)
			return null;
		try {
			// Reading the source checks that it is available; on failure null is returned and
			// nothing is stored, so the next call tries again.
			compUnit.getSource();
		} catch (JavaModelException e) {
			return null;
		}
		// Parsing uses the JLS2 level with bindings resolved, and the result is kept in astRoot
		// for later calls.
		ASTParser parser = ASTParser.newParser(AST.JLS2);
		parser.setSource(compUnit);
		parser.setResolveBindings(true);
		ASTNode result = parser.createAST(null);
		astRoot = (org.eclipse.jdt.core.dom.CompilationUnit) result;
		return astRoot;
	}

	void setASTProvider(SyncHelper.ASTProvider astProvider) {
		this.astProvider = astProvider;
	}

	public TextBuffer getTextBuffer() {
		if (buffer != null)
			return buffer;
		// Binary context types have no compilation unit, so they get no buffer.
		ICompilationUnit cu = contextType.getCompilationUnit();
		if (cu == null)
			return null;

		try {
			// The buffer is taken from the file behind the original unit, not from any working
			// copy.
			buffer = TextBuffer.acquire((IFile) JavaModelUtil.toOriginal(cu).getResource());
		} catch (CoreException e) {
			Trace.catching(J2SEVizPlugin.getDefault(),
					J2SEVizDebugOptions.EXCEPTIONS_CATCHING, getClass(),
					"getTextBuffer", e); //$NON-NLS-1$
		}

		// After a CoreException the field is still null, so null is returned and the next call
		// retries.
		return buffer;
	}
}
