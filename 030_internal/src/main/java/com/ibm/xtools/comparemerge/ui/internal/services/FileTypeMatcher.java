package com.ibm.xtools.comparemerge.ui.internal.services;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.StringTokenizer;

import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.content.IContentType;
import org.eclipse.core.runtime.content.IContentTypeManager;

/**
 * Finds what is registered for a compared file: entries name the files they handle by extension
 * (comma separated) and/or by content type. An entry named for the file's extension wins over
 * one named for its content type (or a base of it); among equals, the first added wins.
 */
class FileTypeMatcher {

	/**
	 * Entries stay in the order added, and that order settles ties in both passes of find.
	 */
	private final List _entries = new ArrayList();

	/**
	 * @param fileExtensions the comma separated extensions handled, or <code>null</code>
	 * @param contentTypeId the content type handled, or <code>null</code>
	 * @param value what is registered
	 */
	void add(String fileExtensions, String contentTypeId, Object value) {
		List extensions = new ArrayList();
		if (fileExtensions != null) {
			StringTokenizer tokens = new StringTokenizer(fileExtensions, ","); //$NON-NLS-1$
			while (tokens.hasMoreTokens()) {
				String extension = tokens.nextToken().trim();
				// Tokens are trimmed, one leading dot is dropped and the rest lower-cased, so "
				// .XMI" is stored as "xmi"; empty tokens are skipped.
				if (extension.startsWith(".")) //$NON-NLS-1$
					extension = extension.substring(1);
				if (extension.length() > 0)
					extensions.add(extension.toLowerCase(Locale.ENGLISH));
			}
		}
		_entries.add(new Entry(extensions, contentTypeId, value));
	}

	/**
	 * @param fileName the name of the compared file
	 * @return what is registered for the file, or <code>null</code>
	 */
	Object find(String fileName) {
		if (fileName == null)
			return null;
		// Every entry is tried by extension before any by content type, which is why an extension
		// match wins.
		String extension = getExtension(fileName);
		for (Iterator i = _entries.iterator(); i.hasNext();) {
			Entry entry = (Entry) i.next();
			if (entry.extensions.contains(extension))
				return entry.value;
		}
		// Without a running platform only extension matching works.
		IContentTypeManager manager = Platform.isRunning() ? Platform.getContentTypeManager() : null;
		IContentType contentType = manager == null ? null : manager.findContentTypeFor(fileName);
		if (contentType == null)
			return null;
		for (Iterator i = _entries.iterator(); i.hasNext();) {
			Entry entry = (Entry) i.next();
			// An id that names no known content type gives null, and that entry is skipped.
			IContentType handled = entry.contentTypeId == null ? null : manager
				.getContentType(entry.contentTypeId);
			// isKindOf also accepts subtypes, so an entry for a base type handles files of derived
			// types.
			if (handled != null && contentType.isKindOf(handled))
				return entry.value;
		}
		return null;
	}

	/**
	 * @return the lower-case extension of the file name, or the whole name lower-cased when it has
	 *         no dot (a bare extension)
	 */
	private static String getExtension(String fileName) {
		// Both separators count, so "C:\a.b\Model.EMX" gives "emx" and "dir.v1/model" gives
		// "model".
		int slash = Math.max(fileName.lastIndexOf('/'), fileName.lastIndexOf('\\'));
		String name = fileName.substring(slash + 1);
		int dot = name.lastIndexOf('.');
		return (dot < 0 ? name : name.substring(dot + 1)).toLowerCase(Locale.ENGLISH);
	}

	private static class Entry {

		final List extensions;

		final String contentTypeId;

		final Object value;

		Entry(List extensions, String contentTypeId, Object value) {
			this.extensions = extensions;
			this.contentTypeId = contentTypeId;
			this.value = value;
		}
	}
}
