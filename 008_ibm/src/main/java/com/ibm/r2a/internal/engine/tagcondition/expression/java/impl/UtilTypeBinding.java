/*
 * Answers structural questions about JDT type and method bindings for tag-condition expressions.
 * These cover subtype tests by qualified name, override lookup up the superclass chain, method
 * presence in a type's supertypes, package membership, modifier wrappers and a primitive width
 * ranking. Callers build a wrapper around one ITypeBinding through type(Object). The instanceOf
 * and sameType(Object) entry points first store a target name in the field name, and isInstanceOf
 * and the recursive analyze methods then compare every visited binding against it. Because each
 * query overwrites name before its walk, queries on one instance must not interleave.
 */
package com.ibm.r2a.internal.engine.tagcondition.expression.java.impl;

import com.ibm.r2a.internal.engine.R2ARuleEnginePlugin;
import com.ibm.r2a.internal.engine.tagcondition.expression.java.ITypeInformation;

import java.io.Serializable;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import org.eclipse.jdt.core.dom.BodyDeclaration;
import org.eclipse.jdt.core.dom.IBinding;
import org.eclipse.jdt.core.dom.IMethodBinding;
import org.eclipse.jdt.core.dom.ITypeBinding;
import org.eclipse.jdt.core.dom.IVariableBinding;
import org.eclipse.jdt.core.dom.MethodDeclaration;
import org.eclipse.jdt.core.dom.Modifier;
import org.eclipse.jdt.core.dom.Name;
import org.eclipse.jdt.core.dom.VariableDeclarationExpression;
import org.eclipse.jdt.core.dom.VariableDeclarationStatement;

/**
 * Holds an optional ITypeBinding in bind. The no-argument instance has bind null and serves as a
 * factory through type(Object) and for the methods that take their bindings as arguments.
 */
public final class UtilTypeBinding implements ITypeInformation, Serializable {

	/**
	 * Null whenever the wrapper was built from something other than an ITypeBinding. Methods that
	 * read this.bind need a wrapper built from a real binding.
	 */
	private ITypeBinding bind = null;
	/**
	 * Target qualified name of the query in progress, written just before each walk. isInstanceOf
	 * compares against it ignoring case, while the single-binding sameType compares exactly.
	 */
	protected String name;

	public UtilTypeBinding() {
		super();
	}
	
	/**
	 * Returns a fresh wrapper, so this instance's name is left untouched by queries made on the
	 * result. A non-ITypeBinding argument yields a wrapper whose bind is null.
	 */
	public ITypeInformation type(Object object) {
		return new UtilTypeBinding(object);
	}

	UtilTypeBinding(Object object) {
		if(object instanceof ITypeBinding) {
			this.bind = (ITypeBinding)object;
		}
		else {
			this.bind = null;
		}
	}

	/**
	 * A nested type is judged by its declaring class. Otherwise a name such as p.Outer.Inner would
	 * give p.Outer as the package instead of p.
	 */
	public boolean belongsToPackage(String fullyQualifiedPackageName) {
		if(this.bind.isNested()) {
			return this.belongsToPackage(this.bind.getDeclaringClass(), fullyQualifiedPackageName);
		}
		else {
			return this.belongsToPackage(this.bind, fullyQualifiedPackageName);
		}
	}

	/**
	 * Each declared exception type gets its own wrapper, and the full supertype walk runs on it.
	 * For example, a method throwing java.io.FileNotFoundException answers true for
	 * java.io.IOException through analyzeInherit. Any exception during a check is passed to the
	 * plugin's error method and yields false, without checking the remaining types.
	 */
	public boolean throwsInstanceOf(String fullyQualifiedTypeBindingName, IMethodBinding method) {
		
		for(int index=0; index < method.getExceptionTypes().length; index++) {
			try {
				if(this.type(method.getExceptionTypes()[index]).instanceOf(fullyQualifiedTypeBindingName)) return true;
			}
			catch(Exception exception) {
				R2ARuleEnginePlugin.getDefault().error(exception);
				return false;
			}
		}
		
		return false;
	}		
	
	/**
	 * Searches depth-first through the whole supertype graph. It checks binding's own declared
	 * methods, then recursively its superclass, then each interface, through the mutual recursion
	 * with hasMethodInherit and hasMethodInterfaces. Matching is by binding key, not by the
	 * name-and-signature test of same().
	 */
	public boolean hasDeclaredMethod(ITypeBinding binding, IMethodBinding methodBinding) {
		
		if(this.hasMethod(binding, methodBinding)) {
			return true;
		}	
		if(this.hasMethodInherit(binding, methodBinding)) {
			return true;
		}
		if(this.hasMethodInterfaces(binding, methodBinding)) {
			return true;
		}

		return false;
	}
	
	/**
	 * Looks only along the superclass chain, starting above the declaring class. It returns the
	 * first declared method that satisfies same(), meaning an equal name, equal parameter
	 * qualified names and an equal return type. The loop ends through the break at the top of the
	 * chain or the return on a match, and null means no superclass declares a match.
	 */
	public IMethodBinding getFirstParentOverriden(MethodDeclaration methodDeclaration) {
		
		boolean found = false;
	
		ITypeBinding mother = methodDeclaration.resolveBinding().getDeclaringClass();
		
		if(mother == null)
			return null;
		
		while(!found) {
			
			mother = mother.getSuperclass();
			
			if(mother == null) {
				break;
			}
			
			for(int index2=0; index2 < mother.getDeclaredMethods().length; index2++) {
				
				if(this.same(methodDeclaration.resolveBinding(), mother.getDeclaredMethods()[index2])) {
					
					return mother.getDeclaredMethods()[index2];
					
				}
			}
		}
		
		return null;
	}
	
	/**
	 * Takes candidate types from an ITypeBindingIterator built from the declaring class and skips
	 * that class itself by identity. The first type in iteration order that declares a same()
	 * match supplies the result, or null if there is none.
	 */
	public IMethodBinding getFirstParentDeclaring(MethodDeclaration methodDeclaration) {
		
		ITypeBinding mother = methodDeclaration.resolveBinding().getDeclaringClass();
		
		Iterator parentList = new ITypeBindingIterator(mother, true);
		
		while(parentList.hasNext()) {
			
			ITypeBinding parent = (ITypeBinding) parentList.next();
			
			if(parent != mother) {
				
				for(int index=0; index < parent.getDeclaredMethods().length; index++) {
					
					if(this.same(methodDeclaration.resolveBinding(), parent.getDeclaredMethods()[index])) {
						
						return parent.getDeclaredMethods()[index];
						
					}
				}
			}
		}
		
		return null;
	}

	public boolean overridesFrom(MethodDeclaration methodDeclaration, String fullyQualifiedTypeName) {
		return this.overridesFrom(methodDeclaration, fullyQualifiedTypeName, false);
	}
	
	public boolean hasDeepOverridesFrom(MethodDeclaration methodDeclaration, String fullyQualifiedTypeName) {
		return this.overridesFrom(methodDeclaration, fullyQualifiedTypeName, true);
	}
	
	/**
	 * Walks superclasses from nearest to farthest. With deep false, the nearest superclass
	 * declaring a same() match decides the answer: true only if its qualified name equals the
	 * target. With deep true, the search continues past non-matching declarers. Example: C extends
	 * B extends A, each declaring m(). Starting from C.m with target A, the shallow form returns
	 * false because B is met first, while the deep form returns true.
	 */
	private boolean overridesFrom(MethodDeclaration methodDeclaration, String fullyQualifiedTypeName, boolean deep) {
		
		boolean found = false;
		
		ITypeBinding mother = methodDeclaration.resolveBinding().getDeclaringClass();
		
		while(! found) {
			
			mother = mother.getSuperclass();
			
			if(mother == null) break;
			
			for(int index2=0; index2 < mother.getDeclaredMethods().length; index2++) {

				if(this.same(methodDeclaration.resolveBinding(), mother.getDeclaredMethods()[index2])) {
					
					if(!deep) return (mother.getQualifiedName().equals(fullyQualifiedTypeName));
					else if(mother.getQualifiedName().equals(fullyQualifiedTypeName)) return true;
				}	
			}
		}
		
		return false;
	}
	
	public boolean isOverriden(MethodDeclaration methodDeclaration) {
		
		return (this.getFirstParentOverriden(methodDeclaration) != null);
		
	}
	
	/**
	 * True when any type from the iterator, other than the declaring class, declares a same()
	 * match.
	 */
	public boolean isDeclaredInParent(MethodDeclaration methodDeclaration) {
		
		return (this.getFirstParentDeclaring(methodDeclaration) != null);
		
	}

	/**
	 * Compares the signature by qualified names only. Thrown exceptions and declaring types take
	 * no part.
	 */
	public boolean same(IMethodBinding methodBinding, IMethodBinding aMethodBinding) {
		
		return (sameMethodName(methodBinding, aMethodBinding)
				&& sameParameters(methodBinding, aMethodBinding)
				&& sameReturnType(methodBinding, aMethodBinding));
	}

	/**
	 * A type binding contributes its qualified name, and any other object contributes its runtime
	 * class name. For example, an Integer passed as Object tests against java.lang.Integer.
	 */
	public boolean instanceOf(Object fullyQualifiedTypeBindingName) throws Exception {

		if(fullyQualifiedTypeBindingName instanceof ITypeBinding) {
			this.name = ((ITypeBinding)fullyQualifiedTypeBindingName).getQualifiedName().trim();
		}
		else {
			this.name=fullyQualifiedTypeBindingName.getClass().getName().trim();
		}
		
		return this.analyzeBindingTypeInformation(this.bind);
	}

	/**
	 * Overwrites name with each candidate in turn and returns true on the first one that bind is a
	 * subtype of. An empty array gives false.
	 */
	public boolean instanceOf(ITypeBinding[] fullyQualifiedTypeBindingNames) throws Exception {

		for(int index = 0; index < fullyQualifiedTypeBindingNames.length; index++) {
			
			this.name=fullyQualifiedTypeBindingNames[index].getQualifiedName();
			
			if(this.analyzeBindingTypeInformation(this.bind)) {
			
				return true;
			
			}
		}
		
		return false;
	}
	
	/**
	 * True when every entry of secondList has a qualified-name match somewhere in firstList, with
	 * order ignored. An empty secondList answers true whatever firstList holds. Matches are not
	 * used up, so first [A] and second [A, A] answer true.
	 */
	public boolean containsAllSecond(ITypeBinding[] firstList, ITypeBinding[] secondList) {
		
		List equals = new Vector();
		
		if(secondList.length==0) return true;
		
		// every type of the second list must be found in the first list
		for(int index=0; index < secondList.length; index++) {
			boolean flag=false;
			for(int index2=0; index2 < firstList.length; index2++) {
				if(this.sameType(firstList[index2], secondList[index])) {
					flag=true;
					equals.add(secondList[index]);
					break;
				}
			}
			if(!flag) return false;
		}
		
		return (equals.size() == secondList.length);
	}

	/**
	 * Requires equal lengths, and that each entry of firstList is found somewhere in secondList,
	 * with order ignored. Matches are not used up, so [A, A] against [A, B] answers true, while
	 * [A, B] against [A, A] answers false.
	 */
	public boolean same(ITypeBinding[] firstList, ITypeBinding[] secondList) {
		
		List equals = new Vector();
		
		if(firstList.length != secondList.length) return false;
		if(firstList.length==0) return true;
		
		for(int index=0; index < firstList.length; index++) {
			boolean flag=false;
			for(int index2=0; index2 < secondList.length; index2++) {
				if(this.sameType(firstList[index], secondList[index2])) {
					flag=true;
					equals.add(firstList[index]);
					break;
				}
			}
			if(!flag) return false;
		}
		
		return (equals.size() == firstList.length);
	}
	
	private boolean sameType(ITypeBinding first, ITypeBinding second) {
		
		return (first.getQualifiedName().equals(second.getQualifiedName()));
		
	}

	/**
	 * The name comes from bind, not from the argument. The argument is either a single binding or
	 * an array of which any one may match by exact qualified name, and an empty array gives false.
	 * Any other argument type fails the cast with ClassCastException.
	 */
	public boolean sameType(Object fullyQualifiedTypeBindingName) throws Exception {
		this.name=this.bind.getQualifiedName();
		if(fullyQualifiedTypeBindingName instanceof ITypeBinding[]) {

			ITypeBinding[] args = (ITypeBinding[]) fullyQualifiedTypeBindingName;
			
			for(int index = 0; index < args.length; index++) {
				
				if(this.sameType(args[index])) {
					
					return true;
				
				}
			}
			
			return false;
			
		}
		else  {
			return this.sameType((ITypeBinding)fullyQualifiedTypeBindingName);
		}
	}

	private boolean sameType(ITypeBinding fullyQualifiedTypeBindingName) {
		
		return (this.name.equals(fullyQualifiedTypeBindingName.getQualifiedName()));
		
	}
	
	
	/**
	 * Neither bind nor name is used here. counterParts must be an ITypeBinding[], and types a list
	 * of Name nodes. The result is true when any counterpart shares a qualified name with any
	 * resolved name.
	 */
	public boolean sameType(List types, Object counterParts) {

		ITypeBinding[] possibilities = (ITypeBinding[]) counterParts;
		
		ITypeBinding[] binded = this.extractBindingFromNames(types);
		
		for(int index = 0; index < possibilities.length; index++) {
			
			for(int i = 0; i < binded.length; i++) {
				
				if(possibilities[index].getQualifiedName().equals(binded[i].getQualifiedName())) {
					
					return true;
					
				}
			}
			
		}
		
		return false;
		
	}
	
	private ITypeBinding[] extractBindingFromNames(List names) {
		
		List types = new Vector();
		
		for(Iterator iterator = names.iterator(); iterator.hasNext();) {
			
			Name element = (Name) iterator.next();
		
			// resolveTypeBinding can return null when a name does not resolve, and such an entry
			// is skipped because it cannot match anything.
			ITypeBinding resolved = element.resolveTypeBinding();
			if(resolved != null) {
				types.add(resolved);
			}
		}
		
		// An empty or fully unresolved list gives an empty array, so sameType(List, Object) then
		// answers false.
		return (ITypeBinding[]) types.toArray(new ITypeBinding[0]);
		
	}

	/**
	 * The argument is trimmed, and the later comparison ignores case. For example, "java.util.list
	 * " matches java.util.List.
	 */
	public boolean instanceOf(String fullyQualifiedTypeBindingName) throws Exception {
		
		this.name=fullyQualifiedTypeBindingName.trim();

		return this.analyzeBindingTypeInformation(this.bind);
	}

	private boolean sameMethodName(IMethodBinding methodBinding, IMethodBinding aMethodBinding) {
		
		return (methodBinding.getName().equals(aMethodBinding.getName()));
		
	}

	private boolean sameReturnType(IMethodBinding methodBinding, IMethodBinding aMethodBinding) {

		return (methodBinding.getReturnType().getQualifiedName().equals(aMethodBinding.getReturnType().getQualifiedName()));
		
	}

	/**
	 * Compares position by position, so the same exceptions declared in a different order count as
	 * different.
	 */
	private boolean sameExceptions(IMethodBinding methodBinding, IMethodBinding aMethodBinding) {
		
		if(methodBinding.getExceptionTypes().length == aMethodBinding.getExceptionTypes().length) {
			
			for(int index=0; index < methodBinding.getExceptionTypes().length; index++) {
				
				if(!methodBinding.getExceptionTypes()[index].getQualifiedName()
						.equals(aMethodBinding.getExceptionTypes()[index].getQualifiedName())) {
					
					return false;
					
				}
			}
			
			return true;
			
		}
		else {
			
			return false;
			
		}
	}

	/**
	 * Compares parameter types positionally by qualified name. Two methods with no parameters
	 * always count as equal here.
	 */
	private boolean sameParameters(IMethodBinding methodBinding, IMethodBinding aMethodBinding) {
		
		if( methodBinding.getParameterTypes().length == aMethodBinding.getParameterTypes().length ) {
			
			for(int index=0; index < methodBinding.getParameterTypes().length; index++) {
				
				if(! methodBinding.getParameterTypes()[index].getQualifiedName()
						.equals(aMethodBinding.getParameterTypes()[index].getQualifiedName())) {
					
					return false;
					
				}
			}
			
			return true;
		}
		else {
			
			return false;
			
		}
	}
	
	/**
	 * Searches depth-first: the binding itself, then its whole superclass chain (each ancestor's
	 * interfaces included), then its own interfaces recursively. An interface reachable by several
	 * paths is visited once per path.
	 */
	protected boolean analyzeBindingTypeInformation(ITypeBinding binding) {
		
		if(isInstanceOf(binding)) {
			
			return true;
			
		}
		if(analyzeInherit(binding)) {
			
			return true;
			
		}
		if(analyzeInterfaces(binding)) {
			
			return true;
			
		}
		
		return false;
		
	}

	/**
	 * Matches only methods declared directly on binding. The inherited ones are reached through
	 * hasDeclaredMethod's recursion.
	 */
	protected boolean hasMethod(ITypeBinding binding, IMethodBinding methodBinding) {

		for(int index=0; index < binding.getDeclaredMethods().length; index++) {
			
			if(methodBinding.getKey().equals(binding.getDeclaredMethods()[index].getKey())) {
				
				return true;
				
			}
		}
		
		return false;
		
	}

	protected boolean hasMethodInherit(ITypeBinding binding, IMethodBinding methodBinding) {
		
		ITypeBinding erence = binding.getSuperclass();
		
		// A null superclass ends this branch of the search.
		if(erence == null) return false;
		
		else return this.hasDeclaredMethod(erence, methodBinding);

	}

	protected boolean hasMethodInterfaces(ITypeBinding binding, IMethodBinding methodBinding) {
		
		ITypeBinding[] interfaces = binding.getInterfaces();
		
		for(int index=0; index < interfaces.length; index++) {
			
			if(this.hasDeclaredMethod(interfaces[index], methodBinding)) {
				
				return true;
				
			}
		}
		
		return false;
		
	}

	protected boolean analyzeInherit(ITypeBinding binding) {
		
		ITypeBinding parent = binding.getSuperclass();
		
		if(parent != null) {
			
			return analyzeBindingTypeInformation(parent);
			
		}
		
		return false;
		
	}

	protected boolean analyzeInterfaces(ITypeBinding binding) {
		
		ITypeBinding[] interfaces = binding.getInterfaces();
		
		for(int index=0; index < interfaces.length; index++) {
			
			if(analyzeBindingTypeInformation(interfaces[index])) {
				
				return true;
				
			}
		}
		
		return false;
		
	}
	
	/**
	 * Compares the trimmed qualified name without regard to case. A null name gives false, because
	 * equalsIgnoreCase(null) is false.
	 */
	protected boolean isInstanceOf(ITypeBinding binding) {
		
		if(binding.getQualifiedName().trim().equalsIgnoreCase(this.name)) {
			
			return true;
			
		}
		
		return false;
		
	}
	
	// Methods which wrap modifier flags in modifier objects

	public IModifier modifier(final int modifiers) {
		
		// The returned object keeps the captured flag word and decodes it through Modifier on
		// every call. Its exist answers true, which tells it apart from ALWAYSFALSEMODIFIER.
		return new IModifier() {

			public boolean isPublic() { return Modifier.isPublic(modifiers); }
			public boolean isPrivate() { return Modifier.isPrivate(modifiers); }
			public boolean isProtected() { return Modifier.isProtected(modifiers); }
			public boolean isStatic() { return Modifier.isStatic(modifiers); }
			public boolean isFinal() { return Modifier.isFinal(modifiers); }
			public boolean isSynchronized() { return Modifier.isSynchronized(modifiers); }
			public boolean isVolatile() { return Modifier.isVolatile(modifiers); }
			public boolean isTransient() { return Modifier.isTransient(modifiers); }
			public boolean isNative() { return Modifier.isNative(modifiers); }
			public boolean isAbstract() { return Modifier.isAbstract(modifiers); }
			public boolean isStrictfp() { return Modifier.isStrictfp(modifiers); }
			public boolean exist() { return true; }
			
		};
	}

	/**
	 * Shared answer for nodes that carry no modifiers. Every query returns false, including exist.
	 */
	private static final IModifier ALWAYSFALSEMODIFIER = new IModifier() {

		public boolean isPublic() { return false; }
		public boolean isPrivate() { return false; }
		public boolean isProtected() { return false; }
		public boolean isStatic() { return false; }
		public boolean isFinal() { return false; }
		public boolean isSynchronized() { return false; }
		public boolean isVolatile() { return false; }
		public boolean isTransient() { return false; }
		public boolean isNative() { return false; }
		public boolean isAbstract() { return false; }
		public boolean isStrictfp() { return false; }
		public boolean exist() { return false; }
		
	};
	
	/**
	 * Covers local variable declarations in statements and expressions, as well as any
	 * BodyDeclaration such as a field, method or type. Null and every other node get
	 * ALWAYSFALSEMODIFIER instead of failing.
	 */
	public IModifier modifier(Object node) {
		
		if(node==null) {
			
			return ALWAYSFALSEMODIFIER;
			
		}
		else if(node instanceof VariableDeclarationStatement) {
			
			return this.modifier(((VariableDeclarationStatement)node).getModifiers());
			
		} else if(node instanceof VariableDeclarationExpression) {
			
			return this.modifier(((VariableDeclarationExpression)node).getModifiers());
			
		}
		else if(node instanceof BodyDeclaration) {
				
			return this.modifier(((BodyDeclaration)node).getModifiers());

		}
		else {
			
			return ALWAYSFALSEMODIFIER;
		}
	}
	
	//------------------------
	// Test kind of binding methods

	public boolean isVariableInfo(IBinding bind) {
		return bind.getKind() == IBinding.VARIABLE;
	}

	public boolean isPackageInfo(IBinding bind) {
		return bind.getKind() == IBinding.PACKAGE;
	}

	public boolean isMethodInfo(IBinding bind) {
		return bind.getKind() == IBinding.METHOD;
	}
	
	public boolean isTypeInfo(IBinding bind) {
		return bind.getKind() == IBinding.TYPE;
	}
	
	/**
	 * Ranks primitive types by simple name from byte (0) to double (6), with char placed between
	 * byte and short. For example, comparing int (3) with long (4) shows long as the wider type.
	 * boolean, void and every reference type throw UnsupportedOperationException.
	 */
	public int precision(ITypeBinding bind) {
		
		if(bind.getName().equals("byte")) return 0;
		if(bind.getName().equals("char")) return 1;
		if(bind.getName().equals("short")) return 2;
		if(bind.getName().equals("int")) return 3;
		if(bind.getName().equals("long")) return 4;
		if(bind.getName().equals("float")) return 5;
		if(bind.getName().equals("double")) return 6;
		
		throw new UnsupportedOperationException();
		
	}

	/**
	 * Looks only at constructors declared on binding itself. It needs one that is public, has
	 * exactly one parameter, and has a parameter whose qualified name equals the given name
	 * exactly.
	 */
	public boolean hasPublicConstructorWithType(ITypeBinding binding, String fullyQualifiedTypeName) {
		
		IMethodBinding[] methods = binding.getDeclaredMethods();
		
		for (int index = 0; index < methods.length; index++) {
			
			if(methods[index].isConstructor()) {
				
				if(methods[index].getParameterTypes().length == 1) {
					
					if(Modifier.isPublic(methods[index].getModifiers())) {
						
						if(methods[index].getParameterTypes()[0].getQualifiedName().equals(fullyQualifiedTypeName)) {
							
							return true;
							
						}
					} 
				}
			}
		}
		
		return false;
		
	}
	
	/**
	 * The package is the qualified name cut at its last dot, so java.util.Map gives java.util. An
	 * empty package name matches only a name with no dot, which is a type in the default package.
	 */
	private boolean belongsToPackage(ITypeBinding binding, String fullyQualifiedPackageName) {
		
		if((fullyQualifiedPackageName.length() == 0) && (binding.getQualifiedName().lastIndexOf(".") < 0)) {
			return true;
		}
		else if(binding.getQualifiedName().lastIndexOf(".") < 0) {
			// type in the default package, asked for a named package
			return false;
		}
		else {
			return fullyQualifiedPackageName.equals(binding.getQualifiedName()
					.substring(0, binding.getQualifiedName().lastIndexOf(".")));
		}
	}

	public boolean isTypeWichImplementsFirstThisInterface(String fullyQualifiedTypeName) throws Exception {

		if(this.instanceOf(fullyQualifiedTypeName)) {
			if(this.bind.getSuperclass() == null) {
				return true;
			}
			else {
				return !this.type(this.bind.getSuperclass()).instanceOf(fullyQualifiedTypeName);
			}
		}
		
		return false;
		
	}

	/**
	 * Answers false once the superclass is a subtype of java.lang.Cloneable. Otherwise it searches
	 * the superclass and the types the iterator yields from it for a field that is neither static
	 * nor private.
	 */
	public boolean hasFieldInNonCloneableAbove() throws Exception {
		
		if(this.type(this.bind.getSuperclass()).instanceOf("java.lang.Cloneable")) {
			return false;
		}
		
		return this.hasNonPrivateOrStaticField(this.bind.getSuperclass());
		
	}

	private boolean hasNonPrivateOrStaticField(ITypeBinding binding) {
		
		Iterator parents = new ITypeBindingIterator(binding, true);
		
		while(parents.hasNext()) {
			
			ITypeBinding fils = (ITypeBinding) parents.next();
			
			if(this.containsNonStaticOrPrivate(fils.getDeclaredFields())) {
				return true;
			}
		}
		
		return false;
		
	}

	/**
	 * Stops at the first field that is both non-static and non-private, such as protected int
	 * count. A private field or a public static constant does not count, and an empty array gives
	 * false.
	 */
	private boolean containsNonStaticOrPrivate(IVariableBinding[] declaredVariables) {
		
		for (int i = 0; i < declaredVariables.length; i++) {
			
			if(!Modifier.isStatic(declaredVariables[i].getModifiers()) && !Modifier.isPrivate(declaredVariables[i].getModifiers())) {
				
				return true;
				
			}
		}
		
		return false;
	}
}
