/*
 * Joins a second in-memory table into the first by ID and ItemID and then runs two decodes: Status
 * is mapped through a lookup map, and Flags is split into three boolean columns. The test checks
 * where the new columns land and what each row ends up holding.
 */
package com.fenvoza.framework.data;

import static org.junit.jupiter.api.Assertions.*;

import com.fenvoza.framework.collection.Mapx;

import java.util.Arrays;
import java.util.Iterator;

import org.junit.jupiter.api.Test;

class DataTableActionsTest {

	@Test
	void joinThenDecodeAndBitDecode() {
		DataTable left = new DataTable();
		left.insertColumn("ID");
		left.insertColumn("Status");
		left.insertColumn("Flags");
		left.insertRow(new Object[] { 1, 1, 5 });
		// ID 2 matches "b". Status 9 has no key in names, so it stays as the text "9". Flags 2 is
		// binary 010, so only y is set.
		left.insertRow(new Object[] { 2, 9, 2 });
		left.insertRow(new Object[] { 3, null, null });
		DataTable right = new DataTable();
		right.insertColumn("ItemID");
		right.insertColumn("Name");
		// The keys here are Long while the left table's IDs are Integer, yet rows 1 and 2 still
		// match, so the join compares the values across numeric types.
		right.insertRow(new Object[] { 1L, "a" });
		right.insertRow(new Object[] { 2L, "b" });
		Mapx<String, Object> names = new Mapx<>();
		// The decode key is the string "1" while Status holds Integer 1, and row 1 still decodes
		// to "on".
		names.put("1", "on");

		DataTableActions actions = new DataTableActions(left);
		actions.joinDT(right, "ID", "ItemID").addLeftColumn("ItemName", "Name").over().decode("Status", names)
				.bitDecode("Flags", "x", "y", "z").execute();

		// The added columns follow the original three in the order the actions were chained:
		// ItemName from the join, StatusName from the decode, then x, y and z.
		assertEquals(Arrays.asList("ID", "Status", "Flags", "ItemName", "StatusName", "x", "y", "z"),
				Arrays.stream(left.getDataColumns()).map(DataColumn::getColumnName).toList());
		Iterator<DataRow> rows = left.iterator();
		// Flags 5 is binary 101, so x takes the value-1 bit and z the value-4 bit.
		assertRow(rows.next(), "a", "on", true, false, true);
		assertRow(rows.next(), "b", "9", false, true, false);
		// A null Status decodes to null, and null Flags gives false for every bit.
		assertRow(rows.next(), null, null, false, false, false);
	}

	private static void assertRow(DataRow row, Object name, Object status, Object x, Object y, Object z) {
		assertEquals(Arrays.asList(name, status, x, y, z),
				Arrays.asList(row.get(3), row.get(4), row.get(5), row.get(6), row.get(7)));
	}
}
