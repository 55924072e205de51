/*
 * Builds a handler preloaded with seven serializers, each keyed by the type it handles. Each key
 * Class is resolved once by name and cached in a static field, so later instances reuse the cached
 * value.
 */
package com.ibm.r2a.internal.engine.serializer.impl;

public class ConfiguredSerializerHandler extends BaseSerializerHandler {

	public ConfiguredSerializerHandler() {
		super();
		// Lookup tries the exact class first, then its interfaces and superclasses, so these keys
		// also serve implementing classes.
		this.registerISerializer(new DocumentSerializer(),
				(documentClass == null) ? (documentClass = classForName("org.w3c.dom.Document")) : documentClass);
		this.registerISerializer(new IResourceSerializer(),
				(iResourceClass == null) ? (iResourceClass = classForName("org.eclipse.core.resources.IResource")) : iResourceClass);
		this.registerISerializer(new JavaStringArraySerializer(),
				(stringArrayClass == null) ? (stringArrayClass = classForName("[Ljava.lang.String;")) : stringArrayClass);
		this.registerISerializer(new ResourceArraySerializer(),
			(resourceArrayClass == null) ? (resourceArrayClass = classForName("[Lorg.eclipse.core.resources.IResource;")) : resourceArrayClass);
		this.registerISerializer(new NumberSerializer(),
				(numberClass == null) ? (numberClass = classForName("java.lang.Number")) : numberClass);
		this.registerISerializer(new ClassSerializer(),
				(classClass == null) ? (classClass = classForName("java.lang.Class")) : classClass);
		this.registerISerializer(new ObjectProxySerializer(),
				(javaElementProxyClass == null) ? (javaElementProxyClass = classForName("com.ibm.r2a.internal.jdt.proxy.IJavaElementProxy")) : javaElementProxyClass);

	}

	/**
	 * These static fields stay null until the first constructor call fills them through
	 * classForName.
	 */
	static Class documentClass;
	static Class iResourceClass;
	static Class stringArrayClass;
	static Class resourceArrayClass;
	static Class numberClass;
	static Class classClass;
	static Class javaElementProxyClass;
	/**
	 * A missing class is rethrown as NoClassDefFoundError with the ClassNotFoundException attached
	 * as its cause, so constructing the handler fails as soon as any key type cannot be found.
	 */
	static Class classForName(String name) { try { return Class.forName(name); } catch(ClassNotFoundException e) { throw (NoClassDefFoundError) (new NoClassDefFoundError().initCause(e)); } } 
}
