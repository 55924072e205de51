/*
 * Type proxy for primitive names, adding no members of its own.
 */
package com.ibm.r2a.internal.jdt.proxy;

public interface IPrimitiveTypeProxy extends ITypeProxy
{
}
