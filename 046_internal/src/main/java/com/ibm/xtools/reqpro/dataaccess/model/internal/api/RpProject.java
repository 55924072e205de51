package com.ibm.xtools.reqpro.dataaccess.model.internal.api;

import java.util.List;

import org.eclipse.emf.common.util.EMap;

/**
 * An open requirements project. Its features, in order: 0 name, 1 GUID, 2 path, 3 user name,
 * 4 password, 5 packages, 6 views, 7 documents, 8 top-level requirements, 9 all views,
 * 10 all documents, 11 requirement types, 12 relationships, 13 next key, 14 users,
 * 15 password required, 16 requirements by key.
 */
public interface RpProject extends RpNamedElement {

	/** @return the project's unique id */
	String getGUID();

	/** @return the path of the project file */
	String getPath();

	/** @param path the path of the project file */
	void setPath(String path);

	/** @return the name of the user logged in to the project */
	String getUserName();

	/** @param userName the name of the user logged in to the project */
	void setUserName(String userName);

	/** @param password the password of the user logged in to the project */
	void setPassword(String password);

	/** @return the root packages ({@link RpPackage}) */
	List getPackages();

	/** @return the views ({@link RpView}) in the project root */
	List getViews();

	/** @return the documents ({@link RpDocument}) in the project root */
	List getDocuments();

	/** @return the requirements ({@link RpRequirement}) in the project root */
	List getRequirements();

	/** @return all views ({@link RpView}) of the project */
	List getRefViews();

	/** @return all documents ({@link RpDocument}) of the project */
	List getRefDocs();

	/** @return the requirement types ({@link RpReqType}) */
	List getReqTypes();

	/** @return the trace relationships ({@link RpRelationship}) */
	List getRelationships();

	/** @return the names of the users that may log in; empty when anyone may */
	List getUsers();

	/** @return whether logging in needs a password */
	boolean isPasswordRequired();

	/** @return every requirement of the project by its key (a String) */
	EMap getRequirementMap();

	/**
	 * Returns the next free requirement key and reserves it.
	 *
	 * @return a key not used by any requirement of the project
	 */
	int nextKey();
}
