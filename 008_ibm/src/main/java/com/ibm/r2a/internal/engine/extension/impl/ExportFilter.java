/*
 * Filter for export that accepts File objects, rejects the path definition file by exact name and
 * rejects any non-File input.
 */
package com.ibm.r2a.internal.engine.extension.impl;

import com.ibm.r2a.internal.util.filter.impl.AbstractFilterImpl;

import java.io.File;

class ExportFilter extends AbstractFilterImpl {

	public ExportFilter() {

	}

	/**
	 * Accepts every file except the path definition file.
	 */
	public boolean satisfies(Object file) {

		// The name match is case-sensitive, so a file named PATH.DEF is accepted.
		return ((file instanceof File) && (((File) file).getName()) != null) ? !((File) file).getName().equals(nameFiltered) : false;

	}
	private static String nameFiltered = "path.def";
	}
