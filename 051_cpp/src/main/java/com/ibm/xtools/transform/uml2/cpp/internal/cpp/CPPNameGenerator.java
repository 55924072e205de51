package com.ibm.xtools.transform.uml2.cpp.internal.cpp;

import com.ibm.xtools.common.core.internal.util.Log;
import com.ibm.xtools.transform.uml2.cpp.internal.core.CPPRule;
import com.ibm.xtools.transform.uml2.cpp.internal.core.uml2cppPlugin;
import com.ibm.xtools.transform.uml2.cpp.internal.l10n.CPPString;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.uml2.Classifier;
import org.eclipse.uml2.Element;
import org.eclipse.uml2.Model;
import org.eclipse.uml2.NamedElement;
import org.eclipse.uml2.Namespace;
import org.eclipse.uml2.Operation;

public class CPPNameGenerator
{
	/*
	 *  A class to represent a C++ namespace
	 */
	protected class CNamespace
	{
		private EObject owner;
		private String name;
		private Set elementNames;

		public CNamespace(EObject myOwner)
		{
			owner = myOwner;
			name = null;
			elementNames = new HashSet();
			// This walks up through packages that have no namespace of their own. The first
			// package with a C++ namespace name identifies this namespace by name only, with owner
			// null. Reaching the Model without one leaves owner null and name null, so all such
			// top-level packages share one global namespace.
			while (myOwner instanceof org.eclipse.uml2.Package)
			{
				String partialName = CPPRule.getElementNamespace((Element) myOwner);
				if (partialName != null)
				{
					name = partialName;
					owner = null;
					break;
				}
				else if (myOwner instanceof Model)
				{
					owner = null;
					break;
				}
				else
				{
					// This records the outermost unnamed package seen so far. If the loop ends
					// because the container is not a package, that package stays the identity.
					owner = myOwner;
					myOwner = myOwner.eContainer();
				}
			}
		}

		public boolean equals(Object obj)
		{
			if (obj instanceof CNamespace)
			{
				CNamespace namespace = (CNamespace) obj;
				// Two namespaces match by name when both are named, even if their packages differ,
				// so sibling packages mapped to the same C++ namespace share one set of names.
				// Unnamed ones match only by the identical owner object.
				if (name != null && namespace.name != null)
					return name.equals(namespace.name);
				else if (name == null && namespace.name == null)
				{
					if (owner == namespace.owner)
						return true;
					else
						return false;
				}
				else
					return false;
			}
			else
				return super.equals(obj);
		}

		private static final int hashSeed = 17;

		public int hashCode()
		{
			// Either owner or name is null, depending on how the namespace was resolved
			return (hashSeed * (owner == null ? 0 : owner.hashCode()) + (name == null ? 0 : name.hashCode()));
		}

		public void addElementName(String elementName)
		{
			elementNames.add(elementName);
		}

		public boolean hasElementName(String elementName)
		{
			return elementNames.contains(elementName);
		}
	}

	static String operatorKeyword = "operator";

	static HashMap availableOperators;

	static
	{
		availableOperators = new HashMap();
		availableOperators.put("-", null);
		availableOperators.put("+", null);
		availableOperators.put("*", null);
		availableOperators.put("/", null);
		availableOperators.put("%", null);
		availableOperators.put("-=", null);
		availableOperators.put("+=", null);
		availableOperators.put("*=", null);
		availableOperators.put("/=", null);
		availableOperators.put("%=", null);
		availableOperators.put(">>", null);
		availableOperators.put("<<", null);
		availableOperators.put(">>=", null);
		availableOperators.put("<<=", null);
		availableOperators.put(">", null);
		availableOperators.put("<", null);
		availableOperators.put(">=", null);
		availableOperators.put("<=", null);
		availableOperators.put("==", null);
		availableOperators.put("!=", null);
		availableOperators.put("!", null);
		availableOperators.put("->", null);
		availableOperators.put("->*", null);
		availableOperators.put("&&", null);
		availableOperators.put("||", null);
		availableOperators.put("&", null);
		availableOperators.put("|", null);
		availableOperators.put("^", null);
		availableOperators.put("&=", null);
		availableOperators.put("|=", null);
		availableOperators.put("^=", null);
		availableOperators.put("++", null);
		availableOperators.put("--", null);
		availableOperators.put("new", null);
		availableOperators.put("delete", null);
		availableOperators.put("new[]", null);
		availableOperators.put("delete[]", null);
		availableOperators.put("[]", null);
		availableOperators.put("()", null);
		availableOperators.put("~", null);
		availableOperators.put(",", null);
		availableOperators.put("=", null);
	}

	protected HashMap nameMap;

	protected List namespaces = new ArrayList();

	public CPPNameGenerator()
	{
		nameMap = new HashMap();
	}

	public void clear()
	{
		namespaces.clear();
		nameMap.clear();
	}

	/**
	 * generateName is called to generate the name of a class or other entity.
	 * the algorithm is as follows:
	 * <ul>
	 *   <li> if the name is already in the map, it uses it.</li>
	 *   <li> otherwise a unique name is generated and stored in the map;
	 *        a warning is logged if it differs from the model name.</li>
	 * </ul>
	 */
	public String generateName(NamedElement modelElement)
	{
		String existingString;

		// This returns the cached result, so each element gets the same name on every call and the
		// warning below is logged at most once per element until clear().
		if (nameMap.containsKey(modelElement))
		{
			existingString = (String) nameMap.get(modelElement);
			return existingString;
		}

		String uniqueName = generateUniqueName(modelElement);

		nameMap.put(modelElement, uniqueName);

		if (!uniqueName.equals(modelElement.getName()))
		{
			String pattern = CPPString.getIString("ElementRenamed_WARN_");
			String[] arguments =
			{modelElement.getQualifiedName(), uniqueName};
							
			String msg = MessageFormat.format(pattern, arguments);
			Log.warning(uml2cppPlugin.getInstance(), 0, msg);	
		}
		return uniqueName;
	}

	/**
	 * generateUniqueName generates a unique name within the enclosing namespace
	 *      
	 */
	protected String generateUniqueName(NamedElement modelElement)
	{
		String elementName = getSimpleName(modelElement);
		if (!makeUnique(modelElement))
			return elementName;

		CNamespace namespace = getNamespace(modelElement);
		CNamespace existingNamespace = null;

		// namespaces is a list searched with equals, so lookup is linear in the number of distinct
		// namespaces seen.
		Iterator i = namespaces.iterator();
		while (i.hasNext())
		{
			existingNamespace = (CNamespace) i.next();
			if (existingNamespace.equals(namespace))
				break;
			else
				existingNamespace = null;
		}
		
		// Namespace not seen yet; register it and return input string
		if (existingNamespace == null)
		{
			namespace.addElementName(elementName);
			namespaces.add(namespace);
			return elementName;
		}
		
		// Append a number to make the name unique
		int toAppend = 0;
		String uniqueName = elementName;
		// Suffixes start at 0. If "A" and "A_0" are taken, the third "A" becomes "A_1". The base
		// name is reused for each try, so suffixes never stack.
		while (existingNamespace.hasElementName(uniqueName))
		{
			uniqueName = new StringBuffer(String.valueOf(elementName)).append("_").append(String.valueOf(toAppend)).toString();
			toAppend++;
		}

		existingNamespace.addElementName(uniqueName);
		return uniqueName;
	}

	/**
	 * returns the simple name of a class or other generated names
	 *      
	 */
	private String getSimpleName(NamedElement modelElement)
	{
		boolean isOperation = ((modelElement instanceof Operation));
		return checkName(modelElement.getName(), isOperation);
	}

	/**
	 * Checks that the name doesn't contain illegal characters
	 * @param elementName the name to check
	 * @param isOperation true if the name belongs to an operation
	 * @return String
	 */

	public static String checkName(String elementName, boolean isOperation)
	{
		if (elementName == null)
		{
		
			// A null model name yields an empty name rather than throwing. The caller still stores
			// it and logs a rename warning if the model name differs.
			return "";
		}
		
		// Handle special case for operators
		if (isOperation)
		{
			if (elementName.startsWith(operatorKeyword))
			{
				// The keyword "operator" is eight characters long, so this keeps only the symbol
				// after it, trimmed. For example, "operator +=" becomes "+=", which is accepted
				// unchanged.
				String operator = elementName.substring(8);
				operator = operator.trim();

				if (availableOperators.containsKey(operator))
					return elementName;
			}
		}
		int len = elementName.length();
		if (len == 0)
		{
			return elementName;
		}
		
		StringBuffer cName = new StringBuffer(len);
		char c = elementName.charAt(0);
		// A C++ identifier cannot start with a digit. A leading digit is kept but gets '_' before
		// it, so "9lives" becomes "_9lives". Any other illegal first character is replaced by '_'.
		if ((c == '_') || ((c >= 'a') && (c <= 'z')) || ((c >= 'A') && (c <= 'Z')))
		{
			cName.append(c);
		}
		else
		{
			cName.append('_');
			if ((c >= '0') && (c <= '9'))
			{
				cName.append(c);
			}
		}
		for (int i = 1; i < len; i++)
		{
			c = elementName.charAt(i);
			if (((c >= 'a') && (c <= 'z')) || ((c >= 'A') && (c <= 'Z')) || ((c >= '0') && (c <= '9')) || (c == '_'))
			{
				cName.append(c);
			}
			else
			{
				// Operation names may keep ':' so that qualified or scoped operator names pass
				// through. Every other illegal character becomes '_', one for one, so the length
				// never shrinks.
				if (isOperation && (c == ':'))
				{
					cName.append(c);
				}
				else
				{
					cName.append('_');
				}
				
			}
		}

		return cName.toString();
	}

	/**
	 * getNamespace returns the closest enclosing package or class of the
	 * classifier.
	 */
	protected CNamespace getNamespace(Element modelElement)
	{
		if (modelElement == null)
		{
			return new CNamespace(null);
		}
		
		EObject context = modelElement.eContainer();

		// Skip enclosing classes in scoping of nested elements
		if (modelElement instanceof Classifier)
		{
			// Nested classifiers are scoped by the nearest non-classifier container, so a nested
			// class shares its name pool with top-level classes of the same package.
			while (context instanceof Classifier)
			{
				context = context.eContainer();
			}
		}
		while (context != null)
		{
			if (context instanceof Namespace)
				return new CNamespace(context);
			context = context.eContainer();
		}
		return new CNamespace(null);
	}
	
	/*
	 * getQualifiedNames returns an array of qualified names for a classifier
	 */
	public String[] getQualifiedNames(Element modelElement)
	{
		int depth = 0;

		// Count enclosing classes and a named namespace package
		EObject context = modelElement.eContainer();

		if (modelElement instanceof Classifier)
		{
			// This counts one slot per enclosing classifier, plus one if the first package reached
			// has a C++ namespace. Outer packages are not counted. For example, class C in class B
			// in namespaced package P gives depth 2 and three names.
			while (context instanceof NamedElement)
			{
				if (context instanceof Classifier)
				{
					depth++;
					context = context.eContainer();
				}
				else if (context instanceof org.eclipse.uml2.Package)
				{
					if (CPPRule.getElementNamespace((Element) context) != null)
					{
						depth++;
					}
					break;
				}
				else
					break;
			}
		}

		String[] names = new String[depth + 1];
		context = modelElement;
		// Names are filled from innermost at the highest index to outermost at index 0, walking
		// the same containers that were counted above.
		while (depth > -1)
		{
			if (context instanceof org.eclipse.uml2.Package)
			{
				names[depth] = CPPRule.getElementNamespace((Element) context);
			}

			else if (context instanceof Classifier)
				names[depth] = generateName((NamedElement) context);

			depth--;
			context = context.eContainer();
		}
		return names;
	}

	/**
	 * Indicates if the name must be made unique within its namespace
	 * @param modelElement The element to be checked
	 * @return boolean true if the name must be made unique.
	 * */
	protected boolean makeUnique(NamedElement modelElement)
	{
		// Operations may overload and packages map to namespaces, so neither goes through
		// collision renaming.
		boolean bIgnore = (modelElement instanceof Operation) ||
		(modelElement instanceof org.eclipse.uml2.Package);
		
		return !bIgnore;					
	}

}
