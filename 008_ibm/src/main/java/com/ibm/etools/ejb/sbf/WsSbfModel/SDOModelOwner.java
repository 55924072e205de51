package com.ibm.etools.ejb.sbf.WsSbfModel;

import java.util.Collection;

import org.eclipse.emf.ecore.EObject;

/**
 * A model that refers to SDO (value object) models, such as a session facade or one of its
 * queries; it is marked dirty when one of the SDO models it reaches changes.
 */
public interface SDOModelOwner extends EObject {

	/**
	 * Returns every SDO model this owner reaches, its own and those they contain, as one
	 * flat collection.
	 * @return the SDO models ({@link com.ibm.etools.ejb.sdo.WsSdoModel.SDOModel})
	 */
	Collection getDeepValueObjectsFlattened();
}
