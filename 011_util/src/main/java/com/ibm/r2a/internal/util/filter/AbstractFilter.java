package com.ibm.r2a.internal.util.filter;

import org.eclipse.emf.ecore.EObject;

/**
 * An abstract, non-instantiable, filter. A filter is used to decide whether 
 * an object is retained or rejected by a filtering process.
 * 
 * 
 */
public interface AbstractFilter extends EObject {

  /**
   * A filter has a name
   * 
   * @return the name of this filter.
   * @see #setName(String)
   */
  String getName();

  /**
   * Set the name of this filter
   * 
   * @param value
   *          the new name
   * @see #getName()
   */
  void setName(String value);

  /**
   * Tell if the specified object satisfies this filter or is rejected.
   * 
   * @param obj
   *          the object to test
   * @return <code>true</code> if the specified object satisfies the
   *         filter, <code>false</code> otherwise
   */
  boolean satisfies(Object obj);

}
