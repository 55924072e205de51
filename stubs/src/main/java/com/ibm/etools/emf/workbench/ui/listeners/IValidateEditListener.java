/*
 * Stands in for the outside J2EE tooling's validate-edit listeners of edit models,
 * which no registry serves: written from its callers.
 */
package com.ibm.etools.emf.workbench.ui.listeners;

import org.eclipse.core.runtime.IStatus;

/**
 * Asks the team provider, before an edit, to make the read-only files of an edit model writable.
 */
public interface IValidateEditListener {

	/**
	 * @return OK when every file of the edit model may be changed
	 */
	IStatus validateState();
}
