/*
 * Gives typed access to a project's features by their position in RpModel's Project class, from
 * name at 0 to requirementMap at 16, and hands out fresh requirement keys.
 */
package com.ibm.xtools.reqpro.dataaccess.model.internal.impl;

import java.util.List;

import org.eclipse.emf.common.util.EMap;

import com.ibm.xtools.reqpro.dataaccess.model.internal.api.RpProject;

/**
 * A requirements project.
 */
class RpProjectImpl extends RpElementImpl implements RpProject {

	RpProjectImpl() {
		super(RpModel.PROJECT);
	}

	public String getGUID() {
		return string(1);
	}

	public String getPath() {
		return string(2);
	}

	/**
	 * Path, user name and password are transient features, so they are not written when the
	 * project is saved.
	 */
	public void setPath(String path) {
		set(2, path);
	}

	public String getUserName() {
		return string(3);
	}

	public void setUserName(String userName) {
		set(3, userName);
	}

	public void setPassword(String password) {
		set(4, password);
	}

	public List getPackages() {
		return list(5);
	}

	public List getViews() {
		return list(6);
	}

	public List getDocuments() {
		return list(7);
	}

	public List getRequirements() {
		return list(8);
	}

	public List getRefViews() {
		return list(9);
	}

	public List getRefDocs() {
		return list(10);
	}

	public List getReqTypes() {
		return list(11);
	}

	public List getRelationships() {
		return list(12);
	}

	/**
	 * Example: stored value 0 and a map holding "1" and "2": the key starts at 1, skips to 3,
	 * stores 4 and returns 3.
	 */
	public int nextKey() {
		int key = integer(13);
		// keys start at 1
		if (key == 0) {
			key = 1;
		}
		while (getRequirementMap().containsKey(String.valueOf(key))) {
			key++;
		}
		set(13, new Integer(key + 1));
		return key;
	}

	public List getUsers() {
		return list(14);
	}

	public boolean isPasswordRequired() {
		return bool(15);
	}

	/**
	 * The map entries' class is a Map entry, which makes EMF give this feature as an EMap keyed by
	 * string.
	 */
	public EMap getRequirementMap() {
		return (EMap) get(16);
	}

	/**
	 * @return the project itself
	 */
	public RpProject getProject() {
		return this;
	}
}
