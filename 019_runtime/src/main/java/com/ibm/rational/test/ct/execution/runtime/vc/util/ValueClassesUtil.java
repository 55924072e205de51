package com.ibm.rational.test.ct.execution.runtime.vc.util;

import com.ibm.rational.test.ct.execution.runtime.NXTLog;

/**
 * Utilities class for persistence
 * 
 *
 */
public class ValueClassesUtil {
	private static XmlPersist m_xmlPersist;
	
	/**
	 * Lazily creates one shared instance; the log passed on later calls is ignored once the
	 * instance exists.
	 */
	public static XmlPersist getXMLPersist(NXTLog log) {
		if(m_xmlPersist == null) {
			m_xmlPersist = new XmlPersist(log);
		}
		return m_xmlPersist;
	}

	/**
	 * Returns an object based on XML representation of an object
	 * Note: Returns null when unexpected errors occur, not crash 
	 * 
	 * @param xmlRepresentation XML representation of an object
	 * @return non-null Object from XML representation of object, else null
	 */
	public static Object persistObjectFromString(String xmlRepresentation,NXTLog log) {
		// Stays null for a null input or any exception from parsing, so callers cannot tell bad
		// XML from a null object.
		Object returnObject = null;

		if (xmlRepresentation != null) {
			try {
				// Parses with the shared XmlPersist, whose parse state is reset at the start of
				// each persistInFromString call.
				returnObject = getXMLPersist(log).persistInFromString(xmlRepresentation);
			} catch (Exception e) {
				// parse failures yield null
			}
		}
		return returnObject;
	} 
	
}
