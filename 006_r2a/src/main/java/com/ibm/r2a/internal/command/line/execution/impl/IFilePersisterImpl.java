/*
 * Saves a report into a file inside a given folder, naming the file from the report's name and
 * this persister's file extension. It returns a persister-information report that records the
 * file. save creates the file through PluginFileUtils and then hands it to saveToFile, which does
 * nothing here and is where subclasses write the content. Reflective access covers the inherited
 * persistence type name, whose default is the empty string, and the file extension, whose default
 * is null.
 */
package com.ibm.r2a.internal.command.line.execution.impl;

import com.ibm.r2a.command.line.mode.R2ACommandLineModePlugin;
import com.ibm.r2a.internal.command.line.execution.ExecutionPackage;
import com.ibm.r2a.internal.command.line.execution.IFilePersister;
import com.ibm.r2a.internal.command.line.execution.IPersisterInformation;
import com.ibm.r2a.internal.command.line.execution.IReport;
import com.ibm.r2a.internal.command.line.internal.utils.PluginFileUtils;
import com.ibm.r2a.internal.command.line.internal.utils.ReportUtils;

import java.io.File;
import java.io.IOException;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * An implementation of the model object '<em><b>IFile Persister</b></em>'.
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link com.ibm.r2a.internal.command.line.execution.impl.IFilePersisterImpl#getFileExtension <em>File Extension</em>}</li>
 * </ul>
 * </p>
 * 
 */
public class IFilePersisterImpl extends IPersisterImpl implements IFilePersister {
	/**
	 * The default value of the '{@link #getFileExtension() <em>File Extension</em>}' attribute.
	 * 
	 * @see #getFileExtension()
	 */
	protected static final String FILE_EXTENSION_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getFileExtension() <em>File Extension</em>}' attribute.
	 * 
	 * @see #getFileExtension()
	 */
	protected String fileExtension = FILE_EXTENSION_EDEFAULT;

	protected IFilePersisterImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return ExecutionPackage.eINSTANCE.getIFilePersister();
	}

	/**
	 * The information object is created before the file, so it is returned even when creating the
	 * file fails. In that case the IOException is logged through the plugin and the file list
	 * stays empty.
	 */
	public IReport save(IReport iReport, File folder) {
		IPersisterInformation persisterInformation = ReportUtils.createPersisterInformation(getPersistancetypeName());
		try {
			File file = PluginFileUtils.getAndCreateFile(folder, getFileName(iReport));
			// The file is recorded in the information before saveToFile runs, so the record does
			// not depend on what the subclass writes.
			persisterInformation.getFile().add(file);
			saveToFile(iReport, file);
		} catch (IOException e) {
			R2ACommandLineModePlugin.getDefault().error(e);
		}
		return persisterInformation;
	}
	
	/**
	 * This should be overriden in the other implementations.
	 */
	protected void saveToFile(IReport iReport, File file) {
	}

	public String getFileExtension() {
		return fileExtension;
	}

	public void setFileExtension(String newFileExtension) {
		String oldFileExtension = fileExtension;
		fileExtension = newFileExtension;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, ExecutionPackage.IFILE_PERSISTER__FILE_EXTENSION, oldFileExtension, fileExtension));
	}

	/**
	 * Example: report name "summary" and extension "xml" give "summary.xml". A null name or
	 * extension is appended as the text "null".
	 */
	public String getFileName(IReport iReport) {
		return new StringBuffer().
		append(iReport.getReportName()).
		append(".").
		append(getFileExtension()).toString();
	}

	@Override
	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
		case ExecutionPackage.IFILE_PERSISTER__PERSISTANCETYPE_NAME:
			return getPersistancetypeName();
		case ExecutionPackage.IFILE_PERSISTER__FILE_EXTENSION:
			return getFileExtension();
		}
		return eDynamicGet(eFeature, resolve);
	}

	@Override
	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
		case ExecutionPackage.IFILE_PERSISTER__PERSISTANCETYPE_NAME:
			setPersistancetypeName((String)newValue);
			return;
		case ExecutionPackage.IFILE_PERSISTER__FILE_EXTENSION:
			setFileExtension((String)newValue);
			return;
		}
		eDynamicSet(eFeature, newValue);
	}

	@Override
	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
		case ExecutionPackage.IFILE_PERSISTER__PERSISTANCETYPE_NAME:
			// The persistence type name defaults to the empty string, so unsetting writes ""
			// rather than null.
			setPersistancetypeName("");
			return;
		case ExecutionPackage.IFILE_PERSISTER__FILE_EXTENSION:
			setFileExtension(FILE_EXTENSION_EDEFAULT);
			return;
		}
		eDynamicUnset(eFeature);
	}

	@Override
	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
		case ExecutionPackage.IFILE_PERSISTER__PERSISTANCETYPE_NAME:
			// The name counts as set whenever it differs from the empty string.
			return "" == null ? persistancetypeName != null : !"".equals(persistancetypeName);
		case ExecutionPackage.IFILE_PERSISTER__FILE_EXTENSION:
			return FILE_EXTENSION_EDEFAULT == null ? fileExtension != null : !FILE_EXTENSION_EDEFAULT.equals(fileExtension);
		}
		return eDynamicIsSet(eFeature);
	}

	@Override
	public String toString() {
		if (eIsProxy())
			return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (fileExtension: ");
		result.append(fileExtension);
		result.append(')');
		return result.toString();
	}

} //IFilePersisterImpl
