/*
 * Converts between entity objects, maps and DataTable by reflection, and handles a few database
 * chores: querying or deleting entities through a mapper class found by a naming rule, deep
 * copying by serialization, reading CLOBs, and splitting an oversized IN list into several
 * queries. The reflection helpers read getDeclaredFields of the object's own class, so inherited
 * fields take no part. daoToParam and getMapper feed daoQuery, and getMapperClass feeds
 * deleteAndBackup. The two queryBigIn overloads share DefultBigInFun as the default merge step.
 * Several methods print or swallow exceptions and return a partial, empty or null result rather
 * than throwing.
 */
package com.fenvoza.framework.data;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.fenvoza.framework.collection.Mapx;
import com.fenvoza.framework.utility.MybatisUtility;
import com.fenvoza.framework.utility.ObjectUtil;
import com.fenvoza.framework.utility.StringUtil;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Reader;
import java.lang.reflect.Field;
import java.sql.Clob;
import java.sql.SQLException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import oracle.sql.CLOB;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * @Description: 自定义工具类，类转换
 */
public class DAOUtil {

	private static Logger log = LoggerFactory.getLogger(DAOUtil.class);

	/**
	 * @Description: 将对象dao通过反射转成键值对进行封装
	 */
	public static Mapx<String, Object> object2Map(Object object) {
		Mapx<String, Object> result = new Mapx<String, Object>();
		Field[] fields = object.getClass().getDeclaredFields();
		// A reflection failure ends the loop silently, so the map holds only the fields read
		// before it.
		try {
			for (Field field : fields) {
				field.setAccessible(true);
				String name = field.getName();
				// These four names are stored exactly as declared. Every other field name passes
				// through StringUtil.toLowerCaseFirstOne before it becomes the key.
				if("ID".equals(name) || "BID".equals(name) || "IPLoginLimit".equals(name) || "MaxOnline".equals(name)){
					// 这些属性保留原名
					result.put(name, field.get(object));
				}else {
					result.put(StringUtil.toLowerCaseFirstOne(name), field.get(object));
				}
			}
		} catch (Exception e) {
		}
		return result;
	}

	/**
	 * @Description: 通过反射给dao对象进行参数赋值
	 */
	public static void daoSetValues(Object dao,Map<String, Object> values){
		// Each key is also added to the caller's map in lower-case form, so a lookup by the
		// lower-cased field name finds any spelling. For example, "UserName" is also stored as
		// "username". The caller's map keeps these extra keys.
		Map<String, Object> lowerCaseValues = new HashMap<String, Object>();
		for(Map.Entry<String, Object> o : values.entrySet()){
			// 统一转小写，去除属性名大小写带来的影响
			lowerCaseValues.put(o.getKey().toLowerCase(), o.getValue());
		}
		values.putAll(lowerCaseValues);
		Field[] fields = dao.getClass().getDeclaredFields();
		for (Field field : fields) {
			try {
				field.setAccessible(true);
				String name = field.getName();
				// A missing or null value leaves the field as it was.
				Object value = values.get(name.toLowerCase());
				if(value != null){
					// 跳过不需赋值的属性
					if("serialVersionUID".equalsIgnoreCase(name)
							|| "addTime".equalsIgnoreCase(name) || "modifyTime".equalsIgnoreCase(name)
							|| "addUser".equalsIgnoreCase(name) || "modifyUser".equalsIgnoreCase(name)){
						continue;
					}
					//若属性类型为String，参数需转为String赋值，避免类型不匹配问题
					if(String.class.equals(field.getType())){
						// Any value type becomes its text form here; for example, Integer 42
						// becomes "42".
						field.set(dao, String.valueOf(value));
						continue;
					}
					if(Long.class.equals(field.getType()) && value instanceof String){
						// An empty string maps to 0L rather than null. A non-numeric string throws
						// NumberFormatException, which the catch below logs before moving on to
						// the next field.
						if(StringUtil.isEmpty((String) value)){
							field.set(dao, 0L);
						}else {
							field.set(dao, Long.parseLong((String) value));
						}
						continue;
					}
					if(Long.class.equals(field.getType()) && value instanceof Integer){
						Long _value = ((Integer) value).longValue();
						field.set(dao, _value);
						continue;
					}
					if(Integer.class.equals(field.getType()) && value instanceof String){
						if(StringUtil.isEmpty((String) value)){
							field.set(dao, 0);
						}else {
							field.set(dao, Integer.parseInt(String.valueOf(value)));
						}
						continue;
					}
					// intValue keeps only the low 32 bits, so a Long above Integer.MAX_VALUE
					// becomes a different number.
					if(Integer.class.equals(field.getType()) && value instanceof Long){
						Integer _value = ((Long) value).intValue();
						field.set(dao, _value);
						continue;
					}
					if(Date.class.equals(field.getType()) && value instanceof String){
						DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
						String date = (String)value;
						if(StringUtil.isNotEmpty(date)){
							// 只有日期部分时按日期格式解析
							if(date.length() == 10){
								df = new SimpleDateFormat("yyyy-MM-dd");
							}
							field.set(dao, df.parse(date));
						}else {
							// An empty string clears the date to null. This is the only case where
							// this method writes null.
							field.set(dao, null);
						}
						continue;
					}
					// Any other pairing is set unchanged. A type mismatch throws
					// IllegalArgumentException, which is logged below, and the field keeps its old
					// value.
					field.set(dao, value);
				}
			} catch (Exception e) {
				log.error("参数赋值异常",e);
			}
		}
	}

	/**
	 * @Description: 将实体类List转成DataTable
	 */
	public static <T> DataTable listToDataTable(List<T> list){
		DataTable dt = new DataTable();
		//初始化表的列
		if(list.size() > 0){
			// Columns come from the first element's declared fields, static ones included, in the
			// order getDeclaredFields returns them. Later elements are expected to share that
			// class.
			Object object = list.get(0);
			Field[] fields = object.getClass().getDeclaredFields();
			try {
				for (Field field : fields) {
					field.setAccessible(true);
					String name = field.getName();
					dt.insertColumn(name);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			//给datatable插值
			for (int i = 0; i < list.size(); i++) {
				// Each element is passed whole to insertRow. An empty list yields a table with no
				// columns.
				dt.insertRow(list.get(i));
			}
		}
		return dt;
	}

	/**
	 * @Description: 将Map集合List转成DataTable
	 */
	public static DataTable mapToDataTable(List<Map<String, Object>> maps) {
		DataTable dt = new DataTable();
		//初始化表的列
		if (maps.size() > 0) {
			// Column names follow the first map's key order, with "ID" kept as is. Rows later use
			// values().toArray(), so every map must iterate its keys in that same order, or values
			// land under the wrong column.
			Map<String, Object> map = maps.get(0);
			if (map != null) {
				for (String field : map.keySet()) {
					if("ID".equals(field)){
						dt.insertColumn(field);
						continue;
					}
					dt.insertColumn(StringUtil.toLowerCaseFirstOne(field));
				}
			}

			//给datatable插值
			for (int i = 0; i < maps.size(); i++) {
				// Null maps are skipped, so the table can have fewer rows than the list.
				if (maps.get(i) != null) {

					for (Map.Entry<String, Object> entry : maps.get(i).entrySet()) {
						// CLOB转为字符串
						if (entry.getValue() instanceof Clob) {
							Clob clob = (Clob) entry.getValue();
							try {
								String clobStr = clob.getSubString(1, (int) clob.length());
								maps.get(i).put(entry.getKey(), clobStr);
							} catch (SQLException e) {
								e.printStackTrace();
							}
						}
					}
					dt.insertRow(maps.get(i).values().toArray());
				}
			}
		}
		return dt;
	}

	/**
	 * @Description: 将Map集合List转成DataTable
	 * @Param lowerCapital：是否将列名首字母转小写
	 */
	public static DataTable mapToDataTable(List<Map<String, Object>> maps, Boolean lowerCapital) {
		DataTable dt = new DataTable();
		//初始化表的列
		if (maps.size() > 0) {
			// Unlike the other overload, this one requires a non-null first map and a non-null
			// lowerCapital for unboxing, and it copies Clob values into rows unchanged.
			Map<String, Object> map = maps.get(0);
			for (String field : map.keySet()) {
				if("ID".equals(field)){
					dt.insertColumn(field);
					continue;
				}
				if(lowerCapital){
					dt.insertColumn(StringUtil.toLowerCaseFirstOne(field));
				}else {
					dt.insertColumn(field);
				}
			}
			//给datatable插值
			for (int i = 0; i < maps.size(); i++) {
				dt.insertRow(maps.get(i).values().toArray());
			}
		}
		return dt;
	}

	/**
	 * @Description: 将实体类List按指定列转为DataTable
	 */
	public static <T> DataTable listToDataTableByCloumns(List<T> list, List<String> columns){
		DataTable dt = new DataTable();
		//初始化表的列
		if(columns.size() > 0){
			// Columns follow the given list order. With an empty list, each element still adds a
			// row of zero length.
			for (int i = 0; i < columns.size(); i++) {
				dt.insertColumn(columns.get(i));
			}
		}
		if(list.size() > 0){
			//给datatable插值
			for (int i = 0; i < list.size(); i++) {
				Object object = list.get(i);
				Field[] fields = object.getClass().getDeclaredFields();
				try {
					Object[] objArray = new Object[columns.size()];
					for (Field field : fields) {
						field.setAccessible(true);
						// Fields match columns by exact, case-sensitive name. For example, with
						// columns [name, age], a field named age fills slot 1, and a column with
						// no matching field stays null.
						int index = columns.indexOf(field.getName());
						if(index >= 0){
							objArray[index] = field.get(object);
						}
					}
					dt.insertRow(objArray);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		return dt;
	}

	/**
	 * @Description: 通过dao对应的mapper批量删除数据
	 */
	public static <T> boolean deleteAndBackup(List<T> daoList) {
		// The mapper is chosen from the first element's class, so all elements must be of one
		// entity type. An empty list or an unresolved mapper class gives false.
		if(daoList.size() > 0){
			try {
				return MybatisUtility.deleteBatch(getMapperClass(daoList.get(0).getClass()),daoList);
			} catch (ClassNotFoundException e) {
				e.printStackTrace();
			}
		}
		return false;
	}

	/**
	 * @Description: 实体dao转参数map
	 */
	private static Map<String,Object> daoToParam(Object object){
		Map<String, Object> result = new HashMap<String, Object>();
		Field[] fields = object.getClass().getDeclaredFields();
		try {
			for (Field field : fields) {
				field.setAccessible(true);
				String name = field.getName();
				Object value = field.get(object);
				// Only values that ObjectUtil.notEmpty accepts become conditions, so unset fields
				// do not filter. The keys are raw field names, which selectByMap treats as column
				// names.
				if(ObjectUtil.notEmpty(value)){
					if("serialVersionUID".equalsIgnoreCase(name)){
						continue;
					}
					result.put(name,value);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}
	/**
	 * @Description: 获取dao的mapper类
	 */
	private static <T> Class<?> getMapperClass(Class<T> daoClass) throws ClassNotFoundException {
		String tableName = daoClass.getSimpleName();
		// The mapper name is built by text replacement. For example, com.a.model.User becomes
		// com.a.dao.UserMapper.
		String MapperClass = daoClass.getName().replace("model." + tableName, "dao." + tableName + "Mapper");
		return Class.forName(MapperClass);
	}

	/**
	 * @Description: 获取mapper
	 */
	private static <T> BaseMapper getMapper(Class<T> daoClass) throws ClassNotFoundException {
		return (BaseMapper) MybatisUtility.getMapper(getMapperClass(daoClass));
	}

	/**
	 * @Description: 利用dao的属性进行查询
	 */
	public static <T> List<T> daoQuery(T dao) throws ClassNotFoundException {
		// Field values on dao act as equality conditions on the entity's mapper; fields that are
		// empty add none.
		Map<String,Object> param = daoToParam(dao);
		BaseMapper mapper = getMapper(dao.getClass());
		return mapper.selectByMap(param);
	}

	/**
	 * Deep-copies the entity by writing it to an in-memory stream and reading it back, so the
	 * entity and everything it references must be Serializable. Any failure prints the trace and
	 * returns null.
	 */
	@SuppressWarnings("unchecked")
	public static <T> T clone(T entity){

		ByteArrayOutputStream bos = null;
		ObjectOutputStream os = null;
		ByteArrayInputStream bis = null;
		ObjectInputStream ois = null;
		try {
			bos = new ByteArrayOutputStream();
			os = new ObjectOutputStream(bos);
			os.writeObject(entity);
			bis = new ByteArrayInputStream(bos.toByteArray());
			ois = new ObjectInputStream(bis);
			return (T) ois.readObject();
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		} finally {
			// Closing the object streams also closes the byte-array streams they wrap.
			try {
				if (ois != null) {
					ois.close();
				}
				if (os != null) {
					os.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
				os = null;
				ois = null;
			}
		}
	}

	/**
	 * Clob转byte数组
	 * @param  clob
	 * @return byte[]字节数组
	 */
	public static byte[] clobToBytes(Clob clob) {
		BufferedInputStream is = null;
		try {
			is = new BufferedInputStream(clob.getAsciiStream());
			// The array is sized to the CLOB's length, and the CLOB is read through its ASCII
			// stream.
			byte[] bytes = new byte[(int)clob.length()];
			int len = bytes.length;
			int offset = 0;
			int read = 0;
			// read may return fewer bytes than requested, so offset advances until the array is
			// full or read returns -1. A short stream leaves trailing zero bytes.
			while (offset < len && (read = is.read(bytes, offset, len - offset)) >= 0) {
				offset += read;
			}

			return bytes;
		}
		catch (Exception e) {
			return null;
		}

		finally {
			try {
				if (is != null) {
					is.close();
				}
				is = null;
			}
			catch (IOException e) {
				// A return inside finally replaces the try block's result, so a failure on close
				// yields null even after a full read.
				return null;
			}

		}
	}

	/**
	 * Reads the whole CLOB through its character stream. Both readers close on exit, and read or
	 * close errors propagate to the caller.
	 */
	public static String clobToString(CLOB clob) throws SQLException, IOException {
		String resultString;
		try (Reader reader = clob.getCharacterStream(); BufferedReader br = new BufferedReader(reader)) {
			// Read in blocks rather than by line, so the CLOB's line breaks are kept.
			char[] buf = new char[4096];
			StringBuilder sb = new StringBuilder();
			int n;
			while ((n = br.read(buf)) != -1) {
				sb.append(buf, 0, n);
			}
			resultString = sb.toString();
		}
		return resultString;
	}

	/**
	 * Default merge: an empty-column dt is replaced by tempDt; otherwise tempDt's rows are
	 * appended to dt in place.
	 */
	private static class DefultBigInFun implements QueryBigInFun {
		@Override
		public DataTable mergeDT(DataTable dt, DataTable tempDt) {
			if (dt.getColumnCount() == 0) {
				dt = tempDt;
			} else {
				for (DataRow dr : tempDt) {
					dt.insertRow(dr);
				}
			}
			return dt;
		}
	}

	public static <E> DataTable queryBigIn(Q q) {
		return queryBigIn(q, new DefultBigInFun());
	}

	/**
	 * 查询语句 in 部分超过1000个
	 */
	public static <E> DataTable queryBigIn(Q q, QueryBigInFun fun) {
		DataTable dt = new DataTable();
		// This path applies only when the SQL contains exactly one " in (?" with those spaces and
		// a lower-case in. Otherwise the query runs unchanged, as it also does when the list is
		// small.
		final String sql = q.getSQL();
		String[] sqlParts = sql.split(" in \\(\\?");
		if (sqlParts.length != 2) {
			return q.executeDataTable();
		}
		final String sql0 = sqlParts[0];
		final String sql1 = sqlParts[1];
		List<E> subArray = new ArrayList<>();
		int index = sql1.indexOf(")");
		// inParamsStr is the text after the IN list's first placeholder, up to the first ")". Only
		// the commas in it count toward the 1000 limit.
		String inParamsStr = sql1.substring(0, index);
		String sql2 = sql1.substring(index);
		int paramCount = inParamsStr.split(",").length + 1;
		if (paramCount <= 1000) { // 不超过1000则直接查询
			return q.executeDataTable();
		} else {
			// Splitting on "?" and subtracting one gives each part's placeholder count. This lets
			// the parameters be cut into leading, IN and trailing parts. sql2 uses limit -1 so
			// that a trailing "?" still counts.
			int paramCount0 = sql0.split("\\?").length - 1;
			int paramCount1 = sql2.split("\\?", -1).length - 1;

			final List<E> param0 = (List<E>) q.getParams().subList(0, paramCount0);
			final List<E> param = (List<E>) q.getParams().subList(paramCount0, q.getParams().size() - paramCount1);
			final List<E> param1 = (List<E>) q.getParams().subList(q.getParams().size() - paramCount1, q.getParams().size());

			// in 部分按每800个参数切分查询
			for (int i = 0; i * 800 < param.size(); i++) {
				StringBuilder sb = new StringBuilder();
				sb.append(sql0);
				sb.append(" in (");
				if ((i + 1) * 800 <= param.size()) {
					subArray = param.subList(i * 800, (i + 1) * 800);
				} else {
					subArray = param.subList(i * 800, param.size());
				}
				boolean first = true;
				for (E e : subArray) {
					if (first) {
						first = false;
					} else {
						sb.append(",");
					}
					sb.append("?");
				}
				// sql2 starts with the IN list's ")" and holds the rest of the SQL.
				sb.append(sql2);
				List<E> newParam = new ArrayList<>();
				newParam.addAll(param0);
				newParam.addAll(subArray);
				newParam.addAll(param1);
				// q is changed in place, so after the loop it holds the last chunk's SQL and
				// parameters.
				q.setSQL(sb.toString());
				q.setParams((ArrayList) newParam);
				DataTable tempDt = q.executeDataTable();
				// The first chunk's table is taken whole. Later chunks go through fun.mergeDT,
				// whose return value is ignored, so a merge must add the rows into dt itself.
				if (dt.getColumnCount() == 0) {
					dt = tempDt;
				} else {
					fun.mergeDT(dt, tempDt);
				}
			}
			return dt;
		}
	}

	/**
	 * Merge hook for queryBigIn: it receives the running result and one chunk's table.
	 */
	public interface QueryBigInFun {
		public DataTable mergeDT(DataTable dt, DataTable tempDt);
	}

}
