/*
 * Collects results from the JDT completion engine as CodeCompletionProposal objects for a
 * code-assist list. Each accept callback builds a display label and insertion text from the
 * engine's char arrays, picks a base icon key by element kind and visibility, and appends a
 * proposal carrying the replacement offset, the length endPos - startPos, and the relevance to one
 * shared list. Icons go through getJavaElementImageFromRegistery, which turns modifier bits into
 * decoration flags, then getImageFromRegistery, which caches each decorated image by key and flags
 * so repeated proposals reuse one Image. The list keeps growing across completion runs until
 * clearCompletionProposalList is called.
 */
package com.ibm.rational.test.ct.infrastructure.ui.java.codeassist;

import java.util.ArrayList;
import java.util.TreeMap;

import org.eclipse.jdt.core.CompletionRequestorAdapter;
import org.eclipse.jdt.core.Flags;
import org.eclipse.jdt.core.compiler.IProblem;
import org.eclipse.jdt.internal.ui.JavaPluginImages;
import org.eclipse.jdt.ui.JavaElementImageDescriptor;
import org.eclipse.jdt.ui.JavaUI;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.widgets.Display;

public class CodeCompletionRequestor extends CompletionRequestorAdapter {
	/**
	 * Proposals from every accept call, in callback order; the getter hands out this same list, so
	 * callers see later additions and clears.
	 */
	private ArrayList completionProposalList;
	
	private static final String SPACE_CHAR =  " "; //$NON-NLS-1$
	private static final String HYPHEN_SEP =  " - "; //$NON-NLS-1$
	private static final String COMMA_SEP =  ", "; //$NON-NLS-1$
	private static final String OPEN_BRACE =  " ("; //$NON-NLS-1$
	private static final String CLOSE_BRACE =  ") "; //$NON-NLS-1$
	private static final String VOID_STRING =  ""; //$NON-NLS-1$
	/**
	 * Placeholder 16x16 image created with the object; it is returned whenever no descriptor is
	 * found for a key, including the null key passed by acceptKeyword.
	 */
	private Image voidImage = new Image(Display.getDefault(), 16, 16);
	/**
	 * Base icon descriptors keyed by shared-image name; a key that the accept methods pass but
	 * this map lacks yields voidImage instead of an icon.
	 */
	private TreeMap imageDescriptorMap;
	/**
	 * Cache of created decorated images keyed by "<descriptor key>_<decoration flags>", filled
	 * lazily by getImageFromRegistery.
	 */
	private TreeMap imageMap;
	
	/**
	 * Empties the shared list in place; the cached images in imageMap are kept.
	 */
	public void clearCompletionProposalList()
	{
		completionProposalList.clear();
	}
	
	public ArrayList getCompletionProposalList() {
		return completionProposalList;
	}
	
	/**
	 * The descriptor map is built before any callback can run, because every accept method looks
	 * up icons in it.
	 */
	public CodeCompletionRequestor()
	{
		completionProposalList = new ArrayList();		
		imageDescriptorMap = initImageDescriptorMap();
		imageMap = new TreeMap();
	}
	
	/**
	 * Most entries come from JavaPluginImages constants; the method icons are fetched from JavaUI
	 * shared images under the same key they are stored under.
	 */
	private static TreeMap initImageDescriptorMap(){
		TreeMap descriptorMap = new TreeMap();
		descriptorMap.put("org.eclipse.jdt.ui.field_default_obj.gif", JavaPluginImages.DESC_FIELD_DEFAULT);
		descriptorMap.put("org.eclipse.jdt.ui.field_private_obj.gif", JavaPluginImages.DESC_FIELD_PRIVATE);
		descriptorMap.put("org.eclipse.jdt.ui.field_protected_obj.gif", JavaPluginImages.DESC_FIELD_PROTECTED);
		descriptorMap.put("org.eclipse.jdt.ui.field_public_obj.gif", JavaPluginImages.DESC_FIELD_PUBLIC);
		descriptorMap.put("org.eclipse.jdt.ui.classf_obj.gif", JavaPluginImages.DESC_OBJS_CFILE);
		descriptorMap.put("org.eclipse.jdt.ui.class_obj.gif", JavaPluginImages.DESC_OBJS_CLASS);
		descriptorMap.put("org.eclipse.jdt.ui.class_default_obj.gif", JavaPluginImages.DESC_OBJS_CLASS_DEFAULT);
		descriptorMap.put("org.eclipse.jdt.ui.jcu_obj.gif", JavaPluginImages.DESC_OBJS_CUNIT);
		descriptorMap.put("org.eclipse.jdt.ui.methdef_obj.gif", JavaUI.getSharedImages().getImageDescriptor("org.eclipse.jdt.ui.methdef_obj.gif"));
		descriptorMap.put("org.eclipse.jdt.ui.empty_logical_package_obj.gif", JavaPluginImages.DESC_OBJS_EMPTY_LOGICAL_PACKAGE);
		descriptorMap.put("org.eclipse.jdt.ui.empty_pack_obj.gif", JavaPluginImages.DESC_OBJS_EMPTY_PACKAGE);
		descriptorMap.put("org.eclipse.jdt.ui.impc_obj.gif", JavaPluginImages.DESC_OBJS_IMPCONT);
		descriptorMap.put("org.eclipse.jdt.ui.imp_obj.gif", JavaPluginImages.DESC_OBJS_IMPDECL);
		descriptorMap.put("org.eclipse.jdt.ui.innerclass_default_obj.gif", JavaPluginImages.DESC_OBJS_INNER_CLASS_DEFAULT);
		descriptorMap.put("org.eclipse.jdt.ui.innerclass_private_obj.gif", JavaPluginImages.DESC_OBJS_INNER_CLASS_PRIVATE);
		descriptorMap.put("org.eclipse.jdt.ui.innerclass_protected_obj.gif", JavaPluginImages.DESC_OBJS_INNER_CLASS_PROTECTED);
		descriptorMap.put("org.eclipse.jdt.ui.innerclass_public_obj.gif", JavaPluginImages.DESC_OBJS_INNER_CLASS_PUBLIC);
		descriptorMap.put("org.eclipse.jdt.ui.innerinterface_default_obj.gif", JavaPluginImages.DESC_OBJS_INNER_INTERFACE_DEFAULT);
		descriptorMap.put("org.eclipse.jdt.ui.innerinterface_private_obj.gif", JavaPluginImages.DESC_OBJS_INNER_INTERFACE_PRIVATE);
		descriptorMap.put("org.eclipse.jdt.ui.innerinterface_protected_obj.gif", JavaPluginImages.DESC_OBJS_INNER_INTERFACE_PROTECTED);
		descriptorMap.put("org.eclipse.jdt.ui.innerinterface_public_obj.gif", JavaPluginImages.DESC_OBJS_INNER_INTERFACE_PUBLIC);
		descriptorMap.put("org.eclipse.jdt.ui.int_obj.gif", JavaPluginImages.DESC_OBJS_INTERFACE);
		descriptorMap.put("org.eclipse.jdt.ui.int_default_obj.gif", JavaPluginImages.DESC_OBJS_INTERFACE_DEFAULT);
		descriptorMap.put("org.eclipse.jdt.ui.jar_obj.gif", JavaPluginImages.DESC_OBJS_JAR);
		descriptorMap.put("org.eclipse.jdt.ui.library_obj.gif", JavaPluginImages.DESC_OBJS_LIBRARY);
		descriptorMap.put("org.eclipse.jdt.ui.localvariable_obj.gif", JavaPluginImages.DESC_OBJS_LOCAL_VARIABLE);
		descriptorMap.put("org.eclipse.jdt.ui.logical_package_obj.gif", JavaPluginImages.DESC_OBJS_LOGICAL_PACKAGE);
		descriptorMap.put("org.eclipse.jdt.ui.package_obj.gif", JavaPluginImages.DESC_OBJS_PACKAGE);
		descriptorMap.put("org.eclipse.jdt.ui.packd_obj.gif", JavaPluginImages.DESC_OBJS_PACKDECL);
		descriptorMap.put("org.eclipse.jdt.ui.packagefolder_obj.gif", JavaPluginImages.DESC_OBJS_PACKFRAG_ROOT);
		descriptorMap.put("org.eclipse.jdt.ui.methpri_obj.gif", JavaUI.getSharedImages().getImageDescriptor("org.eclipse.jdt.ui.methpri_obj.gif"));
		descriptorMap.put("org.eclipse.jdt.ui.methpro_obj.gif", JavaUI.getSharedImages().getImageDescriptor("org.eclipse.jdt.ui.methpro_obj.gif"));
		descriptorMap.put("org.eclipse.jdt.ui.methpub_obj.gif", JavaUI.getSharedImages().getImageDescriptor("org.eclipse.jdt.ui.methpub_obj.gif"));
		return descriptorMap;
	}
	
	

	public void acceptAnonymousType(
		char[] packageName,
		char[] superTypeName,
		char[][] parameterPackageNames,
		char[][] parameterTypeNames,
		char[][] parameterNames,
		char[] completionName,
		int modifiers,
		int startPos,
		int endPos,
		int relevance) 
	{
		StringBuffer displayBuffer = new StringBuffer();
		displayBuffer.append(superTypeName);
		// With parameters the label opens with " (", otherwise a single space; e.g. superTypeName
		// "Runnable" with no parameters gives "Runnable" + " " + " " + " - " + package.
		displayBuffer.append(parameterNames!=null && parameterNames.length > 0 ? OPEN_BRACE : SPACE_CHAR);
		if(parameterNames != null && parameterNames.length > 0 )
		{
			int parameterLen = parameterNames.length;
			// parameterTypeNames is indexed by the length of parameterNames, so it must be at
			// least as long; the comma is skipped after the last entry, e.g. "Foo (int a, String
			// b) - pkg".
			for(int i = 0; i < parameterLen; i++) {
				displayBuffer.append(parameterTypeNames[i]);
				displayBuffer.append(SPACE_CHAR);
				displayBuffer.append(parameterNames[i]);
				displayBuffer.append(i+1 < parameterLen ? COMMA_SEP : VOID_STRING);
			}
		}
		displayBuffer.append(parameterNames!=null && parameterNames.length > 0 ? CLOSE_BRACE : SPACE_CHAR);
		StringBuffer insertionBuffer = new StringBuffer();
		insertionBuffer.append(completionName);
		displayBuffer.append(HYPHEN_SEP);
		displayBuffer.append(packageName);
		// Anonymous types reuse the default method icon, decorated by the given modifiers.
		Image anonTypeImage = getJavaElementImageFromRegistery("org.eclipse.jdt.ui.methdef_obj.gif", modifiers);
		completionProposalList.add
		(
			new CodeCompletionProposal
			(
				ICodeCompletionProposalKind.ANONYMOUS_TYPE, insertionBuffer.toString(), startPos, endPos-startPos, anonTypeImage, displayBuffer.toString(), relevance
			)
		);
	}
	
	public void acceptClass(
		char[] packageName,
		char[] className,
		char[] completionName,
		int modifiers,
		int startPos,
		int endPos,
		int relevance) 
	{
		// Label is "Name - package"; the text inserted is the engine's completionName, not the
		// label.
		StringBuffer displayBuffer = new StringBuffer();
		displayBuffer.append(className);
		displayBuffer.append(HYPHEN_SEP);
		displayBuffer.append(packageName);
		
		StringBuffer insertionBuffer = new StringBuffer();
		insertionBuffer.append(completionName);
		
		Image classImage = getJavaElementImageFromRegistery("org.eclipse.jdt.ui.class_obj.gif", modifiers);
		completionProposalList.add
		(
			new CodeCompletionProposal
			(
				ICodeCompletionProposalKind.CLASS, insertionBuffer.toString(), startPos, endPos-startPos, classImage, displayBuffer.toString(), relevance
			)
		);
	}  
	
	/**
	 * Problems reported by the engine are ignored, so they never become proposals.
	 */
	public void acceptError(IProblem error) 
	{
		//do nothing
	}
	
	public void acceptField(
		char[] declaringTypePackageName,
		char[] declaringTypeName,
		char[] fieldName,
		char[] typePackageName,
		char[] typeName,
		char[] completionName,
		int modifiers,
		int startPos,
		int endPos,
		int relevance) 
	{
		StringBuffer displayBuffer = new StringBuffer();
		// Label is "name Type - DeclaringType", e.g. "count int - Counter".
		displayBuffer.append(fieldName);
		displayBuffer.append(SPACE_CHAR);
		displayBuffer.append(typeName);
		displayBuffer.append(HYPHEN_SEP);
		displayBuffer.append(declaringTypeName);
		
		StringBuffer insertionBuffer = new StringBuffer();
		insertionBuffer.append(completionName);
		
		// Visibility checks run public, protected, private, and each match overwrites the previous
		// icon, so if several access bits were set the last matching one wins; with none set the
		// default-field icon stays.
		Image fieldImage = getJavaElementImageFromRegistery("org.eclipse.jdt.ui.field_default_obj.gif", modifiers);
		if(Flags.isPublic(modifiers)) {
			fieldImage = getJavaElementImageFromRegistery("org.eclipse.jdt.ui.field_public_obj.gif", modifiers);
		}
		if(Flags.isProtected(modifiers)) {
			fieldImage = getJavaElementImageFromRegistery("org.eclipse.jdt.ui.field_protected_obj.gif", modifiers);
		}
		if(Flags.isPrivate(modifiers)) {
			fieldImage = getJavaElementImageFromRegistery("org.eclipse.jdt.ui.field_private_obj.gif", modifiers);
		}
		
		completionProposalList.add
		(
			new CodeCompletionProposal
			(
				ICodeCompletionProposalKind.FIELD, insertionBuffer.toString(), startPos, endPos-startPos, fieldImage, displayBuffer.toString(), relevance
			)
		);
	}
	  
	public void acceptInterface(
		char[] packageName,
		char[] interfaceName,
		char[] completionName,
		int modifiers,
		int startPos,
		int endPos,
		int relevance) 
	{
		StringBuffer displayBuffer = new StringBuffer();
		displayBuffer.append(interfaceName);
		displayBuffer.append(HYPHEN_SEP);
		displayBuffer.append(packageName);
		
		StringBuffer insertionBuffer = new StringBuffer();
		insertionBuffer.append(completionName);
		
		Image intfImage = getJavaElementImageFromRegistery("org.eclipse.jdt.ui.int_obj.gif", modifiers);
		completionProposalList.add
		(
			new CodeCompletionProposal
			(
				ICodeCompletionProposalKind.INTERFACE, insertionBuffer.toString(), startPos, endPos-startPos, intfImage, displayBuffer.toString(), relevance
			)
		);
	}
	    
	public void acceptKeyword(char[] keyword, int startPos, int endPos, int relevance) 
	{
		StringBuffer displayBuffer = new StringBuffer();
		displayBuffer.append(keyword);
		
		// Display and insertion share the same buffer, so the inserted text is exactly the
		// keyword.
		StringBuffer insertionBuffer = displayBuffer;
		
		// The null key makes getJavaElementImageFromRegistery return voidImage, so keywords show
		// the placeholder icon.
		Image intfImage = getJavaElementImageFromRegistery(null, Flags.AccDefault);
		
		completionProposalList.add
		(
			new CodeCompletionProposal
			(
				ICodeCompletionProposalKind.KEYWORD, insertionBuffer.toString(), startPos, endPos-startPos, intfImage, displayBuffer.toString(), relevance
			)
		);
	}
	  
	public void acceptLocalVariable(char[] name, char[] packageName, char[] typeName, int modifiers, int startPos, int endPos, int relevance) 
	{
		StringBuffer displayBuffer = new StringBuffer();
		displayBuffer.append(name);
		displayBuffer.append(SPACE_CHAR);
		displayBuffer.append(typeName);
		displayBuffer.append(HYPHEN_SEP);
		displayBuffer.append(packageName);
		
		StringBuffer insertionBuffer = new StringBuffer();
		// Inserts the bare variable name; unlike most callbacks this one receives no
		// completionName.
		insertionBuffer.append(name);
		
		Image methodImage = getJavaElementImageFromRegistery("org.eclipse.jdt.ui.localvariable_obj.gif", modifiers);
		
		completionProposalList.add
		(
			new CodeCompletionProposal
			(
				ICodeCompletionProposalKind.LOCAL_VARIABLE, insertionBuffer.toString(), startPos, endPos-startPos, methodImage, displayBuffer.toString(), relevance
			)
		);
	} 
	
	public void acceptMethod(
		char[] declaringTypePackageName,
		char[] declaringTypeName,
		char[] selector,
		char[][] parameterPackageNames,
		char[][] parameterTypeNames,
		char[][] parameterNames,
		char[] returnPackageName,
		char[] returnTypeName,
		char[] completionName,
		int modifiers,
		int startPos,
		int endPos,
		int relevance) 
	{
		StringBuffer displayBuffer = new StringBuffer();
		// Label is "selector (Type name, ...) ReturnType - pkg.DeclaringType"; e.g. add with one
		// int x on java.util.List returning boolean gives "add (int x) boolean - java.util.List".
		displayBuffer.append(selector);
		displayBuffer.append(OPEN_BRACE);
		if( parameterNames != null && parameterNames.length > 0 )
		{
			int parameterLen = parameterNames.length;
			for(int i = 0; i < parameterLen; i++) {
				displayBuffer.append(parameterTypeNames[i]);
				displayBuffer.append(SPACE_CHAR);
				displayBuffer.append(parameterNames[i]);
				displayBuffer.append(i < (parameterLen - 1) ? COMMA_SEP : VOID_STRING);
			}
		}
		displayBuffer.append(CLOSE_BRACE);
		displayBuffer.append(returnTypeName);

		displayBuffer.append(HYPHEN_SEP);
		displayBuffer.append(declaringTypePackageName);
		displayBuffer.append('.');
		displayBuffer.append(declaringTypeName);
	
		StringBuffer insertionBuffer = new StringBuffer();
		insertionBuffer.append(completionName);

		int propsalType = ICodeCompletionProposalKind.METHOD;

		//handle constructor: 0x200 marks it for the image decoration
		String typeIden = new String(declaringTypeName);
		String methIden = new String(selector);
		// A method whose selector equals its declaring type's simple name is treated as a
		// constructor: besides the marker bit, its proposal kind becomes INITIALIZER instead of
		// METHOD.
		if(typeIden.equals(methIden))
		{
			modifiers=modifiers|0x200;
			propsalType=ICodeCompletionProposalKind.INITIALIZER;
		}
		
		// Icon selection mirrors acceptField: default icon first, then public, protected and
		// private overwrite in that order; the marker bit set above travels through to the
		// decoration flags.
		Image methodImage = getJavaElementImageFromRegistery("org.eclipse.jdt.ui.methdef_obj.gif", modifiers);
		if(Flags.isPublic(modifiers)) {
			methodImage = getJavaElementImageFromRegistery("org.eclipse.jdt.ui.methpub_obj.gif", modifiers);
		}
		if(Flags.isProtected(modifiers)) {
			methodImage = getJavaElementImageFromRegistery("org.eclipse.jdt.ui.methpro_obj.gif", modifiers);
		}
		if(Flags.isPrivate(modifiers)) {
			methodImage = getJavaElementImageFromRegistery("org.eclipse.jdt.ui.methpri_obj.gif", modifiers);
		}
		
		completionProposalList.add
		(
			new CodeCompletionProposal
			(
				propsalType, insertionBuffer.toString(), startPos, endPos-startPos, methodImage, displayBuffer.toString(), relevance
			)
		);
	} 
	
	public void acceptMethodDeclaration(
		char[] declaringTypePackageName,
		char[] declaringTypeName,
		char[] selector,
		char[][] parameterPackageNames,
		char[][] parameterTypeNames,
		char[][] parameterNames,
		char[] returnPackageName,
		char[] returnTypeName,
		char[] completionName,
		int modifiers,
		int startPos,
		int endPos,
		int relevance) 
	{
		String temp = new String(selector);
		if(temp.endsWith(" "))
		{
			temp.substring(0, (temp.length() > 0 ? temp.length() - 1 : 0));
		}
		// Built like the acceptMethod label, with the selector appended as received.
		StringBuffer displayBuffer = new StringBuffer();
		displayBuffer.append(selector);
		displayBuffer.append(OPEN_BRACE);
		if( parameterNames != null && parameterNames.length > 0 )
		{
			int parameterLen = parameterNames.length;
			for(int i = 0; i < parameterLen; i++) {
				displayBuffer.append(parameterTypeNames[i]);
				displayBuffer.append(SPACE_CHAR);
				displayBuffer.append(parameterNames[i]);
				displayBuffer.append(i < (parameterLen - 1) ? COMMA_SEP : VOID_STRING);
			}
		}
		displayBuffer.append(CLOSE_BRACE);
		displayBuffer.append(returnTypeName);
		displayBuffer.append(HYPHEN_SEP);
		displayBuffer.append(declaringTypePackageName);
		displayBuffer.append('.');
		displayBuffer.append(declaringTypeName);
		
		StringBuffer insertionBuffer = new StringBuffer();
		insertionBuffer.append(completionName);
		
		//handle constructor: 0x200 marks it for the image decoration
		String typeName = new String(declaringTypeName);
		String methodName = new String(selector);
		// Constructor declarations get the marker bit for the icon, but unlike acceptMethod the
		// kind stays METHOD_DECLARATION.
		if(typeName.equals(methodName))
	 	{
			modifiers=modifiers|0x200;
	 	}
		
		Image methodImage = getJavaElementImageFromRegistery("org.eclipse.jdt.ui.methdef_obj.gif", modifiers);
		if(Flags.isPublic(modifiers)) {
			methodImage = getJavaElementImageFromRegistery("org.eclipse.jdt.ui.methpub_obj.gif", modifiers);
		}
		if(Flags.isProtected(modifiers)) {
			methodImage = getJavaElementImageFromRegistery("org.eclipse.jdt.ui.methpro_obj.gif", modifiers);
		}
		if(Flags.isPrivate(modifiers)) {
			methodImage = getJavaElementImageFromRegistery("org.eclipse.jdt.ui.methpri_obj.gif", modifiers);
		}
		
		completionProposalList.add
		(
			new CodeCompletionProposal
			(
				ICodeCompletionProposalKind.METHOD_DECLARATION, insertionBuffer.toString(), startPos, endPos-startPos, methodImage, displayBuffer.toString(), relevance
			)
		);
	} 
	
	public void acceptModifier(char[] keyword, int startPos, int endPos, int relevance) 
	{
		StringBuffer displayBuffer = new StringBuffer();
		displayBuffer.append(keyword);
		
		StringBuffer insertionBuffer = new StringBuffer();
		insertionBuffer.append(keyword);
		
		// Modifiers borrow the default-field icon with no decoration, since AccDefault sets no
		// modifier bits.
		Image intfImage = getJavaElementImageFromRegistery("org.eclipse.jdt.ui.field_default_obj.gif", Flags.AccDefault);
		
		completionProposalList.add
		(
			new CodeCompletionProposal
			(
				ICodeCompletionProposalKind.MODIFIER, insertionBuffer.toString(), startPos, endPos-startPos, intfImage, displayBuffer.toString(), relevance
			)
		);
	}
	
	public void acceptPackage(char[] parentPackageName, char[] leafPackageName, int startPos, int endPos, int relevance) 
	{
		StringBuffer displayBuffer = new StringBuffer();
		// Label joins parent and leaf with a space; only the leaf package name is inserted.
		displayBuffer.append(parentPackageName);
		displayBuffer.append(SPACE_CHAR);
		displayBuffer.append(leafPackageName);
		
		StringBuffer insertionBuffer = new StringBuffer();
		insertionBuffer.append(leafPackageName);
		
		Image pakImage = getJavaElementImageFromRegistery("org.eclipse.jdt.ui.package_obj.gif", Flags.AccDefault);
		
		completionProposalList.add
		(
			new CodeCompletionProposal
			(
				ICodeCompletionProposalKind.PACKAGE, insertionBuffer.toString(), startPos, endPos-startPos, pakImage, displayBuffer.toString(), relevance
			)
		);
	} 
	
	public void acceptType(char[] packageName, char[] simpleTypeName, char[] typeName, int startPos, int endPos, int relevance) 
	{
		StringBuffer displayBuffer = new StringBuffer();
		// Label is "typeName simpleTypeName - package"; the text inserted is typeName.
		displayBuffer.append(typeName);
		displayBuffer.append(SPACE_CHAR);
		displayBuffer.append(simpleTypeName);
		displayBuffer.append(HYPHEN_SEP);
		displayBuffer.append(packageName);
		
		StringBuffer insertionBuffer = new StringBuffer();
		insertionBuffer.append(typeName);
		
		Image typeImage = getJavaElementImageFromRegistery("org.eclipse.jdt.ui.class_default_obj.gif", Flags.AccDefault);
		
		completionProposalList.add
		(
			new CodeCompletionProposal
			(
				ICodeCompletionProposalKind.TYPE, insertionBuffer.toString(), startPos, endPos-startPos, typeImage, displayBuffer.toString(), relevance
			)
		);
	}
	  
	public void acceptVariableName(char[] typePackageName, char[] typeName, char[] varName, char[] completionName, int startPos, int endPos, int relevance) 
	{
		StringBuffer displayBuffer = new StringBuffer();
		// Label is "varName Type - package"; the text inserted is the engine's completionName.
		displayBuffer.append(varName);
		displayBuffer.append(SPACE_CHAR);
		displayBuffer.append(typeName);
		displayBuffer.append(HYPHEN_SEP);
		displayBuffer.append(typePackageName);
		
		StringBuffer insertionBuffer = new StringBuffer();
		insertionBuffer.append(completionName);
		
		Image varImage = getJavaElementImageFromRegistery("org.eclipse.jdt.ui.field_default_obj.gif", Flags.AccDefault);
		
		completionProposalList.add
		(
			new CodeCompletionProposal
			(
				ICodeCompletionProposalKind.VARIABLE_NAME, insertionBuffer.toString(), startPos, endPos-startPos, varImage, displayBuffer.toString(), relevance
			)
		);
	}
	  
	/**
	 * Maps JDT modifier bits to JavaElementImageDescriptor decoration bits one by one, then looks
	 * up the base descriptor; e.g. static final flags set both STATIC and FINAL decorations.
	 */
	private Image getJavaElementImageFromRegistery(String elementImageKey, int flags) 
	{
		int jImgFlags = 0;
		if(Flags.isStatic(flags))
			jImgFlags = jImgFlags | JavaElementImageDescriptor.STATIC;
		
		if(Flags.isAbstract(flags))
			jImgFlags = jImgFlags | JavaElementImageDescriptor.ABSTRACT;
		
		if(Flags.isFinal(flags))
			jImgFlags = jImgFlags | JavaElementImageDescriptor.FINAL;
		
		if(Flags.isSynchronized(flags))
			jImgFlags = jImgFlags | JavaElementImageDescriptor.SYNCHRONIZED;
		
		// constructor marker set by the method callbacks
		if((flags & 0x200) != 0)
			jImgFlags = jImgFlags | 0x200;
		
		ImageDescriptor jElementImageDescriptor = null;
		// A null or empty key, or one not in imageDescriptorMap, leaves the descriptor null, and
		// the method returns voidImage without touching the cache.
		if(elementImageKey != null  && !elementImageKey.equals(""))
			jElementImageDescriptor = (ImageDescriptor)imageDescriptorMap.get(elementImageKey); 
		
		return jElementImageDescriptor == null ? voidImage : getImageFromRegistery(jElementImageDescriptor, elementImageKey, jImgFlags);
	}
	
	/**
	 * Returns the cached Image for this key and flag combination, creating and storing it on first
	 * use; e.g. a plain class icon is cached under "org.eclipse.jdt.ui.class_obj.gif_0", so later
	 * class proposals with no decorations reuse that image.
	 */
	private Image getImageFromRegistery(ImageDescriptor jElementImageDescriptor, String elementImageKey, int jImgFlags) {
		StringBuffer decoratedImageKeyBuff = new StringBuffer();
		decoratedImageKeyBuff.append(elementImageKey);
		decoratedImageKeyBuff.append('_');
		decoratedImageKeyBuff.append(jImgFlags);
		String decoratedImageKey = decoratedImageKeyBuff.toString();
		
		// Distinct flag values give distinct keys, so the same base icon with and without static
		// or the marker bit are cached as separate images.
		if(imageMap.containsKey(decoratedImageKey)) {
			return (Image) imageMap.get(decoratedImageKey);
		}
		ImageDescriptor jImgDixcriptor = 
				new JavaElementImageDescriptor(jElementImageDescriptor, jImgFlags, new Point(16, 16));
		Image image = jImgDixcriptor.createImage();
		imageMap.put(decoratedImageKey, image);
		return image;
	}

}
