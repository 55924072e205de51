/*
 * Stands in for the command environment framework of the web services tools (commands,
 * fragments, data flow between commands, status reporting), which no registry serves:
 * written from its callers.
 */
package com.ibm.env.internal.command.data;

import com.ibm.env.command.data.DataMappingRegistry;
import com.ibm.env.common.Environment;
import com.ibm.env.common.SimpleStatus;
import com.ibm.env.common.Status;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Moves data between commands along the mappings of a registry: each object processed gets,
 * through its setters, the values of the getters of the last processed object of each class
 * mapped to it, and becomes the source of the mappings from its own class.
 */
public class DataFlowManager {

	private final DataMappingRegistryImpl registry;

	private final Environment environment;

	/** Class to the last object processed of that class. */
	private final Map sources = new HashMap();

	/**
	 * @param registry the mappings
	 * @param environment where failures to move data are reported
	 */
	public DataFlowManager(DataMappingRegistryImpl registry, Environment environment) {
		this.registry = registry;
		this.environment = environment;
	}

	/** @return the registry the mappings are added to */
	public DataMappingRegistry getMappingRegistry() {
		return registry;
	}

	/**
	 * Feeds the object from the objects mapped to it, and records it as a source.
	 */
	public void process(Object object) {
		for (Iterator it = registry.getMappings().iterator(); it.hasNext();) {
			DataMappingRegistryImpl.Mapping mapping = (DataMappingRegistryImpl.Mapping) it.next();
			if (mapping.targetClass != object.getClass())
				continue;
			Object source = sources.get(mapping.sourceClass);
			if (source == null)
				continue;
			try {
				Object value = getter(source.getClass(), mapping.sourceProperty).invoke(source, new Object[0]);
				if (mapping.transformer != null)
					value = mapping.transformer.transform(value);
				Method setter = setter(object.getClass(), mapping.targetProperty, value);
				if (setter != null)
					setter.invoke(object, new Object[] {value});
			} catch (Exception e) {
				environment.getStatusHandler().reportError(new SimpleStatus("", "Cannot move " + mapping.sourceProperty //$NON-NLS-1$ //$NON-NLS-2$
						+ " from " + mapping.sourceClass.getName() + " to " + mapping.targetClass.getName(), Status.ERROR, e)); //$NON-NLS-1$ //$NON-NLS-2$
			}
		}
		sources.put(object.getClass(), object);
	}

	private static Method getter(Class type, String property) throws NoSuchMethodException {
		try {
			return type.getMethod("get" + property, new Class[0]); //$NON-NLS-1$
		} catch (NoSuchMethodException e) {
			return type.getMethod("is" + property, new Class[0]); //$NON-NLS-1$
		}
	}

	private static Method setter(Class type, String property, Object value) {
		Method[] methods = type.getMethods();
		for (int i = 0; i < methods.length; i++) {
			Class[] parameters = methods[i].getParameterTypes();
			if (methods[i].getName().equals("set" + property) && parameters.length == 1 //$NON-NLS-1$
					&& (value == null ? !parameters[0].isPrimitive() : parameters[0].isInstance(value) || parameters[0].isPrimitive()))
				return methods[i];
		}
		return null;
	}
}
