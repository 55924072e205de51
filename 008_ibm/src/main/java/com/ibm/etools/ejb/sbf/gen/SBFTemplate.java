package com.ibm.etools.ejb.sbf.gen;

import com.ibm.etools.ejb.CMPAttribute;
import com.ibm.etools.ejb.sbf.WsSbfDoclet.SessionFacadeClass;
import com.ibm.etools.ejb.sbf.WsSbfModel.QueryModel;
import com.ibm.etools.ejb.sdo.WsSdoModel.SDOModel;

import java.util.Iterator;
import java.util.List;

import org.eclipse.jem.java.JavaHelpers;

public class SBFTemplate {

	protected final String NL = System.getProperties().getProperty("line.separator");

	protected final String TEXT_1 = "/**" + NL + "* This is a derived file. In order to preserve any customizations to this file, mark the " + NL + "* file as 'underived' in the file properties. Failure to do so, will discard any modifications " + NL + "* if the project is cleaned." + NL + "* Note that the '@generated' annotation attribute should not be present to preserve any" + NL + "* changes to a generated or added method/property." + NL + "*/" + NL + "" + NL + "package ";

	protected final String TEXT_2 = ";" + NL + "" + NL + "import java.rmi.RemoteException;" + NL + "" + NL + "import javax.ejb.EJBException;" + NL + "import javax.ejb.SessionBean;" + NL + "" + NL + "import org.eclipse.emf.ecore.EClassifier;" + NL + "" + NL + "import com.ibm.websphere.ejbquery.QueryException;" + NL + "import com.ibm.websphere.sbf.MediatorMetaData;" + NL + "import com.ibm.websphere.sbf.MediatorMetaDataCache;";

	protected final String TEXT_3 = NL + "import com.ibm.websphere.sbf.exceptions.ApplyRootChangesFailedException;" + NL + "import commonj.sdo.DataObject;";

	protected final String TEXT_4 = NL + "import com.ibm.websphere.sbf.exceptions.CreateException;" + NL + "import com.ibm.websphere.sbf.exceptions.DeleteException;" + NL + "import com.ibm.websphere.sbf.exceptions.UpdateException;";

	protected final String TEXT_5 = "	";

	protected final String TEXT_6 = NL + "import com.ibm.websphere.sbf.exceptions.FindException;" + NL + "import com.ibm.websphere.sbf.exceptions.MediatorMetaDataNotFoundException;" + NL + "import com.ibm.websphere.sdo.mediator.ejb.Mediator;" + NL + "import com.ibm.websphere.sdo.mediator.ejb.MediatorFactory;" + NL + "" + NL + "import ";

	protected final String TEXT_7 = ";" + NL + NL;

	protected final String TEXT_8 = " " + NL + "import ";

	protected final String TEXT_9 = ";" + NL + "import ";

	protected final String TEXT_10 = ";";

	protected final String TEXT_11 = NL + "	import ";

	protected final String TEXT_12 = ";";

	protected final String TEXT_13 = "/** " + NL + " * @ejb.bean" + NL + " *	name=\"";

	protected final String TEXT_14 = "\"";

	protected final String TEXT_15 = NL + " *	jndi-name=\"";

	protected final String TEXT_16 = "\"";

	protected final String TEXT_17 = NL + " *	local-jndi-name=\"";

	protected final String TEXT_18 = "\" ";

	protected final String TEXT_19 = NL + " *	view-type=\"";

	protected final String TEXT_20 = "\"" + NL + " *	type=\"Stateless\"";

	protected final String TEXT_21 = NL + " *  transaction-type=\"";

	protected final String TEXT_22 = "\"";

	protected final String TEXT_23 = " " + NL + " * @ejb.home";

	protected final String TEXT_24 = NL + " * 	remote-class=\"";

	protected final String TEXT_25 = "\"";

	protected final String TEXT_26 = NL + " *	local-class=\"";

	protected final String TEXT_27 = "\"";

	protected final String TEXT_28 = NL + " * @ejb.interface";

	protected final String TEXT_29 = " " + NL + " * 	remote-class=\"";

	protected final String TEXT_30 = "\"";

	protected final String TEXT_31 = " " + NL + " *	local-class=\"";

	protected final String TEXT_32 = "\"";

	protected final String TEXT_33 = NL + " *<!-- begin-user-doc -->" + NL + " *<!-- end-user-doc --> " + NL + " * This is a system generated session bean facade source file." + NL + " * Any modifications to the tags should be done in the " + NL + " * primary source Entity Bean file for this facade." + NL + " * @see ";

	protected final String TEXT_34 = NL + " * @generated" + NL + " */";

	protected final String TEXT_35 = NL + "public class ";

	protected final String TEXT_36 = "Bean extends ";

	protected final String TEXT_37 = " implements SessionBean {";

	protected final String TEXT_38 = NL + "public class ";

	protected final String TEXT_39 = "Bean implements SessionBean {";

	protected final String TEXT_40 = NL;

	protected final String TEXT_41 = "	private javax.ejb.SessionContext mySessionCtx;" + NL + "	/**" + NL + "	 * getSessionContext" + NL + "	 */" + NL + "	public javax.ejb.SessionContext getSessionContext() {" + NL + "		return mySessionCtx;" + NL + "	}" + NL + "	/**" + NL + "	 * setSessionContext" + NL + "	 */" + NL + "	public void setSessionContext(javax.ejb.SessionContext ctx) {" + NL + "		mySessionCtx = ctx;" + NL + "	}" + NL + "	/*" + NL + "	 * (non-Javadoc)" + NL + "	 * " + NL + "	 * @see javax.ejb.SessionBean#ejbCreate()" + NL + "	 */	" + NL + "	public void ejbCreate() throws javax.ejb.CreateException {" + NL + "	}	" + NL + "	/*" + NL + "	 * (non-Javadoc)" + NL + "	 * " + NL + "	 * @see javax.ejb.SessionBean#ejbRemove()" + NL + "	 */" + NL + "	public void ejbRemove() throws EJBException, RemoteException {" + NL + "	}" + NL + "	/*" + NL + "	 * (non-Javadoc)" + NL + "	 * " + NL + "	 * @see javax.ejb.SessionBean#ejbActivate()" + NL + "	 */" + NL + "	public void ejbActivate() throws EJBException, RemoteException {" + NL + "	}" + NL + "	/*" + NL + "	 * (non-Javadoc)" + NL + "	 * " + NL + "	 * @see javax.ejb.SessionBean#ejbPassivate()" + NL + "	 */" + NL + "	public void ejbPassivate() throws EJBException, RemoteException {" + NL + "	}" + NL + "	";

	protected final String TEXT_42 = "	/** " + NL + "	 * @generated " + NL + "	 */" + NL + "	private MediatorMetaDataCache mediatorCache = new MediatorMetaDataCache() {" + NL + "		protected MediatorMetaData createMediatorMetaData(EClassifier type) {" + NL + "			switch (type.getClassifierID()) {" + NL + "				";

	protected final String TEXT_43 = "	" + NL + "				case ";

	protected final String TEXT_44 = ".";

	protected final String TEXT_45 = " :" + NL + "					return create";

	protected final String TEXT_46 = "MediatorMetaData();";

	protected final String TEXT_47 = "				";

	protected final String TEXT_48 = NL + "case ";

	protected final String TEXT_49 = ".";

	protected final String TEXT_50 = " :" + NL + "	return create";

	protected final String TEXT_51 = "MediatorMetaData();" + NL;

	protected final String TEXT_52 = "				" + NL + "			}" + NL + "			return null;" + NL + "		}" + NL + "	};";

	protected final String TEXT_53 = NL;

	protected final String TEXT_54 = "	/** " + NL + "	 * @generated " + NL + "	 */" + NL + "	private void doApplyChanges(DataObject dataObject) throws QueryException, MediatorMetaDataNotFoundException {" + NL + "		mediatorCache.createMediator(dataObject).applyChanges(dataObject);" + NL + "	}";

	protected final String TEXT_55 = "	/**" + NL + "	 * Delete a value-object." + NL + "	 * @generated" + NL + "	 */" + NL + "	private void doDeleteDataObject(DataObject data) throws MediatorMetaDataNotFoundException, QueryException {" + NL + "	  DataObject root = data.getDataGraph().getRootObject();" + NL + "	  data.delete();" + NL + "	  doApplyChanges(root);" + NL + "	 }";

	protected final String TEXT_56 = NL;

	protected final String TEXT_57 = "	/** " + NL + "	 * @generated " + NL + "	 */" + NL + "	private MediatorMetaData create";

	protected final String TEXT_58 = "MediatorMetaData() {" + NL + "		";

	protected final String TEXT_59 = "	" + NL + "		String[] queryStrings = new String[";

	protected final String TEXT_60 = "];" + NL + "		";

	protected final String TEXT_61 = " int pattern = MediatorFactory.ROOT_CONTAINS_SOME;";

	protected final String TEXT_62 = NL + "		int pattern = MediatorFactory.ROOT_CONTAINS_ALL;" + NL + "		";

	protected final String TEXT_63 = "	" + NL + "		";

	protected final String TEXT_64 = NL + "		queryStrings[";

	protected final String TEXT_65 = "] = \"";

	protected final String TEXT_66 = "\";";

	protected final String TEXT_67 = NL + "		";

	protected final String TEXT_68 = " pack = ";

	protected final String TEXT_69 = ".eINSTANCE;" + NL + "		MediatorMetaData md = new MediatorMetaData(pack.get";

	protected final String TEXT_70 = "(), queryStrings, pattern);" + NL + "		";

	protected final String TEXT_71 = "md.addAbstractSchemaNameMapping(\"";

	protected final String TEXT_72 = "\", pack.get";

	protected final String TEXT_73 = "());" + NL + "		";

	protected final String TEXT_74 = "return md;" + NL + "	}			" + NL;

	protected final String TEXT_75 = "/**" + NL + " * Return an array of \"";

	protected final String TEXT_76 = "\" value-objects from the database." + NL + " * @ejb.interface-method" + NL + " *  view-type=\"both\"" + NL + " * @generated" + NL + " */" + NL + "		public ";

	protected final String TEXT_77 = "[] getAll";

	protected final String TEXT_78 = "Objects()  throws FindException" + NL + "		{" + NL + "	 		try {" + NL + "				";

	protected final String TEXT_79 = " root = doGet";

	protected final String TEXT_80 = "(null, null);" + NL + "				return root.get";

	protected final String TEXT_81 = "AsArray();" + NL + "			} catch (Exception ex) {" + NL + "				throw new FindException(\"System error while finding all \\\"";

	protected final String TEXT_82 = "\\\".\", ex);" + NL + "			}" + NL + "		}";

	protected final String TEXT_83 = "	/**" + NL + "	 * @ejb.interface-method " + NL + "	 *  view-type=\"both\"" + NL + "	 * Get list of \"";

	protected final String TEXT_84 = "\" value-objects." + NL + "	 * @generated" + NL + "	 */" + NL + "	public ";

	protected final String TEXT_85 = " get";

	protected final String TEXT_86 = "ByKey(";

	protected final String TEXT_87 = " primaryKey) throws FindException {" + NL + "		try {" + NL + "			";

	protected final String TEXT_88 = NL + "			String[] queryStrings = new String[";

	protected final String TEXT_89 = "];" + NL + "			";

	protected final String TEXT_90 = NL + "			queryStrings[";

	protected final String TEXT_91 = "] = \"";

	protected final String TEXT_92 = "\";";

	protected final String TEXT_93 = NL + "			";

	protected final String TEXT_94 = " " + NL + "			Object[] pkValues = get";

	protected final String TEXT_95 = "PKeyObjectArray(primaryKey);" + NL + "			";

	protected final String TEXT_96 = NL + "			Object[] pkValues = new Object[]{primaryKey};			" + NL + "			";

	protected final String TEXT_97 = NL + "			";

	protected final String TEXT_98 = " root = doGet";

	protected final String TEXT_99 = "(queryStrings, pkValues);" + NL + "			";

	protected final String TEXT_100 = "[] array = root.get";

	protected final String TEXT_101 = "AsArray();" + NL + "			return (array == null || array.length==0) ? null : array[0];" + NL + "		} catch (Exception ex) {" + NL + "			throw new FindException(\"System error while finding \\\"";

	protected final String TEXT_102 = "\\\" by key.\", ex);" + NL + "		}" + NL + "	}";

	protected final String TEXT_103 = NL;

	protected final String TEXT_104 = "	/**" + NL + "	 * Persist a new \"";

	protected final String TEXT_105 = "\" value-object." + NL + "	 * @ejb.interface-method" + NL + "	 *  view-type=\"both\"" + NL + "	 * @generated" + NL + "	 */" + NL + "	public void create";

	protected final String TEXT_106 = "(";

	protected final String TEXT_107 = " data) throws CreateException {" + NL + "		try {" + NL + "			doApplyChanges(data);" + NL + "		} catch (Exception ex) {" + NL + "			throw new CreateException(\"System error while creating \\\"";

	protected final String TEXT_108 = "\\\".\", ex);" + NL + "		}" + NL + "	}";

	protected final String TEXT_109 = "	/**" + NL + "	 * Update a \"";

	protected final String TEXT_110 = "\" value-object." + NL + "	 * @ejb.interface-method" + NL + "	 *  view-type=\"both\"" + NL + "	 * @generated" + NL + "	 */" + NL + "	public void update";

	protected final String TEXT_111 = "(";

	protected final String TEXT_112 = " data) throws UpdateException {" + NL + "		try {" + NL + "			doApplyChanges(data);" + NL + "		} catch (Exception ex) {" + NL + "			throw new UpdateException(\"System error while updating \\\"";

	protected final String TEXT_113 = "\\\".\", ex);" + NL + "		}" + NL + "	}";

	protected final String TEXT_114 = "	/**" + NL + "	 * Delete a \"";

	protected final String TEXT_115 = "\" value-object." + NL + "	 * @ejb.interface-method" + NL + "	 *  view-type=\"both\"" + NL + "	 * @generated" + NL + "	 */" + NL + "	public void delete";

	protected final String TEXT_116 = "(";

	protected final String TEXT_117 = " data) throws DeleteException {" + NL + "		try {" + NL + "			doDeleteDataObject(data);" + NL + "		} catch (Exception ex) {" + NL + "			throw new DeleteException(\"System error while deleting \\\"";

	protected final String TEXT_118 = "\\\".\", ex);" + NL + "		}" + NL + "	}";

	protected final String TEXT_119 = "	/**" + NL + "	 * Apply any and all changes to every SDO change contained by the passed" + NL + "	 * ";

	protected final String TEXT_120 = "." + NL + "	 * @ejb.interface-method" + NL + "	 *  view-type=\"both\"" + NL + "	 * @generated" + NL + "	 */" + NL + "	public void apply";

	protected final String TEXT_121 = "Changes(";

	protected final String TEXT_122 = " root) throws ApplyRootChangesFailedException {" + NL + "		try {" + NL + "			doApplyChanges(root);" + NL + "		} catch (Exception e) {" + NL + "			throw new ApplyRootChangesFailedException(\"System error while applying changes to \\\"";

	protected final String TEXT_123 = "\\\".\", e);" + NL + "		}" + NL + "	}";

	protected final String TEXT_124 = NL;

	protected final String TEXT_125 = "	/**" + NL + "	 * Return a ";

	protected final String TEXT_126 = " which is the root object of the query." + NL + "	 * The ";

	protected final String TEXT_127 = " object will contain references to all SDOs" + NL + "	 * returned in the query." + NL + "	 * @ejb.interface-method" + NL + "	 *  view-type=\"both\"" + NL + "	 * @generated" + NL + "	 */" + NL + "	public ";

	protected final String TEXT_128 = " get";

	protected final String TEXT_129 = "() throws FindException {" + NL + "		try {" + NL + "			return doGet";

	protected final String TEXT_130 = "(null, null);" + NL + "		} catch (Exception ex) {" + NL + "			throw new FindException(" + NL + "					\"System error while executing query to populate \\\"";

	protected final String TEXT_131 = "\\\".\", ex);" + NL + "		}" + NL + "	}";

	protected final String TEXT_132 = "	/** " + NL + "	 * @generated " + NL + "	 */" + NL + "	private ";

	protected final String TEXT_133 = " doGet";

	protected final String TEXT_134 = "(String[] queryStringOverridesWithWhereClause, Object[] whereClauseValues) throws QueryException, MediatorMetaDataNotFoundException {" + NL + "		Mediator mediator = mediatorCache.createMediator(";

	protected final String TEXT_135 = ".eINSTANCE.get";

	protected final String TEXT_136 = "(), queryStringOverridesWithWhereClause, whereClauseValues);" + NL + "		return (";

	protected final String TEXT_137 = ") mediator.getGraph();" + NL + "	}";

	protected final String TEXT_138 = " " + NL;

	protected final String TEXT_139 = "		/** " + NL + "		 * @generated " + NL + "	 	 */" + NL + "		private Object[] get";

	protected final String TEXT_140 = "PKeyObjectArray(";

	protected final String TEXT_141 = " primaryKey)" + NL + "		{" + NL + "			return new Object[] {";

	protected final String TEXT_142 = "new ";

	protected final String TEXT_143 = "(primaryKey.";

	protected final String TEXT_144 = ")";

	protected final String TEXT_145 = "primaryKey.";

	protected final String TEXT_146 = ", ";

	protected final String TEXT_147 = "};" + NL + "		}";

	protected final String TEXT_148 = NL;

	protected final String TEXT_149 = "	/** " + NL + "	 * @generated " + NL + "	 */" + NL + "	private MediatorMetaData create";

	protected final String TEXT_150 = "MediatorMetaData() {" + NL + "		";

	protected final String TEXT_151 = "			" + NL + "		String[] queryStrings = new String[";

	protected final String TEXT_152 = "];" + NL + "		";

	protected final String TEXT_153 = " int pattern = MediatorFactory.ROOT_CONTAINS_SOME;";

	protected final String TEXT_154 = NL + "		int pattern = MediatorFactory.ROOT_CONTAINS_ALL;" + NL + "		";

	protected final String TEXT_155 = "		" + NL + "		";

	protected final String TEXT_156 = NL + "		queryStrings[";

	protected final String TEXT_157 = "] = \"";

	protected final String TEXT_158 = "\";";

	protected final String TEXT_159 = NL + "		";

	protected final String TEXT_160 = " pack = ";

	protected final String TEXT_161 = ".eINSTANCE;" + NL + "		MediatorMetaData md = new MediatorMetaData(pack.get";

	protected final String TEXT_162 = "(), queryStrings, pattern);" + NL + "		";

	protected final String TEXT_163 = "md.addAbstractSchemaNameMapping(\"";

	protected final String TEXT_164 = "\", pack.get";

	protected final String TEXT_165 = "());" + NL + "		";

	protected final String TEXT_166 = "return md;" + NL + "	}";

	protected final String TEXT_167 = "	/**" + NL + "	 * Return a ";

	protected final String TEXT_168 = " which is the root object of the query." + NL + "	 * The ";

	protected final String TEXT_169 = " object will contain references to all SDOs" + NL + "	 * returned in the query." + NL + "	 * @param whereClauseValues Object[] the array of the values to be passed to the whereclause." + NL + "	 * The order of attributes in the array should exactly be same as defined in the Query." + NL + "	 * @ejb.interface-method" + NL + "	 *  view-type=\"both\"" + NL + "	 * @generated" + NL + "	 */" + NL + "	 ";

	protected final String TEXT_170 = NL + "	 ";

	protected final String TEXT_171 = NL + "	 	public ";

	protected final String TEXT_172 = " get";

	protected final String TEXT_173 = "(java.io.Serializable[] whereClauseValues) throws FindException {" + NL + "	 ";

	protected final String TEXT_174 = NL + "		public ";

	protected final String TEXT_175 = " get";

	protected final String TEXT_176 = "(Object[] whereClauseValues) throws FindException {" + NL + "	";

	protected final String TEXT_177 = NL + "		try {" + NL + "			return doGet";

	protected final String TEXT_178 = "(null, whereClauseValues);	" + NL + "	";

	protected final String TEXT_179 = NL + "	public ";

	protected final String TEXT_180 = " get";

	protected final String TEXT_181 = "() throws FindException {" + NL + "		try {" + NL + "			return doGet";

	protected final String TEXT_182 = "(null);" + NL + "	";

	protected final String TEXT_183 = NL + "		} catch (Exception ex) {" + NL + "			throw new FindException(" + NL + "					\"System error while executing query to populate \\\"";

	protected final String TEXT_184 = "\\\".\", ex);" + NL + "		}" + NL + "	}";

	protected final String TEXT_185 = "	/** " + NL + "	 * @generated " + NL + "	 */" + NL + "	";

	protected final String TEXT_186 = NL + "	private ";

	protected final String TEXT_187 = " doGet";

	protected final String TEXT_188 = "(String[] queryStringOverridesWithWhereClause, Object[] whereClauseValues) throws QueryException, MediatorMetaDataNotFoundException {" + NL + "		Mediator mediator = mediatorCache.createMediator(";

	protected final String TEXT_189 = ".eINSTANCE.get";

	protected final String TEXT_190 = "(), queryStringOverridesWithWhereClause, whereClauseValues);" + NL + "	";

	protected final String TEXT_191 = NL + "	private ";

	protected final String TEXT_192 = " doGet";

	protected final String TEXT_193 = "(String[] queryStringOverridesWithWhereClause) throws QueryException, MediatorMetaDataNotFoundException {" + NL + "		Mediator mediator = mediatorCache.createMediator(";

	protected final String TEXT_194 = ".eINSTANCE.get";

	protected final String TEXT_195 = "(), queryStringOverridesWithWhereClause);" + NL + "	" + NL + "	";

	protected final String TEXT_196 = NL + "		return (";

	protected final String TEXT_197 = ") mediator.getGraph();" + NL + "	}";

	protected final String TEXT_198 = NL + "		";

	protected final String TEXT_199 = "	/**" + NL + "	 * Apply any and all changes to every SDO change contained by the passed" + NL + "	 * ";

	protected final String TEXT_200 = "." + NL + "	 * @ejb.interface-method" + NL + "	 *  view-type=\"both\"" + NL + "	 * @generated" + NL + "	 */" + NL + "	public void apply";

	protected final String TEXT_201 = "Changes(";

	protected final String TEXT_202 = " root) throws ApplyRootChangesFailedException {" + NL + "		try {" + NL + "			doApplyChanges(root);" + NL + "		} catch (Exception e) {" + NL + "			throw new ApplyRootChangesFailedException(\"System error while applying changes to \\\"";

	protected final String TEXT_203 = "\\\".\", e);" + NL + "		}" + NL + "	}	";

	protected final String TEXT_204 = "}";

	public String generate(Object argument) {
		final StringBuffer stringBuffer = new StringBuffer();
		SBFGenModel model = (SBFGenModel) argument;
		boolean usesVO = model.usesValueObjectCRUD();
		SessionFacadeClass c = model.getDoclet();
		stringBuffer.append(TEXT_1);
		stringBuffer.append(model.getPackageName());
		stringBuffer.append(TEXT_2);
		if (!model.hasOnlyReadModels()) {
			stringBuffer.append(TEXT_3);
			if (usesVO) {
				stringBuffer.append(TEXT_4);
			}
			stringBuffer.append(TEXT_5);
		}
		stringBuffer.append(TEXT_6);
		stringBuffer.append(model.getSDOPackageQualifiedName());
		stringBuffer.append(TEXT_7);
		for (SDOModel m : (java.util.List<SDOModel>) model.getSDOModels()) {
			stringBuffer.append(TEXT_8);
			stringBuffer.append(m.getQualifiedSDOName());
			stringBuffer.append(TEXT_9);
			stringBuffer.append(m.getQualifiedSDORootName());
			stringBuffer.append(TEXT_10);
		}
		for (QueryModel qm : (java.util.List<QueryModel>) model.getQueryModels()) {
			stringBuffer.append(TEXT_11);
			stringBuffer.append(qm.getQualifiedQueryModelRootName());
			stringBuffer.append(TEXT_12);
		}
		stringBuffer.append(TEXT_13);
		stringBuffer.append(model.getName());
		stringBuffer.append(TEXT_14);
		if (c.getJndiName() != null && c.getJndiName().length() > 0) {
			stringBuffer.append(TEXT_15);
			stringBuffer.append(c.getJndiName());
			stringBuffer.append(TEXT_16);
		}
		if (c.getLocalJndiName() != null && c.getLocalJndiName().length() > 0) {
			stringBuffer.append(TEXT_17);
			stringBuffer.append(c.getLocalJndiName());
			stringBuffer.append(TEXT_18);
		}
		stringBuffer.append(TEXT_19);
		stringBuffer.append(model.getViewType());
		stringBuffer.append(TEXT_20);
		if (c.getTransaction() != null) {
			stringBuffer.append(TEXT_21);
			stringBuffer.append(c.getTransaction());
			stringBuffer.append(TEXT_22);
		}
		if ((c.getHomeRemoteClass() != null && c.getHomeRemoteClass().length() > 0) || (c.getHomeLocalClass() != null && c.getHomeLocalClass().length() > 0)) {
			stringBuffer.append(TEXT_23);
			if (c.getHomeRemoteClass() != null && c.getHomeRemoteClass().length() > 0) {
				stringBuffer.append(TEXT_24);
				stringBuffer.append(c.getHomeRemoteClass());
				stringBuffer.append(TEXT_25);
			}
			if (c.getHomeLocalClass() != null && c.getHomeLocalClass().length() > 0) {
				stringBuffer.append(TEXT_26);
				stringBuffer.append(c.getHomeLocalClass());
				stringBuffer.append(TEXT_27);
			}
		}
		if ((c.getInterfaceRemoteClass() != null && c.getInterfaceRemoteClass().length() > 0) || (c.getInterfaceLocalClass() != null && c.getInterfaceLocalClass().length() > 0)) {
			stringBuffer.append(TEXT_28);
			if (c.getInterfaceRemoteClass() != null && c.getInterfaceRemoteClass().length() > 0) {
				stringBuffer.append(TEXT_29);
				stringBuffer.append(c.getInterfaceRemoteClass());
				stringBuffer.append(TEXT_30);
			}
			if (c.getInterfaceLocalClass() != null && c.getInterfaceLocalClass().length() > 0) {
				stringBuffer.append(TEXT_31);
				stringBuffer.append(c.getInterfaceLocalClass());
				stringBuffer.append(TEXT_32);
			}
		}
		stringBuffer.append(TEXT_33);
		stringBuffer.append(model.getPrimarySourceTypeName());
		stringBuffer.append(TEXT_34);
		if (c.getExtends() != null && c.getExtends().length() > 0) {
			stringBuffer.append(TEXT_35);
			stringBuffer.append(model.getName());
			stringBuffer.append(TEXT_36);
			stringBuffer.append(c.getExtends());
			stringBuffer.append(TEXT_37);
		} else {
			stringBuffer.append(TEXT_38);
			stringBuffer.append(model.getName());
			stringBuffer.append(TEXT_39);
		}
		stringBuffer.append(TEXT_40);
		stringBuffer.append(TEXT_41);
		stringBuffer.append(TEXT_42);
		// switch cases of the mediator cache
		for (SDOModel m : (java.util.List<SDOModel>) model.getSDOModels()) {
			final String sdoName = m.getSdoName();
			final String lc_sdoName = m.getRootName();
			stringBuffer.append(TEXT_43);
			stringBuffer.append(model.getSDOPackageName());
			stringBuffer.append(TEXT_44);
			stringBuffer.append(m.getSdoPackageRootFieldName());
			stringBuffer.append(TEXT_45);
			stringBuffer.append(lc_sdoName);
			stringBuffer.append(TEXT_46);
		}
		stringBuffer.append(TEXT_47);
		for (QueryModel qm : (java.util.List<QueryModel>) model.getQueryModels()) {
			final String qmName = qm.getName();
			final String lc_qmName = qm.getRootName();
			stringBuffer.append(TEXT_48);
			stringBuffer.append(model.getSDOPackageName());
			stringBuffer.append(TEXT_49);
			stringBuffer.append(qm.getSdoPackageRootFieldName());
			stringBuffer.append(TEXT_50);
			stringBuffer.append(lc_qmName);
			stringBuffer.append(TEXT_51);
		}
		stringBuffer.append(TEXT_52);
		if (!model.hasOnlyReadModels()) {
			stringBuffer.append(TEXT_53);
			stringBuffer.append(TEXT_54);
			stringBuffer.append(TEXT_55);
		}
		stringBuffer.append(TEXT_56);
		// build the MediatorMetaData method
		for (SDOModel m : (java.util.List<SDOModel>) model.getSDOModels()) {
			final String sdoName = m.getSdoName();
			final String sdoClassName = m.getSdoClassName();
			final String lc_sdoName = m.getRootName();
			stringBuffer.append(TEXT_57);
			stringBuffer.append(lc_sdoName);
			stringBuffer.append(TEXT_58);
			String[] queryshape = m.getQueryShape();
			stringBuffer.append(TEXT_59);
			stringBuffer.append(queryshape.length);
			stringBuffer.append(TEXT_60);
			if (m.hasAnyContainedModel()) {
				stringBuffer.append(TEXT_61);
			} else {
				stringBuffer.append(TEXT_62);
			}
			stringBuffer.append(TEXT_63);
			for (int i = 0; i < queryshape.length; i++) {
				stringBuffer.append(TEXT_64);
				stringBuffer.append(i);
				stringBuffer.append(TEXT_65);
				stringBuffer.append(queryshape[i]);
				stringBuffer.append(TEXT_66);
			}
			stringBuffer.append(TEXT_67);
			stringBuffer.append(model.getSDOPackageName());
			stringBuffer.append(TEXT_68);
			stringBuffer.append(model.getSDOPackageName());
			stringBuffer.append(TEXT_69);
			stringBuffer.append(lc_sdoName);
			stringBuffer.append(TEXT_70);
			List<SDOModel> allSDOModels = m.getDeepSDOModelListFlattened();
			for (int i = 0; i < allSDOModels.size(); i++) {
				SDOModel sm = (SDOModel) allSDOModels.get(i);
				stringBuffer.append(TEXT_71);
				stringBuffer.append(sm.getAbstractSchemaName());
				stringBuffer.append(TEXT_72);
				stringBuffer.append(sm.getSdoName());
				stringBuffer.append(TEXT_73);
			}
			stringBuffer.append(TEXT_74);
			stringBuffer.append(TEXT_75);
			stringBuffer.append(sdoName);
			stringBuffer.append(TEXT_76);
			stringBuffer.append(sdoClassName);
			stringBuffer.append(TEXT_77);
			stringBuffer.append(sdoName);
			stringBuffer.append(TEXT_78);
			stringBuffer.append(lc_sdoName);
			stringBuffer.append(TEXT_79);
			stringBuffer.append(lc_sdoName);
			stringBuffer.append(TEXT_80);
			stringBuffer.append(sdoName);
			stringBuffer.append(TEXT_81);
			stringBuffer.append(sdoName);
			stringBuffer.append(TEXT_82);
			stringBuffer.append(TEXT_83);
			stringBuffer.append(sdoName);
			stringBuffer.append(TEXT_84);
			stringBuffer.append(sdoClassName);
			stringBuffer.append(TEXT_85);
			stringBuffer.append(sdoName);
			stringBuffer.append(TEXT_86);
			stringBuffer.append(m.getPrimaryKeyClassName());
			stringBuffer.append(TEXT_87);
			String[] pkQueryshape = m.getFindByPrimaryKeyQuery();
			stringBuffer.append(TEXT_88);
			stringBuffer.append(pkQueryshape.length);
			stringBuffer.append(TEXT_89);
			for (int i = 0; i < pkQueryshape.length; i++) {
				stringBuffer.append(TEXT_90);
				stringBuffer.append(i);
				stringBuffer.append(TEXT_91);
				stringBuffer.append(pkQueryshape[i]);
				stringBuffer.append(TEXT_92);
			}
			stringBuffer.append(TEXT_93);
			if (m.getContainerManagedEntity().getPrimKeyField() == null) {
				// no single key field: values come from the key class
				stringBuffer.append(TEXT_94);
				stringBuffer.append(m.getSdoClassName());
				stringBuffer.append(TEXT_95);
			} else {
				// single key field: the key itself is the value
				stringBuffer.append(TEXT_96);
			}
			stringBuffer.append(TEXT_97);
			stringBuffer.append(lc_sdoName);
			stringBuffer.append(TEXT_98);
			stringBuffer.append(lc_sdoName);
			stringBuffer.append(TEXT_99);
			stringBuffer.append(sdoClassName);
			stringBuffer.append(TEXT_100);
			stringBuffer.append(sdoName);
			stringBuffer.append(TEXT_101);
			stringBuffer.append(sdoName);
			stringBuffer.append(TEXT_102);
			if (!m.isReadOnly()) {
				stringBuffer.append(TEXT_103);
				stringBuffer.append(TEXT_104);
				stringBuffer.append(sdoName);
				stringBuffer.append(TEXT_105);
				stringBuffer.append(sdoName);
				stringBuffer.append(TEXT_106);
				stringBuffer.append(sdoClassName);
				stringBuffer.append(TEXT_107);
				stringBuffer.append(sdoName);
				stringBuffer.append(TEXT_108);
				stringBuffer.append(TEXT_109);
				stringBuffer.append(sdoName);
				stringBuffer.append(TEXT_110);
				stringBuffer.append(sdoName);
				stringBuffer.append(TEXT_111);
				stringBuffer.append(sdoClassName);
				stringBuffer.append(TEXT_112);
				stringBuffer.append(sdoName);
				stringBuffer.append(TEXT_113);
				stringBuffer.append(TEXT_114);
				stringBuffer.append(sdoName);
				stringBuffer.append(TEXT_115);
				stringBuffer.append(sdoName);
				stringBuffer.append(TEXT_116);
				stringBuffer.append(sdoClassName);
				stringBuffer.append(TEXT_117);
				stringBuffer.append(sdoName);
				stringBuffer.append(TEXT_118);
				stringBuffer.append(TEXT_119);
				stringBuffer.append(lc_sdoName);
				stringBuffer.append(TEXT_120);
				stringBuffer.append(lc_sdoName);
				stringBuffer.append(TEXT_121);
				stringBuffer.append(lc_sdoName);
				stringBuffer.append(TEXT_122);
				stringBuffer.append(lc_sdoName);
				stringBuffer.append(TEXT_123);
			}
			stringBuffer.append(TEXT_124);
			stringBuffer.append(TEXT_125);
			stringBuffer.append(lc_sdoName);
			stringBuffer.append(TEXT_126);
			stringBuffer.append(lc_sdoName);
			stringBuffer.append(TEXT_127);
			stringBuffer.append(lc_sdoName);
			stringBuffer.append(TEXT_128);
			stringBuffer.append(lc_sdoName);
			stringBuffer.append(TEXT_129);
			stringBuffer.append(lc_sdoName);
			stringBuffer.append(TEXT_130);
			stringBuffer.append(lc_sdoName);
			stringBuffer.append(TEXT_131);
			stringBuffer.append(TEXT_132);
			stringBuffer.append(lc_sdoName);
			stringBuffer.append(TEXT_133);
			stringBuffer.append(lc_sdoName);
			stringBuffer.append(TEXT_134);
			stringBuffer.append(model.getSDOPackageName());
			stringBuffer.append(TEXT_135);
			stringBuffer.append(lc_sdoName);
			stringBuffer.append(TEXT_136);
			stringBuffer.append(lc_sdoName);
			stringBuffer.append(TEXT_137);
			if (m.getContainerManagedEntity().getPrimKeyField() == null) {
				stringBuffer.append(TEXT_138);
				stringBuffer.append(TEXT_139);
				stringBuffer.append(m.getSdoClassName());
				stringBuffer.append(TEXT_140);
				stringBuffer.append(m.getPrimaryKeyClassName());
				stringBuffer.append(TEXT_141);
				for (Iterator iter = m.getContainerManagedEntity().getKeyAttributes().iterator(); iter.hasNext();) {
					CMPAttribute keyAttr = (CMPAttribute) iter.next();
					JavaHelpers keyType = keyAttr.getType();
					if (keyType.isPrimitive()) {
						stringBuffer.append(TEXT_142);
						stringBuffer.append(keyType.getWrapper().getName());
						stringBuffer.append(TEXT_143);
						stringBuffer.append(keyAttr.getName());
						stringBuffer.append(TEXT_144);
					} else {
						stringBuffer.append(TEXT_145);
						stringBuffer.append(keyAttr.getName());
					}
					if (iter.hasNext())
						stringBuffer.append(TEXT_146);
				}
				stringBuffer.append(TEXT_147);
			}
		}
		Iterator iter2 = model.getQueryModels().iterator();
		boolean hasRemote = model.hasRemoteViewType();
		while (iter2.hasNext()) {
			QueryModel m2 = (QueryModel) iter2.next();
			boolean hasWhereClause = m2.hasWhereClause();
			final String qmName = m2.getName();
			final String lc_qmName = m2.getRootName();
			stringBuffer.append(TEXT_148);
			stringBuffer.append(TEXT_149);
			stringBuffer.append(lc_qmName);
			stringBuffer.append(TEXT_150);
			String[] queryshape = m2.getQueryShape();
			stringBuffer.append(TEXT_151);
			stringBuffer.append(queryshape.length);
			stringBuffer.append(TEXT_152);
			if (m2.hasAnyContainedModel()) {
				stringBuffer.append(TEXT_153);
			} else {
				stringBuffer.append(TEXT_154);
			}
			stringBuffer.append(TEXT_155);
			for (int i = 0; i < queryshape.length; i++) {
				stringBuffer.append(TEXT_156);
				stringBuffer.append(i);
				stringBuffer.append(TEXT_157);
				stringBuffer.append(queryshape[i]);
				stringBuffer.append(TEXT_158);
			}
			stringBuffer.append(TEXT_159);
			stringBuffer.append(model.getSDOPackageName());
			stringBuffer.append(TEXT_160);
			stringBuffer.append(model.getSDOPackageName());
			stringBuffer.append(TEXT_161);
			stringBuffer.append(lc_qmName);
			stringBuffer.append(TEXT_162);
			List<SDOModel> allSDOModels = m2.getAllDeepSDOModelListFlattened();
			for (int i = 0; i < allSDOModels.size(); i++) {
				SDOModel sm = (SDOModel) allSDOModels.get(i);
				stringBuffer.append(TEXT_163);
				stringBuffer.append(sm.getAbstractSchemaName());
				stringBuffer.append(TEXT_164);
				stringBuffer.append(sm.getSdoName());
				stringBuffer.append(TEXT_165);
			}
			stringBuffer.append(TEXT_166);
			stringBuffer.append(TEXT_167);
			stringBuffer.append(lc_qmName);
			stringBuffer.append(TEXT_168);
			stringBuffer.append(lc_qmName);
			stringBuffer.append(TEXT_169);
			if (hasWhereClause) {
				stringBuffer.append(TEXT_170);
				if (hasRemote) {
					stringBuffer.append(TEXT_171);
					stringBuffer.append(lc_qmName);
					stringBuffer.append(TEXT_172);
					stringBuffer.append(lc_qmName);
					stringBuffer.append(TEXT_173);
				} else {
					stringBuffer.append(TEXT_174);
					stringBuffer.append(lc_qmName);
					stringBuffer.append(TEXT_175);
					stringBuffer.append(lc_qmName);
					stringBuffer.append(TEXT_176);
				}
				stringBuffer.append(TEXT_177);
				stringBuffer.append(lc_qmName);
				stringBuffer.append(TEXT_178);
			} else {
				stringBuffer.append(TEXT_179);
				stringBuffer.append(lc_qmName);
				stringBuffer.append(TEXT_180);
				stringBuffer.append(lc_qmName);
				stringBuffer.append(TEXT_181);
				stringBuffer.append(lc_qmName);
				stringBuffer.append(TEXT_182);
			}
			stringBuffer.append(TEXT_183);
			stringBuffer.append(lc_qmName);
			stringBuffer.append(TEXT_184);
			stringBuffer.append(TEXT_185);
			if (hasWhereClause) {
				stringBuffer.append(TEXT_186);
				stringBuffer.append(lc_qmName);
				stringBuffer.append(TEXT_187);
				stringBuffer.append(lc_qmName);
				stringBuffer.append(TEXT_188);
				stringBuffer.append(model.getSDOPackageName());
				stringBuffer.append(TEXT_189);
				stringBuffer.append(lc_qmName);
				stringBuffer.append(TEXT_190);
			} else {
				stringBuffer.append(TEXT_191);
				stringBuffer.append(lc_qmName);
				stringBuffer.append(TEXT_192);
				stringBuffer.append(lc_qmName);
				stringBuffer.append(TEXT_193);
				stringBuffer.append(model.getSDOPackageName());
				stringBuffer.append(TEXT_194);
				stringBuffer.append(lc_qmName);
				stringBuffer.append(TEXT_195);
			}
			stringBuffer.append(TEXT_196);
			stringBuffer.append(lc_qmName);
			stringBuffer.append(TEXT_197);
			if (!m2.isReadOnly()) {
				stringBuffer.append(TEXT_198);
				stringBuffer.append(TEXT_199);
				stringBuffer.append(lc_qmName);
				stringBuffer.append(TEXT_200);
				stringBuffer.append(lc_qmName);
				stringBuffer.append(TEXT_201);
				stringBuffer.append(lc_qmName);
				stringBuffer.append(TEXT_202);
				stringBuffer.append(lc_qmName);
				stringBuffer.append(TEXT_203);
			}
		}
		stringBuffer.append(TEXT_204);
		return stringBuffer.toString();
	}
}
