/*
 * Collects part generators in the order they are added and joins the text each one produces into
 * one string. generate() walks the list once per call.
 */
package com.ibm.rational.test.ct.execution.etools.j2ee.internal.launchers;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Generates the LocalInterface Launcher information
 *
 */

public class LILauncherGenerator
{
       // Keep the data
       private List parts;

       // Constructor
       public LILauncherGenerator() 
       {
                parts = new ArrayList();
       }

       // Add an invocation
       public void addPart(LILauncherPartGenerator gen) 
	{
                parts.add(gen);
	}

	// Generate
	public String generate()
	{
		StringBuffer buf = new StringBuffer();
		for (Iterator i = parts.iterator(); i.hasNext();)
		{
			LILauncherPartGenerator jsp = (LILauncherPartGenerator) i.next();
			String p = jsp.generatePart();

			// A null result from a part is skipped, because StringBuffer.append would otherwise
			// write the text "null" into the output.
			if (p != null)
				buf.append(p);
		}

		return buf.toString();
	}
}
