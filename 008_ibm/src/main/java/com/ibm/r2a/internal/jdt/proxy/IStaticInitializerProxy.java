/*
 * Member proxy for a static initializer, adding no members of its own.
 */
package com.ibm.r2a.internal.jdt.proxy;

public interface IStaticInitializerProxy extends IMemberProxy
{
}
