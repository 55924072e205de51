/*
 * Parses an SBF query string into named aliases, each backed by an AliasHolder that resolves its
 * SDO model and entity on demand. parse feeds each bracketed fragment from QueryFragmentTokenizer
 * first to the cast pattern, which creates a root holder. If that does not apply, the fragment
 * goes to the IN pattern, which creates a related holder whose parent must be an alias from an
 * earlier fragment. All holders share one alias map, which the protected accessors query by alias.
 */
package com.ibm.etools.ejb.sbf.handler;

import com.ibm.etools.ejb.ContainerManagedEntity;
import com.ibm.etools.ejb.sbf.EJBSbfPlugin;
import com.ibm.etools.ejb.sdo.WsSdoModel.BeanClassSDOModel;
import com.ibm.etools.ejb.sdo.WsSdoModel.SDOModel;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

public class SBFQueryParser {
    /**
     * Shared with SBFModelContentHandler, so both read the same fragment syntax.
     */
    private static Pattern CAST_PATTERN = SBFModelContentHandler.CAST_PATTERN;
    private static Pattern IN_PATTERN = SBFModelContentHandler.IN_PATTERN;
    
    protected static final char BLOCK_CLOSE_CHAR = ']';
    protected static final char PAREN_OPEN_CHAR = '('; 
    protected static final char PAREN_CLOSE_CHAR = ')'; 
    protected static final char PERIOD_CHAR = '.';
    private static IStatus OK_STATUS = EJBSbfPlugin.OK_STATUS;
    private static final int HOLDER_CREATED_STATUS_CODE = 99;
    /**
     * OK severity keeps parse going, while code 99 tells parseQueryFragment that a cast created a
     * holder, so the IN check is skipped.
     */
    private static final IStatus HOLDER_CREATED_STATUS =
        new Status(IStatus.OK, "com.ibm.etools.ejb.sbf", HOLDER_CREATED_STATUS_CODE, "OK", null);

    protected BeanClassSDOModel beanModel;

    protected String input;
    private Map aliasMap = new HashMap();
	/**
	 * Each fragment that matched a pattern, with its alias, in parse order.
	 */
	private List fragments = new ArrayList();

    private static class FragmentInfo {
    	String fragment;
    	String alias;
    	
		FragmentInfo(String fragment, String alias) {
			this.fragment = fragment;
			this.alias = alias;
		}
    }
    
    public SBFQueryParser(String query, BeanClassSDOModel model) {
        // Both arguments are required; a null in either one throws IllegalStateException.
        if (query == null || model == null)
            throw new IllegalStateException("The query parser must have both a query string and a BeanClassSDOModel");
        this.input = query;
        this.beanModel = model;
    }

    public IStatus parse() {
        QueryFragmentTokenizer queryTokenizer = new QueryFragmentTokenizer(input);
        String fragment = null;
        IStatus status = OK_STATUS;
        // Stops at the first non-OK status; an input with no fragments returns OK_STATUS.
        while ((fragment = queryTokenizer.nextFragment()) != null) {
            status = parseQueryFragment(fragment);
            if (!status.isOK())
                return status;
        }
        return status;
    }

    private IStatus parseQueryFragment(String fragment) {
        IStatus status = parseCastFragment(fragment);
        // A duplicate-alias error from the cast step is returned as it is; the IN step runs only
        // on an OK status whose code is not 99.
        if (status.isOK() && status.getCode() != HOLDER_CREATED_STATUS_CODE)
            return parseInFragment(fragment);
        return status;
    }

    private IStatus parseInFragment(String fragment) {
        Matcher m = IN_PATTERN.matcher(fragment);
        if (m.find()) {
            String pattern = m.group();
            // Takes the text after the first open parenthesis up to, but not including, the
            // match's last character; for example a match "in(o.items)" gives "o.items".
            String input = pattern.substring(pattern.indexOf(PAREN_OPEN_CHAR) + 1,
                    pattern.length() - 1).trim();
            String alias = getAlias(fragment, m.end());
            cacheFragment(fragment, alias);
            return createRelatedAliasHolder(input, alias);
        }
        return OK_STATUS;
    }

    private void cacheFragment(String fragment, String alias) {
		FragmentInfo fi = new FragmentInfo(fragment, alias);
		fragments.add(fi);
	}

	private IStatus createRelatedAliasHolder(String cmrFieldName, String alias) {
        // The first holder for an alias wins; a repeat returns an error that ends parse.
        if (getAliasHolder(alias) != null)
            return dublicateAliasError(alias);

        RelatedAliasHolder holder = new RelatedAliasHolder(alias,
                cmrFieldName, beanModel, aliasMap);
        addAliasHolder(alias, holder);
        return HOLDER_CREATED_STATUS;
    }

    private IStatus parseCastFragment(String fragment) {
        Matcher m = CAST_PATTERN.matcher(fragment);

        if (m.find()) {
            String pattern = m.group();
            // Drops the first two characters and the last character of the match, then trims.
            String input = pattern.substring(2, pattern.length() - 1).trim();
            String alias = getAlias(fragment, m.end());
            cacheFragment(fragment, alias);
            return createRootAliasHolder(input, alias);
        }
        return OK_STATUS;
    }

    private String getAlias(String fragment, int offset) {
        // Finds the first "as" at or after the offset, even inside a word. Returns null when
        // "as" is missing or is at index 0.
        int idx = fragment.indexOf("as", offset);
        // After "as", leading space characters are skipped, and the alias runs to the next space,
        // ']' or the end. So "x as o]" gives "o". Tabs are not space characters for
        // Character.isSpaceChar.
        if (idx > 0) {
            int length = fragment.length();
            idx += 2;
            char ch = fragment.charAt(idx);
            while (Character.isSpaceChar(ch) && length > (idx += 1))
                ch = fragment.charAt(idx);
            int i = idx;
            while (!Character.isSpaceChar(ch) && ch != ']'
                    && length > (i += 1)) {
                ch = fragment.charAt(i);
            }
            return fragment.substring(idx, i);
        }
        return null;
    }

    private IStatus createRootAliasHolder(String input, String alias) {
        if (getAliasHolder(alias) != null)
            return dublicateAliasError(alias);

        RootAliasHolder holder = new RootAliasHolder(alias, input, beanModel);
        addAliasHolder(alias, holder);

        return HOLDER_CREATED_STATUS;
    }

    private IStatus dublicateAliasError(String alias) {
        // MessageFormat puts the alias into {0} of the message.
        return createErrorStatus("Duplicat query alias \"{0}\" detected.",
                new String[] {alias});
    }

    private IStatus createErrorStatus(String message, String[] args) {
        String msg = MessageFormat.format(message, args);
        IStatus status = new Status(IStatus.ERROR, "com.ibm.etools.ejb.sbf", 0, msg,
                null);
        return status;
    }

    protected void addAliasHolder(String key, AliasHolder holder) {
        aliasMap.put(key, holder);
    }

    protected AliasHolder getAliasHolder(String key) {
        return (AliasHolder) aliasMap.get(key);
    }

    protected Collection getAliasHolders() {
        // Returns the map's live value view, so later additions show through.
        return aliasMap.values();
    }

    protected ContainerManagedEntity getCMP(String alias) {
        AliasHolder holder = getAliasHolder(alias);
        return holder != null ? holder.getCMP() : null;
    }

    protected SDOModel getSDOModel(String alias) {
        AliasHolder holder = getAliasHolder(alias);
        return holder != null ? holder.getSdoModel() : null;
    }

    public boolean hasAnyAliases() {
        return !aliasMap.isEmpty();
    }

    public boolean hasAlias(String value) {
        return aliasMap.containsKey(value);
    }

    /**
     * Returns the model of the first root holder found; HashMap order is unspecified, so with
     * several roots the choice is not fixed.
     */
    protected SDOModel getRootSDOModel() {
        if (aliasMap.isEmpty())
            return null;
        Iterator it = aliasMap.values().iterator();
        while (it.hasNext()) {
            AliasHolder holder = (AliasHolder) it.next();
            if (holder.isRoot()) {
                return holder.getSdoModel();
            }
        }
        return null;
    }
    
    /**
     * @return a {@link List} of {@link SDOModel}
     */
    protected List getDefinedSDOModels() {
        // Adds one entry per alias, in map order. Holders that resolve nothing add null, and
        // aliases that share a model add it twice.
        if (aliasMap.isEmpty())
            return Collections.EMPTY_LIST;
        List result = new ArrayList(aliasMap.size());
        Iterator it = aliasMap.values().iterator();
        while (it.hasNext()) {
            AliasHolder holder = (AliasHolder) it.next();
            result.add(holder.getSdoModel());
        }
        return result;
    }
    
    protected String ensureUniqueAlias(String alias) {
        // Suffixes accumulate: if "o" and "o1" are taken the result is "o12", since each try
        // appends the next counter to the previous try.
        int i = 0;
        while (aliasMap.containsKey(alias)) {
            i++;
            alias = alias + i;
        }
        return alias;
   }
}
