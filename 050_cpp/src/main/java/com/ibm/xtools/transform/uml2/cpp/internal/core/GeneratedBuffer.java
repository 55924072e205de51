/*
 * Collects generated header and body text in two strings that start empty. A spacer adds a line
 * separator only to a non-empty buffer, so addBody("a", true) then addBody("b", true) gives "a", a
 * separator, and "b", with no leading blank line.
 */
package com.ibm.xtools.transform.uml2.cpp.internal.core;

public class GeneratedBuffer
{
	public static final String _EOL_ = System.getProperty("line.separator");   //$NON-NLS-1$

	private String header;
	private String body;
	
	public GeneratedBuffer()
	{
		reset();
	}

	public void addBody(String tmp, boolean addLine)
	{
		if (addLine)
			addBodySpacer();
		body += tmp;
	}
	public void addBodySpacer()
	{
		if (body.length() != 0)
			body += _EOL_;
	}

	public String getBody()
	{
		return body;
	}
	
	public void addHeader(String tmp, boolean addLine)
	{
		if (addLine)
			addHeaderSpacer();
		header += tmp;
	}
	public void addHeaderSpacer()
	{
		if (header.length() != 0)
			header += _EOL_;
	}

	public String getHeader()
	{
		return header;
	}

	public void reset()
	{
		header = ""; //$NON-NLS-1$
		body = ""; //$NON-NLS-1$
	}
}
