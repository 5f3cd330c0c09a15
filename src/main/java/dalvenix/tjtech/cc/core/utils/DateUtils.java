/*
 * Static helpers that convert between strings, Date objects and epoch milliseconds with
 * SimpleDateFormat, build relative labels such as day names and elapsed-time phrases, and render
 * durations as Chinese text. Most pattern-taking methods accept an optional varargs pattern and
 * resolve it through getPatternOrDefault, so leaving it out means FORMAT_DATE_TIME. The parsing
 * helpers catch ParseException and return null or 0, and parseYmd, describeTimeAgo and getAge
 * build on parseDate. No state is shared between calls: methods that need a formatter or Calendar
 * create a fresh one in the device's default time zone, except formatInGmt8, which pins GMT+8.
 */
package dalvenix.tjtech.cc.core.utils;

import android.text.TextUtils;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class DateUtils {

    /**
     * Default pattern returned by getPatternOrDefault when no pattern is passed; getHourOrMinute
     * also relies on the fixed character positions of this layout.
     */
    public static final String FORMAT_DATE_TIME = "yyyy-MM-dd HH:mm:ss";
    public static final String FORMAT_MONTH_DAY_TIME = "MM-dd HH:mm";
    public static final String FORMAT_DATE_HOUR = "yyyy-MM-dd HH";
    public static final String FORMAT_DATE_TIME_MILLIS = "yyyy-MM-dd HH:mm:ss:SS";
    public static final String FORMAT_DATE = "yyyy-MM-dd";
    public static final String FORMAT_COMPACT_DATE_TIME = "yyMMddHHmmss";
    public static final String FORMAT_TIME = "HH:mm:ss";
    public static final String FORMAT_HOUR_MINUTE = "HH:mm";
    public static final String FORMAT_CN_MONTH_DAY_TIME = "MM月dd日 HH:mm";
    public static final String FORMAT_DATE_MINUTE = "yyyy-MM-dd HH:mm";

    /**
     * Day labels chosen by formatDayLabel for day offsets 0, 1, -1, 2 and -2 from today.
     */
    public static final String TODAY = "今天";
    public static final String YESTERDAY = "昨天";
    public static final String TOMORROW = "明天";
    public static final String DAY_BEFORE_YESTERDAY = "前天";
    public static final String DAY_AFTER_TOMORROW = "后天";

    public static final String WEEKDAY_SUNDAY = "星期日";
    public static final String WEEKDAY_MONDAY = "星期一";
    public static final String WEEKDAY_TUESDAY = "星期二";
    public static final String WEEKDAY_WEDNESDAY = "星期三";
    public static final String WEEKDAY_THURSDAY = "星期四";
    public static final String WEEKDAY_FRIDAY = "星期五";
    public static final String WEEKDAY_SATURDAY = "星期六";


    /**
     * Returns null when the text does not match the pattern; the exception is only printed, not
     * rethrown.
     */
    public static Date parseDate(String time, String... pattern) {
        SimpleDateFormat format = new SimpleDateFormat(getPatternOrDefault(pattern));
        Date date = null;
        try {
            date = format.parse(time);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date;
    }

    public static String formatTimestamp(long timestamp) {
        Date date = new Date(timestamp);
        // Uses a fixed pattern and the Chinese locale, with no pattern argument; the time zone is
        // still the device default.
        DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINESE);
        return dateFormat.format(date);
    }

    public static Boolean isFuture(Date date) {
        // True only when the date is strictly after the current instant; an equal instant gives
        // false.
        return date.compareTo(new Date()) > 0;
    }

    /**
     * Returns the sign of timestamp minus the current time: 1, -1 or 0.
     */
    public static int compareToNow(long timestamp) {
        long now = nowMillis();
        if (timestamp > now) {
            return 1;
        } else if (timestamp < now) {
            return -1;
        }
        return 0;
    }


    public static String formatMillis(long timestamp, String... pattern) {
        return formatDate(new Date(timestamp), getPatternOrDefault(pattern));
    }

    public static String formatDate(long timestamp) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timestamp);
        // FORMAT_DATE passes straight through getPatternOrDefault, so the result is always
        // yyyy-MM-dd text.
        return formatDate(calendar.getTime(), getPatternOrDefault(FORMAT_DATE));
    }

    public static String formatMonthDay(long timestamp) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timestamp);
        // Dot-separated month and day, for example 03.07.
        return formatDate(calendar.getTime(), getPatternOrDefault("MM.dd"));
    }

    public static String formatDate(Date date, String... pattern) {
        SimpleDateFormat format = new SimpleDateFormat(getPatternOrDefault(pattern));
        return format.format(date);
    }

    /**
     * 获取系统当前的时区 格式 时间
     */
    public static String formatNow(String... pattern) {
        SimpleDateFormat format = new SimpleDateFormat(getPatternOrDefault(pattern));
        Date date = new Date();
        return format.format(date);
    }

    public static String getHourOrMinute(int index) {

        // In yyyy-MM-dd HH:mm:ss, characters 11-12 are the hour and 14-15 are the minute. A
        // negative index returns the hour and any other index returns the minute, so 09:05:30
        // yields "09" or "05".
        String now = formatNow(FORMAT_DATE_TIME);
        if (index < 0) {
            return now.substring(11, 13);
        }
        return now.substring(14, 16);
    }

    public static long nowMillis() {
        return new Date().getTime();
    }

    /*返回当前时间的秒*/
    public static String currentTimeSeconds() {
        // Integer division truncates, so 1999 ms gives "1".
        long second = System.currentTimeMillis() / 1000;
        return String.valueOf(second);
    }

    public static long parseToMillis(String timeFormat, String... pattern) {
        // Stays 0 when parsing fails, so a failure reads the same as the epoch instant.
        long timeMillis = 0;
        try {
            timeMillis = new SimpleDateFormat(getPatternOrDefault(pattern)).parse(timeFormat).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return timeMillis;
    }

    public static String formatInGmt8(long timestamp, String... pattern) {

        DateFormat fmt = new SimpleDateFormat(getPatternOrDefault(pattern));
        // Fixed +8 hour offset whatever the device time zone is, unlike the other formatters here.
        fmt.setTimeZone(TimeZone.getTimeZone("GMT+8"));
        return fmt.format(new Date(timestamp));
    }

    private static String getPatternOrDefault(String... pattern) {
        // Only the first vararg is used and any further patterns are ignored.
        return pattern.length > 0 ? pattern[0] : FORMAT_DATE_TIME;
    }

    public static String formatWithPattern(Date date, String... pattern) {
        return new SimpleDateFormat(getPatternOrDefault(pattern)).format(date);
    }

    public static Date addMonths(Date date, int i) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        // Calendar.add pins the day to the target month's last day when needed, so the 31st plus
        // one month in a 30-day month gives the 30th.
        cal.add(Calendar.MONTH, i);

        return cal.getTime();
    }

    public static String getLastDayOfMonth(String year, String month) {

        Calendar cal = Calendar.getInstance();
        //设置年份
        cal.set(Calendar.YEAR, Integer.parseInt(year));
        // The month text is 1-based and Calendar months are 0-based, so "2" maps to February.
        cal.set(Calendar.MONTH, Integer.parseInt(month) - 1);
        //设置日历中月份的第1天
        cal.set(Calendar.DAY_OF_MONTH, 1);
        // Day 1 is set first so that a current day such as the 31st cannot spill into a later
        // month. Example: month "2" in a leap year goes to Feb 1, then Mar 1, then Feb 29, and
        // returns "29".
        cal.add(Calendar.MONTH, 1);//月份加一
        cal.add(Calendar.DAY_OF_MONTH, -1);//日期减一,取得为月份最后一天
        return String.valueOf(cal.get(cal.DAY_OF_MONTH));

    }

    public static Date parseYmd(String year, String month, String day) {

        // A single-digit month or day gets a leading zero, so "3" and "7" become "03" and "07"
        // before parsing with FORMAT_DATE.
        month = month.length() == 1 ? "0" + month : month;
        day = day.length() == 1 ? "0" + day : day;
        String time = year + "-" + month + "-" + day;

        return parseDate(time, FORMAT_DATE);
    }

    public static String describeTimeAgo(String str, String... pattern) {
        Date time = parseDate(str, pattern);
        long dbTime = time.getTime();
        //当前系统时间
        long yyTime = new Date().getTime();
        long dr = dbTime - yyTime;
        // The difference is negative for past times, so dividing by -1000 turns it into positive
        // seconds elapsed since the parsed time.
        dr = dr / -1000;
        long day = 60 * 60 * 24;
        String msg = "";
        // Under 60 s shows seconds, under 10 minutes shows "刚刚", under an hour shows minutes, then
        // hours, then days below 7, then weeks below 28 days; anything older shows the input
        // before its first space. Examples: 90 s gives min 1 and "刚刚", and 5400 s gives "1小时前".
        if (dr < 60)
            msg = dr / 1 + "秒前";
        else if (dr < 3600) {
            long min = dr / 60;
            if (min < 10)
                msg = "刚刚";
            else
                msg = min + "分钟前";
        } else if (dr < day)
            msg = dr / 3600 + "小时前";
        else if (dr < day * 7)
            msg = dr / (day) + "天前";
        else if (dr < day * 7 * 4)
            msg = dr / (day * 7) + "周前";
        else
            msg = str.split(" ")[0];
        return msg;
    }

    public static String getAge(String birth, String... pattern) {
        Date birthdayDate = parseDate(birth, pattern);
        // Formatting now and parsing it back with the same pattern truncates today to that
        // pattern's precision, so both dates are compared at the same granularity.
        Date todayDate = parseDate(formatNow(pattern), pattern);
        long day = (todayDate.getTime() - birthdayDate.getTime()) / (24 * 60 * 60 * 1000);
        int age = 0;
        // Age counts 365-day years, rounded up unless the day count divides evenly: 730 days gives
        // 2, 400 days gives 2 and 0 days gives 0.
        if (day % 365 == 0) {
            age = (int) (day / 365);
        } else {
            age = (int) (day / 365) + 1;
        }
        return String.valueOf(age) + " 岁";
    }


    public static String getRelativeDayLabel(Date srcDate) {

        Calendar srcCal = Calendar.getInstance();
        srcCal.setTime(srcDate);
        int dayOffset = getDayDifference(srcDate);
        return formatDayLabel(dayOffset, srcCal);
    }

    /**
     * Both calendars are truncated to local midnight, so the time of day cannot change the result.
     * The millisecond gap divided by one day gives the signed whole-day offset: tomorrow at 23:00,
     * seen at 08:00 today, gives 1.
     */
    private static int getDayDifference(Date srcDate) {

        Calendar from = Calendar.getInstance();
        Calendar to = Calendar.getInstance();

        final Date now = new Date();
        from.setTime(now);

        from.set(Calendar.HOUR_OF_DAY, 0);
        from.set(Calendar.MINUTE, 0);
        from.set(Calendar.SECOND, 0);
        from.set(Calendar.MILLISECOND, 0);

        to.setTime(srcDate);

        to.set(Calendar.HOUR_OF_DAY, 0);
        to.set(Calendar.MINUTE, 0);
        to.set(Calendar.SECOND, 0);
        to.set(Calendar.MILLISECOND, 0);
        long ms = to.getTimeInMillis() - from.getTimeInMillis();

        return (int) (ms / (1000 * 60 * 60 * 24));
    }

    /**
     * Returns the next occurrence, at or after now, of the time of day held in nowMillis. A future
     * input comes back unchanged; otherwise its time of day moves onto today's date, or onto
     * tomorrow's if that is already past. Example at 10:00: an input of 08:30 on an earlier day
     * gives 08:30 tomorrow, and an input of 11:00 gives 11:00 today.
     */
    public static long nextDailyTime(long nowMillis) {

        Calendar cal = Calendar.getInstance();
        Calendar srcCal = Calendar.getInstance();
        srcCal.setTime(new Date(nowMillis));

        long todayMillis = srcCal.getTimeInMillis() - cal.getTimeInMillis();
        if (todayMillis <= 0) {

            // Copies only year, month and day from now, keeping the input's hour, minute, second
            // and millisecond.
            srcCal.set(Calendar.YEAR, cal.get(Calendar.YEAR));
            srcCal.set(Calendar.MONTH, cal.get(Calendar.MONTH));
            srcCal.set(Calendar.DAY_OF_MONTH, cal.get(Calendar.DAY_OF_MONTH));

            long nowDateMillis = srcCal.getTimeInMillis() - cal.getTimeInMillis();
            if (nowDateMillis < 0) {
                srcCal.add(Calendar.DAY_OF_MONTH, 1);
            }
        }

        return srcCal.getTimeInMillis();
    }

    /**
     * Offsets from -2 to 2 give a word label followed by HH:mm. Any other offset leaves label
     * null, which falls back to FORMAT_CN_MONTH_DAY_TIME.
     */
    private static String formatDayLabel(int dayOffset, Calendar cal) {
        String label = null;
        switch (dayOffset) {

            case 2:
                label = DAY_AFTER_TOMORROW;
                break;
            case 1:
                label = TOMORROW;
                break;
            case 0:
                label = TODAY;
                break;
            case -1:
                label = YESTERDAY;
                break;
            case -2:
                label = DAY_BEFORE_YESTERDAY;
                break;
        }
        if (TextUtils.isEmpty(label)) {
            SimpleDateFormat format = new SimpleDateFormat(FORMAT_CN_MONTH_DAY_TIME);
            return format.format(cal.getTime());
        }
        SimpleDateFormat format = new SimpleDateFormat(FORMAT_HOUR_MINUTE);
        return label + " " + format.format(cal.getTime());
    }

    public static long getElapsedMillis(long resumeTime) {
        final Calendar i = Calendar.getInstance();
        // Positive when resumeTime lies in the past; a future resumeTime is not clamped and gives
        // a negative value.
        return i.getTimeInMillis() - resumeTime;
    }


    public static String formatMillisWith(String pattern, long timeMills) {
        return new SimpleDateFormat(pattern).format(new Date(timeMills));
    }

    /**
     * Splits ms into days, hours, minutes and seconds, taking the remainder at each unit, and
     * drops milliseconds below one second. For example, 90061000 ms gives 1天1小时1分钟1秒 with a
     * trailing space, and the day part is left out when it is zero.
     */
    public static String formatDurationFull(long ms) {
        long ss = 1000;
        long mi = ss * 60;
        long hh = mi * 60;
        long dd = hh * 24;

        long day = ms / dd;
        long hour = (ms % dd) / hh;
        long minute = (ms % hh) / mi;
        long second = (ms % mi) / ss;

        if (day == 0) {
            return hour + "小时" + minute + "分钟" + second + "秒" + " ";
        }
        return (day + "天" + hour + "小时" + minute + "分钟" + second + "秒" + " ");
    }

    /**
     * Same split as formatDurationFull, but the output stops at minutes, so 90061000 ms gives
     * 1天1小时1分钟.
     */
    public static String formatDurationHm(long ms) {
        long ss = 1000;
        long mi = ss * 60;
        long hh = mi * 60;
        long dd = hh * 24;
        long day = ms / dd;
        long hour = (ms % dd) / hh;
        long minute = (ms % hh) / mi;
        long second = (ms % mi) / ss;
        if (day == 0) {
            return hour + "小时" + minute + "分钟";
        }
        return (day + "天" + hour + "小时" + minute + "分钟");
    }

    /**
     * 分钟转为时长字符串（例如 125 -> "2时5分"）
     */
    public static String formatMinutesDuration(long minutes) {
        // Negative input is clamped to 0. Example: 1500 minutes gives day 1, and the remainder of
        // 60 gives 1 hour and 0 minutes, so the result is 1天1时0分.
        if (minutes < 0) {
            minutes = 0;
        }

        long hh = 60;
        long dd = hh * 24;

        long day = minutes / dd;
        long hour = (minutes % dd) / hh;
        long minute = (minutes % hh);

        if (day == 0) {
            return hour + "时" + minute + "分";
        }
        return (day + "天" + hour + "时" + minute + "分");
    }

    /**
     * 分钟转为时长字符串（例如 130 -> "2小时10分钟"）
     */
    public static String formatMinutesDurationCn(long minutes) {
        // Same arithmetic as formatMinutesDuration with the longer unit words, so 1500 gives
        // 1天1小时0分钟.
        if (minutes < 0) {
            minutes = 0;
        }

        long hh = 60;
        long dd = hh * 24;

        long day = minutes / dd;
        long hour = (minutes % dd) / hh;
        long minute = (minutes % hh);

        if (day == 0) {
            return hour + "小时" + minute + "分钟";
        }
        return (day + "天" + hour + "小时" + minute + "分钟");
    }


    /**
     * Same output as formatMinutesDurationCn, but it takes an int and does not clamp, so -90 gives
     * -1小时-30分钟.
     */
    public static String formatMinutes(int minutes) {

        long hh = 60;
        long dd = hh * 24;

        long day = minutes / dd;
        long hour = (minutes % dd) / hh;
        long minute = (minutes % hh);

        if (day == 0) {
            return hour + "小时" + minute + "分钟";
        }
        return (day + "天" + hour + "小时" + minute + "分钟");
    }

}
