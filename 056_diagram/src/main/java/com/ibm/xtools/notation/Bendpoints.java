package com.ibm.xtools.notation;

import org.eclipse.emf.ecore.EObject;

/**
 * The bends of a connector.
 */
public interface Bendpoints extends EObject {
}
