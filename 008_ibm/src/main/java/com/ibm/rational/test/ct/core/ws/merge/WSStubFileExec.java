package com.ibm.rational.test.ct.core.ws.merge;

import com.ibm.rational.test.ct.core.NXTCore;
import com.ibm.rational.test.ct.core.facade.stub.WSStubHandle;
import com.ibm.rational.test.ct.core.model.stub.ConfigurationUtils;
import com.ibm.rational.test.ct.core.model.stub.NXTStub;
import com.ibm.rational.test.ct.core.model.stub.NXTStubFile;
import com.ibm.rational.test.ct.infrastructure.log.Log;

import java.util.Iterator;

import org.eclipse.core.runtime.CoreException;

/**
 * This is a class to hold a collection information on a Stub File (current) or
 * on a Stub Java File (future) pair.
 * 
 */
public class WSStubFileExec {
	/**
	 * Selects which field holds the stub: CURRENT uses wsStubHandle, FUTURE uses stubFile.
	 */
	public static final int CURRENT_STUB_TYPE = 1;
	public static final int FUTURE_STUB_TYPE = 2;

	private int stubType = -1; // default, the public constructor sets this

	private NXTStubFile stubFile = null; // future stub type only

	private WSStubHandle wsStubHandle = null; // current stub type only

	// prevent at compile time if someone's using this incorrectly
	private WSStubFileExec() {
	};

	public WSStubFileExec(int stubType) {
		setStubType(stubType);
	}

	public NXTStubFile getStubFile() {

		NXTStubFile stubFile = null;

		// Derives the stub file from the handle for the current type; on failure or an unknown
		// type it logs and returns null.
		switch (getStubType()) {
		case CURRENT_STUB_TYPE:
			// get stub file from java stub
			try {
				stubFile = ConfigurationUtils
						.getStubFile(getWsStubHandle().getMainJavaStub());
			} catch (CoreException e) {
				Log.error(NXTCore.getDefault(), -1,
						"Failed to WSStubHandle java main in setStubFile() method");
			}
			break;
		case FUTURE_STUB_TYPE:
			stubFile = this.stubFile;
			break;
		default:
			Log.error(NXTCore.getDefault(), -1,
					"Bad WSStubExec type encountered");
		}

		return stubFile;

	}

	/**
	 * Sets the stub file in the WSStubExec if it is the correct type
	 * 
	 * @param stubFile
	 */
	public void setStubFile(NXTStubFile stubFile) {

		// Only the future type keeps its own stub file; for other types the value is dropped and
		// an error is logged.
		if (getStubType() == FUTURE_STUB_TYPE)
			this.stubFile = stubFile;
		else
			Log.error(NXTCore.getDefault(), -1,
					"Incorrect use of setStubFile method");
	}

	public String toString() {

		StringBuffer buf = new StringBuffer();

		buf.append(" (WSStubFileExec|type " + getStubType() + "|");

		// May be null for a failed lookup or a bad type; then the description ends here.
		NXTStubFile stubFile = getStubFile();
		if (stubFile == null)
			return buf.append("Stub File = null)").toString();

		for (Iterator i = stubFile.getStubClasses().iterator(); i.hasNext();) {

			NXTStub stubClass = (NXTStub) i.next();

			buf.append(stubClass.getClassName());
			buf.append("|");
		}

		buf.append("Stub File = " + ConfigurationUtils.getJavaStub(stubFile).getFullPath().toString());
		buf.append(")");

		return buf.toString();
	}

	/**
	 * @return Returns the stub type.
	 */
	public int getStubType() {
		return stubType;
	}

	/**
	 * @param stubType
	 *            The stub type to set.
	 */
	public void setStubType(int stubType) {
		this.stubType = stubType;
	}

	/**
	 * @return Returns the wsStubHandle.
	 * @throws CoreException
	 */
	public WSStubHandle getWsStubHandle() throws CoreException {
		WSStubHandle result = null;
		// For any type other than the two known ones, returns null without logging.
		switch (getStubType()) {
		case CURRENT_STUB_TYPE:
			result = wsStubHandle;
			break;
		case FUTURE_STUB_TYPE:
			result = null;
			Log.throwException(NXTCore.getDefault(),
					"Incorrect use of getWsStubHandle method");
			break;
		}
		return result;
	}

	/**
	 * @param wsStubHandle
	 *            The wsStubHandle to set.
	 * @throws CoreException
	 */
	public void setWsStubHandle(WSStubHandle wsStubHandle)
			throws CoreException {
		// For any type other than the two known ones, the handle is silently ignored.
		switch (getStubType()) {
		case CURRENT_STUB_TYPE:
			this.wsStubHandle = wsStubHandle;
			break;
		case FUTURE_STUB_TYPE:
			Log.throwException(NXTCore.getDefault(),
					"Incorrect use of setWsStubHandle method");
			break;
		}
	}
}
