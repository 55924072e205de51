package com.ibm.etools.ejb.sbf.WsSbfDoclet.impl;

import com.ibm.etools.ejb.sbf.WsSbfDoclet.FacadeTransaction;
import com.ibm.etools.ejb.sbf.WsSbfDoclet.FacadeViewType;
import com.ibm.etools.ejb.sbf.WsSbfDoclet.QueryDoclet;
import com.ibm.etools.ejb.sbf.WsSbfDoclet.SessionFacadeClass;
import com.ibm.etools.ejb.sbf.WsSbfDoclet.WsSbfClassTags;
import com.ibm.etools.ejb.sbf.WsSbfDoclet.WsSbfDocletFactory;
import com.ibm.etools.ejb.sbf.WsSbfDoclet.WsSbfDocletPackage;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EDataType;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.impl.EFactoryImpl;

public class WsSbfDocletFactoryImpl extends EFactoryImpl implements WsSbfDocletFactory {
	/**
	 * Constructor.
	 */
	public WsSbfDocletFactoryImpl() {
		super();
	}

	/**
	 * Creates an instance of the model object associated with the specified EClass.
	 */
	public EObject create(EClass eClass) {
		switch (eClass.getClassifierID()) {
			case WsSbfDocletPackage.QUERY_DOCLET : {
				return createQueryDoclet();
			}
			case WsSbfDocletPackage.SESSION_FACADE_CLASS : {
				return createSessionFacadeClass();
			}
			case WsSbfDocletPackage.WS_SBF_CLASS_TAGS : {
				return createWsSbfClassTags();
			}
			default :
				// A classifier from another package, or a data type, lands here rather than
				// yielding null.
				throw new IllegalArgumentException("The class '" + eClass.getName() + "' is not a valid classifier");
		}
	}

	/**
	 * Creates an instance of the model object associated with
	 * the given data type name.
	 */
	public Object createFromString(EDataType eDataType, String initialValue) {
		// The enum types themselves come first; their object wrapper types follow and delegate
		// back to them.
		switch (eDataType.getClassifierID()) {
			case WsSbfDocletPackage.FACADE_TRANSACTION : {
				FacadeTransaction result = FacadeTransaction.get(initialValue);
				// An unknown literal is rejected rather than returned as null, so a bad value in a
				// loaded document fails at parse time.
				if (result == null)
					throw new IllegalArgumentException("The value '" + initialValue + "' is not a valid enumerator of '" + eDataType.getName() + "'");
				return result;
			}
			case WsSbfDocletPackage.FACADE_VIEW_TYPE : {
				FacadeViewType result = FacadeViewType.get(initialValue);
				if (result == null)
					throw new IllegalArgumentException("The value '" + initialValue + "' is not a valid enumerator of '" + eDataType.getName() + "'");
				return result;
			}
			case WsSbfDocletPackage.FACADE_TRANSACTION_OBJECT : {
				return createFacadeTransactionObjectFromString(eDataType, initialValue);
			}
			case WsSbfDocletPackage.FACADE_VIEW_TYPE_OBJECT : {
				return createFacadeViewTypeObjectFromString(eDataType, initialValue);
			}
			default :
				throw new IllegalArgumentException("The datatype '" + eDataType.getName() + "' is not a valid classifier");
		}
	}

	/**
	 * Converts an instance of the given data type to a string.
	 */
	public String convertToString(EDataType eDataType, Object instanceValue) {
		switch (eDataType.getClassifierID()) {
			case WsSbfDocletPackage.FACADE_TRANSACTION : {
				// Null converts to null, so an unset attribute is written without a value instead
				// of failing.
				return instanceValue == null ? null : instanceValue.toString();
			}
			case WsSbfDocletPackage.FACADE_VIEW_TYPE : {
				return instanceValue == null ? null : instanceValue.toString();
			}
			case WsSbfDocletPackage.FACADE_TRANSACTION_OBJECT : {
				return convertFacadeTransactionObjectToString(eDataType, instanceValue);
			}
			case WsSbfDocletPackage.FACADE_VIEW_TYPE_OBJECT : {
				return convertFacadeViewTypeObjectToString(eDataType, instanceValue);
			}
			default :
				throw new IllegalArgumentException("The datatype '" + eDataType.getName() + "' is not a valid classifier");
		}
	}

	/**
	 * Returns a new object of the default class of the specified EClass.
	 */
	public QueryDoclet createQueryDoclet() {
		QueryDocletImpl queryDoclet = new QueryDocletImpl();
		return queryDoclet;
	}

	/**
	 * Returns a new object of the default class of the specified EClass.
	 */
	public SessionFacadeClass createSessionFacadeClass() {
		SessionFacadeClassImpl sessionFacadeClass = new SessionFacadeClassImpl();
		return sessionFacadeClass;
	}

	/**
	 * Returns a new object of the default class of the specified EClass.
	 */
	public WsSbfClassTags createWsSbfClassTags() {
		WsSbfClassTagsImpl wsSbfClassTags = new WsSbfClassTagsImpl();
		return wsSbfClassTags;
	}

	/**
	 * Returns the new object associated with the string, specifically
	 * using the FacadeTransaction data type.
	 */
	public FacadeTransaction createFacadeTransactionObjectFromString(EDataType eDataType, String initialValue) {
		// Goes through the shared factory instance and the package's FacadeTransaction type, so
		// the wrapper type parses exactly like the enum type; the eDataType argument is not used.
		return (FacadeTransaction) WsSbfDocletFactory.eINSTANCE.createFromString(WsSbfDocletPackage.eINSTANCE.getFacadeTransaction(), initialValue);
	}

	/**
	 * Returns the string associated with the object, specifically
	 * using the FacadeTransaction data type.
	 */
	public String convertFacadeTransactionObjectToString(EDataType eDataType, Object instanceValue) {
		// Same delegation for writing, so both FacadeTransaction types serialise to the same
		// literal.
		return WsSbfDocletFactory.eINSTANCE.convertToString(WsSbfDocletPackage.eINSTANCE.getFacadeTransaction(), instanceValue);
	}

	/**
	 * Returns the new object associated with the string, specifically
	 * using the FacadeViewType data type.
	 */
	public FacadeViewType createFacadeViewTypeObjectFromString(EDataType eDataType, String initialValue) {
		// The FacadeViewType wrapper reuses the enum type's parsing, including its rejection of
		// unknown literals.
		return (FacadeViewType) WsSbfDocletFactory.eINSTANCE.createFromString(WsSbfDocletPackage.eINSTANCE.getFacadeViewType(), initialValue);
	}

	/**
	 * Returns the string associated with the object, specifically
	 * using the FacadeViewType data type.
	 */
	public String convertFacadeViewTypeObjectToString(EDataType eDataType, Object instanceValue) {
		return WsSbfDocletFactory.eINSTANCE.convertToString(WsSbfDocletPackage.eINSTANCE.getFacadeViewType(), instanceValue);
	}

	/**
	 * Returns the package associated with this factory.
	 */
	public WsSbfDocletPackage getWsSbfDocletPackage() {
		// The cast holds only while this factory is registered with WsSbfDocletPackage.
		return (WsSbfDocletPackage) getEPackage();
	}

	/**
	 * Returns the metadata package associated with this factory.
	 */
	public static WsSbfDocletPackage getPackage() {
		return WsSbfDocletPackage.eINSTANCE;
	}

} //WsSbfDocletFactoryImpl
