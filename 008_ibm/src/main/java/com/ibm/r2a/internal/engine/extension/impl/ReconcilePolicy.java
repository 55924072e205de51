package com.ibm.r2a.internal.engine.extension.impl;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * This class reconciles EMF objects by copying the features named in a
 * reconciliation policy document from one object to another.
 * 
 */
final class ReconcilePolicy extends AbstractReconcilier {

	private Document reconciliationPolicy;
	private List classes;

	/**
	 * constructor
	 * @param policy the Document containing the reconiliation policy
	 */
	public ReconcilePolicy(
			Document policy /* the reconciliation policy to use */) {
		super();

		reconciliationPolicy = policy;
		classes = new ArrayList(10);
		parseDocument(reconciliationPolicy);
	}

	/**
	 * reconciles two elements
	 * @param source the element that receives the values
	 * @param target the element the values are taken from
	 * @return true if something was reconciled
	 */
	public boolean reconcile(EObject source, EObject target)
	{
		// Both objects must match a configured class somewhere in their type hierarchy; otherwise
		// nothing is copied and false is returned.
		if (applyOn(source) && applyOn(target))
		{
			moveElementToReconcile(source, target);
			
			return true;
		}
		return false;
	}
	
	/**
	 * moves all reconciled elements
	 * @param source
	 * @param target
	 */
	private void moveElementToReconcile (EObject source, EObject target)
	{
		// get all attributes
		EList attrList = target.eClass().getEAllAttributes();
		// Features are enumerated from the target's class, so the source must carry the same
		// features or eSet fails for a missing one.
		for (Iterator i = attrList.iterator(); i.hasNext();)
		{
			EAttribute attr = (EAttribute)i.next();
			
			if (apply(attr, target.eClass()))
			{
				change (source, target, attr.getName());
			}
		}
		
		// get all references
		EList refList = target.eClass().getEAllReferences();
		for (Iterator i = refList.iterator(); i.hasNext();)
		{
			EReference ref = (EReference)i.next();
			
			if (apply(ref, target.eClass()))
			{
				change (source, target, ref.getName());
			}
		}
	}
	
	/**
	 * copies the value of the named feature from the target into the source element
	 * @param source the object to update
	 * @param target the object to read the value from
	 * @param name the feature name that needs to be updated
	 * @return always true
	 */
	private boolean change (EObject source, EObject target, String name)
	{
		EStructuralFeature feature = target.eClass().getEStructuralFeature(name);
		// Values flow from target into source, the reverse of what the parameter names suggest; a
		// many-valued feature gets its whole list replaced.
		source.eSet(feature, target.eGet(feature));
		return true;
	}
	
	/**
	 * returns the name of the class followed by the names of all its super types
	 * 
	 * @param ec the eclass in question
	 * @return the class names to look for
	 */
	private String [] getClassNamesFor (EClass ec)
	{
		// The class's own name comes first, so its own configuration is checked before those of
		// its super types.
		List result = new Vector();
		
		// add self
		result.add(ec.getName());
		
		// add super type elements
		for(Iterator i = ec.getEAllSuperTypes().iterator(); i.hasNext(); )
		{
			EClass e = (EClass)i.next();
			result.add(e.getName());
		}
		
		return (String[])result.toArray(new String[0]);
	}
	
	/**
	 * Tries to find that attribute in any class that is part of that classes type hierarchy
	 * @param a The attribute to find the class of
	 * @param ec the eclass in question
	 * @return true if that attribute could be found within the type hierarchy
	 */
	private boolean apply (EAttribute a, EClass ec)
	{
		// A feature is copied if it is listed under any class in the hierarchy, not just the most
		// specific one.
		String [] classesToAsk = getClassNamesFor (ec);
		
		for (int i=0; i<classesToAsk.length; ++i)
		{
			EMFCLASS emfclass = getForName(classesToAsk[i]);
			if (emfclass != null)
			{
				if (getPropertyNamed(emfclass.props, a.getName()) != null)
				{
					return true;
				}
			}
		}

		return false;
	}
	
	/**
	 * Tries to find that reference in any class that is part of that classes type hierarchy
	 * @param a The reference to find the class of
	 * @param ec the eclass in question
	 * @return true if that reference could be found within the type hierarchy
	 */
	private boolean apply (EReference a, EClass ec)
	{
		String [] classesToAsk = getClassNamesFor (ec);
		
		for (int i=0; i<classesToAsk.length; ++i)
		{
			EMFCLASS emfclass = getForName(classesToAsk[i]);
			
			if (emfclass != null)
			{
				if (getPropertyNamed(emfclass.props, a.getName()) != null)
				{
					return true;
				}
			}
		}
		
		return false;
	}
	
	/**
	 * Internal helper method to find a named property (attribute value = name) within a NodeList
	 * @param list list to search in
	 * @param name attribute name to search for
	 * @return Node if found, null if nothing found
	 */
	private Node getPropertyNamed (NodeList list, String name) {
		for (int i=0; i<list.getLength(); ++i)
		{
			Node node = list.item(i);
			
			// Child lists include text and comment nodes, which have no attributes and are skipped
			// here.
			if (node.getAttributes() != null)
			{
				if (node.getAttributes().getNamedItem("name") != null)
				{
					if(node.getAttributes().getNamedItem("name").getNodeValue().equals(name))
					{
						return node;
					}
				}
			}
		}
		return null;
	}
	
	/**
	 * checks if this particular object can be reconciled
	 * @param object the object in question
	 * @return true if this object can be reconciled
	 */
	public boolean applyOn(EObject object) {
		
		String [] classesToAsk = getClassNamesFor (object.eClass());
		
		for (int i=0; i<classesToAsk.length; ++i)
		{
			if(getForName(classesToAsk[i]) != null)
			{
				return true;
			}
		}
			
		return false;
	}

	/**
	 * finds the EMFCLASS configuration for it
	 * @param name name of the class
	 * @return its managed information
	 */
	private EMFCLASS getForName(String name) {
		// A linear search that returns the first match, so with duplicate class names in the
		// policy only the first entry counts.
		Iterator i = classes.iterator();
		
		while(i.hasNext())
		{
			EMFCLASS e = (EMFCLASS)i.next();
			if (name.equals(e.name)) {
				return e;
			}
		}
		return null;
	}

	/**
	 * parses the exising configuration document
	 * @param doc the document to search in
	 */
	private void parseDocument(Document doc) {
		doc.getDocumentElement();

		// Only direct children of the root element with a name attribute become class entries; the
		// element tag itself is not checked.
		NodeList l = doc.getDocumentElement().getChildNodes();

		for (int i = 0; i < l.getLength(); ++i) {
			Node node = l.item(i);
			if (node.getAttributes() != null) {
				Node name = node.getAttributes().getNamedItem("name");
				if (name != null) {
					String className = name.getNodeValue();
					// The live child NodeList is kept, so property lookups read the policy
					// document as it is at query time.
					classes.add(new EMFCLASS(className, l.item(i)
							.getChildNodes()));
				}
			}
		}

	}
	
	/**
	 * 
	 * Internal helper class to reflect the configuration
	 *
	 */
	private class EMFCLASS {
		/**
		 * constructor
		 * @param name name of the class to associated with this object
		 * @param props list of properties to do
		 */
		public EMFCLASS(String name, NodeList props) {
			this.name = name;
			this.props = props;
		}

		public String name;

		public NodeList props;
	}

	private static final String EMFCLASS = "emfclass";
}
