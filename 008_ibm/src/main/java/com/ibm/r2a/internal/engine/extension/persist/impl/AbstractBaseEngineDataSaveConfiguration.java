/*
 * Widens the parent's exact-class link lookup so a class also matches through any bound supertype
 * or interface, letting one binding such as IRule serve every implementing class.
 */
package com.ibm.r2a.internal.engine.extension.persist.impl;

import com.ibm.r2a.internal.engine.extension.persist.IResourceLink;

import java.util.Iterator;

import org.eclipse.emf.common.util.URI;

public abstract class AbstractBaseEngineDataSaveConfiguration extends AbstractBaseSaveConfiguration 
{

	public AbstractBaseEngineDataSaveConfiguration(URI base) 
	{
		super(base);
	}

	/*
	 * (non-Javadoc)
	 * @see com.ibm.r2a.internal.engine.extension.persist.impl.AbstractBaseSaveConfiguration#extractClass(java.lang.Class)
	 */
	protected IResourceLink extractClass(Class clazz) 
	{
		IResourceLink ld = super.extractClass(clazz);
		
		if(ld == null)
		{
			// Runs only when no exact binding exists. HashMap key order is unspecified, so if
			// several bound types match, which link wins is not fixed.
			for(Iterator it = getBindMap().keySet().iterator();it.hasNext();)
			{
				Class mc = (Class) it.next();			
				if(mc.isAssignableFrom(clazz))
				{
					return super.extractClass(mc);
				}
			}
		}
		return ld;
	}
}
