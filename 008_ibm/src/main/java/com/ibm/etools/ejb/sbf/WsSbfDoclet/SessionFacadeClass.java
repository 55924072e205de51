package com.ibm.etools.ejb.sbf.WsSbfDoclet;

import org.eclipse.emf.ecore.EObject;

/**
 * The doclet tag of a session facade class: names of its interfaces, JNDI names, view type, transaction and queries.
 */
public interface SessionFacadeClass extends EObject {
	/** Returns the 'extends' feature. */
	String getExtends();

	/** Sets the 'extends' feature. */
	void setExtends(String newExtends);

	/** Returns the 'homeLocalClass' feature. */
	String getHomeLocalClass();

	/** Sets the 'homeLocalClass' feature. */
	void setHomeLocalClass(String newHomeLocalClass);

	/** Returns the 'homeRemoteClass' feature. */
	String getHomeRemoteClass();

	/** Sets the 'homeRemoteClass' feature. */
	void setHomeRemoteClass(String newHomeRemoteClass);

	/** Returns the 'interfaceLocalClass' feature. */
	String getInterfaceLocalClass();

	/** Sets the 'interfaceLocalClass' feature. */
	void setInterfaceLocalClass(String newInterfaceLocalClass);

	/** Returns the 'interfaceRemoteClass' feature. */
	String getInterfaceRemoteClass();

	/** Sets the 'interfaceRemoteClass' feature. */
	void setInterfaceRemoteClass(String newInterfaceRemoteClass);

	/** Returns the 'jndiName' feature. */
	String getJndiName();

	/** Sets the 'jndiName' feature. */
	void setJndiName(String newJndiName);

	/** Returns the 'localJndiName' feature. */
	String getLocalJndiName();

	/** Sets the 'localJndiName' feature. */
	void setLocalJndiName(String newLocalJndiName);

	/** Returns the 'match' feature. */
	String getMatch();

	/** Sets the 'match' feature. */
	void setMatch(String newMatch);

	/** Returns the 'name' feature. */
	String getName();

	/** Sets the 'name' feature. */
	void setName(String newName);

	/** Returns the 'queries' feature. */
	String getQueries();

	/** Sets the 'queries' feature. */
	void setQueries(String newQueries);

	/** Returns the 'transaction' feature. */
	FacadeTransaction getTransaction();

	/** Sets the 'transaction' feature. */
	void setTransaction(FacadeTransaction newTransaction);

	/** Unsets the 'transaction' feature. */
	void unsetTransaction();

	/** Tells whether the 'transaction' feature is set. */
	boolean isSetTransaction();

	/** Returns the 'valueObjects' feature. */
	String getValueObjects();

	/** Sets the 'valueObjects' feature. */
	void setValueObjects(String newValueObjects);

	/** Returns the 'viewType' feature. */
	FacadeViewType getViewType();

	/** Sets the 'viewType' feature. */
	void setViewType(FacadeViewType newViewType);

	/** Unsets the 'viewType' feature. */
	void unsetViewType();

	/** Tells whether the 'viewType' feature is set. */
	boolean isSetViewType();

}
