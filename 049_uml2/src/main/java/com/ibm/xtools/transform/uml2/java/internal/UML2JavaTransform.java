package com.ibm.xtools.transform.uml2.java.internal;

import com.ibm.xtools.transform.core.ITransformContext;
import com.ibm.xtools.transform.core.ITransformationDescriptor;
import com.ibm.xtools.transform.core.ListContentExtractor;
import com.ibm.xtools.transform.core.Transform;
import com.ibm.xtools.transform.core.ValidateEditRule;
import com.ibm.xtools.transform.uml2.UMLTransform;
import com.ibm.xtools.transform.uml2.java.IUML2Java;
import com.ibm.xtools.transform.uml2.java.internal.rules.GenerateRule;
import com.ibm.xtools.transform.uml2.java.internal.rules.InitializeRule;
import com.ibm.xtools.transform.uml2.java.internal.rules.InitializeTeamRule;
import com.ibm.xtools.transform.uml2.map.internal.UML2MapTransform;

import org.eclipse.jdt.core.jdom.DOMFactory;
import org.eclipse.jdt.core.jdom.IDOMFactory;

/**
 * Implementation of the core class for the UML2 -&gt; Java Transform
 */
public class UML2JavaTransform
	extends UMLTransform
	implements IUML2Java
{
	/**
	 * Created lazily by getFactory(); there is no synchronization, so two threads racing on first
	 * use may each create a factory and one instance is replaced.
	 */
	private static IDOMFactory factory;

	/** Returns the shared DOM factory, creating it on first use. */
	public static IDOMFactory getFactory() {
		if(factory == null) {
			factory = new DOMFactory();
		}
		return factory;
	}
	
	/**
	 * Validator used to ensure that the transform is capable of processing input source/target
	 */
	private final UML2JavaValidator validator;

	/**
	 * Creates a new Java transform with the given descriptor.
	 * 
	 * @param descriptor
	 *            the descriptor which defines this transform's properties.
	 */
	public UML2JavaTransform(ITransformationDescriptor descriptor){
		super(descriptor);

		setId("com.ibm.xtools.transform.uml2.java.internal.UML2JavaTransform");//$NON-NLS-1$

		setName(L10N.TransformName.UML2Java());
		validator = new UML2JavaValidator();

		// Rules and sub-transforms run in the order added: initialize, build the JDOM tree from
		// the root elements, team setup, validate edit, then generate and map.
		this.add(new InitializeRule());
		
		UML2JDOMTransform uml2JDOM = new UML2JDOMTransform();
		this.add(new ListContentExtractor("com.ibm.xtools.transform.uml2.java.internal.RootExtractor",uml2JDOM));//$NON-NLS-1$

		this.add(createTeamTransform());
				
		// Validate-edit runs after the team transform and before GenerateRule, so files are
		// checked for writing before any output is written.
		this.add(new ValidateEditRule("com.ibm.xtools.transform.uml2.java.internal.TeamRule",L10N.RuleName.ValidateEdit()));//$NON-NLS-1$

		this.add(new GenerateRule());
		
		this.add(new UML2MapTransform());

	}

	public boolean canAccept(ITransformContext context) {
		return validator.canAccept(context);
	}
	
	/**
	 * Wraps InitializeTeamRule in its own named sub-transform so that it appears under the Team
	 * name.
	 */
	private Transform createTeamTransform()
	{
		Transform transform = new Transform("com.ibm.xtools.transform.uml2.java.internal.InitializeTeamTransform");
		transform.setName(L10N.TransformName.Team());
		transform.add(new InitializeTeamRule());
		return transform;
		
	}
}
