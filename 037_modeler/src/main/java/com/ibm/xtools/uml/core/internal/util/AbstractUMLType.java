package com.ibm.xtools.uml.core.internal.util;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.core.runtime.Platform;
import org.eclipse.emf.ecore.EClass;

import com.ibm.xtools.common.core.internal.util.EnumeratedType;
import com.ibm.xtools.msl.core.internal.util.IHintedType;

/**
 * The base of the enumerations of UML element types: each value names a
 * metaclass, a display name and an optional stereotype. Its name (not
 * localized) is its semantic hint. Each enumeration class numbers its values
 * from 0 in the order they are made.
 */
public abstract class AbstractUMLType
	extends EnumeratedType
	implements IUMLType, IHintedType {

	private static final long serialVersionUID = 1L;

	/** The next ordinal of each enumeration, by the name of its class. */
	private static final Map nextOrdinals = new HashMap();

	/**
	 * Transient, so a deserialized value has a null metaclass, and getEClassName then returns
	 * null.
	 */
	private final transient EClass eClass;

	private final String displayName;

	private final String stereotypeName;

	/**
	 * @param eClass the metaclass, or null
	 * @param name the name (not localized)
	 * @param displayName the name shown to the user
	 * @param stereotypeName the stereotype's qualified name, or null
	 */
	protected AbstractUMLType(EClass eClass, String name, String displayName,
			String stereotypeName) {
		// Ordinals are counted per top-level enumeration class. They stay stable only if each
		// class makes its values in a fixed order, its static initialization order.
		this(eClass, name, displayName, stereotypeName, nextOrdinal(enumerationName()));
	}

	/**
	 * @param eClass the metaclass, or null
	 * @param name the name (not localized)
	 * @param displayName the name shown to the user
	 * @param stereotypeName the stereotype's qualified name, or null
	 * @param ordinal the index of the value in its enumeration
	 */
	protected AbstractUMLType(EClass eClass, String name, String displayName,
			String stereotypeName, int ordinal) {
		super(name, ordinal);
		this.eClass = eClass;
		this.displayName = displayName;
		this.stereotypeName = stereotypeName;
	}

	/**
	 * The name of the top-level class whose constructor is running: the
	 * outermost constructor on the stack.
	 */
	private static String enumerationName() {
		// If the VM gives no frames, the result stays AbstractUMLType, and all such values share
		// one counter.
		StackTraceElement[] stack = new Throwable().getStackTrace();
		String result = AbstractUMLType.class.getName();
		for (int i = 0; i < stack.length; i++) {
			// Frame 0 is this method. From frame 1 on, each constructor frame replaces the result,
			// and the first non-constructor frame past frame 1 ends the walk. Frames
			// enumerationName, AbstractUMLType.<init>, UMLType$1.<init> and UMLType.<clinit> give
			// UMLType$1.
			if ("<init>".equals(stack[i].getMethodName())) { //$NON-NLS-1$
				result = stack[i].getClassName();
			} else if (i > 1) {
				break;
			}
		}
		// A nested or anonymous class counts with its top-level class, so UMLType$1 becomes
		// UMLType and shares its counter.
		int nested = result.indexOf('$');
		return nested < 0 ? result : result.substring(0, nested);
	}

	/**
	 * Synchronized because enumerations may initialize on different threads that share this map.
	 * The first call for a class returns 0, then 1, 2 and so on.
	 */
	private static synchronized int nextOrdinal(String enumeration) {
		Integer next = (Integer) nextOrdinals.get(enumeration);
		int ordinal = next == null ? 0 : next.intValue();
		nextOrdinals.put(enumeration, Integer.valueOf(ordinal + 1));
		return ordinal;
	}

	public EClass getEClass() {
		return eClass;
	}

	public String getEClassName() {
		return eClass == null ? null : eClass.getName();
	}

	public String getDisplayName() {
		return displayName;
	}

	public String getStereotypeName() {
		return stereotypeName;
	}

	/**
	 * @return the name, which tells the views of elements of this type apart
	 */
	public String getSemanticHint() {
		return getName();
	}

	public Object getAdapter(Class adapter) {
		// Returns itself for any class or interface it implements before asking the platform
		// adapter manager.
		if (adapter.isInstance(this)) {
			return this;
		}
		return Platform.getAdapterManager().getAdapter(this, adapter);
	}
}
