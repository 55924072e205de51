package com.ibm.xtools.reqpro.dataaccess.internal.api.util;

import com.ibm.xtools.reqpro.dataaccess.internal.api.exceptions.RpException;
import com.ibm.xtools.reqpro.dataaccess.model.internal.api.RpDocument;

/**
 * Helpers for requirements documents.
 */
public class RpDocumentUtil {

	private RpDocumentUtil() {
		// not instantiated
	}

	/**
	 * Opens a document in the requirements tool.
	 *
	 * @param document the document
	 * @throws RpException when the tool cannot open it
	 */
	public static void openDocument(RpDocument document) throws RpException {
		// Goes straight to the tool; unlike getRpApplication, no RpTypeLibNotRegisteredException
		// is thrown before it.
		RpApplicationUtil.getTool().show(document, true);
	}
}
