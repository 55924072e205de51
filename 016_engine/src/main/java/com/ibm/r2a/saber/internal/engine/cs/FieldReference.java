package com.ibm.r2a.saber.internal.engine.cs;

import com.ibm.r2a.saber.internal.engine.cs.types.TypeFunct;
import com.ibm.r2a.saber.internal.engine.cs.types.TypeFunctSet;
import java.util.Iterator;

/**
 * One field access instruction of a method: the field, the objects whose field is accessed
 * and, for a store, the values stored.
 */
public class FieldReference {

	private final JCSMethod method;

	private final JCSField field;

	private final int pc;

	private final boolean put;

	private final TypeFunctSet receiver = new TypeFunctSet();

	private final TypeFunctSet value = new TypeFunctSet();

	FieldReference(JCSMethod method, JCSField field, int pc, boolean put) {
		this.method = method;
		this.field = field;
		this.pc = pc;
		this.put = put;
	}

	public JCSField getField() {
		return field;
	}

	/**
	 * Returns the method holding the instruction.
	 */
	public JCSMethod getMethod() {
		return method;
	}

	/**
	 * Returns the method holding the instruction.
	 */
	public JCSMethod getReferencingMethod() {
		return method;
	}

	/**
	 * Returns the source line of the instruction, or -1.
	 */
	public int getSourceLineNumber() {
		return method.getSourceLineNumber(pc);
	}

	/**
	 * Returns the instruction index.
	 */
	public int getPC() {
		return pc;
	}

	/**
	 * Returns whether this is a store.
	 */
	public boolean isPut() {
		return put;
	}

	/**
	 * Returns the objects whose field is accessed (empty for a static field).
	 */
	public TypeFunctSet getReceiver() {
		return receiver;
	}

	/**
	 * Returns the values stored (empty for a read).
	 */
	public TypeFunctSet getValue() {
		return value;
	}

	/**
	 * Returns this store as the given call into its method makes it: at the call's instruction,
	 * with the values of the method's parameters replaced by the values the call passes.
	 */
	public FieldReference bindTo(CallSite site) {
		// The copy belongs to the caller at the call's index, so its line number points at the
		// call rather than at the store.
		FieldReference ref = new FieldReference(site.getCallingMethod(), field, site.getPC(), put);
		bind(receiver, site, ref.receiver);
		bind(value, site, ref.value);
		return ref;
	}

	private void bind(TypeFunctSet from, CallSite site, TypeFunctSet into) {
		for (Iterator it = from.iterator(); it.hasNext();) {
			TypeFunct t = (TypeFunct) it.next();
			// A negative local means the value is not one of this method's parameters, so it is
			// kept as it is.
			int local = method.getParameterLocal(t);
			if (local < 0)
				into.add(t);
			else
				into.addAll(site.getArgumentTypes(local));
		}
	}
}
