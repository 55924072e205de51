/*
 * Static helpers for a datapool link held by an NXTDatapoolValue, which names a datapool file, a
 * variable and an equivalence class. getValue, datapoolLinkStatusText and
 * isValidDatapoolValueResourceLink each load the file into a new EMF ResourceSet through
 * getDatapoolFromEMFFile. They treat the first loaded object as the DPLDatapool, and unload the
 * loaded resources when they reach the end. The other methods build a value, read its parts, or
 * list a datapool's variables.
 */
package com.ibm.rational.test.ct.ui.dataeditor.values;

import com.ibm.rational.test.ct.core.model.data.DataFactory;
import com.ibm.rational.test.ct.core.model.data.NXTDatapoolValue;
import com.ibm.rational.test.ct.core.model.stub.NXTResource;
import com.ibm.rational.test.ct.core.model.stub.StubFactory;
import com.ibm.rational.test.ct.ui.dataeditor.DataPlugin;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.Path;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.hyades.edit.datapool.IDatapool;
import org.eclipse.hyades.edit.datapool.IDatapoolFactory;
import org.eclipse.hyades.models.common.datapool.DPLDatapool;
import org.eclipse.hyades.models.common.datapool.impl.Common_DatapoolFactoryImpl;
import org.eclipse.hyades.test.ui.internal.model.EMFUtil;

public class DatapoolValue {

		 private static String VOID = "";
		  private static String DATAPOOL_LINK_NAME_PREFIX = "datapool"; //$NON-NLS-1$
		  private static String DATAPOOL_LINK_NAME_SEPARATOR = VOID + '/';
		  /**
		   * With the separator being "/", this evaluates to "://".
		   */
		  private static String DATAPOOL_LINK_NAME_PROTOCOL_SEPARATOR = ":" +  //$NON-NLS-1$
		    DATAPOOL_LINK_NAME_SEPARATOR + 
		    DATAPOOL_LINK_NAME_SEPARATOR;
		  private static String DATAPOOL_LINK_NAME_ACCESS = "::"; //$NON-NLS-1$
		  private static String DATAPOOL_LINK_NAME_DOT = "."; //$NON-NLS-1$
		    
		
	//////////////////////////////////////////////////////////////////////////////////////
	//	File			:	DatapoolValue.java											//
	//	Description		: 	Utilities class around DatapoolValue						//   
	//////////////////////////////////////////////////////////////////////////////////////
	
	public static String getValue(NXTDatapoolValue dk) {
		 
		    Object[] dps = new Object[0];
		    int len = 0; 
		    
		    StringBuffer sb = new StringBuffer();
		    // The localized text returned for each failure after the file-existence check.
		    String noMoreValidDatapoolLink = DataPlugin.getString("DatapoolValue.NoMoreValidDatapoolLink"); //$NON-NLS-1$
		    
		    if(dk != null){
			    NXTResource res = dk.getDatapool();
		    	if(res != null){
		    		  
		    		 IFile fsf = (IFile) res.getResource();
		    		 
		    		 // A missing file returns an empty string rather than the not-valid message.
		    		 if(fsf != null && !fsf.exists())
					      return VOID;
		    		
					 // Each call loads into its own new ResourceSet, and the loop at the end
					 // unloads what was loaded.
					 ResourceSet resourceSet = new ResourceSetImpl();
					 dps = DatapoolValue.getDatapoolFromEMFFile(fsf, resourceSet);
					 len = dps.length;
					 
					 if(dps != null && len > 0){
					    if (dps[ 0 ] instanceof DPLDatapool){
		    				
		                    String varId = dk.getVariable();
		                    String ecId = dk.getEquivalenceClass();
		                    DPLDatapool dp = (DPLDatapool) dps[0];
		                    // Only the equivalence class is looked up here; the variable id goes
		                    // into the link without a check.
		                    int ecIndex = dp.getEquivalenceClassIndex(ecId);
		                    if(ecIndex < 0){
										return noMoreValidDatapoolLink;
		                    }
		                   	dp.getEquivalenceClass(ecIndex);
		                   	// If found :
		    				String dpLink = fsf.getFullPath().removeFileExtension().toString();
		                  			    				
		    				if ((dp != null))	{
		    					sb.append(DATAPOOL_LINK_NAME_PREFIX).
						    	   append(DATAPOOL_LINK_NAME_PROTOCOL_SEPARATOR).
								   append(dpLink).
								   append(DATAPOOL_LINK_NAME_ACCESS).
								   append(varId).
								   append(DATAPOOL_LINK_NAME_DOT).
								   append(ecId);
		    				 }
		    				
		    			 }
					}else{	
						 return noMoreValidDatapoolLink;
	    			}
					
					// The loaded resources are released before returning.
					for ( int i = 0; i < len; ++i ) {
						Resource todoR = ((DPLDatapool)dps[ i ]).eResource();
						if ( todoR != null )
							todoR.unload();
						}
				}
		    	
	    	 }
		// no link could be built: report the link as no longer valid
		return sb.length() > 0 ? sb.toString() : noMoreValidDatapoolLink;
	}
	
	
	/**
	 * Returns a localized status line: the "link is valid" text when every check passes, otherwise
	 * the text of the first check that fails, in order: null link, null datapool, empty or missing
	 * path, nothing loaded, unknown variable, unknown class.
	 */
	public static String datapoolLinkStatusText(NXTDatapoolValue dk)
	{
 			String message = DataPlugin.getString("DatapoolLink") + " " +  //$NON-NLS-1$ //$NON-NLS-2$
 							 DataPlugin.getString("DatapoolLinkIsValid"); //$NON-NLS-1$
 	
 			if(dk == null){
 				return DataPlugin.getString("DatapoolLink") + " " + DataPlugin.getString("isNull"); //$NON-NLS-1$ //$NON-NLS-2$
 					
 			}
 			if(dk.getDatapool() == null){
 				return DataPlugin.getString("DatapoolLink") + " "+ DataPlugin.getString("isNull"); //$NON-NLS-1$ //$NON-NLS-2$
 					
 			}
 			// Here the file is found from the stored path, resolved against the workspace root,
 			// and not from the resource object.
 			String path =  dk.getDatapool().getPath();
 					
 			if("".equals(path)) //$NON-NLS-1$
 				return DataPlugin.getString("DatapoolLink") + " : "+ DataPlugin.getString("resourcePathIsWrong"); //$NON-NLS-1$ //$NON-NLS-2$
 			
 			Object[] dps = new Object[0];		
 			int len = 0;
 	
 			Path p = new Path(path);
 			IWorkspaceRoot workspaceRoot = ResourcesPlugin.getWorkspace().getRoot();
 			IFile fsf = workspaceRoot.getFile(p);
 			
 			
 			
 			if(fsf != null && !fsf.exists())
 				return DataPlugin.getString("DatapoolLink") + " : "+ DataPlugin.getString("resourcePathIsWrong"); //$NON-NLS-1$ //$NON-NLS-2$
 			
 				ResourceSet resourceSet = new ResourceSetImpl();
 	
 	 			dps = DatapoolValue.getDatapoolFromEMFFile(fsf, resourceSet);
 				len = dps.length;
 				if(dps != null && len > 0) { 	
 				    if (dps[ 0 ] instanceof DPLDatapool)	{
 	                    String varId = dk.getVariable();
 	             		String ecId = dk.getEquivalenceClass();
 	             		DPLDatapool dp = (DPLDatapool) dps[0];
 	             		if(dp != null){
 	             			int varIndex = dp.getVariableIndex(varId);
 	             			int ecIndex = dp.getEquivalenceClassIndex(ecId);
 	             			// The variable is checked before the class, so when both are unknown
 	             			// only the variable message, quoting its id, is returned.
 	             			if(varIndex < 0 || varIndex > dp.getVariableCount()){
 	             				String err = new StringBuffer(DataPlugin.getString("DatapoolLink")).append(" :").
 								append(" \"").append(varId).append("\" ").
 								append(DataPlugin.getString("noMoreVariable")).toString();
 	             				return err;
 	             				
 	             			}else if(ecIndex < 0 || ecIndex > dp.getEquivalenceClassCount()){
 	             				String err = new StringBuffer(DataPlugin.getString("DatapoolLink")).append(" :").
 								    append(" \"").append(ecId).append("\" ").
 								    append(DataPlugin.getString("noMoreEqClass")).toString();
 	             				return err;
 	             			}	
 	             					
 	             		}
 	    				
 		             }
 
 				}else{	
 					 // A file that loads no objects reports that the datapool is gone.
 					 return DataPlugin.getString("DatapoolLink") + " : \"" + DataPlugin.getString("noMoreDatapool") + "\""; //$NON-NLS-1$ //$NON-NLS-2$
 				}
 				
 				for ( int i = 0; i < len; ++i ) {
 					Resource todoR = ((DPLDatapool)dps[ i ]).eResource();
 					if ( todoR != null )
 						todoR.unload();
 							}
 					
 		// Also reached when the first loaded object is not a DPLDatapool, so that case reports the
 		// link as valid.
 		return message;

	}
	
	/**
	 * Runs the same checks as datapoolLinkStatusText but answers true or false. It also returns
	 * false when the resource object is null or the path is null or empty.
	 */
	public static boolean isValidDatapoolValueResourceLink(NXTDatapoolValue dk){
	
		if(dk != null){
			NXTResource res = dk.getDatapool();
					
			 if(res == null || res.getResource() ==  null)
				 return false;
			 String path =  res.getPath();
			 
			 if(path == null || path.length() == 0) //$NON-NLS-1$
										return false;
			 
			 Object[] dps = new Object[0];		
			 int len = 0;
		 	 
			 Path p = new Path(path);
			 IWorkspaceRoot workspaceRoot = ResourcesPlugin.getWorkspace().getRoot();
			 IFile fsf = workspaceRoot.getFile(p);
			 if(fsf != null && !fsf.exists())
			      return false;
			
			 ResourceSet resourceSet = new ResourceSetImpl();
 
 			 dps = DatapoolValue.getDatapoolFromEMFFile(fsf, resourceSet);
			 len = dps.length;
			 if(dps != null && len > 0) { 	
			    if (dps[ 0 ] instanceof DPLDatapool)	{
                    String varId = dk.getVariable();
             		String ecId = dk.getEquivalenceClass();
             		DPLDatapool dp = (DPLDatapool) dps[0];
             		if(dp != null){
             			int varIndex = dp.getVariableIndex(varId);
             			int ecIndex = dp.getEquivalenceClassIndex(ecId);
             			if(varIndex < 0 || varIndex > dp.getVariableCount()){
             				return false;
             					
             			}else if(ecIndex < 0 || ecIndex > dp.getEquivalenceClassCount()){
             				return false;
             			}	
             					
             		}
    				
	             }

			}else{	
					return false;
			}
			
			for ( int i = 0; i < len; ++i ) {
				Resource todoR = ((DPLDatapool)dps[ i ]).eResource();
				if ( todoR != null )
					todoR.unload();
					}
						
				// True once both ids resolve, or when the first loaded object is not a
				// DPLDatapool.
				return true;
            	
           }
		 // Reached only for a null dk, which therefore counts as valid.
		 return true;
	
     }

    

	/*
	 * Creates a DatapoolValue object linked to the given resource path,
	 * variable and equivalence class
	 */
	public static NXTDatapoolValue createDatapoolValue(String resPath, String variableKey, String equivaClass)	{
		
		
		// The new value is returned in every case. Its datapool, variable and class are set only
		// when all three arguments are non-null and non-empty; otherwise it is returned unset.
		NXTDatapoolValue dk =  DataFactory.eINSTANCE.createNXTDatapoolValue();
		if((dk != null)		&&
              	(resPath != null) &&
              	(!VOID.equals(resPath)) &&
              	(variableKey != null) && 
              	(!VOID.equals(variableKey)) && 
				(equivaClass != null)&&
				(!VOID.equals(equivaClass))
				
				)	
		{
		    
			// The new resource holds only the path, which the other methods later resolve against
			// the workspace root.
			NXTResource res = StubFactory.eINSTANCE.createNXTResource();
						
			res.setPath(resPath);   
			dk.setDatapool(res);
			
			dk.setVariable(variableKey);
			dk.setEquivalenceClass(equivaClass);
			
    	}
		
		return dk;
	}
	/**
	 * Null-safe accessor: a null dk gives null, as in the two getters below.
	 */
	public static NXTResource getResource(NXTDatapoolValue dk)	{
	    NXTResource res = null;
	    
	    if(dk != null)	{
		    res = dk.getDatapool();
		  
		  }
		return res ; 
	}
	public static String getEquivalenceClassID(NXTDatapoolValue dk)	{
	    String ecId = null;
	    
	    if(dk != null)	{
	    	ecId = dk.getEquivalenceClass();
		}
		
		return ecId ; 
	}
	public static String getVariableID(NXTDatapoolValue dk)	{
	    String varId = null;
	    
	    if(dk != null)	{
	    	varId = dk.getVariable();
			}
	    	
		return varId ; 
	}
	
/*
	 * Returns the correct Datapool Object
	 */
	public static Object[] getDatapoolFromEMFFile(IFile fsf,ResourceSet rs)	{
		// Returns every root object EMFUtil loads from the file into rs; callers use element 0 as
		// the datapool.
		return EMFUtil.load(rs, fsf);
	      
	}
/*
	 * Returns the variables of the given datapool
	 */
	public static Object[] getDatapoolVariables(DPLDatapool dp)	{
		// Copies the variables in index order, from 0 to getVariableCount() - 1; dp must not be
		// null.
		List varsList = new ArrayList();
		int i,len;
		Object var = null;
		len = dp.getVariableCount();
		for (i=0; i < len ; i++)	{
			var = dp.getVariable(i);
			varsList.add(var);
			
		}
	    return varsList.toArray();
	      
	}
	/*
	 * Returns the variables of the datapool stored first in the given file
	 */
	public static Object[] getDatapoolVariablesFromDatapoolEMFFile(IFile fsf,ResourceSet rs)	{
		// Only the first root object is used. A file with no roots, or whose first root is not a
		// datapool, gives an empty array.
		EObject[] dps = EMFUtil.load(rs, fsf);
		int i = 0;
		if(i < dps.length){
			if (dps[ i ] instanceof DPLDatapool)	{
                    
         		return DatapoolValue.getDatapoolVariables((DPLDatapool) dps[i]);
				
			}
			return new Object[0];

		}
		return new Object[0];
	      
	}
	/**
	 * Unlike the other methods, this takes a file-system path through java.io.File, not a
	 * workspace path, and opens the datapool for editing via Common_DatapoolFactoryImpl.
	 */
	public static IDatapool openDatapool(String path){
		IDatapoolFactory idfw = new Common_DatapoolFactoryImpl ();
		return idfw.loadForEdit(new File(path), false);
	}	
}
