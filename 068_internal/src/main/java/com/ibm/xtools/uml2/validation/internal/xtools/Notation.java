/*
 * Checks that a named diagram or topic query does not share its name with another diagram or topic
 * query owned by the same namespace. The namespace is found as the container of the EAnnotation
 * that holds the diagram. Every clashing object is added as a result, and the namespace and name
 * are reported once.
 */
package com.ibm.xtools.uml2.validation.internal.xtools;

import com.ibm.xtools.emf.validation.IValidationContext;
import com.ibm.xtools.emf.validation.internal.util.IConstraintWithExtractions;
import com.ibm.xtools.notation.Diagram;
import com.ibm.xtools.topic.TopicQuery;
import com.ibm.xtools.uml2.msl.internal.operations.NamespaceOperations;
import com.ibm.xtools.uml2.validation.internal.ConstraintHelper;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.Map;

import org.eclipse.emf.ecore.EAnnotation;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.uml2.Namespace;

public class Notation implements IConstraintWithExtractions {

	public boolean validate(IValidationContext ctx, Map extractions) {
		String id = ctx.getCurrentConstraintId();
		if (id.endsWith("diagramNamesUnique"))
			return diagramNamesUnique(ctx, extractions);
		return true;
	}

	private static boolean diagramNamesUnique(IValidationContext ctx,
			Map extractions) {
		boolean result = true;
		EObject diagram = ctx.getTarget();

		String diagramName = getDiagramName(diagram);
		// An unnamed target, or one that is neither a Diagram nor a TopicQuery, gets a null name
		// and passes.
		if (diagramName != null) {

			Namespace namespace = null;

			// Only a diagram held in an annotation whose container is a Namespace is checked; any
			// other placement passes.
			if (diagram.eContainer() instanceof EAnnotation) {
				EObject grandparent = diagram.eContainer().eContainer();
				if (grandparent instanceof Namespace)
					namespace = (Namespace) grandparent;
			}

			if (namespace != null) {
				Collection diagrams = new ArrayList();
				diagrams.addAll(NamespaceOperations.getOwnedDiagrams(namespace,
					false));
				diagrams.addAll(NamespaceOperations.getOwnedTopicQueries(
					namespace, false));

				for (Iterator iter = diagrams.iterator(); iter.hasNext();) {

					EObject next = (EObject) iter.next();
					String nextName = getDiagramName(next);

					// The identity test excludes the target itself; the loop keeps going, so every
					// duplicate is added as a result.
					if (next != diagram
							&& ConstraintHelper.equal(nextName, diagramName)) {
						ctx.addResult(next);
						result = false;
					}
				}

				if (!result) {
					extractions.put("namespace", namespace); //$NON-NLS-1$
					extractions.put("diagramName", diagramName); //$NON-NLS-1$
				}
			}
		}
		return result;
	}

	/**
	 * Returns null for any object that is neither a Diagram nor a TopicQuery.
	 */
	private static String getDiagramName(EObject diagram) {
		String result = null;
		if (diagram instanceof Diagram) {
			result = ((Diagram) diagram).getName();
		} else if (diagram instanceof TopicQuery) {
			result = ((TopicQuery) diagram).getName();
		}
		return result;
	}
}
