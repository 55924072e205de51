/*
 * Saves a report under a parent directory, returns a report, and checks whether the persister is
 * compatible with a persistence type name.
 */
package com.ibm.r2a.internal.command.line.execution;

import java.io.File;

import org.eclipse.emf.ecore.EObject;

public interface IPersister extends EObject {
	String getPersistancetypeName();
	void setPersistancetypeName( String value );
	IReport save( IReport m, File parentDir);
	boolean persistanceTypeCompatibleWith( String value );
}
