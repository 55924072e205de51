/*
 * Adapts the generic update wizard to web-service tests. addPages lets the parent build its pages,
 * then drops from sut each constructor that does not take exactly one parameter. It then
 * configures one of two page setups, chosen by the type given at construction: type 2 feeds page2
 * with interface types, and any other type relabels page1 and feeds it sut. createGenerator
 * supplies the web-service script generator used for the result.
 */
package com.ibm.rational.test.ct.generation.etools.testpatterns.ws.update;

import com.ibm.rational.test.ct.generation.etools.NXTGenerationEtoolsPlugin;
import com.ibm.rational.test.ct.generation.etools.testpatterns.TestPatternsEtoolsPlugin;
import com.ibm.rational.test.ct.generation.etools.testpatterns.ws.WSTestScriptGenerator;
import com.ibm.rational.test.ct.generation.testpatterns.java.TestScriptGenerator;
import com.ibm.rational.test.ct.generation.testpatterns.update.NXTUpdateWizard;
import com.ibm.rational.test.ct.infrastructure.ui.CommonPluginImages;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.jdt.core.IMethod;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaModelException;

public class NXTUpdateWebserviceWizard extends NXTUpdateWizard {
	
	public NXTUpdateWebserviceWizard(int type) {
		super(type);
	}

	public void addPages() {

		super.addPages();
		
		// Without a sut from the parent there is nothing to filter or show, so the extra setup is
		// skipped.
		if (sut==null)
			return;
		
		// keep only constructors taking exactly one parameter
		List l = sut.getCtors();
		// Matches are gathered first and removed afterwards, since removing from the list while
		// iterating over it would throw ConcurrentModificationException.
		List toremove = new ArrayList();
		if (l != null) {
			for (Iterator i = l.iterator(); i.hasNext();) {
				IMethod me = (IMethod)i.next();
			    if (me.getNumberOfParameters()!=1)
			    	toremove.add(me);
			}
			sut.getCtors().removeAll(toremove);
		} 
		
		if (type == 2) {
			
			setDefaultPageImageDescriptor(CommonPluginImages.createImageDescriptor(
				NXTGenerationEtoolsPlugin.getDefault(),"icons/wizban/wsmethod_wiz.gif"));
			
			List toUpdate = sut.getCuts();
			if (toUpdate != null) {
				IType selType = selected.findPrimaryType();
				// The primary type of the selected file is taken out of the candidates passed to
				// page2.
				if (toUpdate.contains(selType)) 
					toUpdate.remove(selType);
				// keep only interfaces
				List toRemove = new ArrayList();
		    	for (Iterator iter = toUpdate.iterator(); iter.hasNext();) {
					IType t = (IType) iter.next();
					try {
						if (!t.isInterface()) {
							toRemove.add(t);
						}
					} catch (JavaModelException e) {
					}
				}
		    	if (toRemove.size()>0)
		    		toUpdate.removeAll(toRemove);
				page2.setSut(toUpdate.toArray(), rootTestScript);
			}
		
		} else {
			
			setDefaultPageImageDescriptor(CommonPluginImages.createImageDescriptor(
				NXTGenerationEtoolsPlugin.getDefault(),"icons/wizban/wsscenario_wiz.gif"));

			page1.addSubPanel = false;
			
			page1.W_CTOR_PANEL_TITLE = TestPatternsEtoolsPlugin.getString("NXTWSScenarioLevelPage.PortLocator"); //$NON-NLS-1$
			page1.W_MUT_PANEL_TITLE = TestPatternsEtoolsPlugin.getString("NXTWSScenarioLevelPage.Operations"); //$NON-NLS-1$
			
			page1.W_INSTANCES_COLUMN_TITLE = TestPatternsEtoolsPlugin.getString("NXTWSScenarioLevelPage.Ports"); //$NON-NLS-1$
			page1.W_CALLS_COLUMN_TITLE = TestPatternsEtoolsPlugin.getString("NXTWSScenarioLevelPage.OperationCalls"); //$NON-NLS-1$
			
			page1.setSut(sut, rootTestScript);
		}
	}
	
	protected TestScriptGenerator createGenerator(List sourceCodeResources, boolean waitForHelper) {
		return new WSTestScriptGenerator(sourceCodeResources, sut, true, waitForHelper);
	}
}
