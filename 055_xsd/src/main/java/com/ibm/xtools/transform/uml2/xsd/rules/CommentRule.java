package com.ibm.xtools.transform.uml2.xsd.rules;

import com.ibm.xtools.transform.core.AbstractRule;
import com.ibm.xtools.transform.core.ITransformContext;
import com.ibm.xtools.transform.uml2.IsElementKindCondition;
import com.ibm.xtools.transform.uml2.xsd.l10n.LocalizedStrings;
import com.ibm.xtools.transform.uml2.xsd.rules.impl.CommentRuleImpl;

import org.eclipse.uml2.Comment;
import org.eclipse.uml2.UML2Package;
import org.eclipse.xsd.XSDComponent;

public class CommentRule extends AbstractRule{
	public static final  String  ID = "com.ibm.xtools.transform.uml2.xsd.comment.rule";

	public CommentRule() {
		this(ID, LocalizedStrings.getIString("CommentRule.name"));
	}
	
	public CommentRule(String id, String name) {
		super(id, name);

		setAcceptCondition(new IsElementKindCondition(UML2Package.eINSTANCE.getComment()));
	}

	/**
	 * Only a container that is an XSD component receives the comment; otherwise the comment is
	 * dropped silently.
	 */
	protected Object createTarget(ITransformContext context) throws Exception {
		Comment srcComment = (Comment) context.getSource();
		
		// make sure we have a valid container for this comment
		Object targetContainer = context.getTargetContainer();
		
		if(null != targetContainer  &&  targetContainer instanceof XSDComponent){

			// the enclosing component
			XSDComponent xsdComponent = (XSDComponent)  targetContainer;
			
			// call to process the comment
			CommentRuleImpl.processComment(xsdComponent, srcComment);
		}
		// return null as no explicit target comment objects are created 
		// from the source comment
		return null;
	}
}
