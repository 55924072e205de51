package com.ibm.xtools.notation;

import org.eclipse.emf.ecore.EObject;

/**
 * Where and how large a shape is drawn.
 */
public interface LayoutConstraint extends EObject {
}
