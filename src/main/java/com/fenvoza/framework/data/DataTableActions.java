/*
 * Collects deferred enrichment steps for one DataTable and applies them in a single pass. decode
 * and bitDecode register a DecodeAction per source column, while joinDT registers a JoinAction
 * whose column mapping is filled by chained calls before over() leads back to this builder.
 * Nothing in the table changes until execute(), which first lets every action insert its columns
 * and resolve indexes, then walks each row once, running joins before decodes.
 */
package com.fenvoza.framework.data;

import com.fenvoza.framework.collection.Mapx;
import com.fenvoza.framework.utility.BitUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * DataTable的增强行为类，用来设置后续的增强行为（关联其他DataTable、按映射或按位解码列）
 */
public class DataTableActions {
	protected DataTable dt;
	public static final int DECODE_COLUMN_TYPE_MAP = 1;
	public static final int DECODE_COLUMN_TYPE_BitOR = 2;
	public static final int DECODE_COLUMN_TYPE_MAP_DAO = 3;
	/**
	 * Keyed by source column name; each entry either maps values to labels or splits an int into
	 * flag columns.
	 */
	protected Mapx<String, DecodeAction> decodeMap = new Mapx<>();
	protected List<JoinAction> joinList = new ArrayList<>(5);

	public DataTableActions(DataTable dt) {
		this.dt = dt;
	}

	/**
	 * Registers a lookup decode: execute adds a column named column + "Name" holding the label,
	 * e.g. column "status" gets "statusName".
	 */
	public DataTableActions decode(String column, Mapx<String, Object> decodeData) {
		DecodeAction unit = new DecodeAction();
		unit.type = DECODE_COLUMN_TYPE_MAP;
		unit.decodeData = decodeData;
		unit.columnName = column;
		this.decodeMap.put(column, unit);
		return this;
	}

	/**
	 * Registers a bit split: each name in bitColumns becomes a Boolean column, the i-th tied to
	 * mask 1 << i, so names a, b, c test masks 1, 2 and 4 of the column's int value.
	 */
	public DataTableActions bitDecode(String column, String... bitColumns) {
		DecodeAction unit = new DecodeAction();
		unit.type = DECODE_COLUMN_TYPE_BitOR;
		unit.targetNames = bitColumns;
		unit.columnName = column;
		this.decodeMap.put(column, unit);
		return this;
	}

	/**
	 * Returns the JoinAction instead of this so addLeftColumn or addAllNoSame can be chained on
	 * it.
	 */
	public JoinAction joinDT(DataTable dt, String leftColumn, String rightColumn) {
		JoinAction unit = new JoinAction(dt, leftColumn, rightColumn);
		this.joinList.add(unit);
		return unit;
	}

	/**
	 * All setup runs before any row is touched so every column index is fixed first. Joins precede
	 * decodes in both loops, so a decode can read a column a join has added and filled for the
	 * same row.
	 */
	public void execute() {
		for (JoinAction unit : this.joinList)
			unit.addColumn();
		for (Map.Entry<String, DecodeAction> entry : this.decodeMap.entrySet()) {
			entry.getValue().addColumn();
		}
		for (DataRow row : this.dt) {
			for (JoinAction unit : this.joinList) {
				unit.setData(row);
			}
			for (Map.Entry<String, DecodeAction> entry : this.decodeMap.entrySet())
				entry.getValue().decode(row);
		}
	}

	public class JoinAction {
		protected DataTable rightDT;
		protected int leftIndex;
		protected int rightIndex;
		protected int[] rightAppendIndex;
		protected int startIndex;
		protected Mapx<String, String> addColumnMapping;
		protected Mapx<String, DataRow> rightRowMap;

		protected JoinAction(DataTable rightDT, String leftColumn,
				String rightColumn) {
			this.rightDT = rightDT;
			// Resolved at construction, so leftColumn must already exist in the outer table when
			// joinDT is called.
			this.leftIndex = DataTableActions.this.dt
					.getColumnIndex(leftColumn);
			this.rightIndex = rightDT.getColumnIndex(rightColumn);
			this.addColumnMapping = new Mapx<>(10);
		}

		protected void addColumn() {
			boolean isFirst = true;
			// startIndex keeps only the first inserted column and setData writes startIndex + i,
			// which relies on the inserted columns lying next to each other in mapping order.
			this.rightAppendIndex = new int[this.addColumnMapping.size()];
			int index = 0;
			for (Map.Entry<String, String> entry : this.addColumnMapping
					.entrySet()) {
				DataTableActions.this.dt.insertColumn(entry.getKey());
				this.rightAppendIndex[(index++)] = this.rightDT
						.getColumnIndex(entry.getValue());
				if (isFirst) {
					this.startIndex = DataTableActions.this.dt
							.getColumnIndex(entry.getKey());

					isFirst = false;
				}
			}
			// Built once after the columns are added so each left row finds its right row by map
			// lookup instead of a scan.
			this.rightRowMap = DataTableUtil.toRowMap(this.rightDT,
					this.rightIndex);
		}

		/**
		 * The new columns stay unset when the left value is null or has no matching right row.
		 */
		protected void setData(DataRow row) {
			String value = row.getString(this.leftIndex);
			if (value == null)
				return;
			DataRow rightRow = this.rightRowMap.get(value);
			if (rightRow == null)
				return;
			int rIndex = 0;
			for (int i = 0; i < this.rightAppendIndex.length; i++) {
				rIndex = this.rightAppendIndex[i];
				row.set(this.startIndex + i, rightRow.get(rIndex));
			}
		}

		public JoinAction addLeftColumn(String leftColumnName,
				String rightColumnName) {
			this.addColumnMapping.put(leftColumnName, rightColumnName);
			return this;
		}

		/**
		 * Maps each right column whose name the outer table lacks to a column of the same name;
		 * shared names are skipped.
		 */
		public JoinAction addAllNoSame() {
			for (DataColumn dataColumn : this.rightDT.getDataColumns()) {
				if (!DataTableActions.this.dt.containsColumn(dataColumn
						.getColumnName())) {
					this.addColumnMapping.put(dataColumn.getColumnName(),
							dataColumn.getColumnName());
				}
			}
			return this;
		}

		public DataTableActions over() {
			return DataTableActions.this;
		}
	}

	protected class DecodeAction {
		protected int type;
		protected String columnName;
		protected int columnIndex;
		protected String[] targetNames;
		protected Mapx<String, ?> decodeData;
		protected int targetIndex;
		protected String daoColumn;

		protected void addColumn() {
			// Indexes are read after insertion so they reflect the table's layout once the label
			// column exists.
			if ((this.type == DECODE_COLUMN_TYPE_MAP) || (this.type == DECODE_COLUMN_TYPE_MAP_DAO)) {
				String targetName = new StringBuilder(String.valueOf(this.columnName))
						.append("Name").toString();
				DataTableActions.this.dt.insertColumn(targetName);
				this.targetIndex = DataTableActions.this.dt
						.getColumnIndex(targetName);
				this.columnIndex = DataTableActions.this.dt
						.getColumnIndex(this.columnName);
			} else if (this.type == DECODE_COLUMN_TYPE_BitOR) {
				this.columnIndex = DataTableActions.this.dt
						.getColumnIndex(this.columnName);
				boolean isFirst = true;
				// Only the first target's index is kept; decode writes the others at consecutive
				// positions after it.
				for (String targetName : this.targetNames) {
					DataTableActions.this.dt.insertColumn(targetName);
					if (isFirst) {
						this.targetIndex = DataTableActions.this.dt
								.getColumnIndex(targetName);
						isFirst = false;
					}
				}
			}
		}

		protected void decode(DataRow row) {
			if (this.type == DECODE_COLUMN_TYPE_MAP) {
				String value = row.getString(this.columnIndex);
				Object valueName = this.decodeData.get(value);
				// Values with no entry in decodeData are copied through unchanged into the label
				// column.
				row.set(this.targetIndex, valueName == null ? value : valueName);
			} else if (this.type == DECODE_COLUMN_TYPE_BitOR) {
				int value = row.getInt(this.columnIndex);
				int index = this.targetIndex;
				for (int i = 0; i < this.targetNames.length; i++)
					row.set(index++, Boolean.valueOf(BitUtil
							.isPowOn(1 << i, value)));
			}
		}
	}
}
