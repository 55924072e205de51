/*
 * Produces remote-interface launcher source by handing this object to a new JETLauncherRI and
 * returning its text unchanged.
 */
package com.ibm.rational.test.ct.execution.etools.j2ee.internal.launchers;

import com.ibm.rational.test.ct.execution.etools.j2ee.internal.jet.JETLauncherRI;

/**
 * Generates the Remote Interface Launcher information
 *
 */

public class RILauncherGenerator
{
	public String generate()
	{
		JETLauncherRI jetj2eeapp = null;

		jetj2eeapp = new JETLauncherRI();

		String javasrc = null;

                javasrc = jetj2eeapp.generate(this);
		return javasrc;
	}
}
