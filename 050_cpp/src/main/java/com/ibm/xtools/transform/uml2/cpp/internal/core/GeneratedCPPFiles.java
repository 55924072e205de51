/*
 * Supplies the C++ file extensions to GeneratedFiles: "h" for headers and "cpp" for bodies.
 */
package com.ibm.xtools.transform.uml2.cpp.internal.core;

import com.ibm.xtools.transform.core.ITransformContext;

import org.eclipse.uml2.NamedElement;

public class GeneratedCPPFiles
	extends GeneratedFiles
{
	public GeneratedCPPFiles(NamedElement elementx, ITransformContext rulectx)
	{
		super(elementx, rulectx);
	}

	public String GetHeaderExtension()
	{
		return "h"; //$NON-NLS-1$
	}
	public String GetBodyExtension()
	{
		return "cpp"; //$NON-NLS-1$
	}
}
