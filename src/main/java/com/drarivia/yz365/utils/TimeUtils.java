package com.drarivia.yz365.utils;

// Same as DateUtils2.
public class TimeUtils extends DateUtils2 {
}
