package com.ibm.xtools.transform.uml2.java.internal.model;

import java.util.ArrayList;

import org.eclipse.jdt.core.jdom.IDOMNode;
import org.eclipse.uml2.Element;

/**
 * Holds a tree of imports. A root list holds child lists, one for each source element and
 * generated node.
 */
public class ImportList
{
	private Element source;  
	private IDOMNode target;

	private ArrayList imports = new ArrayList();  
	private ArrayList importLists = new ArrayList();
	
	public ImportList()
	{
	}
	
	private ImportList(Element source, IDOMNode target)
	{
		this.source = source;
		this.target = target;
	}

	public Import add(Import impt)
	{
		imports.add(impt);
		return impt;
	}
	
	public ImportList addList(Element source, IDOMNode target)
	{
		ImportList list = new ImportList(source, target);
		importLists.add(list);
		return list;
	}
	
	/**
	 * Returns a copy, so changes to the array do not affect the list.
	 */
	public Import[] getImports()
	{
		Import[] toReturn = new Import[imports.size()];
		imports.toArray(toReturn);
		return toReturn;
	}
	
	/**
	 * Given the target that the passed in node represents, 
	 * this method retrieves the imports associated with the target.  
	 * There should only be one ImportList for any given target.
	 */
	public ImportList getImportList(IDOMNode target)
	{
		ImportList list = null;
		for(int i=0; i< importLists.size(); i++)
		{
			list = (ImportList)importLists.get(i);
			if(list.getTarget().equals(target))
			{
				return list;
			}
		}
		
		return null;
	}
	
	public Element getSource()
	{
		return source;
	}
	
	public IDOMNode getTarget()
	{
		return target;
	}
}
