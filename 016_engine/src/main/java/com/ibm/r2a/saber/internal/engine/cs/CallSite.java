package com.ibm.r2a.saber.internal.engine.cs;

import com.ibm.r2a.saber.internal.engine.cs.types.TypeFunctSet;
import java.util.HashMap;
import java.util.Map;

/**
 * One invoke instruction of a method.
 */
public class CallSite {

	/**
	 * Null for a root call, which has no calling method; toString and getSourceLineNumber both
	 * allow for this.
	 */
	private final JCSMethod callingMethod;

	private final JCSMethod targetMethod;

	private final String targetClassName;

	private final String targetShortSig;

	private final int pc;

	private final boolean special;

	private final boolean isStatic;

	/**
	 * Filled in by the analysis after construction. It stays empty for a static call.
	 */
	private final TypeFunctSet receiverTypes = new TypeFunctSet();

	/** The values passed, by the local of the parameter in the called method. */
	private final Map arguments = new HashMap();

	/**
	 * Creates a call site.
	 * @param targetMethod the method named by the instruction, or null when no loader holds it
	 */
	public CallSite(JCSMethod callingMethod, JCSMethod targetMethod, String targetClassName, String targetShortSig, int pc, boolean special, boolean isStatic) {
		this.callingMethod = callingMethod;
		this.targetMethod = targetMethod;
		this.targetClassName = targetClassName;
		this.targetShortSig = targetShortSig;
		this.pc = pc;
		this.special = special;
		this.isStatic = isStatic;
	}

	public JCSMethod getCallingMethod() {
		return callingMethod;
	}

	/**
	 * Returns the method named by the instruction (resolved in its class), or null.
	 */
	public JCSMethod getTargetMethod() {
		return targetMethod;
	}

	/**
	 * Returns the class named by the instruction.
	 */
	public String getTargetClassName() {
		return targetClassName;
	}

	/**
	 * Returns the short signature named by the instruction.
	 */
	public String getTargetShortSig() {
		return targetShortSig;
	}

	/**
	 * Returns the instruction index.
	 */
	public int getPC() {
		return pc;
	}

	/**
	 * Returns whether the call is not dispatched (invokespecial: constructors, super and
	 * private calls).
	 */
	public boolean isInvokeSpecial() {
		return special;
	}

	/**
	 * Returns whether the call is a static call.
	 */
	public boolean isStatic() {
		return isStatic;
	}

	/**
	 * Returns the values the call may be made on (empty for a static call).
	 */
	public TypeFunctSet getReceiverTypes() {
		return receiverTypes;
	}

	/**
	 * Returns the values passed for the parameter held in the given local of the called method
	 * (0 is the receiver of an instance call).
	 */
	public synchronized TypeFunctSet getArgumentTypes(int local) {
		// Synchronized so two threads asking for the same local get one shared set. A lookup also
		// creates and stores an empty set, so asking about a local the call never filled still
		// adds an entry.
		TypeFunctSet set = (TypeFunctSet) arguments.get(new Integer(local));
		if (set == null) {
			set = new TypeFunctSet();
			arguments.put(new Integer(local), set);
		}
		return set;
	}

	/**
	 * Returns the source line of the call, or -1.
	 */
	public int getSourceLineNumber() {
		// A root call has no calling method and so no line.
		return callingMethod == null ? -1 : callingMethod.getSourceLineNumber(pc);
	}

	public String toString() {
		return (callingMethod == null ? "<root>" : callingMethod.getLongSig()) + "@" + pc + " -> " + targetClassName + "." + targetShortSig; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
	}
}
