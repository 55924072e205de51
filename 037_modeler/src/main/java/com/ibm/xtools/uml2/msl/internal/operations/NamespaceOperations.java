package com.ibm.xtools.uml2.msl.internal.operations;

import java.util.Collections;
import java.util.List;

import org.eclipse.emf.ecore.EAnnotation;
import org.eclipse.emf.ecore.EcoreFactory;
import org.eclipse.uml2.Namespace;

import com.ibm.xtools.notation.Diagram;

/**
 * Operations on namespaces: the diagrams and topic queries they own. Both are
 * held as the contents of an annotation of the namespace, so they are saved,
 * copied and deleted with it; the main diagram is the annotation's reference.
 */
public class NamespaceOperations {

	/** The source of the annotation holding the owned diagrams. */
	public static final String DIAGRAMS = "uml2.diagrams"; //$NON-NLS-1$

	/** The source of the annotation holding the owned topic queries. */
	public static final String TOPIC_QUERIES = "uml2.topicQueries"; //$NON-NLS-1$

	/**
	 * Not instantiated.
	 */
	protected NamespaceOperations() {
		super();
	}

	/**
	 * The annotation is added only when create is set. That changes the namespace, so the create
	 * path must run in a write operation.
	 */
	private static EAnnotation getAnnotation(Namespace namespace, String source, boolean create) {
		EAnnotation annotation = namespace.getEAnnotation(source);
		if (annotation == null && create) {
			annotation = EcoreFactory.eINSTANCE.createEAnnotation();
			annotation.setSource(source);
			namespace.getEAnnotations().add(annotation);
		}
		return annotation;
	}

	/**
	 * The diagrams that the namespace owns: the live list if the namespace has
	 * one or <code>create</code> is set (then it must run in a write
	 * operation), otherwise an empty list.
	 * 
	 * @param namespace the namespace
	 * @param create whether to create the list if missing
	 * @return the diagrams
	 */
	public static List getOwnedDiagrams(Namespace namespace, boolean create) {
		EAnnotation annotation = getAnnotation(namespace, DIAGRAMS, create);
		// Collections.EMPTY_LIST cannot be changed. Callers that add diagrams must pass create =
		// true to get the live contents list.
		return annotation == null ? Collections.EMPTY_LIST : annotation.getContents();
	}

	/**
	 * The topic queries that the namespace owns, as
	 * {@link #getOwnedDiagrams(Namespace, boolean)}.
	 * 
	 * @param namespace the namespace
	 * @param create whether to create the list if missing
	 * @return the topic queries
	 */
	public static List getOwnedTopicQueries(Namespace namespace, boolean create) {
		EAnnotation annotation = getAnnotation(namespace, TOPIC_QUERIES, create);
		return annotation == null ? Collections.EMPTY_LIST : annotation.getContents();
	}

	/**
	 * @param namespace the namespace
	 * @return its main diagram: the one set, else its first owned diagram;
	 *         null if it owns none
	 */
	public static Diagram getMainDiagram(Namespace namespace) {
		EAnnotation annotation = getAnnotation(namespace, DIAGRAMS, false);
		if (annotation == null) {
			return null;
		}
		// A set reference wins over the order of the contents, and only the first reference is
		// read.
		if (!annotation.getReferences().isEmpty()) {
			return (Diagram) annotation.getReferences().get(0);
		}
		// With no reference set, the first owned diagram is the main one. Reordering the contents
		// therefore changes the main diagram.
		return annotation.getContents().isEmpty() ? null
			: (Diagram) annotation.getContents().get(0);
	}

	/**
	 * Makes the diagram the main diagram of the namespace (null: none set).
	 * Must run in a write operation.
	 * 
	 * @param namespace the namespace
	 * @param diagram one of its diagrams, or null
	 */
	public static void setMainDiagram(Namespace namespace, Diagram diagram) {
		// Clearing with null never creates the annotation, so a namespace without diagrams is left
		// unchanged.
		EAnnotation annotation = getAnnotation(namespace, DIAGRAMS, diagram != null);
		if (annotation == null) {
			return;
		}
		// Clearing first keeps at most one reference, which is the one getMainDiagram reads.
		annotation.getReferences().clear();
		if (diagram != null) {
			annotation.getReferences().add(diagram);
		}
	}
}
