package com.ibm.etools.ejb.sdo.gen;

import com.ibm.etools.ejb.sdo.WsSdoModel.SDOModel;

import java.util.List;

public class SDORootTemplate {
  protected final String NL = System.getProperties().getProperty("line.separator");
  protected final String TEXT_1 = " ";
  protected final String TEXT_2 = NL + NL + "package ";
  protected final String TEXT_3 = ";" + NL + "" + NL + "import java.util.List;" + NL + "" + NL + "import commonj.sdo.DataObject;" + NL + "" + NL + "/**" + NL + " * <!-- begin-user-doc -->" + NL + " * This is a generated SDO for use by EJB Session facades.  " + NL + " * This type represents the root object of a datagraph returned" + NL + " * for ";
  protected final String TEXT_4 = " queries.  The meta data for this object was provided by" + NL + " * the \"ws.sdo.value-object\" annotations in the bean implementation" + NL + " * class {@link ";
  protected final String TEXT_5 = NL + " * @see {@link ";
  protected final String TEXT_6 = NL + " * <!-- end-user-doc -->" + NL + " *" + NL + " * @model " + NL + " * @generated" + NL + " */" + NL + "public interface ";
  protected final String TEXT_7 = "Root extends DataObject {" + NL + "\t";
  protected final String TEXT_8 = NL + "  /**" + NL + "   * @generated" + NL + "   * @model type=\"";
  protected final String TEXT_9 = "\" containment=\"true\"" + NL + "   */" + NL + "\tpublic List get";
  protected final String TEXT_10 = "();" + NL + "\t";
  protected final String TEXT_11 = NL + "}";
  protected final String TEXT_12 = NL;

  public String generate(Object argument)
  {
    final StringBuffer stringBuffer = new StringBuffer();
    stringBuffer.append(TEXT_1);
    SDOModel sdoModel = (SDOModel) argument;
    String sdoName = sdoModel.getSdoName();
    stringBuffer.append(TEXT_2);
    stringBuffer.append(sdoModel.getPackageName());
    stringBuffer.append(TEXT_3);
    stringBuffer.append(sdoName);
    stringBuffer.append(TEXT_4);
    stringBuffer.append(sdoModel.getAnnotatedClassName());
    stringBuffer.append(TEXT_5);
    stringBuffer.append(sdoModel.getAnnotatedClassName());
    stringBuffer.append(TEXT_6);
    stringBuffer.append(sdoName);
    stringBuffer.append(TEXT_7);
    
	List models= sdoModel.getDeepSDOModelListFlattened();
	for (int i=0;i<models.size();i++){ 
		SDOModel m = (SDOModel) models.get(i);
    stringBuffer.append(TEXT_8);
    stringBuffer.append(m.getSdoName());
    stringBuffer.append(TEXT_9);
    stringBuffer.append(m.getSdoName());
    stringBuffer.append(TEXT_10);
    
	}//end for

    stringBuffer.append(TEXT_11);
    stringBuffer.append(TEXT_12);
    return stringBuffer.toString();
  }
}
