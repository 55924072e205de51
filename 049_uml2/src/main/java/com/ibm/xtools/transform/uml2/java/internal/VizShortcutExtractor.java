/*
 * Extracts, from the source element's owned shortcuts, the viz elements they point to, so the
 * transform given at construction can process them.
 */
package com.ibm.xtools.transform.uml2.java.internal;

import com.ibm.xtools.transform.core.AbstractContentExtractor;
import com.ibm.xtools.transform.core.AbstractTransform;
import com.ibm.xtools.transform.core.ITransformContext;
import com.ibm.xtools.uml2.msl.internal.operations.ElementOperations;
import com.ibm.xtools.viz.core.internal.IVizElement;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import org.eclipse.emf.ecore.EAnnotation;
import org.eclipse.uml2.Element;

public class VizShortcutExtractor extends AbstractContentExtractor
{
	public VizShortcutExtractor(String id, AbstractTransform transform) {
		super(id, transform);
	}

	@SuppressWarnings("unchecked")
	public Collection execute(ITransformContext context) throws Exception {
		{
			Object source = context.getSource();
			// A source that isn't a UML Element yields null rather than an empty collection.
			if(!(source instanceof Element)) {
				return null;
			}
			List shortcuts = ElementOperations.getOwnedShortcuts((Element)source, false);
			ArrayList result = new ArrayList(shortcuts.size());
			for(Iterator i = shortcuts.iterator(); i.hasNext(); ) {
				Object object = i.next();
				// Only EAnnotation shortcuts are examined, and only their first reference is used.
				// An annotation without references, or whose first reference isn't a viz element,
				// adds nothing, so the result may be empty.
				if(object instanceof EAnnotation) {
					// a shortcut annotation refers to its viz element first
					EAnnotation annotation = (EAnnotation)object;
					List references = annotation.getReferences();
					if(references.size() > 0) {
						object = references.get(0);
						if(object instanceof IVizElement) {
							result.add(object);
						}
					}
				}
			}
			return result;
		}
	}
}
