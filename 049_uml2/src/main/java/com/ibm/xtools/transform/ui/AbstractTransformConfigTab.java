package com.ibm.xtools.transform.ui;

import com.ibm.xtools.transform.core.ITransformContext;
import com.ibm.xtools.transform.core.ITransformationDescriptor;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;

/**
 * A tab of the configuration of a transformation run. The tab edits one
 * piece of the configuration, kept between runs as a string (its tab data),
 * and puts it into the context of a run.
 */
public abstract class AbstractTransformConfigTab {

	/**
	 * Kept for subclasses and the dialog, which may need the transformation's declaration.
	 */
	private final ITransformationDescriptor descriptor;

	/**
	 * The tab data is stored and looked up under this id, so it must stay the same across runs and
	 * be distinct among the tabs of one transformation.
	 */
	private final String id;

	private final String label;

	/**
	 * Stays null until setMessage is called.
	 */
	private String message;

	/**
	 * Starts false, so a new tab counts as unchanged until setDirty is called.
	 */
	private boolean dirty;

	/**
	 * @param descriptor
	 *            the declaration of the transformation
	 * @param id
	 *            the tab id; the tab data is kept under it
	 * @param label
	 *            the tab label
	 */
	protected AbstractTransformConfigTab(ITransformationDescriptor descriptor, String id, String label) {
		this.descriptor = descriptor;
		this.id = id;
		this.label = label;
	}

	/**
	 * Creates the controls of the tab.
	 * 
	 * @param parent
	 *            the parent
	 * @return the tab's control
	 */
	public abstract Control createContents(Composite parent);

	/**
	 * @return the configuration the tab shows, as a string
	 */
	public abstract String getTabData();

	/**
	 * Shows a configuration kept earlier.
	 * 
	 * @param data
	 *            the configuration, as {@link #getTabData()} gave it, or
	 *            <code>null</code>
	 */
	public abstract void setTabData(String data);

	/**
	 * Puts a configuration into the context of a run.
	 * 
	 * @param context
	 *            the context of the run
	 * @param data
	 *            the configuration, as {@link #getTabData()} gave it, or
	 *            <code>null</code>
	 */
	public abstract void populateContext(ITransformContext context, String data);

	/**
	 * @param message
	 *            the message shown with the tab
	 */
	protected void setMessage(String message) {
		this.message = message;
	}

	/**
	 * Marks the configuration the tab shows as changed.
	 */
	protected void setDirty() {
		// Subclasses call this on each edit. Only clearDirty resets the flag, and setTabData never
		// does.
		dirty = true;
	}

	/**
	 * @return whether the configuration changed since the tab was made or
	 *         since the last {@link #clearDirty()}
	 */
	boolean isDirty() {
		// Lets the dialog decide whether the tab data needs to be stored again.
		return dirty;
	}

	void clearDirty() {
		dirty = false;
	}

	ITransformationDescriptor getTransformationDescriptor() {
		return descriptor;
	}

	String getId() {
		return id;
	}

	String getLabel() {
		return label;
	}

	String getMessage() {
		return message;
	}
}
