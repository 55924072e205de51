/*
 * Holds one code template: an id, a context id, a description, and header and body text, where
 * only the header and body can change after construction.
 */
package com.ibm.xtools.transform.uml2.cpp.internal.core;

public class CPPTemplate implements Cloneable
{
	private String Id;
	private String description;
	private String contextId;
	private String header;
	private String body;

	public CPPTemplate(String Idx, String contextx, String descriptionx, String headerx, String bodyx)
	{
		Id = Idx;
		contextId = contextx;
		description = descriptionx;
		header = headerx;
		body = bodyx;
	}

	/**
	 * Shallow copy through Object.clone; every field is a String, so setHeader or setBody on the
	 * copy leaves the original untouched. Returns null after tracing if cloning fails.
	 */
	protected Object clone()
	{
		Object ret = null;
		try
		{
			ret = super.clone();
		}
		catch (CloneNotSupportedException e)
		{
			uml2cppPlugin.trace(e);
			System.err.println("CPPTemplate clone failed."); //$NON-NLS-1$
		}
		return ret;
	}

	public String getId()
	{
		return Id;
	}
	public String getContext()
	{
		return contextId;
	}
	public String getDescription()
	{
		return description;
	}
	public String getHeader()
	{
		return header;
	}
	public String getBody()
	{
		return body;
	}
	public void setHeader(String tmp)
	{
		header = tmp;
	}
	public void setBody(String tmp)
	{
		body = tmp;
	}
}
