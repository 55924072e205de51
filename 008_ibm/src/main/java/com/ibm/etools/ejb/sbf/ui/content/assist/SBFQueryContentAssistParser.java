/*
 * Builds content-assist proposals for a partially typed SBF query string. It reuses the inherited
 * parser to resolve aliases, SDO models and CMP entities. parseForValues first works out where the
 * cursor sits by scanning a lower-cased copy of the input for keywords and for unclosed in( or {$
 * openers. It then runs parse() and, only if that succeeds, calls the builder for that position.
 * Each builder gathers candidate names (SDO model names, CMR field descriptors or CMP attributes),
 * filters them by the text typed after the last opener or dot, and turns each one into a helper
 * whose replacement string is the whole new query text.
 */
package com.ibm.etools.ejb.sbf.ui.content.assist;

import com.ibm.etools.ejb.CMPAttribute;
import com.ibm.etools.ejb.CMRField;
import com.ibm.etools.ejb.ContainerManagedEntity;
import com.ibm.etools.ejb.impl.ModelledPersistentAttributeFilter;
import com.ibm.etools.ejb.sbf.handler.AliasHolder;
import com.ibm.etools.ejb.sbf.handler.RelatedAliasHolder;
import com.ibm.etools.ejb.sbf.handler.SBFQueryParser;
import com.ibm.etools.ejb.sbf.ui.EJBSBFUIPlugin;
import com.ibm.etools.ejb.sdo.WsSdoModel.BeanClassSDOModel;
import com.ibm.etools.ejb.sdo.WsSdoModel.FieldDescriptor;
import com.ibm.etools.ejb.sdo.WsSdoModel.SDOModel;
import com.ibm.wtp.annotations.registry.AttributeValueProposalHelper;
import com.ibm.wtp.annotations.ui.UIAttributeValueProposalHelper;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.eclipse.swt.graphics.Image;

public class SBFQueryContentAssistParser extends SBFQueryParser {

    /**
     * Shared zero-length array returned whenever no proposal applies, so parseForValues hands back
     * an empty array rather than null in those cases.
     */
    private static final AttributeValueProposalHelper[] EMPTY_PROPOSAL_HELPERS = new AttributeValueProposalHelper[0];
	private static final String REL_ROLE_IMAGE_KEY = "icons/full/obj16/role_obj"; //$NON-NLS-1$
	private static final String CMP_ATT_IMAGE_KEY = "icons/full/obj16/attribute_obj"; //$NON-NLS-1$
	private static final String SDO_IMG_KEY = "icons/obj16/sdo_obj";
	/**
	 * Cursor position flags produced by getCurrentCursorPosition and switched on in
	 * parseForValues; UNKNOWN_POS returns no proposals before any parsing is done.
	 */
	public static final int UNKNOWN_POS = -1;
	public static final int SELECT_POS = 0;
	public static final int WHERE_POS = 1;
	public static final int IN_POS = 2;
	public static final int CAST_POS = 3;
    /**
     * Opener and closer pairs that testVariableLocation uses to tell whether the cursor is inside
     * an unfinished cast ({$...}) or in(...) expression.
     */
    private static final String CAST_BEGIN = "{$";
    private static final char CAST_END_CHAR = '}';
	private static final char IN_END_CHAR = ')';
	private static final String IN_BEGIN = "in("; //$NON-NLS-1$
	private static final char SPACE_CHAR = ' ';
    
    /**
     * Lower-cased copy of the input, used only for keyword and opener detection so that matching
     * ignores case; replacement strings are built from the original-case input instead.
     */
    private String testInput;
    /**
     * Offset passed unchanged to every helper made by createHelper.
     */
    private int valueOffset;
    
    public SBFQueryContentAssistParser(String input, BeanClassSDOModel beanModel, int offset) {
        super(input, beanModel);
        testInput = input.toLowerCase();
        valueOffset = offset;
    }
    
    /**
     * Example: for input ending in "select " the flag is SELECT_POS, and after a successful parse
     * the select-clause proposals are built.
     */
    public AttributeValueProposalHelper[] parseForValues() {
        int flag = getCurrentCursorPosition();
        if (flag == UNKNOWN_POS) return EMPTY_PROPOSAL_HELPERS;
        // Builders run only when parse() reports OK; if it does not, the known position is ignored
        // and no proposals are returned.
        if (parse().isOK()) {
            switch (flag) {
                case SELECT_POS : return createSelectClauseAttributeProposalHelpers();
                case WHERE_POS : return createWhereClauseAttributeProposalHelpers();
                case IN_POS : return createInClauseAttributeProposalHelpers();
    			case CAST_POS : return createCastClauseAttributeProposalHelpers();
                default : break;
            }
        }
        
        return EMPTY_PROPOSAL_HELPERS;
    }


	/**
	 * Cast proposals are offered only while no alias is defined; once any alias exists, a typed {$
	 * gets nothing. Simple mode filters SDO model names by the text after the last {$.
	 */
	private AttributeValueProposalHelper[] createCastClauseAttributeProposalHelpers() {
		if (hasAnyAliases()) return EMPTY_PROPOSAL_HELPERS;
		List models = beanModel.getSdoModels();
		if (!models.isEmpty()) {
			return createCastProposalHelpers(models, true);
		}		
		return EMPTY_PROPOSAL_HELPERS;
	}


	/**
	 * @return cast proposals if no root SDO model is defined yet, otherwise
	 *         nested select proposals for the unused fields
	 */
    private AttributeValueProposalHelper[] createSelectClauseAttributeProposalHelpers() {
    	List models = beanModel.getSdoModels();
    	if (!models.isEmpty()) {
    		// Without a root SDO model the select clause still needs its cast, so every SDO model
    		// is proposed, appended to the whole input. Otherwise the proposals add in(...) joins
    		// for relationship fields of the defined models that are not yet used.
    		boolean needCast = getRootSDOModel()==null; 
    		if (needCast)  {
    			return createCastProposalHelpers(models, false);
    		}
    		List unused = getUnusedFieldDescriptors();
			return createNestedSelectClauseProposalHelpers(unused, false, null);		
    	}
    	return EMPTY_PROPOSAL_HELPERS;
    }

    /**
     * Collects, across all defined SDO models, the relationship field descriptors that can still
     * be joined; the full list of defined models is passed down so uniqueness can be checked
     * against it.
     */
    private List getUnusedFieldDescriptors() {
		List result = new ArrayList();
    	List models = this.getDefinedSDOModels();
    	for (int i = 0; i < models.size(); i++) {
    		SDOModel model = (SDOModel)models.get(i);
    		collectUnusedFieldDescriptors(model, models, result);
    	}
    	return result;
    }
    
    private void collectUnusedFieldDescriptors(SDOModel model, List usedModels, List result){
		if (model==null) return;
    	List fieldDescriptors = model.getFieldDescriptors();
    	for (int i = 0; i < fieldDescriptors.size(); i++) {
			FieldDescriptor fd = (FieldDescriptor) fieldDescriptors.get(i);
			// Scanning stops at the first derived descriptor, so descriptors listed after it in
			// the model are not examined.
			if (fd.isDerived()) return;
			SDOModel targetModel = fd.getTargetSDOModel(); 
			// Only descriptors that point to another SDO model can become in(...) joins.
			if (null!=targetModel 
				&& isValidINClauseField(fd, targetModel, usedModels)){
				result.add(fd);				
			}
		}    	
    }

	/** 
	 * Determines whether a field is eligible to be output in an IN clause
	 * proposal.
	 */
	private boolean isValidINClauseField(FieldDescriptor fd, SDOModel nestedModel, List usedModels) {
		// A field qualifies only if its owning model has an alias in the query, no related alias
		// holder already uses its name as a CMR field, and its target model does not repeat the
		// CMP of another defined model.
		SDOModel parentModel = fd.getSdoModel();
		return parentModel!=null
				&& hasAlias(parentModel.getSDOModelAlias())
				&& !isFieldDefined(fd)
				&& isUniqueSDOModelForCMP(nestedModel, usedModels);	
		
	}

	/**
	 * Return true if there is not an existing entity model that is using
	 * the same CMP
	 */
	private boolean isUniqueSDOModelForCMP(SDOModel nestedModel, List usedModels) {
		// A model without a CMP never qualifies. A model already in the defined list counts as
		// unique before the CMP scan runs; any other model is rejected if a defined model has the
		// identical CMP instance (compared with ==).
		ContainerManagedEntity cmp = nestedModel.getContainerManagedEntity();
		if (null!=cmp) {
			if (usedModels.contains(nestedModel)) return true;
			for (int i = 0; i < usedModels.size(); i++) {
				SDOModel model = (SDOModel) usedModels.get(i);
				if (cmp==model.getContainerManagedEntity()) {
					return false;
				}
			}
			return true;
		}
		return false;
	}


	/**
	 * Return true if the fieldDescriptor is already defined by one of the
	 * alias holders.
	 */
	private boolean isFieldDefined(FieldDescriptor fd) {
		// Root holders are skipped; every other holder is cast to RelatedAliasHolder and matched
		// by exact CMR field name.
		Collection holders = getAliasHolders();
		if (holders.isEmpty()) return false;
		Iterator iter = holders.iterator();
		while (iter.hasNext()) {
			AliasHolder holder = (AliasHolder) iter.next();
			if ( !holder.isRoot() ) {
				RelatedAliasHolder relatedHolder = (RelatedAliasHolder)holder;
				if (fd.getName().equals(relatedHolder.getCmrFieldName())) {
					return true;
				}
			}
		}
		return false;
	}


	/**
	 * Simple mode is used from inside an in( clause, where the alias is already typed. Complex
	 * mode is used from the select clause and needs one proposal per alias that owns the field.
	 */
	private AttributeValueProposalHelper[] createNestedSelectClauseProposalHelpers(
		List fieldDescriptors,
		boolean simple,
		String prefix) {
		if (fieldDescriptors.isEmpty()) return EMPTY_PROPOSAL_HELPERS;
		if (simple) {
			// the following are simple nested queries so we only need one alias
			return createSimpleNestedSelectClauseProposalHelpers(fieldDescriptors, prefix);
		} 
		return createComplexNestedSelectClauseProposalHelpers(fieldDescriptors, prefix);
	}


	/**
	 * Produces exactly one proposal per descriptor, in list order.
	 */
	private AttributeValueProposalHelper[] createSimpleNestedSelectClauseProposalHelpers(List fieldDescriptors, String prefix) {
		AttributeValueProposalHelper[] result = new AttributeValueProposalHelper[fieldDescriptors.size()];
		for (int i = 0; i < fieldDescriptors.size(); i++) {
			FieldDescriptor fd = (FieldDescriptor) fieldDescriptors.get(i);
			result[i] = createSimpleNestedSelectClauseProposalHelper(fd, prefix);
		}
		return result; 
	}
	

	
	/**
	 * Flattens the per-field proposal lists into one array; the alias holders are fetched once and
	 * reused for every field.
	 */
	private AttributeValueProposalHelper[] createComplexNestedSelectClauseProposalHelpers(List fieldDescriptors, String prefix)  {
		List proposals = new ArrayList(fieldDescriptors.size());
		List result;
		Collection holders = getAliasHolders();
		for (int i = 0; i < fieldDescriptors.size(); i++) {
			FieldDescriptor fd = (FieldDescriptor) fieldDescriptors.get(i);
			result = createComplexNestedSelectClauseProposalHelpers(fd, prefix, holders);			
			proposals.addAll(result);
		}		
		result = proposals;		
		AttributeValueProposalHelper[] helpers = new AttributeValueProposalHelper[result.size()];
		result.toArray(helpers);
		return helpers;
	}


	/**
	 * Creates one proposal per alias holder whose SDO model owns the field.
	 */
	private List createComplexNestedSelectClauseProposalHelpers(FieldDescriptor fd, String prefix, Collection holders) {
		// Holder models are compared by identity with the field's model. The list is allocated
		// only once a second match appears; a single match is wrapped in a singleton list.
		List result = null;
		AttributeValueProposalHelper first = null;
		AttributeValueProposalHelper helper;
		SDOModel fdModel = fd.getSdoModel();
		for (Iterator iterator = holders.iterator(); iterator.hasNext();) {
			AliasHolder ah = (AliasHolder) iterator.next();
			if (ah.getSdoModel() == fdModel) {
				String replacement = createReplacementINString(fd, false, prefix, ah.getAlias());
				String display = createDisplayINString(fd, ah.getAlias());
				if (null==first) {
					first = createHelper(replacement, display, REL_ROLE_IMAGE_KEY);
				} else {
					if (null==result) {
						result = new ArrayList();
						result.add(first);
					}
					helper = createHelper(replacement, display, REL_ROLE_IMAGE_KEY);
					result.add(helper);
				}
			}
		}
		if (null==result) {
			result = Collections.singletonList(first);
		}
		return result;
	}


	/**
	 * No alias is passed, so the display is the bare field name and the replacement continues the
	 * alias already typed after in(.
	 */
	private AttributeValueProposalHelper createSimpleNestedSelectClauseProposalHelper(FieldDescriptor field, String prefix) {
		String replacement = createReplacementINString(field, true, prefix, null);
		String display = createDisplayINString(field, null);
		return createHelper(replacement, display, REL_ROLE_IMAGE_KEY);
	}

	/**
	 * Example: alias "c" and field "orders" give "c.orders"; a null alias gives "orders".
	 */
	private String createDisplayINString(FieldDescriptor field, String alias) {
		if (null==alias) return field.getName();
		StringBuffer result = new StringBuffer();
		result.append(alias).append('.');
		result.append(field.getName());
		return result.toString();
	}

	/**
	 * Builds the full query text that results from accepting the proposal. In simple mode the
	 * typed prefix is cut off the end of the input before the complete name is appended: input
	 * "select in(c.or" with prefix "or" and field "orders" becomes "select in(c.orders) as " plus
	 * a unique alias. Complex mode appends "in(", the alias and a dot to the unchanged input.
	 */
	private String createReplacementINString(FieldDescriptor desc, boolean simple, String prefix, String alias) {
		StringBuffer buffer = new StringBuffer();
		if (simple) {
			if (null==prefix || 0==prefix.length()) {
				buffer.append(input);
			} else {
				int index = input.length() - prefix.length();
				buffer.append(input.substring(0, index));
			}
		} else {
			buffer.append(input);
			buffer.append(IN_BEGIN).append(alias).append('.');
		}
		buffer.append(desc.getName()).append(IN_END_CHAR);
		// The new alias is seeded from the first character of the field name and passed through
		// ensureUniqueAlias; an empty field name would make substring throw.
		buffer.append(" as ").append(ensureUniqueAlias(desc.getName().substring(0, 1)));		//$NON-NLS-1$
		return buffer.toString();
	}


	/**
	 * Filters SDO models by name, fills the array from the front, then trims it. Example: with
	 * three models and only one matching the typed prefix, count ends at 0, so a one-element copy
	 * is returned; when all three match, count is 2 and the array is returned as is.
	 */
	private AttributeValueProposalHelper[] createCastProposalHelpers(List sdos, boolean simple) {
		if (sdos.isEmpty()) return EMPTY_PROPOSAL_HELPERS;
		AttributeValueProposalHelper[] result = new AttributeValueProposalHelper[sdos.size()];
		String prefix = null;
		int castPos = -1;		
		if (simple) {
			// The prefix is whatever follows the last {$ in the original-case input, trimmed, so
			// name matching is case-sensitive. castPos is reused later to keep the input up to and
			// including {$.
			castPos = input.lastIndexOf(CAST_BEGIN);
			prefix = input.substring(castPos+2).trim();
		}
		int count = -1;
		for (int i = 0; i < sdos.size(); i++) {
			SDOModel model = (SDOModel) sdos.get(i);
			String name = model.getSdoName();
			if (null==prefix || name.startsWith(prefix)) {
				String replacement = createReplacementCastString(model, simple, castPos);
				++count;
				result[count] = createHelper(replacement, name, SDO_IMG_KEY);			
			}
		}
		if (count == -1) return EMPTY_PROPOSAL_HELPERS;
		// shrink the array to the number of matching proposals
		if (count < sdos.size()-1) {
			AttributeValueProposalHelper[] temp = new AttributeValueProposalHelper[count+1];
			System.arraycopy(result, 0, temp, 0, count+1);
			result = temp;
		}
		return result;
	}

	/**
	 * Example: simple mode with input "select {$Cu" and a model named Customer whose alias is c
	 * yields "select {$Customer} as c"; non-simple mode appends "{$Customer} as c" to the whole
	 * input.
	 */
	private String createReplacementCastString(SDOModel model, boolean simple, int castPos) {
		StringBuffer buffer = new StringBuffer();
	    if (simple) {
	    	buffer.append(input.substring(0, castPos+2));	    	
	    } else {
			buffer.append(input);
			buffer.append("{$"); //$NON-NLS-1$
	    }
	    buffer.append(model.getSdoName()).append(CAST_END_CHAR);
	    buffer.append(" as "); //$NON-NLS-1$
	    buffer.append(model.getSDOModelAlias()); 
		return buffer.toString();
	}

    /**
     * Computes the current position of the cursor in the query.
     * Uses only the testInput string.
     * 
     * @return Static final flag indicating the position. 
     */
    private int getCurrentCursorPosition() {
        // Keyword checks run on the lower-cased copy. A " where " or " order by " counts only if
        // no "select" follows it, since a later select moves the cursor out of that clause. Both
        // clauses share WHERE_POS.
        int pos = testInput.lastIndexOf(" where "); //$NON-NLS-1$
        if (pos>0 && testInput.indexOf("select", pos)<0) return WHERE_POS; //$NON-NLS-1$
		pos = testInput.lastIndexOf(" order by "); //$NON-NLS-1$
		if (pos>0 && testInput.indexOf("select", pos)<0) return WHERE_POS; //$NON-NLS-1$
		// SELECT_POS requires the input to end exactly with "select ", trailing space included.
		// Anything else falls back to opener detection, which tries in( before {$.
		if (testInput.endsWith("select ")) return SELECT_POS; //$NON-NLS-1$
        return getVariableLocationFlag();   
    }

    private int getVariableLocationFlag() {
        int result = testVariableLocation(IN_BEGIN, IN_END_CHAR, IN_POS);
        if (UNKNOWN_POS==result) {
        		result = testVariableLocation(CAST_BEGIN, CAST_END_CHAR, CAST_POS);
        }        
        return result;
    }
    
    /**
     * Returns flag when the last opener lies after the last closer, or when no closer exists,
     * meaning the opener is still unclosed. An opener at index 0 is ignored because of the pos>0
     * test. Example: "select {$cu" has {$ at 7 and no }, so endPos -1 < 7 gives CAST_POS.
     */
    private int testVariableLocation(String begin, char end, int flag) {
        int pos = testInput.lastIndexOf(begin);
        if (pos>0) {
            int endPos = testInput.lastIndexOf(end);
            if (endPos<pos) return flag;
        }
        return UNKNOWN_POS;
    }

    private AttributeValueProposalHelper[] createWhereClauseAttributeProposalHelpers() {
    		AttributeValueProposalHelper[] result;
        // For "where c.address.ci", the text after the last dot, "ci", is the prefix, and the text
        // back to the preceding space, "c.address", is the path to resolve. A dot as the last
        // character leaves the prefix null, which isValidPropertyName accepts and which turns off
        // filtering.
        int dotIndex = input.lastIndexOf('.');
        if (dotIndex>0) {
            String methodPrefix = null;
            if (dotIndex + 1 < input.length()) methodPrefix = input.substring(dotIndex + 1);
            if (this.isValidPropertyName(methodPrefix)) {
            		String queryAlias = getQueryAlias(dotIndex, SPACE_CHAR);
                	ContainerManagedEntity cmpEntity = getCMPInWhereClause(queryAlias);
                	if (null!=cmpEntity) {
                		List attributes = getPossibleCMPAttributes(cmpEntity, methodPrefix);
                		if (!attributes.isEmpty()) {
                			String queryPrefix = input;
            			// With a non-empty prefix, the replacement restarts right after the dot so
            			// the full attribute name replaces the typed part; otherwise the input
            			// already ends with the dot and is kept whole.
            			if (null!=methodPrefix && 0<methodPrefix.length()) queryPrefix = input.substring(0, dotIndex+1);
            			result = createAttributeProposalHelpers(attributes, queryPrefix);
            			return result;
                		}                	
                }
            }
        } 
		return EMPTY_PROPOSAL_HELPERS;
    }
    
    
    /**
     * Resolves the part before the last dot first by recursion: "c.address" resolves "c" via
     * getCMP, then follows the CMR field address to its role's type entity. If the shorter path
     * does not resolve, the whole dotted name is passed to getCMP instead.
     */
    protected ContainerManagedEntity getCMPInWhereClause(String qualifiedName) {
    		int delimeter = qualifiedName.lastIndexOf('.');
    		if (delimeter>0) {
    			String fieldName = qualifiedName.substring(delimeter+1);
    			String nestedName = qualifiedName.substring(0, delimeter);
    			ContainerManagedEntity cmp = getCMPInWhereClause(nestedName);
    			if (null!=cmp) {
    				return getCMRFieldType(fieldName, cmp);
    			}
    		} 
    		return getCMP(qualifiedName);
    }
    
    private AttributeValueProposalHelper[] createInClauseAttributeProposalHelpers() {
        // Uses the same dot-and-prefix split as the where case, but reads the alias back to the
        // '(' of in(. Only CMR field descriptors of that alias's SDO model are proposed, in simple
        // mode so the typed prefix is replaced.
        int dotIndex = input.lastIndexOf('.');
        if (dotIndex>0) {
            String methodPrefix = null;
            if (dotIndex + 1 < input.length()) methodPrefix = input.substring(dotIndex + 1);
            if (this.isValidPropertyName(methodPrefix)) {
            		String queryAlias = getQueryAlias(dotIndex, '(');
            		SDOModel parentSDOModel = getSDOModel(queryAlias);
            		if (null!=parentSDOModel) {
                		List cmpFields = getPossibleCMRFieldDescriptors(parentSDOModel, methodPrefix);
                		if (!cmpFields.isEmpty()) {
            			return createNestedSelectClauseProposalHelpers(cmpFields, true, methodPrefix);
                }
            }
            }
        } 
		return EMPTY_PROPOSAL_HELPERS;
    }

	/**
	 * Keeps descriptors that have a CMR role and whose name starts with the prefix
	 * (case-sensitive; a null prefix keeps all). The scan ends at the first derived descriptor,
	 * and no match returns the shared immutable empty list.
	 */
	private List getPossibleCMRFieldDescriptors(SDOModel parentModel, String searchPrefix) {
		List descriptors = parentModel.getFieldDescriptors();
		List results = null;
		for (int i = 0; i < descriptors.size(); i++) {
			FieldDescriptor fd = (FieldDescriptor) descriptors.get(i);
			if (fd.isDerived()) break;
			if (null!=fd.getCMRRole() 
				&& ( null==searchPrefix || fd.getName().startsWith(searchPrefix) ) ) {
				if (null==results) results = new ArrayList();
				results.add(fd);
			}
		}
		if (null==results) results = Collections.EMPTY_LIST;
		return results;
	}

	/**
	 * @return String - the instance name
	 */
	private String getQueryAlias(int dotIndex, char endChar) {
		// Walks backward from the character before the dot, collecting characters until endChar,
		// then reverses them. endChar must occur before the dot, or charAt reaches index -1 and
		// throws StringIndexOutOfBoundsException. Example: "where c.address.ci" with the last dot
		// and a space end char gives "c.address".
		StringBuffer buffer = new StringBuffer();
	    int index = dotIndex - 1;
	    char c = input.charAt(index);
	    while (c!=endChar) {
	        buffer.append(c);
	        c = input.charAt(--index);
	    }
	    buffer.reverse();
	    return buffer.toString();
	}

    /**
     * Null counts as valid, meaning nothing was typed after the dot, and an empty string also
     * passes. Any character that cannot appear in a Java identifier, such as a space or
     * parenthesis, rejects the prefix and suppresses proposals.
     */
    private boolean isValidPropertyName(String name) {
        if (name == null) return true;
        char[] chars = name.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            if (!Character.isJavaIdentifierPart(chars[i]))
                return false;
        }
        return true;
    }

    /**
     * @return the possible attributes
     */
    private List getPossibleCMPAttributes(ContainerManagedEntity cmpEntity, String searchPrefix) {
        // Merges the persistent attributes from the modelled filter with the CMR fields into a new
        // list, then removes entries whose name is null or lacks the case-sensitive prefix. Every
        // element is treated as a CMPAttribute. A null entity returns the shared immutable empty
        // list.
        if (cmpEntity != null) {   
            List persistentAttributes = cmpEntity
                    .getFilteredFeatures(ModelledPersistentAttributeFilter
                            .singleton());                                            
            List cmrFields = cmpEntity.getCMRFields();
            List result = new ArrayList();
            result.addAll(persistentAttributes);
            result.addAll(cmrFields);
             			
            if (null==searchPrefix || 0==searchPrefix.length()) return result;
            Iterator iterator = result.iterator();
            while (iterator.hasNext()) {
                CMPAttribute attribute = (CMPAttribute) iterator.next();
	            if (attribute.getName()==null || !attribute.getName().startsWith(searchPrefix)) {
	                    iterator.remove();
            		}                	
            }
            return result;
        }
        return Collections.EMPTY_LIST;
    }

	private List getPossibleCMRFields(ContainerManagedEntity cmpEntity, String searchPrefix) {
		if (null == cmpEntity) return Collections.EMPTY_LIST;
		List cmrFields =  cmpEntity.getCMRFields();
		if (null==searchPrefix || 0==searchPrefix.length()) return cmrFields;
		if (cmrFields.isEmpty()) return Collections.EMPTY_LIST;
		List result = new ArrayList(cmrFields);
		Iterator iterator = result.iterator();
		while (iterator.hasNext()) {
			CMPAttribute attribute = (CMPAttribute) iterator.next();
			if (attribute.getName()==null || !attribute.getName().startsWith(searchPrefix)) {
					iterator.remove();
			}                	
		}
		return result;
	}
    
    /**
     * The replacement is the query prefix followed by the attribute name, and the icon depends on
     * whether the attribute is a CMR field.
     */
    private AttributeValueProposalHelper[] createAttributeProposalHelpers(List attributes, String queryPrefix) {
        AttributeValueProposalHelper[] result = new AttributeValueProposalHelper[attributes.size()];
        for (int i = 0; i < attributes.size(); i++) {
            CMPAttribute attribute = (CMPAttribute) attributes.get(i);
            String replacement = new StringBuffer().append(queryPrefix).append(attribute.getName()).toString();
            String display = attribute.getName();
            String imageKey = getImageKey(attribute);            
            result[i] = createHelper(replacement, display, imageKey);
        }
        return result;
    }

	private String getImageKey(CMPAttribute attribute) {
		return attribute.isCMRField() 
            ? REL_ROLE_IMAGE_KEY
            : CMP_ATT_IMAGE_KEY;
	}
    
	/**
	 * Images are looked up by key path from the plugin's default instance.
	 */
	private Image getImage(String imageKey) {
		return EJBSBFUIPlugin.getDefault().getImage(imageKey);
	}
    
    /**
     * A null key gives a plain helper; a non-null key gives a UI helper carrying the image. Both
     * kinds get the construction offset with 0 as the next argument, and both have
     * setEnsureEndQuote(false) applied.
     */
    private AttributeValueProposalHelper createHelper(String replacementString, String displayString, String imageKey) {
        AttributeValueProposalHelper helper;
        if (null == imageKey) {
            helper = new AttributeValueProposalHelper(replacementString, valueOffset, 0, displayString);
        } else {
        		UIAttributeValueProposalHelper uiHelper = new UIAttributeValueProposalHelper(replacementString, valueOffset, 0, displayString);
        		uiHelper.setImage(getImage(imageKey));
        		helper = uiHelper;
        }
        helper.setEnsureEndQuote(false);

        return helper;
    }

	/**
	 * Matches the CMR field by exact name and returns the entity type of its role; no match
	 * returns null, which ends path resolution in getCMPInWhereClause.
	 */
	private ContainerManagedEntity getCMRFieldType(String fieldName, ContainerManagedEntity cmp) {
		List cmrFields = cmp.getCMRFields();
		for (int i = 0; i < cmrFields.size(); i++) {
			CMRField field = (CMRField) cmrFields.get(i);
			if (fieldName.equals(field.getName())) {
				return field.getRole().getTypeEntity();
			}
		}
		return null;
	}
}
