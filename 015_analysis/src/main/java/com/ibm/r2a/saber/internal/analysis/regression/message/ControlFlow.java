/*
 * Holds the ordered list of Path objects for one Reachability; DOMMessageBuilder fills it by
 * replacing the whole list through setPathList.
 */
package com.ibm.r2a.saber.internal.analysis.regression.message;

import java.util.ArrayList;
import java.util.List;

public class ControlFlow {
	
	
	private static final String copyright
    = "Copyright (c) 2000-2004 Acme Software Ltd. Licensed Program Material. All Rights Reserved.";
	
	List pathList = new ArrayList();
	
	public List getPathList() {
		return pathList;
	}

	public void setPathList(List pathList) {
		this.pathList = pathList;
	}

}
