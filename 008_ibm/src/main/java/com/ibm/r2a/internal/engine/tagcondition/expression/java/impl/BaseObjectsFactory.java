/*
 * Builds the map of named helper objects that expressions can refer to. Each call to
 * getExternalObjects creates a new HashMap and new helper instances, so no helper state carries
 * over from one caller to the next.
 */
package com.ibm.r2a.internal.engine.tagcondition.expression.java.impl;

import com.ibm.r2a.internal.engine.tagcondition.expression.java.IObjectsFactory;

import java.util.HashMap;
import java.util.Map;

public final class BaseObjectsFactory implements IObjectsFactory{

	/**
	 * Constructor for BaseObjectsFactory.
	 */
	public BaseObjectsFactory() {
		super();
	}

	/* (non-Javadoc)
	 * @see com.ibm.r2a.internal.engine.tagcondition.expression.java.IObjectsFactory#getExternalObjects()
	 */
	public Map getExternalObjects() {
		// The keys are literals equal to IObjectName values; the resource and CompilationUnit
		// names get no entry, so looking them up returns null.
		Map map=new HashMap();
		map.put("ASTStatement",new StatementSize()); //$NON-NLS-1$
		map.put("type",new UtilType()); //$NON-NLS-1$
		map.put("ASTScope",new UtilScope());
		map.put("name",new NameUtil());
		map.put("ASTtype",new UtilTypeBinding());
		map.put("Att",new AttributeUtil());
		map.put("Debug",new DebugUtil());
		map.put("ASTParentType", new ASTEnclosingTypeBindingUtil());
		map.put("ASTLiner",new ASTLiner());
		map.put("switchUtil", new SwitchUtil(null));
		map.put("ASTExceptions",new ExceptionUtil());
		map.put("ASTExpressionUtil",new ASTExpressionUtil());
		map.put("MethodUtil",new MethodDeclarationNodeUtil());
	    map.put("SerializationUtil",new SerializationUtil());
        map.put("HexaConverterUtil",new HexaConverter());
		return map;
	}

}
