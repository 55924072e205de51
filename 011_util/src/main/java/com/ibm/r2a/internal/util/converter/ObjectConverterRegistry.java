package com.ibm.r2a.internal.util.converter;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A registry of object converters, by source and target class, and of string
 * converters, by class. A lookup walks the source class, its superclasses and
 * all its interfaces, so a converter registered for an interface serves every
 * implementation.
 */
public class ObjectConverterRegistry {

	/**
	 * The shared registry; it knows the {@link BasicConverters}.
	 */
	public static final ObjectConverterRegistry DEFAULT_INSTANCE = new ObjectConverterRegistry();

	static {
		// Static initializers run in textual order, so this block runs after DEFAULT_INSTANCE is
		// built. Above the field it would meet null.
		DEFAULT_INSTANCE.registerStringConverter(Boolean.class, BasicConverters.BOOLEAN);
		// Primitive classes need their own entries: boolean.class differs from Boolean.class, and
		// its hierarchy is only itself.
		DEFAULT_INSTANCE.registerStringConverter(Boolean.TYPE, BasicConverters.BOOLEAN);
		DEFAULT_INSTANCE.registerStringConverter(Integer.class, BasicConverters.INTEGER);
		DEFAULT_INSTANCE.registerStringConverter(Integer.TYPE, BasicConverters.INTEGER);
		DEFAULT_INSTANCE.registerStringConverter(Double.class, BasicConverters.DOUBLE);
		DEFAULT_INSTANCE.registerStringConverter(Double.TYPE, BasicConverters.DOUBLE);
		DEFAULT_INSTANCE.registerStringConverter(String.class, BasicConverters.STRING);
		DEFAULT_INSTANCE.registerStringConverter(File.class, BasicConverters.FILE);
	}

	/** Converts nothing: returns its source. */
	private static final IObjectConverter IDENTITY = new IObjectConverter() {
		public Object convert(Object source) {
			return source;
		}
	};

	/** source class -> (target class -> converter) */
	private final Map converters = new HashMap();

	/** class -> string converter */
	private final Map stringConverters = new HashMap();

	/**
	 * Registers the converter from the source class to the target class.
	 */
	public synchronized void registerConverter(Class sourceClass, Class targetClass, IObjectConverter converter) {
		Map targets = (Map) converters.get(sourceClass);
		if (targets == null) {
			targets = new HashMap();
			converters.put(sourceClass, targets);
		}
		targets.put(targetClass, converter);
	}

	/**
	 * Registers the converter between the class and its text.
	 */
	public synchronized void registerStringConverter(Class objectClass, IStringConverter converter) {
		stringConverters.put(objectClass, converter);
	}

	/**
	 * Returns the string converter of the class or of its nearest supertype, or
	 * null when none is registered.
	 */
	public synchronized IStringConverter findStringConverter(Class objectClass) {
		if (objectClass == null)
			return null;
		List types = hierarchy(objectClass);
		for (int i = 0; i < types.size(); i++) {
			IStringConverter converter = (IStringConverter) stringConverters.get(types.get(i));
			if (converter != null)
				return converter;
		}
		return null;
	}

	/**
	 * Returns a converter from the source class to the target class: a registered
	 * one (nearest source supertype first, target equal to or a subtype of the
	 * one asked), else a string converter when either side is {@link String}
	 * ({@link StringConverter#DEFAULT} to write objects that have none), else an
	 * identity converter when the source already is a target; null otherwise.
	 */
	public synchronized IObjectConverter findConverter(Class sourceClass, Class targetClass) {
		List types = hierarchy(sourceClass);
		for (int i = 0; i < types.size(); i++) {
			Map targets = (Map) converters.get(types.get(i));
			if (targets == null)
				continue;
			IObjectConverter converter = (IObjectConverter) targets.get(targetClass);
			if (converter != null)
				return converter;
			// Subtype targets are tried in hash map order, so which one wins among several matches
			// is not fixed.
			Object[] keys = targets.keySet().toArray();
			for (int j = 0; j < keys.length; j++) {
				if (targetClass.isAssignableFrom((Class) keys[j]))
					return (IObjectConverter) targets.get(keys[j]);
			}
		}
		// Asking for String never returns null: without a registered converter,
		// StringConverter.DEFAULT writes the object.
		if (String.class.equals(targetClass)) {
			IStringConverter converter = findStringConverter(sourceClass);
			return converter != null ? converter : StringConverter.DEFAULT;
		}
		// Reading from text uses only a registration for the target class or one of its
		// supertypes. Without one, the lookup falls through to identity, as for String to Object,
		// or to null.
		if (String.class.equals(sourceClass)) {
			IStringConverter converter = findStringConverter(targetClass);
			if (converter != null)
				return converter;
		}
		if (sourceClass != null && targetClass.isAssignableFrom(sourceClass))
			return IDENTITY;
		return null;
	}

	/**
	 * The class, its superclasses, then all their interfaces, breadth first.
	 */
	private static List hierarchy(Class c) {
		List result = new ArrayList();
		if (c == null)
			return result;
		for (Class k = c; k != null; k = k.getSuperclass())
			result.add(k);
		// The list grows while it is scanned, so interfaces of interfaces are added too, each
		// once. Classes come before interfaces, so a registration for a class wins over one for an
		// interface it implements.
		for (int i = 0; i < result.size(); i++) {
			Class[] interfaces = ((Class) result.get(i)).getInterfaces();
			for (int j = 0; j < interfaces.length; j++) {
				if (!result.contains(interfaces[j]))
					result.add(interfaces[j]);
			}
		}
		// An interface has no superclass, so Object is added last so that registrations for Object
		// still apply.
		if (c.isInterface() || c.isArray())
			result.add(Object.class);
		return result;
	}
}
