/*
 * Stand-in for the C/C++ tooling's native support (not served by any registry): the reader of the
 * environment of the running process, which the served C/C++ core asks for the variables of its builds.
 */
package org.eclipse.cdt.utils.spawner;

import java.util.Iterator;
import java.util.Map;
import java.util.Properties;

/**
 * Reads the environment variables of this process.
 */
public class EnvironmentReader {

	/**
	 * @return the environment variables, by name
	 */
	public static Properties getEnvVars() {
		Properties variables = new Properties();
		for (Iterator i = System.getenv().entrySet().iterator(); i.hasNext();) {
			Map.Entry entry = (Map.Entry) i.next();
			variables.setProperty((String) entry.getKey(), (String) entry.getValue());
		}
		return variables;
	}

	/**
	 * @param name the name of a variable
	 * @return its value, or <code>null</code> when it is not set
	 */
	public static String getEnvVar(String name) {
		return System.getenv(name);
	}
}
