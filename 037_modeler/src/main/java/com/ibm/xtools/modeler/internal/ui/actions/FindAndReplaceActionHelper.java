/*
 * Runs a model find-and-replace. It turns the options of a FindAndReplaceDialog into an EMF query
 * condition, queries the selected elements, and shows the hits in the find-and-replace view or in
 * a "no items found" message. doDialog adapts the workbench selection into model elements, opens
 * the dialog, and on OK runs a progress runnable inside a read operation. That runnable builds the
 * conditions, runs queryElements, and hands the matches to addToFoundElements, which sorts them by
 * property type (name, documentation or view) and, in replace mode, precomputes replacement text.
 * createConditions must run before addToFoundElements, because it stores in fields the name and
 * documentation conditions that the later pass queries with again.
 */
package com.ibm.xtools.modeler.internal.ui.actions;

import com.ibm.xtools.common.core.internal.command.CommandManager;
import com.ibm.xtools.common.core.internal.command.ICommand;
import com.ibm.xtools.common.core.internal.util.Log;
import com.ibm.xtools.common.core.internal.util.StringUtil;
import com.ibm.xtools.common.core.internal.util.Trace;
import com.ibm.xtools.common.ui.internal.util.DispatchingProgressDialogUtil;
import com.ibm.xtools.common.ui.internal.util.WindowUtil;
import com.ibm.xtools.emf.msl.exceptions.MSLActionAbandonedException;
import com.ibm.xtools.emf.msl.internal.EObjectUtil;
import com.ibm.xtools.emf.msl.internal.OperationUtil;
import com.ibm.xtools.emf.msl.internal.ProxyUtil;
import com.ibm.xtools.emf.query.conditions.eobjects.ENot;
import com.ibm.xtools.emf.query.conditions.eobjects.EObjectCondition;
import com.ibm.xtools.emf.query.conditions.eobjects.EObjectConditionAdapter;
import com.ibm.xtools.emf.query.conditions.eobjects.EObjectTypeRelationCondition;
import com.ibm.xtools.emf.query.conditions.eobjects.TypeRelation;
import com.ibm.xtools.emf.query.conditions.eobjects.structuralfeatures.EObjectAttributeValueCondition;
import com.ibm.xtools.emf.query.conditions.eobjects.structuralfeatures.EObjectReferenceValueCondition;
import com.ibm.xtools.emf.query.conditions.eobjects.structuralfeatures.EStructuralFeatureValueGetter;
import com.ibm.xtools.emf.query.conditions.eobjects.structuralfeatures.IEStructuralFeatureValueGetter;
import com.ibm.xtools.emf.query.conditions.strings.StringAdapter;
import com.ibm.xtools.emf.query.conditions.strings.StringRegularExpressionValue;
import com.ibm.xtools.emf.query.conditions.strings.SubStringValue;
import com.ibm.xtools.emf.query.internal.statements.FROM;
import com.ibm.xtools.emf.query.internal.statements.SELECT;
import com.ibm.xtools.emf.query.internal.statements.WHERE;
import com.ibm.xtools.emf.query.ocl.conditions.OclConstraintCondition;
import com.ibm.xtools.modeler.internal.ModelerDebugOptions;
import com.ibm.xtools.modeler.internal.ModelerPlugin;
import com.ibm.xtools.modeler.internal.commands.FoundElementsReplaceCommand;
import com.ibm.xtools.modeler.internal.l10n.ResourceManager;
import com.ibm.xtools.modeler.internal.ui.dialogs.FindAndReplaceDialog;
import com.ibm.xtools.modeler.internal.utils.FoundElement;
import com.ibm.xtools.modeler.internal.utils.FoundElementPropertyType;
import com.ibm.xtools.modeler.internal.utils.FoundElements;
import com.ibm.xtools.modeler.internal.utils.IFindAndReplacePart;
import com.ibm.xtools.notation.DescriptionStyle;
import com.ibm.xtools.notation.Diagram;
import com.ibm.xtools.notation.Edge;
import com.ibm.xtools.notation.NotationPackage;
import com.ibm.xtools.notation.View;
import com.ibm.xtools.presentation.internal.view.IView;
import com.ibm.xtools.uml.core.internal.util.UMLElementUtil;
import com.ibm.xtools.uml.core.internal.util.UMLType;
import com.ibm.xtools.uml.core.internal.util.UMLTypeUtil;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.SubProgressMonitor;
import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.core.runtime.Assert;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;
import org.eclipse.uml2.Comment;
import org.eclipse.uml2.Constraint;
import org.eclipse.uml2.OpaqueExpression;
import org.eclipse.uml2.Property;
import org.eclipse.uml2.UML2Package;
import org.eclipse.uml2.ValueSpecification;
import com.ibm.xtools.modeler.internal.ModelerStatusCodes;

/**
 * Keeps the conditions of the latest search in fields. Each createConditions call overwrites them,
 * and addToFoundElements reads the name and documentation ones back, so both steps of one search
 * must use the same instance in that order.
 */
public class FindAndReplaceActionHelper {
	/**
	 * Localized strings are looked up once, when the class loads. REPLACED_MULTIPLE labels the
	 * single command that applies all replacements when no confirmation is asked.
	 */
	private static final String REPLACED_MULTIPLE = ResourceManager.getInstance().getString(
		"FindAndReplace.ReplaceMultipleCommand.Label"); //$NON-NLS-1$
	/**
	 * Passed to both showView and findView in activateFindAndReplaceView. It must match the
	 * registered view ID, or showView throws PartInitException.
	 */
	private static final String FIND_AND_REPLACE_VIEW_ID = "com.ibm.xtools.modeler.ui.views.findandreplace"; //$NON-NLS-1$
	private static final String NO_ITEMS_FOOUND_MESSAGE = ResourceManager.getInstance().getString(
		"FindAndReplace.NoItemsFoundMessageBox.Message"); //$NON-NLS-1$
	private static final String NO_ITEMS_FOOUND_TITLE = ResourceManager.getInstance().getString(
		"FindAndReplace.NoItemsFoundMessageBox.Title"); //$NON-NLS-1$
	private static final String FIND_AND_REPLACE_PROGRESS = ResourceManager.getInstance().getString(
		"FindAndReplace.ProgressMonitor.TaskName"); //$NON-NLS-1$

	/**
	 * Set by createConditions. nameMatchCondition and docMatchCondition are read again by
	 * addToFoundElements to tell name hits from documentation hits; the other four are only
	 * combined into the main query.
	 */
	private EObjectCondition nameMatchCondition;
	private EObjectCondition docMatchCondition;
	private EObjectCondition nameViewMatchCondition;
	private EObjectCondition textViewMatchCondition;
	private EObjectCondition constraintViewMatchCondition;
	private EObjectCondition constraintBodyMatchCondition;

	public void doDialog(IStructuredSelection selection) {
		// The parent shell is the display's active shell, falling back to the workbench window's
		// shell when none is active. Display.getCurrent() is null off the UI thread, so this must
		// be called on the UI thread.
		FindAndReplaceDialog dlg = new FindAndReplaceDialog(Display.getCurrent().getActiveShell() != null
			? Display.getCurrent().getActiveShell()
			: PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell(), getAllowedElements(selection));

		// Cancelling the dialog does nothing. On OK the search runs through
		// DispatchingProgressDialogUtil with the runnable from createRunnable.
		if (dlg.open() == Window.OK) {
			IRunnableWithProgress runnable = createRunnable(dlg);
			DispatchingProgressDialogUtil.runWithDispatchingProgressDialog(runnable);
		}
	}

	/**
	 * Created lazily by getEStructuralFeatureValueGetter and then shared by every condition built
	 * in this class.
	 */
	IEStructuralFeatureValueGetter eStructuralFeatureValueGetter;

	/**
	 * Lazily creates the default EStructuralFeatureValueGetter on first use. A subclass can
	 * override this to give every condition here a different getter.
	 */
	protected IEStructuralFeatureValueGetter getEStructuralFeatureValueGetter() {
		if (eStructuralFeatureValueGetter == null) {
			eStructuralFeatureValueGetter = new EStructuralFeatureValueGetter();
		}
		return eStructuralFeatureValueGetter;
	}

	/**
	 * The runnable ANDs this in first, so instances of these two literal types are excluded
	 * whatever text they hold, before any text test applies.
	 */
	private EObjectCondition createRestrictionConditions() {
		EObjectCondition condition;
		/** We cannot search in LiteralBoolean and LiteralInteger values **/
		condition = // search anything that is not a LiteralBoolean and not a LiteralInteger
			new ENot(
				new EObjectTypeRelationCondition(UML2Package.eINSTANCE.getLiteralBoolean()) // LiteralBoolean
					.OR(new EObjectTypeRelationCondition(UML2Package.eINSTANCE.getLiteralInteger()))); // or LiteralInteger
		return condition;
	}
	
	/**
	 * Builds a test on one string attribute. In whole-words mode the value must match the prebuilt
	 * regular expression, which already encodes case folding; otherwise it must contain the find
	 * text, case-sensitive only when Match Case is set. createConditions uses it for NamedElement
	 * names and Comment bodies.
	 */
	private EObjectCondition createCondition(EAttribute attribute, String wholeWordsRegEx, FindAndReplaceDialog dlg) {
		EObjectCondition condition;
		if (dlg.getWholeWordsOnly()) {
				condition = new // search for "attribute"
					EObjectAttributeValueCondition(attribute, new StringRegularExpressionValue(wholeWordsRegEx), getEStructuralFeatureValueGetter());
		}
		else {
			condition = new // search for "attribute"
				EObjectAttributeValueCondition(attribute, new SubStringValue(dlg.getFindWhat(), dlg.getMatchCase()), getEStructuralFeatureValueGetter());
		}
		return condition;
	}
	
	/**
	 * Matches any View, or subtype of View, that has a style in its styles reference whose
	 * DescriptionStyle description passes the text test. The regex-or-substring choice is the same
	 * as in createCondition.
	 */
	private EObjectCondition createTextViewMatchCondition(String wholeWordsRegEx, 
		FindAndReplaceDialog dlg) {
		EObjectCondition condition;
		if (dlg.getWholeWordsOnly()) {
				condition = new // accept View instance (sub-types of View) and search for the condition in the description of its styles
					EObjectReferenceValueCondition(
						new EObjectTypeRelationCondition(NotationPackage.eINSTANCE.getView(),
							TypeRelation.SAMETYPE_OR_SUBTYPE_LITERAL),
						NotationPackage.eINSTANCE.getView_Styles(),
						new EObjectAttributeValueCondition(NotationPackage.eINSTANCE.getDescriptionStyle_Description(),
							new EObjectConditionAdapter(new StringRegularExpressionValue(wholeWordsRegEx)),
							getEStructuralFeatureValueGetter()),
						getEStructuralFeatureValueGetter());
		}
		else {
				condition = new // accept View instance (sub-types of View) and search for the condition in the description of its styles
					EObjectReferenceValueCondition(
						new EObjectTypeRelationCondition(NotationPackage.eINSTANCE.getView(),
							TypeRelation.SAMETYPE_OR_SUBTYPE_LITERAL),
						NotationPackage.eINSTANCE.getView_Styles(),
						new EObjectAttributeValueCondition(NotationPackage.eINSTANCE.getDescriptionStyle_Description(),
							new EObjectConditionAdapter(new SubStringValue(dlg.getFindWhat(), dlg.getMatchCase())),
							getEStructuralFeatureValueGetter()),
						getEStructuralFeatureValueGetter());
		}
		return condition;
	}
	
	/**
	 * Matches a View whose element is an instance of languageElementClass and whose text, as
	 * produced by stringAdapter rather than read from a feature, passes the text test.
	 * createConditions uses it for constraints on diagrams, reading each constraint's
	 * specification text.
	 */
	private EObjectCondition createSpecialCondition(EClass languageElementClass, String wholeWordsRegEx, 
			FindAndReplaceDialog dlg, StringAdapter stringAdapter) {
		EObjectCondition condition;
		if (dlg.getWholeWordsOnly()) {
				condition = // accept views whose element matches and search for the condition in the element's string
					new EObjectReferenceValueCondition(
						NotationPackage.eINSTANCE.getView_Element(),
						// accept element which is of type parameter or is one of its sub-types
						new EObjectTypeRelationCondition(languageElementClass)
							.AND(new EObjectConditionAdapter(new StringRegularExpressionValue(wholeWordsRegEx, stringAdapter))),
						getEStructuralFeatureValueGetter());
		} else {
				condition = // accept views whose element matches and search for the condition in the element's string
					new EObjectReferenceValueCondition(
						NotationPackage.eINSTANCE.getView_Element(),
						// accept element which is of type parameter or is one of its sub-types
						new EObjectTypeRelationCondition(languageElementClass)
							.AND(new EObjectConditionAdapter(new SubStringValue(dlg.getFindWhat(), dlg.getMatchCase(), stringAdapter))),
						getEStructuralFeatureValueGetter());
		}
		return condition;
	}

	/**
	 * Builds the text part of the query and, as a side effect, stores the sub-conditions in the
	 * fields. Searching names ORs together model names, constraint bodies (only when the
	 * Constraint type is ticked) and, unless diagrams are excluded, diagram names, view
	 * descriptions, names of elements shown by views, and constraint views. Searching
	 * documentation adds Comment bodies. If neither option is set, the assertion fails, so the
	 * dialog must require one of them.
	 */
	private EObjectCondition createConditions(FindAndReplaceDialog dlg) {
		// Supplies names to the view condition. A null name becomes "", so an unnamed element
		// cannot match text such as "null".
		StringAdapter nameStringAdapter = new StringAdapter() {
			public String getString(Object object) {
				String returnString = EObjectUtil.getName((EObject)object);
				// change return value to avoid "null" strings as substrings
				return (returnString == null) ? "" : returnString; //$NON-NLS-1$
			}
		};

		// Stays empty when whole-words is off. In that mode the conditions use SubStringValue and
		// never read it.
		String wholeWordsRegEx = "";  //$NON-NLS-1$
		// Example: for Find "Note" with Match Case off, the middle becomes [n|N][o|O][t|T][e|E].
		// It is then wrapped between a group of start-or-listed-delimiter and a group of
		// listed-delimiter-or-end.
		if (dlg.getWholeWordsOnly()) {
			// construct a regular expression so that "Note" will match " Note" but not " notebook"
			wholeWordsRegEx = new StringBuffer("(^|[ !:;{}(),.?'\"\\\t\n\r])").append(
				generateRegExSearchString(dlg))//$NON-NLS-1$
				.append("([ !:;{}(),.?'\"\\\t\n\r]|$)").toString(); //$NON-NLS-1$
		}

		nameMatchCondition = createCondition(UML2Package.eINSTANCE.getNamedElement_Name(), wholeWordsRegEx, dlg);
		// Constraint bodies are reached through the specification reference, and the text comes
		// from valueSpecificationStringAdapter. An OpaqueExpression therefore contributes its
		// body, and other specifications contribute their stringValue().
		if (dlg.getWholeWordsOnly())
			constraintBodyMatchCondition =
			new // accept Constraint objects and search for the condition in the string of their specification
				EObjectReferenceValueCondition(
				new // accept constraint objects
				EObjectTypeRelationCondition(UML2Package.eINSTANCE.getConstraint()),
				UML2Package.eINSTANCE.getConstraint_Specification(),
				new // search in the specification string
				EObjectConditionAdapter(new StringRegularExpressionValue(wholeWordsRegEx, valueSpecificationStringAdapter)),
				getEStructuralFeatureValueGetter());
		else
			constraintBodyMatchCondition =
			new // accept Constraint objects and search for the condition in the string of their specification
				EObjectReferenceValueCondition(
				new // accept constraint objects
				EObjectTypeRelationCondition(UML2Package.eINSTANCE.getConstraint()),
				UML2Package.eINSTANCE.getConstraint_Specification(),
				new // search in the specification string
				EObjectConditionAdapter(new SubStringValue(dlg.getFindWhat(), dlg.getMatchCase(),valueSpecificationStringAdapter)),
				getEStructuralFeatureValueGetter());
		// Tests the name of the element a View shows, read through nameStringAdapter. A diagram
		// shape therefore matches when its model element's name matches.
		if (dlg.getWholeWordsOnly())
		 nameViewMatchCondition = // search for "name" feature among Element's directly referenced by a View
			new EObjectReferenceValueCondition(
				NotationPackage.eINSTANCE.getView_Element(),
				new EObjectConditionAdapter(new StringRegularExpressionValue(wholeWordsRegEx, nameStringAdapter)),
				getEStructuralFeatureValueGetter());
		else
		 nameViewMatchCondition = // search for "name" feature among Element's directly referenced by a View
			new EObjectReferenceValueCondition(
				NotationPackage.eINSTANCE.getView_Element(),
				new EObjectConditionAdapter(new SubStringValue(dlg.getFindWhat(), dlg.getMatchCase(), nameStringAdapter)),
				getEStructuralFeatureValueGetter());
				
		docMatchCondition = createCondition(UML2Package.eINSTANCE.getComment_Body(), wholeWordsRegEx, dlg);
		
		textViewMatchCondition = createTextViewMatchCondition(wholeWordsRegEx, dlg);
		
		// This adapter returns "" for anything that is not a Constraint, so only views of
		// constraints can match through this condition.
		constraintViewMatchCondition = createSpecialCondition(UML2Package.eINSTANCE.getConstraint(),
			wholeWordsRegEx, dlg, new StringAdapter() {
			public String getString(Object object) {
				if (object instanceof Constraint) {
					return valueSpecificationStringAdapter.getString(((Constraint)object).getSpecification());
				}
				else {
					return ""; //$NON-NLS-1$
				}
			}
		});

		// Diagrams are tested on their own name attribute, separately from nameMatchCondition,
		// which reads NamedElement names.
		EObjectCondition diagramCond;
		
		if (dlg.getWholeWordsOnly())
			diagramCond = new // search for "name" feature
				EObjectAttributeValueCondition(NotationPackage.eINSTANCE.getDiagram_Name(),
				new StringRegularExpressionValue(wholeWordsRegEx), getEStructuralFeatureValueGetter());
		else
			diagramCond = new // search for "name" feature
				EObjectAttributeValueCondition(NotationPackage.eINSTANCE.getDiagram_Name(),
				new SubStringValue(dlg.getFindWhat(), dlg.getMatchCase()), getEStructuralFeatureValueGetter());
		
		// Remains null only when neither names nor documentation is selected, and in that case the
		// Assert.isTrue(false) below throws before the return.
		EObjectCondition textCondition = null;
		if (dlg.getSearchNames()) { 
			EObjectCondition nameCondition = nameMatchCondition;
			if (shouldTypeBeShown(UMLType.CONSTRAINT, dlg)) {
				nameCondition = nameCondition.OR(constraintBodyMatchCondition);
			}
			if (!dlg.getDoNotSearchDiagrams()) {
				nameCondition = nameCondition.OR(diagramCond).
					OR(textViewMatchCondition).OR(nameViewMatchCondition);
				if (shouldTypeBeShown(UMLType.CONSTRAINT, dlg)) {
					nameCondition = nameCondition.OR(constraintViewMatchCondition);
				}
			}
			if (!dlg.getSearchDocumentation()) {
				textCondition = nameCondition;
			} else { // string search and documentation search
				textCondition = nameCondition.OR(docMatchCondition);
			}
		} else if (dlg.getSearchDocumentation()) { // no string search, but documentation search
			textCondition = docMatchCondition;
		} else {
			// assert we are not in this situation
			Assert.isTrue(false, "Must select text or documentation"); //$NON-NLS-1$
		}
		return textCondition;
	}
	
	/**
	 * Asks the dialog whether the user ticked the given UML type. The EObject overload below first
	 * maps the element to its type with UMLTypeUtil.
	 */
	private boolean shouldTypeBeShown(UMLType umlTypeInfo, FindAndReplaceDialog dlg) {
		return dlg.isUMLTypeSelected(umlTypeInfo);
	}
	
	private boolean shouldTypeBeShown(EObject element, FindAndReplaceDialog dlg) {
		return shouldTypeBeShown(UMLTypeUtil.getTypeInfo(element), dlg);
	}
	
	/**
	 * Escapes the find text for a regular expression one character at a time. Metacharacters are
	 * backslash-escaped, and braces are put inside a character class. With Match Case off, every
	 * letter whose lower and upper forms differ becomes a bracket of both. Example: "a.{" gives
	 * [a|A]\.[{] with Match Case off and a\.[{] with it on; empty text gives "".
	 */
	private String generateRegExSearchString(FindAndReplaceDialog dlg) {
		String regExString = ""; //$NON-NLS-1$
		String findWhatText = dlg.getFindWhat();
		boolean matchCase = dlg.getMatchCase();
		
		for (int i = 0; i < findWhatText.length(); i++) {
			switch (findWhatText.charAt(i)) {
				case '$':
				case '(':
				case ')':
				case '*':
				case '+':
				case '.':
				case '?':
				case '[':
				case '\\':
				case '^':
				case '|':
					regExString = new StringBuffer(regExString).append("\\").append(findWhatText.charAt(i)).toString(); //$NON-NLS-1$
					break;
				case '{':
				case '}':
					// braces are matched literally through a character class
					regExString = new StringBuffer(regExString).append("[").append(findWhatText.charAt(i)).append("]").toString(); //$NON-NLS-1$ //$NON-NLS-2$
					break;
				default:
					// Characters whose lower-case and upper-case forms are equal, such as digits,
					// are copied unchanged even with Match Case off.
					if (!matchCase && !String.valueOf(findWhatText.charAt(i)).toLowerCase().equals(String.valueOf(findWhatText.charAt(i)).toUpperCase())) {
						regExString = new StringBuffer(regExString).append("[").append(String.valueOf(findWhatText.charAt(i)).toLowerCase()).append("|").append(String.valueOf(findWhatText.charAt(i)).toUpperCase()).append("]").toString(); //$NON-NLS-1$
					}
					else {
						regExString = new StringBuffer(regExString).append(findWhatText.charAt(i)).toString();
					}
					break;
			}
		}
		return regExString;
	}
	
	/**
	 * Sorts the query results into categories. Name and documentation hits are found by querying
	 * the results again with the stored field conditions. View, diagram and constraint hits are
	 * picked out by addNotationAndSpecialMatchesToFoundElements, only when names are searched.
	 */
	private void addToFoundElements(Collection elements, FoundElements foundElements,
			FindAndReplaceDialog dlg, IProgressMonitor monitor) {

		if (dlg.getSearchNames()) {
			addMatchesToFoundElements(elements, nameMatchCondition, FoundElementPropertyType.NAME, foundElements,
				dlg, monitor);
		}
		if (dlg.getSearchDocumentation()) {
			addMatchesToFoundElements(elements, docMatchCondition, FoundElementPropertyType.DOCUMENTATION, foundElements,
				dlg, monitor);
		}
		if (dlg.getSearchNames()) {
			addNotationAndSpecialMatchesToFoundElements(elements, foundElements, dlg);
		}
	}
	
	/**
	 * Precomputes replacement text only in replace mode; in find mode the FoundElement is left
	 * unchanged. DOCUMENTATION rewrites the Comment body, NAME rewrites the element name, and VIEW
	 * rewrites a constraint's string, a view's description, or else the element name. Whole-word
	 * replacement is used when that option is set. The text is only stored on the FoundElement,
	 * not applied here.
	 */
	private void setReplaceForFoundElement(FoundElement foundElement, FoundElementPropertyType propertyType, 
			FindAndReplaceDialog dlg) {
		if (dlg.getReplaceMode()) {
			EObject element = foundElement.getElement();
			if (propertyType == FoundElementPropertyType.DOCUMENTATION) {
				// docMatchCondition only matches Comment bodies, so a DOCUMENTATION hit must be a
				// Comment.
				Assert.isTrue(element instanceof Comment);
				
				String newDocumentation;
				if (dlg.getWholeWordsOnly()) {
					newDocumentation =  StringUtil.replaceAllWholeWords(((Comment)element).getBody(),
						dlg.getFindWhat(), dlg.getReplaceWith(), dlg.getMatchCase());
				} else {
					newDocumentation =  StringUtil.replaceAll(((Comment)element).getBody(),
						dlg.getFindWhat(), dlg.getReplaceWith(), dlg.getMatchCase());
				}
				foundElement.setReplaceDocumentationWith(newDocumentation);

			} else if (propertyType == FoundElementPropertyType.NAME) {
				String newName;
				if (dlg.getWholeWordsOnly()) {
					newName = StringUtil.replaceAllWholeWords(EObjectUtil.getName(element),
						dlg.getFindWhat(), dlg.getReplaceWith(), dlg.getMatchCase());
				} else {
					newName = StringUtil.replaceAll(EObjectUtil.getName(element),
						dlg.getFindWhat(), dlg.getReplaceWith(), dlg.getMatchCase());
				}
				foundElement.setReplaceNameWith(newName);
			} else if (propertyType == FoundElementPropertyType.VIEW) {
				String newName;
				// Constraints use their constraint string. Diagrams are Views but fall through to
				// the name branch; only other views with a description style have their
				// description rewritten.
				if (element instanceof Constraint) {
					if (dlg.getWholeWordsOnly()) { 
						newName =  StringUtil.replaceAllWholeWords(UMLElementUtil.getConstraintString((Constraint)element),
							dlg.getFindWhat(), dlg.getReplaceWith(), dlg.getMatchCase());
					} else {
						newName =  StringUtil.replaceAll(UMLElementUtil.getConstraintString((Constraint)element),
							dlg.getFindWhat(), dlg.getReplaceWith(), dlg.getMatchCase());
					}
				}
				else if (!(element instanceof Diagram) && element instanceof View &&
					FoundElement.isViewWithDescriptionStyle((View)element)) {
					DescriptionStyle style = (DescriptionStyle)(((View)foundElement.getElement()).getStyle
						(NotationPackage.eINSTANCE.getDescriptionStyle()));
					String description = style.getDescription();
					if (dlg.getWholeWordsOnly()) { 
						newName = StringUtil.replaceAllWholeWords(description, dlg.getFindWhat(),
							dlg.getReplaceWith(), dlg.getMatchCase());
					}
					else {
						newName =  StringUtil.replaceAll(description, dlg.getFindWhat(),
							dlg.getReplaceWith(), dlg.getMatchCase());
					}
				}
				else if (dlg.getWholeWordsOnly()) {
					newName = StringUtil.replaceAllWholeWords(EObjectUtil.getName(element), dlg.getFindWhat(),
						dlg.getReplaceWith(), dlg.getMatchCase());
				}
				else {
					newName =  StringUtil.replaceAll(EObjectUtil.getName(element), dlg.getFindWhat(),
						dlg.getReplaceWith(), dlg.getMatchCase());
				}
				// In all three VIEW cases, including constraint and description text, the result
				// goes through setReplaceNameWith.
				foundElement.setReplaceNameWith(newName);
			} 
		}
	}
	
	/**
	 * Add elements which meet the given condition and which are of one of the allowed types to the results.
	 * 
	 * @param elements The collection of elements, among which the method will search for matches
	 * @param condition The condition to query with
	 * @param propertyType The property type (name/documentation)
	 * @param foundElements The collection of elements that meet all necessary criteria
	 * @param dlg FindAndReplaceDialog
	 * @param monitor To update with progress
	 */
	private void addMatchesToFoundElements(Collection elements, EObjectCondition condition,
			FoundElementPropertyType propertyType, FoundElements foundElements, FindAndReplaceDialog dlg,
			IProgressMonitor monitor) {
		// Only NAME and DOCUMENTATION are accepted. The same type is passed on to
		// setReplaceForFoundElement, whose branches for those two types expect names or Comment
		// bodies.
		Assert.isNotNull(condition);
		Assert.isTrue(propertyType == FoundElementPropertyType.NAME || propertyType == FoundElementPropertyType.DOCUMENTATION);
		
		// Passes 0 ticks, so this second query adds no progress. A null result means the user
		// cancelled, and nothing is added.
		Collection nameMatches = queryElements(elements, condition, monitor, 0);
		if (nameMatches == null) {
			return;
		}

		for (Iterator it = nameMatches.iterator(); it.hasNext();) {
			Object obj = it.next();
			Assert.isTrue(obj instanceof EObject);
			EObject element = (EObject)obj;
			UMLType umlType = UMLTypeUtil.getTypeInfo(element);
			// Hits of a type the user did not tick are dropped here. The main query does not
			// filter by the ticked types, apart from including constraint conditions only when
			// Constraint is ticked.
			if (shouldTypeBeShown(umlType, dlg)) {
				FoundElement foundElement = new FoundElement(element, propertyType);
				setReplaceForFoundElement(foundElement, propertyType, dlg);
				foundElements.insertFoundElement(foundElement, false);
			}
		}
	}

	/**
	 * Walks every query result rather than querying again. A diagram passes only if its type is
	 * ticked. A model element that is not a View is added only when it is a Constraint, recorded
	 * as NAME but with VIEW replacement so its constraint string is rewritten. Other model
	 * elements are left to addMatchesToFoundElements.
	 */
	private void addNotationAndSpecialMatchesToFoundElements(Collection elements,
		FoundElements foundElements, FindAndReplaceDialog dlg) {
		for (Iterator it = elements.iterator(); it.hasNext();) {
			Object element = it.next();
			Assert.isTrue(element instanceof EObject);
			
			if (element instanceof Diagram) {
				if (!shouldTypeBeShown((EObject)element, dlg)) {
					continue;
				}
			}
		
			if (!(element instanceof View || element instanceof Diagram)) {
				/** Special. Add Constraint to list **/
				if (element instanceof Constraint) {
					Constraint constraint = (Constraint)element;
					FoundElement foundElement = new FoundElement(constraint, FoundElementPropertyType.NAME);
					setReplaceForFoundElement(foundElement, FoundElementPropertyType.VIEW, dlg);
					foundElements.insertFoundElement(foundElement, false);
				}
				continue; // NOT view, continue
			}
			if (element instanceof View && !(element instanceof Diagram)) {
				View view = (View)element;
				// The view's element is resolved with ProxyUtil before its type is checked.
				EObject resolvedElement = ProxyUtil.resolve((InternalEObject)view.getElement());
				// A view is skipped when its element is of an unticked type, or when the view sits
				// inside an Edge and is not a FromRoleLabel or ToRoleLabel view of a Property.
				// Because && binds tighter than ||, the Edge test applies independently of the
				// type test. Views whose element resolves to null are kept.
				if (resolvedElement != null && 
					(!shouldTypeBeShown(resolvedElement, dlg) ||
						(view.eContainer() instanceof Edge) && 
						!((resolvedElement instanceof Property) && 
						  (view.getType().equals("FromRoleLabel") || view.getType().equals("ToRoleLabel"))))) //$NON-NLS-1$ //$NON-NLS-2$
					continue;
			}
			// Diagrams are recorded as NAME and other views as VIEW.
			FoundElement foundElement = new FoundElement((EObject)element,
				(element instanceof View) ? FoundElementPropertyType.VIEW : FoundElementPropertyType.NAME);
			// The replacement kind can differ from the recorded kind. Only views with a
			// description style get VIEW replacement; other views and diagrams get NAME, which
			// rewrites EObjectUtil.getName of that view or diagram.
			setReplaceForFoundElement(foundElement,
				(element instanceof View) && FoundElement.isViewWithDescriptionStyle((View)element)
					? FoundElementPropertyType.VIEW
					: FoundElementPropertyType.NAME, dlg);
			foundElements.insertFoundElement(foundElement, false);
		}
	}
	
	/**
	 * The whole search runs inside OperationUtil.runAsRead, and an MSLActionAbandonedException
	 * from it is logged as an error. Progress totals 9 ticks: 1 for the restriction, 1 for OCL, 1
	 * for conditions, 2 for the query, 3 for collecting and replacing, and 1 for the view.
	 */
	private IRunnableWithProgress createRunnable(final FindAndReplaceDialog dlg) {
		return new IRunnableWithProgress() {

			public void run(final IProgressMonitor monitor) {
				try {
					OperationUtil.runAsRead(new Runnable() {

						public void run() {
							monitor.beginTask(FIND_AND_REPLACE_PROGRESS, 9);
							FoundElements foundElements = new FoundElements();

							EObjectCondition condition = createRestrictionConditions();

							monitor.worked(1);

							// The OCL condition gets a context class only when exactly one element
							// is selected, namely that element's EClass; otherwise null is passed.
							if (dlg.getOCLQuery() != null) {
								condition = condition.AND(new OclConstraintCondition(dlg.getOCLQuery(), dlg.getFindInSelectedElements()
									.size() == 1
									? ((EObject)dlg.getFindInSelectedElements().get(0)).eClass()
									: null, getEStructuralFeatureValueGetter()));
							}

							monitor.worked(1);

							EObjectCondition elementsFilter = createConditions(dlg);
							condition = condition.AND(elementsFilter);

							monitor.worked(1);

							// Queries the selected elements with 2 ticks. A null result means the
							// user cancelled, so the runnable stops before any replacement or
							// change to the view.
							Set matches = queryElements(dlg.getFindInSelectedElements(), condition, monitor, 2);
							if (matches == null) {
								return;
							}

							addToFoundElements(matches, foundElements, dlg, monitor);
							if (monitor.isCanceled()) {
								return;
							}

							// Without confirmation, all stored replacements run at once as one
							// command executed through CommandManager. With confirmation they are
							// left for the view's replace mode.
							if (dlg.getReplaceMode() && !dlg.getConfirmReplacement()) {
								ICommand command = new FoundElementsReplaceCommand(REPLACED_MULTIPLE, foundElements);
								CommandManager.getDefault().execute(command);
							}

							monitor.worked(3);

							// The view is activated even after a direct replace, and lists the
							// found elements.
							activateFindAndReplaceView(foundElements, dlg);

							monitor.worked(1);
						}
					});
				} catch (MSLActionAbandonedException abandoned) {
					Log.error(ModelerPlugin.getInstance(), IStatus.ERROR, abandoned.getMessage(), abandoned);
				}
			}
		};
	}
	
	/**
	 * With at least one hit, shows the view and sets its mode. When confirmation was asked it uses
	 * replace mode, initialized with the find text, replace text and options; otherwise it uses
	 * find mode. It then clears the old contents and adds the new hits. A PartInitException is
	 * traced and logged as a warning; zero hits show an information message box instead.
	 */
	private void activateFindAndReplaceView(FoundElements foundElements, FindAndReplaceDialog dlg) {
		if (foundElements.getCount() > 0) {
			try {
				PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage().showView(FIND_AND_REPLACE_VIEW_ID);
				// findView returns the instance opened by showView. The cast requires the
				// registered view to implement IFindAndReplacePart.
				IFindAndReplacePart view = (IFindAndReplacePart)PlatformUI.getWorkbench().getActiveWorkbenchWindow()
					.getActivePage().findView(FIND_AND_REPLACE_VIEW_ID);
				
				if (dlg.getReplaceMode() && dlg.getConfirmReplacement()) {
					view.initializeReplacePart(dlg.getFindWhat(), dlg.getReplaceWith(), dlg.getWholeWordsOnly(),
						dlg.getMatchCase());
					view.setReplaceMode(true);
				} else {
					view.setReplaceMode(false);
					view.initialize(dlg.getFindWhat());
				}
				view.clear();
				view.add(foundElements);
			} catch (PartInitException e) {
				Trace.catching(ModelerPlugin.getInstance(), ModelerDebugOptions.EXCEPTIONS_CATCHING, this.getClass(),
					e.getMessage(), e);
				Log.warning(ModelerPlugin.getInstance(), ModelerStatusCodes.GENERAL_UI_FAILURE, e.getMessage(), e);
			}
		} else {
			WindowUtil.doMessageBox(NO_ITEMS_FOOUND_MESSAGE, NO_ITEMS_FOOUND_TITLE, SWT.ICON_INFORMATION, Display
				.getCurrent().getActiveShell() != null
				? Display.getCurrent().getActiveShell()
				: PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell());
		}
	}
	
	/**
	 * Turns the workbench selection into model elements for the dialog's scope. Each item is
	 * adapted to EObject or, failing that, to IView, whose semantic element is used if it is an
	 * EObject. Items that are not IAdaptable, and selections that are not structured, contribute
	 * nothing, so the result can be empty. If the read operation is abandoned, the error is logged
	 * and whatever was gathered so far is returned.
	 */
	private IStructuredSelection getAllowedElements(final ISelection selection) {
		final List result = new ArrayList();
		try {
			OperationUtil.runAsRead(new Runnable() {

				public void run() {
					if (!(selection instanceof IStructuredSelection)) {
						return;
					}
					IStructuredSelection structuredSelection = (IStructuredSelection)selection;
					for (Iterator i = structuredSelection.iterator(); i.hasNext();) {
						Object next = i.next();
						EObject element = null;
						if (next instanceof IAdaptable) {
							element = (EObject)((IAdaptable)next).getAdapter(EObject.class);

							if (element == null) {
								IView view = (IView)((IAdaptable)next).getAdapter(IView.class);
								if (view != null) {
									Object obj = view.resolveSemanticElement();
									if (obj instanceof EObject) {
										result.add(obj);
									}
								}
								continue;
							}
							result.add(element);
						}
					}
				}
			});
		} catch (MSLActionAbandonedException abandoned) {
			Log.error(ModelerPlugin.getInstance(), IStatus.ERROR, abandoned.getMessage(), abandoned);
		}
		return new StructuredSelection(result);
	}

	/** StringAdapter used to retrieve strings from values of type OpaqueExpression/ValueSpecification **/
	StringAdapter valueSpecificationStringAdapter = new StringAdapter() {

		// Created in a field initializer, so it exists before createConditions and its anonymous
		// adapters use it.
		public String getString(Object object) {
			// Tested before the general ValueSpecification branch, so an OpaqueExpression yields
			// its body rather than stringValue(). Null text and values that are not specifications
			// become "", so the substring and regex tests never see null.
			if (object instanceof OpaqueExpression)
			{
				OpaqueExpression expression = ((OpaqueExpression)object);
				String string = expression.getBody();
				return string == null
					? "" : string; //$NON-NLS-1$
			}
			
			if (object instanceof ValueSpecification)
			{
				ValueSpecification expression = ((ValueSpecification)object);
				String string = expression.stringValue();
				return string == null
					? "" : string; //$NON-NLS-1$
			}
			return ""; //$NON-NLS-1$
		}
	};

	/**
	 * Runs a SELECT over either one EObject or a collection with the given condition, giving the
	 * query numTicks of the parent monitor through a SubProgressMonitor. Returns null when the
	 * monitor was cancelled, and every caller treats null as a signal to stop.
	 */
	private Set queryElements(Object eObjectOrCollection, EObjectCondition condition, IProgressMonitor monitor, int numTicks) {
		final Set[] selectedElements = new Set[1];
		// Any other argument type fails this assertion before the query runs.
		Assert.isTrue(eObjectOrCollection instanceof EObject || eObjectOrCollection instanceof Collection);
		selectedElements[0] = (new SELECT(0, true,
				(eObjectOrCollection instanceof EObject ? new FROM(((EObject)eObjectOrCollection)) : new FROM(
					((Collection)eObjectOrCollection))), new WHERE(condition), new SubProgressMonitor(monitor,
					numTicks))).execute().getEObjects();

		if (monitor.isCanceled())
			return null;
		else
			return selectedElements[0];
	}
}
