/*
 * Static helpers for loose value handling, sharing no state. guessDate turns a Date, a date string
 * chosen by its trimmed length, or a number into a Date. randomUUID yields a dash-free hex id, and
 * equals and compare give null its own handling. getString, toDisplayTime and parseJSONMap convert
 * values to text or to a map.
 */
package com.fenvoza.framework.utility;

import com.fenvoza.framework.collection.Mapx;
import com.fenvoza.framework.json.JSON;

import java.util.Calendar;
import java.util.Date;
import java.util.UUID;

import javax.xml.bind.DatatypeConverter;

@SuppressWarnings({"unchecked", "rawtypes"})
public class Common {
    public static Date guessDate(Object d) {
        if (d == null) {
            return null;
        }
        if (d instanceof Date) {
            return (Date) d;
        } else if (d instanceof String) {
            String str = (String) d;
            str = str.trim();
            // The pattern is chosen by trimmed length alone: 8 characters are read as yyyyMMdd, 9
            // or 10 as yyyy-MM-dd, up to 16 with minutes, up to 19 with seconds and up to 23 with
            // fractional seconds.
            int len = str.length();
            if (len == 0) {
                return null;
            } else if (len == 8) {
                return DateUtil.parse(str, "yyyyMMdd");
            } else if (len > 8 && len <= 10) {
                return DateUtil.parse(str, "yyyy-MM-dd");
            } else if (len > 10 && len <= 16) {
                return DateUtil.parse(str, "yyyy-MM-dd HH:mm");
            } else if (len > 16 && len <= 19) {
                return DateUtil.parse(str, "yyyy-MM-dd HH:mm:ss");
            } else if (len > 19 && len <= 23) {
                return DateUtil.parse(str, "yyyy-MM-dd HH:mm:ss.SS");
            } else {
                // Strings longer than 23 characters go to DatatypeConverter, which expects the XML
                // Schema dateTime form.
                return DatatypeConverter.parseDateTime(str).getTime();
            }
        } else if (d instanceof Number) {
            long num = ((Number) d).longValue();
            // Values beyond int range are taken as epoch milliseconds, and values from 100000000
            // to Integer.MAX_VALUE as epoch seconds, so 1000000000 becomes 1000000000000 ms.
            if (num > Integer.MAX_VALUE) {
                return new Date(num);
            }
            int v = (int) num;
            if (v > 99999999) {
                return new Date(num * 1000);
            }
            // Positive values up to 8 digits split from the right: 12345678 gives day 78, month
            // 56, year 1234. Six digits give year and month (day 1), four or fewer give year only
            // (January 1). The time of day stays from the current Calendar.
            if (v > 0) {
                boolean hasM = v > 9999;
                boolean hasD = v > 999999;
                int y = 0, m = 0, d2 = 0;
                if (hasD) {
                    d2 = v % 100;
                    v = v / 100;
                }
                if (hasM) {
                    m = v % 100;
                    v = v / 100;
                }
                y = v % 10000;
                Calendar cal = Calendar.getInstance();
                cal.set(y, hasM ? m - 1 : 0, hasD ? d2 : 1);
                return cal.getTime();
            }
            // Zero and negative values yield null.
            return null;
        }
        return null;
    }

    public static String randomUUID() {
        UUID uuid = UUID.randomUUID();
        // Each 64-bit half is rendered in hex and passed through fillAndCutLength with length 16
        // and fill '0', and the two parts are joined without dashes.
        return StringHelper.fillAndCutLength(Long.toHexString(uuid.getMostSignificantBits()), 16, '0', true, false)
                + StringHelper.fillAndCutLength(Long.toHexString(uuid.getLeastSignificantBits()), 16, '0', true, false);
    }

    public static boolean equals(Object o1, Object o2) {
        if (o1 == o2) {
            return true;
        }
        // o2 is non-null here, since o1 == o2 already caught two nulls, so o2.equals(null) decides
        // the result.
        if (o1 == null) {
            return o2.equals(o1);
        } else {
            return o1.equals(o2);
        }
    }

    public static String getString(Object obj, String defaultValue) {
        if (obj == null) {
            return defaultValue;
        }
        return obj.toString();
    }

    public static String getString(Object obj) {
        return getString(obj, "");
    }

    // time is in seconds. 180 or less prints seconds; from 181 to 3599 prints whole minutes. A
    // non-zero remainder is appended, so 90000 gives "1天1小时" and 86400 gives "1天".
    public static String toDisplayTime(int time, boolean appendRemainder) {
        String result = null;
        if (time >= 60 * 60 * 24) {
            int d = time / (60 * 60 * 24);
            result = d + "天";
            if (appendRemainder) {
                int hour = time % (60 * 60 * 24);
                hour /= 3600;
                if (hour > 0) {
                    result += hour + "小时";
                }
            }
        } else if (time >= 3600) {
            int h = time / 3600;
            result = h + "小时";
            if (appendRemainder) {
                int minute = time % 3600;
                minute /= 60;
                if (minute > 0) {
                    result += minute + "分钟";
                }
            }
        } else if (time <= 180) {
            return time + "秒";
        } else {
            // Minutes are truncated and appendRemainder is ignored here, so 200 gives "3分钟".
            int minute = time / 60;
            result = minute + "分钟";
        }
        return result;
    }

    public static int compare(Object a, Object b) {
        if (a == b) {
            return 0;
        }
        // Null sorts before any non-null value, and a non-Comparable a compares equal to
        // everything.
        if (a == null) {
            return -1;
        }
        if (b == null) {
            return 1;
        }
        if (a instanceof Comparable) {
            return ((Comparable) a).compareTo(b);
        } else {
            return 0;
        }
    }

    public static Mapx<String, Object> parseJSONMap(String msg) {
        // A message that StringUtil.isEmpty reports as empty gives a new Mapx rather than null.
        if (StringUtil.isEmpty(msg)) {
            return new Mapx<>(0);
        }
        char first = msg.charAt(0);
        // Only a first character of '{' is parsed, so leading whitespace or a JSON array yields
        // null.
        if (first == '{') {
            return JSON.parseJSONObject(msg);
        } else {
            return null;
        }
    }
}
