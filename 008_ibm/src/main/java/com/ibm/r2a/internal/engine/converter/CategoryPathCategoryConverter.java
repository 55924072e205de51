/*
 * Converts in both directions between an ICategory and its category path, a String array,
 * resolving against the rule engine the plug-in registers under "Code Review". Paths come from
 * EngineUtils.getCategoryPath, and categories come from EngineUtils.findCategoryByPath.
 */
package com.ibm.r2a.internal.engine.converter;

import com.ibm.r2a.internal.engine.EngineUtils;
import com.ibm.r2a.internal.engine.ICategory;
import com.ibm.r2a.internal.engine.IRuleEngine;
import com.ibm.r2a.internal.engine.R2ARuleEnginePlugin;
import com.ibm.r2a.internal.util.converter.IObjectConverter;

/**
 * Converts a category-path into a category and vice versa 
 */
public class CategoryPathCategoryConverter implements IObjectConverter {
	public static final IObjectConverter INSTANCE = new CategoryPathCategoryConverter();
	
	/**
	 * @see com.ibm.r2a.internal.util.converter.IObjectConverter#convert(java.lang.Object)
	 */
	public Object convert(Object object) {
		// The engine is fetched anew on each call, so the latest registered engine is always used.
		IRuleEngine engine = R2ARuleEnginePlugin.getDefault().getEngine("Code Review");
		
		Object res = null;
		if (object instanceof ICategory){
			ICategory category = (ICategory)object;
			res = EngineUtils.getCategoryPath(engine,category);
		} else {
			// Any input that is not an ICategory is cast to String[]. Other types throw
			// ClassCastException, and null passes the cast as a null path.
			String[] categoryPath = (String[])object;	
			res = EngineUtils.findCategoryByPath(engine,categoryPath);
			
		}
		return res;
	}
}
