/*
 * Keeps a growing list of package names used as import prefixes, seeded with "java.lang" so that
 * it is searched first. Duplicates are allowed, and getListImports returns the live list itself
 * rather than a copy.
 */
package com.ibm.r2a.internal.engine.tagcondition.impl;

import java.util.Iterator;
import java.util.List;
import java.util.Vector;

public class ImportSupported {

	
	public ImportSupported() {
        super();
        imports.add("java.lang");
    }

	
	public void addImport( String newEntry ){
		imports.add( newEntry );
	}
	public void addImports( List list ){
		this.imports.addAll( list );
	}
	protected List imports = new Vector();
	
	public Iterator getImports(){
		return imports.iterator();
	}
	public List getListImports(){
		return imports;
	}
}
