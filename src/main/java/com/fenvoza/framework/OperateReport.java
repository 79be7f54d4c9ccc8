/*
 * Carries the outcome of an operation back to the web layer: a success flag, an integer status, a
 * message and data, plus optional module, page, redirect and referer fields and a lazily created
 * map of extra entries. Constructors that take an int status go through setStatus. setStatus also
 * fills error, and fills message when it is empty, from the constant class registered through
 * setStatusConstClazz. toJSONObject turns the state into JSON, and toString and toJSONString
 * return that text. Static helpers resolve the current operator's name through Current, User and
 * Member.
 */
package com.fenvoza.framework;

import com.fenvoza.framework.collection.Mapx;
import com.fenvoza.framework.core.IResponseBodyData;
import com.fenvoza.framework.core.bean.CaptionAccess;
import com.fenvoza.framework.json.JSONAware;
import com.fenvoza.framework.json.JSONObject;
import com.fenvoza.framework.utility.StringUtil;

import java.util.Map;

public class OperateReport implements JSONAware, IResponseBodyData {
	/**
	 * Shared and non-final. isSuccess recognises it by identity, so it reports success even if its
	 * fields are changed later.
	 */
	public static OperateReport SUCCESS = new OperateReport(true);

	/**
	 * type starts at Type_AUTO because the int field defaults to 0; in this class only
	 * reportRedirect sets another value.
	 */
	public static final int Type_AUTO = 0, Type_JSON = 1, Type_Redirect = 2, Type_Page = 3;

	private static final String CURRENT_OPERATE_USERNAME = "__CURRENT_Operator";
	
	/**
	 * Static, so the class set here affects later setStatus calls on every instance; while it is
	 * null, setStatus only stores the number.
	 */
	private static Class<?> _StatusConstClazz;
	
	public  static void setStatusConstClazz(Class<?> clazz) {
		_StatusConstClazz = clazz;
	}

	/**
	 * @param status
	 */
	public static OperateReport success(int status) {
		// Going through setStatus, unlike the boolean constructor's direct assignment, lets the
		// status constant class supply error and message.
		OperateReport result = new OperateReport(true);
		result.setStatus(status);
		return result;
	}

	/**
	 * 操作成功，设置消息和状态
	 * 
	 * @param status
	 * @param message
	 * @return
	 */
	public static OperateReport success(int status, String message) {
		OperateReport result = new OperateReport(true);
		// The message is set before setStatus, so the caller's text wins and the status caption is
		// used only when that text is empty.
		result.message = message;
		result.setStatus(status);
		return result;
	}

	/**
	 * @param success
	 * @param message
	 * @param data
	 * @param page    页面或页面HTML文件的地址
	 * @return
	 */
	public static OperateReport reportOnModulePage(boolean success, String message, Object data, String page) {
		OperateReport result = new OperateReport(success, message, data);
		result.page = page;
		return result;
	}

	/**
	 * 报告重定向的结果
	 * 
	 * @param redirectURL 重定向的目标地址
	 * @return OperateReport
	 */
	public static OperateReport reportRedirect(String redirectURL) {
		OperateReport result = new OperateReport(true);
		result.type = Type_Redirect;
		result.redirectURL = redirectURL;
		return result;
	}

	/**
	 * 报告重定向的结果
	 * 
	 * @param success     是否成功
	 * @param redirectURL 重定向的目标地址
	 * @param message     消息
	 * @return OperateReport
	 */
	public static OperateReport reportRedirect(boolean success, String redirectURL, String message) {
		OperateReport result = new OperateReport(success, message);
		result.type = Type_Redirect;
		result.redirectURL = redirectURL;
		return result;
	}

	/**
	 * 是否处于页面中
	 * 
	 * @return
	 */
	public boolean isOnModulePage() {
		// A non-null but empty page still counts as being on a page, while toJSONObject leaves an
		// empty page out.
		if (page != null) {
			return true;
		}
		return false;
	}

	/**
	 * @param success
	 * @param message
	 * @param data
	 * @param module  模块名称
	 * @param page    页面或页面HTML文件的地址
	 * @return
	 */
	public static OperateReport reportOnModulePage(boolean success, String message, Object data, String module,
			String page) {
		OperateReport result = new OperateReport(success, message, data);
		result.module = module;
		result.page = page;
		return result;
	}

	/**
	 * @param success
	 * @param message
	 * @param data
	 * @param module    模块名称
	 * @param page      页面或页面HTML文件的地址
	 * @param dataField 成功后将数据放到哪个字段里
	 * @return
	 */
	public static OperateReport reportOnModulePage(boolean success, String message, Object data, String module,
			String page, String dataField) {
		OperateReport result = new OperateReport(success, message, data);
		result.module = module;
		result.page = page;
		result.key = dataField;
		return result;
	}

	/**
	 * 创建一个返回源数据的结果对象
	 * 
	 * @param success 是否成功
	 * @param status  状态值，请参考对应的状态枚举类
	 * @param data    要返回的数据对象
	 * @return OperateReport 结果对象
	 */
	public static OperateReport reportData(boolean success, int status, Object data) {
		// The constructor has already called setStatus and forced success to false. success is
		// then replaced, and the second setStatus fills error or message only if they are still
		// empty.
		OperateReport report = new OperateReport(status);
		report.success = success;
		report.data = data;
		report.setStatus(status);
		return report;
	}

	/**
	 * 创建一个返回源数据的结果对象
	 * 
	 * @param success 是否成功
	 * @param status  状态值，请参考对应的状态枚举类
	 * @param data    要返回的数据对象
	 * @return OperateReport 结果对象
	 */
	public static OperateReport reportData(boolean success, int status, Object data, String message) {
		// If message is null or empty, the final setStatus refills it from the status caption:
		// with a class registered, reportData(false, 3, d, null) ends with the caption for 3.
		OperateReport report = new OperateReport(status);
		report.data = data;
		report.success = success;
		report.message = message;
		report.setStatus(status);
		return report;
	}

	/**
	 * 创建一个只包含success和数据的结果对象
	 * 
	 * @param success 是否成功
	 * @param data    数据
	 * @return OperateReport 结果对象
	 */
	public static OperateReport reportData(boolean success, Object data) {
		// Resolves to the four-argument constructor with a null message and spare, so status
		// becomes 1 or 0.
		return new OperateReport(success, null, data, null);
	}

	/**
	 * 创建一个操作结果，要求提供成功与否及消息、数据
	 * 
	 * @param success 是否成功
	 * @param message 消息
	 * @param data    数据
	 * @return 结果对象
	 */
	public static OperateReport reportData(boolean success, String message, Object data, Object spareData) {
		return new OperateReport(success, message, data, spareData);
	}

	public OperateReport(int status) {
		success = false;
		setStatus(status);
	}

	/**
	 * 报告操作成功或失败
	 * 
	 * @param success 操作是否成功
	 */
	public OperateReport(boolean success) {
		// Status is assigned directly as 1 for success and 0 for failure, with no caption lookup.
		this.success = success;
		status = success ? 1 : 0;
	}

	/**
	 * 创建一个操作对象
	 * 
	 * @param success 操作成功或失败
	 * @param message 操作的消息
	 */
	public OperateReport(boolean success, String message) {
		this.success = success;
		status = success ? 1 : 0;
		this.message = message;
	}

	/**
	 * 创建一个操作对象
	 * 
	 * @param success    操作成功或失败
	 * @param message    前端显示的消息
	 * @param logMessage 日志显示的消息
	 */
	public OperateReport(boolean success, String message, String logMessage) {
		this.success = success;
		status = success ? 1 : 0;
		this.message = message;
		this.logMessage = logMessage;
	}

	/**
	 * 创建一个操作的报告对象，返回一个结果数据
	 * 
	 * @param success 是否成功
	 * @param message 消息
	 * @param data    结果数据
	 */
	public OperateReport(boolean success, String message, Object data) {
		this.success = success;
		status = success ? 1 : 0;
		this.message = message;
		this.data = data;
	}

	/**
	 * 创建一个操作的报告对象，返回一个结果数据
	 * 
	 * @param success 是否成功
	 * @param message 消息
	 * @param data    结果数据
	 */
	public OperateReport(boolean success, String message, Object data, Object spare) {
		this.success = success;
		status = success ? 1 : 0;
		this.message = message;
		this.data = data;
		this.spare = spare;
	}

	/**
	 * 创建一个操作的报告对象，返回一个结果数据
	 * 
	 * @param success 是否成功
	 * @param data    结果数据
	 */
	public OperateReport(boolean success, Object data, Object spare) {
		this.success = success;
		status = success ? 1 : 0;
		this.data = data;
		this.spare = spare;
	}

	/**
	 * 创建一个操作的报告对象，返回一个结果数据
	 * 
	 * @param success 是否成功
	 * @param data    结果数据
	 */
	public OperateReport(boolean success, Object data) {
		// A call such as new OperateReport(true, "text") picks the more specific (boolean, String)
		// constructor, so a String meant as data is stored as the message.
		this.success = success;
		status = success ? 1 : 0;
		this.data = data;
	}

	/**
	 * 创建一个报告失败的结果对象，提交相应的data数据对象
	 * 
	 * @param status
	 * @param data
	 * @param message
	 */
	public OperateReport(int status, Object data, String message) {
		// message is stored before setStatus, so an empty message is replaced by the status
		// caption when a constant class is registered.
		this.success = false;
		this.data = data;
		this.message = message;
		setStatus(status);
	}

	/**
	 * 报告操作失败
	 * 
	 * @param status
	 * @param message
	 */
	public OperateReport(int status, String message) {
		this.success = false;
		this.message = message;
		setStatus(status);
	}

	/**
	 * 报告操作失败
	 * 
	 * @param status 状态值
	 * @param key    要放到前端页面中的数据键值
	 */
	public OperateReport(int status, String key, Object data) {
		this.success = false;
		this.key = key;
		this.data = data;
		setStatus(status);
	}

	/**
	 * 操作失败，设置操作的数据键值、数据、消息、状态
	 * 
	 * @param status
	 * @param key
	 * @param message
	 */
	public OperateReport(int status, String key, Object data, String message) {
		this.success = false;
		this.key = key;
		this.data = data;
		this.message = message;
		setStatus(status);
	}

	/**
	 * 判断是否成功
	 * 
	 * @return
	 */
	public boolean isSuccess() {
		// Identity with SUCCESS is checked first, so the shared instance stays successful even
		// after setSuccess(false); isFail reads only the field.
		if(SUCCESS == this || success) {
			return true;
		}
		return false;
	}

	/**
	 * 判断是否失败
	 * 
	 * @return
	 */
	public boolean isFail() {
		return !success;
	}

	public String getMessage() {
		return message;
	}

	/**
	 * 获取返回的数据，Java会根据返回的类型自动转换数据类型，如果需要强制类型转换，请参考 {@link #getData()}
	 * 
	 * @return
	 */
	@SuppressWarnings("unchecked")
	public <T> T getAutoConvertData() {
		// The cast is unchecked, so a wrong target type fails with ClassCastException where the
		// caller assigns the result, not here.
		return (T) data;
	}

	/**
	 * 获取操作结果携带的数据，开发者需要手动转换成需要的类型，自动转换请参考 {@link #getAutoConvertData()}
	 * 
	 * @return
	 */
	public Object getData() {
		return data;
	}

	public String getDataSalt() {
		return dataSalt;
	}

	public void setDataSalt(String dataSalt) {
		this.dataSalt = dataSalt;
	}

	public Object getSpare() {
		return spare;
	}

	/**
	 * Java会根据需要转换的类型自动转换数据类型，如果需要强制类型转换，请参考 {@link #getSpare()}
	 * 
	 * @return
	 */
	@SuppressWarnings("unchecked")
	public <T> T getAutoConvertSpare() {
		return (T) spare;
	}

	public String getModule() {
		return module;
	}

	public void setModule(String module) {
		this.module = module;
	}

	public String getPage() {
		return page;
	}

	public void setPage(String page) {
		this.page = page;
	}

	public String getKey() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public int getStatus() {
		return status;
	}

	/**
	 * Returns this for chaining. error and message are filled only when empty, so new
	 * OperateReport(2) followed by setStatus(5) keeps any caption already taken for status 2.
	 */
	public OperateReport setStatus(int status) {
		this.status = status;
		if (_StatusConstClazz != null) {
			if (StringUtil.isEmpty(error)) {
				this.error = CaptionAccess.getConstCode(_StatusConstClazz, status);
			}
			if (StringUtil.isEmpty(message)) {
				this.message = CaptionAccess.getConstCaption(_StatusConstClazz, status);
			}
		}
		return this;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public void setSuccess(boolean success) {
		this.success = success;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public void setData(Object data) {
		this.data = data;
	}

	public void setSpare(Object spare) {
		this.spare = spare;
	}

	public String getRedirectURL() {
		return redirectURL;
	}

	public void setRedirectURL(String url) {
		this.redirectURL = url;
	}

	public String getReferer() {
		return referer;
	}

	public void setReferer(String referer) {
		this.referer = referer;
	}

	/**
	 * 强制将当前的对象转为一个OperateReport
	 * 
	 * @param report
	 */
	public void setReport(OperateReport report) {
		status = report.status;
		// success comes from isSuccess, so copying from SUCCESS always yields true. dataSalt,
		// logMessage and error are not copied.
		success = report.isSuccess();
		message = report.message;
		data = report.data;
		spare = report.spare;
		module = report.module;
		page = report.page;
		key = report.key;
		referer = report.referer;
		previous = report.previous;
		nextStep = report.nextStep;
		type = report.type;
		redirectURL = report.redirectURL;
		// The map reference is shared, so later put calls on either report show up in both.
		this.map = report.map;
	}

	public Object getPrevious() {
		return previous;
	}

	public void setPrevious(Object previous) {
		this.previous = previous;
	}

	public Object getNextStep() {
		return nextStep;
	}

	public void setNextStep(Object nextStep) {
		this.nextStep = nextStep;
	}

	public void put(String key, Object value) {
		// The map is created on the first put; until then get returns null for every key.
		if (map == null) {
			map = new Mapx<String, Object>();
		}
		map.put(key, value);
	}

	public String getLogMessage() {
		// Only a null logMessage falls back to message; an empty string is returned as is.
		return logMessage == null ? message : logMessage;
	}

	public void setLogMessage(String logMessage) {
		this.logMessage = logMessage;
	}

	public Object get(String key) {
		if (map == null) {
			return null;
		}
		return map.get(key);
	}

	public JSONObject toJSONObject() {
		JSONObject jo = new JSONObject();
		// Extra map entries go in first, before the named fields are written.
		if (map != null) {
			jo.putAll(map);
		}
		// Status 0 is omitted, so new OperateReport(false) with no message serialises to just
		// {"success":false}.
		if (status != 0) {
			jo.put("status", status);
		}
		if (StringUtil.isNotEmpty(key)) {
			jo.put("key", key);
		}
		if (StringUtil.isNotEmpty(module)) {
			jo.put("module", module);
		}
		if (StringUtil.isNotEmpty(page)) {
			jo.put("page", page);
		}
		if (StringUtil.isNotEmpty(redirectURL)) {
			jo.put("redirectURL", redirectURL);
		}
		if (StringUtil.isNotEmpty(referer)) {
			jo.put("referer", referer);
		}
		if (data != null) {
			// When data is a Map whose "data" entry is this report, that entry is removed from the
			// caller's map itself before serialising.
			if (data instanceof Map && ((Map<?, ?>) data).get("data") == this) {// 避免json循环引用
				((Map<?, ?>) data).remove("data");
			}
			jo.put("data", data);
		}
		// success is always written, using isSuccess. error, dataSalt, spare, logMessage, type,
		// previous and nextStep never appear in the JSON.
		jo.put("success", isSuccess());
		if (StringUtil.isNotEmpty(message)) {
			jo.put("message", message);
		}
		return jo;
	}

	@Override
	public String toString() {
		return toJSONObject().toJSONString();
	}

	private String module;
	private String page;
	private String key;
	private String referer;
	private Object data;
	private String dataSalt;
	private Object spare;
	private Object previous;
	private Object nextStep;
	private int type;
	private boolean success;
	private int status;
	private String message;
	private String logMessage;
	private String redirectURL;
	private Mapx<String, Object> map;

	/**
	 * Filled only by setStatus, from the status constant class.
	 */
	private String error;

	/**
	 * 获取当前操作的用户名
	 * 
	 * @return String
	 */
	public static String getOperateUser() {
		// A name stored through setCurrentOperateUser takes precedence. Otherwise the lookup falls
		// back in order to the User name, the Member name and then the Member UID.
		String currentUser = (String) Current.get(CURRENT_OPERATE_USERNAME);
		if (StringUtil.isEmpty(currentUser)) {
			String userName = User.getUserName();
			if (StringUtil.isEmpty(userName)) {
				userName = Member.getUserName();
				if (StringUtil.isEmpty(userName)) {
					// The UID is turned into text with String.valueOf.
					userName = String.valueOf(Member.getUID());
				}
			}

			// The fallback name is returned without being stored in Current, so each call repeats
			// the lookup.
			if (StringUtil.isEmpty(userName)) {
				userName = "unknown";
			}
			return userName;
		}
		return currentUser;
	}

	public static void setCurrentOperateUser(String userName) {
		Current.put(CURRENT_OPERATE_USERNAME, userName);
	}

	@Override
	public String toJSONString() {
		// Returns the same text as toString, which is the serialised toJSONObject.
		return toString();
	}

}
