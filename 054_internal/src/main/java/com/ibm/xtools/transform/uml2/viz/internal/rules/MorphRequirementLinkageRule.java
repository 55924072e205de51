/*
 * Morph rule that asks MorphUtil for a requirement-linkage command for each mapped UML/VIZ pair.
 * It batches the executable commands into one compound command and runs that command once. UML
 * elements whose command exists but cannot execute are removed from the key list that was passed
 * in.
 */
package com.ibm.xtools.transform.uml2.viz.internal.rules;

import com.ibm.xtools.common.core.internal.command.ICommand;
import com.ibm.xtools.presentation.internal.commands.EtoolsProxyCommand;
import com.ibm.xtools.transform.uml2.viz.internal.l10n.ResourceManager;
import com.ibm.xtools.transform.uml2.viz.internal.util.MorphUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.gef.commands.CompoundCommand;

/**
 * Rule that morphs UML to RequirementLinkageShape
 * 
 */
public class MorphRequirementLinkageRule
	extends AbstractUMLVizRule{
	
	public MorphRequirementLinkageRule() {
		super();
		setName(ResourceManager.getI18NString("Morph.MorphRequirementLinkageRule"));//$NON-NLS-1$
		setId("com.ibm.xtools.uml2.viz.MorphRequirementLinkageRule");//$NON-NLS-1$
	}

	public MorphRequirementLinkageRule(String id, String name) {
		super(id, name);
	}

	protected void morph(HashMap map, List list) {
		 CompoundCommand cc = new CompoundCommand(
					ResourceManager.getI18NString("Morph.MorphRequirementLinkageCommand")); //$NON-NLS-1$
 		 List ls = new ArrayList();
		 for (
			Iterator iterator = list.iterator();
			iterator.hasNext();
				){
			 EObject umlObj = (EObject) iterator.next();
			 EObject vizObj = (EObject) map.get(umlObj);
			 // Keys that have no VIZ counterpart in the map are skipped.
			 if (umlObj == null || vizObj == null)
				 continue;
			 ICommand mCommand = MorphUtil.getMorphRequirementLinkageCommand(ResourceManager.getI18NString("Morph.MorphRequirementLinkageCommand"), umlObj, vizObj);//$NON-NLS-1$
			 // A null command means this pair is neither queued nor removed from the list.
			 if (mCommand != null)
				 if (mCommand.isExecutable())
					 cc.add(new EtoolsProxyCommand(mCommand));
				 else
					 ls.add(umlObj);
		 }
		 // Removal waits until after the first loop, because removing from list while iterating
		 // over it would throw ConcurrentModificationException.
		 for (
			 Iterator iterator = ls.iterator();
			 iterator.hasNext();
		 	list.remove(iterator.next()));
		 // If no pair produced an executable command, nothing is executed.
		 if (!cc.isEmpty())
			 cc.execute();
	}



}
