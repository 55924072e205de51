package com.ibm.xtools.viz.j2se.internal.adapters;

import com.ibm.xtools.common.core.internal.util.Trace;
import com.ibm.xtools.viz.j2se.internal.J2SEVizPlugin;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.eclipse.jdt.core.dom.ASTVisitor;
import org.eclipse.jdt.core.dom.AnonymousClassDeclaration;
import org.eclipse.jdt.core.dom.BodyDeclaration;
import org.eclipse.jdt.core.dom.CompilationUnit;
import org.eclipse.jdt.core.dom.FieldDeclaration;
import org.eclipse.jdt.core.dom.IBinding;
import org.eclipse.jdt.core.dom.IPackageBinding;
import org.eclipse.jdt.core.dom.ITypeBinding;
import org.eclipse.jdt.core.dom.ImportDeclaration;
import org.eclipse.jdt.core.dom.Name;
import org.eclipse.jdt.core.dom.PackageDeclaration;
import org.eclipse.jdt.core.dom.PrimitiveType;
import org.eclipse.jdt.core.dom.QualifiedName;
import org.eclipse.jdt.core.dom.SimpleName;
import org.eclipse.jdt.core.dom.Type;
import org.eclipse.jdt.core.dom.TypeDeclaration;

/**
 * Helper class.
 * 
 * Identifies the list of java elements a java class is using and keeps information regarding already found elements in a map to increase performance.
 * 
 */
public class UsageHelper {
	//	name -> qualified name (empty if it could not be determined)
	private Map names = new HashMap();

	//	set of types to ignore
	private Set ignoreTypes = new HashSet();

	//	ast for compilation unit
	private CompilationUnit astRoot;

	//	result: set of usage information (as qualified names)
	private Set dependecies = new HashSet(4);

	//	our java class id (full path)
	private String javaClassId;

	/**
	 * Create a new instance initialised with the AST of a compilation unit.
	 * 
	 * @param javaClassQualifiedName
	 *            qualified name of the class to analyse
	 * @param compUnit
	 *            the compilation unit
	 */
	public UsageHelper(String javaClassQualifiedName, CompilationUnit compUnit) {
		javaClassId = javaClassQualifiedName;
		astRoot = compUnit;
	}

	/**
	 * Qualified name for a type binding.
	 * 
	 * @param binding
	 *            type binding
	 * @return qualified name, or null if we cannot determine a qualified name for the binding
	 */
	private String getQualifiedName(ITypeBinding binding) {
		if (binding == null) {
			return null;
		}

		//		collect class names
		List classNames = new ArrayList(4);
				
		// Walks outward through enclosing types, so the outermost type ends up last; its package
		// is the package of the whole nesting chain.
		ITypeBinding lastClassBinding = null;
		while (binding != null) {
			lastClassBinding = binding;
			// Inserting at index 0 keeps the names ordered outermost first, e.g. Outer then Inner
			// for a member type Outer.Inner.
			classNames.add(0, binding.getName());
			binding = binding.getDeclaringClass();
		}

		//		get the package name
		IPackageBinding packageBinding = lastClassBinding.getPackage();
		if (packageBinding == null) {
			return null;
		}

		//		build up qualified name
		String qname = ""; //$NON-NLS-1$

		// Types in the default package get no package prefix, so a top-level class Foo there
		// yields just "Foo".
		if (!packageBinding.isUnnamed()) {
			qname = new StringBuffer(qname).append(packageBinding.getName()).append(".").toString(); //$NON-NLS-1$
		}

		//		build up qualified name
		for (Iterator it = classNames.iterator(); it.hasNext();) {
			String element = (String) it.next();
			// Names are joined with dots, so nested types come out as "p.Outer.Inner" rather than
			// with a "$" separator.
			qname = new StringBuffer(qname).append(element).toString();
			if (it.hasNext()) {
				qname = new StringBuffer(qname).append(".").toString(); //$NON-NLS-1$
			}
		}

		return qname;
	}

	/**
	 * Retrieves the fully qualified name for a given type.
	 * 
	 * @param name
	 *            the name to examine
	 * @return fully qualified name of the type, or null if the name is not a non-primitive type or we cannot determine a qualified name for the binding
	 */
	private String getQualifiedTypeName(Name name) {
		//		look for cached name
		String qname = (String) names.get(name);
		// An empty string in the cache marks a name already found not to be a usable type, so it
		// is not resolved again.
		if (qname != null) {
			return qname.length() == 0 ? null : qname;
		}

		//		resolve name to a binding
		IBinding binding = name.resolveBinding();
		if (binding == null) {
			// don't visit names more than once
			names.put(name, ""); //$NON-NLS-1$
			return null;
		}

		//		see if we've got a type
		ITypeBinding tbinding = null;
		if (binding.getKind() == IBinding.TYPE) {
			tbinding = (ITypeBinding) binding;
		}

		// Primitive types and non-type bindings such as variables or methods fall through and are
		// cached as "".
		if (tbinding != null && !tbinding.isPrimitive()) {
			qname = getQualifiedName(tbinding);
			if (qname == null) {
				names.put(name, ""); //$NON-NLS-1$
			} else {
				names.put(name, qname);
				return qname;
			}

		}

		names.put(name, ""); //$NON-NLS-1$
		return null;
	}

	// ------------------------------------------------------------------------------------------------------------------------------------------
	// --------------------------------------------------          ASTVisitor         -----------------------------------------------------------
	// ------------------------------------------------------------------------------------------------------------------------------------------

	/**
	 * Visitor which collects usage information.
	 */
	private static class JavaDependencyFinderASTVisitor extends ASTVisitor {
		final UsageHelper usageHelper;

		JavaDependencyFinderASTVisitor(UsageHelper helper) {
			usageHelper = helper;
		}

		// We do not want anonymous classes
		public boolean visit(AnonymousClassDeclaration node) {
			// Returning false keeps the visitor out of anonymous class bodies, so types used only
			// there are not recorded.
			return false;
		}

		/*
		 * The type of a field is ignored while the field declaration is visited.
		 * onEntry: add the FQN of the field's type to the types to ignore
		 * onExit: clear the types to ignore
		 */
		public boolean visit(FieldDeclaration node) {
			Type type = node.getType();
			ITypeBinding binding = type.resolveBinding();
			if (binding != null) {
				String qName = usageHelper.getQualifiedName(binding);
				if (qName != null) {
					// A field's own declared type is put on the ignore list so that visiting the
					// names inside this declaration does not record it as a usage.
					usageHelper.ignoreTypes.add(qName);
				}
			}
			return true; // allow child nodes to be visited
		}

		public void endVisit(FieldDeclaration node) {
			// The whole ignore set is cleared on exit, so ignoring applies only within the current
			// field declaration.
			usageHelper.ignoreTypes.clear();
			super.endVisit(node);
		}
		
		// We do not want import statements.
		public boolean visit(ImportDeclaration node) {
			return false;
		}

		public boolean visit(PackageDeclaration node) {
			return false;
		}

		public boolean visit(PrimitiveType node) {
			return false;
		}

		public boolean visit(QualifiedName node) {
			String typeName = usageHelper.getQualifiedTypeName(node);
			usageHelper.addUsage(typeName);
			// Returning false stops the visitor from also visiting the parts of a qualified name,
			// so "a.b.C" is resolved once as a whole.
			return false;
		}

		public boolean visit(SimpleName node) {
			String typeName = usageHelper.getQualifiedTypeName(node);
			usageHelper.addUsage(typeName);
			return false;
		}

		public boolean visit(TypeDeclaration node) {
			// Member type declarations are skipped; only the body of the selected type is
			// analysed, not its nested types.
			return false;
		}
	}

	// ------------------------------------------------------------------------------------------------------------------------------------------
	// ------------------------------------------------   Usage Analysis       ---------------------------------------------------------
	// ------------------------------------------------------------------------------------------------------------------------------------------

	/**
	 * Returns the TypeDeclaration with the specified FQN from the given types.
	 * We search recursively in the given types. 
	 * @param id the qualified name to retrieve 
	 * @param types the types in which to search for
	 * @return the TypeDeclaration or <code>null</code> if we cannot find that class.
	 */
	private TypeDeclaration findTypeDeclaration(String id, TypeDeclaration[] types) {
		if (types == null) {
			return null;
		}
		for (int i = 0; i < types.length; i++) {
			TypeDeclaration typeDeclaration = types[i];
			ITypeBinding binding = typeDeclaration.resolveBinding();
			// Matching uses the dotted form from getQualifiedName, so the id for a nested type
			// must look like "p.Outer.Inner".
			String s = getQualifiedName(binding);
			if (id.equals(s)) {
				return typeDeclaration;
			}

			// The search is depth first: a type's members are checked before the next sibling
			// type.
			TypeDeclaration[] innerTypes = typeDeclaration.getTypes();
			TypeDeclaration res = findTypeDeclaration(id, innerTypes);
			if (res != null) {
				return res;
			}
		}

		return null;
	}

	/**
	 * Start visiting the AST, identify usage for java elements.
	 */
	public void run() {
		trace("Handling " + javaClassId); //$NON-NLS-1$
		TypeDeclaration[] localTypes = (TypeDeclaration[]) astRoot.types().toArray(new TypeDeclaration[0]);

		//	retrieve the class node we're interested in
		TypeDeclaration type = findTypeDeclaration(javaClassId, localTypes);
		if (type == null) {
			// If no declaration in this compilation unit matches the id, nothing is collected and
			// getDependencies returns an empty array.
			return;
		}

		//	retrieve FQNs
		JavaDependencyFinderASTVisitor visitor = new JavaDependencyFinderASTVisitor(this);

		List bodyDeclarations = type.bodyDeclarations();
		for (Iterator it = bodyDeclarations.iterator(); it.hasNext();) {
			BodyDeclaration element = (BodyDeclaration) it.next();
			// Only the body declarations are visited, so the type's own name, superclass and
			// interfaces are not reported as usages.
			element.accept(visitor);
		}
	}

	/**
	 * Return the list of Java elements a java class has a usage for.
	 * 
	 * @return list of Java elements
	 */
	public String[] getDependencies() {
		trace("Returning:"); //$NON-NLS-1$
		for (Iterator it = dependecies.iterator(); it.hasNext();) {
			String s = (String) it.next();
			trace("  " + s); //$NON-NLS-1$			
		}
		return (String[]) dependecies.toArray(new String[dependecies.size()]);
	}

	/**
	 * Add a usage for the given java element.
	 * 
	 * @param type
	 *            qualified name of a java element
	 */
	private void addUsage(String type) {
		if (type == null) {
			return;
		}

		// Types listed on the ignore set are skipped here, which only takes effect while a field
		// declaration is being visited.
		if (ignoreTypes.contains(type)) {
			trace("ignoring " + type); //$NON-NLS-1$ 
			return;
		}
		
		trace("adding " + type); //$NON-NLS-1$
		dependecies.add(type);
	}

	// ------------------------------------------------------------------------------------------------------------------------------------------
	// -----------------------------------------------          Logging & Tracing     ---------------------------------------------------------
	// ------------------------------------------------------------------------------------------------------------------------------------------
	/**
	 * Traces a String only if the TRACE_USAGE_HELPER property is set.
	 * 
	 * @param s
	 *            String to trace, might be null
	 */
	private void trace(String s) {
		// Tracing is switched on only by the presence of the system property; its value is not
		// read.
		if (System.getProperty("TRACE_USAGE_HELPER") != null) { //$NON-NLS-1$
			System.out.println("UsageHelper: " + s); //$NON-NLS-1$
			Trace.trace(J2SEVizPlugin.getDefault(), "UsageHelper: " + s); //$NON-NLS-1$
		}
	}
}
