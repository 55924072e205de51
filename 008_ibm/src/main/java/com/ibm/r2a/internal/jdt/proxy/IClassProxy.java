/*
 * Marks a component type proxy made for a non-interface type and adds no members.
 */
package com.ibm.r2a.internal.jdt.proxy;

public interface IClassProxy extends IComponentTypeProxy
{
}
