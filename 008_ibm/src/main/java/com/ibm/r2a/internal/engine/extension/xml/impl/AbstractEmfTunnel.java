/*
 * Declares one operation, updateObject, which subclasses implement to act on an EMF object; it may
 * throw.
 */
package com.ibm.r2a.internal.engine.extension.xml.impl;

import org.eclipse.emf.ecore.EObject;

public abstract class AbstractEmfTunnel
{
  public abstract void updateObject(EObject object) throws Exception;

}
