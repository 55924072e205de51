package com.ibm.rational.test.ct.infrastructure.valueclasses.definingattributes;

import java.util.TreeSet;

/**
 * A sorted set of defining attributes.
 */
public class DefiningAttributesSet extends TreeSet implements
  IDefiningAttributesSet
{

  

}
