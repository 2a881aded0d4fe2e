package com.drarivia.yz365.view.datepicker;

// Same as DateFormatUtils.
public class DateUtils extends DateFormatUtils {
}
