/*
 * Turns a millisecond timestamp into a Chinese date label relative to today, which serves as each
 * album item's grouping key.
 */
package com.drarivia.yz365.view.album.media;

import java.util.Calendar;

public class DateFormatter {
    static String yearUnit="年";
    static String monthUnit="月";
    static String dayUnit="日";
    static  String[] weekdayNames=new String[]{" 星期日"," 星期一"," 星期二"," 星期三"," 星期四"," 星期五"," 星期六"};
    static String todayLabel="今天";

    /**
     * 根据time格式化时间
     *
     * @param time 毫秒时间戳
     */
    public static String formatDate(long time) {
        // Today's year and day are read before the same Calendar is moved to the target time.
        Calendar curDate = Calendar.getInstance();
        int nowY = curDate.get(Calendar.YEAR);
        int nowDay = curDate.get(Calendar.DAY_OF_YEAR);
        curDate.setTimeInMillis(time);
        StringBuilder builder=new StringBuilder();;
        // A matching year and day of year gives 今天; otherwise 20 Dec gives 12月20日, with the year
        // prefixed only when it differs.
        if (nowY==curDate.get(Calendar.YEAR) && nowDay==curDate.get(Calendar.DAY_OF_YEAR)){
            builder.append(todayLabel);
        }else{
            if (nowY!=curDate.get(Calendar.YEAR))
                builder.append(curDate.get(Calendar.YEAR)).append(yearUnit);
            // Calendar months start at zero, hence the +1.
            builder.append(curDate.get(Calendar.MONTH)+1).append(monthUnit);
            builder.append(curDate.get(Calendar.DAY_OF_MONTH)).append(dayUnit);
        }
        return builder.toString();
    }
}
