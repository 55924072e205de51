package com.ibm.r2a.internal.command.line.execution.impl;

import com.ibm.r2a.command.line.mode.R2ACommandLineModePlugin;
import com.ibm.r2a.internal.command.line.execution.ExecutionPackage;
import com.ibm.r2a.internal.command.line.execution.ICSVPersister;
import com.ibm.r2a.internal.command.line.execution.ITableInformation;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileWriter;
import java.io.IOException;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.w3c.dom.Document;

/**
 * <!-- begin-user-doc --> An implementation of the model object '
 * <em><b>ICSV Persister</b></em>'. <!-- end-user-doc -->
 * 
 * @generated
 */
public class ICSVPersisterImpl extends IFilePersisterImpl
		implements ICSVPersister {

	/**
	 * Value for the csv delimiter.
	 */
	private static final String CSV = ";";

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	public ICSVPersisterImpl() {
		super();
		this.setFileExtension("csv");
		this.setPersistancetypeName("csv");
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	protected EClass eStaticClass() {
		return ExecutionPackage.eINSTANCE.getICSVPersister();
	}
	
	/**
	 * @generated NOT
	 */
	public ITableInformation getTableInformation(Document xmlReport) {
		throw new UnsupportedOperationException();
	}

	/**
	 * @generated NOT
	 */
	public void save(Document report, File output) {
		ITableInformation tableInformation = this.getTableInformation(report);
		try {
			FileWriter fileWriter = new FileWriter(output);
			for (int i = 0; i < tableInformation.getNumberOfRows(); i++) {
				writeLine(fileWriter, tableInformation, i);
			}
			fileWriter.close();
		} catch (FileNotFoundException exception) {
			R2ACommandLineModePlugin.getDefault().error(exception);
		} catch (IOException exception) {
			R2ACommandLineModePlugin.getDefault().error(exception);
		}
	}
	
	private void writeLine(FileWriter fileWriter, ITableInformation tableInformation, int row) throws IOException {
		String[] line = tableInformation.getLine(row);
		for (int i = 0; i < line.length; i++) {
			fileWriter.write(line[i]);
			fileWriter.write(CSV);
		}
		// Carriage return ends the row
		fileWriter.write((char) 13);
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case ExecutionPackage.ICSV_PERSISTER__PERSISTANCETYPE_NAME:
				return getPersistancetypeName();
			case ExecutionPackage.ICSV_PERSISTER__FILE_EXTENSION:
				return getFileExtension();
		}
		return eDynamicGet(eFeature, resolve);
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case ExecutionPackage.ICSV_PERSISTER__PERSISTANCETYPE_NAME:
				setPersistancetypeName((String)newValue);
				return;
			case ExecutionPackage.ICSV_PERSISTER__FILE_EXTENSION:
				setFileExtension((String)newValue);
				return;
		}
		eDynamicSet(eFeature, newValue);
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case ExecutionPackage.ICSV_PERSISTER__PERSISTANCETYPE_NAME:
				setPersistancetypeName("");
				return;
			case ExecutionPackage.ICSV_PERSISTER__FILE_EXTENSION:
				setFileExtension(FILE_EXTENSION_EDEFAULT);
				return;
		}
		eDynamicUnset(eFeature);
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case ExecutionPackage.ICSV_PERSISTER__PERSISTANCETYPE_NAME:
				return !"".equals(persistancetypeName);
			case ExecutionPackage.ICSV_PERSISTER__FILE_EXTENSION:
				return FILE_EXTENSION_EDEFAULT == null ? fileExtension != null : !FILE_EXTENSION_EDEFAULT.equals(fileExtension);
		}
		return eDynamicIsSet(eFeature);
	}

} //ICSVPersisterImpl
