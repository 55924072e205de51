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

/**
 * Assigns C-legal names that are unique within their namespace and remembers them, so an element
 * gets the same name every time it is asked for.
 */
public class CPPNameGenerator {

	/**
	 * Map the model element to the unique name for model elements in this tree;
	 */
	protected HashMap nameMap;

	/**
	 * List to keep track of the namespaces used so far. Each namespace records the element names
	 * already taken in it, so name clashes can be resolved.
	 */
	protected List namespaces = new ArrayList();

	/**
	 * This class holds a namespace associated with an EObject
	 * 
	 */
	protected class CNamespace {

		private EObject owner;

		private String name;

		private Set elementNames;

		private final static int hashSeed = 17;

		/**
		 * Construct the name-space object
		 * 
		 * @param myOwner
		 *            The Namespace's owner
		 */
		public CNamespace(EObject myOwner) {
			owner = myOwner;

			name = null;
			elementNames = new HashSet();
			// Climbs through enclosing packages until one declares a namespace name or the Model
			// is reached; in both cases the owner is cleared, so equality then rests on the name
			// or on the top of the tree.
			while (myOwner instanceof org.eclipse.uml2.Package) {
				String partialName = CPPRule.getElementNamespace((Element) myOwner);
				if (partialName != null) {
					name = partialName;
					owner = null;
					break;
				}

				// At the top of the Model tree
				if (myOwner instanceof Model) {
					owner = null;
					break;
				}

				// A package with no namespace name hands ownership up to its container, so unnamed
				// sibling packages share one namespace with their nearest named ancestor.
				owner = myOwner;
				myOwner = myOwner.eContainer();
			}

		}

		/**
		 * equals
		 * 
		 * @param obj
		 *            The object to be checked
		 * @return true - if equals
		 */
		public boolean equals(Object obj) {
			if (obj instanceof CNamespace) {
				CNamespace namespace = (CNamespace) obj;

				// If there is a name then use it, otherwise check the owner
				if ((name != null) && (namespace.name != null)) {
					return name.equals(namespace.name);
				} else if ((name == null) && (namespace.name == null)) {
					if (owner == namespace.owner) {
						return true;
					} else {
						return false;
					}
				} else {
					return false;
				}

			} else {
				return super.equals(obj);
			}
		}

		/**
		 * hashCode
		 * 
		 * @return hashCode
		 */
		public int hashCode() {
			if (name != null) {
				return name.hashCode();
			}
			// With no name, the hash follows the owner identity, matching equals; a null owner
			// hashes to 0.
			return hashSeed * (owner == null ? 0 : owner.hashCode());
		}

		/**
		 * Add an element name to this namespace
		 * 
		 * @param elementName
		 *            The element name to add
		 */
		public void addElementName(String elementName) {
			elementNames.add(elementName);
		}

		/**
		 * Check for the element name in this namespace
		 * 
		 * @param elementName
		 *            The elementName to check for
		 * @return true - if has element
		 */
		public boolean hasElementName(String elementName) {
			return elementNames.contains(elementName);
		}
	}

	public CPPNameGenerator() {
		nameMap = new HashMap();
	}

	/**
	 * Clear stored namespaces and references between current names and model elements
	 */
	public void clear() {

		namespaces.clear();
		nameMap.clear();
	}

	/**
	 * Check if the model element name is unique in its location and returns a unique string when a
	 * naming conflict is found.
	 * 
	 * @param modelElement
	 *            to check name
	 * @return the name to use for the element
	 */
	public String generateName(NamedElement modelElement) {
		String existingString;
		// Cached names are returned without checking again, so a later clash never renames an
		// element that has already been named.
		if (nameMap.containsKey(modelElement)) {
			existingString = (String) nameMap.get(modelElement);
			return existingString;
		}

		String uniqueName = generateUniqueName(modelElement);
		nameMap.put(modelElement, uniqueName);
		// A warning is logged only when the name was changed, either by character mangling or by a
		// suffix.
		if (!uniqueName.equals(modelElement.getName())) {
			String pattern = CPPString.getIString("ElementRenamed_WARN_"); //$NON-NLS-1$
			String[] arguments = {modelElement.getQualifiedName(), uniqueName};
			String msg = MessageFormat.format(pattern, arguments);
			Log.warning(uml2cppPlugin.getInstance(), 0, msg);
		}
		return uniqueName;
	}

	protected String generateUniqueName(NamedElement modelElement) {
		String elementName = getSimpleName(modelElement);

		// Operations and packages keep their checked name and are never added to any namespace's
		// name set.
		if (!makeUnique(modelElement)) {
			return elementName;
		}

		CNamespace existingNamespace = null;
		CNamespace namespace = getNamespace(modelElement);

		Iterator i = namespaces.iterator();
		while (i.hasNext()) {
			existingNamespace = (CNamespace) i.next();
			if (existingNamespace.equals(namespace)) {
				break;
			} else {
				existingNamespace = null;
			}
		}

		// The first element seen in a namespace registers that namespace and keeps its name
		// unchanged.
		if (existingNamespace == null) {
			namespace.addElementName(elementName);
			namespaces.add(namespace);
			return elementName;
		} else {
			int toAppend = 0;

			String uniqueName = elementName;
			// Suffixes count from 0; if "Foo" and "Foo_0" are taken, the next name is "Foo_1".
			while (existingNamespace.hasElementName(uniqueName)) {
				uniqueName = new StringBuffer(String.valueOf(elementName)).append("_").append(String.valueOf(toAppend)).toString(); //$NON-NLS-1$
				++toAppend;
			}
			existingNamespace.addElementName(uniqueName);
			return uniqueName;
		}
	}

	private String getSimpleName(NamedElement modelElement) {
		boolean isOperation = modelElement instanceof Operation;
		return checkName(modelElement.getName(), isOperation);
	}

	/**
	 * check name for C syntax, fixing where possible.
	 * 
	 * @param elementName
	 *            name to check
	 * @param isOperation
	 *            whether ':' is allowed in the name
	 * @return the name with invalid characters replaced
	 */
	public static String checkName(String elementName, boolean isOperation) {
		// A null name becomes an empty string; an empty name is returned as it is.
		if (elementName == null) {
			return ""; //$NON-NLS-1$
		}
		int len = elementName.length();
		if (len == 0) {
			return elementName;
		}

		// keep being permissible, mangle the name to be C acceptable.
		StringBuffer cName = new StringBuffer(len);

		char c = elementName.charAt(0);
		// A first character that is not a letter or underscore gets a leading underscore; a digit
		// is kept after it, so "9abc" becomes "_9abc" and "-x" becomes "_x".
		if (((c < 'a') || (c > 'z')) && ((c < 'A') || (c > 'Z')) && (c != '_')) {
			// invalid first char, make valid
			cName.append('_');
			if ((c >= '0') && (c <= '9')) {
				// add '0-9'
				cName.append(c);
			}
		} else {
			cName.append(c);
		}
		// for all other the characters, 'a-zA-Z0-9_'
		for (int i = 1; i < len; ++i) {
			c = elementName.charAt(i);
			if (((c < 'a') || (c > 'z')) && ((c < 'A') || (c > 'Z')) && ((c < '0') || (c > '9'))
				&& (c != '_')) {
				// Only operation names may keep ':', which allows qualified operator or scope
				// names.
				if (isOperation && (c == ':')) {
					cName.append(c);
				} else {
					cName.append('_');
				}
			} else {
				cName.append(c);
			}
		}
		return cName.toString();
	}

	/**
	 * Get the namespace an element is placed in. Enclosing classifiers of a classifier are skipped;
	 * the nearest enclosing UML namespace is used.
	 * 
	 * @param modelElement
	 *            to check the namespace of
	 * @return namespace for element
	 */
	protected CNamespace getNamespace(Element modelElement) {
		// Get the root of the tree
		if (modelElement == null) {
			return new CNamespace(null);
		}

		// Get owner
		EObject context = modelElement.eContainer();

		// Move up the tree attributes and nested classes will be ignored
		if (modelElement instanceof Classifier) {
			// A classifier nested inside classifiers shares the namespace of the outermost
			// enclosing classifier's container.
			while (context instanceof Classifier) {
				context = context.eContainer();
			}
		}

		// Walk up the tree until package found
		while (context != null) {
			if (context instanceof Namespace) {
				return new CNamespace(context);
			}
			context = context.eContainer();
		}

		// An element with no enclosing UML namespace falls back to the root namespace.
		return new CNamespace(null);
	}

	/**
	 * Returns the sequence of nested qualified elements based on the model element.
	 * 
	 * @param modelElement
	 *            element to check
	 * @return an array of names to traverse the qualification for the element (from
	 *         root-to-leaf).
	 */
	public String[] getQualifiedNames(Element modelElement) {
		int depth = 0;
		// Count enclosing classifiers and an enclosing package that has a namespace
		EObject context = modelElement.eContainer();

		// not interested in attributes
		if (modelElement instanceof Classifier) {
			// Depth counts enclosing classifiers plus one enclosing package if it declares a
			// namespace; for a class inside a class in a named package, depth is 2 and the array
			// holds 3 names.
			while (context instanceof NamedElement) {
				if (context instanceof Classifier) {
					++depth;
					context = context.eContainer();
				} else if (context instanceof org.eclipse.uml2.Package) {
					if (CPPRule.getElementNamespace((Element) context) != null) {
						++depth;
					}
					break;
				} else {
					break;
				}
			}
		}

		String[] names = new String[depth + 1];
		// Reset context and fill the names from leaf to root
		context = modelElement;
		// The array is filled from the leaf back to the root by walking up the containers; a slot
		// stays null when the container at that level is neither package nor classifier.
		while (depth > -1) {
			if (context instanceof org.eclipse.uml2.Package) {
				names[depth] = CPPRule.getElementNamespace((Element) context);
			} else if (context instanceof Classifier) {
				names[depth] = generateName((NamedElement) context);
			}
			context = context.eContainer();
			--depth;
		}
		return names;
	}

	/**
	 * Determine if a particular model element should be check for uniqueness within the file. Used
	 * so elements which should be replicated throughout the model (overloaded operations, packages)
	 * can skip unique checking.
	 * 
	 * @param modelElement
	 *            element to check if should have a unique name
	 * @return true if the elements name be modified to enforce uniqueness. False if it shouldn't.
	 */
	protected boolean makeUnique(NamedElement modelElement) {
		boolean bIgnore = (modelElement instanceof Operation)
			|| (modelElement instanceof org.eclipse.uml2.Package);
		return !bIgnore;
	}
}
