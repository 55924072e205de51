package com.ibm.xtools.modeler.internal.pathmap;

import org.eclipse.core.resources.IPathVariableChangeEvent;
import org.eclipse.core.resources.IPathVariableChangeListener;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.URIConverter;

import com.ibm.xtools.emf.msl.internal.ResourceUtil;

/**
 * Keeps the runtime path map (<code>pathmap://NAME/</code> URIs) in step with
 * the modeler's path variables.
 */
public class PathMapListener
	implements IPathVariableChangeListener {

	/**
	 * Maps a created or changed variable, and unmaps a deleted one.
	 */
	public void pathVariableChanged(IPathVariableChangeEvent event) {
		String name = event.getVariableName();
		// A null value counts as a deletion, so a variable left without a value is unmapped as
		// well.
		if (event.getType() == IPathVariableChangeEvent.VARIABLE_DELETED || event.getValue() == null) {
			URIConverter.URI_MAP.remove(URI.createURI("pathmap://" + name + '/')); //$NON-NLS-1$
		} else {
			ResourceUtil.setPathVariable(name, event.getValue().toString());
		}
	}
}
