package com.ibm.etools.dataobject.doclet;

import org.eclipse.emf.ecore.EObject;

/**
 * The operation-level data object tags of a source method.
 */
public interface EOperationTags extends EObject {
	/** Returns the 'model' feature. */
	TEOperationModel getModel();

	/** Sets the 'model' feature. */
	void setModel(TEOperationModel newModel);

}
