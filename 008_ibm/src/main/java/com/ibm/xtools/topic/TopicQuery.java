package com.ibm.xtools.topic;

import java.util.Iterator;
import java.util.Map;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.EcoreFactory;
import org.eclipse.emf.ecore.EcorePackage;
import org.eclipse.emf.ecore.impl.DynamicEObjectImpl;
import org.eclipse.emf.ecore.impl.EFactoryImpl;
import org.eclipse.emf.ecore.util.EcoreUtil;

/**
 * The query of a topic diagram, kept in a model: the id of its topic, its
 * name, the elements it starts from (its context) and its settings as named
 * string attributes. It is an element of the <code>topic</code> metamodel,
 * so it is saved and loaded with its model.
 */
public class TopicQuery
	extends DynamicEObjectImpl {

	/** The namespace URI of the topic metamodel. */
	public static final String NS_URI = "http:///com/ibm/xtools/topic.ecore"; //$NON-NLS-1$

	/** The topic metamodel. */
	public static final EPackage eINSTANCE;

	/** The metaclass of topic queries. */
	public static final EClass ECLASS;

	private static final EAttribute NAME;

	private static final EAttribute TOPIC_ID;

	private static final EReference CONTEXT;

	private static final EReference ATTRIBUTES;

	static {
		// Builds the metamodel in code when the class loads, so no separate model file is needed.
		EcoreFactory factory = EcoreFactory.eINSTANCE;
		EPackage ePackage = factory.createEPackage();
		ePackage.setName("topic"); //$NON-NLS-1$
		ePackage.setNsPrefix("topic"); //$NON-NLS-1$
		ePackage.setNsURI(NS_URI);
		// ECLASS must exist before attribute is called, because attribute adds the new feature to
		// it.
		ECLASS = factory.createEClass();
		ECLASS.setName("TopicQuery"); //$NON-NLS-1$
		NAME = attribute("name"); //$NON-NLS-1$
		TOPIC_ID = attribute("topicId"); //$NON-NLS-1$
		CONTEXT = factory.createEReference();
		CONTEXT.setName("context"); //$NON-NLS-1$
		CONTEXT.setEType(EcorePackage.Literals.EOBJECT);
		// An upper bound of -1 is unbounded in EMF: any number of context elements.
		CONTEXT.setUpperBound(-1);
		// Context elements are handed out as stored, proxies included, so reading the context does
		// not load other resources.
		CONTEXT.setResolveProxies(false);
		ECLASS.getEStructuralFeatures().add(CONTEXT);
		ATTRIBUTES = factory.createEReference();
		ATTRIBUTES.setName("attributes"); //$NON-NLS-1$
		ATTRIBUTES.setEType(EcorePackage.Literals.ESTRING_TO_STRING_MAP_ENTRY);
		ATTRIBUTES.setUpperBound(-1);
		// The entries are contained, so they are saved with the query and deleted with it.
		ATTRIBUTES.setContainment(true);
		ECLASS.getEStructuralFeatures().add(ATTRIBUTES);
		ePackage.getEClassifiers().add(ECLASS);
		// Loading a model with this namespace then creates TopicQuery objects rather than plain
		// dynamic objects, so the accessors work on loaded queries.
		ePackage.setEFactoryInstance(new EFactoryImpl() {

			public EObject create(EClass eClass) {
				return eClass == ECLASS ? new TopicQuery() : super.create(eClass);
			}
		});
		// Registered globally so that resources naming NS_URI find the package.
		EPackage.Registry.INSTANCE.put(NS_URI, ePackage);
		eINSTANCE = ePackage;
	}

	private static EAttribute attribute(String name) {
		EAttribute attribute = EcoreFactory.eINSTANCE.createEAttribute();
		attribute.setName(name);
		attribute.setEType(EcorePackage.Literals.ESTRING);
		ECLASS.getEStructuralFeatures().add(attribute);
		return attribute;
	}

	/**
	 * Creates an empty query.
	 */
	public TopicQuery() {
		super(ECLASS);
	}

	/**
	 * @return the name of the query (the name of its diagram)
	 */
	public String getName() {
		return (String) eGet(NAME);
	}

	/**
	 * @param name the name of the query
	 */
	public void setName(String name) {
		eSet(NAME, name);
	}

	/**
	 * @return the id of the topic of the query
	 */
	public String getTopicId() {
		return (String) eGet(TOPIC_ID);
	}

	/**
	 * @param topicId the id of the topic of the query
	 */
	public void setTopicId(String topicId) {
		eSet(TOPIC_ID, topicId);
	}

	/**
	 * @return the elements the query starts from (a live list; proxies stay unresolved)
	 */
	public EList getContext() {
		return (EList) eGet(CONTEXT);
	}

	/**
	 * @param name the name of a setting
	 * @return its value, or <code>null</code> if it is not set
	 */
	public String getAttribute(String name) {
		// Linear search in which the first entry with the key wins. name must not be null.
		for (Iterator i = ((EList) eGet(ATTRIBUTES)).iterator(); i.hasNext();) {
			Map.Entry entry = (Map.Entry) i.next();
			if (name.equals(entry.getKey())) {
				return (String) entry.getValue();
			}
		}
		return null;
	}

	/**
	 * @param name the name of a setting
	 * @param value its value
	 */
	public void setAttribute(String name, String value) {
		EList entries = (EList) eGet(ATTRIBUTES);
		for (Iterator i = entries.iterator(); i.hasNext();) {
			Map.Entry entry = (Map.Entry) i.next();
			// An existing key has its value replaced, so each key appears at most once as long as
			// only this method adds entries.
			if (name.equals(entry.getKey())) {
				entry.setValue(value);
				return;
			}
		}
		// A new key goes at the end of the list; the value may be null.
		EObject entry = EcoreUtil.create(EcorePackage.Literals.ESTRING_TO_STRING_MAP_ENTRY);
		((Map.Entry) entry).setValue(value);
		entry.eSet(EcorePackage.Literals.ESTRING_TO_STRING_MAP_ENTRY__KEY, name);
		entries.add(entry);
	}
}
