package com.ibm.etools.dataobject.doclet;

import org.eclipse.emf.ecore.EObject;

/**
 * The class-level data object tags of a source class.
 */
public interface EClassTags extends EObject {
	/** Returns the 'model' feature. */
	TEClassModel getModel();

	/** Sets the 'model' feature. */
	void setModel(TEClassModel newModel);

}
