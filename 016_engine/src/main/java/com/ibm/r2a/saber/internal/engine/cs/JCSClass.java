package com.ibm.r2a.saber.internal.engine.cs;

import java.net.URL;
import java.security.CodeSource;
import java.security.ProtectionDomain;
import java.security.cert.Certificate;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import org.objectweb.asm.Opcodes;
import org.objectweb.asm.tree.ClassNode;
import org.objectweb.asm.tree.FieldNode;
import org.objectweb.asm.tree.MethodNode;

/**
 * An analysed class, read from bytecode by a {@link JCSClassLoader}; also arrays and
 * primitive types, and classes that the engine makes up itself (synthesized).
 */
public class JCSClass implements Comparable {

	/**
	 * "void" counts as primitive too.
	 */
	private static final String[] PRIMITIVES = { "boolean", "byte", "char", "short", "int", "long", "float", "double", "void" }; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$ //$NON-NLS-7$ //$NON-NLS-8$ //$NON-NLS-9$

	private final JCSClassLoader loader;

	private final String longName;

	private final int access;

	private final String superName;

	private final String[] interfaceNames;

	private final JCSClass baseType;

	private final boolean synthesized;

	private final List fields = new ArrayList();

	private final List methods = new ArrayList();

	private URL source;

	/**
	 * Creates a class from its bytecode.
	 */
	JCSClass(JCSClassLoader loader, ClassNode node, URL source) {
		this.loader = loader;
		this.source = source;
		// ASM gives internal names with slashes. They are turned into dots to match the names used
		// for lookups.
		this.longName = node.name.replace('/', '.');
		this.access = node.access;
		this.superName = node.superName == null ? null : node.superName.replace('/', '.');
		this.interfaceNames = new String[node.interfaces.size()];
		for (int i = 0; i < interfaceNames.length; i++)
			interfaceNames[i] = ((String) node.interfaces.get(i)).replace('/', '.');
		// A class read from bytecode is never an array. Only the second constructor sets a base
		// type.
		this.baseType = null;
		this.synthesized = false;
		for (Iterator it = node.fields.iterator(); it.hasNext();)
			fields.add(new JCSField(this, (FieldNode) it.next()));
		for (Iterator it = node.methods.iterator(); it.hasNext();)
			methods.add(new JCSMethod(this, (MethodNode) it.next()));
	}

	/**
	 * Creates an array class (base type given) or a primitive type.
	 */
	JCSClass(JCSClassLoader loader, String longName, JCSClass baseType) {
		this.loader = loader;
		this.longName = longName;
		// Arrays and primitive types are treated as public and final.
		this.access = Opcodes.ACC_PUBLIC | Opcodes.ACC_FINAL;
		// A primitive type has no superclass. An array's superclass is java.lang.Object.
		this.superName = baseType == null ? null : "java.lang.Object"; //$NON-NLS-1$
		this.interfaceNames = new String[0];
		this.baseType = baseType;
		this.synthesized = false;
	}

	/**
	 * Creates a class made up by the engine, with no members but those added.
	 */
	public JCSClass(JCSClassLoader loader, String longName) {
		// No source is set, so the code source of a synthesized class has no location.
		this.loader = loader;
		this.longName = longName;
		this.access = Opcodes.ACC_PUBLIC;
		this.superName = "java.lang.Object"; //$NON-NLS-1$
		this.interfaceNames = new String[0];
		this.baseType = null;
		this.synthesized = true;
	}

	/**
	 * Adds a method made up by the engine.
	 */
	public JCSMethod addSynthesizedMethod(String name, String descriptor) {
		JCSMethod m = new JCSMethod(this, name, descriptor);
		methods.add(m);
		return m;
	}

	static boolean isPrimitiveName(String name) {
		for (int i = 0; i < PRIMITIVES.length; i++)
			if (PRIMITIVES[i].equals(name))
				return true;
		return false;
	}

	public JCSClassLoader getClassLoader() {
		return loader;
	}

	/**
	 * Returns the full name with dots, e.g. <code>java.lang.String</code>.
	 */
	public String getLongName() {
		return longName;
	}

	/**
	 * Returns the name without the package.
	 */
	public String getName() {
		// When there is no dot, lastIndexOf gives -1, so the whole name is returned;
		// "java.lang.String" gives "String".
		return longName.substring(longName.lastIndexOf('.') + 1);
	}

	/**
	 * Returns the name without the package (the same as {@link #getName()}).
	 */
	public String getShortName() {
		return getName();
	}

	/**
	 * Returns the protection domain whose code source is the jar or directory the class
	 * was read from (no location for classes of the running Java runtime).
	 */
	public ProtectionDomain getJCSProtectionDomain() {
		// The null Certificate[] cast selects the CodeSource constructor. source may be null,
		// giving a code source with no location.
		return new ProtectionDomain(new CodeSource(source, (Certificate[]) null), null);
	}

	/**
	 * Returns the package name ("" for the default package).
	 */
	public String getPackageName() {
		int dot = longName.lastIndexOf('.');
		// Arrays report the default package whatever their name holds.
		return (dot < 0 || isArray()) ? "" : longName.substring(0, dot); //$NON-NLS-1$
	}

	/**
	 * Returns the superclass, or null for java.lang.Object, interfaces' missing ones and
	 * primitive types.
	 */
	public JCSClass getSuperclass() {
		// Looked up by name on every call; not cached.
		return superName == null ? null : loader.lookupClass(superName);
	}

	/**
	 * Returns the component type of an array class, or null.
	 */
	public JCSClass getBaseType() {
		return baseType;
	}

	public boolean isInterface() {
		return (access & Opcodes.ACC_INTERFACE) != 0;
	}

	public boolean isAbstract() {
		return (access & Opcodes.ACC_ABSTRACT) != 0;
	}

	public boolean isArray() {
		return baseType != null;
	}

	public boolean isPrimitive() {
		return baseType == null && isPrimitiveName(longName);
	}

	/**
	 * Returns whether the engine made this class up.
	 */
	public boolean isSynthesized() {
		return synthesized;
	}

	/**
	 * Returns the interfaces this class implements, directly or through its superclasses and
	 * superinterfaces.
	 */
	public Iterator getAllInterfaces() {
		Set result = new LinkedHashSet();
		// The walk covers the superclasses because their interfaces are inherited as well.
		for (JCSClass c = this; c != null; c = c.getSuperclass())
			c.addInterfaces(result);
		return result.iterator();
	}

	private void addInterfaces(Set result) {
		for (int i = 0; i < interfaceNames.length; i++) {
			JCSClass c = loader.lookupClass(interfaceNames[i]);
			// The add check stops an interface reached by two paths from being walked twice. The
			// LinkedHashSet keeps the order in which interfaces are first found.
			if (c != null && result.add(c))
				c.addInterfaces(result);
		}
	}

	/**
	 * Returns whether a value of the given class is a value of this class.
	 */
	public boolean isAssignableFrom(JCSClass other) {
		if (other == null)
			return false;
		// && binds before ||. Object accepts any non-primitive class, arrays and interfaces
		// included.
		if (other == this || "java.lang.Object".equals(longName) && !other.isPrimitive()) //$NON-NLS-1$
			return true;
		// Arrays compare by component type. int[] to long[] fails, because primitives only match
		// themselves.
		if (isArray() && other.isArray())
			return baseType.isAssignableFrom(other.baseType);
		// The walk starts at other itself and goes up its superclass chain.
		for (JCSClass c = other; c != null; c = c.getSuperclass())
			if (c == this)
				return true;
		if (isInterface()) {
			for (Iterator it = other.getAllInterfaces(); it.hasNext();)
				if (it.next() == this)
					return true;
		}
		return false;
	}

	/**
	 * Returns the classes read so far, in any loader, that are subclasses or implementations
	 * of this one (this one included).
	 */
	public Iterator getAllSubclasses() {
		List result = new ArrayList();
		// Scans every class of every loader, so the cost grows with all classes read. This class
		// is in the result, since it is assignable from itself.
		for (Iterator l = JCSClassLoader.getLoaders(); l.hasNext();) {
			for (Iterator it = ((JCSClassLoader) l.next()).loadedClasses().iterator(); it.hasNext();) {
				JCSClass c = (JCSClass) it.next();
				if (isAssignableFrom(c) && !c.isPrimitive())
					result.add(c);
			}
		}
		return result.iterator();
	}

	/**
	 * Returns the fields declared here.
	 */
	public Iterator getDeclaredFields() {
		return fields.iterator();
	}

	/**
	 * Returns the fields declared here and in the superclasses.
	 */
	public Iterator getAllFields() {
		List result = new ArrayList();
		// A class's own fields come before its superclasses' fields, so getField finds the nearest
		// declaration first.
		for (JCSClass c = this; c != null; c = c.getSuperclass())
			result.addAll(c.fields);
		return result.iterator();
	}

	/**
	 * Returns the non-static fields declared here and in the superclasses.
	 */
	public Iterator getAllInstanceFields() {
		List result = new ArrayList();
		for (Iterator it = getAllFields(); it.hasNext();) {
			JCSField f = (JCSField) it.next();
			if (!f.isStatic())
				result.add(f);
		}
		return result.iterator();
	}

	/**
	 * Returns the field of the given name, declared here or inherited, or null.
	 */
	public JCSField getField(String name) {
		for (Iterator it = getAllFields(); it.hasNext();) {
			JCSField f = (JCSField) it.next();
			if (f.getShortName().equals(name))
				return f;
		}
		// Interface fields are searched only after the whole superclass chain.
		for (Iterator it = getAllInterfaces(); it.hasNext();) {
			for (Iterator f = ((JCSClass) it.next()).fields.iterator(); f.hasNext();) {
				JCSField field = (JCSField) f.next();
				if (field.getShortName().equals(name))
					return field;
			}
		}
		return null;
	}

	/**
	 * Returns the methods declared here.
	 */
	public Iterator getDeclaredMethods() {
		return methods.iterator();
	}

	/**
	 * Returns the method of the given short signature (<code>name(params)ret</code>, dots in
	 * class names), declared here or inherited from a superclass or an interface, or null.
	 */
	public JCSMethod getMethod(String shortSig) {
		// The superclass chain is searched before interfaces, so a declaration in a class wins
		// over one in an interface.
		for (JCSClass c = this; c != null; c = c.getSuperclass()) {
			JCSMethod m = c.getDeclaredMethod(shortSig);
			if (m != null)
				return m;
		}
		for (Iterator it = getAllInterfaces(); it.hasNext();) {
			JCSMethod m = ((JCSClass) it.next()).getDeclaredMethod(shortSig);
			if (m != null)
				return m;
		}
		return null;
	}

	/**
	 * Returns the method of the given short signature declared here, or null.
	 */
	public JCSMethod getDeclaredMethod(String shortSig) {
		for (Iterator it = methods.iterator(); it.hasNext();) {
			JCSMethod m = (JCSMethod) it.next();
			if (m.getShortSig().equals(shortSig))
				return m;
		}
		return null;
	}

	public int compareTo(Object o) {
		JCSClass other = (JCSClass) o;
		int c = longName.compareTo(other.longName);
		// Classes with the same name in two loaders are told apart by loader name. With equal
		// loader names as well, two distinct classes compare as 0.
		return c != 0 ? c : loader.getName().compareTo(other.loader.getName());
	}

	public String toString() {
		return longName;
	}
}
