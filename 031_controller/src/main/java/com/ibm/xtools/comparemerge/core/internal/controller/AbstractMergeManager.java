package com.ibm.xtools.comparemerge.core.internal.controller;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import org.eclipse.compare.IEditableContent;
import org.eclipse.compare.IStreamContentAccessor;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.CoreException;

import com.ibm.xtools.comparemerge.core.internal.utils.CompareResult;
import com.ibm.xtools.comparemerge.core.internal.utils.ContributorType;
import com.ibm.xtools.comparemerge.core.internal.utils.IInputOutputDescriptor;
import com.ibm.xtools.comparemerge.core.internal.utils.MergeSessionInfo;
import com.ibm.xtools.comparemerge.core.internal.utils.MergeStatusType;

/**
 * Runs a compare or merge session of one kind of file. A subclass does the
 * comparing and merging ({@link #doCompare}, {@link #doMerge}) and reports
 * how it went through {@link #setStatus}. When the contributors cannot be
 * compared by their contents, the session falls back to the version picker
 * mode: the contributors are compared byte for byte and the user picks one
 * of them as the result.
 */
public abstract class AbstractMergeManager {

	private static final int BUFFER_SIZE = 8192;

	/** Whether the session is in the version picker mode. */
	protected boolean _isVersionPickerMode = false;

	/** The result of comparing the contributors byte for byte. */
	protected CompareResult _binaryCompareResult = null;

	private MergeSessionInfo sessionInfo;

	private MergeStatusType status;

	private String statusDescription;

	private ContributorType pickedVersion;

	/**
	 * Runs a session: a merge if it has a merged output, otherwise a
	 * compare.
	 * 
	 * @param info what the session works on
	 * @param monitor the progress monitor
	 * @return what the viewers show
	 */
	public IMergeManagerCompareInput run(MergeSessionInfo info,
			org.eclipse.core.runtime.IProgressMonitor monitor) {
		// All session state is reset, so a manager can run one session after another without
		// picker mode, binary result, picked version or status carrying over. The status stays
		// null until a subclass sets it.
		sessionInfo = info;
		_isVersionPickerMode = false;
		_binaryCompareResult = null;
		pickedVersion = null;
		setStatus(null, null);
		return info.isMergeSession() ? doMerge(monitor) : doCompare(monitor);
	}

	/**
	 * @param monitor the progress monitor
	 * @return what the viewers show
	 */
	protected abstract IMergeManagerCompareInput doMerge(
			org.eclipse.core.runtime.IProgressMonitor monitor);

	/**
	 * @param monitor the progress monitor
	 * @return what the viewers show
	 */
	protected abstract IMergeManagerCompareInput doCompare(
			org.eclipse.core.runtime.IProgressMonitor monitor);

	/**
	 * @return whether the merge is done (no conflict left, or a version
	 *         picked)
	 */
	public abstract boolean isMergeCompleted();

	/**
	 * @param output where to write the merged result
	 * @throws IOException if it cannot be written
	 */
	public abstract void saveMergedContributorAs(IInputOutputDescriptor output)
		throws IOException;

	/**
	 * Writes the merged result to the session's merged output.
	 * 
	 * @throws IOException if it cannot be written
	 */
	public void saveMergedContributor()
		throws IOException {
		// This only works after run, because the session info is null until then.
		saveMergedContributorAs(getSessionInfo().getMergedOutput());
	}

	/**
	 * @return what the session works on
	 */
	public MergeSessionInfo getSessionInfo() {
		return sessionInfo;
	}

	/**
	 * @param newStatus how the session went
	 * @param description the details
	 */
	protected void setStatus(MergeStatusType newStatus, String description) {
		status = newStatus;
		statusDescription = description;
	}

	/**
	 * @return how the session went, <code>null</code> while it runs
	 */
	public MergeStatusType getStatus() {
		return status;
	}

	/**
	 * @return the details of the status
	 */
	public String getMergeDescription() {
		return statusDescription;
	}

	/**
	 * @return whether the session is in the version picker mode
	 */
	public boolean isVersionPickerMode() {
		return _isVersionPickerMode;
	}

	/**
	 * @return the result of comparing the contributors byte for byte, in the
	 *         version picker mode
	 */
	public CompareResult getBinaryComapreResult() {
		return _binaryCompareResult;
	}

	/**
	 * @return the contributor picked as the merged result, or
	 *         <code>null</code>
	 */
	public ContributorType getPickedVersion() {
		return pickedVersion;
	}

	/**
	 * @param version the contributor the user picks as the merged result
	 */
	public void setPickedVersion(ContributorType version) {
		pickedVersion = version;
	}

	/**
	 * Compares two contributors byte for byte.
	 * 
	 * @param left a contributor
	 * @param right another
	 * @return whether they are the same
	 * @throws IOException if one cannot be read
	 */
	protected CompareResult doBinaryFileCompare(IInputOutputDescriptor left,
			IInputOutputDescriptor right)
		throws IOException {
		// Both contributors are read whole into memory. If the left one fails, the right one is
		// never opened.
		byte[] leftBytes = readAll(left);
		byte[] rightBytes = readAll(right);
		if (java.util.Arrays.equals(leftBytes, rightBytes)) {
			return new CompareResult(CompareResult.IDENTICAL,
				"The versions are identical."); //$NON-NLS-1$
		}
		return new CompareResult(CompareResult.DIFFERENT,
			"The versions differ."); //$NON-NLS-1$
	}

	private static byte[] readAll(IInputOutputDescriptor desc)
		throws IOException {
		InputStream in = openInputStream(desc);
		try {
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			copy(in, bytes);
			return bytes.toByteArray();
		} finally {
			// The stream is closed even when copying fails.
			in.close();
		}
	}

	private static void copy(InputStream in, OutputStream out)
		throws IOException {
		byte[] buffer = new byte[BUFFER_SIZE];
		// read returns -1 only at the end; a zero-length read just loops. A 20000-byte stream is
		// read as 8192, 8192 and 3616 bytes, followed by -1.
		for (int n = in.read(buffer); n >= 0; n = in.read(buffer)) {
			out.write(buffer, 0, n);
		}
	}

	/**
	 * @param desc a contributor held in a file (path or workspace file), a
	 *            compare element or a stream
	 * @return a stream on its contents, to be closed by the caller
	 * @throws IOException if it cannot be opened
	 */
	public static InputStream openInputStream(IInputOutputDescriptor desc)
		throws IOException {
		Object io = desc.getInputOutput();
		try {
			// The kinds are tried in order: path, workspace file, compare element, raw stream. A
			// workspace file is read even when it is out of sync with the file system.
			if (io instanceof String) {
				return new FileInputStream((String) io);
			}
			if (io instanceof IFile) {
				return ((IFile) io).getContents(true);
			}
			if (io instanceof IStreamContentAccessor) {
				InputStream in = ((IStreamContentAccessor) io).getContents();
				// A compare element with no contents reads as empty.
				return in != null ? in : new ByteArrayInputStream(new byte[0]);
			}
			if (io instanceof InputStream) {
				// A raw stream is handed out as it is, so closing it closes the descriptor's own
				// stream, and it can be read only once.
				return (InputStream) io;
			}
		} catch (CoreException e) {
			IOException ioe = new IOException(e.getMessage());
			ioe.initCause(e);
			throw ioe;
		}
		// Any other kind, including null, fails here.
		throw new IOException("Cannot read " + desc); //$NON-NLS-1$
	}

	/**
	 * @param desc a contributor held in a file (path or workspace file) or an
	 *            editable compare element
	 * @return a stream that writes its contents when it is closed (a path:
	 *         as it goes)
	 * @throws IOException if it cannot be opened
	 */
	public static OutputStream openOutputStream(IInputOutputDescriptor desc)
		throws IOException {
		final Object io = desc.getInputOutput();
		if (io instanceof String) {
			return new FileOutputStream((String) io);
		}
		if (io instanceof IFile || io instanceof IEditableContent) {
			// The bytes stay in memory until close. Only then are they written, and a failure to
			// write shows up as an IOException from close.
			return new ByteArrayOutputStream() {

				public void close()
					throws IOException {
					super.close();
					if (io instanceof IEditableContent) {
						((IEditableContent) io).setContent(toByteArray());
						return;
					}
					IFile file = (IFile) io;
					try {
						// An existing file is overwritten even if it is out of sync, and its old
						// contents are kept in local history. A missing file is created.
						if (file.exists()) {
							file.setContents(new ByteArrayInputStream(toByteArray()),
								true, true, null);
						} else {
							file.create(new ByteArrayInputStream(toByteArray()), true, null);
						}
					} catch (CoreException e) {
						IOException ioe = new IOException(e.getMessage());
						ioe.initCause(e);
						throw ioe;
					}
				}
			};
		}
		if (io instanceof OutputStream) {
			// Closing the returned stream closes the descriptor's own stream.
			return (OutputStream) io;
		}
		throw new IOException("Cannot write " + desc); //$NON-NLS-1$
	}

	/**
	 * Copies a contributor to an output.
	 * 
	 * @param source the contributor
	 * @param output where to copy it
	 * @throws IOException if it cannot be read or written
	 */
	public static void copyInputToOutput(IInputOutputDescriptor source,
			IInputOutputDescriptor output)
		throws IOException {
		InputStream in = openInputStream(source);
		try {
			OutputStream out = openOutputStream(output);
			try {
				copy(in, out);
			} finally {
				// The output is closed before the input, even when copying fails. For a workspace
				// file or editable element, that close writes whatever was copied so far.
				out.close();
			}
		} finally {
			in.close();
		}
	}
}
