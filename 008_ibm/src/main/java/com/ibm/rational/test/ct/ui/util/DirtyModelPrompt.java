/*
 * Asks the user whether to save or discard modified behavior and stub models, then acts on the
 * answer. Callers start at promptSaveAll, which maps every dirty model resource to its generated
 * script file, or at promptSave, which passes the editor's file on only when its loaded resource
 * is modified. promptUser lists the file paths in one yes/no dialog. For each file it then maps
 * the script back to its model and either saves that model or unloads it from the cache.
 */
package com.ibm.rational.test.ct.ui.util;

import com.ibm.rational.test.ct.core.NXTCore;
import com.ibm.rational.test.ct.core.builder.internal.DirtyModelsManager;
import com.ibm.rational.test.ct.core.model.behavior.BehaviorUtils;
import com.ibm.rational.test.ct.core.model.stub.ConfigurationUtils;
import com.ibm.rational.test.ct.infrastructure.log.Log;
import com.ibm.rational.test.ct.ui.NXTUiPlugin;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.MessageBox;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IWorkbenchWindow;

/**
 * Utility to prompt the user to save or discard changes in Behavior or Data Tables.
 */
public class DirtyModelPrompt 
{
	/**
	 * Return the Java script files corresponding to dirty test suites or stubs. 
	 * @param iFiles List of IFile
	 * @return List of type IFile
	 */
	private static List getAffectedScripts(List iFiles)
	{		
		// Inputs that are neither test-suite behavior models nor stub models are dropped, as are
		// models with no script, so the result can be shorter than the input or empty.
		List scripts = new ArrayList();
		Iterator it = iFiles.iterator();
		while (it.hasNext()){
			IFile resource = (IFile)it.next();
			if (BehaviorUtils.isTestSuiteBehaviorModel(resource)){
				IFile scriptFile = BehaviorUtils.getJavaBehavior(resource);
				if(scriptFile != null)
					scripts.add(scriptFile);
			} else if (ConfigurationUtils.isStubFileModel(resource)){
				IFile scriptFile = ConfigurationUtils.getJavaSub(resource);
				if(scriptFile != null)
					scripts.add(scriptFile);
			}	
		}
		return scripts;
	}
	/**
	 * Prompt user to save all Behaviors and stubs.
	 */
	public static void promptSaveAll()
	{	
		// An empty dirty list yields no scripts, and promptUser then returns without showing a
		// dialog.
		List unsaved = NXTCore.getDefault().getDefaultModelPersister().getDirtyModelResources();
		promptUser(getAffectedScripts(unsaved));
	}
	public static void promptSave(IFile aModelFile)//the editor's file: test script or stub script
	{
		Resource resource =  DirtyModelsManager.getResource(aModelFile);
		// A missing or unmodified resource means there is nothing to save, so no dialog is shown.
		if((null != resource) && resource.isModified())
		{
			List list = new ArrayList();
			list.add(aModelFile);
			promptUser(list); 
		}		
	}
	private static void promptUser(List unsaved){
		//Prompt and save (or unload)
		StringBuffer prompt = new StringBuffer();
		// Zero files ends here with no dialog. One file uses the singular prompt text and two or
		// more use the plural text, followed by one path per line.
		switch(unsaved.size())
		{
			case 0: 
				return;				
			case 1:
				prompt.append(NXTUiPlugin.getString("DirtyModelsManager.dataTableSavePrompt"));               //$NON-NLS-1$
				break;
			default:
				prompt.append(NXTUiPlugin.getString("DirtyModelsManager.dataTablesSavePrompt"));              //$NON-NLS-1$
				break;
		}
		for(Iterator it = unsaved.iterator(); it.hasNext(); ) 
		{		
			prompt.append(((IFile)(it.next())).getFullPath());
			prompt.append('\n');
		}
		Shell shell = getShell();
		// Without an active workbench window, a temporary shell is created on the workbench
		// display and disposed once the blocking open call returns.
		boolean ownShell = (shell == null);
		if (ownShell)
			shell = new Shell(NXTUiPlugin.getDefault().getWorkbench().getDisplay());
		MessageBox mbox = new MessageBox(shell,SWT.YES | SWT.NO | SWT.ICON_QUESTION);
		mbox.setText(NXTUiPlugin.getString("DirtyModelsManager.unsavedDialogTitle")); //$NON-NLS-1$
		mbox.setMessage(prompt.toString());
		int response = mbox.open();
		if (ownShell)
			shell.dispose();
		//1) If they respond with yes, simply save the changed file.
		if(response == SWT.YES)
		{	
			for(Iterator it = unsaved.iterator(); it.hasNext(); ){
				IFile modelFile = (IFile)it.next();
				// Each file has its own try block, so a CoreException is logged and the remaining
				// files are still saved.
				try {
					if(BehaviorUtils.isTestScript(modelFile)){
						BehaviorUtils.saveResource(BehaviorUtils.getTestSuiteBehavior(modelFile));					   
					} else if (ConfigurationUtils.isStub(modelFile)) {
						ConfigurationUtils.saveResource(ConfigurationUtils.getStubFile(modelFile));
					}
				} catch (CoreException e) {
					Log.error(NXTUiPlugin.getDefault(), 71,
							"Error when saving Model", e); //$NON-NLS-1$
				}						
			}					
		}
		//2) Otherwise, unload the file from the cache so that changes are not saved.
		else
		{
			// Any answer other than YES reaches this loop, which unloads each model's storage file
			// from the cache.
			for(Iterator it = unsaved.iterator(); it.hasNext(); ){
				IFile modelFile = (IFile)it.next();
				try {
					if(BehaviorUtils.isTestScript(modelFile)){
						BehaviorUtils.unloadResource(BehaviorUtils.getStorageFile(BehaviorUtils.getTestSuiteBehavior(modelFile)), false);
					} else if (ConfigurationUtils.isStub(modelFile)) {
						ConfigurationUtils.unloadResource(ConfigurationUtils.getStorageFile(ConfigurationUtils.getStubFile(modelFile)), false);
					}
				} catch (CoreException e) {
					Log.error(NXTUiPlugin.getDefault(), 72,
							"Error when unloading Model", e); //$NON-NLS-1$
				}	
			}			
		}	
	}	
	private static Shell getShell()
	{
		 IWorkbenchWindow active = NXTUiPlugin.getDefault().getWorkbench().getActiveWorkbenchWindow();
		 if(active != null)
		 {
			 return active.getShell();
		 }
		 return null;					
	}	
}
