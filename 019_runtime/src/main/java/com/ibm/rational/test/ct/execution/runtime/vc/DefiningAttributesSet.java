/*
 * A TreeSet that serves as the sorted set type for defining attributes.
 */
package com.ibm.rational.test.ct.execution.runtime.vc;

import java.util.TreeSet;

public class DefiningAttributesSet extends TreeSet
    implements IDefiningAttributesSet
{

    public DefiningAttributesSet()
    {
    }
}
