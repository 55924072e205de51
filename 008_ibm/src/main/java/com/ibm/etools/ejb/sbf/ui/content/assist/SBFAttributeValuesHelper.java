/*
 * Supplies content-assist values and proposals for session facade annotation attributes, extending
 * SDOAttributeValuesHelper. Two overrides dispatch on a numeric attribute type code.
 * getValidTypeValues suggests unique facade names, and getAttributeValueProposalHelpers routes to
 * proposals for query statements, query references, value objects and matching facades. The data
 * comes from the bean class SDO model (through the inherited getBeanClassSDOModel) and from the
 * project's SBF model in WsSbfModelFactory. For list-valued attributes, the typed text is split on
 * spaces, names already entered are dropped, and an unfinished last token acts as a prefix filter.
 * Icons come from the plugin's image registry.
 */
package com.ibm.etools.ejb.sbf.ui.content.assist;

import com.ibm.etools.ejb.CMPAttribute;
import com.ibm.etools.ejb.ContainerManagedEntity;
import com.ibm.etools.ejb.impl.ModelledPersistentAttributeFilter;
import com.ibm.etools.ejb.sbf.WsSbfModel.ProjectSBFModel;
import com.ibm.etools.ejb.sbf.WsSbfModel.QueryModel;
import com.ibm.etools.ejb.sbf.WsSbfModel.SBFModel;
import com.ibm.etools.ejb.sbf.WsSbfModel.WsSbfModelFactory;
import com.ibm.etools.ejb.sbf.ui.EJBSBFUIPlugin;
import com.ibm.etools.ejb.sdo.WsSdoModel.BeanClassSDOModel;
import com.ibm.etools.ejb.sdo.WsSdoModel.SDOModel;
import com.ibm.etools.ejb.sdo.handler.SDOAttributeValuesHelper;
import com.ibm.wtp.annotations.registry.AttributeValueProposalHelper;
import com.ibm.wtp.annotations.registry.AttributeValuesHelper;
import com.ibm.wtp.annotations.registry.TagAttribSpec;
import com.ibm.wtp.annotations.ui.UIAttributeValueProposalHelper;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.StringTokenizer;

import org.eclipse.core.resources.IProject;
import org.eclipse.emf.common.util.EList;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IType;
import org.eclipse.swt.graphics.Image;

public class SBFAttributeValuesHelper extends SDOAttributeValuesHelper {

	/**
	 * These keys hold the same strings as the plugin's public constants; getImage resolves them to
	 * .gif icons.
	 */
	private static final String QUERY_IMG_KEY = "icons/obj16/query_model_obj"; //$NON-NLS-1$

	private static final String SDO_IMG_KEY = "icons/obj16/sdo_obj"; //$NON-NLS-1$

	private static final String SBF_IMG_KEY = "icons/obj16/session_facade_obj"; //$NON-NLS-1$

	private static final char BLOCK_CLOSE_CHAR = ']';

	private static final char PERIOD_CHAR = '.';

	private static final char BLOCK_OPEN_CHAR = '[';

	private static final char SPACE_CHAR = ' ';

	/**
	 * Only type code 8 has fixed values, the two facade name suggestions; every other code gets
	 * the empty array.
	 */
	protected String[] getValidTypeValues(int type, TagAttribSpec spec, IType typeElem) {
		switch(type) {
		case 8:
			return getPossibleSBFNameValues(typeElem);
		default:
			return AttributeValuesHelper.EMPTY_VALUES;
		}
	}

	protected AttributeValueProposalHelper[] getAttributeValueProposalHelpers(int type, TagAttribSpec spec, IType typeElem,
			String text, int insertionPt) {
		// Each listed type code has its own proposal source; any other code yields no proposals.
		switch(type) {
		case 1:
			return getQueryStatementProposalHelpers(typeElem, text, insertionPt);
		case 9:
			return getQueryProposalHelpers(typeElem, text, insertionPt);
		case 11:
			return getValueObjectProposalHelpers(typeElem, text, insertionPt);
		case 7:
			return getValidMatchProposals(typeElem, text, insertionPt);
		default:
			return AttributeValuesHelper.EMPTY_PROPOSAL_HELPERS;
		}
	}

	//--------------------------------------------------------------------------------
	// QUERY STATEMENT PROPOSAL HELPERS
	//

	//Query Statement ProposalHelpers -- Deals in fragments for SBFQueryContect, or a sample query for SBFBinding					
	private AttributeValueProposalHelper[] getQueryStatementProposalHelpers(IType iType, String queryStmtText, int insertionPt) {
		// With null or empty text the user gets whole sample statements; otherwise the typed
		// statement is parsed for fragment proposals.
		if (queryStmtText != null && queryStmtText.length() != 0)
			return createQueryFragmentProposalHelpers(iType, queryStmtText, insertionPt);

		return createSampleQueryStatementProposalHelpers(iType, insertionPt);
	}

	private AttributeValueProposalHelper[] createQueryFragmentProposalHelpers(IType iType, String queryStmtText, int insertionPt) {

		BeanClassSDOModel beanClassSDOModel = getBeanClassSDOModel(iType);
		if (beanClassSDOModel != null) {
			// The parser receives the full text, the SDO model and the caret position, and its
			// proposals are returned as they are.
			SBFQueryContentAssistParser parser = new SBFQueryContentAssistParser(queryStmtText, beanClassSDOModel, insertionPt);
			return parser.parseForValues();
		} else {
			return AttributeValuesHelper.EMPTY_PROPOSAL_HELPERS;
		}
	}

	private AttributeValueProposalHelper[] createSampleQueryStatementProposalHelpers(IType iType, int insertionPt) {

		BeanClassSDOModel beanClassSDOModel = getBeanClassSDOModel(iType);
		if (beanClassSDOModel != null) {
			List sdoModels = beanClassSDOModel.getSdoModels();
			if (!sdoModels.isEmpty()) {
				// Builds one sample statement per SDO model, in the model list's order; an empty
				// list or a missing model yields the empty array.
				AttributeValueProposalHelper[] proposalHelpers = new AttributeValueProposalHelper[sdoModels.size()];
				for (int i = 0; i < sdoModels.size(); i++) {
					SDOModel model = (SDOModel) sdoModels.get(i);
					AttributeValueProposalHelper helper = createFullSampleQueryStatementProposalHelper(model, insertionPt);
					proposalHelpers[i] = helper;
				}

				return proposalHelpers;
			}
		}

		return AttributeValuesHelper.EMPTY_PROPOSAL_HELPERS;
	}

	private AttributeValueProposalHelper createFullSampleQueryStatementProposalHelper(SDOModel model, int insertionPt) {
		//Create an appropriate sample EJBQL statement from the SDOModel

		StringBuffer valueBuffer = new StringBuffer();
		// The value inserted is the statement wrapped in brackets, while the display string is the
		// bare statement. The 0 sits where createNamedProposalHelper passes its replaced length,
		// so no typed text is replaced.
		valueBuffer.append(BLOCK_OPEN_CHAR);
		String queryStatement = generateSampleQueryStatement(model);
		valueBuffer.append(queryStatement);
		valueBuffer.append(BLOCK_CLOSE_CHAR);
		AttributeValueProposalHelper helper = new AttributeValueProposalHelper(valueBuffer.toString(),
				insertionPt, 0, queryStatement);
		return helper;
	}

	/**
	 * Example: SDO name "Order", alias "o" and first non-key attribute "status" give "select
	 * {$Order} as o where o.status = ?1". When there is no non-key attribute, the text ends at
	 * "where o.".
	 */
	private String generateSampleQueryStatement(SDOModel model) {
		String aliasName = model.getSDOModelAlias();
		StringBuffer queryBuffer = new StringBuffer();
		queryBuffer.append("select {$"); //$NON-NLS-1$
		queryBuffer.append(model.getSdoName());
		queryBuffer.append("} as "); //$NON-NLS-1$
		queryBuffer.append(aliasName);

		queryBuffer.append(" where "); //$NON-NLS-1$
		queryBuffer.append(aliasName);
		queryBuffer.append(PERIOD_CHAR);
		CMPAttribute cmpAttr = getFirstNonKeyField(model);
		if (cmpAttr != null) {
			queryBuffer.append(cmpAttr.getName());
			queryBuffer.append(" = ?1"); //$NON-NLS-1$
		}

		return queryBuffer.toString();
	}

	/**
	 * Scans the persistent attributes selected by ModelledPersistentAttributeFilter in order and
	 * returns the first non-key one. It returns null when there is no entity or every attribute is
	 * a key.
	 */
	private CMPAttribute getFirstNonKeyField(SDOModel model) {
		ContainerManagedEntity cmp = model.getContainerManagedEntity();
		if (cmp != null) {
			List fields = cmp.getFilteredFeatures(ModelledPersistentAttributeFilter.singleton());
			for (int i = 0; i < fields.size(); i++) {
				CMPAttribute field = (CMPAttribute) fields.get(i);
				if (!field.isKey()) {
					return field;
				}
			}
			return null;
		}

		return null;
	}

	//--------------------------------------------------------------------------------
	// QUERY PROPOSAL HELPERS
	//

	//Query Proposal Helpers
	private AttributeValueProposalHelper[] getQueryProposalHelpers(IType iType, String queryRefText, int insertionPt) {

		// Only queries declared in this type are offered; with no project model there are no
		// proposals.
		ProjectSBFModel projSBFModel = getProjectSBFModel(iType);
		if (projSBFModel != null) {
			List queryModelsInType = projSBFModel.getQueriesInType(iType);

			// Partial when the text is non-empty and does not end in a space, so the last token is
			// still being typed. For example, "a b" is partial, while "a b " and "" are not.
			boolean isPartialMatch = (queryRefText != null && queryRefText.length() != 0 && queryRefText.charAt(queryRefText.length() - 1) != SPACE_CHAR);
			List filteredModels = filterQueryModelsForValueObjects(queryModelsInType, queryRefText, isPartialMatch);
			if (!filteredModels.isEmpty()) {
				return createQueryProposalHelpers(filteredModels, queryRefText, insertionPt, isPartialMatch);
			}
		}

		return AttributeValuesHelper.EMPTY_PROPOSAL_HELPERS;
	}

	/**
	 * Builds one proposal per filtered query model, in order, each showing the query icon.
	 */
	private AttributeValueProposalHelper[] createQueryProposalHelpers(List qModels, String queryRefText, int insertionPt, boolean isPartialMatch) {
		AttributeValueProposalHelper[] proposalHelpers = new AttributeValueProposalHelper[qModels.size()];
		for (int i = 0; i < qModels.size(); i++) {
			QueryModel model = (QueryModel) qModels.get(i);
			proposalHelpers[i] = createQueryProposalHelper(model, queryRefText, insertionPt, isPartialMatch);
		}

		return proposalHelpers;
	}

	private AttributeValueProposalHelper createQueryProposalHelper(QueryModel model, String queryRefText, int insertionPt, boolean isPartialMatch) {
		return createNamedProposalHelper(model.getName(), queryRefText, insertionPt, isPartialMatch, QUERY_IMG_KEY);
	}

	//--------------------------------------------------------------------------------
	// VALUES OBJECT PROPOSAL HELPERS
	//

	//Value Object Proposal Helpers - Returns value object proposals for the given text
	private AttributeValueProposalHelper[] getValueObjectProposalHelpers(IType type, String text, int insertionPt) {

		BeanClassSDOModel beanClassSDOModel = getBeanClassSDOModel(type);
		if (beanClassSDOModel != null) {
			EList sdoModels = beanClassSDOModel.getSdoModels();
			// The same partial-match rule as for queries: text ending without a space leaves its
			// last token to act as a prefix.
			boolean isPartialMatch = (text != null && text.length() != 0 && text.charAt(text.length() - 1) != SPACE_CHAR);

			List filteredModels = filterSdoModelsForValueObjects(sdoModels, text, isPartialMatch);
			if (!filteredModels.isEmpty()) {
				return createValueObjectProposalHelpers(filteredModels, text, insertionPt, isPartialMatch);
			}
		}

		return AttributeValuesHelper.EMPTY_PROPOSAL_HELPERS;
	}

	private AttributeValueProposalHelper[] createValueObjectProposalHelpers(List sdoModels, String text, int insertionPt, boolean isPartialMatch) {

		// Builds one proposal per remaining SDO model, in order, each showing the SDO icon.
		AttributeValueProposalHelper[] proposalHelpers = new AttributeValueProposalHelper[sdoModels.size()];
		for (int i = 0; i < sdoModels.size(); i++) {
			SDOModel model = (SDOModel) sdoModels.get(i);
			proposalHelpers[i] = createValueObjectProposalHelper(model, text, insertionPt, isPartialMatch);
		}

		return proposalHelpers;
	}

	private AttributeValueProposalHelper createValueObjectProposalHelper(SDOModel model, String text, int insertionPt, boolean isPartialMatch) {

		return createNamedProposalHelper(model.getSdoName(), text, insertionPt, isPartialMatch, SDO_IMG_KEY);
	}

	//--------------------------------------------------------------------------------
	// VALUES OBJECT PROPOSAL HELPER UTILITIES
	//

	//Value Object Utility Methods
	private String createReplacementString(String valueReplacement, String text, boolean isPartialReplace) {

		// Builds the whole space-separated text with valueReplacement placed last. Null or empty
		// text yields just valueReplacement.
		if (text == null || text.length() == 0) {
			return valueReplacement;
		}

		// StringTokenizer skips runs of spaces, so text made only of spaces has zero tokens and
		// yields valueReplacement alone.
		StringTokenizer tokenizer = new StringTokenizer(text, Character.toString(SPACE_CHAR));

		int numTokens = tokenizer.countTokens();
		if (numTokens == 0) {
			return valueReplacement;
		}
		StringBuffer buffer = new StringBuffer();
		while (tokenizer.hasMoreTokens()) {
			String token = tokenizer.nextToken();
			// Example with replacement X: "a b" with partial replace gives "a X", since the last
			// token is swapped. Without partial replace it gives "a b X".
			if (isPartialReplace && !tokenizer.hasMoreTokens()) {
				//Short circuit -- Only append the replacement value on the last token and don't append a trailing space
				buffer.append(valueReplacement);
			} else {
				buffer.append(token);
				buffer.append(SPACE_CHAR);
				if (!tokenizer.hasMoreTokens())
					buffer.append(valueReplacement);
			}
		}

		return buffer.toString();
	}

	private String createPartialReplacementString(String text, String valueReplacement) {

		// Keeps everything up to and including the last space and replaces the rest. For example,
		// "a bc" with X gives "a X", and text with no space yields X alone. text must not be null.
		int lastSpace = text.lastIndexOf(SPACE_CHAR);
		if (lastSpace < 0) {
			return valueReplacement;
		}

		String startOfString = text.substring(0, lastSpace + 1);
		return new StringBuffer().append(startOfString).append(valueReplacement).toString();
	}

	private List filterSdoModelsForValueObjects(List masterList, String enteredText, boolean isPartialMatch) {

		// With no text, the caller's list itself is returned, not a copy.
		if (enteredText == null || enteredText.length() == 0) {
			//	No enteredText -- return all the SDO models
			return masterList;
		}

		// Works on a copy so that removals never change the model's own list.
		List filteredList = new ArrayList(masterList.size());
		filteredList.addAll(masterList);

		StringTokenizer tokenizer = new StringTokenizer(enteredText, Character.toString(SPACE_CHAR));

		while (tokenizer.hasMoreTokens()) {
			String token = tokenizer.nextToken();

			//If on the last token, and if enteredText ended WITHOUT a space, then only keep the SDO models
			//  whose names start with what has been entered up to now
			//	Otherwise, remove the SDO model already named by the token

			Iterator iter = filteredList.iterator();
			while (iter.hasNext()) {
				SDOModel model = (SDOModel) iter.next();

				// Example with models A, AB and C and the partial text "A C". Token "A" removes
				// the model named exactly A. The last token "C" then keeps only names starting
				// with C, leaving [C]. The text "A " instead leaves [AB, C].
				if (!tokenizer.hasMoreTokens() && isPartialMatch) {
					if (!model.getSdoName().startsWith(token))
						iter.remove();
				} else {
					if (model.getSdoName().equals(token)) {
						iter.remove();
						// The break means each non-final token removes at most one model. A token
						// named twice in the text therefore removes two models with that name.
						break;
					}
				}
			}
		}

		return filteredList;
	}

	/**
	 * Same algorithm as filterSdoModelsForValueObjects, applied to query model names; with no text
	 * the given list itself is returned.
	 */
	private List filterQueryModelsForValueObjects(List masterList, String enteredText, boolean isPartialMatch) {

		if (enteredText == null || enteredText.length() == 0) {
			//	No enteredText -- return all the Query models
			return masterList;
		}

		List filteredList = new ArrayList(masterList.size());
		filteredList.addAll(masterList);

		StringTokenizer tokenizer = new StringTokenizer(enteredText, Character.toString(SPACE_CHAR));

		while (tokenizer.hasMoreTokens()) {
			String token = tokenizer.nextToken();

			//If on the last token, and if enteredText ended WITHOUT a space, then only keep the Query models
			//  whose names start with what has been entered up to now
			//	Otherwise, remove the Query model already named by the token

			Iterator iter = filteredList.iterator();
			while (iter.hasNext()) {
				QueryModel model = (QueryModel) iter.next();

				// On the unfinished last token, only names starting with it survive. Example:
				// queries findAll and findById with text "findB" leave only findById.
				if (!tokenizer.hasMoreTokens() && isPartialMatch) {
					if (!model.getName().startsWith(token)) {
						iter.remove();
					}
				} else {
					if (model.getName().equals(token)) {
						iter.remove();
						break;
					}
				}
			}
		}

		return filteredList;
	}

	//--------------------------------------------------------------------------------
	// ENTERPRISE EJB MATCH PROPOSAL HELPERS
	//

	//Enterprise EJB Match proposals
	private AttributeValueProposalHelper[] getValidMatchProposals(IType iType, String text, int insertionPt) {

		// Offers facades from the same project except those in this type; no project model means
		// no proposals.
		ProjectSBFModel projSBFModel = getProjectSBFModel(iType);
		if (projSBFModel != null) {

			List sbfModels = projSBFModel.getSbfModelsNotInType(iType);
			// The whole text is one prefix here, without splitting on spaces. The list is filtered
			// in place before proposals are built from it.
			filterSBFModelsByName(sbfModels, text);
			return createMatchProposals(sbfModels, insertionPt);
		} else {
			return AttributeValuesHelper.EMPTY_PROPOSAL_HELPERS;
		}
	}

	private void filterSBFModelsByName(List models, String text) {

		// Null or empty text keeps every model.
		if (text == null || text.length() == 0)
			return;

		// Removes models through the iterator, so the list passed in must support removal.
		for (Iterator iter = models.iterator(); iter.hasNext();) {
			SBFModel model = (SBFModel) iter.next();

			if (!model.getName().startsWith(text)) {
				iter.remove();
			}
		}
	}

	//--------------------------------------------------------------------------------
	// STATELESS NAME VALUES
	//

	//Enterprise EJB Name proposals
	private String[] getPossibleSBFNameValues(IType type) {

		// This may be null, in which case ensureFacadeUnique returns the suggested names
		// unchecked.
		ProjectSBFModel projSBFModel = getProjectSBFModel(type);

		String typeName = type.getElementName();
		// Example: "AccountBean" becomes "Account", which yields "AccountFacade" and
		// "AccountSDOFacade"; a name without the suffix is used whole.
		if (typeName.endsWith("Bean")) //$NON-NLS-1$
			typeName = typeName.substring(0, typeName.length() - 4);

		String[] possibleValues = new String[2];
		possibleValues[0] = ensureFacadeUnique(typeName + "Facade", projSBFModel); //$NON-NLS-1$
		possibleValues[1] = ensureFacadeUnique(typeName + "SDOFacade", projSBFModel); //$NON-NLS-1$

		return possibleValues;
	}

	private String ensureFacadeUnique(String possibleName, ProjectSBFModel projSBFModel) {

		String check = possibleName;
		if (projSBFModel != null) {

			int i = 0;
			// Adds an increasing counter to the base name until no model has that name. For
			// example, if AccountFacade and AccountFacade1 exist, the result is AccountFacade2.
			while (projSBFModel.getModelByName(check) != null) {
				i++;
				check = possibleName + i;
			}
		}

		return check;
	}

	//--------------------------------------------------------------------------------
	// GENERAL PROPOSAL HELPER UTILITIES
	//

	//General Utilities
	private ProjectSBFModel getProjectSBFModel(IJavaElement javaElem) {

		// The SBF model is looked up for the project that contains the element.
		IProject project = javaElem.getJavaProject().getProject();
		return WsSbfModelFactory.eINSTANCE.getModel(project);
	}

	private AttributeValueProposalHelper[] createMatchProposals(List sbfModels, int insertionPt) {

		// Each facade name is inserted whole at the insertion point with a replaced length of 0,
		// even though the list was prefix-filtered on the typed text.
		if (!sbfModels.isEmpty()) {
			AttributeValueProposalHelper[] proposals = new AttributeValueProposalHelper[sbfModels.size()];
			for (int i = 0; i < sbfModels.size(); i++) {
				SBFModel sbfModel = (SBFModel) sbfModels.get(i);
				String name = sbfModel.getName();
				UIAttributeValueProposalHelper proposal = new UIAttributeValueProposalHelper(name, insertionPt, 0, name);
				proposal.setImage(getImage(SBF_IMG_KEY));
				proposals[i] = proposal;
			}

			return proposals;
		}

		return AttributeValuesHelper.EMPTY_PROPOSAL_HELPERS;
	}

	//UIPlugin Utilities
	/*
	 * A proposal of a name in a space separated list: on a partial match it replaces the last
	 * token typed, which the name starts with; otherwise it is inserted at the insertion point.
	 */
	private AttributeValueProposalHelper createNamedProposalHelper(String name, String text, int insertionPt, boolean isPartialMatch, String imgKey) {
		// Example: text "A Or" at insertion point 20 gives a last space at index 1 and a replaced
		// length of 4 - 2 = 2, so "Or" at offsets 18 to 19 is replaced. Text with no space gives
		// lastIndexOf -1, so the whole text is replaced.
		int replacedLength = 0;
		if (isPartialMatch)
			replacedLength = text.length() - (text.lastIndexOf(SPACE_CHAR) + 1);
		UIAttributeValueProposalHelper proposal = new UIAttributeValueProposalHelper(name, insertionPt - replacedLength, replacedLength, name);
		proposal.setImage(getImage(imgKey));
		return proposal;
	}

	private Image getImage(String imgKey) {

		// Goes through the plugin's shared instance, so the plugin must already be constructed; a
		// key with no icon returns null.
		return EJBSBFUIPlugin.getDefault().getImage(imgKey);
	}
}
