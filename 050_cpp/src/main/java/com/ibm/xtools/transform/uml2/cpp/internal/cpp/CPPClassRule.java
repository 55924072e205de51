/*
 * Writes the C++ header and body text for a UML class or interface that is not an instantiated
 * class. The member text comes from the generated buffer in the context. createTarget chooses
 * typedef, struct, union or class. For non-unions it first adds a default constructor, copy
 * constructor, destructor and assignment operator, each only if its preference is on and the model
 * lacks it. It then fills the header and body templates by token and passes them to output.
 * Top-level classifiers pull in includes and static definitions prepared in the context, while
 * nested ones set visibility on the parent instead. Each written file path is recorded in the root
 * context's map, keyed by source classifier.
 */
package com.ibm.xtools.transform.uml2.cpp.internal.cpp;

import com.ibm.xtools.transform.core.ITransformContext;
import com.ibm.xtools.transform.uml2.cpp.internal.core.CPPGenUtils;
import com.ibm.xtools.transform.uml2.cpp.internal.core.CPPIncludes;
import com.ibm.xtools.transform.uml2.cpp.internal.core.CPPRule;
import com.ibm.xtools.transform.uml2.cpp.internal.core.GeneratedBuffer;
import com.ibm.xtools.transform.uml2.cpp.internal.core.uml2cppPlugin;
import com.ibm.xtools.transform.uml2.cpp.internal.cpp.write.CPPOutput;
import com.ibm.xtools.transform.uml2.cpp.internal.cpp.write.CPPStandardOperation;

import java.util.HashMap;

import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.uml2.Classifier;
import org.eclipse.uml2.Interface;
import org.eclipse.uml2.VisibilityKind;

/**
 * CPPClassRule implements the Class rule :
 * 
 * Source : org.eclipse.uml2.Class or org.eclipse.uml2.Interface Target : CPP header file and body file
 * 
 * The Class rule: 1) Adds standard operations as necessary 2) Collects operation / property info
 * and writes it to file.
 */
public class CPPClassRule
	extends CPPWriteRule
{

	public CPPClassRule(String id)
	{
		super(id);
	}

	/**
	 * Anything other than a Class or Interface is declined, and instantiated classes are declined
	 * here too.
	 */
	public boolean canAccept(ITransformContext context)
	{
		Object source = context.getSource();

		/* Only supports Interfaces and Classes */
		if (source instanceof Interface == false && source instanceof org.eclipse.uml2.Class == false)
			return false;

		/* Instantiated classes are not handled here. */
		return isInstantiatedClass(context) == false;
	}

	protected boolean isTypedef(Classifier sourceClassifier)
	{
		return CPPRule.isStereotypeApplied(sourceClassifier, "cpp_typedef");
	}

	protected boolean isStruct(Classifier sourceClassifier)
	{
		return CPPRule.isStereotypeApplied(sourceClassifier, "cpp_struct");
	}

	protected boolean isUnion(Classifier sourceClassifier)
	{
		return CPPRule.isStereotypeApplied(sourceClassifier, "cpp_union");
	}

	/**
	 * Reads the isAnonymousUnion attribute of the cpp_union stereotype. It is consulted only for
	 * nested classifiers, where it blanks the class name.
	 */
	protected boolean isAnonymousUnion(Classifier sourceClassifier)
	{
		return CPPRule.isAttributeSet(sourceClassifier, "cpp_union", "isAnonymousUnion");
	}

	public Object createTarget(ITransformContext ruleContext)
	{
		Classifier sourceClassifier = (Classifier) ruleContext.getSource();

		// A typedef short-circuits everything else: no standard operations, no inheritance, and
		// header text only.
		if (isTypedef(sourceClassifier))
		{
			return createTypedef(sourceClassifier, ruleContext);
		}

		boolean bUnion = isUnion(sourceClassifier);
		String classTag;

		/* Determine the type of class */
		if (isStruct(sourceClassifier))
			classTag = "struct";
		else if (bUnion)
			classTag = "union";
		else
			classTag = "class";

		// Unions skip standard operations, while structs and classes both get them. They go into
		// the buffer before its header is read below, so they appear in the class body.
		if (!bUnion)
		{
			/*
			 * Add standard operations.
			 */
			AddStandardOperations(ruleContext);
		}

		GeneratedBuffer buffer = CPPOutput.GetBufferTarget(ruleContext);

		String templateString = CPPOutput.getTemplateString(sourceClassifier);
		String strInheritance = createInheritanceString(ruleContext);
		String docString = CPPRule.getComment(sourceClassifier);
		String includesHeader = "";
		String includesBody = "";
		String className = CPPGenUtils.getOutputName(sourceClassifier);
		HashMap map = new HashMap();
		String definitionsString = "";
		
		// The includes and static_definitions properties are set by the setup rule only for
		// non-nested classifiers, so this branch relies on that rule having run for the same
		// context.
		if (!isNested(ruleContext))
		{
			/*
			 * If not a nested class, process include files
			 */
			CPPIncludes includes = CPPRule
				.getIncludesBuffer(ruleContext);
			
			includesHeader = includes.getHeaderInclusions(ruleContext);
			includesBody = includes.getBodyInclusions(ruleContext);

			/* Process static definitions */
			GeneratedBuffer defBuffer = (GeneratedBuffer) ruleContext
				.getPropertyValue("com.ibm.xtools.transform.uml2.cpp.static_definitions");
			definitionsString = defBuffer.getBody();
		}
		else
		{
			/* Append this class to the current accessibility type */
			ITransformContext parentContext = ruleContext.getParentContext();
			// A nested classifier is written inside its parent's declaration, so the parent
			// buffer's header visibility is set from this classifier's own visibility first.
			CPPOutput.SetHeaderVisibility(sourceClassifier.getVisibility(),
				parentContext);

			if (isAnonymousUnion(sourceClassifier))
			{
				// An anonymous union leaves the name token empty, so the template produces an
				// unnamed union.
				className = "";
			}
		}

		/*
		 * Replace tokens in header template
		 */
		map.clear();
		map.put("includes", includesHeader);
		map.put("comment", docString);
		map.put("template", templateString);
		map.put("class", classTag);
		map.put("name", className);
		map.put("inheritance", strInheritance);
		map.put("body", buffer.getHeader());
		// The body token receives the buffer's accumulated header text, meaning the member
		// declarations written by earlier rules and the standard operations.
		String strHeader = CPPGenUtils.ReplaceTokens(CPPOutput.getHeaderTemplate("class"),
			map);

		/*
		 * Replace tokens in body template
		 */
		map.clear();
		map.put("includes", includesBody);
		map.put("definitions", definitionsString);
		map.put("body", buffer.getBody());
		// The body template uses only includes, definitions and body. For nested classifiers the
		// first two stay empty.
		String strBody = CPPGenUtils.ReplaceTokens(CPPOutput.getBodyTemplate("class"),
			map);

		// A null path skips the recording below.
		String filePath = output(ruleContext, strHeader, strBody);

		/*
		 * Cache filepath in the root context's file map
		 */
		if (filePath != null)
		{
			ITransformContext rootContext = CPPGenUtils
				.getRootContext(ruleContext);

			Object filesMap = rootContext
				.getPropertyValue("Morph_Context_To_Path_Map");

			// The map is created on first use and written back each time. Recording the same
			// classifier again overwrites its earlier path.
			if (filesMap == null)
			{
				filesMap = new HashMap();
			}

			((HashMap) filesMap).put(sourceClassifier, filePath);
			rootContext.setPropertyValue("Morph_Context_To_Path_Map",
					filesMap);
		}

		return null;
	}

	/**
	 * The type comes from the ImplementationType value of the cpp_typedef stereotype and is empty
	 * when unset. A null body is passed to output because a typedef has header text only.
	 */
	private Object createTypedef(Classifier sourceClassifier, ITransformContext ruleContext)
	{
		String name = CPPGenUtils.getOutputName(sourceClassifier);
		String type = "";
		Object cpp_impType = CPPRule.getProfileValue(sourceClassifier,
			"cpp_typedef",
			"ImplementationType");
		if (cpp_impType != null)
		{
			type = (String) cpp_impType;
		}
		String includesHeader = "";

		if (!isNested(ruleContext))
		{
			/*
			 * If not a nested class, process include files
			 */
			CPPIncludes includes = CPPRule
				.getIncludesBuffer(ruleContext);
			includesHeader = includes.getHeaderInclusions(ruleContext);
		}

		String docString = CPPRule.getComment(sourceClassifier);
		HashMap map = new HashMap();

		/*
		 * Replace tokens in header template
		 */
		map.clear();
		map.put("includes", includesHeader);
		map.put("comment", docString);
		map.put("type", type);
		map.put("name", name);
		String strHeader = CPPGenUtils.ReplaceTokens(CPPOutput.getHeaderTemplate("typedef"),
			map);

		String filePath = output(ruleContext, strHeader, null);

		/*
		 * Cache filepath in the root context's file map
		 */
		if (filePath != null)
		{
			ITransformContext rootContext = CPPGenUtils
				.getRootContext(ruleContext);

			Object filesMap = rootContext
				.getPropertyValue("Morph_Context_To_Path_Map");

			if (filesMap == null)
			{
				filesMap = new HashMap();
			}

			((HashMap) filesMap).put(sourceClassifier, filePath);
			rootContext.setPropertyValue("Morph_Context_To_Path_Map",
					filesMap);
		}
		return null;
	}

	/**
	 * The four preference flags are checked against the bitmask from GetStdOperation. For example,
	 * with all flags on and a model that defines a copy constructor and destructor, generated is
	 * 2|4 = 6, so only operations 1 and 8 are created.
	 */
	private void AddStandardOperations(ITransformContext ruleContext)
	{
		IPreferenceStore store = uml2cppPlugin.getInstance()
			.getPreferenceStore();

		boolean constructor = store.getBoolean("com.ibm.xtools.transform.uml2.cpp.constructorPref");
		boolean copyConstructor = store.getBoolean("com.ibm.xtools.transform.uml2.cpp.copyConstructorPref");
		boolean destructor = store.getBoolean("com.ibm.xtools.transform.uml2.cpp.destructorPref");
		boolean assignment = store.getBoolean("com.ibm.xtools.transform.uml2.cpp.assignmentPref");

		/*
		 * Determine which standard operations were specified in the model.
		 * Bits: 1 constructor, 2 copy constructor, 4 destructor, 8 assignment.
		 */
		int generated = GetStdOperation(ruleContext);

		GeneratedBuffer buffer;
		buffer = CPPOutput.GetBufferTarget(ruleContext);
		// The spacer is added even when no standard operation ends up being created.
		buffer.addHeaderSpacer();

		if (constructor && (generated & 1) == 0)
		{
			CreateSimpleOperation(1, ruleContext);
		}
		if (copyConstructor && (generated & 2) == 0)
		{
			CreateSimpleOperation(2, ruleContext);
		}
		if (destructor && (generated & 4) == 0)
		{
			CreateSimpleOperation(4, ruleContext);
		}
		if (assignment && (generated & 8) == 0)
		{
			CreateSimpleOperation(8, ruleContext);
		}
	}

	/**
	 * Returns false only for a null context; otherwise it returns the result of
	 * CPPStandardOperation.create. Every created operation is public with empty strings, and only
	 * the destructor (type 4) is virtual.
	 */
	private boolean CreateSimpleOperation(int operationType,
			ITransformContext ruleContext)
	{
		if (ruleContext == null)
			return false;

		Classifier myClassifier = (Classifier) ruleContext.getSource();
		/* Destructors are virtual */
		boolean isVirtual = (operationType == 4);

		return CPPStandardOperation.create(operationType,
				myClassifier, VisibilityKind.PUBLIC_LITERAL, "", "", false,
				isVirtual, false, ruleContext);
	}

	protected String createInheritanceString(ITransformContext ruleContext)
	{
		/*
		 * write inheritance
		 */
		String strInheritance = "";
		String parentsString = (String) ruleContext
			.getPropertyValue("com.ibm.xtools.transform.uml2.cpp.parents");
		// With parents "public Base" the result is ": public Base". A null or empty parents string
		// yields no inheritance clause.
		if (parentsString != null && parentsString.length() != 0)
		{
			strInheritance = ": " + parentsString;
		}
		return strInheritance;
	}
}
