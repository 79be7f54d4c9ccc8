/*
 * Reuses the embedded Derby type's behaviour and changes only its identity and JDBC driver class,
 * switching to Derby's network client driver for a database run as a separate server.
 */
package com.fenvoza.framework.data.dbtype;

/**
 * Apache Derby RDBMS
 * 作为服务启动的数据库，通过Derby客户端驱动连接。
 * 使用Derby服务器时，需要derbyclient.jar
 */
public class DerbyServer extends DerbyEmbedded {
	public static final String ID = "DerbyServer";

	@Override
	public String getExtendItemID() {
		return ID;
	}

	@Override
	public String getExtendItemName() {
		return "Derby Server";
	}

	@Override
	public String getDriverClass() {
		return "org.apache.derby.jdbc.ClientDriver";
	}
}
