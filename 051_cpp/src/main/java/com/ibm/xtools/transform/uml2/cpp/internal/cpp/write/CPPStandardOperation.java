/*
 * Emits C++ standard member functions (constructor, copy constructor, destructor, assignment
 * operator) for a UML classifier. The code picks a named template per operation kind and fills it
 * by token replacement. It writes the header part and, for non-inline output, the out-of-class
 * definition into the transform context. It also ORs the operation's flag into a context property
 * that accumulates which standard operations have been generated.
 */
package com.ibm.xtools.transform.uml2.cpp.internal.cpp.write;

import com.ibm.xtools.transform.core.ITransformContext;
import com.ibm.xtools.transform.uml2.cpp.internal.core.CPPGenUtils;
import com.ibm.xtools.transform.uml2.cpp.internal.core.GeneratedBuffer;

import java.util.HashMap;

import org.eclipse.uml2.Classifier;
import org.eclipse.uml2.VisibilityKind;

public class CPPStandardOperation extends CPPOutput
{
	// Create standard operations (1 = constructor, 2 = copy constructor,
	// 4 = destructor, 8 = assignment operator).
	// An empty or null body is replaced by a TODO stub.
	public static final boolean create(int operation, 
							  		   Classifier c, 
							  		   VisibilityKind visibility,
							  		   String arguments, 
							  		   String methodarguments, 
							  		   String comment, 
							  		   String body, 
							  		   boolean inline, 
							  		   boolean virtual, 
							  		   boolean explicit, 
							  		   ITransformContext context)
	{
		// A constructor with arguments is not recorded as a standard operation
		if(operation != 1 || arguments == null){
			SetStdOperation(operation, context);
		}
		
		String template_main;
		String intialize = "";
		String assignment = "";

		// These flags say which requested modifiers the operation kind accepts, so each modifier
		// is emitted only when both the caller's flag and this flag are true.
		boolean inlineok, explicitok, virtualok;

		if(c == null){
			return false;
		}

		if(context == null){
			return false;
		}

		// Missing visibility falls back to public.
		if(visibility == null){
			visibility = VisibilityKind.PUBLIC_LITERAL;
		}

		switch(operation){
			case 1:
				if (arguments == null)
				{
				    template_main = "constructor"; //$NON-NLS-1$
				}
				else
				{
				    template_main = "general_constructor"; //$NON-NLS-1$
				}
				inlineok = true;
				explicitok = true;
				virtualok = false;
				intialize = (String)context.getPropertyValue("com.ibm.xtools.transform.uml2.cpp.ConstructorString"); //$NON-NLS-1$
				break;

			case 2:
				template_main = "copy_constructor"; //$NON-NLS-1$
				inlineok = true;
				explicitok = true;
				virtualok = false;
				intialize = (String)context.getPropertyValue("com.ibm.xtools.transform.uml2.cpp.CopyConstructorString"); //$NON-NLS-1$
				break;

			case 8:
				template_main = "assignment"; //$NON-NLS-1$
				inlineok = true;
				explicitok = false;
				virtualok = false;
				assignment = (String)context.getPropertyValue("com.ibm.xtools.transform.uml2.cpp.AssignmentString"); //$NON-NLS-1$
				break;

			case 4:
				template_main = "destructor"; //$NON-NLS-1$
				inlineok = true;
				explicitok = false;
				virtualok = true;
				break;

			// Unknown codes such as 3 produce no output and report failure.
			default:
				return false;
		}

		SetHeaderVisibility(visibility, context);

		GeneratedBuffer buffer = new GeneratedBuffer();

		String name = getTemplateName(c);

		String modifiers = "";
		// For example, a destructor (4) with inline, virtual and explicit all true gets "inline
		// virtual ", because destructors reject explicit.
		if(inline && inlineok) {
			modifiers = "inline ";
		}
		if(explicit && explicitok){
			modifiers += "explicit ";
		}
		if(virtual && virtualok){
			modifiers += "virtual ";
		}

		// Arguments for the out-of-class definition prefer methodarguments, while the header
		// declaration always uses arguments.
		String intern_arguments = (methodarguments != null) ? methodarguments : arguments;
		
		if(body == null || body.length() == 0){
			if(inline){
				body = "/* TODO */";
			}else{
				body = "// TODO Auto-generated method stub";
			}
		}

		// A non-inline header declaration gets an empty body, since the real body goes only into
		// the definition emitted further down.
		String internal_body = "";
		if(inline){
			internal_body = body;
		}
	
		String template;
		HashMap map = new HashMap();
		map.put("prefix", modifiers); //$NON-NLS-1$
		map.put("name", name); //$NON-NLS-1$
		map.put("comment", comment); //$NON-NLS-1$
		map.put("initialize", intialize); //$NON-NLS-1$
		map.put("body", internal_body); //$NON-NLS-1$
		map.put("assignment", assignment); //$NON-NLS-1$
		if (arguments != null)
		{
			map.put("arguments", arguments); //$NON-NLS-1$
		}

		// Inline output uses the "i_"-prefixed template, for example "i_destructor" instead of
		// "destructor"; the body template below runs only when not inline, so it always sees the
		// plain name.
		if (inline)
		{
			template_main = "i_" + template_main;  //$NON-NLS-1$
		}
		template = getHeaderTemplate(template_main);
		
		template = CPPGenUtils.ReplaceTokens(template, map);
		
		buffer.addHeader(template, true);

		if(!inline){
			String long_name = getLongName(c, true, true, context);
			String template_name = getTemplateString(c);
			// The map is cleared so the header-only keys prefix and comment are not passed to the
			// body template.
			map.clear();
			map.put("template", template_name); //$NON-NLS-1$
			map.put("long_name", long_name); //$NON-NLS-1$
			map.put("name", name); //$NON-NLS-1$
			map.put("initialize", intialize); //$NON-NLS-1$
			map.put("body", body); //$NON-NLS-1$
			map.put("assignment", assignment); //$NON-NLS-1$
			if (intern_arguments != null)
			{
			    map.put("arguments", intern_arguments);  //$NON-NLS-1$
			}
			template = getBodyTemplate(template_main);
			template = CPPGenUtils.ReplaceTokens(template, map);
			buffer.addBody(template, true);
		}

		// Output reaches the context only here, after both parts are fully built.
		addHeader(buffer.getHeader(), context, true);
		addBody(buffer.getBody(), context, true);

		return true;
	}

	public static final boolean create(int operation, 
			  						   Classifier c, 
			  						   VisibilityKind visibility, 
			  						   String comment, 
			  						   String body, 
			  						   boolean inline, 
			  						   boolean virtual, 
			  						   boolean explicit, 
			  						   ITransformContext context)
	{
		// Passing null arguments makes operation 1 use the plain "constructor" template and record
		// its flag.
		return create(operation, c, visibility, null, null, comment, body, inline, virtual, explicit, context);
	}
	
	/**
	 * Expects the property to already hold an Integer. For example, stored 5 (constructor and
	 * destructor) with add 8 becomes 13; adding an existing flag leaves the value unchanged.
	 */
	protected static void SetStdOperation(int add, ITransformContext context)
	{
		Integer op = (Integer)context.getPropertyValue("com.ibm.xtools.transform.uml2.cpp.stdOperationsID"); //$NON-NLS-1$
		int temp = op.intValue();

		temp |= add;

		context.setPropertyValue("com.ibm.xtools.transform.uml2.cpp.stdOperationsID", new Integer(temp)); //$NON-NLS-1$
	}
}
