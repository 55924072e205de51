/*
 * Translates between Eclipse Java model elements (packages, types, methods and fields) and the
 * proxy objects made by ProxyFactory.eINSTANCE. Each public converter constant works both ways:
 * given a proxy it returns the element that proxy reports, and otherwise it casts its input to the
 * element type and builds a new proxy. Member proxies are built by setting the member name and
 * declaring type. A method's parameter and return signatures are then resolved into primitive or
 * component type proxies that carry an array dimension. The public string helpers at the end build
 * type proxies from plain type names instead of model elements.
 */
package com.ibm.r2a.internal.jdt.proxy;

import com.ibm.r2a.internal.jdt.JavaCoreUtils;
import com.ibm.r2a.internal.jdt.converter.ComponentProxyStringConverter;
import com.ibm.r2a.internal.jdt.converter.PrimitiveTypeProxyStringConverter;
import com.ibm.r2a.internal.util.converter.IObjectConverter;

import java.util.List;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.jdt.core.IField;
import org.eclipse.jdt.core.IMember;
import org.eclipse.jdt.core.IMethod;
import org.eclipse.jdt.core.IPackageFragment;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jdt.core.Signature;

public class ElementProxyConverter
{
	/**
	 * An object that is neither an IPackageProxy nor an IPackageFragment fails the cast with
	 * ClassCastException rather than IllegalArgumentException, and each converter below behaves
	 * the same way.
	 */
	public static final IObjectConverter PACKAGE_PROXY_PACKAGE_FRAGMENT_CONVERTER =
		new IObjectConverter()
		{
			public Object convert(Object o) throws IllegalArgumentException
			{
				return o instanceof IPackageProxy ? ((IPackageProxy)o).getPackage() : createPackageProxy((IPackageFragment)o);
			}
		};
		
	public static final IObjectConverter COMPONENT_TYPE_PROXY_COMPONENT_CONVERTER =
		new IObjectConverter()
		{
			public Object convert(Object o) throws IllegalArgumentException, JavaModelException
			{
				// A type converted here is always given array dimension 0; createComponentProxy
				// picks an interface or class proxy from IType.isInterface().
				return o instanceof IComponentTypeProxy ? ((IComponentTypeProxy)o).getType() : createComponentProxy((IType)o, 0);
			}
		};
						
	public static final IObjectConverter INTERFACE_PROXY_INTERFACE_CONVERTER =
		new IObjectConverter()
		{
			public Object convert(Object o) throws IllegalArgumentException, JavaModelException
			{
				return o instanceof IInterfaceProxy ? ((IInterfaceProxy)o).getType() : createInterfaceProxy((IType)o, 0);
			}
		};
		
	public static final IObjectConverter CLASS_PROXY_CLASS_CONVERTER =
		new IObjectConverter()
		{
			public Object convert(Object o) throws IllegalArgumentException, JavaModelException
			{
				return o instanceof IClassProxy ? ((IClassProxy)o).getType() : createClassProxy((IType)o, 0);
			}
		};
		
	public static final IObjectConverter METHOD_PROXY_METHOD_CONVERTER =
		new IObjectConverter()
		{
			public Object convert(Object o) throws IllegalArgumentException, JavaModelException, CoreException
			{
				return o instanceof IMethodProxy ? ((IMethodProxy)o).getMethod() : createMethodProxy((IMethod)o);
			}
		};
		
	public static final IObjectConverter FIELD_PROXY_FIELD_CONVERTER =
		new IObjectConverter()
		{
			public Object convert(Object o) throws IllegalArgumentException, JavaModelException
			{
				return o instanceof IFieldProxy ? ((IFieldProxy)o).getField() : createFieldProxy((IField)o);
			}
		};
			
	public static final IPackageProxy createPackageProxy(IPackageFragment pack)
	{
		// Only the fragment's element name is copied; includeSubPackages is left as the new proxy
		// has it.
		IPackageProxy packageProxy = ProxyFactory.eINSTANCE.createIPackageProxy();	
		packageProxy.setName(pack.getElementName());
		return packageProxy;
	}
		
	public static final IClassProxy createClassProxy(IType type, int arrayDimension)
	{
		IClassProxy classProxy = ProxyFactory.eINSTANCE.createIClassProxy();
		setupComponentTypeProxy(classProxy, type, arrayDimension);
		return classProxy;		
	}
	
	public static final IInterfaceProxy createInterfaceProxy(IType type, int arrayDimension)
	{
		IInterfaceProxy interfaceProxy = ProxyFactory.eINSTANCE.createIInterfaceProxy();
		setupComponentTypeProxy(interfaceProxy, type, arrayDimension);
		return interfaceProxy;
	}
	
	public static final IComponentTypeProxy createComponentProxy(IType type, int arrayDimension) throws JavaModelException
	{
		return type.isInterface() ? (IComponentTypeProxy)createInterfaceProxy(type, arrayDimension) : createClassProxy(type, arrayDimension);
	}
	
	public static final IPrimitiveTypeProxy createPrimitiveTypeProxy(String name, int arrayDimension)
	{
		IPrimitiveTypeProxy primitiveTypeProxy = ProxyFactory.eINSTANCE.createIPrimitiveTypeProxy();
		primitiveTypeProxy.setArrayDimension(arrayDimension);
		
		// The name is mapped through JavaCoreUtils.PRIMITIVE_TYPE_LOOKUP; when the map has no
		// entry for it, the name is stored unchanged.
		String type = (String)JavaCoreUtils.PRIMITIVE_TYPE_LOOKUP.get(name);
		if(type == null)
			type = name;
		
		primitiveTypeProxy.setName(type);
		return primitiveTypeProxy;
	}
	
	public static final IMethodProxy createMethodProxy(IMethod method) throws IllegalArgumentException, JavaModelException, CoreException
	{
		IMethodProxy methodProxy = ProxyFactory.eINSTANCE.createIMethodProxy();
		setupMemberProxy(methodProxy, method);
		
		// Parameter types arrive as signature strings, and getTypeProxy resolves each one against
		// the declaring type; the null check makes a null array add no parameters.
		String parameterTypes[] = method.getParameterTypes();
		List parameters = methodProxy.getParameters();
		
		IType type = method.getDeclaringType();
		
		for(int i = 0; (parameterTypes != null) && (i < parameterTypes.length); i++)
			parameters.add(getTypeProxy(type, parameterTypes[i]));
		
		// A constructor's return type is a proxy of its own declaring type with dimension 0, not
		// the signature reported by getReturnType().
		if(method.isConstructor())
			methodProxy.setReturnType(createComponentProxy(type, 0));
		else
			methodProxy.setReturnType(getTypeProxy(type, method.getReturnType()));
			
		return methodProxy;
	}
	
	public static final IFieldProxy createFieldProxy(IField field) throws JavaModelException
	{
		IFieldProxy fieldProxy = ProxyFactory.eINSTANCE.createIFieldProxy();
		// Only the name and declaring type are set here; setType is not called.
		setupMemberProxy(fieldProxy, field);
		return fieldProxy;
	}
	
	// -------------------------------------------------------------------------------------------------
	// PRIVATE API
	// -------------------------------------------------------------------------------------------------
	
	// SETUP
	private static final void setupComponentTypeProxy(IComponentTypeProxy componentTypeProxy, IType type, int arrayDimension)
	{
		// A new package proxy is built from the type's fragment on each call, so component proxies
		// never share one.
		componentTypeProxy.setName(extractNameWithEnclosingType(type));
		componentTypeProxy.setPackageProxy(createPackageProxy(type.getPackageFragment()));
		componentTypeProxy.setArrayDimension(arrayDimension);
	}
	
	private static final String extractNameWithEnclosingType(IType type)
	{
		String name = type.getElementName();
		
		// Walks outward through the declaring types, prefixing each enclosing name and a dot:
		// Inner declared in Outer yields Outer.Inner, and a top-level type keeps its bare name.
		while(type.getDeclaringType() != null)
		{
			type = type.getDeclaringType();
			name = type.getElementName() + "." + name;
		}
		
		return name;
	}
	
	private static final void setupMemberProxy(IMemberProxy memberProxy, IMember member) throws JavaModelException
	{
		memberProxy.setName(member.getElementName());
		memberProxy.setComponentProxy(createComponentProxy(member.getDeclaringType(), 0));
	}
	
	private static ITypeProxy getTypeProxy(IType type, String signature) throws JavaModelException, IllegalArgumentException
	{
		ITypeProxy typeProxy = null;
		
		// The array depth is read from the signature first, e.g. 2 for "[[I". A null result from
		// getTypeFromSignature selects a primitive proxy named from the raw signature; otherwise a
		// component proxy of the resolved type is built. Both get that depth.
		int arrayDimension = Signature.getArrayCount(signature);
		type = JavaCoreUtils.getTypeFromSignature(type, signature);
		if(type == null)
			typeProxy = createPrimitiveTypeProxy(signature, arrayDimension);
		else
			typeProxy = createComponentProxy(type, arrayDimension);
			
		return typeProxy;
	}
	
	/**
	 * Keyword prefixes tested by isPrimitive; void is in the list, so a name starting with void
	 * counts as primitive as well.
	 */
	private static final String[] PRIMITIVES = new String[] { "boolean", "byte", "char", "double",
															  "float", "int", "long", "short",
															  "void" };
	
	public static ITypeProxy getTypeProxy(String type)
	{
		// Dispatches on isPrimitive to one of two string converters and casts the result to
		// ITypeProxy.
		return isPrimitive(type)
			? (ITypeProxy) PrimitiveTypeProxyStringConverter.INSTANCE.fromString(type)
			: (ITypeProxy) ComponentProxyStringConverter.INSTANCE.fromString(type);
	}
	
	public static boolean isPrimitive(String type)
	{
		boolean result = false;
		// This is a prefix test, not equality, so "int[]" matches int and counts as primitive. The
		// loop never stops early, but result only ever changes from false to true. A null type
		// throws NullPointerException.
		for (int i = 0; i < PRIMITIVES.length; i++)
			if (type.startsWith(PRIMITIVES[i]))
				result = true;

		return result;
	}
	
}
