package com.ibm.xtools.notation;

import org.eclipse.emf.common.util.EList;

/**
 * Bends given as offsets from the source and target of a connector.
 */
public interface RelativeBendpoints extends Bendpoints {

	/**
	 * The 'points' attribute.
	 */
	EList getPoints();
}
