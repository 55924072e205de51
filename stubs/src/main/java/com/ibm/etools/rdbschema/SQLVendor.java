/*
 * Stands in for the outside relational data tooling API (RDB schema model), which no registry
 * serves: written from its callers, built on EMF.
 */
package com.ibm.etools.rdbschema;

import java.sql.Types;
import org.eclipse.emf.common.util.BasicEList;
import org.eclipse.emf.common.util.EList;
import com.ibm.etools.rdbschema.impl.RDBSchemaFactoryImpl;

/**
 * A database vendor (the domain of a database): its data types, its identifier rules and the
 * actions its foreign keys allow. Ordinary identifiers are folded to upper case; others are
 * delimited with double quotes.
 */
public class SQLVendor {

	private static final Object[][] TYPES = {
		{new Integer(Types.CHAR), "CHAR"}, {new Integer(Types.VARCHAR), "VARCHAR"}, //$NON-NLS-1$ //$NON-NLS-2$
		{new Integer(Types.LONGVARCHAR), "LONG VARCHAR"}, {new Integer(Types.SMALLINT), "SMALLINT"}, //$NON-NLS-1$ //$NON-NLS-2$
		{new Integer(Types.INTEGER), "INTEGER"}, {new Integer(Types.BIGINT), "BIGINT"}, //$NON-NLS-1$ //$NON-NLS-2$
		{new Integer(Types.DECIMAL), "DECIMAL"}, {new Integer(Types.DOUBLE), "DOUBLE"}, //$NON-NLS-1$ //$NON-NLS-2$
		{new Integer(Types.DATE), "DATE"}, {new Integer(Types.TIME), "TIME"}, //$NON-NLS-1$ //$NON-NLS-2$
		{new Integer(Types.TIMESTAMP), "TIMESTAMP"}, {new Integer(Types.BLOB), "BLOB"}, //$NON-NLS-1$ //$NON-NLS-2$
		{new Integer(Types.CLOB), "CLOB"}}; //$NON-NLS-1$

	private final SQLVendorType domainType;

	private EList dataTypes;

	public SQLVendor(SQLVendorType domainType) {
		this.domainType = domainType;
	}

	public SQLVendorType getDomainType() {
		return domainType;
	}

	/** The number of the vendor kind. */
	public Integer getDomain() {
		return new Integer(getValueDomain());
	}

	public int getValueDomain() {
		return domainType.getValue();
	}

	/** The vendor whose data types are used: this one. */
	public SQLVendor getDataTypeSet() {
		return this;
	}

	/** The data types ({@link RDBPredefinedType}) of the vendor for the JDBC type. */
	public EList findByTypeEnum(int typeEnum) {
		if (dataTypes == null) {
			dataTypes = new BasicEList();
			for (int i = 0; i < TYPES.length; i++)
				dataTypes.add(RDBSchemaFactoryImpl.createPredefinedType(((Integer) TYPES[i][0]).intValue(), (String) TYPES[i][1]));
		}
		EList found = new BasicEList();
		for (int i = 0; i < dataTypes.size(); i++)
			if (((RDBPredefinedType) dataTypes.get(i)).getTypeEnum() == typeEnum)
				found.add(dataTypes.get(i));
		return found;
	}

	/** The names of the vendor's data types. */
	public String[] getTypeNames() {
		String[] names = new String[TYPES.length];
		for (int i = 0; i < TYPES.length; i++)
			names[i] = (String) TYPES[i][1];
		return names;
	}

	/** A new data type of the vendor: its name, with a length or precision in brackets where given. */
	public RDBPredefinedType createType(String rendered) {
		String name = rendered.indexOf('(') < 0 ? rendered.trim() : rendered.substring(0, rendered.indexOf('(')).trim();
		for (int i = 0; i < TYPES.length; i++)
			if (((String) TYPES[i][1]).equalsIgnoreCase(name))
				return RDBSchemaFactoryImpl.createPredefinedType(((Integer) TYPES[i][0]).intValue(), rendered.trim());
		return RDBSchemaFactoryImpl.createPredefinedType(Types.OTHER, rendered.trim());
	}

	/** Whether the name is an ordinary identifier (letter first, then letters, digits, _) or a delimited one. */
	public boolean isValidIdentifier(String name) {
		if (name == null || name.length() == 0)
			return false;
		if (name.length() > 1 && name.startsWith("\"") && name.endsWith("\"")) //$NON-NLS-1$ //$NON-NLS-2$
			return true;
		if (!Character.isLetter(name.charAt(0)))
			return false;
		for (int i = 1; i < name.length(); i++)
			if (!Character.isLetterOrDigit(name.charAt(i)) && name.charAt(i) != '_')
				return false;
		return true;
	}

	/** The name as the database keeps it: an ordinary identifier in upper case, any other delimited. */
	public String generateIdentifier(String name) {
		if (name == null)
			return null;
		if (name.length() > 1 && name.startsWith("\"") && name.endsWith("\"")) //$NON-NLS-1$ //$NON-NLS-2$
			return name;
		if (isValidIdentifier(name))
			return name.toUpperCase();
		StringBuffer delimited = new StringBuffer("\""); //$NON-NLS-1$
		for (int i = 0; i < name.length(); i++) {
			if (name.charAt(i) == '"')
				delimited.append('"');
			delimited.append(name.charAt(i));
		}
		return delimited.append('"').toString();
	}

	/** Whether the two names name the same thing in the database. */
	public boolean isEqualIdentifiers(String one, String other) {
		return one != null && other != null && generateIdentifier(one).equals(generateIdentifier(other));
	}

	/** Whether schemas and their objects may carry comments. */
	public boolean allowSchemaObjectComments() {
		return true;
	}

	/** The actions a foreign key may take on delete. */
	public EList getFKOnDeleteOptions() {
		EList options = new BasicEList();
		options.add("NO ACTION"); //$NON-NLS-1$
		options.add("RESTRICT"); //$NON-NLS-1$
		options.add("CASCADE"); //$NON-NLS-1$
		options.add("SET NULL"); //$NON-NLS-1$
		return options;
	}

	/** The actions a foreign key may take on update. */
	public EList getFKOnUpdateOptions() {
		EList options = new BasicEList();
		options.add("NO ACTION"); //$NON-NLS-1$
		options.add("RESTRICT"); //$NON-NLS-1$
		return options;
	}
}
