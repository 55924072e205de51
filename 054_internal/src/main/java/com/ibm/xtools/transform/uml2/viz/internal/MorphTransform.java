package com.ibm.xtools.transform.uml2.viz.internal;

import com.ibm.xtools.transform.core.ITransformContext;
import com.ibm.xtools.transform.core.ITransformationDescriptor;
import com.ibm.xtools.transform.uml2.UMLTransform;
import com.ibm.xtools.transform.uml2.viz.internal.l10n.ResourceManager;
import com.ibm.xtools.transform.uml2.viz.internal.rules.DeleteUMLObjectsRule;
import com.ibm.xtools.transform.uml2.viz.internal.rules.MorphDiagramsRule;
import com.ibm.xtools.transform.uml2.viz.internal.rules.MorphRequirementLinkageRule;
import com.ibm.xtools.transform.uml2.viz.internal.rules.MorphTopicDiagramsRule;
import com.ibm.xtools.transform.uml2.viz.internal.rules.PreMorphRule;

/**
 * UML2 transformation that morphs semantic elements and their diagrams.
 */
public class MorphTransform
	extends UMLTransform
{

	/**
	 * 
	 * Constructs a Morph Semantic Elements UML2 to UML2 transformation for the given (extension)
	 * descriptor.
	 * 
	 * @param descriptor
	 *            The descriptor for the extension that declared this transform.
	 */
	public MorphTransform(ITransformationDescriptor descriptor) {
		super(descriptor);
		
		// Rules are added in this order: PreMorphRule first, then diagrams, topic diagrams and
		// requirement links, with DeleteUMLObjectsRule last. If the transform runs them in that
		// order, the deletion happens only after the other rules have done their work.
		add(
            new PreMorphRule("com.ibm.xtools.uml2.viz.PreMorphRule", ResourceManager //$NON-NLS-1$
                .getI18NString("Morph.PreMorphRule"))); //$NON-NLS-1$
		add(
            new MorphDiagramsRule("com.ibm.xtools.uml2.viz.MorphDiagramsRule", ResourceManager //$NON-NLS-1$
                .getI18NString("Morph.MorphDiagramsRule"))); //$NON-NLS-1$
		add(
			new MorphTopicDiagramsRule("com.ibm.xtools.uml2.viz.MorphTopicDiagramsRule", ResourceManager //$NON-NLS-1$
				.getI18NString("Morph.MorphTopicDiagramsRule"))); //$NON-NLS-1$
        // The rule id keeps the "com.ibm.xtools.uml2.viz" prefix used by the other rules; ids and
        // name keys are paired per rule.
        add(
            new MorphRequirementLinkageRule("com.ibm.xtools.uml2.viz.MorphRequirementLinkageRule", ResourceManager //$NON-NLS-1$
                .getI18NString("Morph.MorphRequirementLinkageRule"))); //$NON-NLS-1$
		add(
            new DeleteUMLObjectsRule("com.ibm.xtools.uml2.viz.DeleteUMLObjectsRule", ResourceManager //$NON-NLS-1$
  	            .getI18NString("Morph.DeleteUMLObjectsRule"))); //$NON-NLS-1$
	}

	/**
	 * @see com.ibm.xtools.transform.core.AbstractTransform#canAccept(com.ibm.xtools.transform.core.ITransformContext)
	 * @param context
	 * @return true if the context carries a morph map
	 */
	public boolean canAccept(ITransformContext context) {
		// Only the presence of "MorphMap" is checked; its type and contents are not inspected
		// here, so any non-null value is accepted.
		Object map = context.getPropertyValue("MorphMap"); //$NON-NLS-1$
		return map != null;
	}
}
