package com.ibm.r2a.saber.internal.engine.cs;

import com.ibm.r2a.saber.internal.engine.cg.FullPutRef;
import com.ibm.r2a.saber.internal.engine.cs.types.TypeFunct;
import com.ibm.r2a.saber.internal.engine.cs.types.TypeFunctSet;
import com.ibm.r2a.saber.internal.engine.cs.types.TypeFunctTypes;
import com.ibm.r2a.saber.internal.engine.cs.types.TypeNull;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import org.objectweb.asm.Opcodes;
import org.objectweb.asm.Type;
import org.objectweb.asm.tree.FieldNode;

/**
 * A field of an analysed class. The call graph records the stores into the field made by
 * reachable code ({@link FullPutRef}); the values a field may hold come from them.
 */
public class JCSField implements Comparable {

	/**
	 * Shared by every field of every loader and incremented under the class lock. It is never
	 * reset, not even by JCSClassLoader.close.
	 */
	private static int count = 0;

	private final JCSClass declaringClass;

	private final String name;

	private final String typeName;

	private final int access;

	private final int index;

	private final List puts = new ArrayList();

	JCSField(JCSClass declaringClass, FieldNode node) {
		this.declaringClass = declaringClass;
		this.name = node.name;
		// Converted to the long-name form that lookupClass takes: "[Ljava/lang/String;" gives
		// "java.lang.String[]" and "I" gives "int".
		this.typeName = Type.getType(node.desc).getClassName();
		this.access = node.access;
		synchronized (JCSField.class) {
			this.index = count++;
		}
	}

	public JCSClass getDeclaringClass() {
		return declaringClass;
	}

	/**
	 * Returns a number unique to this field.
	 */
	public int getIndex() {
		return index;
	}

	/**
	 * Returns the field name alone.
	 */
	public String getShortName() {
		return name;
	}

	/**
	 * Returns the field name alone.
	 */
	public String getName() {
		return name;
	}

	/**
	 * Returns the name in a given form: "l" (long) is qualified by the class, any other form
	 * is the name alone.
	 */
	public String getName(String form) {
		return "l".equals(form) ? getLongName() : name; //$NON-NLS-1$
	}

	/**
	 * Returns <code>class.field</code>.
	 */
	public String getLongName() {
		return declaringClass.getLongName() + "." + name; //$NON-NLS-1$
	}

	/**
	 * Returns the name of the declared type.
	 */
	public String getTypeName() {
		return typeName;
	}

	/**
	 * Returns the declared type, or null when no loader holds it.
	 */
	public JCSClass getType() {
		// Resolved through the declaring class's loader and its parents.
		return declaringClass.getClassLoader().lookupClass(typeName);
	}

	public boolean isStatic() {
		return (access & Opcodes.ACC_STATIC) != 0;
	}

	public boolean isFinal() {
		return (access & Opcodes.ACC_FINAL) != 0;
	}

	public boolean isPublic() {
		return (access & Opcodes.ACC_PUBLIC) != 0;
	}

	public boolean isPrivate() {
		return (access & Opcodes.ACC_PRIVATE) != 0;
	}

	public boolean isProtected() {
		return (access & Opcodes.ACC_PROTECTED) != 0;
	}

	public boolean isTransient() {
		return (access & Opcodes.ACC_TRANSIENT) != 0;
	}

	/**
	 * Records a store into this field by reachable code.
	 */
	public synchronized void addFullPutRef(FullPutRef put) {
		// Duplicates are kept; a store added twice is listed twice.
		puts.add(put);
	}

	/**
	 * Forgets the stores of an earlier analysis.
	 */
	public synchronized void clearFullPutRefs() {
		puts.clear();
	}

	/**
	 * Returns the stores into this field of the given receiver object (the null value for a
	 * static field).
	 */
	public synchronized Iterator getTxfFullPutRefs(TypeFunct receiver) {
		List result = new ArrayList();
		for (Iterator it = puts.iterator(); it.hasNext();) {
			FullPutRef put = (FullPutRef) it.next();
			if (matches(put.getPutReference(), receiver))
				result.add(put);
		}
		return result.iterator();
	}

	/**
	 * Returns the values that may be stored into this field of the given receiver object
	 * (the null value for a static field).
	 */
	public TypeFunctSet getTxfValueSet(TypeFunct receiver) {
		TypeFunctSet result = new TypeFunctSet();
		for (Iterator it = getTxfFullPutRefs(receiver); it.hasNext();)
			result.addAll(((FullPutRef) it.next()).getPutReference().getValue());
		return result;
	}

	private boolean matches(FieldReference ref, TypeFunct receiver) {
		if (isStatic())
			return receiver == TypeNull.getTypeNull();
		if (ref.getReceiver() != null && ref.getReceiver().contains(receiver))
			return true;
		// a receiver of a known class matches the stores of every object of that class
		return receiver instanceof TypeFunctTypes && declaringClass.isAssignableFrom(((TypeFunctTypes) receiver).getTypeClass());
	}

	public int compareTo(Object o) {
		JCSField other = (JCSField) o;
		int c = getLongName().compareTo(other.getLongName());
		// Fields with the same long name in two loaders are ordered by creation index. Both
		// indexes are non-negative, so the subtraction does not overflow.
		return c != 0 ? c : index - other.index;
	}

	public String toString() {
		return getLongName();
	}
}
