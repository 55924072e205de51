package com.ibm.rational.test.ct.infrastructure.valueclasses.definingattributes;

import java.util.SortedSet;

/**
 * Interface definintg an ordered set of IDefingingAttributes
 */
public interface IDefiningAttributesSet extends SortedSet
{




}
