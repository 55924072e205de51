/*
 * Runs the ASM Analyzer over one method's bytecode with the Interp below, so each stack slot and
 * local carries a Val: its size and a set of TypeFunct values. The interpreter callbacks fill the
 * site maps and the return set as side effects while the analyzer iterates to a fixed point. All
 * of that work happens in the constructor, so the getters only hand out copies of what it found.
 * Each map is keyed by the instruction node, so revisiting an instruction reuses the same site or
 * value instead of making a new one. Control flow is built later, on first request, from the
 * finished call sites.
 */
package com.ibm.r2a.saber.internal.engine.cs;

import com.ibm.r2a.saber.internal.engine.cs.jbc.JCSByteCodeTour;
import com.ibm.r2a.saber.internal.engine.cs.types.TypeFunct;
import com.ibm.r2a.saber.internal.engine.cs.types.TypeFunctSet;
import com.ibm.r2a.saber.internal.engine.cs.types.TypeFunctTypes;
import com.ibm.r2a.saber.internal.engine.cs.types.TypeGetField;
import com.ibm.r2a.saber.internal.engine.cs.types.TypeNewArray;
import com.ibm.r2a.saber.internal.engine.cs.types.TypeNewSite;
import com.ibm.r2a.saber.internal.engine.cs.types.TypeNull;
import com.ibm.r2a.saber.internal.engine.cs.types.TypesOrder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import org.objectweb.asm.Opcodes;
import org.objectweb.asm.Type;
import org.objectweb.asm.tree.AbstractInsnNode;
import org.objectweb.asm.tree.FieldInsnNode;
import org.objectweb.asm.tree.LdcInsnNode;
import org.objectweb.asm.tree.MethodInsnNode;
import org.objectweb.asm.tree.MethodNode;
import org.objectweb.asm.tree.MultiANewArrayInsnNode;
import org.objectweb.asm.tree.TypeInsnNode;
import org.objectweb.asm.tree.analysis.Analyzer;
import org.objectweb.asm.tree.analysis.AnalyzerException;
import org.objectweb.asm.tree.analysis.Interpreter;
import org.objectweb.asm.tree.analysis.Value;

/**
 * The analysis of one method body: a flow-insensitive merge of the values (type functions)
 * each stack slot and local may hold, from which come its call sites, field reads and
 * stores, allocations and returned values.
 */
class MethodBody {

	private final JCSMethod method;

	private final MethodNode node;

	/**
	 * MethodInsnNode to CallSite. Insertion order is the order in which the analyzer first reaches
	 * each call.
	 */
	private final Map callSites = new LinkedHashMap();

	private final Map getSites = new LinkedHashMap();

	private final Map putSites = new LinkedHashMap();

	/**
	 * NEW instruction to the class it instantiates, filled only when that class resolves.
	 */
	private final Map newSites = new LinkedHashMap();

	/** Instruction (or parameter index) to the value it creates. */
	private final Map created = new HashMap();

	/**
	 * Grows with each analyzed return; JCSMethod hands out this set itself, not a copy.
	 */
	private final TypeFunctSet returnSet = new TypeFunctSet();

	/**
	 * Built lazily by getControlFlow.
	 */
	private ControlFlow controlFlow;

	MethodBody(JCSMethod method) {
		this.method = method;
		this.node = method.getNode();
		// Without instructions every map and the return set stay empty, and getControlFlow returns
		// null.
		if (!method.hasBody())
			return;
		try {
			// The analyzer wants the owner's internal name, so dots become slashes (e.g. a.b.C
			// becomes a/b/C).
			new Analyzer(new Interp()).analyze(method.getDeclaringClass().getLongName().replace('.', '/'), node);
		}
		catch (AnalyzerException e) {
			// an unverifiable body: what was found so far stays
		}
	}

	/**
	 * These four getters copy the map values, so callers cannot alter the sites recorded here.
	 */
	List getCallSites() {
		return new ArrayList(callSites.values());
	}

	List getGetSites() {
		return new ArrayList(getSites.values());
	}

	List getPutSites() {
		return new ArrayList(putSites.values());
	}

	List getNewSites() {
		return new ArrayList(newSites.values());
	}

	synchronized ControlFlow getControlFlow() {
		// ControlFlow receives the call sites, which the constructor's analysis has already
		// recorded, and is built at most once.
		if (controlFlow == null && method.hasBody())
			controlFlow = new ControlFlow(method, node, getCallSites());
		return controlFlow;
	}

	TypeFunctSet getReturnSet() {
		return returnSet;
	}

	/** Returns the local of the parameter whose value this is, or -1. */
	int getParameterLocal(TypeFunct t) {
		// Inverts the parameter key -1 - local: key -3 gives local 2, and the receiver's key -1
		// gives local 0. Only Integer keys belong to parameters, and the match is by identity.
		for (Iterator it = created.entrySet().iterator(); it.hasNext();) {
			Map.Entry e = (Map.Entry) it.next();
			if (e.getValue() == t && e.getKey() instanceof Integer)
				return -1 - ((Integer) e.getKey()).intValue();
		}
		return -1;
	}

	private JCSClass lookup(Type type) {
		// A null type (a handler of any exception) resolves to no class.
		if (type == null)
			return null;
		return method.getClassLoader().lookupClass(type.getClassName());
	}

	private int pc(AbstractInsnNode insn) {
		// The index counts every node in the InsnList, labels and line numbers included, which is
		// the same indexing that JCSMethod.getSourceLineNumber uses.
		return node.instructions.indexOf(insn);
	}

	/** Returns the value an instruction creates, making it once. */
	private TypeFunct value(Object key, int order, Type type) {
		// Reusing one TypeFunct per key keeps later visits from adding new values, so merge finds
		// nothing new and the fixed point ends.
		TypeFunct t = (TypeFunct) created.get(key);
		if (t == null) {
			t = new TypeFunctTypes(order, lookup(type));
			created.put(key, t);
		}
		return t;
	}

	/**
	 * Builds one FieldReference per instruction and caches it in the get or put map. It returns
	 * null when the owner class or its field (looked up by name alone) cannot be found, and the
	 * access is then ignored.
	 */
	private FieldReference fieldRef(FieldInsnNode insn, boolean put) {
		Map sites = put ? putSites : getSites;
		FieldReference ref = (FieldReference) sites.get(insn);
		if (ref == null) {
			JCSClass owner = method.getClassLoader().lookupClass(insn.owner.replace('/', '.'));
			JCSField field = owner == null ? null : owner.getField(insn.name);
			if (field == null)
				return null;
			ref = new FieldReference(method, field, pc(insn), put);
			sites.put(insn, ref);
		}
		return ref;
	}

	/** A slot value: its size and the values it may hold. */
	static class Val implements Value {

		/**
		 * 2 for long and double, 1 for everything else.
		 */
		final int size;

		final TypeFunctSet set;

		Val(int size, TypeFunctSet set) {
			this.size = size;
			this.set = set;
		}

		Val(int size, TypeFunct t) {
			this(size, new TypeFunctSet());
			if (t != null)
				set.add(t);
		}

		public int getSize() {
			return size;
		}

		public boolean equals(Object o) {
			if (!(o instanceof Val))
				return false;
			Val v = (Val) o;
			// Equal means the same size and the same members. The analyzer uses this to decide
			// whether a merged frame changed.
			return v.size == size && v.set.size() == set.size() && contains(v.set);
		}

		boolean contains(TypeFunctSet other) {
			for (Iterator it = other.iterator(); it.hasNext();)
				if (!set.contains((TypeFunct) it.next()))
					return false;
			return true;
		}

		public int hashCode() {
			// Uses only the size and the member count, so equal Vals always hash alike.
			return size * 31 + set.size();
		}
	}

	private static Val sized(Type type) {
		// A null type (an uninitialized slot) gets size 1, and Math.max turns void's size 0 into
		// 1.
		return new Val(type == null ? 1 : Math.max(type.getSize(), 1), (TypeFunct) null);
	}

	/** The interpreter of the analyzer (raw types, as the analyzer is generic). */
	class Interp extends Interpreter {

		Interp() {
			super(Opcodes.ASM9);
		}

		public Value newValue(Type type) {
			if (type == Type.VOID_TYPE)
				return null;
			return sized(type);
		}

		public Value newParameterValue(boolean isInstanceMethod, int local, Type type) {
			// Primitive parameters carry no values; only reference parameters get a tracked value.
			if (type.getSort() != Type.OBJECT && type.getSort() != Type.ARRAY)
				return sized(type);
			boolean receiver = isInstanceMethod && local == 0;
			// The key for local n is -1 - n, so local 0 maps to -1 and never collides with the
			// instruction keys.
			return new Val(1, value(new Integer(-1 - local), receiver ? TypesOrder.RECEIVER : TypesOrder.PARAMETER, type));
		}

		public Value newExceptionValue(org.objectweb.asm.tree.TryCatchBlockNode tryCatch, org.objectweb.asm.tree.analysis.Frame handlerFrame, Type exceptionType) {
			// One value per handler, keyed by its TryCatchBlockNode.
			return new Val(1, value(tryCatch, TypesOrder.CAUGHT, exceptionType));
		}

		public Value newOperation(AbstractInsnNode insn) {
			switch (insn.getOpcode()) {
			case Opcodes.ACONST_NULL:
				return new Val(1, TypeNull.getTypeNull());
			case Opcodes.LCONST_0:
			case Opcodes.LCONST_1:
			case Opcodes.DCONST_0:
			case Opcodes.DCONST_1:
				return new Val(2, (TypeFunct) null);
			case Opcodes.LDC: {
				Object cst = ((LdcInsnNode) insn).cst;
				if (cst instanceof Long || cst instanceof Double)
					return new Val(2, (TypeFunct) null);
				if (cst instanceof String)
					return new Val(1, value(insn, TypesOrder.CONSTANT, Type.getType(String.class)));
				// String and class literals get a CONSTANT value of String or Class. Other
				// constants get no value.
				if (cst instanceof Type)
					return new Val(1, value(insn, TypesOrder.CONSTANT, Type.getType(Class.class)));
				return new Val(1, (TypeFunct) null);
			}
			case Opcodes.GETSTATIC: {
				FieldInsnNode f = (FieldInsnNode) insn;
				return getField(f, null);
			}
			case Opcodes.NEW: {
				TypeFunct t = (TypeFunct) created.get(insn);
				if (t == null) {
					JCSClass c = lookup(Type.getObjectType(((TypeInsnNode) insn).desc));
					// A NEW whose class resolves becomes a TypeNewSite that remembers its method
					// and index. An unresolved one becomes a DECLARED value of no class and is
					// left out of newSites.
					t = c == null ? value(insn, TypesOrder.DECLARED, null) : new TypeNewSite(c, method, pc(insn));
					created.put(insn, t);
					if (c != null)
						newSites.put(insn, c);
				}
				return new Val(1, t);
			}
			default:
				return new Val(1, (TypeFunct) null);
			}
		}

		private Value getField(FieldInsnNode f, Val receiver) {
			Type type = Type.getType(f.desc);
			FieldReference ref = fieldRef(f, false);
			boolean reference = type.getSort() == Type.OBJECT || type.getSort() == Type.ARRAY;
			// Primitive reads are tracked only when JCSByteCodeTour.processPrimitiveReturns is
			// set. Otherwise they, and reads of unknown fields, carry no value.
			if (ref == null || !reference && !JCSByteCodeTour.processPrimitiveReturns)
				return sized(type);
			// Receivers accumulate over every visit of the instruction; GETSTATIC passes no
			// receiver.
			if (receiver != null)
				ref.getReceiver().addAll(receiver.set);
			TypeFunct t = (TypeFunct) created.get(f);
			if (t == null) {
				t = new TypeGetField(ref);
				created.put(f, t);
			}
			// The result size follows the field type, so a long field yields size 2.
			return new Val(type.getSize(), t);
		}

		public Value copyOperation(AbstractInsnNode insn, Value value) {
			// Loads, stores and DUPs pass the same Val along, so values flow through locals
			// unchanged.
			return value;
		}

		public Value unaryOperation(AbstractInsnNode insn, Value value) {
			Val v = (Val) value;
			switch (insn.getOpcode()) {
			case Opcodes.LNEG:
			case Opcodes.DNEG:
			case Opcodes.I2L:
			case Opcodes.I2D:
			case Opcodes.L2D:
			case Opcodes.F2L:
			case Opcodes.F2D:
			case Opcodes.D2L:
				return new Val(2, (TypeFunct) null);
			case Opcodes.CHECKCAST:
				// A cast keeps the values it was given and does not narrow them.
				return new Val(1, v.set);
			case Opcodes.GETFIELD:
				return getField((FieldInsnNode) insn, v);
			case Opcodes.PUTSTATIC:
				put((FieldInsnNode) insn, null, v);
				return null;
			case Opcodes.NEWARRAY:
			case Opcodes.ANEWARRAY: {
				TypeFunct t = (TypeFunct) created.get(insn);
				if (t == null) {
					// NEWARRAY takes "int" as its element name, and ANEWARRAY takes the named
					// class; a missing array class leaves the TypeNewArray with null.
					String elem = insn.getOpcode() == Opcodes.ANEWARRAY ? Type.getObjectType(((TypeInsnNode) insn).desc).getClassName() : "int"; //$NON-NLS-1$
					JCSClass c = method.getClassLoader().lookupClass(elem + "[]"); //$NON-NLS-1$
					t = new TypeNewArray(c);
					created.put(insn, t);
				}
				return new Val(1, t);
			}
			case Opcodes.ARETURN:
				// The returned value is recorded by returnOperation instead.
				return null;
			default:
				return new Val(1, (TypeFunct) null);
			}
		}

		private void put(FieldInsnNode insn, Val receiver, Val value) {
			FieldReference ref = fieldRef(insn, true);
			if (ref == null)
				return;
			if (receiver != null)
				ref.getReceiver().addAll(receiver.set);
			// Receiver and value sets only grow, so each store site ends up holding everything
			// that any visit saw.
			ref.getValue().addAll(value.set);
		}

		public Value binaryOperation(AbstractInsnNode insn, Value value1, Value value2) {
			switch (insn.getOpcode()) {
			case Opcodes.PUTFIELD:
				put((FieldInsnNode) insn, (Val) value1, (Val) value2);
				return null;
			case Opcodes.AALOAD:
				// An element load loses its link to the array: it gets one DECLARED Object value
				// per instruction.
				return new Val(1, value(insn, TypesOrder.DECLARED, Type.getObjectType("java/lang/Object"))); //$NON-NLS-1$
			case Opcodes.LALOAD:
			case Opcodes.DALOAD:
			case Opcodes.LADD:
			case Opcodes.DADD:
			case Opcodes.LSUB:
			case Opcodes.DSUB:
			case Opcodes.LMUL:
			case Opcodes.DMUL:
			case Opcodes.LDIV:
			case Opcodes.DDIV:
			case Opcodes.LREM:
			case Opcodes.DREM:
			case Opcodes.LSHL:
			case Opcodes.LSHR:
			case Opcodes.LUSHR:
			case Opcodes.LAND:
			case Opcodes.LOR:
			case Opcodes.LXOR:
				return new Val(2, (TypeFunct) null);
			default:
				return new Val(1, (TypeFunct) null);
			}
		}

		/** An element stored into the array that a field holds is stored into that field. */
		public Value ternaryOperation(AbstractInsnNode insn, Value value1, Value value2, Value value3) {
			// The opcode test inside the loop condition means no other store instruction is
			// iterated at all.
			for (Iterator it = ((Val) value1).set.iterator(); insn.getOpcode() == Opcodes.AASTORE && it.hasNext();) {
				Object array = it.next();
				if (array instanceof TypeGetField) {
					FieldReference read = ((TypeGetField) array).getReference();
					// The store site is keyed by the AASTORE instruction and charged to the field
					// whose read produced the array.
					FieldReference ref = (FieldReference) putSites.get(insn);
					if (ref == null) {
						ref = new FieldReference(method, read.getField(), pc(insn), true);
						putSites.put(insn, ref);
					}
					ref.getReceiver().addAll(read.getReceiver());
					ref.getValue().addAll(((Val) value3).set);
				}
			}
			return null;
		}

		public Value naryOperation(AbstractInsnNode insn, List values) {
			if (insn.getOpcode() == Opcodes.MULTIANEWARRAY) {
				TypeFunct t = (TypeFunct) created.get(insn);
				if (t == null) {
					t = new TypeNewArray(lookup(Type.getType(((MultiANewArrayInsnNode) insn).desc)));
					created.put(insn, t);
				}
				return new Val(1, t);
			}
			Type ret;
			if (insn instanceof MethodInsnNode) {
				MethodInsnNode mi = (MethodInsnNode) insn;
				ret = Type.getReturnType(mi.desc);
				CallSite site = (CallSite) callSites.get(insn);
				// The call site is made once per instruction, and getMethod may leave the target
				// null when the owner or the method is not found.
				if (site == null) {
					String owner = Type.getObjectType(mi.owner).getClassName();
					JCSClass c = method.getClassLoader().lookupClass(owner);
					String shortSig = mi.name + mi.desc.replace('/', '.');
					site = new CallSite(method, c == null ? null : c.getMethod(shortSig), owner, shortSig, pc(insn),
						insn.getOpcode() == Opcodes.INVOKESPECIAL, insn.getOpcode() == Opcodes.INVOKESTATIC);
					callSites.put(insn, site);
				}
				// For instance calls the receiver is the first value, so it is recorded both here
				// and as argument local 0.
				if (insn.getOpcode() != Opcodes.INVOKESTATIC && !values.isEmpty())
					site.getReceiverTypes().addAll(((Val) values.get(0)).set);
				// Arguments are keyed by local slot: for an instance call taking (long, Object),
				// the sizes 1, 2, 1 give locals 0, 1 and 3.
				for (int i = 0, local = 0; i < values.size(); local += ((Val) values.get(i++)).size)
					site.getArgumentTypes(local).addAll(((Val) values.get(i)).set);
			}
			else
				ret = Type.getReturnType(((org.objectweb.asm.tree.InvokeDynamicInsnNode) insn).desc);
			if (ret == Type.VOID_TYPE)
				return null;
			if (ret.getSort() != Type.OBJECT && ret.getSort() != Type.ARRAY)
				return sized(ret);
			// An invokedynamic creates no call site; it only yields one CALL_RETURN value per
			// instruction.
			return new Val(1, value(insn, TypesOrder.CALL_RETURN, ret));
		}

		public void returnOperation(AbstractInsnNode insn, Value value, Value expected) {
			// ARETURN always feeds the return set. Other value returns do so only when
			// processPrimitiveReturns is set, and RETURN never does.
			if (insn.getOpcode() == Opcodes.ARETURN || JCSByteCodeTour.processPrimitiveReturns && insn.getOpcode() != Opcodes.RETURN)
				returnSet.addAll(((Val) value).set);
		}

		public Value merge(Value value1, Value value2) {
			Val v = (Val) value1;
			Val w = (Val) value2;
			// A slot reused with a different width loses its values and keeps the smaller size.
			if (v.size != w.size)
				return new Val(Math.min(v.size, w.size), (TypeFunct) null);
			// Returning v itself when w adds nothing lets equals report no change. For example, v
			// {A} and w {A, B} give a new Val {A, B}.
			if (v.contains(w.set))
				return v;
			TypeFunctSet s = new TypeFunctSet();
			s.addAll(v.set);
			s.addAll(w.set);
			return new Val(v.size, s);
		}
	}
}
