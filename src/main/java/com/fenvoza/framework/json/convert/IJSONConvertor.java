/*
 * Extension item contract for converting objects to and from JSON, where match decides whether a
 * convertor handles a given object.
 */
package com.fenvoza.framework.json.convert;

import com.fenvoza.framework.extend.IExtendItem;
import com.fenvoza.framework.json.JSONObject;

public interface IJSONConvertor extends IExtendItem{
	boolean match(Object obj);
	Object toJSON(Object obj);
	Object fromJSON(JSONObject obj);
}
