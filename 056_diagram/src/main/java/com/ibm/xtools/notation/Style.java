package com.ibm.xtools.notation;

import org.eclipse.emf.ecore.EObject;

/**
 * A set of appearance properties held by a view.
 */
public interface Style extends EObject {
}
