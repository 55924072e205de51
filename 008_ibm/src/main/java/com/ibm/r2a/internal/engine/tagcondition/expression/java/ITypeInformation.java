package com.ibm.r2a.internal.engine.tagcondition.expression.java;

/**
 * Type queries offered to rule expressions (objects "type" and "ASTtype").
 */
public interface ITypeInformation {

	/**
	 * Modifier queries on a set of modifier flags.
	 */
	public interface IModifier {
		/**
		 * Each query tests one flag of the wrapped set, so several can be true at once, e.g.
		 * public, static and final together.
		 */
		public boolean isPublic();
		public boolean isPrivate();
		public boolean isProtected();
		public boolean isStatic();
		public boolean isFinal();
		public boolean isSynchronized();
		public boolean isVolatile();
		public boolean isTransient();
		public boolean isNative();
		public boolean isAbstract();
		public boolean isStrictfp();
		/** False when there was nothing to read modifiers from. */
		public boolean exist();
	}

	/**
	 * Returns the type information of the given object.
	 */
	public ITypeInformation type(Object object);

	/**
	 * Wraps the modifier flags ({@link java.lang.reflect.Modifier} values).
	 */
	public IModifier modifier(int modifiers);

	/**
	 * Tells whether the wrapped type is, or is a subtype of, the named type.
	 */
	public boolean instanceOf(String fullyQualifiedName) throws Exception;

	/**
	 * Tells whether the wrapped type is, or is a subtype of, the given type.
	 */
	public boolean instanceOf(Object type) throws Exception;
}
