/*
 * Empty EObject subtype extended by the reason interfaces carrying names.
 */
package com.ibm.r2a.internal.rules.saber;

import org.eclipse.emf.ecore.EObject;

public interface IReason extends EObject {
}
