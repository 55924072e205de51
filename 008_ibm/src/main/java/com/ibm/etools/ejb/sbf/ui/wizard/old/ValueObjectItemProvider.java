/*
 * An EMF item provider that keeps a reference to a caller-supplied list of value objects, which
 * can be read or replaced.
 */
package com.ibm.etools.ejb.sbf.ui.wizard.old;

import java.util.List;

import org.eclipse.emf.edit.provider.ItemProvider;

public class ValueObjectItemProvider extends ItemProvider 
{
	private List voList;

	public ValueObjectItemProvider(List volist) 
	{
		super();
		this.voList = volist;
	}

	public List getVoList() 
	{
		return voList;
	}

	public void setVoList(List list) 
	{
		voList = list;
	}
}
