package com.ibm.r2a.internal.util.converter;

/**
 * Interface for all converter, i.e. for all classes that implements a "convert
 * object to another object" action.
 * 
 * 
 */
public interface IObjectConverter {

  /**
   * Performs the conversion from source object to target object.
   * 
   * @param source
   *          the source object
   * @return the target object
   * @throws Exception
   *           if something goes wrong during the conversion
   */
  public Object convert(Object source) throws Exception;

}
