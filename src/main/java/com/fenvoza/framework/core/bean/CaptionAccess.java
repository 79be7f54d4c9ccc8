/*
 * Builds, through reflection, a static registry of Caption annotations on classes and their public
 * constants, then answers lookups between constant values, codes, field names and caption texts.
 * load must run first: it wraps a class and each public member class in a TypeCaption, filed both
 * under the full class name and under the type code, and every getter reads one of those two maps.
 * A TypeCaption indexes its fields twice, by the string form of each constant value and by field
 * name. Lookups give null when nothing matches, and a missing caption falls back to the field
 * name.
 */
package com.fenvoza.framework.core.bean;

import com.fenvoza.framework.annotation.Caption;
import com.fenvoza.framework.collection.Mapx;
import com.fenvoza.framework.utility.StringUtil;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.Map.Entry;

/**
 * 调用load方法加载类后，即可通过本类访问这些类的Caption<br/>
 * 
 * String value = CaptionAccess.getConstCaptionMap(Login.class).get(Login.SUCCESS);<br/>
 * Mapx<String, Object> m = CaptionAccess.getConstCodeMap(Login.class);<br/>
 * <br/>
 * code未填写时用字段名代替
 */
public class CaptionAccess
{
	/**
	 * Prints the two name forms the registry uses: the full name keys clazzMap, while the simple
	 * name is the default type code; for a member class they differ, as "Outer$Inner" against
	 * "Inner".
	 */
	public static void main(String[] args)
	{
		System.out.println(CaptionAccess.class.getName());
		System.out.println(CaptionAccess.class.getSimpleName());
	}

	/**
	 * Keyed by Class.getName(); read by the Class-taking lookups and by both getAll methods.
	 */
	private static Mapx<String, TypeCaption> clazzMap = new Mapx<String, TypeCaption>();

	/**
	 * Keyed by type code, which is the Caption code or the simple class name when that is empty;
	 * two loaded classes with the same code share one key.
	 */
	private static Mapx<String, TypeCaption> codeMap = new Mapx<String, CaptionAccess.TypeCaption>();

	/**
	 * 扫描该类中的Caption，然后再扫描该类的公共内部类
	 * 
	 * @param clazz Class
	 */
	public static void load(Class<?> clazz)
	{
		// If building the TypeCaption throws, neither this class nor its member classes get
		// registered, and the exception is only printed. Each recursive call catches its own
		// exceptions, so one failing member class does not stop its siblings.
		try
		{
			TypeCaption tc = new TypeCaption(clazz);
			clazzMap.put(tc.name, tc);
			codeMap.put(tc.getCode(), tc);
			// getClasses returns public member classes, inherited ones included, so nested
			// constant groups get their own entries and codes.
			Class<?>[] innerClazzes = clazz.getClasses();
			if (innerClazzes == null || innerClazzes.length <= 0)
				return;
			for (Class<?> innerClazz : innerClazzes)
			{
				load(innerClazz);
			}
		}
		catch (IllegalArgumentException e)
		{
			e.printStackTrace();
		}
		catch (IllegalAccessException e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * 拿到 常量值=说明 这样的键值列表
	 * 
	 * @param clazz
	 * @return
	 */
	public static Mapx<String, Object> getConstCaptionMap(Class<?> clazz)
	{
		// An unloaded class gives a null tc, and the TypeCaption overload then returns null.
		TypeCaption tc = getTypeCaption(clazz);
		return getConstCaptionMap(tc);
	}

	public static Mapx<String, CaptionBean> getConstCaptionBeanMap(Class<?> clazz)
	{
		TypeCaption tc = getTypeCaption(clazz);
		return getConstCaptionBeanMap(tc);
	}

	/**
	 * 拿到 常量值=说明 这样的键值列表
	 * 
	 * @param code
	 * @return
	 */
	public static Mapx<String, Object> getConstCaptionMap(String code)
	{
		TypeCaption tc = getTypeCaption(code);
		return getConstCaptionMap(tc);
	}

	/**
	 * 拿到 code=常量值 这样的键值列表
	 * 
	 * @param clazz
	 * @return
	 */
	public static Mapx<String, Object> getCodeConstMap(Class<?> clazz)
	{
		TypeCaption tc = getTypeCaption(clazz);
		return getCodeConstMap(tc);
	}

	/**
	 * 拿到 code=常量值 这样的键值列表
	 * 
	 * @param code
	 * @return
	 */
	public static Mapx<String, Object> getCodeConstMap(String code)
	{
		TypeCaption tc = getTypeCaption(code);
		return getCodeConstMap(tc);
	}

	public static Mapx<String, Object> getConstCodeMap(Class<?> clazz)
	{
		TypeCaption tc = getTypeCaption(clazz);
		return getConstCodeMap(tc);
	}

	public static Mapx<String, Object> getConstCodeMap(String code)
	{
		TypeCaption tc = getTypeCaption(code);
		return getConstCodeMap(tc);
	}

	public static String getConstCode(Class<?> clazz, Object constValue)
	{
		TypeCaption tc = getTypeCaption(clazz);
		// The class must have been loaded, since tc is used without a null check; the value is
		// turned into a string to match constMap keys, which are String.valueOf of each constant.
		FieldCaption fc = tc.getConstMap().get(StringUtil.getString(constValue));
		if (fc == null)
		{
			return null;
		}
		return fc.getCode();
	}

	public static String getConstCaption(Class<?> clazz, Object constValue)
	{
		TypeCaption tc = getTypeCaption(clazz);
		FieldCaption fc = tc.getConstMap().get(StringUtil.getString(constValue));
		if (fc == null)
		{
			return null;
		}
		// Caption text when the field is annotated, otherwise its field name.
		return fc.getCaption() == null ? fc.getName() : fc.getCaption().value();
	}

	public static Object getConstValue(Class<?> clazz, String code)
	{
		TypeCaption tc = getTypeCaption(clazz);
		// fieldMap is keyed by field name, so code must be a field name here, not a Caption code.
		FieldCaption fc = tc.getFieldMap().get(code);
		if (fc == null)
		{
			return null;
		}
		return fc.getConstValue();
	}

	public static String getConstCaptionByCode(Class<?> clazz, String code)
	{
		TypeCaption tc = getTypeCaption(clazz);
		FieldCaption fc = tc.getFieldMap().get(code);
		if (fc == null)
		{
			return null;
		}
		return fc.getCaption() == null ? fc.getName() : fc.getCaption().value();
	}

	public static Object getConstValueByCode(String code)
	{
		// Expects "TypeCode.fieldName": for "Login.SUCCESS" the type is found under code "Login"
		// in codeMap and the field under name "SUCCESS". Fewer than two parts, an unknown type or
		// an unknown field all give null.
		String[] codes = StringUtil.splitEx(code, ".");
		TypeCaption tc = getTypeCaption(codes[0]);
		FieldCaption fc = codes.length < 2 || tc == null ? null : tc.getFieldMap().get(codes[1]);
		return fc == null ? null : fc.getConstValue();
	}

	/**
	 * Walks every public field, not only constants, so instance fields appear with a null value;
	 * the key is the Caption code or, when empty, the field name.
	 */
	protected static Mapx<String, Object> getCodeConstMap(TypeCaption tc)
	{
		if (tc != null)
		{
			Mapx<String, Object> result = new Mapx<String, Object>(tc.constMap.size());
			for (Entry<String, FieldCaption> entry : tc.fieldMap.entrySet())
			{
				FieldCaption fc = entry.getValue();
				Caption caption = fc.caption;
				String code = (caption != null && !StringUtil.isEmpty(caption.code())) ? caption.code() : fc.getName();
				result.put(code, fc.constValue);
			}
			return result;
		}
		return null;
	}

	/**
	 * Inverse of getCodeConstMap: string form of the value to code. Fields without a constant
	 * value all share the key made from null.
	 */
	protected static Mapx<String, Object> getConstCodeMap(TypeCaption tc)
	{
		if (tc != null)
		{
			Mapx<String, Object> result = new Mapx<String, Object>(tc.constMap.size());
			for (Entry<String, FieldCaption> entry : tc.fieldMap.entrySet())
			{
				FieldCaption fc = entry.getValue();
				Caption caption = fc.caption;
				String code = (caption != null && !StringUtil.isEmpty(caption.code())) ? caption.code() : fc.getName();
				result.put(StringUtil.getString(fc.constValue), code);
			}
			return result;
		}
		return null;
	}

	/**
	 * Keys match constMap's string forms; values are built by toCaptionBean.
	 */
	protected static Mapx<String, CaptionBean> getConstCaptionBeanMap(TypeCaption tc)
	{
		if (tc != null)
		{
			Mapx<String, CaptionBean> result = new Mapx<String, CaptionBean>(tc.constMap.size());
			for (Entry<String, FieldCaption> entry : tc.constMap.entrySet())
			{
				FieldCaption fc = entry.getValue();
				result.put(entry.getKey(), toCaptionBean(fc));
			}
			return result;
		}
		return null;
	}

	/**
	 * Maps each constant's string form to its caption text, or to the field name when unannotated.
	 */
	protected static Mapx<String, Object> getConstCaptionMap(TypeCaption tc)
	{
		if (tc != null)
		{
			Mapx<String, Object> result = new Mapx<String, Object>(tc.constMap.size());
			for (Entry<String, FieldCaption> entry : tc.constMap.entrySet())
			{
				FieldCaption fc = entry.getValue();
				Caption caption = fc.caption;
				result.put(entry.getKey(), caption == null ? fc.name : caption.value());
			}
			return result;
		}
		return null;
	}

	/**
	 * Groups by type code and leaves out types with an empty constMap, such as a loaded class
	 * holding only instance fields.
	 */
	public static Mapx<String, Mapx<String, Object>> getAllConstCaptionMap()
	{
		Mapx<String, Mapx<String, Object>> result = new Mapx<String, Mapx<String, Object>>(clazzMap.size());
		for (Entry<String, TypeCaption> entry : clazzMap.entrySet())
		{
			TypeCaption tc = entry.getValue();
			Mapx<String, Object> item = new Mapx<String, Object>(tc.constMap.size());
			for (Entry<String, FieldCaption> itemEntry : tc.constMap.entrySet())
			{
				FieldCaption fc = itemEntry.getValue();
				Caption caption = fc.caption;
				item.put(itemEntry.getKey(), caption == null ? fc.name : caption.value());
			}
			if (item.size() > 0)
			{
				result.put(tc.getCode(), item);
			}
		}
		return result;
	}

	/**
	 * Unlike getAllConstCaptionMap, inner maps are keyed by field name and hold the raw constant
	 * values.
	 */
	public static Mapx<String, Mapx<String, Object>> getAllConstValueMap()
	{
		Mapx<String, Mapx<String, Object>> result = new Mapx<String, Mapx<String, Object>>(clazzMap.size());
		for (Entry<String, TypeCaption> entry : clazzMap.entrySet())
		{
			TypeCaption tc = entry.getValue();
			Mapx<String, Object> item = new Mapx<String, Object>(tc.constMap.size());
			for (Entry<String, FieldCaption> itemEntry : tc.constMap.entrySet())
			{
				FieldCaption fc = itemEntry.getValue();
				item.put(fc.getName(), fc.getConstValue());
			}
			if (item.size() > 0)
			{
				result.put(tc.getCode(), item);
			}
		}
		return result;
	}

	/**
	 * Null for a class never passed to load.
	 */
	public static TypeCaption getTypeCaption(Class<?> clazz)
	{
		return clazzMap.get(clazz.getName());
	}

	public static TypeCaption getTypeCaption(String code)
	{
		return codeMap.get(code);
	}

	public static class TypeCaption
	{
		private String name;
		private String code;
		private Caption caption;
		private Mapx<String, FieldCaption> constMap;
		private Mapx<String, FieldCaption> fieldMap;
		private Mapx<String, MethodCaption> methodMap;

		/**
		 * The code is the Caption code when non-empty, else the simple class name. Only fields
		 * with a non-null constant value enter constMap, keyed by String.valueOf: public static
		 * final int SUCCESS = 1 is filed under "1" there and under "SUCCESS" in fieldMap. Two
		 * constants with the same string form share one constMap key. Methods enter methodMap only
		 * when annotated, keyed by name, so overloads share one key.
		 */
		private TypeCaption(Class<?> clazz) throws IllegalArgumentException,
				IllegalAccessException
		{
			this.caption = clazz.getAnnotation(Caption.class);
			this.name = clazz.getName();
			if (caption != null)
			{
				this.code = caption.code();
			}
			if (StringUtil.isEmpty(this.code))
			{
				this.code = clazz.getSimpleName();
			}
			Field[] fields = clazz.getFields();
			this.constMap = new Mapx<String, FieldCaption>(fields.length);
			this.fieldMap = new Mapx<String, FieldCaption>(fields.length);
			for (Field field : fields)
			{
				FieldCaption fc = new FieldCaption(field);
				if (fc.constValue != null)
				{
					this.constMap.put(String.valueOf(fc.constValue), fc);
				}
				this.fieldMap.put(fc.name, fc);
			}
			this.methodMap = new Mapx<String, MethodCaption>();
			Method[] methods = clazz.getMethods();
			for (Method method : methods)
			{
				MethodCaption mc = new MethodCaption(method);
				if (mc.getCaption() != null)
				{
					methodMap.put(method.getName(), mc);
				}
			}
		}

		public String getName()
		{
			return name;
		}

		public Caption getCaption()
		{
			return caption;
		}

		public Mapx<String, FieldCaption> getConstMap()
		{
			return constMap;
		}

		public Mapx<String, FieldCaption> getFieldMap()
		{
			return fieldMap;
		}

		public Mapx<String, MethodCaption> getMethodMap()
		{
			return methodMap;
		}

		public String getCode()
		{
			return code;
		}
	}

	public static class FieldCaption
	{
		private String name;
		private Caption caption;
		private int modifier;
		private Object constValue;

		/**
		 * constValue is read only for static final fields, through get(null) because a static
		 * field needs no instance; other fields keep null and so stay out of constMap.
		 */
		private FieldCaption(Field field) throws IllegalArgumentException,
				IllegalAccessException
		{
			this.caption = field.getAnnotation(Caption.class);
			this.name = field.getName();
			this.modifier = field.getModifiers();
			if (Modifier.isFinal(modifier) && Modifier.isStatic(modifier))
			{
				this.constValue = field.get(null);
			}
		}

		public String getName()
		{
			return name;
		}

		public Caption getCaption()
		{
			return caption;
		}

		public int getModifier()
		{
			return modifier;
		}

		public Object getConstValue()
		{
			return constValue;
		}

		/**
		 * Same fallback as the type code: the Caption code when non-empty, else the field name.
		 */
		public String getCode()
		{
			if (caption == null)
			{
				return name;
			}
			else
			{
				if (StringUtil.isEmpty(caption.code()))
				{
					return name;
				}
				else
				{
					return caption.code();
				}
			}
		}
	}

	/**
	 * TypeCaption keeps one only when its method carries a Caption.
	 */
	public static class MethodCaption
	{
		private String name;
		private Caption caption;
		private int modifier;

		private MethodCaption(Method method)
		{
			this.caption = method.getAnnotation(Caption.class);
			this.name = method.getName();
			this.modifier = method.getModifiers();
		}

		public String getName()
		{
			return name;
		}

		public Caption getCaption()
		{
			return caption;
		}

		public int getModifier()
		{
			return modifier;
		}
	}

	/**
	 * Annotated fields also pass on the Caption description and data; unannotated ones get null
	 * for both.
	 */
	private static CaptionBean toCaptionBean(FieldCaption fc)
	{
		// 没有Caption注解的字段用字段名作为说明
		if (fc.getCaption() == null)
		{
			return new CaptionBean(fc.getCode(), fc.getConstValue(), fc.getName(), null, null);
		}
		return new CaptionBean(fc.getCode(), fc.getConstValue(), fc.getCaption().value(), fc
				.getCaption().description(), fc.getCaption().data());
	}

	public static CaptionBean getCaptionBean(Class<?> clazz, Object value)
	{
		TypeCaption tc = getTypeCaption(clazz);
		if (tc == null)
		{
			return null;
		}
		FieldCaption fc = tc.getConstMap().get(StringUtil.getString(value));
		if (fc == null)
		{
			return null;
		}
		return toCaptionBean(fc);
	}

	/**
	 * Same entries as getConstCaptionBeanMap(Class), with null for an unloaded class.
	 */
	public static Mapx<String, CaptionBean> getCaptionBeans(Class<?> clazz)
	{
		TypeCaption tc = getTypeCaption(clazz);
		if (tc == null)
		{
			return null;
		}
		Mapx<String, FieldCaption> fcs = tc.getConstMap();
		if (fcs == null)
		{
			return null;
		}
		Mapx<String, CaptionBean> result = new Mapx<String, CaptionBean>();
		for (Entry<String, FieldCaption> entry : fcs.entrySet())
		{
			result.put(entry.getKey(), toCaptionBean(entry.getValue()));
		}
		return result;
	}

	/**
	 * Finds the type by code instead of by class; the value is matched by string form against
	 * constMap.
	 */
	public static CaptionBean getCaptionBean(String code, Object value)
	{
		TypeCaption tc = getTypeCaption(code);
		if (tc == null)
		{
			return null;
		}
		FieldCaption fc = tc.getConstMap().get(StringUtil.getString(value));
		if (fc == null)
		{
			return null;
		}
		return toCaptionBean(fc);
	}

	/**
	 * Same "TypeCode.fieldName" path as getConstValueByCode, but returns the whole bean.
	 */
	public static CaptionBean getCaptionBean(String code)
	{
		String[] codes = StringUtil.splitEx(code, ".");
		if (codes.length < 2)
		{
			return null;
		}
		TypeCaption tc = getTypeCaption(codes[0]);
		if (tc == null)
		{
			return null;
		}
		FieldCaption fc = tc.getFieldMap().get(codes[1]);
		if (fc == null)
		{
			return null;
		}
		return toCaptionBean(fc);
	}
}
