package com.ibm.xtools.transform.uml2.java.internal;

import com.ibm.xtools.transform.core.AbstractContentExtractor;
import com.ibm.xtools.transform.core.AbstractTransform;
import com.ibm.xtools.transform.core.ITransformContext;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import org.eclipse.uml2.Implementation;
import org.eclipse.uml2.Realization;

/**
 * Extracts the realisation dependencies of a class, excluding
 * implementations
 */
public class RealizationExtractor extends AbstractContentExtractor {

	/**
	 * Default constructor
	 */
	public RealizationExtractor() {
	}

	/**
	 * Constructs a new extractor
	 * 
	 * @param transformId
	 *            the extractor id
	 * @param parent
	 *            the parent transform
	 */
	public RealizationExtractor(String transformId, AbstractTransform parent) {
		super(transformId, parent);
	}

	/**
	 * Checks whether the transform is applicable to the given context
	 * 
	 * @param context
	 *            transform context (source)
	 * @return true if the transform is applicable
	 */
	public boolean canAccept(ITransformContext context) {
		return context.getSource() instanceof org.eclipse.uml2.Class;
	}

	/**
	 * Returns the content to the next subtask for processing
	 * 
	 * @param context
	 *            the transform context
	 * @return the collection containing realisation relationships
	 */
	public Collection execute(ITransformContext context) {
		// The cast holds only because canAccept admits nothing but UML classes; calling execute
		// without that check may throw ClassCastException.
		org.eclipse.uml2.Class _class = (org.eclipse.uml2.Class) context
				.getSource();
		// An empty list is returned when the class has no plain realisations, so the subtask
		// simply receives no content.
		Collection relationships = new ArrayList();
		for (Iterator dependencies = _class.getClientDependencies().iterator(); dependencies
				.hasNext();) {
			Object dependency = dependencies.next();
			// Implementation is itself a kind of Realization, so it is excluded here;
			// implementations are handled by their own extractor and would otherwise be processed
			// twice.
			if (dependency instanceof Realization
					&& !(dependency instanceof Implementation)) {
				relationships.add(dependency);
			}
		}
		return relationships;
	}
}
