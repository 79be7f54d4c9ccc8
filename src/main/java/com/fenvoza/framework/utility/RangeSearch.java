/*
 * Finds the loaded range that contains a value. buildRangeSearch loads the units once, copies them
 * into an array, sorts it by start and, when overlaps are not allowed, throws on overlapping units
 * during the sort. search binary-searches that array. When overlaps are allowed and the binary
 * search misses, it falls back to a linear scan in start order. Both range ends are inclusive.
 */
package com.fenvoza.framework.utility;

import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

public class RangeSearch<R, D> {

	/**
	 * Sorted by start with comparator; filled once in buildRangeSearch and read by both search
	 * methods.
	 */
	protected RangeUnit<R, D>[] rangeAry;
	protected Comparator<R> comparator;
	protected boolean betterEndpoint;
	protected boolean allowMix;
	protected IRangeDataLoader<R, D> dataLoader;

	protected RangeSearch() {

	}

	/**
	 * When the binary search misses, the fallback scan returns the first containing unit in start
	 * order.
	 */
	public RangeUnit<R, D> search(R r) {
		// 没有任何分段时直接返回null
		RangeUnit<R, D> found = rangeAry.length == 0 ? null : search(r, 0, rangeAry.length);
		// 允许重叠时，二分查找可能越过包含该值的较宽分段，此时逐个查找
		for (int i = 0; found == null && allowMix && i < rangeAry.length; i++) {
			if (comparator.compare(r, rangeAry[i].start) >= 0 && comparator.compare(r, rangeAry[i].end) <= 0) {
				found = rangeAry[i];
			}
		}
		return found;
	}

	/**
	 * On the first call end is the array length. Each pass compares r with the middle unit: below
	 * its start moves end to mid, inside it returns the unit, past its end moves start to mid.
	 * done is set once mid meets start, so the last unit is checked and the loop stops. With
	 * [1,5],[10,15],[20,25]: r=22 tests index 1, then index 2 and returns it; r=7 tests index 1,
	 * then index 0, then returns null.
	 */
	protected RangeUnit<R, D> search(R r, int start, int end) {
		// 结束查找的标志
		boolean done = false;
		do {
			if (start > end) {
				return null;
			}
			// The unsigned shift keeps the midpoint non-negative even if start + end overflows
			// int.
			int mid = (start + end) >>> 1;
			if (start == end || mid == start) {
				done = true;
			}
			RangeUnit<R, D> unit = rangeAry[mid];
			// 与范围start比较
			int cstart = comparator.compare(r, unit.start);
			// 与范围end比较
			int cend = comparator.compare(r, unit.end);
			if (cstart < 0) {
				// 如果小于start表示应找到左边
				end = mid;
			} else {
				if (cend <= 0) {
					// 返回数据
					return unit;
				}
				// 找右边
				start = mid;
			}
		} while (!done);
		//如果找到不匹配，直接返回null
		return null;
	}

	/**
	 * 构造分段查找数据
	 * 
	 * @param dataLoader 范围数据加载器
	 * @param comparator 比较器
	 * @param allowMix 是否允许分段重叠，如果为false，两个分段重叠时将直接抛异常
	 * @param betterEndpoint 处理效率高，如果确定没有存在重叠端点可以选择true否则选择false
	 * @return 构造好的范围搜索工具
	 */
	public static <R, D> RangeSearch<R, D> buildRangeSearch(IRangeDataLoader<R, D> dataLoader, Comparator<R> comparator, boolean allowMix,
			boolean betterEndpoint) {
		// loadData is called only here. toArray copies the list, so later changes to the list
		// don't reach searches.
		RangeSearch<R, D> rs = new RangeSearch<>();
		// 加载数据
		List<RangeUnit<R, D>> list = dataLoader.loadData();
		// 分段查找重叠切换
		rs.allowMix = allowMix;
		// 进行重叠端点提升处理切换
		rs.betterEndpoint = betterEndpoint;
		// 生成用来做范围查询的数组
		rs.rangeAry = new RangeUnit[0];
		// The empty array only supplies the element type for toArray.
		rs.rangeAry = list.toArray(rs.rangeAry);
		// 设置比较器
		rs.comparator = comparator;
		rs.dataLoader = dataLoader;
		// 进行排序
		Arrays.sort(rs.rangeAry, new Comparator<RangeUnit<R, D>>() {
			@Override
			public int compare(RangeUnit<R, D> o1, RangeUnit<R, D> o2) {
				int result = comparator.compare(o1.start, o2.start);
				// 不允许重叠
				if (!allowMix) {
					// Equal starts or any shared point count as overlap, since ends are inclusive:
					// [1,5] and [5,9] throw.
					if (result == 0) {
						throw new RangeMixExection(o1, o2);
					} else if (result > 0) {
						if (comparator.compare(o1.start, o2.end) <= 0) {
							throw new RangeMixExection(o1, o2);
						}
					} else {
						if (comparator.compare(o1.end, o2.start) >= 0) {
							throw new RangeMixExection(o1, o2);
						}
					}
				}
				return result;
			}
		});
		return rs;
	}

	public static interface IRangeDataLoader<R, D> {
		List<RangeUnit<R, D>> loadData();
	}

	/**
	 * Carries the two conflicting units but sets no message, so callers read them through
	 * getRangeA and getRangeB.
	 */
	public static class RangeMixExection extends RuntimeException {
		private static final long serialVersionUID = 1L;
		protected RangeUnit<?, ?> rangeA;
		protected RangeUnit<?, ?> rangeB;

		public RangeMixExection(RangeUnit<?, ?> rangeA, RangeUnit<?, ?> rangeB) {
			super();
			this.rangeA = rangeA;
			this.rangeB = rangeB;
		}

		/**
		 * @return the rangeA
		 */
		public RangeUnit<?, ?> getRangeA() {
			return rangeA;
		}

		/**
		 * @param rangeA the rangeA to set
		 */
		public void setRangeA(RangeUnit<?, ?> rangeA) {
			this.rangeA = rangeA;
		}

		/**
		 * @return the rangeB
		 */
		public RangeUnit<?, ?> getRangeB() {
			return rangeB;
		}

		/**
		 * @param rangeB the rangeB to set
		 */
		public void setRangeB(RangeUnit<?, ?> rangeB) {
			this.rangeB = rangeB;
		}
	}

	/**
	 * An inclusive range from start to end plus its payload; both bounds must be comparable with
	 * the comparator given to buildRangeSearch.
	 */
	public static class RangeUnit<R, D> {
		public R getStart() {
			return start;
		}

		public void setStart(R start) {
			this.start = start;
		}

		public R getEnd() {
			return end;
		}

		public void setEnd(R end) {
			this.end = end;
		}

		public D getData() {
			return data;
		}

		public void setData(D data) {
			this.data = data;
		}

		protected R start;
		protected R end;
		protected D data;
	}

}
