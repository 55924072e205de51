package com.ibm.xtools.notation;

import org.eclipse.emf.ecore.EObject;

/**
 * The point of a shape where a connector ends.
 */
public interface Anchor extends EObject {
}
