/*
 * Translates type names produced by the analysis engine into the JDBC, servlet and Enumeration
 * interface names shown in reports, picking a table by the kind of target project. findType strips
 * any array brackets, gets a table through findJRE and looks the name up, and it falls back to the
 * stripped name when there is no entry. One lazily created instance holds three tables, and each
 * is filled on first use and then reused for every later lookup.
 */
package com.ibm.r2a.saber.internal.analysis.report.reporters;

import com.ibm.r2a.saber.internal.batch.ClasspathUtil;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.core.resources.IProject;
import org.eclipse.jdt.core.IJavaProject;

public final class TypeLookup {
	// singleton
	public static TypeLookup singleton(){
		// The instance is created on the first call and the same one is returned afterwards.
		if(_inst == null){
			_inst = new TypeLookup();
		}
		return _inst;
	}
	
	
	/**
	 * For a WAS5 project the engine's jndidf ConnectionDF with [] appended becomes
	 * java.sql.Connection; in a WAS6 project the same input has no entry, because those keys sit
	 * in the jdk142 subpackage, so it comes back with only the brackets dropped.
	 */
	public String findType(IJavaProject tgtProject, String typeName){
		return findClassName(findJRE(tgtProject), trimArray(typeName));
	}
	
	
	private String trimArray(String type){
		String trimedStr = null;
		// Cuts at the first '[', so "Foo[][]" and "Foo [ ]" both give "Foo" after the trim; a name
		// without brackets is only trimmed.
		int index = type.indexOf('[');
		if(index < 0){
			trimedStr = type;
		}
		else{
			trimedStr = type.substring(0, index);
		}
		
		return trimedStr.trim();
	}
	
	
	private String findClassName(Map jreMap, String saberType)
	{
		// A missing entry returns the input unchanged, and with the default table, which is empty,
		// that is every lookup.
		String type = (String) jreMap.get(saberType);
		
		if(type == null){
			type = saberType;
		}
		
		return type;
	}
	
	
	private Map findJRE(IJavaProject tgtProject){
		IProject project = tgtProject.getProject();
		Map ret = null;
		// The WAS5 test runs first, so a project that passes both tests uses the WAS5 table.
		if(ClasspathUtil.isWAS5App(project)){
			ret = findJRE_WAS5();
		}
		else if (ClasspathUtil.isWAS6App(project)){
			ret = findJRE_WAS6();
		}
		else{
			ret = findJRE_Default();
		}
		
		return ret;
	}
	
	
	private Map findJRE_WAS5(){
		// Built once per instance and cached in the field; later calls return the same map.
		if(_saberToWAS5JRE == null){
			_saberToWAS5JRE = new HashMap();
			
			_saberToWAS5JRE.put("com.ibm.r2a.saber.internal.engine.cg.jndidf.ArrayDF", "java.sql.Array");
			_saberToWAS5JRE.put("com.ibm.r2a.saber.internal.engine.cg.jndidf.BlobDF", "java.sql.Blob");
			_saberToWAS5JRE.put("com.ibm.r2a.saber.internal.engine.cg.jndidf.CallableStatementDF", "java.sql.CallableStatement");
			_saberToWAS5JRE.put("com.ibm.r2a.saber.internal.engine.cg.jndidf.ClobDF", "java.sql.Clob");
			_saberToWAS5JRE.put("com.ibm.r2a.saber.internal.engine.cg.jndidf.ConnectionDF", "java.sql.Connection");
			_saberToWAS5JRE.put("com.ibm.r2a.saber.internal.engine.cg.jndidf.DatabaseMetaDataDF", "java.sql.DatabaseMetaData");
			_saberToWAS5JRE.put("com.ibm.r2a.saber.internal.engine.cg.jndidf.DataSourceDF", "javax.sql.DataSource");			
			_saberToWAS5JRE.put("com.ibm.r2a.saber.internal.engine.cg.jndidf.PreparedStatementDF", "java.sql.PreparedStatement");
			_saberToWAS5JRE.put("com.ibm.r2a.saber.internal.engine.cg.jndidf.RefDF", "java.sql.Ref");
			_saberToWAS5JRE.put("com.ibm.r2a.saber.internal.engine.cg.jndidf.ResultSetDF", "java.sql.ResultSet");
			_saberToWAS5JRE.put("com.ibm.r2a.saber.internal.engine.cg.jndidf.ResultSetMetaDataDF", "java.sql.ResultSetMetaData");
			_saberToWAS5JRE.put("com.ibm.r2a.saber.internal.engine.cg.jndidf.StatementDF", "java.sql.Statement");
			
			_saberToWAS5JRE.put("com.ibm.r2a.saber.internal.engine.roots.servletdf.HttpServletRequestDF", "javax.servlet.http.HttpServletRequest");
			_saberToWAS5JRE.put("com.ibm.r2a.saber.internal.engine.roots.servletdf.HttpServletResponseDF", "javax.servlet.http.HttpServletResponse");
			_saberToWAS5JRE.put("com.ibm.r2a.saber.internal.engine.roots.servletdf.HttpSessionDF", "javax.servlet.http.HttpSession");
			_saberToWAS5JRE.put("com.ibm.r2a.saber.internal.engine.roots.servletdf.RequestDispatcherDF", "javax.servlet.RequestDispatcher");
			_saberToWAS5JRE.put("com.ibm.r2a.saber.internal.engine.roots.servletdf.ServletConfigDF", "javax.servlet.ServletConfig");
			_saberToWAS5JRE.put("com.ibm.r2a.saber.internal.engine.roots.servletdf.ServletContextDF", "javax.servlet.ServletContext");
			// The enumeration class has no DF suffix, unlike the other servlet stand-ins.
			_saberToWAS5JRE.put("com.ibm.r2a.saber.internal.engine.roots.servletdf.SingleEnumeration", "java.util.Enumeration");
		}
		
		return _saberToWAS5JRE;
	}
	
	
	private Map findJRE_WAS6(){
		// The targets match the WAS5 table, but the JDBC keys live in the jdk142 subpackage, while
		// the servlet and enumeration keys are the same.
		if(_saberToWAS6JRE == null){
			_saberToWAS6JRE = new HashMap();
			
			_saberToWAS6JRE.put("com.ibm.r2a.saber.internal.engine.cg.jndidf.jdk142.ArrayDF", "java.sql.Array");
			_saberToWAS6JRE.put("com.ibm.r2a.saber.internal.engine.cg.jndidf.jdk142.BlobDF", "java.sql.Blob");
			_saberToWAS6JRE.put("com.ibm.r2a.saber.internal.engine.cg.jndidf.jdk142.CallableStatementDF", "java.sql.CallableStatement");
			_saberToWAS6JRE.put("com.ibm.r2a.saber.internal.engine.cg.jndidf.jdk142.ClobDF", "java.sql.Clob");
			_saberToWAS6JRE.put("com.ibm.r2a.saber.internal.engine.cg.jndidf.jdk142.ConnectionDF", "java.sql.Connection");
			_saberToWAS6JRE.put("com.ibm.r2a.saber.internal.engine.cg.jndidf.jdk142.DatabaseMetaDataDF", "java.sql.DatabaseMetaData");
			_saberToWAS6JRE.put("com.ibm.r2a.saber.internal.engine.cg.jndidf.jdk142.DataSourceDF", "javax.sql.DataSource");			
			_saberToWAS6JRE.put("com.ibm.r2a.saber.internal.engine.cg.jndidf.jdk142.PreparedStatementDF", "java.sql.PreparedStatement");
			_saberToWAS6JRE.put("com.ibm.r2a.saber.internal.engine.cg.jndidf.jdk142.RefDF", "java.sql.Ref");
			_saberToWAS6JRE.put("com.ibm.r2a.saber.internal.engine.cg.jndidf.jdk142.ResultSetDF", "java.sql.ResultSet");
			_saberToWAS6JRE.put("com.ibm.r2a.saber.internal.engine.cg.jndidf.jdk142.ResultSetMetaDataDF", "java.sql.ResultSetMetaData");
			_saberToWAS6JRE.put("com.ibm.r2a.saber.internal.engine.cg.jndidf.jdk142.StatementDF", "java.sql.Statement");
			
			_saberToWAS6JRE.put("com.ibm.r2a.saber.internal.engine.roots.servletdf.HttpServletRequestDF", "javax.servlet.http.HttpServletRequest");
			_saberToWAS6JRE.put("com.ibm.r2a.saber.internal.engine.roots.servletdf.HttpServletResponseDF", "javax.servlet.http.HttpServletResponse");
			_saberToWAS6JRE.put("com.ibm.r2a.saber.internal.engine.roots.servletdf.HttpSessionDF", "javax.servlet.http.HttpSession");
			_saberToWAS6JRE.put("com.ibm.r2a.saber.internal.engine.roots.servletdf.RequestDispatcherDF", "javax.servlet.RequestDispatcher");
			_saberToWAS6JRE.put("com.ibm.r2a.saber.internal.engine.roots.servletdf.ServletConfigDF", "javax.servlet.ServletConfig");
			_saberToWAS6JRE.put("com.ibm.r2a.saber.internal.engine.roots.servletdf.ServletContextDF", "javax.servlet.ServletContext");
			_saberToWAS6JRE.put("com.ibm.r2a.saber.internal.engine.roots.servletdf.SingleEnumeration", "java.util.Enumeration");
		}
		
		return _saberToWAS6JRE;		
	}
	
	
	private Map findJRE_Default(){
		// Left empty, so for any other project findType returns the trimmed engine name.
		if(_saberToDefault == null){
			_saberToDefault = new HashMap();
		}
		
		return _saberToDefault;
	}
	
	
	// singleton
	private TypeLookup(){}
	
	/**
	 * Each table stays null until the first lookup that needs it.
	 */
	private static TypeLookup _inst = null;
	private Map _saberToWAS5JRE = null;
	private Map _saberToWAS6JRE = null;
	private Map _saberToDefault = null;
	
}
