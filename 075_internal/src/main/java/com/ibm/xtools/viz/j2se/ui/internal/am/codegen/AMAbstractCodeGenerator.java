package com.ibm.xtools.viz.j2se.ui.internal.am.codegen;

import com.ibm.xtools.common.core.internal.util.Trace;
import com.ibm.xtools.uml2.msl.internal.operations.ElementOperations;
import com.ibm.xtools.viz.j2se.ui.internal.UMLJDTUIDebugOptions;
import com.ibm.xtools.viz.j2se.ui.internal.UMLJDTUIPlugin;
import com.ibm.xtools.viz.j2se.ui.internal.am.preferences.AMPreferenceAdapter;
import com.ibm.xtools.viz.j2se.ui.internal.util.IAMUIConstants;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.core.runtime.Assert;
import org.eclipse.uml2.NamedElement;
import org.eclipse.uml2.VisibilityKind;

/**
 * Utility for all <<Affiliation>> code generation wizards. Contains all of the
 * fields and methods to support the following type of modeling and code
 * generation: - ability to modify the name in the context text feild - ability
 * to modify the javadoc - changes will be applied to the model.
 * 
 * The properties that are captured by the design: - The name of the element:
 * calling an operation defined by this class, i.e.,
 * <code>setGeneratedElementName()</code> - The JavaDoc of the element: the code
 * generator must implement the <code>getDefaultJavaDocTags()</code> method to
 * return the set of tags that should be generated for the javadoc; calling the
 * <code>preprocessJavadocComment()</code> will format the Javadoc Comment
 * appropriately and save it.
 * 
 * The class contains abstract methods for marking that a particular operation
 * must be implemented.
 */
public abstract class AMAbstractCodeGenerator implements IAMUIConstants {
	/* Whether or not all methods are functional. */
	protected boolean functional = false;

	/* Element to be generated. */
	protected NamedElement generatedElement = null;

	/* The IType to operate on and add the field(s) to. */
	protected IType selectedType = null;

	protected String generatedElementName = null;

	/* The error message that would be displayed for Affiliations. */
	protected String errorMessage = null;

	/* The javadoc text to be generated. */
	protected String javaDocText = null;

	/* The tags that is shown in the Javadoc. */
	protected String tags = null;

	/* The Javadoc generated for the current element. */
	protected String valueDefinedTags = null;

	/* The modifier that defines whether the method is static or not. */
	protected boolean isStatic = false;

	/* The modifier that defines whether the method is final or not. */
	protected boolean isFinal = false;

	/*
	 * The modifier that defines whether the method is private, protected,
	 * public or package. Default is set to the values set in preferences.
	 */
	protected boolean isPublic = AMPreferenceAdapter.isMethodPublic();

	protected boolean isProtected = AMPreferenceAdapter.isMethodProtected();

	protected boolean isPrivate = AMPreferenceAdapter.isMethodPrivate();

	protected boolean isPackage = AMPreferenceAdapter.isMethodPackage();

	protected String suggestedName = null;

	/**
	 * Create the Abstract Code Generator for <<Affiliation>> by setting the
	 * selected IType and generating an appropriate name for the generated
	 * element. NamedElement classes that extend this must be sure to invoke this
	 * constructor from their constructors.
	 * 
	 * @param contextType
	 */
	public AMAbstractCodeGenerator(IType contextType) {
		// A null context type fails here, before initialize() runs the naming that depends on it.
		Assert.isNotNull(contextType);
		selectedType = contextType;

		// initialize() is called from the constructor, so subclass overrides of the abstract name
		// hooks run before the subclass's own field initializers.
		initialize();
	}

	/**
	 * Get the tags that, if defined in the javadoc, will be automatically
	 * modified by the Viz to make them match the element's name. This method
	 * does not modify the doc model in any way. NamedElement code generators
	 * should override this method or return null if they want no modification
	 * within the doc comment.
	 * 
	 * @return String
	 */
	protected abstract String getNameDefinedTags();

	/**
	 * Get the tags that will be displayed in the Context field. Subclasses
	 * provide their default tags.
	 * 
	 * @return String[]
	 */
	public abstract String[] getDefaultJavaDocTags();

	/**
	 * Get the default prefix to use when generating the name.
	 * 
	 * @return String
	 */
	protected abstract String getBaseNamePrefix();

	/**
	 * Get the default suffix to use when generating the name.
	 * 
	 * @return String
	 */
	protected abstract String getBaseNameSuffix();

	/**
	 * Get the base name to use when generating the name.
	 * 
	 * @return String
	 */
	protected abstract String getBaseName();

	/**
	 * The name is generated before the javadoc settings load, so those settings can see the chosen
	 * name.
	 */
	protected void initialize() {
		generateUniqueElementName();
		loadJavaDocSettings();
	}

	/**
	 * Returns an array of IJavaElements that are immediate children of the
	 * selected Java element. This is used for the unique naming algorithm.
	 * 
	 * @return an array of IJavaElements that are immediate children of the
	 *         selected Java element
	 */
	protected abstract IJavaElement[] getContainedMembers();

	/**
	 * Generates a unique element name by querying the selected Java Element's
	 * immediate children and its parents for matching names. Default Strategy:
	 * 
	 * <ol>
	 * <li>Grab all of the immediate children of the selected element
	 * (IJavaElements only)
	 * <li>Add the counter (starting at 1) to the base name of the element to be
	 * generated
	 * <li>If name matches an existing name set flag <b><code>nameExists</code></b> to <code>true</code>:
	 * <ul>
	 * <li>reinitailize <b><code>nameExists</code></b> to <code>false</code>
	 * <ul>
	 * <li>increment counter and redo step 2
	 * </ul>
	 * </ul>
	 * <li>Set the generatedElementName to the recomputed new name
	 * </ol>
	 */
	protected void generateUniqueElementName() {
		String prefix = getBaseNamePrefix();

		// A suggested name takes the place of the base name; prefix and suffix still wrap it.
		String name = (suggestedName != null ? suggestedName : getBaseName());
		String suffix = getBaseNameSuffix();

		IJavaElement[] immediateChildren = getContainedMembers();
		// With no contained members the loop is skipped and the name is prefix + name + suffix,
		// with no counter.
		if(immediateChildren != null) {
			boolean nameExists = false;
			int count = 1;
			String currentChildName = null;
			String uniqueName = null;
			// The selected type and each of its enclosing Java elements count as taken names too.
			ArrayList parentList = getAllParentClassNames();
			uniqueName = name;

			// A counter is always appended, starting at 1; for example, prefix "get", name
			// "Value", suffix "" gives "getValue1", then "getValue2" if that exists.
			do {
				uniqueName = new StringBuffer(String.valueOf(name)).append(count).toString();

				for(int i = 0; i < (immediateChildren.length); i++) {
					currentChildName = immediateChildren[i].getElementName();
					// With a suggested name, child names are compared against the
					// lower-cased-first form, which is the form setGeneratedElementName stores.
					if(currentChildName != null && ((suggestedName != null) ? currentChildName.equals(startWithLowerCase(new StringBuffer(String.valueOf(prefix))
						.append(uniqueName).append(suffix).toString()))
						: currentChildName.equals(new StringBuffer(String.valueOf(prefix)).append(uniqueName).append(suffix)
							.toString()))) {
						nameExists = true;
						break;
					}

					// Parent names are rechecked once for every child, but only while at least one
					// child exists.
					if(parentList == null || parentList.isEmpty()) {
						continue;
					}

					// check the list of the parent classes' name for a match
					String parentName = null;
					for(int j = 0; j < (parentList.size()); j++) {
						parentName = (String)parentList.get(j);
						// Parent names are compared in their original case, even when a suggested
						// name is in use.
						if(parentName.equals(new StringBuffer(String.valueOf(prefix)).append(uniqueName).append(suffix).toString())) {
							nameExists = true;
							break;
						}
					}

					if(nameExists) {
						break;
					}
				}

				// The loop ends only when a candidate clashes with no child and no parent name.
				if(!nameExists) {
					break;
				} else {
					// reset name exists and increment the counter
					nameExists = false;
					count++;
				}
			} while(true);

			// set the generated element name
			if(!nameExists) {
				setGeneratedElementName(new StringBuffer(String.valueOf(prefix)).append(uniqueName).append(suffix).toString());
				return;
			}
		}

		setGeneratedElementName(new StringBuffer(String.valueOf(prefix)).append(name).append(suffix).toString());
	}

	/**
	 * Provides a list of the selected element's containing elements. This is
	 * used for naming uniqueness queries.
	 * 
	 * @return List
	 */
	protected ArrayList getAllParentClassNames() {
		ArrayList parentList = new ArrayList();

		IJavaElement currentElement = getSelectedType();
		// The walk climbs through getParent() until null, so it includes the package, root and
		// project names as well as enclosing types.
		while(currentElement != null) {
			parentList.add(currentElement.getElementName());
			currentElement = currentElement.getParent();
		}

		return parentList;
	}

	/**
	 * Loads the default settings for the javadoc. Does nothing by default;
	 * subclasses may override.
	 */
	public void loadJavaDocSettings() {
	}

	/**
	 * Manipulates the javadoc text so the generated element's javadoc in the
	 * model is well-formatted. This also preserves all of the text, but parses
	 * out all of the unnecessary parts of the doc string.
	 * 
	 * @param text -
	 *            the text to process
	 * @return String - the processed text
	 */
	public String preprocessJavadocComment(String text) {
		// The text must not be null; trim() is called on it directly.
		String result = text;

		result = result.trim();

		// check if there's a comment start symbol
		if(!(result.startsWith("/*"))) //$NON-NLS-1$
			result = new StringBuffer("/**\n* ").append(result).toString(); //$NON-NLS-1$

		// check if there's a comment end symbol
		if(!(result.endsWith("*/"))) //$NON-NLS-1$
			result += "\n" + " " + "*/"; //$NON-NLS-1$ //$NON-NLS-2$

		// parse all the chars from the start of the doc to the end
		int startIndex = result.indexOf("/*"); //$NON-NLS-1$
		int endIndex = result.lastIndexOf("*/"); //$NON-NLS-1$
		result = result.substring(startIndex, endIndex + 2);

		// all comments must be on multiple lines, so if the text contains
		// no newline, the text is placed on multiple lines
		if(result.indexOf("\n") == -1) { //$NON-NLS-1$
			// These offsets are valid here because the substring above already begins at
			// startIndex.
			result = result.substring(startIndex + 2, endIndex);
			result = new StringBuffer("/**\n* ").append(result.trim()).toString(); //$NON-NLS-1$
			result += "\n" + " " + "*/"; //$NON-NLS-1$ //$NON-NLS-2$
		}
		// The processed text is stored as well as returned, and later written to the model by
		// setJavaDoc.
		setJavaDocText(result);
		return result;
	}

	/**
	 * Returns the selected Java element (IType) that is used to generate the
	 * given model element (field, etc).
	 * 
	 * @return IType - the IType
	 */
	public IType getSelectedType() {
		return selectedType;
	}

	/**
	 * For Methods and Field Definitions, they should be flagged as errors if in
	 * an interface context. Association Roles and Java-targeted Relationships
	 * should default to false since there is no sensible error checking that can
	 * take place here.
	 * 
	 * @return boolean
	 */
	public boolean isInInterface() {
		boolean isInterface = false;
		try {
			isInterface = selectedType.isInterface();
		} catch (JavaModelException e) {
			Trace.catching(UMLJDTUIPlugin.getDefault(), UMLJDTUIDebugOptions.EXCEPTIONS_CATCHING,
					this.getClass(), "isInInterface", e); //$NON-NLS-1$
		}

		return isInterface;
	}

	/**
	 * Get the string (UML multiplicity) of the number of dimensions for possible
	 * array types.
	 * 
	 * @param dims -
	 *            integer number of dimensions to get the string rep for
	 * @return String the string encapsulation of the number of dimensions
	 */
	protected String numToDimString(int dims) {
		StringBuffer brackets = new StringBuffer();
		// For example, 2 gives "[][]"; zero or negative gives "".
		for(int i = 0; i < dims; i++)
			brackets.append("[]"); //$NON-NLS-1$
		return brackets.toString();
	}

	/**
	 * Get the visibility modifier from UML's <b><code>VisibilityKind</code></b>.
	 * 
	 * @return String - the lower-case visibility name, or an empty string
	 */
	protected String getVisibilityString() {
		// Get the modifier values
		String visibility = isPublic() ? VisibilityKind.PUBLIC_LITERAL.getName()
			.toLowerCase() : isPrivate() ? VisibilityKind.PRIVATE_LITERAL.getName()
			.toLowerCase() : isProtected() ? VisibilityKind.PROTECTED_LITERAL.getName().toLowerCase()
			: ""; //$NON-NLS-1$

		return visibility;
	}

	/**
	 * Check whether the <code>EObject</code> is valid based on the metamodel's
	 * constraints.
	 * 
	 * @param container -
	 *            an <code>EObject</code> container with elements in it
	 * @param element -
	 *            the <code>EObject</code> possible location of constraint
	 *            violations
	 * @return String[] - the error message to display in a message box
	 */
	protected String[] performSemanticValidation(EObject container, EObject element) {
		SemanticChecker checker = new SemanticChecker();
		// A container that passes the checker gives null, meaning no messages.
		if(checker.valid(container)) {
			return null;
		}

		String[] errors = checker.getErrors();
		String[] warnings = checker.getWarnings();
		List[] errorElements = checker.getErrorElements();
		List[] warningElements = checker.getWarningElements();
		// The array is sized for every message but filled only with those that refer to the
		// generated element; the rest stays null.
		String[] result = new String[errors.length + warnings.length];
		boolean addString = false;
		int index = 0;

		for(int i = 0; i < errors.length; i++) {
			addString = false;

			// Index 0 of each element list is skipped; only entries from index 1 on are matched
			// against the generated element.
			for(int j = 1, refCount = errorElements[i].size(); j < refCount; j++) {
				EObject el = (EObject)errorElements[i].get(j);
				if(el.equals(getGeneratedElement())) {
					addString = true;
				}
			}

			if(addString) {
				result[index++] = errors[i];
			}
		}

		for(int i = 0; i < warnings.length; i++) {
			addString = false;

			for(int j = 1, refCount = warningElements[i].size(); j < refCount; j++) {
				EObject el = (EObject)warningElements[i].get(j);
				if(el.equals(getGeneratedElement())) {
					addString = true;
				}
			}

			if(addString) {
				result[index++] = warnings[i];
			}
		}

		// Null means no message refers to the generated element; otherwise the non-null entries
		// come first.
		if((result == null) || (result[0] == null)) {
			result = null;
		}

		return result;
	}

	/**
	 * Return the error message as defined by this class.
	 * 
	 * @return String - the generator's error message
	 */
	public String getErrorMessage() {
		return errorMessage;
	}

	/**
	 * Set the error message as defined by the generator class.
	 * 
	 * @param errorMessage
	 */
	public void setErrorMessage(String errorMessage) {
		this.errorMessage = errorMessage;
	}

	/**
	 * Return the generated element's name.
	 * 
	 * @return String - the name
	 */
	public String getGeneratedElementName() {
		return generatedElementName;
	}

	/**
	 * Set the generated element's name. This is in the context of the current
	 * <<Affiliation>> and not globally for the application.
	 * 
	 * @param generatedName -
	 *            the generated element's name
	 */
	public void setGeneratedElementName(String generatedName) {
		if(suggestedName != null)
			generatedElementName = startWithLowerCase(generatedName);
		else
			generatedElementName = generatedName;
	}

	protected void setJavaDoc() {
		// The documentation is written only once a generated element exists and javadoc text is
		// non-null.
		if((getJavaDocText() != null) && (getGeneratedElement() != null))
			ElementOperations.setDocumentation(getGeneratedElement(), getJavaDocText());
	}

	/**
	 * Return the <code>NamedElement</code> generated from this class.
	 * 
	 * @return NamedElement - the <code>NamedElement</code> that will be applied to the
	 *         model when the wizard is finished completely.
	 */
	public NamedElement getGeneratedElement() {
		return generatedElement;
	}

	/**
	 * Return the tags that will be displayed in the table based upon user settings
	 * and Java element state.
	 * 
	 * @return String - the tags to display in the table
	 */
	public String getValueDefinedTags() {
		return valueDefinedTags;
	}

	/**
	 * Return the tags that are defined in the javadoc.
	 * 
	 * @return String - the tags defined in the javadoc as displayed
	 */
	public String getTags() {
		return tags;
	}

	/**
	 * Get the preprocessed model javadoc text. To set the model text, call the
	 * <code>setJavaDocText()</code> method.
	 * 
	 * @return String - model-valid javadoc text
	 */
	public String getJavaDocText() {
		// Never returns null; unset text reads as an empty string.
		return (javaDocText == null ? "" : javaDocText); //$NON-NLS-1$
	}

	/**
	 * Set the comment to apply to the model.
	 * 
	 * @param javaDocText
	 */
	public void setJavaDocText(String javaDocText) {
		this.javaDocText = javaDocText;
	}

	public boolean isStatic() {
		return isStatic;
	}

	public void setIsStatic(boolean isStatic) {
		this.isStatic = isStatic;
	}

	public boolean isFinal() {
		return isFinal;
	}

	public void setIsFinal(boolean isFinal) {
		this.isFinal = isFinal;
	}

	public boolean isPrivate() {
		return isPrivate;
	}

	public boolean isProtected() {
		return isProtected;
	}

	public boolean isPublic() {
		return isPublic;
	}

	public void setIsPrivate(boolean isPrivate) {
		this.isPrivate = isPrivate;
	}

	public void setIsProtected(boolean isProtected) {
		this.isProtected = isProtected;
	}

	public void setIsPublic(boolean isPublic) {
		this.isPublic = isPublic;
	}

	public boolean isPackage() {
		return isPackage;
	}

	public void setIsPackage(boolean isPackage) {
		this.isPackage = isPackage;
	}

	public void setSuggestedName(String name) {
		suggestedName = name;

		// Changing the suggestion regenerates the unique name at once, replacing any name set
		// earlier.
		generateUniqueElementName();
	}

	private String startWithLowerCase(String name) {
		// The name must have at least one character, or substring throws.
		return new StringBuffer(name.substring(0, 1).toLowerCase()).append(name.substring(1)).toString();
	}
}
