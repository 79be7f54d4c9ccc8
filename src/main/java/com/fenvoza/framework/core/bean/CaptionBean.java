/*
 * Carries one constant's code, value, display name, description and extra data strings, as
 * assembled by CaptionAccess.toCaptionBean.
 */
package com.fenvoza.framework.core.bean;

public class CaptionBean
{
	protected String code;

	protected Object value;

	protected String name;

	protected String description;

	protected String[] data;

	/**
	 * Package-private, so only code in this package creates beans; description and data are null
	 * for unannotated fields.
	 */
	CaptionBean(String code, Object value, String name, String description, String[] data)
	{
		super();
		this.code = code;
		this.value = value;
		this.name = name;
		this.description = description;
		this.data = data;
	}

	public String getCode()
	{
		return code;
	}

	public Object getValue()
	{
		return value;
	}

	public String getName()
	{
		return name;
	}

	public String getDescription()
	{
		return description;
	}

	public String[] getData()
	{
		return data;
	}
}
