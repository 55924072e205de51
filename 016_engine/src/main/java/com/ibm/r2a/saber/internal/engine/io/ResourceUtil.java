package com.ibm.r2a.saber.internal.engine.io;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * Reads resources beside a class.
 */
public class ResourceUtil {

	/**
	 * Reads the properties resource of the given name (with or without the
	 * <code>.properties</code> extension) beside a class; missing, it gives no properties.
	 */
	public static Properties getPropertiesResource(String name, Class near) {
		Properties p = new Properties();
		// The plain name is tried first, so "x" finds a resource "x" before "x.properties"; names
		// resolve as Class.getResourceAsStream does.
		InputStream in = near.getResourceAsStream(name);
		if (in == null)
			in = near.getResourceAsStream(name + ".properties"); //$NON-NLS-1$
		if (in == null)
			return p;
		try {
			try {
				p.load(in);
			}
			finally {
				in.close();
			}
		}
		catch (IOException e) {
			// what was read stays
		}
		return p;
	}
}
