package com.ibm.xtools.reqpro.ui.internal.dnd;

import com.ibm.xtools.reqpro.core.internal.proxy.ProxyUtil;
import com.ibm.xtools.reqpro.dataaccess.model.internal.api.RpNamedElement;
import com.ibm.xtools.reqpro.dataaccess.model.internal.api.RpRequirement;

import java.util.Iterator;

import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.swt.dnd.ByteArrayTransfer;
import org.eclipse.swt.dnd.TransferData;

/**
 * A transfer agent that knows how to transfer a set of Requirements from one
 * application to another. This transfer has a selection associated with it which
 * is made up of the RpRequirements that are either copy/pasted or are being
 * drag/drop.
 */
public class RequirementTransfer
		extends ByteArrayTransfer {

	/** A single instance of this transfer */
	private static final RequirementTransfer instance = new RequirementTransfer();

	/**
	 * The current time and the instance hash make the type name unique per VM, so a different
	 * running instance does not recognize this transfer. The instance field is declared first, so
	 * it is already set when this initializer runs.
	 */
	private static final String TYPE_NAME =
			"Requirement Transfer".concat(Long.valueOf(System.currentTimeMillis()).toString()).concat(Integer.valueOf(instance.hashCode()).toString()); //$NON-NLS-1$ 

	private static final int TYPEID = registerType(TYPE_NAME);

	/** A reference to the selection of requirements in the workbench that are being transfered */ 
	private IStructuredSelection selection;

	/** The time of the last conversion to native, used to determine if the source and destination are the same */
	private long startTime;

	/**
	 * Retrieves the instance of RequirementTransfer
	 * @return RequirementTransfer
	 */
	public static RequirementTransfer getInstance() {

		return instance;
	}

	/**
	 * @return Returns the selection.
	 */
	public IStructuredSelection getSelection() {

		return selection;
	}

	/**
	 * Sets the selection.
	 * 
	 * @param selection
	 *                The selection to set.
	 */
	public static void setSelection(IStructuredSelection selection) {

		if (isValidSelection(selection)) {
			getInstance().selection = selection;
		} else {
			getInstance().selection = null;
		}
	}

	/** Private constructor to follow the singleton pattern. */
	private RequirementTransfer() {

	}

	/* (non-Javadoc)
	 * @see org.eclipse.swt.dnd.ByteArrayTransfer#getTypeIds()
	 */
	protected int[] getTypeIds() {

		int[] typeIds = new int[1];
		typeIds[0] = TYPEID;
		return typeIds;
	}

	/* (non-Javadoc)
	 * @see org.eclipse.swt.dnd.Transfer#getTypeNames()
	 */
	protected String[] getTypeNames() {

		String[] typeNames = new String[1];
		typeNames[0] = TYPE_NAME;
		return typeNames;
	}

	/**
	 * Returns the ids of the types associated with Requirement transfers.
	 * 
	 * @return int[]
	 *              The typeIds available
	 */
	public int[] getRequirementTypeIds() {

		return getTypeIds();
	}

	/**
	 * Returns the names of the types associated with Requirement transfer.
	 * 
	 * @return String[]
	 *                 The typeNames available.
	 */
	public String[] getRequirementTypeNames() {

		return getTypeNames();
	}

	/** @see org.eclipse.swt.dnd.Transfer#javaToNative(java.lang.Object, org.eclipse.swt.dnd.TransferData) */
	public void javaToNative(Object object, TransferData transferData) {

		// Transfer only a marker by
		// - converting the start time to a string
		// - convert the string to a byte array
		// The byte array will be used for native transfer of data.

		startTime = System.currentTimeMillis();
		// Only a timestamp marker crosses the native boundary; the real data is the in-memory
		// selection.
		if (transferData != null)
			super.javaToNative(String.valueOf(startTime).getBytes(), transferData);
	}

	/** @see org.eclipse.swt.dnd.Transfer#nativeToJava(org.eclipse.swt.dnd.TransferData) */
	public Object nativeToJava(TransferData transferData) {

		byte[] bytes = (byte[]) super.nativeToJava(transferData);
		// A matching timestamp shows the drop came from this same instance's last conversion;
		// otherwise null is returned. Bytes that do not parse as a number throw
		// NumberFormatException.
		long time = Long.parseLong(new String(bytes));
		return (startTime == time) ? (Object) getSelection() : (Object) null;
	}

	/**
	 * Determines if the Selection that is being dragged is valid or not.
	 * 
	 * @param selection
	 *                The selection to test.
	 * @return boolean
	 */
	private static boolean isValidSelection(IStructuredSelection selection) {

		// If selection is null or empty return false;
		if ((selection == null) || (selection.isEmpty())) {
			return false;
		}

		// If selection has something other than named elements then return false
		for (Iterator i = selection.iterator(); i.hasNext();) {

			Object obj = i.next();

			if (!(obj instanceof RpNamedElement)) {
				return false;
			}

			RpNamedElement named = (RpNamedElement) obj;

			if (ProxyUtil.isProxyPackage(named) || ProxyUtil.isProxyPackageChild(named)) {
				return false;
			}

			if (named instanceof RpRequirement) {
				RpRequirement req = (RpRequirement) named;

				// A requirement with a non-null parent makes the whole selection invalid, so only
				// top-level requirements can be transferred.
				if (req.getParent() != null) {
					return false;
				}
			}
		}

		return true;
	}
}
