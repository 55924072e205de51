/*
 * Value identifying a method by declaring class name, method name and signature string, with
 * fields set once in the constructor so equals and hashCode stay stable when used as a hash key.
 */
package com.ibm.rational.test.ct.infrastructure.valueclasses.core.util;

/**
 * <html>
 * <p>
 * <b>Method Info</b> <br>
 * <br>
 * Identifies a method by its declaring class, name and signature.
 *
 */
public class
MethodInfo
{
	public String getDeclaringClass()
	{
		return declaringClass;
	}

	public String getName()
	{
		return name;
	}

	public String getSignature()
	{
		return signature;
	}
	
	private String declaringClass;
	private String name;
	private String signature;

	public
	MethodInfo(String declaringClass, String name, String signature)
	{
		this.declaringClass = declaringClass;
		this.name           = name;
		this.signature      = signature;
	}
	
	@Override
	public String toString()
	{
		return "com.ibm.rational.test.ct.infrastructure.valueclasses.core.util.MethodInfo[" +
			"declaringClass=" + declaringClass +
			",name=" + name +
			",signature=" + signature
			+ "]"
			;
	}

	/**
	 * Names and declaring classes are compared with equals, while signatures also match when both
	 * are null.
	 */
	@Override
	public boolean equals(Object o)
	{
		if (!(o instanceof MethodInfo))
			return false;
		MethodInfo other = (MethodInfo)o;
		return name.equals(other.name) &&
		       declaringClass.equals(other.declaringClass) &&
		       (signature == null ? other.signature == null : signature.equals(other.signature))
		       ;
	}

	/**
	 * Hashes the signature when present and the name otherwise; objects that are equal share both,
	 * so they get the same hash.
	 */
	@Override
	public int hashCode()
	{
		if (signature != null)
			return signature.hashCode();
		return name.hashCode();
	}

}
