package com.ibm.r2a.saber.internal.engine.cs.types;

import com.ibm.r2a.saber.internal.engine.cs.JCSClass;
import com.ibm.r2a.saber.internal.engine.cs.JCSMethod;

/**
 * An object allocated by one <code>new</code> instruction.
 */
public class TypeNewSite extends TypeFunctTypes {

	private final JCSMethod method;

	/**
	 * The method and this index together name the site; the index shows only in toString.
	 */
	private final int pc;

	/**
	 * Creates the value of the allocation at the given instruction index of a method.
	 */
	public TypeNewSite(JCSClass typeClass, JCSMethod method, int pc) {
		super(TypesOrder.NEW_SITE, typeClass);
		this.method = method;
		this.pc = pc;
	}

	/**
	 * Returns the allocating method.
	 */
	public JCSMethod getMethod() {
		return method;
	}

	public String toString() {
		// Unlike the inherited toString, this needs a non-null class and method.
		return "new " + getTypeClass().getLongName() + " in " + method.getLongSig() + "@" + pc; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
	}
}
