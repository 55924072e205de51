/*
 * Declares an empty class with no fields or methods.
 */
package com.ibm.rational.test.ct.generation.etools.ejb.stub.internal;

public class StubUtil
{
}
