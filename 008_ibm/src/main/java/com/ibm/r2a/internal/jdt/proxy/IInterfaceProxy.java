/*
 * Marks a component type proxy made for an interface type and adds no members.
 */
package com.ibm.r2a.internal.jdt.proxy;

public interface IInterfaceProxy extends IComponentTypeProxy
{
}
