/*
 * Stands in for org.eclipse.jdt.internal.corext.textmanipulation.TextBuffer, which JDT no longer
 * ships: the shared text of a workspace file, by lines, on the served file buffers
 * (org.eclipse.core.filebuffers) and their document.
 */
package org.eclipse.jdt.internal.corext.textmanipulation;

import org.eclipse.core.filebuffers.FileBuffers;
import org.eclipse.core.filebuffers.ITextFileBuffer;
import org.eclipse.core.filebuffers.ITextFileBufferManager;
import org.eclipse.core.filebuffers.LocationKind;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.text.BadLocationException;
import org.eclipse.jface.text.IDocument;
import org.eclipse.jface.text.IRegion;
import org.eclipse.jface.text.TextUtilities;

/**
 * The text of a file, shared with the editors open on it.
 */
public class TextBuffer {

	private final IFile file;

	private final ITextFileBuffer fileBuffer;

	private final IDocument document;

	private TextBuffer(IFile file, ITextFileBuffer fileBuffer) {
		this.file = file;
		this.fileBuffer = fileBuffer;
		this.document = fileBuffer.getDocument();
	}

	/** Connects to the shared buffer of the file; every acquire is matched by a release. */
	public static TextBuffer acquire(IFile file) throws CoreException {
		ITextFileBufferManager manager = FileBuffers.getTextFileBufferManager();
		manager.connect(file.getFullPath(), LocationKind.IFILE, null);
		return new TextBuffer(file, manager.getTextFileBuffer(file.getFullPath(), LocationKind.IFILE));
	}

	/** Disconnects from the shared buffer of the file; unsaved changes stay in the buffer of any open editor. */
	public static void release(TextBuffer buffer) {
		try {
			FileBuffers.getTextFileBufferManager().disconnect(buffer.file.getFullPath(), LocationKind.IFILE, null);
		} catch (CoreException e) {
			// The buffer is gone already; there is nothing left to release.
		}
	}

	/** Saves the text to the file. */
	public static void commitChanges(TextBuffer buffer, boolean force, IProgressMonitor monitor) throws CoreException {
		buffer.fileBuffer.commit(monitor, force);
	}

	/** Returns the whole text. */
	public String getContents() {
		return document.get();
	}

	/** Returns the line delimiter of the text. */
	public String getLineDelimiter() {
		return TextUtilities.getDefaultLineDelimiter(document);
	}

	/** Returns the text of a line without its delimiter, or null if there is no such line. */
	public String getLineContent(int line) {
		TextRegion region = getLineInformation(line);
		return region == null ? null : getContent(region.getOffset(), region.getLength());
	}

	/** Returns the offset and length (without delimiter) of a line, or null if there is no such line. */
	public TextRegion getLineInformation(int line) {
		try {
			IRegion region = document.getLineInformation(line);
			return new TextRegion(region.getOffset(), region.getLength());
		} catch (BadLocationException e) {
			return null;
		}
	}

	/** Returns the line holding an offset, or -1 if the offset is outside the text. */
	public int getLineOfOffset(int offset) {
		try {
			return document.getLineOfOffset(offset);
		} catch (BadLocationException e) {
			return -1;
		}
	}

	/** Returns a part of the text. */
	public String getContent(int offset, int length) {
		try {
			return document.get(offset, length);
		} catch (BadLocationException e) {
			throw new IllegalArgumentException(e.getMessage());
		}
	}

	/** Replaces a part of the text; a range outside the text is an error. */
	public void replace(int offset, int length, String text) throws CoreException {
		try {
			document.replace(offset, length, text);
		} catch (BadLocationException e) {
			throw new CoreException(new Status(IStatus.ERROR, "org.eclipse.jdt.ui", e.getMessage(), e)); //$NON-NLS-1$
		}
	}
}
