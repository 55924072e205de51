package com.ibm.r2a.internal.command.line.execution.types.impl;

import com.ibm.r2a.internal.command.line.execution.IBasicReportPersister;
import com.ibm.r2a.internal.command.line.execution.ICommandLineExecutionClient;
import com.ibm.r2a.internal.command.line.execution.IExecutionClientExtension;
import com.ibm.r2a.internal.command.line.execution.IExecutionReportLog;
import com.ibm.r2a.internal.command.line.execution.IExecutionSummary;
import com.ibm.r2a.internal.command.line.execution.IPersister;
import com.ibm.r2a.internal.command.line.execution.IReportInformation;
import com.ibm.r2a.internal.command.line.execution.ITransformer;
import com.ibm.r2a.internal.command.line.execution.types.TypesFactory;
import com.ibm.r2a.internal.command.line.execution.types.TypesPackage;

import java.io.File;
import java.net.URL;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EDataType;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.impl.EFactoryImpl;
import org.w3c.dom.Document;

/**
 * <!-- begin-user-doc --> An implementation of the model <b>Factory</b>. <!--
 * end-user-doc -->
 * @generated
 */
public class TypesFactoryImpl extends EFactoryImpl implements TypesFactory {
	/**
	 * Creates an instance of the factory. <!-- begin-user-doc --> <!-- end-user-doc
	 * -->
	 * @generated NOT
	 */
	public TypesFactoryImpl() {
		super();
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
    public EObject create(EClass eClass) {
        switch (eClass.getClassifierID()) {
        default:
            throw new IllegalArgumentException("The class '" + eClass.getName() + "' is not a valid classifier");
        }
    }

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
    public Object createFromString(EDataType eDataType, String initialValue) {
        switch (eDataType.getClassifierID()) {
        case TypesPackage.DOCUMENT:
            return createDocumentFromString(eDataType, initialValue);
        case TypesPackage.URL:
            return createURLFromString(eDataType, initialValue);
        case TypesPackage.IEXECUTION_CLIENT_EXTENSION_ARRAY:
            return createIExecutionClientExtensionArrayFromString(eDataType, initialValue);
        case TypesPackage.IEXECUTION_REPORT_ARRAY:
            return createIExecutionReportArrayFromString(eDataType, initialValue);
        case TypesPackage.IEXECUTION_CLIENT_ARRAY:
            return createIExecutionClientArrayFromString(eDataType, initialValue);
        case TypesPackage.FILE:
            return createFileFromString(eDataType, initialValue);
        case TypesPackage.STRING_ARRAY:
            return createStringArrayFromString(eDataType, initialValue);
        case TypesPackage.ITRANSFORMER_ARRAY:
            return createITransformerArrayFromString(eDataType, initialValue);
        case TypesPackage.IEXECUTION_REPORT_TRANSFORMER_ARRAY:
            return createIExecutionReportTransformerArrayFromString(eDataType, initialValue);
        case TypesPackage.IEXECUTION_REPORT_LOG_ARRAY:
            return createIExecutionReportLogArrayFromString(eDataType, initialValue);
        case TypesPackage.OBJECT:
            return createObjectFromString(eDataType, initialValue);
        case TypesPackage.STRING:
            return createStringFromString(eDataType, initialValue);
        case TypesPackage.IPERSISTER_ARRAY:
            return createIPersisterArrayFromString(eDataType, initialValue);
        case TypesPackage.IREPORT_INFORMATION_ARRAY:
            return createIReportInformationArrayFromString(eDataType, initialValue);
        default:
            throw new IllegalArgumentException("The datatype '" + eDataType.getName() + "' is not a valid classifier");
        }
    }

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
    public String convertToString(EDataType eDataType, Object instanceValue) {
        switch (eDataType.getClassifierID()) {
        case TypesPackage.DOCUMENT:
            return convertDocumentToString(eDataType, instanceValue);
        case TypesPackage.URL:
            return convertURLToString(eDataType, instanceValue);
        case TypesPackage.IEXECUTION_CLIENT_EXTENSION_ARRAY:
            return convertIExecutionClientExtensionArrayToString(eDataType, instanceValue);
        case TypesPackage.IEXECUTION_REPORT_ARRAY:
            return convertIExecutionReportArrayToString(eDataType, instanceValue);
        case TypesPackage.IEXECUTION_CLIENT_ARRAY:
            return convertIExecutionClientArrayToString(eDataType, instanceValue);
        case TypesPackage.FILE:
            return convertFileToString(eDataType, instanceValue);
        case TypesPackage.STRING_ARRAY:
            return convertStringArrayToString(eDataType, instanceValue);
        case TypesPackage.ITRANSFORMER_ARRAY:
            return convertITransformerArrayToString(eDataType, instanceValue);
        case TypesPackage.IEXECUTION_REPORT_TRANSFORMER_ARRAY:
            return convertIExecutionReportTransformerArrayToString(eDataType, instanceValue);
        case TypesPackage.IEXECUTION_REPORT_LOG_ARRAY:
            return convertIExecutionReportLogArrayToString(eDataType, instanceValue);
        case TypesPackage.OBJECT:
            return convertObjectToString(eDataType, instanceValue);
        case TypesPackage.STRING:
            return convertStringToString(eDataType, instanceValue);
        case TypesPackage.IPERSISTER_ARRAY:
            return convertIPersisterArrayToString(eDataType, instanceValue);
        case TypesPackage.IREPORT_INFORMATION_ARRAY:
            return convertIReportInformationArrayToString(eDataType, instanceValue);
        default:
            throw new IllegalArgumentException("The datatype '" + eDataType.getName() + "' is not a valid classifier");
        }
    }

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated NOT
	 */
	public Document createDocumentFromString(EDataType eDataType, String initialValue) {
		return (Document)super.createFromString(eDataType, initialValue);
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated NOT
	 */
	public String convertDocumentToString(EDataType eDataType, Object instanceValue) {
		return super.convertToString(eDataType, instanceValue);
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated NOT
	 */
	public URL createURLFromString(EDataType eDataType, String initialValue) {
		return (URL)super.createFromString(eDataType, initialValue);
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated NOT
	 */
	public String convertURLToString(EDataType eDataType, Object instanceValue) {
		return super.convertToString(eDataType, instanceValue);
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated NOT
	 */
	public IExecutionClientExtension[] createIExecutionClientExtensionArrayFromString(EDataType eDataType, String initialValue) {
		throw new UnsupportedOperationException();
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated NOT
	 */
	public String convertIExecutionClientExtensionArrayToString(EDataType eDataType, Object instanceValue) {
		throw new UnsupportedOperationException();
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated NOT
	 */
	public IExecutionSummary[] createIExecutionReportArrayFromString(EDataType eDataType, String initialValue) {
		throw new UnsupportedOperationException();
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated NOT
	 */
	public String convertIExecutionReportArrayToString(EDataType eDataType, Object instanceValue) {
		throw new UnsupportedOperationException();
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated NOT
	 */
	public ICommandLineExecutionClient[] createIExecutionClientArrayFromString(EDataType eDataType, String initialValue) {
		throw new UnsupportedOperationException();
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated NOT
	 */
	public String convertIExecutionClientArrayToString(EDataType eDataType, Object instanceValue) {
		throw new UnsupportedOperationException();
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated NOT
	 */
	public File createFileFromString(EDataType eDataType, String initialValue) {
		return (File)super.createFromString(eDataType, initialValue);
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated NOT
	 */
	public String convertFileToString(EDataType eDataType, Object instanceValue) {
		return super.convertToString(eDataType, instanceValue);
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated NOT
	 */
	public String[] createStringArrayFromString(EDataType eDataType, String initialValue) {
		throw new UnsupportedOperationException();
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated NOT
	 */
	public String convertStringArrayToString(EDataType eDataType, Object instanceValue) {
		throw new UnsupportedOperationException();
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated NOT
	 */
	public ITransformer[] createITransformerArrayFromString(EDataType eDataType, String initialValue) {
		throw new UnsupportedOperationException();
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated NOT
	 */
	public String convertITransformerArrayToString(EDataType eDataType, Object instanceValue) {
		throw new UnsupportedOperationException();
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated NOT
	 */
	public IBasicReportPersister[] createIExecutionReportTransformerArrayFromString(EDataType eDataType, String initialValue) {
		throw new UnsupportedOperationException();
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated NOT
	 */
	public String convertIExecutionReportTransformerArrayToString(EDataType eDataType, Object instanceValue) {
		throw new UnsupportedOperationException();
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated NOT
	 */
	public IExecutionReportLog[] createIExecutionReportLogArrayFromString(EDataType eDataType, String initialValue) {
		throw new UnsupportedOperationException();
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated NOT
	 */
	public String convertIExecutionReportLogArrayToString(EDataType eDataType, Object instanceValue) {
		throw new UnsupportedOperationException();
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated NOT
	 */
	public Object createObjectFromString(EDataType eDataType, String initialValue) {
		return super.createFromString(eDataType, initialValue);
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated NOT
	 */
	public String convertObjectToString(EDataType eDataType, Object instanceValue) {
		return super.convertToString(eDataType, instanceValue);
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated NOT
	 */
	public String createStringFromString(EDataType eDataType, String initialValue) {
		return (String)super.createFromString(eDataType, initialValue);
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated NOT
	 */
	public String convertStringToString(EDataType eDataType, Object instanceValue) {
		return super.convertToString(eDataType, instanceValue);
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated NOT
	 */
	public IPersister[] createIPersisterArrayFromString(EDataType eDataType, String initialValue) {
		throw new UnsupportedOperationException();
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated NOT
	 */
	public String convertIPersisterArrayToString(EDataType eDataType, Object instanceValue) {
		throw new UnsupportedOperationException();
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated NOT
	 */
	public IReportInformation[] createIReportInformationArrayFromString(EDataType eDataType, String initialValue) {
		throw new UnsupportedOperationException();
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated NOT
	 */
	public String convertIReportInformationArrayToString(EDataType eDataType, Object instanceValue) {
		throw new UnsupportedOperationException();
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	public TypesPackage getTypesPackage() {
		return (TypesPackage)getEPackage();
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	public static TypesPackage getPackage() {
		return TypesPackage.eINSTANCE;
	}

} //TypesFactoryImpl
