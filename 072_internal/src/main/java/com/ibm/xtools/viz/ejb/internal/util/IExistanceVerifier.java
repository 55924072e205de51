/*
 * Tests whether the source element of a model object still exists.
 */
package com.ibm.xtools.viz.ejb.internal.util;

import org.eclipse.emf.ecore.EObject;

public interface IExistanceVerifier {

   public boolean exists(EObject anEObject);
}
