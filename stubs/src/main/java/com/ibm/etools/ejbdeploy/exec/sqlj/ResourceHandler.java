/*
 * Stands in for the outside EJB deployment tool's messages, which no registry serves: written
 * from its callers.
 */
package com.ibm.etools.ejbdeploy.exec.sqlj;

import java.text.MessageFormat;
import java.util.HashMap;
import java.util.Map;

/**
 * The messages of the deployment tool's checks of tables that beans are mapped to.
 */
public class ResourceHandler {

	private static final Map MESSAGES = new HashMap();

	static {
		MESSAGES.put("InvalidDatabase_UI_", "The table cannot be read from its database document."); //$NON-NLS-1$ //$NON-NLS-2$
		MESSAGES.put("InvalidSELFREFFK_In_PK_UI_", "The foreign key {0} refers to its own table's primary key with columns of that key: such a table cannot be mapped."); //$NON-NLS-1$ //$NON-NLS-2$
	}

	private ResourceHandler() {
	}

	/** The message of the key (the key itself when there is none). */
	public static String getString(String key) {
		String message = (String) MESSAGES.get(key);
		return message == null ? key : message;
	}

	/** The message of the key with the arguments put in. */
	public static String getString(String key, Object[] args) {
		return MessageFormat.format(getString(key), args);
	}
}
