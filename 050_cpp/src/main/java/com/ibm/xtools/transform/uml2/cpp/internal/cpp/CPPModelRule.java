package com.ibm.xtools.transform.uml2.cpp.internal.cpp;

import com.ibm.xtools.transform.core.ITransformContext;
import com.ibm.xtools.transform.uml2.IsElementKindCondition;
import com.ibm.xtools.transform.uml2.cpp.internal.core.CPPRule;

import java.util.ArrayList;

import org.eclipse.uml2.Model;
import org.eclipse.uml2.UML2Package;

/**
 * This is the C++ transform rule to handle the model element.
 */
public class CPPModelRule
		extends CPPRule {

	/**
	 * The rule constructor This rule handles the Model element of the XMI file.
	 */
	public CPPModelRule() {

		// The rule key is the package rule's key, while acceptance is limited to Model elements.
		super("com.ibm.xtools.transform.uml2.cpp.CPPPackageRule"); //$NON-NLS-1$
		setAcceptCondition(new IsElementKindCondition(UML2Package.eINSTANCE.getModel()));
	}

	/**
	 * Stores the model's namespace and a fresh list of visualization files in the context.
	 * 
	 * @param ruleContext
	 *            the rule context
	 * @return always <code>null</code>
	 */
	public Object createTarget(ITransformContext ruleContext) {

		Model sourceModel = (Model) ruleContext.getSource();
		String name = getElementNamespace(sourceModel);
		// Without a namespace name the property is left untouched, so any inherited value stays in
		// effect.
		if (name != null) {
			ruleContext.setPropertyValue("com.ibm.xtools.transform.uml2.cpp.namespace", name); //$NON-NLS-1$
		}
		// Each model starts with an empty visualization file list, which later rules fill; setting
		// it unconditionally drops any list from an earlier run.
		ruleContext.setPropertyValue("com.ibm.xtools.transform.uml2.cpp.vizFiles", new ArrayList()); //$NON-NLS-1$
		return null;
	}
}
