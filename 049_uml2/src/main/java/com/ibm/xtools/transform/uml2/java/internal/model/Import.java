/*
 * Works out the Java type that a UML parameter, property or enumeration literal maps to, for use
 * as an import. Each constructor fills qualifiedName, simpleName and typeName, which default to
 * java.lang.Object and Object. An element with an upper bound of -1 maps to a collection type read
 * from the transform context, with java.util defaults. An upper bound above 1 adds "[]" to
 * simpleName only, so typeName keeps the bare name.
 */
package com.ibm.xtools.transform.uml2.java.internal.model;

import com.ibm.xtools.emf.msl.internal.ProxyUtil;
import com.ibm.xtools.transform.core.ITransformContext;
import com.ibm.xtools.transform.uml2.java.internal.renaming.RenameUtil;
import com.ibm.xtools.transform.uml2.map.internal.NameMap;

import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.uml2.Classifier;
import org.eclipse.uml2.Element;
import org.eclipse.uml2.EnumerationLiteral;
import org.eclipse.uml2.LiteralBoolean;
import org.eclipse.uml2.LiteralInteger;
import org.eclipse.uml2.LiteralNull;
import org.eclipse.uml2.LiteralString;
import org.eclipse.uml2.LiteralUnlimitedNatural;
import org.eclipse.uml2.MultiplicityElement;
import org.eclipse.uml2.Parameter;
import org.eclipse.uml2.PrimitiveType;
import org.eclipse.uml2.Property;
import org.eclipse.uml2.Type;
import org.eclipse.uml2.ValueSpecification;

public class Import
{
	private final Element source;

	private final Object target;

	private final Type type;

	private String qualifiedName = "java.lang.Object";


	private String simpleName = "Object";


	private String typeName = "Object";

	// For parameters
	public Import(Parameter parameter, ITransformContext context)
	{
		// The parameter's name is stored as the target.
		this(parameter, parameter.getType(), parameter.getName(), context);
	}

	public Import(Property property, Object target, ITransformContext context)
	{
		this(property, property.getType(), target, context);
	}

	public Import(EnumerationLiteral literal, Object target, ITransformContext context)
	{
		this.source = literal;
		this.target = target;
		ValueSpecification spec = literal.getSpecification();
		// type is null when the literal has no specification.
		this.type = spec == null ? null : spec.getType();
		
		// The kind of literal picks the type: for example, a LiteralInteger gives
		// java.lang.Integer and simpleName Integer. A LiteralUnlimitedNatural gives "long", which
		// has no dot and so stays "long".
		if(spec != null && !(spec instanceof LiteralNull))
		{
			if(spec instanceof LiteralBoolean)
			{
				this.qualifiedName = "java.lang.Boolean";
			}
			else if(spec instanceof LiteralInteger)
			{
				this.qualifiedName = "java.lang.Integer";
			}
			else if(spec instanceof LiteralString)
			{
				this.qualifiedName = "java.lang.String";
			}
			else if (spec instanceof LiteralUnlimitedNatural)
			{
				this.qualifiedName = "long";
			}
			else
			{
				this.qualifiedName = "java.lang.Object";
			}
		}
		else
		{
			this.qualifiedName = "java.lang.Object";
		}
		
		this.simpleName = getSimpleName(qualifiedName);
		// Literals never get the "[]" suffix, so typeName and simpleName are equal.
		typeName = this.simpleName;
	}

	public Import(MultiplicityElement element, Type type, Object target, ITransformContext context)
	{
		this.source = element;
		this.target = target;
		// The type is resolved before it is read, and it must be an InternalEObject for this cast.
		this.type = (Type) ProxyUtil.resolve((InternalEObject) type);
		if (this.type != null)
		{
			// If the resolved type is null, all three names keep their Object defaults.
			this.qualifiedName = getQualifiedName(element, context);
			this.simpleName = getSimpleName(qualifiedName);
		}
		typeName = this.simpleName;
		// For upper 5 and type Foo, simpleName becomes "Foo[]" while typeName stays "Foo". An
		// upper of -1 is not above 1, so a collection name gets no suffix.
		if (element.getUpper() > 1)
		{
			// This is a multi type, so handle properly
			simpleName = new StringBuffer(this.simpleName).append("[]").toString();
		}
	}

	private String getQualifiedName(MultiplicityElement element, ITransformContext context)
	{
		// Unnamed types default to Object
		String typeName = "Object";
		// A type with no name, or an empty one, stays "Object".
		if (type != null && type.getName() != null && type.getName().length() != 0)
		{
			typeName = RenameUtil.getValidName(type, false);
		}

		// Ordered and unique gives SortedSet, ordered alone gives List, unique alone gives Set,
		// and neither gives Collection. A context property can replace each one.
		if (element.getUpper() == -1)
		{
			if (element.isOrdered())
			{
				if (element.isUnique())
				{
					return getCollection(context, "com.ibm.xtools.transform.uml2.java.internal.OrderedSet",
						"java.util.SortedSet");
				}
				else
				{
					return getCollection(context, "com.ibm.xtools.transform.uml2.java.internal.Sequence",
						"java.util.List");
				}
			}
			if (element.isUnique())
				return getCollection(context, "com.ibm.xtools.transform.uml2.java.internal.Set", "java.util.Set");
			else
				return getCollection(context, "com.ibm.xtools.transform.uml2.java.internal.Bag",
					"java.util.Collection");
		}

		// Only these four primitive names are mapped; any other primitive keeps its renamed name.
		// A non-primitive classifier takes its name from NameMap instead.
		if (type instanceof PrimitiveType)
		{
			if ("UnlimitedNatural".equals(type.getName()))
			{
				typeName = "long";
			}
			else if ("String".equals(type.getName()))
			{
				typeName = "java.lang.String";
			}
			else if ("Integer".equals(type.getName()))
			{
				typeName = "java.lang.Integer";
			}
			else if ("Boolean".equals(type.getName()))
			{
				typeName = "java.lang.Boolean";
			}			
		}
		else if (type instanceof Classifier)
		{
			typeName = NameMap.getName(type, context);
		}


		return typeName;
	}

	private String getCollection(ITransformContext context, String key, String defaultValue)
	{
		String collectionName = (String) context.getPropertyValue(key);
		// A missing or empty property falls back to the default.
		if (collectionName == null || collectionName.length() < 1)
		{
			collectionName = defaultValue;
		}
		return collectionName;
	}
	
	public String getQualifiedName()
	{
		return qualifiedName;
	}

	public String getSimpleName()
	{
		return simpleName;
	}
	


	/**
	 * For example, "java.util.List" gives "List", and a name with no dot is returned unchanged.
	 */
	public String getSimpleName(String fullyQualifiedName)
	{
		int lastDot = fullyQualifiedName.lastIndexOf('.');
	    if (lastDot == -1)
	    	return fullyQualifiedName;
	    return fullyQualifiedName.substring(lastDot+1, fullyQualifiedName.length());
	}

	public Element getSource()
	{
		return source;
	}

	public Object getTarget()
	{
		return target;
	}

	public Type getType()
	{
		return type;
	}

	/**
	 * Unlike getSimpleName(), this never carries the "[]" suffix.
	 */
	public String getTypeName()
	{
		return typeName ;
	}

}
